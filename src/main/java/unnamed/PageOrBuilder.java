/*
 * Marker type for the page builder, adding nothing to MessageLiteOrBuilder.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface PageOrBuilder extends MessageLiteOrBuilder {
}
