/*
 * Static helpers behind the chat and random-match features. The random-match path starts in
 * checkRandomMatch, which first checks the configured daily entrance window and then asks the
 * server how many matches remain. RemainTimesCallback then calls enterRandomMatch, which either
 * opens the match screen or stores an EnterRandomMatchAction and sends an unverified user to
 * gender choice first. The message helpers build a local MMessage stamped with ServerTime and hand
 * it to the chat database through SaveMessageTask. Other helpers show the report dialog, build the
 * incoming friend-call intent and read match counters kept in the "jmconfig" preferences.
 */
package app.feature;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.melrovo.peace.R;
import com.melrovo.peace.global.AccountManager;
import com.melrovo.peace.global.PendingActionStore;
import com.melrovo.peace.model.SystemConfig;
import com.melrovo.peace.model.dbmodel.MMessage;
import com.melrovo.peace.model.dbmodel.UserBasic;
import com.melrovo.peace.view.activity.FragmentContainerActivity;
import com.melrovo.peace.view.activity.VoiceChatActivity;
import com.dalvatra.lib.util.CommonUtils;
import com.dalvatra.lib.util.ToastUtils;
import d.b.a.http.ApiEndpoint;
import app.db.manager.ChatDbManager;
import app.common.event.FriendChatInviteEvent;
import app.ui.fragment.FriendCallInFragment;
import app.ui.fragment.GenderChooseFragment;
import app.ui.fragment.RandomMatchFragment;
import app.common.DateUtils2;
import app.net.http.HttpManager;
import app.base.ui.BaseFragmentContainerActivity;
import d.h.a.dialog.DestroyAwareDialog;
import d.h.a.dialog.DialogBase;

import java.util.Calendar;

public final class ChatHelper {

    /**
     * 显示举报用户对话框
     *
     * @param targetUid 被举报用户标识
     * @param view      用于获取上下文的视图
     */
    public static void showReportDialog(final long targetUid, final DialogBase view) {
        Resources res = view.getAlertHelper().getResources();
        final String[] reasons = res.getStringArray(R.array.report_arrays);

        AlertDialog.Builder builder = new AlertDialog.Builder(view.getAlertHelper(),
                R.style.CustomAlertDialog);

        // ReportClickListener receives the same array shown as items, so the tapped index maps
        // back to the exact reason text sent with the report.
        builder.setItems(reasons, new ReportClickListener(reasons, targetUid));
        builder.show();
    }

    /**
     * Count of random matches already used, read from the "jmconfig" preferences; 0 when it was
     * never written.
     */
    private static int getGuestRandomMatchTimes() {
        return SPUtils.getInstance("jmconfig").getInt("guest_random_match_times", 0);
    }

    public static int getContinuousOpenDays() {
        return SPUtils.getInstance("jmconfig").getInt("continuous_open_day", 0);
    }

    /**
     * Nonzero only once the continuous-open-day count reaches getDaysBeforeEntrance; e.g. 3 days
     * against 2 required passes, and then 5 allowed with 2 used returns 3. The difference is not
     * clamped, so more used than allowed gives a negative number.
     */
    public static int getRemainingRandomMatchTimes() {
        if (getContinuousOpenDays() - SystemConfig.load().getDaysBeforeEntrance() >= 0) {
            return SystemConfig.load().getMaxMatchChatCount() - getGuestRandomMatchTimes();
        } else {
            return 0;
        }
    }

    public static void startGenderChoose(Activity activity) {
        Intent intent = BaseFragmentContainerActivity.createIntent(activity, GenderChooseFragment.class, FragmentContainerActivity.class, "fm_gender_choose", null);
        intent.putExtra("replace_or_add", true);
        activity.startActivity(intent);
    }

    /**
     * @param userId        会话对方用户id
     * @param contentValue  消息内容的字符串资源id
     * @param subType       消息子类型
     * @param sendOrReceive 消息是否为发送消息(true: 为发送, false: 为接收)
     */
    public static void sendResMessage(long userId, int contentValue, int subType, boolean sendOrReceive) {
        // Uses the server-adjusted clock for the time and stores the message as already read.
        sendResMessageAt(userId, contentValue, subType, sendOrReceive, ServerTime.now(), true);
    }

    /**
     * @param userId        会话对方用户id
     * @param contentValue  消息内容的字符串资源id
     * @param subType       消息子类型
     * @param sendOrReceive 消息是否为发送消息(true: 为发送, false: 为接收)
     * @param time          消息所在时间
     * @param read          消息是否已读取
     */
    public static void sendResMessageAt(long userId, int contentValue, int subType, boolean sendOrReceive, long time, boolean read) {
        // The resource id is resolved against the application context, so no activity is needed.
        String message = Utils.getApp().getString(contentValue);
        sendTextMessageAt(userId, message, subType, sendOrReceive, time, read);
    }

    public static void sendTextMessage(long userId, String message, int subType, boolean sendOrReceive) {
        sendTextMessageAt(userId, message, subType, sendOrReceive, ServerTime.now(), true);
    }

