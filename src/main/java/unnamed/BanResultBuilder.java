/*
 * Builds a BanResultProto message from two int fields, result and userId, each paired with a
 * presence bit in bitField0_. Values come in through mergeFrom, either from another message or
 * from a CodedInputStream that is first parsed into a message and then merged. clear resets both
 * values and bits. buildPartialProto copies the values and bits into a new message, and build also
 * rejects that message if it reports itself uninitialized. The clear, clone and
 * getDefaultInstanceForType variants with numbered suffixes route to the same private helpers as
 * their plain versions.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$BanResultProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class BanResultBuilder extends GeneratedMessageLite.Builder implements BanResultOrBuilder {
    /**
     * Presence bits for the two fields: 0x1 means result has been set and 0x2 means userId has;
     * only these two bits are read or written.
     */
    private int bitField0_;
    private int result_;
    private int userId_;

    public static BanResultBuilder create() {
        return new BanResultBuilder();
    }

    private BanResultBuilder() {
        super();
    }

    private BanResultBuilder clearFields() {
        super.clear();
        this.result_ = 0;
        // -2 is all ones except bit 0, so this clears only the result bit. The -3 below likewise
        // clears only the userId bit.
        this.bitField0_ &= -2;
        this.userId_ = 0;
        this.bitField0_ &= -3;
        return this;
    }

    public final GeneratedMessageLite.Builder clear_2() {
        return this.clearFields();
    }

    @Override
    public final BanResultBuilder clear() {
        return this.clearFields();
    }

    /**
     * Copies the builder by building a partial message and merging it into a fresh builder, so
     * only fields whose presence bit is set carry over.
     */
    private BanResultBuilder cloneBuilder() {
        return new BanResultBuilder().mergeFrom(this.buildPartialProto());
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
    public final BanResultBuilder clone() {
        return this.cloneBuilder();
    }

    public final GeneratedMessageLite getDefaultInstanceForType_2() {
        return UserDatasProto$BanResultProto.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return UserDatasProto$BanResultProto.getDefaultInstance();
    }

    @Override
    public final MessageLite build() {
        UserDatasProto$BanResultProto proto;
        // The check runs on the built message rather than on this builder, and its failure becomes
        // the library's uninitialized-message exception.
        if (!(proto = this.buildPartialProto()).isInitialized()) {
            throw newUninitializedMessageException(proto);
        }
        return proto;
    }

    @Override
    public final MessageLite buildPartial() {
        return this.buildPartialProto();
    }

    private UserDatasProto$BanResultProto buildPartialProto() {
        UserDatasProto$BanResultProto proto = new UserDatasProto$BanResultProto(this, null);
        int bitField0_ = this.bitField0_;
        // Rebuilds the message's presence bits from scratch, while both values are copied whether
        // or not their bit is set. For example, bitField0_ = 2 gives n = 2, and the message gets
        // the builder's result_ (0 unless set) with result marked absent.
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

    public final BanResultBuilder mergeFrom(final UserDatasProto$BanResultProto banResultProto) {
        // This is a reference comparison, so merging the shared default instance is skipped as a
        // no-op.
        if (banResultProto == UserDatasProto$BanResultProto.getDefaultInstance()) {
            return this;
        }
        // Only fields present in the source overwrite this builder. For example, merging a message
        // that carries only userId = 7 keeps a result set earlier.
        if (banResultProto.hasResult()) {
            int result = banResultProto.getResult();
            this.bitField0_ |= 0x1;
            this.result_ = result;
        }
        if (banResultProto.hasUserId()) {
            int userId = banResultProto.getUserId();
            this.bitField0_ |= 0x2;
            this.userId_ = userId;
        }
        return this;
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite lite) {
        return this.mergeFrom((UserDatasProto$BanResultProto) lite);
    }

    @Override
    public final boolean isInitialized() {
        // Both fields are required: bitField0_ = 1 (only result set) gives false, and 3 gives
        // true.
        return (this.bitField0_ & 0x1) == 0x1 && (this.bitField0_ & 0x2) == 0x2;
    }

    private BanResultBuilder mergeFromStream(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) {
        try {
            UserDatasProto$BanResultProto unfinished = null;
            UserDatasProto$BanResultProto parsePartialFrom;
            try {
                try {
                    // Lets the compiler accept the catch of the checked exception below.
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    parsePartialFrom = UserDatasProto$BanResultProto.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException ex) {
                    // On a parse error, this keeps the partly read message so the fields decoded
                    // before the error can still be merged.
                    unfinished = (UserDatasProto$BanResultProto) ex.getUnfinishedMessage();
                    throw ex;
                }
            } catch (Throwable ex) {
                if (unfinished != null) {
                    // The builder keeps whatever was parsed before the failure, even though the
                    // exception still reaches the caller.
                    this.mergeFrom(unfinished);
                }
                throw ex;
            }
            if (parsePartialFrom != null) {
                this.mergeFrom(parsePartialFrom);
            }
            return this;
        } catch (Throwable undeclared) {
            // Passes the exception on unchanged, including the checked
            // InvalidProtocolBufferException, even though the method declares no checked
            // exceptions.
            throw rethrow(undeclared);
        }
    }

    public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream stream, ExtensionRegistryLite lite) {
        return this.mergeFromStream(stream, lite);
    }

    @Override
    public final BanResultBuilder mergeFrom(CodedInputStream stream, ExtensionRegistryLite lite) {
        return this.mergeFromStream(stream, lite);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
