/*
 * Assorted view binding adapters. They cover click and long-click handlers built on RxView streams
 * with optional throttling, a callback that receives the bound view, bounce over-scroll effects,
 * and a badge shown or hidden through a tag slot. Click events are delivered on the main thread.
 * The Command-based variants wrap the command in one of the small action classes.
 */
package app.binding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.BindingAdapter;
import androidx.databinding.adapters.ListenerUtil;

import app.binding.command.Command;
import com.melrovo.peace.R;

import com.jakewharton.rxbinding.view.RxView;
import com.dalvatra.lib.widget.BadgeView;

import me.everything.android.ui.overscroll.IOverScrollDecor;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import java.util.concurrent.TimeUnit;

/**
 * 部分常用比较杂乱的设置映射到此
 */
public final class ViewBindings {

    /**
     * Throttle window used when no positive throttleTime is bound, e.g. throttleTime 0 gives 800
     * ms.
     */
    private static final long DEFAULT_THROTTLE_MILLIS = 800;

    @Deprecated
    @BindingAdapter(requireAll = false, value = {"onClickCommand", "cancelThrottle", "throttleTime"})
    public static void setOnClickCommand(View view,
                                         Command command,
                                         boolean cancelThrottle, long throttleTime) {
        // Omitted optional attributes arrive as false and 0, which means throttled with the
        // default window.
        if (!cancelThrottle) {
            long millis = throttleTime > 0 ? throttleTime : DEFAULT_THROTTLE_MILLIS;
            // throttleFirst passes the first click and drops the rest within the window, so two
            // taps 200 ms apart run the command once.
            RxView.clicks(view)
                    .throttleFirst(millis, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ThrottledCommandAction(command));
        } else {
            RxView.clicks(view)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommandAction(command));
        }
    }

    @BindingAdapter(requireAll = false, value = {"onClickAction", "cancelThrottle", "throttleTime"})
    public static void setOnClickAction(View view,
                                        Action1<Void> action,
                                        boolean cancelThrottle, long throttleTime) {
        // RxView.clicks works by setting the view's click listener, so clearing it detaches the
        // handler from an earlier bind.
        if (action == null) {
            view.setOnClickListener(null);
            return;
        }

        if (!cancelThrottle) {
            long millis = throttleTime > 0 ? throttleTime : DEFAULT_THROTTLE_MILLIS;
            // Same throttling rule as the Command variant: a non-positive throttleTime falls back
            // to 800 ms.
            RxView.clicks(view)
                    .throttleFirst(millis, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(action);
        } else {
            RxView.clicks(view)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(action);
        }
    }

    @Deprecated
    @BindingAdapter("onLongClickCommand")
    public static void setOnLongClickCommand(final View view,
                                             Command command) {
        // No null check here; a null command is absorbed by LongCommandAction.
        RxView.longClicks(view)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LongCommandAction(command));
    }

    @BindingAdapter("onLongClickAction")
    public static void setOnLongClickAction(final View view,
                                            Action1<Void> action) {
        // Clearing the long-click listener detaches the handler that an earlier RxView.longClicks
        // bind installed.
        if (action == null) {
            view.setOnLongClickListener(null);
            return;
        }
        RxView.longClicks(view)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action);
    }

    @BindingAdapter("currentView")
    public static void setCurrentView(View view, Action1<View> action) {
        // The view is handed over synchronously on every bind, so the bound object can hold a
        // reference to it.
        if (action != null) action.call(view);
    }

    /**
     * 列表过度滚动的回弹效果
     *
     * @param view 支持类型
     */
    @BindingAdapter("overScroll")
    public static void setOverScroll(ScrollView view, boolean isOverScroll) {
        // The decor is set up on every bind, and for false it is detached at once, leaving the
        // view without bounce.
        IOverScrollDecor scrollEffect = OverScrollDecoratorHelper.setUpOverScroll(view);
        if (!isOverScroll) {
            scrollEffect.detach();
        }
    }

    /**
     * @param view       需要设置回弹的目标视图
     * @param horizontal 回弹方向是否水平
     * @param vertical   垂直方向
     * @see #setOverScroll(ScrollView, boolean)
     */
    @BindingAdapter(requireAll = false, value = {"overScrollHorizontal", "overScrollVertical"})
    public static void setOverScrollDirections(View view, boolean horizontal, boolean vertical) {
        // 1: 水平方向，0: 垂直方向
        if (horizontal)
            OverScrollDecoratorHelper.setUpStaticOverScroll(view, 1);
        else if (vertical)
            OverScrollDecoratorHelper.setUpStaticOverScroll(view, 0);

    }

    /**
     * 显示徽章
     */
    @BindingAdapter({"showBadgeView", "badgeBack"})
    public static void setShowBadgeView(View tag,
                                        boolean isShow,
                                        Drawable badgeBack) {
        // A badge is created only when isShow is true; otherwise null is stored in the tag slot.
        BadgeView oldBadgeView, currentBadgeView = null;
        if (isShow) {
            currentBadgeView = new BadgeView(tag.getContext(), tag);
            if (badgeBack != null) {
                currentBadgeView.setMyBackgroundDrawble(badgeBack);
            }
        }
        // trackListener stores this bind's badge, or null, and returns the badge from the previous
        // bind.
        oldBadgeView = ListenerUtil.trackListener(tag, currentBadgeView, R.id.badgeView);
        if (currentBadgeView != null) {
            currentBadgeView.show(true);
        } else if(oldBadgeView != null) {
            // The previous badge is hidden only when this bind shows none.
            oldBadgeView.hide(true);
        }
        // The listener never consumes touches and replaces any touch listener set on the view
        // before.
        tag.setOnTouchListener(new NoOpTouchListener());
    }
}
