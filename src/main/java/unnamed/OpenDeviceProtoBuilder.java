/*
 * Collects a media device type and a user id, each tracked by a presence bit in bitField0_, and
 * turns them into an OpenDeviceProto message. Values come in through mergeFromProto or by parsing
 * a CodedInputStream in mergeFromStream. buildProto snapshots the values and set bits into a new
 * message. build also rejects a message whose isInitialized check fails, and copy seeds a fresh
 * builder from that snapshot. The clear, clone and mergeFrom variants delegate to these private
 * methods, so behaviour changes belong there.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$OpenDeviceProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class OpenDeviceProtoBuilder extends GeneratedMessageLite.Builder implements OpenDeviceProtoOrBuilder {
    /**
     * Presence mask: bit 1 marks mediaDeviceType_ as set and bit 2 marks userId_. The int values
     * themselves stay 0 until set.
     */
    private int bitField0_;
    private int mediaDeviceType_;
    private int userId_;

    private OpenDeviceProtoBuilder() {
    }

    public static OpenDeviceProtoBuilder create() {
        return new OpenDeviceProtoBuilder();
    }

    /**
     * Resets both values to 0 and drops their bits. -2 is ~1 and -3 is ~2, so a full mask of 3
     * becomes 2 and then 0.
     */
    private OpenDeviceProtoBuilder clearFields() {
        super.clear();
        this.mediaDeviceType_ = 0;
        this.bitField0_ &= -2;
        this.userId_ = 0;
        this.bitField0_ &= -3;
        return this;
    }

    /**
     * buildProto always creates a new object, so the default-instance shortcut in mergeFromProto
     * never skips it. The new builder gets both ints and the same set bits.
     */
    private OpenDeviceProtoBuilder copy() {
        return create().mergeFromProto(buildProto());
    }

    @Override
    public final MessageLite build() {
        // Throws the protobuf UninitializedMessageException when the built message reports it is
        // not initialized. buildPartial returns the same snapshot without that check.
        UserDatasProto$OpenDeviceProto result = buildProto();
        if (result.isInitialized()) {
            return result;
        }
        throw newUninitializedMessageException(result);
    }

    @Override
    public final MessageLite buildPartial() {
        return buildProto();
    }

    /**
     * Copies both values unconditionally but carries over only the presence bits that are set. For
     * example, a mask of 2 (only userId_ set) yields a message with mask 2 whose mediaDeviceType_
     * still holds the builder's current value.
     */
    private UserDatasProto$OpenDeviceProto buildProto() {
        int i;
        UserDatasProto$OpenDeviceProto result = new UserDatasProto$OpenDeviceProto(this, null);
        int from_bitField0_ = this.bitField0_;
        if ((from_bitField0_ & 1) == 1) {
            i = 0 | 1;
        } else {
            i = 0;
        }
        result.mediaDeviceType_ = this.mediaDeviceType_;
        if ((from_bitField0_ & 2) == 2) {
            i |= 2;
        }
        result.userId_ = this.userId_;
        result.bitField0_ = i;
        return result;
    }

    /**
     * Overwrites only fields that other has set, ORing in their bits. The shared default instance
     * is detected by identity and returns early, leaving this builder unchanged.
     */
    public final OpenDeviceProtoBuilder mergeFromProto(UserDatasProto$OpenDeviceProto other) {
        if (other == UserDatasProto$OpenDeviceProto.getDefaultInstance()) {
            return this;
        }
        if (other.hasMediaDeviceType()) {
            int mediaDeviceType = other.getMediaDeviceType();
            this.bitField0_ |= 1;
            this.mediaDeviceType_ = mediaDeviceType;
        }
        if (other.hasUserId()) {
            int userId = other.getUserId();
            this.bitField0_ |= 2;
            this.userId_ = userId;
        }
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Both presence bits are required: a mask of 3 passes, while 0, 1 or 2 fails.
        if ((this.bitField0_ & 1) != 1 || (this.bitField0_ & 2) != 2) {
            return false;
        }
        return true;
    }

    // Merges whatever was parsed before a parse failure, then rethrows the failure.
    private OpenDeviceProtoBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        UserDatasProto$OpenDeviceProto parsedMessage;
        try {
            // parsePartialFrom skips the required-field check, so a message lacking one field
            // still merges here and only build would reject it later.
            parsedMessage = UserDatasProto$OpenDeviceProto.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            UserDatasProto$OpenDeviceProto openDeviceProto = (UserDatasProto$OpenDeviceProto) e.getUnfinishedMessage();
            if (openDeviceProto != null) {
                mergeFromProto(openDeviceProto);
            }
            // sneakyThrow is declared to return RuntimeException only so it can sit in a throw
            // statement. The call itself rethrows the original InvalidProtocolBufferException
            // unchanged.
            throw sneakyThrow(e);
        }
        // A null result merges nothing, and the builder comes back as it was.
        if (parsedMessage != null) {
            mergeFromProto(parsedMessage);
        }
        return this;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T erases to Throwable, so the cast never fails and the method never returns normally.
        throw (T) thrown;
    }

    public final GeneratedMessageLite.Builder clear_2() {
        return clearFields();
    }

    @Override
    public final OpenDeviceProtoBuilder clear() {
        return clearFields();
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        // Any other message type fails the cast with a ClassCastException.
        return mergeFromProto((UserDatasProto$OpenDeviceProto) other);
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
    public final OpenDeviceProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        // This is the same shared empty instance that mergeFromProto treats as a no-op.
        return UserDatasProto$OpenDeviceProto.getDefaultInstance();
    }

    public final GeneratedMessageLite getDefaultInstanceForType_2() {
        return UserDatasProto$OpenDeviceProto.getDefaultInstance();
    }

    @Override
    public final OpenDeviceProtoBuilder clone() {
        return copy();
    }
}
