/*
 * Runs a later start under Robolectric: before the test it sets the agreement flag, grants the
 * phone-state and outgoing-call permissions and runs initServices. It then opens LoadingActivity
 * and checks that the launcher finishes without any dialog and starts HomePageActivity.
 */
package com.melrovo.peace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.melrovo.peace.global.MApplication;
import com.melrovo.peace.support.Await;
import com.melrovo.peace.support.LocalServerRule;
import com.melrovo.peace.view.activity.HomePageActivity;
import com.melrovo.peace.view.activity.LoadingActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.feature.SdkInitializer;

/** With the agreement stored, the launcher goes straight to the home page. */
@RunWith(RobolectricTestRunner.class)
public class LaterStartTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Before
    public void agreedOnAnEarlierStart() {
        SdkInitializer.INSTANCE.setAgreePrivacy(true);
        // Granted on the application's shadow, so permission checks made with the app's contexts
        // find them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.PROCESS_OUTGOING_CALLS);
        // what MApplication.onCreate runs with the flag stored
        ((MApplication) RuntimeEnvironment.getApplication()).initServices();
    }

    @Test
    public void storedAgreementGoesStraightHome() {
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();

        // The wait ends once the launcher calls finish; the null check after it shows that no
        // dialog was created on the way.
        Await.until("the home page", activity::isFinishing);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(HomePageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
