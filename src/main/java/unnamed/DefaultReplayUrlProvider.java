/*
 * Builds replay URLs by handing fixed path segments and the episode id to
 * ReplayUrlBuilder.buildUrl, adding the data type's URL part and the chunk index for data chunks.
 */
package unnamed;

import com.vallenix.tutor.helper.ReplayStorageHelper;

public final class DefaultReplayUrlProvider implements ReplayUrlProvider {
    @Override
    public String getEpisodeUrl(final int episodeId) {
        return ReplayUrlBuilder.buildUrl("tutor-replay", "solution/episodes", episodeId, "replay");
    }

    @Override
    public String getDataUrl(final int episodeId, final ReplayStorageHelper.ReplayDataType dataType, final int index) {
        return ReplayUrlBuilder.buildUrl("tutor-replay", "solution/episodes", episodeId, "replay", dataType.getUrl(), index);
    }
}
