/*
 * Marker interface that EndClassResultBuilder implements, adding no methods of its own.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public  interface EndClassResultOrBuilder
    extends MessageLiteOrBuilder {
}
