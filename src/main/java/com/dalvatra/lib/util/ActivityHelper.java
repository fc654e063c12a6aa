/*
 * Looks through the activity list kept by the utility library for an activity of a given class or
 * any subclass of it. One method answers yes or no, another returns the first match, and a third
 * finishes every tracked activity.
 */
package com.dalvatra.lib.util;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.List;

public class ActivityHelper {
    /**
     * Check whether the activity is open.
     *
     * @param cls The activity cls.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isActivityOpen(Class<?> cls) {
        // Locks on the object that getActivityList returns while iterating, and fetches the list
        // again inside the lock.
        synchronized (ActivityUtils.getActivityList()) {
            List<Activity> sActivityList = ActivityUtils.getActivityList();
            if (sActivityList.size() > 0) {
                for (Activity activity : sActivityList) {
                    // isAssignableFrom also accepts subclasses, so passing a base activity class
                    // matches any activity derived from it.
                    if (cls.isAssignableFrom(activity.getClass())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 查找指定Activity，正序搜索
     *
     * @param cls Activity类实例
     * @return 找到指定的Activity
     */
    public static Activity findActivity(Class<?> cls) {
        Activity activity = null;
        synchronized (ActivityUtils.getActivityList()) {
            List<Activity> sActivityList = ActivityUtils.getActivityList();
            if (sActivityList.size() > 0) {
                // Walks the list in order and stops at the first match, so when several instances
                // exist the earliest one in the list is returned.
                for (Activity tmp : sActivityList) {
                    if (cls.isAssignableFrom(tmp.getClass())) {
                        activity = tmp;
                        break;
                    }
                }
            }
        }
        // Stays null when the list is empty or nothing matches.
        return activity;
    }

    public static void finishAllActivities() {
        ActivityUtils.finishAllActivities();
    }
}
