/*
 * Protobuf-lite builder for a close-device message with two int fields, a media device type and a
 * user id. Each field has a presence bit in bitField0: 0x1 for the device type and 0x2 for the
 * user id. Merges from a message or a parsed stream set both the value and its bit, and clear
 * resets both. buildProto copies the values and set bits into a new message. build throws unless
 * that message reports itself initialized.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$CloseDeviceProto;

public final class TutorialCloseDeviceBuilder
        extends GeneratedMessageLite.Builder<UserDatasProto$CloseDeviceProto, TutorialCloseDeviceBuilder>
        implements TutorialCloseDeviceOrBuilder {
    private int bitField0;
    private int mediaDeviceType;
    private int userId;

    public static TutorialCloseDeviceBuilder newBuilder() {
        return new TutorialCloseDeviceBuilder();
    }

    @Override
    public final UserDatasProto$CloseDeviceProto build() {
        UserDatasProto$CloseDeviceProto result = this.buildProto();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final UserDatasProto$CloseDeviceProto buildPartial() {
        return this.buildProto();
    }

    @Override
    public final UserDatasProto$CloseDeviceProto getDefaultInstanceForType() {
        return UserDatasProto$CloseDeviceProto.getDefaultInstance();
    }

    @Override
    public final TutorialCloseDeviceBuilder mergeFrom(UserDatasProto$CloseDeviceProto other) {
        return this.mergeCloseDevice(other);
    }

    private UserDatasProto$CloseDeviceProto buildProto() {
        UserDatasProto$CloseDeviceProto result = new UserDatasProto$CloseDeviceProto(this, null);
        int from_bitField0 = this.bitField0;
        int to_bitField0 = 0;
        // Values are copied even when unset, in which case they hold 0, but only the set bits
        // reach result.bitField0_.
        if ((from_bitField0 & 0x1) == 0x1) {
            to_bitField0 |= 1;
        }
        result.mediaDeviceType_ = this.mediaDeviceType;
        if ((from_bitField0 & 0x2) == 0x2) {
            to_bitField0 |= 2;
        }
        result.userId_ = this.userId;
        result.bitField0_ = to_bitField0;
        return result;
    }

    @Override
    public final boolean isInitialized() {
        // A new or cleared builder fails this check until a device type and a user id have both
        // been merged in.
        return ((this.bitField0 & 0x1) == 0x1) && ((this.bitField0 & 0x2) == 0x2);
    }

    private TutorialCloseDeviceBuilder() {
    }

    @Override
    public final TutorialCloseDeviceBuilder clear() {
        super.clear();
        this.mediaDeviceType = 0;
        // 0xFFFFFFFE clears only bit 0x1. The mask two lines below, 0xFFFFFFFD, clears only bit
        // 0x2.
        this.bitField0 = (this.bitField0 & 0xFFFFFFFE);
        this.userId = 0;
        this.bitField0 = (this.bitField0 & 0xFFFFFFFD);
        return this;
    }

    @Override
    public final TutorialCloseDeviceBuilder clone() {
        // Copies through a built message. The clone therefore takes only the fields that message
        // reports present, which matches the bits set here.
        return new TutorialCloseDeviceBuilder().mergeCloseDevice(this.buildProto());
    }

    public final TutorialCloseDeviceBuilder mergeCloseDevice(UserDatasProto$CloseDeviceProto other) {
        // Returns at once for the shared default instance, compared by identity. Otherwise a field
        // is taken only when the other message reports it present, so absent fields never
        // overwrite values already held.
        if (other == UserDatasProto$CloseDeviceProto.getDefaultInstance()) {
            return this;
        }
        if (other.hasMediaDeviceType()) {
            this.bitField0 |= 1;
            this.mediaDeviceType = other.getMediaDeviceType();
        }
        if (other.hasUserId()) {
            this.bitField0 |= 2;
            this.userId = other.getUserId();
        }
        return this;
    }

    @Override
    public final TutorialCloseDeviceBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        UserDatasProto$CloseDeviceProto parsedMessage = null;
        try {
            // On a parse error the finally block still merges the partly read message before the
            // exception propagates, so fields decoded before the failure end up in this builder.
            parsedMessage = UserDatasProto$CloseDeviceProto.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (UserDatasProto$CloseDeviceProto) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                this.mergeCloseDevice(parsedMessage);
            }
        }
        return this;
    }
}
