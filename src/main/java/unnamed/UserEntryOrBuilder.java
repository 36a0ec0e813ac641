/*
 * Interface that adds nothing to MessageLiteOrBuilder; UserEntryBuilder implements it.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface UserEntryOrBuilder extends MessageLiteOrBuilder {
}
