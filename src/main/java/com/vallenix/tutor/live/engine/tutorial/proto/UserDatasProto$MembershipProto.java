/*
 * Holds one immutable protobuf lite message made of three repeated int32 lists, with field numbers
 * 1, 2 and 3, stored in enteredUser_, quittedUser_ and enteredApp_. The stream constructor is used
 * by PARSER and the static parseFrom overloads. It accepts each list either as one tag per value
 * or as a packed length-delimited run, and both forms may be mixed in one input. Output is written
 * with one tag per value, and getSerializedSize counts bytes the same way, so the two must change
 * together. No field is required, so isInitialized returns true.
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

import unnamed.MembershipBuilder;
import unnamed.MembershipOrBuilder;

public final class UserDatasProto$MembershipProto extends GeneratedMessageLite
  implements MembershipOrBuilder
{
  private static final long serialVersionUID = 0L;
  public static final int ENTERED_USER_FIELD_NUMBER = 1;
  /**
   * Each list is Collections.emptyList() until the parser sees a value for it; it is then an
   * ArrayList, made unmodifiable when parsing ends.
   */
  public List<Integer> enteredUser_;
  public static final int QUITTED_USER_FIELD_NUMBER = 2;
  public List<Integer> quittedUser_;
  public static final int ENTERED_APP_FIELD_NUMBER = 3;
  public List<Integer> enteredApp_;
  /**
   * -1 means not yet computed; the first call to isInitialized stores 1.
   */
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  public static Parser<UserDatasProto$MembershipProto> PARSER = new MembershipProtoParser();
  private static final UserDatasProto$MembershipProto defaultInstance;

  public UserDatasProto$MembershipProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder unused)
  {
    this(builder);
  }

  private UserDatasProto$MembershipProto(GeneratedMessageLite.Builder builder)
  {
    super(builder);
  }

  // Used only for the default instance.
  private UserDatasProto$MembershipProto(boolean noInit)
  {
  }

  // For the parser, MembershipProtoParser, which cannot reach the private constructor.
  UserDatasProto$MembershipProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, MembershipProtoParser parser)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  private UserDatasProto$MembershipProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    initFields();
    // Bits 1, 2 and 4 mark that enteredUser_, quittedUser_ and enteredApp_, in that order, already
    // hold a growable list.
    int alloced = 0;

    boolean done = false;
    try
    {
      while (!done) {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          done = true;
          break;
        // Tag 10 is field 1 with wire type 2: a varint byte length followed by packed varints.
        // pushLimit stops the stream at that length, so the inner loop reads exactly this run, and
        // popLimit restores the outer limit.
        case 10: {
          int end = input.pushLimit(input.readRawVarint32());
          // The list is allocated only when the run has bytes. An empty run leaves the empty list
          // in place, and the loop below then never adds to it.
          if ((alloced & 0x1) != 1) {
            if (input.getBytesUntilLimit() > 0) {
              this.enteredUser_ = new ArrayList();
              alloced |= 1;
            }
          }
          while (input.getBytesUntilLimit() > 0) {
            // Example: a run of length 3 with bytes 01 AC 02 yields the values 1 and 300.
            this.enteredUser_.add(Integer.valueOf(input.readInt32()));
          }
          input.popLimit(end);
          break;
        }
        // Tag 8 is field 1 as a single varint, one value per tag, appended to the same list as the
        // packed form.
        case 8:
          if ((alloced & 0x1) != 1) {
            this.enteredUser_ = new ArrayList();
            alloced |= 1;
          }
          this.enteredUser_.add(Integer.valueOf(input.readInt32()));
          break;
        // Tag 18 is the packed form of field 2 and fills quittedUser_ the same way as tag 10.
        case 18: {
          int end = input.pushLimit(input.readRawVarint32());
          if ((alloced & 0x2) != 2) {
            if (input.getBytesUntilLimit() > 0) {
              this.quittedUser_ = new ArrayList();
              alloced |= 2;
            }
          }
          while (input.getBytesUntilLimit() > 0) {
            this.quittedUser_.add(Integer.valueOf(input.readInt32()));
          }
          input.popLimit(end);
          break;
        }
        case 16:
          if ((alloced & 0x2) != 2) {
            this.quittedUser_ = new ArrayList();
            alloced |= 2;
          }
          this.quittedUser_.add(Integer.valueOf(input.readInt32()));
          break;
        // Tag 26 (3 << 3 | 2) is the packed form of field 3 and fills enteredApp_.
        case 26: {
          int end = input.pushLimit(input.readRawVarint32());
          if ((alloced & 0x4) != 4) {
            if (input.getBytesUntilLimit() > 0) {
              this.enteredApp_ = new ArrayList();
              alloced |= 4;
            }
          }
          while (input.getBytesUntilLimit() > 0) {
            this.enteredApp_.add(Integer.valueOf(input.readInt32()));
          }
          input.popLimit(end);
          break;
        }
        case 24:
          if ((alloced & 0x4) != 4) {
            this.enteredApp_ = new ArrayList();
            alloced |= 4;
          }
          this.enteredApp_.add(Integer.valueOf(input.readInt32()));
          break;
        // parseUnknownField keeps fields this message does not know; a false result, given on an
        // end-group tag, stops the loop.
        default:
          if (!parseUnknownField(input, extensionRegistry, tag))
            done = true;
          break;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching the partly filled message lets a caller see the values read before the failure.
      throw e.setUnfinishedMessage(this);
    }
    catch (IOException e)
    {
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // Runs in finally, so both a finished message and one attached to a parse exception expose
      // only unmodifiable lists.
      if ((alloced & 0x1) == 1)
        this.enteredUser_ = Collections.unmodifiableList(this.enteredUser_);
      if ((alloced & 0x2) == 2)
        this.quittedUser_ = Collections.unmodifiableList(this.quittedUser_);
      if ((alloced & 0x4) == 4)
        this.enteredApp_ = Collections.unmodifiableList(this.enteredApp_);
      makeExtensionsImmutable();
    }
  }

  @Override
  public final Parser<UserDatasProto$MembershipProto> getParserForType()
  {
    return PARSER;
  }

  /**
   * Returns the stored list itself, not a copy.
   */
  public final List<Integer> getEnteredUserList() {
    return this.enteredUser_;
  }
  public final int getEnteredUserCount() {
    return this.enteredUser_.size(); } 
  public final int getEnteredUser(int index) {
    // Unboxes the stored Integer; an index outside 0 to getEnteredUserCount() - 1 throws
    // IndexOutOfBoundsException.
    return this.enteredUser_.get(index).intValue();
  }

  public final List<Integer> getQuittedUserList()
  {
    return this.quittedUser_;
  }
  public final int getQuittedUserCount() {
    return this.quittedUser_.size(); } 
  public final int getQuittedUser(int index) {
    return this.quittedUser_.get(index).intValue();
  }

  public final List<Integer> getEnteredAppList() {
    return this.enteredApp_;
  }
  public final int getEnteredAppCount() {
    return this.enteredApp_.size(); } 
  public final int getEnteredApp(int index) {
    return this.enteredApp_.get(index).intValue();
  }

  private void initFields() {
    this.enteredUser_ = Collections.emptyList();
    this.quittedUser_ = Collections.emptyList();
    this.enteredApp_ = Collections.emptyList();
  }

  @Override
  public final boolean isInitialized()
  {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1)
      return isInitialized == 1;
    // No field is required, so the answer is true on every call and is cached on the first.
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void writeTo(CodedOutputStream output) throws IOException {
    // Fills memoizedSerializedSize before any output is written.
    getSerializedSize();
    // Writes each value with its own tag even when it arrived packed, so a re-encoded message can
    // differ in bytes from the input it was parsed from.
    for (int i = 0; i < this.enteredUser_.size(); i++) {
      output.writeInt32(1, this.enteredUser_.get(i).intValue());
    }
    for (int i = 0; i < this.quittedUser_.size(); i++) {
      output.writeInt32(2, this.quittedUser_.get(i).intValue());
    }
    for (int i = 0; i < this.enteredApp_.size(); i++)
      output.writeInt32(3, this.enteredApp_.get(i).intValue());
  }

  @Override
  public final int getSerializedSize() {
    int size = this.memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    int dataSize = 0;
    // dataSize sums only the varint bytes of the values; tag bytes are added separately below.
    for (int i = 0; i < this.enteredUser_.size(); i++) {
      dataSize += CodedOutputStream.computeInt32SizeNoTag(this.enteredUser_.get(i).intValue());
    }

    size += dataSize;
    // Fields 1 to 3 have one-byte tags, so each value adds one byte. Example: enteredUser_ = [1,
    // 300, -1] gives values of 1, 2 and 10 bytes, 13 in all, plus 3 tag bytes, for 16.
    size += 1 * getEnteredUserList().size();

    dataSize = 0;
    for (int i = 0; i < this.quittedUser_.size(); i++) {
      dataSize += CodedOutputStream.computeInt32SizeNoTag(this.quittedUser_.get(i).intValue());
    }

    size += dataSize;
    size += 1 * getQuittedUserList().size();

    dataSize = 0;
    for (int i = 0; i < this.enteredApp_.size(); i++) {
      dataSize += CodedOutputStream.computeInt32SizeNoTag(this.enteredApp_.get(i).intValue());
    }

    size += dataSize;
    size += 1 * getEnteredAppList().size();

    // Later calls return this value without counting again.
    this.memoizedSerializedSize = size;
    return size;
  }

  @Override
  protected final Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  public static UserDatasProto$MembershipProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static UserDatasProto$MembershipProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static UserDatasProto$MembershipProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static UserDatasProto$MembershipProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static UserDatasProto$MembershipProto parseFrom(InputStream input) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static UserDatasProto$MembershipProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static UserDatasProto$MembershipProto parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static UserDatasProto$MembershipProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static UserDatasProto$MembershipProto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static UserDatasProto$MembershipProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  @Override
  public final MembershipBuilder newBuilderForType() {
    return newBuilder();
  }
  public static MembershipBuilder newBuilder() {
    return MembershipBuilder.create();
  }
  @Override
  public final MembershipBuilder toBuilder() {
    return newBuilder(this);
  }
  /**
   * Starts from an empty builder and passes the prototype to mergeProto, so the builder begins
   * with this message's three lists.
   */
  public static MembershipBuilder newBuilder(UserDatasProto$MembershipProto prototype) {
    return newBuilder().mergeProto(prototype);
  }

  @Override
  public final UserDatasProto$MembershipProto getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static UserDatasProto$MembershipProto getDefaultInstance() {
    return defaultInstance;
  }

  /**
   * The noInit constructor does no parsing; initFields then gives all three lists the empty list.
   * getDefaultInstance and getDefaultInstanceForType return this instance.
   */
  static
  {
    defaultInstance = new UserDatasProto$MembershipProto(true);
    defaultInstance.initFields();
  }
}
