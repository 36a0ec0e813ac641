/*
 * Assembles a StartSendProto message from two int fields (mediaType_ and userId_), tracking which
 * are set in bitField0_. Fields enter by merging another message or by parsing a CodedInputStream,
 * where a parse error still merges whatever was read before the exception is rethrown.
 * buildPartialProto copies values and presence bits into a new message, and build additionally
 * rejects uninitialized results. Cloning and the _n-suffixed variants reuse the same private
 * helpers as their unsuffixed counterparts.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$StartSendProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class TutorialStartSendBuilder extends
        GeneratedMessageLite.Builder implements TutorialStartSendOrBuilder {
    /**
     * Private; instances come from create() with both values 0 and no bits set.
     */
    private TutorialStartSendBuilder() {
    }

    public static TutorialStartSendBuilder create() {
        return new TutorialStartSendBuilder();
    }

    /**
     * Requires both bits: with only userId_ merged (bitField0_ = 0x2) the first test already
     * returns false.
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
    public final TutorialStartSendBuilder clear() {
        return clearInternal();
    }

    /**
     * Zeroes both values and their bits, so the builder must receive both fields again before
     * build succeeds.
     */
    private TutorialStartSendBuilder clearInternal() {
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
    public final TutorialStartSendBuilder clone() {
        return copy();
    }

    /**
     * Goes through a partial message, so the clone holds the fields that message reports as
     * present.
     */
    private TutorialStartSendBuilder copy() {
        return create().mergeFrom(buildPartialProto());
    }

    public final GeneratedMessageLite getDefaultInstanceForType_2() {
        return UserDatasProto$StartSendProto.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return UserDatasProto$StartSendProto.getDefaultInstance();
    }

    /**
     * Adds the initialization check that buildPartial omits, throwing
     * newUninitializedMessageException's result on failure.
     */
    @Override
    public final MessageLite build() {
        UserDatasProto$StartSendProto result = buildPartialProto();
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
     * Values transfer unconditionally and presence bits only when set: bitField0_ = 0x1 gives a
     * result with bit 0x1 and a userId_ equal to the builder's current value. The builder itself
     * is not modified.
     */
    private UserDatasProto$StartSendProto buildPartialProto() {
        UserDatasProto$StartSendProto result = new UserDatasProto$StartSendProto(this, null);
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
     * Bit 0x1 marks mediaType_ as set and 0x2 marks userId_.
     */
    private int bitField0_;

    private int mediaType_;

    private int userId_;

    /**
     * The default instance is ignored by identity. Otherwise only present fields overwrite the
     * builder and set their bits, and absent ones keep the current value.
     */
    public final TutorialStartSendBuilder mergeFrom(UserDatasProto$StartSendProto other) {
        if (other == UserDatasProto$StartSendProto.getDefaultInstance())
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
        // Throws ClassCastException when other is some other message type.
        return mergeFrom((UserDatasProto$StartSendProto) other);
    }

    public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final TutorialStartSendBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    // Merges the parsed message, or on a parse error the partly parsed one, and then rethrows the error.
    private TutorialStartSendBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        // Everything thrown inside is rethrown through sneakyThrow, so the checked parse exception
        // needs no declaration.
        try {
            UserDatasProto$StartSendProto unfinishedMessage = null;
            UserDatasProto$StartSendProto parsedMessage;
            try {
                try {
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    parsedMessage = UserDatasProto$StartSendProto.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Stores the partial result so it can be merged before the exception
                    // propagates.
                    unfinishedMessage = (UserDatasProto$StartSendProto) e.getUnfinishedMessage();
                    throw e;
                }
            } catch (Throwable e) {
                // The fields read so far are kept, leaving the builder partly updated after a
                // failed parse.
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
