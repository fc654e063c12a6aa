/*
 * Holds the four views of the chat_pic_item_receive layout and three bindable model slots, and
 * offers static factories that either inflate that layout or attach to a view already inflated
 * from it. A caller gets an instance from inflate or bind, then hands models to the three abstract
 * setters, which a concrete subclass implements. The getters only report what those setters
 * stored. The view fields are final and set only in the constructor, so each refers to the same
 * view for the life of the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.chat.ImageMessageViewModel;
import app.viewmodel.chat.TextItemViewModel;
import app.viewmodel.chat.TimeDividerViewModel;

import com.melrovo.peace.R;
import com.dalvatra.lib.widget.BubbleImageView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 *  Bases Class that has your binding in it and
 *  All other required information to set the View
 */
public abstract class ChatPicReceiveItemBinding extends ViewDataBinding {
    @NonNull
    public final BubbleImageView chatImageContent;
    @NonNull
    public final TextView chatItemTime;
    @NonNull
    public final LinearLayout imItemArea;
    @NonNull
    public final RoundedImageView userHeader;
    @Bindable
    protected TimeDividerViewModel mTimeModel;
    @Bindable
    protected ImageMessageViewModel mModel;
    @Bindable
    protected TextItemViewModel mHeaderModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
     * from it; the view arguments are stored without any check, so they must come from the
     * matching layout.
     */
    protected ChatPicReceiveItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        BubbleImageView chatImageContent, TextView chatItemTime, LinearLayout imItemArea, RoundedImageView userHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatImageContent = chatImageContent;
        this.chatItemTime = chatItemTime;
        this.imItemArea = imItemArea;
        this.userHeader = userHeader;
    }

    /**
     * Returns the reference the last setTimeModel call stored, or null before the first call; the
     * other two getters work the same way.
     */
    @Nullable
    public TimeDividerViewModel getTimeModel() {
        return mTimeModel;
    }

    /**
     * How the value is stored and shown is left to the concrete subclass.
     */
    public abstract void setTimeModel(@Nullable TimeDividerViewModel timeModel);

    @Nullable
    public ImageMessageViewModel getModel() {
        return mModel;
    }

    public abstract void setModel(
            @Nullable ImageMessageViewModel model);

    @Nullable
    public TextItemViewModel getHeaderModel() {
        return mHeaderModel;
    }

    public abstract void setHeaderModel(
            @Nullable TextItemViewModel headerModel);

    /**
     * Inflates chat_pic_item_receive with the default binding component; when attachToRoot is
     * false, root only supplies layout parameters and the new view is not added to it.
     */
    @NonNull
    public static ChatPicReceiveItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} {@code DataBindingUtil.inflate(inflater, R.layout.chat_pic_item_receive, root, attachToRoot, component)}
     */
    @NonNull
    @Deprecated
    public static ChatPicReceiveItemBinding inflate(        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the binding created for chat_pic_item_receive being this class or a
        // subclass; any other type fails with ClassCastException.
        return (ChatPicReceiveItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chat_pic_item_receive, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent (null root, attachToRoot false), so the caller must add getRoot() to
     * a parent itself.
     */
    @NonNull
    public static ChatPicReceiveItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater)} {@code DataBindingUtil.inflate(inflater, R.layout.chat_pic_item_receive, null, false, component)}
     */
    @NonNull
    @Deprecated
    public static ChatPicReceiveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ChatPicReceiveItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chat_pic_item_receive, null, false, component);
    }

    /**
     * Wraps a view hierarchy already inflated from chat_pic_item_receive instead of inflating a
     * new one, again with the default component.
     */
    public static ChatPicReceiveItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)} {@code DataBindingUtil.bind(view, component)}
     */
    @Deprecated
    public static ChatPicReceiveItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ChatPicReceiveItemBinding)ViewDataBinding.bind(component, view, R.layout.chat_pic_item_receive);
    }
}
