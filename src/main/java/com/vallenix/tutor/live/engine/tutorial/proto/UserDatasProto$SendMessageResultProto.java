/*
 * Holds the reply to a send-message request as an immutable protobuf lite message with three int32
 * fields: a request id, a result code and a message id. Every static parseFrom and
 * parseDelimitedFrom call goes to PARSER, which reaches the stream-reading constructor. That
 * constructor sets a presence bit in bitField0_ for each field it reads. The has methods test
 * those bits, and writeTo and getSerializedSize emit or count only the fields whose bit is set.
 * isInitialized requires the request id and the result but not the message id, and new instances
 * are built through the builder from newBuilder.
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

import unnamed.TutorialSendMessageResultProtoBuilder;
import unnamed.TutorialSendMessageResultProtoOrBuilder;

public final class UserDatasProto$SendMessageResultProto extends GeneratedMessageLite implements TutorialSendMessageResultProtoOrBuilder
{

  /**
   * Wire field numbers; with varint wire type 0 the parser sees each shifted left by three, so
   * fields 1, 2 and 3 arrive as tags 8, 16 and 24.
   */
  public static final int REQUEST_ID_FIELD_NUMBER = 1;

  public static final int RESULT_FIELD_NUMBER = 2;

  public static final int MESSAGE_ID_FIELD_NUMBER = 3;

  /**
   * Shared empty instance made in the static block with no bits set, so every has method on it
   * returns false and every getter returns 0.
   */
  private static final UserDatasProto$SendMessageResultProto defaultInstance;

  /**
   * Presence bits: 0x1 request id, 0x2 result, 0x4 message id; a field read as 0 from the wire
   * still sets its bit, which is how an explicit 0 differs from an absent field.
   */
  public int bitField0_;

  public int requestId_;

  public int result_;

  public int messageId_;

  /**
   * Cache for isInitialized: -1 not yet checked, 0 missing a required field, 1 complete.
   */
  private byte memoizedIsInitialized;

  /**
   * Cache for getSerializedSize; -1 means not computed yet, and once filled it is returned as is,
   * so it reflects the field values at the first call.
   */
  private int memoizedSerializedSize;

  private static final long serialVersionUID = 0L;

  public static Parser<UserDatasProto$SendMessageResultProto> PARSER;

  public UserDatasProto$SendMessageResultProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder unused)
  {
    this(builder);
  }

  private UserDatasProto$SendMessageResultProto(GeneratedMessageLite.Builder builder)
  {
    super(builder);
    // Both caches start unset so the first isInitialized and getSerializedSize calls compute them.
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
  }

  private UserDatasProto$SendMessageResultProto(boolean noInit)
  {
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
  }

  public static UserDatasProto$SendMessageResultProto getDefaultInstance()
  {
    return defaultInstance;
  }

  public final UserDatasProto$SendMessageResultProto getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  // For the parser, SendMessageResultProtoParser, which cannot reach the private constructor.
  UserDatasProto$SendMessageResultProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, SendMessageResultProtoParser parser)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  private UserDatasProto$SendMessageResultProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
    // Fields start at 0 so any field absent from the input reads as 0 with its presence bit clear.
    initFields();
    boolean done = false;
    try
    {
      while (!done)
      {
        int tag = input.readTag();
        // Tag 0 means end of input; for example bytes 08 05 10 01 give request id 5 and result 1,
        // then readTag returns 0 and the loop stops.
        switch (tag)
        {
          case 0:
            done = true;
            break;
          case 8:
            this.bitField0_ |= 0x1;
            this.requestId_ = input.readInt32();
            break;
          case 16:
            this.bitField0_ |= 0x2;
            this.result_ = input.readInt32();
            break;
          case 24:
            this.bitField0_ |= 0x4;
            this.messageId_ = input.readInt32();
            break;
          // Any other tag is handed to parseUnknownField, which skips it; a false return ends the
          // loop.
          default:
            if (!parseUnknownField(input, extensionRegistry, tag))
              done = true;
            break;
        }
      }
    }
    catch (InvalidProtocolBufferException e)
    {
      // The partly filled message is attached to the exception so the caller can inspect what was
      // read before the failure.
      throw e.setUnfinishedMessage(this);
    }
    catch (IOException e)
    {
      // Other I/O failures are wrapped so callers only ever see InvalidProtocolBufferException,
      // still carrying the partial message.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // Runs on success and failure alike.
      makeExtensionsImmutable();
    }
  }

  public final Parser<UserDatasProto$SendMessageResultProto> getParserForType()
  {
    return PARSER;
  }

  public final boolean hasRequestId()
  {
    return (this.bitField0_ & 0x1) == 1;
  }

  public final int getRequestId()
  {
    return this.requestId_;
  }

  public final boolean hasResult()
  {
    return (this.bitField0_ & 0x2) == 2;
  }

  public final int getResult()
  {
    return this.result_;
  }

  public final boolean hasMessageId()
  {
    return (this.bitField0_ & 0x4) == 4;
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

  public final boolean isInitialized()
  {
    byte isInitialized = this.memoizedIsInitialized;
    boolean result = true;
    // A cached answer is reused; otherwise request id and result must both be present, checked in
    // that order, and the outcome is stored so the check runs once.
    if (isInitialized != -1)
      result = isInitialized == 1;
    else if (!hasRequestId())
    {
      this.memoizedIsInitialized = 0;
      result = false;
    }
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
    // Fills the size cache before writing, so a later getSerializedSize call reuses it.
    getSerializedSize();
    // Fields are written in field-number order and only when their presence bit is set; an absent
    // message id adds nothing to the output.
    if ((this.bitField0_ & 0x1) == 1)
      output.writeInt32(1, this.requestId_);
    if ((this.bitField0_ & 0x2) == 2)
      output.writeInt32(2, this.result_);
    if ((this.bitField0_ & 0x4) == 4)
      output.writeInt32(3, this.messageId_);
  }

  public final int getSerializedSize()
  {
    int size = this.memoizedSerializedSize;
    if (size == -1)
    {
      size = 0;
      // Each present field costs a one-byte tag plus its varint, so request id 5 counts 2 bytes,
      // while a negative int32 is sign-extended and counts 1 + 10 = 11.
      if ((this.bitField0_ & 0x1) == 1)
        size += CodedOutputStream.computeInt32Size(1, this.requestId_);
      if ((this.bitField0_ & 0x2) == 2)
        size += CodedOutputStream.computeInt32Size(2, this.result_);
      if ((this.bitField0_ & 0x4) == 4)
        size += CodedOutputStream.computeInt32Size(3, this.messageId_);
      this.memoizedSerializedSize = size;
    }
    return size;
  }

  protected final Object writeReplace() throws ObjectStreamException
  {
    return super.writeReplace();
  }

  public static UserDatasProto$SendMessageResultProto parseFrom(ByteString data) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }

  public static UserDatasProto$SendMessageResultProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static UserDatasProto$SendMessageResultProto parseFrom(byte[] data) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }

  public static UserDatasProto$SendMessageResultProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static UserDatasProto$SendMessageResultProto parseFrom(InputStream input) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }

  public static UserDatasProto$SendMessageResultProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix first, then that many bytes as the message, so several messages
   * can follow one another on one stream.
   */
  public static UserDatasProto$SendMessageResultProto parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input);
  }

  public static UserDatasProto$SendMessageResultProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }

  public static UserDatasProto$SendMessageResultProto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }

  public static UserDatasProto$SendMessageResultProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static TutorialSendMessageResultProtoBuilder newBuilder()
  {
    return TutorialSendMessageResultProtoBuilder.create();
  }

  public final TutorialSendMessageResultProtoBuilder newBuilderForType()
  {
    return newBuilder();
  }

  public static TutorialSendMessageResultProtoBuilder newBuilder(UserDatasProto$SendMessageResultProto prototype)
  {
    // Starts from an empty builder and merges the prototype's present fields into it.
    return newBuilder().mergeFrom(prototype);
  }

  public final TutorialSendMessageResultProtoBuilder toBuilder()
  {
    return newBuilder(this);
  }

  static
  {
    // PARSER is set before the default instance exists; the instance comes from the boolean
    // constructor, which reads no input, then initFields zeroes its values.
    PARSER = new SendMessageResultProtoParser();
    UserDatasProto$SendMessageResultProto instance = new UserDatasProto$SendMessageResultProto(true);
    defaultInstance = instance;
    instance.initFields();
  }
}
