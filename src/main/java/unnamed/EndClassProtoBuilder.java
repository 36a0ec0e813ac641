/*
 * Assembles, copies and merges the lite protobuf message that carries a single optional boolean,
 * autoEnd. The builder keeps the value plus a presence bit. mergeProto copies the value in only
 * when the source reports it present, and buildProto writes value and bit into a new message.
 * Copying, cloning and stream parsing all go through these two methods, so presence is handled the
 * same way on every path. The builder itself always reports that it is initialized.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$EndClassProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class EndClassProtoBuilder extends GeneratedMessageLite.Builder implements EndClassProtoOrBuilder {
   /**
    * Only bit 1 is used; it is set when a merge assigns autoEnd and cleared by clear.
    */
   private int bitField;
   private boolean autoEnd;

   public static EndClassProtoBuilder newBuilder() {
      return new EndClassProtoBuilder();
   }

   @Override
   public final MessageLite build() {
      UserDatasProto$EndClassProto proto = this.buildProto();
      // The check runs on the built message, not on this builder, so the message's own rules
      // decide whether build throws.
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

   /**
    * This method and the numbered clone variants below are extra typed entry points that share the
    * plain method's body.
    */
   public final GeneratedMessageLite.Builder clear_2() {
      return this.clearFields();
   }

   @Override
   public final EndClassProtoBuilder clear() {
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
   public final EndClassProtoBuilder clone() {
      return this.copy();
   }

   public final GeneratedMessageLite getDefaultInstanceForType_2() {
      return UserDatasProto$EndClassProto.getDefaultInstance();
   }

   @Override
   public final GeneratedMessageLite getDefaultInstanceForType() {
      return UserDatasProto$EndClassProto.getDefaultInstance();
   }

   public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite registry) {
      return this.mergeFromStream(input, registry);
   }

   @Override
   public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
      return this.mergeProto((UserDatasProto$EndClassProto)message);
   }

   @Override
   public final EndClassProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) {
      return this.mergeFromStream(input, registry);
   }

   private EndClassProtoBuilder() {}

   private EndClassProtoBuilder clearFields() {
      super.clear();
      this.autoEnd = false;
      // -2 has every bit set except bit 1, so only the autoEnd presence bit is cleared; for
      // example, 3 becomes 2.
      this.bitField &= -2;
      return this;
   }

   private EndClassProtoBuilder copy() {
      EndClassProtoBuilder builder = new EndClassProtoBuilder();
      // Going through a built message lets the clone keep autoEnd's presence: an unset flag stays
      // unset because mergeProto skips it.
      return builder.mergeProto(this.buildProto());
   }

   private UserDatasProto$EndClassProto buildProto() {
      UserDatasProto$EndClassProto proto = new UserDatasProto$EndClassProto(this, null);
      int bits = this.bitField;
      int protoBits = 0;
      // The value is copied even when it is unset, in which case it is false, so only the presence
      // bit tells readers whether it was set.
      if((bits & 1) == 1) {
         protoBits = 0 | 1;
      }

      boolean autoEnd = this.autoEnd;
      proto.autoEnd_ = autoEnd;
      proto.bitField0_ = protoBits;
      return proto;
   }

   public final EndClassProtoBuilder mergeProto(UserDatasProto$EndClassProto other) {
      UserDatasProto$EndClassProto defaultProto = UserDatasProto$EndClassProto.getDefaultInstance();
      // A source without autoEnd never overwrites a value already held, so merging an empty
      // message into a builder holding true leaves true.
      if(other != defaultProto && other.hasAutoEnd()) {
         boolean autoEnd = other.getAutoEnd();
         this.bitField |= 1;
         this.autoEnd = autoEnd;
      }

      return this;
   }

   @Override
   public final boolean isInitialized() {
      return true;
   }

   private EndClassProtoBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite registry) {
      UserDatasProto$EndClassProto parsed = null;
      try {
         parsed = UserDatasProto$EndClassProto.PARSER.parsePartialFrom(input, registry);
      } catch (InvalidProtocolBufferException e) {
         // keep whatever was read before the failure
         parsed = (UserDatasProto$EndClassProto) e.getUnfinishedMessage();
         throw sneakyThrow(e);
      } finally {
         // This runs after success and after a parse failure, so a partial message taken from the
         // exception is merged before the exception leaves; if no message was recovered, parsed
         // stays null and nothing is merged.
         if(parsed != null) {
            this.mergeProto(parsed);
         }
      }

      return this;
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
