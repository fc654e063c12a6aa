/*
 * Shared logic for a daily content page: it keeps a local ContentRecord in step with the server
 * model T, the LikeViewModel binding and the server counters. loadContent finds or builds the
 * record on the database thread, reconciles the counts and marks the item read. updateLike saves
 * the like locally, posts a ContentDbEvent and sends the change to the server; each registered
 * page with the same id and type applies the event in onContentChanged. share renders the share
 * view to a PNG and hands it to the Umeng-based helper. Callers must set content and viewModel
 * first, because onCreate and loadContent use them without a null check.
 */
package app.viewmodel;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;

import app.net.http.HttpManager;
import http.callback.RawCallback;
import download.model.ErrorModel;
import request.params.RequestParams;
import app.share.ui.ShareContent;
import app.share.ui.ShareHelper;
import app.share.ui.ShareTarget;
import app.share.callback.ShareCallback;
import app.base.ui.BaseActivity;
import app.ui.base.PageLifecycle;
import app.db.manager.ChatDbManager;
import app.common.enums.DbOperation;
import app.common.event.ContentDbEvent;
import app.feature.ShareBitmap;
import d.b.a.http.ApiEndpoint;
import app.share.FileShareContent;
import app.share.UmengShareAction;
import app.share.WeiboShareContent;
import app.ui.dialog.ShareDialog;
import com.melrovo.peace.model.ContentModel;
import com.melrovo.peace.model.dbmodel.ContentRecord;
import com.melrovo.peace.model.netmodel.ResultRes;
import com.dalvatra.lib.log.ILogger;
import com.dalvatra.lib.util.BitmapUtils;
import com.dalvatra.lib.util.PathUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 音乐及诗词内容的 View Model 的基类
 *
 * @param <T> {@link ContentModel 内容模型}的具体类型
 */
public abstract class ContentViewModel<T extends ContentModel> implements PageLifecycle, ShareCallback {
    /**
     * Local copy of this item's database row. It is null until loadContent or updateLike runs, and
     * each of them replaces it on a database thread.
     */
    ContentRecord contentRecord;
    /**
     * Created in onCreate, so share must not run before onCreate.
     */
    ShareHelper shareManager;

    public ContentViewModel(long contentDate, Fragment fragment, View shareView) {
        this.contentDate = contentDate;
        this.fragment = fragment;
        this.shareView = shareView;
    }

    // 数据绑定
    public final ObservableField<LikeViewModel> viewModel = new ObservableField<>();
    public final ObservableBoolean loading = new ObservableBoolean();
    /**
     * buildRecord, syncCounts, applyLikeCount and the subclasses' id getters read this without a
     * null check, so setContent must be called before them.
     */
    protected T content;
    private View shareView;
    protected Fragment fragment;

    public T getContent() {
        return content;
    }

    public void setContent(T contentModel) {
        this.content = contentModel;
    }

    protected long contentDate; // 传入的内容所属日期

    public long getContentDate() {
        return contentDate;
    }

