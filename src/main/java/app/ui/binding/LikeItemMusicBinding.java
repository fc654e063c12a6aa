/*
 * Abstract data-binding holder for one liked-music row from the like_item_music layout. It exposes
 * the delete icon, the clickable row container, an icon, the cover image, singer and title text
 * views, and a nested LikeItemTimeBinding for the time line. The row's data is a ContentViewModel2
 * held in musicItem. LikeItemMusicBindingImpl implements setMusicItem and drives the views from
 * it, while getViewModel hands the same object back. Static inflate and bind overloads create or
 * attach the binding, and all of them pass through ViewDataBinding with the like_item_music layout
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melrovo.peace.R;

import app.viewmodel.ContentViewModel2;

/**
 * 音乐 Item
 */
public abstract class LikeItemMusicBinding extends ViewDataBinding {

    /**
     * Protected so the implementing subclass can read it in executeBindings. It stays null until
     * setMusicItem is called; while it is null, the subclass binds null text, a null image and
     * null click actions.
     */
    @Bindable
    protected ContentViewModel2 musicItem;

    @NonNull
    public final ImageView itemDelete;

    @NonNull
    public final ConstraintLayout itemGroup;

    @NonNull
    public final ImageView itemIcon;

    /**
     * Nested binding of the included time layout. The constructor marks it as contained, so its
     * rebinds are handled through this row binding.
     */
    @NonNull
    public final LikeItemTimeBinding likeTime;

    @NonNull
    public final ImageView musicImage;

    @NonNull
    public final TextView musicSinger;

    @NonNull
    public final TextView musicTitle;

    /**
     * Takes the views in the order the subclass casts them from its mapped array. If the parameter
     * order changes, those casts must change to match.
     */
    protected LikeItemMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ImageView itemDelete, ConstraintLayout itemGroup, ImageView itemIcon, LikeItemTimeBinding likeTime, ImageView musicImage, TextView musicSinger, TextView musicTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemDelete = itemDelete;
        this.itemGroup = itemGroup;
        this.itemIcon = itemIcon;
        this.likeTime = likeTime;
        setContainedBinding(this.likeTime);
        this.musicImage = musicImage;
        this.musicSinger = musicSinger;
        this.musicTitle = musicTitle;
    }

    public abstract void setMusicItem(@Nullable ContentViewModel2 musicItem);

    @Nullable
    public ContentViewModel2 getViewModel() {
        return musicItem;
    }

    @NonNull
    public static LikeItemMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LikeItemMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LikeItemMusicBinding) ViewDataBinding.inflateInternal(inflater, R.layout.like_item_music, root, attachToRoot, component);
    }

    @NonNull
    public static LikeItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LikeItemMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (LikeItemMusicBinding) ViewDataBinding.inflateInternal(inflater, R.layout.like_item_music, null, false, component);
    }

    public static LikeItemMusicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LikeItemMusicBinding bind(@NonNull View view, @Nullable Object component) {
        return (LikeItemMusicBinding) ViewDataBinding.bind(component, view, R.layout.like_item_music);
    }
}
