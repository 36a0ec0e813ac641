/*
 * An empty extension of MessageLiteOrBuilder, implemented by StrokeProtoBuilder.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface StrokeProtoOrBuilder
    extends MessageLiteOrBuilder {

}
