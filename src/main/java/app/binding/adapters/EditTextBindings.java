/*
 * Binding adapters for EditText. They show or hide the soft keyboard, toggle it from a touch by
 * hit-testing the field's screen rectangle, forward filtered IME actions to an Rx action, and set
 * up a wrapping multi-line field. touchToKeyboard reuses setShowKeyboard after an optional
 * interceptor check, and setEditorAction subscribes to the observable built by EditTextActions
 * with an ActionIdFilter.
 */
package app.binding.adapters;

import android.graphics.RectF;
import android.text.InputType;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.databinding.BindingAdapter;

import com.blankj.utilcode.util.KeyboardUtils;
import com.dalvatra.lib.interfaces.BooleanCallback;
import com.dalvatra.lib.util.ViewUtil;

import app.binding.command.EditTextActions;
import app.rx.filter.ActionIdFilter;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 输入框相关属性的绑定
 */
public final class EditTextBindings {

    @BindingAdapter("showKeyboard")
    public static void setShowKeyboard(EditText view, boolean isShow) {
        if (isShow) {
            // The field is made focusable in touch mode before requestFocus, because a view that
            // cannot take focus ignores the request.
            view.setFocusableInTouchMode(true);
            view.setFocusable(true);
            view.requestFocus();
            KeyboardUtils.showSoftInput(view);
        } else {
            view.clearFocus();
            KeyboardUtils.hideSoftInput(view);
        }
    }

    /**
     * 作为触碰事件的拦截器，比如列表点击获取输入框焦点时候被拦截，类似于 theme 里面的 clickable 一样
     */
    public interface TouchInterceptor {
        /**
         * Returning true consumes the touch, so the keyboard state and the show listener stay
         * unchanged; decor is the field's rectangle compared with raw coordinates.
         */
        boolean intercept(float rawX, float rawY, RectF decor);
    }

    @BindingAdapter(requireAll = false,
            value = {"touchKeyboard", "keyboardShowListener", "keyboardShowInterceptor"})
    public static void touchToKeyboard(EditText view,
                                       MotionEvent event,
                                       BooleanCallback showListener,
                                       TouchInterceptor interceptor) {

        // Only a non-null ACTION_DOWN is handled; moves and ups leave the keyboard as it is.
        if (event == null) return;
        final int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) return;

        // The rectangle is tested against raw coordinates, e.g. a down at (100, 500) on a field
        // spanning (0, 400) to (720, 560) shows the keyboard.
        RectF decor = ViewUtil.getScreenRect(view);
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        if (interceptor != null && interceptor.intercept(rawX, rawY, decor))    // 触碰拦截器，可自定义判断逻辑
            return;

        // A touch outside the field clears focus, hides the keyboard and reports false to the
        // listener.
        boolean isIn = decor.contains(rawX, rawY);
        setShowKeyboard(view, isIn);
        if (showListener != null) showListener.setEnabled(isIn);
    }

    @BindingAdapter(requireAll = false, value = {"actionId", "editorAction"})
    public static void setEditorAction(EditText view, int actionId, Action1<Integer> action) {
        if (action == null) return;
        // Only events whose action id passes the ActionIdFilter reach the callback, and they are
        // delivered on the main thread.
        EditTextActions.editorActions(view, new ActionIdFilter(actionId))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(action);
    }

    /**
     * 长文本输入框
     *
     * @param view       输入框
     * @param multiLines 最大行数
     */
    @BindingAdapter(value = "multiLines")
    public static void setMultiLines(EditText view, int multiLines) {
        if (view == null) return;
        // A text class without the multi-line flag: the flag would drop the keyboard's action
        // key (actionSend), and the field still wraps up to multiLines lines.
        view.setInputType(InputType.TYPE_CLASS_TEXT);
        view.setMaxLines(multiLines);
        // Turning off horizontal scrolling makes long text wrap onto new lines up to maxLines
        // instead of scrolling sideways.
        view.setHorizontallyScrolling(false);
    }

}
