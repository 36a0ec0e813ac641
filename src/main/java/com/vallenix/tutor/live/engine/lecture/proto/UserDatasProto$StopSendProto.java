/*
 * Holds a protocol buffer lite message with two required int32 values, mediaType and userId, and
 * converts it to and from the wire format. The parsing constructor reads tags until the input
 * ends, storing each known value and marking it present in bitField0_. The has methods read those
 * marks, and isInitialized needs both to be set. writeTo and getSerializedSize emit and measure
 * only the present fields, and the size is cached after its first computation. Static parse
 * methods delegate to PARSER, builders come from StopSendProtoBuilder, and the static block makes
 * a shared default instance with neither field set.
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

import unnamed.StopSendProtoBuilder;
import unnamed.StopSendProtoOrBuilder;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProtoHolder;

public final class UserDatasProto$StopSendProto extends GeneratedMessageLite
    implements StopSendProtoOrBuilder {

  /**
   * Shared instance with both values zero and neither marked present; created once in the static
   * initializer and returned by both default-instance getters.
   */
  private static final UserDatasProto$StopSendProto defaultInstance;
  public static final int MEDIA_TYPE_FIELD_NUMBER = 1;
  /** <code>required int32 mediaType = 1;</code> */
  public int mediaType_;
  public static final int USER_ID_FIELD_NUMBER = 2;
  /** <code>required int32 userId = 2;</code> */
  public int userId_;
  /**
   * Presence bits: 1 for mediaType and 2 for userId; the parsing constructor sets them, and the
   * has methods, writeTo and getSerializedSize test them.
   */
  public int bitField0_;
  /**
   * Cached isInitialized outcome: -1 unknown, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Cached result of getSerializedSize; -1 until first computed.
   */
  private int memoizedSerializedSize = -1;
  private static final long serialVersionUID = 0L;

  /**
   * Forwards to the private builder constructor and ignores the holder argument.
   */
  public UserDatasProto$StopSendProto(
      com.google.protobuf.GeneratedMessageLite.Builder builder,
      UserDatasProtoHolder unused) {
    this(builder);
  }

  /**
   * Sets nothing, so the fields keep their Java defaults; only the static initializer calls it.
   */
  private UserDatasProto$StopSendProto(boolean noInit) {
  }

  public static UserDatasProto$StopSendProto getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public UserDatasProto$StopSendProto getDefaultInstanceForType() {
    return defaultInstance;
  }

  // For the parser, StopSendProtoParser, which cannot reach the private constructor.
  UserDatasProto$StopSendProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, StopSendProtoParser parser)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  private UserDatasProto$StopSendProto(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Zeroes both values first, so an absent field reads as 0 while its has method returns false.
    initFields();
    boolean done = false;
    try {
      while (!done) {
        // Tags encode (field number << 3) | wire type, so mediaType as a varint arrives as 8 and
        // userId as 16.
        int tag = input.readTag();
        switch (tag) {
          // A zero tag signals the end of input and ends the loop.
          case 0:
            done = true;
            break;
          default: {
            // Unrecognised tags are handed to parseUnknownField; a false return, as for an
            // end-group tag, ends parsing.
            if (!parseUnknownField(input, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            bitField0_ |= 1;
            // A repeated occurrence of the field overwrites the earlier value; the bit simply
            // stays set.
            mediaType_ = input.readInt32();
            break;
          }
          case 16: {
            bitField0_ |= 2;
            userId_ = input.readInt32();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partially read message travels with the exception.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures become InvalidProtocolBufferException with the same message text and
      // the partial result attached.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Executes after both normal completion and an exception.
      makeExtensionsImmutable();
    }
  }

  /**
   * Backs every static parseFrom and parseDelimitedFrom overload and is returned by
   * getParserForType.
   */
  public static Parser<UserDatasProto$StopSendProto> PARSER = new StopSendProtoParser();

  @Override
  public Parser<UserDatasProto$StopSendProto> getParserForType() {
    return PARSER;
  }

  private UserDatasProto$StopSendProto(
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

  private void initFields() {
    mediaType_ = 0;
    userId_ = 0;
  }

  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    // Returns a cached verdict if there is one; otherwise mediaType is checked before userId, and
    // a missing field caches 0. Input carrying only userId leaves bitField0_ at 2, so the first
    // check fails.
    if (isInitialized != -1) return isInitialized == 1;

    if (!hasMediaType()) {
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
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fills the size cache before writing; the value itself is discarded.
    getSerializedSize();
    // Absent fields are skipped, and present ones are written in field-number order.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeInt32(1, mediaType_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeInt32(2, userId_);
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // Each present field adds a one-byte tag plus its varint, so mediaType 2 and userId 150 give 2
    // + 3 = 5 bytes; any negative value needs a 10-byte varint.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeInt32Size(1, mediaType_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeInt32Size(2, userId_);
    }
    // Every later call returns this stored value; the class never clears it.
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  protected Object writeReplace()
      throws java.io.ObjectStreamException {
    // Java serialization uses the replacement object provided by the superclass.
    return super.writeReplace();
  }

  public static UserDatasProto$StopSendProto parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static UserDatasProto$StopSendProto parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static UserDatasProto$StopSendProto parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static UserDatasProto$StopSendProto parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static UserDatasProto$StopSendProto parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }

  public static UserDatasProto$StopSendProto parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * Expects a varint length prefix before the message bytes.
   */
  public static UserDatasProto$StopSendProto parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }

  public static UserDatasProto$StopSendProto parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }

  public static UserDatasProto$StopSendProto parseFrom(CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }

  public static UserDatasProto$StopSendProto parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static StopSendProtoBuilder newBuilder() { return StopSendProtoBuilder.newBuilder(); }
  @Override
  public StopSendProtoBuilder newBuilderForType() { return newBuilder(); }
  /**
   * Merges the prototype's values into a new builder; toBuilder calls this with the current
   * message.
   */
  public static StopSendProtoBuilder newBuilder(UserDatasProto$StopSendProto prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public StopSendProtoBuilder toBuilder() { return newBuilder(this); }

  static {
    // Built through the no-init constructor and then zeroed by initFields; bitField0_ remains 0,
    // so both has methods return false and isInitialized is false for this instance.
    defaultInstance = new UserDatasProto$StopSendProto(true);
    defaultInstance.initFields();
  }
}
