package com.vallenix.android.common.download;

/**
 * Why a file download stopped: the file came out wrong, the disk is too full, or the download
 * was interrupted.
 */
public class DownloadException extends Exception {

    public DownloadException(String message) {
        super(message);
    }

    public static class DownloadFileErrorException extends DownloadException {
        public DownloadFileErrorException() {
            super("downloaded file is incomplete");
        }
    }

    public static class DownloadSpaceNotEnoughException extends DownloadException {
        public DownloadSpaceNotEnoughException() {
            super("not enough space");
        }
    }

    public static class DownloadThreadInterruptException extends DownloadException {
        public DownloadThreadInterruptException() {
            super("download interrupted");
        }
    }
}
