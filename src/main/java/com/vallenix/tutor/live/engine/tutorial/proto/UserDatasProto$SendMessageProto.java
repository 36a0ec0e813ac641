/*
 * Holds a four-field protocol buffer message, made of a user id, a content string, a request id
 * and a message id, and converts it to and from the wire format. PARSER drives the stream
 * constructor, which records each field it reads as a bit in bitField0_. Those bits decide what
 * the has methods report, what isInitialized accepts and what writeTo and getSerializedSize emit.
 * The content is stored as a String or a ByteString and swapped lazily by its getters. Builders
 * come from SendMessageBuilder, and copies are made by merging an existing message.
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

import unnamed.SendMessageBuilder;
import unnamed.SendMessageOrBuilder;

public final class UserDatasProto$SendMessageProto extends GeneratedMessageLite implements SendMessageOrBuilder {

   /**
    * Field numbers map to parser tags as (number << 3) | wire type: user id 1 gives 8, content 2
    * gives 18, request id 3 gives 24 and message id 4 gives 32.
    */
   public static final int CONTENT_FIELD_NUMBER = 2;
   public static final int MESSAGE_ID_FIELD_NUMBER = 4;
   public static final int REQUEST_ID_FIELD_NUMBER = 3;
   public static final int USER_ID_FIELD_NUMBER = 1;
   private static final long serialVersionUID = 0L;
   public static Parser<UserDatasProto$SendMessageProto> PARSER = new SendMessageProtoParser();
   /**
    * Created without field setup; the static block then gives it empty defaults, so getContent on
    * it returns an empty string instead of failing.
    */
   private static final UserDatasProto$SendMessageProto defaultInstance = new UserDatasProto$SendMessageProto(true);
   /**
    * Cache for isInitialized: -1 means unknown, 0 means false and 1 means true.
    */
   private byte memoizedIsInitialized = -1;
   /**
    * Cache for getSerializedSize, where -1 means not yet computed; this class never clears it once
    * set.
    */
   private int memoizedSerializedSize = -1;
   /**
    * Presence bits: 1 for userId_, 2 for content_, 4 for requestId_ and 8 for messageId_. A
    * message with a user id and a message id holds 9.
    */
   public int bitField0_;
   /**
    * Either a String or a ByteString of UTF-8, replaced in place by the getters.
    */
   public Object content_;
   public int messageId_;
   public int requestId_;
   public int userId_;

   static {
      defaultInstance.initFields();
   }

   public static UserDatasProto$SendMessageProto getDefaultInstance() {
      return defaultInstance;
   }

   @Override
   public final UserDatasProto$SendMessageProto getDefaultInstanceForType() {
      return defaultInstance;
   }

   private UserDatasProto$SendMessageProto(boolean noInit) {}

   /**
    * Used by the builder; the marker argument only picks this overload over the private one.
    */
   public UserDatasProto$SendMessageProto(GeneratedMessageLite.Builder builder, UserDatasProtoHolder accessMarker) {
      this(builder);
   }

   private UserDatasProto$SendMessageProto(GeneratedMessageLite.Builder builder) {
      super(builder);
   }

   // For the parser, SendMessageProtoParser, which cannot reach the private constructor.
   UserDatasProto$SendMessageProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, SendMessageProtoParser parser)
           throws InvalidProtocolBufferException {
       this(input, extensionRegistry);
   }

   /**
    * Loops over tags until end of input (tag 0) or until parseUnknownField reports false. Unlisted
    * tags are passed to parseUnknownField, and a repeated field keeps its last value.
    */
   private UserDatasProto$SendMessageProto(CodedInputStream stream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      this.initFields();
      boolean done = false;

      try {
         while(!done) {
            int tag = stream.readTag();
            switch(tag) {
            case 0:
               done = true;
               break;
            case 8:
               this.bitField0_ |= 1;
               this.userId_ = stream.readInt32();
               break;
            case 18:
               this.bitField0_ |= 2;
               // Bytes are kept undecoded; getContent decodes them on first use.
               this.content_ = stream.readBytes();
               break;
            case 24:
               this.bitField0_ |= 4;
               this.requestId_ = stream.readInt32();
               break;
            case 32:
               this.bitField0_ |= 8;
               this.messageId_ = stream.readInt32();
               break;
            default:
               if(!this.parseUnknownField(stream, registry, tag)) {
                  done = true;
               }
            }
         }
      } catch (InvalidProtocolBufferException e) {
         // Attaches the partly built message, so callers can see the fields read before the error.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         // Wraps other I/O errors into the single exception type that parse callers handle.
         throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
      } finally {
         this.makeExtensionsImmutable();
      }

   }

   @Override
   public final Parser<UserDatasProto$SendMessageProto> getParserForType() {
      return PARSER;
   }

   public final boolean hasUserId() {
      return (this.bitField0_ & 1) == 1;
   }

   public final int getUserId() {
      return this.userId_;
   }

   public final boolean hasContent() {
      return (this.bitField0_ & 2) == 2;
   }

   /**
    * Decodes the bytes and caches the String only if they are valid UTF-8. Invalid content keeps
    * its original bytes for writing, and is decoded again on each call.
    */
   public final String getContent() {
      Object value = this.content_;
      if(value instanceof String) {
         return (String)value;
      } else {
         ByteString bytes = (ByteString)value;
         String text = bytes.toStringUtf8();
         if(bytes.isValidUtf8()) {
            this.content_ = text;
         }

         return text;
      }
   }

   /**
    * Encodes a stored String once and caches the bytes, so repeated size and write calls reuse
    * them.
    */
   public final ByteString getContentBytes() {
      Object value = this.content_;
      if(value instanceof String) {
         ByteString bytes = ByteString.copyFromUtf8((String)value);
         this.content_ = bytes;
         return bytes;
      } else {
         return (ByteString)value;
      }
   }

   public final boolean hasRequestId() {
      return (this.bitField0_ & 4) == 4;
   }

   public final int getRequestId() {
      return this.requestId_;
   }

   public final boolean hasMessageId() {
      return (this.bitField0_ & 8) == 8;
   }

   public final int getMessageId() {
      return this.messageId_;
   }

   /**
    * These defaults are what the getters return for absent fields, while the matching has methods
    * stay false.
    */
   private void initFields() {
      this.userId_ = 0;
      this.content_ = "";
      this.requestId_ = 0;
      this.messageId_ = 0;
   }

   @Override
   public final boolean isInitialized() {
      // Only the user id and the content are required; the request id and the message id are not
      // checked.
      byte state = this.memoizedIsInitialized;
      if(state != -1) {
         return state == 1;
      } else if(!this.hasUserId()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if(!this.hasContent()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   @Override
   public final void writeTo(CodedOutputStream stream) throws IOException {
      // Fills the size cache, then writes only the fields whose bits are set, in field-number
      // order. A field that is present but equal to 0 is still written.
      this.getSerializedSize();
      if((this.bitField0_ & 1) == 1) {
         stream.writeInt32(1, this.userId_);
      }

      if((this.bitField0_ & 2) == 2) {
         stream.writeBytes(2, this.getContentBytes());
      }

      if((this.bitField0_ & 4) == 4) {
         stream.writeInt32(3, this.requestId_);
      }

      if((this.bitField0_ & 8) == 8) {
         stream.writeInt32(4, this.messageId_);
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
            // Example: user id 5 costs 1 tag byte and 1 varint byte, 2 in all. A negative int32 is
            // written as a 10-byte varint, so it costs 11.
            size = 0 + CodedOutputStream.computeInt32Size(1, this.userId_);
         }

         if((this.bitField0_ & 2) == 2) {
            // Content "hi" adds 1 tag byte, 1 length byte and 2 data bytes, 4 in all.
            size += CodedOutputStream.computeBytesSize(2, this.getContentBytes());
         }

         if((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeInt32Size(3, this.requestId_);
         }

         if((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeInt32Size(4, this.messageId_);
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
    * Each static parse method passes its input directly to PARSER.
    */
   public static UserDatasProto$SendMessageProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static UserDatasProto$SendMessageProto parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, registry);
   }

   public static UserDatasProto$SendMessageProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static UserDatasProto$SendMessageProto parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, registry);
   }

   public static UserDatasProto$SendMessageProto parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
   }

   public static UserDatasProto$SendMessageProto parseFrom(InputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, registry);
   }

   /**
    * Reads a varint length prefix first, then parses exactly that many bytes as one message.
    */
   public static UserDatasProto$SendMessageProto parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
   }

   public static UserDatasProto$SendMessageProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, registry);
   }

   public static UserDatasProto$SendMessageProto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
   }

   public static UserDatasProto$SendMessageProto parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, registry);
   }

   public static SendMessageBuilder newBuilder() {
      return SendMessageBuilder.create();
   }

   @Override
   public final SendMessageBuilder newBuilderForType() {
      return newBuilder();
   }

   /**
    * Creates an empty builder and merges the prototype into it; toBuilder relies on this to copy
    * the current message.
    */
   public static SendMessageBuilder newBuilder(UserDatasProto$SendMessageProto prototype) {
      return newBuilder().mergeMessage(prototype);
   }

   @Override
   public final SendMessageBuilder toBuilder() {
      return newBuilder(this);
   }

}
