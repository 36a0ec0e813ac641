/*
 * Accumulates an int result_ and a long startTime_ for a StartClassResultProto, recording in
 * bitField0_ which of them have been set (0x1 for result_, 0x2 for startTime_). Values come in
 * through mergeFrom, from another message or from a CodedInputStream, and go out through
 * buildPartial; build adds an initialization check on top. clone rebuilds a copy by feeding
 * buildPartial into a fresh builder's mergeFrom. The builder counts as initialized once result_ is
 * set, whatever startTime_ holds.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$StartClassResultProto;

public final class StartClassResultBuilder extends
        GeneratedMessageLite.Builder<UserDatasProto$StartClassResultProto, StartClassResultBuilder> implements
        StartClassResultOrBuilder {
    private int result_;
    private long startTime_;

    private StartClassResultBuilder() {
    }

    public static StartClassResultBuilder create() {
        return new StartClassResultBuilder();
    }

    public StartClassResultBuilder clear() {
        super.clear();
        result_ = 0;
        // Each value reset is paired with clearing its presence bit, so a later buildPartial
        // reports the field as absent rather than as set to zero.
        bitField0_ = (bitField0_ & ~0x00000001);
        startTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    public StartClassResultBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public UserDatasProto$StartClassResultProto getDefaultInstanceForType() {
        return UserDatasProto$StartClassResultProto.getDefaultInstance();
    }

    public UserDatasProto$StartClassResultProto build() {
        UserDatasProto$StartClassResultProto result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public UserDatasProto$StartClassResultProto buildPartial() {
        UserDatasProto$StartClassResultProto result = new UserDatasProto$StartClassResultProto(this);
        // Both values are always copied; only the presence bits are filtered. For example, with
        // bitField0_ = 0x2 the message gets to_bitField0_ = 0x2 and result_ = 0, so result_ shows
        // as unset.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        result.result_ = result_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        result.startTime_ = startTime_;
        result.bitField0_ = to_bitField0_;
        return result;
    }

    public StartClassResultBuilder mergeFrom(UserDatasProto$StartClassResultProto other) {
        // The shared default instance has no fields set, so it is skipped by identity and the
        // builder is returned unchanged.
        if (other == UserDatasProto$StartClassResultProto.getDefaultInstance()) return this;
        if (other.hasResult()) {
            bitField0_ |= 0x00000001;
            result_ = other.getResult();
        }
        if (other.hasStartTime()) {
            bitField0_ |= 0x00000002;
            startTime_ = other.getStartTime();
        }
        return this;
    }

    public final boolean isInitialized() {
        // Only the result bit is required; a builder with bitField0_ = 0x2 is not initialized, and
        // one with 0x1 is.
        if ((bitField0_ & 0x00000001) != 0x00000001) {
            return false;
        }
        return true;
    }

    public StartClassResultBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        UserDatasProto$StartClassResultProto parsedMessage = null;
        try {
            parsedMessage = UserDatasProto$StartClassResultProto.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // Fields read before the parse error are still merged by the finally block, and then
            // the exception propagates to the caller.
            parsedMessage = (UserDatasProto$StartClassResultProto) e.getUnfinishedMessage();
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
