/*
 * Holds a protocol buffer lite message with three required int32 values and converts it to and
 * from the wire format. The parsing constructor reads tags until the input ends. It stores each
 * known value and sets a matching presence bit in bitField0_. The has methods read those bits, and
 * isInitialized requires all three to be set. writeTo and getSerializedSize emit and measure only
 * the fields whose bit is set, and the size is cached. The static parseFrom overloads delegate to
 * PARSER, builders come from StopReceiveProtoBuilder, and the static block creates a shared
 * default instance with no field set.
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

import unnamed.StopReceiveProtoBuilder;
import unnamed.StopReceiveProtoOrBuilder;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProtoHolder;

public final class UserDatasProto$StopReceiveProto extends GeneratedMessageLite
    implements StopReceiveProtoOrBuilder {

  /**
   * Shared instance with no field present and every value zero; both default-instance getters
   * return it, and it is created once in the static initializer.
   */
  private static final UserDatasProto$StopReceiveProto defaultInstance;
  public static final int MEDIA_TYPE_FIELD_NUMBER = 1;
  /** <code>required int32 mediaType = 1;</code> */
  public int mediaType_;
  public static final int USER_ID_FIELD_NUMBER = 2;
  /** <code>required int32 userId = 2;</code> */
  public int userId_;
  public static final int TARGET_USER_ID_FIELD_NUMBER = 3;
  /** <code>required int32 targetUserId = 3;</code> */
  public int targetUserId_;
  /**
   * Presence bits: 1 for mediaType, 2 for userId, 4 for targetUserId; set here only while parsing,
   * and read by the has methods, writeTo and getSerializedSize.
   */
  public int bitField0_;
  /**
   * Cached result of isInitialized: -1 means not yet computed, 0 means false, 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Cached byte size from getSerializedSize, -1 until first computed.
   */
  private int memoizedSerializedSize = -1;
  private static final long serialVersionUID = 0L;

  /**
   * Forwards to the private builder constructor; the second argument is never read.
   */
  public UserDatasProto$StopReceiveProto(
      com.google.protobuf.GeneratedMessageLite.Builder builder,
      UserDatasProtoHolder unused) {
    this(builder);
  }

  /**
   * Leaves every field at its Java default and bitField0_ at 0; in this class it is called only
   * from the static initializer.
   */
  private UserDatasProto$StopReceiveProto(boolean noInit) {
  }

  public static UserDatasProto$StopReceiveProto getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public UserDatasProto$StopReceiveProto getDefaultInstanceForType() {
    return defaultInstance;
  }

  // For the parser, StopReceiveProtoParser, which cannot reach the private constructor.
  UserDatasProto$StopReceiveProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, StopReceiveProtoParser parser)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  private UserDatasProto$StopReceiveProto(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Starts from zero values, so a field absent from the input reads as 0 while its has method
    // stays false.
    initFields();
    boolean done = false;
    try {
      while (!done) {
        // A tag packs field number and wire type as (number << 3) | type, so fields 1, 2 and 3
        // encoded as varints arrive as 8, 16 and 24.
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at the end of input, which ends the loop normally.
          case 0:
            done = true;
            break;
          default: {
            // Any other tag is passed to parseUnknownField; a false return, as for an end-group
            // tag, stops parsing.
            if (!parseUnknownField(input, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            bitField0_ |= 1;
            // If the same field appears twice, the later value overwrites the earlier one and the
            // bit stays set.
            mediaType_ = input.readInt32();
            break;
          }
          case 16: {
            bitField0_ |= 2;
            userId_ = input.readInt32();
            break;
          }
          case 24: {
            bitField0_ |= 4;
            targetUserId_ = input.readInt32();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message to the exception so the caller can see what was read
      // before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O errors are rewrapped as InvalidProtocolBufferException, keeping the message text
      // and the partial result.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs whether parsing finishes or throws.
      makeExtensionsImmutable();
    }
  }

  /**
   * Used by every static parseFrom and parseDelimitedFrom overload below, and returned by
   * getParserForType.
   */
  public static Parser<UserDatasProto$StopReceiveProto> PARSER = new StopReceiveProtoParser();

  @Override
  public Parser<UserDatasProto$StopReceiveProto> getParserForType() {
    return PARSER;
  }

  private UserDatasProto$StopReceiveProto(
      com.google.protobuf.GeneratedMessageLite.Builder builder) {
    super(builder);
  }

  public final boolean hasMediaType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public final int getMediaType() {
    return mediaType_;
  }

  public final boolean hasUserId() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  public final int getUserId() {
    return userId_;
  }

  public final boolean hasTargetUserId() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }

  public final int getTargetUserId() {
    return targetUserId_;
  }

  private void initFields() {
    mediaType_ = 0;
    userId_ = 0;
    targetUserId_ = 0;
  }

  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    // A cached answer returns at once; otherwise the fields are checked in order and the first
    // missing one caches 0. For example, input holding only mediaType and userId leaves bitField0_
    // at 3, so the targetUserId check fails.
    if (isInitialized != -1) return isInitialized == 1;

    if (!hasMediaType()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasUserId()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasTargetUserId()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Computes and caches the size first; the returned value is not used here.
    getSerializedSize();
    // Only fields whose presence bit is set are written, in field-number order.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeInt32(1, mediaType_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeInt32(2, userId_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeInt32(3, targetUserId_);
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // Each set field costs one tag byte plus its varint: mediaType 1, userId 300 and targetUserId
    // 5 give 2 + 3 + 2 = 7 bytes, while a negative value takes a 10-byte varint, 11 bytes in all.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeInt32Size(1, mediaType_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeInt32Size(2, userId_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeInt32Size(3, targetUserId_);
    }
    // Later calls return this cached value; nothing in this class resets it.
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  protected Object writeReplace()
      throws java.io.ObjectStreamException {
    // Java serialization uses whatever replacement object the superclass supplies.
    return super.writeReplace();
  }

  public static UserDatasProto$StopReceiveProto parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static UserDatasProto$StopReceiveProto parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static UserDatasProto$StopReceiveProto parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static UserDatasProto$StopReceiveProto parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static UserDatasProto$StopReceiveProto parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }

  public static UserDatasProto$StopReceiveProto parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix first, then that many bytes as the message.
   */
  public static UserDatasProto$StopReceiveProto parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }

  public static UserDatasProto$StopReceiveProto parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }

  public static UserDatasProto$StopReceiveProto parseFrom(CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }

  public static UserDatasProto$StopReceiveProto parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static StopReceiveProtoBuilder newBuilder() { return StopReceiveProtoBuilder.newBuilder(); }
  @Override
  public StopReceiveProtoBuilder newBuilderForType() {
    return newBuilder();
  }
  public static StopReceiveProtoBuilder newBuilder(UserDatasProto$StopReceiveProto prototype) {
    // Starts a fresh builder and merges the prototype's values into it; toBuilder uses this with
    // the current message.
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public StopReceiveProtoBuilder toBuilder() { return newBuilder(this); }

  static {
    // Built with the no-init constructor, then initFields sets all three values to 0; bitField0_
    // stays 0, so the default instance reports every field absent and fails isInitialized.
    defaultInstance = new UserDatasProto$StopReceiveProto(true);
    defaultInstance.initFields();
  }
}
