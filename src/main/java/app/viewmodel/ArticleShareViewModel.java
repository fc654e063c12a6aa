/*
 * Article variant of ContentViewModel: four observable fields hold the article's author, image,
 * title and body for the share view bound through data binding. The overrides give the base class
 * the article's layout id, content view id, QR hint string, content id and content type.
 * fillRecord copies the same four fields from the inherited content model into a ContentRecord, so
 * a saved record carries the whole article.
 */
package app.viewmodel;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;

import com.melrovo.peace.R;
import com.melrovo.peace.model.ArticleModel;
import com.melrovo.peace.model.dbmodel.ContentRecord;

public class ArticleShareViewModel extends ContentViewModel<ArticleModel> {
    public final int placeholderImage = R.drawable.image_hold;

    public final ObservableField<String> author = new ObservableField<>();
    public final ObservableField<String> image = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> body = new ObservableField<>();

    public ArticleShareViewModel(long contentDate, Fragment fragment, View shareView) {
        super(contentDate, fragment, shareView);
    }

    @Override
    public int getLayoutId() {
        return 33;
    }

    @Override
    protected void fillRecord(ContentRecord record) {
        record.setAuthor(content.getAuthor());
        record.setImage(content.getImage());
        record.setTitle(content.getTitle());
        record.setBody(content.getBody());
    }

    @Override
    protected int getContentViewId() {
        return R.id.article_content;
    }

    @Override
    protected int getHintRes() {
        return R.string.qrHintArticle;
    }

    @Override
    protected long getContentId() {
        return content.getArticleId();
    }

    @Override
    protected int getContentType() {
        // Type 3 is the value LikeRecordViewModel.openDetail maps to ArticleFragment, so records
        // stored with it reopen as articles.
        return 3;
    }
}
