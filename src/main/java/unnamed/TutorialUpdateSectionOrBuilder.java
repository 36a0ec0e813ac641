/*
 * Marker interface implemented by TutorialUpdateSectionBuilder, adding nothing to
 * MessageLiteOrBuilder.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface TutorialUpdateSectionOrBuilder extends MessageLiteOrBuilder {
}
