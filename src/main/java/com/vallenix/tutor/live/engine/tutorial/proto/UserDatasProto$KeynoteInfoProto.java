/*
 * Holds one immutable protobuf lite message with two int32 fields, numbered 1 and 2, and a
 * repeated field numbered 3 whose elements are UserDatasProto$SectionProto messages. The stream
 * constructor is reached through PARSER and the static parseFrom overloads. It reads tags until
 * input ends, records in bitField0_ which scalar fields were seen, and freezes the section list at
 * the end. isInitialized requires both scalar fields and every section to be initialized.
 * getSerializedSize and writeTo emit only the fields that are present and cache their results in
 * memo fields.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.KeynoteInfoBuilder;
import unnamed.KeynoteInfoOrBuilder;
import unnamed.SectionOrBuilder;

public final class UserDatasProto$KeynoteInfoProto extends GeneratedMessageLite
  implements KeynoteInfoOrBuilder
{
  private static final long serialVersionUID = 0L;
  public static final int SECTION_FIELD_NUMBER = 3;
  /**
   * Holds the empty list from initFields until parsing finds a section; it is then an ArrayList,
   * wrapped unmodifiable when parsing ends.
   */
  public List<UserDatasProto$SectionProto> section_;
  public static final int CURRENT_PAGE_ID_FIELD_NUMBER = 2;
  public int currentPageId_;
  public static final int ID_FIELD_NUMBER = 1;
  public int id_;
  /**
   * Three-state cache for isInitialized: -1 means not yet computed, 0 means false and 1 means
   * true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means the size has not been computed yet; any other value is returned as is.
   */
  private int memoizedSerializedSize = -1;
  /**
   * Presence bits: 1 means id_ was set and 2 means currentPageId_ was set. hasId and
   * hasCurrentPageId read these bits, and writeTo and getSerializedSize skip a field whose bit is
   * clear.
   */
  public int bitField0_;
  public static Parser<UserDatasProto$KeynoteInfoProto> PARSER = new KeynoteInfoProtoParser();
  private static final UserDatasProto$KeynoteInfoProto defaultInstance;

  public UserDatasProto$KeynoteInfoProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder unused)
  {
    this(builder);
  }

  private UserDatasProto$KeynoteInfoProto(GeneratedMessageLite.Builder builder)
  {
    super(builder);
  }

  // Used only for the default instance.
  private UserDatasProto$KeynoteInfoProto(boolean noInit)
  {
  }

  // For the parser, KeynoteInfoProtoParser, which cannot reach the private constructor.
  UserDatasProto$KeynoteInfoProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, KeynoteInfoProtoParser parser)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  /**
   * Starts from the default values, then reads tags in a loop until a tag of 0 marks the end of
   * input.
   */
  private UserDatasProto$KeynoteInfoProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    initFields();
    // Bit 4 records that section_ already holds a growable list, so only the first section
    // allocates it and later ones append.
    int alloced = 0;

    boolean done = false;
    try
    {
      while (!done) {
        int tag = input.readTag();
        // Each tag is (field number << 3) | wire type. So 8 is field 1 as a varint, 16 is field 2
        // as a varint, and 26 is field 3 length-delimited (3 << 3 | 2).
        switch (tag)
        {
        case 0:
          done = true;
          break;
        case 8:
          this.bitField0_ |= 1;
          this.id_ = input.readInt32();
          break;
        case 16:
          this.bitField0_ |= 2;
          this.currentPageId_ = input.readInt32();
          break;
        case 26:
          if ((alloced & 0x4) != 4) {
            this.section_ = new ArrayList();
            alloced |= 4;
          }
          this.section_.add(input.readMessage(UserDatasProto$SectionProto.PARSER, extensionRegistry));

          break;
        // parseUnknownField keeps fields this message does not know; it returns false on an
        // end-group tag, which also ends this message.
        default:
          if (!parseUnknownField(input, extensionRegistry, tag))
            done = true;
          break;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching the partly filled message lets a caller see the fields read before the failure.
      throw e.setUnfinishedMessage(this);
    }
    catch (IOException e)
    {
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // Runs even when parsing fails, so the message attached to the exception also holds an
      // unmodifiable list.
      if ((alloced & 0x4) == 4)
        this.section_ = Collections.unmodifiableList(this.section_);
      makeExtensionsImmutable();
    }
  }

  @Override
  public final Parser<UserDatasProto$KeynoteInfoProto> getParserForType()
  {
    return PARSER;
  }

  public final boolean hasId() {
    return (this.bitField0_ & 0x1) == 1;
  }
  public final int getId() {
    return this.id_;
  }

  public final boolean hasCurrentPageId()
  {
    return (this.bitField0_ & 0x2) == 2;
  }
  public final int getCurrentPageId() {
    return this.currentPageId_;
  }

  /**
   * Returns the stored list itself, not a copy; after parsing it is unmodifiable.
   */
  public final List<UserDatasProto$SectionProto> getSectionList() {
    return this.section_;
  }
  public final List<? extends SectionOrBuilder> getSectionOrBuilderList() {
    return this.section_;
  }
  public final int getSectionCount() {
    return this.section_.size();
  }
  /**
   * Throws IndexOutOfBoundsException when index is not below getSectionCount().
   */
  public final UserDatasProto$SectionProto getSection(int index) {
    return this.section_.get(index);
  }
  public final SectionOrBuilder getSectionOrBuilder(int index) {
    return this.section_.get(index);
  }

  private void initFields() {
    this.id_ = 0;
    this.currentPageId_ = 0;
    this.section_ = Collections.emptyList();
  }

  @Override
  public final boolean isInitialized()
  {
    // A cached answer is returned at once, so the checks below run only on the first call.
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1)
      return isInitialized == 1;

    if (!hasId()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasCurrentPageId()) {
      this.memoizedIsInitialized = 0;
      return false;
    }

    // A single uninitialized section makes the whole message uninitialized.
    for (int i = 0; i < getSectionCount(); i++) {
      if (!getSection(i).isInitialized()) {
        this.memoizedIsInitialized = 0;
        return false;
      }
    }

    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void writeTo(CodedOutputStream output) throws IOException { getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeInt32(1, this.id_);
    }
    if ((this.bitField0_ & 0x2) == 2) {
      output.writeInt32(2, this.currentPageId_);
    }
    for (int i = 0; i < this.section_.size(); i++) {
      output.writeMessage(3, this.section_.get(i));
    }
  }

  @Override
  public final int getSerializedSize() {
    int size = this.memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      // Example: id_ = 300 costs one tag byte plus two varint bytes, 3 in total; a negative value
      // costs 11, because negative int32 values are sign-extended to ten varint bytes.
      size += CodedOutputStream.computeInt32Size(1, this.id_);
    }

    if ((this.bitField0_ & 0x2) == 2) {
      size += CodedOutputStream.computeInt32Size(2, this.currentPageId_);
    }

    for (int i = 0; i < this.section_.size(); i++) {
      // Each section adds its tag byte, its length prefix and its own serialized size.
      size += CodedOutputStream.computeMessageSize(3, this.section_.get(i));
    }
    this.memoizedSerializedSize = size;
    return size;
  }

  @Override
  protected final Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  public static UserDatasProto$KeynoteInfoProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static UserDatasProto$KeynoteInfoProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static UserDatasProto$KeynoteInfoProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static UserDatasProto$KeynoteInfoProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static UserDatasProto$KeynoteInfoProto parseFrom(InputStream input) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static UserDatasProto$KeynoteInfoProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static UserDatasProto$KeynoteInfoProto parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static UserDatasProto$KeynoteInfoProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static UserDatasProto$KeynoteInfoProto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static UserDatasProto$KeynoteInfoProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  @Override
  public final KeynoteInfoBuilder newBuilderForType() {
    return newBuilder();
  }
  public static KeynoteInfoBuilder newBuilder() {
    return KeynoteInfoBuilder.create();
  }
  @Override
  public final KeynoteInfoBuilder toBuilder() {
    return newBuilder(this);
  }
  /**
   * Starts from an empty builder and passes the prototype to mergeProto, so the builder begins
   * with this message's values.
   */
  public static KeynoteInfoBuilder newBuilder(UserDatasProto$KeynoteInfoProto prototype) {
    return newBuilder().mergeProto(prototype);
  }

  @Override
  public final UserDatasProto$KeynoteInfoProto getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static UserDatasProto$KeynoteInfoProto getDefaultInstance() {
    return defaultInstance;
  }

  /**
   * The noInit constructor does no parsing; initFields then sets both ints to zero and the section
   * list to empty. getDefaultInstance and getDefaultInstanceForType return this instance.
   */
  static
  {
    defaultInstance = new UserDatasProto$KeynoteInfoProto(true);
    defaultInstance.initFields();
  }
}
