/*
 * Backs a profile edit dialog. onCreate requests the avatar list and the nickname over HTTP, and
 * each reply goes to its own subscriber. Paging through avatars updates the transformer, the
 * adapter's selection and selectedHeader. nickNameLoadAction later submits nickName, gender and
 * selectedHeader together.
 */
package app.viewmodel;

import androidx.databinding.ObservableField;

import com.melrovo.peace.adapter.ThumbnailPagerAdapter;
import com.melrovo.peace.widget.transform.ScalePageTransformer;

import d.b.a.http.ApiEndpoint;
import rx.functions.Action1;
import app.binding.adapters.ViewPagerBindings;
import app.net.http.HttpManager;
import d.h.a.dialog.DestroyAwareDialog;
import d.h.a.dialog.FragmentHost;
import app.ui.base.PageLifecycle;

import java.util.List;

public class ProfileEditPresenter implements PageLifecycle, ViewPagerBindings.PageSelectListener {
    public ScalePageTransformer pagerIndicator = new ScalePageTransformer();
    public ObservableField<ThumbnailPagerAdapter> headerAdapter = new ObservableField<>();

    public ObservableField<String> nickName = new ObservableField<>("");

    List<String> photoUrls;

    /**
     * Null until a page is selected, so a submit made before any page change passes null as the
     * header.
     */
    String selectedHeader;
    final int gender;

    public Action1 headerLoadAction = new ClearInputAction(this);
    public Action1 nickNameLoadAction = new LoadUserInfoAction(this);

    DestroyAwareDialog host;
    FragmentHost fragment;

    public ProfileEditPresenter(FragmentHost fragment, int gender) {
        // The host's getAlertHelper() must return a DestroyAwareDialog, or this cast throws.
        host = (DestroyAwareDialog) fragment.getAlertHelper();
        this.fragment = fragment;
        this.gender = gender;
    }

    @Override
    public int getLayoutId() {
        return 21;
    }

    @Override
    public void onCreate() {
        loadHeaders();
        loadNickName();
    }

    @Override
    public void onDestroy() {

    }

    private void loadHeaders() {
        HttpManager.request(ApiEndpoint.USER_HEADERS, null, new AvatarThumbSubscriber(this));
    }

    private void loadNickName() {
        HttpManager.request(ApiEndpoint.USER_NICK_NAME, null, new SubmitResultSubscriber(this));
    }

    @Override
    public void onPageSelected(int pos) {
        pagerIndicator.setCurrentPosition(pos);
        // headerAdapter must be set before any page change arrives, or get() returns null and this
        // throws.
        headerAdapter.get().setSelectedPosition(pos);
        this.selectedHeader = headerAdapter.get().getUrl(pos);
    }
}
