/*
 * Holds one page record as an immutable protobuf-lite message: an int id and type, a string
 * resource id, an int resource index and a repeated list of stroke messages. PARSER reaches the
 * private stream constructor, which reads wire tags into the fields and sets a bit in bitField0_
 * for each optional field it sees. The hasX methods, writeTo and getSerializedSize all test those
 * same bits, so a field is written only if it was parsed or set through a builder. Serialized size
 * and the required-field check are each computed once and cached in the memoized fields. Builders
 * come from PageBuilder, and every static parseFrom overload delegates to PARSER.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.PageBuilder;
import unnamed.PageOrBuilder;
import unnamed.StrokeOrBuilder;

public final class UserDatasProto$PageProto extends GeneratedMessageLite implements PageOrBuilder {
  private static final UserDatasProto$PageProto defaultInstance;
  public static Parser<UserDatasProto$PageProto> PARSER;

  static {
    // PARSER is assigned before the default instance is built, so both are ready once the class
    // has loaded; getDefaultInstance hands out that single shared instance.
    PARSER = new PageProtoParser();
    // The noInit constructor leaves fields at Java defaults, so initFields must follow to give
    // resourceId_ an empty string and stroke_ an empty list instead of null.
    defaultInstance = new UserDatasProto$PageProto(true);
    defaultInstance.initFields();
  }

  public static UserDatasProto$PageProto getDefaultInstance() {
    return defaultInstance;
  }

  /**
   * Presence bits: 1 is id, 2 is type, 4 is resourceId and 8 is resourceIndex. Strokes have no
   * bit; their presence is the list length.
   */
  public int bitField0_;
  public static final int ID_FIELD_NUMBER = 1;
  public int id_;
  public static final int TYPE_FIELD_NUMBER = 2;
  public int type_;
  public static final int RESOURCE_ID_FIELD_NUMBER = 3;
  /**
   * Holds either a String or a ByteString; the two resourceId getters convert between them on
   * demand and cache the converted form here.
   */
  public Object resourceId_;
  public static final int RESOURCE_INDEX_FIELD_NUMBER = 4;
  public int resourceIndex_;
  public static final int STROKE_FIELD_NUMBER = 5;
  public List<UserDatasProto$StrokeProto> stroke_;
  /**
   * -1 means not yet checked, 0 means the check failed, 1 means it passed.
   */
  private byte memoizedIsInitialized;
  /**
   * -1 means not yet computed; otherwise the cached byte count from getSerializedSize.
   */
  private int memoizedSerializedSize;
  private static final long serialVersionUID = 0L;

  public UserDatasProto$PageProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder unused) {
    this(builder);
  }

  private UserDatasProto$PageProto(GeneratedMessageLite.Builder builder) {
    super(builder);
    this.memoizedIsInitialized = ((byte)-1);
    this.memoizedSerializedSize = -1;
  }

  private UserDatasProto$PageProto(boolean noInit) {
    this.memoizedIsInitialized = ((byte)-1);
    this.memoizedSerializedSize = -1;
  }

  @Override
  public final UserDatasProto$PageProto getDefaultInstanceForType() {
    return defaultInstance;
  }

  // For the parser, PageProtoParser, which cannot reach the private constructor.
  UserDatasProto$PageProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, PageProtoParser parser)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  private UserDatasProto$PageProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    this.memoizedIsInitialized = ((byte)-1);
    this.memoizedSerializedSize = -1;
    initFields();
    boolean done = false;
    // Local bit 0x10 records that stroke_ has been replaced by a fresh ArrayList during this
    // parse, so the shared empty list from initFields is never added to.
    int mutableBitField = 0;
    try {
      while (!done) {
        // Each tag is (field number << 3) | wire type: 8, 16 and 32 are fields 1, 2 and 4 as
        // varints, 26 is field 3 length-delimited, and 42 is field 5 as an embedded message. A tag
        // of 0 marks the end of input.
        int tag = input.readTag();
        switch (tag)
        {
        default:
          // Unrecognised fields are skipped and the loop continues; parseUnknownField returning
          // false ends the parse, as on an end-group tag.
          if (parseUnknownField(input, extensionRegistry, tag)) break;
          done = true;

          break;
        case 0:
          done = true;

          break;
        case 8:
          this.bitField0_ |= 1;
          this.id_ = input.readInt32();

          break;
        case 16:
          this.bitField0_ |= 2;
          this.type_ = input.readInt32();

          break;
        case 26:
          this.bitField0_ |= 4;
          // Kept as raw bytes; decoding to a String waits until getResourceId is first called.
          this.resourceId_ = input.readBytes();

          break;
        case 32:
          this.bitField0_ |= 8;
          this.resourceIndex_ = input.readInt32();

          break;
        case 42:
          if ((mutableBitField & 0x10) != 16) {
            this.stroke_ = new ArrayList<>();
            mutableBitField |= 16;
          }

          // Repeated occurrences append in wire order; this is the last case, so control leaves
          // the switch without a break.
          this.stroke_.add(input.readMessage(UserDatasProto$StrokeProto.PARSER, extensionRegistry));
        }

      }
    } catch (InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs even when parsing fails, so the partial message attached by setUnfinishedMessage also
      // carries a read-only stroke list.
      if ((mutableBitField & 0x10) == 16) {
        this.stroke_ = Collections.unmodifiableList(this.stroke_);
      }
      makeExtensionsImmutable();
    }
  }

  @Override
  public final Parser<UserDatasProto$PageProto> getParserForType() {
    return PARSER;
  }

  public final boolean hasId() {
    return (this.bitField0_ & 0x1) == 1;
  }

  public final int getId() {
    return this.id_;
  }

  public final boolean hasType() {
    return (this.bitField0_ & 0x2) == 2;
  }

  public final int getType() {
    return this.type_;
  }

  public final boolean hasResourceId() {
    return (this.bitField0_ & 0x4) == 4;
  }

  public final String getResourceId() {
    Object ref = this.resourceId_;
    if ((ref instanceof String))
      return (String)ref;
    ByteString bytes = (ByteString)ref;
    String resourceId = bytes.toStringUtf8();
    // The decoded String is cached only when the bytes are valid UTF-8; otherwise the original
    // bytes stay, so getResourceIdBytes still returns them unchanged and each call here decodes
    // again.
    if (bytes.isValidUtf8())
      this.resourceId_ = resourceId;
    return resourceId;
  }

  public final ByteString getResourceIdBytes() {
    Object ref = this.resourceId_;
    if ((ref instanceof String)) {
      // Encodes once and caches the ByteString, so later size computation and writing do not
      // re-encode.
      ByteString bytes = ByteString.copyFromUtf8((String)ref);
      this.resourceId_ = bytes;
      return bytes;
    }
    return (ByteString)ref;
  }

  public final boolean hasResourceIndex() {
    return (this.bitField0_ & 0x8) == 8;
  }

  public final int getResourceIndex() {
    return this.resourceIndex_;
  }

  public final List<UserDatasProto$StrokeProto> getStrokeList() {
    return this.stroke_;
  }

  public final List<? extends StrokeOrBuilder> getStrokeOrBuilderList() {
    return this.stroke_;
  }

  public final int getStrokeCount() {
    return this.stroke_.size();
  }

  public final UserDatasProto$StrokeProto getStroke(int index) {
    // Throws IndexOutOfBoundsException for an index outside 0 to getStrokeCount() - 1.
    return this.stroke_.get(index);
  }

  public final StrokeOrBuilder getStrokeOrBuilder(int index) {
    return this.stroke_.get(index);
  }

  private void initFields() {
    this.id_ = 0;
    this.type_ = 0;
    this.resourceId_ = "";
    this.resourceIndex_ = 0;
    this.stroke_ = Collections.emptyList();
  }

  @Override
  public final boolean isInitialized() {
    byte b = this.memoizedIsInitialized;
    if (b != -1) {
      return b == 1;
    }
    // id and type are required, while resourceId and resourceIndex may be absent. Every stroke
    // must also pass its own check, and the first failure is cached as 0.
    if (!hasId()) {
      this.memoizedIsInitialized = ((byte)0);

      return false;
    }
    if (!hasType()) {
      this.memoizedIsInitialized = ((byte)0);

      return false;
    }
    for (int i = 0; i < getStrokeCount(); i++) {
      if (!getStroke(i).isInitialized()) {
        this.memoizedIsInitialized = ((byte)0);

        return false;
      }
    }
    this.memoizedIsInitialized = ((byte)1);

    return true;
  }

  @Override
  public final void writeTo(CodedOutputStream output) throws IOException {
    // Fills the size caches first; computeMessageSize asks each stroke for its size, so that value
    // is already cached when writeMessage writes the stroke's length prefix.
    getSerializedSize();
    // Fields go out in ascending field-number order, each only if its presence bit is set.
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeInt32(1, this.id_);
    }
    if ((this.bitField0_ & 0x2) == 2) {
      output.writeInt32(2, this.type_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      output.writeBytes(3, getResourceIdBytes());
    }
    if ((this.bitField0_ & 0x8) == 8) {
      output.writeInt32(4, this.resourceIndex_);
    }
    for (int i = 0; i < this.stroke_.size(); i++)
      output.writeMessage(5, this.stroke_.get(i));
  }

  @Override
  public final int getSerializedSize() {
    int i = this.memoizedSerializedSize;
    if (i != -1) {
      return i;
    }
    i = 0;
    // Example: with only id 5 and type 300 set, field 1 costs 1 tag byte + 1 varint byte = 2,
    // field 2 costs 1 + 2 = 3, total 5. A negative int32 takes a 10-byte varint.
    if ((this.bitField0_ & 0x1) == 1) {
      i += CodedOutputStream.computeInt32Size(1, this.id_);
    }
    if ((this.bitField0_ & 0x2) == 2) {
      i += CodedOutputStream.computeInt32Size(2, this.type_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      i += CodedOutputStream.computeBytesSize(3, getResourceIdBytes());
    }
    if ((this.bitField0_ & 0x8) == 8) {
      i += CodedOutputStream.computeInt32Size(4, this.resourceIndex_);
    }
    // Each stroke adds its tag byte, a varint length prefix and its own encoded body.
    for (int j = 0; j < this.stroke_.size(); j++)
      i += CodedOutputStream.computeMessageSize(5, this.stroke_.get(j));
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

  public static UserDatasProto$PageProto parseFrom(ByteString data) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }

  public static UserDatasProto$PageProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static UserDatasProto$PageProto parseFrom(byte[] data) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }

  public static UserDatasProto$PageProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static UserDatasProto$PageProto parseFrom(InputStream input) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }

  public static UserDatasProto$PageProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static UserDatasProto$PageProto parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input);
  }

  public static UserDatasProto$PageProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }

  public static UserDatasProto$PageProto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }

  public static UserDatasProto$PageProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static PageBuilder newBuilder() {
    return PageBuilder.create();
  }

  @Override
  public final PageBuilder newBuilderForType() {
    return newBuilder();
  }

  public static PageBuilder newBuilder(UserDatasProto$PageProto prototype) {
    // Starts from an empty builder and merges the prototype's fields into it.
    return newBuilder().mergeFrom(prototype);
  }

  @Override
  public final PageBuilder toBuilder() {
    return newBuilder(this);
  }
}
