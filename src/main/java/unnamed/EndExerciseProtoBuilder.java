/*
 * Builder for a lite protobuf message that has no fields of its own, so it holds no state beyond
 * what the library base class keeps. build, copy, clone and stream parsing each produce a fresh
 * message from this builder, and merging from another message changes nothing here. The builder
 * always reports itself as initialized, so build throws only if the built message's own check
 * fails.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$EndExerciseProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class EndExerciseProtoBuilder extends GeneratedMessageLite.Builder implements EndExerciseProtoOrBuilder {
   public static EndExerciseProtoBuilder newBuilder() {
      return new EndExerciseProtoBuilder();
   }

   @Override
   public final MessageLite build() {
      UserDatasProto$EndExerciseProto proto = this.buildProto();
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
      // With no fields of its own, clearing only resets the base class state.
      super.clear();
      return this;
   }

   @Override
   public final EndExerciseProtoBuilder clear() {
      super.clear();
      return this;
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
   public final EndExerciseProtoBuilder clone() {
      return this.copy();
   }

   public final GeneratedMessageLite getDefaultInstanceForType_2() {
      return UserDatasProto$EndExerciseProto.getDefaultInstance();
   }

   @Override
   public final GeneratedMessageLite getDefaultInstanceForType() {
      return UserDatasProto$EndExerciseProto.getDefaultInstance();
   }

   public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite registry) {
      return this.mergeFromStream(input, registry);
   }

   @Override
   public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
      return this.mergeProto((UserDatasProto$EndExerciseProto)message);
   }

   @Override
   public final EndExerciseProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) {
      return this.mergeFromStream(input, registry);
   }

   private EndExerciseProtoBuilder() {}

   private EndExerciseProtoBuilder copy() {
      EndExerciseProtoBuilder builder = new EndExerciseProtoBuilder();
      // The clone is an independent builder; merging the built snapshot into it adds no state,
      // since there are no fields to copy.
      return builder.mergeProto(this.buildProto());
   }

   private UserDatasProto$EndExerciseProto buildProto() {
      // The message is created from this builder with no field values to transfer.
      return new UserDatasProto$EndExerciseProto(this, null);
   }

   public final EndExerciseProtoBuilder mergeProto(UserDatasProto$EndExerciseProto other) {
      UserDatasProto$EndExerciseProto defaultProto = UserDatasProto$EndExerciseProto.getDefaultInstance();
      // There are no fields to merge, so for any source, including the default instance, the
      // builder is returned unchanged.
      if(other != defaultProto) {
         ;
      }

      return this;
   }

   @Override
   public final boolean isInitialized() {
      return true;
   }

   private EndExerciseProtoBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite registry) {
      UserDatasProto$EndExerciseProto parsed = null;
      try {
         parsed = UserDatasProto$EndExerciseProto.PARSER.parsePartialFrom(input, registry);
      } catch (InvalidProtocolBufferException e) {
         // keep whatever was read before the failure
         parsed = (UserDatasProto$EndExerciseProto) e.getUnfinishedMessage();
         throw sneakyThrow(e);
      } finally {
         // A partial message recovered from a failed parse is still passed to mergeProto, which
         // has nothing to take from it, before the exception propagates.
         if(parsed != null) {
            this.mergeProto(parsed);
         }
      }

      return this;
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Erasure makes the cast unchecked, so the original checked exception is thrown unchanged;
      // the RuntimeException return type only lets callers write a throw statement.
      throw (T) thrown;
   }
}
