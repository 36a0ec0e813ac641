/*
 * Marker interface for the mouse-move builder, declaring no members.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface MouseMoveOrBuilder extends MessageLiteOrBuilder {
}
