/*
 * Walks from settings to privacy settings to the web container by clicking data-bound rows,
 * starting each requested activity by hand through next. The WebView loads no page, so the test
 * downloads the loaded URL from the local server itself and takes the title out with a regex. It
 * then calls the app's chrome client with that title and checks the toolbar. next is what links
 * the screens: it waits for a start request, checks its target class and builds that activity from
 * the same intent.
 */
package com.melrovo.peace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import com.melrovo.peace.support.AppSession;
import com.melrovo.peace.support.Await;
import com.melrovo.peace.support.LocalServerRule;
import com.melrovo.peace.view.activity.PrivacySettingActivity;
import com.melrovo.peace.view.activity.SettingsActivity;
import com.melrovo.peace.view.web.WebContainerActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ui.binding.PrivacySettingBinding;
import app.ui.binding.SettingsBinding;

/** Settings -> privacy settings -> the user agreement opens in the web container with the page's title. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyLinkTest {

    /**
     * The server serves the agreement page that the test later fetches through getBaseUrl.
     */
    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Before
    public void agreed() {
        AppSession.agreed();
    }

    /**
     * Started activities are only recorded, so peek waits without consuming, then
     * getNextStartedActivity takes the intent; the class check fails fast if a click led
     * elsewhere.
     */
    private static <A extends Activity> A next(Activity from, Class<A> type) {
        Await.until(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the recorded intent hands its extras to the new activity, as a real start
        // would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void userAgreementOpensServerPageWithItsTitle() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The layout root is the first child of android.R.id.content; getBinding returns the
        // binding attached to that root.
        SettingsBinding settingsBinding = DataBindingUtil.getBinding(
                ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0));
        settingsBinding.privacyLayout.performClick();
        PrivacySettingActivity privacy = next(settings, PrivacySettingActivity.class);
        PrivacySettingBinding privacyBinding = DataBindingUtil.getBinding(
                ((ViewGroup) privacy.findViewById(android.R.id.content)).getChildAt(0));
        privacyBinding.layoutUserAgreement.performClick();
        WebContainerActivity web = next(privacy, WebContainerActivity.class);

        WebView webView = web.findViewById(R.id.webview);
        // The URL may be loaded after setup returns, so it is polled until set.
        Await.until("the page load", () -> shadowOf(webView).getLastLoadedUrl() != null);
        String url = shadowOf(webView).getLastLoadedUrl();
        // Only the prefix is fixed and the query after '?' is not compared; the URL is the
        // assertion message, so a failure prints it.
        assertTrue(url, url.startsWith(server.server.getBaseUrl() + "/pages/agreement.html?"));
        // Robolectric's WebView loads nothing: fetch the page as the WebView would and hand its title to the app's
        // chrome client, as the WebView does when the page's <title> arrives
        String html;
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The lazy group stops at the first closing tag, so it captures just the first title's
        // text.
        Matcher title = Pattern.compile("<title>(.*?)</title>").matcher(html);
        assertTrue(title.find());
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, title.group(1));

        // The toolbar shows whatever the served page's title element holds, so this string must
        // match that page.
        assertEquals("用户协议", web.toolbar.getTitle().toString());
    }
}
