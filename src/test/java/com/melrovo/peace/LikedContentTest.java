/*
 * Drives the home page against the local server and finds the like bar of the visible content page
 * by walking the view tree. It reads that page's content model through the fragment that owns the
 * bar, then clicks the like icon. Once the server's count for that content has risen by one, it
 * opens the likes page, whose list must hold exactly one item showing the content's title. The
 * helpers are plain recursive walks over views, except contentOf, which goes from a view to its
 * fragment's view model.
 */
package com.melrovo.peace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrovo.peace.model.ContentModel;
import com.melrovo.peace.support.AppSession;
import com.melrovo.peace.support.Await;
import com.melrovo.peace.support.LocalServerRule;
import com.melrovo.peace.view.activity.HomePageActivity;
import com.melrovo.peace.view.activity.LikeRecordActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.base.ui.BaseFragment;
import app.ui.binding.LikeAndShareBinding;
import app.viewmodel.ContentViewModel;

/**
 * A like given on the day's content page is stored as the content's record and listed on the likes page
 * (read from the database), and the server counts it.
 */
@RunWith(RobolectricTestRunner.class)
public class LikedContentTest {

    /**
     * A local server for each test, reached through server.server; the test reads the current like
     * count before clicking rather than assuming it starts at zero.
     */
    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Before
    public void agreedToThePrivacyPolicy() {
        // Runs before each test, so every activity built here starts with the agreement already
        // given.
        AppSession.agreed();
    }

    @Test
    public void aLikedContentIsListedOnTheLikesPage() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // The bar can exist before its view model has content, so both must be present before they
        // are read.
        Await.until("a content page", () -> shownLikeBar(home) != null && contentOf(shownLikeBar(home)) != null);
        View bar = shownLikeBar(home);
        ContentModel content = contentOf(bar);
        // Element 0 of the counts array is taken as the like count, the same index the wait after
        // the click compares.
        int likes = server.server.getContentCounts(content.getContentId())[0];

        ((LikeAndShareBinding) DataBindingUtil.getBinding(bar)).likeIcon.performClick();
        // Waiting for exactly one more than before shows a single like was counted: 7 before the
        // click must become 8.
        Await.until("the server's like count", () -> server.server.getContentCounts(content.getContentId())[0] == likes + 1);

        // Built only after the server has counted the like, so the like has completed before this
        // page loads its list.
        LikeRecordActivity likesPage = Robolectric.buildActivity(LikeRecordActivity.class).setup().get();
        RecyclerView list = likesPage.findViewById(R.id.like_content_recycler);
        // Children appear only once the adapter binds; the next line then checks the adapter's
        // count, so any second record fails the test.
        Await.until("the liked record", () -> list.getChildCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(list.getChildAt(0)).contains(content.getTitle()));
    }

    /**
     * The casts hold only if the bar sits in a BaseFragment whose view model is a
     * ContentViewModel; any other owner throws ClassCastException.
     */
    private static ContentModel contentOf(View likeBar) {
        return ((ContentViewModel<?>) ((BaseFragment<?, ?>) FragmentManager.findFragment(likeBar)).getViewModel())
                .getContent();
    }

    /** The like bar of the content page that is on screen. */
    private static View shownLikeBar(HomePageActivity home) {
        // Returns the first match in depth-first order, or null when none is shown yet, which the
        // wait on the home page treats as not ready.
        List<View> found = new ArrayList<>();
        collect(home.getWindow().getDecorView(), found);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collect(View view, List<View> out) {
        // isShown needs the view and every ancestor to be visible, so hidden bars are skipped; a
        // matched bar's own children are not searched.
        if (view.getId() == R.id.like_and_share_bar && view.isShown()) {
            out.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Collects the text of every TextView below the view, in depth-first order, empty ones
     * included; the title check needs one entry equal to the title.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
