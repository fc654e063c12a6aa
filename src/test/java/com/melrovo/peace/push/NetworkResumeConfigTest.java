/*
 * Launches the app with no active network and checks that no system config was saved. It then
 * marks Wi-Fi connected, sends the connectivity broadcast and waits for the config to appear in
 * the preferences.
 */
package com.melrovo.peace.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.blankj.utilcode.util.SPUtils;
import com.melrovo.peace.support.LocalServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Started without a network the app loads no system config; when the network comes back while
 * it is in the foreground (NetworkReceiver's resume event), it loads it.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkResumeConfigTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Test
    public void theConfigIsLoadedWhenTheNetworkComesBack() {
        ConnectivityManager network = (ConnectivityManager) Host.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info makes the shadow report no connection, so the broadcast
        // Host.launch sends during start also sees none.
        shadowOf(network).setActiveNetworkInfo(null);
        Host.launch();
        // An empty string here means nothing was saved, even after the second the launch lets the
        // home page run.
        assertEquals("", SPUtils.getInstance("jmconfig").getString("systemConfig"));

        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Changing the shadow's network info notifies no one; the broadcast is what the registered
        // receivers react to.
        Host.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.until("the config saved", () -> !SPUtils.getInstance("jmconfig").getString("systemConfig").isEmpty());
    }
}
