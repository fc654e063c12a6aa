/*
 * Full-screen, focusable popup window built from a dialog helper: the constructor inflates the
 * subclass layout, applies window settings, lets the subclass set up its views, and then watches
 * the parent view. When the parent is detached from its window, the shared mark selection is
 * cleared, the watch is removed and the subclass releases its resources.
 */
package d.h.a.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.melrovo.peace.R;
import d.h.a.dialog.DialogBase;
import d.h.a.popup.adapter.BasePagerAdapter;

public abstract class BasePopup extends PopupWindow implements View.OnClickListener {
    protected AppCompatActivity activity;
    protected View parent;
    protected DialogBase view;
    protected View contentView;
    protected ViewPager viewPager;
    protected BasePagerAdapter pagerAdapter;
    private final AttachStateListener attachStateListener;

    public BasePopup(DialogBase view, View parent) {
        super(view.getAlertHelper());
        this.activity = view.getAlertHelper();
        this.parent = parent;
        this.view = view;
        // getLayoutId and initViews run inside this constructor, before subclass field
        // initializers, so overrides must not depend on subclass fields.
        this.contentView = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        setAnimationStyle(android.R.style.Animation);
        setContentView(contentView);
        initWindow();
        // initViews runs after setContentView, so contentView is already inflated and set when
        // subclasses look up their views.
        initViews();
        this.attachStateListener = new AttachStateListener(this);
        parent.addOnAttachStateChangeListener(attachStateListener);
    }

    protected abstract void initViews();

    private void initWindow() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.default_popup_window_back));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    protected abstract int getLayoutId();

    @Override
    public void onClick(View view) {

    }


    final void onDetached() {
        // 清除已经选中的状态
        SelectedMarkHolder.getInstance().clear();
        // Unregistering stops a later detach of the same parent from repeating this cleanup.
        parent.removeOnAttachStateChangeListener(attachStateListener);
        release();
    }

    public abstract void release();


}
