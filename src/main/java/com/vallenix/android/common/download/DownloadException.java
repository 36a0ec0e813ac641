/*
 * Defines a checked exception family for download failures: a base class with a protected message
 * constructor and three nested subclasses. Each subclass passes one fixed message string to the
 * base, so callers can catch the base type or one specific failure.
 */
package com.vallenix.android.common.download;

public class DownloadException extends Exception {

    private static final long serialVersionUID = -4150881798639519185L;

    /**
     * Protected, so instances come from the nested subclasses or from code in this package, each
     * supplying its own message.
     */
    protected DownloadException(String detailMessage) {
        super(detailMessage);
    }

    private static final String EXCEPTION_THREAD_INTERRUPT = "download thread is interrupt!";
    private static final String EXCEPTION_SPACE_NOT_ENOUGH = "download space not enough!";
    private static final String EXCEPTION_FILE_ERROR = "download file failed!";

    public static class DownloadFileErrorException extends DownloadException {

        private static final long serialVersionUID = 4591682854444162555L;

        public DownloadFileErrorException() {
            super(EXCEPTION_FILE_ERROR);
        }
    }

    public static class DownloadSpaceNotEnoughException extends DownloadException {

        private static final long serialVersionUID = 6068061951772885104L;

        public DownloadSpaceNotEnoughException() {
            super(EXCEPTION_SPACE_NOT_ENOUGH);
        }
    }

    public static class DownloadThreadInterruptException extends DownloadException {

        private static final long serialVersionUID = -5966124686304110782L;

        public DownloadThreadInterruptException() {
            super(EXCEPTION_THREAD_INTERRUPT);
        }
    }
}
