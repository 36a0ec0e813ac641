/*
 * Serves replay data to the native engine on demand. Get receives a key naming a chunk stream or
 * the media info, plus an episode id and a chunk index, and returns the cached bytes when they are
 * on disk. On a cache miss it either starts a background download task, registered by URL in the
 * shared ReplayCacheManager so the same URL is not fetched twice at once, or, when
 * ReplayActivity.isMobileDataAllowed() returns true, reports through the error listener and a
 * local broadcast instead. Error state is shared with StorageErrorListener through the
 * package-private isNetworkError and abortByUser flags, and cancelAllApi stops every pending
 * download.
 */
package com.vallenix.tutor.live.engine;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.vallenix.android.common.FbApplication;
import com.vallenix.tutor.activity.ReplayActivity;
import com.vallenix.tutor.data.episode.EpisodeReplayInfo;
import com.vallenix.tutor.helper.ReplayStorageHelper;
import com.vallenix.tutor.helper.ReplayStorageHelper.ReplayDataType;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityTracker;
import unnamed.BaseRequest;
import unnamed.CancellableTask;
import unnamed.DownloadErrorListener;
import unnamed.ReplayInfoCacheTask;
import unnamed.Logger;
import unnamed.NoopCallback;
import unnamed.ReplayCacheManager;
import unnamed.ResourceCacheTask;
import unnamed.ReplayUrlProvider;
import unnamed.StringUtils2;
import unnamed.ToastUtils;

public class StorageCallback {
    /**
     * Bound to the main looper, so toasts posted from Get are shown on the UI thread.
     */
    private Handler handler;
    private ReplayCacheManager onlineReplayDownloadHelper;
    /**
     * Set by StorageErrorListener whenever a download reports an error; Get consumes it once so
     * that the next miss returns null instead of an empty array.
     */
    boolean isNetworkError = false;
    /**
     * Set by cancelAllApi. StorageErrorListener clears it 500 ms after the next error, and while
     * it is set, errors do not broadcast a download failure.
     */
    boolean abortByUser = false;

    public StorageCallback(ReplayUrlProvider urlProvider) {
        this.urlGenerator = urlProvider;
        handler = new Handler(Looper.getMainLooper());
        onlineReplayDownloadHelper = ReplayCacheManager.getInstance();
    }
    private ReplayUrlProvider urlGenerator;

    /**
     * Returns cached bytes, an empty array on a plain miss, or null after a reported error or for
     * an empty key. Example: "replay_video_rtp_chunk:42:7" parses to episode 42 and chunk 7, maps
     * to VIDEO_RTP, and looks up that chunk's URL.
     */
    public byte[] Get(String key) {
        byte[] rst = null;
        if (!StringUtils2.isEmpty(key)) {
            // Index 1 stays 0 when the key carries no chunk index, as with media info keys.
            int[] episodeIdAndChunkIndex = new int[2];
            CallbackKey.parseKey(key, episodeIdAndChunkIndex);
            String paramName = key.substring(0, key.indexOf(":"));
            CallbackKey callbackKey = CallbackKey.fromUrl(paramName);

            String urlStr = null;
            ReplayDataType replayDataType = null;

            int episodeId = episodeIdAndChunkIndex[0];
            // MEDIA_INFO has no case here, so it leaves replayDataType null and takes the media
            // info branch below.
            switch (callbackKey) {
                case VIDEO_RTP:
                    replayDataType = ReplayDataType.VIDEO_RTP;
                    break;
                case VIDEO_RTCP:
                    replayDataType = ReplayDataType.VIDEO_RTCP;
                    break;
                case AUDIO_RTP:
                    replayDataType = ReplayDataType.AUDIO_RTP;
                    break;
                case AUDIO_RTCP:
                    replayDataType = ReplayDataType.AUDIO_RTCP;
                    break;
                case USER_DATA:
                    replayDataType = ReplayDataType.USER_DATA;
                    break;
            }
            if (replayDataType != null) {
                try {
                    urlStr = urlGenerator.getDataUrl(episodeId, replayDataType, episodeIdAndChunkIndex[1]);
                    rst = download(urlStr, episodeId, replayDataType, episodeIdAndChunkIndex[1]);
                } catch (IOException e) {
                    // Returns null at once, skipping the empty-array substitution below; rst is
                    // still null here because download threw before assigning it.
                    showGetReplayDataError();
                    return rst;
                }
            } else {
                try {
                    urlStr = urlGenerator.getEpisodeUrl(episodeId);
                    rst = downloadMediaInfo(urlStr, episodeIdAndChunkIndex[0]);
                } catch (IOException e) {
                    // Unlike the chunk branch, this path falls through to the null-or-empty
                    // handling below.
                    e.printStackTrace();
                    showGetReplayDataError();
                }
            }

            // If an error was reported since the last call, this call returns null once and resets
            // the flag; any other miss returns an empty array.
            if (isNetworkError && rst == null) {
                isNetworkError = false;
            } else if (rst == null) {
                rst = new byte[0];
            }
        }

        return rst;
    }
    /**
     * One listener instance shared by every download task started here; it writes back into this
     * object's flags.
     */
    private DownloadErrorListener onErrorListener = new StorageErrorListener(this);

