/*
 * Collects three int fields for a start-receive message and produces an immutable message from
 * them: media type, user id and target user id, all required. bitField0_ marks presence with bit
 * values 1, 2 and 4 in that order. clear resets those bits, mergeFrom sets them, buildPartial
 * copies them, and isInitialized requires all three. A typical use is create, then merge from a
 * message or stream, then build, which fails unless every field has been set.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$StartReceiveProto;

public final class StartReceiveProtoBuilder extends GeneratedMessageLite.Builder<UserDatasProto$StartReceiveProto, StartReceiveProtoBuilder> implements StartReceiveProtoOrBuilder {
    /**
     * Presence bits: 1 for mediaType_, 2 for userId_ and 4 for targetUserId_. Values are 0 when
     * unset, so only these bits tell a set 0 from an unset one.
     */
    private int bitField0_;
    private int mediaType_;
    private int targetUserId_;
    private int userId_;

    public static StartReceiveProtoBuilder create() {
        return new StartReceiveProtoBuilder();
    }

    public StartReceiveProtoBuilder clear() {
        super.clear();
        this.mediaType_ = 0;
        // Masks -2, -3 and -5 are the complements of 1, 2 and 4, so each line clears exactly one
        // presence bit and leaves the others.
        this.bitField0_ &= -2;
        this.userId_ = 0;
        this.bitField0_ &= -3;
        this.targetUserId_ = 0;
        this.bitField0_ &= -5;
        return this;
    }

    public StartReceiveProtoBuilder clone() {
        // Copies through a partial message, so even an incomplete builder can be cloned without
        // throwing.
        return create().mergeFrom(buildPartial());
    }

    public UserDatasProto$StartReceiveProto getDefaultInstanceForType() {
        return UserDatasProto$StartReceiveProto.getDefaultInstance();
    }

    public UserDatasProto$StartReceiveProto build() {
        UserDatasProto$StartReceiveProto result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw newUninitializedMessageException(result);
    }

    public UserDatasProto$StartReceiveProto buildPartial() {
        UserDatasProto$StartReceiveProto result = new UserDatasProto$StartReceiveProto(this, null);
        int from_bitField0_ = this.bitField0_;
        int to_bitField0_ = 0;
        // Each value is copied regardless of its bit; only the bits decide presence. For example,
        // bits 5 (1 and 4) give a message with media type and target user id marked set, while
        // user id is absent with userId_ 0.
        if ((from_bitField0_ & 1) == 1) {
            to_bitField0_ = 0 | 1;
        }
        int mediaType_2 = this.mediaType_;
        result.mediaType_ = mediaType_2;
        if ((from_bitField0_ & 2) == 2) {
            to_bitField0_ |= 2;
        }
        int userId_2 = this.userId_;
        result.userId_ = userId_2;
        if ((from_bitField0_ & 4) == 4) {
            to_bitField0_ |= 4;
        }
        int targetUserId_2 = this.targetUserId_;
        result.targetUserId_ = targetUserId_2;
        result.bitField0_ = to_bitField0_;
        return result;
    }

    public StartReceiveProtoBuilder mergeFrom(UserDatasProto$StartReceiveProto other) {
        // The shared default instance has no fields set, so merging it is skipped.
        if (other == UserDatasProto$StartReceiveProto.getDefaultInstance()) {
            return this;
        }
        // Fields merge one by one: a field present in other overwrites this builder's value and
        // sets its bit, and an absent one is left as it was.
        if (other.hasMediaType()) {
            this.bitField0_ |= 1;
            this.mediaType_ = other.getMediaType();
        }
        if (other.hasUserId()) {
            this.bitField0_ |= 2;
            this.userId_ = other.getUserId();
        }
        if (other.hasTargetUserId()) {
            this.bitField0_ |= 4;
            this.targetUserId_ = other.getTargetUserId();
        }
        return this;
    }

    public final boolean isInitialized() {
        // mediaType, userId and targetUserId are required
        if ((this.bitField0_ & 1) == 1 && (this.bitField0_ & 2) == 2 && (this.bitField0_ & 4) == 4) {
            return true;
        }
        return false;
    }

    public StartReceiveProtoBuilder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
        UserDatasProto$StartReceiveProto parsedMessage = null;
        try {
            // Partial parse, so incomplete input is still merged; required fields are checked only
            // by build.
            parsedMessage = UserDatasProto$StartReceiveProto.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (UserDatasProto$StartReceiveProto) e.getUnfinishedMessage();
            // Rethrown after the finally block merges the fields read before the error; other
            // IOExceptions merge nothing because parsedMessage stays null.
            throw e;
        } finally {
            // Merge whatever was parsed, even if parsing stopped part way
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Private; instances come from create().
     */
    private StartReceiveProtoBuilder() {
    }
}
