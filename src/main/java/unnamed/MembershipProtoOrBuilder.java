/*
 * Marks the membership builder type and declares nothing beyond MessageLiteOrBuilder.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface MembershipProtoOrBuilder extends MessageLiteOrBuilder {
}
