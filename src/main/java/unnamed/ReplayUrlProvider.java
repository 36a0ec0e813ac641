/*
 * Contract for an episode's replay URL and its per-chunk data URLs.
 */
package unnamed;

import com.vallenix.tutor.helper.ReplayStorageHelper;

public interface ReplayUrlProvider {
    String getEpisodeUrl(int episodeId);

    String getDataUrl(int episodeId, ReplayStorageHelper.ReplayDataType dataType, int chunkCount);
}
