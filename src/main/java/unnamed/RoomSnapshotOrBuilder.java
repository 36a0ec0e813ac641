/*
 * Marker type for the room-snapshot builder; it declares no members of its own.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RoomSnapshotOrBuilder
        extends MessageLiteOrBuilder {

}
