/*
 * Accumulates the state of a tutoring room into a protobuf lite UserDatasProto$RoomInfoProto:
 * teacher and student ids, a start time, keynote info, an exercise status and three boolean media
 * flags. mergeFrom copies each field the source message carries and records it in bitField.
 * buildProto copies all values and their has-bits into a new message. No field is required, so
 * isInitialized depends only on the nested keynote message when one is set. The keynote is the one
 * field merged field by field rather than replaced.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$KeynoteInfoProto;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$RoomInfoProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class TutorialRoomInfoBuilder extends GeneratedMessageLite.Builder implements TutorialRoomInfoOrBuilder {

    /**
     * Bits 0x1 through 0x80 mark, in declaration order, teacher, student, studentVideoSending,
     * startTime, keynoteInfo, exerciseStatus, teacherCameraAvailable and teacherVideoSending as
     * present.
     */
    private int bitField;
    
    private int teacher;
    
    private int student;
    
    private boolean studentVideoSending;
    
    private long startTime;
    
    /**
     * Never null: it starts as the keynote default instance and is cleared back to it, and
     * mergeFrom relies on that instance to recognize an unset keynote.
     */
    private UserDatasProto$KeynoteInfoProto keynoteInfo;
    
    private int exerciseStatus;
    
    private boolean teacherCameraAvailable;
    
    private boolean teacherVideoSending;

    private TutorialRoomInfoBuilder() {
        super();
        teacher = 0;
        student = 0;
        studentVideoSending = false;
        startTime = 0L;
        keynoteInfo = UserDatasProto$KeynoteInfoProto.getDefaultInstance();
        exerciseStatus = 0;
        teacherCameraAvailable = false;
        teacherVideoSending = false;
    }

    public static TutorialRoomInfoBuilder create() {
        return new TutorialRoomInfoBuilder();
    }

    public final GeneratedMessageLite.Builder clear_2() {
        return clearFields();
    }

    @Override
    public final TutorialRoomInfoBuilder clear() {
        return clearFields();
    }

    /**
     * Each value returns to its default and each of the eight bits is cleared; keynoteInfo goes
     * back to the default instance rather than null.
     */
    private TutorialRoomInfoBuilder clearFields() {
        super.clear();
        teacher = 0;
        bitField &= ~0x1;
        student = 0;
        bitField &= ~0x2;
        studentVideoSending = false;
        bitField &= ~0x4;
        startTime = 0L;
        bitField &= ~0x8;
        keynoteInfo = UserDatasProto$KeynoteInfoProto.getDefaultInstance();
        bitField &= ~0x10;
        exerciseStatus = 0;
        bitField &= ~0x20;
        teacherCameraAvailable = false;
        bitField &= ~0x40;
        teacherVideoSending = false;
        bitField &= ~0x80;
        return this;
    }

    public final AbstractMessageLite.Builder clone_3() {
        return cloneBuilder();
    }

    public final GeneratedMessageLite.Builder clone_4() {
        return cloneBuilder();
    }

    public final MessageLite.Builder clone_2() {
        return cloneBuilder();
    }

    @Override
    public final TutorialRoomInfoBuilder clone() {
        return cloneBuilder();
    }

    /**
     * Goes through buildProto without a validity check, then merges the result into a new builder.
     */
    private TutorialRoomInfoBuilder cloneBuilder() {
        return create().mergeFrom(buildProto());
    }

    public final GeneratedMessageLite getDefaultInstanceForType_2() {
        return UserDatasProto$RoomInfoProto.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return UserDatasProto$RoomInfoProto.getDefaultInstance();
    }

    @Override
    public final MessageLite build() {
        UserDatasProto$RoomInfoProto result = buildProto();
        // Throws only when a set keynote message is itself incomplete.
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
    }

    @Override
    public final MessageLite buildPartial() {
        return buildProto();
    }

    /**
     * Values are copied whether set or not, and bits move across unchanged at the same positions;
     * e.g. a builder with teacher and startTime set gives bitField0_ 0x9.
     */
    private UserDatasProto$RoomInfoProto buildProto() {
        UserDatasProto$RoomInfoProto result = new UserDatasProto$RoomInfoProto(this, null);
        int to_bitField = 0;
        int from_bitField = bitField;
        if ((from_bitField & 0x1) == 0x1) {
            to_bitField |= 0x1;
        }
        result.teacher_ = teacher;
        if ((from_bitField & 0x2) == 0x2) {
            to_bitField |= 0x2;
        }
        result.student_ = student;
        if ((from_bitField & 0x4) == 0x4) {
            to_bitField |= 0x4;
        }
        result.studentVideoSending_ = studentVideoSending;
        if ((from_bitField & 0x8) == 0x8) {
            to_bitField |= 0x8;
        }
        result.startTime_ = startTime;
        if ((from_bitField & 0x10) == 0x10) {
            to_bitField |= 0x10;
        }
        result.keynoteInfo_ = keynoteInfo;
        if ((from_bitField & 0x20) == 0x20) {
            to_bitField |= 0x20;
        }
        result.exerciseStatus_ = exerciseStatus;
        if ((from_bitField & 0x40) == 0x40) {
            to_bitField |= 0x40;
        }
        result.teacherCameraAvailable_ = teacherCameraAvailable;
        if ((from_bitField & 0x80) == 0x80) {
            to_bitField |= 0x80;
        }
        result.teacherVideoSending_ = teacherVideoSending;
        result.bitField0_ = to_bitField;
        return result;
    }

    @Override
    public final boolean isInitialized() {
        // Only a keynote marked present is checked; an unset keynote or any missing scalar field
        // never fails validation.
        if ((bitField & 0x10) == 0x10) {
            if (!keynoteInfo.isInitialized()) 
                return false;
        }
        return true;
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
        return mergeFrom((UserDatasProto$RoomInfoProto) message);
    }

    public final TutorialRoomInfoBuilder mergeFrom(UserDatasProto$RoomInfoProto other) {
        // Identity check against the default instance skips a merge that has nothing set.
        if (other == UserDatasProto$RoomInfoProto.getDefaultInstance()) 
            return this;
        // Each scalar field overwrites the builder's value only when present in other; absent ones
        // leave the value and bit alone.
        if (other.hasTeacher()) {
            bitField |= 0x1;
            teacher = other.getTeacher();
        }
        if (other.hasStudent()) {
            bitField |= 0x2;
            student = other.getStudent();
        }
        if (other.hasStudentVideoSending()) {
            bitField |= 0x4;
            studentVideoSending = other.getStudentVideoSending();
        }
        if (other.hasStartTime()) {
            bitField |= 0x8;
            startTime = other.getStartTime();
        }
        // When both sides hold a real keynote, the two are combined through a keynote builder, so
        // fields set only in the current keynote survive; otherwise the incoming keynote replaces
        // it.
        if (other.hasKeynoteInfo()) {
            // Because of the default-instance test, a bit set on a default keynote is treated as
            // empty and the keynote is simply replaced.
            if ((bitField & 0x10) == 0x10 && keynoteInfo != UserDatasProto$KeynoteInfoProto.getDefaultInstance()) {
                keynoteInfo = UserDatasProto$KeynoteInfoProto.newBuilder(keynoteInfo).mergeProto(other.getKeynoteInfo()).buildProto();
            } else {
                keynoteInfo = other.getKeynoteInfo();
            }
            // Set after the merge decision, because that decision reads the bit's old value.
            bitField |= 0x10;
        }
        if (other.hasExerciseStatus()) {
            bitField |= 0x20;
            exerciseStatus = other.getExerciseStatus();
        }
        if (other.hasTeacherCameraAvailable()) {
            bitField |= 0x40;
            teacherCameraAvailable = other.getTeacherCameraAvailable();
        }
        if (other.hasTeacherVideoSending()) {
            bitField |= 0x80;
            teacherVideoSending = other.getTeacherVideoSending();
        }
        return this;
    }

    public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final TutorialRoomInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    private TutorialRoomInfoBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        UserDatasProto$RoomInfoProto parsedMessage = null;
        try {
            // Parsing runs no validation; build does.
            parsedMessage = UserDatasProto$RoomInfoProto.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (Throwable e) {
            // A partial room message read before an error is kept so that finally still merges it.
            if (e instanceof InvalidProtocolBufferException) {
                parsedMessage = (UserDatasProto$RoomInfoProto) ((InvalidProtocolBufferException) e).getUnfinishedMessage();
            }
            // Rethrows the original throwable, checked or not, without wrapping it.
            throw TutorialRoomInfoBuilder.<RuntimeException>sneakyThrow(e);
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
