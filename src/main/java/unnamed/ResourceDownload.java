/*
 * Records one resource download for an episode, including its URL provider and the downloader
 * whose tasks it can cancel.
 */
package unnamed;

import com.vallenix.tutor.data.course.Episode;

final class ResourceDownload {
    Episode episode;
    String resource;
    ResourceDownloader downloader;
    EpisodeResourceUrlProvider urlProvider;

    public ResourceDownload(Episode episode, String resourceName, EpisodeResourceUrlProvider episodeResourceUrlProvider) {
        this.episode = episode;
        this.resource = resourceName;
        this.urlProvider = episodeResourceUrlProvider;
    }

    /**
     * Cancels every non-null task of the attached downloader, then drops the downloader, so a
     * second call does nothing.
     */
    public final void cancel() {
        if (this.downloader != null) {
            for (ResourceDownloadTask task : this.downloader.tasks) {
                if (task != null) {
                    task.cancel();
                }
            }
            this.downloader = null;
        }
    }
}
