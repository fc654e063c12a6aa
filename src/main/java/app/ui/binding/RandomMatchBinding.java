/*
 * Declares the abstract binding for the random_match layout: it holds the five views the layout
 * exposes plus a bindable RandomMatchPresenter, and offers static factories that inflate the
 * layout or bind an already inflated view. A concrete subclass supplies setRandomMatch and the
 * view updates; the factories reach it through ViewDataBinding, keyed by R.layout.random_match.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.match.call.RandomMatchPresenter;

import com.melrovo.peace.R;
import com.dalvatra.lib.particle.ParticleSystemView;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class RandomMatchBinding extends ViewDataBinding {
    /**
     * Left for subclasses to fill through setRandomMatch; it is null until then.
     */
    @androidx.databinding.Bindable
    protected RandomMatchPresenter mRandomMatch;

    @androidx.annotation.NonNull
    public final ImageView mBack;

    @androidx.annotation.NonNull
    public final TextView mFriendMatchHint;

    @androidx.annotation.NonNull
    public final TextView mNetWorkDisable;

    @androidx.annotation.NonNull
    public final ParticleSystemView mParticleView;

    @androidx.annotation.NonNull
    public final RoundedImageView mUserHeader;

    /**
     * localFieldCount goes straight to ViewDataBinding as the number of observables a subclass
     * will register; the views are stored as given.
     */
    protected RandomMatchBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView back
            , TextView friendMatchHint
            , TextView netWorkDisable
            , ParticleSystemView particleView
            , RoundedImageView userHeader
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mBack = back;
        this.mFriendMatchHint = friendMatchHint;
        this.mNetWorkDisable = netWorkDisable;
        this.mParticleView = particleView;
        this.mUserHeader = userHeader;
    }

    public abstract void setRandomMatch(@androidx.annotation.Nullable RandomMatchPresenter RandomMatch);

    /**
     * Returns whatever mRandomMatch holds, which is null before any presenter is set.
     */
    @androidx.annotation.Nullable
    public RandomMatchPresenter getRandomMatch() {
        return mRandomMatch;
    }

    @androidx.annotation.NonNull
    public static RandomMatchBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component set on DataBindingUtil as default, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static RandomMatchBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        // With attachToRoot true, the inflated view is added to root, following LayoutInflater's
        // rule.
        return ViewDataBinding.inflateInternal(inflater, R.layout.random_match, root, attachToRoot, bindingComponent);
    }

    @androidx.annotation.NonNull
    public static RandomMatchBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static RandomMatchBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object bindingComponent) {
        // Inflates with no parent, so the view is not attached and gets no layout params from a
        // container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.random_match, null, false, bindingComponent);
    }

    public static RandomMatchBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RandomMatchBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object bindingComponent) {
        // The view must be the root of a random_match layout; the result is cast to this type.
        return (RandomMatchBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.random_match);
    }


}
