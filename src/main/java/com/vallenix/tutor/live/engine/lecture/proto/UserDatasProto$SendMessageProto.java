/*
 * Holds one chat message sent by a user as a protobuf lite message with six optional fields: user
 * id, nickname, content, request id, message id and user role. PARSER hands input to a private
 * constructor that reads wire tags into the fields and records each field it sees as a bit in
 * bitField0_. The has methods test those bits, and writeTo and getSerializedSize emit only the
 * fields whose bits are set. The two text fields hold either a String or a ByteString, switch form
 * on access and cache whichever form was last asked for. isInitialized treats content as required.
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

import unnamed.SendMessageProtoBuilder;
import unnamed.SendMessageProtoOrBuilder;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProtoHolder;

public final class UserDatasProto$SendMessageProto extends GeneratedMessageLite
  implements SendMessageProtoOrBuilder
{
  /**
   * Presence bits, one per field in field-number order: 1 userId, 2 nickname, 4 content, 8
   * requestId, 16 messageId, 32 userRole. A field is written only when its bit is set, so a zero
   * value with its bit set is still sent.
   */
  public int bitField0_;
  public static final int USER_ID_FIELD_NUMBER = 1;
  public int userId_;
  public static final int NICKNAME_FIELD_NUMBER = 2;
  /**
   * Holds either a String or a ByteString; getNickname and getNicknameBytes each replace it with
   * the form they return, and content_ behaves the same way.
   */
  public Object nickname_;
  public static final int CONTENT_FIELD_NUMBER = 3;
  public Object content_;
  public static final int REQUEST_ID_FIELD_NUMBER = 4;
  public int requestId_;
  public static final int MESSAGE_ID_FIELD_NUMBER = 5;
  public int messageId_;
  public static final int USER_ROLE_FIELD_NUMBER = 6;
  public int userRole_;
  public static Parser<UserDatasProto$SendMessageProto> PARSER = new SendMessageProtoParser();
  /**
   * Built through the constructor that skips field setup; the static block below fills in the
   * defaults, so it reads as an empty message with no presence bits.
   */
  private static final UserDatasProto$SendMessageProto defaultInstance = new UserDatasProto$SendMessageProto(true);
  private static final long serialVersionUID = 0L;
  /**
   * -1 means not yet checked, 0 means content is missing, 1 means complete.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed. After the first getSerializedSize call the value is kept for the
   * life of the instance, so fields must not change after that.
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
  public UserDatasProto$SendMessageProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder accessMarker)
  {
    this(builder);
  }

  // For the parser, SendMessageProtoParser, which cannot reach the private constructor.
  UserDatasProto$SendMessageProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, SendMessageProtoParser parser)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  private UserDatasProto$SendMessageProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    // Defaults go in first so fields absent from the input read as 0 or the empty string.
    initFields();
    boolean done = false;
    try
    {
      while (!done)
      {
        int tag = input.readTag();
        // Each tag is the field number times eight plus the wire type. 8 is field 1 as a varint,
        // 18 is field 2 as length-delimited bytes (2*8+2), 26 is field 3, and 32, 40 and 48 are
        // fields 4 to 6 as varints.
        switch (tag)
        {
        // readTag returns 0 at the end of the input.
        case 0:
          done = true;
          break;
        case 8:
          this.bitField0_ |= 1;
          this.userId_ = input.readInt32();
          break;
        case 18:
          this.bitField0_ |= 2;
          // Only the raw bytes are kept here; conversion to a String waits until getNickname is
          // called.
          this.nickname_ = input.readBytes();
          break;
        case 26:
          this.bitField0_ |= 4;
          this.content_ = input.readBytes();
          break;
        case 32:
          this.bitField0_ |= 8;
          this.requestId_ = input.readInt32();
          break;
        case 40:
          this.bitField0_ |= 16;
          this.messageId_ = input.readInt32();
          break;
        case 48:
          this.bitField0_ |= 32;
          this.userRole_ = input.readInt32();
          break;
        default:
          // Unknown tags, or known fields arriving with another wire type, are skipped by
          // parseUnknownField. A false return, for an end-group tag, stops the loop.
          if (!parseUnknownField(input, extensionRegistry, tag))
            done = true;
          break;
        }
      }
    }
    catch (InvalidProtocolBufferException e)
    {
      // The partly filled message is attached so the caller can see the fields that were read
      // before the error.
      throw e.setUnfinishedMessage(this);
    }
    catch (IOException e)
    {
      // Other I/O failures are rewrapped as protobuf parse errors that carry the same partial
      // message.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      makeExtensionsImmutable();
    }
  }

  private UserDatasProto$SendMessageProto(GeneratedMessageLite.Builder builder)
  {
    super(builder);
  }

  /**
   * Skips initFields and is used only for defaultInstance, whose fields are set in the static
   * block.
   */
  private UserDatasProto$SendMessageProto(boolean noInit)
  {
  }

  public static UserDatasProto$SendMessageProto getDefaultInstance()
  {
    return defaultInstance;
  }

  @Override
  public final UserDatasProto$SendMessageProto getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  @Override
  public final Parser<UserDatasProto$SendMessageProto> getParserForType()
  {
    return PARSER;
  }

  public final boolean hasUserId()
  {
    return (0x1 & this.bitField0_) == 1;
  }

  public final int getUserId()
  {
    return this.userId_;
  }

  public final boolean hasNickname()
  {
    return (0x2 & this.bitField0_) == 2;
  }

  // Decodes the bytes lazily and caches the string once they are valid UTF-8.
  public final String getNickname()
  {
    Object value = this.nickname_;
    if (value instanceof String)
      return (String) value;
    ByteString bytes = (ByteString) value;
    String text = bytes.toStringUtf8();
    // Invalid UTF-8 is decoded with replacement characters on every call while the original bytes
    // stay stored, so getNicknameBytes still returns them unchanged.
    if (bytes.isValidUtf8())
      this.nickname_ = text;
    return text;
  }

  public final ByteString getNicknameBytes()
  {
    Object value = this.nickname_;
    if (value instanceof String)
    {
      // The String is encoded once and the bytes are stored, so later serialization reuses them.
      ByteString bytes = ByteString.copyFromUtf8((String) value);
      this.nickname_ = bytes;
      return bytes;
    }
    return (ByteString) value;
  }

  public final boolean hasContent()
  {
    return (0x4 & this.bitField0_) == 4;
  }

  // Decodes the bytes lazily and caches the string once they are valid UTF-8.
  public final String getContent()
  {
    Object value = this.content_;
    if (value instanceof String)
      return (String) value;
    ByteString bytes = (ByteString) value;
    String text = bytes.toStringUtf8();
    if (bytes.isValidUtf8())
      this.content_ = text;
    return text;
  }

  public final ByteString getContentBytes()
  {
    Object value = this.content_;
    if (value instanceof String)
    {
      ByteString bytes = ByteString.copyFromUtf8((String) value);
      this.content_ = bytes;
      return bytes;
    }
    return (ByteString) value;
  }

  public final boolean hasRequestId()
  {
    return (0x8 & this.bitField0_) == 8;
  }

  public final int getRequestId()
  {
    return this.requestId_;
  }

  public final boolean hasMessageId()
  {
    return (0x10 & this.bitField0_) == 16;
  }

  public final int getMessageId()
  {
    return this.messageId_;
  }

  public final boolean hasUserRole()
  {
    return (0x20 & this.bitField0_) == 32;
  }

  public final int getUserRole()
  {
    return this.userRole_;
  }

  private void initFields()
  {
    this.userId_ = 0;
    this.nickname_ = "";
    this.content_ = "";
    this.requestId_ = 0;
    this.messageId_ = 0;
    this.userRole_ = 0;
  }

  @Override
  public final boolean isInitialized()
  {
    byte initialized = this.memoizedIsInitialized;
    if (initialized != -1)
      return initialized == 1;
    // Content is the only required field; a message without it fails whatever else is set, and the
    // answer is cached.
    if (!hasContent())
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
    // Computes and caches the size before any field is written.
    getSerializedSize();
    if ((0x1 & this.bitField0_) == 1)
      output.writeInt32(1, this.userId_);
    if ((0x2 & this.bitField0_) == 2)
      output.writeBytes(2, getNicknameBytes());
    if ((0x4 & this.bitField0_) == 4)
      output.writeBytes(3, getContentBytes());
    if ((0x8 & this.bitField0_) == 8)
      output.writeInt32(4, this.requestId_);
    if ((0x10 & this.bitField0_) == 16)
      output.writeInt32(5, this.messageId_);
    if ((0x20 & this.bitField0_) == 32)
      output.writeInt32(6, this.userRole_);
  }

  @Override
  public final int getSerializedSize()
  {
    int size = this.memoizedSerializedSize;
    if (size != -1)
      return size;
    // Example: userId 5 alone gives 2 bytes, one for tag 8 and one for the varint 5. A negative
    // int32 takes a 10-byte varint plus the tag, 11 bytes in total.
    size = 0;
    if ((0x1 & this.bitField0_) == 1)
      size += CodedOutputStream.computeInt32Size(1, this.userId_);
    if ((0x2 & this.bitField0_) == 2)
      size += CodedOutputStream.computeBytesSize(2, getNicknameBytes());
    // computeBytesSize counts the tag, the length prefix and the bytes, so content "hi" adds 1+1+2
    // = 4.
    if ((0x4 & this.bitField0_) == 4)
      size += CodedOutputStream.computeBytesSize(3, getContentBytes());
    if ((0x8 & this.bitField0_) == 8)
      size += CodedOutputStream.computeInt32Size(4, this.requestId_);
    if ((0x10 & this.bitField0_) == 16)
      size += CodedOutputStream.computeInt32Size(5, this.messageId_);
    if ((0x20 & this.bitField0_) == 32)
      size += CodedOutputStream.computeInt32Size(6, this.userRole_);
    this.memoizedSerializedSize = size;
    return size;
  }

  @Override
  protected final Object writeReplace() throws java.io.ObjectStreamException
  {
    return super.writeReplace();
  }

  public static UserDatasProto$SendMessageProto parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }

  public static UserDatasProto$SendMessageProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static UserDatasProto$SendMessageProto parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }

  public static UserDatasProto$SendMessageProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static UserDatasProto$SendMessageProto parseFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }

  public static UserDatasProto$SendMessageProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static UserDatasProto$SendMessageProto parseDelimitedFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input);
  }

  public static UserDatasProto$SendMessageProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }

  public static UserDatasProto$SendMessageProto parseFrom(CodedInputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }

  public static UserDatasProto$SendMessageProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static SendMessageProtoBuilder newBuilder()
  {
    return SendMessageProtoBuilder.newBuilder();
  }

  @Override
  public final SendMessageProtoBuilder newBuilderForType()
  {
    return newBuilder();
  }

  public static SendMessageProtoBuilder newBuilder(UserDatasProto$SendMessageProto prototype)
  {
    // Starts from an empty builder and passes the prototype to mergeSendMessage.
    return newBuilder().mergeSendMessage(prototype);
  }

  @Override
  public final SendMessageProtoBuilder toBuilder()
  {
    return newBuilder(this);
  }
}
