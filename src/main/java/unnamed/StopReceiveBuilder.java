/*
 * Collects the three int fields of a StopReceiveProto message (mediaType_, userId_,
 * targetUserId_), each paired with a presence bit in bitField0_, and turns them into a message.
 * Values come in through mergeFrom, either from another message or parsed from a CodedInputStream.
 * They go out through buildPartialProto, which copies values and presence bits into a new message,
 * and build adds a rejection of uninitialized results. Each _n-suffixed method returns the same as
 * its unsuffixed counterpart because both call one private helper.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$StopReceiveProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class StopReceiveBuilder extends
        GeneratedMessageLite.Builder implements StopReceiveOrBuilder {
    /**
     * Private, so instances come only from create(), which starts with every value 0 and no
     * presence bit set.
     */
    private StopReceiveBuilder() {
    }

    public static StopReceiveBuilder create() {
        return new StopReceiveBuilder();
    }

    /**
     * All three presence bits must be set: bitField0_ = 0x3 passes the first two tests and fails
     * on 0x4.
     */
    @Override
    public final boolean isInitialized() {
        if ((bitField0_ & 0x00000001) != 0x00000001) {
            return false;
        }
        if ((bitField0_ & 0x00000002) != 0x00000002) {
            return false;
        }
        if ((bitField0_ & 0x00000004) != 0x00000004) {
            return false;
        }
        return true;
    }

    public final GeneratedMessageLite.Builder clear_2() {
        return clearInternal();
    }

    @Override
    public final StopReceiveBuilder clear() {
        return clearInternal();
    }

    /**
     * Resets each value to 0 and clears its bit, so isInitialized returns false right after a
     * clear until all three fields are merged again.
     */
    private StopReceiveBuilder clearInternal() {
        super.clear();
        mediaType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        userId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        targetUserId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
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
    public final StopReceiveBuilder clone() {
        return copy();
    }

    /**
     * The copy receives whatever fields the partial message reports through its has methods;
     * values are not copied field by field between builders.
     */
    private StopReceiveBuilder copy() {
        return create().mergeFrom(buildPartialProto());
    }

    public final GeneratedMessageLite getDefaultInstanceForType_2() {
        return UserDatasProto$StopReceiveProto.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return UserDatasProto$StopReceiveProto.getDefaultInstance();
    }

    /**
     * Throws the exception from newUninitializedMessageException when the built message reports
     * itself uninitialized; buildPartial skips that check.
     */
    @Override
    public final MessageLite build() {
        UserDatasProto$StopReceiveProto result = buildPartialProto();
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
     * Values are copied unconditionally but presence bits only where set: with bitField0_ = 0x5
     * the result gets bits 0x1 and 0x4, while its userId_ still holds the builder's value (0 after
     * a clear). Builder state is left unchanged, so it can build again.
     */
    private UserDatasProto$StopReceiveProto buildPartialProto() {
        UserDatasProto$StopReceiveProto result = new UserDatasProto$StopReceiveProto(this, null);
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
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
        }
        result.targetUserId_ = targetUserId_;
        result.bitField0_ = to_bitField0_;
        return result;
    }

    /**
     * Presence bits: 0x1 for mediaType_, 0x2 for userId_, 0x4 for targetUserId_.
     */
    private int bitField0_;

    private int mediaType_;

    private int userId_;

    private int targetUserId_;

    /**
     * Returns at once for the shared default instance. Otherwise it overwrites only the fields
     * that other reports as present and sets their bits, so fields absent in other keep their
     * current value and bit.
     */
    public final StopReceiveBuilder mergeFrom(UserDatasProto$StopReceiveProto other) {
        if (other == UserDatasProto$StopReceiveProto.getDefaultInstance())
            return this;
        if (other.hasMediaType()) {
            bitField0_ |= 0x00000001;
            mediaType_ = other.getMediaType();
        }
        if (other.hasUserId()) {
            bitField0_ |= 0x00000002;
            userId_ = other.getUserId();
        }
        if (other.hasTargetUserId()) {
            bitField0_ |= 0x00000004;
            targetUserId_ = other.getTargetUserId();
        }
        return this;
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        // The cast throws ClassCastException when given any other message type.
        return mergeFrom((UserDatasProto$StopReceiveProto) other);
    }

    public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final StopReceiveBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    // Merges the parsed message, or on a parse error the partly parsed one, and then rethrows the error.
    private StopReceiveBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        // Every throwable goes through sneakyThrow, so the checked InvalidProtocolBufferException
        // leaves this method without a throws clause.
        try {
            UserDatasProto$StopReceiveProto unfinishedMessage = null;
            UserDatasProto$StopReceiveProto parsedMessage;
            try {
                try {
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    parsedMessage = UserDatasProto$StopReceiveProto.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Keeps the partly parsed message so the outer handler can merge it before the
                    // exception propagates.
                    unfinishedMessage = (UserDatasProto$StopReceiveProto) e.getUnfinishedMessage();
                    throw e;
                }
            } catch (Throwable e) {
                // Fields read before the error stay in the builder, so a failed parse can leave it
                // partly filled.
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
