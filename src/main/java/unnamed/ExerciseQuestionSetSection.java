/*
 * Declares the exercise question set keynote section, a CompositeSection of type
 * EXERCISE_QUESTION_SET that can hold child sections.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.userdata.keynote.CommonEnum;

/**
 * 原题
 */
public final class ExerciseQuestionSetSection extends CompositeSection {
    public ExerciseQuestionSetSection() {
        super(CommonEnum.KeynoteSectionType.EXERCISE_QUESTION_SET);
    }
}
