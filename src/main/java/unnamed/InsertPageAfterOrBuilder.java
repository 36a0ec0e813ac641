/*
 * Implemented by InsertPageAfterBuilder; adds nothing to protobuf's MessageLiteOrBuilder.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface InsertPageAfterOrBuilder
    extends MessageLiteOrBuilder {
}
