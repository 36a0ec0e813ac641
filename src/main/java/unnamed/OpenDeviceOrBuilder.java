/*
 * Marker interface for the open-device builder, adding nothing to its base.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface OpenDeviceOrBuilder extends MessageLiteOrBuilder {
}
