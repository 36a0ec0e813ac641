/*
 * Implemented by TutorialSendMessageResultProtoBuilder; adds nothing to MessageLiteOrBuilder.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface TutorialSendMessageResultProtoOrBuilder extends MessageLiteOrBuilder {
}
