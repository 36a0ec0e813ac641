/*
 * Collects the fields of a protobuf lite page message (id, type, resource id, resource index and a
 * list of strokes) and produces an immutable UserDatasProto$PageProto. Values come in through
 * mergeFrom, either from another page message or by parsing a CodedInputStream. They go out
 * through buildProto, which build and buildPartial share. The int bitField records which scalar
 * fields are set and, in bit 0x10, whether the builder owns a mutable stroke list. clone goes
 * through buildProto and mergeFrom, so a clone and its source can share the same frozen stroke
 * list until one of them appends.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$PageProto;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$StrokeProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PageBuilder extends GeneratedMessageLite.Builder implements PageOrBuilder {

    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 mark id, type, resourceId and resourceIndex as present; bit 0x10
     * is not presence but means strokes is this builder's own ArrayList and may be modified.
     */
    private int bitField;
    
    private int id;
    
    private int type;
    
    /**
     * Typed Object because mergeFrom stores the message's resourceId_ field as it is, without
     * going through a getter.
     */
    private Object resourceId;
    
    private int resourceIndex;
    
    /**
     * Either a list shared with a message (bit 0x10 clear, must not be written to) or a private
     * ArrayList (bit 0x10 set).
     */
    private List<UserDatasProto$StrokeProto> strokes;

    private PageBuilder() {
        super();
        id = 0;
        type = 0;
        resourceId = "";
        resourceIndex = 0;
        strokes = Collections.emptyList();
    }

    public static PageBuilder create() {
        return new PageBuilder();
    }

    public final GeneratedMessageLite.Builder clear_2() {
        return clearFields();
    }

    @Override
    public final PageBuilder clear() {
        return clearFields();
    }

    /**
     * Resets every value and clears its bit, so isInitialized is false again until id and type are
     * merged in.
     */
    private PageBuilder clearFields() {
        super.clear();
        id = 0;
        bitField &= ~0x1;
        type = 0;
        bitField &= ~0x2;
        resourceId = "";
        bitField &= ~0x4;
        resourceIndex = 0;
        bitField &= ~0x8;
        strokes = Collections.emptyList();
        bitField &= ~0x10;
        return this;
    }

    public final AbstractMessageLite.Builder clone_3() {
        return cloneBuilder();
    }

    public final GeneratedMessageLite.Builder clone_4() {
        return cloneBuilder();
    }

    public final MessageLite.Builder clone_2() {
        return cloneBuilder();
    }

    @Override
    public final PageBuilder clone() {
        return cloneBuilder();
    }

    private PageBuilder cloneBuilder() {
        return create().mergeFrom(buildProto());
    }

    public final GeneratedMessageLite getDefaultInstanceForType_2() {
        return UserDatasProto$PageProto.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return UserDatasProto$PageProto.getDefaultInstance();
    }

    @Override
    public final MessageLite build() {
        UserDatasProto$PageProto result = buildProto();
        // build rejects a message missing id, type or a complete stroke, while buildPartial
        // returns it unchecked.
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
    }

    @Override
    public final MessageLite buildPartial() {
        return buildProto();
    }

    /**
     * Copies every value whatever its bit, but marks in the result only the fields set here; e.g.
     * bitField 0x15 (id, resourceId, owned strokes) yields bitField0_ 0x5, since 0x10 is
     * ownership, not presence.
     */
    public final UserDatasProto$PageProto buildProto() {
        UserDatasProto$PageProto result = new UserDatasProto$PageProto(this, null);
        int to_bitField = 0;
        int from_bitField = bitField;
        if ((from_bitField & 0x1) == 0x1) {
            to_bitField |= 0x1;
        }
        result.id_ = id;
        if ((from_bitField & 0x2) == 0x2) {
            to_bitField |= 0x2;
        }
        result.type_ = type;
        if ((from_bitField & 0x4) == 0x4) {
            to_bitField |= 0x4;
        }
        result.resourceId_ = resourceId;
        if ((from_bitField & 0x8) == 0x8) {
            to_bitField |= 0x8;
        }
        result.resourceIndex_ = resourceIndex;
        // Freezes an owned list before the message takes it and drops ownership, so a later merge
        // copies the list instead of altering the built message.
        if ((bitField & 0x10) == 0x10) {
            strokes = Collections.unmodifiableList(strokes);
            bitField &= ~0x10;
        }
        result.stroke_ = strokes;
        result.bitField0_ = to_bitField;
        return result;
    }

    @Override
    public final boolean isInitialized() {
        // id and type are required and every stroke must be initialized; an empty stroke list
        // passes.
        boolean hasId = (bitField & 0x1) == 0x1;
        boolean hasType = (bitField & 0x2) == 0x2;
        if (!hasId || !hasType) 
            return false;
        for (int i = 0; i < strokes.size(); i++) {
            if (!strokes.get(i).isInitialized()) 
                return false;
        }
        return true;
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
        return mergeFrom((UserDatasProto$PageProto) message);
    }

    public final PageBuilder mergeFrom(UserDatasProto$PageProto other) {
        // Merging the shared default instance is a no-op, detected by identity.
        if (other == UserDatasProto$PageProto.getDefaultInstance()) 
            return this;
        if (other.hasId()) {
            bitField |= 0x1;
            id = other.getId();
        }
        if (other.hasType()) {
            bitField |= 0x2;
            type = other.getType();
        }
        if (other.hasResourceId()) {
            bitField |= 0x4;
            resourceId = other.resourceId_;
        }
        if (other.hasResourceIndex()) {
            bitField |= 0x8;
            resourceIndex = other.getResourceIndex();
        }
        // Strokes append rather than replace; e.g. a builder holding 2 unowned strokes and merging
        // 3 copies its 2 into a new ArrayList, sets 0x10 and ends with 5.
        if (!other.stroke_.isEmpty()) {
            // An empty builder adopts the incoming list without copying and leaves 0x10 clear, so
            // that shared list is never written to.
            if (strokes.isEmpty()) {
                strokes = other.stroke_;
                bitField &= ~0x10;
            } else {
                if ((bitField & 0x10) != 0x10) {
                    strokes = new ArrayList<UserDatasProto$StrokeProto>(strokes);
                    bitField |= 0x10;
                }
                strokes.addAll(other.stroke_);
            }
        }
        return this;
    }

    public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final PageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    private PageBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        UserDatasProto$PageProto parsedMessage = null;
        try {
            parsedMessage = UserDatasProto$PageProto.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (Throwable e) {
            // Keeps the partly read message so the finally block merges it before the error
            // propagates; required fields wait for build.
            if (e instanceof InvalidProtocolBufferException) {
                parsedMessage = (UserDatasProto$PageProto) ((InvalidProtocolBufferException) e).getUnfinishedMessage();
            }
            throw PageBuilder.<RuntimeException>sneakyThrow(e);
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
