/*
 * Protobuf-lite builder for a message holding a repeated list of SectionProto entries. The list is
 * shared copy-on-write: bit 0x1 of bitField0 means the builder owns its own mutable ArrayList.
 * Without that bit the list may be shared with a built message or with a merged one, so
 * mergeSections copies it before appending. buildProto freezes the list and hands the same
 * instance to the result. build also requires every section to report itself initialized.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$SectionProto;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$UpdateSectionProto;

public final class UpdateSectionBuilder extends GeneratedMessageLite.Builder<UserDatasProto$UpdateSectionProto, UpdateSectionBuilder> implements UpdateSectionOrBuilder {
    private int bitField0;
    /**
     * Starts as the immutable empty list. It is only replaced, never appended to, until bit 0x1
     * marks a private copy.
     */
    private List<UserDatasProto$SectionProto> sections = Collections.emptyList();

    public static UpdateSectionBuilder newBuilder() {
        return new UpdateSectionBuilder();
    }

    @Override
    public final UserDatasProto$UpdateSectionProto build() {
        UserDatasProto$UpdateSectionProto result = this.buildProto();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final UserDatasProto$UpdateSectionProto buildPartial() {
        return this.buildProto();
    }

    @Override
    public final UserDatasProto$UpdateSectionProto getDefaultInstanceForType() {
        return UserDatasProto$UpdateSectionProto.getDefaultInstance();
    }

    @Override
    public final UpdateSectionBuilder mergeFrom(UserDatasProto$UpdateSectionProto other) {
        return this.mergeSections(other);
    }

    private UserDatasProto$UpdateSectionProto buildProto() {
        UserDatasProto$UpdateSectionProto result = new UserDatasProto$UpdateSectionProto(this, null);
        if ((this.bitField0 & 0x1) == 0x1) {
            // Wrapping the list and dropping bit 0x1 lets the result and the builder share one
            // list. The next append in mergeSections sees the bit clear and copies first, so a
            // built message's sections never change afterwards.
            this.sections = Collections.unmodifiableList(this.sections);
            this.bitField0 = (this.bitField0 & 0xFFFFFFFE);
        }
        result.section_ = this.sections;
        return result;
    }

    @Override
    public final boolean isInitialized() {
        // An empty list counts as initialized. A single uninitialized section makes the whole
        // builder uninitialized.
        for (int i = 0; i < this.sections.size(); ++i) {
            if (!this.sections.get(i).isInitialized()) {
                return false;
            }
        }
        return true;
    }

    private UpdateSectionBuilder() {
    }

    @Override
    public final UpdateSectionBuilder clear() {
        super.clear();
        this.sections = Collections.emptyList();
        // Dropping the bit matters: the fresh empty list is immutable and must be replaced, not
        // appended to.
        this.bitField0 = (this.bitField0 & 0xFFFFFFFE);
        return this;
    }

    @Override
    public final UpdateSectionBuilder clone() {
        // Building first freezes this builder's list, so the clone starts by sharing it and copies
        // it on its first append.
        return new UpdateSectionBuilder().mergeSections(this.buildProto());
    }

    public final UpdateSectionBuilder mergeSections(UserDatasProto$UpdateSectionProto other) {
        if (other == UserDatasProto$UpdateSectionProto.getDefaultInstance()) {
            return this;
        }
        if (!other.section_.isEmpty()) {
            // When this list is empty, the other message's list is adopted as is, without the
            // ownership bit. Example: merging messages with 2 and then 3 sections adopts the first
            // list, then copies it into a new ArrayList of 5, leaving the first message's list
            // untouched.
            if (this.sections.isEmpty()) {
                this.sections = other.section_;
                this.bitField0 = (this.bitField0 & 0xFFFFFFFE);
            } else {
                if ((this.bitField0 & 0x1) != 0x1) {
                    this.sections = new ArrayList<>(this.sections);
                    this.bitField0 |= 1;
                }
                this.sections.addAll(other.section_);
            }
        }
        return this;
    }

    @Override
    public final UpdateSectionBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        UserDatasProto$UpdateSectionProto parsedMessage = null;
        try {
            // If parsing fails, the partly read message is still merged in the finally block
            // before the exception propagates, so its sections are appended here.
            parsedMessage = UserDatasProto$UpdateSectionProto.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (UserDatasProto$UpdateSectionProto) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                this.mergeSections(parsedMessage);
            }
        }
        return this;
    }
}
