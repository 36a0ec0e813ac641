/*
 * Assembles a lite protobuf message that carries one nested user-entry message. Bit 1 of
 * bitField0_ tracks whether the entry is present. Merging from a message or a stream sets the
 * entry and the bit, and buildMessage hands both to the new message. build throws unless the bit
 * is set and the nested entry is itself initialized.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$ApplyMicProto;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$UserEntryProto;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

public final class ApplyMicProtoBuilder extends GeneratedMessageLite.Builder<UserDatasProto$ApplyMicProto, ApplyMicProtoBuilder> implements ApplyMicProtoOrBuilder {
    private int bitField0_;
    /**
     * Never null: it starts as, and resets to, the user-entry default instance, which the merge
     * logic treats as the "nothing here yet" marker.
     */
    private UserDatasProto$UserEntryProto userEntry_;

    private ApplyMicProtoBuilder() {
        this.userEntry_ = UserDatasProto$UserEntryProto.getDefaultInstance();
    }

    public static ApplyMicProtoBuilder newBuilder() {
        return new ApplyMicProtoBuilder();
    }

    @Override
    public final UserDatasProto$ApplyMicProto build() {
        UserDatasProto$ApplyMicProto userDatasProto$ApplyMicProto = buildMessage();
        if (!userDatasProto$ApplyMicProto.isInitialized()) {
            throw newUninitializedMessageException(userDatasProto$ApplyMicProto);
        }
        return userDatasProto$ApplyMicProto;
    }

    @Override
    public final UserDatasProto$ApplyMicProto buildPartial() {
        return buildMessage();
    }

    @Override
    public final ApplyMicProtoBuilder clear() {
        return clearFields();
    }

    @Override
    public final ApplyMicProtoBuilder clone() {
        return copy();
    }

    @Override
    public final UserDatasProto$ApplyMicProto getDefaultInstanceForType() {
        return UserDatasProto$ApplyMicProto.getDefaultInstance();
    }

    private ApplyMicProtoBuilder clearFields() {
        super.clear();
        this.userEntry_ = UserDatasProto$UserEntryProto.getDefaultInstance();
        // Resets the entry to the default and clears bit 1 (-2 is ~1), so the next merge replaces
        // the entry instead of merging into it.
        this.bitField0_ &= -2;
        return this;
    }

    private ApplyMicProtoBuilder copy() {
        // Clones through an unchecked snapshot, so a builder whose entry is incomplete can still
        // be cloned.
        return newBuilder().mergeApplyMic(buildMessage());
    }

    public final boolean isInitialized() {
        // Requires both the presence bit and a fully initialized nested entry, so an entry that is
        // present but missing its own required fields makes build fail.
        if ((this.bitField0_ & 1) != 1 || !this.userEntry_.isInitialized()) {
            return false;
        }
        return true;
    }

    private UserDatasProto$ApplyMicProto buildMessage() {
        // The message's bit is 1 only when the builder's bit 1 is set. userEntry_ is passed by
        // reference in either case.
        int i = 1;
        UserDatasProto$ApplyMicProto userDatasProto$ApplyMicProto = new UserDatasProto$ApplyMicProto(this);
        if ((this.bitField0_ & 1) != 1) {
            i = 0;
        }
        userDatasProto$ApplyMicProto.userEntry_ = this.userEntry_;
        userDatasProto$ApplyMicProto.bitField0_ = i;
        return userDatasProto$ApplyMicProto;
    }

    @Override
    public final ApplyMicProtoBuilder mergeFrom(UserDatasProto$ApplyMicProto userDatasProto$ApplyMicProto) {
        return mergeApplyMic(userDatasProto$ApplyMicProto);
    }

    public final ApplyMicProtoBuilder mergeApplyMic(UserDatasProto$ApplyMicProto userDatasProto$ApplyMicProto) {
        // Merging the shared default instance is a no-op.
        if (userDatasProto$ApplyMicProto == UserDatasProto$ApplyMicProto.getDefaultInstance()) {
            return this;
        }
        if (userDatasProto$ApplyMicProto.hasUserEntry()) {
            UserDatasProto$UserEntryProto userEntry = userDatasProto$ApplyMicProto.getUserEntry();
            // When an entry is already present and is not the default, the incoming entry is
            // merged field by field into it through a nested builder. Otherwise the incoming entry
            // simply replaces it.
            if ((this.bitField0_ & 1) == 1 && this.userEntry_ != UserDatasProto$UserEntryProto.getDefaultInstance()) {
                // Uses buildPartial rather than build, so the merge never throws when the combined
                // entry still lacks required fields; isInitialized checks that later.
                this.userEntry_ = UserDatasProto$UserEntryProto.newBuilder(this.userEntry_).mergeFrom(userEntry).buildPartial();
            } else {
                this.userEntry_ = userEntry;
            }
            // Set after either branch, so an entry present in the source always marks the entry as
            // present here.
            this.bitField0_ |= 1;
        }
        return this;
    }

    // Merges whatever was parsed, including a partial message when parsing fails.
    @Override
    public final ApplyMicProtoBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        UserDatasProto$ApplyMicProto userDatasProto$ApplyMicProto = null;
        try {
            userDatasProto$ApplyMicProto = UserDatasProto$ApplyMicProto.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
        } catch (InvalidProtocolBufferException e) {
            userDatasProto$ApplyMicProto = (UserDatasProto$ApplyMicProto) e.getUnfinishedMessage();
            // The partial message is merged in the finally block before this exception reaches the
            // caller.
            throw e;
        } finally {
            if (userDatasProto$ApplyMicProto != null) {
                // Skipped when no message was parsed or recovered, leaving the builder unchanged.
                mergeApplyMic(userDatasProto$ApplyMicProto);
            }
        }
        return this;
    }
}
