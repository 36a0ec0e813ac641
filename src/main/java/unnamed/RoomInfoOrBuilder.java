/*
 * Marker type for the room-info builder; it declares no members of its own.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RoomInfoOrBuilder
        extends MessageLiteOrBuilder {
}
