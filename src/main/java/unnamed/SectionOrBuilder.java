/*
 * Marker interface, no members of its own; SectionBuilder implements it.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SectionOrBuilder extends MessageLiteOrBuilder {

}
