package app.common;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers for the day/month pickers, the like list headers and the call duration text.
 * Months are zero-based (Calendar.MONTH) wherever a month is passed in.
 */
public class DateUtils2 {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private DateUtils2() {
    }

    /**
     * Day of month (1..31) of the given time in the device's time zone.
     */
    public static int getDayOfMonth(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Number of whole local days since the epoch, so two times of the same local day give the
     * same value and a later day gives a bigger one.
     */
    public static long toDay(long timeMillis) {
        long local = timeMillis + TimeZone.getDefault().getOffset(timeMillis);
        return local / DAY_MILLIS;
    }

    /**
     * Minute of the day as "HH:mm", e.g. 1290 gives "21:30".
     */
    public static String formatMinuteOfDay(int minuteOfDay) {
        return String.format(Locale.getDefault(), "%02d:%02d", minuteOfDay / 60, minuteOfDay % 60);
    }

    /**
     * Year and zero-based month as "yyyy.MM", e.g. (2019, 4) gives "2019.05".
     */
    public static String formatMonth(int year, int month) {
        return String.format(Locale.getDefault(), "%d.%02d", year, month + 1);
    }

    /**
     * Year and zero-based month as "yyyy年MM月", e.g. (2019, 4) gives "2019年05月".
     */
    public static String formatYearMonth(int year, int month) {
        return String.format(Locale.getDefault(), "%d年%02d月", year, month + 1);
    }

    /**
     * Duration in seconds as "mm:ss", or "HH:mm:ss" from one hour on.
     */
    public static String formatDuration(long seconds) {
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, secs);
    }
}
