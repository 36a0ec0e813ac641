/*
 * Gathers a user id, message content, a request id and a message id into a
 * UserDatasProto$SendMessageProto message. Values arrive through mergeMessage, from an existing
 * message or from one parsed off a CodedInputStream, and each value sets one bit of bitField0.
 * buildMessageProto copies the four values and the same bits into the message. userId and content
 * are required before build succeeds; requestId and messageId may be left unset.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$SendMessageProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class SendMessageBuilder extends GeneratedMessageLite.Builder implements SendMessageOrBuilder {

    /**
     * Bits 0x1 to 0x8 stand for userId, content, requestId and messageId in that order, identical
     * to the message mask.
     */
    private int bitField0;

    private int userId;

    /**
     * Typed Object and copied raw to and from the message's content_ field, so its representation
     * is preserved.
     */
    private Object content = "";

    private int requestId;

    private int messageId;

    public static SendMessageBuilder create() {
        return new SendMessageBuilder();
    }

    @Override
    public SendMessageBuilder clone() {
        // All clone variants go through copyMessage: a partial build merged into a new builder.
        return copyMessage();
    }

    public AbstractMessageLite.Builder clone_3() {
        return copyMessage();
    }

    public GeneratedMessageLite.Builder clone_4() {
        return copyMessage();
    }

    public MessageLite.Builder clone_2() {
        return copyMessage();
    }

    @Override
    public MessageLite build() {
        // Raises the library's uninitialized-message exception when the message reports missing
        // required fields; buildPartial below returns it unchecked.
        UserDatasProto$SendMessageProto result = buildMessageProto();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MessageLite buildPartial() {
        return buildMessageProto();
    }

    public GeneratedMessageLite.Builder clear_2() {
        return resetMessage();
    }

    @Override
    public SendMessageBuilder clear() {
        return resetMessage();
    }

    public GeneratedMessageLite getDefaultInstanceForType_2() {
        return UserDatasProto$SendMessageProto.getDefaultInstance();
    }

    @Override
    public GeneratedMessageLite getDefaultInstanceForType() {
        return UserDatasProto$SendMessageProto.getDefaultInstance();
    }

    public AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) {
        return this.mergeParsedMessage(input, extensionRegistry);
    }

    @Override
    public SendMessageBuilder mergeFrom(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) {
        return this.mergeParsedMessage(input, extensionRegistry);
    }

    @Override
    public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        // A message of another type makes this cast throw ClassCastException.
        return this.mergeMessage(
                (UserDatasProto$SendMessageProto)other);
    }

    private SendMessageBuilder() {
    }

    private SendMessageBuilder resetMessage() {
        // Clears the parent state, then zeroes or empties each field and drops all four bits.
        super.clear();
        userId = 0;
        bitField0 = (bitField0 & ~0x00000001);
        content = "";
        bitField0 = (bitField0 & ~0x00000002);
        requestId = 0;
        bitField0 = (bitField0 & ~0x00000004);
        messageId = 0;
        bitField0 = (bitField0 & ~0x00000008);
        return this;
    }

    private SendMessageBuilder copyMessage() {
        SendMessageBuilder sendMessageBuilder = new SendMessageBuilder();
        sendMessageBuilder.mergeMessage(buildMessageProto());
        return sendMessageBuilder;
    }

    /**
     * Each value is copied whether set or not; presence rests on the mask. Example: with userId,
     * content and messageId set, bitField0 is 0xB, and the message mask is also 0xB.
     */
    private UserDatasProto$SendMessageProto buildMessageProto() {
        UserDatasProto$SendMessageProto result = new UserDatasProto$SendMessageProto(this, null);
        int from_bitField0 = bitField0;
        int to_bitField0 = 0;
        if ((from_bitField0 & 0x00000001) == 0x00000001) {
            to_bitField0 |= 0x00000001;
        }
        result.userId_ = userId;
        if ((from_bitField0 & 0x00000002) == 0x00000002) {
            to_bitField0 |= 0x00000002;
        }
        result.content_ = content;
        if ((from_bitField0 & 0x00000004) == 0x00000004) {
            to_bitField0 |= 0x00000004;
        }
        result.requestId_ = requestId;
        if ((from_bitField0 & 0x00000008) == 0x00000008) {
            to_bitField0 |= 0x00000008;
        }
        result.messageId_ = messageId;
        result.bitField0_ = to_bitField0;
        return result;
    }

    /**
     * Overwrites only the fields other reports as set, so a later merge can add requestId without
     * losing an earlier content. The shared default instance returns immediately.
     */
    public SendMessageBuilder mergeMessage(UserDatasProto$SendMessageProto other) {
        if(other == UserDatasProto$SendMessageProto.getDefaultInstance()) {
            return this;
        }
        if(other.hasUserId()) {
            int value = other.getUserId();
            bitField0 |= 0x00000001;
            userId = value;

        }
        if(other.hasContent()) {
            bitField0 |= 0x00000002;
            content = other.content_;

        }
        if(other.hasRequestId()) {
            int value = other.getRequestId();
            bitField0 |= 0x00000004;
            requestId = value;

        }
        if(other.hasMessageId()) {
            int value = other.getMessageId();
            bitField0 |= 0x00000008;
            messageId = value;

        }
        return this;
    }

    @Override
    public boolean isInitialized() {
        // Requires bits 0x1 and 0x2; requestId and messageId are not checked.
        if (!((bitField0 & 0x00000001) == 0x00000001)) {
            return false;
        }
        if (!((bitField0 & 0x00000002) == 0x00000002)) {
            return false;
        }
        return true;
    }

    /**
     * On a parse error, any fields already read are still merged by the finally block, and then
     * the exception propagates to the caller.
     */
    private SendMessageBuilder mergeParsedMessage(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) {
        UserDatasProto$SendMessageProto parsedMessage = null;
        try {
            parsedMessage = UserDatasProto$SendMessageProto.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch(InvalidProtocolBufferException e) {
            parsedMessage = (UserDatasProto$SendMessageProto)e.getUnfinishedMessage();
            throw sneakyThrow(e);
        } finally {
            if(parsedMessage != null) mergeMessage(parsedMessage);
        }
        return this;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
