/*
 * The section of type PRECLASS_REPORT; it adds nothing to the base class.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.userdata.keynote.CommonEnum;

/**
 * 预习诊断报告section.
 */
public final class PreclassReportSection extends KeynoteSection {

    public PreclassReportSection() {
        super(CommonEnum.KeynoteSectionType.PRECLASS_REPORT);
    }
}
