/*
 * The section of type SUMMARY; it adds nothing to the base class.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.userdata.keynote.CommonEnum;

/** 小结section。 */
public final class SummarySection extends KeynoteSection {

    public SummarySection() {
        super(CommonEnum.KeynoteSectionType.SUMMARY);
    }
}
