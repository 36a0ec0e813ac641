/*
 * Carries a list of int32 user ids as repeated field 1 in the protobuf lite wire format. Parsing
 * runs through PARSER into the private stream constructor. That constructor accepts the ids both
 * as one tag per value and as packed blocks, and makes the list read-only once reading ends.
 * writeTo always emits the unpacked form, one tag byte per id, and getSerializedSize counts bytes
 * the same way and caches the total. The message has no required field, so isInitialized returns
 * true for every instance, including the empty default instance.
 */
package com.vallenix.tutor.live.engine.lecture.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.BanSnapshotBuilder;
import unnamed.BanSnapshotOrBuilder;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProtoHolder;

//禁言用户列表snapshot
public  final class UserDatasProto$BanSnapshotProto extends
        GeneratedMessageLite implements
        BanSnapshotOrBuilder {
  // Used by the builder to construct.
  public UserDatasProto$BanSnapshotProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder ignored) {
    // Delegates to the private builder constructor; the holder argument is not used.
    this(builder);
  }
  // Use BanSnapshotProto.newBuilder() to construct.
  private UserDatasProto$BanSnapshotProto(GeneratedMessageLite.Builder builder) {
    super(builder);
    
  }
  /**
   * Does no field setup; the static initializer calls initFields afterwards, so the default
   * instance starts with an empty list.
   */
  private UserDatasProto$BanSnapshotProto(boolean noInit) {}
  
  private static final UserDatasProto$BanSnapshotProto defaultInstance;
  public static UserDatasProto$BanSnapshotProto getDefaultInstance() {
    return defaultInstance;
  }
  @Override
  public final UserDatasProto$BanSnapshotProto getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  private UserDatasProto$BanSnapshotProto(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
    // Bit 0x1 records whether userId_ has been replaced by a new ArrayList during this parse;
    // until then it still holds the empty list from initFields, which cannot be added to.
    int mutableBitField0 = 0;
    boolean done = false;
    try {
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 8 is field 1 as a single varint; the list is allocated on the first such value,
          // and each value is appended in input order.
          case 8: {
            if ((mutableBitField0 & 0x00000001) != 0x00000001) {
              userId_ = new ArrayList<Integer>();
              mutableBitField0 |= 0x00000001;
            }
            userId_.add(input.readInt32());
            break;
          }
          // Tag 10 is field 1 with the length-delimited wire type, which means a packed run of
          // varints behind a length prefix.
          case 10: {
            // packed encoding
            int limit = input.pushLimit(input.readRawVarint32());
            // A zero-length packed block allocates nothing, so the list stays empty; packed and
            // unpacked values may be mixed in one input, and both append to the same list.
            if ((mutableBitField0 & 0x00000001) != 0x00000001 && input.getBytesUntilLimit() > 0) {
              userId_ = new ArrayList<Integer>();
              mutableBitField0 |= 0x00000001;
            }
            // For example, a block of length 3 that holds 1 and 300 (1 + 2 bytes) appends 1, then
            // 300, and then has no bytes left.
            while (input.getBytesUntilLimit() > 0) {
              userId_.add(input.readInt32());
            }
            input.popLimit(limit);
            break;
          }
          default: {
            if (!parseUnknownField(input, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Wraps the list read-only only when it was allocated here, and does so even when parsing
      // fails, so getUserIdList returns a list that rejects changes.
      if ((mutableBitField0 & 0x00000001) == 0x00000001) {
        userId_ = Collections.unmodifiableList(userId_);
      }
      makeExtensionsImmutable();
    }
  }
  
  // field 1: repeated int32
  public static final int USER_ID_FIELD_NUMBER = 1;
  /**
   * Holds the ids; after initFields it is an empty list rather than null.
   */
  public java.util.List<Integer> userId_;
  public final java.util.List<Integer>
      getUserIdList() {
    return userId_;
  }
  public final int getUserIdCount() {
    return userId_.size();
  }
  /**
   * Unboxes the element at index; the index must lie within 0 to getUserIdCount() - 1.
   */
  public final int getUserId(int index) {
    return userId_.get(index);
  }
  
  private void initFields() {
    userId_ = java.util.Collections.emptyList();
  }
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    // The message has no required fields, so the check always succeeds and caches 1.
    memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public final void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Fills the size cache before writing; the returned value is not used here.
    getSerializedSize();
    // Each id is written with its own field-1 tag and never in packed form, even though the
    // constructor can read both forms.
    for (int i = 0; i < userId_.size(); i++) {
      output.writeInt32(1, userId_.get(i));
    }
  }
  
  private int memoizedSerializedSize = -1;
  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    
    size = 0;
    {
      // dataSize sums only the varint lengths of the ids; the tags are added afterwards.
      int dataSize = 0;
      for (int i = 0; i < userId_.size(); i++) {
        dataSize += com.google.protobuf.CodedOutputStream
          .computeInt32SizeNoTag(userId_.get(i));
      }
      size += dataSize;
      // Adds one tag byte per id, because field 1 with wire type 0 encodes as the single byte 8.
      // For example, ids 1 and 300 give 1 + 2 data bytes plus 2 tag bytes, 5 in all, and an empty
      // list gives 0.
      size += 1 * getUserIdList().size();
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
  
  public static UserDatasProto$BanSnapshotProto parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // All parse overloads delegate to PARSER; the required-field check that its parseFrom applies
    // always passes for this message.
    return PARSER.parseFrom(data);
  }
  public static UserDatasProto$BanSnapshotProto parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static UserDatasProto$BanSnapshotProto parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static UserDatasProto$BanSnapshotProto parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static UserDatasProto$BanSnapshotProto parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static UserDatasProto$BanSnapshotProto parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static UserDatasProto$BanSnapshotProto parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static UserDatasProto$BanSnapshotProto parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static UserDatasProto$BanSnapshotProto parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static UserDatasProto$BanSnapshotProto parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static BanSnapshotBuilder newBuilder() { return BanSnapshotBuilder.create(); }
  @Override
  public final BanSnapshotBuilder newBuilderForType() { return newBuilder(); }
  /**
   * Copies a message by merging it into a fresh builder.
   */
  public static BanSnapshotBuilder newBuilder(UserDatasProto$BanSnapshotProto prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  
  @Override
  public final BanSnapshotBuilder toBuilder() { return newBuilder(this); }
  
  /**
   * parsePartialFrom builds through the stream constructor; the AbstractParser entry points wrap
   * it.
   */
  public static com.google.protobuf.Parser<UserDatasProto$BanSnapshotProto> PARSER =
      new com.google.protobuf.AbstractParser<UserDatasProto$BanSnapshotProto>() {
    public UserDatasProto$BanSnapshotProto parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new UserDatasProto$BanSnapshotProto(input, extensionRegistry);
    }
  };
  
  @Override
  public final com.google.protobuf.Parser<UserDatasProto$BanSnapshotProto> getParserForType() {
    return PARSER;
  }
  
  static {
    // Creates the shared default instance without parsing and gives it an empty list.
    defaultInstance = new UserDatasProto$BanSnapshotProto(true);
    defaultInstance.initFields();
  }
}
