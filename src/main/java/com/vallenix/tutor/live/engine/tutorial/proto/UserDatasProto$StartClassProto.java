/*
 * Holds a start-class message as an immutable protobuf lite message with one optional int64 field,
 * the start time. Static parseFrom and parseDelimitedFrom calls go to PARSER, which uses the
 * stream-reading constructor, and that constructor sets bit 0x1 of bitField0_ when field 1 is
 * read. hasStartTime tests that bit. writeTo and getSerializedSize emit or count the field only
 * when the bit is set, so an absent start time gives an empty encoding. No field is required, so
 * isInitialized always ends true.
 */
package com.vallenix.tutor.live.engine.tutorial.proto;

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

import unnamed.TutorialStartClassProtoBuilder;
import unnamed.TutorialStartClassProtoOrBuilder;

public final class UserDatasProto$StartClassProto extends GeneratedMessageLite implements TutorialStartClassProtoOrBuilder
{

  /**
   * Field number 1 with varint wire type gives the tag 8 read by the parser.
   */
  public static final int START_TIME_FIELD_NUMBER = 1;

  /**
   * Empty instance made in the static block; its start time is 0 and hasStartTime returns false.
   */
  private static final UserDatasProto$StartClassProto defaultInstance;

  /**
   * Only bit 0x1 is used, marking that the start time was read or set, even when its value is 0.
   */
  public int bitField0_;

  public long startTime_;

  /**
   * -1 unchecked, 1 checked; 0 is never stored here because nothing is required.
   */
  private byte memoizedIsInitialized;

  /**
   * -1 until getSerializedSize first runs; the cached value is then returned unchanged.
   */
  private int memoizedSerializedSize;

  private static final long serialVersionUID = 0L;

  public static Parser<UserDatasProto$StartClassProto> PARSER;

  public UserDatasProto$StartClassProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder unused)
  {
    this(builder);
  }

  private UserDatasProto$StartClassProto(GeneratedMessageLite.Builder builder)
  {
    super(builder);
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
  }

  private UserDatasProto$StartClassProto(boolean noInit)
  {
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
  }

  public static UserDatasProto$StartClassProto getDefaultInstance()
  {
    return defaultInstance;
  }

  public final UserDatasProto$StartClassProto getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  // For the parser, StartClassProtoParser, which cannot reach the private constructor.
  UserDatasProto$StartClassProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, StartClassProtoParser parser)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  private UserDatasProto$StartClassProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
    // Start time begins at 0 so a message without field 1 reads as 0 with its bit clear.
    initFields();
    boolean done = false;
    try
    {
      while (!done)
      {
        int tag = input.readTag();
        // For example bytes 08 2A set the start time to 42 and bit 0x1, then tag 0 ends the loop.
        switch (tag)
        {
          case 0:
            done = true;
            break;
          case 8:
            this.bitField0_ |= 0x1;
            this.startTime_ = input.readInt64();
            break;
          // Unknown tags are skipped by parseUnknownField; a false return stops reading.
          default:
            if (!parseUnknownField(input, extensionRegistry, tag))
              done = true;
            break;
        }
      }
    }
    catch (InvalidProtocolBufferException e)
    {
      // The partial message rides on the exception so callers can see what was parsed before the
      // error.
      throw e.setUnfinishedMessage(this);
    }
    catch (IOException e)
    {
      // Plain I/O errors become InvalidProtocolBufferException carrying the same partial message.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // Runs whether parsing finished or threw.
      makeExtensionsImmutable();
    }
  }

  public final Parser<UserDatasProto$StartClassProto> getParserForType()
  {
    return PARSER;
  }

  public final boolean hasStartTime()
  {
    return (this.bitField0_ & 0x1) == 1;
  }

  public final long getStartTime()
  {
    return this.startTime_;
  }

  private void initFields()
  {
    this.startTime_ = 0L;
  }

  public final boolean isInitialized()
  {
    byte isInitialized = this.memoizedIsInitialized;
    boolean result = true;
    // With no required fields, the first call stores 1 and returns true, and later calls read that
    // cached 1.
    if (isInitialized != -1)
      result = isInitialized == 1;
    else
      this.memoizedIsInitialized = 1;
    return result;
  }

  public final void writeTo(CodedOutputStream output) throws IOException
  {
    // Fills the size cache ahead of writing so later size queries reuse it.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1)
      output.writeInt64(1, this.startTime_);
  }

  public final int getSerializedSize()
  {
    int size = this.memoizedSerializedSize;
    if (size == -1)
    {
      size = 0;
      // One tag byte plus the varint, so a start time of 1000000 needs 3 varint bytes and counts
      // 4; a negative value always takes 10 varint bytes and counts 11.
      if ((this.bitField0_ & 0x1) == 1)
        size += CodedOutputStream.computeInt64Size(1, this.startTime_);
      this.memoizedSerializedSize = size;
    }
    return size;
  }

  protected final Object writeReplace() throws ObjectStreamException
  {
    return super.writeReplace();
  }

  public static UserDatasProto$StartClassProto parseFrom(ByteString data) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }

  public static UserDatasProto$StartClassProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static UserDatasProto$StartClassProto parseFrom(byte[] data) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }

  public static UserDatasProto$StartClassProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static UserDatasProto$StartClassProto parseFrom(InputStream input) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }

  public static UserDatasProto$StartClassProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * Reads a varint byte count first and then the message, letting several messages follow one
   * another on one stream.
   */
  public static UserDatasProto$StartClassProto parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input);
  }

  public static UserDatasProto$StartClassProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }

  public static UserDatasProto$StartClassProto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }

  public static UserDatasProto$StartClassProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static TutorialStartClassProtoBuilder newBuilder()
  {
    return TutorialStartClassProtoBuilder.create();
  }

  public final TutorialStartClassProtoBuilder newBuilderForType()
  {
    return newBuilder();
  }

  public static TutorialStartClassProtoBuilder newBuilder(UserDatasProto$StartClassProto prototype)
  {
    // Copies the prototype's set fields into a fresh builder through mergeFrom.
    return newBuilder().mergeFrom(prototype);
  }

  public final TutorialStartClassProtoBuilder toBuilder()
  {
    return newBuilder(this);
  }

  static
  {
    // PARSER is assigned before the default instance is built; the boolean constructor parses
    // nothing and initFields zeroes the start time.
    PARSER = new StartClassProtoParser();
    UserDatasProto$StartClassProto instance = new UserDatasProto$StartClassProto(true);
    defaultInstance = instance;
    instance.initFields();
  }
}
