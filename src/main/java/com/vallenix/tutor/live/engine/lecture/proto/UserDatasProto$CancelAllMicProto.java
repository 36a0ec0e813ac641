/*
 * Wraps a single required UserEntryProto as message field 1 in the protobuf lite wire format.
 * Parsing goes through PARSER into the private stream constructor. That constructor reads the
 * nested entry with UserEntryProto's own PARSER and, when field 1 occurs more than once, merges
 * the occurrences instead of keeping only the last one. isInitialized requires the entry to be
 * present and itself initialized. writeTo and getSerializedSize include the entry only when its
 * presence bit in bitField0_ is set, and getSerializedSize caches the size it computes.
 */
package com.vallenix.tutor.live.engine.lecture.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

import unnamed.CancelAllMicBuilder;
import unnamed.CancelAllMicOrBuilder;
import unnamed.UserEntryBuilder;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProtoHolder;

//一键下麦
public  final class UserDatasProto$CancelAllMicProto extends
        GeneratedMessageLite implements
        CancelAllMicOrBuilder {
  // Used by the builder to construct.
  public UserDatasProto$CancelAllMicProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder ignored) {
    // Delegates to the private builder constructor; the holder argument is not used.
    this(builder);
  }
  // Use CancelAllMicProto.newBuilder() to construct.
  private UserDatasProto$CancelAllMicProto(GeneratedMessageLite.Builder builder) {
    super(builder);
    
  }
  /**
   * Does no field setup; the static initializer calls initFields, so the default instance holds
   * UserEntryProto's default instance with its presence bit clear.
   */
  private UserDatasProto$CancelAllMicProto(boolean noInit) {}
  
  /**
   * Shared instance with no entry present, so isInitialized returns false for it.
   */
  private static final UserDatasProto$CancelAllMicProto defaultInstance;
  public static UserDatasProto$CancelAllMicProto getDefaultInstance() {
    return defaultInstance;
  }
  @Override
  public final UserDatasProto$CancelAllMicProto getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  private UserDatasProto$CancelAllMicProto(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Sets userEntry_ to UserEntryProto's default instance, so an absent field reads as that
    // default rather than null.
    initFields();
    boolean done = false;
    try {
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 is field 1 with the length-delimited wire type, which is how a nested message
          // is framed.
          case 10: {
            // merge into an already present entry
            UserEntryBuilder subBuilder = null;
            // If an entry was already read, its builder is taken before the field is overwritten,
            // so the earlier values are kept.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = userEntry_.toBuilder();
            }
            // readMessage reads the length prefix and parses exactly that many bytes with the
            // nested PARSER.
            userEntry_ = input.readMessage(UserDatasProto$UserEntryProto.PARSER, extensionRegistry);
            if (subBuilder != null) {
              // The new entry is passed to mergeUserEntry on the earlier entry's builder and
              // rebuilt with buildPartial, which does not check required fields; isInitialized
              // checks the whole message later.
              subBuilder.mergeUserEntry(userEntry_);
              userEntry_ = subBuilder.buildPartial();
            }
            // The presence bit is set only after the entry has been read and merged, so a failure
            // inside readMessage leaves the bit as it was.
            bitField0_ |= 0x00000001;
            break;
          }
          default: {
            // Any other tag goes to parseUnknownField to be skipped; a false return stops the loop
            // just as tag 0 does.
            if (!parseUnknownField(input, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly parsed message to the exception, so a caller can see what was read
      // before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      makeExtensionsImmutable();
    }
  }
  
  /**
   * Presence bit 0x1 belongs to userEntry_; hasUserEntry, writeTo and getSerializedSize test it.
   */
  public int bitField0_;
  // field 1: required UserEntryProto
  public static final int USERENTRY_FIELD_NUMBER = 1;
  public UserDatasProto$UserEntryProto userEntry_;
  public final boolean hasUserEntry() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public final UserDatasProto$UserEntryProto getUserEntry() {
    return userEntry_;
  }
  
  private void initFields() {
    userEntry_ = UserDatasProto$UserEntryProto.getDefaultInstance();
  }
  /**
   * Cache for isInitialized: -1 means not yet checked, 0 means the check failed, and 1 means it
   * passed.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    if (!hasUserEntry()) {
      memoizedIsInitialized = 0;
      return false;
    }
    // Presence alone is not enough: the nested entry must also pass its own required-field check.
    if (!getUserEntry().isInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public final void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Computes and caches this message's size before writing.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // writeMessage writes the tag, then the entry's size as a varint, then the entry's bytes.
      output.writeMessage(1, userEntry_);
    }
  }
  
  private int memoizedSerializedSize = -1;
  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // computeMessageSize counts the tag, the length prefix and the body. For example, a 20-byte
      // entry costs 1 + 1 + 20 = 22 bytes, and a 200-byte entry costs 1 + 2 + 200 = 203, because
      // 200 needs a two-byte varint.
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, userEntry_);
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
  
  public static UserDatasProto$CancelAllMicProto parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // All parse overloads delegate to PARSER, whose parseFrom rejects a result that fails
    // isInitialized, including one whose nested entry is incomplete.
    return PARSER.parseFrom(data);
  }
  public static UserDatasProto$CancelAllMicProto parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static UserDatasProto$CancelAllMicProto parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static UserDatasProto$CancelAllMicProto parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static UserDatasProto$CancelAllMicProto parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static UserDatasProto$CancelAllMicProto parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static UserDatasProto$CancelAllMicProto parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Reads a varint length prefix first, then parses exactly that many bytes as one message.
    return PARSER.parseDelimitedFrom(input);
  }
  public static UserDatasProto$CancelAllMicProto parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static UserDatasProto$CancelAllMicProto parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static UserDatasProto$CancelAllMicProto parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static CancelAllMicBuilder newBuilder() { return CancelAllMicBuilder.create(); }
  @Override
  public final CancelAllMicBuilder newBuilderForType() { return newBuilder(); }
  public static CancelAllMicBuilder newBuilder(UserDatasProto$CancelAllMicProto prototype) {
    // Copies a message by merging it into a fresh builder.
    return newBuilder().mergeFrom(prototype);
  }
  
  @Override
  public final CancelAllMicBuilder toBuilder() { return newBuilder(this); }
  
  /**
   * parsePartialFrom builds through the stream constructor without a required-field check; the
   * AbstractParser entry points add that check.
   */
  public static com.google.protobuf.Parser<UserDatasProto$CancelAllMicProto> PARSER =
      new com.google.protobuf.AbstractParser<UserDatasProto$CancelAllMicProto>() {
    public UserDatasProto$CancelAllMicProto parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new UserDatasProto$CancelAllMicProto(input, extensionRegistry);
    }
  };
  
  @Override
  public final com.google.protobuf.Parser<UserDatasProto$CancelAllMicProto> getParserForType() {
    return PARSER;
  }
  
  static {
    // Creates the shared default instance without parsing, then gives it the default entry.
    defaultInstance = new UserDatasProto$CancelAllMicProto(true);
    defaultInstance.initFields();
  }
}
