/*
 * Drives one like of today's poem through its whole life against the local server, in order: like
 * it, reopen the home page, find it in the like list, open it, delete it. The like count read
 * before anything happens is the baseline that every later wait compares with, so the test passes
 * whatever count the server starts at. The helpers poemBar, isLiked and assertLiked serve both the
 * first and the reopened home page. The like list is reached through settings, each screen built
 * from the one before.
 */
package com.melrovo.peace.content;

import static com.melrovo.peace.content.Screens.click;
import static com.melrovo.peace.content.Screens.currentPage;
import static com.melrovo.peace.content.Screens.texts;
import static com.melrovo.peace.content.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.melrovo.peace.R;
import com.melrovo.peace.support.Await;
import com.melrovo.peace.support.LocalServerRule;
import com.melrovo.peace.view.activity.HomePageActivity;
import com.melrovo.peace.view.activity.LikeRecordActivity;
import com.melrovo.peace.view.activity.SettingsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.binding.FragmentPoetryBinding;
import app.ui.binding.HomePageBinding;
import app.ui.binding.LikeAndShareBinding;
import app.ui.binding.LikeContentListBinding;
import app.ui.binding.SettingsBinding;
import app.ui.fragment.PoetryFragment;

/** Liking a poem counts on the server, is kept, listed in the like list and removed there. */
@RunWith(RobolectricTestRunner.class)
public class ContentLikeTest {

    /** today's poem on the local server */
    private static final long POEM = 72;

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Test
    public void likeIsCountedKeptListedAndRemoved() {
        // Index 0 of the counts array is the like count, the same index the delete check at the
        // end compares back to; a baseline of 5 must become 6 and then 5 again.
        int before = server.server.getContentCounts(POEM)[0];
        HomePageActivity home = Screens.openHome();
        LikeAndShareBinding bar = poemBar(home);
        click(bar.likeIcon);
        // The like reaches the server off the main thread, so the count is polled rather than read
        // once, and only after it lands is the bar checked for the same number.
        Await.until("the like on the server", () -> server.server.getContentCounts(POEM)[0] == before + 1);
        assertLiked(bar, before + 1);

        // a new home page reads the like back from the local record
        home = Screens.openHome();
        // A new variable is needed because home is reassigned, and the lambda below can only
        // capture an effectively final one.
        LikeAndShareBinding reopened = poemBar(home);
        Await.until("the stored like", () -> isLiked(reopened));
        assertLiked(reopened, before + 1);

        // Settings and the like list are separate activities, so each click must be followed by
        // Screens.next, which builds the activity that click requested.
        click(Screens.<HomePageBinding>binding(home).homeSetting);
        SettingsActivity settings = (SettingsActivity) Screens.next(home);
        click(Screens.<SettingsBinding>binding(settings).myLikesLayout);
        LikeRecordActivity likes = (LikeRecordActivity) Screens.next(settings);
        LikeContentListBinding list = Screens.binding(likes);
        Await.until("the liked poem in the list", () -> texts(list.likeContentList).contains("春夜喜雨"));

        // opening the row shows the poem, fetched by its id
        click(withText(list.likeContentList, "春夜喜雨"));
        // The poem opens in the like list's own fragment container, so the back press that follows
        // closes it and returns to the list before the delete button is looked up.
        Await.until("the poem page", () -> texts(list.fragmentContainer).contains("好雨知时节"));
        likes.onBackPressed();

        // Only this poem is liked, so the first row is its row; after the delete the server count
        // must return to the baseline and the adapter to zero rows.
        click(list.likeContentList.getChildAt(0).findViewById(R.id.item_delete));
        Await.until("the like removed on the server", () -> server.server.getContentCounts(POEM)[0] == before);
        Await.until("the empty list", () -> list.likeContentList.getAdapter().getItemCount() == 0);
    }

    private static LikeAndShareBinding poemBar(HomePageActivity home) {
        click(withText(Screens.<HomePageBinding>binding(home).titleTab, "诗词"));
        PoetryFragment poem = (PoetryFragment) currentPage(home);
        return ((FragmentPoetryBinding) poem.getBinding()).likeAndShare;
    }

    /**
     * The like icon is a group whose first child is the image; it counts as liked only when that
     * drawable was created from the pressed-heart mipmap, and a missing drawable counts as not
     * liked.
     */
    private static boolean isLiked(LikeAndShareBinding bar) {
        ImageView icon = (ImageView) ((ViewGroup) bar.likeIcon).getChildAt(0);
        return icon.getDrawable() != null
                && shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.ic_love_press;
    }

    private static void assertLiked(LikeAndShareBinding bar, int count) {
        assertTrue(isLiked(bar));
        // The count is matched in the quoted form texts produces, so for 6 the bar must contain a
        // 6 wrapped in quotes; the bar's texts are the failure message.
        assertTrue(texts(bar.likeIcon), texts(bar.likeIcon).contains("\"" + count + "\""));
    }
}
