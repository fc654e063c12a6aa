/*
 * Tests app startup under Robolectric: it checks the application class and that it is the
 * FragmentApplication instance. It then builds LoadingActivity through its full setup and inspects
 * the inflated content view, its data binding, the loading view and the EventBus subscription.
 */
package com.melrovo.peace;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.melrovo.peace.global.MApplication;
import com.melrovo.peace.view.activity.LoadingActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.fragment.FragmentApplication;
import app.ui.binding.LayoutLoadingBinding;

/** The application starts and the launcher activity is created with its layout. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsAndLauncherShowsItsLayout() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MApplication);
        // The same object must be the FragmentApplication instance, so code reaching the app
        // through FragmentApplication.getInstance gets this application.
        assertSame(RuntimeEnvironment.getApplication(), FragmentApplication.getInstance());

        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // The first child of android.R.id.content is the root of the activity's layout, the view
        // the data binding is attached to.
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(DataBindingUtil.getBinding(content) instanceof LayoutLoadingBinding);
        assertNotNull(activity.findViewById(R.id.anim_loading));
        // the splash view model listens for the privacy agreement
        assertTrue(EventBus.getDefault().hasSubscriberForEvent(
                com.melrovo.peace.model.notify.AgreementPolicyStatusChange.class));
    }
}
