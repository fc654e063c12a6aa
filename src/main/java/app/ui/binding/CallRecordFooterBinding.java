/*
 * Abstract data-binding base for the call-record footer layout, holding one bindable time string.
 * Every static inflate and bind overload ends in a ViewDataBinding call with
 * R.layout.layout_footer_call_record. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated ones. setTime is abstract, so the
 * concrete subclass decides how a new value marks the view for rebinding; getTime only returns the
 * stored field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melrovo.peace.R;

public abstract class CallRecordFooterBinding extends ViewDataBinding {
    @Bindable
    protected String time;

    protected CallRecordFooterBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Implementations must store the value in the time field, since getTime reads that field
     * directly.
     */
    public abstract void setTime(@androidx.annotation.Nullable String Time);

    @androidx.annotation.Nullable
    public String getTime() {
        return time;
    }
    @androidx.annotation.NonNull
    public static CallRecordFooterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static CallRecordFooterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_footer_call_record, root, attachToRoot, component);
    }
    @androidx.annotation.NonNull
    public static CallRecordFooterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static CallRecordFooterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // No parent is passed, so the view is inflated detached and the root's layout params are
        // not resolved against any container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_footer_call_record, null, false, component);
    }
    public static CallRecordFooterBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CallRecordFooterBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // Wraps a view already inflated from this layout; the cast assumes that layout produced
        // this binding type.
        return (CallRecordFooterBinding)ViewDataBinding.bind(component, view, R.layout.layout_footer_call_record);
    }
}
