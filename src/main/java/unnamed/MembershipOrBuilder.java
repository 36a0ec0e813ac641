/*
 * Marker interface for the membership builder, declaring nothing beyond its base.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface MembershipOrBuilder extends MessageLiteOrBuilder {
}
