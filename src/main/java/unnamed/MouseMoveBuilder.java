/*
 * Builds a mouse-move protobuf message from a user id and a point sub-message. Bits 1 and 2 of
 * bitField0_ record which of the two has been set. mergeProto overwrites the id but combines
 * points through the point builder when a real point is already held. buildProto copies the values
 * and presence bits into a new message. build rejects a result that reports itself uninitialized,
 * while buildPartial does not. Stream input goes through the message parser and is then merged
 * like any other message.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$MouseMoveProto;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$PointProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class MouseMoveBuilder extends GeneratedMessageLite.Builder implements MouseMoveOrBuilder {
    public static MouseMoveBuilder create() {
        return new MouseMoveBuilder();
    }

    private int bitField0_;
    private int userId_;
    /**
     * Starts as the point default instance, and bit 2 together with this value decides whether a
     * merge combines or replaces.
     */
    private UserDatasProto$PointProto point_ = UserDatasProto$PointProto.getDefaultInstance();

    private MouseMoveBuilder() {
    }

    private MouseMoveBuilder clearFields() {
        super.clear();
        this.userId_ = 0;
        this.bitField0_ &= -2;
        // Restores the shared default, so the next merged point replaces this value instead of
        // being combined with it.
        this.point_ = UserDatasProto$PointProto.getDefaultInstance();
        this.bitField0_ &= -3;
        return this;
    }

    public final GeneratedMessageLite.Builder clear_2() {
        return clearFields();
    }

    @Override
    public final MouseMoveBuilder clear() {
        return clearFields();
    }

    private MouseMoveBuilder copyBuilder() {
        // Rebuilds a message from the current state and merges it into a fresh builder, which
        // takes the same id, point and presence bits.
        return new MouseMoveBuilder().mergeProto(buildProto());
    }

    public final AbstractMessageLite.Builder clone_3() {
        return copyBuilder();
    }

    public final GeneratedMessageLite.Builder clone_4() {
        return copyBuilder();
    }

    public final MessageLite.Builder clone_2() {
        return copyBuilder();
    }

    @Override
    public final MouseMoveBuilder clone() {
        return copyBuilder();
    }

    @Override
    public final MessageLite build() {
        UserDatasProto$MouseMoveProto result = buildProto();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    private UserDatasProto$MouseMoveProto buildProto() {
        UserDatasProto$MouseMoveProto result = new UserDatasProto$MouseMoveProto(this, null);
        int from_bitField0_ = this.bitField0_;
        // The presence bits are rebuilt rather than copied wholesale, so only bits 1 and 2 are
        // passed on.
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 1) == 1) {
            to_bitField0_ |= 1;
        }

        result.userId_ =   this.userId_;
        if ((from_bitField0_ & 2) == 2) {
            to_bitField0_ |= 2;
        }

        // An unset point arrives as the default instance, with bit 2 clear in the result.
        result.point_ =   this.point_;
        result.bitField0_ = to_bitField0_;
        return result;
    }

    @Override
    public final MessageLite buildPartial() {
        return buildProto();
    }

    public final MouseMoveBuilder mergeProto(UserDatasProto$MouseMoveProto other) {
        if (other != UserDatasProto$MouseMoveProto.getDefaultInstance()) {
            if (other.hasUserId()) {
                this.userId_ = other.getUserId();
                this.bitField0_ |= 1;
            }

            if (other.hasPoint()) {
                UserDatasProto$PointProto point = other.getPoint();
                // Combining happens only when a non-default point is already held. In that case
                // the incoming point goes through the point builder's mergeFrom over the current
                // one. An empty builder just stores the incoming point.
                if((this.bitField0_ & 2) == 2 && this.point_ != UserDatasProto$PointProto.getDefaultInstance()) {
                    this.point_ = UserDatasProto$PointProto.newBuilder(this.point_).mergeFrom(point).buildProto();
                } else {
                    this.point_ = point;
                }

                // Bit 2 is set in both branches, so any merged point counts as present.
                this.bitField0_ |= 2;
            }
        }

        return this;
    }

    @Override
    public final boolean isInitialized() {
        // This is false unless userId is set, false unless point is set, and otherwise it is the
        // point's own isInitialized.
        return !((this.bitField0_ & 1) == 1)?false:(!((this.bitField0_ & 2) == 2)?false:this.point_.isInitialized());
    }

    private MouseMoveBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        try {
            UserDatasProto$MouseMoveProto unfinished = null;
            UserDatasProto$MouseMoveProto o;
            try {
                try {
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    // A complete message is parsed first, so a successful read reaches mergeProto
                    // in a single step.
                    o = UserDatasProto$MouseMoveProto.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException ipbe) {
                    // Whatever the parser assembled is kept, so the failure path can still merge
                    // it.
                    unfinished = (UserDatasProto$MouseMoveProto) ipbe.getUnfinishedMessage();
                    throw ipbe;
                }
            } catch (Throwable t) {
                // keep whatever was parsed before the failure
                if (unfinished != null) {
                    mergeProto(unfinished);
                }
                throw t;
            }
            if (o != null) {
                mergeProto(o);
            }
            return this;
        } catch (Throwable undeclared) {
            // Lets checked exceptions such as IOException leave undeclared and unwrapped.
            throw sneakyThrow(undeclared);
        }
    }

    public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return this.mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final MouseMoveBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return this.mergeFromStream(input, extensionRegistry);
    }

    public final GeneratedMessageLite getDefaultInstanceForType_2() {
        return UserDatasProto$MouseMoveProto.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return UserDatasProto$MouseMoveProto.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        // Throws ClassCastException if the message is not a mouse-move message.
        return this.mergeProto((UserDatasProto$MouseMoveProto)other);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
