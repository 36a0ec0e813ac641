/*
 * A section of type KEYPOINT_DESC. Its load fills the shared id and pages through the base class
 * and then reads the keypoint id from the same proto.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$SectionProto;
import com.vallenix.tutor.live.engine.tutorial.userdata.keynote.CommonEnum;

/**
 * 知识点section.
 */
public final class KeypointSection extends KeynoteSection {
    
    public KeypointSection() {
        super(CommonEnum.KeynoteSectionType.KEYPOINT_DESC);
    }

    private int keypointId;
    
    @Override
    public final void load(UserDatasProto$SectionProto sectionProto) {
        super.load(sectionProto);
        this.keypointId = sectionProto.getKeypointId();
    }
    
}
