/*
 * Collects the fields of a section and turns them into a UserDatasProto$SectionProto message.
 * Values come in through mergeSection, either from an existing message or from one parsed off a
 * CodedInputStream, and each field that is set raises a bit in bitField0. buildSectionProto copies
 * every field into a new message and translates those bits into the message's own presence mask.
 * The page list is shared between the builder and the built message until the builder needs to
 * append, and then the builder copies it. build throws when the message reports itself
 * uninitialized; buildPartial does not check.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$PageProto;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$SectionProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SectionBuilder extends GeneratedMessageLite.Builder implements SectionOrBuilder {

    /**
     * Bits 0x1 to 0x200 record which of the ten fields were set, in declaration order. Bit 0x8 is
     * the exception: it marks that pages is a private ArrayList this builder may grow, not a list
     * borrowed from a message.
     */
    private int bitField0;

    private int id;

    private int parentId;

    private int type;

    /**
     * Starts as the shared empty list. It then holds either a list adopted by reference from a
     * merged message, or, while bit 0x8 is set, this builder's own mutable copy.
     */
    private List<UserDatasProto$PageProto> pages = Collections.emptyList();

    /**
     * Typed Object and copied raw to and from the message's imageId_ field, so whatever
     * representation that field holds passes through unchanged. userAnswer and name are handled
     * the same way.
     */
    private Object imageId = "";

    private int keypointId;

    private int questionRole;

    private int questionId;

    private Object userAnswer = "";

    private Object name = "";

    /**
     * The constructor is private, so outside code gets a builder here or through clone; the new
     * builder has every presence bit clear.
     */
    public static SectionBuilder create() {
        return new SectionBuilder();
    }

    @Override
    public SectionBuilder clone() {
        // Copies through copySection, so the new builder holds exactly what a partial build of
        // this one carries.
        return copySection();
    }

    /**
     * This variant and the two below differ from clone only in declared return type; each
     * delegates to copySection.
     */
    public AbstractMessageLite.Builder clone_3() {
        return copySection();
    }

    public GeneratedMessageLite.Builder clone_4() {
        return copySection();
    }

    public MessageLite.Builder clone_2() {
        return copySection();
    }

    @Override
    public MessageLite build() {
        // Building also freezes the page list, as described in buildSectionProto, so this changes
        // the builder's own state as well.
        UserDatasProto$SectionProto result = buildSectionProto();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MessageLite buildPartial() {
        // Returns the message even if required fields are missing.
        return buildSectionProto();
    }

    public GeneratedMessageLite.Builder clear_2() {
        return resetSection();
    }

    @Override
    public SectionBuilder clear() {
        return resetSection();
    }

    public GeneratedMessageLite getDefaultInstanceForType_2() {
        return UserDatasProto$SectionProto.getDefaultInstance();
    }

    @Override
    public GeneratedMessageLite getDefaultInstanceForType() {
        return UserDatasProto$SectionProto.getDefaultInstance();
    }

    public AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) {
        // Same parse-and-merge path as the overriding mergeFrom below.
        return this.mergeParsedSection(input, extensionRegistry);
    }

    @Override
    public SectionBuilder mergeFrom(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) {
        return this.mergeParsedSection(input, extensionRegistry);
    }

    @Override
    public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        // The cast throws ClassCastException if any other message type is passed.
        return this.mergeSection(
                (UserDatasProto$SectionProto)other);
    }

    private SectionBuilder() {
    }

    private SectionBuilder resetSection() {
        // Clears the parent builder's state, then restores each field to 0 or the empty string and
        // drops its bit. Resetting pages to the empty list also clears ownership bit 0x8.
        super.clear();
        id = 0;
        bitField0 = (bitField0 & ~0x00000001);
        parentId = 0;
        bitField0 = (bitField0 & ~0x00000002);
        type = 0;
        bitField0 = (bitField0 & ~0x00000004);
        pages = Collections.emptyList();
        bitField0 = (bitField0 & ~0x00000008);
        imageId = "";
        bitField0 = (bitField0 & ~0x00000010);
        keypointId = 0;
        bitField0 = (bitField0 & ~0x00000020);
        questionRole = 0;
        bitField0 = (bitField0 & ~0x00000040);
        questionId = 0;
        bitField0 = (bitField0 & ~0x00000080);
        userAnswer = "";
        bitField0 = (bitField0 & ~0x00000100);
        name = "";
        bitField0 = (bitField0 & ~0x00000200);
        return this;
    }

    private SectionBuilder copySection() {
        // The partial build freezes this builder's page list. The copy then adopts that same
        // unmodifiable list, and each builder copies it before its first append.
        SectionBuilder sectionBuilder = new SectionBuilder();
        sectionBuilder.mergeSection(buildSectionProto());
        return sectionBuilder;
    }

    /**
     * Every value is copied whether or not it is set; only the mask tells the message which values
     * are present. Example: with id and name set, bitField0 is 0x201, and this produces the
     * message mask 0x101.
     */
    private UserDatasProto$SectionProto buildSectionProto() {
        UserDatasProto$SectionProto result = new UserDatasProto$SectionProto(this, null);
        int from_bitField0 = bitField0;
        int to_bitField0 = 0;
        if ((from_bitField0 & 0x00000001) == 0x00000001) {
            to_bitField0 |= 0x00000001;
        }
        result.id_ = id;
        if ((from_bitField0 & 0x00000002) == 0x00000002) {
            to_bitField0 |= 0x00000002;
        }
        result.parentId_ = parentId;
        if ((from_bitField0 & 0x00000004) == 0x00000004) {
            to_bitField0 |= 0x00000004;
        }
        result.type_ = type;
        // The page list has no presence bit in the message, so later bits shift down by one.
        if((bitField0 & 0x00000008) == 0x00000008) {
            pages = Collections.unmodifiableList(pages);
            bitField0 = (bitField0 & ~0x00000008);
        }
        result.page_ = pages;
        if ((from_bitField0 & 0x00000010) == 0x00000010) {
            to_bitField0 |= 0x00000008;
        }
        result.imageId_ = imageId;
        if ((from_bitField0 & 0x00000020) == 0x00000020) {
            to_bitField0 |= 0x00000010;
        }
        result.keypointId_ = keypointId;
        if ((from_bitField0 & 0x00000040) == 0x00000040) {
            to_bitField0 |= 0x00000020;
        }
        result.questionRole_ = questionRole;
        if ((from_bitField0 & 0x00000080) == 0x00000080) {
            to_bitField0 |= 0x00000040;
        }
        result.questionId_ = questionId;
        if ((from_bitField0 & 0x00000100) == 0x00000100) {
            to_bitField0 |= 0x00000080;
        }
        result.userAnswer_ = userAnswer;
        if ((from_bitField0 & 0x00000200) == 0x00000200) {
            to_bitField0 |= 0x00000100;
        }
        result.name_ = name;
        result.bitField0_ = to_bitField0;
        return result;
    }

    /**
     * Overwrites each scalar or string field that other has set and leaves the rest alone; pages
     * are appended, not replaced. The identity test short-cuts only the shared default instance.
     */
    public SectionBuilder mergeSection(UserDatasProto$SectionProto other) {
        if(other == UserDatasProto$SectionProto.getDefaultInstance()) {
            return this;
        }
        if(other.hasId()) {
            int value = other.getId();
            bitField0 |= 0x00000001;
            id = value;

        }
        if(other.hasParentId()) {
            int value = other.getParentId();
            bitField0 |= 0x00000002;
            parentId = value;

        }
        if(other.hasType()) {
            int value = other.getType();
            bitField0 |= 0x00000004;
            type = value;

        }
        // If the local list is empty, the incoming list is adopted by reference and marked as not
        // owned. Otherwise the local list is copied into an ArrayList once, then extended.
        // Example: merging messages of 2 and then 3 pages adopts the first list, copies it on the
        // second merge and ends with 5 pages.
        if (!other.page_.isEmpty()) {
            if(pages.isEmpty()) {
                pages = other.page_;
                bitField0 = (bitField0 & ~0x00000008);
            } else {
                if((bitField0 & 0x00000008) != 0x00000008) {
                    pages = new ArrayList<>(pages);
                    bitField0 |= 0x00000008;
                }
                pages.addAll(other.page_);
            }

        }
        if(other.hasImageId()) {
            bitField0 |= 0x00000010;
            imageId = other.imageId_;

        }
        if(other.hasKeypointId()) {
            int value = other.getKeypointId();
            bitField0 |= 0x00000020;
            keypointId = value;

        }
        if(other.hasQuestionRole()) {
            int value = other.getQuestionRole();
            bitField0 |= 0x00000040;
            questionRole = value;

        }
        if(other.hasQuestionId()) {
            int value = other.getQuestionId();
            bitField0 |= 0x00000080;
            questionId = value;

        }
        if(other.hasUserAnswer()) {
            bitField0 |= 0x00000100;
            userAnswer = other.userAnswer_;

        }
        if(other.hasName()) {
            bitField0 |= 0x00000200;
            name = other.name_;

        }
        return this;
    }

    @Override
    public boolean isInitialized() {
        // Returns true only when id, parentId and type are all set and every page reports itself
        // initialized. The other seven fields are optional, and an empty page list passes.
        if (!((bitField0 & 0x00000001) == 0x00000001)) {
            return false;
        }
        if (!((bitField0 & 0x00000002) == 0x00000002)) {
            return false;
        }
        if (!((bitField0 & 0x00000004) == 0x00000004)) {
            return false;
        }
        for (int i = 0; i < pages.size(); i++) {
            if(!pages.get(i).isInitialized()) {
                return false;
            }
        }
        return true;
    }

    /**
     * On a parse error, the partly read message is still merged in the finally block before the
     * exception propagates. The builder therefore keeps any fields that arrived before the
     * failure; a null unfinished message is skipped.
     */
    private SectionBuilder mergeParsedSection(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) {
        UserDatasProto$SectionProto parsedMessage = null;
        try {
            parsedMessage = UserDatasProto$SectionProto.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch(InvalidProtocolBufferException e) {
            parsedMessage = (UserDatasProto$SectionProto)e.getUnfinishedMessage();
            // sneakyThrow never returns; the throw keyword here only satisfies the compiler's flow
            // analysis.
            throw sneakyThrow(e);
        } finally {
            if(parsedMessage != null) mergeSection(parsedMessage);
        }
        return this;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
