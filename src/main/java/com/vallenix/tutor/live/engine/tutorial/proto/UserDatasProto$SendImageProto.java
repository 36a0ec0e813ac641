/*
 * Holds a two-field protocol buffer message, made of an image id string and an int user id, and
 * converts it to and from the wire format. Parsing goes through PARSER into the stream
 * constructor, which fills the fields and sets one presence bit per field in bitField0_. The has
 * methods, isInitialized, writeTo and getSerializedSize all read those bits. The image id is
 * stored as either a String or a ByteString, and its two getters swap the form lazily.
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

import unnamed.SendImageBuilder;
import unnamed.SendImageOrBuilder;

public final class UserDatasProto$SendImageProto extends GeneratedMessageLite implements SendImageOrBuilder {

   /**
    * Wire field numbers. The parser's tags are built as (number << 3) | wire type, so field 1 as
    * length-delimited gives 10 and field 2 as varint gives 16.
    */
   public static final int IMAGE_ID_FIELD_NUMBER = 1;
   public static final int USER_ID_FIELD_NUMBER = 2;
   private static final long serialVersionUID = 0L;
   public static Parser<UserDatasProto$SendImageProto> PARSER = new SendImageProtoParser();
   /**
    * Built with the constructor that sets nothing. The static block then gives it empty defaults,
    * so getImageId on it returns an empty string instead of failing on a null ByteString.
    */
   private static final UserDatasProto$SendImageProto defaultInstance = new UserDatasProto$SendImageProto(true);
   /**
    * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true.
    */
   private byte memoizedIsInitialized = -1;
   /**
    * Cache for getSerializedSize, where -1 means not yet computed; nothing in this class resets
    * it.
    */
   private int memoizedSerializedSize = -1;
   /**
    * Presence bits: 1 for imageId_ and 2 for userId_, so a message carrying both holds 3.
    */
   public int bitField0_;
   /**
    * Holds either a String or a ByteString of UTF-8; the getters convert it and store the result
    * back here.
    */
   public Object imageId_;
   public int userId_;

   static {
      defaultInstance.initFields();
   }

   public static UserDatasProto$SendImageProto getDefaultInstance() {
      return defaultInstance;
   }

   @Override
   public final UserDatasProto$SendImageProto getDefaultInstanceForType() {
      return defaultInstance;
   }

   private UserDatasProto$SendImageProto(boolean noInit) {}

   /**
    * Used by the builder; the marker argument only selects this overload over the private one.
    */
   public UserDatasProto$SendImageProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder accessMarker) {
      this(builder);
   }

   private UserDatasProto$SendImageProto(GeneratedMessageLite.Builder builder) {
      super(builder);
   }

   // For the parser, SendImageProtoParser, which cannot reach the private constructor.
   UserDatasProto$SendImageProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, SendImageProtoParser parser)
           throws InvalidProtocolBufferException {
       this(input, extensionRegistry);
   }

   /**
    * Reads tags until the end of input (tag 0) or until parseUnknownField reports false. Tags not
    * listed here go to parseUnknownField. A field that appears twice keeps its last value.
    */
   private UserDatasProto$SendImageProto(CodedInputStream stream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      this.initFields();
      boolean done = false;

      try {
         while(!done) {
            int tag = stream.readTag();
            switch(tag) {
            case 0:
               done = true;
               break;
            case 10:
               this.bitField0_ |= 1;
               // Raw bytes are stored without checking; UTF-8 decoding waits until getImageId.
               this.imageId_ = stream.readBytes();
               break;
            case 16:
               this.bitField0_ |= 2;
               this.userId_ = stream.readInt32();
               break;
            default:
               if(!this.parseUnknownField(stream, registry, tag)) {
                  done = true;
               }
            }
         }
      } catch (InvalidProtocolBufferException e) {
         // Attaches the partly filled message, so callers can see what was read before the error.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         // Other I/O failures are rewrapped so that callers see a single exception type.
         throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
      } finally {
         this.makeExtensionsImmutable();
      }

   }

   @Override
   public final Parser<UserDatasProto$SendImageProto> getParserForType() {
      return PARSER;
   }

   public final boolean hasImageId() {
      return (this.bitField0_ & 1) == 1;
   }

   /**
    * Decodes the stored bytes and keeps the String only when they are valid UTF-8. Invalid input
    * therefore keeps its exact bytes for later writes, and each call decodes it again.
    */
   public final String getImageId() {
      Object value = this.imageId_;
      if(value instanceof String) {
         return (String)value;
      } else {
         ByteString bytes = (ByteString)value;
         String text = bytes.toStringUtf8();
         if(bytes.isValidUtf8()) {
            this.imageId_ = text;
         }

         return text;
      }
   }

   /**
    * Encodes a stored String once and caches the bytes, which writeTo and getSerializedSize then
    * reuse.
    */
   public final ByteString getImageIdBytes() {
      Object value = this.imageId_;
      if(value instanceof String) {
         ByteString bytes = ByteString.copyFromUtf8((String)value);
         this.imageId_ = bytes;
         return bytes;
      } else {
         return (ByteString)value;
      }
   }

   public final boolean hasUserId() {
      return (this.bitField0_ & 2) == 2;
   }

   public final int getUserId() {
      return this.userId_;
   }

   private void initFields() {
      this.imageId_ = "";
      this.userId_ = 0;
   }

   @Override
   public final boolean isInitialized() {
      // Both fields are required, so a message missing either one yields false, cached as 0.
      byte state = this.memoizedIsInitialized;
      if(state != -1) {
         return state == 1;
      } else if(!this.hasImageId()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if(!this.hasUserId()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   @Override
   public final void writeTo(CodedOutputStream stream) throws IOException {
      // Called only to fill the size cache before any bytes are written.
      this.getSerializedSize();
      if((this.bitField0_ & 1) == 1) {
         stream.writeBytes(1, this.getImageIdBytes());
      }

      if((this.bitField0_ & 2) == 2) {
         stream.writeInt32(2, this.userId_);
      }

   }

   @Override
   public final int getSerializedSize() {
      int cached = this.memoizedSerializedSize;
      if(cached != -1) {
         return cached;
      } else {
         int size = 0;
         if((this.bitField0_ & 1) == 1) {
            // Example: image id "ab" costs 1 tag byte, 1 length byte and 2 data bytes, 4 in all. A
            // user id of 7 adds 2 more, for a total of 6.
            size = 0 + CodedOutputStream.computeBytesSize(1, this.getImageIdBytes());
         }

         if((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeInt32Size(2, this.userId_);
         }

         this.memoizedSerializedSize = size;
         return size;
      }
   }

   @Override
   protected final Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
   }

   /**
    * Each static parse method hands its input straight to PARSER.
    */
   public static UserDatasProto$SendImageProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static UserDatasProto$SendImageProto parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, registry);
   }

   public static UserDatasProto$SendImageProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static UserDatasProto$SendImageProto parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, registry);
   }

   public static UserDatasProto$SendImageProto parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
   }

   public static UserDatasProto$SendImageProto parseFrom(InputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, registry);
   }

   /**
    * Delimited forms first read a varint length prefix, then parse only that many bytes.
    */
   public static UserDatasProto$SendImageProto parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
   }

   public static UserDatasProto$SendImageProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, registry);
   }

   public static UserDatasProto$SendImageProto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
   }

   public static UserDatasProto$SendImageProto parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, registry);
   }

   public static SendImageBuilder newBuilder() {
      return SendImageBuilder.create();
   }

   @Override
   public final SendImageBuilder newBuilderForType() {
      return newBuilder();
   }

   /**
    * Starts an empty builder and merges the prototype's fields into it; toBuilder uses this to
    * copy the current message.
    */
   public static SendImageBuilder newBuilder(UserDatasProto$SendImageProto prototype) {
      return newBuilder().mergeImage(prototype);
   }

   @Override
   public final SendImageBuilder toBuilder() {
      return newBuilder(this);
   }

}
