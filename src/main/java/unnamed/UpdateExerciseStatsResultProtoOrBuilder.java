/*
 * Empty interface adding nothing beyond MessageLiteOrBuilder;
 * UpdateExerciseStatsResultProtoBuilder implements it.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface UpdateExerciseStatsResultProtoOrBuilder extends MessageLiteOrBuilder {
}
