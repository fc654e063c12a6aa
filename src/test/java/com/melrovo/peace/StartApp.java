package com.melrovo.peace;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrovo.peace.support.Device;
import com.melrovo.peace.view.activity.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;

import server.LocalServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (README: tools/start.sh), not a test: Robolectric is the host. The local server is started,
 * the application is created, then the launcher activity; each activity that the app starts is started in turn, as
 * a phone would, and the screen of the current activity is printed (visible texts and the ids of the visible
 * views), with the dialog it shows, if any. With -Dpeace.agree=true the privacy dialog is agreed to and the
 * launcher is started a second time (in the same process: the application is not created again).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws InterruptedException {
        LocalServer server = LocalServer.start(LocalServer.DEFAULT_HTTP_PORT, LocalServer.DEFAULT_IM_PORT);
        try {
            Device.networkUp();
            Activity activity = Robolectric.buildActivity(LoadingActivity.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
            settle();
            activity = follow(activity);
            System.out.println(screen(activity));
            if (Boolean.getBoolean("peace.agree")) {
                // the user taps "agree"; then the app is started again from the launcher, with the agreement stored
                ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
                settle();
                System.out.println(screen(follow(activity)));
                activity = Robolectric.buildActivity(LoadingActivity.class,
                        new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
                settle();
                System.out.println("-- second start --\n" + screen(follow(activity)));
            }
        } finally {
            server.stop();
        }
    }

    /** Gives the app a moment to hear from the local server. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Starts the activities that the current one starts, until none is left; the user allows what it asks. */
    static Activity follow(Activity activity) {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Device.allowPermissions(activity);
            Device.startServices();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                return activity;
            }
            try {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return activity;
    }

    /** What the activity's window shows: its class, then one line per visible view with an id or a text. */
    static String screen(Activity activity) {
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName() + " ==\n");
        describe(activity.getWindow().getDecorView(), out, "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("== dialog ==\n");
            describe(dialog.getWindow().getDecorView(), out, "");
        }
        return out.toString();
    }

    private static void describe(View view, StringBuilder out, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException ignored) {
                id = String.valueOf(view.getId());
            }
        }
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            out.append(indent).append(view.getClass().getSimpleName());
            if (!id.isEmpty()) {
                out.append(" #").append(id);
            }
            if (!text.isEmpty()) {
                out.append(" \"").append(text.replace('\n', ' ')).append('"');
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out, indent + "  ");
            }
        }
    }
}
