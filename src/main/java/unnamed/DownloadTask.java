/*
 * Subclasses supply the URL, folder, file name and an optional expected size, and override the
 * empty hooks to hear about start, progress, the fetched size, success and failure. Between runs
 * the only state is the temp file: its length decides whether to resume, restart, or skip the
 * transfer. A HEAD request supplies the size when none is given, and a GET with a Range header
 * continues a partial file.
 */
package unnamed;

import com.vallenix.android.common.download.DownloadException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A background file download that resumes a partial ".tmp" file. execute runs on the calling
 * thread: unless shouldSkip, it prepares, downloads to the temp file, checks the length against
 * the expected size (fetched and reported once when unknown), renames the file and reports
 * success; any failure goes to onError. The callback pauses it while the app is busy.
 */
public abstract class DownloadTask<T> {

    /**
     * Whether downloads may run now, and whether the app is busy loading (which interrupts them).
     */
    public interface Callback {
        boolean isReady();

        boolean isLoading();
    }

    /**
     * Optional; when null, execute always proceeds and no transfer is paused for loading.
     */
    private Callback callback;

    public final void setCallback(Callback callback) {
        this.callback = callback;
    }

    protected abstract boolean shouldSkip();

    protected void beforeDownload() throws DownloadException, IOException {
    }

    protected abstract String getUrl();

    protected abstract File getDir();

    protected abstract String getFileName();

    /**
     * The expected length in bytes, or 0 when unknown.
     */
    protected long getFileSize() {
        return 0;
    }

    protected void onFileSizeFetched(long size) {
    }

    protected void onStart() {
    }

    protected void onProgress(long timeSpent) {
    }

    protected void onSuccess() {
    }

    protected void onError(Exception e) {
    }

    protected final File getArchiveFile() {
        return new File(getDir(), getFileName());
    }

    protected final File getTempFile() {
        return new File(getDir(), getFileName() + ".tmp");
    }

    /**
     * True when the download folder has room for factor times the given size.
     */
    protected final boolean hasEnoughSpace(long size, int factor) {
        File dir = getDir();
        // A null folder counts as no room; execute passes only the bytes still missing, with
        // factor 1.
        return dir != null && dir.getUsableSpace() >= size * factor;
    }

    public final void execute() {
        if (callback != null && !callback.isReady()) {
            return;
        }
        if (shouldSkip()) {
            return;
        }
        long start = System.currentTimeMillis();
        try {
            onStart();
            beforeDownload();
            long total = getFileSize();
            if (total <= 0) {
                total = fetchLength();
                onFileSizeFetched(total);
            }
            File temp = getTempFile();
            // A temp file longer than expected cannot be a prefix of the file, so it is deleted
            // and the transfer starts from zero.
            if (temp.length() > total) {
                FileUtils.deleteFile(temp);
            }
            FileUtils.ensureDir(getDir());
            if (!hasEnoughSpace(total - temp.length(), 1)) {
                throw new DownloadException.DownloadSpaceNotEnoughException();
            }
            // A temp file already at full length skips the network, so a run that stopped before
            // renaming finishes with just the rename.
            if (temp.length() < total) {
                download(temp, start);
            }
            // A transfer that ended short fails here and leaves its temp file for a later resume.
            if (temp.length() != total) {
                throw new DownloadException.DownloadFileErrorException();
            }
            File file = getArchiveFile();
            FileUtils.deleteFile(file);
            if (!temp.renameTo(file)) {
                throw new DownloadException.DownloadFileErrorException();
            }
            onSuccess();
        } catch (Exception e) {
            onError(e);
        }
    }

    private long fetchLength() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(getUrl()).openConnection();
        try {
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // A status outside 2xx fails; otherwise Content-Length is the size, or -1 when the
            // header is missing.
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("status " + connection.getResponseCode());
            }
            return connection.getContentLength();
        } finally {
            connection.disconnect();
        }
    }

    private void download(File temp, long start) throws IOException, DownloadException {
        FileUtils.ensureDir(getDir());
        HttpURLConnection connection = (HttpURLConnection) new URL(getUrl()).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        boolean resume = temp.length() > 0;
        if (resume) {
            // For a 4096-byte temp file this asks for "bytes=4096-".
            connection.setRequestProperty("Range", "bytes=" + temp.length() + "-");
        }
        try {
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                throw new IOException("status " + status);
            }
            InputStream in = connection.getInputStream();
            // Appends only when the server answered 206; a 200 carries the whole body, so the temp
            // file is rewritten from its start.
            OutputStream out = new FileOutputStream(temp, resume && status == 206);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    // Checked once per 8 KB chunk: an interrupt or the app starting to load aborts
                    // the transfer and keeps the partial file.
                    if (Thread.interrupted() || (callback != null && callback.isLoading())) {
                        throw new DownloadException.DownloadThreadInterruptException();
                    }
                    out.write(buffer, 0, n);
                    // Progress reports milliseconds since execute began, not bytes.
                    onProgress(System.currentTimeMillis() - start);
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
