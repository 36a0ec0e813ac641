/*
 * Keeps an unpacked copy of a bundled archive current as a download task. shouldSkip compares
 * stored sizes with the extraction destination. beforeDownload seeds that destination from a raw
 * app resource, and onSuccess extracts the downloaded zip over it. After each extraction, the
 * destination's length is saved in the preference store, and later runs compare against it to
 * decide whether the work is already done. File and space errors and unclassified failures delete
 * the temp and zip files; interrupts, timeouts and aborts are only logged.
 */
package unnamed;

import com.vallenix.android.common.download.DownloadException;
import com.vallenix.android.uni.UniApplication;

import info.app.client.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DownloadApetexTask extends DownloadTask {
    /**
     * Cleared whenever the stored directory size does not match the destination.
     */
    private File extractDir;
    /**
     * Extraction destination. Its length is what both stored sizes are compared with.
     */
    private File archiveFile;

    public DownloadApetexTask() {
        extractDir = ZipExtractor.baseDir;
        archiveFile = ZipExtractor.apetexDir;
    }

    @Override
    public boolean shouldSkip() {
        // Returns true only when a positive stored directory size equals the destination's current
        // length; any other case resets state so the task runs, e.g. a stored size of 0 always
        // fails.
        boolean downloaded = true;
        long dirSize = UniPrefStore.getInstance().getDirSize();
        if (dirSize <= 0 || dirSize != FileUtils.getLength(archiveFile)) {
            downloaded = false;
            UniPrefStore.getInstance().setDirSize(0);
            FileUtils.clearDir(extractDir);
            FileUtils.deleteFile(getArchiveFile());
            // The directory size has already failed, so the size stored after seeding from the raw
            // resource is checked next; if that also mismatches, the record and the destination
            // are dropped too.
            long zipSize = UniPrefStore.getInstance().getLocalSize();
            if (zipSize <= 0 || zipSize != FileUtils.getLength(archiveFile)) {
                UniPrefStore.getInstance().setLocalSize(0);
                FileUtils.deleteFile(archiveFile);
            }
        }
        return downloaded;
    }

    @Override
    protected void beforeDownload() throws DownloadException.DownloadSpaceNotEnoughException, IOException {
        // Throws before any file is written when hasEnoughSpace rejects these two arguments.
        if (!hasEnoughSpace(1975473, 20)) {
            throw new DownloadException.DownloadSpaceNotEnoughException();
        }
        Logger.info(this);
        // The raw resource is copied to a scratch file because extraction takes a File. Any
        // leftover copy is deleted first, since the stream below opens in append mode and would
        // otherwise add to old bytes.
        File downloadApetexFile = new File(ZipExtractor.baseDir, "apetex.local");
        FileUtils.deleteFile(downloadApetexFile);
        InputStream zipInput = UniApplication.getInstance().getResources().openRawResource(R.raw.apetex);
        FileOutputStream downloadApetexOutput = null;
        byte[] bytes = new byte[1024];
        try {
            downloadApetexOutput = new FileOutputStream(downloadApetexFile, true);
            // Copies in 1024-byte chunks until read returns no more bytes.
            for (int len; (len = zipInput.read(bytes)) > 0; ) {
                downloadApetexOutput.write(bytes, 0, len);
            }
        } finally {
            zipInput.close();
            if (downloadApetexOutput != null) {
                downloadApetexOutput.close();
            }
        }
        ZipExtractor.extract(downloadApetexFile, archiveFile);
        // Saves the seeded destination's length so a later shouldSkip can match it through the
        // local-size check.
        UniPrefStore.getInstance().setLocalSize(FileUtils.getLength(archiveFile));
        FileUtils.deleteFile(downloadApetexFile);
    }

    @Override
    protected String getUrl() {
        return "https://cdn.example/sc/apetex-ch.zip";
    }

    @Override
    protected File getDir() {
        return ZipExtractor.baseDir;
    }

    @Override
    protected String getFileName() {
        return "apetex.zip";
    }

    @Override
    protected long getFileSize() {
        return 7143210;
    }

    @Override
    protected void onFileSizeFetched(long size) {
    }

    @Override
    protected void onSuccess() {
        try {
            // Extracts the downloaded zip over the destination and saves its length as the
            // directory size that shouldSkip requires.
            ZipExtractor.extract(getArchiveFile(), archiveFile);
            UniPrefStore.getInstance().setDirSize(FileUtils.getLength(archiveFile));
        } catch (Exception e) {
            Logger.error("DownloadApetexTask", "", e);
        }
        cleanupFiles();
    }

    @Override
    protected void onError(Exception e) {
        // File and space errors delete partial files. Interrupts, timeouts and aborts only log and
        // keep them, and anything else logs and deletes.
        if ((e instanceof DownloadException.DownloadFileErrorException)
                || (e instanceof DownloadException.DownloadSpaceNotEnoughException)) {
            Logger.error(this, "", e);
            cleanupFiles();
        } else if (e instanceof DownloadException.DownloadThreadInterruptException) {
            Logger.error(this, "", e);
        } else if (ExceptionUtils.isTimeout(e)) {
            Logger.warn(this, "timeout");
        } else if (ExceptionUtils.isRequestAbort(e)) {
            Logger.warn(this, "request-abort");
        } else {
            Logger.error(this, "", e);
            cleanupFiles();
        }
    }

    /**
     * Deletes the temp file and the downloaded zip but leaves the extracted destination in place.
     */
    private void cleanupFiles() {
        FileUtils.deleteFile(getTempFile());
        FileUtils.deleteFile(getArchiveFile());
    }
}
