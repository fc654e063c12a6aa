/*
 * Defines the typed binding for the share footer layout. It exposes a QR code image, the footer
 * container and three text views, and holds two bindable variables, qrVisible and shareText. The
 * static factories inflate R.layout.layout_share_bottom or bind an existing view from it. The
 * short overloads supply DataBindingUtil's default component. Subclasses implement the two setters
 * that store these variables.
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

public abstract class LayoutShareBottomBinding extends ViewDataBinding {

    @Bindable
    protected Boolean qrVisible;

    @Bindable
    protected String shareText;

    @NonNull
    public final ImageView qrCodeImage;

    @NonNull
    public final ConstraintLayout shareBottomLayout;

    @NonNull
    public final TextView appNameText;

    @NonNull
    public final TextView qrHintText;

    @NonNull
    public final TextView shareMoreText;

    /**
     * The five views arrive in a fixed parameter order, image, container, then the app-name,
     * QR-hint and share-more texts, and each is stored in the matching final field.
     */
    protected LayoutShareBottomBinding(Object bindingComponent, View root, int localFieldCount, ImageView qrCodeImage, ConstraintLayout shareBottomLayout, TextView appNameText, TextView qrHintText, TextView shareMoreText) {
        super(bindingComponent, root, localFieldCount);
        this.qrCodeImage = qrCodeImage;
        this.shareBottomLayout = shareBottomLayout;
        this.appNameText = appNameText;
        this.qrHintText = qrHintText;
        this.shareMoreText = shareMoreText;
    }

    @Nullable
    public Boolean getQrVisible() {
        return qrVisible;
    }

    @Nullable
    public String getShareText() {
        return shareText;
    }

    @NonNull
    public static LayoutShareBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and otherwise behaves like the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutShareBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only provides layout params for the inflated footer.
        return (LayoutShareBottomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_share_bottom, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutShareBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutShareBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates the footer detached, without a parent or parent layout params.
        return (LayoutShareBottomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_share_bottom, null, false, component);
    }

    public static LayoutShareBottomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutShareBottomBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches this binding to a view that was already inflated from layout_share_bottom.
        return (LayoutShareBottomBinding) ViewDataBinding.bind(component, view, R.layout.layout_share_bottom);
    }

    /**
     * Either setter may take null; the concrete binding decides how null is shown.
     */
    public abstract void setShareText(@Nullable String shareText);

    public abstract void setQrVisible(@Nullable Boolean qrVisible);

}
