/*
 * Caches VideoInfo per question id in shared preferences, each wrapped in DataWithExpiration and
 * saved as JSON under a key built from "video.info" and the id. getVideoInfo reads one entry back,
 * saveToCache writes a whole map in one commit, and prefetch starts a background task that fetches
 * only the ids missing from the cache.
 */
package unnamed;

import android.content.SharedPreferences;

import com.vallenix.android.common.data.DataWithExpiration;
import com.vallenix.android.s.video.data.VideoInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public abstract class VideoInfoCache {
    public static VideoInfo getVideoInfo(int questionId) {
        UniPrefStore.getInstance();
        UniPrefStore.getInstance();
        return UniPrefStore.getCachedData(UniPrefStore.getPrefs(), cacheKey(questionId),
                new TypeToken<DataWithExpiration<VideoInfo>>() {
                });
    }

    public static void saveToCache(Map<Integer, VideoInfo> map) {
        if (!CollectionUtils.isEmpty(map)) {
            UniPrefStore.getInstance();
            SharedPreferences.Editor editor = UniPrefStore.getPrefs().edit();
            TypeToken<DataWithExpiration<VideoInfo>> typeToken = new TypeToken<DataWithExpiration<VideoInfo>>() {
            };
            // Every entry is staged on one editor and persisted by the single commit below, which
            // writes synchronously.
            for (Map.Entry entry : map.entrySet()) {
                DataWithExpiration dataWithExpiration = new DataWithExpiration<>(entry.getValue());
                String key = cacheKey((Integer) entry.getKey());
                String json = JsonParser.toJson(dataWithExpiration, typeToken);
                editor.putString(key, json);
            }
            editor.commit();
        }
    }

    public static void prefetch(List<Integer> list, ContextPresenter questionMetaCallback) {
        if (!CollectionUtils.isEmpty(list)) {
            new VideoInfoPrefetchTask(list, questionMetaCallback).execute(new Void[0]);
        }
    }

    /**
     * Id 42 maps to joinKey("video.info", "42").
     */
    private static String cacheKey(int questionId) {
        return UniPrefStore.joinKey("video.info", String.valueOf(questionId));
    }
}
