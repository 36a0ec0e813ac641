/*
 * Downloads an archive of native video libraries, checks its MD5 against a fixed digest and
 * unpacks it into VideoLibsStorage.LIBS_DIR. shouldSkip bypasses the download for bundled builds
 * or when NativeLibLoader reports the libraries present, and otherwise makes sure the download dir
 * exists. The getters give DownloadTask the URL, target dir, file name and expected size.
 * onSuccess verifies and unpacks; it and some error paths then delete the temporary and archive
 * files.
 */
package unnamed;

import com.vallenix.android.common.download.DownloadException;

import java.io.File;
import java.io.FileInputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;

public final class DownloadVideoLibsTask extends DownloadTask {
    @Override
    protected boolean shouldSkip() {
        // Bundled builds always skip, without checking for the libraries.
        if (BuildUtils.isBundledBuild()) {
            return true;
        } else {
            boolean librariesExist = NativeLibLoader.librariesExist();
            // The download dir is created only when a download is about to follow.
            if (!librariesExist && !VideoLibsStorage.VIDEO_LIBS_DIR.exists()) {
                VideoLibsStorage.VIDEO_LIBS_DIR.mkdir();
            }
            return librariesExist;
        }
    }

    @Override
    protected void onStart() {
    }

    @Override
    protected String getUrl() {
        return "http://downloads.example/apps/download/libsv3.0.apk";
    }

    @Override
    protected File getDir() {
        return VideoLibsStorage.VIDEO_LIBS_DIR;
    }

    @Override
    protected String getFileName() {
        return "libsv3.0.apk";
    }

    @Override
    protected long getFileSize() {
        // Expected archive size in bytes, handed to the base class.
        return 4053633;
    }

    @Override
    protected void onProgress(long timeSpent) {
    }

    @Override
    protected void onSuccess() {
        try {
            // The archive is unpacked only on a digest match; a mismatch, or a null digest from
            // md5Of, skips unzip without any log.
            if ("1102427b5d129a347eda0c30a583bf5f".equals(md5Of(getArchiveFile())))
                VideoLibsStorage.unzip(getArchiveFile(), VideoLibsStorage.LIBS_DIR);
        } catch (Exception e) {
            Logger.log("DownloadVideoLibsTask", "", e);
        }
        // Runs whether or not unpacking happened or threw, so onSuccess removes the archive either
        // way.
        cleanupTempFiles();
    }

    @Override
    protected void onError(final Exception e) {
        // File errors and low space fall through to the log and cleanup below; interruption,
        // timeouts and aborted requests are logged and return early, leaving temp and archive
        // files in place. Any other exception also gets the cleanup.
        if (e instanceof DownloadException.DownloadFileErrorException
                || e instanceof DownloadException.DownloadSpaceNotEnoughException) {
            // logged and cleaned up below
        } else if (e instanceof DownloadException.DownloadThreadInterruptException) {
            Logger.log(this, "", e);
            return;
        } else if (ExceptionUtils.isTimeout(e)) {
            Logger.log(this, "timeout");
            return;
        } else if (ExceptionUtils.isRequestAbort(e)) {
            Logger.log(this, "request-abort");
            return;

        }
        Logger.log(this, "", e);
        cleanupTempFiles();
    }

    /**
     * Streams the file through a DigestInputStream in 256 KB reads and returns the lowercase hex
     * digest, or null on any error.
     */
    private static String md5Of(final File file) {
        String result = null;
        FileInputStream fis = null;
        DigestInputStream dis = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            fis = new FileInputStream(file);
            dis = new DigestInputStream(fis, messageDigest);
            byte[] buffer = new byte[256 * 1024];
            // Reading alone updates the digest; the buffer contents are thrown away.
            while (dis.read(buffer) > 0)
                ;
            byte[] digest = dis.getMessageDigest().digest();

            // Create Hex String
            StringBuffer hexStr = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // Masking turns the signed byte into 0..255: byte -1 gives "ff", byte 10 gives
                // "a", which is padded to "0a" below, so each byte yields exactly two characters.
                String temp = Integer.toHexString((0xFF & digest[i]));
                if (temp.length() == 1) {
                    hexStr.append('0');
                }
                hexStr.append(temp);
            }
            result = hexStr.toString();
        } catch (Exception e) {
            Logger.log("DownloadVideoLibsTask", "", e);
        } finally {
            try {
                dis.close();
                fis.close();
            } catch (Exception e) {
            }
        }
        return result;
    }

    private void cleanupTempFiles() {
        FileUtils.deleteRecursively(super.getTempFile());
        FileUtils.deleteRecursively(getArchiveFile());
    }

}
