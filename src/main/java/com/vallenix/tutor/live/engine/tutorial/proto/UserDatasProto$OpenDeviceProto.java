/*
 * Holds a message with two required int32 fields, a user id (field 1) and a media device type
 * (field 2), in protobuf's lite wire format. Static parse methods pass bytes to PARSER, whose
 * streaming constructor fills the fields and records presence in bitField0_. writeTo and
 * getSerializedSize emit only the fields whose bits are set. isInitialized requires both bits, and
 * the cached size and check result assume the fields no longer change after construction. Builders
 * come from OpenDeviceBuilder, and toBuilder copies this message into a new one.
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

import unnamed.OpenDeviceBuilder;
import unnamed.OpenDeviceOrBuilder;

public final class UserDatasProto$OpenDeviceProto
  extends GeneratedMessageLite
  implements OpenDeviceOrBuilder
{
  /**
   * Field numbers used to form the tags 8 and 16 that the parsing constructor matches.
   */
  public static final int MEDIA_DEVICE_TYPE_FIELD_NUMBER = 2;
  public static final int USER_ID_FIELD_NUMBER = 1;
  private static final long serialVersionUID = 0L;
  public static Parser<UserDatasProto$OpenDeviceProto> PARSER;
  private static final UserDatasProto$OpenDeviceProto defaultInstance;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  /**
   * Presence bits: 0x1 marks mediaDeviceType_ (field 2) and 0x2 marks userId_ (field 1), the
   * reverse of field order, so any new bit check must follow this mapping.
   */
  public int bitField0_;
  public int userId_;
  public int mediaDeviceType_;
  
  static
  {
    PARSER = new AbstractParser<UserDatasProto$OpenDeviceProto>()
    {
      public UserDatasProto$OpenDeviceProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        return new UserDatasProto$OpenDeviceProto(input, extensionRegistry);
      }
    };
    // The boolean constructor skips setup, so defaults are applied here once, leaving both ints at
    // 0.
    defaultInstance = new UserDatasProto$OpenDeviceProto(true);
    defaultInstance.initFields();
  }
  
  /**
   * Delegates to the private builder constructor; the second argument is not read.
   */
  public UserDatasProto$OpenDeviceProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder unused)
  {
    this(builder);
  }
  
  private UserDatasProto$OpenDeviceProto(GeneratedMessageLite.Builder builder)
  {
    super(builder);
  }
  
  private UserDatasProto$OpenDeviceProto(boolean noInit) {}
  
  public static UserDatasProto$OpenDeviceProto getDefaultInstance()
  {
    return defaultInstance;
  }
  
  @Override
  public final UserDatasProto$OpenDeviceProto getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  // Reads fields until the end tag; unknown fields are skipped.
  private UserDatasProto$OpenDeviceProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    // Both fields start at 0, so a field missing from the input reads as 0 while its presence bit
    // stays clear.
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
        // Tag 8 is field 1 as a varint; it stores userId_ and sets bit 0x2.
        case 8:
          this.bitField0_ |= 0x2;
          this.userId_ = input.readInt32();
          break;
        // Tag 16 is field 2 as a varint (2 << 3 | 0) and sets bit 0x1. The same field sent with
        // another wire type, for example tag 18, falls to the default branch and is skipped, not
        // read.
        case 16:
          this.bitField0_ |= 0x1;
          this.mediaDeviceType_ = input.readInt32();
          break;
        default:
          // parseUnknownField returns false on a tag that ends the current message, which stops
          // the loop.
          if (!parseUnknownField(input, extensionRegistry, tag)) {
            done = true;
          }
          break;
        }
      }
    }
    catch (InvalidProtocolBufferException e)
    {
      // Attaches the partly read message to the exception for inspection by the caller.
      throw e.setUnfinishedMessage(this);
    }
    catch (IOException e)
    {
      // Wraps other I/O failures, so only InvalidProtocolBufferException leaves the constructor.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      makeExtensionsImmutable();
    }
  }
  
  @Override
  public final Parser<UserDatasProto$OpenDeviceProto> getParserForType()
  {
    return PARSER;
  }
  
  public final boolean hasMediaDeviceType()
  {
    return (this.bitField0_ & 0x1) == 1;
  }
  
  public final int getMediaDeviceType()
  {
    return this.mediaDeviceType_;
  }
  
  public final boolean hasUserId()
  {
    return (this.bitField0_ & 0x2) == 2;
  }
  
  public final int getUserId()
  {
    return this.userId_;
  }
  
  private void initFields()
  {
    this.mediaDeviceType_ = 0;
    this.userId_ = 0;
  }
  
  @Override
  public final boolean isInitialized()
  {
    // Returns the cached answer: -1 means not checked yet, 1 true, 0 false.
    byte initialized = this.memoizedIsInitialized;
    if (initialized != -1) {
      return initialized == 1;
    }
    // Both fields are required; the order of the two checks does not change the result.
    if (!hasMediaDeviceType())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasUserId())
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
    // Called so the size cache is filled before any bytes are written.
    getSerializedSize();
    // userId_ goes first although it uses bit 0x2, which keeps the output in ascending
    // field-number order.
    if ((this.bitField0_ & 0x2) == 2) {
      output.writeInt32(1, this.userId_);
    }
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeInt32(2, this.mediaDeviceType_);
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
    if ((this.bitField0_ & 0x2) == 2) {
      // Example: userId_ 300 needs two varint bytes plus one tag byte, 3 in total;
      // mediaDeviceType_ 1 adds 2 more, giving 5.
      size = 0 + CodedOutputStream.computeInt32Size(1, this.userId_);
    }
    if ((this.bitField0_ & 0x1) == 1) {
      size += CodedOutputStream.computeInt32Size(2, this.mediaDeviceType_);
    }
    this.memoizedSerializedSize = size;
    return size;
  }
  
  @Override
  protected final Object writeReplace()
    throws ObjectStreamException
  {
    // Delegates Java serialization to the superclass's replacement object.
    return super.writeReplace();
  }
  
  public static UserDatasProto$OpenDeviceProto parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    // Throws when either required field is missing, because AbstractParser checks isInitialized
    // after parsePartialFrom.
    return PARSER.parseFrom(data);
  }
  
  public static UserDatasProto$OpenDeviceProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static UserDatasProto$OpenDeviceProto parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }
  
  public static UserDatasProto$OpenDeviceProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static UserDatasProto$OpenDeviceProto parseFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }
  
  public static UserDatasProto$OpenDeviceProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static UserDatasProto$OpenDeviceProto parseDelimitedFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    // Reads a varint length prefix, then that many bytes; returns null if the stream is already
    // exhausted.
    return PARSER.parseDelimitedFrom(input);
  }
  
  public static UserDatasProto$OpenDeviceProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  
  public static UserDatasProto$OpenDeviceProto parseFrom(CodedInputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }
  
  public static UserDatasProto$OpenDeviceProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static OpenDeviceBuilder newBuilder()
  {
    return OpenDeviceBuilder.create();
  }
  
  @Override
  public final OpenDeviceBuilder newBuilderForType()
  {
    return newBuilder();
  }
  
  public static OpenDeviceBuilder newBuilder(UserDatasProto$OpenDeviceProto prototype)
  {
    // Starts from an empty builder and copies the prototype into it through mergeProto.
    return newBuilder().mergeProto(prototype);
  }
  
  @Override
  public final OpenDeviceBuilder toBuilder()
  {
    return newBuilder(this);
  }
}
