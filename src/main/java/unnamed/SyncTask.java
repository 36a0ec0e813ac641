/*
 * Background sync pass that runs the base work and then starts these tasks in order: the bundled
 * archive task, a silent APK download when TutorDownloadStore needs one, one QuestionDownloadTask
 * per offline resource not yet done, and the video libs task. Every task gets this run's callback.
 */
package unnamed;

import com.vallenix.android.s.tutor.TutorDownloadStore;

import java.util.Collection;
import java.util.List;

public final class SyncTask extends SyncTaskBase {

    @Override
    public void run() {
        super.run();
        DownloadApetexTask downloadApetexTask = new DownloadApetexTask();
        downloadApetexTask.setCallback(callback);
        downloadApetexTask.execute();

        if (TutorDownloadStore.needsDownload()) {
            SilentApkDownloadTask silentApkDownloadTask = new SilentApkDownloadTask();
            silentApkDownloadTask.setCallback(callback);
            silentApkDownloadTask.execute();
        }

        // Selects rows whose value column differs from statusDone, e.g. "value!=0", so failed and
        // unfinished URLs are queued again.
        String condition = String.format("%s!=%d", "value",
                QuestionDownloadTask.statusDone);
        List<String> urls = TableRegistry.getOfflineResourceTable().getKeys(condition);
        if (!CollectionUtils.isEmpty((Collection) urls)) {
            for (String url : urls) {
                // Checked for each URL: while the callback is null, not ready or loading, those
                // URLs are skipped in this run.
                if (callback != null && callback.isReady() && !callback.isLoading()) {
                    QuestionDownloadTask task = new QuestionDownloadTask(url);
                    task.setCallback(callback);
                    task.execute();
                }
            }
        }

        DownloadVideoLibsTask downloadVideoLibsTask = new DownloadVideoLibsTask();
        downloadVideoLibsTask.setCallback(callback);
        downloadVideoLibsTask.execute();
    }
}
