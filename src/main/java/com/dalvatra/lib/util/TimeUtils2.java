/*
 * Turns millisecond durations into text in two ways. One builds a localized wait message from
 * string resources and picks a single band: seconds, minutes, hours or days. The other builds a
 * zero-padded clock string whose fields are chosen by bit flags, and the flags can be OR-ed
 * together.
 */
package com.dalvatra.lib.util;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.melrovo.peace.R;

import java.util.Locale;

public final class TimeUtils2 {
    /**
     * The flags are the distinct bits 1, 2, 4 and 8, so FLAG_HOURS | FLAG_MINUTES | FLAG_SECONDS
     * is 14.
     */
    public static final int FLAG_MILLIS = 1;
    public static final int FLAG_SECONDS = 1 << 1;
    public static final int FLAG_MINUTES = 1 << 2;
    public static final int FLAG_HOURS = 1 << 3;

    /**
     * 格式化等待时间
     *
     * @param waitTime 等待时间
     * @return 格式化后的文本
     */
    public static String formatWaitTime(long waitTime) {
        Context app = Utils.getApp();
        String result;
        // A negative time gets the plain wait text with no number.
        if (waitTime < 0) {
            result = app.getString(R.string.wait);
        } else if (waitTime < 60 * 1000) {
            // 耗时不满1分钟，用秒来表示
            result = String.format(Locale.getDefault(), app.getString(R.string
                    .wait_for_seconds), waitTime / 1000);
        } else if (waitTime < 60 * 60 * 1000) {
            // 耗时不满1小时，用分钟来表示
            int minutes = (int) (waitTime / (60 * 1000));
            // The seconds are what is left after whole minutes: 150000 ms gives 2 minutes 30
            // seconds, and 120000 ms takes the minutes-only string.
            int seconds = (int) ((waitTime % (60 * 1000)) / 1000);
            if (seconds == 0) {
                result = String.format(Locale.getDefault(), app.getString(R.string
                        .wait_for_minutes), minutes);
            } else {
                result = String.format(Locale.getDefault(), app.getString(R.string
                        .wait_for_minutes_seconds), minutes, seconds);
            }
        } else if (waitTime < 24 * 60 * 60 * 1000) {
            // 耗时不满1天，用小时来表示
            int hours = (int) (waitTime / (60 * 60 * 1000));
            // Leftover seconds are dropped here: 5400000 ms gives 1 hour 30 minutes, and 3659000
            // ms gives just 1 hour.
            int minutes = (int) ((waitTime % (60 * 60 * 1000)) / (60 * 1000));
            if (minutes == 0) {
                result = String.format(Locale.getDefault(), app.getString(R.string
                        .wait_for_hours), hours);
            } else {
                result = String.format(Locale.getDefault(), app.getString(R.string
                        .wait_for_hours_minutes), hours, minutes);
            }
        } else {
            // 耗时超过1天，用天来表示
            result = String.format(Locale.getDefault(), app.getString(R.string
                    .wait_for_days), waitTime / (24 * 60 * 60 * 1000));
        }
        // Every band truncates toward zero, e.g. 59999 ms shows as 59 seconds and 172799999 ms as
        // 1 day.
        return result;
    }

    /**
     * 格式化耗时
     *
     * @param millis 毫秒
     * @param flags  格式化标志
     * @return 格式化后的耗时
     */
    public static String formatDuration(long millis, int flags) {
        // separated records whether a field has been written, so a colon goes only between fields.
        boolean separated = false;
        StringBuilder result = new StringBuilder();

        if ((flags & TimeUtils2.FLAG_HOURS) == TimeUtils2.FLAG_HOURS) {
            // Each selected unit takes its whole part and subtracts it, so the next field gets
            // only the remainder, and time in an unselected unit moves into the next selected one.
            // Example: 3723004 ms with all four flags gives 01:02:03:004; with only minutes and
            // seconds it gives 62:03.
            int hours = (int) (millis / (60 * 60 * 1000));
            result.append(String.format(Locale.getDefault(), "%02d", hours));
            millis -= hours * (60 * 60 * 1000);
            separated = true;
        }

        if ((flags & TimeUtils2.FLAG_MINUTES) == TimeUtils2.FLAG_MINUTES) {
            if (separated) {
                result.append(":");
            }
            int minutes = (int) (millis / (60 * 1000));
            result.append(String.format(Locale.getDefault(), "%02d", minutes));
            millis -= minutes * (60 * 1000);
            separated = true;
        }

        if ((flags & TimeUtils2.FLAG_SECONDS) == TimeUtils2.FLAG_SECONDS) {
            if (separated) {
                result.append(":");
            }
            int seconds = (int) (millis / 1000);
            result.append(String.format(Locale.getDefault(), "%02d", seconds));
            millis -= seconds * 1000;
            separated = true;
        }

        if ((flags & TimeUtils2.FLAG_MILLIS) == TimeUtils2.FLAG_MILLIS) {
            if (separated) {
                result.append(":");
            }
            // If no larger unit is selected, this is the whole input, e.g. FLAG_MILLIS alone on
            // 1500 gives "1500", since %03d only pads.
            int milliSeconds = (int) (millis / 1);
            result.append(String.format(Locale.getDefault(), "%03d", milliSeconds));
        }

        // Flags of 0 give an empty string.
        return result.toString();
    }
}
