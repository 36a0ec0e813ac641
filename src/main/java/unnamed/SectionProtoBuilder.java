/*
 * Builds a section message field by field, then produces an immutable message. The message holds
 * scalar ids, strings, and repeated page and subsection lists. Callers set state by merging
 * existing messages or parsing a stream through mergeSection. buildProto then copies the state
 * into a new message and freezes both lists. The int bitField0_ tracks which scalars are set, and
 * for the lists whether this builder owns a mutable copy. build differs from buildPartial only in
 * rejecting a result that is not initialized.
 */
package unnamed;

import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$PageProto;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto$SectionProto;

public final class SectionProtoBuilder extends GeneratedMessageLite.Builder<UserDatasProto$SectionProto, SectionProtoBuilder>
  implements SectionProtoOrBuilder
{
  /**
   * Builder bits: 0x1 id, 0x2 type, 0x4 name, 0x8 and 0x10 mean page_ and subsection_ are private
   * mutable lists, 0x20 imageId, 0x40 keypointId, 0x80 questionRole, 0x100 questionId, 0x200
   * resourceId.
   */
  private int bitField0_;
  private int id_;
  private int type_;
  private Object name_ = "";
  /**
   * Starts as the shared empty list; it is replaced by a borrowed or copied list only when a merge
   * brings in pages.
   */
  private List<UserDatasProto$PageProto> page_ = Collections.emptyList();
  private List<UserDatasProto$SectionProto> subsection_ = Collections.emptyList();
  private Object imageId_ = "";
  private int keypointId_;
  private int questionRole_;
  private int questionId_;
  private Object resourceId_ = "";

  private SectionProtoBuilder() {}

  public static SectionProtoBuilder newBuilder() {
    return new SectionProtoBuilder();
  }

  /**
   * Each negative mask is the complement of one bit (-9 is ~8), so every field returns to its
   * default and loses its set or owned flag.
   */
  private SectionProtoBuilder resetState() {
    super.clear();
    this.id_ = 0;
    this.bitField0_ &= -2;
    this.type_ = 0;
    this.bitField0_ &= -3;
    this.name_ = "";
    this.bitField0_ &= -5;
    this.page_ = Collections.emptyList();
    this.bitField0_ &= -9;
    this.subsection_ = Collections.emptyList();
    this.bitField0_ &= -17;
    this.imageId_ = "";
    this.bitField0_ &= -33;
    this.keypointId_ = 0;
    this.bitField0_ &= -65;
    this.questionRole_ = 0;
    this.bitField0_ &= -129;
    this.questionId_ = 0;
    this.bitField0_ &= -257;
    this.resourceId_ = "";
    this.bitField0_ &= -513;
    return this;
  }

  public SectionProtoBuilder clear() {
    return resetState();
  }

  /**
   * Building first freezes both lists, so the clone and this builder may share them; either side
   * copies before its next append because bits 0x8 and 0x10 are then clear.
   */
  public SectionProtoBuilder clone() {
    return new SectionProtoBuilder().mergeSection(buildProto());
  }

  public UserDatasProto$SectionProto getDefaultInstanceForType() {
    return UserDatasProto$SectionProto.getDefaultInstance();
  }

  public UserDatasProto$SectionProto build() {
    UserDatasProto$SectionProto result = buildProto();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public UserDatasProto$SectionProto buildPartial() {
    return buildProto();
  }

  /**
   * The message has no presence bits for the lists, so builder bits from 0x20 upward shift down
   * two places. For example, imageId 0x20 becomes 8 and resourceId 0x200 becomes 128.
   */
  public UserDatasProto$SectionProto buildProto() {
    UserDatasProto$SectionProto result = new UserDatasProto$SectionProto(this, null);
    int from_bitField0_ = this.bitField0_;
    int to_bitField0_ = 0;
    if ((from_bitField0_ & 0x1) == 1) {
      to_bitField0_ |= 1;
    }
    result.id_ = this.id_;
    if ((from_bitField0_ & 0x2) == 2) {
      to_bitField0_ |= 2;
    }
    result.type_ = this.type_;
    if ((from_bitField0_ & 0x4) == 4) {
      to_bitField0_ |= 4;
    }
    result.name_ = this.name_;
    // Wrapping and clearing the owned flag hands the list to the message, so a later merge into
    // this builder copies it instead of mutating the built message.
    if ((this.bitField0_ & 0x8) == 8) {
      this.page_ = Collections.unmodifiableList(this.page_);
      this.bitField0_ &= -9;
    }
    result.page_ = this.page_;
    if ((this.bitField0_ & 0x10) == 16) {
      this.subsection_ = Collections.unmodifiableList(this.subsection_);
      this.bitField0_ &= -17;
    }
    result.subsection_ = this.subsection_;
    if ((from_bitField0_ & 0x20) == 32) {
      to_bitField0_ |= 8;
    }
    result.imageId_ = this.imageId_;
    if ((from_bitField0_ & 0x40) == 64) {
      to_bitField0_ |= 16;
    }
    result.keypointId_ = this.keypointId_;
    if ((from_bitField0_ & 0x80) == 128) {
      to_bitField0_ |= 32;
    }
    result.questionRole_ = this.questionRole_;
    if ((from_bitField0_ & 0x100) == 256) {
      to_bitField0_ |= 64;
    }
    result.questionId_ = this.questionId_;
    if ((from_bitField0_ & 0x200) == 512) {
      to_bitField0_ |= 128;
    }
    result.resourceId_ = this.resourceId_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public SectionProtoBuilder mergeFrom(UserDatasProto$SectionProto other) {
    return mergeSection(other);
  }

  /**
   * A scalar that is set in other overwrites this builder's value. Repeated entries are appended,
   * so merging the same message twice doubles its pages. The identity check skips the shared
   * default instance entirely.
   */
  public SectionProtoBuilder mergeSection(UserDatasProto$SectionProto other) {
    if (other == UserDatasProto$SectionProto.getDefaultInstance()) {
      return this;
    }
    if (other.hasId()) {
      this.bitField0_ |= 1;
      this.id_ = other.getId();
    }
    if (other.hasType()) {
      this.bitField0_ |= 2;
      this.type_ = other.getType();
    }
    if (other.hasName()) {
      this.bitField0_ |= 4;
      this.name_ = other.name_;
    }
    // An empty local list borrows other's list without copying. The owned flag stays clear so the
    // next append forces a copy.
    if (!other.page_.isEmpty()) {
      if (this.page_.isEmpty()) {
        this.page_ = other.page_;
        this.bitField0_ &= -9;
      } else {
        // Copy-on-write: the first append after borrowing or building copies into an ArrayList and
        // marks it owned.
        if ((this.bitField0_ & 0x8) != 8) {
          this.page_ = new ArrayList(this.page_);
          this.bitField0_ |= 8;
        }
        this.page_.addAll(other.page_);
      }
    }
    if (!other.subsection_.isEmpty()) {
      if (this.subsection_.isEmpty()) {
        this.subsection_ = other.subsection_;
        this.bitField0_ &= -17;
      } else {
        if ((this.bitField0_ & 0x10) != 16) {
          this.subsection_ = new ArrayList(this.subsection_);
          this.bitField0_ |= 16;
        }
        this.subsection_.addAll(other.subsection_);
      }
    }
    if (other.hasImageId()) {
      this.bitField0_ |= 32;
      this.imageId_ = other.imageId_;
    }
    if (other.hasKeypointId()) {
      this.bitField0_ |= 64;
      this.keypointId_ = other.getKeypointId();
    }
    if (other.hasQuestionRole()) {
      this.bitField0_ |= 128;
      this.questionRole_ = other.getQuestionRole();
    }
    if (other.hasQuestionId()) {
      this.bitField0_ |= 256;
      this.questionId_ = other.getQuestionId();
    }
    if (other.hasResourceId()) {
      this.bitField0_ |= 512;
      this.resourceId_ = other.resourceId_;
    }
    return this;
  }

  /**
   * Initialization needs both id (0x1) and type (0x2) set, and every page and subsection must
   * itself report initialized. An empty list passes.
   */
  public boolean isInitialized() {
    if ((((this.bitField0_ & 0x1) == 1) && ((this.bitField0_ & 0x2) == 2))) {
      for (int i = 0; i < this.page_.size(); i++) {
        if (!this.page_.get(i).isInitialized()) {
          return false;
        }
      }
      for (int i = 0; i < this.subsection_.size(); i++) {
        if (!this.subsection_.get(i).isInitialized()) {
          return false;
        }
      }
      return true;
    }

    return false;
  }

  /**
   * The finally block merges whatever was parsed, or the unfinished message on a protocol error,
   * before the exception leaves. Any other IOException leaves the variable null, so nothing is
   * merged.
   */
  public SectionProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    UserDatasProto$SectionProto parsedSection = null;
    try {
      parsedSection = UserDatasProto$SectionProto.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Keep what was parsed before the failure.
      parsedSection = (UserDatasProto$SectionProto)e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedSection != null) {
        mergeSection(parsedSection);
      }
    }
    return this;
  }
}