    // Returns cached media info, or null while a download is pending or blocked
    private byte[] downloadMediaInfo(String url, int episodeId) throws IOException {
        ReplayCacheManager downloadHelper = this.onlineReplayDownloadHelper;
        DownloadErrorListener listener = this.onErrorListener;
        byte[] data = null;
        // A URL already in runningTasks is being fetched, so this returns null without touching
        // the cache or starting another task.
        if (!downloadHelper.runningTasks.containsKey(url)) {
            data = ReplayStorageHelper.readCachedBytes(url, episodeId);
            if (data == null) {
                // When this is true nothing is downloaded. The listener is told first, which sets
                // isNetworkError without a failure broadcast, and then a local broadcast goes out.
                if (ReplayActivity.isMobileDataAllowed()) {
                    if (listener != null) {
                        listener.onError("is.from.wifi.to.net");
                    }
                    LocalBroadcastManager.getInstance(FbApplication.getInstance())
                            .sendBroadcast(new Intent("net.from.wifi.to.mobile"));
                } else {
                    BaseRequest<NoopCallback, EpisodeReplayInfo> request = new ReplayInfoCacheTask(
                            downloadHelper, url, episodeId, url, listener);
                    // Registered before execute, so a second Get for the same URL sees it as
                    // running. Nothing in this class removes the entry except cancelAllApi.
                    downloadHelper.runningTasks.put(url, request);
                    request.execute(ActivityTracker.getInstance().currentActivity);
                }
            }
        }
        return data;
    }

    // Returns cached chunk data, or null while a download is pending or blocked
    private byte[] download(String url, int episodeId, ReplayDataType type, int index) throws IOException {
        ReplayCacheManager downloadHelper = this.onlineReplayDownloadHelper;
        DownloadErrorListener listener = this.onErrorListener;
        byte[] data = null;
        if (!downloadHelper.runningTasks.containsKey(url)) {
            data = ReplayStorageHelper.readCachedBytes(url, episodeId);
            if (data == null) {
                // Same mobile-data branch as in downloadMediaInfo: the listener call sets
                // isNetworkError, so the next Get that misses returns null once.
                if (ReplayActivity.isMobileDataAllowed()) {
                    if (listener != null) {
                        listener.onError("is.from.wifi.to.net");
                    }
                    LocalBroadcastManager.getInstance(FbApplication.getInstance())
                            .sendBroadcast(new Intent("net.from.wifi.to.mobile"));
                } else {
                    // Unlike the media info task, a chunk task gets its target file path up front,
                    // resolved through getCachePath, the same path readCachedBytes checks.
                    BaseRequest<NoopCallback, Void> request = new ResourceCacheTask(downloadHelper, url,
                            ReplayStorageHelper.getCachePath(url, episodeId), url, episodeId, type, index, listener);
                    downloadHelper.runningTasks.put(url, request);
                    request.execute(ActivityTracker.getInstance().currentActivity);
                }
            }
        }
        return data;
    }

    /**
     * Posted to the main looper rather than shown directly.
     */
    private void showGetReplayDataError() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show("回放数据错误，请重新下载");
            }
        });
    }

    /**
     * Writes from the engine are ignored; this object stores nothing here.
     */
    public void Set(String key, byte[] bytes, int i) {
        // not implement
    }

    /**
     * Sets abortByUser first, so the next error the listener receives is not broadcast as a
     * download failure. It then cancels every registered task and empties the map, so later Get
     * calls can start new downloads.
     */
    public void cancelAllApi() {
        abortByUser = true;
        ReplayCacheManager downloadHelper = this.onlineReplayDownloadHelper;
        for (String url : downloadHelper.runningTasks.keySet()) {
            CancellableTask task = downloadHelper.runningTasks.get(url);
            if (task != null) {
                task.cancel();
            }
        }
        downloadHelper.runningTasks.clear();
    }

    /**
     * Names the engine puts before the first colon of a key. VIDEO_RTP through USER_DATA each
     * match a ReplayDataType value; MEDIA_INFO selects the episode info download.
     */
    public enum CallbackKey {

        VIDEO_RTP("replay_video_rtp_chunk"),

        VIDEO_RTCP("replay_video_rtcp_chunk"),

        AUDIO_RTP("replay_audio_rtp_chunk"),

        AUDIO_RTCP("replay_audio_rtcp_chunk"),

        USER_DATA("replay_cmd_chunk"),

        MEDIA_INFO("replay_media_info");

        /**
         * Reverse lookup from name to constant, filled in the static block; an unknown name gives
         * null.
         */
        private static final Map<String, CallbackKey> VALUE2ENUM = new HashMap<>();
        private String url;

        private CallbackKey(String url) {
            this.url = url;
        }

        public final String getUrl() {
            return this.url;
        }

        public static CallbackKey fromUrl(String url) {
            return VALUE2ENUM.get(url);
        }

        static {
            for (CallbackKey type : values()) {
                VALUE2ENUM.put(type.getUrl(), type);
            }
        }

        // Key format: "<name>:<episodeId>[:<chunkIndex>]"
        public static void parseKey(String url, int[] ids) {
            // Writes the episode id into ids[0] and, when present, the chunk index into ids[1], so
            // ids needs at least two slots. Example: "replay_media_info:42" sets ids[0] to 42 and
            // leaves ids[1] as it was; "replay_cmd_chunk:42:7" sets 42 and 7. A non-numeric part
            // throws NumberFormatException.
            if (!StringUtils2.isEmpty(url)) {
                int indexOfColon = url.indexOf(":");
                String substring = url.substring(indexOfColon + 1);
                if (!StringUtils2.isEmpty(substring)) {
                    indexOfColon = substring.indexOf(":");
                    if (indexOfColon == -1) {
                        ids[0] = Integer.valueOf(substring);
                    } else {
                        ids[0] = Integer.valueOf(substring.substring(0, indexOfColon));
                        ids[1] = Integer.valueOf(substring.substring(indexOfColon + 1));
                    }
                    String simpleName = StorageCallback.class.getSimpleName();
                    new StringBuilder("storagecallback:").append(url).append(":").append(ids[1]);
                    Logger.log(simpleName);
                }
            }
        }
    }
}
