/*
 * Holds a protobuf-lite message with two required int32 fields, numbered 1 and 2. The private
 * stream constructor parses it through PARSER and writeTo serializes it. Each field read sets a
 * bit in bitField0_. The presence checks, the required-field check, the size computation and the
 * writer all depend on those bits, so unset fields are left out of the output. Static parse
 * helpers delegate to PARSER, and StopSendBuilder from newBuilder or toBuilder produces modified
 * copies.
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

import unnamed.StopSendBuilder;
import unnamed.StopSendOrBuilder;

public final class UserDatasProto$StopSendProto extends GeneratedMessageLite
  implements StopSendOrBuilder
{
  /**
   * Used only to create the default instance; fields are zeroed by the static block rather than
   * here.
   */
  private UserDatasProto$StopSendProto(boolean noInit) {}
  
  /**
   * Called when the builder finishes a message; the accessMarker argument is ignored and only
   * distinguishes this overload.
   */
  public UserDatasProto$StopSendProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder accessMarker)
  {
    this(builder);
  }
  
  private UserDatasProto$StopSendProto(GeneratedMessageLite.Builder builder)
  {
    super(builder);
  }
  
  /**
   * The default instance has no presence bits, so hasMediaType and hasUserId both return false on
   * it and isInitialized reports false.
   */
  private static final UserDatasProto$StopSendProto defaultInstance = new UserDatasProto$StopSendProto(true);
  
  static
  {
    defaultInstance.initFields();
  }
  
  public static final int MEDIA_TYPE_FIELD_NUMBER = 1;
  public int mediaType_;
  public static final int USER_ID_FIELD_NUMBER = 2;
  public int userId_;
  /**
   * Bit 0x1 records that mediaType_ was set and bit 0x2 records userId_.
   */
  public int bitField0_;
  
  public static UserDatasProto$StopSendProto getDefaultInstance()
  {
    return defaultInstance;
  }
  
  public final UserDatasProto$StopSendProto getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  private UserDatasProto$StopSendProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    // Resets both fields so that inputs lacking a field leave it at 0.
    initFields();
    boolean done = false;
    try
    {
      while (!done)
      {
        // A tag of 0 means the input is exhausted and ends the loop.
        int tag = input.readTag();
        switch (tag)
        {
        case 0: 
          done = true;
          
          break;
        default: 
          // Anything other than the two known tags is handed to parseUnknownField, and parsing
          // stops when it returns false.
          if (parseUnknownField(input, extensionRegistry, tag)) continue;
          done = true;
          
          break;
        // 8 and 16 are the tags for fields 1 and 2 with varint wire type. The field number is
        // shifted left by 3, so 2 << 3 gives 16.
        case 8: 
          this.bitField0_ |= 0x1;
          this.mediaType_ = input.readInt32();
          
          break;
        case 16: 
          this.bitField0_ |= 0x2;
          this.userId_ = input.readInt32();
        }
      }
    }
    catch (InvalidProtocolBufferException e)
    {
      // Keeps whatever was parsed so far attached to the exception.
      throw e.setUnfinishedMessage(this);
    }
    catch (IOException e)
    {
      // Converts a plain IOException to InvalidProtocolBufferException, again carrying the partial
      // message.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      makeExtensionsImmutable();
    }
  }
  
  public final Parser<UserDatasProto$StopSendProto> getParserForType()
  {
    return PARSER;
  }
  
  /**
   * Builds a message without checking required fields. The AbstractParser entry points used by the
   * static helpers then reject a result whose isInitialized is false.
   */
  public static Parser<UserDatasProto$StopSendProto> PARSER = new AbstractParser<UserDatasProto$StopSendProto>()
  {
    public UserDatasProto$StopSendProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return new UserDatasProto$StopSendProto(input, extensionRegistry);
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
  
  private void initFields()
  {
    this.mediaType_ = 0;
    this.userId_ = 0;
  }
  
  /**
   * Caches the required-field check: -1 unknown, 0 missing a field, 1 complete.
   */
  private byte memoizedIsInitialized = -1;
  
  /**
   * Both presence bits must be set. A value of 0 that was actually read still passes, since only
   * the bits are tested.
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
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  public final void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Computes and caches the size before writing. Fields are then written in number order, and
    // only those whose bits are set.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeInt32(1, this.mediaType_);
    }
    if ((this.bitField0_ & 0x2) == 2) {
      output.writeInt32(2, this.userId_);
    }
  }
  
  /**
   * Holds the computed byte size. -1 means it has not been computed yet.
   */
  private int memoizedSerializedSize = -1;
  
  public final int getSerializedSize()
  {
    int size = this.memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      // A present field adds a one-byte tag plus its varint length. For example, mediaType_ = 1
      // and userId_ = 300 give 2 + 3 = 5 bytes in total.
      size += CodedOutputStream.computeInt32Size(1, this.mediaType_);
    }
    if ((this.bitField0_ & 0x2) == 2) {
      size += CodedOutputStream.computeInt32Size(2, this.userId_);
    }
    this.memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  
  /**
   * Passes Java serialization to GeneratedMessageLite, which serializes through the protobuf wire
   * bytes.
   */
  protected final Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }
  
  public static UserDatasProto$StopSendProto parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }
  
  public static UserDatasProto$StopSendProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static UserDatasProto$StopSendProto parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }
  
  public static UserDatasProto$StopSendProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static UserDatasProto$StopSendProto parseFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }
  
  public static UserDatasProto$StopSendProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static UserDatasProto$StopSendProto parseDelimitedFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input);
  }
  
  public static UserDatasProto$StopSendProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  
  public static UserDatasProto$StopSendProto parseFrom(CodedInputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }
  
  public static UserDatasProto$StopSendProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static StopSendBuilder newBuilder()
  {
    return StopSendBuilder.create();
  }
  
  public final StopSendBuilder newBuilderForType()
  {
    return newBuilder();
  }
  
  /**
   * Starts a new builder and merges in the prototype's present fields; toBuilder passes the
   * current message here.
   */
  public static StopSendBuilder newBuilder(UserDatasProto$StopSendProto prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }
  
  public final StopSendBuilder toBuilder()
  {
    return newBuilder(this);
  }
}
