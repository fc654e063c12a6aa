/*
 * Poem variant of ContentViewModel. Records are keyed by the poetry id with type 2, and saved rows
 * carry author, image, title and body. Share images use the poetry_content view and the
 * qrHintPoetry hint, and the page's layout id is 25.
 */
package app.viewmodel;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;

import com.melrovo.peace.R;
import com.melrovo.peace.model.PoetryModel;
import com.melrovo.peace.model.dbmodel.ContentRecord;

public class PoetryContentViewModel extends ContentViewModel<PoetryModel> {

    public final ObservableField<String> titleText = new ObservableField<>();
    public final ObservableField<String> authorText = new ObservableField<>();
    public final ObservableField<String> bodyText = new ObservableField<>();

    public PoetryContentViewModel(long contentDate, Fragment fragment, View shareView) {
        super(contentDate, fragment, shareView);
    }

    @Override
    public int getLayoutId() {
        return 25;
    }

    @Override
    protected void fillRecord(ContentRecord record) {
        // Runs from buildRecord only when no saved row exists, adding display fields to the counts
        // already copied from content.
        record.setAuthor(content.getAuthor());
        record.setImage(content.getImage());
        record.setTitle(content.getTitle());
        record.setBody(content.getBody());
    }

    @Override
    protected int getContentViewId() {
        return R.id.poetry_content;
    }

    @Override
    protected int getHintRes() {
        return R.string.qrHintPoetry;
    }

    @Override
    protected long getContentId() {
        return content.getPoetryId();
    }

    @Override
    protected int getContentType() {
        return 2;
    }
}
