/*
 * Declares the exercise report keynote section, a leaf KeynoteSection whose type is fixed to
 * EXERCISE_REPORT.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.userdata.keynote.CommonEnum;

/**
 * 本次测验结果
 */
public final class ExerciseReportSection extends KeynoteSection {
    public ExerciseReportSection() {
        super(CommonEnum.KeynoteSectionType.EXERCISE_REPORT);
    }
}
