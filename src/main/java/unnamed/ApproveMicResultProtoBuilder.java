/*
 * Collects three int fields of a UserDatasProto$ApproveMicResultProto, each with a presence bit,
 * and produces the message from them. buildProto copies the values and bits into a new message.
 * build additionally rejects a message that reports itself uninitialized, and this builder's
 * isInitialized demands all three bits. Merging from a message or a CodedInputStream ends in
 * mergeApproveMicResultProto, which overwrites each field the source reports present. The numbered
 * clear, clone, getDefaultInstanceForType and mergeFrom variants only delegate.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$ApproveMicResultProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class ApproveMicResultProtoBuilder
    extends GeneratedMessageLite.Builder
    implements ApproveMicResultProtoOrBuilder {

    /**
     * Bits 0x1, 0x2 and 0x4 mark result_, userId_ and targetUserId_ as set.
     */
    private int bitField0_;
    private int result_ ;
    private int userId_ ;
    private int targetUserId_ ;

    /**
     * Creates a new builder.
     */
    public static ApproveMicResultProtoBuilder create() {
      return new ApproveMicResultProtoBuilder();
    }

    /**
     * Validates through the built message's own isInitialized; on failure it throws the library's
     * uninitialized-message exception instead of returning.
     */
    @Override
    public final MessageLite build() {
      UserDatasProto$ApproveMicResultProto result = buildProto();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public final MessageLite buildPartial() {
      return buildProto();
    }

    public final GeneratedMessageLite.Builder clear_2() {
      return clearFields();
    }

    @Override
    public final ApproveMicResultProtoBuilder clear() {
      return clearFields();
    }

    public final AbstractMessageLite.Builder clone_3() {
      return cloneBuilder();
    }

    public final GeneratedMessageLite.Builder clone_4() {
      return cloneBuilder();
    }

    public final MessageLite.Builder clone_2() {
      return cloneBuilder();
    }

    @Override
    public final ApproveMicResultProtoBuilder clone() {
      return cloneBuilder();
    }

    public final GeneratedMessageLite getDefaultInstanceForType_2() {
      return UserDatasProto$ApproveMicResultProto.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
      return UserDatasProto$ApproveMicResultProto.getDefaultInstance();
    }

    public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
      return mergeFromInput(input, extensionRegistry);
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
      return mergeApproveMicResultProto((UserDatasProto$ApproveMicResultProto) other);
    }

    @Override
    public final ApproveMicResultProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
      return mergeFromInput(input, extensionRegistry);
    }

    private ApproveMicResultProtoBuilder() {}

    /**
     * Zeroes each field and masks off its bit; an explicitly set 0 and a cleared field then differ
     * only in bitField0_.
     */
    private ApproveMicResultProtoBuilder clearFields() {
      super.clear();
      result_ = 0;
      bitField0_ = (bitField0_ & ~0x00000001);
      userId_ = 0;
      bitField0_ = (bitField0_ & ~0x00000002);
      targetUserId_ = 0;
      bitField0_ = (bitField0_ & ~0x00000004);
      return this;
    }

    /**
     * Goes through a built message, so the clone keeps exactly the fields that message reports
     * present.
     */
    private ApproveMicResultProtoBuilder cloneBuilder() {
      return ApproveMicResultProtoBuilder.create()
          .mergeApproveMicResultProto(buildProto());
    }

    /**
     * Every value is copied, flagged or not, and the bits pass through one by one. With bitField0_
     * = 0x5 the result carries bits 0x5, and userId_ is copied as 0 but not marked present.
     */
    private UserDatasProto$ApproveMicResultProto buildProto() {
      UserDatasProto$ApproveMicResultProto result = new UserDatasProto$ApproveMicResultProto(this, null);
      int bitField0 = bitField0_;
      int to_bitField0 = 0;
      if (((bitField0 & 0x00000001) == 0x00000001)) {
        to_bitField0 |= 0x00000001;
      }
      result.result_ = result_;
      if (((bitField0 & 0x00000002) == 0x00000002)) {
        to_bitField0 |= 0x00000002;
      }
      result.userId_ = userId_;
      if (((bitField0 & 0x00000004) == 0x00000004)) {
        to_bitField0 |= 0x00000004;
      }
      result.targetUserId_ = targetUserId_;
      result.bitField0_ = to_bitField0;
      return result;
    }

    /**
     * Skips a source that is the shared default instance (identity, not equality). Scalars have no
     * combine step, so a later merge simply overwrites: merging userId 7 and then userId 9 leaves
     * 9 with bit 0x2 set.
     */
    public final ApproveMicResultProtoBuilder mergeApproveMicResultProto(UserDatasProto$ApproveMicResultProto other) {
      if (other != UserDatasProto$ApproveMicResultProto.getDefaultInstance()) {
        if (other.hasResult()) {
          int value = other.getResult();
          bitField0_ |= 0x00000001;
          result_ = value;
        }
        if (other.hasUserId()) {
          int value = other.getUserId();
          bitField0_ |= 0x00000002;
          userId_ = value;
        }
        if (other.hasTargetUserId()) {
          int value = other.getTargetUserId();
          bitField0_ |= 0x00000004;
          targetUserId_ = value;
        }
      }
      return this;
    }

    /**
     * True only when all three bits are set; a field set to 0 counts, since presence is judged by
     * bits and not by value.
     */
    @Override
    public final boolean isInitialized() {
      return ((bitField0_ & 0x00000001) == 0x00000001)
          && ((bitField0_ & 0x00000002) == 0x00000002)
          && ((bitField0_ & 0x00000004) == 0x00000004);
    }

    // Merges whatever was parsed, even when parsing stops with an error.
    private ApproveMicResultProtoBuilder mergeFromInput(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
      try {
        UserDatasProto$ApproveMicResultProto unfinished = null;
        UserDatasProto$ApproveMicResultProto parsed;
        try {
          try {
            if (false) {
              throw (InvalidProtocolBufferException) null;
            }
            parsed = UserDatasProto$ApproveMicResultProto.PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            unfinished = (UserDatasProto$ApproveMicResultProto) e.getUnfinishedMessage();
            throw e;
          }
        } catch (Throwable e) {
          // Only an InvalidProtocolBufferException supplies unfinished; any other throwable leaves
          // it null, and this call does not touch the builder.
          if (unfinished != null) {
            mergeApproveMicResultProto(unfinished);
          }
          throw e;
        }
        if (parsed != null) {
          mergeApproveMicResultProto(parsed);
        }
        return this;
      } catch (Throwable thrown) {
        throw rethrow(thrown);
      }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // Erasure makes the cast to T unchecked, so a checked exception escapes without a throws
      // clause; the return type exists so callers can write throw.
      throw (T) thrown;
    }
}
