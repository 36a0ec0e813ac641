/*
 * Holds a single page's stroke data as a protobuf-lite message: an int32 page id (field 1,
 * required) and a repeated list of StrokeProto messages (field 2). Instances come either from the
 * static parseFrom family, which hands bytes to PARSER and on to the parsing constructor, or from
 * a builder through the public builder constructor. Parsing reads tags until end of input and then
 * makes the stroke list read-only. isInitialized and getSerializedSize cache their answers in
 * per-instance fields, and writeTo calls getSerializedSize before writing. Whether the page id was
 * present is tracked in bit 0x1 of bitField0_, separate from its value.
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

import unnamed.StrokeInfoProtoBuilder;
import unnamed.StrokeInfoProtoOrBuilder;
import unnamed.StrokeProtoOrBuilder;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProtoHolder;

public final class UserDatasProto$StrokeInfoProto extends GeneratedMessageLite
  implements StrokeInfoProtoOrBuilder
{
  private static final long serialVersionUID = 0L;
  /**
   * Shared parser behind every static parseFrom and parseDelimitedFrom method, also returned by
   * getParserForType.
   */
  public static Parser<UserDatasProto$StrokeInfoProto> PARSER = new StrokeInfoProtoParser();
  /**
   * Single default instance, built through the no-init constructor; its fields are filled in by
   * the static block below.
   */
  private static final UserDatasProto$StrokeInfoProto defaultInstance = new UserDatasProto$StrokeInfoProto(true);
  /**
   * Presence bits: 0x1 is set when field 1 (page id) has been read; no other bit is used in this
   * class.
   */
  public int bitField0_;
  public static final int PAGE_ID_FIELD_NUMBER = 1;
  public int pageId_;
  public static final int STROKE_FIELD_NUMBER = 2;
  public List<UserDatasProto$StrokeProto> stroke_;
  /**
   * Cached isInitialized answer: -1 means not yet computed, 0 false, 1 true.
   */
  private byte memoizedIsInitialized;
  /**
   * Byte size cached by getSerializedSize, or -1 until its first call; nothing in this class
   * resets it.
   */
  private int memoizedSerializedSize;

  /**
   * Runs after defaultInstance is constructed, so the default ends up with an empty stroke list
   * rather than null.
   */
  static
  {
    defaultInstance.initFields();
  }

  public static UserDatasProto$StrokeInfoProto getDefaultInstance()
  {
    return defaultInstance;
  }

  /**
   * Public entry for building from a builder; the second argument is not read and only selects
   * this overload.
   */
  public UserDatasProto$StrokeInfoProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder unused)
  {
    this(builder);
  }

  private UserDatasProto$StrokeInfoProto(GeneratedMessageLite.Builder builder)
  {
    super(builder);
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
  }

  /**
   * Called only for defaultInstance: pageId_ stays 0 and stroke_ stays null until the static block
   * calls initFields.
   */
  private UserDatasProto$StrokeInfoProto(boolean noInit)
  {
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
  }

  @Override
  public final UserDatasProto$StrokeInfoProto getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  // For the parser, StrokeInfoProtoParser, which cannot reach the private constructor.
  UserDatasProto$StrokeInfoProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, StrokeInfoProtoParser parser)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  /**
   * Tag 8 is field 1 as a varint and tag 18 is field 2 length-delimited, so each tag 18 appends
   * one nested stroke. A repeated tag 8 overwrites pageId_, so the last value wins.
   */
  private UserDatasProto$StrokeInfoProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
  {
    // Bit 0x2 is set once stroke_ holds a mutable list created while parsing.
    int mutableBits = 0;
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
    // Starts from defaults so a message without field 2 still has a non-null, empty stroke list.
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
            this.pageId_ = input.readInt32();
            break;
          case 18:
            // stroke_ still points at the immutable empty list from initFields, so the first
            // stroke swaps in a fresh ArrayList and later strokes reuse it.
            if ((mutableBits & 0x2) != 2)
            {
              this.stroke_ = new ArrayList<>();
              mutableBits |= 2;
            }
            this.stroke_.add(input.readMessage(UserDatasProto$StrokeProto.PARSER, extensionRegistry));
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
      // Runs on success and failure alike, so the list seen through the finished or unfinished
      // message is read-only. If no stroke was read, stroke_ is still the empty list and is left
      // as is.
      if ((mutableBits & 0x2) == 2)
        this.stroke_ = Collections.unmodifiableList(this.stroke_);
      makeExtensionsImmutable();
    }
  }

  @Override
  public final Parser<UserDatasProto$StrokeInfoProto> getParserForType()
  {
    return PARSER;
  }

  public final boolean hasPageId()
  {
    // getPageId returns 0 when the field was absent, so this bit is the only way to tell absent
    // from an explicit 0.
    return (this.bitField0_ & 0x1) == 1;
  }

  public final int getPageId()
  {
    return this.pageId_;
  }

  /**
   * Returns the stored list itself, not a copy; after parsing it is either unmodifiable or the
   * shared empty list.
   */
  public final List<UserDatasProto$StrokeProto> getStrokeList()
  {
    return this.stroke_;
  }

  public final List<? extends StrokeProtoOrBuilder> getStrokeOrBuilderList()
  {
    return this.stroke_;
  }

  public final int getStrokeCount()
  {
    return this.stroke_.size();
  }

  public final UserDatasProto$StrokeProto getStroke(int index)
  {
    // Throws IndexOutOfBoundsException for an index outside 0 to getStrokeCount() - 1.
    return this.stroke_.get(index);
  }

  public final StrokeProtoOrBuilder getStrokeOrBuilder(int index)
  {
    return this.stroke_.get(index);
  }

  private void initFields()
  {
    this.pageId_ = 0;
    this.stroke_ = Collections.emptyList();
  }

  @Override
  public final boolean isInitialized()
  {
    // The page id is required and every nested stroke must itself be initialized; an empty stroke
    // list passes.
    byte b = this.memoizedIsInitialized;
    if (b != -1)
      return b == 1;

    if (!hasPageId())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    for (int i = 0; i < getStrokeCount(); i++)
    {
      if (!getStroke(i).isInitialized())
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
    // Computes and caches sizes first, including each nested stroke's through computeMessageSize,
    // so the length prefixes written by writeMessage reuse cached values.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1)
      output.writeInt32(1, this.pageId_);
    for (int i = 0; i < this.stroke_.size(); i++)
      output.writeMessage(2, this.stroke_.get(i));
  }

  @Override
  public final int getSerializedSize()
  {
    int i = this.memoizedSerializedSize;
    if (i != -1)
    {
      return i;
    }

    // Example: pageId_ = 5 costs 1 tag byte plus 1 varint byte, which is 2. One stroke whose own
    // size is 7 adds 1 tag + 1 length + 7 = 9, for a total of 11. A negative page id takes 10
    // varint bytes.
    int j = 0;
    if ((this.bitField0_ & 0x1) == 1)
      j = CodedOutputStream.computeInt32Size(1, this.pageId_) + 0;
    for (int k = 0; k < this.stroke_.size(); k++)
      j += CodedOutputStream.computeMessageSize(2, this.stroke_.get(k));
    this.memoizedSerializedSize = j;
    return j;
  }

  @Override
  protected final Object writeReplace()
    throws ObjectStreamException
  {
    // Defers to GeneratedMessageLite for the object used in Java serialization.
    return super.writeReplace();
  }

  public static UserDatasProto$StrokeInfoProto parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }

  public static UserDatasProto$StrokeInfoProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static UserDatasProto$StrokeInfoProto parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }

  public static UserDatasProto$StrokeInfoProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static UserDatasProto$StrokeInfoProto parseFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }

  public static UserDatasProto$StrokeInfoProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static UserDatasProto$StrokeInfoProto parseDelimitedFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    // Reads a varint length prefix first, then exactly that many bytes as one message, so several
    // messages can share one stream.
    return PARSER.parseDelimitedFrom(input);
  }

  public static UserDatasProto$StrokeInfoProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }

  public static UserDatasProto$StrokeInfoProto parseFrom(CodedInputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }

  public static UserDatasProto$StrokeInfoProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static StrokeInfoProtoBuilder newBuilder()
  {
    return StrokeInfoProtoBuilder.newBuilder();
  }

  @Override
  public final StrokeInfoProtoBuilder newBuilderForType()
  {
    return newBuilder();
  }

  public static StrokeInfoProtoBuilder newBuilder(UserDatasProto$StrokeInfoProto prototype)
  {
    // Returns a new builder preloaded with the prototype's fields through mergeFrom.
    return newBuilder().mergeFrom(prototype);
  }

  @Override
  public final StrokeInfoProtoBuilder toBuilder()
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
