/*
 * Accumulates the fields of an UnbanProto message and produces the message. It can be filled from
 * another message or from a protobuf byte stream. Five values sit in plain fields, and bitFields
 * records which have been set, one bit each: 1 userId, 2 nickname, 4 srcUserId, 8 srcNickname, 16
 * srcUserRole. Stream and message merges both end in mergeFromProto. build, buildPartial and clone
 * all go through buildPartialInternal, which copies the values and presence bits onto a new
 * message.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$UnbanProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class UnbanProtoBuilder extends GeneratedMessageLite.Builder
    implements UnbanProtoOrBuilder {
    /**
     * Presence mask for the five fields; isInitialized looks only at bit 1, so a builder with
     * userId set counts as complete whatever the other bits are.
     */
    private int bitFields;
    private int userId;
    private Object nickname;
    private int srcUserId;
    private Object srcNickname;
    private int srcUserRole;

    /**
     * Names start empty rather than null, so a message built before any merge carries empty
     * strings in its unset name fields.
     */
    private UnbanProtoBuilder() {
        this.nickname = "";
        this.srcNickname = "";
    }

    @Override
    public final boolean isInitialized() {
        return (this.bitFields & 1) == 1;
    }

    // Throws the given throwable without declaring it as a checked exception.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Parses a partial message from the stream and merges it in. On
     * InvalidProtocolBufferException, whatever was decoded before the failure is merged first and
     * the exception is then rethrown, so the builder keeps the fields read up to the error.
     */
    private UnbanProtoBuilder mergeFromStream(CodedInputStream codedInput, ExtensionRegistryLite extensionRegistry) {
        try {
            UserDatasProto$UnbanProto unbanProto = null;
            UserDatasProto$UnbanProto unbanProto2;
            try {
                try {
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    unbanProto2 = UserDatasProto$UnbanProto.PARSER.parsePartialFrom(
                        codedInput,
                        extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    unbanProto = (UserDatasProto$UnbanProto) e.getUnfinishedMessage();
                    throw e;
                }
            } catch (Throwable th) {
                if (unbanProto != null) {
                    mergeFromProto(unbanProto);
                }
                throw th;
            }
            if (unbanProto2 != null) {
                mergeFromProto(unbanProto2);
            }
            return this;
        } catch (Throwable th) {
            // rethrowUnchecked throws th itself and never returns; the throw keyword here only
            // lets the compiler see that the method ends, and checked exceptions reach the caller
            // undeclared.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Copies only the fields the message marks as present, overwriting earlier values and setting
     * their bits; absent fields leave the builder untouched. Example: a builder holding userId 5
     * merged with a message that has userId 7 and no nickname ends with userId 7 and its nickname
     * unchanged. The shared default instance is skipped by identity since it has nothing set.
     */
    public final UnbanProtoBuilder mergeFromProto(UserDatasProto$UnbanProto p) {
        if (p != UserDatasProto$UnbanProto.getDefaultInstance()) {
            if (p.hasUserId()) {
                int i = p.getUserId();
                this.bitFields |= 1;
                this.userId = i;
            }
            if (p.hasNickname()) {
                this.bitFields |= 2;
                // Reads the stored field rather than a getter, keeping whatever object the message
                // holds; the builder field is typed Object to accept it.
                this.nickname = p.nickname_;
            }
            if (p.hasSrcUserId()) {
                int i = p.getSrcUserId();
                this.bitFields |= 4;
                this.srcUserId = i;
            }
            if (p.hasSrcNickname()) {
                this.bitFields |= 8;
                this.srcNickname = p.srcNickname_;
            }
            if (p.hasSrcUserRole()) {
                int i = p.getSrcUserRole();
                this.bitFields |= 16;
                this.srcUserRole = i;
            }
        }
        return this;
    }

    public static UnbanProtoBuilder create() {
        return new UnbanProtoBuilder();
    }

    /**
     * Each mask is the complement of one presence bit: -2 clears 1, -3 clears 2, -5 clears 4, -9
     * clears 8, -17 clears 16, while the values return to their constructor defaults.
     */
    private UnbanProtoBuilder resetFields() {
        super.clear();
        this.userId = 0;
        this.bitFields &= -2;
        this.nickname = "";
        this.bitFields &= -3;
        this.srcUserId = 0;
        this.bitFields &= -5;
        this.srcNickname = "";
        this.bitFields &= -9;
        this.srcUserRole = 0;
        this.bitFields &= -17;
        return this;
    }

    /**
     * Snapshots the current state as a partial message and merges it into a fresh builder, so
     * later assignments in either builder do not change the other's fields.
     */
    private UnbanProtoBuilder cloneBuilder() {
        return create().mergeFromProto(buildPartialInternal());
    }

    /**
     * Same result as getDefaultInstanceForType, under another name.
     */
    public final GeneratedMessageLite getDefaultInstanceForType_2() {
        return UserDatasProto$UnbanProto.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return UserDatasProto$UnbanProto.getDefaultInstance();
    }

    /**
     * Unlike buildPartial, rejects a message whose isInitialized is false by throwing the
     * exception from newUninitializedMessageException.
     */
    @Override
    public final MessageLite build() {
        MessageLite result = buildPartialInternal();
        if (result.isInitialized()) {
            return result;
        }
        throw newUninitializedMessageException(result);
    }

    @Override
    public final MessageLite buildPartial() {
        return buildPartialInternal();
    }

    /**
     * Copies every value, set or not, and rebuilds the message's bitField0_ from the builder's
     * bits so presence carries over. Example: bitFields 21 (1+4+16) gives messageBits 5 and
     * roleBit 16, so bitField0_ is 21.
     */
    private UserDatasProto$UnbanProto buildPartialInternal() {
        int messageBits = 1;
        int roleBit = 0;
        UserDatasProto$UnbanProto result = new UserDatasProto$UnbanProto(this, null);
        int from_bitField0_ = this.bitFields;
        if ((from_bitField0_ & 1) != 1) {
            messageBits = 0;
        }
        result.userId_ = this.userId;
        if ((from_bitField0_ & 2) == 2) {
            messageBits |= 2;
        }
        result.nickname_ = this.nickname;
        if ((from_bitField0_ & 4) == 4) {
            messageBits |= 4;
        }
        result.srcUserId_ = this.srcUserId;
        if ((from_bitField0_ & 8) == 8) {
            messageBits |= 8;
        }
        result.srcNickname_ = this.srcNickname;
        if ((from_bitField0_ & 16) == 16) {
            roleBit = 16;
        }
        int to_bitField0_ = messageBits | roleBit;
        result.srcUserRole_ = this.srcUserRole;
        result.bitField0_ = to_bitField0_;
        return result;
    }

    /**
     * Same as mergeFrom(CodedInputStream, ExtensionRegistryLite), returned as
     * AbstractMessageLite.Builder.
     */
    public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
        // The cast throws ClassCastException for any other message type.
        return mergeFromProto((UserDatasProto$UnbanProto) message);
    }

    @Override
    public final UnbanProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    public final GeneratedMessageLite.Builder clear_2() {
        return resetFields();
    }

    @Override
    public final UnbanProtoBuilder clear() {
        return resetFields();
    }

    /**
     * clone_2, clone_3 and clone_4 each return cloneBuilder's copy, typed as a different builder
     * type.
     */
    public final AbstractMessageLite.Builder clone_3() {
        return cloneBuilder();
    }

    public final GeneratedMessageLite.Builder clone_4() {
        return cloneBuilder();
    }

    public final MessageLite.Builder clone_2() {
        return cloneBuilder();
    }

    @Override
    public final UnbanProtoBuilder clone() {
        return cloneBuilder();
    }
}
