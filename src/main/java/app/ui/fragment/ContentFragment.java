/*
 * Base for pages that show one content item, which either arrives in the arguments or is fetched
 * by id and type. onCreate checks the arguments and fixes loadState. The subclass's
 * createViewModel then shows the model or calls fetchContent, whose callback routes to
 * onContentLoaded or onLoadError. Failures reach the host only when it implements FailureListener.
 * startLoading marks the content read at once, or defers that through pendingLoading until
 * initViews. Sharing and share success go to the view model.
 */
package app.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melrovo.peace.model.ContentModel;
import com.melrovo.peace.model.netmodel.ResultRes;
import com.umeng.socialize.bean.SHARE_MEDIA;

import d.b.a.http.ApiEndpoint;
import app.callback.FailureListener;
import app.viewmodel.ContentViewModel;
import app.net.http.HttpManager;
import http.callback.RawCallback;
import download.model.ErrorModel;
import request.params.RequestParams;
import app.share.ui.ShareTarget;
import app.share.callback.ShareCallback;
import app.base.ui.BaseFragment;

public abstract class ContentFragment<VB extends ViewDataBinding, VM extends ContentViewModel, T extends ContentModel>
        extends BaseFragment<VB, VM> implements ShareCallback {
    /**
     * Set only when the host implements FailureListener. While it is null, reportError does
     * nothing.
     */
    private FailureListener listener;
    protected T content;
    /**
     * Holds STATE_HAS_CONTENT or STATE_NEEDS_FETCH, assigned once in readArguments.
     */
    protected int loadState;
    protected long contentId;
    protected int contentType;
    protected long contentTime;
    public static final int STATE_HAS_CONTENT = 0;
    public static final int STATE_NEEDS_FETCH = 1;

    /**
     * Remembers a startLoading call made before the view model existed, so initViews can pass it
     * on.
     */
    private boolean pendingLoading;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readArguments dereferences savedData, so a fragment without arguments fails here
        // instead.
        if (savedData == null) {
            throw new NullPointerException("content fragment must need Bundle data");
        }
        readArguments();
        if (host instanceof FailureListener)
            listener = (FailureListener) host;
    }

    public void startLoading() {
        setLoading();
    }

    private void setLoading() {
        if (viewModel != null) {
            viewModel.markRead(true);
        } else {
            pendingLoading = true;
        }
    }

    @Override
    public void initViews() {
        // Only content passed in the arguments is handled here. Fetched content calls loadContent
        // from onContentLoaded with true as its second argument. The deferred flag is cleared
        // after use, so it is passed on once.
        if (content != null) {
            viewModel.loadContent(pendingLoading, false);
            pendingLoading = false;
        }
    }

    protected void onContentLoaded(T content) {
        // A null result, or any status other than 0, is reported with no error model and no
        // throwable. For example, status 1 ends in onFailure(contentType, contentId, null, null).
        if (content != null && content.getStatus() == 0) {
            showContent(content);
            // The first argument follows the visibility hint, so a fetch that completes while the
            // page is hidden passes false.
            viewModel.loadContent(getUserVisibleHint(), true);
        } else {
            reportError(null, null);
        }
    }

    // Only a missing error or the two content error codes are passed on to the listener
    protected void onLoadError(ErrorModel errorModel, Throwable t) {
        if (errorModel == null
                || errorModel.getErrorCode() == 30004
                || errorModel.getErrorCode() == 30007) {
            reportError(errorModel, t);
        }
    }

    private void reportError(ErrorModel errorModel, Throwable t) {
        if (listener != null) {
            listener.onFailure(contentType, contentId, errorModel, t);
        }
    }

    private void readArguments() {
        content = (T) savedData.getSerializable("i_model");
        // Missing numbers default to 0, and the checks below treat 0 as absent.
        contentId = savedData.getLong("content_id", 0);
        contentType = savedData.getInt("content_type", 0);
        contentTime = savedData.getLong("content_time", 0);
        // A content time of 0 always counts as missing, so 0 is never accepted as a real time.
        if (contentTime == 0) {
            throw new NullPointerException("content fragment must assign a content time");
        }
        // Either a model, or both a nonzero id and a nonzero type, must be given. For example, no
        // model with id 42 and type 0 throws.
        if (content == null && (contentId == 0 || contentType == 0)) {
            throw new IllegalArgumentException("content fragment must set one of content model " +
                    "or content id and content type arguments");
        } else {
            // Without a model the content has to be fetched by id and type
            loadState = content == null ? STATE_NEEDS_FETCH : STATE_HAS_CONTENT;
        }
    }

    protected void fetchContent() {
        // The request carries only the id and type read in readArguments. The response type is
        // fixed by the subclass's createFetchCallback.
        RequestParams params = new RequestParams();
        params.putLong("id", contentId);
        params.putInt("type", contentType);
        HttpManager.request(ApiEndpoint.CONTENT_GET_BY_TYPE, params, createFetchCallback());
    }

    protected abstract void showContent(T content);

    protected abstract RawCallback<ResultRes<T>> createFetchCallback();

    @Override
    public void onShareSuccess(ShareTarget target) {
        viewModel.onShareSuccess(target);
    }

    @Override
    public void onShareStart(SHARE_MEDIA shareMedia) {

    }

    @Override
    public void onShareCancel(SHARE_MEDIA shareMedia) {

    }

    @Override
    public void onShareError(SHARE_MEDIA shareMedia, Throwable throwable) {

    }

    /**
     * Share start, cancel and error callbacks above are ignored. Only this call and onShareSuccess
     * reach the view model.
     */
    public void share(SHARE_MEDIA shareMedia) {
        viewModel.share(shareMedia);
    }
}
