/*
 * Holds an image id and a user id and builds them into a UserDatasProto$SendImageProto message.
 * mergeImage takes values from an existing message or from one parsed off a CodedInputStream, and
 * sets a presence bit per field. buildImageProto passes both values and those bits through
 * unchanged. Both fields are required, so build fails until each has been set.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$SendImageProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class SendImageBuilder extends GeneratedMessageLite.Builder implements SendImageOrBuilder {

    /**
     * Bit 0x1 is imageId and 0x2 is userId, matching the message's own mask.
     */
    private int bitField0;

    /**
     * Typed Object and copied raw from the message's imageId_ field, keeping that field's
     * representation.
     */
    private Object imageId = "";

    private int userId;

    public static SendImageBuilder create() {
        return new SendImageBuilder();
    }

    @Override
    public SendImageBuilder clone() {
        // Each clone variant makes a partial message from this builder and merges it into a new
        // one.
        return copyImage();
    }

    public AbstractMessageLite.Builder clone_3() {
        return copyImage();
    }

    public GeneratedMessageLite.Builder clone_4() {
        return copyImage();
    }

    public MessageLite.Builder clone_2() {
        return copyImage();
    }

    @Override
    public MessageLite build() {
        // Fails with the library's uninitialized-message exception if the message reports itself
        // incomplete; buildPartial returns it unchecked.
        UserDatasProto$SendImageProto result = buildImageProto();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MessageLite buildPartial() {
        return buildImageProto();
    }

    public GeneratedMessageLite.Builder clear_2() {
        return resetImage();
    }

    @Override
    public SendImageBuilder clear() {
        return resetImage();
    }

    public GeneratedMessageLite getDefaultInstanceForType_2() {
        return UserDatasProto$SendImageProto.getDefaultInstance();
    }

    @Override
    public GeneratedMessageLite getDefaultInstanceForType() {
        return UserDatasProto$SendImageProto.getDefaultInstance();
    }

    public AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) {
        return this.mergeParsedImage(input, extensionRegistry);
    }

    @Override
    public SendImageBuilder mergeFrom(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) {
        return this.mergeParsedImage(input, extensionRegistry);
    }

    @Override
    public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        // Casting means any other message type causes a ClassCastException.
        return this.mergeImage(
                (UserDatasProto$SendImageProto)other);
    }

    private SendImageBuilder() {
    }

    private SendImageBuilder resetImage() {
        // Returns both fields to their defaults and clears both bits, leaving the builder
        // uninitialized.
        super.clear();
        imageId = "";
        bitField0 = (bitField0 & ~0x00000001);
        userId = 0;
        bitField0 = (bitField0 & ~0x00000002);
        return this;
    }

    private SendImageBuilder copyImage() {
        SendImageBuilder sendImageBuilder = new SendImageBuilder();
        sendImageBuilder.mergeImage(buildImageProto());
        return sendImageBuilder;
    }

    /**
     * Both values are copied regardless of their bits. Example: with only userId set, bitField0 is
     * 0x2, so the message sees imageId as absent even though it carries the empty string.
     */
    private UserDatasProto$SendImageProto buildImageProto() {
        UserDatasProto$SendImageProto result = new UserDatasProto$SendImageProto(this, null);
        int from_bitField0 = bitField0;
        int to_bitField0 = 0;
        if ((from_bitField0 & 0x00000001) == 0x00000001) {
            to_bitField0 |= 0x00000001;
        }
        result.imageId_ = imageId;
        if ((from_bitField0 & 0x00000002) == 0x00000002) {
            to_bitField0 |= 0x00000002;
        }
        result.userId_ = userId;
        result.bitField0_ = to_bitField0;
        return result;
    }

    /**
     * Replaces only the fields other has set. The shared default instance is recognised by
     * identity and skipped.
     */
    public SendImageBuilder mergeImage(UserDatasProto$SendImageProto other) {
        if(other == UserDatasProto$SendImageProto.getDefaultInstance()) {
            return this;
        }
        if(other.hasImageId()) {
            bitField0 |= 0x00000001;
            imageId = other.imageId_;

        }
        if(other.hasUserId()) {
            int value = other.getUserId();
            bitField0 |= 0x00000002;
            userId = value;

        }
        return this;
    }

    @Override
    public boolean isInitialized() {
        // True only when bits 0x1 and 0x2 are both set.
        if (!((bitField0 & 0x00000001) == 0x00000001)) {
            return false;
        }
        if (!((bitField0 & 0x00000002) == 0x00000002)) {
            return false;
        }
        return true;
    }

    /**
     * If parsing fails, the unfinished message is merged in the finally block before the error
     * propagates; a null unfinished message is ignored.
     */
    private SendImageBuilder mergeParsedImage(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) {
        UserDatasProto$SendImageProto parsedMessage = null;
        try {
            parsedMessage = UserDatasProto$SendImageProto.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch(InvalidProtocolBufferException e) {
            parsedMessage = (UserDatasProto$SendImageProto)e.getUnfinishedMessage();
            throw sneakyThrow(e);
        } finally {
            if(parsedMessage != null) mergeImage(parsedMessage);
        }
        return this;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
