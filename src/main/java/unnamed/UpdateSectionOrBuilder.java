/*
 * Interface that adds nothing to MessageLiteOrBuilder; UpdateSectionBuilder implements it.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface UpdateSectionOrBuilder extends MessageLiteOrBuilder {
}
