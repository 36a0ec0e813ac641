/*
 * Assembles a keynote-info protobuf message from an id, a current page id and a list of section
 * messages, then produces it through build or buildPartial. One bit field holds all the builder
 * state flags. Bits 1 and 2 say which ints were set. Bit 4 says section_ is a private ArrayList
 * this builder may append to. buildProto freezes that list and gives it to the message, so later
 * merges must copy it before writing. Stream input is parsed into a whole message first and then
 * folded in through mergeProto.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$KeynoteInfoProto;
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

public final class KeynoteInfoBuilder extends GeneratedMessageLite.Builder implements KeynoteInfoOrBuilder {
    public static KeynoteInfoBuilder create() {
        return new KeynoteInfoBuilder();
    }

    /**
     * Bit 1 marks id_ set and bit 2 marks currentPageId_ set. Bit 4 marks section_ as a mutable
     * list this builder owns, rather than one shared with a built message or a merge source.
     */
    private int bitField0_;
    private int id_;
    private int currentPageId_;
    /**
     * Starts as the shared empty list, so the first non-empty merge can adopt the source's list
     * without copying.
     */
    private List<UserDatasProto$SectionProto> section_ = Collections.emptyList();

    private KeynoteInfoBuilder() {
    }

    private KeynoteInfoBuilder clearFields() {
        super.clear();
        this.id_ = 0;
        // The masks -2, -3 and -5 are ~1, ~2 and ~4, and each clears one flag. Clearing bit 4
        // matters because appending to the immutable empty list would throw.
        this.bitField0_ &= -2;
        this.currentPageId_ = 0;
        this.bitField0_ &= -3;
        this.section_ = Collections.emptyList();
        this.bitField0_ &= -5;
        return this;
    }

    public final GeneratedMessageLite.Builder clear_2() {
        return clearFields();
    }

    @Override
    public final KeynoteInfoBuilder clear() {
        return clearFields();
    }

    private KeynoteInfoBuilder copyBuilder() {
        // Goes through buildProto, so this builder's section list is frozen first. The new builder
        // then adopts that same list with bit 4 clear, and either builder copies it before its
        // next append.
        return new KeynoteInfoBuilder().mergeProto(buildProto());
    }

    public final AbstractMessageLite.Builder clone_3() {
        return copyBuilder();
    }

    public final GeneratedMessageLite.Builder clone_4() {
        return copyBuilder();
    }

    public final MessageLite.Builder clone_2() {
        return copyBuilder();
    }

    @Override
    public final KeynoteInfoBuilder clone() {
        return copyBuilder();
    }

    @Override
    public final MessageLite build() {
        UserDatasProto$KeynoteInfoProto result = buildProto();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public final UserDatasProto$KeynoteInfoProto buildProto() {
        UserDatasProto$KeynoteInfoProto result = new UserDatasProto$KeynoteInfoProto(this, null);
        int from_bitField0_ = this.bitField0_;
        // Only presence bits 1 and 2 reach the message, because bit 4 is an ownership flag that
        // means nothing in the result.
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 1) == 1) {
            to_bitField0_ |= 1;
        }

        // Values are copied whether or not their bit is set, so an unset field arrives as 0 with
        // no presence bit.
        result.id_ =   this.id_;
        if ((from_bitField0_ & 2) == 2) {
            to_bitField0_ |= 2;
        }

        result.currentPageId_ =   this.currentPageId_;
        if ((this.bitField0_ & 4) == 4) {
            // Clearing bit 4 hands the list to the message, so a later append through mergeProto
            // copies it instead of changing what the message holds.
            this.section_ = Collections.unmodifiableList(this.section_);
            this.bitField0_ &= -5;
        }

        result.section_ =   this.section_;
        result.bitField0_ = to_bitField0_;
        return result;
    }

    @Override
    public final MessageLite buildPartial() {
        return buildProto();
    }

    public final KeynoteInfoBuilder mergeProto(UserDatasProto$KeynoteInfoProto other) {
        // Compares by identity, so only the shared default instance is skipped.
        if (other != UserDatasProto$KeynoteInfoProto.getDefaultInstance()) {
            // A field unset in other never erases a value already held here.
            if (other.hasId()) {
                this.id_ = other.getId();
                this.bitField0_ |= 1;
            }

            if (other.hasCurrentPageId()) {
                this.currentPageId_ = other.getCurrentPageId();
                this.bitField0_ |= 2;
            }

            if(!other.section_.isEmpty()) {
                // With nothing held yet, the source's list is adopted as is, and clearing bit 4
                // marks it as borrowed.
                if(this.section_.isEmpty()) {
                    this.bitField0_ &= -5;
                    this.section_ = other.section_;
                } else {
                    // Suppose [a] is merged into an empty builder and adopted, and then [b] is
                    // merged. Bit 4 is clear, so [a] is copied to a new ArrayList, bit 4 is set
                    // and [b] is appended. The result is [a, b], and the first source's list is
                    // left unchanged.
                    if((this.bitField0_ & 4) != 4) {
                        this.section_ = new ArrayList<>(this.section_);
                        this.bitField0_ |= 4;
                    }

                    this.section_.addAll(other.section_);
                }
            }
        }

        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Both ints are required, and a missing one reports false before any section is checked.
        if(!((this.bitField0_ & 1) == 1)) {
            return false;
        } else if(!((this.bitField0_ & 2) == 2)) {
            return false;
        } else {
            // Every section must itself be initialized, and an empty list passes.
            for(int i = 0; i < this.section_.size(); ++i) {
                if(!this.section_.get(i).isInitialized()) {
                    return false;
                }
            }

            return true;
        }
    }

    private KeynoteInfoBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        try {
            UserDatasProto$KeynoteInfoProto unfinished = null;
            UserDatasProto$KeynoteInfoProto o;
            try {
                try {
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    // A partial parse does not enforce required fields, so a message lacking id or
                    // currentPageId still merges.
                    o = UserDatasProto$KeynoteInfoProto.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException ipbe) {
                    unfinished = (UserDatasProto$KeynoteInfoProto) ipbe.getUnfinishedMessage();
                    throw ipbe;
                }
            } catch (Throwable t) {
                // keep whatever was parsed before the failure
                if (unfinished != null) {
                    mergeProto(unfinished);
                }
                // The caller still receives the original exception.
                throw t;
            }
            if (o != null) {
                mergeProto(o);
            }
            return this;
        } catch (Throwable undeclared) {
            // Any throwable, including a checked IOException from the stream, leaves unwrapped
            // although no throws clause is declared.
            throw sneakyThrow(undeclared);
        }
    }

    public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return this.mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final KeynoteInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return this.mergeFromStream(input, extensionRegistry);
    }

    public final GeneratedMessageLite getDefaultInstanceForType_2() {
        return UserDatasProto$KeynoteInfoProto.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return UserDatasProto$KeynoteInfoProto.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        // Throws ClassCastException for any message that is not a keynote-info message.
        return this.mergeProto((UserDatasProto$KeynoteInfoProto)other);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
