/*
 * Assembles a protobuf lite UserDatasProto$PointProto from two required float coordinates, x and
 * y. Each coordinate has a bit in bitField, which mergeFrom sets when the source message carries
 * that coordinate and clear resets. buildProto copies both values and their bits into a new
 * message. build adds the check that both are present, while buildPartial skips it. Stream parsing
 * merges even a partly read message before any error reaches the caller.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$PointProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class PointBuilder extends GeneratedMessageLite.Builder implements PointOrBuilder {

    /**
     * Bit 0x1 marks x present and bit 0x2 marks y present; a coordinate of 0 with its bit set
     * still counts as given.
     */
    private int bitField;
    
    private float x;
    
    private float y;

    private PointBuilder() {
        super();
        x = 0;
        y = 0;
    }

    public static PointBuilder create() {
        return new PointBuilder();
    }

    public final GeneratedMessageLite.Builder clear_2() {
        return clearFields();
    }

    @Override
    public final PointBuilder clear() {
        return clearFields();
    }

    /**
     * After the reset both bits are clear, so build fails until x and y are merged again.
     */
    private PointBuilder clearFields() {
        super.clear();
        x = 0;
        bitField &= ~0x1;
        y = 0;
        bitField &= ~0x2;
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
    public final PointBuilder clone() {
        return cloneBuilder();
    }

    /**
     * Goes through buildProto rather than build, so a point missing a coordinate can still be
     * cloned.
     */
    private PointBuilder cloneBuilder() {
        return create().mergeFrom(buildProto());
    }

    public final GeneratedMessageLite getDefaultInstanceForType_2() {
        return UserDatasProto$PointProto.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return UserDatasProto$PointProto.getDefaultInstance();
    }

    @Override
    public final MessageLite build() {
        UserDatasProto$PointProto result = buildProto();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
    }

    @Override
    public final MessageLite buildPartial() {
        return buildProto();
    }

    /**
     * Result bits mirror the builder's; e.g. with only x merged, bitField0_ is 0x1 and y_ is 0.0
     * with hasY false.
     */
    public final UserDatasProto$PointProto buildProto() {
        UserDatasProto$PointProto result = new UserDatasProto$PointProto(this, null);
        int to_bitField = 0;
        int from_bitField = bitField;
        if ((from_bitField & 0x1) == 0x1) {
            to_bitField |= 0x1;
        }
        result.x_ = x;
        if ((from_bitField & 0x2) == 0x2) {
            to_bitField |= 0x2;
        }
        result.y_ = y;
        result.bitField0_ = to_bitField;
        return result;
    }

    @Override
    public final boolean isInitialized() {
        // Both coordinates are required; if either bit is missing the point is incomplete.
        boolean hasX = (bitField & 0x1) == 0x1;
        boolean hasY = (bitField & 0x2) == 0x2;
        if (!hasX || !hasY) 
            return false;
        return true;
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
        return mergeFrom((UserDatasProto$PointProto) message);
    }

    public final PointBuilder mergeFrom(UserDatasProto$PointProto other) {
        // Returns early, by identity, for the shared default instance.
        if (other == UserDatasProto$PointProto.getDefaultInstance()) 
            return this;
        // Each coordinate is overwritten only when the other message has it, so merging a message
        // with just y keeps the current x.
        if (other.hasX()) {
            bitField |= 0x1;
            x = other.getX();
        }
        if (other.hasY()) {
            bitField |= 0x2;
            y = other.getY();
        }
        return this;
    }

    public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final PointBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    private PointBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        UserDatasProto$PointProto parsedMessage = null;
        try {
            // The parser leaves required-field checks to build.
            parsedMessage = UserDatasProto$PointProto.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (Throwable e) {
            // The partial point read before the error is kept for the finally block to merge.
            if (e instanceof InvalidProtocolBufferException) {
                parsedMessage = (UserDatasProto$PointProto) ((InvalidProtocolBufferException) e).getUnfinishedMessage();
            }
            throw PointBuilder.<RuntimeException>sneakyThrow(e);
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
