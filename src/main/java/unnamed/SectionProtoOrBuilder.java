/*
 * Marker interface adding nothing beyond MessageLiteOrBuilder for the section builder.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public abstract interface SectionProtoOrBuilder
  extends MessageLiteOrBuilder
{
}
