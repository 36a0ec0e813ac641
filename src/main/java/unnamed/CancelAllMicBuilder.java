/*
 * Builds a CancelAllMicProto that holds one nested UserEntryProto message, with bit 0 of
 * bitField0_ marking it as present. The field starts as the UserEntryProto default instance rather
 * than null, and clear resets it to that. Merging from another message combines the nested entries
 * field by field instead of replacing them, and stream input is parsed into a message and merged
 * the same way. The builder's isInitialized requires the entry to be present and itself
 * initialized.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$CancelAllMicProto;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$UserEntryProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class CancelAllMicBuilder extends GeneratedMessageLite.Builder implements CancelAllMicOrBuilder {
    private int bitField0_;
    /**
     * Holds the default instance until an entry is merged in; bit 0 of bitField0_ records whether
     * it counts as set.
     */
    private UserDatasProto$UserEntryProto userEntry_;

    public static CancelAllMicBuilder create() {
        return new CancelAllMicBuilder();
    }

    private CancelAllMicBuilder() {
        super();
        this.userEntry_ = UserDatasProto$UserEntryProto.getDefaultInstance();
    }

    private CancelAllMicBuilder clearFields() {
        super.clear();
        this.userEntry_ = UserDatasProto$UserEntryProto.getDefaultInstance();
        // -2 clears only bit 0, marking the entry absent alongside the reset to the default
        // instance.
        this.bitField0_ &= -2;
        return this;
    }

    public final GeneratedMessageLite.Builder clear_2() {
        return this.clearFields();
    }

    @Override
    public final CancelAllMicBuilder clear() {
        return this.clearFields();
    }

    private CancelAllMicBuilder cloneBuilder() {
        // The fresh builder has bit 0 clear, so mergeFrom takes the built message's entry as it
        // is. The clone therefore refers to the same nested entry object.
        return new CancelAllMicBuilder().mergeFrom(this.buildPartialProto());
    }

    public final AbstractMessageLite.Builder clone_3() {
        return this.cloneBuilder();
    }

    public final GeneratedMessageLite.Builder clone_4() {
        return this.cloneBuilder();
    }

    public final MessageLite.Builder clone_2() {
        return this.cloneBuilder();
    }

    @Override
    public final CancelAllMicBuilder clone() {
        return this.cloneBuilder();
    }

    public final GeneratedMessageLite getDefaultInstanceForType_2() {
        return UserDatasProto$CancelAllMicProto.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return UserDatasProto$CancelAllMicProto.getDefaultInstance();
    }

    @Override
    public final MessageLite build() {
        UserDatasProto$CancelAllMicProto proto;
        if (!(proto = this.buildPartialProto()).isInitialized()) {
            throw newUninitializedMessageException(proto);
        }
        return proto;
    }

    @Override
    public final MessageLite buildPartial() {
        return this.buildPartialProto();
    }

    private UserDatasProto$CancelAllMicProto buildPartialProto() {
        UserDatasProto$CancelAllMicProto proto = new UserDatasProto$CancelAllMicProto(this, null);
        int bitField0_ = this.bitField0_;
        int n = 0;
        // Only bit 0 is carried into the message's bits. The entry reference is copied either way
        // and is the default instance when nothing was set.
        if ((bitField0_ & 0x1) == 0x1) {
            n = 1;
        }
        proto.userEntry_ = this.userEntry_;
        proto.bitField0_ = n;
        return proto;
    }

    public final CancelAllMicBuilder mergeFrom(final UserDatasProto$CancelAllMicProto cancelAllMicProto) {
        if (cancelAllMicProto == UserDatasProto$CancelAllMicProto.getDefaultInstance()) {
            return this;
        }
        if (cancelAllMicProto.hasUserEntry()) {
            UserDatasProto$UserEntryProto userEntry = cancelAllMicProto.getUserEntry();
            // Nested merging happens only when this builder already holds a non-default entry. The
            // two entries are then combined through UserEntryProto's own builder and built
            // partially, so an incomplete entry does not throw here.
            if ((this.bitField0_ & 0x1) == 0x1 && this.userEntry_ != UserDatasProto$UserEntryProto.getDefaultInstance()) {
                this.userEntry_ = UserDatasProto$UserEntryProto.newBuilder(this.userEntry_).mergeFrom(userEntry).buildPartial();
            }
            else {
                // In every other case, the incoming entry is stored by reference.
                this.userEntry_ = userEntry;
            }
            // The presence bit is set whenever the source reports the entry present, even if that
            // entry is the default instance.
            this.bitField0_ |= 0x1;
        }
        return this;
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite lite) {
        return this.mergeFrom((UserDatasProto$CancelAllMicProto) lite);
    }

    @Override
    public final boolean isInitialized() {
        // A present but uninitialized entry makes this false, so a missing required field inside
        // the nested message also blocks completion.
        return (this.bitField0_ & 0x1) == 0x1 && this.userEntry_.isInitialized();
    }

    private CancelAllMicBuilder mergeFromStream(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) {
        try {
            UserDatasProto$CancelAllMicProto unfinished = null;
            UserDatasProto$CancelAllMicProto parsePartialFrom;
            try {
                try {
                    // Lets the compiler accept the catch of the checked exception below.
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    parsePartialFrom = UserDatasProto$CancelAllMicProto.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException ex) {
                    // Keeps the partly parsed message so its entry can be merged before the error
                    // goes on.
                    unfinished = (UserDatasProto$CancelAllMicProto) ex.getUnfinishedMessage();
                    throw ex;
                }
            } catch (Throwable ex) {
                if (unfinished != null) {
                    // Merging the partial message here can still combine a partly read entry into
                    // the existing one.
                    this.mergeFrom(unfinished);
                }
                throw ex;
            }
            if (parsePartialFrom != null) {
                this.mergeFrom(parsePartialFrom);
            }
            return this;
        } catch (Throwable undeclared) {
            // Passes the checked parse exception through unchanged without declaring it.
            throw rethrow(undeclared);
        }
    }

    public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream stream, ExtensionRegistryLite lite) {
        return this.mergeFromStream(stream, lite);
    }

    @Override
    public final CancelAllMicBuilder mergeFrom(CodedInputStream stream, ExtensionRegistryLite lite) {
        return this.mergeFromStream(stream, lite);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
