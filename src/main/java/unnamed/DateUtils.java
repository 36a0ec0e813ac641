/*
 * Converts between epoch millis, local day numbers and Calendar or Date objects, and turns times
 * into the text labels that screens show. toDate makes day numbers by shifting a time into the
 * default time zone, and calendarOfDate turns them back into calendars. The week, same-day and
 * relative-day checks all compare these day numbers. Formatting uses the default locale.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Dates and their texts. An int date is a day number: days since 1970-01-01 in the local time
 * zone. Weeks start on Monday. Months given as numbers are counted from 0, as in Calendar.
 */
public final class DateUtils {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, so Sunday (1) comes first.
     */
    private static final String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private DateUtils() {
    }

    private static String format(String pattern, long time) {
        // A new SimpleDateFormat is made on each call, so no formatter instance is shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    private static Calendar calendarOf(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }

    private static Calendar calendarOfDate(int date) {
        // clear() followed by set puts the calendar at local midnight of the epoch day. Adding
        // date days then lands on that day's midnight, and negative dates go backward.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(1970, Calendar.JANUARY, 1);
        calendar.add(Calendar.DAY_OF_MONTH, date);
        return calendar;
    }

    /**
     * The day number of the given time.
     */
    public static int toDate(long time) {
        Calendar calendar = calendarOf(time);
        // Adding the zone and daylight offsets in effect at that instant turns UTC millis into
        // local millis before dividing by a day. At UTC+8, a time of 57,600,000 gives a local
        // value of 86,400,000, which is day 1.
        long local = time + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        // floorDiv keeps times before the epoch on the right day: a local value of -1 gives day
        // -1, not 0.
        return (int) Math.floorDiv(local, TimeUnit.DAYS.toMillis(1));
    }

    public static int getDate(long time) {
        return toDate(time);
    }

    public static int currentDate() {
        return toDate(System.currentTimeMillis());
    }

    public static int today() {
        return currentDate();
    }

    public static Date createDate(int year, int month, int day) {
        return makeDate(year, month, day);
    }

    public static Date makeDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields, so the result is local midnight of that day.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTime();
    }

    public static int addDays(int date, int days) {
        // Day numbers are plain integers, so adding or subtracting days is integer arithmetic with
        // no calendar lookup.
        return date + days;
    }

    public static int plusDays(int date, int days) {
        return date + days;
    }

    public static int minusDays(int date, int days) {
        return date - days;
    }

    public static int daysBetween(int from, int to) {
        return to - from;
    }

    public static int getMonth(int date) {
        // Calendar.MONTH counts from 0, so this returns 1 to 12, unlike the month argument of
        // makeDate.
        return calendarOfDate(date).get(Calendar.MONTH) + 1;
    }

    public static int getDay(int date) {
        return calendarOfDate(date).get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isMonday(int date) {
        return calendarOfDate(date).get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY;
    }

    public static boolean isFirstDayOfWeek(int date) {
        return isMonday(date);
    }

    public static boolean isWeekStart(int date) {
        return isMonday(date);
    }

    /**
     * The start of today, in milliseconds.
     */
    public static long getNow() {
        // Only the time fields are reset; the date fields stay at the current day in the default
        // zone.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int currentYear() {
        return getCurrentYear();
    }

    /**
     * Whether the time falls today: a board made of the days gone by holds nothing of it yet.
     */
    public static boolean isValidDate(long time) {
        return isToday(time);
    }

    /**
     * Whether the time lies offset days from today (negative offsets are past days).
     */
    public static boolean isDaysFromToday(long time, int offset) {
        // Compares day numbers, so the check works across month and year ends whatever the hour.
        return toDate(time) - currentDate() == offset;
    }

    public static boolean isDaysAfterToday(long time, int days) {
        return isDaysFromToday(time, days);
    }

    public static boolean isToday(long time) {
        return isDaysFromToday(time, 0);
    }

    public static boolean isYesterday(long time) {
        return isDaysFromToday(time, -1);
    }

    public static boolean isDayBeforeYesterday(long time) {
        return isDaysFromToday(time, -2);
    }

    public static boolean isThisWeek(long time) {
        return isSameWeek(calendarOf(time), Calendar.getInstance());
    }

    public static boolean isThisYear(long time) {
        return isSameYear(calendarOf(time), Calendar.getInstance());
    }

    public static boolean isSameYear(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR);
    }

    public static boolean isSameMonth(Calendar a, Calendar b) {
        return isSameYear(a, b) && a.get(Calendar.MONTH) == b.get(Calendar.MONTH);
    }

    public static boolean isSameDay(Calendar a, Calendar b) {
        // Compares day numbers in the default zone, not the calendars' own fields.
        return toDate(a.getTimeInMillis()) == toDate(b.getTimeInMillis());
    }

    /**
     * Same Monday-to-Sunday week.
     */
    public static boolean isSameWeek(Calendar a, Calendar b) {
        int dayA = toDate(a.getTimeInMillis());
        int dayB = toDate(b.getTimeInMillis());
        return weekStart(dayA) == weekStart(dayB);
    }

    private static int weekStart(int date) {
        int dayOfWeek = calendarOfDate(date).get(Calendar.DAY_OF_WEEK);
        // Steps back to the Monday of the week: Sunday (1) goes back (1+5)%7 = 6 days, Monday (2)
        // goes back 0, and Saturday (7) goes back 5.
        return date - (dayOfWeek + 5) % 7;
    }

    public static Date parse(String text) {
        try {
            // Parses "yyyy-MM-dd" as local midnight. Text that cannot be parsed surfaces as an
            // IllegalArgumentException carrying the text and the cause.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(text, e);
        }
    }

    public static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * A paper's year: the one in its name when there is one, else its date's (Date.getYear, so
     * counted from 1900).
     */
    public static long parseTime(String nameYear, int dateYear) {
        // A blank or non-numeric name falls through to dateYear plus 1900; a parse failure is only
        // logged.
        if (StringUtils2.isNotBlank(nameYear)) {
            try {
                return Long.parseLong(nameYear.trim());
            } catch (NumberFormatException e) {
                Logger.debug("DateUtils", "", e);
            }
        }
        return dateYear + 1900L;
    }

    public static String formatDate(long time) {
        return format("yyyy-MM-dd", time);
    }

    /** " HH:mm", the leading space parting it from a date or day label it follows. */
    public static String formatTime(long time) {
        return format(" HH:mm", time);
    }

    public static String formatHourMinute(long time) {
        return format("HH:mm", time);
    }

    public static String formatDateTime(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    public static String formatFullDate(long time) {
        return format("yyyy年M月d日", time);
    }

    public static String formatMonthDay(long time) {
        return format("M月d日", time);
    }

    public static String formatInYear(long time) {
        return format("M月d日 HH:mm", time);
    }

    public static String formatWeekday(long time) {
        return WEEKDAYS[calendarOf(time).get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String formatInWeek(long time) {
        // Gives the weekday and then " HH:mm", with formatTime's leading space between them.
        return formatWeekday(time) + formatTime(time);
    }

    /**
     * "今天", "昨天" or "前天", else the month and day.
     */
    public static String formatRecentDay(long time) {
        // Checks the nearest day first; anything older, and any future day, shows as month and
        // day.
        if (isToday(time)) {
            return "今天";
        }
        if (isYesterday(time)) {
            return "昨天";
        }
        if (isDayBeforeYesterday(time)) {
            return "前天";
        }
        return formatMonthDay(time);
    }

    public static String getWeekdayName() {
        return formatWeekday(System.currentTimeMillis());
    }
}
