/*
 * Empty interface adding nothing beyond MessageLiteOrBuilder; UpdateExerciseStatsProtoBuilder
 * implements it.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface UpdateExerciseStatsProtoOrBuilder extends MessageLiteOrBuilder {
}
