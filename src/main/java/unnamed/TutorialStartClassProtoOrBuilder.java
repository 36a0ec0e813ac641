/*
 * Implemented by TutorialStartClassProtoBuilder; adds nothing to MessageLiteOrBuilder.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface TutorialStartClassProtoOrBuilder extends MessageLiteOrBuilder {
}
