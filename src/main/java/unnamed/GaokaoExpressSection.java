/*
 * Declares the Gaokao express keynote section, a CompositeSection of type GAOKAO_EXPRESS that can
 * hold child sections.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.userdata.keynote.CommonEnum;

public final class GaokaoExpressSection extends CompositeSection {
    public GaokaoExpressSection() {
        super(CommonEnum.KeynoteSectionType.GAOKAO_EXPRESS);
    }
}
