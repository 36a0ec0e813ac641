/*
 * Holds a keynote record decoded from the protocol buffer wire format: an int id, an int current
 * page id and a repeated list of section messages, with presence bits for the two ints kept in
 * bitField0_. Bytes come in through the static parseFrom and parseDelimitedFrom methods, which
 * hand off to PARSER, whose parser reaches the stream-reading constructor; that constructor fills
 * the fields tag by tag and freezes the section list. Data goes out through writeTo, which emits
 * fields 1, 2 and 3 in that order after getSerializedSize has computed and cached the byte count.
 * Changed copies are made through KeynoteInfoProtoBuilder, obtained from newBuilder or toBuilder.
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
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.KeynoteInfoProtoBuilder;
import unnamed.KeynoteInfoProtoOrBuilder;
import unnamed.SectionProtoOrBuilder;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProtoHolder;

public final class UserDatasProto$KeynoteInfoProto extends GeneratedMessageLite
  implements KeynoteInfoProtoOrBuilder
{
  public static final int CURRENT_PAGE_ID_FIELD_NUMBER = 2;
  public static final int ID_FIELD_NUMBER = 1;
  public static final int SECTION_FIELD_NUMBER = 3;
  private static final long serialVersionUID = 0L;
  /**
   * Shared parser used by every static parse method below and returned by getParserForType.
   */
  public static Parser<UserDatasProto$KeynoteInfoProto> PARSER = new KeynoteInfoProtoParser();
  /**
   * Built with the no-init constructor, so its fields are set only by the static block;
   * getDefaultInstance and getDefaultInstanceForType both return this one object.
   */
  private static final UserDatasProto$KeynoteInfoProto defaultInstance = new UserDatasProto$KeynoteInfoProto(true);
  /**
   * Cache for isInitialized: -1 means not yet checked, 0 means false, 1 means true.
   */
  private byte memoizedIsInitialized;
  /**
   * Cache for getSerializedSize, where -1 means not yet computed; once it is set, later calls
   * return it without recounting, so the fields must not change after the first call.
   */
  private int memoizedSerializedSize;
  /**
   * Presence bits: 0x1 means id_ was set and 0x2 means currentPageId_ was set; the section list
   * has no bit and is judged by its size.
   */
  public int bitField0_;
  public int id_;
  /**
   * The empty immutable list from initFields by default, or an unmodifiable list once parsing has
   * read at least one field-3 entry.
   */
  public List<UserDatasProto$SectionProto> section_;
  public int currentPageId_;
  
  static
  {
    // Sets the default instance's fields to zero and an empty section list, a step its constructor
    // skips.
    defaultInstance.initFields();
  }
  
  /**
   * The UserDatasProtoHolder argument is ignored; only the builder is passed on.
   */
  public UserDatasProto$KeynoteInfoProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder unused)
  {
    this(builder);
  }
  
  /**
   * Leaves the fields at Java defaults; here it is used only for the default instance, whose
   * fields the static block then fills.
   */
  private UserDatasProto$KeynoteInfoProto(boolean noInit)
  {
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
  }
  
  private UserDatasProto$KeynoteInfoProto(GeneratedMessageLite.Builder builder)
  {
    super(builder);
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
  }
  
  // For the parser, KeynoteInfoProtoParser, which cannot reach the private constructor.
  UserDatasProto$KeynoteInfoProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, KeynoteInfoProtoParser parser)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  /**
   * Reads tags until the end of input (tag 0) or until parseUnknownField declines a tag, such as
   * an end-group tag; known fields are stored and all other tags go to parseUnknownField.
   */
  private UserDatasProto$KeynoteInfoProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
  {
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
    initFields();
    int i = 0;
    int j = 0;
    // bits of repeated fields whose mutable list has been created while parsing
    int mutableBitField0 = 0;
    try
    {
      try
      {
        while (i == 0)
        {
          // A tag is the field number shifted left three bits plus the wire type: 8 is field 1 as
          // a varint, 16 is field 2 as a varint, and 26 is field 3 length-delimited (3 << 3 | 2).
          j = input.readTag();
          switch (j)
          {
          default: 
            if (parseUnknownField(input, extensionRegistry, j)) {
              break;
            }
            i = 1;
            break;
          case 0: 
            i = 1;
            break;
          // A repeated tag for the same field overwrites the earlier value while the bit stays
          // set.
          case 8: 
            this.bitField0_ |= 0x1;
            this.id_ = input.readInt32();
            break;
          case 16: 
            this.bitField0_ |= 0x2;
            this.currentPageId_ = input.readInt32();
            break;
          case 26: 
            // Replaces the shared empty list from initFields with a fresh ArrayList on the first
            // section entry only; later entries append to that list.
            if ((mutableBitField0 & 0x4) != 4)
            {
              this.section_ = new ArrayList();
              mutableBitField0 |= 4;
            }
            this.section_.add(input.readMessage(UserDatasProto$SectionProto.PARSER, extensionRegistry));
          }
        }
      }
      catch (InvalidProtocolBufferException e)
      {
        // Attaches the fields read so far, so a caller can inspect the partial message.
        throw e.setUnfinishedMessage(this);
      }
      catch (IOException e)
      {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      }
      finally
      {
        // Runs on both success and failure, so the list handed out by getSectionList is never the
        // mutable ArrayList.
        if ((mutableBitField0 & 0x4) == 4) {
          this.section_ = Collections.unmodifiableList(this.section_);
        }
        makeExtensionsImmutable();
      }
    }
    catch (Throwable t)
    {
      // rethrow lets the protocol buffer exception leave unchanged even though this constructor
      // declares no checked exception.
      throw rethrow(t);
    }
  }
  
  public static UserDatasProto$KeynoteInfoProto getDefaultInstance()
  {
    return defaultInstance;
  }
  
  public static KeynoteInfoProtoBuilder newBuilder()
  {
    return KeynoteInfoProtoBuilder.create();
  }
  
  public static KeynoteInfoProtoBuilder newBuilder(UserDatasProto$KeynoteInfoProto prototype)
  {
    // Starts from an empty builder and copies the prototype's fields into it.
    return newBuilder().mergeKeynoteInfo(prototype);
  }
  
  public static UserDatasProto$KeynoteInfoProto parseDelimitedFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input);
  }
  
  public static UserDatasProto$KeynoteInfoProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  
  public static UserDatasProto$KeynoteInfoProto parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }
  
  public static UserDatasProto$KeynoteInfoProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static UserDatasProto$KeynoteInfoProto parseFrom(CodedInputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }
  
  public static UserDatasProto$KeynoteInfoProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static UserDatasProto$KeynoteInfoProto parseFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }
  
  public static UserDatasProto$KeynoteInfoProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static UserDatasProto$KeynoteInfoProto parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }
  
  public static UserDatasProto$KeynoteInfoProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  /**
   * Also runs at the start of every parse, so absent fields read as 0 and as an empty list.
   */
  private void initFields()
  {
    this.id_ = 0;
    this.currentPageId_ = 0;
    this.section_ = Collections.emptyList();
  }
  
  @Override
  public final UserDatasProto$KeynoteInfoProto getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  @Override
  public final Parser<UserDatasProto$KeynoteInfoProto> getParserForType()
  {
    return PARSER;
  }
  
  public final int getCurrentPageId()
  {
    return this.currentPageId_;
  }
  
  public final int getId()
  {
    return this.id_;
  }
  
  public final UserDatasProto$SectionProto getSection(int index)
  {
    // Throws IndexOutOfBoundsException when index is outside 0 to getSectionCount() - 1.
    return this.section_.get(index);
  }
  
  public final int getSectionCount()
  {
    return this.section_.size();
  }
  
  public final List<UserDatasProto$SectionProto> getSectionList()
  {
    // Returns the stored list itself; it is either the empty list or the unmodifiable one, so
    // callers cannot add to it.
    return this.section_;
  }
  
  public final SectionProtoOrBuilder getSectionOrBuilder(int index)
  {
    return this.section_.get(index);
  }
  
  public final List<? extends SectionProtoOrBuilder> getSectionOrBuilderList()
  {
    // The same list as getSectionList, widened to the read-only interface type.
    return this.section_;
  }
  
  @Override
  public final int getSerializedSize()
  {
    // Returns the cached count when one exists.
    int i = this.memoizedSerializedSize;
    if (i != -1) {
      return i;
    }
    i = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      // Example: id_ 1 costs 1 tag byte plus 1 varint byte, so 2 bytes; currentPageId_ 300 needs a
      // two-byte varint, so 3 bytes; with no sections the total is 5. A negative int32 takes 10
      // varint bytes.
      i = 0 + CodedOutputStream.computeInt32Size(1, this.id_);
    }
    int j = i;
    if ((this.bitField0_ & 0x2) == 2) {
      j = i + CodedOutputStream.computeInt32Size(2, this.currentPageId_);
    }
    i = 0;
    while (i < this.section_.size())
    {
      // Each section costs its tag, a length prefix and its own serialized size.
      j += CodedOutputStream.computeMessageSize(3, this.section_.get(i));
      i += 1;
    }
    this.memoizedSerializedSize = j;
    return j;
  }
  
  public final boolean hasCurrentPageId()
  {
    return (this.bitField0_ & 0x2) == 2;
  }
  
  public final boolean hasId()
  {
    return (this.bitField0_ & 0x1) == 1;
  }
  
  @Override
  public final boolean isInitialized()
  {
    byte b = this.memoizedIsInitialized;
    if (b == 1) {
      return true;
    }
    if (b == 0) {
      return false;
    }
    // id is required: without it the message is never initialized, whatever the sections hold.
    if (!hasId())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    int i = 0;
    // Stops at the first uninitialized section and caches false.
    while (i < getSectionCount())
    {
      if (!getSection(i).isInitialized())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
      i += 1;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public final KeynoteInfoProtoBuilder newBuilderForType()
  {
    return newBuilder();
  }
  
  @Override
  public final KeynoteInfoProtoBuilder toBuilder()
  {
    return newBuilder(this);
  }
  
  @Override
  protected final Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }
  
  @Override
  public final void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Computes and caches the sizes first, including each section's size, which writeMessage
    // writes as a length prefix.
    getSerializedSize();
    // Writes only the fields whose presence bit is set, in field-number order, matching what
    // getSerializedSize counted.
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeInt32(1, this.id_);
    }
    if ((this.bitField0_ & 0x2) == 2) {
      output.writeInt32(2, this.currentPageId_);
    }
    int i = 0;
    while (i < this.section_.size())
    {
      output.writeMessage(3, this.section_.get(i));
      i += 1;
    }
  }
  
  // Throws a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T
  {
    // The cast is unchecked and erased, so the original throwable is thrown as it is; the
    // RuntimeException return type only lets callers write throw rethrow(t).
    throw (T) thrown;
  }
}
