/*
 * Collects a result code and a page id, each with a presence bit, and turns them into a
 * PageToResultProto message. Input comes from mergeFromProto or from mergeFromStream, which parses
 * a CodedInputStream. buildProto snapshots values and set bits into a new message. build
 * additionally demands that both fields be present, and copy seeds a new builder from the
 * snapshot. The many clear, clone and mergeFrom entry points delegate to these methods.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$PageToResultProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class PageToResultProtoBuilder extends GeneratedMessageLite.Builder implements PageToResultProtoOrBuilder {
    /**
     * Bit 1 marks result_ and bit 2 marks pageId_, in that order even though pageId_ is declared
     * first.
     */
    private int bitField0_;
    private int pageId_;
    private int result_;

    private PageToResultProtoBuilder() {
    }

    public static PageToResultProtoBuilder create() {
        return new PageToResultProtoBuilder();
    }

    /**
     * -2 and -3 clear bits 1 and 2 in turn, so a mask of 3 goes to 2 and then 0, with both values
     * reset to 0.
     */
    private PageToResultProtoBuilder clearFields() {
        super.clear();
        this.result_ = 0;
        this.bitField0_ &= -2;
        this.pageId_ = 0;
        this.bitField0_ &= -3;
        return this;
    }

    /**
     * A freshly built snapshot never equals the default instance, so both fields and their bits
     * reach the new builder.
     */
    private PageToResultProtoBuilder copy() {
        return create().mergeFromProto(buildProto());
    }

    @Override
    public final MessageLite build() {
        // Throws UninitializedMessageException through the protobuf helper unless both result and
        // page id are marked present.
        UserDatasProto$PageToResultProto result = buildProto();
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
    public final PageToResultProtoBuilder clear() {
        return clearFields();
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        // Any other message type fails the cast with a ClassCastException.
        return mergeFromProto((UserDatasProto$PageToResultProto) other);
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
    public final PageToResultProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return UserDatasProto$PageToResultProto.getDefaultInstance();
    }

    public final GeneratedMessageLite getDefaultInstanceForType_2() {
        return UserDatasProto$PageToResultProto.getDefaultInstance();
    }

    @Override
    public final PageToResultProtoBuilder clone() {
        return copy();
    }

    /**
     * Both ints are copied regardless; only the set bits are kept. For example, a mask of 1 yields
     * a message with mask 1 and pageId_ holding the builder's current value.
     */
    private UserDatasProto$PageToResultProto buildProto() {
        int i;
        UserDatasProto$PageToResultProto pageToResultProto = new UserDatasProto$PageToResultProto(this, null);
        int from_bitField0_ = this.bitField0_;
        if ((from_bitField0_ & 1) == 1) {
            i = 0 | 1;
        } else {
            i = 0;
        }
        pageToResultProto.result_ = this.result_;
        if ((from_bitField0_ & 2) == 2) {
            i |= 2;
        }
        pageToResultProto.pageId_ = this.pageId_;
        pageToResultProto.bitField0_ = i;
        return pageToResultProto;
    }

    /**
     * Copies each field that other has set and ORs in its bit; unset fields in other leave this
     * builder's values alone, and the default instance returns early.
     */
    public final PageToResultProtoBuilder mergeFromProto(UserDatasProto$PageToResultProto other) {
        if (other == UserDatasProto$PageToResultProto.getDefaultInstance()) {
            return this;
        }
        if (other.hasResult()) {
            int result = other.getResult();
            this.bitField0_ |= 1;
            this.result_ = result;
        }
        if (other.hasPageId()) {
            int pageId = other.getPageId();
            this.bitField0_ |= 2;
            this.pageId_ = pageId;
        }
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Both bits are required: a mask of 3 passes, while 1 (result only) or 2 (page id only)
        // fails.
        if ((this.bitField0_ & 1) != 1 || (this.bitField0_ & 2) != 2) {
            return false;
        }
        return true;
    }

    // Merges whatever was parsed before a parse failure, then rethrows the failure.
    private PageToResultProtoBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        UserDatasProto$PageToResultProto parsedMessage;
        try {
            // Partial parsing does not enforce both fields; that is left to build.
            parsedMessage = UserDatasProto$PageToResultProto.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            UserDatasProto$PageToResultProto pageToResultProto = (UserDatasProto$PageToResultProto) e.getUnfinishedMessage();
            if (pageToResultProto != null) {
                mergeFromProto(pageToResultProto);
            }
            // Rethrows the original InvalidProtocolBufferException once any partial data has been
            // merged.
            throw sneakyThrow(e);
        }
        // A null parse result adds nothing.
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
