/*
 * Works out where downloaded replay resources live on disk, and reads or writes their bytes there.
 * A resource is keyed by its URL, turned into a file name. With an episode id other than -1 it
 * goes in a per-episode folder under the replay cache directory; otherwise it goes to a shared
 * replay cache reached through a lazily created resolver. Reads and writes both go through
 * getCachePath, so for the same URL and episode id they use the same location. Failures are logged
 * and come back as null, except in getReplayDir, which throws.
 */
package com.vallenix.tutor.helper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.CacheDirResolver;
import unnamed.CacheDirectory;
import unnamed.CachedFileLocator;
import unnamed.FileNameUtils;
import unnamed.Logger;
import unnamed.ToastUtils;

public class ReplayStorageHelper {
    /**
     * Shared replay cache, created on first use by getReplayCache and kept for the life of the
     * process; it stays null while creation keeps failing.
     */
    private static CacheDirResolver cache;

    /**
     * Creates the folder "<replay cache dir>/<episodeId>" if it is missing. The second exists
     * check catches a failed mkdirs, so callers get either an existing directory or an
     * IOException.
     */
    public static File getReplayDir(int episodeId) throws IOException {
        File replay;
        File cacheDir = CacheDirResolver.resolveCacheDir("replay");
        replay = new File(cacheDir, String.valueOf(episodeId));
        if (!replay.exists()) {
            replay.mkdirs();
        }

        if (!replay.exists()) {
            throw new IOException("create cache dir failed : " + replay.getAbsolutePath());
        }

        return replay;
    }

    /**
     * Lazy initializer. On IOException it shows a toast and returns null; because the field is
     * still null, the next call tries again.
     */
    private static CacheDirResolver getReplayCache() {
        if (cache == null) {
            try {
                cache = CacheDirResolver.create("replay");
            } catch (IOException e) {
                ToastUtils.show("创建缓存失败，请检查手机存储空间");
            }
        }
        return cache;
    }

    public static String getCachePath(String url, int episodeId) {
        String cachePath;
        String fileName = FileNameUtils.toFileName(url);

        // Per-episode replay directory
        if (episodeId != -1) {
            try {
                File replayDir = getReplayDir(episodeId);
                File cachedFile = new File(replayDir, fileName);
                return cachedFile.getAbsolutePath();
            } catch (IOException e) {
                Logger.log(ReplayStorageHelper.class.getSimpleName(), "", e);
            }
        }

        // Fall back to the shared replay cache
        CachedFileLocator fileLocator;
        try {
            // If the shared cache could not be created, this dereference throws, and the catch
            // below turns that into a null path.
            CacheDirectory cacheDirectory = getReplayCache().cacheDir;
            fileLocator = new CachedFileLocator(cacheDirectory, fileName, (byte) 0);
            cachePath = fileLocator.locate(0).getAbsolutePath();
        } catch (Exception e) {
            Logger.log(ReplayStorageHelper.class.getSimpleName(), "", e);
            cachePath = null;
        }
        return cachePath;
    }

    /**
     * Reads the whole cached file for the URL into an array sized to the file's length.
     */
    public static byte[] readCachedBytes(String urlStr, int episodeId) {
        byte[] buffer = null;
        String cachePath = getCachePath(urlStr, episodeId);
        if (cachePath != null) {
            File file = new File(cachePath);
            if (file.exists()) {
                String simpleName = ReplayStorageHelper.class.getSimpleName();
                new StringBuilder("download ").append(urlStr).append("\nfind it in cache : ").append(cachePath);
                Logger.log(simpleName);
                buffer = new byte[(int) file.length()];
                FileInputStream in = null;
                try {
                    in = new FileInputStream(file);
                    in.read(buffer);
                } catch (IOException e) {
                    Logger.log(ReplayStorageHelper.class.getSimpleName(), "", e);
                    buffer = null;
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        }
        // Null when no path resolves, the file is absent or it cannot be read.
        return buffer;
    }

    /**
     * Overwrites any existing file at the resolved path. Nothing is written when no path resolves
     * or data is null, and write errors are only logged.
     */
    public static void writeCachedBytes(String urlStr, int episodeId, byte[] data) {
        String fileName = getCachePath(urlStr, episodeId);
        if (fileName != null && data != null) {
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(fileName);
                out.write(data);
                out.close();
            } catch (IOException e) {
                Logger.log(ReplayStorageHelper.class.getSimpleName(), "", e);
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }

    /**
     * Path segments naming each kind of replay chunk stream; StorageCallback maps its chunk keys
     * onto these before asking for download URLs.
     */
    public enum ReplayDataType {

        VIDEO_RTP("video-rtp-chunks"),

        VIDEO_RTCP("video-rtcp-chunks"),

        AUDIO_RTP("audio-rtp-chunks"),

        AUDIO_RTCP("audio-rtcp-chunks"),

        USER_DATA("user-data-chunks");

        private String url;

        private ReplayDataType(String url) {
            this.url = url;
        }

        public final String getUrl() {
            return this.url;
        }
    }

}
