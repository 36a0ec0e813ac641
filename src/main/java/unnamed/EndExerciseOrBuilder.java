/*
 * Marker interface that EndExerciseBuilder implements, adding no methods of its own.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public  interface EndExerciseOrBuilder
    extends MessageLiteOrBuilder {
}
