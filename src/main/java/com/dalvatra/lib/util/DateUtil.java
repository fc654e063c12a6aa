/*
 * Converts between millisecond timestamps, Date objects and formatted strings, and turns elapsed
 * time into relative Chinese labels such as minutes or hours ago, today, yesterday, or a plain
 * date. Most formatters build a new SimpleDateFormat on each call, while three keep lazily created
 * static instances that are shared between calls. Parsing methods return null on empty, mismatched
 * or unparseable input and log the exception instead of throwing it; getTimeMillis maps that null
 * to 0. Relative labels compare against System.currentTimeMillis() and Calendar.getInstance() at
 * call time, so results depend on the device clock and default time zone.
 */
package com.dalvatra.lib.util;

import android.annotation.SuppressLint;

import com.dalvatra.lib.log.ILogger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    private static final String TAG = DateUtil.class.getSimpleName();
    /**
     * Pattern strings for SimpleDateFormat; callers may pass any of them to the formatDate or
     * parseDate overloads as well as using them through the fixed-pattern helpers below.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String SLASH_DATE_FORMAT = "yyyy/M/d";
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_MINUTE_FORMAT = "yyyy-MM-dd HH:mm";
    public static final String DOT_DATE_MINUTE_FORMAT = "yyyy.MM.dd HH:mm";
    public static final String SHORT_DATE_MINUTE_FORMAT = "MM-dd HH:mm";
    public static final String SHORT_DATE_FORMAT = "MM-dd";
    public static final String CN_MONTH_DAY_FORMAT = "MM月dd号";
    public static final String DOT_MONTH_DAY_FORMAT = "MM.dd";
    public static final String HOUR_MINUTE_FORMAT = "HH:mm";
    public static final String COMPACT_DATE_TIME_FORMAT = "yyyyMMddHHmmss";
    public static final String CN_DATE_FORMAT = "yyyy年MM月dd日";
    public static final String COMPACT_DATE_MINUTE_FORMAT = "yyyyMMddHHmm";

    /**
     * Created on first use by formatMonthDay, formatTimeWithSeconds and formatHourMinute, then
     * reused by every later call; nothing resets them.
     */
    private static SimpleDateFormat monthDayFormatter;
    private static SimpleDateFormat timeWithSecondsFormatter;
    private static SimpleDateFormat hourMinuteFormatter;

    /**
     * One cutoff per month, index 0 being January: the day of month on which the next sign starts,
     * matching the ranges noted beside CONSTELLATION_NAMES; getConstellation compares the day
     * against it.
     */
    private static final int[] CONSTELLATION_DAYS = new int[]{
            20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    /**
     * Thirteen entries so that index month (1 to 12) is always valid: entry month-1 is the sign
     * before that month's cutoff and entry month the sign from the cutoff on; the last entry
     * repeats the first so late December wraps to it.
     */
    private static final String[] CONSTELLATION_NAMES = new String[]{
            "摩羯座",  //摩羯座，12月22日～1月19日
            "水瓶座",  //水瓶座，1月20日～2月18日
            "双鱼座",  //双鱼座，2月19日～3月20日
            "白羊座",  //白羊座，3月21日～4月19日
            "金牛座",  //金牛座，4月20日～5月20日
            "双子座",  //双子座，5月21日～6月21日
            "巨蟹座",  //巨蟹座，6月22日～7月22日
            "狮子座",  //狮子座，7月23日～8月22日
            "处女座",  //处女座，8月23日～9月22日
            "天秤座",  //天秤座，9月23日～10月23日
            "天蝎座",  //天蝎座，10月24日～11月22日
            "射手座",  //射手座，11月23日～12月21日
            "摩羯座"
    };

    /**
     * 600 × 1000 = 600000 ms; the inclusive bound used by isWithinTenMinutes.
     */
    public final static long TEN_MINUTES_MILLIS = 600 * 1000;

    @SuppressLint("SimpleDateFormat")
    public static Date parseDate(String date, String format) {
        // Null or empty input returns null without logging; any other failure, including a bad or
        // null pattern, is caught, logged as a warning and also yields null, so callers must
        // null-check.
        if (date == null || date.equals(""))
            return null;
        try {
            return new SimpleDateFormat(format).parse(date);
        } catch (Exception e) {
            ILogger.getLogger(3).warn(e.toString());
            return null;
        }
    }

    /* 格式化显示界面上时间戳的问题
         * 显示规则
         * 时间日期一致显示 ： HH:mm          eg:12:11
         * 日期不一致显示 ： MM-dd
         */
    public static String formatTimeOrDate(long timeStamp) {
        // Both sides are rendered as yyyy-MM-dd, so the test is an exact calendar-day match in the
        // default time zone: a timestamp from earlier today gives a time such as 09:30, anything
        // on another day gives only MM-dd.
        String today = getCurrentDate(DATE_FORMAT);//格式化当前时间为 yyyy-MM-dd
        Date lDate = new Date(timeStamp);
        String lastDateStr = formatDate(lDate);
        if (today.equals(lastDateStr)) { //如果两个日期一致，则显示时间即可
            return formatDate(lDate, HOUR_MINUTE_FORMAT);  //格式化指定时间为  HH:mm
        } else {
            return formatDate(lDate, SHORT_DATE_FORMAT); // 格式化指定时间为 MM-dd
        }
    }

    /**
     * The long is passed straight to format, which DateFormat accepts as a Number of milliseconds;
     * the static formatter is built only on the first call.
     */
    public static String formatMonthDay(long timeStamp) {
        if (monthDayFormatter == null) {
            monthDayFormatter = new SimpleDateFormat(SHORT_DATE_FORMAT, Locale.getDefault());
        }
        return monthDayFormatter.format(timeStamp);
    }

    public static String formatChineseMonthDay(long timeStamp) {
        SimpleDateFormat CnMonthDayFormat = new SimpleDateFormat(CN_MONTH_DAY_FORMAT, Locale.getDefault());
        return CnMonthDayFormat.format(timeStamp);
    }

    public static String getCurrentDateTime() {
        return DateUtil.getCurrentDate(DATE_TIME_FORMAT);
    }

    /**
     * 格式化时间为  yyyy-MM-dd HH:mm
     *
     * @param time
     */
    public static String formatDateMinute(long time) {
        // A fresh formatter per call with the default locale, so concurrent callers never share
        // state here.
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_MINUTE_FORMAT, Locale.getDefault());
        return formatter.format(new Date(time));
    }

    public static String formatDotDateMinute(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat(DOT_DATE_MINUTE_FORMAT, Locale.getDefault());
        return formatter.format(new Date(time));
    }

    public static String formatShortDateMinute(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat(SHORT_DATE_MINUTE_FORMAT, Locale.getDefault());
        return formatter.format(new Date(time));
    }

    /* 格式化显示界面上时间戳的问题  将毫秒时间戳转换为yyyy-MM-dd HH:mm:ss形式
     */
    public static String formatDateTime(long unix) {
        String format = DATE_TIME_FORMAT;
        Date date = new Date(unix);

        return formatDate(format, date);
    }

    /**
     * Formats the moment of the call with any pattern; isInTimeRange uses it with HH to read the
     * current hour.
     */
    public static String getCurrentDate(String format) {
        return formatDate(format, new Date());
    }

    /**
     * Note the argument order, pattern first; the formatDate(Date, String) overload takes them
     * reversed and uses the default locale implicitly.
     */
    public static String formatDate(String format, Date date) {
        SimpleDateFormat mFormat = new SimpleDateFormat(format, Locale.getDefault());
        return mFormat.format(date);
    }

    /**
     * The slash pattern leaves month and day unpadded, so single digits appear without a leading
     * zero.
     */
    public static String formatSlashDate(long millisecond){
        return formatDate(new Date(millisecond), SLASH_DATE_FORMAT);
    }

    /**
     * millisecond -> 00:00:00 (不足一小时时为 00:00)
     */
    public static String formatDuration(long millsecond) {
        // No Chinese units and no forced hour, so durations under one hour show only mm:ss.
        return formatDuration(millsecond, false);
    }

    public static String formatDuration(long millsecond, boolean showChinese) {
        return formatClock(millsecond,showChinese,false);
    }
    /**
     * Truncates to whole seconds, then splits into hours, minutes and seconds, each padded to two
     * digits; hours are not wrapped at 24. Example: 3725000 ms → 3725 s → 1 h, 2 min, 5 s →
     * 01:02:05. For 125000 ms the hour is 0, so without showHour it is dropped, giving 02:05, or
     * 02分05秒 with showChinese.
     */
    public static String formatClock(long millsecond, boolean showChinese, boolean showHour) {
        long duration = millsecond / 1000;
        long hour = duration / 3600;
        long minute = (duration % 3600) / 60;
        long second = (duration % 3600) % 60;
        String hS = null;

        if (hour < 10) {
            hS = "0" + hour;
        } else {
            hS = String.valueOf(hour);
        }
        String mS;
        if (minute < 10) {
            mS = "0" + minute;
        } else {
            mS = String.valueOf(minute);
        }
        String sS;
        if (second < 10) {
            sS = "0" + second;
        } else {
            sS = String.valueOf(second);
        }

        // Passing null as the hour is how the hour segment is left out; minute and second are
        // always passed, so the hour is the only part formatClock ever omits.
        return joinClockParts(showChinese, hour ==0 && !showHour ? null :hS, mS, sS);
    }

    /**
     * Builds the pattern back to front: each present part is inserted at position 0 and args is
     * replaced by the list for the widest part seen, so omitting parts works from the left only.
     * Plain output is mm:ss or hh:mm:ss; Chinese output suffixes 时, 分 and 秒 instead of colons.
     */
    private static String joinClockParts(boolean showChinese,String hour, String minute, String second) {
        StringBuilder builder = new StringBuilder();
        String separator = "%s:";
        Object[] args = null;

        if(second != null){
            builder.insert(0, showChinese ? "%s秒" : "%s");
            args = new Object[] {second};
        }
        if(minute != null){
            builder.insert(0, showChinese ? "%s分" : "%s:");
            args = new Object[] {minute, second};
        }
        if(hour != null){
            builder.insert(0, showChinese ? "%s时" : separator);
            args = new Object[] {hour, minute, second};
        }
        return String.format(builder.toString(), args);
    }

    /**
     * Pads month and day to two digits but leaves the year as given; month is expected 1-based,
     * e.g. (year, 3, 7) gives year-03-07.
     */
    public static String formatYmd(int year,int month,int day){
        String mMonth = "";
        if(month < 10)
            mMonth = "0" + month;
        else
            mMonth = "" + month;
        String mDay = "";
        if(day < 10)
            mDay = "0" + day;
        else
            mDay = "" + day;
        return year + "-" + mMonth + "-" + mDay;
    }

    /**
     * Input is in seconds: 3725 → 1 hour, remainder 125 → 2 minutes, 5 seconds → 1小时2分钟5秒; parts
     * are unpadded and zero parts still appear.
     */
    public static String formatHourMinuteSecond(int duration) {
        int hour = duration / (60 * 60);
        duration -= hour * 60 * 60;
        int minuteTmp = duration / 60;
        int secondTmp = duration - minuteTmp * 60;

        return String.format("%d小时%d分钟%d秒", hour, minuteTmp, secondTmp);
    }

    public static String formatTimeAgo(final Date time) {
        return formatTimeAgo(time.getTime(), false);
    }

    public static String formatTimeAgo(long timeStamp) {
        return formatTimeAgo(timeStamp, false);
    }

    public static String formatTimeAgo(final long timeStamp,
                                       final boolean month) {
        final long currentMills = System.currentTimeMillis();
        // A timestamp in the future gives a negative difference, which formatTimeAgoSeconds
        // reports as 刚刚; the seconds are truncated and cast to int.
        long past = currentMills - timeStamp;
        int ct = (int) (past / 1000);
        return formatTimeAgoSeconds(ct, month,timeStamp);
    }

    /**
     * Buckets are checked in rising order. Under an hour the minute count is rounded up: 150 s → 2
     * + 1 = 3分钟前, and 3599 s reaches 60, which is shown as 1小时前 instead. Under a day hours round
     * up the same way, with 24 shown as 1天前. Under 32 days the original timestamp is shown as
     * MM-dd.
     */
    private static String formatTimeAgoSeconds(int seconds, final boolean month,long timeStamp) {

        if (seconds <= 0) {
            return "刚刚";
        }
        if (seconds < 60 * 60) {
            int minute = (seconds / 60) + 1;
            if(minute == 60){
                return "1小时前";
            }
            return minute + "分钟前";
        }
        if (seconds < 60 * 60 * 24) {
            int hour = (seconds / 60 / 60) + 1;
            if(hour == 24){
                return "1天前";
            }
            return hour + "小时前";
        }
        // Past 32 days the month flag decides: true always gives 1个月前; false gives whole years
        // once 365 days have passed, else whole 31-day months, e.g. 40 days → 3456000 / 2678400 =
        // 1 → 1月前.
        if (seconds < 60 * 60 * 24 * 32) { // 32天内
            return formatMonthDay(timeStamp);
        }
        if (!month && seconds >= 60 * 60 * 24 * 365) {
            int y = seconds / (60 * 60 * 24 * 365);
            return y + "年前";
        }
        if (month) {
            return "1个月前";
        }
        int m = seconds / (60 * 60 * 24 * 31);
        return m + "月前";
    }

    //格式化今天和昨天
    public static String formatDayOrDate(long milliSeconds) {
        // Today means the same day of month and less than 24 hours old; inside that window values
        // are floored, e.g. 7300 s → 7300 / 3600 = 2 → 2小时前, anything under 60 s shows 1分钟前, and a
        // future time shows 刚刚.
        int seconds = (int) ((System.currentTimeMillis() - milliSeconds) / 1000);
        Calendar instance = Calendar.getInstance();
        int currentDay = instance.get(Calendar.DAY_OF_MONTH);
        instance.setTimeInMillis(milliSeconds);
        int tempDay = instance.get(Calendar.DAY_OF_MONTH);
        if (currentDay == tempDay && seconds < (60 * 60 * 24)) {//一天内且可按时分秒
            if (seconds < 0) {
                return "刚刚";
            } else if (seconds >= 0 && seconds < 60) {
                return "1分钟前";
            } else if (seconds >= 60 && seconds < 60 * 60) {
                return seconds / 60 + "分钟前";
            } else if (seconds >= 60 * 60 && seconds < (60 * 60 * 24)) {
                return seconds / (60 * 60) + "小时前";
            }
        } else if (isYesterday(milliSeconds) && seconds < (60 * 60 * 24 * 2)) {//昨天
            return "昨天";
        }
        return formatDate("yyyy-MM-dd", new Date(milliSeconds));
    }

    /**
     * 格式化今天和昨天  中文  yyyy年MM月dd日
     *
     * @param milliSeconds
     * @return
     */
    public static String formatDayOrChineseDate(long milliSeconds) {
        // Same branches and thresholds as formatDayOrDate; only the fallback pattern differs,
        // using yyyy年MM月dd日.
        int seconds = (int) ((System.currentTimeMillis() - milliSeconds) / 1000);
        Calendar instance = Calendar.getInstance();
        int currentDay = instance.get(Calendar.DAY_OF_MONTH);
        instance.setTimeInMillis(milliSeconds);
        int tempDay = instance.get(Calendar.DAY_OF_MONTH);
        if (currentDay == tempDay && seconds < (60 * 60 * 24)) {//一天内且可按时分秒
            if (seconds < 0) {
                return "刚刚";
            } else if (seconds >= 0 && seconds < 60) {
                return "1分钟前";
            } else if (seconds >= 60 && seconds < 60 * 60) {
                return seconds / 60 + "分钟前";
            } else if (seconds >= 60 * 60 && seconds < (60 * 60 * 24)) {
                return seconds / (60 * 60) + "小时前";
            }
        } else if (isYesterday(milliSeconds) && seconds < (60 * 60 * 24 * 2)) {//昨天
            return "昨天";
        }
        return formatDate(CN_DATE_FORMAT, new Date(milliSeconds));
    }

    /**
     * Subtracting one calendar day and comparing year plus day-of-year handles month and year
     * boundaries, all in the default time zone.
     */
    private static boolean isYesterday(long milliSeconds) {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(milliSeconds);
        return yesterday.get(Calendar.YEAR) == target.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR);
    }

    public static Date parseDate(String date) {
        return parseDate(date, DATE_FORMAT);
    }

    /**
     * 根据日期（Date）获取格式化（FormanDate）日期字符串
     *
     * @param date
     * @param format
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatDate(Date date, String format) {
        // A new formatter per call, built with the default locale implicitly.
        return new SimpleDateFormat(format).format(date);
    }

    public static String formatDate(Date date) {
        return formatDate(date, DATE_FORMAT);
    }

    public static String formatDate(long time) {
        return formatDate(new Date(time));
    }

    /**
     * 计算日期所过时间
     * <p>
     * 格式为 *天前、*小时前 或 *分钟前
     * <p>
     * 不满一分钟不计算
     *
     * @return
     */
    public static String formatTimePast(Date date) {
        // Thresholds are strict and every division floors: exactly 24 h gives 24小时前, 25 h gives
        // 1天前, 90 s gives 1分钟前, and any past-due or future date under a minute gives 刚才.
        Long timePastMilliseconds = new Date().getTime() - date.getTime();
        String timePast = "";
        if (timePastMilliseconds > 1000 * 60 * 60 * 24) { //时间过去超过一天的
            timePast = (int) (timePastMilliseconds / 1000 / 60 / 60 / 24) + "天前";
        } else if (timePastMilliseconds > 1000 * 60 * 60) { //时间过去超过一小时的
            timePast = (int) (timePastMilliseconds / 1000 / 60 / 60) + "小时前";
        } else if (timePastMilliseconds > 1000 * 60) {
            timePast = (int) (timePastMilliseconds / 1000 / 60) + "分钟前";
        } else {
            timePast = "刚才";
        }
        return timePast;
    }

    /**
     * millis 转 day
     *
     * @param mils
     * @return
     */
    public static int toDays(long mils) {
        // Floors to whole days before the int cast, e.g. 129600000 ms (36 h) → 1.
        int result = (int) (mils / 1000 / 60 / 60 / 24);
        return result;
    }

    /**
     * Whether the time in startTime and endTime is between now;
     * check if (startTime <= now < endTime)
     */
    public static boolean isInTimeRange(final int startTime, final int endTime) {
        // Hours are 0 to 23, compared with the current hour in the default time zone; the pair 0
        // and 0 means always in range, any other equal pair means never.
        if (startTime == 0 && endTime == 0) {
            return true;
        }

        if (startTime == endTime) {
            return false;
        }

        String currentHour = getCurrentDate("HH");
        ILogger.getLogger(3).debug(String.format("当前时间-->%s时", currentHour));
        int ct = Integer.parseInt(currentHour);

        // A start later than the end wraps past midnight: with 22 and 6, hours 22 to 23 and 0 to 5
        // return true and 6 to 21 false. Otherwise start is inclusive and end exclusive, so 9 and
        // 18 accept hours 9 through 17.
        if (startTime > endTime) {
            return !(ct < startTime && ct >= endTime);
        } else {
            return !(ct < startTime || ct >= endTime);
        }
    }

    public static String getConstellation(Date birthDay) {
        String horoscope;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(birthDay);
        int day = calendar.get(Calendar.DATE);
        // MONTH is 0-based, hence the +1. Worked cases: month 1, day 10 → 10 < 20 → index 0; month
        // 1, day 25 → index 1; month 12, day 25 → 25 ≥ 22 → index 12, the repeated first entry.
        int month = calendar.get(Calendar.MONTH) + 1;
        if (day < CONSTELLATION_DAYS[month - 1]) {
            horoscope = CONSTELLATION_NAMES[month - 1];
        } else {
            horoscope = CONSTELLATION_NAMES[month];
        }
        return horoscope;
    }

    /**
     * 按指定日期格式将时间字符串转成 Date
     * <p>
     * 格式不对直接返回空
     *
     * @param formatDate
     */
    public static Date parseDateStrict(final String formateType, final String formatDate) {
        // The length check only accepts strings as long as the pattern, which suits patterns whose
        // every field has a fixed width: yyyy-MM-dd HH:mm:ss has 19 characters, so only
        // 19-character input is parsed. Null for either argument is logged as an error and returns
        // null.
        if (formateType == null || formatDate == null || formateType.length() != formatDate.length()) {
            ILogger.getLogger(3).error("转换格式与时间的格式不符");
            return null;
        }

        try {
            return new SimpleDateFormat(formateType).parse(formatDate);
        } catch (Exception e) {
            ILogger.getLogger(3).warn(e.toString());
            return null;
        }
    }

    /**
     * 代入时间的字符串 转成 Date
     * <p>Pattern : yyyy-MM-dd HH:mm:ss
     *
     * @param formatDate 格式为 yyyy-MM-dd HH:mm:ss
     * @return return null when the string format is not acceptable!!!
     */
    public static Date parseDateTime(final String formatDate) {
        return parseDateStrict("yyyy-MM-dd HH:mm:ss", formatDate);
    }

    /**
     * 将时间的字符串 转成 TimeMillis
     * <p/>
     * return 0 if error occurs
     *
     * @param formatType
     * @param formatDate
     */
    public static long getTimeMillis(final String formatType,
                                     final String formatDate) {
        // A result of 0 means the string failed the length check or could not be parsed.
        final Date date = parseDateStrict(formatType, formatDate);

        if (date != null) {
            return date.getTime();
        } else {
            return 0;
        }
    }

    /**
     * 比较两个时间是否在10分钟以内
     *
     * @param formatDate1 String类型的时间，格式为 yyyy-MM-dd HH:mm:ss
     * @param formatDate2 String类型的时间，格式为 yyyy-MM-dd HH:mm:ss
     * @return boolean 如果两个时间有一个转换失败，会返回false
     */
    public static boolean isWithinTenMinutes(final String formatDate1, final String formatDate2) {
        // Both strings must be complete yyyy-MM-dd HH:mm:ss values; if either fails to parse, the
        // answer is false rather than an exception.
        final Date date1 = parseDateTime(formatDate1);
        final Date date2 = parseDateTime(formatDate2);

        if (date1 != null && date2 != null) {
            return isWithinTenMinutes(date1.getTime(), date2.getTime());
        }

        return false;
    }

    /**
     * 比较两个时间是否在10分钟以内
     *
     * @param time1 毫秒时间戳
     * @param time2 毫秒时间戳
     * @return boolean
     */
    public static boolean isWithinTenMinutes(final long time1, final long time2) {
        // Argument order does not matter and the bound is inclusive: times exactly 600000 ms apart
        // return true.
        return Math.abs(time1 - time2) <= TEN_MINUTES_MILLIS;
    }

    /**
     * 将时间格式化成到分钟的精度
     *
     * @param formateTime Pattern : yyyy-MM-dd HH:mm:ss
     * @return Pattern : yyyy-MM-dd HH:mm，当天的时间为 HH:mm；解析失败时原样返回
     */
    public static String normalizeDateMinute(final String formateTime) {
        // Input that does not parse as yyyy-MM-dd HH:mm:ss, null included, is returned unchanged.
        final Date date = parseDateTime(formateTime);

        if (date != null) {
            return formatDateMinute(date);
        }

        return formateTime;
    }

    /**
     * Date --> yyyy-MM-dd HH:mm，当天的时间为 HH:mm
     *
     * @param date Date
     */
    public static String formatDateMinute(final Date date) {
        return formatDateOrTime(DateUtil.DATE_MINUTE_FORMAT, date);
    }

    /**
     * 如果是当天的时间只显示时间
     * @param format
     * @param date
     * @return
     */
    public static String formatDateOrTime(final String format, final Date date) {
        // A date counts as today only if it lies within 24 hours of now in either direction and
        // shares the day of month with now. So earlier today shows HH:mm, while 23 hours ago on
        // the previous day number falls back to the given pattern.
        final Date dateNow = new Date();

        if (Math.abs((dateNow.getTime() - date.getTime())) < 1000 * 3600 * 24) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateNow);
            final int dayNow = cal.get(Calendar.DAY_OF_MONTH);

            cal.setTime(date);
            final int day = cal.get(Calendar.DAY_OF_MONTH);

            if (day == dayNow) {
                return formatDate("HH:mm", date);
            }
        }

        return formatDate(format, date);
    }

    /**
     * Same today test as formatDateOrTime, with the fallback fixed to MM-dd HH:mm.
     */
    public static String formatShortTime(final Date date) {
        final Date dateNow = new Date();

        if (Math.abs((dateNow.getTime() - date.getTime())) < 1000 * 3600 * 24) {
            final Calendar cal = Calendar.getInstance();
            cal.setTime(dateNow);
            final int dayNow = cal.get(Calendar.DAY_OF_MONTH);

            cal.setTime(date);
            final int day = cal.get(Calendar.DAY_OF_MONTH);

            if (day == dayNow) {
                return formatDate("HH:mm", date);
            }
        }

        return formatDate("MM-dd HH:mm", date);
    }

    public static int toSeconds(long time){
        return (int) (time / 1000);
    }

    //格式化为时分秒
    public static String formatTimeWithSeconds(long time){
        // Built once on first call and then reused; the pattern is fixed, so the time is always
        // shown as hours, minutes and seconds in the default time zone.
        if(timeWithSecondsFormatter == null){
            timeWithSecondsFormatter = new SimpleDateFormat("HH:mm:ss");
        }
        String result = timeWithSecondsFormatter.format(new Date(time));

        return result;
    }

    //格式化为时分
    public static String formatHourMinute(long time){
        if(hourMinuteFormatter == null){
            hourMinuteFormatter = new SimpleDateFormat("HH:mm");
        }
        String result = hourMinuteFormatter.format(new Date(time));

        return result;
    }

}
