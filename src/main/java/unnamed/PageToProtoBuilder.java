/*
 * Collects a single page id with its presence bit and turns it into a PageToProto message. Values
 * arrive by merging another PageToProto or by parsing a CodedInputStream, and buildProto snapshots
 * the value and bit into a new message. build refuses a message whose isInitialized check fails,
 * while buildPartial returns it as is. The clear, clone and mergeFrom variants all route through
 * clearFields, copy, mergeFromProto and mergeFromStream.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$PageToProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class PageToProtoBuilder extends GeneratedMessageLite.Builder implements PageToProtoOrBuilder {
    /**
     * Only bit 1 is used, marking pageId_ as set.
     */
    private int bitField0_;
    private int pageId_;

    private PageToProtoBuilder() {
    }

    public static PageToProtoBuilder create() {
        return new PageToProtoBuilder();
    }

    /**
     * -2 is ~1, so the page id bit is cleared while any other bits stay as they were.
     */
    private PageToProtoBuilder clearFields() {
        super.clear();
        this.pageId_ = 0;
        this.bitField0_ &= -2;
        return this;
    }

    /**
     * The snapshot is a new object, so mergeFromProto does not skip it and the page id and its bit
     * carry over.
     */
    private PageToProtoBuilder copy() {
        return create().mergeFromProto(buildProto());
    }

    @Override
    public final MessageLite build() {
        // Throws UninitializedMessageException through the protobuf helper when the built message
        // reports it is not initialized.
        UserDatasProto$PageToProto result = buildProto();
        if (result.isInitialized()) {
            return result;
        }
        throw newUninitializedMessageException(result);
    }

    @Override
    public final MessageLite buildPartial() {
        return buildProto();
    }

    public final GeneratedMessageLite.Builder clear_2() {
        return clearFields();
    }

    @Override
    public final PageToProtoBuilder clear() {
        return clearFields();
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        // Passing any other message type fails the cast with a ClassCastException.
        return mergeFromProto((UserDatasProto$PageToProto) other);
    }

    public final GeneratedMessageLite.Builder clone_4() {
        return copy();
    }

    public final MessageLite.Builder clone_2() {
        return copy();
    }

    public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    public final AbstractMessageLite.Builder clone_3() {
        return copy();
    }

    @Override
    public final PageToProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return UserDatasProto$PageToProto.getDefaultInstance();
    }

    public final GeneratedMessageLite getDefaultInstanceForType_2() {
        return UserDatasProto$PageToProto.getDefaultInstance();
    }

    @Override
    public final PageToProtoBuilder clone() {
        return copy();
    }

    /**
     * pageId_ is copied even when unset; the message's mask is 1 only if the builder's bit 1 is
     * on, so an untouched builder yields pageId 0 with mask 0.
     */
    private UserDatasProto$PageToProto buildProto() {
        int i;
        UserDatasProto$PageToProto pageToProto = new UserDatasProto$PageToProto(this, null);
        if ((this.bitField0_ & 1) == 1) {
            i = 1;
        } else {
            i = 0;
        }
        pageToProto.pageId_ = this.pageId_;
        pageToProto.bitField0_ = i;
        return pageToProto;
    }

    /**
     * Takes the page id only when other has it; the shared default instance is matched by identity
     * and ignored.
     */
    public final PageToProtoBuilder mergeFromProto(UserDatasProto$PageToProto other) {
        if (other == UserDatasProto$PageToProto.getDefaultInstance()) {
            return this;
        }
        if (other.hasPageId()) {
            int pageId = other.getPageId();
            this.bitField0_ |= 1;
            this.pageId_ = pageId;
        }
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Ready only once the page id bit is set, whatever the id's value, so a page id of 0
        // merged from a message still counts.
        return (this.bitField0_ & 1) == 1;
    }

    // Merges whatever was parsed before a parse failure, then rethrows the failure.
    private PageToProtoBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        UserDatasProto$PageToProto parsedMessage;
        try {
            // Partial parsing accepts a message without the page id; only build enforces it.
            parsedMessage = UserDatasProto$PageToProto.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            UserDatasProto$PageToProto pageToProto = (UserDatasProto$PageToProto) e.getUnfinishedMessage();
            if (pageToProto != null) {
                mergeFromProto(pageToProto);
            }
            // The original InvalidProtocolBufferException propagates after the partial merge.
            throw sneakyThrow(e);
        }
        // A null result leaves the builder unchanged.
        if (parsedMessage != null) {
            mergeFromProto(parsedMessage);
        }
        return this;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
