/*
 * Holds the like button's bindable state and lets one subscriber follow its clicks: subscribing to
 * createObservable stores the subscriber, and the toggle and reset actions push state codes to it.
 * Drawables for both icon states are loaded on first request and then cached. onDestroy calls
 * cancel, which completes the stored subscriber.
 */
package app.viewmodel;

import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import app.fragment.FragmentApplication;
import app.ui.base.PageLifecycle;
import com.melrovo.peace.R;
import com.dalvatra.lib.interfaces.RequestSource;

import rx.Subscriber;
import rx.functions.Action1;
import rx.Observable;

/**
 * Implements logic of [have you like or not?] button<br/>
 * distributes status to a subscriber<br/>
 */
public class LikeViewModel implements PageLifecycle, RequestSource<Integer> {

    private Drawable pressedDrawable;

    private Drawable normalDrawable;

    /**
     * SubscriptionHolder sets this when a subscription is made, and only the latest subscriber is
     * kept; the click actions skip emitting while it is null.
     */
    Subscriber<? super Integer> subscriber;

    public final ObservableInt likeCount = new ObservableInt();

    public final ObservableInt badgeCount = new ObservableInt();

    public final ObservableBoolean liked = new ObservableBoolean();

    /**
     * The toggle action sets this to 1 when liked and 2 when not liked.
     */
    public final ObservableInt iconState = new ObservableInt();

    public Action1<Void> likeClickAction = new LikeToggleAction(this);

    public Action1<Void> resetClickAction = new ResetClickAction(this);

    public Drawable getPressedDrawable() {
        // Resolved from application resources on the first call and reused afterwards.
        if (pressedDrawable == null) {
            pressedDrawable = FragmentApplication.getInstance().getResources().getDrawable(R.mipmap.ic_love_press);
        }
        return pressedDrawable;
    }

    public Drawable getNormalDrawable() {
        if (normalDrawable == null) {
            normalDrawable = FragmentApplication.getInstance().getResources().getDrawable(R.mipmap.ic_love_normal);
        }
        return normalDrawable;
    }

    @Override
    public int getLayoutId() {
        return 13;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {
        cancel();
    }

    @Override
    public Observable<Integer> createObservable() {
        // Subscribing emits nothing; it only stores the subscriber so that later clicks can emit.
        return Observable.create(new SubscriptionHolder(this));
    }

    @Override
    public <T> Observable<T> createObservableOf(Class<T> clazz) {
        return null;
    }

    @Override
    public void cancel() {
        subscriber.onCompleted();
    }

    /**
     * State codes sent to the subscriber: the toggle sends liked or unliked, and reset sends
     * STATE_RESET.
     */
    public static final int STATE_LIKED = 0;

    public static final int STATE_UNLIKED = 1;

    public static final int STATE_RESET = 2;
}
