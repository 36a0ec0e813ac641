/*
 * Read-side interface for the answer-statistic builder; it adds no members.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface AnswerStatisticProtoOrBuilder extends MessageLiteOrBuilder {
}
