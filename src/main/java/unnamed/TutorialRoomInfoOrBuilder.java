/*
 * Marker type for the room info builder, adding nothing to MessageLiteOrBuilder.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface TutorialRoomInfoOrBuilder extends MessageLiteOrBuilder {
}
