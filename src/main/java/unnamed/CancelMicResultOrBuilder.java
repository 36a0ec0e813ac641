/*
 * Marker interface for CancelMicResultBuilder that adds nothing to MessageLiteOrBuilder.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public abstract interface CancelMicResultOrBuilder extends MessageLiteOrBuilder
{
}
