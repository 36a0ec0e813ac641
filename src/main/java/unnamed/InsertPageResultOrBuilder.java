/*
 * Implemented by InsertPageResultBuilder; adds nothing to protobuf's MessageLiteOrBuilder.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface InsertPageResultOrBuilder
    extends MessageLiteOrBuilder {
}
