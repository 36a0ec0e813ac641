/*
 * The section of type START_EXERCISE; it adds nothing to the base class.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.userdata.keynote.CommonEnum;

/** 开始基础练习section。 */
public final class StartExerciseSection extends KeynoteSection {

    public StartExerciseSection() {
        super(CommonEnum.KeynoteSectionType.START_EXERCISE);
    }
}
