/*
 * Carries the reply to a sent message as a protobuf lite message with three int32 fields: request
 * id, result and message id. PARSER drives a private constructor that reads tags into the fields
 * and sets one presence bit per field in bitField0_. The has methods read those bits, and
 * serialization emits only the fields whose bits are set. isInitialized requires request id and
 * result, while message id may be absent. Both the size and the initialized check are computed
 * once per instance and then cached.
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

import unnamed.SendMessageResultProtoBuilder;
import unnamed.SendMessageResultProtoOrBuilder;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProtoHolder;

public final class UserDatasProto$SendMessageResultProto extends GeneratedMessageLite
  implements SendMessageResultProtoOrBuilder
{
  /**
   * Presence bits: 1 requestId, 2 result, 4 messageId. Parsing sets them, and the has methods,
   * writeTo and getSerializedSize test them.
   */
  public int bitField0_;
  public static final int REQUEST_ID_FIELD_NUMBER = 1;
  public int requestId_;
  public static final int RESULT_FIELD_NUMBER = 2;
  public int result_;
  public static final int MESSAGE_ID_FIELD_NUMBER = 3;
  public int messageId_;
  public static Parser<UserDatasProto$SendMessageResultProto> PARSER = new SendMessageResultProtoParser();
  /**
   * Built without field setup; the static block below sets the zero defaults, leaving no presence
   * bits set.
   */
  private static final UserDatasProto$SendMessageResultProto defaultInstance = new UserDatasProto$SendMessageResultProto(true);
  private static final long serialVersionUID = 0L;
  /**
   * -1 means not yet checked, 0 means a required field is missing, 1 means complete.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed. Once set it is never recomputed, so fields must not change after
   * the first size or write call.
   */
  private int memoizedSerializedSize = -1;

  static
  {
    defaultInstance.initFields();
  }

  /**
   * Lets the builder reach the private builder constructor; the marker argument is never read and
   * only selects this overload.
   */
  public UserDatasProto$SendMessageResultProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder accessMarker)
  {
    this(builder);
  }

  // For the parser, SendMessageResultProtoParser, which cannot reach the private constructor.
  UserDatasProto$SendMessageResultProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, SendMessageResultProtoParser parser)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  private UserDatasProto$SendMessageResultProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    // Zero defaults, so absent fields read as 0 while their has methods return false.
    initFields();
    boolean done = false;
    try
    {
      while (!done)
      {
        int tag = input.readTag();
        // Tags 8, 16 and 24 are fields 1, 2 and 3 with the varint wire type (field number times
        // eight plus zero); tag 0 marks the end of the input.
        switch (tag)
        {
        case 0:
          done = true;
          break;
        case 8:
          this.bitField0_ |= 1;
          this.requestId_ = input.readInt32();
          break;
        case 16:
          this.bitField0_ |= 2;
          this.result_ = input.readInt32();
          break;
        case 24:
          this.bitField0_ |= 4;
          this.messageId_ = input.readInt32();
          break;
        default:
          // Any other tag is handed to parseUnknownField, which skips it; a false return ends
          // parsing.
          if (!parseUnknownField(input, extensionRegistry, tag))
            done = true;
          break;
        }
      }
    }
    catch (InvalidProtocolBufferException e)
    {
      // The partly parsed message travels with the exception so the caller can inspect the fields
      // already read.
      throw e.setUnfinishedMessage(this);
    }
    catch (IOException e)
    {
      // Plain I/O errors are rewrapped as protobuf parse errors carrying the same partial message.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      makeExtensionsImmutable();
    }
  }

  private UserDatasProto$SendMessageResultProto(GeneratedMessageLite.Builder builder)
  {
    super(builder);
  }

  /**
   * Used only for defaultInstance; it skips initFields, which the static block runs afterwards.
   */
  private UserDatasProto$SendMessageResultProto(boolean noInit)
  {
  }

  public static UserDatasProto$SendMessageResultProto getDefaultInstance()
  {
    return defaultInstance;
  }

  @Override
  public final UserDatasProto$SendMessageResultProto getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  @Override
  public final Parser<UserDatasProto$SendMessageResultProto> getParserForType()
  {
    return PARSER;
  }

  public final boolean hasRequestId()
  {
    return (0x1 & this.bitField0_) == 1;
  }

  public final int getRequestId()
  {
    return this.requestId_;
  }

  public final boolean hasResult()
  {
    return (0x2 & this.bitField0_) == 2;
  }

  public final int getResult()
  {
    return this.result_;
  }

  public final boolean hasMessageId()
  {
    return (0x4 & this.bitField0_) == 4;
  }

  public final int getMessageId()
  {
    return this.messageId_;
  }

  private void initFields()
  {
    this.requestId_ = 0;
    this.result_ = 0;
    this.messageId_ = 0;
  }

  @Override
  public final boolean isInitialized()
  {
    byte initialized = this.memoizedIsInitialized;
    if (initialized != -1)
      return initialized == 1;
    // requestId is checked before result. Either one missing makes the message incomplete, and the
    // answer is cached so later calls skip the checks.
    if (!hasRequestId())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasResult())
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
    // Fills the size cache before the fields are written.
    getSerializedSize();
    if ((0x1 & this.bitField0_) == 1)
      output.writeInt32(1, this.requestId_);
    if ((0x2 & this.bitField0_) == 2)
      output.writeInt32(2, this.result_);
    if ((0x4 & this.bitField0_) == 4)
      output.writeInt32(3, this.messageId_);
  }

  @Override
  public final int getSerializedSize()
  {
    int size = this.memoizedSerializedSize;
    if (size != -1)
      return size;
    // Example: with requestId 7 and result 0 both set, the size is 2 + 2 = 4 bytes, because a zero
    // value with its bit set is still counted and written.
    size = 0;
    if ((0x1 & this.bitField0_) == 1)
      size += CodedOutputStream.computeInt32Size(1, this.requestId_);
    if ((0x2 & this.bitField0_) == 2)
      size += CodedOutputStream.computeInt32Size(2, this.result_);
    if ((0x4 & this.bitField0_) == 4)
      size += CodedOutputStream.computeInt32Size(3, this.messageId_);
    this.memoizedSerializedSize = size;
    return size;
  }

  @Override
  protected final Object writeReplace() throws java.io.ObjectStreamException
  {
    return super.writeReplace();
  }

  public static UserDatasProto$SendMessageResultProto parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }

  public static UserDatasProto$SendMessageResultProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static UserDatasProto$SendMessageResultProto parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }

  public static UserDatasProto$SendMessageResultProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static UserDatasProto$SendMessageResultProto parseFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }

  public static UserDatasProto$SendMessageResultProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static UserDatasProto$SendMessageResultProto parseDelimitedFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input);
  }

  public static UserDatasProto$SendMessageResultProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }

  public static UserDatasProto$SendMessageResultProto parseFrom(CodedInputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }

  public static UserDatasProto$SendMessageResultProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static SendMessageResultProtoBuilder newBuilder()
  {
    return SendMessageResultProtoBuilder.newBuilder();
  }

  @Override
  public final SendMessageResultProtoBuilder newBuilderForType()
  {
    return newBuilder();
  }

  public static SendMessageResultProtoBuilder newBuilder(UserDatasProto$SendMessageResultProto prototype)
  {
    // Starts from an empty builder and passes the prototype to mergeResult.
    return newBuilder().mergeResult(prototype);
  }

  @Override
  public final SendMessageResultProtoBuilder toBuilder()
  {
    return newBuilder(this);
  }
}
