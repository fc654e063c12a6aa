/*
 * Opens settings and clicks the version row to run the app's update check against the local
 * server, once with nothing configured and once after setUpdate marks a forced update. For the
 * forced case it checks the dialog's layout, then clicks install while a temporary SecurityManager
 * turns System.exit into a recorded flag and an exception. Finally it checks that an install
 * intent for an Android package was issued. The manager is removed in a finally block, so later
 * code runs without it.
 */
package com.melrovo.peace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.melrovo.peace.support.AppSession;
import com.melrovo.peace.support.Await;
import com.melrovo.peace.support.LocalServerRule;
import com.melrovo.peace.view.activity.SettingsActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ui.binding.SettingsBinding;
import app.ui.dialog.UpgradeDialog;

/** The update check without a newer version, and with a forced one (no cancel; the app ends after it). */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckBranchesTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Before
    public void agreed() {
        AppSession.agreed();
    }

    /**
     * Shared by both tests; the activity is not returned because results are read from toasts and
     * dialogs only.
     */
    private static void checkForUpdates() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0));
        binding.versionLayout.performClick();
    }

    @Test
    public void noNewerVersionSaysSo() {
        checkForUpdates();
        // The answer arrives asynchronously, so the test waits for any toast before comparing its
        // text.
        Await.until("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("暂无可用更新", ShadowToast.getTextOfLatestToast());
        // The toast must come alone: the latest dialog, if any, must not be an upgrade dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
    }

    @Test
    public void forcedUpdateHidesCancelThenInstallsAndEndsTheApp() {
        // The third argument is the forced flag; UpdateDownloadTest passes false with the same
        // version code and name.
        server.server.setUpdate(2000, "2.0.0", true, "必须更新");
        checkForUpdates();
        Await.until("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
        UpgradeDialog dialog = (UpgradeDialog) ShadowDialog.getLatestDialog();
        // GONE rather than INVISIBLE: the cancel button takes no space in the forced dialog.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.force_update_hint).getVisibility());

        // the app ends itself after the download: the exit is caught here instead of ending the test's JVM
        AtomicBoolean exited = new AtomicBoolean();
        System.setSecurityManager(new SecurityManager() {
            // Every other permission is allowed, so the manager blocks nothing the download and
            // install steps need.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exited.set(true);
                throw new SecurityException("exit " + status);
            }
        });
        try {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The exit can happen on another thread; AtomicBoolean makes the write visible to this
            // polling loop.
            Await.until("the app's exit", exited::get);
        } finally {
            // Removing the manager here keeps a failed wait from leaving exits blocked for the
            // rest of the run.
            System.setSecurityManager(null);
        }
        // Read from the application's shadow; the asserted type is the standard MIME type of an
        // Android package file.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
