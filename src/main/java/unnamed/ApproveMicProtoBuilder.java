/*
 * Accumulates the two UserDatasProto$UserEntryProto fields of a UserDatasProto$ApproveMicProto and
 * turns them into that message. One int of presence bits records which fields were set. buildProto
 * copies both the values and the bits into a new message, and build also rejects a message that
 * reports itself uninitialized. Merges from another message or from a CodedInputStream all end in
 * mergeApproveMicProto. The numbered clear, clone, getDefaultInstanceForType and mergeFrom
 * variants only delegate to the same private helpers.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$ApproveMicProto;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$UserEntryProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class ApproveMicProtoBuilder
    extends GeneratedMessageLite.Builder
    implements ApproveMicProtoOrBuilder {

    /**
     * Bit 0x1 marks userEntry_ as set and 0x2 marks targetUserEntry_; whenever a bit is unset, its
     * field holds the default instance.
     */
    private int bitField0_;
    /**
     * Starts as the shared default instance; mergeApproveMicProto tests identity against that
     * instance to choose between replacing the field and combining with it.
     */
    private UserDatasProto$UserEntryProto userEntry_ = UserDatasProto$UserEntryProto.getDefaultInstance();
    private UserDatasProto$UserEntryProto targetUserEntry_ = UserDatasProto$UserEntryProto.getDefaultInstance();

    /**
     * Creates a new builder.
     */
    public static ApproveMicProtoBuilder create() {
      return new ApproveMicProtoBuilder();
    }

    /**
     * Throws the library's uninitialized-message exception when the built message reports itself
     * not initialized; buildPartial skips that check and returns missing fields as they are.
     */
    @Override
    public final MessageLite build() {
      UserDatasProto$ApproveMicProto result = buildProto();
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
    public final ApproveMicProtoBuilder clear() {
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
    public final ApproveMicProtoBuilder clone() {
      return cloneBuilder();
    }

    public final GeneratedMessageLite getDefaultInstanceForType_2() {
      return UserDatasProto$ApproveMicProto.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
      return UserDatasProto$ApproveMicProto.getDefaultInstance();
    }

    public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
      return mergeFromInput(input, extensionRegistry);
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
      return mergeApproveMicProto((UserDatasProto$ApproveMicProto) other);
    }

    @Override
    public final ApproveMicProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
      return mergeFromInput(input, extensionRegistry);
    }

    /**
     * Private, so outside code gets instances only through create.
     */
    private ApproveMicProtoBuilder() {}

    /**
     * super.clear() resets the base builder first; each field then returns to the default instance
     * and loses its bit, so bitField0_ goes from 0x3 to 0x2 to 0x0.
     */
    private ApproveMicProtoBuilder clearFields() {
      super.clear();
      userEntry_ = UserDatasProto$UserEntryProto.getDefaultInstance();
      bitField0_ = (bitField0_ & ~0x00000001);
      targetUserEntry_ = UserDatasProto$UserEntryProto.getDefaultInstance();
      bitField0_ = (bitField0_ & ~0x00000002);
      return this;
    }

    /**
     * Carries state through a freshly built message merged into a new builder, so only fields that
     * message reports as present reach the clone.
     */
    private ApproveMicProtoBuilder cloneBuilder() {
      return ApproveMicProtoBuilder.create()
          .mergeApproveMicProto(buildProto());
    }

    /**
     * Assigns both fields whether flagged or not, but transfers only the flagged bits: with
     * bitField0_ = 0x2 the result gets bits 0x2 and a userEntry_ that is still the default
     * instance.
     */
    private UserDatasProto$ApproveMicProto buildProto() {
      UserDatasProto$ApproveMicProto result = new UserDatasProto$ApproveMicProto(this, null);
      int bitField0 = bitField0_;
      int to_bitField0 = 0;
      if (((bitField0 & 0x00000001) == 0x00000001)) {
        to_bitField0 |= 0x00000001;
      }
      result.userEntry_ = userEntry_;
      if (((bitField0 & 0x00000002) == 0x00000002)) {
        to_bitField0 |= 0x00000002;
      }
      result.targetUserEntry_ = targetUserEntry_;
      result.bitField0_ = to_bitField0;
      return result;
    }

    /**
     * Does nothing when other is the shared default instance, compared by identity. A present
     * sub-message replaces the field when this builder's copy is unflagged or is the default
     * instance; otherwise value is merged into the current entry through a
     * UserDatasProto$UserEntryProto builder. The bit is raised in both cases.
     */
    public final ApproveMicProtoBuilder mergeApproveMicProto(UserDatasProto$ApproveMicProto other) {
      if (other != UserDatasProto$ApproveMicProto.getDefaultInstance()) {
        if (other.hasUserEntry()) {
          UserDatasProto$UserEntryProto value = other.getUserEntry();
          if (((bitField0_ & 0x00000001) == 0x00000001) &&
              userEntry_ != UserDatasProto$UserEntryProto.getDefaultInstance()) {
            userEntry_ =
              UserDatasProto$UserEntryProto.newBuilder(userEntry_).mergeFrom(value).buildPartial();
          } else {
            userEntry_ = value;
          }

          bitField0_ |= 0x00000001;
        }
        if (other.hasTargetUserEntry()) {
          UserDatasProto$UserEntryProto value = other.getTargetUserEntry();
          if (((bitField0_ & 0x00000002) == 0x00000002) &&
              targetUserEntry_ != UserDatasProto$UserEntryProto.getDefaultInstance()) {
            targetUserEntry_ =
              UserDatasProto$UserEntryProto.newBuilder(targetUserEntry_).mergeFrom(value).buildPartial();
          } else {
            targetUserEntry_ = value;
          }

          bitField0_ |= 0x00000002;
        }
      }
      return this;
    }

    /**
     * Needs both presence bits and both sub-messages initialized; a new or cleared builder returns
     * false because bitField0_ is 0.
     */
    @Override
    public final boolean isInitialized() {
      return ((bitField0_ & 0x00000001) == 0x00000001)
          && ((bitField0_ & 0x00000002) == 0x00000002)
          && userEntry_.isInitialized()
          && targetUserEntry_.isInitialized();
    }

    // Merges whatever was parsed, even when parsing stops with an error.
    private ApproveMicProtoBuilder mergeFromInput(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
      try {
        UserDatasProto$ApproveMicProto unfinished = null;
        UserDatasProto$ApproveMicProto parsed;
        try {
          try {
            if (false) {
              throw (InvalidProtocolBufferException) null;
            }
            parsed = UserDatasProto$ApproveMicProto.PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            unfinished = (UserDatasProto$ApproveMicProto) e.getUnfinishedMessage();
            throw e;
          }
        } catch (Throwable e) {
          // unfinished is set only for InvalidProtocolBufferException, so any other throwable
          // propagates without merging anything.
          if (unfinished != null) {
            mergeApproveMicProto(unfinished);
          }
          throw e;
        }
        if (parsed != null) {
          mergeApproveMicProto(parsed);
        }
        return this;
      } catch (Throwable thrown) {
        throw rethrow(thrown);
      }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the throwable leaves unchanged even when it is
      // checked; the RuntimeException return type only lets callers write throw rethrow(...).
      throw (T) thrown;
    }
}
