/*
 * Builds a membership message from two optional fields, a teacher-in-room flag and a user count,
 * filled by merging other such messages or by parsing a coded stream. builderBits records which
 * fields were set, and buildImpl copies both values plus those bits into a new message's
 * bitField0_. The builder itself reports initialized unconditionally, so build depends only on the
 * message's own check.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$MembershipProto;

public final class MembershipProtoBuilder extends GeneratedMessageLite.Builder implements MembershipProtoOrBuilder {
    /**
     * Bit 1 marks teacherInRoom as set and bit 2 marks userCount as set; no other bits are used.
     */
    private int builderBits;
    private boolean teacherInRoom;
    private int userCount;

    public static MembershipProtoBuilder create() {
        return new MembershipProtoBuilder();
    }

    public final GeneratedMessageLite.Builder clone_4() {
        return copy();
    }

    public final AbstractMessageLite.Builder clone_3() {
        return copy();
    }

    public final MessageLite.Builder clone_2() {
        return copy();
    }

    @Override
    public final MembershipProtoBuilder clone() {
        return copy();
    }

    @Override
    public final MessageLite build() {
        UserDatasProto$MembershipProto membershipProto = buildImpl();
        if (membershipProto.isInitialized()) {
            return membershipProto;
        }
        throw newUninitializedMessageException(membershipProto);
    }

    @Override
    public final MessageLite buildPartial() {
        return buildImpl();
    }

    public final GeneratedMessageLite.Builder clear_2() {
        return resetFields();
    }

    @Override
    public final MembershipProtoBuilder clear() {
        return resetFields();
    }

    public final GeneratedMessageLite getDefaultInstanceForType_2() {
        return UserDatasProto$MembershipProto.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return UserDatasProto$MembershipProto.getDefaultInstance();
    }

    public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
        return mergeFromStream(codedInputStream, extensionRegistryLite);
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
        return mergeMembership((UserDatasProto$MembershipProto) message);
    }

    @Override
    public final MembershipProtoBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
        return mergeFromStream(codedInputStream, extensionRegistryLite);
    }

    private MembershipProtoBuilder() {
    }

    private MembershipProtoBuilder resetFields() {
        super.clear();
        this.teacherInRoom = false;
        // Each field goes back to its default and its bit is cleared with the masks ~1 (-2) and ~2
        // (-3).
        this.builderBits &= -2;
        this.userCount = 0;
        this.builderBits &= -3;
        return this;
    }

    private MembershipProtoBuilder copy() {
        // The clone is a fresh builder merged from a snapshot, so it receives whatever the
        // snapshot reports as present.
        return new MembershipProtoBuilder().mergeMembership(buildImpl());
    }

    public final UserDatasProto$MembershipProto buildImpl() {
        UserDatasProto$MembershipProto membershipProto = new UserDatasProto$MembershipProto(this, null);
        // Bits map one to one: builderBits 2 (only userCount set) gives messageBits 2.
        int messageBits = ((this.builderBits & 1) == 1 ? 1 : 0);
        // Both values are copied even when unset, so an unset flag travels as false and only the
        // missing bit marks it absent.
        membershipProto.teacherInRoom_ = this.teacherInRoom;
        if ((this.builderBits & 2) == 2) {
            messageBits |= 2;
        }
        membershipProto.userCount_ = this.userCount;
        membershipProto.bitField0_ = messageBits;
        return membershipProto;
    }

    public final MembershipProtoBuilder mergeMembership(UserDatasProto$MembershipProto membershipProto) {
        if (membershipProto != UserDatasProto$MembershipProto.getDefaultInstance()) {
            // Presence, not value, decides: a source that explicitly set teacherInRoom to false
            // still overwrites a true here.
            if (membershipProto.hasTeacherInRoom()) {
                boolean teacherInRoom = membershipProto.getTeacherInRoom();
                this.builderBits |= 1;
                this.teacherInRoom = teacherInRoom;
            }
            if (membershipProto.hasUserCount()) {
                int userCount = membershipProto.getUserCount();
                this.builderBits |= 2;
                this.userCount = userCount;
            }
        }
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // No field is required and there are no nested messages, so every state counts as
        // initialized.
        return true;
    }

    private MembershipProtoBuilder mergeFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
        UserDatasProto$MembershipProto membershipProto = null;
        UserDatasProto$MembershipProto parsePartialFrom;
        try {
            try {
                parsePartialFrom = UserDatasProto$MembershipProto.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
            } catch (InvalidProtocolBufferException e) {
                // Only this path fills membershipProto, so any other throwable is rethrown with
                // the builder untouched.
                membershipProto = (UserDatasProto$MembershipProto) e.getUnfinishedMessage();
                throw e;
            }
        } catch (Throwable th) {
            // Keep whatever was parsed before the failure.
            if (membershipProto != null) {
                mergeMembership(membershipProto);
            }
            throw sneakyThrow(th);
        }
        if (parsePartialFrom != null) {
            mergeMembership(parsePartialFrom);
        }
        return this;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast throws the same object; the return type exists only so callers can write
        // throw sneakyThrow(th).
        throw (T) thrown;
    }
}
