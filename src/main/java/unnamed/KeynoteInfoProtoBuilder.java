/*
 * Builds a keynote info message holding an id, a current page id and a list of section messages,
 * filled either by merging other such messages or by parsing a coded stream. Merges write the
 * fields and set presence bits in builderBits. buildImpl copies the fields into a new message and
 * carries those bits into its bitField0_. The section list can be shared between the builder and
 * messages it built or merged, so one more bit records whether the builder holds its own mutable
 * copy. build adds the message's own initialization check, while buildPartial skips it.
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
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$KeynoteInfoProto;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$SectionProto;

public final class KeynoteInfoProtoBuilder extends GeneratedMessageLite.Builder implements KeynoteInfoProtoOrBuilder {
    /**
     * Bit 1 marks id as set, bit 2 marks currentPageId as set, and bit 4 marks section as this
     * builder's own ArrayList that it may append to in place.
     */
    private int builderBits;
    private int id;
    private int currentPageId;
    private List<UserDatasProto$SectionProto> section = Collections.emptyList();

    public static KeynoteInfoProtoBuilder create() {
        return new KeynoteInfoProtoBuilder();
    }

    @Override
    public final MessageLite build() {
        UserDatasProto$KeynoteInfoProto keynoteInfoProto = buildImpl();
        if (!keynoteInfoProto.isInitialized()) {
            throw newUninitializedMessageException(keynoteInfoProto);
        }
        return keynoteInfoProto;
    }

    @Override
    public final MessageLite buildPartial() {
        return buildImpl();
    }

    public final GeneratedMessageLite.Builder clear_2() {
        return resetFields();
    }

    @Override
    public final KeynoteInfoProtoBuilder clear() {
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
    public final KeynoteInfoProtoBuilder clone() {
        return copy();
    }

    public final GeneratedMessageLite getDefaultInstanceForType_2() {
        return UserDatasProto$KeynoteInfoProto.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return UserDatasProto$KeynoteInfoProto.getDefaultInstance();
    }

    public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream codedInputStream,
                                                         ExtensionRegistryLite extensionRegistryLite) {
        return mergeFromStream(codedInputStream, extensionRegistryLite);
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
        return mergeKeynoteInfo((UserDatasProto$KeynoteInfoProto) message);
    }

    @Override
    public final KeynoteInfoProtoBuilder mergeFrom(CodedInputStream codedInputStream,
                                               ExtensionRegistryLite extensionRegistryLite) {
        return mergeFromStream(codedInputStream, extensionRegistryLite);
    }

    private KeynoteInfoProtoBuilder() {}

    private KeynoteInfoProtoBuilder resetFields() {
        // Each field is zeroed and its bit cleared; -2, -3 and -5 are the masks ~1, ~2 and ~4, so
        // builderBits 7 drops to 6, then 4, then 0.
        super.clear();
        id = 0;
        builderBits = builderBits & -2;
        currentPageId = 0;
        builderBits = builderBits & -3;
        section = Collections.emptyList();
        builderBits = builderBits & -5;
        return this;
    }

    private KeynoteInfoProtoBuilder copy() {
        // Snapshots via buildImpl and merges that into a fresh builder; because buildImpl freezes
        // the section list, this builder also loses bit 4 and copies the list before its next
        // append.
        return new KeynoteInfoProtoBuilder().mergeKeynoteInfo(
                buildImpl());
    }

    public final UserDatasProto$KeynoteInfoProto buildImpl() {
        UserDatasProto$KeynoteInfoProto keynoteInfoProto =
                new UserDatasProto$KeynoteInfoProto(
                        this, null);
        // Message bits 1 and 2 mirror builder bits 1 and 2, while bit 4 stays in the builder;
        // builderBits 5 (id set, list owned) gives messageBits 1.
        int messageBits = 0;
        if ((builderBits & 1) == 1) {
            messageBits = 1;
        }
        keynoteInfoProto.id_ = id;
        if ((builderBits & 2) == 2) {
            messageBits |= 2;
        }
        keynoteInfoProto.currentPageId_ = currentPageId;
        if ((builderBits & 4) == 4) {
            // The new message keeps this same list, so it is wrapped read-only and bit 4 cleared;
            // a later merge then copies before appending, and the built message stays unchanged.
            section = Collections.unmodifiableList(section);
            builderBits = builderBits & -5;
        }
        keynoteInfoProto.section_ = section;
        keynoteInfoProto.bitField0_ = messageBits;
        return keynoteInfoProto;
    }

    public final KeynoteInfoProtoBuilder mergeKeynoteInfo(
            UserDatasProto$KeynoteInfoProto keynoteInfoProto) {
        if (keynoteInfoProto != UserDatasProto$KeynoteInfoProto.getDefaultInstance()) {
            // Only fields the source marks present overwrite; a source without currentPageId
            // leaves the builder's value and bit as they were.
            if (keynoteInfoProto.hasId()) {
                int newId = keynoteInfoProto.getId();
                builderBits = 1 | builderBits;
                id = newId;
            }
            if (keynoteInfoProto.hasCurrentPageId()) {
                int newPageId = keynoteInfoProto.getCurrentPageId();
                builderBits |= 2;
                currentPageId = newPageId;
            }
            if (!keynoteInfoProto.section_.isEmpty()) {
                // An empty builder list simply adopts the source's list by reference, with bit 4
                // cleared because the builder does not own it.
                if (section.isEmpty()) {
                    section = keynoteInfoProto.section_;
                    builderBits &= -5;
                } else {
                    // The first append copies into an ArrayList and sets bit 4, and later appends
                    // reuse it; merging sections [a] then [b] gives [a, b].
                    if ((builderBits & 4) != 4) {
                        section = new ArrayList<>(section);
                        builderBits |= 4;
                    }
                    section.addAll(keynoteInfoProto.section_);
                }
            }
        }
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Needs id present and every section initialized; with no sections, only the id bit
        // decides.
        boolean hasId = (builderBits & 1) == 1;
        for (int i = 0; i < section.size(); i++) {
            if (!section.get(i).isInitialized()) {
                return false;
            }
        }
        return hasId;
    }

    private KeynoteInfoProtoBuilder mergeFromStream(CodedInputStream codedInputStream,
                                                    ExtensionRegistryLite extensionRegistryLite) {
        UserDatasProto$KeynoteInfoProto keynoteInfoProto = null;
        UserDatasProto$KeynoteInfoProto parsePartialFrom;
        try {
            try {
                parsePartialFrom = UserDatasProto$KeynoteInfoProto.PARSER.parsePartialFrom(
                        codedInputStream,
                        extensionRegistryLite);
            } catch (InvalidProtocolBufferException e) {
                // Only this path sets keynoteInfoProto, so any other throwable is rethrown without
                // merging anything.
                keynoteInfoProto = (UserDatasProto$KeynoteInfoProto) e.getUnfinishedMessage();
                throw e;
            }
        } catch (Throwable t) {
            // Keep whatever was parsed before the failure.
            if (keynoteInfoProto != null) {
                mergeKeynoteInfo(keynoteInfoProto);
            }
            throw sneakyThrow(t);
        }
        if (parsePartialFrom != null) {
            mergeKeynoteInfo(parsePartialFrom);
        }
        return this;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the same throwable object is thrown; the RuntimeException return
        // type exists only so callers can write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
