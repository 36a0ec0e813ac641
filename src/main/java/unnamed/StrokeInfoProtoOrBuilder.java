package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Declares no members of its own; StrokeInfoProtoBuilder implements this MessageLiteOrBuilder
 * extension.
 */
public interface StrokeInfoProtoOrBuilder
    extends MessageLiteOrBuilder {

}
