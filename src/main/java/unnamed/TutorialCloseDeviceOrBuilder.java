package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Declares nothing beyond MessageLiteOrBuilder; TutorialCloseDeviceBuilder implements it.
 */
public interface TutorialCloseDeviceOrBuilder extends MessageLiteOrBuilder {
}
