/*
 * Sends what the user enters in the chat screen: typed text goes through sendMessage to the
 * presenter, and images picked through the image-fetch helper come back through the ImagerCallback
 * methods and go to the same presenter. The activity must forward its permission and activity
 * results to the two handle methods, because the fetch helper only learns of them that way. The
 * emoji input model wraps the parent chat view model and holds the draft text.
 */
package app.viewmodel;

import android.content.Intent;
import android.text.TextUtils;

import d.b.a.chat.list.ChatListPresenter;
import app.fetchimage.FetchImageImpl;
import app.imager.activity.ImagerActivityCallbacks;
import app.imager.callback.ImagerCallback;
import app.ui.base.PageLifecycle;

import com.melrovo.peace.R;
import com.melrovo.peace.view.activity.ChatActivity;
import com.dalvatra.lib.util.ToastUtils;

import rx.functions.Action1;

import java.util.List;

/**
 * Handles text and image input of the chat screen<br/>
 * <b>Attention</b>: support activity result callback
 */
public class ChatInputViewModel  implements PageLifecycle ,ImagerCallback{

    private ChatActivity activity;

    ImagerActivityCallbacks activityResultHandler;

    public EmojiInputViewModel inputViewModel;

    public Action1 sendAction = new ItemRefreshCallback(this);

    public Action1 imageAction = new DelegateRefreshCallback(this);

    private ChatListPresenter presenter;

    @Override
    public int getLayoutId() {
        return 21;
    }

    public ChatInputViewModel(ChatActivity context, ChatViewModel2 messageViewModel, ChatListPresenter presenter) {
        this.activity = context;

        // The helper gets this object as its callback, so fetched images arrive in onImageFetched
        // or onImagesFetched.
        activityResultHandler = new FetchImageImpl(this, context, 1);

        inputViewModel = new EmojiInputViewModel(messageViewModel);

        this.presenter = presenter;
    }

    public ChatListPresenter getPresenter() {
        return presenter;
    }

    void sendMessage() {
        String content = inputViewModel.draftText.get();
        // Trimming only drives the check, so a draft of two spaces shows the toast and stays as it
        // is, while " hi " is sent untrimmed.
        if (TextUtils.isEmpty(content.trim())) {
            ToastUtils.showShortRes(R.string.messageCannotBeEmpty);
            return;
        }
        inputViewModel.draftText.set("");
        presenter.sendText(content);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onImageFetched(String fileName,int way) {
        // A single fetched file is sent with sendImage; the way value is not used to pick a send
        // path.
        presenter.sendImage(fileName);
    }

    @Override
    public void onImagesFetched(List<String> imgPaths,int way) {
        presenter.sendImages(imgPaths);
    }

    @Override
    public void onImageFetchFailed() {
        // Only a toast is shown, and nothing is retried automatically.
        ToastUtils.showShort("发送图片出错，请重试");
    }

    /**
     * Call this from the activity's permission callback so the fetch helper can continue after the
     * user answers.
     */
    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        activityResultHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Call this from the activity's onActivityResult so results of screens started by the fetch
     * helper reach it.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        activityResultHandler.onActivityResult(requestCode, resultCode, data);
    }
}
