/*
 * Builds a mic queue message holding a list of user entry messages and an optional approve index,
 * filled by merging other such messages or by parsing a coded stream. builderBits tracks whether
 * the builder owns a mutable copy of the list and whether approveIndex was set. buildImpl hands
 * the list to the new message and turns the index bit into message bit 1. The list may be shared
 * with built or merged messages, so it is copied before the builder appends to it.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$MicQueueProto;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$UserEntryProto;

public final class MicQueueProtoBuilder extends GeneratedMessageLite.Builder implements MicQueueProtoOrBuilder {
    /**
     * Bit 1 marks userEntry as this builder's own ArrayList that may be appended to in place; bit
     * 2 marks approveIndex as set.
     */
    private int builderBits;
    private int approveIndex;
    /**
     * May alias the list of a merged or built message until bit 1 is set, so it is never appended
     * to before being copied.
     */
    private List<UserDatasProto$UserEntryProto> userEntry = Collections.emptyList();

    public static MicQueueProtoBuilder create() {
        return new MicQueueProtoBuilder();
    }

    @Override
    public final MessageLite build() {
        UserDatasProto$MicQueueProto micQueueProto = buildImpl();
        if (!micQueueProto.isInitialized()) {
            throw newUninitializedMessageException(micQueueProto);
        }
        return micQueueProto;
    }

    @Override
    public final MessageLite buildPartial() {
        return buildImpl();
    }

    public final GeneratedMessageLite.Builder clear_2() {
        return resetFields();
    }

    @Override
    public final MicQueueProtoBuilder clear() {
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
    public final MicQueueProtoBuilder clone() {
        return copy();
    }

    public final GeneratedMessageLite getDefaultInstanceForType_2() {
        return UserDatasProto$MicQueueProto.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return UserDatasProto$MicQueueProto.getDefaultInstance();
    }

    public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream codedInputStream,
                                                         ExtensionRegistryLite extensionRegistryLite) {
        return mergeFromStream(codedInputStream, extensionRegistryLite);
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
        return mergeMicQueue((UserDatasProto$MicQueueProto) message);
    }

    @Override
    public final MicQueueProtoBuilder mergeFrom(CodedInputStream codedInputStream,
                                               ExtensionRegistryLite extensionRegistryLite) {
        return mergeFromStream(codedInputStream, extensionRegistryLite);
    }

    private MicQueueProtoBuilder() {
    }

    private MicQueueProtoBuilder resetFields() {
        super.clear();
        // Replaced rather than cleared, since the old list may belong to a message.
        userEntry = Collections.emptyList();
        builderBits = builderBits & -2;
        approveIndex = 0;
        builderBits = builderBits & -3;
        return this;
    }

    private MicQueueProtoBuilder copy() {
        return new MicQueueProtoBuilder().mergeMicQueue(
                buildImpl());
    }

    private UserDatasProto$MicQueueProto buildImpl() {
        UserDatasProto$MicQueueProto micQueueProto =
                new UserDatasProto$MicQueueProto(this, null);
        int messageBits = 0;
        // The message takes this same list, so it is wrapped read-only and bit 1 dropped; the
        // builder's next append then copies it first.
        if ((builderBits & 1) == 1) {
            userEntry = Collections.unmodifiableList(userEntry);
            builderBits = builderBits & -2;
        }
        micQueueProto.userEntry_ = userEntry;
        if ((builderBits & 2) == 2) {
            // Builder bit 2 becomes message bit 1: builderBits 3 drops to 2 after the list step
            // and yields messageBits 1.
            messageBits = 1;
        }
        micQueueProto.approveIndex_ = approveIndex;
        micQueueProto.bitField0_ = messageBits;
        return micQueueProto;
    }

    public final MicQueueProtoBuilder mergeMicQueue(
            UserDatasProto$MicQueueProto micQueueProto) {
        if (micQueueProto != UserDatasProto$MicQueueProto.getDefaultInstance()) {
            if (!micQueueProto.userEntry_.isEmpty()) {
                // An empty builder list adopts the source's list by reference without owning it;
                // the first later append copies it into an ArrayList and sets bit 1, so entries
                // [x] then [y] merge to [x, y].
                if (userEntry.isEmpty()) {
                    userEntry = micQueueProto.userEntry_;
                    builderBits &= -2;
                } else {
                    if ((builderBits & 1) != 1) {
                        userEntry = new ArrayList<>(userEntry);
                        builderBits |= 1;
                    }
                    userEntry.addAll(micQueueProto.userEntry_);
                }
            }
            // A source without an approve index keeps the builder's value and bit.
            if (micQueueProto.hasApproveIndex()) {
                int i = micQueueProto.getApproveIndex();
                builderBits |= 2;
                approveIndex = i;
            }
        }
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Each entry must pass its own check; an empty queue is always initialized, since nothing
        // else is required.
        for (int i = 0; i < userEntry.size(); i++) {
            if (!userEntry.get(i).isInitialized()) {
                return false;
            }
        }
        return true;
    }

    private MicQueueProtoBuilder mergeFromStream(CodedInputStream codedInputStream,
                                                 ExtensionRegistryLite extensionRegistryLite) {
        UserDatasProto$MicQueueProto micQueueProto = null;
        UserDatasProto$MicQueueProto parsePartialFrom;
        try {
            try {
                parsePartialFrom = UserDatasProto$MicQueueProto.PARSER.parsePartialFrom(
                        codedInputStream,
                        extensionRegistryLite);
            } catch (InvalidProtocolBufferException e) {
                // Only this path sets micQueueProto, so other throwables are rethrown without
                // merging anything.
                micQueueProto = (UserDatasProto$MicQueueProto) e.getUnfinishedMessage();
                throw e;
            }
        } catch (Throwable t) {
            // Keep whatever was parsed before the failure.
            if (micQueueProto != null) {
                mergeMicQueue(micQueueProto);
            }
            throw sneakyThrow(t);
        }
        if (parsePartialFrom != null) {
            mergeMicQueue(parsePartialFrom);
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
