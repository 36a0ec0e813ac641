/*
 * Accumulates the fields of a start-class result message and turns them into an immutable message.
 * There are two fields: an int result, which must be set, and an optional long start time.
 * bitField0_ records which fields are set, with bit value 1 for result and 2 for start time.
 * clear, mergeFrom, buildPartial and isInitialized read or write these bits. buildPartial copies
 * values and bits into a new message, build adds the completeness check, and clone runs
 * buildPartial and then mergeFrom on a fresh builder.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$StartClassResultProto;

public final class StartClassResultProtoBuilder extends GeneratedMessageLite.Builder<UserDatasProto$StartClassResultProto, StartClassResultProtoBuilder> implements StartClassResultProtoOrBuilder {
    /**
     * Presence bits: 1 means result_ was set and 2 means startTime_ was set. An unset field still
     * holds 0, so only these bits tell a set 0 from an unset one.
     */
    private int bitField0_;
    private int result_;
    private long startTime_;

    public static StartClassResultProtoBuilder create() {
        return new StartClassResultProtoBuilder();
    }

    public StartClassResultProtoBuilder clear() {
        super.clear();
        this.result_ = 0;
        // -2 is all ones except bit value 1, so this clears only the result bit; -3 below likewise
        // clears only bit value 2.
        this.bitField0_ &= -2;
        this.startTime_ = 0;
        this.bitField0_ &= -3;
        return this;
    }

    public StartClassResultProtoBuilder clone() {
        // Builds a message from the current state and merges it into a fresh builder, so an
        // incomplete builder can still be cloned without throwing.
        return create().mergeFrom(buildPartial());
    }

    public UserDatasProto$StartClassResultProto getDefaultInstanceForType() {
        return UserDatasProto$StartClassResultProto.getDefaultInstance();
    }

    public UserDatasProto$StartClassResultProto build() {
        UserDatasProto$StartClassResultProto result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        // Reached when the built message's own check fails; the library exception is created from
        // that message.
        throw newUninitializedMessageException(result);
    }

    public UserDatasProto$StartClassResultProto buildPartial() {
        UserDatasProto$StartClassResultProto result = new UserDatasProto$StartClassResultProto(this, null);
        int from_bitField0_ = this.bitField0_;
        int to_bitField0_ = 0;
        // Values are copied unconditionally, but only the bits set here are carried over. For
        // example, a builder with only startTime set (bits 2) yields a message with bits 2 and
        // result_ 0.
        if ((from_bitField0_ & 1) == 1) {
            to_bitField0_ = 0 | 1;
        }
        int result_2 = this.result_;
        result.result_ = result_2;
        if ((from_bitField0_ & 2) == 2) {
            to_bitField0_ |= 2;
        }
        long j = this.startTime_;
        result.startTime_ = j;
        result.bitField0_ = to_bitField0_;
        return result;
    }

    public StartClassResultProtoBuilder mergeFrom(UserDatasProto$StartClassResultProto other) {
        // Identity check against the shared default instance returns at once, since the default
        // has no field set.
        if (other == UserDatasProto$StartClassResultProto.getDefaultInstance()) {
            return this;
        }
        // Only present fields overwrite; a field absent in other leaves this builder's value and
        // bit untouched.
        if (other.hasResult()) {
            this.bitField0_ |= 1;
            this.result_ = other.getResult();
        }
        if (other.hasStartTime()) {
            this.bitField0_ |= 2;
            this.startTime_ = other.getStartTime();
        }
        return this;
    }

    public final boolean isInitialized() {
        // result is required
        if ((this.bitField0_ & 1) == 1) {
            return true;
        }
        return false;
    }

    public StartClassResultProtoBuilder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
        UserDatasProto$StartClassResultProto parsedMessage = null;
        try {
            // parsePartialFrom skips the required-field check, so a message lacking result is
            // still merged; build enforces the check later.
            parsedMessage = UserDatasProto$StartClassResultProto.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The unfinished message is merged by the finally block before the exception
            // propagates. Other IOExceptions leave parsedMessage null, so nothing is merged.
            parsedMessage = (UserDatasProto$StartClassResultProto) e.getUnfinishedMessage();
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
     * Private, so instances come only from create().
     */
    private StartClassResultProtoBuilder() {
    }
}
