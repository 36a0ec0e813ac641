/*
 * Builds an insert-section protobuf message that places a nested section under a parent id after a
 * previous sibling id. Builder and message share one presence layout in bitField0_ (0x01 parent
 * id, 0x02 previous sibling id, 0x04 section). All input goes through mergeInsertSection, called
 * directly, by mergeFrom with a message, or by parseAndMerge after decoding a CodedInputStream.
 * build demands all three fields and an initialized section; buildMessage is public here and, like
 * buildPartial, performs no check.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$InsertSectionProto;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$SectionProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public   final class InsertSectionBuilder extends GeneratedMessageLite.Builder
        implements InsertSectionOrBuilder {
    /**
     * Same bit layout in builder and message, so buildMessage copies bits one to one.
     */
    private int bitField0_;
    private int parentId_ ;
    private int previousSiblingId_ ;
    /**
     * The shared default section stands for no section until a merge supplies one.
     */
    private UserDatasProto$SectionProto section_ = UserDatasProto$SectionProto.getDefaultInstance();

    /**
     * Creates a new builder.
     */
    public static InsertSectionBuilder create() {
        return new InsertSectionBuilder();
    }

    @Override
    public final MessageLite build() {
        // Fails unless parent id, previous sibling id and section are all set and the section
        // itself reports initialized.
        UserDatasProto$InsertSectionProto result = buildMessage();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final MessageLite buildPartial() {
        // Returns the message without the required-field check.
        return buildMessage();
    }

    public final GeneratedMessageLite.Builder clear_2() {
        // Both clear variants delegate to reset and differ only in declared return type.
        return reset();
    }

    @Override
    public final InsertSectionBuilder clear() {
        return reset();
    }

    public final AbstractMessageLite.Builder clone_3() {
        // The four clone methods differ only in declared return type and all call copy.
        return copy();
    }

    public final GeneratedMessageLite.Builder clone_4() {
        return copy();
    }

    public final MessageLite.Builder clone_2() {
        return copy();
    }

    @Override
    public final InsertSectionBuilder clone() {
        return copy();
    }

    public final GeneratedMessageLite getDefaultInstanceForType_2() {
        return UserDatasProto$InsertSectionProto.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return UserDatasProto$InsertSectionProto.getDefaultInstance();
    }

    public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input,
                                                         ExtensionRegistryLite extensionRegistry) {
        return parseAndMerge(input, extensionRegistry);
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
        // Unchecked cast; any other message type throws ClassCastException.
        return mergeInsertSection((UserDatasProto$InsertSectionProto) message);
    }

    @Override
    public final InsertSectionBuilder mergeFrom(CodedInputStream input,
                                               ExtensionRegistryLite extensionRegistry) {
        return parseAndMerge(input, extensionRegistry);
    }

    private InsertSectionBuilder() {}

    private InsertSectionBuilder reset() {
        // Each field returns to its default, with the section going back to the shared default
        // instance, and its bit is cleared.
        super.clear();
        parentId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        previousSiblingId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        section_ = UserDatasProto$SectionProto.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }

    private InsertSectionBuilder copy() {
        // Copies through a built message merged into a fresh builder, so the copy starts with the
        // same section instance.
        return create().mergeInsertSection(buildMessage());
    }

    /**
     * Public, so callers can build without the check that build performs.
     */
    public final UserDatasProto$InsertSectionProto buildMessage() {
        UserDatasProto$InsertSectionProto result = new UserDatasProto$InsertSectionProto(this, null);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        result.parentId_ = parentId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        result.previousSiblingId_ = previousSiblingId_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
        }
        result.section_ = section_;
        result.bitField0_ = to_bitField0_;
        return result;
    }

    public final InsertSectionBuilder mergeInsertSection(UserDatasProto$InsertSectionProto other) {
        // Identity shortcut for the shared empty message; a distinct empty message also leaves
        // everything unchanged.
        if (other == UserDatasProto$InsertSectionProto.getDefaultInstance()) return this;
        if (other.hasParentId()) {
            int parentId = other.getParentId();
            bitField0_ |= 0x00000001;
            parentId_ = parentId;
        }
        if (other.hasPreviousSiblingId()) {
            int previousSiblingId = other.getPreviousSiblingId();
            bitField0_ |= 0x00000002;
            previousSiblingId_ = previousSiblingId;
        }
        // With a non-default section already set, the incoming section is merged into it;
        // otherwise it is stored as is, so a first merge keeps the caller's instance.
        if (other.hasSection()) {
            UserDatasProto$SectionProto section = other.getSection();
            if (((bitField0_ & 0x00000004) == 0x00000004) &&
                    section_ != UserDatasProto$SectionProto.getDefaultInstance()) {
                // buildPartial leaves the merged section's required fields unchecked at this
                // point; isInitialized checks them later.
                section_ =
                        UserDatasProto$SectionProto.newBuilder(section_).mergeSection(section).buildPartial();
            } else {
                section_ = section;
            }
            bitField0_ |= 0x00000004;
        }
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // All three presence bits are required; an unset section fails at 0x04 before its own
        // check runs.
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
            return false;
        }
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
            return false;
        }
        if (!((bitField0_ & 0x00000004) == 0x00000004)) {
            return false;
        }
        // Checked last, once every presence bit has passed.
        if (!section_.isInitialized()) {
            return false;
        }
        return true;
    }

    private InsertSectionBuilder parseAndMerge(CodedInputStream input,
                                               ExtensionRegistryLite extensionRegistry) {
        try {
            // Only an InvalidProtocolBufferException can supply a partial message here.
            UserDatasProto$InsertSectionProto unfinishedMessage = null;
            UserDatasProto$InsertSectionProto parsedMessage;
            try {
                try {
                    // lets the checked exception be caught below
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    parsedMessage = UserDatasProto$InsertSectionProto.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    unfinishedMessage = (UserDatasProto$InsertSectionProto) e.getUnfinishedMessage();
                    throw e;
                }
            } catch (Throwable e) {
                if (unfinishedMessage != null) {
                    // Partially decoded fields are merged before the error propagates, so a failed
                    // parse may still change this builder.
                    mergeInsertSection(unfinishedMessage);
                }
                throw e;
            }
            if (parsedMessage != null) {
                mergeInsertSection(parsedMessage);
            }
            return this;
        } catch (Throwable undeclared$) {
            // Any throwable leaves unchanged, including the checked parse exception.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
