/*
 * Marker interface for the keynote-info builder, adding no members.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface KeynoteInfoOrBuilder extends MessageLiteOrBuilder {
}
