/*
 * Protobuf-lite builder for a user entry with an int user id and a nickname held as an Object that
 * starts as "". Presence bits in bitField0 track which fields are set: 0x1 for the user id, 0x2
 * for the nickname. mergeUserEntry and stream parsing set values with their bits, clear resets
 * both, and buildProto copies values and set bits into a new message. build throws unless the
 * result reports itself initialized, and this builder's isInitialized needs both bits.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$UserEntryProto;

public final class UserEntryBuilder extends GeneratedMessageLite.Builder<UserDatasProto$UserEntryProto, UserEntryBuilder> implements UserEntryOrBuilder {
    private int bitField0;
    private int userId;
    /**
     * Typed Object because it receives the message's raw nickname_ field unchanged, whatever form
     * that field holds.
     */
    private Object nickname = "";

    public static UserEntryBuilder newBuilder() {
        return new UserEntryBuilder();
    }

    @Override
    public final UserDatasProto$UserEntryProto build() {
        UserDatasProto$UserEntryProto result = this.buildProto();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final UserDatasProto$UserEntryProto buildPartial() {
        return this.buildProto();
    }

    @Override
    public final UserDatasProto$UserEntryProto getDefaultInstanceForType() {
        return UserDatasProto$UserEntryProto.getDefaultInstance();
    }

    @Override
    public final UserEntryBuilder mergeFrom(UserDatasProto$UserEntryProto other) {
        return this.mergeUserEntry(other);
    }

    public final UserDatasProto$UserEntryProto buildProto() {
        UserDatasProto$UserEntryProto result = new UserDatasProto$UserEntryProto(this, null);
        int from_bitField0 = this.bitField0;
        int to_bitField0 = 0;
        // Both values are copied even when unset, but only set bits reach result.bitField0_. For
        // example, after merging only a user id the result gets bits 0x1 and a nickname of "".
        if ((from_bitField0 & 0x1) == 0x1) {
            to_bitField0 |= 1;
        }
        result.userId_ = this.userId;
        if ((from_bitField0 & 0x2) == 0x2) {
            to_bitField0 |= 2;
        }
        result.nickname_ = this.nickname;
        result.bitField0_ = to_bitField0;
        return result;
    }

    @Override
    public final boolean isInitialized() {
        return ((this.bitField0 & 0x1) == 0x1) && ((this.bitField0 & 0x2) == 0x2);
    }

    private UserEntryBuilder() {
    }

    @Override
    public final UserEntryBuilder clear() {
        super.clear();
        this.userId = 0;
        this.bitField0 = (this.bitField0 & 0xFFFFFFFE);
        this.nickname = "";
        // The two masks clear bits 0x1 and 0x2 in turn and leave all other bits alone.
        this.bitField0 = (this.bitField0 & 0xFFFFFFFD);
        return this;
    }

    @Override
    public final UserEntryBuilder clone() {
        // Copies through a built message, so the clone takes only the fields that message reports
        // present.
        return new UserEntryBuilder().mergeUserEntry(this.buildProto());
    }

    public final UserEntryBuilder mergeUserEntry(UserDatasProto$UserEntryProto other) {
        // The default instance, compared by identity, is skipped outright. Absent fields in the
        // other message never overwrite values already held.
        if (other == UserDatasProto$UserEntryProto.getDefaultInstance()) {
            return this;
        }
        if (other.hasUserId()) {
            this.bitField0 |= 1;
            this.userId = other.getUserId();
        }
        if (other.hasNickname()) {
            this.bitField0 |= 2;
            this.nickname = other.nickname_;
        }
        return this;
    }

    @Override
    public final UserEntryBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        UserDatasProto$UserEntryProto parsedMessage = null;
        try {
            // The finally block merges a partly parsed message even when parsing throws, so fields
            // decoded before the error are kept.
            parsedMessage = UserDatasProto$UserEntryProto.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (UserDatasProto$UserEntryProto) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                this.mergeUserEntry(parsedMessage);
            }
        }
        return this;
    }
}
