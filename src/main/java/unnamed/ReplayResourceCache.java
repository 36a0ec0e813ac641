/*
 * Keeps a single, process-wide set of in-flight replay resource downloads for the current episode
 * and stores each finished file under that episode's replay directory. updateResources switches
 * the episode, cancels downloads that are no longer wanted, then calls requestResource for each
 * name. requestResource skips names that are already downloading or files that are already on
 * disk; otherwise it registers a ResourceDownload and downloads into a .tmp file. The callbacks
 * remove the entry, notify listeners and, on success, record the name in the episode's cached list
 * in ReplayInfoCache.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.vallenix.android.common.FbApplication;
import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.exception.RequestAbortedException;
import com.vallenix.tutor.activity.ReplayActivity;
import com.vallenix.tutor.data.course.Episode;
import com.vallenix.tutor.data.episode.EpisodeReplayInfo;
import com.vallenix.tutor.helper.ReplayStorageHelper;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ReplayResourceCache {
    /**
     * Created eagerly when the class loads; all callers share this instance and its sets.
     */
    private static final ReplayResourceCache INSTANCE = new ReplayResourceCache();
    /**
     * The most recent non-null episode passed to updateResources; requestResource does nothing
     * while it is null.
     */
    Episode episode;
    public Set<ResourceCacheListener> listeners = new HashSet<>();
    /**
     * Downloads that are queued or running; an entry is added before its task starts and removed
     * by its success, failure or cancel callback.
     */
    Set<ResourceDownload> downloads = new HashSet<>();

    public static ReplayResourceCache getInstance() {
        return INSTANCE;
    }

    private ReplayResourceCache() {
    }

    public final void updateResources(Episode episode, Set<String> resources, EpisodeResourceUrlProvider episodeResourceUrlProvider) {
        // A null episode makes the whole call a no-op, keeping the previous episode and its
        // downloads.
        if (episode != null) {
            this.episode = episode;
            // An empty set cancels and forgets every download, but the episode is still switched.
            if (resources.size() == 0) {
                for (ResourceDownload download : this.downloads) {
                    download.cancel();
                }
                this.downloads.clear();
                return;
            }
            // Stale entries are collected first and removed afterwards, because removing from a
            // HashSet while iterating it throws ConcurrentModificationException.
            Set<ResourceDownload> hashSet = new HashSet<>();
            for (ResourceDownload resourceDownload : this.downloads) {
                int episodeId = resourceDownload.episode.id;
                String resource = resourceDownload.resource;
                // A download is stale if it belongs to another episode or its name is not in the
                // new set; for example, with downloads ep1/a and ep1/b and a call for ep1 with {b,
                // c}, only a is cancelled.
                if (episodeId != episode.id || !resources.contains(resource)) {
                    hashSet.add(resourceDownload);
                }
            }
            for (ResourceDownload resourceDownload2 : hashSet) {
                resourceDownload2.cancel();
                this.downloads.remove(resourceDownload2);
            }
            // Names still downloading, such as b above, are skipped inside requestResource, so
            // only c starts.
            for (String requestResource : resources) {
                requestResource(requestResource, episodeResourceUrlProvider);
            }
        }
    }

    public final void requestResource(final String resource, EpisodeResourceUrlProvider episodeResourceUrlProvider) {
        if (this.episode != null && !TextUtils.isEmpty(resource)) {
            Iterator<ResourceDownload> it = this.downloads.iterator();
            while (it.hasNext()) {
                // Matching is by name only, so an in-flight download with the same name for
                // another episode also blocks this request.
                if (it.next().resource.equals(resource)) {
                    return;
                }
            }
            String cachePath = getCachePath(this.episode, resource, episodeResourceUrlProvider);
            // A null path means the replay directory could not be obtained; listeners are told of
            // the failure and nothing is downloaded.
            if (cachePath == null) {
                for (ResourceCacheListener listener : this.listeners) {
                    listener.onResourceFailed(this.episode.id);
                }
            } else if (!new File(cachePath).exists()) {
                final ResourceDownload resourceDownload = new ResourceDownload(this.episode, resource, episodeResourceUrlProvider);
                // The callbacks read this.episode when they run, so if the episode changes during
                // a download, they match and report against the new one.
                final DownloadCallback callback = new DownloadCallback() {
                    public final void onSuccess() {
                        Set<ResourceDownload> hashSet = new HashSet<>();
                        for (ResourceDownload download : ReplayResourceCache.this.downloads) {
                            if (download.episode.id == ReplayResourceCache.this.episode.id && download.resource.equals(resource)) {
                                hashSet.add(download);
                            }
                        }
                        for (ResourceDownload download : hashSet) {
                            ReplayResourceCache.this.downloads.remove(download);
                        }
                        for (ResourceCacheListener listener : ReplayResourceCache.this.listeners) {
                            listener.onResourceCached(ReplayResourceCache.this.episode.id);
                        }
                        ReplayInfoCache.getInstance();
                        EpisodeReplayInfo info = ReplayInfoCache.get(ReplayResourceCache.this.episode.id);
                        if (info != null) {
                            List<String> cachedResources = info.getCachedResources();
                            // The name is appended and the info is saved only once, so repeated
                            // successes do not duplicate it; if no info is stored, nothing is
                            // recorded.
                            if (!cachedResources.contains(resource)) {
                                cachedResources.add(resource);
                                ReplayInfoCache.getInstance();
                                ReplayInfoCache.save(info);
                            }
                        }
                    }

                    public final void onFailure(String error) {
                        Set<ResourceDownload> hashSet = new HashSet<>();
                        for (ResourceDownload download : ReplayResourceCache.this.downloads) {
                            if (download.episode.id == ReplayResourceCache.this.episode.id && download.resource.equals(resource)) {
                                hashSet.add(download);
                            }
                        }
                        for (ResourceDownload download : hashSet) {
                            ReplayResourceCache.this.downloads.remove(download);
                        }
                        for (ResourceCacheListener listener : ReplayResourceCache.this.listeners) {
                            listener.onResourceFailed(ReplayResourceCache.this.episode.id);
                        }
                        // The mobile-data marker is excluded because that path sends its own
                        // "net.from.wifi.to.mobile" broadcast.
                        if (!"is.from.wifi.to.net".equals(error)) {
                            LocalBroadcastManager.getInstance(FbApplication.getInstance()).sendBroadcast(new Intent("fail.download.replay.resource"));
                        }
                    }

                    // A cancelled download only drops its entry; listeners are not notified.
                    public final void onCancel() {
                        Set<ResourceDownload> hashSet = new HashSet<>();
                        for (ResourceDownload download : ReplayResourceCache.this.downloads) {
                            if (download.episode.id == ReplayResourceCache.this.episode.id && download.resource.equals(resource)) {
                                hashSet.add(download);
                            }
                        }
                        for (ResourceDownload download : hashSet) {
                            ReplayResourceCache.this.downloads.remove(download);
                        }
                    }
                };
                String url;
                if (resourceDownload.resource.startsWith("http://")) {
                    url = resourceDownload.resource;
                } else {
                    url = resourceDownload.urlProvider.buildResourceUrl(resourceDownload.episode, resourceDownload.resource);
                }
                resourceDownload.downloader = new ResourceDownloader();
                ResourceDownloader downloader = resourceDownload.downloader;
                // Registered before the task starts, so the name check above treats it as in
                // flight at once and the callbacks can find and remove it.
                this.downloads.add(resourceDownload);
                final File file = new File(cachePath);
                if (file.exists()) {
                    new StringBuilder().append(url).append("\nfind it in cache : ").append(cachePath);
                    Logger.log("download ");
                    callback.onSuccess();
                } else {
                    new StringBuilder().append(url).append(" to ").append(cachePath);
                    Logger.log("download ");
                    // The body goes to a .tmp file first; only a successful rename creates the
                    // cache path, which is the path the existence check looks at.
                    final String tmpPath = cachePath + ".tmp";
                    // When this returns true, no download starts: the callback fails with the
                    // wifi-to-net marker, which suppresses the generic failure broadcast, and a
                    // mobile-network broadcast is sent instead.
                    if (ReplayActivity.isMobileDataAllowed()) {
                        callback.onFailure("is.from.wifi.to.net");
                        LocalBroadcastManager.getInstance(FbApplication.getInstance()).sendBroadcast(new Intent("net.from.wifi.to.mobile"));
                    } else {
                        ResourceDownloadTask resourceDownloadTask = new ResourceDownloadTask(url, tmpPath) {
                            protected final void onSuccess(Void result) {
                                // Move the finished temporary file to its cache location
                                new File(tmpPath).renameTo(file);
                                if (file.exists())
                                    callback.onSuccess();
                                else
                                    callback.onFailure("fail to rename " + tmpPath + " to " + file);
                                super.onSuccess(result);
                            }

                            protected final void onFailed(ApiException exception) {
                                callback.onFailure(exception.getMessage());
                                super.onFailed(exception);
                            }

                            protected final void onAborted(RequestAbortedException exception) {
                                callback.onCancel();
                                super.onAborted(exception);
                            }
                        };
                        // The task runs with the activity that ActivityTracker currently reports,
                        // and is then added to the downloader so ResourceDownload.cancel can abort
                        // it.
                        resourceDownloadTask.execute(ActivityTracker.getInstance().currentActivity);
                        downloader.tasks.add(resourceDownloadTask);
                    }
                }
            }
        }
    }

    public final String getCachePath(Episode episode, String resource, EpisodeResourceUrlProvider episodeResourceUrlProvider) {
        String fileName = episodeResourceUrlProvider.buildResourceUrl(episode, resource);
        fileName = FileNameUtils.toFileName(fileName);
        try {
            File replayDir = ReplayStorageHelper.getReplayDir(episode.id);
            File file = new File(replayDir, fileName);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Logger.error(this, "", e);
            return null;
        }
    }
}
