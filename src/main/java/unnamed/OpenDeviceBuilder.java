/*
 * Builds an open-device protobuf message holding two ints, a media device type and a user id. Each
 * has its own presence bit in bitField0_, 1 and 2. Values arrive through mergeProto, either from
 * another message or from one parsed off a stream. buildProto copies the values and bits into a
 * new message. The builder reports itself initialized only once both fields have been set.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$OpenDeviceProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class OpenDeviceBuilder extends GeneratedMessageLite.Builder implements OpenDeviceOrBuilder {
    public static OpenDeviceBuilder create() {
        return new OpenDeviceBuilder();
    }

    /**
     * Bit 1 marks mediaDeviceType_ set and bit 2 marks userId_ set. No other bits are used.
     */
    private int bitField0_;
    private int mediaDeviceType_;
    private int userId_;

    private OpenDeviceBuilder() {
    }

    private OpenDeviceBuilder clearFields() {
        super.clear();
        // Each value is zeroed and its bit cleared together, so a zero left by clearing differs
        // from an explicitly merged zero.
        this.mediaDeviceType_ = 0;
        this.bitField0_ &= -2;
        this.userId_ = 0;
        this.bitField0_ &= -3;
        return this;
    }

    public final GeneratedMessageLite.Builder clear_2() {
        return clearFields();
    }

    @Override
    public final OpenDeviceBuilder clear() {
        return clearFields();
    }

    private OpenDeviceBuilder copyBuilder() {
        // A copy made from the built message carries both values and their presence bits.
        return new OpenDeviceBuilder().mergeProto(buildProto());
    }

    public final AbstractMessageLite.Builder clone_3() {
        return copyBuilder();
    }

    public final GeneratedMessageLite.Builder clone_4() {
        return copyBuilder();
    }

    public final MessageLite.Builder clone_2() {
        return copyBuilder();
    }

    @Override
    public final OpenDeviceBuilder clone() {
        return copyBuilder();
    }

    @Override
    public final MessageLite build() {
        UserDatasProto$OpenDeviceProto result = buildProto();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    private UserDatasProto$OpenDeviceProto buildProto() {
        UserDatasProto$OpenDeviceProto result = new UserDatasProto$OpenDeviceProto(this, null);
        int from_bitField0_ = this.bitField0_;
        // Starting from 0 and adding bits one at a time passes only bits 1 and 2 on to the
        // message.
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 1) == 1) {
            to_bitField0_ |= 1;
        }

        // The value is copied even when unset, in which case it is 0 with no presence bit.
        result.mediaDeviceType_ =   this.mediaDeviceType_;
        if ((from_bitField0_ & 2) == 2) {
            to_bitField0_ |= 2;
        }

        result.userId_ =   this.userId_;
        result.bitField0_ = to_bitField0_;
        return result;
    }

    @Override
    public final MessageLite buildPartial() {
        return buildProto();
    }

    public final OpenDeviceBuilder mergeProto(UserDatasProto$OpenDeviceProto other) {
        // Only the shared default instance, matched by identity, is skipped, and every other
        // message is merged field by field.
        if (other != UserDatasProto$OpenDeviceProto.getDefaultInstance()) {
            // A field unset in other keeps this builder's value. For example, merging a message
            // with only userId 7 over a builder holding type 2 keeps type 2 and sets userId to 7.
            if (other.hasMediaDeviceType()) {
                this.mediaDeviceType_ = other.getMediaDeviceType();
                this.bitField0_ |= 1;
            }

            if (other.hasUserId()) {
                this.userId_ = other.getUserId();
                this.bitField0_ |= 2;
            }
        }

        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Requires both bits 1 and 2, and the type value itself is not range-checked.
        return !((this.bitField0_ & 1) == 1)?false:(!((this.bitField0_ & 2) == 2)?false:true);
    }

    private OpenDeviceBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        try {
            UserDatasProto$OpenDeviceProto unfinished = null;
            UserDatasProto$OpenDeviceProto o;
            try {
                try {
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    // Parsing does not enforce required fields, so a message missing one of them
                    // still merges.
                    o = UserDatasProto$OpenDeviceProto.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException ipbe) {
                    // The partial message from the exception is saved for merging on the failure
                    // path.
                    unfinished = (UserDatasProto$OpenDeviceProto) ipbe.getUnfinishedMessage();
                    throw ipbe;
                }
            } catch (Throwable t) {
                // keep whatever was parsed before the failure
                if (unfinished != null) {
                    mergeProto(unfinished);
                }
                throw t;
            }
            if (o != null) {
                mergeProto(o);
            }
            return this;
        } catch (Throwable undeclared) {
            // Checked exceptions escape unwrapped although none is declared.
            throw sneakyThrow(undeclared);
        }
    }

    public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return this.mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final OpenDeviceBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return this.mergeFromStream(input, extensionRegistry);
    }

    public final GeneratedMessageLite getDefaultInstanceForType_2() {
        return UserDatasProto$OpenDeviceProto.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return UserDatasProto$OpenDeviceProto.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        // Any other message type fails this cast with ClassCastException.
        return this.mergeProto((UserDatasProto$OpenDeviceProto)other);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
