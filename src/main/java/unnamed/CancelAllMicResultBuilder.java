/*
 * Builds a CancelAllMicResultProto from two int fields, result and userId, each with a presence
 * bit in bitField0_. Values arrive by merging another message, or by parsing a CodedInputStream
 * into a message and merging that. clear zeroes both values and bits. buildPartialProto transfers
 * values and bits into a new message, and build rejects it if that message reports itself
 * uninitialized. The numbered clear, clone and getDefaultInstanceForType variants all delegate to
 * the same private helpers.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$CancelAllMicResultProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class CancelAllMicResultBuilder extends GeneratedMessageLite.Builder implements CancelAllMicResultOrBuilder {
    /**
     * Bit 0x1 records that result was set and bit 0x2 records that userId was; no other bits are
     * touched.
     */
    private int bitField0_;
    private int result_;
    private int userId_;

    public static CancelAllMicResultBuilder create() {
        return new CancelAllMicResultBuilder();
    }

    private CancelAllMicResultBuilder() {
        super();
    }

    private CancelAllMicResultBuilder clearFields() {
        super.clear();
        this.result_ = 0;
        // -2 clears bit 0 only and -3 clears bit 1 only, so each field's bit is dropped next to
        // its value reset.
        this.bitField0_ &= -2;
        this.userId_ = 0;
        this.bitField0_ &= -3;
        return this;
    }

    public final GeneratedMessageLite.Builder clear_2() {
        return this.clearFields();
    }

    @Override
    public final CancelAllMicResultBuilder clear() {
        return this.clearFields();
    }

    private CancelAllMicResultBuilder cloneBuilder() {
        // Cloning goes through a partial build and a merge, so unset fields arrive in the clone as
        // absent.
        return new CancelAllMicResultBuilder().mergeFrom(this.buildPartialProto());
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
    public final CancelAllMicResultBuilder clone() {
        return this.cloneBuilder();
    }

    public final GeneratedMessageLite getDefaultInstanceForType_2() {
        return UserDatasProto$CancelAllMicResultProto.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return UserDatasProto$CancelAllMicResultProto.getDefaultInstance();
    }

    @Override
    public final MessageLite build() {
        UserDatasProto$CancelAllMicResultProto proto;
        // The initialization check is made on the built message, not on this builder.
        if (!(proto = this.buildPartialProto()).isInitialized()) {
            throw newUninitializedMessageException(proto);
        }
        return proto;
    }

    @Override
    public final MessageLite buildPartial() {
        return this.buildPartialProto();
    }

    private UserDatasProto$CancelAllMicResultProto buildPartialProto() {
        UserDatasProto$CancelAllMicResultProto proto = new UserDatasProto$CancelAllMicResultProto(this, null);
        int bitField0_ = this.bitField0_;
        // Presence bits are rebuilt for the message while the values are copied unconditionally.
        // For example, bitField0_ = 1 gives n = 1, with userId_ copied as 0 and marked absent.
        int n = 0;
        if ((bitField0_ & 0x1) == 0x1) {
            n = 1;
        }
        proto.result_ = this.result_;
        if ((bitField0_ & 0x2) == 0x2) {
            n |= 0x2;
        }
        proto.userId_ = this.userId_;
        proto.bitField0_ = n;
        return proto;
    }

    public final CancelAllMicResultBuilder mergeFrom(final UserDatasProto$CancelAllMicResultProto cancelAllMicResultProto) {
        // This is an identity check against the shared default instance, which carries nothing to
        // merge.
        if (cancelAllMicResultProto == UserDatasProto$CancelAllMicResultProto.getDefaultInstance()) {
            return this;
        }
        // Each field is overwritten only when the source has it. For example, a source with only
        // result = 3 leaves an earlier userId in place.
        if (cancelAllMicResultProto.hasResult()) {
            int result = cancelAllMicResultProto.getResult();
            this.bitField0_ |= 0x1;
            this.result_ = result;
        }
        if (cancelAllMicResultProto.hasUserId()) {
            int userId = cancelAllMicResultProto.getUserId();
            this.bitField0_ |= 0x2;
            this.userId_ = userId;
        }
        return this;
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite lite) {
        return this.mergeFrom((UserDatasProto$CancelAllMicResultProto) lite);
    }

    @Override
    public final boolean isInitialized() {
        // Requires both bits. For example, bitField0_ = 2 gives false and 3 gives true.
        return (this.bitField0_ & 0x1) == 0x1 && (this.bitField0_ & 0x2) == 0x2;
    }

    private CancelAllMicResultBuilder mergeFromStream(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) {
        try {
            UserDatasProto$CancelAllMicResultProto unfinished = null;
            UserDatasProto$CancelAllMicResultProto parsePartialFrom;
            try {
                try {
                    // Lets the compiler accept the catch of the checked exception below.
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    parsePartialFrom = UserDatasProto$CancelAllMicResultProto.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException ex) {
                    // Saves the partial message from the parse error so the fields read so far
                    // survive.
                    unfinished = (UserDatasProto$CancelAllMicResultProto) ex.getUnfinishedMessage();
                    throw ex;
                }
            } catch (Throwable ex) {
                if (unfinished != null) {
                    // The fields decoded before the failure end up in the builder even though the
                    // exception is rethrown.
                    this.mergeFrom(unfinished);
                }
                throw ex;
            }
            if (parsePartialFrom != null) {
                this.mergeFrom(parsePartialFrom);
            }
            return this;
        } catch (Throwable undeclared) {
            // The checked parse exception escapes here without a throws clause.
            throw rethrow(undeclared);
        }
    }

    public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream stream, ExtensionRegistryLite lite) {
        return this.mergeFromStream(stream, lite);
    }

    @Override
    public final CancelAllMicResultBuilder mergeFrom(CodedInputStream stream, ExtensionRegistryLite lite) {
        return this.mergeFromStream(stream, lite);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
