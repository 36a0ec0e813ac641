/*
 * Formats second counts as a zero-padded clock or as minute and second text, and formats
 * timestamps relative to server time. A future timestamp shows the full date, today's shows the
 * time, the previous day's shows fixed text, and anything older shows yyyy/MM/dd.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public abstract class TimeFormatter extends TimeUtils
{
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

    /**
     * Example: 125 seconds splits into [2, 5] and gives "02:05".
     */
    public static String formatClock(int i)
    {
        int ai[] = splitMinutes(i);
        return String.format("%02d:%02d", new Object[] {
            Integer.valueOf(ai[0]), Integer.valueOf(ai[1])
        });
    }

    /**
     * Chooses a format by which parts are non-zero: 125 uses minutes and seconds, 120 uses minutes
     * only, and 45 uses seconds only.
     */
    public static String formatDuration(int i)
    {
        int ai[] = splitMinutes(i);
        if(ai[0] > 0)
            if(ai[1] > 0)
                return String.format("%d\u5206%d\u79D2", new Object[] {
                    Integer.valueOf(ai[0]), Integer.valueOf(ai[1])
                });
            else
                return String.format("%d\u5206\u949F", new Object[] {
                    Integer.valueOf(ai[0])
                });
        else
            return String.format("%d\u79D2", new Object[] {
                Integer.valueOf(ai[1])
            });
    }

    private static int[] splitMinutes(int i)
    {
        int j = i / 60;
        int k = i % 60;
        // Minutes are capped at 999; for example, 60000 seconds is 1000 minutes and becomes 999
        // minutes and 59 seconds.
        if(j > 999)
        {
            j = 999;
            k = 59;
        }
        return (new int[] {
            j, k
        });
    }

    public static String formatDate(long l)
    {
        String s;
        // Timestamps later than server time skip the relative formats and show the full date.
        if(l > SharedDataCache.getInstance().getServerTime())
        {
            s = dateFormat.format(new Date(l));
        } else
        {
            long sinceMidnight = l - todayStartMillis();
            // 0x5265c00 is 86,400,000 ms, one day, so this branch covers today from midnight on.
            if(sinceMidnight >= 0L && sinceMidnight < 0x5265c00L)
            {
                s = DateUtils.formatTime(l);
            } else
            {
                long beforeMidnight = todayStartMillis() - l;
                // More than zero and at most one day before midnight means the previous day.
                if(beforeMidnight > 0L && beforeMidnight <= 0x5265c00L)
                    s = "\u6628\u5929";
                else
                    s = dateFormat.format(new Date(l));
            }
        }
        return s;
    }

    /**
     * Midnight of the server-time day, computed in the device's default time zone.
     */
    private static long todayStartMillis()
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(SharedDataCache.getInstance().getServerTime());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
