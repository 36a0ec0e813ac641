/*
 * Builds a BanSnapshotProto that holds a repeated list of Integer user ids. Because the builder
 * can share its list with messages it builds or merges from, bit 0 of bitField0_ tracks ownership.
 * That bit is set only while userId_ is a private ArrayList the builder may append to. mergeFrom
 * either adopts a source list outright or copies into a private list before appending, and
 * buildPartialProto freezes the list and hands it to the new message. Stream input is parsed into
 * a message and merged the same way.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$BanSnapshotProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BanSnapshotBuilder extends GeneratedMessageLite.Builder implements BanSnapshotOrBuilder {
    /**
     * Bit 0 set means userId_ is a mutable list owned by this builder. When it is clear, the list
     * may be shared or immutable and must be copied before any change.
     */
    private int bitField0_;
    private List<Integer> userId_;

    public static BanSnapshotBuilder create() {
        return new BanSnapshotBuilder();
    }

    private BanSnapshotBuilder() {
        super();
        // Starts with the immutable empty list and bit 0 clear, so the first append forces a copy
        // into an ArrayList.
        this.userId_ = Collections.emptyList();
    }

    private BanSnapshotBuilder clearFields() {
        super.clear();
        this.userId_ = Collections.emptyList();
        // Clearing bit 0 matches the list now being the immutable empty list again.
        this.bitField0_ &= -2;
        return this;
    }

    public final GeneratedMessageLite.Builder clear_2() {
        return this.clearFields();
    }

    @Override
    public final BanSnapshotBuilder clear() {
        return this.clearFields();
    }

    private BanSnapshotBuilder cloneBuilder() {
        // The partial build freezes userId_, and the new builder starts empty, so it adopts that
        // same unmodifiable list instead of copying it.
        return new BanSnapshotBuilder().mergeFrom(this.buildPartialProto());
    }

    public final AbstractMessageLite.Builder clone_3() {
        return this.cloneBuilder();
    }

    public final GeneratedMessageLite.Builder clone_4() {
        return this.cloneBuilder();
    }

    public final MessageLite.Builder clone_2() {
        return this.cloneBuilder();
    }

    @Override
    public final BanSnapshotBuilder clone() {
        return this.cloneBuilder();
    }

    public final GeneratedMessageLite getDefaultInstanceForType_2() {
        return UserDatasProto$BanSnapshotProto.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return UserDatasProto$BanSnapshotProto.getDefaultInstance();
    }

    @Override
    public final MessageLite build() {
        UserDatasProto$BanSnapshotProto proto;
        if (!(proto = this.buildPartialProto()).isInitialized()) {
            throw newUninitializedMessageException(proto);
        }
        return proto;
    }

    @Override
    public final MessageLite buildPartial() {
        return this.buildPartialProto();
    }

    private UserDatasProto$BanSnapshotProto buildPartialProto() {
        UserDatasProto$BanSnapshotProto proto = new UserDatasProto$BanSnapshotProto(this, null);
        if ((this.bitField0_ & 0x1) == 0x1) {
            // Wraps the owned list as unmodifiable and gives up ownership, since the built message
            // now refers to the same list. A later merge into this builder copies it before
            // appending, so the built message does not see those changes.
            this.userId_ = Collections.unmodifiableList(this.userId_);
            this.bitField0_ &= -2;
        }
        proto.userId_ = this.userId_;
        return proto;
    }

    public final BanSnapshotBuilder mergeFrom(final UserDatasProto$BanSnapshotProto banSnapshotProto) {
        if (banSnapshotProto == UserDatasProto$BanSnapshotProto.getDefaultInstance()) {
            return this;
        }
        // An empty source list leaves the builder untouched.
        if (!banSnapshotProto.userId_.isEmpty()) {
            if (this.userId_.isEmpty()) {
                // With nothing of its own yet, the builder shares the source's list rather than
                // copying it, and marks that list as not owned.
                this.userId_ = banSnapshotProto.userId_;
                this.bitField0_ &= -2;
            }
            else {
                // Copy into a mutable list before appending.
                if ((this.bitField0_ & 0x1) != 0x1) {
                    this.userId_ = new ArrayList<>(this.userId_);
                    this.bitField0_ |= 0x1;
                }
                // Appends in order with no removal of duplicates. For example, [1, 2] merged with
                // [2, 3] gives [1, 2, 2, 3].
                this.userId_.addAll(banSnapshotProto.userId_);
            }
        }
        return this;
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite lite) {
        return this.mergeFrom((UserDatasProto$BanSnapshotProto) lite);
    }

    @Override
    public final boolean isInitialized() {
        // No field is required, so any state, including an empty list, counts as initialized.
        return true;
    }

    private BanSnapshotBuilder mergeFromStream(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) {
        try {
            UserDatasProto$BanSnapshotProto unfinished = null;
            UserDatasProto$BanSnapshotProto parsePartialFrom;
            try {
                try {
                    // Lets the compiler accept the catch of the checked exception below.
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    parsePartialFrom = UserDatasProto$BanSnapshotProto.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException ex) {
                    // Keeps the partly decoded message from the parse error so the ids read before
                    // the failure are not lost.
                    unfinished = (UserDatasProto$BanSnapshotProto) ex.getUnfinishedMessage();
                    throw ex;
                }
            } catch (Throwable ex) {
                if (unfinished != null) {
                    // Merging the partial message appends those ids to the builder before the
                    // exception is rethrown.
                    this.mergeFrom(unfinished);
                }
                throw ex;
            }
            if (parsePartialFrom != null) {
                this.mergeFrom(parsePartialFrom);
            }
            return this;
        } catch (Throwable undeclared) {
            // Lets the checked parse exception leave the method without a throws clause.
            throw rethrow(undeclared);
        }
    }

    public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream stream, ExtensionRegistryLite lite) {
        return this.mergeFromStream(stream, lite);
    }

    @Override
    public final BanSnapshotBuilder mergeFrom(CodedInputStream stream, ExtensionRegistryLite lite) {
        return this.mergeFromStream(stream, lite);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
