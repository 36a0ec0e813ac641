/*
 * Builds UpdateExerciseStatsResultProto messages holding an int result (presence bit 1) and a
 * nested InsertSectionProto (presence bit 2). Input from another message or from a protobuf stream
 * flows into mergeFromProto, which overwrites result but merges the nested message into any one
 * already held. buildPartialInternal hands both values and the presence bits to a new message for
 * build, buildPartial and clone. Initialization needs result to be set and, when a nested message
 * is present, that nested message to be initialized too.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$InsertSectionProto;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$UpdateExerciseStatsResultProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class UpdateExerciseStatsResultProtoBuilder extends GeneratedMessageLite.Builder
    implements UpdateExerciseStatsResultProtoOrBuilder {
    private int bitFields;
    private int result;
    /**
     * Starts as the shared default instance; mergeFromProto checks for that identity to choose
     * between replacing and merging.
     */
    private UserDatasProto$InsertSectionProto insertSection;

    private UpdateExerciseStatsResultProtoBuilder() {
        this.insertSection = UserDatasProto$InsertSectionProto.getDefaultInstance();
    }

    @Override
    public final boolean isInitialized() {
        // An absent nested message passes the check. Example: bitFields 1 is initialized, 3
        // depends on insertSection.isInitialized(), and 2 fails because result is unset.
        return (this.bitFields & 1) == 1 && ((this.bitFields & 2) != 2 || this.insertSection.isInitialized());
    }

    // Throws the given throwable without declaring it as a checked exception.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Merges a partial parse before rethrowing InvalidProtocolBufferException, so data read up to
     * the error is kept, including any nested section decoded by then.
     */
    private UpdateExerciseStatsResultProtoBuilder mergeFromStream(CodedInputStream codedInput, ExtensionRegistryLite extensionRegistry) {
        try {
            UserDatasProto$UpdateExerciseStatsResultProto userDatasProto_UpdateExerciseStatsResultProto = null;
            UserDatasProto$UpdateExerciseStatsResultProto userDatasProto_UpdateExerciseStatsResultProto2;
            try {
                try {
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    userDatasProto_UpdateExerciseStatsResultProto2 = UserDatasProto$UpdateExerciseStatsResultProto.PARSER.parsePartialFrom(
                        codedInput,
                        extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Set only on a parse error, so the merge in the outer catch runs just for
                    // partly decoded input.
                    userDatasProto_UpdateExerciseStatsResultProto = (UserDatasProto$UpdateExerciseStatsResultProto) e.getUnfinishedMessage();
                    throw e;
                }
            } catch (Throwable th) {
                if (userDatasProto_UpdateExerciseStatsResultProto != null) {
                    mergeFromProto(userDatasProto_UpdateExerciseStatsResultProto);
                }
                throw th;
            }
            if (userDatasProto_UpdateExerciseStatsResultProto2 != null) {
                mergeFromProto(userDatasProto_UpdateExerciseStatsResultProto2);
            }
            return this;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * result is overwritten whenever present, but a present nested message is combined with the
     * one already held instead of simply replacing it.
     */
    public final UpdateExerciseStatsResultProtoBuilder mergeFromProto(UserDatasProto$UpdateExerciseStatsResultProto p) {
        if (p != UserDatasProto$UpdateExerciseStatsResultProto.getDefaultInstance()) {
            if (p.hasResult()) {
                int i = p.getResult();
                this.bitFields |= 1;
                this.result = i;
            }
            if (p.hasInsertSection()) {
                UserDatasProto$InsertSectionProto v = p.getInsertSection();
                // Replaces when no nested message has been set or the held one is still the
                // default instance. Otherwise the incoming fields are merged into a builder seeded
                // with the current message and the built result is kept. Example: the first merge
                // stores v directly; a second merge, with bit 2 now set, goes through the builder
                // path.
                if ((this.bitFields & 2) != 2 || this.insertSection == UserDatasProto$InsertSectionProto.getDefaultInstance()) {
                    this.insertSection = v;
                } else {
                    this.insertSection = UserDatasProto$InsertSectionProto.newBuilder(this.insertSection).mergeInsertSection(v).buildMessage();
                }
                // Set after the choice above, because that branch must read the previous state of
                // bit 2.
                this.bitFields |= 2;
            }
        }
        return this;
    }

    public static UpdateExerciseStatsResultProtoBuilder create() {
        return new UpdateExerciseStatsResultProtoBuilder();
    }

    /**
     * -2 and -3 clear bits 1 and 2; the nested field goes back to the default instance so the next
     * merge replaces it rather than merging into it.
     */
    private UpdateExerciseStatsResultProtoBuilder resetFields() {
        super.clear();
        this.result = 0;
        this.bitFields &= -2;
        this.insertSection = UserDatasProto$InsertSectionProto.getDefaultInstance();
        this.bitFields &= -3;
        return this;
    }

    /**
     * The copy references the same InsertSectionProto object, since the fresh builder's bit 2 is
     * clear and mergeFromProto stores it directly.
     */
    private UpdateExerciseStatsResultProtoBuilder cloneBuilder() {
        return create().mergeFromProto(buildPartialInternal());
    }

    public final GeneratedMessageLite getDefaultInstanceForType_2() {
        return UserDatasProto$UpdateExerciseStatsResultProto.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return UserDatasProto$UpdateExerciseStatsResultProto.getDefaultInstance();
    }

    /**
     * Throws the exception from newUninitializedMessageException when the built message reports
     * itself uninitialized, such as when result is unset.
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
     * Both values are copied regardless of presence, and bitField0_ mirrors bits 1 and 2. Example:
     * bitFields 2 gives i = 0 | 2 = 2 and hands the held nested message over with result 0.
     */
    private UserDatasProto$UpdateExerciseStatsResultProto buildPartialInternal() {
        int i = 1;
        UserDatasProto$UpdateExerciseStatsResultProto result = new UserDatasProto$UpdateExerciseStatsResultProto(this, null);
        int from_bitField0_ = this.bitFields;
        if ((from_bitField0_ & 1) != 1) {
            i = 0;
        }
        result.result_ = this.result;
        if ((from_bitField0_ & 2) == 2) {
            i |= 2;
        }
        result.insertSection_ = this.insertSection;
        result.bitField0_ = i;
        return result;
    }

    public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
        // The cast throws ClassCastException for any other message type.
        return mergeFromProto((UserDatasProto$UpdateExerciseStatsResultProto) message);
    }

    @Override
    public final UpdateExerciseStatsResultProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    public final GeneratedMessageLite.Builder clear_2() {
        return resetFields();
    }

    @Override
    public final UpdateExerciseStatsResultProtoBuilder clear() {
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
    public final UpdateExerciseStatsResultProtoBuilder clone() {
        return cloneBuilder();
    }
}
