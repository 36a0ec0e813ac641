/*
 * Builds an insert-page-after protobuf message holding a current page id, a nested page and a
 * request id. Builder and message share one bit layout in bitField0_ (0x01 current page id, 0x02
 * page, 0x04 request id), so buildMessage copies the bits one to one. Input reaches
 * mergeInsertPageAfter directly, from mergeFrom with a message, or from parseAndMerge decoding a
 * CodedInputStream. build requires all three fields and an initialized page; buildPartial does not
 * check.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$InsertPageAfterProto;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$PageProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public  final class InsertPageAfterBuilder extends GeneratedMessageLite.Builder
        implements InsertPageAfterOrBuilder {
    /**
     * Presence bits use the same layout in builder and message, so no remapping is needed when
     * building.
     */
    private int bitField0_;
    private int currentPageId_ ;
    private int requestId_ ;
    /**
     * Holds the shared default page until a merge supplies one; reset restores that instance.
     */
    private UserDatasProto$PageProto page_ = UserDatasProto$PageProto.getDefaultInstance();

    /**
     * Creates a new builder.
     */
    public static InsertPageAfterBuilder create() {
        return new InsertPageAfterBuilder();
    }

    @Override
    public final MessageLite build() {
        // Fails unless current page id, page and request id are all set and the page itself
        // reports initialized.
        UserDatasProto$InsertPageAfterProto result = buildMessage();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final MessageLite buildPartial() {
        // Returns the message unchecked, so missing required fields pass through.
        return buildMessage();
    }

    public final GeneratedMessageLite.Builder clear_2() {
        return reset();
    }

    @Override
    public final InsertPageAfterBuilder clear() {
        // Both clear variants share reset and differ only in declared return type.
        return reset();
    }

    public final AbstractMessageLite.Builder clone_3() {
        // The four clone methods differ only in declared return type and all go through copy.
        return copy();
    }

    public final GeneratedMessageLite.Builder clone_4() {
        return copy();
    }

    public final MessageLite.Builder clone_2() {
        return copy();
    }

    @Override
    public final InsertPageAfterBuilder clone() {
        return copy();
    }

    public final GeneratedMessageLite getDefaultInstanceForType_2() {
        return UserDatasProto$InsertPageAfterProto.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return UserDatasProto$InsertPageAfterProto.getDefaultInstance();
    }

    public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input,
                                                         ExtensionRegistryLite extensionRegistry) {
        return parseAndMerge(input, extensionRegistry);
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
        // Unchecked cast; a message of another type throws ClassCastException.
        return mergeInsertPageAfter((UserDatasProto$InsertPageAfterProto) message);
    }

    @Override
    public final InsertPageAfterBuilder mergeFrom(CodedInputStream input,
                                               ExtensionRegistryLite extensionRegistry) {
        return parseAndMerge(input, extensionRegistry);
    }

    private InsertPageAfterBuilder() {}

    private InsertPageAfterBuilder reset() {
        // Each field returns to its default, with the page going back to the shared default
        // instance, and its bit is cleared.
        super.clear();
        currentPageId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        page_ = UserDatasProto$PageProto.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000002);
        requestId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }

    private InsertPageAfterBuilder copy() {
        // Builds a message from the current fields and merges it into a fresh builder, so the copy
        // holds the same page instance.
        return create().mergeInsertPageAfter(buildMessage());
    }

    private UserDatasProto$InsertPageAfterProto buildMessage() {
        UserDatasProto$InsertPageAfterProto result = new UserDatasProto$InsertPageAfterProto(this, null);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        result.currentPageId_ = currentPageId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        // The page instance is handed over without copying.
        result.page_ = page_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
        }
        result.requestId_ = requestId_;
        result.bitField0_ = to_bitField0_;
        return result;
    }

    public final InsertPageAfterBuilder mergeInsertPageAfter(UserDatasProto$InsertPageAfterProto other) {
        // Identity shortcut for the shared empty message; a distinct empty message changes nothing
        // either.
        if (other == UserDatasProto$InsertPageAfterProto.getDefaultInstance()) return this;
        if (other.hasCurrentPageId()) {
            int currentPageId = other.getCurrentPageId();
            bitField0_ |= 0x00000001;
            currentPageId_ = currentPageId;
        }
        // With a non-default page already set, the incoming page is merged into it through the
        // page's own builder; otherwise it replaces it, so merging page P into an empty builder
        // stores P itself, and a second page Q then yields a new page built from P with Q merged
        // in.
        if (other.hasPage()) {
            UserDatasProto$PageProto page = other.getPage();
            if (((bitField0_ & 0x00000002) == 0x00000002) &&
                    page_ != UserDatasProto$PageProto.getDefaultInstance()) {
                page_ =
                        UserDatasProto$PageProto.newBuilder(page_).mergeFromProto(page).buildProto();
            } else {
                page_ = page;
            }
            // The bit is set only after the choice above, so the first merged page is stored as
            // is.
            bitField0_ |= 0x00000002;
        }
        if (other.hasRequestId()) {
            int requestId = other.getRequestId();
            bitField0_ |= 0x00000004;
            requestId_ = requestId;
        }
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // All three presence bits are required; an unset page fails here at 0x02 before its own
        // check.
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
            return false;
        }
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
            return false;
        }
        if (!((bitField0_ & 0x00000004) == 0x00000004)) {
            return false;
        }
        // The page's own required fields are checked last, after every presence bit has passed.
        if (!page_.isInitialized()) {
            return false;
        }
        return true;
    }

    private InsertPageAfterBuilder parseAndMerge(CodedInputStream input,
                                                 ExtensionRegistryLite extensionRegistry) {
        try {
            // Only an InvalidProtocolBufferException can fill this with a partial message.
            UserDatasProto$InsertPageAfterProto unfinishedMessage = null;
            UserDatasProto$InsertPageAfterProto parsedMessage;
            try {
                try {
                    // lets the checked exception be caught below
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    parsedMessage = UserDatasProto$InsertPageAfterProto.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    unfinishedMessage = (UserDatasProto$InsertPageAfterProto) e.getUnfinishedMessage();
                    throw e;
                }
            } catch (Throwable e) {
                // Partially decoded fields are merged before the error propagates, so a failed
                // call may leave this builder changed.
                if (unfinishedMessage != null) {
                    mergeInsertPageAfter(unfinishedMessage);
                }
                throw e;
            }
            if (parsedMessage != null) {
                mergeInsertPageAfter(parsedMessage);
            }
            return this;
        } catch (Throwable undeclared$) {
            // Rethrows the caught throwable unchanged, checked or not.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
