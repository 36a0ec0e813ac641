/*
 * Accumulates three int fields for a StartReceiveProto, mediaType_, userId_ and targetUserId_,
 * with presence bits 0x1, 0x2 and 0x4 in bitField0_. mergeFrom fills them from another message or
 * from a CodedInputStream, and buildPartial copies them into a new message with the same bits.
 * build runs buildPartial and throws if the message reports itself uninitialized. All three fields
 * are required for the builder to count as initialized. clear zeroes values and bits, and clone
 * copies the state through buildPartial and mergeFrom.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$StartReceiveProto;

public final class StartReceiveBuilder extends
        GeneratedMessageLite.Builder<UserDatasProto$StartReceiveProto, StartReceiveBuilder> implements
        StartReceiveOrBuilder {
    private int mediaType_;
    private int userId_;
    private int targetUserId_;

    private StartReceiveBuilder() {
    }

    public static StartReceiveBuilder create() {
        return new StartReceiveBuilder();
    }

    public StartReceiveBuilder clear() {
        super.clear();
        mediaType_ = 0;
        // Value and presence bit are reset together, so a zero value is reported as unset rather
        // than as an explicit zero.
        bitField0_ = (bitField0_ & ~0x00000001);
        userId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        targetUserId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }

    public StartReceiveBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public UserDatasProto$StartReceiveProto getDefaultInstanceForType() {
        return UserDatasProto$StartReceiveProto.getDefaultInstance();
    }

    public UserDatasProto$StartReceiveProto build() {
        UserDatasProto$StartReceiveProto result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public UserDatasProto$StartReceiveProto buildPartial() {
        UserDatasProto$StartReceiveProto result = new UserDatasProto$StartReceiveProto(this);
        // Values are copied unconditionally while only set bits pass into to_bitField0_. For
        // example, bitField0_ = 0x3 yields to_bitField0_ = 0x3 and targetUserId_ = 0 marked
        // absent.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        result.mediaType_ = mediaType_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        result.userId_ = userId_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
        }
        result.targetUserId_ = targetUserId_;
        result.bitField0_ = to_bitField0_;
        return result;
    }

    public StartReceiveBuilder mergeFrom(UserDatasProto$StartReceiveProto other) {
        // Nothing is set on the shared default instance, so merging it returns the builder
        // unchanged.
        if (other == UserDatasProto$StartReceiveProto.getDefaultInstance()) return this;
        // Only present source fields overwrite this builder; the others keep their values and
        // bits.
        if (other.hasMediaType()) {
            bitField0_ |= 0x00000001;
            mediaType_ = other.getMediaType();
        }
        if (other.hasUserId()) {
            bitField0_ |= 0x00000002;
            userId_ = other.getUserId();
        }
        if (other.hasTargetUserId()) {
            bitField0_ |= 0x00000004;
            targetUserId_ = other.getTargetUserId();
        }
        return this;
    }

    public final boolean isInitialized() {
        // Every field is required: the bits are tested in order 0x1, 0x2, 0x4, so bitField0_ = 0x3
        // fails only at the targetUserId_ check.
        if ((bitField0_ & 0x00000001) != 0x00000001) {
            return false;
        }
        if ((bitField0_ & 0x00000002) != 0x00000002) {
            return false;
        }
        if ((bitField0_ & 0x00000004) != 0x00000004) {
            return false;
        }
        return true;
    }

    public StartReceiveBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        UserDatasProto$StartReceiveProto parsedMessage = null;
        try {
            parsedMessage = UserDatasProto$StartReceiveProto.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // Any fields read before the failure are merged by the finally block, then the
            // exception is rethrown.
            parsedMessage = (UserDatasProto$StartReceiveProto) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    private int bitField0_;

}
