/*
 * Builds UpdateSectionProto messages, which here carry only a list of SectionProto entries, under
 * the protobuf-lite builder contract. Lists arrive through mergeSection, directly or after
 * mergeFromStream parses a stream, and buildProto hands the current list to a new message. Bit 1
 * of bitField records whether section is an ArrayList this builder owns; when clear, the list may
 * be shared with a merged or built message and is copied before any append.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$SectionProto;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$UpdateSectionProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TutorialUpdateSectionBuilder extends GeneratedMessageLite.Builder implements TutorialUpdateSectionOrBuilder {
    /**
     * Only bit 1 is used; it is set while section is a private ArrayList open to appends.
     */
    private int bitField;
    private List<UserDatasProto$SectionProto> section = Collections.emptyList();

    public static TutorialUpdateSectionBuilder newBuilder() {
        return new TutorialUpdateSectionBuilder();
    }

    @Override
    public final MessageLite build() {
        UserDatasProto$UpdateSectionProto buildPartial = buildProto();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        // Reached when any section reports itself uninitialized; the partial message goes into the
        // exception.
        throw newUninitializedMessageException(buildPartial);
    }

    @Override
    public final MessageLite buildPartial() {
        return buildProto();
    }

    /**
     * The numbered variants clear_2, clone_2 to clone_4, getDefaultInstanceForType_2 and
     * mergeFrom_2 return the same results as their unnumbered counterparts.
     */
    public final GeneratedMessageLite.Builder clear_2() {
        return clearFields();
    }

    @Override
    public final TutorialUpdateSectionBuilder clear() {
        return clearFields();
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
    public final TutorialUpdateSectionBuilder clone() {
        return copy();
    }

    public final GeneratedMessageLite getDefaultInstanceForType_2() {
        return UserDatasProto$UpdateSectionProto.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return UserDatasProto$UpdateSectionProto.getDefaultInstance();
    }

    public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
        return mergeFromStream(codedInputStream, extensionRegistryLite);
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
        return mergeSection((UserDatasProto$UpdateSectionProto) message);
    }

    @Override
    public final TutorialUpdateSectionBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
        return mergeFromStream(codedInputStream, extensionRegistryLite);
    }

    @Override
    public final boolean isInitialized() {
        int i = 0;
        // An empty list passes, so a builder with no sections is initialized.
        while (i < this.section.size()) {
            if (this.section.get(i).isInitialized()) {
                i++;
            } else {
                return false;
            }
        }
        return true;
    }

    private TutorialUpdateSectionBuilder() {
    }

    private TutorialUpdateSectionBuilder clearFields() {
        super.clear();
        this.section = Collections.emptyList();
        // -2 has every bit set except the lowest, so this clears only the ownership bit.
        this.bitField &= -2;
        return this;
    }

    private TutorialUpdateSectionBuilder copy() {
        // buildProto freezes the current list first, so both builders share it and each copies
        // before its next append.
        return new TutorialUpdateSectionBuilder().mergeSection(buildProto());
    }

    private UserDatasProto$UpdateSectionProto buildProto() {
        UserDatasProto$UpdateSectionProto updateSectionProto = new UserDatasProto$UpdateSectionProto(this, null);
        if ((this.bitField & 1) == 1) {
            // Freezing and clearing the bit before the list is handed out makes a later merge copy
            // it rather than change the built message's sections.
            this.section = Collections.unmodifiableList(this.section);
            this.bitField &= -2;
        }
        updateSectionProto.section_ = this.section;
        return updateSectionProto;
    }

    public TutorialUpdateSectionBuilder mergeSection(UserDatasProto$UpdateSectionProto updateSectionProto) {
        // Compared by identity, so merging the default instance changes nothing.
        if (updateSectionProto != UserDatasProto$UpdateSectionProto.getDefaultInstance()) {
            if (!updateSectionProto.section_.isEmpty()) {
                if (this.section.isEmpty()) {
                    // Adopts the other message's list without copying; the clear bit makes the
                    // next append copy it first.
                    this.section = updateSectionProto.section_;
                    this.bitField &= -2;
                } else {
                    if ((this.bitField & 1) != 1) {
                        // Copies at most once between builds: merging 2 sections then 3 adopts the
                        // first list, then copies it into one ArrayList that ends with 5.
                        this.section = new ArrayList(this.section);
                        this.bitField |= 1;
                    }
                    this.section.addAll(updateSectionProto.section_);
                }
            }
        }
        return this;
    }

    // Merges whatever was parsed, even the unfinished message of a failed parse, then rethrows.
    private TutorialUpdateSectionBuilder mergeFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
        try {
            UserDatasProto$UpdateSectionProto updateSectionProto = null;
            UserDatasProto$UpdateSectionProto parsePartialFrom;
            try {
                try {
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    parsePartialFrom = UserDatasProto$UpdateSectionProto.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    // Keeps what was decoded before the error so the outer catch can merge it.
                    updateSectionProto = (UserDatasProto$UpdateSectionProto) e.getUnfinishedMessage();
                    throw e;
                }
            } catch (Throwable th) {
                if (updateSectionProto != null) {
                    mergeSection(updateSectionProto);
                }
                throw th;
            }
            if (parsePartialFrom != null) {
                mergeSection(parsePartialFrom);
            }
            return this;
        } catch (Throwable th) {
            // sneakyThrow rethrows the throwable unchanged, so a checked
            // InvalidProtocolBufferException leaves this method unwrapped though none is declared.
            throw sneakyThrow(th);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable is thrown
        // as is.
        throw (T) thrown;
    }
}
