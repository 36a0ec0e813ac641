/*
 * Downloads one replay data chunk to a path and records it in the episode's cached replay info. On
 * success it removes itself from runningTasks, loads the episode's info from ReplayInfoCache, sets
 * the chunk's slot in the audio or user-data status array to 1 and saves the info; other data
 * types change nothing but are still saved. Failure and abort also remove the entry and pass the
 * message to the optional callback; abort first deletes the partial file at filePath.
 */
package unnamed;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.exception.RequestAbortedException;
import com.vallenix.tutor.data.episode.EpisodeReplayInfo;
import com.vallenix.tutor.helper.ReplayStorageHelper;

import java.io.File;

public final class ResourceCacheTask extends ResourceDownloadTask {
    final ReplayCacheManager replayCacheManager;
    final String cacheKey;
    final int episodeId;
    final ReplayStorageHelper.ReplayDataType dataType;
    /**
     * Zero-based slot in the status array that matches dataType.
     */
    final int chunkIndex;
    final DownloadErrorListener callback;

    public ResourceCacheTask(final ReplayCacheManager replayCacheManager, final String url,
            final String path, final String cacheKey, final int episodeId,
            final ReplayStorageHelper.ReplayDataType dataType, final int chunkIndex,
            final DownloadErrorListener callback) {
        super(url, path);
        this.replayCacheManager = replayCacheManager;
        this.cacheKey = cacheKey;
        this.episodeId = episodeId;
        this.dataType = dataType;
        this.chunkIndex = chunkIndex;
        this.callback = callback;
    }

    @Override
    protected void onSuccess(final Void success) {
        // Removal comes before the cache update, so the entry is gone even when the episode info
        // is missing.
        super.onSuccess(success);
        this.replayCacheManager.runningTasks.remove(this.cacheKey);
        ReplayInfoCache.load();
        final EpisodeReplayInfo episodeReplayInfo = ReplayInfoCache.get(this.episodeId);
        // With no cached info nothing is marked, and the chunk file stays on disk unrecorded.
        if (episodeReplayInfo == null) {
            return;
        }
        switch (dataType) {
            case AUDIO_RTP: {
                final int[] audioCacheStatus = episodeReplayInfo.getAudioCacheStatus();
                // An index past the end, e.g. 7 for a 5-slot array, is ignored rather than
                // throwing; a negative index would still throw.
                if (this.chunkIndex < audioCacheStatus.length) {
                    audioCacheStatus[this.chunkIndex] = 1;
                }
                episodeReplayInfo.setAudioCacheStatus(audioCacheStatus);
                break;
            }
            case USER_DATA: {
                final int[] userDataCacheStatus = episodeReplayInfo.getUserDataCacheStatus();
                if (this.chunkIndex < userDataCacheStatus.length) {
                    userDataCacheStatus[this.chunkIndex] = 1;
                }
                episodeReplayInfo.setUserDataCacheStatus(userDataCacheStatus);
                break;
            }
            default:
                break;
        }
        // Loaded again just before saving, as ReplayInfoCacheTask does.
        ReplayInfoCache.load();
        ReplayInfoCache.save(episodeReplayInfo);
    }

    @Override
    protected void onFailed(final ApiException e) {
        super.onFailed(e);
        this.replayCacheManager.runningTasks.remove(this.cacheKey);
        if (this.callback != null) {
            this.callback.onError(e.getMessage());
        }
    }

    @Override
    protected void onAborted(final RequestAbortedException e) {
        super.onAborted(e);
        Logger.log("aborted", this.cacheKey);
        // Within this class only an abort deletes the partial file; onFailed leaves it.
        final File file = new File(this.filePath);
        if (file.exists()) {
            file.delete();
        }
        this.replayCacheManager.runningTasks.remove(this.cacheKey);
        if (this.callback != null) {
            this.callback.onError(e.getMessage());
        }
    }
}
