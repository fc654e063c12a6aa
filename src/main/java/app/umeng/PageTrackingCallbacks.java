/*
 * Sends page timing to MobclickAgent for activities and fragments that implement Titled.
 * Activities are timed from resume to pause, and fragments from pre-attach to destroy. Each start
 * is matched by an end under the same page name. Objects that are not Titled are ignored. An empty
 * page name skips the page call, but activities still report onResume and onPause.
 */
package app.umeng;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import d.h.a.dialog.Titled;
import d.h.a.dialogcallbacks.FragmentCallback;

/**
 * 页面计时
 */
public class PageTrackingCallbacks implements FragmentCallback, Application.ActivityLifecycleCallbacks {


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // onResume runs for every Titled activity, even one with an empty page name, so it stays
        // paired with the onPause in onActivityPaused.
        if (activity instanceof Titled) {
            String pageName = ((Titled) activity).getPageName();
            if (!StringUtils.isEmpty(pageName)) {
                MobclickAgent.onPageStart(pageName);
            }
            MobclickAgent.onResume(activity.getApplicationContext());
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // This mirrors onActivityResumed, so the page started on resume ends here under the same
        // name, provided getPageName returns the same value both times.
        if (activity instanceof Titled) {
            String pageName = ((Titled) activity).getPageName();
            if (!StringUtils.isEmpty(pageName)) {
                MobclickAgent.onPageEnd(pageName);
            }
            MobclickAgent.onPause(activity.getApplicationContext());
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onFragmentPreCreated(Fragment fragment, Bundle savedInstanceState) {

    }

    @Override
    public void onFragmentAttached(Fragment fragment, Context context) {

    }

    @Override
    public void onFragmentActivityCreated(Fragment fragment, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onFragmentCreated(Fragment fragment) {

    }

    @Override
    public void onFragmentDestroyed(Fragment fragment) {
        // This ends the page started in onFragmentPreAttached. A fragment that has no page name at
        // both points produces neither call.
        if (fragment instanceof Titled) {
            String pageName = ((Titled) fragment).getPageName();
            if (!StringUtils.isEmpty(pageName)) {
                MobclickAgent.onPageEnd(((Titled) fragment).getPageName());
            }
        }
    }

    @Override
    public void onFragmentPreAttached(Fragment fragment) {
        // Starting at pre-attach rather than at resume means the fragment's page time covers its
        // whole attached life, including any time it is paused.
        if (fragment instanceof Titled) {
            String pageName = ((Titled) fragment).getPageName();
            if (!StringUtils.isEmpty(pageName)) {
                MobclickAgent.onPageStart(((Titled) fragment).getPageName());
            }
        }
    }

    @Override
    public void onFragmentResumed(Fragment fragment) {

    }

    @Override
    public void onFragmentStopped(Fragment fragment) {

    }

    @Override
    public void onFragmentDetached(Fragment fragment) {

    }

    @Override
    public void onFragmentPaused(Fragment fragment) {
    }

    @Override
    public void onFragmentStarted(Fragment fragment) {

    }
}
