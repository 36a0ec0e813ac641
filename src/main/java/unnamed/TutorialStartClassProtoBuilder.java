/*
 * Builds a start-class message with one long start time through the protobuf lite builder base,
 * its presence kept in bit 1 of bitField0_. The value comes in only through clear and the
 * mergeFrom methods, from another message or a parsed stream. buildPartial copies it into a new
 * message; this builder's own isInitialized always answers true.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$StartClassProto;

public final class TutorialStartClassProtoBuilder extends GeneratedMessageLite.Builder<UserDatasProto$StartClassProto, TutorialStartClassProtoBuilder> implements TutorialStartClassProtoOrBuilder {
    private int bitField0_;
    private long startTime_;

    public static TutorialStartClassProtoBuilder create() {
        return new TutorialStartClassProtoBuilder();
    }

    public TutorialStartClassProtoBuilder clear() {
        super.clear();
        this.startTime_ = 0;
        // -2 is ~1, so only the start-time presence bit is cleared.
        this.bitField0_ &= -2;
        return this;
    }

    public TutorialStartClassProtoBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public UserDatasProto$StartClassProto getDefaultInstanceForType() {
        return UserDatasProto$StartClassProto.getDefaultInstance();
    }

    public UserDatasProto$StartClassProto build() {
        UserDatasProto$StartClassProto result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        // Thrown when the built message's own check fails.
        throw newUninitializedMessageException(result);
    }

    public UserDatasProto$StartClassProto buildPartial() {
        UserDatasProto$StartClassProto result = new UserDatasProto$StartClassProto(this, null);
        int from_bitField0_ = this.bitField0_;
        int to_bitField0_ = 0;
        // The time is copied even when unset, as 0, but the bit only when it was set.
        if ((from_bitField0_ & 1) == 1) {
            to_bitField0_ = 0 | 1;
        }
        long j = this.startTime_;
        result.startTime_ = j;
        result.bitField0_ = to_bitField0_;
        return result;
    }

    public TutorialStartClassProtoBuilder mergeFrom(UserDatasProto$StartClassProto other) {
        // Skips the shared default instance; otherwise the time is taken only when the other
        // message has one.
        if (other == UserDatasProto$StartClassProto.getDefaultInstance()) {
            return this;
        }
        if (other.hasStartTime()) {
            this.bitField0_ |= 1;
            this.startTime_ = other.getStartTime();
        }
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    public TutorialStartClassProtoBuilder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
        UserDatasProto$StartClassProto parsedMessage = null;
        try {
            parsedMessage = UserDatasProto$StartClassProto.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (UserDatasProto$StartClassProto) e.getUnfinishedMessage();
            // Rethrown only after the finally block has merged the partial message.
            throw e;
        } finally {
            // Merge whatever was parsed, even if parsing stopped part way
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    private TutorialStartClassProtoBuilder() {
    }
}
