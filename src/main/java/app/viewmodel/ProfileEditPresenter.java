package app.viewmodel;

import androidx.databinding.ObservableField;

import com.melrovo.peace.adapter.HeaderPagerAdapter;
import com.melrovo.peace.widget.pager.PageTransformer;

import d.b.a.http.ApiEndpoint;
import binding.command.BindingCommand;
import app.binding.adapters.PageSelectListener;
import app.net.http.HttpManager;
import d.h.a.dialog.DestroyAwareDialog;
import d.h.a.dialog.FragmentHost;
import app.ui.base.PageLifecycle;

import java.util.List;

public class ProfileEditPresenter implements PageLifecycle, PageSelectListener {
    public PageTransformer pagerIndicator = new PageTransformer();
    public ObservableField<HeaderPagerAdapter> headerAdapter = new ObservableField<>();

    public ObservableField<String> nickName = new ObservableField<>("");

    List<String> photoUrls;

    String selectedHeader;
    final int gender;

    public BindingCommand headerLoadAction = new ClearInputAction(this);
    public BindingCommand nickNameLoadAction = new LoadUserInfoAction(this);

    DestroyAwareDialog host;
    FragmentHost fragment;

    public ProfileEditPresenter(FragmentHost fragment, int gender) {
        host = (DestroyAwareDialog) fragment.getContext();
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
        pagerIndicator.setSelectedPage(pos);
        headerAdapter.get().setSelectedPage(pos);
        this.selectedHeader = headerAdapter.get().getHeader(pos);
    }
}
