/*
 * Marker type for the page-to builder, adding nothing to MessageLiteOrBuilder.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface PageToOrBuilder extends MessageLiteOrBuilder {
}
