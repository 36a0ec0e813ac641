/*
 * Holds a single optional int, pageId, as an immutable protobuf-lite message. PARSER reaches the
 * private stream constructor, which reads field 1 and sets bit 1 in bitField0_. hasPageId,
 * isInitialized, writeTo and getSerializedSize all test that bit. The required-field check and the
 * encoded size are each computed once and cached. Builders come from PageToBuilder, and every
 * static parseFrom overload delegates to PARSER.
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

import unnamed.PageToBuilder;
import unnamed.PageToOrBuilder;

public final class UserDatasProto$PageToProto extends GeneratedMessageLite implements PageToOrBuilder {
  public static final int PAGE_ID_FIELD_NUMBER = 1;
  private static final UserDatasProto$PageToProto defaultInstance;
  public static Parser<UserDatasProto$PageToProto> PARSER;

  static {
    // PARSER is created before the shared default instance, which is built with fields left unset
    // and then given its defaults by initFields.
    PARSER = new PageToProtoParser();

    defaultInstance = new UserDatasProto$PageToProto(true);
    defaultInstance.initFields();
  }

  public static UserDatasProto$PageToProto getDefaultInstance() {
    return defaultInstance;
  }

  /**
   * Bit 1 marks pageId as present; an unset pageId reads as 0 but is never written.
   */
  public int bitField0_;
  public int pageId_;
  /**
   * -1 means not yet checked, 0 means the check failed, 1 means it passed.
   */
  private byte memoizedIsInitialized;
  /**
   * -1 until getSerializedSize first runs, then the cached byte count.
   */
  private int memoizedSerializedSize;
  private static final long serialVersionUID = 0L;

  public UserDatasProto$PageToProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder unused) {
    this(builder);
  }

  private UserDatasProto$PageToProto(GeneratedMessageLite.Builder builder) {
    super(builder);

    this.memoizedIsInitialized = -1;

    this.memoizedSerializedSize = -1;
  }

  private UserDatasProto$PageToProto(boolean noInit) {
    this.memoizedIsInitialized = -1;

    this.memoizedSerializedSize = -1;
  }

  @Override
  public final UserDatasProto$PageToProto getDefaultInstanceForType() {
    return defaultInstance;
  }

  // For the parser, PageToProtoParser, which cannot reach the private constructor.
  UserDatasProto$PageToProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, PageToProtoParser parser)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  private UserDatasProto$PageToProto(CodedInputStream cis, ExtensionRegistryLite erl) throws InvalidProtocolBufferException {
    this.memoizedIsInitialized = -1;

    this.memoizedSerializedSize = -1;
    initFields();

    boolean b = false;
    try {
      while (!b) {
        // Tag 8 is field 1 as a varint and tag 0 ends the input. Any other field is skipped, and
        // the loop stops if parseUnknownField returns false.
        int i = cis.readTag();
        switch (i)
        {
        default:
          if (parseUnknownField(cis, erl, i)) break;
          b = true;
          break;
        case 0:
          b = true;
          break;
        case 8:
          this.bitField0_ |= 1;
          // Last case, so no break is needed; a repeated field 1 overwrites the earlier value.
          this.pageId_ = cis.readInt32();
        }

      }
    } catch (InvalidProtocolBufferException e) {
      // The partly read message travels with the exception, so callers can see what was decoded
      // before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are wrapped, so callers see one exception type that also carries the
      // partial message.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      makeExtensionsImmutable();
    }
  }

  @Override
  public final Parser<UserDatasProto$PageToProto> getParserForType() {
    return PARSER;
  }

  public final boolean hasPageId() {
    return (this.bitField0_ & 0x1) == 1;
  }

  public final int getPageId() {
    return this.pageId_;
  }

  private void initFields() {
    this.pageId_ = 0;
  }

  @Override
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }
    // pageId is required: a message without it fails the check, and that result is cached.
    if (!hasPageId()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;

    return true;
  }

  @Override
  public final void writeTo(CodedOutputStream cos)
    throws IOException
  {
    // Fills the size cache before writing; nothing is written if pageId is unset.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1)
      cos.writeInt32(1, this.pageId_);
  }

  @Override
  public final int getSerializedSize() {
    int i = this.memoizedSerializedSize;
    if (i != -1) {
      return i;
    }
    i = 0;
    // Example: pageId 7 gives 1 tag byte + 1 varint byte = 2; pageId 200 needs a 2-byte varint, so
    // 3; unset gives 0.
    if ((this.bitField0_ & 0x1) == 1) {
      i += CodedOutputStream.computeInt32Size(1, this.pageId_);
    }
    this.memoizedSerializedSize = i;
    return i;
  }

  @Override
  protected final Object writeReplace()
    throws ObjectStreamException
  {
    // Java serialization goes through the superclass's replacement object.
    return super.writeReplace();
  }

  public static UserDatasProto$PageToProto parseFrom(ByteString bs) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(bs);
  }

  public static UserDatasProto$PageToProto parseFrom(ByteString bs, ExtensionRegistryLite erl) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(bs, erl);
  }

  public static UserDatasProto$PageToProto parseFrom(byte[] bs) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(bs);
  }

  public static UserDatasProto$PageToProto parseFrom(byte[] bs, ExtensionRegistryLite erl) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(bs, erl);
  }

  public static UserDatasProto$PageToProto parseFrom(InputStream input) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }

  public static UserDatasProto$PageToProto parseFrom(InputStream input, ExtensionRegistryLite erl) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, erl);
  }

  public static UserDatasProto$PageToProto parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input);
  }

  public static UserDatasProto$PageToProto parseDelimitedFrom(InputStream in, ExtensionRegistryLite erl) throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(in, erl);
  }

  public static UserDatasProto$PageToProto parseFrom(CodedInputStream cis) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(cis);
  }

  public static UserDatasProto$PageToProto parseFrom(CodedInputStream cis, ExtensionRegistryLite erl) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(cis, erl);
  }

  public static PageToBuilder newBuilder()
  {
    return PageToBuilder.create();
  }

  @Override
  public final PageToBuilder newBuilderForType() {
    return newBuilder();
  }

  public static PageToBuilder newBuilder(UserDatasProto$PageToProto pageToProto) {
    // Starts from an empty builder and merges the given message's fields into it.
    return newBuilder().mergeFrom(pageToProto);
  }

  @Override
  public final PageToBuilder toBuilder() {
    return newBuilder(this);
  }
}