    public static void sendTextMessageAt(long userId, String message, int subType, boolean sendOrReceive, long time, boolean read) {
        final String ruid = String.valueOf(userId);
        // Each call gets a fresh random id, so repeated calls with the same text store separate
        // messages.
        final String msgId = CommonUtils.randomUuid();

        final MMessage msg;
        // The peer id fills the conversation slot and takes the receiver slot when sending or the
        // sender slot when receiving, with the local user's id in the other.
        if (sendOrReceive) {
            msg = MMessage.createSenderMsg(msgId,
                    1, 1,
                    1, ruid, MMessage.getMyId(), ruid, message);
        } else {
            msg = MMessage.createReceiveMsg(msgId,
                    1, 1,
                    1, ruid, ruid, MMessage.getMyId(), message);
        }
        // Time, read flag and subtype are set before the message goes to the database task, which
        // saves this same object.
        msg.setModifyTime(time);
        msg.setRead(read);
        msg.setSubType(subType);
        ChatDbManager.runInDb2(new SaveMessageTask(msg));
    }

    public static Intent buildCallInIntent(FriendChatInviteEvent event) {
        // Prefers the top activity as the context and falls back to the application context when
        // no activity is on top.
        Context context = ActivityUtils.getTopActivity();
        if (context == null) {
            context = Utils.getApp();
        }
        long friendId = event.getValue().getUserId();
        String uniqueValue = event.getValue().getUniqueKey();
        Bundle bundle = new Bundle();
        // Only the user id is set on this UserBasic; it reaches FriendCallInFragment in the bundle
        // with the invite's key and both timestamps.
        UserBasic userBasic = new UserBasic();
        userBasic.setUserId(friendId);
        bundle.putString("unique_id", uniqueValue);
        bundle.putLong("invite_time", event.getValue().getTimestamp());
        bundle.putLong("receive_invite_time", event.getReceiveInviteTime());
        bundle.putSerializable("user_basic", userBasic);
        Intent intent = BaseFragmentContainerActivity.createIntent(context, FriendCallInFragment.class, VoiceChatActivity.class, "call_in", bundle);
        // The key and friend id are also put on the intent itself, outside the fragment bundle.
        intent.putExtra("unique_id", uniqueValue);
        intent.putExtra("user_id", friendId);
        return intent;
    }

    /**
     * 开放时间与时长均以一天中的分钟数表示，可跨越零点
     */
    public static boolean isEntranceOpen() {
        // hour holds the opening start as a minute of the day, not an hour.
        int hour = SystemConfig.load().getEntranceOpenTime();

        int minutes = SystemConfig.load().getEntranceDuration();

        if (minutes <= 0) {
            return false;
        }

        // Durations beyond a full day are capped at 1440, so the window wraps past midnight at
        // most once.
        if (minutes > 1440) {
            minutes = 1440;
        }

        int hourEnd = (hour + minutes) % 1440;

        Calendar calendar = Calendar.getInstance();
        int currentMinutes = calendar.get(Calendar.MINUTE) + calendar.get(Calendar.HOUR_OF_DAY) * 60;
        // End equal to start means a full-day window and is always open; start below end is a
        // same-day window, open for start <= now < end; start above end wraps midnight, so with
        // start 1320 and 180 minutes (end 60) minute 30 is open and minute 600 is closed. Uses the
        // device's local clock, not ServerTime.
        return (hourEnd % 1440 == hour) || (hour < hourEnd && currentMinutes >= hour && currentMinutes < hourEnd) || (hour > hourEnd && (currentMinutes < hourEnd || currentMinutes >= hour));
    }

    public static void checkRandomMatch(DestroyAwareDialog activityView) {
        // When closed, checkEntranceTime has already shown the opening-hours toast, so this just
        // stops.
        if (!checkEntranceTime(activityView.getAlertHelper())) {
            return;
        }

        activityView.setLoading(false, null);

        HttpManager.request(ApiEndpoint.CHAT_REMAIN_MATCH_TIMES, null, new RemainTimesCallback(activityView));
    }

    static void enterRandomMatch(DestroyAwareDialog activityView) {
        // Unverified users first pick a gender; the EnterRandomMatchAction stored under
        // "enter_random_match" opens the match screen when later called with an activity.
        if (!AccountManager.instance.requireLoginResp().getUser().isInfoVerified()) {
            PendingActionStore.pendingActions.put("enter_random_match", new EnterRandomMatchAction());
            startGenderChoose(activityView.getAlertHelper());
        } else {
            startRandomMatch(activityView.getAlertHelper());
        }
    }

    private static boolean checkEntranceTime(Context context) {
        if (!ChatHelper.isEntranceOpen()) {
            int hour = SystemConfig.load().getEntranceOpenTime();

            int minutes = SystemConfig.load().getEntranceDuration();

            // The hint shows start and end as formatted minutes of day, wrapping the end past
            // midnight with the same mod 1440 as isEntranceOpen.
            String time1 = DateUtils2.formatMinuteOfDay(hour);
            String time2 = DateUtils2.formatMinuteOfDay((hour + minutes) % 1440);
            ToastUtils.showShort(String.format(context.getString(R.string.accompanyEntranceHint), time1, time2));
            return false;
        } else {
            return true;
        }
    }

    static void startRandomMatch(Activity activity) {
        Intent intent = BaseFragmentContainerActivity.createIntent(activity, RandomMatchFragment.class, VoiceChatActivity.class, "random_match", null);
        activity.startActivity(intent);
    }

}
