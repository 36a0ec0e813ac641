/*
 * Declares the exercise keynote section, a CompositeSection of type EXERCISE that can hold child
 * sections.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.userdata.keynote.CommonEnum;

/**
 * 随堂测验
 */
public final class ExerciseSection extends CompositeSection {
    public ExerciseSection() {
        super(CommonEnum.KeynoteSectionType.EXERCISE);
    }
}
