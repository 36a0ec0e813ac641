/*
 * Holds a single stroke as a protobuf-lite message: four int32 fields (stroke type, current page
 * id and user id, which are required, plus an optional pen type) and two repeated lists of
 * PointProto messages for pen points and eraser points. Bytes reach the parsing constructor
 * through PARSER from the static parseFrom family; builders reach the public builder constructor.
 * The parsing constructor fills the fields tag by tag and then makes both point lists read-only.
 * Field presence lives in bits 0x1 to 0x8 of bitField0_, and isInitialized and getSerializedSize
 * cache their results per instance. writeTo emits only the fields whose presence bits are set,
 * followed by both point lists in order.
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
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.PointProtoOrBuilder;
import unnamed.StrokeProtoBuilder;
import unnamed.StrokeProtoOrBuilder;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProtoHolder;

public final class UserDatasProto$StrokeProto extends GeneratedMessageLite
  implements StrokeProtoOrBuilder
{
  private static final long serialVersionUID = 0L;
  /**
   * Shared parser behind every static parse method, also returned by getParserForType.
   */
  public static Parser<UserDatasProto$StrokeProto> PARSER = new StrokeProtoParser();
  /**
   * Single default instance; the static block below gives it zero values and empty point lists.
   */
  private static final UserDatasProto$StrokeProto defaultInstance = new UserDatasProto$StrokeProto(true);
  /**
   * Presence bits: 0x1 stroke type, 0x2 current page id, 0x4 user id, 0x8 pen type. The repeated
   * lists have no bit; their size tells whether they are present.
   */
  public int bitField0_;
  public static final int STROKE_TYPE_FIELD_NUMBER = 1;
  public int strokeType_;
  public static final int CURRENT_PAGE_ID_FIELD_NUMBER = 2;
  public int currentPageId_;
  public static final int USER_ID_FIELD_NUMBER = 3;
  public int userId_;
  public static final int PEN_TYPE_FIELD_NUMBER = 4;
  public int penType_;
  public static final int PEN_POINT_FIELD_NUMBER = 5;
  public List<UserDatasProto$PointProto> penPoint_;
  public static final int ERASER_POINT_FIELD_NUMBER = 6;
  public List<UserDatasProto$PointProto> eraserPoint_;
  /**
   * Cached isInitialized answer: -1 means not computed, 0 false, 1 true.
   */
  private byte memoizedIsInitialized;
  /**
   * Byte size cached by getSerializedSize, or -1 until its first call; nothing in this class
   * resets it.
   */
  private int memoizedSerializedSize;

  static
  {
    // Runs after construction so the default instance holds empty lists rather than null.
    defaultInstance.initFields();
  }

  public static UserDatasProto$StrokeProto getDefaultInstance()
  {
    return defaultInstance;
  }

  /**
   * Public entry for building from a builder; the second argument is not read and only selects
   * this overload.
   */
  public UserDatasProto$StrokeProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder unused)
  {
    this(builder);
  }

  private UserDatasProto$StrokeProto(GeneratedMessageLite.Builder builder)
  {
    super(builder);
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
  }

  /**
   * Called only for defaultInstance: both lists stay null until the static block calls initFields.
   */
  private UserDatasProto$StrokeProto(boolean noInit)
  {
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
  }

  @Override
  public final UserDatasProto$StrokeProto getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  // For the parser, StrokeProtoParser, which cannot reach the private constructor.
  UserDatasProto$StrokeProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, StrokeProtoParser parser)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  /**
   * Tags 8, 16, 24 and 32 are fields 1 to 4 as varints; tags 42 and 50 are fields 5 and 6
   * length-delimited, each holding one point. A repeated scalar tag overwrites the earlier value,
   * and points keep the order they arrive in.
   */
  private UserDatasProto$StrokeProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
  {
    // Bits 0x10 and 0x20 are set once penPoint_ / eraserPoint_ hold mutable lists created while parsing.
    int mutableBits = 0;
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
    // Starts from defaults so absent lists are empty rather than null, and absent scalars read as
    // 0.
    initFields();
    try
    {
      boolean done = false;
      while (!done)
      {
        int tag = input.readTag();
        switch (tag)
        {
          case 0:
            done = true;
            break;
          case 8:
            this.bitField0_ |= 1;
            this.strokeType_ = input.readInt32();
            break;
          case 16:
            this.bitField0_ |= 2;
            this.currentPageId_ = input.readInt32();
            break;
          case 24:
            this.bitField0_ |= 4;
            this.userId_ = input.readInt32();
            break;
          case 32:
            this.bitField0_ |= 8;
            this.penType_ = input.readInt32();
            break;
          case 42:
            // penPoint_ still points at the immutable empty list from initFields, so the first pen
            // point swaps in a fresh ArrayList; the 0x10 bit stops later points from replacing it.
            if ((mutableBits & 0x10) != 16)
            {
              this.penPoint_ = new ArrayList<>();
              mutableBits |= 16;
            }
            this.penPoint_.add(input.readMessage(UserDatasProto$PointProto.PARSER, extensionRegistry));
            break;
          case 50:
            // Same rule for eraser points, tracked by bit 0x20 independently of pen points, so the
            // two kinds may arrive interleaved.
            if ((mutableBits & 0x20) != 32)
            {
              this.eraserPoint_ = new ArrayList<>();
              mutableBits |= 32;
            }
            this.eraserPoint_.add(input.readMessage(UserDatasProto$PointProto.PARSER, extensionRegistry));
            break;
          default:
            // Unrecognized tags are handed to the base class; a false result ends the loop.
            if (!parseUnknownField(input, extensionRegistry, tag))
              done = true;
            break;
        }
      }
    }
    catch (InvalidProtocolBufferException e)
    {
      // Attaches the partly read message to the exception and rethrows it unchecked, since this
      // constructor declares no exceptions.
      throw sneakyThrow(e.setUnfinishedMessage(this));
    }
    catch (IOException e)
    {
      // Plain I/O failures are wrapped as InvalidProtocolBufferException so callers see one error
      // type.
      throw sneakyThrow(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
    }
    finally
    {
      // Runs on success and failure alike, so each list created during parsing becomes read-only
      // even on the unfinished message; lists never touched remain the shared empty list.
      if ((mutableBits & 0x10) == 16)
        this.penPoint_ = Collections.unmodifiableList(this.penPoint_);
      if ((mutableBits & 0x20) == 32)
        this.eraserPoint_ = Collections.unmodifiableList(this.eraserPoint_);
      makeExtensionsImmutable();
    }
  }

  @Override
  public final Parser<UserDatasProto$StrokeProto> getParserForType()
  {
    return PARSER;
  }

  public final boolean hasStrokeType()
  {
    // Each has method tests one presence bit; the matching getter returns 0 when the bit is clear,
    // so only the bit tells absent from an explicit 0.
    return (this.bitField0_ & 0x1) == 1;
  }

  public final int getStrokeType()
  {
    return this.strokeType_;
  }

  public final boolean hasCurrentPageId()
  {
    return (this.bitField0_ & 0x2) == 2;
  }

  public final int getCurrentPageId()
  {
    return this.currentPageId_;
  }

  public final boolean hasUserId()
  {
    return (this.bitField0_ & 0x4) == 4;
  }

  public final int getUserId()
  {
    return this.userId_;
  }

  public final boolean hasPenType()
  {
    return (this.bitField0_ & 0x8) == 8;
  }

  public final int getPenType()
  {
    return this.penType_;
  }

  /**
   * Returns the stored list itself, not a copy; after parsing it is unmodifiable or the shared
   * empty list.
   */
  public final List<UserDatasProto$PointProto> getPenPointList()
  {
    return this.penPoint_;
  }

  public final List<? extends PointProtoOrBuilder> getPenPointOrBuilderList()
  {
    return this.penPoint_;
  }

  public final int getPenPointCount()
  {
    return this.penPoint_.size();
  }

  public final UserDatasProto$PointProto getPenPoint(int index)
  {
    // Throws IndexOutOfBoundsException for an index outside 0 to getPenPointCount() - 1; the
    // eraser getters behave the same way.
    return this.penPoint_.get(index);
  }

  public final PointProtoOrBuilder getPenPointOrBuilder(int index)
  {
    return this.penPoint_.get(index);
  }

  public final List<UserDatasProto$PointProto> getEraserPointList()
  {
    return this.eraserPoint_;
  }

  public final List<? extends PointProtoOrBuilder> getEraserPointOrBuilderList()
  {
    return this.eraserPoint_;
  }

  public final int getEraserPointCount()
  {
    return this.eraserPoint_.size();
  }

  public final UserDatasProto$PointProto getEraserPoint(int index)
  {
    return this.eraserPoint_.get(index);
  }

  public final PointProtoOrBuilder getEraserPointOrBuilder(int index)
  {
    return this.eraserPoint_.get(index);
  }

  private void initFields()
  {
    this.strokeType_ = 0;
    this.currentPageId_ = 0;
    this.userId_ = 0;
    this.penType_ = 0;
    this.penPoint_ = Collections.emptyList();
    this.eraserPoint_ = Collections.emptyList();
  }

  @Override
  public final boolean isInitialized()
  {
    // Stroke type, current page id and user id must be present, pen type may be absent, and every
    // pen and eraser point must itself be initialized. Checks stop at the first failure, and the
    // answer is cached either way.
    byte b = this.memoizedIsInitialized;
    if (b != -1)
      return b == 1;

    if (!hasStrokeType())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasCurrentPageId())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasUserId())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    for (int i = 0; i < getPenPointCount(); i++)
    {
      if (!getPenPoint(i).isInitialized())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
    }
    for (int j = 0; j < getEraserPointCount(); j++)
    {
      if (!getEraserPoint(j).isInitialized())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Computes and caches sizes first, including each point's, so the length prefixes written by
    // writeMessage reuse cached values.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1)
      output.writeInt32(1, this.strokeType_);
    if ((this.bitField0_ & 0x2) == 2)
      output.writeInt32(2, this.currentPageId_);
    if ((this.bitField0_ & 0x4) == 4)
      output.writeInt32(3, this.userId_);
    if ((this.bitField0_ & 0x8) == 8)
      output.writeInt32(4, this.penType_);
    for (int i = 0; i < this.penPoint_.size(); i++)
      output.writeMessage(5, this.penPoint_.get(i));
    for (int j = 0; j < this.eraserPoint_.size(); j++)
      output.writeMessage(6, this.eraserPoint_.get(j));
  }

  @Override
  public final int getSerializedSize()
  {
    int j = this.memoizedSerializedSize;
    if (j != -1)
    {
      return j;
    }

    // Example: strokeType_ 1 and currentPageId_ 3 cost 2 bytes each. userId_ 300 costs 1 tag byte
    // plus a 2-byte varint, which is 3. With pen type unset and one pen point of size 4 adding 1 +
    // 1 + 4 = 6, the total is 13.
    int k = 0;
    if ((this.bitField0_ & 0x1) == 1)
      k = CodedOutputStream.computeInt32Size(1, this.strokeType_) + 0;
    if ((this.bitField0_ & 0x2) == 2)
      k += CodedOutputStream.computeInt32Size(2, this.currentPageId_);
    if ((this.bitField0_ & 0x4) == 4)
      k += CodedOutputStream.computeInt32Size(3, this.userId_);
    if ((this.bitField0_ & 0x8) == 8)
      k += CodedOutputStream.computeInt32Size(4, this.penType_);
    for (int m = 0; m < this.penPoint_.size(); m++)
      k += CodedOutputStream.computeMessageSize(5, this.penPoint_.get(m));
    for (int n = 0; n < this.eraserPoint_.size(); n++)
      k += CodedOutputStream.computeMessageSize(6, this.eraserPoint_.get(n));
    this.memoizedSerializedSize = k;
    return k;
  }

  @Override
  protected final Object writeReplace()
    throws ObjectStreamException
  {
    // Defers to GeneratedMessageLite for the object used in Java serialization.
    return super.writeReplace();
  }

  public static UserDatasProto$StrokeProto parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }

  public static UserDatasProto$StrokeProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static UserDatasProto$StrokeProto parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }

  public static UserDatasProto$StrokeProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static UserDatasProto$StrokeProto parseFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }

  public static UserDatasProto$StrokeProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static UserDatasProto$StrokeProto parseDelimitedFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    // Reads a varint length prefix first, then exactly that many bytes as one message, so several
    // strokes can share one stream.
    return PARSER.parseDelimitedFrom(input);
  }

  public static UserDatasProto$StrokeProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }

  public static UserDatasProto$StrokeProto parseFrom(CodedInputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }

  public static UserDatasProto$StrokeProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static StrokeProtoBuilder newBuilder()
  {
    return StrokeProtoBuilder.newBuilder();
  }

  @Override
  public final StrokeProtoBuilder newBuilderForType()
  {
    return newBuilder();
  }

  public static StrokeProtoBuilder newBuilder(UserDatasProto$StrokeProto prototype)
  {
    // Returns a new builder preloaded with the prototype's fields through mergeFrom; toBuilder
    // calls this with the current message.
    return newBuilder().mergeFrom(prototype);
  }

  @Override
  public final StrokeProtoBuilder toBuilder()
  {
    return newBuilder(this);
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
    throws T
  {
    // Erasure makes the cast unchecked, so the original throwable propagates unchanged. The
    // RuntimeException return type only lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
