/*
 * The section of type TITLE; it adds nothing to the base class.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.userdata.keynote.CommonEnum;

/** 内容标题section。 */
public final class TitleSection extends KeynoteSection {

    public TitleSection() {
        super(CommonEnum.KeynoteSectionType.TITLE);
    }
}
