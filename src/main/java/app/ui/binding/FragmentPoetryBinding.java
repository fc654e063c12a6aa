/*
 * Abstract data-binding holder for the fragment_poetry layout. It exposes a title, author and
 * content TextView, the LinearLayout that groups them, and two nested bindings for a
 * like-and-share bar and a loading view. A concrete subclass implements setPoetry, which stores
 * the PoetryContentViewModel the layout reads, and getViewModel returns that same field. Instances
 * come from inflate, which creates new views, or from bind, which wraps existing views; each
 * overload ends in ViewDataBinding with the fragment_poetry resource id.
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

import com.melrovo.peace.R;

import app.viewmodel.PoetryContentViewModel;

/**
 * 诗词界面
 */
public abstract class FragmentPoetryBinding extends ViewDataBinding {

    @Bindable
    protected PoetryContentViewModel poetry;

    /**
     * Nested binding for an included layout. The constructor registers it with setContainedBinding
     * so that it is handled as part of this binding.
     */
    @NonNull
    public final LikeAndShareBinding likeAndShare;

    @NonNull
    public final LoadingViewBinding loadingView;

    @NonNull
    public final TextView poetryAuthor;

    @NonNull
    public final TextView poetryContent;

    @NonNull
    public final LinearLayout poetryGroup;

    @NonNull
    public final TextView poetryTitle;

    protected FragmentPoetryBinding(Object _bindingComponent, View _root, int _localFieldCount, LikeAndShareBinding likeAndShare, LoadingViewBinding loadingView, TextView poetryAuthor, TextView poetryContent, LinearLayout poetryGroup, TextView poetryTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.likeAndShare = likeAndShare;
        // Each nested binding is marked as contained right after assignment, so a rebind request
        // from it is routed to this parent binding.
        setContainedBinding(this.likeAndShare);
        this.loadingView = loadingView;
        setContainedBinding(this.loadingView);
        this.poetryAuthor = poetryAuthor;
        this.poetryContent = poetryContent;
        this.poetryGroup = poetryGroup;
        this.poetryTitle = poetryTitle;
    }

    public abstract void setPoetry(@Nullable PoetryContentViewModel poetry);

    @Nullable
    public PoetryContentViewModel getViewModel() {
        return poetry;
    }

    @NonNull
    public static FragmentPoetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPoetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentPoetryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_poetry, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPoetryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPoetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and attachToRoot false, the view tree is inflated detached from any
        // parent, and the caller must add it to a container.
        return (FragmentPoetryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_poetry, null, false, component);
    }

    public static FragmentPoetryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPoetryBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of a fragment_poetry layout, because the base class
        // looks up the binding by that layout id.
        return (FragmentPoetryBinding) ViewDataBinding.bind(component, view, R.layout.fragment_poetry);
    }
}
