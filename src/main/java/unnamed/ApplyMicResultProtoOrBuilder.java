package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Builder-side view of the apply-mic result; it declares nothing of its own.
 */
public interface ApplyMicResultProtoOrBuilder extends MessageLiteOrBuilder {
}
