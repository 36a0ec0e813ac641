/*
 * Assembles, copies and merges the lite protobuf message carrying one int, result, which must be
 * present for the builder to count as initialized. The builder keeps result and a presence bit.
 * mergeProto copies result only when the source has it, and buildProto writes value and bit into a
 * new message. Copy, clone and stream parsing all reuse these two steps. build throws when the
 * built message reports that it is incomplete.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$EndClassResultProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class EndClassResultProtoBuilder extends GeneratedMessageLite.Builder implements EndClassResultProtoOrBuilder {
   /**
    * Bit 1 marks result as set; both isInitialized and buildProto read it.
    */
   private int bitField;
   private int result;

   public static EndClassResultProtoBuilder newBuilder() {
      return new EndClassResultProtoBuilder();
   }

   @Override
   public final MessageLite build() {
      UserDatasProto$EndClassResultProto proto = this.buildProto();
      // Validation is delegated to the built message; on failure the incomplete message is wrapped
      // in the library's uninitialized-message exception.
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
   public final EndClassResultProtoBuilder clear() {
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
   public final EndClassResultProtoBuilder clone() {
      return this.copy();
   }

   public final GeneratedMessageLite getDefaultInstanceForType_2() {
      return UserDatasProto$EndClassResultProto.getDefaultInstance();
   }

   @Override
   public final GeneratedMessageLite getDefaultInstanceForType() {
      return UserDatasProto$EndClassResultProto.getDefaultInstance();
   }

   public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite registry) {
      return this.mergeFromStream(input, registry);
   }

   @Override
   public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
      return this.mergeProto((UserDatasProto$EndClassResultProto)message);
   }

   @Override
   public final EndClassResultProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) {
      return this.mergeFromStream(input, registry);
   }

   private EndClassResultProtoBuilder() {}

   private EndClassResultProtoBuilder clearFields() {
      super.clear();
      this.result = 0;
      // -2 is ~1, so only bit 1 is cleared; after clear, isInitialized returns false until a
      // result is merged again.
      this.bitField &= -2;
      return this;
   }

   private EndClassResultProtoBuilder copy() {
      EndClassResultProtoBuilder builder = new EndClassResultProtoBuilder();
      // Copying through a built message carries the presence bit across, so a builder without a
      // result yields a clone that is also uninitialized.
      return builder.mergeProto(this.buildProto());
   }

   private UserDatasProto$EndClassResultProto buildProto() {
      UserDatasProto$EndClassResultProto proto = new UserDatasProto$EndClassResultProto(this, null);
      int bits = this.bitField;
      int protoBits = 0;
      if((bits & 1) == 1) {
         protoBits = 0 | 1;
      }

      // The value is written even when it is unset, in which case it is 0, so readers must check
      // bit 1 to tell 0 from absent.
      int result = this.result;
      proto.result_ = result;
      proto.bitField0_ = protoBits;
      return proto;
   }

   public final EndClassResultProtoBuilder mergeProto(UserDatasProto$EndClassResultProto other) {
      UserDatasProto$EndClassResultProto defaultProto = UserDatasProto$EndClassResultProto.getDefaultInstance();
      // A source lacking result keeps the current value; merging a source with result 7 into a
      // builder holding 3 leaves 7 with bit 1 set.
      if(other != defaultProto && other.hasResult()) {
         int result = other.getResult();
         this.bitField |= 1;
         this.result = result;
      }

      return this;
   }

   @Override
   public final boolean isInitialized() {
      // For example, bitField 0 gives false and bitField 1 gives true; the value itself, including
      // 0, is not checked.
      return (this.bitField & 1) == 1;
   }

   private EndClassResultProtoBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite registry) {
      UserDatasProto$EndClassResultProto parsed = null;
      try {
         parsed = UserDatasProto$EndClassResultProto.PARSER.parsePartialFrom(input, registry);
      } catch (InvalidProtocolBufferException e) {
         // keep whatever was read before the failure
         parsed = (UserDatasProto$EndClassResultProto) e.getUnfinishedMessage();
         throw sneakyThrow(e);
      } finally {
         // This runs on both outcomes, so fields read before a parse failure are merged before the
         // exception propagates.
         if(parsed != null) {
            this.mergeProto(parsed);
         }
      }

      return this;
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to the erased type is unchecked, so the original checked exception escapes
      // unchanged; the declared RuntimeException is never returned.
      throw (T) thrown;
   }
}
