/*
 * Downloads one offline resource URL into the offline cache's directory and records its size and
 * outcome in the offline resource table, keyed by URL. shouldSkip must run before getFileName,
 * because shouldSkip is what computes the file name. A completed download saves statusDone. File
 * errors and unclassified errors delete files and save statusFailed, while space errors only
 * delete the temp file.
 */
package unnamed;

import com.vallenix.android.common.download.DownloadException;

import java.io.File;

public final class QuestionDownloadTask extends DownloadTask {
    /**
     * Status values stored for each URL. SyncTask queues every URL whose value differs from
     * statusDone.
     */
    public static int statusFailed = -1;
    public static int statusDone = 0;
    private static final OfflineFileCache offlineCache = OfflineFileCache.getInstance();
    /**
     * Resolved once when the class loads. If it is null, every task skips.
     */
    private static final File baseDir = offlineCache.getDir();
    private String url;
    private String fileName;

    public QuestionDownloadTask(String url) {
        this.url = url;
    }

    @Override
    protected boolean shouldSkip() {
        // Skips when there is nowhere to save to or nothing to fetch.
        if (baseDir == null || url == null) {
            return true;
        }
        fileName = offlineCache.getFileName(url);
        return false;
    }

    @Override
    protected void beforeDownload() {
    }

    @Override
    protected File getDir() {
        return baseDir;
    }

    @Override
    protected String getUrl() {
        return this.url;
    }

    @Override
    protected String getFileName() {
        return this.fileName;
    }

    @Override
    protected long getFileSize() {
        // Returns the size that onFileSizeFetched previously saved for this URL.
        return TableRegistry.getOfflineResourceTable().getSize(url);
    }

    @Override
    protected void onFileSizeFetched(long savedSize) {
        TableRegistry.getOfflineResourceTable().saveSize(url, savedSize);
    }

    @Override
    protected void onSuccess() {
        TableRegistry.getOfflineResourceTable().saveStatus(url, statusDone);
    }

    @Override
    protected void onError(Exception e) {
        if ((e instanceof DownloadException.DownloadFileErrorException)) {
            Logger.error(this, "", e);
            FileUtils.deleteFile(getTempFile());
            FileUtils.deleteFile(getArchiveFile());
            TableRegistry.getOfflineResourceTable().saveStatus(url, statusFailed);
        } else if ((e instanceof DownloadException.DownloadSpaceNotEnoughException)) {
            Logger.error(this, "", e);
            FileUtils.deleteFile(getTempFile());
        } else if (e instanceof DownloadException.DownloadThreadInterruptException) {
            Logger.error(this, "", e);
        } else if (ExceptionUtils.isTimeout(e)) {
            Logger.warn(this, "timeout");
        } else if (ExceptionUtils.isRequestAbort(e)) {
            Logger.warn(this, "request-abort");
        } else {
            Logger.error(this, "", e);
            FileUtils.deleteFile(getTempFile());
            FileUtils.deleteFile(getArchiveFile());
            TableRegistry.getOfflineResourceTable().saveStatus(url, statusFailed);
        }
    }
}
