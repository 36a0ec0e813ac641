/*
 * Builds UpdateSectionResultProto messages, holding an int result and a list of SectionProto
 * entries, under the protobuf-lite builder contract. mergeResult takes values from a message,
 * directly or after mergeFromStream parses a stream, and buildProto copies them into a new
 * message. Bit 1 of bitField marks result as set and bit 2 marks section as an ArrayList this
 * builder owns; build fails unless result is set and every section is initialized.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$SectionProto;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$UpdateSectionResultProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UpdateSectionResultBuilder extends GeneratedMessageLite.Builder implements UpdateSectionResultOrBuilder {
    /**
     * Bit 1: a result has been merged. Bit 2: section is a private ArrayList open to appends.
     */
    private int bitField;
    private int result;
    private List<UserDatasProto$SectionProto> section = Collections.emptyList();

    public static UpdateSectionResultBuilder newBuilder() {
        return new UpdateSectionResultBuilder();
    }

    @Override
    public final MessageLite build() {
        UserDatasProto$UpdateSectionResultProto buildPartial = buildProto();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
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
    public final UpdateSectionResultBuilder clear() {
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
    public final UpdateSectionResultBuilder clone() {
        return copy();
    }

    public final GeneratedMessageLite getDefaultInstanceForType_2() {
        return UserDatasProto$UpdateSectionResultProto.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return UserDatasProto$UpdateSectionResultProto.getDefaultInstance();
    }

    public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
        return mergeFromStream(codedInputStream, extensionRegistryLite);
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
        return mergeResult((UserDatasProto$UpdateSectionResultProto) message);
    }

    @Override
    public final UpdateSectionResultBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
        return mergeFromStream(codedInputStream, extensionRegistryLite);
    }

    @Override
    public final boolean isInitialized() {
        // Only mergeResult sets this bit within this class, so a new or cleared builder is never
        // initialized.
        if ((this.bitField & 1) != 1) {
            return false;
        }
        int i = 0;
        while (i < this.section.size()) {
            if (this.section.get(i).isInitialized()) {
                i++;
            } else {
                return false;
            }
        }
        return true;
    }

    private UpdateSectionResultBuilder() {
    }

    private UpdateSectionResultBuilder clearFields() {
        super.clear();
        this.result = 0;
        // -2 clears only bit 1 and the -3 below clears only bit 2, leaving the other bits alone.
        this.bitField &= -2;
        this.section = Collections.emptyList();
        this.bitField &= -3;
        return this;
    }

    private UpdateSectionResultBuilder copy() {
        // buildProto freezes the list first, so original and copy share it and each copies before
        // its next append.
        return new UpdateSectionResultBuilder().mergeResult(buildProto());
    }

    private UserDatasProto$UpdateSectionResultProto buildProto() {
        int i = 1;
        UserDatasProto$UpdateSectionResultProto updateSectionResultProto = new UserDatasProto$UpdateSectionResultProto(this, null);
        // The message's has-bit mirrors builder bit 1: bitField 3 gives bitField0_ 1 and leaves
        // the builder at 1 after the freeze below.
        if ((this.bitField & 1) != 1) {
            i = 0;
        }
        updateSectionResultProto.result_ = this.result;
        if ((this.bitField & 2) == 2) {
            // Freezing and clearing bit 2 makes a later merge copy the list rather than change the
            // built message's sections.
            this.section = Collections.unmodifiableList(this.section);
            this.bitField &= -3;
        }
        updateSectionResultProto.section_ = this.section;
        updateSectionResultProto.bitField0_ = i;
        return updateSectionResultProto;
    }

    public UpdateSectionResultBuilder mergeResult(UserDatasProto$UpdateSectionResultProto updateSectionResultProto) {
        // Compared by identity, so merging the default instance changes nothing.
        if (updateSectionResultProto != UserDatasProto$UpdateSectionResultProto.getDefaultInstance()) {
            // A message without a result leaves the current result and bit 1 as they were.
            if (updateSectionResultProto.hasResult()) {
                int newResult = updateSectionResultProto.getResult();
                this.bitField |= 1;
                this.result = newResult;
            }
            if (!updateSectionResultProto.section_.isEmpty()) {
                if (this.section.isEmpty()) {
                    // Adopts the other message's list without copying; the clear bit 2 makes the
                    // next append copy it first.
                    this.section = updateSectionResultProto.section_;
                    this.bitField &= -3;
                } else {
                    if ((this.bitField & 2) != 2) {
                        // Copies at most once between builds: merging 2 sections then 3 adopts the
                        // first list, then copies it into one ArrayList that ends with 5.
                        this.section = new ArrayList(this.section);
                        this.bitField |= 2;
                    }
                    this.section.addAll(updateSectionResultProto.section_);
                }
            }
        }
        return this;
    }

    // Merges whatever was parsed, even the unfinished message of a failed parse, then rethrows.
    private UpdateSectionResultBuilder mergeFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
        try {
            UserDatasProto$UpdateSectionResultProto updateSectionResultProto = null;
            UserDatasProto$UpdateSectionResultProto parsePartialFrom;
            try {
                try {
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    parsePartialFrom = UserDatasProto$UpdateSectionResultProto.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    // Keeps what was decoded before the error so the outer catch can merge it.
                    updateSectionResultProto = (UserDatasProto$UpdateSectionResultProto) e.getUnfinishedMessage();
                    throw e;
                }
            } catch (Throwable th) {
                if (updateSectionResultProto != null) {
                    mergeResult(updateSectionResultProto);
                }
                throw th;
            }
            if (parsePartialFrom != null) {
                mergeResult(parsePartialFrom);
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
