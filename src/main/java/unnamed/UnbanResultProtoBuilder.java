/*
 * Builds UnbanResultProto messages from two int fields, result and userId, tracked by presence
 * bits 1 and 2 in bitFields. Callers fill the builder from an existing message or from a protobuf
 * stream, and both paths end in mergeFromProto. A message comes out through build, buildPartial or
 * clone, which all go through buildPartialInternal. Both fields must be set for the builder to
 * report itself initialized.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$UnbanResultProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class UnbanResultProtoBuilder extends GeneratedMessageLite.Builder
    implements UnbanResultProtoOrBuilder {
    private int bitFields;
    private int result;
    private int userId;

    private UnbanResultProtoBuilder() {
    }

    // Throws the given throwable without declaring it as a checked exception.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * When parsing fails with InvalidProtocolBufferException, the partly decoded message is merged
     * before the error is rethrown, so fields read before the failure stay in the builder; other
     * failures pass through rethrowUnchecked unchanged.
     */
    private UnbanResultProtoBuilder mergeFromStream(CodedInputStream codedInput, ExtensionRegistryLite extensionRegistry) {
        try {
            UserDatasProto$UnbanResultProto unbanResultProto = null;
            UserDatasProto$UnbanResultProto unbanResultProto2;
            try {
                try {
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    unbanResultProto2 = UserDatasProto$UnbanResultProto.PARSER.parsePartialFrom(
                        codedInput,
                        extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    unbanResultProto = (UserDatasProto$UnbanResultProto) e.getUnfinishedMessage();
                    throw e;
                }
            } catch (Throwable th) {
                // Stays null for failures other than InvalidProtocolBufferException, and nothing
                // is merged then.
                if (unbanResultProto != null) {
                    mergeFromProto(unbanResultProto);
                }
                throw th;
            }
            if (unbanResultProto2 != null) {
                mergeFromProto(unbanResultProto2);
            }
            return this;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public final boolean isInitialized() {
        // Both presence bits are required: bitFields 1 (result only) gives false, while 3 gives
        // true.
        return (this.bitFields & 1) == 1 && (this.bitFields & 2) == 2;
    }

    public static UnbanResultProtoBuilder create() {
        return new UnbanResultProtoBuilder();
    }

    /**
     * -2 and -3 are the complements of 1 and 2, dropping the result and userId bits after their
     * values return to 0.
     */
    private UnbanResultProtoBuilder resetFields() {
        super.clear();
        this.result = 0;
        this.bitFields &= -2;
        this.userId = 0;
        this.bitFields &= -3;
        return this;
    }

    /**
     * The copy is made through a partial message, so it works even when the builder is not yet
     * initialized.
     */
    private UnbanResultProtoBuilder cloneBuilder() {
        return create().mergeFromProto(buildPartialInternal());
    }

    public final GeneratedMessageLite getDefaultInstanceForType_2() {
        return UserDatasProto$UnbanResultProto.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return UserDatasProto$UnbanResultProto.getDefaultInstance();
    }

    /**
     * Throws the exception from newUninitializedMessageException when the built message reports
     * itself uninitialized; buildPartial skips this check.
     */
    @Override
    public final MessageLite build() {
        MessageLite result = buildPartialInternal();
        if (result.isInitialized()) {
            return result;
        }
        throw newUninitializedMessageException(result);
    }

    @Override
    public final MessageLite buildPartial() {
        return buildPartialInternal();
    }

    /**
     * i starts at 1, drops to 0 when result is unset, then gains 2 if userId is set. Example:
     * bitFields 2 yields bitField0_ 2. Values are copied even when unset, so an unset field
     * carries 0.
     */
    private UserDatasProto$UnbanResultProto buildPartialInternal() {
        int i = 1;
        UserDatasProto$UnbanResultProto result = new UserDatasProto$UnbanResultProto(this, null);
        int from_bitField0_ = this.bitFields;
        if ((from_bitField0_ & 1) != 1) {
            i = 0;
        }
        result.result_ = this.result;
        if ((from_bitField0_ & 2) == 2) {
            i |= 2;
        }
        result.userId_ = this.userId;
        result.bitField0_ = i;
        return result;
    }

    public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
        // The cast throws ClassCastException for any other message type.
        return mergeFromProto((UserDatasProto$UnbanResultProto) message);
    }

    @Override
    public final UnbanResultProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    public final GeneratedMessageLite.Builder clear_2() {
        return resetFields();
    }

    @Override
    public final UnbanResultProtoBuilder clear() {
        return resetFields();
    }

    /**
     * clone_2, clone_3 and clone_4 each return the same cloneBuilder copy as clone, typed
     * differently.
     */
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
    public final UnbanResultProtoBuilder clone() {
        return cloneBuilder();
    }

    /**
     * Only present fields overwrite and set their bits, so merging a message that carries result
     * alone leaves userId and bit 2 as they were; the default instance is skipped by identity.
     */
    public final UnbanResultProtoBuilder mergeFromProto(UserDatasProto$UnbanResultProto p) {
        if (p != UserDatasProto$UnbanResultProto.getDefaultInstance()) {
            if (p.hasResult()) {
                int i = p.getResult();
                this.bitFields |= 1;
                this.result = i;
            }
            if (p.hasUserId()) {
                int i = p.getUserId();
                this.bitFields |= 2;
                this.userId = i;
            }
        }
        return this;
    }
}
