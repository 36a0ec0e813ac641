/*
 * Decodes a section-update message into a flat, ordered list of keynote sections. parse clears the
 * list, then for each proto entry looks up its type, builds a section through that type's factory,
 * loads it and appends it. Entries with an unknown type or no factory are logged and skipped, and
 * no parent links are made. It returns null on invalid protobuf bytes; getType reports
 * UPDATE_SECTION.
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
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$UpdateSectionProto;

public class UpdateSectionUserData implements UserData {
    public List<KeynoteSection> sections = new ArrayList<KeynoteSection>();

    public UpdateSectionUserData() {
    }

    @Override
    public final UserData parse(InputStream input) {
        try {
            UserDatasProto$UpdateSectionProto proto = UserDatasProto$UpdateSectionProto.parseFrom(input);
            sections.clear();
            for (UserDatasProto$SectionProto sectionProto : proto.getSectionList()) {
                final KeynoteSectionType sectionType = KeynoteSectionType.fromInt(sectionProto.getType());
                final KeynoteSection section = sectionType != null ? sectionType.newSection() : null;
                if (section != null) {
                    section.load(sectionProto);
                    sections.add(section);
                } else {
                    // The skipped entry's raw type number is logged, and later entries are still
                    // processed.
                    Logger.log(UpdateSectionUserData.class, "unknown KeynoteSectionType=" + sectionProto.getType());
                }
            }
            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public final CommonEnum$UserDataType getType() {
        return CommonEnum$UserDataType.UPDATE_SECTION;
    }
}
