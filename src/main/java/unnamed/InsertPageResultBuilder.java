/*
 * Builds an insert-page-result protobuf message made of three int fields: request id, result and
 * page id. Each field has one presence bit in bitField0_ (0x01, 0x02, 0x04) with the same layout
 * in builder and message, so buildMessage copies bits directly. mergeInsertPageResult is the
 * single entry for data, used by mergeFrom with a message and by parseAndMerge after decoding a
 * CodedInputStream. build requires request id and result, while page id may remain unset.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$InsertPageResultProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public   final class InsertPageResultBuilder extends GeneratedMessageLite.Builder
        implements InsertPageResultOrBuilder {
    /**
     * Bit 0x01 marks request id, 0x02 result, 0x04 page id.
     */
    private int bitField0_;
    private int requestId_ ;
    private int result_ ;
    private int pageId_ ;

    /**
     * Creates a new builder.
     */
    public static InsertPageResultBuilder create() {
        return new InsertPageResultBuilder();
    }

    @Override
    public final MessageLite build() {
        // Fails when request id or result is unset; a missing page id does not stop the build.
        UserDatasProto$InsertPageResultProto result = buildMessage();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final MessageLite buildPartial() {
        // No required-field check, so a message lacking request id or result is returned as is.
        return buildMessage();
    }

    public final GeneratedMessageLite.Builder clear_2() {
        // Shares reset with clear, differing only in declared return type.
        return reset();
    }

    @Override
    public final InsertPageResultBuilder clear() {
        return reset();
    }

    public final AbstractMessageLite.Builder clone_3() {
        // All four clone methods differ only in declared return type and delegate to copy.
        return copy();
    }

    public final GeneratedMessageLite.Builder clone_4() {
        return copy();
    }

    public final MessageLite.Builder clone_2() {
        return copy();
    }

    @Override
    public final InsertPageResultBuilder clone() {
        return copy();
    }

    public final GeneratedMessageLite getDefaultInstanceForType_2() {
        return UserDatasProto$InsertPageResultProto.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return UserDatasProto$InsertPageResultProto.getDefaultInstance();
    }

    public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input,
                                                         ExtensionRegistryLite extensionRegistry) {
        return parseAndMerge(input, extensionRegistry);
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
        // Unchecked cast; passing any other message type throws ClassCastException.
        return mergeInsertPageResult((UserDatasProto$InsertPageResultProto) message);
    }

    @Override
    public final InsertPageResultBuilder mergeFrom(CodedInputStream input,
                                               ExtensionRegistryLite extensionRegistry) {
        return parseAndMerge(input, extensionRegistry);
    }

    private InsertPageResultBuilder() {}

    private InsertPageResultBuilder reset() {
        // After clearing the superclass, each int returns to zero and its presence bit is cleared.
        super.clear();
        requestId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        result_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        pageId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }

    private InsertPageResultBuilder copy() {
        // Copies through a built message merged into a fresh builder, which carries over exactly
        // the set fields.
        return create().mergeInsertPageResult(buildMessage());
    }

    private UserDatasProto$InsertPageResultProto buildMessage() {
        UserDatasProto$InsertPageResultProto result = new UserDatasProto$InsertPageResultProto(this, null);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        // Values are copied whether set or not; the bits carried over decide which ones the
        // message reports as present.
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        result.requestId_ = requestId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        result.result_ = result_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
        }
        result.pageId_ = pageId_;
        result.bitField0_ = to_bitField0_;
        return result;
    }

    public final InsertPageResultBuilder mergeInsertPageResult(UserDatasProto$InsertPageResultProto other) {
        // Identity shortcut for the shared empty message; a distinct empty message passes through
        // and changes nothing.
        if (other == UserDatasProto$InsertPageResultProto.getDefaultInstance()) return this;
        // A field present in other overwrites the local value and sets its bit; a zero that is
        // present still counts as set.
        if (other.hasRequestId()) {
            int requestId = other.getRequestId();
            bitField0_ |= 0x00000001;
            requestId_ = requestId;
        }
        if (other.hasResult()) {
            int result = other.getResult();
            bitField0_ |= 0x00000002;
            result_ = result;
        }
        if (other.hasPageId()) {
            int pageId = other.getPageId();
            bitField0_ |= 0x00000004;
            pageId_ = pageId;
        }
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Request id and result are required.
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
            return false;
        }
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
            return false;
        }
        // Page id is optional, so a result without one reports initialized.
        return true;
    }

    private InsertPageResultBuilder parseAndMerge(CodedInputStream input,
                                                  ExtensionRegistryLite extensionRegistry) {
        try {
            // Filled only when the parser throws InvalidProtocolBufferException with a partial
            // message.
            UserDatasProto$InsertPageResultProto unfinishedMessage = null;
            UserDatasProto$InsertPageResultProto parsedMessage;
            try {
                try {
                    // lets the checked exception be caught below
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    parsedMessage = UserDatasProto$InsertPageResultProto.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    unfinishedMessage = (UserDatasProto$InsertPageResultProto) e.getUnfinishedMessage();
                    throw e;
                }
            } catch (Throwable e) {
                // Fields decoded before the failure are merged before the error is rethrown,
                // leaving this builder partly updated.
                if (unfinishedMessage != null) {
                    mergeInsertPageResult(unfinishedMessage);
                }
                throw e;
            }
            // A complete parse is merged over the current state, so present fields overwrite
            // earlier values.
            if (parsedMessage != null) {
                mergeInsertPageResult(parsedMessage);
            }
            return this;
        } catch (Throwable undeclared$) {
            // Lets any throwable out unchanged, including the checked parse exception the method
            // does not declare.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
