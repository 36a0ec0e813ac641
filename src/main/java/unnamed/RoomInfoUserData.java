/*
 * Decodes a room-info protobuf message into mutable room state: teacher and student ids, video
 * flags, start time, exercise status and, when present, the keynote with its section tree. parse
 * reads the whole stream, copies each optional scalar with a 0 or false default when it is absent,
 * and turns the flat section list into top-level sections plus children of composite sections. A
 * malformed message makes parse return null before any field is changed. getType reports
 * ROOM_INFO, and toString lists every field for logging.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum$ExerciseStatus;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum$UserDataType;
import com.vallenix.tutor.live.engine.tutorial.userdata.keynote.CommonEnum.KeynoteSectionType;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$KeynoteInfoProto;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$RoomInfoProto;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$SectionProto;

public final class RoomInfoUserData implements UserData {
    public int teacher;
    private int student;
    private boolean studentVideoSending; // optional
    public long startTime; // optional
    public TutorialKeynoteInfo keynoteInfo; // optional
    public CommonEnum$ExerciseStatus exerciseStatus = CommonEnum$ExerciseStatus.BEFORE; // optional
    private boolean teacherCameraAvailable; // optional
    private boolean teacherVideoSending; // optional

    public RoomInfoUserData() {
    }

    @Override
    public final UserData parse(InputStream input) {
        try {
            UserDatasProto$RoomInfoProto proto = UserDatasProto$RoomInfoProto.parseFrom(input);
            // Absent optional fields are written as 0 or false rather than left alone, so an
            // instance parsed twice never keeps values from the earlier message.
            this.teacher = proto.hasTeacher() ? proto.getTeacher() : 0;
            this.student = proto.hasStudent() ? proto.getStudent() : 0;
            this.studentVideoSending = proto.hasStudentVideoSending() && proto.getStudentVideoSending();
            this.startTime = proto.hasStartTime() ? proto.getStartTime() : 0;
            // keynoteInfo is only rebuilt when the field is present; otherwise it is reset to
            // null, as on a fresh instance.
            this.keynoteInfo = null;
            if (proto.hasKeynoteInfo()) {
                this.keynoteInfo = new TutorialKeynoteInfo();
                final TutorialKeynoteInfo keynote = this.keynoteInfo;
                final UserDatasProto$KeynoteInfoProto keynoteInfoProto = proto.getKeynoteInfo();
                keynote.id = keynoteInfoProto.getId();
                keynote.currentPageId = keynoteInfoProto.getCurrentPageId();
                keynote.sections.clear();
                // Indexes every loaded section by its id so that a later section can find its
                // parent; a parent must therefore come before its children in the section list.
                final Map<Integer, KeynoteSection> sectionMap = new HashMap<>();

                for (UserDatasProto$SectionProto sectionProto : keynoteInfoProto.getSectionList()) {
                    final int id = sectionProto.getId();
                    final int parentId = sectionProto.getParentId();
                    // Example: a type of 0, -3 or 17 is replaced by fromInt(1), while 1 through 16
                    // are looked up as given.
                    KeynoteSectionType sectionType;
                    // out-of-range types fall back to type 1
                    if (sectionProto.getType() > 16 || sectionProto.getType() <= 0) {
                        sectionType = KeynoteSectionType.fromInt(1);
                    } else {
                        sectionType = KeynoteSectionType.fromInt(sectionProto.getType());
                    }
                    // A null type or a null newSection result drops the section without notice,
                    // and any section naming it as parent later finds no map entry.
                    if (sectionType != null) {
                        KeynoteSection section = sectionType.newSection();
                        if (section != null) {
                            section.load(sectionProto);
                            // A repeated id replaces the earlier map entry, so children listed
                            // after the repeat attach to the newer section.
                            sectionMap.put(id, section);
                            // A parentId of 0 marks a top-level section, which is appended to
                            // keynote.sections in list order.
                            if (parentId == 0) {
                                keynote.sections.add(section);
                            } else {
                                // If the parent id has not been seen yet or names a non-composite
                                // section, the child stays in sectionMap but is attached nowhere,
                                // so it and anything under it never reach keynote.sections.
                                final KeynoteSection parent = sectionMap.get(parentId);
                                if (parent instanceof CompositeSection) {
                                    ((CompositeSection) parent).children.add(section);
                                }
                            }
                        }
                    }
                }
            }
            // When the field is absent, the status comes from fromInt(0) rather than from the
            // BEFORE initializer.
            this.exerciseStatus = CommonEnum$ExerciseStatus.fromInt(proto.hasExerciseStatus() ? proto.getExerciseStatus() : 0);
            this.teacherCameraAvailable = proto.hasTeacherCameraAvailable() && proto.getTeacherCameraAvailable();
            this.teacherVideoSending = proto.hasTeacherVideoSending() && proto.getTeacherVideoSending();
            return this;
        } catch (InvalidProtocolBufferException e) {
            // Returns null instead of this; UserDataParser passes that null straight back to its
            // caller.
            return null;
        }
    }

    @Override
    public final CommonEnum$UserDataType getType() {
        return CommonEnum$UserDataType.ROOM_INFO;
    }

    @Override
    public final String toString() {
        return "RoomInfoUserData{" +
                "teacher=" + teacher +
                ", student=" + student +
                ", studentVideoSending=" + studentVideoSending +
                ", startTime=" + startTime +
                ", keynoteInfo=" + keynoteInfo +
                ", exerciseStatus=" + exerciseStatus +
                ", teacherCameraAvailable=" + teacherCameraAvailable +
                ", teacherVideoSending=" + teacherVideoSending +
                '}';
    }
}
