/*
 * Collects three lists of integers into a membership protobuf message and concatenates them across
 * repeated merges. None of the lists has a presence bit. The three bits of bitField0_ only record
 * which lists are private ArrayLists the builder may append to. buildProto freezes each owned list
 * and shares it with the message. mergeProto copies a shared list before its first append, so this
 * builder never changes a built message's lists or a merge source's lists. Stream input is parsed
 * into a complete message and then merged the same way.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$MembershipProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MembershipBuilder extends GeneratedMessageLite.Builder implements MembershipOrBuilder {
    public static MembershipBuilder create() {
        return new MembershipBuilder();
    }

    /**
     * Bit 1 owns enteredUser_, bit 2 owns quittedUser_ and bit 4 owns enteredApp_. A clear bit
     * means the list is the immutable empty list or one shared with another message.
     */
    private int bitField0_;
    private List<Integer> enteredUser_ = Collections.emptyList();
    private List<Integer> quittedUser_ = Collections.emptyList();
    private List<Integer> enteredApp_ = Collections.emptyList();

    private MembershipBuilder() {
    }

    private MembershipBuilder clearFields() {
        super.clear();
        this.enteredUser_ = Collections.emptyList();
        // Each ownership bit is dropped alongside its reset, so a set bit never points at
        // Collections.emptyList, which addAll would reject.
        this.bitField0_ &= -2;
        this.quittedUser_ = Collections.emptyList();
        this.bitField0_ &= -3;
        this.enteredApp_ = Collections.emptyList();
        this.bitField0_ &= -5;
        return this;
    }

    public final GeneratedMessageLite.Builder clear_2() {
        return clearFields();
    }

    @Override
    public final MembershipBuilder clear() {
        return clearFields();
    }

    private MembershipBuilder copyBuilder() {
        // The copy shares the frozen lists of this builder. Both sides have their bits clear
        // afterward, so whichever appends first makes its own copy.
        return new MembershipBuilder().mergeProto(buildProto());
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
    public final MembershipBuilder clone() {
        return copyBuilder();
    }

    @Override
    public final MessageLite build() {
        UserDatasProto$MembershipProto result = buildProto();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    private UserDatasProto$MembershipProto buildProto() {
        // No bit field is passed to the message, because these fields have contents but no
        // presence.
        UserDatasProto$MembershipProto result = new UserDatasProto$MembershipProto(this, null);
        if ((this.bitField0_ & 1) == 1) {
            // Once wrapped and unflagged, the list also belongs to the message, and later appends
            // through this builder copy it first.
            this.enteredUser_ = Collections.unmodifiableList(this.enteredUser_);
            this.bitField0_ &= -2;
        }

        result.enteredUser_ =   this.enteredUser_;
        if ((this.bitField0_ & 2) == 2) {
            this.quittedUser_ = Collections.unmodifiableList(this.quittedUser_);
            this.bitField0_ &= -3;
        }

        result.quittedUser_ =   this.quittedUser_;
        if ((this.bitField0_ & 4) == 4) {
            this.enteredApp_ = Collections.unmodifiableList(this.enteredApp_);
            this.bitField0_ &= -5;
        }

        result.enteredApp_ =   this.enteredApp_;
        return result;
    }

    @Override
    public final MessageLite buildPartial() {
        return buildProto();
    }

    public final MembershipBuilder mergeProto(UserDatasProto$MembershipProto other) {
        if (other != UserDatasProto$MembershipProto.getDefaultInstance()) {
            // An empty source list leaves this list untouched, whatever its ownership.
            if(!other.enteredUser_.isEmpty()) {
                // Adopting avoids a copy while nothing is held, and clearing bit 1 marks the
                // adopted list as borrowed.
                if(this.enteredUser_.isEmpty()) {
                    this.bitField0_ &= -2;
                    this.enteredUser_ = other.enteredUser_;
                } else {
                    // Suppose this builder holds a borrowed [3] and other holds [5]. Bit 1 is
                    // clear, so [3] is copied to a new ArrayList, bit 1 is set and [5] is
                    // appended. The result is [3, 5], and the borrowed list is left as it was.
                    if((this.bitField0_ & 1) != 1) {
                        this.enteredUser_ = new ArrayList<>(this.enteredUser_);
                        this.bitField0_ |= 1;
                    }

                    // Duplicates are kept, so merging the same id twice lists it twice.
                    this.enteredUser_.addAll(other.enteredUser_);
                }
            }

            // Same adopt-or-copy steps as above, guarded by bit 2.
            if(!other.quittedUser_.isEmpty()) {
                if(this.quittedUser_.isEmpty()) {
                    this.bitField0_ &= -3;
                    this.quittedUser_ = other.quittedUser_;
                } else {
                    if((this.bitField0_ & 2) != 2) {
                        this.quittedUser_ = new ArrayList<>(this.quittedUser_);
                        this.bitField0_ |= 2;
                    }

                    this.quittedUser_.addAll(other.quittedUser_);
                }
            }

            // Same steps again, guarded by bit 4.
            if(!other.enteredApp_.isEmpty()) {
                if(this.enteredApp_.isEmpty()) {
                    this.bitField0_ &= -5;
                    this.enteredApp_ = other.enteredApp_;
                } else {
                    if((this.bitField0_ & 4) != 4) {
                        this.enteredApp_ = new ArrayList<>(this.enteredApp_);
                        this.bitField0_ |= 4;
                    }

                    this.enteredApp_.addAll(other.enteredApp_);
                }
            }
        }

        return this;
    }

    @Override
    public final boolean isInitialized() {
        // With no required fields, the builder reports itself initialized even when all three
        // lists are empty.
        return true;
    }

    private MembershipBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        try {
            UserDatasProto$MembershipProto unfinished = null;
            UserDatasProto$MembershipProto o;
            try {
                try {
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    // On success the parsed lists are appended after those already held, in merge
                    // order.
                    o = UserDatasProto$MembershipProto.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException ipbe) {
                    // The partly parsed message is remembered so its lists can still be appended
                    // before the failure is rethrown.
                    unfinished = (UserDatasProto$MembershipProto) ipbe.getUnfinishedMessage();
                    throw ipbe;
                }
            } catch (Throwable t) {
                // keep whatever was parsed before the failure
                if (unfinished != null) {
                    mergeProto(unfinished);
                }
                throw t;
            }
            if (o != null) {
                mergeProto(o);
            }
            return this;
        } catch (Throwable undeclared) {
            // Checked exceptions from the stream escape here without being wrapped or declared.
            throw sneakyThrow(undeclared);
        }
    }

    public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return this.mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final MembershipBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return this.mergeFromStream(input, extensionRegistry);
    }

    public final GeneratedMessageLite getDefaultInstanceForType_2() {
        return UserDatasProto$MembershipProto.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return UserDatasProto$MembershipProto.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        // A message of another type fails this cast with ClassCastException.
        return this.mergeProto((UserDatasProto$MembershipProto)other);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
