/*
 * Implemented by InsertSectionBuilder; adds nothing to protobuf's MessageLiteOrBuilder.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface InsertSectionOrBuilder
    extends MessageLiteOrBuilder {
}
