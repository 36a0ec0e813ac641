/*
 * Collects five fields of a UserDatasProto$BanProto, each tracked by a presence bit: three ints
 * and two Object fields that start as empty strings. buildProto turns them into a new message, and
 * build also rejects a message that reports itself uninitialized. Merging from a message or a
 * CodedInputStream ends in mergeBanProto, which overwrites each field the source reports present.
 * The numbered clear, clone, getDefaultInstanceForType and mergeFrom variants only delegate.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$BanProto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class BanProtoBuilder
    extends GeneratedMessageLite.Builder
    implements BanProtoOrBuilder {

    /**
     * Bits 0x1 to 0x10 mark, in order, userId_, nickname_, srcUserId_, srcNickname_ and
     * srcUserRole_ as set; with no code field, these positions differ from those in
     * BanInfoProtoBuilder.
     */
    private int bitField0_;
    private int userId_ ;
    private Object nickname_ = "";
    private int srcUserId_ ;
    private Object srcNickname_ = "";
    private int srcUserRole_ ;

    /**
     * Creates a new builder.
     */
    public static BanProtoBuilder create() {
      return new BanProtoBuilder();
    }

    /**
     * Validation relies on the built message's own isInitialized; failure throws the library's
     * uninitialized-message exception.
     */
    @Override
    public final MessageLite build() {
      UserDatasProto$BanProto result = buildProto();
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
    public final BanProtoBuilder clear() {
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
    public final BanProtoBuilder clone() {
      return cloneBuilder();
    }

    public final GeneratedMessageLite getDefaultInstanceForType_2() {
      return UserDatasProto$BanProto.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
      return UserDatasProto$BanProto.getDefaultInstance();
    }

    public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
      return mergeFromInput(input, extensionRegistry);
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
      return mergeBanProto((UserDatasProto$BanProto) other);
    }

    @Override
    public final BanProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
      return mergeFromInput(input, extensionRegistry);
    }

    private BanProtoBuilder() {}

    /**
     * Masks off one bit after each reset, so bitField0_ ends at 0 and every field holds its
     * initial 0 or empty string.
     */
    private BanProtoBuilder clearFields() {
      super.clear();
      userId_ = 0;
      bitField0_ = (bitField0_ & ~0x00000001);
      nickname_ = "";
      bitField0_ = (bitField0_ & ~0x00000002);
      srcUserId_ = 0;
      bitField0_ = (bitField0_ & ~0x00000004);
      srcNickname_ = "";
      bitField0_ = (bitField0_ & ~0x00000008);
      srcUserRole_ = 0;
      bitField0_ = (bitField0_ & ~0x00000010);
      return this;
    }

    /**
     * Copies state through a built message, carrying over only the fields it reports present.
     */
    private BanProtoBuilder cloneBuilder() {
      return BanProtoBuilder.create()
          .mergeBanProto(buildProto());
    }

    /**
     * All values are copied, but only set bits transfer: bitField0_ = 0x05 yields userId_ and
     * srcUserId_ flagged, while nickname_ is copied as the empty string without a bit.
     */
    private UserDatasProto$BanProto buildProto() {
      UserDatasProto$BanProto result = new UserDatasProto$BanProto(this, null);
      int bitField0 = bitField0_;
      int to_bitField0 = 0;
      if (((bitField0 & 0x00000001) == 0x00000001)) {
        to_bitField0 |= 0x00000001;
      }
      result.userId_ = userId_;
      if (((bitField0 & 0x00000002) == 0x00000002)) {
        to_bitField0 |= 0x00000002;
      }
      result.nickname_ = nickname_;
      if (((bitField0 & 0x00000004) == 0x00000004)) {
        to_bitField0 |= 0x00000004;
      }
      result.srcUserId_ = srcUserId_;
      if (((bitField0 & 0x00000008) == 0x00000008)) {
        to_bitField0 |= 0x00000008;
      }
      result.srcNickname_ = srcNickname_;
      if (((bitField0 & 0x00000010) == 0x00000010)) {
        to_bitField0 |= 0x00000010;
      }
      result.srcUserRole_ = srcUserRole_;
      result.bitField0_ = to_bitField0;
      return result;
    }

    /**
     * Identity with the shared default instance skips the merge. The two Object fields take the
     * source's own field values rather than getter results; each present field overwrites and sets
     * its bit, so merging srcUserRole 2 and then 3 leaves 3.
     */
    public final BanProtoBuilder mergeBanProto(UserDatasProto$BanProto other) {
      if (other != UserDatasProto$BanProto.getDefaultInstance()) {
        if (other.hasUserId()) {
          int value = other.getUserId();
          bitField0_ |= 0x00000001;
          userId_ = value;
        }
        if (other.hasNickname()) {
          bitField0_ |= 0x00000002;
          nickname_ = other.nickname_;
        }
        if (other.hasSrcUserId()) {
          int value = other.getSrcUserId();
          bitField0_ |= 0x00000004;
          srcUserId_ = value;
        }
        if (other.hasSrcNickname()) {
          bitField0_ |= 0x00000008;
          srcNickname_ = other.srcNickname_;
        }
        if (other.hasSrcUserRole()) {
          int value = other.getSrcUserRole();
          bitField0_ |= 0x00000010;
          srcUserRole_ = value;
        }
      }
      return this;
    }

    /**
     * Only userId_ is required: bitField0_ = 0x1 passes, while 0x1E, with every optional field set
     * but not userId_, fails.
     */
    @Override
    public final boolean isInitialized() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    // Merges whatever was parsed, even when parsing stops with an error.
    private BanProtoBuilder mergeFromInput(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
      try {
        UserDatasProto$BanProto unfinished = null;
        UserDatasProto$BanProto parsed;
        try {
          try {
            if (false) {
              throw (InvalidProtocolBufferException) null;
            }
            parsed = UserDatasProto$BanProto.PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            unfinished = (UserDatasProto$BanProto) e.getUnfinishedMessage();
            throw e;
          }
        } catch (Throwable e) {
          // Set only when the parser threw InvalidProtocolBufferException; for any other throwable
          // nothing is merged before rethrowing.
          if (unfinished != null) {
            mergeBanProto(unfinished);
          }
          throw e;
        }
        if (parsed != null) {
          mergeBanProto(parsed);
        }
        return this;
      } catch (Throwable thrown) {
        throw rethrow(thrown);
      }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The unchecked cast to T lets checked throwables escape undeclared; returning
      // RuntimeException keeps throw rethrow(...) valid at the call site.
      throw (T) thrown;
    }
}
