/*
 * Assembles, copies and merges the lite protobuf message carrying a request id, a result and a
 * page id, each an int with its own presence bit. mergeProto copies each field the source has, and
 * buildProto writes all values and bits into a new message. Copy, clone and stream parsing all go
 * through these two methods. requestId and result must be present for the builder to count as
 * initialized, while pageId may be absent.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$InsertPageResultProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class InsertPageResultProtoBuilder extends GeneratedMessageLite.Builder implements InsertPageResultProtoOrBuilder {
   /**
    * Bit 1 is requestId, bit 2 is result and bit 4 is pageId.
    */
   private int bitField;
   private int pageId;
   private int requestId;
   private int result;

   public static InsertPageResultProtoBuilder newBuilder() {
      return new InsertPageResultProtoBuilder();
   }

   @Override
   public final MessageLite build() {
      UserDatasProto$InsertPageResultProto proto = this.buildProto();
      // The built message decides validity; when it fails, the message is wrapped in the library's
      // uninitialized-message exception.
      if(proto.isInitialized()) {
         return proto;
      } else {
         throw newUninitializedMessageException(proto);
      }
   }

   @Override
   public final MessageLite buildPartial() {
      return this.buildProto();
   }

   public final GeneratedMessageLite.Builder clear_2() {
      return this.clearFields();
   }

   @Override
   public final InsertPageResultProtoBuilder clear() {
      return this.clearFields();
   }

   public final AbstractMessageLite.Builder clone_3() {
      return this.copy();
   }

   public final GeneratedMessageLite.Builder clone_4() {
      return this.copy();
   }

   public final MessageLite.Builder clone_2() {
      return this.copy();
   }

   @Override
   public final InsertPageResultProtoBuilder clone() {
      return this.copy();
   }

   public final GeneratedMessageLite getDefaultInstanceForType_2() {
      return UserDatasProto$InsertPageResultProto.getDefaultInstance();
   }

   @Override
   public final GeneratedMessageLite getDefaultInstanceForType() {
      return UserDatasProto$InsertPageResultProto.getDefaultInstance();
   }

   public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite registry) {
      return this.mergeFromStream(input, registry);
   }

   @Override
   public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
      return this.mergeProto((UserDatasProto$InsertPageResultProto)message);
   }

   @Override
   public final InsertPageResultProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) {
      return this.mergeFromStream(input, registry);
   }

   private InsertPageResultProtoBuilder() {}

   private InsertPageResultProtoBuilder clearFields() {
      super.clear();
      this.requestId = 0;
      // The masks -2, -3 and -5 each clear one presence bit, so a builder at 7 returns to 0 and
      // stops counting as initialized.
      this.bitField &= -2;
      this.result = 0;
      this.bitField &= -3;
      this.pageId = 0;
      this.bitField &= -5;
      return this;
   }

   private InsertPageResultProtoBuilder copy() {
      InsertPageResultProtoBuilder builder = new InsertPageResultProtoBuilder();
      // Going through a built message keeps presence intact, so a field unset here stays unset in
      // the clone.
      return builder.mergeProto(this.buildProto());
   }

   private UserDatasProto$InsertPageResultProto buildProto() {
      UserDatasProto$InsertPageResultProto proto = new UserDatasProto$InsertPageResultProto(this, null);
      int bits = this.bitField;
      int protoBits = 0;
      if((bits & 1) == 1) {
         protoBits = 0 | 1;
      }

      int requestId = this.requestId;
      proto.requestId_ = requestId;
      // Values are copied regardless of presence; an unset field goes out as 0 with its bit clear,
      // so readers must check the bit to tell 0 from absent.
      if((bits & 2) == 2) {
         protoBits |= 2;
      }

      int result = this.result;
      proto.result_ = result;
      if((bits & 4) == 4) {
         protoBits |= 4;
      }

      int pageId = this.pageId;
      proto.pageId_ = pageId;
      proto.bitField0_ = protoBits;
      return proto;
   }

   public final InsertPageResultProtoBuilder mergeProto(UserDatasProto$InsertPageResultProto other) {
      UserDatasProto$InsertPageResultProto defaultProto = UserDatasProto$InsertPageResultProto.getDefaultInstance();
      if(other != defaultProto) {
         // Each field is merged on its own; for example, a source with only result set changes
         // result and bit 2, while requestId and pageId keep their values.
         if(other.hasRequestId()) {
            int requestId = other.getRequestId();
            int bits = this.bitField | 1;
            this.bitField = bits;
            this.requestId = requestId;
         }

         if(other.hasResult()) {
            int result = other.getResult();
            int bits = this.bitField | 2;
            this.bitField = bits;
            this.result = result;
         }

         if(other.hasPageId()) {
            int pageId = other.getPageId();
            int bits = this.bitField | 4;
            this.bitField = bits;
            this.pageId = pageId;
         }
      }

      return this;
   }

   @Override
   public final boolean isInitialized() {
      boolean initialized;
      // pageId's bit 4 is not checked: bitField 3 is initialized, while 5 or 6 is not.
      if((this.bitField & 1) == 1 && (this.bitField & 2) == 2) {
         initialized = true;
      } else {
         initialized = false;
      }

      return initialized;
   }

   private InsertPageResultProtoBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite registry) {
      UserDatasProto$InsertPageResultProto parsed = null;
      try {
         parsed = UserDatasProto$InsertPageResultProto.PARSER.parsePartialFrom(input, registry);
      } catch (InvalidProtocolBufferException e) {
         // keep whatever was read before the failure
         parsed = (UserDatasProto$InsertPageResultProto) e.getUnfinishedMessage();
         throw sneakyThrow(e);
      } finally {
         // This runs on both outcomes, so ids read before a parse failure are merged before the
         // exception propagates; if no unfinished message is recovered, nothing is merged.
         if(parsed != null) {
            this.mergeProto(parsed);
         }
      }

      return this;
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The unchecked cast lets the checked exception propagate undeclared; nothing is ever
      // returned.
      throw (T) thrown;
   }
}
