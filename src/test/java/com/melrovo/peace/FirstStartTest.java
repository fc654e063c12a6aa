/*
 * Runs the first start under Robolectric against a local server rule: it sets the server's clock
 * offset and feedback address, opens LoadingActivity and reads the policy dialog's texts. It then
 * clicks the first link in the summary, agrees and grants the requested permissions. Next it
 * checks the stored flag, the start of HomePageActivity and that the launcher finishes. Last it
 * starts the services and waits for the server time and the config to reflect the values set
 * first.
 */
package com.melrovo.peace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.melrovo.peace.model.SystemConfig;
import com.melrovo.peace.support.Await;
import com.melrovo.peace.support.Device;
import com.melrovo.peace.support.LocalServerRule;
import com.melrovo.peace.view.activity.HomePageActivity;
import com.melrovo.peace.view.activity.LoadingActivity;
import com.melrovo.peace.view.web.WebContainerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.core.PreferenceManager;
import app.feature.ServerTime;

/** The first start shows the server's privacy policy; agreeing starts the services and goes home. */
@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Test
    public void policyFromServerThenAgreeStartsServicesAndGoesHome() {
        // One hour ahead of the device clock; the last wait expects ServerTime to carry this
        // offset.
        server.server.setTimeOffset(3_600_000L);
        server.server.setFeedbackEmail("help@peace.test");
        Device.networkUp();
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();

        Await.until("the policy dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        String detail = ((TextView) dialog.findViewById(R.id.tv_content_detail)).getText().toString();
        assertTrue(detail, detail.contains("为了提供每日内容和音乐播放"));

        // a link in the policy opens the server's page in the web container
        TextView summary = dialog.findViewById(R.id.tv_content_summary);
        Spanned text = (Spanned) summary.getText();
        // The first clickable span of the summary is the policy link; clicking it starts the web
        // container with the server page in the url extra.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(summary);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebContainerActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.server.getBaseUrl() + "/pages/agreement.html", web.getStringExtra("url"));

        dialog.findViewById(R.id.btn_agree).performClick();
        // Agreeing leads to a permission request; the test waits for it and grants the permissions
        // before checking what the agreement stored.
        Await.until("the permission prompt", () -> shadowOf(activity).getLastRequestedPermission() != null);
        Device.allowPermissions(activity);

        assertTrue(PreferenceManager.getDefaultPreferences().getBoolean("key_privacy_agreement_status", false));
        assertEquals(HomePageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // after the agreement: server time and the universal config come from the server
        Device.startServices();
        // Passes when ServerTime.now() is ahead of the device time by 3,600,000 ms within a
        // minute; a difference of 3,630,000 ms is 30,000 away and passes.
        Await.until("the server time", () -> Math.abs(ServerTime.now() - System.currentTimeMillis() - 3_600_000L) < 60_000);
        Await.until("the universal config", () -> "help@peace.test".equals(SystemConfig.load().getFeedbackEmail()));
    }
}
