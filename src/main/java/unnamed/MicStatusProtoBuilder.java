/*
 * Builds a mic status message with a single apply count, filled by merging other such messages or
 * by parsing a coded stream. Bit 1 of builderBits records whether the count was set, and buildImpl
 * copies the count and that bit into a new message. The builder counts as initialized only once
 * the count is set.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$MicStatusProto;

public final class MicStatusProtoBuilder extends GeneratedMessageLite.Builder implements MicStatusProtoOrBuilder {
    /**
     * Only bit 1 is used; it marks applyCount as set.
     */
    private int builderBits;
    private int applyCount;

    public static MicStatusProtoBuilder create() {
        return new MicStatusProtoBuilder();
    }

    @Override
    public final MessageLite build() {
        UserDatasProto$MicStatusProto micStatusProto = buildImpl();
        if (!micStatusProto.isInitialized()) {
            throw newUninitializedMessageException(micStatusProto);
        }
        return micStatusProto;
    }

    @Override
    public final MessageLite buildPartial() {
        return buildImpl();
    }

    public final GeneratedMessageLite.Builder clear_2() {
        return resetFields();
    }

    @Override
    public final MicStatusProtoBuilder clear() {
        return resetFields();
    }

    public final AbstractMessageLite.Builder clone_3() {
        return copy();
    }

    public final GeneratedMessageLite.Builder clone_4() {
        return copy();
    }

    public final MessageLite.Builder clone_2() {
        return copy();
    }

    @Override
    public final MicStatusProtoBuilder clone() {
        return copy();
    }

    public final GeneratedMessageLite getDefaultInstanceForType_2() {
        return UserDatasProto$MicStatusProto.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return UserDatasProto$MicStatusProto.getDefaultInstance();
    }

    public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream codedInputStream,
                                                         ExtensionRegistryLite extensionRegistryLite) {
        return mergeFromStream(codedInputStream, extensionRegistryLite);
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
        return mergeMicStatus((UserDatasProto$MicStatusProto) message);
    }

    @Override
    public final MicStatusProtoBuilder mergeFrom(CodedInputStream codedInputStream,
                                               ExtensionRegistryLite extensionRegistryLite) {
        return mergeFromStream(codedInputStream, extensionRegistryLite);
    }

    private MicStatusProtoBuilder() {
    }

    private MicStatusProtoBuilder resetFields() {
        super.clear();
        applyCount = 0;
        // The mask -2 is ~1, so only the apply count bit is cleared.
        builderBits = builderBits & -2;
        return this;
    }

    private MicStatusProtoBuilder copy() {
        // The clone gets the count only if the snapshot reports it present.
        return new MicStatusProtoBuilder().mergeMicStatus(
                buildImpl());
    }

    private UserDatasProto$MicStatusProto buildImpl() {
        UserDatasProto$MicStatusProto micStatusProto =
                new UserDatasProto$MicStatusProto(
                        this, null);
        // Builder bit 1 maps straight to message bit 1; the count is copied even when unset, so 0
        // with the bit clear means absent.
        int messageBits = ((builderBits & 1) == 1) ? 1 : 0;
        micStatusProto.applyCount_ = applyCount;
        micStatusProto.bitField0_ = messageBits;
        return micStatusProto;
    }

    public final MicStatusProtoBuilder mergeMicStatus(
            UserDatasProto$MicStatusProto micStatusProto) {
        // One condition covers both the default-instance skip and the presence check; a source
        // without a count leaves this builder unchanged.
        if (micStatusProto != UserDatasProto$MicStatusProto.getDefaultInstance() &&
                micStatusProto.hasApplyCount()) {
            int applyCount = micStatusProto.getApplyCount();
            builderBits = 1 | builderBits;
            this.applyCount = applyCount;
        }
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // The apply count is required: a fresh or cleared builder answers false until a merge sets
        // it, even to 0.
        return (builderBits & 1) == 1;
    }

    private MicStatusProtoBuilder mergeFromStream(CodedInputStream codedInputStream,
                                                  ExtensionRegistryLite extensionRegistryLite) {
        UserDatasProto$MicStatusProto micStatusProto = null;
        UserDatasProto$MicStatusProto parsePartialFrom;
        try {
            try {
                parsePartialFrom = UserDatasProto$MicStatusProto.PARSER.parsePartialFrom(
                        codedInputStream,
                        extensionRegistryLite);
            } catch (InvalidProtocolBufferException e) {
                // Only this path sets micStatusProto, so other throwables are rethrown without
                // merging anything.
                micStatusProto = (UserDatasProto$MicStatusProto) e.getUnfinishedMessage();
                throw e;
            }
        } catch (Throwable t) {
            // Keep whatever was parsed before the failure.
            if (micStatusProto != null) {
                mergeMicStatus(micStatusProto);
            }
            throw sneakyThrow(t);
        }
        if (parsePartialFrom != null) {
            mergeMicStatus(parsePartialFrom);
        }
        return this;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast throws the same object; the return type only lets callers write throw
        // sneakyThrow(t).
        throw (T) thrown;
    }
}
