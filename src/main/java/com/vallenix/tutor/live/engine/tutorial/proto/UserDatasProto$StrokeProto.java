/*
 * Holds one stroke message in protobuf lite form: three required int32 fields, an optional pen
 * type and two repeated lists of point messages, with a bit in bitField0_ recording which scalar
 * fields were set. Bytes come in through the static parseFrom and parseDelimitedFrom methods,
 * which all hand off to PARSER, whose parsePartialFrom runs the stream constructor to fill the
 * fields tag by tag. Going out, writeTo first calls getSerializedSize so sizes are memoized, then
 * writes each set field in field-number order. isInitialized checks the required bits and every
 * nested point, and builders come from StrokeBuilder, seeded from an instance with mergeFrom.
 */
package com.vallenix.tutor.live.engine.tutorial.proto;

import com.google.protobuf.GeneratedMessageLite;

import unnamed.PointOrBuilder;
import unnamed.StrokeBuilder;
import unnamed.StrokeOrBuilder;

public final class UserDatasProto$StrokeProto extends GeneratedMessageLite implements StrokeOrBuilder {
  // Entry point for the builder, which lives outside this package.
  public UserDatasProto$StrokeProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder unused) {
    this(builder);
  }
  // Use newBuilder() to construct.
  private UserDatasProto$StrokeProto(GeneratedMessageLite.Builder builder) {
    super(builder);
  }
  /**
   * Used only for the shared default instance: no fields are set here, and the static block calls
   * initFields afterwards to give them their zero and empty-list values.
   */
  private UserDatasProto$StrokeProto(boolean noInit) {}
  
  /**
   * Set once in the static block; every bit in its bitField0_ is clear, so each hasX accessor on
   * it returns false and both lists are empty.
   */
  private static final UserDatasProto$StrokeProto defaultInstance;
  public static UserDatasProto$StrokeProto getDefaultInstance() {
    return defaultInstance;
  }
  
  @java.lang.Override
  public final UserDatasProto$StrokeProto getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  /**
   * Presence bits for the four scalar fields: 0x1 strokeType, 0x2 currentPageId, 0x4 userId, 0x8
   * penType. A field whose bit is clear is neither written nor counted in the size, even if its
   * value is nonzero.
   */
  public int bitField0_;
  
  // required int32 strokeType = 1;
  public static final int STROKE_TYPE_FIELD_NUMBER = 1;
  public int strokeType_;
  public final boolean hasStrokeType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public final int getStrokeType() {
    return strokeType_;
  }
  
  // required int32 currentPageId = 2;
  public static final int CURRENT_PAGE_ID_FIELD_NUMBER = 2;
  public int currentPageId_;
  public final boolean hasCurrentPageId() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public final int getCurrentPageId() {
    return currentPageId_;
  }
  
  // required int32 userId = 3;
  public static final int USER_ID_FIELD_NUMBER = 3;
  public int userId_;
  public final boolean hasUserId() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public final int getUserId() {
    return userId_;
  }
  
  // optional int32 penType = 4;
  public static final int PEN_TYPE_FIELD_NUMBER = 4;
  public int penType_;
  public final boolean hasPenType() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public final int getPenType() {
    return penType_;
  }
  
  // repeated PointProto penPoint = 5;
  public static final int PEN_POINT_FIELD_NUMBER = 5;
  /**
   * Either the shared empty list from initFields or an unmodifiable wrapper made in the parse
   * constructor's finally block.
   */
  public java.util.List<UserDatasProto$PointProto> penPoint_;
  public final java.util.List<UserDatasProto$PointProto> getPenPointList() {
    // Returns the stored list itself, not a copy; the OrBuilder variants below return the same
    // object.
    return penPoint_;
  }
  public final java.util.List<? extends PointOrBuilder> 
      getPenPointOrBuilderList() {
    return penPoint_;
  }
  public final int getPenPointCount() {
    return penPoint_.size();
  }
  public final UserDatasProto$PointProto getPenPoint(int index) {
    return penPoint_.get(index);
  }
  public final PointOrBuilder getPenPointOrBuilder(int index) {
    return penPoint_.get(index);
  }
  
  // repeated PointProto eraserPoint = 6;
  public static final int ERASER_POINT_FIELD_NUMBER = 6;
  public java.util.List<UserDatasProto$PointProto> eraserPoint_;
  public final java.util.List<UserDatasProto$PointProto> getEraserPointList() {
    return eraserPoint_;
  }
  public final java.util.List<? extends PointOrBuilder> 
      getEraserPointOrBuilderList() {
    return eraserPoint_;
  }
  public final int getEraserPointCount() {
    return eraserPoint_.size();
  }
  public final UserDatasProto$PointProto getEraserPoint(int index) {
    return eraserPoint_.get(index);
  }
  public final PointOrBuilder getEraserPointOrBuilder(int index) {
    return eraserPoint_.get(index);
  }
  
  /**
   * Gives every field its default value; bitField0_ is not touched, so the scalar fields still
   * read as absent.
   */
  private void initFields() {
    strokeType_ = 0;
    currentPageId_ = 0;
    userId_ = 0;
    penType_ = 0;
    penPoint_ = java.util.Collections.emptyList();
    eraserPoint_ = java.util.Collections.emptyList();
  }
  /**
   * Three-state cache: -1 not yet checked, 0 known invalid, 1 known valid. It is never reset, so
   * the result reflects the fields at the first call.
   */
  private byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    // The three required fields must have their presence bits set, while penType is optional and
    // not checked; a bitField0_ of 0x3, for example, passes the first two checks and fails at
    // userId.
    if (!hasStrokeType()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasCurrentPageId()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasUserId()) {
      memoizedIsInitialized = 0;
      return false;
    }
    // Each nested point must itself be initialized; an empty list passes.
    for (int i = 0; i < getPenPointCount(); i++) {
      if (!getPenPoint(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    for (int i = 0; i < getEraserPointCount(); i++) {
      if (!getEraserPoint(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  @java.lang.Override
  public final void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Computes and caches this message's size first; computeMessageSize calls the same method on
    // each nested point, so their length prefixes are memoized before writeMessage needs them.
    getSerializedSize();
    // Fields are written in ascending field number, only where the presence bit is set; the
    // repeated lists emit one length-delimited record per element, in list order.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeInt32(1, strokeType_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeInt32(2, currentPageId_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeInt32(3, userId_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeInt32(4, penType_);
    }
    for (int i = 0; i < penPoint_.size(); i++) {
      output.writeMessage(5, penPoint_.get(i));
    }
    for (int i = 0; i < eraserPoint_.size(); i++) {
      output.writeMessage(6, eraserPoint_.get(i));
    }
  }
  
  /**
   * Cached result of getSerializedSize, -1 until first computed; it is not recomputed, so the
   * public fields must not change after the first call to this method or writeTo.
   */
  private int memoizedSerializedSize = -1;
  @java.lang.Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    // Each set scalar costs one tag byte plus its varint: strokeType 3, currentPageId 12 and
    // userId 300 with penType unset give 2 + 2 + 3 = 7 bytes, since 300 needs two varint bytes. A
    // negative int32 takes ten varint bytes.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(1, strokeType_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(2, currentPageId_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(3, userId_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(4, penType_);
    }
    // Each point adds its tag byte, a varint length and its own serialized size.
    for (int i = 0; i < penPoint_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(5, penPoint_.get(i));
    }
    for (int i = 0; i < eraserPoint_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(6, eraserPoint_.get(i));
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  @java.lang.Override
  protected final java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  public static UserDatasProto$StrokeProto parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static UserDatasProto$StrokeProto parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static UserDatasProto$StrokeProto parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static UserDatasProto$StrokeProto parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static UserDatasProto$StrokeProto parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static UserDatasProto$StrokeProto parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static UserDatasProto$StrokeProto parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static UserDatasProto$StrokeProto parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static UserDatasProto$StrokeProto parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static UserDatasProto$StrokeProto parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static StrokeBuilder newBuilder() { return StrokeBuilder.create(); }
  @java.lang.Override
  public final StrokeBuilder newBuilderForType() { return newBuilder(); }
  public static StrokeBuilder newBuilder(UserDatasProto$StrokeProto prototype) {
    // Starts from an empty builder and merges the prototype into it through mergeFrom.
    return newBuilder().mergeFrom(prototype);
  }
  @java.lang.Override
  public final StrokeBuilder toBuilder() { return newBuilder(this); }
  
  static {
    // Runs before PARSER is assigned; initFields is needed because the noInit constructor leaves
    // both lists null.
    defaultInstance = new UserDatasProto$StrokeProto(true);
    defaultInstance.initFields();
  }
  
  public static com.google.protobuf.Parser<UserDatasProto$StrokeProto> PARSER =
      new com.google.protobuf.AbstractParser<UserDatasProto$StrokeProto>() {
    public UserDatasProto$StrokeProto parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Builds the message straight from the stream without checking required fields; the
      // library's parseFrom methods call this and then reject a result whose isInitialized is
      // false.
      return new UserDatasProto$StrokeProto(input, extensionRegistry);
    }
  };
  
  @java.lang.Override
  public final com.google.protobuf.Parser<UserDatasProto$StrokeProto> getParserForType() {
    return PARSER;
  }
  
  private UserDatasProto$StrokeProto(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Starts from defaults so fields absent from the input keep zero values and empty lists.
    initFields();
    // Tracks which repeated lists have been replaced by a fresh ArrayList during this parse: 0x10
    // penPoint_, 0x20 eraserPoint_.
    int mutable_bitField0_ = 0;
    try {
      boolean done = false;
      while (!done) {
        // Each tag packs field number and wire type as (number << 3) | type, so 8, 16, 24 and 32
        // are fields 1 to 4 as varints, and 42 and 50 are fields 5 and 6 as length-delimited
        // messages. Tag 0 marks the end of input.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Fields not handled here go to the base class; a false result ends the loop.
            if (!parseUnknownField(input, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            // A repeated tag overwrites the earlier value, so the last occurrence wins, and the
            // presence bit is set even if the value read is zero.
            bitField0_ |= 0x00000001;
            strokeType_ = input.readInt32();
            break;
          }
          case 16: {
            bitField0_ |= 0x00000002;
            currentPageId_ = input.readInt32();
            break;
          }
          case 24: {
            bitField0_ |= 0x00000004;
            userId_ = input.readInt32();
            break;
          }
          case 32: {
            bitField0_ |= 0x00000008;
            penType_ = input.readInt32();
            break;
          }
          case 42: {
            // The first penPoint record swaps the shared empty list for a growable ArrayList;
            // later records append to it in stream order.
            if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
              penPoint_ = new java.util.ArrayList<UserDatasProto$PointProto>();
              mutable_bitField0_ |= 0x00000010;
            }
            penPoint_.add(input.readMessage(UserDatasProto$PointProto.PARSER, extensionRegistry));
            break;
          }
          case 50: {
            if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
              eraserPoint_ = new java.util.ArrayList<UserDatasProto$PointProto>();
              mutable_bitField0_ |= 0x00000020;
            }
            eraserPoint_.add(input.readMessage(UserDatasProto$PointProto.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches the partly filled message so callers can see what was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O failures are rewrapped, so this constructor reports them as
      // InvalidProtocolBufferException too.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so a list grown during parsing is frozen even when an
      // unfinished message is attached; lists never replaced stay the empty list from initFields.
      if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
        penPoint_ = java.util.Collections.unmodifiableList(penPoint_);
      }
      if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
        eraserPoint_ = java.util.Collections.unmodifiableList(eraserPoint_);
      }
      makeExtensionsImmutable();
    }
  }
}
