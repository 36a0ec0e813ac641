/*
 * Interface with no members of its own, extending MessageLiteOrBuilder.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface StartClassResultOrBuilder
        extends MessageLiteOrBuilder {
}
