/*
 * A composite section of type TYPICAL_QUESTION_SET. Its load fills the id and pages through the
 * base class and then reads the keypoint id. Children are not filled here.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$SectionProto;
import com.vallenix.tutor.live.engine.tutorial.userdata.keynote.CommonEnum;

/**
 * 典型题型section.
 */
public final class TypicalQuestionSetSection extends CompositeSection {

    public TypicalQuestionSetSection() {
        super(CommonEnum.KeynoteSectionType.TYPICAL_QUESTION_SET);
    }

    private int keypointId;
    
    @Override
    public final void load(UserDatasProto$SectionProto sectionProto) {
        super.load(sectionProto);
        this.keypointId = sectionProto.getKeypointId();
    }
    
}
