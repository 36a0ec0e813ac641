/*
 * Declares no members of its own; it only extends protobuf's MessageLiteOrBuilder.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface AnswerStatisticOrBuilder
    extends MessageLiteOrBuilder {
}
