package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Builder-side view of the apply-mic message; it declares nothing of its own.
 */
public interface ApplyMicProtoOrBuilder extends MessageLiteOrBuilder {
}
