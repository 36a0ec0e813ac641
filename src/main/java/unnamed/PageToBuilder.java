/*
 * Builds a protobuf lite UserDatasProto$PageToProto that holds one required int, pageId. mergeFrom
 * copies pageId from another message or from a parsed stream. buildProto writes the value and its
 * presence bit into a new message, and build rejects the result when pageId was never set. clear
 * resets it, and clone passes the current state through buildProto and mergeFrom into a new
 * builder.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$PageToProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class PageToBuilder extends GeneratedMessageLite.Builder implements PageToOrBuilder {

    /**
     * Only bit 0x1 is used; it records whether pageId was set, even when it was set to 0.
     */
    private int bitField;
    
    private int pageId;

    private PageToBuilder() {
        super();
        pageId = 0;
    }

    public static PageToBuilder create() {
        return new PageToBuilder();
    }

    public final GeneratedMessageLite.Builder clear_2() {
        return clearFields();
    }

    @Override
    public final PageToBuilder clear() {
        return clearFields();
    }

    /**
     * Clearing the bit is what matters: after it, isInitialized returns false until pageId is
     * merged again.
     */
    private PageToBuilder clearFields() {
        super.clear();
        pageId = 0;
        bitField &= ~0x1;
        return this;
    }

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
    public final PageToBuilder clone() {
        return cloneBuilder();
    }

    /**
     * Uses the unchecked build path, so a builder without pageId can still be cloned.
     */
    private PageToBuilder cloneBuilder() {
        return create().mergeFrom(buildProto());
    }

    public final GeneratedMessageLite getDefaultInstanceForType_2() {
        return UserDatasProto$PageToProto.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return UserDatasProto$PageToProto.getDefaultInstance();
    }

    @Override
    public final MessageLite build() {
        UserDatasProto$PageToProto result = buildProto();
        // Throws when pageId's bit is clear, while buildPartial returns the message regardless.
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
    }

    @Override
    public final MessageLite buildPartial() {
        return buildProto();
    }

    /**
     * The value is always copied; only the presence bit decides whether the result reports
     * hasPageId.
     */
    private UserDatasProto$PageToProto buildProto() {
        UserDatasProto$PageToProto result = new UserDatasProto$PageToProto(this, null);
        int to_bitField = 0;
        int from_bitField = bitField;
        if ((from_bitField & 0x1) == 0x1) {
            to_bitField |= 0x1;
        }
        result.pageId_ = pageId;
        result.bitField0_ = to_bitField;
        return result;
    }

    @Override
    public final boolean isInitialized() {
        return (bitField & 0x1) == 0x1;
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
        return mergeFrom((UserDatasProto$PageToProto) message);
    }

    public final PageToBuilder mergeFrom(UserDatasProto$PageToProto other) {
        // Merging the default instance returns early by identity.
        if (other == UserDatasProto$PageToProto.getDefaultInstance()) 
            return this;
        // Only a present pageId overwrites; a message without one leaves this builder's value and
        // bit untouched.
        if (other.hasPageId()) {
            bitField |= 0x1;
            pageId = other.getPageId();
        }
        return this;
    }

    public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final PageToBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    private PageToBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        UserDatasProto$PageToProto parsedMessage = null;
        try {
            // Required fields are not checked while parsing.
            parsedMessage = UserDatasProto$PageToProto.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (Throwable e) {
            // Keeps whatever was read before the failure so finally merges it, then the error is
            // rethrown unchecked.
            if (e instanceof InvalidProtocolBufferException) {
                parsedMessage = (UserDatasProto$PageToProto) ((InvalidProtocolBufferException) e).getUnfinishedMessage();
            }
            throw PageToBuilder.<RuntimeException>sneakyThrow(e);
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
