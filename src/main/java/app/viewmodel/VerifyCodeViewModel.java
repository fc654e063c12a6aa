package app.viewmodel;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.net.http.HttpManager;
import d.b.a.http.ApiEndpoint;
import d.h.a.dialog.DestroyAwareDialog;
import request.params.RequestParams;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Verify code page (get_verify_code): asks /securities/code to send a code to the phone number
 * when the page starts and on resend, counts down before the next resend, and logs in with the
 * typed code.
 */
public class VerifyCodeViewModel extends TouchViewModel {

    /**
     * seconds before a code can be asked for again
     */
    private static final int COUNTDOWN_SECONDS = 60;

    public final ObservableField<String> phoneNumber = new ObservableField<>();

    public final ObservableField<String> verifyCode = new ObservableField<>();

    public final ObservableBoolean isCountdown = new ObservableBoolean();

    public final ObservableInt countdown = new ObservableInt();

    public Action1<Void> completeClick = new VerifyUserCallback(this);

    DestroyAwareDialog activityView;

    private Subscription countdownSubscription;

    public VerifyCodeViewModel(String phone, DestroyAwareDialog activityView) {
        this.activityView = activityView;
        phoneNumber.set(phone);
    }

    @Override
    public int getLayoutId() {
        return 28;
    }

    @Override
    public void onCreate() {
        // The view model survives view recreation; a running countdown means a code was already
        // asked for.
        if (!isCountdown.get()) {
            requestCode();
        }
    }

    @Override
    public void onDestroy() {
        stopCountdown();
    }

    /**
     * The complete button is enabled once a code has been typed.
     */
    public boolean btnEnable(String code) {
        return !TextUtils.isEmpty(code) && code.length() >= 4;
    }

    public void resend() {
        requestCode();
    }

    private void requestCode() {
        RequestParams params = new RequestParams();
        params.put("phone", phoneNumber.get());
        HttpManager.request(ApiEndpoint.SECURITIES_CODE, params, new VerifyCodeSendCallback(this));
        startCountdown();
    }

    private void startCountdown() {
        stopCountdown();
        countdown.set(COUNTDOWN_SECONDS);
        isCountdown.set(true);
        countdownSubscription = Observable.interval(1, TimeUnit.SECONDS)
                .take(COUNTDOWN_SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CountdownTickAction(this));
    }

    final void onCountdownTick(long tick) {
        int left = COUNTDOWN_SECONDS - (int) tick - 1;
        countdown.set(left);
        if (left <= 0) {
            isCountdown.set(false);
        }
    }

    /**
     * Stops the countdown so a failed request can be retried at once.
     */
    final void stopCountdown() {
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
            countdownSubscription = null;
        }
        isCountdown.set(false);
    }

    static class CountdownTickAction implements Action1<Long> {
        final VerifyCodeViewModel owner;

        CountdownTickAction(VerifyCodeViewModel owner) {
            this.owner = owner;
        }

        @Override
        public void call(Long tick) {
            owner.onCountdownTick(tick);
        }
    }
}
