/*
 * Configures a non-forced update on the local server, opens settings and clicks the version row,
 * then waits for the upgrade dialog and checks its change log text. Clicking the positive button
 * requests a download service, which the test runs by hand through Device.startServices. After
 * that it expects an install activity request and the APK under the app's external files
 * directory. The file is compared by length with the bytes the server serves for the same path.
 */
package com.melrovo.peace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.melrovo.peace.support.AppSession;
import com.melrovo.peace.support.Await;
import com.melrovo.peace.support.Device;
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

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import app.ui.binding.SettingsBinding;
import app.ui.dialog.UpgradeDialog;

/** Settings -> check for updates with a newer version on the server -> download -> install intent. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Before
    public void agreed() {
        AppSession.agreed();
    }

    @Test
    public void newerVersionShowsLogDownloadsAndInstalls() throws Exception {
        // The false forced flag sets this apart from the forced case in UpdateCheckBranchesTest;
        // the code 2000 reappears in the file name peace-2000.apk.
        server.server.setUpdate(2000, "2.0.0", false, "新增每周精选");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0));

        binding.versionLayout.performClick();
        // Both checks are needed: the latest dialog could be an upgrade dialog that is not, or is
        // no longer, showing.
        Await.until("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog
                && ShadowDialog.getLatestDialog().isShowing());
        UpgradeDialog dialog = (UpgradeDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.new_version_content)).getText().toString().contains("新增每周精选"));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // startService is only recorded; peeking leaves the request queued for
        // Device.startServices on the next line.
        Await.until("the download service", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Device.startServices();
        Await.until("the install intent", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // getExternalFilesDir(null) is the app's own external root; the relative path ties the
        // file name to the version code set above.
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "download/peace-2000.apk");
        assertTrue(apk.getPath(), apk.isFile());
        byte[] served;
        // The whole served body is read to count its bytes, then matched against the size of the
        // file on disk.
        try (InputStream in = new URL(server.server.getBaseUrl() + "/download/peace-2000.apk").openStream()) {
            served = in.readAllBytes();
        }
        assertEquals(served.length, apk.length());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
