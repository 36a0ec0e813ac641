/*
 * Assembles, copies and merges the lite protobuf message holding a current page id, a nested page
 * message and a request id. Each field has its own presence bit. mergeProto copies the fields the
 * source has, merging the page into one already held, and buildProto writes every value and the
 * presence bits into a new message. The builder counts as initialized only when all three fields
 * are present and the held page is itself initialized. Copy, clone and stream parsing reuse
 * mergeProto and buildProto.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$InsertPageAfterProto;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$PageProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class InsertPageAfterProtoBuilder extends GeneratedMessageLite.Builder implements InsertPageAfterProtoOrBuilder {
   /**
    * Bit 1 is currentPageId, bit 2 is page and bit 4 is requestId; for example, 5 means both ids
    * are set but no page.
    */
   private int bitField;
   private int currentPageId;
   /**
    * Both the constructor and clear start this at the page default instance.
    */
   private UserDatasProto$PageProto page;
   private int requestId;

   public static InsertPageAfterProtoBuilder newBuilder() {
      return new InsertPageAfterProtoBuilder();
   }

   @Override
   public final MessageLite build() {
      UserDatasProto$InsertPageAfterProto proto = this.buildProto();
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
   public final InsertPageAfterProtoBuilder clear() {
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
   public final InsertPageAfterProtoBuilder clone() {
      return this.copy();
   }

   public final GeneratedMessageLite getDefaultInstanceForType_2() {
      return UserDatasProto$InsertPageAfterProto.getDefaultInstance();
   }

   @Override
   public final GeneratedMessageLite getDefaultInstanceForType() {
      return UserDatasProto$InsertPageAfterProto.getDefaultInstance();
   }

   public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite registry) {
      return this.mergeFromStream(input, registry);
   }

   @Override
   public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
      return this.mergeProto((UserDatasProto$InsertPageAfterProto)message);
   }

   @Override
   public final InsertPageAfterProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) {
      return this.mergeFromStream(input, registry);
   }

   private InsertPageAfterProtoBuilder() {
      UserDatasProto$PageProto defaultPage = UserDatasProto$PageProto.getDefaultInstance();
      // Starting from the default instance keeps page non-null, so isInitialized and mergeProto
      // can call into it without a null check.
      this.page = defaultPage;
   }

   private InsertPageAfterProtoBuilder clearFields() {
      super.clear();
      this.currentPageId = 0;
      this.bitField &= -2;
      UserDatasProto$PageProto defaultPage = UserDatasProto$PageProto.getDefaultInstance();
      this.page = defaultPage;
      // -2, -3 and -5 are ~1, ~2 and ~4, and each clears one presence bit; a bitField of 7 ends as
      // 0 after all three.
      this.bitField &= -3;
      this.requestId = 0;
      this.bitField &= -5;
      return this;
   }

   private InsertPageAfterProtoBuilder copy() {
      InsertPageAfterProtoBuilder builder = new InsertPageAfterProtoBuilder();
      return builder.mergeProto(this.buildProto());
   }

   private UserDatasProto$InsertPageAfterProto buildProto() {
      UserDatasProto$InsertPageAfterProto proto = new UserDatasProto$InsertPageAfterProto(this, null);
      int bits = this.bitField;
      int protoBits = 0;
      if((bits & 1) == 1) {
         protoBits = 0 | 1;
      }

      int currentPageId = this.currentPageId;
      proto.currentPageId_ = currentPageId;
      // Each value is written whether or not it is set: unset ids go out as 0 and an unset page as
      // the default page, so the bits alone record presence.
      if((bits & 2) == 2) {
         protoBits |= 2;
      }

      UserDatasProto$PageProto page = this.page;
      proto.page_ = page;
      if((bits & 4) == 4) {
         protoBits |= 4;
      }

      int requestId = this.requestId;
      proto.requestId_ = requestId;
      proto.bitField0_ = protoBits;
      return proto;
   }

   public final InsertPageAfterProtoBuilder mergeProto(UserDatasProto$InsertPageAfterProto other) {
      UserDatasProto$InsertPageAfterProto defaultProto = UserDatasProto$InsertPageAfterProto.getDefaultInstance();
      if(other != defaultProto) {
         if(other.hasCurrentPageId()) {
            int currentPageId = other.getCurrentPageId();
            int bits = this.bitField | 1;
            this.bitField = bits;
            this.currentPageId = currentPageId;
         }

         if(other.hasPage()) {
            UserDatasProto$PageProto newPage = other.getPage();
            int bits = this.bitField;
            int pageBit = bits & 2;
            UserDatasProto$PageProto defaultPage = UserDatasProto$PageProto.getDefaultInstance();
            // The page is replaced outright when none is held yet or the held one is the default
            // instance; for example, bitField 5 has bit 2 clear, so the source page is stored as
            // it is.
            if(pageBit != 2 || this.page == defaultPage) {
               this.page = newPage;
            } else {
               // merge into the page already set
               UserDatasProto$PageProto currentPage = this.page;
               // The source page's fields are merged on top of the held page through the page's
               // own builder, and the result replaces the held page.
               UserDatasProto$PageProto mergedPage = UserDatasProto$PageProto.newBuilder(currentPage).mergeFrom(newPage).buildProto();
               this.page = mergedPage;
            }

            // This is set after either branch, so a page taken from a source always counts as
            // present.
            this.bitField |= 2;
         }

         if(other.hasRequestId()) {
            int requestId = other.getRequestId();
            int bits = this.bitField | 4;
            this.bitField = bits;
            this.requestId = requestId;
         }
      }

      return this;
   }

   @Override
   public final boolean isInitialized() {
      boolean initialized;
      // All three bits must be set, as in bitField 7, and the page's own isInitialized must pass;
      // bitField 3 fails whatever the page holds.
      if((this.bitField & 1) == 1 && (this.bitField & 2) == 2 && (this.bitField & 4) == 4 && this.page.isInitialized()) {
         initialized = true;
      } else {
         initialized = false;
      }

      return initialized;
   }

   private InsertPageAfterProtoBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite registry) {
      UserDatasProto$InsertPageAfterProto parsed = null;
      try {
         parsed = UserDatasProto$InsertPageAfterProto.PARSER.parsePartialFrom(input, registry);
      } catch (InvalidProtocolBufferException e) {
         // keep whatever was read before the failure
         parsed = (UserDatasProto$InsertPageAfterProto) e.getUnfinishedMessage();
         throw sneakyThrow(e);
      } finally {
         // This runs on success and on parse failure alike, so a page or ids read before the
         // failure are merged before the exception leaves.
         if(parsed != null) {
            this.mergeProto(parsed);
         }
      }

      return this;
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The unchecked cast lets the checked parse exception escape without being declared.
      throw (T) thrown;
   }
}
