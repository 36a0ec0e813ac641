/*
 * Holds the result of a page insertion as three int32 fields (request id, result and page id) and
 * converts it to and from the protocol buffer wire format. Bytes come in through the static
 * parseFrom and parseDelimitedFrom methods, which pass them to PARSER, and PARSER runs the stream
 * constructor. That constructor records each field it reads as a bit in bitField0_. The has
 * methods, isInitialized, getSerializedSize and writeTo all test those same bits, so only fields
 * that were present are counted, checked or written. Fields are not changed after construction,
 * which is what lets the initialization result and the size be cached.
 */
package com.vallenix.tutor.live.engine.lecture.proto;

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

import unnamed.InsertPageResultBuilder;
import unnamed.InsertPageResultOrBuilder;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProtoHolder;

public final class UserDatasProto$InsertPageResultProto extends GeneratedMessageLite
  implements InsertPageResultOrBuilder
{
  /**
   * Presence bits: 1 for request id, 2 for result, 4 for page id. A field whose bit is clear is
   * skipped by writeTo and getSerializedSize, whatever its value holds.
   */
  public int bitField0_;
  public static final int REQUEST_ID_FIELD_NUMBER = 1;
  public int requestId_;
  public static final int RESULT_FIELD_NUMBER = 2;
  public int result_;
  public static final int PAGE_ID_FIELD_NUMBER = 3;
  public int pageId_;
  /**
   * Cached isInitialized answer: -1 means not yet computed, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Cached getSerializedSize answer, where -1 means not yet computed; the cache stays correct only
   * because the fields never change after construction.
   */
  private int memoizedSerializedSize = -1;
  private static final long serialVersionUID = 0L;

  /**
   * Every static parse method goes through this parser. parsePartialFrom builds the message
   * without checking required fields, and the library's parseFrom then rejects a result whose
   * isInitialized is false.
   */
  public static Parser<UserDatasProto$InsertPageResultProto> PARSER = new AbstractParser<UserDatasProto$InsertPageResultProto>()
  {
    public UserDatasProto$InsertPageResultProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return new UserDatasProto$InsertPageResultProto(input, extensionRegistry);
    }
  };
  /**
   * Built with the constructor that skips setup and then filled by the static block below, so all
   * its values are zero and all its presence bits are clear.
   */
  private static final UserDatasProto$InsertPageResultProto defaultInstance = new UserDatasProto$InsertPageResultProto(true);

  static
  {
    defaultInstance.initFields();
  }

  public UserDatasProto$InsertPageResultProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder o)
  {
    this(builder);
  }

  private UserDatasProto$InsertPageResultProto(GeneratedMessageLite.Builder builder)
  {
    super(builder);
  }

  private UserDatasProto$InsertPageResultProto(boolean noInit)
  {
  }

  public static UserDatasProto$InsertPageResultProto getDefaultInstance()
  {
    return defaultInstance;
  }

  @Override
  public final UserDatasProto$InsertPageResultProto getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  /**
   * Reads tags until the input ends (tag 0) or parseUnknownField returns false; fields with other
   * numbers are passed to parseUnknownField and not stored in any field of this class.
   */
  private UserDatasProto$InsertPageResultProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    initFields();
    boolean done = false;
    try
      {
        while (!done)
        {
          // A tag is the field number shifted left by three, plus the wire type. Field 1 as a
          // varint is (1 << 3) | 0 = 8, field 2 is 16 and field 3 is 24. The default branch sits
          // above the cases, but a switch matches by value, so its position has no effect.
          int tag = input.readTag();
          switch (tag)
          {
          case 0:
            done = true;
            break;
          default:
            if (!parseUnknownField(input, extensionRegistry, tag)) {
              done = true;
            }
            break;

          case 8:
            // If a field appears twice in the input, the second read overwrites the first, so the
            // last value wins.
            this.bitField0_ |= 1;
            this.requestId_ = input.readInt32();
            break;
          case 16:
            this.bitField0_ |= 2;
            this.result_ = input.readInt32();
            break;
          case 24:
            this.bitField0_ |= 4;
            this.pageId_ = input.readInt32();
          }

        }

      }
      catch (InvalidProtocolBufferException e)
      {
        // Attaches the partly filled message so that callers can see what was read before the
        // failure.
        throw e.setUnfinishedMessage(this);
      }
      catch (IOException e)
      {
        // Wraps plain I/O errors so that every failure from this constructor comes out as
        // InvalidProtocolBufferException.
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
  }

  @Override
  public final Parser<UserDatasProto$InsertPageResultProto> getParserForType() {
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

  public final boolean hasPageId()
  {
    return (this.bitField0_ & 0x4) == 4;
  }

  public final int getPageId()
  {
    return this.pageId_;
  }

  private void initFields()
  {
    this.requestId_ = 0;
    this.result_ = 0;
    this.pageId_ = 0;
  }

  @Override
  public final boolean isInitialized() {
    // Request id and result are required, and page id never affects the answer. For example, a
    // message with only page id set fails at the first check and caches 0.
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1)
      return isInitialized == 1;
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
    // Computes and caches the size before writing; the fields are then written in field-number
    // order 1, 2, 3.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeInt32(1, this.requestId_);
    }
    if ((this.bitField0_ & 0x2) == 2) {
      output.writeInt32(2, this.result_);
    }
    if ((this.bitField0_ & 0x4) == 4)
      output.writeInt32(3, this.pageId_);
  }

  @Override
  public final int getSerializedSize()
  {
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    // Each present field costs one tag byte plus its varint. A request id of 300 takes 1 + 2 = 3
    // bytes, and a negative int32 is sign-extended to ten varint bytes, so -1 takes 11.
    size = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      size += CodedOutputStream.computeInt32Size(1, this.requestId_);
    }
    if ((this.bitField0_ & 0x2) == 2) {
      size += CodedOutputStream.computeInt32Size(2, this.result_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      size += CodedOutputStream.computeInt32Size(3, this.pageId_);
    }
    this.memoizedSerializedSize = size;
    return size;
  }

  @Override
  protected final Object writeReplace() throws java.io.ObjectStreamException
  {
    return super.writeReplace();
  }

  public static UserDatasProto$InsertPageResultProto parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }

  public static UserDatasProto$InsertPageResultProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static UserDatasProto$InsertPageResultProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static UserDatasProto$InsertPageResultProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static UserDatasProto$InsertPageResultProto parseFrom(InputStream input) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }

  public static UserDatasProto$InsertPageResultProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static UserDatasProto$InsertPageResultProto parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }

  public static UserDatasProto$InsertPageResultProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }

  public static UserDatasProto$InsertPageResultProto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }

  public static UserDatasProto$InsertPageResultProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * newBuilder(prototype) returns a fresh builder with an existing message merged in, and
   * toBuilder does the same with this message.
   */
  public static InsertPageResultBuilder newBuilder()
  {
    return InsertPageResultBuilder.create();
  }

  @Override
  public final InsertPageResultBuilder newBuilderForType() {
    return newBuilder();
  }

  public static InsertPageResultBuilder newBuilder(UserDatasProto$InsertPageResultProto prototype) {
    return newBuilder().mergeInsertPageResult(prototype);
  }

  @Override
  public final InsertPageResultBuilder toBuilder() {
    return newBuilder(this);
  }
}
