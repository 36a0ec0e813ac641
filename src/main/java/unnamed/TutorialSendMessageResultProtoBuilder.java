/*
 * Builds a send-message result with three int fields (request id, result, message id) through the
 * protobuf lite builder base. The fields are private and get values only from clear and the two
 * mergeFrom methods, one taking another message and one parsing a stream. buildPartial copies the
 * builder into a new message; build also needs request id and result to be present.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$SendMessageResultProto;

public final class TutorialSendMessageResultProtoBuilder extends GeneratedMessageLite.Builder<UserDatasProto$SendMessageResultProto, TutorialSendMessageResultProtoBuilder> implements TutorialSendMessageResultProtoOrBuilder {
    /**
     * Presence bits: 1 for request id, 2 for result, 4 for message id.
     */
    private int bitField0_;
    private int messageId_;
    private int requestId_;
    private int result_;

    public static TutorialSendMessageResultProtoBuilder create() {
        return new TutorialSendMessageResultProtoBuilder();
    }

    public TutorialSendMessageResultProtoBuilder clear() {
        super.clear();
        this.requestId_ = 0;
        // -2 is ~1, so this clears only the request-id bit; the -3 and -5 below clear bits 2 and 4
        // the same way.
        this.bitField0_ &= -2;
        this.result_ = 0;
        this.bitField0_ &= -3;
        this.messageId_ = 0;
        this.bitField0_ &= -5;
        return this;
    }

    public TutorialSendMessageResultProtoBuilder clone() {
        // Goes through the unchecked buildPartial, so a builder still missing required fields can
        // be cloned.
        return create().mergeFrom(buildPartial());
    }

    public UserDatasProto$SendMessageResultProto getDefaultInstanceForType() {
        return UserDatasProto$SendMessageResultProto.getDefaultInstance();
    }

    public UserDatasProto$SendMessageResultProto build() {
        UserDatasProto$SendMessageResultProto result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        // Reached when request id or result is absent, e.g. after merging a stream that held only
        // a message id.
        throw newUninitializedMessageException(result);
    }

    public UserDatasProto$SendMessageResultProto buildPartial() {
        UserDatasProto$SendMessageResultProto result = new UserDatasProto$SendMessageResultProto(this, null);
        int from_bitField0_ = this.bitField0_;
        int to_bitField0_ = 0;
        // Each value is copied whether set or not, but its bit goes over only when set, so an
        // unset field arrives as 0 without presence.
        if ((from_bitField0_ & 1) == 1) {
            to_bitField0_ = 0 | 1;
        }
        int requestId_2 = this.requestId_;
        result.requestId_ = requestId_2;
        if ((from_bitField0_ & 2) == 2) {
            to_bitField0_ |= 2;
        }
        int result_2 = this.result_;
        result.result_ = result_2;
        if ((from_bitField0_ & 4) == 4) {
            to_bitField0_ |= 4;
        }
        int messageId_2 = this.messageId_;
        result.messageId_ = messageId_2;
        result.bitField0_ = to_bitField0_;
        return result;
    }

    public TutorialSendMessageResultProtoBuilder mergeFrom(UserDatasProto$SendMessageResultProto other) {
        // The shared default instance carries nothing to merge, so this identity check returns
        // early.
        if (other == UserDatasProto$SendMessageResultProto.getDefaultInstance()) {
            return this;
        }
        // Only present fields overwrite; absent ones leave this builder's value and bit unchanged.
        if (other.hasRequestId()) {
            this.bitField0_ |= 1;
            this.requestId_ = other.getRequestId();
        }
        if (other.hasResult()) {
            this.bitField0_ |= 2;
            this.result_ = other.getResult();
        }
        if (other.hasMessageId()) {
            this.bitField0_ |= 4;
            this.messageId_ = other.getMessageId();
        }
        return this;
    }

    public final boolean isInitialized() {
        // requestId and result are required
        if ((this.bitField0_ & 1) == 1 && (this.bitField0_ & 2) == 2) {
            return true;
        }
        return false;
    }

    public TutorialSendMessageResultProtoBuilder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
        UserDatasProto$SendMessageResultProto parsedMessage = null;
        try {
            parsedMessage = UserDatasProto$SendMessageResultProto.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (UserDatasProto$SendMessageResultProto) e.getUnfinishedMessage();
            // The finally block still merges the unfinished message before this exception leaves
            // the method.
            throw e;
        } finally {
            // Merge whatever was parsed, even if parsing stopped part way
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    private TutorialSendMessageResultProtoBuilder() {
    }
}
