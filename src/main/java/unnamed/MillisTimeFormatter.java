/*
 * Formats a millisecond duration as minutes:seconds, for example 125000 ms as "02:05".
 */
package unnamed;

public final class MillisTimeFormatter {
    public static String formatDuration(long milliSecs) {
        long minutes = milliSecs / 60000;
        long seconds = (milliSecs / 1000) % 60;
        // Minutes are not capped at 60; for example, 3600000 ms gives "60:00".
        if (minutes > 0) {
            return String.format("%02d:%02d", Long.valueOf(minutes), Long.valueOf(seconds));
        }
        return String.format("00:%02d", Long.valueOf(seconds));
    }
}
