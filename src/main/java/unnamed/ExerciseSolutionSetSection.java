/*
 * Declares the exercise solution set keynote section, a CompositeSection of type
 * EXERCISE_SOLUTION_SET that can hold child sections.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.userdata.keynote.CommonEnum;

/**
 * 解析
 */
public final class ExerciseSolutionSetSection extends CompositeSection {
    public ExerciseSolutionSetSection() {
        super(CommonEnum.KeynoteSectionType.EXERCISE_SOLUTION_SET);
    }
}
