/*
 * Marker type for the rank-statistic builder; it declares no members of its own.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RankStatisticOrBuilder
    extends MessageLiteOrBuilder {
}
