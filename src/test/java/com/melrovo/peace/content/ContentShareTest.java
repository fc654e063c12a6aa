/*
 * Opens today's article, shares it to WeChat from its share sheet, then checks the server's share
 * count, the count on the bar and that the sheet closed. Index 3 of getContentCounts is the share
 * count, read once as the baseline and then polled until it is one higher.
 */
package com.melrovo.peace.content;

import static com.melrovo.peace.content.Screens.click;
import static com.melrovo.peace.content.Screens.texts;
import static com.melrovo.peace.content.Screens.withText;
import static org.junit.Assert.assertTrue;

import com.melrovo.peace.support.Await;
import com.melrovo.peace.support.LocalServerRule;
import com.melrovo.peace.view.activity.HomePageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.binding.FragmentArticleBinding;
import app.ui.binding.HomePageBinding;
import app.ui.dialog.ShareDialog;
import app.ui.fragment.ArticleFragment;

/** The share button opens the share sheet; a share through the Umeng stand-in is counted. */
@RunWith(RobolectricTestRunner.class)
public class ContentShareTest {

    /** today's article on the local server */
    private static final long ARTICLE = 73;

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Test
    public void shareToWeChatIsCounted() {
        int before = server.server.getContentCounts(ARTICLE)[3];
        HomePageActivity home = Screens.openHome();
        click(withText(Screens.<HomePageBinding>binding(home).titleTab, "文章"));
        ArticleFragment article = (ArticleFragment) Screens.currentPage(home);
        FragmentArticleBinding page = (FragmentArticleBinding) article.getBinding();

        click(page.likeAndShare.shareIcon);
        // The sheet is a child fragment of the article page tagged share, so it is looked up in
        // the page's child fragment manager.
        ShareDialog sheet = (ShareDialog) article.getChildFragmentManager().findFragmentByTag("share");
        click(withText(sheet.getView(), "微信"));

        Await.until("the share counted", () -> server.server.getContentCounts(ARTICLE)[3] == before + 1);
        Await.until("the new count shown",
                () -> texts(page.likeAndShare.shareIcon).equals("\"" + (before + 1) + "\" "));
        // Either state counts as closed, since the dismissal may still be running when this is
        // checked.
        assertTrue(sheet.isRemoving() || !sheet.isAdded());
    }
}
