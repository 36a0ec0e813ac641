/*
 * Background task that looks up each requested id in the cache, requests video info for those not
 * cached, stores the reply, and then broadcasts update.video through the listener. Request
 * failures are logged, and the result is always null.
 */
package unnamed;

import android.os.AsyncTask;

import com.vallenix.android.s.video.data.VideoInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class VideoInfoPrefetchTask extends AsyncTask {
    final ContextPresenter listener;
    final List<Integer> ids;

    VideoInfoPrefetchTask(List<Integer> list, ContextPresenter questionMetaCallback) {
        this.ids = list;
        this.listener = questionMetaCallback;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return fetchAndCache();
    }

    private Void fetchAndCache() {
        List<Integer> uncachedIds;
        // A null or empty list passes through unchanged and is skipped by the check below.
        if (CollectionUtils.isEmpty(ids)) {
            uncachedIds = ids;
        } else {
            uncachedIds = new ArrayList<Integer>();
            for (Integer integer : ids) {
                // Ids whose cache lookup returns null are treated as missing.
                if (VideoInfoCache.getVideoInfo(integer) == null) {
                    uncachedIds.add(integer);
                }
            }
        }
        if (!CollectionUtils.isEmpty(uncachedIds)) {
            try {
                // onSuccess runs the base handling first, then writes the cache and broadcasts.
                new VideoInfoApi(uncachedIds) {
                    @Override
                    protected final void onSuccess(Object result) {
                        Map<Integer, VideoInfo> videoInfos = (Map<Integer, VideoInfo>) result;
                        super.onSuccess(videoInfos);
                        // Saving before the broadcast lets receivers find the new entries in the
                        // cache.
                        VideoInfoCache.saveToCache(videoInfos);
                        VideoInfoPrefetchTask.this.listener.sendBroadcastWithExtras("update.video", null);
                    }
                }.call(null, false);
            } catch (Exception e) {
                Logger.error(VideoInfoCache.class, "", e);
            }
        }
        return null;
    }
}
