/*
 * Implemented by ExerciseStatisticsBuilder; adds nothing to protobuf's MessageLiteOrBuilder.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ExerciseStatisticsOrBuilder
    extends MessageLiteOrBuilder {
}
