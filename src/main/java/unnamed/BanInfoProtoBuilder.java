/*
 * Collects six fields of a UserDatasProto$BanInfoProto, each with a presence bit: four ints and
 * two Object fields that start as empty strings. buildProto copies the values and bits into a new
 * message, and build additionally rejects a message that reports itself uninitialized. Merges from
 * a message or a CodedInputStream end in mergeBanInfoProto, which overwrites each field the source
 * reports present. The numbered variants of clear, clone, getDefaultInstanceForType and mergeFrom
 * only delegate to the shared private helpers.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$BanInfoProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class BanInfoProtoBuilder
    extends GeneratedMessageLite.Builder
    implements BanInfoProtoOrBuilder {

    /**
     * Bits 0x1 to 0x20 mark, in order, code_, userId_, nickname_, srcUserId_, srcNickname_ and
     * srcUserRole_ as set.
     */
    private int bitField0_;
    private int code_ ;
    private int userId_ ;
    /**
     * Typed Object rather than String; merges fill it straight from the other message's field, so
     * it holds whatever that field stores.
     */
    private Object nickname_ = "";
    private int srcUserId_ ;
    private Object srcNickname_ = "";
    private int srcUserRole_ ;

    /**
     * Creates a new builder.
     */
    public static BanInfoProtoBuilder create() {
      return new BanInfoProtoBuilder();
    }

    /**
     * Same content as buildPartial, but throws the library's uninitialized-message exception when
     * the built message fails its own check.
     */
    @Override
    public final MessageLite build() {
      UserDatasProto$BanInfoProto result = buildProto();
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
    public final BanInfoProtoBuilder clear() {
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
    public final BanInfoProtoBuilder clone() {
      return cloneBuilder();
    }

    public final GeneratedMessageLite getDefaultInstanceForType_2() {
      return UserDatasProto$BanInfoProto.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
      return UserDatasProto$BanInfoProto.getDefaultInstance();
    }

    public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
      return mergeFromInput(input, extensionRegistry);
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
      return mergeBanInfoProto((UserDatasProto$BanInfoProto) other);
    }

    @Override
    public final BanInfoProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
      return mergeFromInput(input, extensionRegistry);
    }

    private BanInfoProtoBuilder() {}

    /**
     * Each field returns to its initial value, 0 or the empty string, and its bit is masked off;
     * after the six steps bitField0_ is 0 whatever it held before, for example 0x3F.
     */
    private BanInfoProtoBuilder clearFields() {
      super.clear();
      code_ = 0;
      bitField0_ = (bitField0_ & ~0x00000001);
      userId_ = 0;
      bitField0_ = (bitField0_ & ~0x00000002);
      nickname_ = "";
      bitField0_ = (bitField0_ & ~0x00000004);
      srcUserId_ = 0;
      bitField0_ = (bitField0_ & ~0x00000008);
      srcNickname_ = "";
      bitField0_ = (bitField0_ & ~0x00000010);
      srcUserRole_ = 0;
      bitField0_ = (bitField0_ & ~0x00000020);
      return this;
    }

    /**
     * Goes through a built message, so only fields that message reports present reach the clone.
     */
    private BanInfoProtoBuilder cloneBuilder() {
      return BanInfoProtoBuilder.create()
          .mergeBanInfoProto(buildProto());
    }

    /**
     * Copies all six values unconditionally but only the set bits: bitField0_ = 0x23 gives the
     * result code_, userId_ and srcUserRole_ flagged, with the unflagged fields still at 0 or the
     * empty string.
     */
    private UserDatasProto$BanInfoProto buildProto() {
      UserDatasProto$BanInfoProto result = new UserDatasProto$BanInfoProto(this, null);
      int bitField0 = bitField0_;
      int to_bitField0 = 0;
      if (((bitField0 & 0x00000001) == 0x00000001)) {
        to_bitField0 |= 0x00000001;
      }
      result.code_ = code_;
      if (((bitField0 & 0x00000002) == 0x00000002)) {
        to_bitField0 |= 0x00000002;
      }
      result.userId_ = userId_;
      if (((bitField0 & 0x00000004) == 0x00000004)) {
        to_bitField0 |= 0x00000004;
      }
      result.nickname_ = nickname_;
      if (((bitField0 & 0x00000008) == 0x00000008)) {
        to_bitField0 |= 0x00000008;
      }
      result.srcUserId_ = srcUserId_;
      if (((bitField0 & 0x00000010) == 0x00000010)) {
        to_bitField0 |= 0x00000010;
      }
      result.srcNickname_ = srcNickname_;
      if (((bitField0 & 0x00000020) == 0x00000020)) {
        to_bitField0 |= 0x00000020;
      }
      result.srcUserRole_ = srcUserRole_;
      result.bitField0_ = to_bitField0;
      return result;
    }

    /**
     * A source identical to the shared default instance is skipped. Int fields are read through
     * their getters, while nickname_ and srcNickname_ are copied from the source's own fields
     * without a getter; every present field overwrites the current value and raises its bit.
     */
    public final BanInfoProtoBuilder mergeBanInfoProto(UserDatasProto$BanInfoProto other) {
      if (other != UserDatasProto$BanInfoProto.getDefaultInstance()) {
        if (other.hasCode()) {
          int value = other.getCode();
          bitField0_ |= 0x00000001;
          code_ = value;
        }
        if (other.hasUserId()) {
          int value = other.getUserId();
          bitField0_ |= 0x00000002;
          userId_ = value;
        }
        if (other.hasNickname()) {
          bitField0_ |= 0x00000004;
          nickname_ = other.nickname_;
        }
        if (other.hasSrcUserId()) {
          int value = other.getSrcUserId();
          bitField0_ |= 0x00000008;
          srcUserId_ = value;
        }
        if (other.hasSrcNickname()) {
          bitField0_ |= 0x00000010;
          srcNickname_ = other.srcNickname_;
        }
        if (other.hasSrcUserRole()) {
          int value = other.getSrcUserRole();
          bitField0_ |= 0x00000020;
          srcUserRole_ = value;
        }
      }
      return this;
    }

    /**
     * Only code_ and userId_ are required, and the other four fields may stay unset: bitField0_ =
     * 0x3 already passes, while 0x3C does not.
     */
    @Override
    public final boolean isInitialized() {
      return ((bitField0_ & 0x00000001) == 0x00000001)
          && ((bitField0_ & 0x00000002) == 0x00000002);
    }

    // Merges whatever was parsed, even when parsing stops with an error.
    private BanInfoProtoBuilder mergeFromInput(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
      try {
        UserDatasProto$BanInfoProto unfinished = null;
        UserDatasProto$BanInfoProto parsed;
        try {
          try {
            if (false) {
              throw (InvalidProtocolBufferException) null;
            }
            parsed = UserDatasProto$BanInfoProto.PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            unfinished = (UserDatasProto$BanInfoProto) e.getUnfinishedMessage();
            throw e;
          }
        } catch (Throwable e) {
          // unfinished comes only from an InvalidProtocolBufferException; any other throwable
          // passes through with nothing merged.
          if (unfinished != null) {
            mergeBanInfoProto(unfinished);
          }
          throw e;
        }
        if (parsed != null) {
          mergeBanInfoProto(parsed);
        }
        return this;
      } catch (Throwable thrown) {
        throw rethrow(thrown);
      }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast is unchecked under erasure, so checked throwables pass without a throws clause;
      // the return type lets callers use throw.
      throw (T) thrown;
    }
}
