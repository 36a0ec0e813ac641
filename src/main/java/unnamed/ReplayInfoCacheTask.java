/*
 * Fetches an episode's replay info and, on success, sets up its cache bookkeeping and persists it.
 * The audio and user-data status arrays start all zero, one slot per chunk, for ResourceCacheTask
 * to set to 1 as chunks arrive; the resource list starts empty and the id comes from the
 * constructor. The media info is Base64-decoded and written as cached bytes. Each outcome removes
 * the task's runningTasks entry; failure and abort also pass the message to the optional callback.
 */
package unnamed;

import android.util.Base64;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.exception.RequestAbortedException;
import com.vallenix.tutor.data.episode.EpisodeReplayInfo;
import com.vallenix.tutor.helper.ReplayStorageHelper;

import java.util.LinkedList;

public final class ReplayInfoCacheTask extends EpisodeReplayInfoTask {
    final ReplayCacheManager replayCacheManager;
    final int episodeId;
    final String cacheKey;
    final DownloadErrorListener callback;

    public ReplayInfoCacheTask(final ReplayCacheManager replayCacheManager, final String baseUrl,
            final int episodeId, final String cacheKey, final DownloadErrorListener callback) {
        super(baseUrl);
        this.replayCacheManager = replayCacheManager;
        this.episodeId = episodeId;
        this.cacheKey = cacheKey;
        this.callback = callback;
    }

    @Override
    protected void onSuccess(final EpisodeReplayInfo episodeReplayInfo) {
        super.onSuccess(episodeReplayInfo);
        // Lengths follow the reported chunk counts, so 5 audio chunks give [0,0,0,0,0].
        episodeReplayInfo.setAudioCacheStatus(ReplayCacheManager.createZeroedIntArray(episodeReplayInfo.getAudioRtpChunkCount()));
        episodeReplayInfo.setUserDataCacheStatus(ReplayCacheManager.createZeroedIntArray(episodeReplayInfo.getUserDataChunkCount()));
        episodeReplayInfo.setCachedResources(new LinkedList<String>());
        episodeReplayInfo.setId(this.episodeId);
        // The cache is loaded right before each save, here and in ResourceCacheTask.
        ReplayInfoCache.load();
        ReplayInfoCache.save(episodeReplayInfo);
        ReplayStorageHelper.writeCachedBytes(this.cacheKey, episodeId, Base64.decode(episodeReplayInfo.getMediaInfo(), Base64.DEFAULT));
        // Removal comes last, so if an earlier step throws the key stays in runningTasks.
        this.replayCacheManager.runningTasks.remove(this.cacheKey);
    }

    @Override
    protected void onFailed(ApiException e) {
        super.onFailed(e);

        this.replayCacheManager.runningTasks.remove(this.cacheKey);

        // A null callback means failures reach only the base class.
        if (this.callback != null) {
            this.callback.onError(e.getMessage());
        }
    }

    @Override
    protected void onAborted(RequestAbortedException e) {
        super.onAborted(e);

        Logger.log("aborted", this.cacheKey);
        this.replayCacheManager.runningTasks.remove(this.cacheKey);

        if (this.callback != null) {
            this.callback.onError(e.getMessage());
        }
    }
}
