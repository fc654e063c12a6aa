/*
 * Keeps a chat screen's message list in step with the local database and sends new text and image
 * messages. refresh registers for database events and asks for the newest page on a database
 * thread. Older pages come from further loadMessages calls, and each result is passed back through
 * a handler before the view model is told. Sending saves the message first, then either uploads an
 * image or calls the subclass's deliver. The messages list is the view model's own list object, so
 * every change here changes the view model's data.
 */
package d.b.a.chat.list;

import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import app.db.manager.ChatDbManager;
import app.common.enums.DbOperation;
import app.common.event.DbModelEvent;
import app.viewmodel.ChatViewModel;
import com.melrovo.peace.model.dbmodel.DBModel;
import com.melrovo.peace.model.dbmodel.MMessage;
import com.melrovo.peace.upload.UploadUtil;
import com.dalvatra.lib.log.ILogger;
import com.dalvatra.lib.util.ImageUtil;
import com.dalvatra.lib.util.ToastUtils;
import com.dalvatra.lib.util.WeakCallbackHandler;
import com.dalvatra.lib.util.handler.HandlerCallback;

import d.h.a.dialog.DialogBase;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseMessageListPresenter implements HandlerCallback {
    private static final int LOAD_MESSAGES_WHAT = 101;
    /**
     * Ordered oldest first: loaded pages are reversed and put at the front, and new or resent
     * messages are added at the end.
     */
    final List<MMessage> messages;
    private DialogBase view;
    private ChatViewModel viewModel;
    /**
     * True when the last page read held a full 15 rows, so older messages may still exist.
     */
    private boolean hasMoreMessages;
    private MessageSender sender;
    protected String tag;
    private WeakCallbackHandler handler;
    /**
     * Set by LoadMessagesTask when it starts and cleared in onLocalMessagesLoaded; loadMessages
     * drops a request while it is true.
     */
    boolean loading;

    BaseMessageListPresenter(ChatViewModel listViewModel, DialogBase view, String session) {
        viewModel = listViewModel;
        this.view = view;
        tag = this.getClass().getSimpleName();
        // getConversationType is called here, before any subclass fields are set, so an override
        // must not depend on its own fields; the subclasses shown return constants.
        sender = new MessageSender(session, getConversationType());
        messages = listViewModel.messages;
        handler = new WeakCallbackHandler(this);
        loading = false;
        // Called last so a subclass's init sees the sender, messages and handler already set.
        init();
    }

    public MessageSender getSender() {
        return sender;
    }

    private void onStatusChanged(MMessage message, DbOperation status) {
        // Events for messages of any other session are ignored.
        if (!getSender().getSessionId().equals(message.getSessionId())) {
            return;
        }
        switch (status) {
            case INSERT:
                messages.add(message);
                // An unread incoming message is flagged read in memory at once, and the whole
                // conversation is marked read on the database thread.
                if (!message.getRead()) {
                    message.setRead(true);
                    ChatDbManager.runInDb2(new MarkReadTask(this, message));
                }
                viewModel.onMessageChanged(!message.getSend(), messages.indexOf(message), true);
                break;
            case UPDATE:
                // indexOf gives -1 if the updated message is not in the list, and that value is
                // passed on as it is.
                viewModel.onMessageChanged(false, messages.indexOf(message), false);
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs on the handler's thread with the page size in arg1 and the first-load flag in obj,
        // both set in onLocalMessagesLoaded.
        if (msg.what == LOAD_MESSAGES_WHAT) {
            int count = msg.arg1;
            boolean firstLoad = (boolean) msg.obj;
            viewModel.onMoreMessagesLoaded(hasMoreMessages, count, !firstLoad);
            if (firstLoad) {
                viewModel.scrollToBottom(false);
            }
        }
    }

    public void sendImage(String filePath) {
        MMessage message = sender.createImageMessage(filePath);
        // A non-null size is stored as text bytes, e.g. {800, 600} becomes "800*600"; if no size
        // can be read, the message is sent without it.
        int[] size = ImageUtil.getImageSize(Uri.fromFile(new File(filePath)), view.getAlertHelper());
        if (size != null) {
            message.setExtra((size[0] + "*" + size[1]).getBytes());
        }
        send(message);
    }

    public void sendImages(List<String> filePaths) {
        for (String item : filePaths) {
            sendImage(item);
        }
    }

    public void sendText(String content) {
        send(sender.createTextMessage(content));
    }

    private void send(MMessage message) {
        sendMessage(message, false);
    }

    public void resend(MMessage message) {
        // The message is moved to the end with a new modify time, e.g. at index 1 of 5 it is
        // removed and appended at index 4, and the adapter is told 1 moved to 4.
        if (message != null && messages.contains(message)) {
            int pre = messages.indexOf(message);
            messages.remove(message);
            message.setModifyTime(System.currentTimeMillis());
            messages.add(message);
            int cur = messages.indexOf(message);
            viewModel.adapter.notifyItemMoved(pre, cur);
            sendMessage(message, true);
        } else {
            ToastUtils.showShort("消息重发出错，请重试");
        }
    }

    private void sendMessage(MMessage message, boolean isResend) {
        // Status 1 is set before saving so the stored row carries it; a resend updates the
        // existing row, while a new message goes through save-or-update.
        message.setSendStatus(1);
        if (isResend) {
            // 更新数据库状态
            sender.updateMessage(message);
        } else {
            sender.saveMessage(message);
        }
        viewModel.scrollToBottom(true);
        // Type 3 is the value createImageMessage uses. An image with no remote path is uploaded
        // first, and ImageUploadCallback then calls deliver.
        if (message.getMessageType() != 3) {
            deliver(message);
        } else {
            // 如果是图片，先判断是否有remotepath
            if (TextUtils.isEmpty(message.getRemotePath())) {
                uploadImageThenSend(message);
            } else {
                deliver(message);
            }
        }
    }

    public void refresh() {
        EventBus.getDefault().register(this);
        loading = false;
        // With the list emptied, LoadMessagesTask reads from time 0, which gives the newest page
        // and marks the conversation read.
        messages.clear();
        hasMoreMessages = true;
        loadMessages(true);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    public void loadMessages(boolean firstLoad) {
        if(loading){
            ILogger.getLogger("READ").warn("loading message now!");
            return;
        }
        ChatDbManager.runInDb(new LoadMessagesTask(this, firstLoad), true);
    }

    void onLocalMessagesLoaded(int msgSize, boolean firstLoad) {
        // Fifteen is the page size LoadMessagesTask asks for: 15 rows means more may exist, while
        // 7 means the start of the history has been reached.
        hasMoreMessages = msgSize == 15;
        ILogger.getLogger("READ").info("local message size-->" + msgSize);
        Message msg = handler.obtainMessage();
        msg.what = LOAD_MESSAGES_WHAT;
        msg.arg1 = msgSize;
        msg.obj = firstLoad;
        // Cleared before the handler message is posted, so a scroll triggered by the view update
        // can start the next page.
        loading = false;
        handler.sendMessage(msg);
    }

    private void uploadImageThenSend(MMessage message) {
        UploadUtil.getInstance().uploadImage(view,
                message.getLocalPath(), ImageUtil.uploadOption,
                new ImageUploadCallback(this, message));
    }

    protected abstract void init();

    protected abstract int getConversationType();

    protected abstract void deliver(MMessage message);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDBModelChange(DbModelEvent event) {
        DBModel value = event.getValue();
        if (value == null) {
            return;
        }
        // Only events with database type 6 are cast to MMessage and handled.
        if (value.getDBType() == 6) {
            onStatusChanged((MMessage)value, event.getStatus());
        }
    }
}
