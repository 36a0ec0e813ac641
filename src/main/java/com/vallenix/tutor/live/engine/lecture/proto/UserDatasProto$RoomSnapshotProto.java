/*
 * Bundles a room snapshot as a protocol buffers lite message: optional room info, optional keynote
 * info and a repeated list of stroke entries. The private stream constructor decodes it, setting
 * presence bits for the two optional sub-messages and merging any repeated occurrence of either
 * into the earlier one, while stroke entries pile up in a list in stream order. getSerializedSize
 * and writeTo encode the present parts in field-number order. isInitialized checks each present
 * sub-message and every stroke. Size and initialization results are cached on first call, and the
 * room info part is decoded with UserDatasProto$RoomInfoProto.PARSER.
 */
package com.vallenix.tutor.live.engine.lecture.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.KeynoteInfoProtoBuilder;
import unnamed.RoomInfoBuilder;
import unnamed.RoomSnapshotBuilder;
import unnamed.RoomSnapshotOrBuilder;
import unnamed.StrokeInfoProtoOrBuilder;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProtoHolder;

public final class UserDatasProto$RoomSnapshotProto extends GeneratedMessageLite
        implements RoomSnapshotOrBuilder {

    /**
     * All three fields are length-delimited messages, so with wire type 2 their tags are (number
     * shifted left three) plus 2: 10, 18 and 26.
     */
    public static final int KEYNOTE_INFO_FIELD_NUMBER = 2;
    public static final int ROOM_INFO_FIELD_NUMBER = 1;
    public static final int STROKE_INFO_FIELD_NUMBER = 3;
    private static final long serialVersionUID = 0L;
    /**
     * Shared parser used by every static parse overload below.
     */
    public static Parser<UserDatasProto$RoomSnapshotProto> PARSER = new RoomSnapshotProtoParser();
    /**
     * Built without initFields; the static block at the end of the class supplies its defaults.
     */
    private static final UserDatasProto$RoomSnapshotProto defaultInstance = new UserDatasProto$RoomSnapshotProto(true);
    /**
     * Cache for isInitialized: -1 means not computed yet, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Cache for getSerializedSize, with -1 meaning not computed yet.
     */
    private int memoizedSerializedSize = -1;
    public UserDatasProto$RoomInfoProto roomInfo_;
    /**
     * Presence bits: 0x1 for roomInfo and 0x2 for keynoteInfo. The stroke list has no bit here.
     */
    public int bitField0_;
    /**
     * Holds the shared empty list until the parser adds a first entry, then an unmodifiable
     * wrapper once parsing ends.
     */
    public List<UserDatasProto$StrokeInfoProto> strokeInfo_;
    public UserDatasProto$KeynoteInfoProto keynoteInfo_;

    /**
     * Entry point for builder code. The second argument is ignored, and the builder alone is
     * passed on.
     */
    public UserDatasProto$RoomSnapshotProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder unused)
    {
        this(builder);
    }

    private UserDatasProto$RoomSnapshotProto(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * Used only for defaultInstance, and leaves initFields to the static block.
     */
    private UserDatasProto$RoomSnapshotProto(boolean noInit) {
    }

    public static UserDatasProto$RoomSnapshotProto getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final UserDatasProto$RoomSnapshotProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    // For the parser, RoomSnapshotProtoParser, which cannot reach the private constructor.
    UserDatasProto$RoomSnapshotProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, RoomSnapshotProtoParser parser)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Decodes one snapshot. initFields runs first so that absent parts keep their defaults. The
     * loop ends at tag 0 (end of input) or when parseUnknownField returns false.
     */
    private UserDatasProto$RoomSnapshotProto(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) {
        try {
            initFields();
            boolean done = false;
            // Local bit 0x4 marks that strokeInfo_ now holds a fresh ArrayList from this parse.
            int mutable_bitField0_ = 0;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Field 1. A second room-info record is merged through a builder into the
                        // one already read, rather than replacing it.
                        case 10: {
                            RoomInfoBuilder subBuilder = null;
                            if ((this.bitField0_ & 0x1) == 1)
                                subBuilder = this.roomInfo_.toBuilder();
                            this.roomInfo_ = input
                                    .readMessage(UserDatasProto$RoomInfoProto.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeRoomInfo(this.roomInfo_);
                                this.roomInfo_ = subBuilder.buildProto();
                            }
                            this.bitField0_ |= 1;
                            break;
                        }
                        // Field 2 follows the same merge rule as room info and uses presence bit
                        // 0x2.
                        case 18: {
                            KeynoteInfoProtoBuilder subBuilder = null;
                            if ((this.bitField0_ & 0x2) == 2)
                                subBuilder = this.keynoteInfo_.toBuilder();
                            this.keynoteInfo_ = input
                                    .readMessage(UserDatasProto$KeynoteInfoProto.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeKeynoteInfo(this.keynoteInfo_);
                                this.keynoteInfo_ = subBuilder.buildImpl();
                            }
                            this.bitField0_ |= 2;
                            break;
                        }
                        // Field 3. Each occurrence appends one stroke entry. The list is allocated
                        // on the first entry because the empty list from initFields rejects add.
                        case 26:
                            if ((mutable_bitField0_ & 0x4) != 4) {
                                this.strokeInfo_ = new ArrayList<UserDatasProto$StrokeInfoProto>();
                                mutable_bitField0_ |= 4;
                            }
                            this.strokeInfo_
                                    .add(input
                                            .readMessage(UserDatasProto$StrokeInfoProto.PARSER,
                                                    extensionRegistry));
                            break;
                        // Unmatched tags, including a known number with another wire type, go to
                        // parseUnknownField.
                        default:
                            boolean parseUnknownField = parseUnknownField(input, extensionRegistry, tag);
                            if (!parseUnknownField)
                                done = true;
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly decoded snapshot travels with the exception for the caller to
                // inspect.
                throw e
                        .setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O failures are rewrapped as InvalidProtocolBufferException.
                throw new InvalidProtocolBufferException(
                        e.getMessage())
                                .setUnfinishedMessage(this);
            } finally {
                // Runs on every exit, so the stroke list is unmodifiable even after a failed
                // parse.
                if ((mutable_bitField0_ & 0x4) == 4)
                    this.strokeInfo_ = Collections
                            .unmodifiableList(this.strokeInfo_);
                makeExtensionsImmutable();
            }
        } catch (Throwable thrown) {
            // rethrow lets the checked parse exception leave a constructor that declares none.
            throw rethrow(thrown);
        }
    }

    @Override
    public final Parser<UserDatasProto$RoomSnapshotProto> getParserForType()
    {
        return PARSER;
    }

    /**
     * Presence is bit 0x1 of bitField0_. For a parsed message, getRoomInfo returns the default
     * instance when the field is absent.
     */
    public final boolean hasRoomInfo()
    {
        return (0x1 & this.bitField0_) == 1;
    }

    public final UserDatasProto$RoomInfoProto getRoomInfo()
    {
        return this.roomInfo_;
    }

    public final boolean hasKeynoteInfo()
    {
        return (0x2 & this.bitField0_) == 2;
    }

    public final UserDatasProto$KeynoteInfoProto getKeynoteInfo()
    {
        return this.keynoteInfo_;
    }

    /**
     * Returns the stored list itself, which is shared with getStrokeInfoOrBuilderList.
     */
    public final List<UserDatasProto$StrokeInfoProto> getStrokeInfoList()
    {
        return this.strokeInfo_;
    }

    public final List<? extends StrokeInfoProtoOrBuilder> getStrokeInfoOrBuilderList()
    {
        return this.strokeInfo_;
    }

    public final int getStrokeInfoCount()
    {
        return this.strokeInfo_.size();
    }

    /**
     * Valid indexes run from 0 to getStrokeInfoCount()-1; otherwise List.get throws
     * IndexOutOfBoundsException.
     */
    public final UserDatasProto$StrokeInfoProto getStrokeInfo(int index)
    {
        return this.strokeInfo_.get(index);
    }

    public final StrokeInfoProtoOrBuilder getStrokeInfoOrBuilder(int index)
    {
        return this.strokeInfo_.get(index);
    }

    /**
     * Calling UserDatasProto$RoomInfoProto.getDefaultInstance here also triggers initialization of
     * that class if it has not run yet.
     */
    private void initFields()
    {
        this.roomInfo_ = UserDatasProto$RoomInfoProto.getDefaultInstance();
        this.keynoteInfo_ = UserDatasProto$KeynoteInfoProto.getDefaultInstance();
        this.strokeInfo_ = Collections.emptyList();
    }

    /**
     * Checks run in order: room info if present, then keynote info if present, then each stroke.
     * The first failure caches 0. Absent sub-messages are skipped, so an empty snapshot counts as
     * initialized.
     */
    @Override
    public final boolean isInitialized()
    {
        byte memoized = this.memoizedIsInitialized;
        if (memoized != -1)
        {
            return memoized == 1;
        }
        else if ((hasRoomInfo()) && (!getRoomInfo().isInitialized()))
        {
            this.memoizedIsInitialized = 0;
            return false;
        }
        else if ((hasKeynoteInfo()) && (!getKeynoteInfo().isInitialized()))
        {
            this.memoizedIsInitialized = 0;
            return false;
        }
        else
        {
            for (int i = 0; i < getStrokeInfoCount(); ++i)
            {
                if (!getStrokeInfo(i).isInitialized())
                {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException
    {
        // Computing the size first caches this message's size and, through computeMessageSize, the
        // sizes of its nested messages before writing.
        getSerializedSize();
        if ((0x1 & this.bitField0_) == 1)
            output.writeMessage(1, this.roomInfo_);
        if ((0x2 & this.bitField0_) == 2)
            output.writeMessage(2, this.keynoteInfo_);
        // Strokes are written last under field 3, one message per list entry.
        for (int i = 0; i < this.strokeInfo_.size(); ++i)
            output.writeMessage(3, this.strokeInfo_.get(i));
    }

    /**
     * Each present sub-message costs a tag byte, a length varint and its own size. Example: room
     * info alone with an encoded size of 4 bytes gives 1 + 1 + 4 = 6.
     */
    @Override
    public final int getSerializedSize()
    {
        int i = this.memoizedSerializedSize;
        if (i != -1)
            return i;
        i = 0;
        if ((0x1 & this.bitField0_) == 1)
            i = 0 + CodedOutputStream.computeMessageSize(1, this.roomInfo_);
        if ((0x2 & this.bitField0_) == 2)
            i += CodedOutputStream.computeMessageSize(2, this.keynoteInfo_);
        for (int j = 0; j < this.strokeInfo_.size(); ++j)
            i += CodedOutputStream.computeMessageSize(3, this.strokeInfo_.get(j));
        this.memoizedSerializedSize = i;
        return i;
    }

    /**
     * Passes Java serialization on to the base class's replacement object.
     */
    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException
    {
        return super.writeReplace();
    }

    /**
     * The parseFrom overloads pass their source, and any extension registry, straight to PARSER.
     */
    public static UserDatasProto$RoomSnapshotProto parseFrom(ByteString data)
            throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$RoomSnapshotProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$RoomSnapshotProto parseFrom(byte[] data)
            throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(data);
    }

    public static UserDatasProto$RoomSnapshotProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserDatasProto$RoomSnapshotProto parseFrom(InputStream input)
            throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$RoomSnapshotProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes as one snapshot.
     */
    public static UserDatasProto$RoomSnapshotProto parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException
    {
        return PARSER.parseDelimitedFrom(input);
    }

    public static UserDatasProto$RoomSnapshotProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static UserDatasProto$RoomSnapshotProto parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(input);
    }

    public static UserDatasProto$RoomSnapshotProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static RoomSnapshotBuilder newBuilder()
    {
        return RoomSnapshotBuilder.create();
    }

    @Override
    public final RoomSnapshotBuilder newBuilderForType()
    {
        return newBuilder();
    }

    /**
     * Merges the prototype into a fresh builder, and toBuilder copies the current snapshot through
     * this.
     */
    public static RoomSnapshotBuilder newBuilder(UserDatasProto$RoomSnapshotProto prototype)
    {
        return newBuilder().mergeRoomSnapshot(prototype);
    }

    @Override
    public final RoomSnapshotBuilder toBuilder()
    {
        return newBuilder(this);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    /**
     * Fills the shared default's fields once defaultInstance exists; before this its room info,
     * keynote info and stroke list are null.
     */
    static
    {
        defaultInstance.initFields();
    }
}
