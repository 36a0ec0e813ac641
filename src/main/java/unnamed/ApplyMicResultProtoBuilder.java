/*
 * Builds a lite protobuf message of two int fields, a result and a user id, and both must be set
 * before build succeeds. Presence sits in bitField0_, with bit 1 for the result and bit 2 for the
 * user id. Merges from a message or a parsed stream set values and bits, buildMessage transfers
 * both, and clear zeroes them.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$ApplyMicResultProto;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

public final class ApplyMicResultProtoBuilder extends GeneratedMessageLite.Builder<UserDatasProto$ApplyMicResultProto, ApplyMicResultProtoBuilder> implements ApplyMicResultProtoOrBuilder {
    /**
     * Bit 1 marks result_ as set and bit 2 marks userId_. A zero value with its bit set is a real
     * value, not an absent one.
     */
    private int bitField0_;
    private int result_;
    private int userId_;

    /**
     * The ints and the bits all start at 0, so a new builder has neither field present.
     */
    private ApplyMicResultProtoBuilder() {
    }

    public static ApplyMicResultProtoBuilder newBuilder() {
        return new ApplyMicResultProtoBuilder();
    }

    @Override
    public final UserDatasProto$ApplyMicResultProto build() {
        UserDatasProto$ApplyMicResultProto userDatasProto$ApplyMicResultProto = buildMessage();
        if (!userDatasProto$ApplyMicResultProto.isInitialized()) {
            // Thrown when the built message reports it is not initialized; buildPartial returns
            // the same message without this check.
            throw newUninitializedMessageException(userDatasProto$ApplyMicResultProto);
        }
        return userDatasProto$ApplyMicResultProto;
    }

    @Override
    public final UserDatasProto$ApplyMicResultProto buildPartial() {
        return buildMessage();
    }

    @Override
    public final ApplyMicResultProtoBuilder clear() {
        return clearFields();
    }

    @Override
    public final ApplyMicResultProtoBuilder clone() {
        return copy();
    }

    @Override
    public final UserDatasProto$ApplyMicResultProto getDefaultInstanceForType() {
        return UserDatasProto$ApplyMicResultProto.getDefaultInstance();
    }

    private ApplyMicResultProtoBuilder clearFields() {
        super.clear();
        this.result_ = 0;
        // -2 clears bit 1 and -3 two lines down clears bit 2: from bits 3, 3 & -2 = 2, then 2 & -3
        // = 0, so both fields read as unset afterwards.
        this.bitField0_ &= -2;
        this.userId_ = 0;
        this.bitField0_ &= -3;
        return this;
    }

    private ApplyMicResultProtoBuilder copy() {
        // Clones through an unchecked snapshot, so a builder with only one field set can still be
        // cloned.
        return newBuilder().mergeApplyMicResult(buildMessage());
    }

    public final boolean isInitialized() {
        // True only when both bits are present, that is bitField0_ & 3 == 3; with 1 or 2 alone it
        // returns false.
        if ((this.bitField0_ & 1) == 1 && (this.bitField0_ & 2) == 2) {
            return true;
        }
        return false;
    }

    private UserDatasProto$ApplyMicResultProto buildMessage() {
        // Starts at 1 and drops to 0 if the result is unset, then ORs in 2 for the user id.
        // Builder bits 2 give message bits 2, and builder bits 3 give 3.
        int messageBits = 1;
        UserDatasProto$ApplyMicResultProto userDatasProto$ApplyMicResultProto = new UserDatasProto$ApplyMicResultProto(this);
        int fromBits = this.bitField0_;
        if ((fromBits & 1) != 1) {
            messageBits = 0;
        }
        userDatasProto$ApplyMicResultProto.result_ = this.result_;
        if ((fromBits & 2) == 2) {
            messageBits |= 2;
        }
        userDatasProto$ApplyMicResultProto.userId_ = this.userId_;
        userDatasProto$ApplyMicResultProto.bitField0_ = messageBits;
        return userDatasProto$ApplyMicResultProto;
    }

    @Override
    public final ApplyMicResultProtoBuilder mergeFrom(UserDatasProto$ApplyMicResultProto userDatasProto$ApplyMicResultProto) {
        return mergeApplyMicResult(userDatasProto$ApplyMicResultProto);
    }

    public final ApplyMicResultProtoBuilder mergeApplyMicResult(UserDatasProto$ApplyMicResultProto userDatasProto$ApplyMicResultProto) {
        // Merging the shared default instance is a no-op.
        if (userDatasProto$ApplyMicResultProto == UserDatasProto$ApplyMicResultProto.getDefaultInstance()) {
            return this;
        }
        // Each field present in the source overwrites this builder's value and sets its bit, and
        // absent fields keep their values. For example, merging {userId 7} into a builder holding
        // {result 1} leaves both set.
        if (userDatasProto$ApplyMicResultProto.hasResult()) {
            int result = userDatasProto$ApplyMicResultProto.getResult();
            this.bitField0_ |= 1;
            this.result_ = result;
        }
        if (userDatasProto$ApplyMicResultProto.hasUserId()) {
            int userId = userDatasProto$ApplyMicResultProto.getUserId();
            this.bitField0_ |= 2;
            this.userId_ = userId;
        }
        return this;
    }

    // Merges whatever was parsed, including a partial message when parsing fails.
    @Override
    public final ApplyMicResultProtoBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        UserDatasProto$ApplyMicResultProto userDatasProto$ApplyMicResultProto = null;
        try {
            userDatasProto$ApplyMicResultProto = UserDatasProto$ApplyMicResultProto.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
        } catch (InvalidProtocolBufferException e) {
            userDatasProto$ApplyMicResultProto = (UserDatasProto$ApplyMicResultProto) e.getUnfinishedMessage();
            // The finally block merges the partial message before this rethrow reaches the caller.
            throw e;
        } finally {
            if (userDatasProto$ApplyMicResultProto != null) {
                // Skipped when nothing was parsed or recovered, so the builder keeps its previous
                // state.
                mergeApplyMicResult(userDatasProto$ApplyMicResultProto);
            }
        }
        return this;
    }
}
