/*
 * Holds a message with two required fields, an int32 user id (field 1) and a nested point message
 * (field 2), in protobuf's lite wire format. Bytes come in through the static parseFrom and
 * parseDelimitedFrom methods, which pass them to PARSER. PARSER runs the streaming constructor,
 * which fills the fields and sets one presence bit per field in bitField0_. On output, writeTo
 * writes only the fields whose bit is set, in field-number order, after getSerializedSize has
 * cached the length. isInitialized and getSerializedSize each cache their first answer, so the
 * fields must not change once the message is built.
 */
package com.vallenix.tutor.live.engine.tutorial.proto;

import com.google.protobuf.AbstractParser;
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

import unnamed.MouseMoveBuilder;
import unnamed.MouseMoveOrBuilder;
import unnamed.PointBuilder;

public final class UserDatasProto$MouseMoveProto
  extends GeneratedMessageLite
  implements MouseMoveOrBuilder
{
  /**
   * Wire field numbers, which must match the tag cases in the parsing constructor, where tag =
   * field number << 3 | wire type.
   */
  public static final int POINT_FIELD_NUMBER = 2;
  public static final int USER_ID_FIELD_NUMBER = 1;
  private static final long serialVersionUID = 0L;
  /**
   * Built in the static block; every static parse method delegates to it, and it in turn runs the
   * private streaming constructor.
   */
  public static Parser<UserDatasProto$MouseMoveProto> PARSER;
  /**
   * Shared instance with userId_ 0 and point_ set to the point default, returned by both
   * default-instance getters.
   */
  private static final UserDatasProto$MouseMoveProto defaultInstance;
  /**
   * Three-state cache for isInitialized: -1 not yet checked, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Cached byte length from getSerializedSize, where -1 means not yet computed.
   */
  private int memoizedSerializedSize = -1;
  /**
   * Presence bits: 0x1 marks userId_ as set, 0x2 marks point_ as set; has-methods, writeTo and
   * getSerializedSize all test these bits rather than the values.
   */
  public int bitField0_;
  public int userId_;
  public UserDatasProto$PointProto point_;
  
  static
  {
    PARSER = new AbstractParser<UserDatasProto$MouseMoveProto>()
    {
      public UserDatasProto$MouseMoveProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        return new UserDatasProto$MouseMoveProto(input, extensionRegistry);
      }
    };
    // The boolean constructor skips field setup, so initFields runs here once; without it point_
    // would be null in the default instance.
    defaultInstance = new UserDatasProto$MouseMoveProto(true);
    defaultInstance.initFields();
  }
  
  /**
   * Delegates to the private builder constructor; the second argument is not read.
   */
  public UserDatasProto$MouseMoveProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder unused)
  {
    this(builder);
  }
  
  private UserDatasProto$MouseMoveProto(GeneratedMessageLite.Builder builder)
  {
    super(builder);
  }
  
  private UserDatasProto$MouseMoveProto(boolean noInit) {}
  
  public static UserDatasProto$MouseMoveProto getDefaultInstance()
  {
    return defaultInstance;
  }
  
  @Override
  public final UserDatasProto$MouseMoveProto getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  // Reads fields until the end tag; unknown fields are skipped.
  private UserDatasProto$MouseMoveProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    // Defaults are set first, so a field absent from the input reads as 0 or as the point default
    // instead of null.
    initFields();
    boolean done = false;
    try
    {
      while (!done)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          done = true;
          break;
        // Tag 8 is field 1 with varint wire type (1 << 3 | 0); a repeated occurrence overwrites
        // the earlier value.
        case 8:
          this.bitField0_ |= 0x1;
          this.userId_ = input.readInt32();
          break;
        // Tag 18 is field 2 with length-delimited type (2 << 3 | 2). If a point was already read,
        // the earlier value becomes a builder and the new one is merged into it, so two partial
        // point messages combine instead of the second replacing the first.
        case 18:
        {
          PointBuilder pointBuilder = null;
          if ((this.bitField0_ & 0x2) == 2)
          {
            pointBuilder = this.point_.toBuilder();
          }
          this.point_ = input.readMessage(UserDatasProto$PointProto.PARSER, extensionRegistry);
          if (pointBuilder != null)
          {
            pointBuilder.mergeFrom(this.point_);
            this.point_ = pointBuilder.buildProto();
          }
          this.bitField0_ |= 0x2;
          break;
        }
        default:
          // parseUnknownField returns false on a tag that ends the current message, such as an
          // end-group tag, which also ends the loop.
          if (!parseUnknownField(input, extensionRegistry, tag)) {
            done = true;
          }
          break;
        }
      }
    }
    catch (InvalidProtocolBufferException e)
    {
      // Attaches the partly filled message to the exception, so callers can see what was read
      // before the failure.
      throw e.setUnfinishedMessage(this);
    }
    catch (IOException e)
    {
      // Other I/O failures are rewrapped, so this constructor only ever throws
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      makeExtensionsImmutable();
    }
  }
  
  @Override
  public final Parser<UserDatasProto$MouseMoveProto> getParserForType()
  {
    return PARSER;
  }
  
  public final boolean hasUserId()
  {
    return (this.bitField0_ & 0x1) == 1;
  }
  
  public final int getUserId()
  {
    return this.userId_;
  }
  
  public final boolean hasPoint()
  {
    return (this.bitField0_ & 0x2) == 2;
  }
  
  public final UserDatasProto$PointProto getPoint()
  {
    return this.point_;
  }
  
  private void initFields()
  {
    this.userId_ = 0;
    this.point_ = UserDatasProto$PointProto.getDefaultInstance();
  }
  
  @Override
  public final boolean isInitialized()
  {
    byte initialized = this.memoizedIsInitialized;
    if (initialized != -1) {
      return initialized == 1;
    }
    // Both fields are required, and the nested point must also pass its own check; the first
    // failure is cached as 0.
    if (!hasUserId())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasPoint())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!getPoint().isInitialized())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public final void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Called for its side effect of filling the size caches, including the nested point's, which
    // writeMessage needs for its length prefix.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeInt32(1, this.userId_);
    }
    if ((this.bitField0_ & 0x2) == 2) {
      output.writeMessage(2, this.point_);
    }
  }
  
  @Override
  public final int getSerializedSize()
  {
    int cached = this.memoizedSerializedSize;
    if (cached != -1) {
      return cached;
    }
    int size = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      // Example: userId_ 5 costs 2 bytes, one tag byte plus one varint byte; a negative id costs
      // 11, because negative int32 values are sign-extended to ten varint bytes.
      size = 0 + CodedOutputStream.computeInt32Size(1, this.userId_);
    }
    if ((this.bitField0_ & 0x2) == 2) {
      // Adds the tag, the length prefix and the point's own size.
      size += CodedOutputStream.computeMessageSize(2, this.point_);
    }
    this.memoizedSerializedSize = size;
    return size;
  }
  
  @Override
  protected final Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }
  
  public static UserDatasProto$MouseMoveProto parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    // Like the other parse overloads, this throws when a required field is missing, because
    // AbstractParser checks isInitialized after parsePartialFrom.
    return PARSER.parseFrom(data);
  }
  
  public static UserDatasProto$MouseMoveProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static UserDatasProto$MouseMoveProto parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }
  
  public static UserDatasProto$MouseMoveProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static UserDatasProto$MouseMoveProto parseFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }
  
  public static UserDatasProto$MouseMoveProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static UserDatasProto$MouseMoveProto parseDelimitedFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    // Reads a varint length prefix, then that many bytes; returns null if the stream is already at
    // its end.
    return PARSER.parseDelimitedFrom(input);
  }
  
  public static UserDatasProto$MouseMoveProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  
  public static UserDatasProto$MouseMoveProto parseFrom(CodedInputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }
  
  public static UserDatasProto$MouseMoveProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static MouseMoveBuilder newBuilder()
  {
    return MouseMoveBuilder.create();
  }
  
  @Override
  public final MouseMoveBuilder newBuilderForType()
  {
    return newBuilder();
  }
  
  public static MouseMoveBuilder newBuilder(UserDatasProto$MouseMoveProto prototype)
  {
    // Starts from an empty builder and copies the prototype into it through mergeProto.
    return newBuilder().mergeProto(prototype);
  }
  
  @Override
  public final MouseMoveBuilder toBuilder()
  {
    return newBuilder(this);
  }
}
