/*
 * Accumulates two int fields for a StartSendProto, mediaType_ and userId_, with presence bits 0x1
 * and 0x2 in bitField0_. mergeFrom sets them from another message or from a CodedInputStream, and
 * buildPartial copies them with their bits into a new message. build adds a check that throws if
 * the message reports itself uninitialized. Both fields must be set for the builder to count as
 * initialized. clone copies the current state through buildPartial and mergeFrom.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$StartSendProto;

public final class StartSendBuilder extends
        GeneratedMessageLite.Builder<UserDatasProto$StartSendProto, StartSendBuilder> implements
        StartSendOrBuilder {
    private int mediaType_;
    private int userId_;

    private StartSendBuilder() {
    }

    public static StartSendBuilder create() {
        return new StartSendBuilder();
    }

    public StartSendBuilder clear() {
        super.clear();
        mediaType_ = 0;
        // Clearing the bit together with the value makes the field absent, not merely zero, in the
        // next built message.
        bitField0_ = (bitField0_ & ~0x00000001);
        userId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    public StartSendBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public UserDatasProto$StartSendProto getDefaultInstanceForType() {
        return UserDatasProto$StartSendProto.getDefaultInstance();
    }

    public UserDatasProto$StartSendProto build() {
        UserDatasProto$StartSendProto result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public UserDatasProto$StartSendProto buildPartial() {
        UserDatasProto$StartSendProto result = new UserDatasProto$StartSendProto(this);
        // Both values are always copied, but only set bits reach to_bitField0_. For example,
        // bitField0_ = 0x2 gives to_bitField0_ = 0x2 and mediaType_ = 0 marked absent.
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
        result.bitField0_ = to_bitField0_;
        return result;
    }

    public StartSendBuilder mergeFrom(UserDatasProto$StartSendProto other) {
        // The default instance carries no set fields, so it is skipped by identity.
        if (other == UserDatasProto$StartSendProto.getDefaultInstance()) return this;
        if (other.hasMediaType()) {
            bitField0_ |= 0x00000001;
            mediaType_ = other.getMediaType();
        }
        if (other.hasUserId()) {
            bitField0_ |= 0x00000002;
            userId_ = other.getUserId();
        }
        return this;
    }

    public final boolean isInitialized() {
        // Both bits are required; a builder with only userId_ set (bitField0_ = 0x2) fails the
        // first check.
        if ((bitField0_ & 0x00000001) != 0x00000001) {
            return false;
        }
        if ((bitField0_ & 0x00000002) != 0x00000002) {
            return false;
        }
        return true;
    }

    public StartSendBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        UserDatasProto$StartSendProto parsedMessage = null;
        try {
            parsedMessage = UserDatasProto$StartSendProto.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The partly parsed message is merged by the finally block before the exception
            // propagates.
            parsedMessage = (UserDatasProto$StartSendProto) e.getUnfinishedMessage();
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
