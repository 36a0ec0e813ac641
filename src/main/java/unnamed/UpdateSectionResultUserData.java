/*
 * Decodes a section-update reply: a result code and a flat list of keynote sections. parse clears
 * the list, builds one section per proto entry through its type's factory, loads it and appends it
 * in order, skipping and logging entries whose type is unknown. Unlike the room-info decoder, it
 * links no parents and clamps no type values. It returns null when the bytes are not a valid
 * message, and getType reports UPDATE_SECTION_RESULT.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum$UserDataType;
import com.vallenix.tutor.live.engine.tutorial.userdata.keynote.CommonEnum.KeynoteSectionType;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$SectionProto;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$UpdateSectionResultProto;

public class UpdateSectionResultUserData implements UserData {
    private int result;
    public List<KeynoteSection> sections = new ArrayList<KeynoteSection>();

    public UpdateSectionResultUserData() {
    }

    @Override
    public final UserData parse(InputStream input) {
        try {
            UserDatasProto$UpdateSectionResultProto proto = UserDatasProto$UpdateSectionResultProto.parseFrom(input);
            this.result = proto.getResult();
            // Clearing first keeps sections from an earlier parse out of the new result.
            sections.clear();
            for (UserDatasProto$SectionProto sectionProto : proto.getSectionList()) {
                // No range check is applied here, so out-of-range types reach fromInt unchanged
                // and lead to the log branch below if no section results.
                final KeynoteSectionType sectionType = KeynoteSectionType.fromInt(sectionProto.getType());
                final KeynoteSection section = sectionType != null ? sectionType.newSection() : null;
                if (section != null) {
                    section.load(sectionProto);
                    sections.add(section);
                } else {
                    // A null type or a null newSection result is logged with its raw type number
                    // and left out, so the list can be shorter than the proto's section list.
                    Logger.log(UpdateSectionResultUserData.class, "unknown KeynoteSectionType=" + sectionProto.getType());
                }
            }
            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public final CommonEnum$UserDataType getType() {
        return CommonEnum$UserDataType.UPDATE_SECTION_RESULT;
    }
}
