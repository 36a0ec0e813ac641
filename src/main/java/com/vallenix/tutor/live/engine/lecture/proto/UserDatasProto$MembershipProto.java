/*
 * Holds a membership record from the protocol buffer wire format: a boolean teacher-in-room flag
 * and an int user count, each with a presence bit in bitField0_. The static parse methods go
 * through PARSER, whose parser reaches the stream-reading constructor that fills the fields tag by
 * tag. writeTo and getSerializedSize emit and count only the fields whose bit is set. Neither
 * field is required, so isInitialized here always returns true. Changed copies are made through
 * MembershipProtoBuilder, obtained from newBuilder or toBuilder.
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

import unnamed.MembershipProtoBuilder;
import unnamed.MembershipProtoOrBuilder;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProtoHolder;

public final class UserDatasProto$MembershipProto extends GeneratedMessageLite
  implements MembershipProtoOrBuilder
{
  public static final int TEACHER_IN_ROOM_FIELD_NUMBER = 1;
  public static final int USER_COUNT_FIELD_NUMBER = 2;
  private static final long serialVersionUID = 0L;
  /**
   * Shared parser used by every static parse method and returned by getParserForType.
   */
  public static Parser<UserDatasProto$MembershipProto> PARSER = new MembershipProtoParser();
  /**
   * Built with the no-init constructor; its fields are set only by the static block, and both
   * default-instance getters return this object.
   */
  private static final UserDatasProto$MembershipProto defaultInstance = new UserDatasProto$MembershipProto(true);
  /**
   * The initializers give -1 to every constructor, including the builder constructor, which does
   * not set these caches itself.
   */
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  /**
   * Presence bits: 0x1 means teacherInRoom_ was set and 0x2 means userCount_ was set.
   */
  public int bitField0_;
  public boolean teacherInRoom_;
  public int userCount_;
  
  static
  {
    // Sets the default instance's flag to false and its count to 0.
    defaultInstance.initFields();
  }
  
  /**
   * The UserDatasProtoHolder argument is ignored; only the builder is passed on.
   */
  public UserDatasProto$MembershipProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder unused)
  {
    this(builder);
  }
  
  private UserDatasProto$MembershipProto(boolean noInit)
  {
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
  }
  
  private UserDatasProto$MembershipProto(GeneratedMessageLite.Builder builder)
  {
    super(builder);
  }
  
  // For the parser, MembershipProtoParser, which cannot reach the private constructor.
  UserDatasProto$MembershipProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, MembershipProtoParser parser)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  /**
   * Reads tags until the end of input (tag 0) or until parseUnknownField declines a tag; tag 8 is
   * field 1 and tag 16 is field 2, both varints.
   */
  private UserDatasProto$MembershipProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
  {
    try
    {
      initFields();
      int i = 0;
      int j = 0;
      try
      {
        while (i == 0)
        {
          j = input.readTag();
          switch (j)
          {
          default: 
            // Tags for other fields are kept or skipped by parseUnknownField rather than rejected.
            if (parseUnknownField(input, extensionRegistry, j)) {
              break;
            }
            i = 1;
            break;
          case 0: 
            i = 1;
            break;
          case 8: 
            this.bitField0_ |= 0x1;
            // readBool treats any nonzero varint as true.
            this.teacherInRoom_ = input.readBool();
            break;
          case 16: 
            this.bitField0_ |= 0x2;
            // As the last case, it needs no break to leave the switch.
            this.userCount_ = input.readInt32();
          }
        }
        // The return still passes through the finally block, so makeExtensionsImmutable runs on
        // every exit.
        return;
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
        makeExtensionsImmutable();
      }
    }
    catch (Throwable t)
    {
      // rethrow lets the protocol buffer exception leave unchanged although this constructor
      // declares no checked exception.
      throw rethrow(t);
    }
  }
  
  public static UserDatasProto$MembershipProto getDefaultInstance()
  {
    return defaultInstance;
  }
  
  public static MembershipProtoBuilder newBuilder()
  {
    return MembershipProtoBuilder.create();
  }
  
  public static MembershipProtoBuilder newBuilder(UserDatasProto$MembershipProto prototype)
  {
    // Starts from an empty builder and copies the prototype's fields into it.
    return newBuilder().mergeMembership(prototype);
  }
  
  public static UserDatasProto$MembershipProto parseDelimitedFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input);
  }
  
  public static UserDatasProto$MembershipProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  
  public static UserDatasProto$MembershipProto parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }
  
  public static UserDatasProto$MembershipProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static UserDatasProto$MembershipProto parseFrom(CodedInputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }
  
  public static UserDatasProto$MembershipProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static UserDatasProto$MembershipProto parseFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }
  
  public static UserDatasProto$MembershipProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static UserDatasProto$MembershipProto parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }
  
  public static UserDatasProto$MembershipProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  private void initFields()
  {
    // Also runs at the start of every parse, so absent fields read as false and 0.
    this.teacherInRoom_ = false;
    this.userCount_ = 0;
  }
  
  @Override
  public final UserDatasProto$MembershipProto getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  @Override
  public final Parser<UserDatasProto$MembershipProto> getParserForType()
  {
    return PARSER;
  }
  
  @Override
  public final int getSerializedSize()
  {
    // Returns the cached count when one exists; the fields must not change after the first call,
    // or the cached value goes stale.
    int j = this.memoizedSerializedSize;
    if (j != -1) {
      return j;
    }
    int i = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      // Example: teacherInRoom_ set to true costs 1 tag byte plus 1 value byte, so 2 bytes;
      // userCount_ 5 adds 2 more, for a total of 4. A flag explicitly set to false still costs 2
      // bytes, because presence, not value, decides what is counted.
      i = 0 + CodedOutputStream.computeBoolSize(1, this.teacherInRoom_);
    }
    j = i;
    if ((this.bitField0_ & 0x2) == 2) {
      j = i + CodedOutputStream.computeInt32Size(2, this.userCount_);
    }
    this.memoizedSerializedSize = j;
    return j;
  }
  
  public final boolean getTeacherInRoom()
  {
    // Returns false both when the flag was absent and when it was sent as false; hasTeacherInRoom
    // tells the two apart.
    return this.teacherInRoom_;
  }
  
  public final int getUserCount()
  {
    // Returns 0 when the field was absent; hasUserCount tells absence apart from an explicit 0.
    return this.userCount_;
  }
  
  public final boolean hasTeacherInRoom()
  {
    return (this.bitField0_ & 0x1) == 1;
  }
  
  public final boolean hasUserCount()
  {
    return (this.bitField0_ & 0x2) == 2;
  }
  
  @Override
  public final boolean isInitialized()
  {
    // The cache is only ever set to 1 here, and no field is required, so every path returns true.
    byte b = this.memoizedIsInitialized;
    if (b == 1) {
      return true;
    }
    if (b == 0) {
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public final MembershipProtoBuilder newBuilderForType()
  {
    return newBuilder();
  }
  
  @Override
  public final MembershipProtoBuilder toBuilder()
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
    // Computes and caches the size before writing, in the same field order that the writes below
    // follow.
    getSerializedSize();
    // Skips unset fields, so a message read with only a user count writes back only that field.
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeBool(1, this.teacherInRoom_);
    }
    if ((this.bitField0_ & 0x2) == 2) {
      output.writeInt32(2, this.userCount_);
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
