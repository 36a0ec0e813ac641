/*
 * Declares the image keynote section, which keeps the image id from its section proto in addition
 * to the common fields that KeynoteSection loads.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto;
import com.vallenix.tutor.live.engine.tutorial.userdata.keynote.CommonEnum;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$SectionProto;

public final class ImageSection extends KeynoteSection {
    private String imageId;

    public ImageSection() {
        super(CommonEnum.KeynoteSectionType.IMAGE);
    }

    @Override
    public final void load(UserDatasProto$SectionProto proto) {
        // The base fields load first, then the image id is read from the same proto.
        super.load(proto);
        imageId = proto.getImageId();
    }
}
