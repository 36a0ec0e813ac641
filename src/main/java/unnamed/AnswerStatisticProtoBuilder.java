/*
 * Collects an answer value and a user count into a lite protobuf message for answer statistics.
 * Merging from a message or from a parsed stream stores values and records each field's presence
 * in bitField0_. buildMessage hands values and presence bits to a new message, and build also
 * throws when that message is not initialized. clear resets values and bits, and clone goes
 * through a built snapshot merged into a fresh builder.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$AnswerStatisticProto;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

public final class AnswerStatisticProtoBuilder extends GeneratedMessageLite.Builder<UserDatasProto$AnswerStatisticProto, AnswerStatisticProtoBuilder> implements AnswerStatisticProtoOrBuilder {
    /**
     * Presence bits: 1 marks answer_ as set and 2 marks userCount_. The value fields hold
     * something either way, so read the bit to tell a set value from a default.
     */
    private int bitField0_;
    /**
     * Typed Object and starts as an empty string. A merge assigns the source message's raw answer_
     * field directly, so this holds whatever representation that message held.
     */
    private Object answer_;
    private int userCount_;

    private AnswerStatisticProtoBuilder() {
        // An empty string rather than null, so an unset answer is still a non-null value when
        // buildMessage hands it to the message.
        this.answer_ = "";
    }

    public static AnswerStatisticProtoBuilder newBuilder() {
        return new AnswerStatisticProtoBuilder();
    }

    @Override
    public final UserDatasProto$AnswerStatisticProto build() {
        UserDatasProto$AnswerStatisticProto userDatasProto$AnswerStatisticProto = buildMessage();
        // Throws when the built message reports it is not initialized; buildPartial returns the
        // same message without this check.
        if (!userDatasProto$AnswerStatisticProto.isInitialized()) {
            throw newUninitializedMessageException(userDatasProto$AnswerStatisticProto);
        }
        return userDatasProto$AnswerStatisticProto;
    }

    @Override
    public final UserDatasProto$AnswerStatisticProto buildPartial() {
        return buildMessage();
    }

    @Override
    public final AnswerStatisticProtoBuilder clear() {
        return clearFields();
    }

    @Override
    public final AnswerStatisticProtoBuilder clone() {
        return copy();
    }

    @Override
    public final UserDatasProto$AnswerStatisticProto getDefaultInstanceForType() {
        return UserDatasProto$AnswerStatisticProto.getDefaultInstance();
    }

    private AnswerStatisticProtoBuilder clearFields() {
        super.clear();
        this.answer_ = "";
        // -2 is ~1, so this clears only the answer bit, and -3 two lines down clears only the
        // user-count bit; from bits 3, 3 & -2 = 2, then 2 & -3 = 0.
        this.bitField0_ &= -2;
        this.userCount_ = 0;
        this.bitField0_ &= -3;
        return this;
    }

    private AnswerStatisticProtoBuilder copy() {
        // Cloning builds an unchecked snapshot and merges it into a new builder, so a half-filled
        // builder clones without throwing and keeps exactly its set fields and bits.
        return newBuilder().mergeAnswerStatistic(buildMessage());
    }

    public final boolean isInitialized() {
        // Both bits must be set: with bitField0_ = 1 (answer only) this returns false, and with 3
        // it returns true.
        if ((this.bitField0_ & 1) == 1 && (this.bitField0_ & 2) == 2) {
            return true;
        }
        return false;
    }

    private UserDatasProto$AnswerStatisticProto buildMessage() {
        // The message's bits are rebuilt from the builder's: this starts at 1 and drops to 0 if
        // the answer is unset, then ORs in 2 for the user count. Builder bits 2 give message bits
        // 2. Values are assigned whether or not their bit is set.
        int messageBits = 1;
        UserDatasProto$AnswerStatisticProto userDatasProto$AnswerStatisticProto = new UserDatasProto$AnswerStatisticProto(this);
        int fromBits = this.bitField0_;
        if ((fromBits & 1) != 1) {
            messageBits = 0;
        }
        userDatasProto$AnswerStatisticProto.answer_ = this.answer_;
        if ((fromBits & 2) == 2) {
            messageBits |= 2;
        }
        userDatasProto$AnswerStatisticProto.userCount_ = this.userCount_;
        userDatasProto$AnswerStatisticProto.bitField0_ = messageBits;
        return userDatasProto$AnswerStatisticProto;
    }

    @Override
    public final AnswerStatisticProtoBuilder mergeFrom(UserDatasProto$AnswerStatisticProto userDatasProto$AnswerStatisticProto) {
        return mergeAnswerStatistic(userDatasProto$AnswerStatisticProto);
    }

    public final AnswerStatisticProtoBuilder mergeAnswerStatistic(UserDatasProto$AnswerStatisticProto userDatasProto$AnswerStatisticProto) {
        // Identity check against the shared default instance: merging it could set no field, so it
        // returns early without touching any bits.
        if (userDatasProto$AnswerStatisticProto == UserDatasProto$AnswerStatisticProto.getDefaultInstance()) {
            return this;
        }
        // Only fields the source marks as present overwrite this builder's. An absent field keeps
        // its current value and bit, so later merges win field by field.
        if (userDatasProto$AnswerStatisticProto.hasAnswer()) {
            this.bitField0_ |= 1;
            this.answer_ = userDatasProto$AnswerStatisticProto.answer_;
        }
        if (userDatasProto$AnswerStatisticProto.hasUserCount()) {
            int userCount = userDatasProto$AnswerStatisticProto.getUserCount();
            this.bitField0_ |= 2;
            this.userCount_ = userCount;
        }
        return this;
    }

    // Merges whatever was parsed, including a partial message when parsing fails.
    @Override
    public final AnswerStatisticProtoBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        UserDatasProto$AnswerStatisticProto userDatasProto$AnswerStatisticProto = null;
        try {
            userDatasProto$AnswerStatisticProto = UserDatasProto$AnswerStatisticProto.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
        } catch (InvalidProtocolBufferException e) {
            userDatasProto$AnswerStatisticProto = (UserDatasProto$AnswerStatisticProto) e.getUnfinishedMessage();
            // The finally block runs before this rethrow propagates, so the caller gets the
            // exception with the partial fields already merged into this builder.
            throw e;
        } finally {
            // Stays null when the parser throws with no unfinished message, or throws anything
            // other than InvalidProtocolBufferException; in those cases nothing is merged.
            if (userDatasProto$AnswerStatisticProto != null) {
                mergeAnswerStatistic(userDatasProto$AnswerStatisticProto);
            }
        }
        return this;
    }
}
