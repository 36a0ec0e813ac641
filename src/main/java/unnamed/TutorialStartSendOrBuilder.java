/*
 * Marker interface for the tutorial start-send builder with nothing beyond MessageLiteOrBuilder.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface TutorialStartSendOrBuilder extends
        MessageLiteOrBuilder {
}