    @Override
    public void onCreate() {
        // Registered first so onContentChanged receives like changes, including those this
        // instance posts from updateLike; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        viewModel.get().onCreate();
        // Events from the like widget are handled on the main thread by ActionCodeHandler.
        // Failures are only logged under the READ tag, and the subscription is not kept.
        viewModel.get().createObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionCodeHandler(this), new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ILogger.getLogger("READ").warn(Log.getStackTraceString(throwable));
                    }
                });
        // Both casts throw ClassCastException unless the fragment implements ShareCallback and its
        // activity is a BaseActivity; the helper reports share results to the fragment.
        shareManager = new UmengShareAction(fragment.getContext(), (BaseActivity) fragment.getActivity(), (ShareCallback) fragment);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContentChanged(ContentDbEvent event) {
        ContentRecord contentRecord = event.getValue();
        // An empty event, or a record of another type or id, leaves this page untouched.
        if (contentRecord == null
                || contentRecord.getContentType() != getContentType()
                || contentRecord.getContentId() != getContentId()) {
            return;
        }

        // The event is merged into the existing object rather than replacing it, so loadContent
        // must already have set this.contentRecord.
        this.contentRecord.applyChange(contentRecord);
        syncLikeState(this.contentRecord);
    }

    private void syncLikeState(ContentRecord contentRecord) {
        if (viewModel.get() == null) {
            return;
        }
        LikeViewModel model = viewModel.get();
        // Only a change in the liked flag pushes values. With the binding at liked false and count
        // 5, and the record at liked true and count 6, both fields are set; equal flags leave the
        // count to applyLikeCount.
        if (model.liked.get() != contentRecord.getHasLike()) {
            model.liked.set(contentRecord.getHasLike());
            model.likeCount.set(contentRecord.getLikeCount());
        }
    }

    @Override
    public void onDestroy() {
        viewModel.get().onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void loadContent(boolean viewVisible, boolean contentLatest) {
        ChatDbManager.runInDb(new Runnable() {
            @Override
            public void run() {
                // 从数据库中加载数据, 如果没有则初始化
                contentRecord = ChatDbManager.initDaos().findContentRecord(getContentId(), getContentType());
                if (contentRecord == null) {
                    contentRecord = buildRecord();
                } else if (contentLatest) {
                    // Only an existing record is reconciled, because a new one already copies its
                    // counts from content in buildRecord.
                    syncCounts();
                }
                if (viewVisible) {
                    // The argument is false because this already runs on the database thread, so
                    // markRead saves inline.
                    markRead(false);
                }

                // Saved on every load, so one write persists a new record, the reconciled counts
                // and the read flag.
                ChatDbManager.initDaos().saveContentRecord(contentRecord);

                syncLikeState(contentRecord);
            }
        });
    }

    /**
     * 标记阅读
     *
     * @param needDbThread 是否需要切换到数据库线程保存
     */
    public void markRead(boolean needDbThread) {
        // The read flag flips once per record. Only the first visible load reports a reading
        // person and saves; later calls skip this block.
        if (contentRecord != null && !contentRecord.getHasRead()) {
            contentRecord.setHasRead(true);
            reportReadingPerson();

            if (needDbThread) {
                ChatDbManager.runInDb2(new Runnable() {
                    @Override
                    public void run() {
                        ChatDbManager.initDaos().saveContentRecord(contentRecord);
                    }
                });
            } else {
                ChatDbManager.initDaos().saveContentRecord(contentRecord);
            }
        }
        // This is outside the guard, so every call reports one reading, even when the record is
        // already read or not loaded yet.
        reportReading();
    }

    private RequestParams buildParams() {
        // Every report endpoint here takes the same pair: id from getContentId and type from
        // getContentType (1 for songs, 2 for poems in the subclasses).
        RequestParams params = new RequestParams();
        params.putLong("id", getContentId());
        params.putInt("type", getContentType());
        return params;
    }

    public void reportReading() {
        RequestParams params = buildParams();
        // Success and error callbacks are empty, so a failed report is neither retried nor shown.
        HttpManager.request(ApiEndpoint.CONTENT_INCR_READING,
                params,
                new RawCallback<String>() {
                    @Override
                    protected void onResult(String s) {
                    }

                    @Override
                    protected void onErrorResult(ErrorModel model, Throwable e) {
                    }
                });
    }

    private void reportReadingPerson() {
        RequestParams params = buildParams();
        // Same empty handling as reportReading; only markRead calls this.
        HttpManager.request(ApiEndpoint.CONTENT_INCR_READING_PERSON,
                params,
                new RawCallback<String>() {
                    @Override
                    protected void onResult(String s) {
                    }

                    @Override
                    protected void onErrorResult(ErrorModel model, Throwable e) {
                    }
                });
    }

    /**
     * 更新{@link #contentRecord}并上报服务器
     *
     * @param like 要设置的值
     */
    void updateLike(boolean like) {
        // 先更新数据库中的值
        ChatDbManager.runInDb2(new Runnable() {
            @Override
            public void run() {
                // The row is re-read instead of reusing the field, so the change applies to the
                // latest saved row; a missing row is built from content.
                contentRecord = ChatDbManager.initDaos().findContentRecord(getContentId(), getContentType());
                if (contentRecord == null) {
                    contentRecord = buildRecord();
                }
                contentRecord.setLike(like);
                ChatDbManager.initDaos().saveContentRecord(contentRecord);
                // 通知数据发生变更
                ContentDbEvent event = new ContentDbEvent();
                event.setValue(contentRecord);
                event.setDbStatus(DbOperation.UPDATE);
                // Posted after the save; onContentChanged on each matching page then merges the
                // record on the main thread.
                EventBus.getDefault().post(event);
            }
        });

        // 进行网络请求
        ApiEndpoint webInterface;
        // The network request goes out at once, alongside the database task, not after it.
        if (like) {
            webInterface = ApiEndpoint.CONTENT_INCR_LIKE;
        } else {
            webInterface = ApiEndpoint.CONTENT_DECR_LIKE;
        }
        HttpManager.request(webInterface,
                buildParams(),
                new RawCallback<ResultRes<Integer>>() {
                    @Override
                    protected void onResult(ResultRes<Integer> result) {
                        // The reply carries the new like count. A null result leaves local counts
                        // as they are, and errors are ignored, so the local like flag stays even
                        // if the request fails.
                        if (result.getResult() != null) {
                            applyLikeCount(result.getResult());
                        }
                    }

                    @Override
                    protected void onErrorResult(ErrorModel model, Throwable e) {

                    }
                });
    }

    private void applyLikeCount(int count) {
        // content is updated even when no record exists yet, so a later buildRecord starts from
        // the server count.
        content.setLikeCount(count);// just update count
        if (contentRecord != null) { //update record and notify ViewModel
            contentRecord.setLikeCount(count);
            // viewModel must hold a LikeViewModel here; the record is then saved on the database
            // thread.
            viewModel.get().likeCount.set(count);
            ChatDbManager.runInDb2(new Runnable() {
                @Override
                public void run() {
                    ChatDbManager.initDaos().saveContentRecord(contentRecord);
                }
            });   // save record async
        }
    }

    void onShareRequested() {
        showShareDialog();
    }

    private void showShareDialog() {
        // The dialog is shown through the fragment's child fragment manager under the tag share.
        ShareDialog shareDialog = new ShareDialog();
        shareDialog.show(fragment.getChildFragmentManager(), "share");
    }

    @Override
    public void onShareSuccess(ShareTarget shareType) {
        // Each completed share increments the server sharing count; the reply goes to
        // IntegerResultSubscriber along with this page.
        HttpManager.request(ApiEndpoint.CONTENT_INCR_SHARING,
                buildParams(),
                new IntegerResultSubscriber(this));
    }

    final void syncCounts() {
        // Each counter keeps the larger side. Content likes 12 with record 10 sets the record to
        // 12; content 3 with record 7 sets content to 7; a tie writes the same value back.
        if (content.getLikeCount() >= contentRecord.getLikeCount()) {
            contentRecord.setLikeCount(content.getLikeCount());
        } else {
            content.setLikeCount(contentRecord.getLikeCount());
        }

        if (content.getReadingCount() >= contentRecord.getReadCount()) {
            contentRecord.setReadCount(content.getReadingCount());
        } else {
            content.setReadingCount(contentRecord.getReadCount());
        }

        if (content.getSharingCount() >= contentRecord.getShareCount()) {
            contentRecord.setShareCount(content.getSharingCount());
        } else {
            content.setSharingCount(contentRecord.getShareCount());
        }
    }

    protected abstract void fillRecord(ContentRecord contentRecord);

    protected abstract long getContentId();

    protected abstract int getContentType();

    /**
     * Counts come from the server model, then the subclass adds its display fields; the caller
     * saves the result.
     */
    private ContentRecord buildRecord() {
        ContentRecord record = new ContentRecord();
        record.setContentId(getContentId());
        record.setContentType(getContentType());
        record.setDate(contentDate);
        record.setLikeCount(content.getLikeCount());
        record.setReadCount(content.getReadingCount());
        record.setShareCount(content.getSharingCount());
        fillRecord(record);
        return record;
    }

    @IdRes
    protected int getContentViewId() {
        // 0 means no content view. Only the QQ and WEIXIN_CIRCLE branch of share looks it up, so
        // subclasses used there override this.
        return 0;
    }

    @StringRes
    protected int getHintRes() {
        // Hint string drawn onto the share image; it stays 0 unless a subclass overrides this.
        return 0;
    }

    /**
     * The start, cancel and error callbacks do nothing; only onShareSuccess reports to the server.
     */
    @Override
    public void onShareStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onShareCancel(SHARE_MEDIA platform) {

    }

    @Override
    public void onShareError(SHARE_MEDIA platform, Throwable t) {

    }

    public void share(SHARE_MEDIA shareMedia) {
        shareManager.setPlatform(shareMedia);

        // The leading "" forces string concatenation: id 305 with type 2 gives "3052.png" rather
        // than "307.png", and each new share overwrites the page's earlier image.
        final String name = "" + contentRecord.getContentId() + contentRecord.getContentType() + ".png";
        String filePath = PathUtils.getExternalFilesDirPath("images/") + name;
        Bitmap bitmap;
        // QQ and WEIXIN_CIRCLE get a capture that includes the content text view, plus a flag
        // telling the renderer whether the target is QQ. Every other platform gets the plain
        // capture with the hint.
        if (shareMedia.equals(SHARE_MEDIA.QQ) || shareMedia.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
            TextView contentText = shareView.findViewById(getContentViewId());
            bitmap = ShareBitmap.captureShareBitmapWithContent(
                    shareView,
                    getHintRes(),
                    shareMedia.equals(SHARE_MEDIA.QQ),
                    contentText
            );
        } else {
            bitmap = ShareBitmap.captureShareBitmap(
                    shareView,
                    getHintRes()
            );
        }
        // The file must exist before the content object is built, because both share content types
        // take the saved file.
        BitmapUtils.saveBitmap(bitmap, filePath);
        ShareContent shareContent;
        // Sina receives the file together with the content type, title and author; other platforms
        // receive only the file.
        if (shareMedia == SHARE_MEDIA.SINA) {
            shareContent = new WeiboShareContent(
                    getContentType(),
                    "",
                    content.getTitle(),
                    content.getAuthor(),
                    null,
                    new File(filePath)
            );
        } else {
            shareContent = new FileShareContent(new File(filePath));
        }
        shareManager.setShareContent(shareContent);
        shareManager.share2();
    }
}
