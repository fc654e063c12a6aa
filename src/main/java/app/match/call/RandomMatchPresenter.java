/*
 * The presenter moves through one match state: onCreate sets PRE_MATCH and sends the start
 * request, a successful answer sets IN_MATCH, and the attempt ends in MATCH_SUCCESS or
 * CANCEL_MATCH. Queue-position events, accepted matches and cancels are each guarded by that
 * state, so late events and answers after a match or cancel are ignored. uid is read once in
 * onCreate and reused for the cancel request.
 */
package app.match.call;

import android.os.Bundle;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.dalvatra.lib.util.ToastUtils;
import com.melrovo.peace.R;
import com.melrovo.peace.global.AccountManager;
import com.melrovo.peace.model.dbmodel.UserBasic;
import com.dalvatra.lib.im.login.ImController;
import com.dalvatra.lib.particle.ParticleSystemView;

import app.callback.Validator;
import app.common.event.MatchChatQueueEvent;
import app.im.requests.MatchCancelRequest;
import app.im.requests.MatchStartRequest;
import app.ui.dialog.ViewModelDialog;
import app.ui.fragment.RandomCallFragment;
import app.ui.hint.QuitRandomHintViewModel;
import d.h.a.dialog.DestroyAwareDialog;
import d.h.a.dialog.FragmentHost;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter of the random match page (random_match). It joins the match queue, shows the queue
 * position, and goes on to RandomCallFragment when a call is established. Leaving asks for
 * confirmation and takes the user out of the queue.
 */
public class RandomMatchPresenter extends BaseMatchWave implements Validator {

    /**
     * Set to false when a match succeeds and never set back in this class.
     */
    public final ObservableBoolean clickable = new ObservableBoolean(true);
    public final ObservableField<String> header = new ObservableField<>();
    public int headerHolder = R.mipmap.user_default_132;
    /**
     * queue position text, empty while unknown
     */
    public final ObservableField<String> waitCount = new ObservableField<>();

    private final int gender;
    /**
     * Set in onCreate and reused by cancelMatch for the leave request.
     */
    private long uid;

    public RandomMatchPresenter(ParticleSystemView particleView, DestroyAwareDialog activityView,
                                FragmentHost fragmentView, int gender) {
        super(particleView, activityView, fragmentView);
        this.gender = gender;
    }

    @Override
    public int getLayoutId() {
        return 8;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The page keeps its presenter across view recreation; the queue is joined only once.
        if (state == null) {
            // The logged-in user supplies both the id sent with the queue requests and the avatar
            // shown in header.
            UserBasic me = AccountManager.instance.requireLoginResp().getUser().getUserBasicInfo();
            uid = me.getUserId();
            header.set(me.getHeaderThumb());
            // PRE_MATCH is set before the request goes out, so the answer and any queue events
            // already find the page queued.
            state = MatchState.PRE_MATCH;
            ImController.getInstance().sendRequest(new MatchStartRequest().buildRequest(uid),
                    new MatchStartCallback(this));
        }
    }

    @Override
    public void onDestroy() {
        // A page closed while still queued leaves the queue.
        if (state == MatchState.PRE_MATCH || state == MatchState.IN_MATCH) {
            cancelMatch();
        }
        super.onDestroy();
    }

    final void onMatchStarted() {
        // Only a pending start moves to IN_MATCH; if the page already cancelled or matched, a late
        // answer leaves the state alone.
        if (state == MatchState.PRE_MATCH) {
            state = MatchState.IN_MATCH;
        }
    }

    final void onMatchStartFailed() {
        if (state != MatchState.PRE_MATCH) {
            return;
        }
        // Marking CANCEL_MATCH here keeps onDestroy from sending a cancel for a queue that was
        // never joined.
        state = MatchState.CANCEL_MATCH;
        ToastUtils.showShortRes(R.string.network_not_fine);
        finishDelayed(0);
    }

    private void cancelMatch() {
        // Setting CANCEL_MATCH before sending means onDestroy and isValidFor, which only call this
        // while PRE_MATCH or IN_MATCH, send at most one cancel between them; the request has no
        // callback, so its answer is not awaited.
        state = MatchState.CANCEL_MATCH;
        ImController.getInstance().sendRequest(new MatchCancelRequest().buildRequest(uid), null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchIndex(MatchChatQueueEvent event) {
        // Positions are shown only while queued, e.g. an index of 3 sets waitCount to "3"; after a
        // match or cancel, late events leave it unchanged.
        if (state == MatchState.IN_MATCH || state == MatchState.PRE_MATCH) {
            waitCount.set(String.valueOf(event.getValue().getIndex()));
        }
    }

    @Override
    boolean isCurrentMatch(long chatUserId, String roomKey) {
        // Any incoming match counts as this page's while queued; the user id and room key are not
        // checked.
        return state == MatchState.IN_MATCH || state == MatchState.PRE_MATCH;
    }

    @Override
    void onMatchSuccess(long chatUserId, String roomKey) {
        // MATCH_SUCCESS makes onMatchFinished ignore back and keeps onDestroy from leaving the
        // queue when this page is replaced.
        state = MatchState.MATCH_SUCCESS;
        clickable.set(false);
        Bundle bundle = new Bundle();
        bundle.putLong(RandomCallFragment.KEY_USER_ID, chatUserId);
        bundle.putString(RandomCallFragment.KEY_ROOM_KEY, roomKey);
        containerVM.replaceWith(RandomCallFragment.class, RandomCallFragment.KEY_RANDOM_CALL, bundle, false);
    }

    /**
     * back or the close button: asks before leaving the queue
     */
    @Override
    public void onMatchFinished() {
        // Once matched or cancelled there is no queue left to leave, so no dialog is shown.
        if (state == MatchState.MATCH_SUCCESS || state == MatchState.CANCEL_MATCH) {
            return;
        }
        ViewModelDialog.show(fragmentView.getFragment().getChildFragmentManager(),
                QuitRandomHintViewModel.class, QuitRandomHintViewModel.quitRandomTag);
    }

    /**
     * The quit dialog's leave button: leaves the queue and closes the page.
     */
    @Override
    public boolean isValidFor(Object... params) {
        // The cancel is sent only while still queued, but the page is closed and true returned in
        // every state.
        if (state == MatchState.PRE_MATCH || state == MatchState.IN_MATCH) {
            cancelMatch();
        }
        finishDelayed(0);
        return true;
    }

    @Override
    public boolean isValid() {
        // Always false; only the parameter form carries the leave action.
        return false;
    }
}
