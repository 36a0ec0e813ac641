/*
 * Collects the two int fields of a StopSendProto message (mediaType_ and userId_) together with
 * their presence bits in bitField0_, and produces the message. Data arrives through mergeFrom,
 * either from an existing message or from a CodedInputStream parse. It leaves through
 * buildPartialProto, with build rejecting results that report themselves uninitialized. Cloning
 * builds a partial message and merges it into a fresh builder, and each _n-suffixed variant calls
 * the same private helper as its unsuffixed override.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$StopSendProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class StopSendBuilder extends
        GeneratedMessageLite.Builder implements StopSendOrBuilder {
    /**
     * Private; create() is the only way to obtain an instance, starting with both values 0 and
     * bitField0_ empty.
     */
    private StopSendBuilder() {
    }

    public static StopSendBuilder create() {
        return new StopSendBuilder();
    }

    /**
     * Both fields are required: bitField0_ must contain 0x1 and 0x2, so a builder that has only
     * mediaType_ (bits 0x1) reports false.
     */
    @Override
    public final boolean isInitialized() {
        if ((bitField0_ & 0x00000001) != 0x00000001) {
            return false;
        }
        if ((bitField0_ & 0x00000002) != 0x00000002) {
            return false;
        }
        return true;
    }

    public final GeneratedMessageLite.Builder clear_2() {
        return clearInternal();
    }

    @Override
    public final StopSendBuilder clear() {
        return clearInternal();
    }

    /**
     * Each value returns to 0 and its bit is cleared, leaving the builder uninitialized until both
     * fields are merged again.
     */
    private StopSendBuilder clearInternal() {
        super.clear();
        mediaType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        userId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    public final AbstractMessageLite.Builder clone_3() {
        return copy();
    }

    public final GeneratedMessageLite.Builder clone_4() {
        return copy();
    }

    public final MessageLite.Builder clone_2() {
        return copy();
    }

    @Override
    public final StopSendBuilder clone() {
        return copy();
    }

    /**
     * The new builder gets the fields the partial message reports as present, via mergeFrom, not
     * by copying this builder's fields directly.
     */
    private StopSendBuilder copy() {
        return create().mergeFrom(buildPartialProto());
    }

    public final GeneratedMessageLite getDefaultInstanceForType_2() {
        return UserDatasProto$StopSendProto.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return UserDatasProto$StopSendProto.getDefaultInstance();
    }

    /**
     * Unlike buildPartial, this throws newUninitializedMessageException's result when the message
     * reports itself uninitialized.
     */
    @Override
    public final MessageLite build() {
        UserDatasProto$StopSendProto result = buildPartialProto();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final MessageLite buildPartial() {
        return buildPartialProto();
    }

    /**
     * Both values are written regardless of presence, but only set bits carry over: bitField0_ =
     * 0x2 yields a result with bit 0x2 only, and its mediaType_ holds whatever the builder had.
     * Builder fields are not modified.
     */
    private UserDatasProto$StopSendProto buildPartialProto() {
        UserDatasProto$StopSendProto result = new UserDatasProto$StopSendProto(this, null);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        result.mediaType_ = mediaType_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        result.userId_ = userId_;
        result.bitField0_ = to_bitField0_;
        return result;
    }

    /**
     * Presence bits: 0x1 marks mediaType_ as set, 0x2 marks userId_.
     */
    private int bitField0_;

    private int mediaType_;

    private int userId_;

    /**
     * The default instance is skipped by identity. Any other message overwrites only its present
     * fields and sets their bits, so a message with just userId_ leaves mediaType_ and its bit
     * untouched.
     */
    public final StopSendBuilder mergeFrom(UserDatasProto$StopSendProto other) {
        if (other == UserDatasProto$StopSendProto.getDefaultInstance())
            return this;
        if (other.hasMediaType()) {
            bitField0_ |= 0x00000001;
            mediaType_ = other.getMediaType();
        }
        if (other.hasUserId()) {
            bitField0_ |= 0x00000002;
            userId_ = other.getUserId();
        }
        return this;
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        // Throws ClassCastException for a message that is not a StopSendProto.
        return mergeFrom((UserDatasProto$StopSendProto) other);
    }

    public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final StopSendBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    // Merges the parsed message, or on a parse error the partly parsed one, and then rethrows the error.
    private StopSendBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        // The outer catch sends every throwable through sneakyThrow, so the checked parse
        // exception escapes without being declared.
        try {
            UserDatasProto$StopSendProto unfinishedMessage = null;
            UserDatasProto$StopSendProto parsedMessage;
            try {
                try {
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    parsedMessage = UserDatasProto$StopSendProto.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Saves what was parsed before the failure so it can be merged before
                    // rethrowing.
                    unfinishedMessage = (UserDatasProto$StopSendProto) e.getUnfinishedMessage();
                    throw e;
                }
            } catch (Throwable e) {
                // A failed parse still merges the fields read so far, so the builder can end up
                // partly updated.
                if (unfinishedMessage != null) {
                    mergeFrom(unfinishedMessage);
                }
                throw e;
            }
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
            return this;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
