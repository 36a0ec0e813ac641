/*
 * Holds a request to insert a section under a parent, after a given previous sibling, and converts
 * it to and from the protocol buffer wire format. The static parse methods pass bytes to PARSER,
 * which runs the stream constructor. That constructor sets a bit in bitField0_ for each field it
 * reads and parses the nested section through UserDatasProto$SectionProto.PARSER. isInitialized,
 * getSerializedSize and writeTo test the same bits, and isInitialized also asks the nested section
 * whether it is complete. The initialization result and the size are cached, which is correct only
 * because fields do not change after construction.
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

import unnamed.InsertSectionBuilder;
import unnamed.InsertSectionOrBuilder;
import unnamed.SectionProtoBuilder;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProtoHolder;

public final class UserDatasProto$InsertSectionProto extends GeneratedMessageLite
  implements InsertSectionOrBuilder
{
  /**
   * Presence bits: 1 for parent id, 2 for previous sibling id, 4 for section.
   */
  public int bitField0_;
  public static final int PARENT_ID_FIELD_NUMBER = 1;
  public int parentId_;
  public static final int PREVIOUS_SIBLING_ID_FIELD_NUMBER = 2;
  public int previousSiblingId_;
  public static final int SECTION_FIELD_NUMBER = 3;
  /**
   * Never null after construction, because initFields stores the SectionProto default instance
   * here. When the field is absent, getSection therefore returns that empty section, not null.
   */
  public UserDatasProto$SectionProto section_;
  /**
   * Cached isInitialized answer: -1 means not yet computed, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  private static final long serialVersionUID = 0L;

  /**
   * Every static parse method goes through this parser. Required fields are checked by the
   * library's parseFrom after parsePartialFrom returns.
   */
  public static Parser<UserDatasProto$InsertSectionProto> PARSER = new AbstractParser<UserDatasProto$InsertSectionProto>()
  {
    public UserDatasProto$InsertSectionProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return new UserDatasProto$InsertSectionProto(input, extensionRegistry);
    }
  };
  /**
   * Its fields are set by the static block below, so its section is the SectionProto default
   * instance and all its presence bits are clear.
   */
  private static final UserDatasProto$InsertSectionProto defaultInstance = new UserDatasProto$InsertSectionProto(true);

  static
  {
    defaultInstance.initFields();
  }

  public UserDatasProto$InsertSectionProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder o)
  {
    this(builder);
  }

  private UserDatasProto$InsertSectionProto(GeneratedMessageLite.Builder builder)
  {
    super(builder);
  }

  private UserDatasProto$InsertSectionProto(boolean noInit)
  {
  }

  public static UserDatasProto$InsertSectionProto getDefaultInstance()
  {
    return defaultInstance;
  }

  @Override
  public final UserDatasProto$InsertSectionProto getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  /**
   * Reads tags until the input ends (tag 0) or parseUnknownField returns false, storing the three
   * known fields and passing all other tags to parseUnknownField.
   */
  private UserDatasProto$InsertSectionProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    initFields();
    boolean done = false;
    try
      {
        while (!done)
        {
          // Field 1 as a varint is (1 << 3) | 0 = 8 and field 2 is 16. The section, as a
          // length-delimited field 3, is (3 << 3) | 2 = 26.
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
            this.bitField0_ |= 1;
            this.parentId_ = input.readInt32();
            break;
          case 16:
            this.bitField0_ |= 2;
            this.previousSiblingId_ = input.readInt32();
            break;
          case 26:
            // If field 3 appears more than once, the later copy is merged into the earlier one
            // through a builder instead of replacing it. On the first occurrence the bit is clear,
            // subBuilder stays null and the parsed section is kept as it is.
            SectionProtoBuilder subBuilder = null;
            if ((this.bitField0_ & 0x4) == 4) {
              subBuilder = this.section_.toBuilder();
            }
            // Reads a length prefix and then parses exactly that many bytes as a SectionProto.
            this.section_ = input.readMessage(UserDatasProto$SectionProto.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeSection(this.section_);
              this.section_ = subBuilder.buildProto();
            }
            // The bit is set only after the read succeeds, so if readMessage throws, the
            // unfinished message reports that it has no section.
            this.bitField0_ |= 4;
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
  public final Parser<UserDatasProto$InsertSectionProto> getParserForType() {
    return PARSER;
  }

  public final boolean hasParentId()
  {
    return (this.bitField0_ & 0x1) == 1;
  }

  public final int getParentId()
  {
    return this.parentId_;
  }

  public final boolean hasPreviousSiblingId()
  {
    return (this.bitField0_ & 0x2) == 2;
  }

  public final int getPreviousSiblingId()
  {
    return this.previousSiblingId_;
  }

  public final boolean hasSection()
  {
    return (this.bitField0_ & 0x4) == 4;
  }

  public final UserDatasProto$SectionProto getSection()
  {
    return this.section_;
  }

  private void initFields()
  {
    this.parentId_ = 0;
    this.previousSiblingId_ = 0;
    this.section_ = UserDatasProto$SectionProto.getDefaultInstance();
  }

  @Override
  public final boolean isInitialized() {
    // All three fields are required, and the nested section must pass its own isInitialized check.
    // A message with both ids set but with an incomplete section caches 0.
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1)
      return isInitialized == 1;
    if (!hasParentId())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasPreviousSiblingId())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasSection())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!getSection().isInitialized())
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
    // Computes and caches the size first. writeMessage then writes the section's length followed
    // by its bytes, in field-number order.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeInt32(1, this.parentId_);
    }
    if ((this.bitField0_ & 0x2) == 2) {
      output.writeInt32(2, this.previousSiblingId_);
    }
    if ((this.bitField0_ & 0x4) == 4)
      output.writeMessage(3, this.section_);
  }

  @Override
  public final int getSerializedSize()
  {
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    // For example, with parent 1, sibling 2 and a section of 5 bytes, the size is 2 + 2 + (1 tag
    // byte + 1 length byte + 5) = 11.
    size = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      size += CodedOutputStream.computeInt32Size(1, this.parentId_);
    }
    if ((this.bitField0_ & 0x2) == 2) {
      size += CodedOutputStream.computeInt32Size(2, this.previousSiblingId_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      // computeMessageSize adds the tag, the varint length prefix and the section's own serialized
      // size.
      size += CodedOutputStream.computeMessageSize(3, this.section_);
    }
    this.memoizedSerializedSize = size;
    return size;
  }

  @Override
  protected final Object writeReplace() throws java.io.ObjectStreamException
  {
    return super.writeReplace();
  }

  public static UserDatasProto$InsertSectionProto parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }

  public static UserDatasProto$InsertSectionProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static UserDatasProto$InsertSectionProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static UserDatasProto$InsertSectionProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static UserDatasProto$InsertSectionProto parseFrom(InputStream input) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }

  public static UserDatasProto$InsertSectionProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static UserDatasProto$InsertSectionProto parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }

  public static UserDatasProto$InsertSectionProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }

  public static UserDatasProto$InsertSectionProto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }

  public static UserDatasProto$InsertSectionProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static InsertSectionBuilder newBuilder()
  {
    return InsertSectionBuilder.create();
  }

  @Override
  public final InsertSectionBuilder newBuilderForType() {
    return newBuilder();
  }

  /**
   * Returns a fresh builder with the given message merged in; toBuilder calls it with this
   * message.
   */
  public static InsertSectionBuilder newBuilder(UserDatasProto$InsertSectionProto prototype) {
    return newBuilder().mergeInsertSection(prototype);
  }

  @Override
  public final InsertSectionBuilder toBuilder() {
    return newBuilder(this);
  }
}
