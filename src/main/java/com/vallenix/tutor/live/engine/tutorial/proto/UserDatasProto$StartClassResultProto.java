/*
 * Holds the reply to a start-class request as an immutable protobuf lite message with an int32
 * result code and an int64 start time. Static parse calls go through PARSER into the
 * stream-reading constructor, which records each field it reads as a bit in bitField0_. The has
 * methods read those bits, and writeTo and getSerializedSize emit or count only the fields marked
 * present. isInitialized requires the result, while the start time may be absent. New instances
 * come from the builder returned by newBuilder.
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

import unnamed.StartClassResultProtoBuilder;
import unnamed.StartClassResultProtoOrBuilder;

public final class UserDatasProto$StartClassResultProto extends GeneratedMessageLite implements StartClassResultProtoOrBuilder
{

  /**
   * Field 1 is the int32 result and field 2 the int64 start time; both are varints, so their tags
   * are 8 and 16.
   */
  public static final int RESULT_FIELD_NUMBER = 1;

  public static final int START_TIME_FIELD_NUMBER = 2;

  /**
   * Empty instance from the static block; both getters return 0 and both has methods return false.
   */
  private static final UserDatasProto$StartClassResultProto defaultInstance;

  /**
   * Bit 0x1 marks the result present and bit 0x2 the start time; a value of 0 read from the wire
   * still sets its bit.
   */
  public int bitField0_;

  public int result_;

  public long startTime_;

  /**
   * -1 unchecked, 0 result missing, 1 result present; set on the first isInitialized call.
   */
  private byte memoizedIsInitialized;

  /**
   * -1 until computed; afterwards the stored size is returned without recounting.
   */
  private int memoizedSerializedSize;

  private static final long serialVersionUID = 0L;

  public static Parser<UserDatasProto$StartClassResultProto> PARSER;

  public UserDatasProto$StartClassResultProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder unused)
  {
    this(builder);
  }

  private UserDatasProto$StartClassResultProto(GeneratedMessageLite.Builder builder)
  {
    super(builder);
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
  }

  private UserDatasProto$StartClassResultProto(boolean noInit)
  {
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
  }

  public static UserDatasProto$StartClassResultProto getDefaultInstance()
  {
    return defaultInstance;
  }

  public final UserDatasProto$StartClassResultProto getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  // For the parser, StartClassResultProtoParser, which cannot reach the private constructor.
  UserDatasProto$StartClassResultProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, StartClassResultProtoParser parser)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  private UserDatasProto$StartClassResultProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
    // Both fields start at 0, so one missing from the input reads as 0 with its bit clear.
    initFields();
    boolean done = false;
    try
    {
      while (!done)
      {
        int tag = input.readTag();
        // Fields may come in any order; for example 10 64 08 01 sets start time 100 and then
        // result 1, leaving bitField0_ at 0x3.
        switch (tag)
        {
          case 0:
            done = true;
            break;
          case 8:
            this.bitField0_ |= 0x1;
            this.result_ = input.readInt32();
            break;
          case 16:
            this.bitField0_ |= 0x2;
            this.startTime_ = input.readInt64();
            break;
          // Tags other than 8 and 16 go to parseUnknownField, which skips them; a false return
          // ends the loop.
          default:
            if (!parseUnknownField(input, extensionRegistry, tag))
              done = true;
            break;
        }
      }
    }
    catch (InvalidProtocolBufferException e)
    {
      // The partial message is attached so the caller can see fields read before the error.
      throw e.setUnfinishedMessage(this);
    }
    catch (IOException e)
    {
      // Other I/O errors are rewrapped as InvalidProtocolBufferException with the same partial
      // message.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // Runs whether parsing finished or threw.
      makeExtensionsImmutable();
    }
  }

  public final Parser<UserDatasProto$StartClassResultProto> getParserForType()
  {
    return PARSER;
  }

  public final boolean hasResult()
  {
    return (this.bitField0_ & 0x1) == 1;
  }

  public final int getResult()
  {
    return this.result_;
  }

  public final boolean hasStartTime()
  {
    return (this.bitField0_ & 0x2) == 2;
  }

  public final long getStartTime()
  {
    return this.startTime_;
  }

  private void initFields()
  {
    this.result_ = 0;
    this.startTime_ = 0L;
  }

  public final boolean isInitialized()
  {
    byte isInitialized = this.memoizedIsInitialized;
    boolean result = true;
    // Reuses a cached answer; otherwise only the result's presence decides, and the outcome is
    // cached as 0 or 1.
    if (isInitialized != -1)
      result = isInitialized == 1;
    else if (!hasResult())
    {
      this.memoizedIsInitialized = 0;
      result = false;
    }
    else
      this.memoizedIsInitialized = 1;
    return result;
  }

  public final void writeTo(CodedOutputStream output) throws IOException
  {
    // Fills the size cache before writing so later size queries reuse it.
    getSerializedSize();
    // Result is written before start time, each only when its bit is set.
    if ((this.bitField0_ & 0x1) == 1)
      output.writeInt32(1, this.result_);
    if ((this.bitField0_ & 0x2) == 2)
      output.writeInt64(2, this.startTime_);
  }

  public final int getSerializedSize()
  {
    int size = this.memoizedSerializedSize;
    if (size == -1)
    {
      size = 0;
      // Each present field adds a one-byte tag and its varint: result 1 counts 2 bytes, start time
      // 100 counts 1 + 1 = 2, and a negative result counts 11 because int32 negatives are
      // sign-extended to 10 bytes.
      if ((this.bitField0_ & 0x1) == 1)
        size += CodedOutputStream.computeInt32Size(1, this.result_);
      if ((this.bitField0_ & 0x2) == 2)
        size += CodedOutputStream.computeInt64Size(2, this.startTime_);
      this.memoizedSerializedSize = size;
    }
    return size;
  }

  protected final Object writeReplace() throws ObjectStreamException
  {
    return super.writeReplace();
  }

  public static UserDatasProto$StartClassResultProto parseFrom(ByteString data) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }

  public static UserDatasProto$StartClassResultProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static UserDatasProto$StartClassResultProto parseFrom(byte[] data) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }

  public static UserDatasProto$StartClassResultProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static UserDatasProto$StartClassResultProto parseFrom(InputStream input) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }

  public static UserDatasProto$StartClassResultProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix, then that many bytes as one message.
   */
  public static UserDatasProto$StartClassResultProto parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input);
  }

  public static UserDatasProto$StartClassResultProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }

  public static UserDatasProto$StartClassResultProto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }

  public static UserDatasProto$StartClassResultProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static StartClassResultProtoBuilder newBuilder()
  {
    return StartClassResultProtoBuilder.create();
  }

  public final StartClassResultProtoBuilder newBuilderForType()
  {
    return newBuilder();
  }

  public static StartClassResultProtoBuilder newBuilder(UserDatasProto$StartClassResultProto prototype)
  {
    // Fresh builder with the prototype's present fields merged in.
    return newBuilder().mergeFrom(prototype);
  }

  public final StartClassResultProtoBuilder toBuilder()
  {
    return newBuilder(this);
  }

  static
  {
    // PARSER is set first; the default instance comes from the boolean constructor, which parses
    // nothing, and initFields zeroes both fields.
    PARSER = new StartClassResultProtoParser();
    UserDatasProto$StartClassResultProto instance = new UserDatasProto$StartClassResultProto(true);
    defaultInstance = instance;
    instance.initFields();
  }
}
