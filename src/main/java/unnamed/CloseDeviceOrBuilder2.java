package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Declares nothing beyond MessageLiteOrBuilder; CloseDeviceBuilder2 implements it.
 */
public interface CloseDeviceOrBuilder2 extends MessageLiteOrBuilder {
}
