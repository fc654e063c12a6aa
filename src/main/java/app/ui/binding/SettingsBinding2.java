/*
 * Binds the settings screen to a SettingsViewModel. setModel registers the model itself as an
 * observable in slot 0, and executeBindings registers three of its observable fields in slots 1 to
 * 3 as it reads them. Each reported change sets a bit in mDirtyFlags and requests a rebind. The
 * next pass re-reads only the flagged values and updates the click actions, the version text, the
 * accompany icon and badge visibility, and the email text. A null model leaves every value null or
 * GONE.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.adapters.ViewBindings;
import app.viewmodel.SettingsViewModel;
import com.melrovo.peace.R;
import rx.functions.Action1;

public class SettingsBinding2 extends SettingsBinding {

    /**
     * With no included layouts, mapBindings resolves only this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by resource id fill slots 9 to 19; the constructor reads slots 0 to 8 as the
     * remaining views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tool_bar, 9);
        sViewsWithIds.put(R.id.iv_settings_my_likes, 10);
        sViewsWithIds.put(R.id.iv_settings_version, 11);
        sViewsWithIds.put(R.id.iv_arrow_version, 12);
        sViewsWithIds.put(R.id.tv_current_version, 13);
        sViewsWithIds.put(R.id.iv_settings_privacy, 14);
        sViewsWithIds.put(R.id.tv_privacy, 15);
        sViewsWithIds.put(R.id.iv_settings_contact_us, 16);
        sViewsWithIds.put(R.id.tv_contact_us, 17);
        sViewsWithIds.put(R.id.tv_about_1, 18);
        sViewsWithIds.put(R.id.tv_about_2, 19);
    }

    // views
    @NonNull
    private final ConstraintLayout mLayoutRoot;
    @NonNull
    private final ImageView mNewVersionBadge;
    @NonNull
    private final TextView mVersionText;
    @NonNull
    private final TextView mEmailText;
    // status bit map
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills a 20-element array with one slot per view, which the private constructor
     * unpacks by index.
     */
    public SettingsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private SettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, 0 to 3 in onFieldChange. The casts are handed
        // over in the superclass's parameter order, so moving a slot here must keep that order.
        super(bindingComponent, root, 4
                , (ImageView) bindings[12]
                , (ImageView) bindings[16]
                , (ImageView) bindings[10]
                , (ImageView) bindings[14]
                , (ImageView) bindings[11]
                , (ImageView) bindings[1]
                , (ConstraintLayout) bindings[7]
                , (ConstraintLayout) bindings[2]
                , (ConstraintLayout) bindings[6]
                , (ConstraintLayout) bindings[3]
                , (View) bindings[9]
                , (TextView) bindings[18]
                , (TextView) bindings[19]
                , (TextView) bindings[17]
                , (TextView) bindings[13]
                , (TextView) bindings[15]
        );
        // Clears the tag on each view this binding updates, then setRootTag ties the binding to
        // the root.
        this.accompanyIcon.setTag(null);
        this.contactUsLayout.setTag(null);
        this.myLikesLayout.setTag(null);
        this.privacyLayout.setTag(null);
        this.versionLayout.setTag(null);
        this.mLayoutRoot = (ConstraintLayout) bindings[0];
        this.mLayoutRoot.setTag(null);
        this.mNewVersionBadge = (ImageView) bindings[4];
        this.mNewVersionBadge.setTag(null);
        this.mVersionText = (TextView) bindings[5];
        this.mVersionText.setTag(null);
        this.mEmailText = (TextView) bindings[8];
        this.mEmailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x10 instead of ORing into them; every mask in executeBindings
     * contains that bit, so the next pass runs every guarded block.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Only id 27, the id setModel reports, is accepted; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (27 == variableId) {
            setModel((SettingsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Registering before storing moves the slot 0 listener from the old model to the new one. Bit
     * 0x1 then passes every mask in executeBindings, so all views refresh.
     */
    @Override
    public void setModel(@Nullable SettingsViewModel model) {
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }


    /**
     * localFieldId is the slot passed to updateRegistration: 0 is the model, 1 accompanyHint, 2
     * feedbackSent and 3 feedbackEmail.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSettings((SettingsViewModel) object, fieldId);
            case 1:
                return onChangeSettingsShowAccompany((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeSettingsHasNewVersion((ObservableField<Boolean>) object, fieldId);
            case 3:
                return onChangeSettingsEmailAddress((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 marks the model dirty; a change the model reports under another id returns
     * false and schedules nothing.
     */
    private boolean onChangeSettings(SettingsViewModel model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSettingsShowAccompany(ObservableBoolean settingsShowAccompany, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSettingsHasNewVersion(ObservableField<Boolean> settingsHasNewVersion, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSettingsEmailAddress(ObservableField<String> settingsEmailAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits are 0x1 model, 0x2 accompanyHint, 0x4 feedbackSent, 0x8 feedbackEmail and 0x10 full
     * invalidation. For example, a change of feedbackEmail alone leaves 0x8. That passes 0x1f and
     * 0x19 but none of 0x11, 0x13 or 0x15, so only the email text is set and the click actions and
     * visibilities keep their last values.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change during this pass schedules
        // another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field element variables
        boolean settingsShowAccompanyGet = false;
        int settingsShowAccompanyVisibilityInt = 0;
        Action1<Void> settingsPrivacySetting = null;
        Action1<Void> settingsContactUs = null;
        String settingsEmailAddressGet = null;
        SettingsViewModel settings = model;
        int settingsHasNewVersionVisibilityInt = 0;
        Action1<Void> settingsCurrentVersion = null;
        Boolean settingsHasNewVersionGet = null;
        ObservableBoolean settingsShowAccompany = null;
        ObservableField<Boolean> settingsHasNewVersion = null;
        ObservableField<String> settingsEmailAddress = null;
        Action1<Void> settingsAccompanyClick = null;
        Action1<Void> settingsMyLikes = null;
        String settingsAppVersion = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // The click actions and the version string are plain reads, so they refresh only when
            // the model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x11L) != 0) {

                    if (settings != null) {
                        // read settings.onPrivacy
                        settingsPrivacySetting = settings.onPrivacy;
                        // read settings.onCopyEmail
                        settingsContactUs = settings.onCopyEmail;
                        // read settings.onCheckUpdate
                        settingsCurrentVersion = settings.onCheckUpdate;
                        // read settings.onFeedback
                        settingsAccompanyClick = settings.onFeedback;
                        // read settings.onLikeRecord
                        settingsMyLikes = settings.onLikeRecord;
                        // read settings.appVersion
                        settingsAppVersion = settings.getAppVersion();
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {


                    if (settings != null) {
                        // read settings.accompanyHint
                        settingsShowAccompany = settings.accompanyHint;
                    }
                    // Moves the slot 1 listener to the current accompanyHint, or removes it when
                    // the model or the field is null.
                    updateRegistration(1, settingsShowAccompany);


                if (settingsShowAccompany != null) {
                    // read settings.accompanyHint.get()
                    settingsShowAccompanyGet = settingsShowAccompany.get();
                }
                // accompanyIcon becomes VISIBLE only when accompanyHint holds true; a null model
                // or field yields false, which gives GONE.
                if ((dirtyFlags & 0x13L) != 0) {
                    if (settingsShowAccompanyGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read settings.accompanyHint.get() ? View.VISIBLE : View.GONE
                settingsShowAccompanyVisibilityInt = settingsShowAccompanyGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x15L) != 0) {


                    if (settings != null) {
                        // read settings.feedbackSent
                        settingsHasNewVersion = settings.feedbackSent;
                    }
                    updateRegistration(2, settingsHasNewVersion);


                if (settingsHasNewVersion != null) {
                    // read settings.feedbackSent.get()
                    settingsHasNewVersionGet = settingsHasNewVersion.get();
                }


                // read safeUnbox(settings.feedbackSent.get())
                boolean settingsHasNewVersionGetJavaLangBooleanFalse = ViewDataBinding.safeUnbox(settingsHasNewVersionGet);
                // safeUnbox turns a null Boolean into false, so a missing field or value hides
                // mNewVersionBadge; only true shows it.
                if((dirtyFlags & 0x15L) != 0) {
                    if(settingsHasNewVersionGetJavaLangBooleanFalse) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // read safeUnbox(settings.feedbackSent.get()) ? View.VISIBLE : View.GONE
                settingsHasNewVersionVisibilityInt = settingsHasNewVersionGetJavaLangBooleanFalse ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x19L) != 0) {


                    if (settings != null) {
                        // read settings.feedbackEmail
                        settingsEmailAddress = settings.feedbackEmail;
                    }
                    // Slot 3 follows the current feedbackEmail, so edits to it set bit 0x8 through
                    // onChangeSettingsEmailAddress.
                    updateRegistration(3, settingsEmailAddress);


                if (settingsEmailAddress != null) {
                    // read settings.feedbackEmail.get()
                    settingsEmailAddressGet = settingsEmailAddress.get();
                }
            }
        }
        // Each write runs under the same mask that guarded its read, so a view is only given a
        // value that this pass actually re-read.
        if ((dirtyFlags & 0x13L) != 0) {

            this.accompanyIcon.setVisibility(settingsShowAccompanyVisibilityInt);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            ViewBindings.setOnClickAction(this.accompanyIcon, settingsAccompanyClick, false, 0L);

            ViewBindings.setOnClickAction(this.contactUsLayout, settingsContactUs, false, 0L);

            ViewBindings.setOnClickAction(this.myLikesLayout, settingsMyLikes, false, 0L);

            ViewBindings.setOnClickAction(this.privacyLayout, settingsPrivacySetting, false, 0L);

            ViewBindings.setOnClickAction(this.versionLayout, settingsCurrentVersion, false, 0L);

            // The version text shares the 0x11 mask with the click actions because getAppVersion
            // is read there and is not observed.
            TextViewBindingAdapter.setText(this.mVersionText, settingsAppVersion);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.mNewVersionBadge.setVisibility(settingsHasNewVersionVisibilityInt);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // With a null model or field, the value passed here is null.
            TextViewBindingAdapter.setText(this.mEmailText, settingsEmailAddressGet);
        }
    }
}
