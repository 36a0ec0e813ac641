/*
 * Downloads the silent APK named by TutorDownloadStore into its APK directory and keeps only one
 * version there. Older temp files are removed before the download, and older finished APKs after
 * success. shouldSkip must run first, since it sets the URL and file name that getUrl, getFileName
 * and the length key read. The expected file length is cached in user prefs per URL. onError
 * chooses by exception type whether partial files and that length are kept.
 */
package unnamed;

import com.vallenix.android.common.download.DownloadException.DownloadFileErrorException;
import com.vallenix.android.common.download.DownloadException.DownloadSpaceNotEnoughException;
import com.vallenix.android.common.download.DownloadException.DownloadThreadInterruptException;
import com.vallenix.android.s.tutor.TutorDownloadStore;

import java.io.File;

public final class SilentApkDownloadTask extends DownloadTask<Object> {
    private static final File downloadDir = TutorDownloadStore.apkDir;
    private String apkUrl;
    private String apkFileName;

    @Override
    protected boolean shouldSkip() {
        // Skips when there is no directory, no URL, or the file for this URL is already the saved
        // silent APK.
        if (downloadDir == null) {
            return true;
        }
        this.apkUrl = TutorDownloadStore.getSilentApkUrl();
        if (this.apkUrl == null) {
            return true;
        }
        this.apkFileName = TutorDownloadStore.getFileName(this.apkUrl);
        String savedApkName = TutorDownloadStore.getSilentApkName();
        return savedApkName != null && savedApkName.equals(this.apkFileName);
    }

    @Override
    protected void beforeDownload() {
        // Keeps this file's own temp file and deletes other silent-APK temp files. For example,
        // with file name b-silent.apk, a-silent.apk.tmp is deleted and b-silent.apk.tmp is kept.
        for (File t : downloadDir.listFiles()) {
            String name = t.getName();
            if (name.endsWith("-silent.apk.tmp") && !name.equals(this.apkFileName + ".tmp")) {
                FileUtils.deleteFile(t.getAbsolutePath());
            }
        }
    }

    @Override
    protected File getDir() {
        return downloadDir;
    }

    @Override
    protected String getFileName() {
        return this.apkFileName;
    }

    @Override
    protected String getUrl() {
        return this.apkUrl;
    }

    private String getLengthKey() {
        // Keyed by URL, so a new URL starts with no stored length.
        return "file-length:" + this.apkUrl;
    }

    @Override
    protected long getFileSize() {
        return UniPrefStore.getInstance().getLong(UniPrefStore.getUserPrefs(), this.getLengthKey());
    }

    @Override
    protected void onFileSizeFetched(long length) {
        UniPrefStore.putLong2(UniPrefStore.getUserPrefs(), this.getLengthKey(), length);
    }

    @Override
    protected void onSuccess() {
        // Clears the downloaded flag, then deletes finished silent APKs with any other name.
        TutorDownloadStore.clearDownloadedFlag();
        for (File t : downloadDir.listFiles()) {
            String name = t.getName();
            if (name.endsWith("-silent.apk") && !name.equals(this.apkFileName)) {
                FileUtils.deleteFile(t.getAbsolutePath());
            }
        }
    }

    @Override
    protected void onError(Exception e) {
        // A file error drops the temp file, the archive file and the stored length, so the next
        // run starts over.
        if (e instanceof DownloadFileErrorException) {
            Logger.error(this, "", e);
            FileUtils.deleteFileQuietly(super.getTempFile());
            FileUtils.deleteFileQuietly(this.getArchiveFile());
            UniPrefStore.getInstance().removeKey(UniPrefStore.getUserPrefs(), this.getLengthKey());
        } else if (e instanceof DownloadSpaceNotEnoughException) {
            Logger.error(this, "", e);
            FileUtils.deleteFileQuietly(super.getTempFile());
        } else if (e instanceof DownloadThreadInterruptException) {
            Logger.error(this, "", e);
        } else if (ExceptionUtils.isTimeout(e)) {
            Logger.error(this, "timeout");
        } else if (ExceptionUtils.isRequestAbort(e)) {
            Logger.error(this, "request-abort");
        } else {
            Logger.error(this, "", e);
            FileUtils.deleteFileQuietly(super.getTempFile());
            FileUtils.deleteFileQuietly(this.getArchiveFile());
            UniPrefStore.getInstance().removeKey(UniPrefStore.getUserPrefs(), this.getLengthKey());
        }
    }
}
