/*
 * Holds a result message with two required int32 fields, result as field 1 and userId as field 2,
 * in the protobuf lite wire format. Every static parseFrom and parseDelimitedFrom overload goes
 * through PARSER into the private stream constructor. That constructor reads tags until the input
 * ends and records in bitField0_ which fields it saw. The same presence bits drive hasResult,
 * hasUserId, isInitialized, writeTo and getSerializedSize, so writeTo and getSerializedSize
 * include a field only when its bit is set. The initialization check and the serialized size are
 * each computed once and cached in per-instance fields.
 */
package com.vallenix.tutor.live.engine.lecture.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

import unnamed.BanResultBuilder;
import unnamed.BanResultOrBuilder;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProtoHolder;

//一个结果包
public  final class UserDatasProto$BanResultProto extends
        GeneratedMessageLite implements
        BanResultOrBuilder {
  // Used by the builder to construct.
  public UserDatasProto$BanResultProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder ignored) {
    // Delegates to the private builder constructor; the holder argument is not used.
    this(builder);
  }
  // Use BanResultProto.newBuilder() to construct.
  private UserDatasProto$BanResultProto(GeneratedMessageLite.Builder builder) {
    super(builder);
    
  }
  /**
   * Does no field setup; the static initializer calls initFields afterwards, so the shared default
   * instance has both fields at 0 and no presence bits.
   */
  private UserDatasProto$BanResultProto(boolean noInit) {}
  
  /**
   * Shared instance created in the static block; both presence bits are clear, so isInitialized
   * returns false for it.
   */
  private static final UserDatasProto$BanResultProto defaultInstance;
  public static UserDatasProto$BanResultProto getDefaultInstance() {
    return defaultInstance;
  }
  @Override
  public final UserDatasProto$BanResultProto getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  private UserDatasProto$BanResultProto(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Zeroes both fields before reading, so a field absent from the input stays 0 with its
    // presence bit clear.
    initFields();
    boolean done = false;
    try {
      while (!done) {
        // A tag is the field number shifted left by three, ORed with the wire type: 8 is field 1
        // as a varint, 16 is field 2 as a varint, and 0 means the input has ended.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 8: {
            // Marks result as present; if field 1 appears more than once, the last value read
            // wins.
            bitField0_ |= 0x00000001;
            result_ = input.readInt32();
            break;
          }
          case 16: {
            bitField0_ |= 0x00000002;
            userId_ = input.readInt32();
            break;
          }
          default: {
            // Any other tag goes to parseUnknownField to be skipped; a false return stops the loop
            // just as tag 0 does.
            if (!parseUnknownField(input, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message to the exception, so a caller can see what was read
      // before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O errors are rewrapped so that they reach callers as
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      makeExtensionsImmutable();
    }
  }
  
  /**
   * Presence bits: 0x1 belongs to result and 0x2 to userId; hasResult, hasUserId, isInitialized,
   * writeTo and getSerializedSize all test them.
   */
  public int bitField0_;
  // field 1: required int32
  public static final int RESULT_FIELD_NUMBER = 1;
  public int result_;
  public final boolean hasResult() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public final int getResult() {
    return result_;
  }
  
  // field 2: required int32
  public static final int USER_ID_FIELD_NUMBER = 2;
  public int userId_;
  public final boolean hasUserId() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public final int getUserId() {
    return userId_;
  }
  
  private void initFields() {
    result_ = 0;
    userId_ = 0;
  }
  /**
   * Cache for isInitialized: -1 means not yet checked, 0 means a required field is missing, and 1
   * means both fields are present.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    // Both fields are required, so a message that lacks either presence bit fails, and that
    // failure is cached.
    if (!hasResult()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasUserId()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public final void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Fills the size cache before any bytes are written; the returned value is not used here.
    getSerializedSize();
    // Only fields whose presence bit is set are written, so a field that holds 0 without its bit
    // set is left out of the output.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeInt32(1, result_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeInt32(2, userId_);
    }
  }
  
  /**
   * -1 means the size has not been computed yet; after the first call, the stored value is
   * returned without recounting.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Each field costs one tag byte plus its varint. For example, result 5 and userId 300 give
      // (1+1) + (1+2) = 5 bytes, while a negative int32 is sign-extended to a 10-byte varint and
      // costs 11.
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(1, result_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(2, userId_);
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  @Override
  protected final Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  public static UserDatasProto$BanResultProto parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // All parse overloads delegate to PARSER, whose AbstractParser parseFrom also rejects a
    // message whose required fields are missing.
    return PARSER.parseFrom(data);
  }
  public static UserDatasProto$BanResultProto parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static UserDatasProto$BanResultProto parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static UserDatasProto$BanResultProto parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static UserDatasProto$BanResultProto parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static UserDatasProto$BanResultProto parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first, then parses exactly that many bytes as one message.
   */
  public static UserDatasProto$BanResultProto parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static UserDatasProto$BanResultProto parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static UserDatasProto$BanResultProto parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static UserDatasProto$BanResultProto parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static BanResultBuilder newBuilder() { return BanResultBuilder.create(); }
  @Override
  public final BanResultBuilder newBuilderForType() { return newBuilder(); }
  /**
   * Copies a message by merging it into a fresh builder.
   */
  public static BanResultBuilder newBuilder(UserDatasProto$BanResultProto prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  
  @Override
  public final BanResultBuilder toBuilder() { return newBuilder(this); }
  
  /**
   * parsePartialFrom builds through the stream constructor without a required-field check; the
   * AbstractParser entry points add that check.
   */
  public static com.google.protobuf.Parser<UserDatasProto$BanResultProto> PARSER =
      new com.google.protobuf.AbstractParser<UserDatasProto$BanResultProto>() {
    public UserDatasProto$BanResultProto parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new UserDatasProto$BanResultProto(input, extensionRegistry);
    }
  };
  
  @Override
  public final com.google.protobuf.Parser<UserDatasProto$BanResultProto> getParserForType() {
    return PARSER;
  }
  
  static {
    // Creates the shared default instance without parsing, then zeroes its fields.
    defaultInstance = new UserDatasProto$BanResultProto(true);
    defaultInstance.initFields();
  }
}
