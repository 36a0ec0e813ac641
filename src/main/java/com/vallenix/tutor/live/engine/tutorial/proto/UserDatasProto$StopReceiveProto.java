/*
 * Holds a protobuf-lite message with three required int32 fields (field numbers 1, 2 and 3). The
 * private stream constructor reads it from wire bytes through PARSER, and writeTo writes it back.
 * Parsing sets one bit in bitField0_ for each field it sees. The has* methods, isInitialized,
 * getSerializedSize and writeTo all test those same bits, so a field absent from the input stays 0
 * and is not written out. The static parseFrom and parseDelimitedFrom helpers all delegate to
 * PARSER, and new values are built through StopReceiveBuilder via newBuilder or toBuilder.
 */
package com.vallenix.tutor.live.engine.tutorial.proto;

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
import java.io.ObjectStreamException;

import unnamed.StopReceiveBuilder;
import unnamed.StopReceiveOrBuilder;

public final class UserDatasProto$StopReceiveProto extends GeneratedMessageLite
  implements StopReceiveOrBuilder
{
  /**
   * Leaves the fields unset; it is used only for the shared default instance, whose fields the
   * static block below zeroes.
   */
  private UserDatasProto$StopReceiveProto(boolean noInit) {}
  
  /**
   * Lets the builder produce a finished message; accessMarker is never read and only selects this
   * overload over the private one.
   */
  public UserDatasProto$StopReceiveProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder accessMarker)
  {
    this(builder);
  }
  
  private UserDatasProto$StopReceiveProto(GeneratedMessageLite.Builder builder)
  {
    super(builder);
  }
  
  /**
   * Because bitField0_ stays 0 here, every has* call on the default instance returns false and
   * every getter returns 0.
   */
  private static final UserDatasProto$StopReceiveProto defaultInstance = new UserDatasProto$StopReceiveProto(true);
  
  static
  {
    defaultInstance.initFields();
  }
  
  public static final int MEDIA_TYPE_FIELD_NUMBER = 1;
  public int mediaType_;
  public static final int USER_ID_FIELD_NUMBER = 2;
  public int userId_;
  public static final int TARGET_USER_ID_FIELD_NUMBER = 3;
  public int targetUserId_;
  /**
   * Presence bits: 0x1 marks mediaType_, 0x2 marks userId_ and 0x4 marks targetUserId_.
   */
  public int bitField0_;
  
  public static UserDatasProto$StopReceiveProto getDefaultInstance()
  {
    return defaultInstance;
  }
  
  public final UserDatasProto$StopReceiveProto getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  private UserDatasProto$StopReceiveProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    // Zeroes the fields first so that any field missing from the input reads as 0.
    initFields();
    boolean done = false;
    try
    {
      while (!done)
      {
        // readTag returns 0 at the end of input, which is how the loop normally stops.
        int tag = input.readTag();
        switch (tag)
        {
        case 0: 
          done = true;
          
          break;
        default: 
          // Tags not matched by the cases below go to parseUnknownField, and a false return from
          // it ends parsing.
          if (parseUnknownField(input, extensionRegistry, tag)) continue;
          done = true;
          
          break;
        // Tag 8 is field 1 with varint wire type ((1 << 3) | 0), and 16 and 24 are fields 2 and 3
        // in the same way. If a tag repeats, the later value overwrites the earlier one.
        case 8: 
          this.bitField0_ |= 0x1;
          this.mediaType_ = input.readInt32();
          
          break;
        case 16: 
          this.bitField0_ |= 0x2;
          this.userId_ = input.readInt32();
          
          break;
        case 24: 
          this.bitField0_ |= 0x4;
          this.targetUserId_ = input.readInt32();
        }
      }
    }
    catch (InvalidProtocolBufferException e)
    {
      // Attaches the partly filled message so a caller can see what was read before the failure.
      throw e.setUnfinishedMessage(this);
    }
    catch (IOException e)
    {
      // Other I/O errors are wrapped in the protobuf exception type and carry the same partial
      // message.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      makeExtensionsImmutable();
    }
  }
  
  public final Parser<UserDatasProto$StopReceiveProto> getParserForType()
  {
    return PARSER;
  }
  
  /**
   * parsePartialFrom itself checks nothing. AbstractParser's parseFrom variants then call
   * isInitialized and throw if any of the three fields is missing.
   */
  public static Parser<UserDatasProto$StopReceiveProto> PARSER = new AbstractParser<UserDatasProto$StopReceiveProto>()
  {
    public UserDatasProto$StopReceiveProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return new UserDatasProto$StopReceiveProto(input, extensionRegistry);
    }
  };
  
  public final boolean hasMediaType()
  {
    return (this.bitField0_ & 0x1) == 1;
  }
  
  public final int getMediaType()
  {
    return this.mediaType_;
  }
  
  public final boolean hasUserId()
  {
    return (this.bitField0_ & 0x2) == 2;
  }
  
  public final int getUserId()
  {
    return this.userId_;
  }
  
  public final boolean hasTargetUserId()
  {
    return (this.bitField0_ & 0x4) == 4;
  }
  
  public final int getTargetUserId()
  {
    return this.targetUserId_;
  }
  
  private void initFields()
  {
    this.mediaType_ = 0;
    this.userId_ = 0;
    this.targetUserId_ = 0;
  }
  
  /**
   * -1 means not yet computed, 0 means a required field is absent and 1 means all three are
   * present.
   */
  private byte memoizedIsInitialized = -1;
  
  /**
   * Tests presence bits, not values, so a field read with value 0 still counts as present.
   */
  public final boolean isInitialized()
  {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    if (!hasMediaType())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasUserId())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasTargetUserId())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  public final void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Fills the size cache before writing. The bytes themselves come from the field writes below,
    // in field-number order.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeInt32(1, this.mediaType_);
    }
    if ((this.bitField0_ & 0x2) == 2) {
      output.writeInt32(2, this.userId_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      output.writeInt32(3, this.targetUserId_);
    }
  }
  
  /**
   * -1 marks the size as not computed. Once it is set, the cached value is returned without
   * looking at the fields again.
   */
  private int memoizedSerializedSize = -1;
  
  public final int getSerializedSize()
  {
    int size = this.memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      // Each present field costs one tag byte plus its varint. For example, mediaType_ = 5 adds 2
      // bytes, while a negative int32 is sign-extended to 10 varint bytes and adds 11.
      size += CodedOutputStream.computeInt32Size(1, this.mediaType_);
    }
    if ((this.bitField0_ & 0x2) == 2) {
      size += CodedOutputStream.computeInt32Size(2, this.userId_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      size += CodedOutputStream.computeInt32Size(3, this.targetUserId_);
    }
    this.memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  
  /**
   * Java serialization goes through GeneratedMessageLite, which stores the message in its wire
   * form.
   */
  protected final Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }
  
  public static UserDatasProto$StopReceiveProto parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }
  
  public static UserDatasProto$StopReceiveProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static UserDatasProto$StopReceiveProto parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }
  
  public static UserDatasProto$StopReceiveProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static UserDatasProto$StopReceiveProto parseFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }
  
  public static UserDatasProto$StopReceiveProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static UserDatasProto$StopReceiveProto parseDelimitedFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input);
  }
  
  public static UserDatasProto$StopReceiveProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  
  public static UserDatasProto$StopReceiveProto parseFrom(CodedInputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }
  
  public static UserDatasProto$StopReceiveProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static StopReceiveBuilder newBuilder()
  {
    return StopReceiveBuilder.create();
  }
  
  public final StopReceiveBuilder newBuilderForType()
  {
    return newBuilder();
  }
  
  /**
   * Merges the prototype's present fields into a fresh builder; toBuilder calls this with the
   * current message.
   */
  public static StopReceiveBuilder newBuilder(UserDatasProto$StopReceiveProto prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }
  
  public final StopReceiveBuilder toBuilder()
  {
    return newBuilder(this);
  }
}
