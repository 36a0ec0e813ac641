/*
 * Collects float x and y coordinates with presence bits and turns them into a PointProto message.
 * Coordinates arrive through mergeFromProto or by parsing a CodedInputStream in mergeFromStream.
 * buildProto snapshots values and set bits into a new message. build also rejects a message
 * lacking either coordinate, and copy rebuilds a new builder from that snapshot. The clear, clone
 * and mergeFrom variants forward to these methods.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$PointProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class PointProtoBuilder extends GeneratedMessageLite.Builder implements PointProtoOrBuilder {
    /**
     * Bit 1 marks x_ and bit 2 marks y_. Presence is separate from value, so a point at (0, 0)
     * still counts as set once both bits are on.
     */
    private int bitField0_;
    private float x_;
    private float y_;

    private PointProtoBuilder() {
    }

    public static PointProtoBuilder create() {
        return new PointProtoBuilder();
    }

    /**
     * Resets both coordinates to 0.0f and clears their bits with ~1 and ~2, taking a mask of 3 to
     * 0.
     */
    private PointProtoBuilder clearFields() {
        super.clear();
        this.x_ = 0.0f;
        this.bitField0_ &= -2;
        this.y_ = 0.0f;
        this.bitField0_ &= -3;
        return this;
    }

    /**
     * The snapshot is a new object, so mergeFromProto copies both coordinates and their bits into
     * the new builder.
     */
    private PointProtoBuilder copy() {
        return create().mergeFromProto(buildProto());
    }

    @Override
    public final MessageLite build() {
        // Throws UninitializedMessageException through the protobuf helper when the built message
        // reports it is not initialized.
        UserDatasProto$PointProto result = buildProto();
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
    public final PointProtoBuilder clear() {
        return clearFields();
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        // Passing any other message type fails the cast with a ClassCastException.
        return mergeFromProto((UserDatasProto$PointProto) other);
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
    public final PointProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return UserDatasProto$PointProto.getDefaultInstance();
    }

    public final GeneratedMessageLite getDefaultInstanceForType_2() {
        return UserDatasProto$PointProto.getDefaultInstance();
    }

    @Override
    public final PointProtoBuilder clone() {
        return copy();
    }

    /**
     * Both floats are copied as they are; only set bits carry over. For example, a mask of 1 gives
     * a message with mask 1 whose y_ holds the builder's current value, 0.0f if never set.
     */
    private UserDatasProto$PointProto buildProto() {
        int i;
        UserDatasProto$PointProto pointProto = new UserDatasProto$PointProto(this, null);
        int from_bitField0_ = this.bitField0_;
        if ((from_bitField0_ & 1) == 1) {
            i = 0 | 1;
        } else {
            i = 0;
        }
        pointProto.x_ = this.x_;
        if ((from_bitField0_ & 2) == 2) {
            i |= 2;
        }
        pointProto.y_ = this.y_;
        pointProto.bitField0_ = i;
        return pointProto;
    }

    /**
     * Takes each coordinate only when other marks it present. The default instance is detected by
     * identity and leaves the builder unchanged.
     */
    public final PointProtoBuilder mergeFromProto(UserDatasProto$PointProto other) {
        if (other == UserDatasProto$PointProto.getDefaultInstance()) {
            return this;
        }
        if (other.hasX()) {
            float x = other.getX();
            this.bitField0_ |= 1;
            this.x_ = x;
        }
        if (other.hasY()) {
            float y = other.getY();
            this.bitField0_ |= 2;
            this.y_ = y;
        }
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Needs both coordinates marked: a mask of 3 passes, while 1 or 2 fails.
        if ((this.bitField0_ & 1) != 1 || (this.bitField0_ & 2) != 2) {
            return false;
        }
        return true;
    }

    // Merges whatever was parsed before a parse failure, then rethrows the failure.
    private PointProtoBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        UserDatasProto$PointProto parsedMessage;
        try {
            // Partial parsing accepts a point missing a coordinate; build enforces completeness
            // later.
            parsedMessage = UserDatasProto$PointProto.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            UserDatasProto$PointProto pointProto = (UserDatasProto$PointProto) e.getUnfinishedMessage();
            if (pointProto != null) {
                mergeFromProto(pointProto);
            }
            // The original InvalidProtocolBufferException continues upward after the partial
            // merge.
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
