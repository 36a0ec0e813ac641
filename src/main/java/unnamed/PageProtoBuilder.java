/*
 * Collects a page's id, type, resource id and resource index, each with a presence bit in
 * bitField0_, and turns them into a PageProto message. Data enters through mergeFromProto or
 * through mergeFromStream, which parses a CodedInputStream and merges the result. buildProto
 * snapshots values and set bits into a new message. build additionally requires id and type to be
 * present, and copy seeds a fresh builder from the snapshot. The clear, clone and mergeFrom
 * variants delegate to these private or final methods.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$PageProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class PageProtoBuilder extends GeneratedMessageLite.Builder implements PageProtoOrBuilder {
    /**
     * Bits: 1 for id_, 2 for type_, 4 for resourceId_, 8 for resourceIndex_.
     */
    private int bitField0_;
    private int id_;
    /**
     * Typed Object and starts as the empty string, so the builder holds whatever form it receives
     * from a merged message without converting it.
     */
    private Object resourceId_ = "";
    private int resourceIndex_;
    private int type_;

    private PageProtoBuilder() {
    }

    public static PageProtoBuilder create() {
        return new PageProtoBuilder();
    }

    /**
     * -5 is ~4 and -9 is ~8, so each step clears one field's bit. A full mask of 15 goes 14, 12, 8
     * and then 0, and resourceId_ returns to the empty string.
     */
    private PageProtoBuilder clearFields() {
        super.clear();
        this.id_ = 0;
        this.bitField0_ &= -2;
        this.type_ = 0;
        this.bitField0_ &= -3;
        this.resourceId_ = "";
        this.bitField0_ &= -5;
        this.resourceIndex_ = 0;
        this.bitField0_ &= -9;
        return this;
    }

    /**
     * A fresh message from buildProto never matches the default instance, so all set fields carry
     * over into the new builder.
     */
    private PageProtoBuilder copy() {
        return create().mergeFromProto(buildProto());
    }

    @Override
    public final MessageLite build() {
        // Throws UninitializedMessageException through the protobuf helper when id or type is
        // missing. buildPartial skips the check.
        UserDatasProto$PageProto result = buildProto();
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
    public final PageProtoBuilder clear() {
        return clearFields();
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        // Any other message type fails the cast with a ClassCastException.
        return mergeFromProto((UserDatasProto$PageProto) other);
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
    public final PageProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return UserDatasProto$PageProto.getDefaultInstance();
    }

    public final GeneratedMessageLite getDefaultInstanceForType_2() {
        return UserDatasProto$PageProto.getDefaultInstance();
    }

    @Override
    public final PageProtoBuilder clone() {
        return copy();
    }

    /**
     * All four values are copied; only set bits survive. For example, a mask of 5 (id and
     * resourceId) gives a message with mask 5, while type_ and resourceIndex_ carry their current
     * values unmarked.
     */
    public final UserDatasProto$PageProto buildProto() {
        int i;
        UserDatasProto$PageProto pageProto = new UserDatasProto$PageProto(this, null);
        int from_bitField0_ = this.bitField0_;
        if ((from_bitField0_ & 1) == 1) {
            i = 0 | 1;
        } else {
            i = 0;
        }
        pageProto.id_ = this.id_;
        if ((from_bitField0_ & 2) == 2) {
            i |= 2;
        }
        pageProto.type_ = this.type_;
        if ((from_bitField0_ & 4) == 4) {
            i |= 4;
        }
        pageProto.resourceId_ = this.resourceId_;
        if ((from_bitField0_ & 8) == 8) {
            i |= 8;
        }
        pageProto.resourceIndex_ = this.resourceIndex_;
        pageProto.bitField0_ = i;
        return pageProto;
    }

    /**
     * Fields absent in other keep this builder's values. Identity with the default instance
     * returns early without touching anything.
     */
    public final PageProtoBuilder mergeFromProto(UserDatasProto$PageProto other) {
        if (other == UserDatasProto$PageProto.getDefaultInstance()) {
            return this;
        }
        if (other.hasId()) {
            int newId = other.getId();
            this.bitField0_ |= 1;
            this.id_ = newId;
        }
        if (other.hasType()) {
            int newType = other.getType();
            this.bitField0_ |= 2;
            this.type_ = newType;
        }
        if (other.hasResourceId()) {
            this.bitField0_ |= 4;
            this.resourceId_ = other.resourceId_;
        }
        if (other.hasResourceIndex()) {
            int newResourceIndex = other.getResourceIndex();
            this.bitField0_ |= 8;
            this.resourceIndex_ = newResourceIndex;
        }
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Only id and type are required: a mask of 3 or 15 passes, while 12 (only the resource
        // fields) fails.
        if ((this.bitField0_ & 1) != 1 || (this.bitField0_ & 2) != 2) {
            return false;
        }
        return true;
    }

    // Merges whatever was parsed before a parse failure, then rethrows the failure.
    private PageProtoBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        UserDatasProto$PageProto parsedMessage;
        try {
            // Partial parsing tolerates missing id or type, deferring that check to build.
            parsedMessage = UserDatasProto$PageProto.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            UserDatasProto$PageProto userDatasProto = (UserDatasProto$PageProto) e.getUnfinishedMessage();
            if (userDatasProto != null) {
                mergeFromProto(userDatasProto);
            }
            // Rethrows the original InvalidProtocolBufferException after the partial merge above.
            throw sneakyThrow(e);
        }
        // A null parse result merges nothing.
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
