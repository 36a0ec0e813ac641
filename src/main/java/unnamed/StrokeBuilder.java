/*
 * Collects the fields of a StrokeProto message: four ints with presence bits and two lists of
 * PointProto (penPoint_ and eraserPoint_). In bitField0_, bits 0x1 to 0x8 record which ints are
 * set. Bits 0x10 and 0x20 instead record whether the builder owns a private mutable copy of each
 * list. mergeFrom fills the builder from a message or a parsed stream, and buildPartialProto hands
 * the lists to the message without copying. The ownership bits are what let the builder and its
 * messages share lists until the next append forces a copy.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$PointProto;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$StrokeProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class StrokeBuilder extends
        GeneratedMessageLite.Builder implements StrokeOrBuilder {
    /**
     * Private; create() yields a builder with zeroed ints and both lists set to the shared
     * immutable empty list.
     */
    private StrokeBuilder() {
    }

    public static StrokeBuilder create() {
        return new StrokeBuilder();
    }

    /**
     * Only strokeType_, currentPageId_ and userId_ are required (bits 0x1, 0x2, 0x4); penType_
     * (0x8) may be missing. Every point in both lists must also report itself initialized, so one
     * bad pen point fails the whole stroke.
     */
    @Override
    public final boolean isInitialized() {
        if ((bitField0_ & 0x00000001) != 0x00000001) {
            return false;
        }
        if ((bitField0_ & 0x00000002) != 0x00000002) {
            return false;
        }
        if ((bitField0_ & 0x00000004) != 0x00000004) {
            return false;
        }
        for (int i = 0; i < penPoint_.size(); i++) {
            if (!penPoint_.get(i).isInitialized()) {
                return false;
            }
        }
        for (int i = 0; i < eraserPoint_.size(); i++) {
            if (!eraserPoint_.get(i).isInitialized()) {
                return false;
            }
        }
        return true;
    }

    public final GeneratedMessageLite.Builder clear_2() {
        return clearInternal();
    }

    @Override
    public final StrokeBuilder clear() {
        return clearInternal();
    }

    /**
     * Resets the ints to 0 and both lists to the empty immutable list, clearing bits 0x10 and 0x20
     * so the next merge starts without owned copies.
     */
    private StrokeBuilder clearInternal() {
        super.clear();
        strokeType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        currentPageId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        userId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        penType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        penPoint_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
        eraserPoint_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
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
    public final StrokeBuilder clone() {
        return copy();
    }

    /**
     * The copy is filled from the partial message, so it starts out sharing that message's point
     * lists rather than owning them.
     */
    private StrokeBuilder copy() {
        return create().mergeFrom(buildPartialProto());
    }

    public final GeneratedMessageLite getDefaultInstanceForType_2() {
        return UserDatasProto$StrokeProto.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return UserDatasProto$StrokeProto.getDefaultInstance();
    }

    /**
     * Throws newUninitializedMessageException's result if the stroke or any of its points reports
     * itself uninitialized.
     */
    @Override
    public final MessageLite build() {
        UserDatasProto$StrokeProto result = buildPartialProto();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final MessageLite buildPartial() {
        return buildPartialProto();
    }

    /**
     * The four int presence bits go into to_bitField0_, but bits 0x10 and 0x20 never do, because
     * they mean ownership, not presence.
     */
    private UserDatasProto$StrokeProto buildPartialProto() {
        UserDatasProto$StrokeProto result = new UserDatasProto$StrokeProto(this, null);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        result.strokeType_ = strokeType_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        result.currentPageId_ = currentPageId_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
        }
        result.userId_ = userId_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000008;
        }
        result.penType_ = penType_;
        // An owned list is wrapped unmodifiable and its ownership bit is cleared. The message and
        // the builder now share one list, and the next append in mergeFrom must copy it instead of
        // changing the message.
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            penPoint_ = java.util.Collections.unmodifiableList(penPoint_);
            bitField0_ = (bitField0_ & ~0x00000010);
        }
        result.penPoint_ = penPoint_;
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            eraserPoint_ = java.util.Collections.unmodifiableList(eraserPoint_);
            bitField0_ = (bitField0_ & ~0x00000020);
        }
        result.eraserPoint_ = eraserPoint_;
        result.bitField0_ = to_bitField0_;
        return result;
    }

    /**
     * Bits 0x1 strokeType_, 0x2 currentPageId_, 0x4 userId_, 0x8 penType_ mark presence; 0x10 and
     * 0x20 mark that penPoint_ and eraserPoint_ are builder-owned ArrayLists that may be appended
     * to.
     */
    private int bitField0_;

    private int strokeType_;

    private int currentPageId_;

    private int userId_;

    private int penType_;

    /**
     * May be a list shared with a message; it is only appended to after bit 0x10 shows the builder
     * owns it.
     */
    private java.util.List<UserDatasProto$PointProto> penPoint_ = java.util.Collections.emptyList();


    private java.util.List<UserDatasProto$PointProto> eraserPoint_ = java.util.Collections.emptyList();

    /**
     * The ints are overwritten only where other reports them present. The lists are concatenated,
     * not replaced, so merging the same message twice doubles its points.
     */
    public final StrokeBuilder mergeFrom(UserDatasProto$StrokeProto other) {
        if (other == UserDatasProto$StrokeProto.getDefaultInstance())
            return this;
        if (other.hasStrokeType()) {
            bitField0_ |= 0x00000001;
            strokeType_ = other.getStrokeType();
        }
        if (other.hasCurrentPageId()) {
            bitField0_ |= 0x00000002;
            currentPageId_ = other.getCurrentPageId();
        }
        if (other.hasUserId()) {
            bitField0_ |= 0x00000004;
            userId_ = other.getUserId();
        }
        if (other.hasPenType()) {
            bitField0_ |= 0x00000008;
            penType_ = other.getPenType();
        }
        if (!other.penPoint_.isEmpty()) {
            // When the builder has no pen points it adopts other's list by reference and drops
            // ownership, avoiding a copy.
            if (penPoint_.isEmpty()) {
                penPoint_ = other.penPoint_;
                bitField0_ = (bitField0_ & ~0x00000010);
            }
            else {
                // Copy the shared list before adding to it
                if ((bitField0_ & 0x00000010) != 0x00000010) {
                    // For example, with 2 shared pen points and 3 incoming, the 2 are copied into
                    // a new ArrayList, bit 0x10 is set, and the 3 are appended, giving 5 without
                    // touching the shared list.
                    penPoint_ = new java.util.ArrayList<>(penPoint_);
                    bitField0_ |= 0x00000010;
                }
                penPoint_.addAll(other.penPoint_);
            }

        }
        if (!other.eraserPoint_.isEmpty()) {
            // Same adopt-or-append rule as for pen points, tracked with bit 0x20.
            if (eraserPoint_.isEmpty()) {
                eraserPoint_ = other.eraserPoint_;
                bitField0_ = (bitField0_ & ~0x00000020);
            }
            else {
                // Copy the shared list before adding to it
                if ((bitField0_ & 0x00000020) != 0x00000020) {
                    eraserPoint_ = new java.util.ArrayList<>(eraserPoint_);
                    bitField0_ |= 0x00000020;
                }
                eraserPoint_.addAll(other.eraserPoint_);
            }

        }
        return this;
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        // Throws ClassCastException if other is not a StrokeProto.
        return mergeFrom((UserDatasProto$StrokeProto) other);
    }

    public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final StrokeBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    // Merges the parsed message, or on a parse error the partly parsed one, and then rethrows the error.
    private StrokeBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        // sneakyThrow lets the checked InvalidProtocolBufferException leave this method without a
        // throws clause.
        try {
            UserDatasProto$StrokeProto unfinishedMessage = null;
            UserDatasProto$StrokeProto parsedMessage;
            try {
                try {
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    parsedMessage = UserDatasProto$StrokeProto.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Kept so the points and fields read before the error are merged before
                    // rethrowing.
                    unfinishedMessage = (UserDatasProto$StrokeProto) e.getUnfinishedMessage();
                    throw e;
                }
            } catch (Throwable e) {
                // After a failed parse the builder keeps the partial fields and any points already
                // appended.
                if (unfinishedMessage != null) {
                    mergeFrom(unfinishedMessage);
                }
                throw e;
            }
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
            return this;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
