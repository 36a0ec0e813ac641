/*
 * Builds UpdateExerciseStatsProto messages carrying one byte payload, exerciseStats, whose
 * presence is bit 1 of bitFields. Input arrives from another message or from a protobuf stream,
 * and both paths end in mergeFromProto. buildPartialInternal hands the ByteString reference and
 * its presence bit to a new message for build, buildPartial and clone. The builder counts as
 * initialized only once the payload has been merged in, even if that payload is zero bytes long.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$UpdateExerciseStatsProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class UpdateExerciseStatsProtoBuilder extends GeneratedMessageLite.Builder
    implements UpdateExerciseStatsProtoOrBuilder {
    private int bitFields;
    private ByteString exerciseStats;

    private UpdateExerciseStatsProtoBuilder() {
        // Starts as ByteString.EMPTY, so an unset payload is zero bytes rather than null.
        this.exerciseStats = ByteString.EMPTY;
    }

    @Override
    public final boolean isInitialized() {
        return (this.bitFields & 1) == 1;
    }

    // Throws the given throwable without declaring it as a checked exception.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Merges whatever the parser finished before an InvalidProtocolBufferException, then rethrows
     * it; a clean parse merges the full message, and any throwable leaves through
     * rethrowUnchecked.
     */
    private UpdateExerciseStatsProtoBuilder mergeFromStream(CodedInputStream codedInput, ExtensionRegistryLite extensionRegistry) {
        try {
            UserDatasProto$UpdateExerciseStatsProto userDatasProto_UpdateExerciseStatsProto = null;
            UserDatasProto$UpdateExerciseStatsProto userDatasProto_UpdateExerciseStatsProto2;
            try {
                try {
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    userDatasProto_UpdateExerciseStatsProto2 = UserDatasProto$UpdateExerciseStatsProto.PARSER.parsePartialFrom(
                        codedInput,
                        extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    userDatasProto_UpdateExerciseStatsProto = (UserDatasProto$UpdateExerciseStatsProto) e.getUnfinishedMessage();
                    throw e;
                }
            } catch (Throwable th) {
                // Non-null only when the parse error carried an unfinished message.
                if (userDatasProto_UpdateExerciseStatsProto != null) {
                    mergeFromProto(userDatasProto_UpdateExerciseStatsProto);
                }
                throw th;
            }
            if (userDatasProto_UpdateExerciseStatsProto2 != null) {
                mergeFromProto(userDatasProto_UpdateExerciseStatsProto2);
            }
            return this;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public final UpdateExerciseStatsProtoBuilder mergeFromProto(UserDatasProto$UpdateExerciseStatsProto p) {
        // Skips the default instance and any message without the payload, leaving the builder
        // unchanged; a present payload replaces the held one outright.
        if (p != UserDatasProto$UpdateExerciseStatsProto.getDefaultInstance() && p.hasExerciseStats()) {
            ByteString v = p.getExerciseStats();
            // The null check runs before the bit and field are written, so a null getter result
            // throws NullPointerException with the builder left as it was.
            if (v == null) {
                throw new NullPointerException();
            }
            this.bitFields |= 1;
            this.exerciseStats = v;
        }
        return this;
    }

    public static UpdateExerciseStatsProtoBuilder create() {
        return new UpdateExerciseStatsProtoBuilder();
    }

    /**
     * -2 is the complement of 1, dropping the payload's presence bit after resetting it to empty
     * bytes.
     */
    private UpdateExerciseStatsProtoBuilder resetFields() {
        super.clear();
        this.exerciseStats = ByteString.EMPTY;
        this.bitFields &= -2;
        return this;
    }

    /**
     * ByteString is immutable, so the copy can share the same payload object with this builder.
     */
    private UpdateExerciseStatsProtoBuilder cloneBuilder() {
        return create().mergeFromProto(buildPartialInternal());
    }

    public final GeneratedMessageLite getDefaultInstanceForType_2() {
        return UserDatasProto$UpdateExerciseStatsProto.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return UserDatasProto$UpdateExerciseStatsProto.getDefaultInstance();
    }

    /**
     * Throws the exception from newUninitializedMessageException when the built message reports
     * itself uninitialized.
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
     * The payload reference is copied unconditionally, and bitField0_ is 1 only if bit 1 was set.
     * A builder that was never merged into yields an empty payload with bitField0_ 0.
     */
    private UserDatasProto$UpdateExerciseStatsProto buildPartialInternal() {
        int i = 1;
        UserDatasProto$UpdateExerciseStatsProto result = new UserDatasProto$UpdateExerciseStatsProto(this, null);
        if ((this.bitFields & 1) != 1) {
            i = 0;
        }
        result.exerciseStats_ = this.exerciseStats;
        result.bitField0_ = i;
        return result;
    }

    public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
        // The cast throws ClassCastException for any other message type.
        return mergeFromProto((UserDatasProto$UpdateExerciseStatsProto) message);
    }

    @Override
    public final UpdateExerciseStatsProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    public final GeneratedMessageLite.Builder clear_2() {
        return resetFields();
    }

    @Override
    public final UpdateExerciseStatsProtoBuilder clear() {
        return resetFields();
    }

    /**
     * clone_2, clone_3 and clone_4 each return the same cloneBuilder copy, typed as a different
     * builder type.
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
    public final UpdateExerciseStatsProtoBuilder clone() {
        return cloneBuilder();
    }
}
