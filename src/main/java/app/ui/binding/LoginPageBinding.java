/*
 * Concrete binding for a layout with a ViewPager of header thumbnails, a nick name field with a
 * clear icon, and a confirm button, all driven by a ProfileEditPresenter. The model's
 * headerAdapter and nickName observables are watched as local fields 0 and 1, and setModel marks
 * everything that depends on the model. The nick name binds both ways. Model changes reach the
 * field in executeBindings, and typing reaches the model through ModelNickNameCallback, which is
 * installed once as a text watcher. Page selections arrive in onPageChosen and are forwarded to
 * the model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import app.binding.adapters.ViewBindings;
import app.binding.adapters.ViewPagerBindings;
import app.ui.listeners.PageSelectedAdapter;
import app.viewmodel.ProfileEditPresenter;
import rx.functions.Action1;
import com.melrovo.peace.adapter.ThumbnailPagerAdapter;
import com.melrovo.peace.widget.transform.ScalePageTransformer;
import com.dalvatra.lib.util.TextUtil;

import com.melrovo.peace.R;

public class LoginPageBinding extends HeadNameEditBinding  implements PageSelectedAdapter.PageSelectedListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These views have no binding tags, so mapBindings finds them by id and places them in
        // slots 5 and 6 of the seven-slot array.
        sViewsWithIds.put(R.id.tool_bar, 5);
        sViewsWithIds.put(R.id.nick_name_hint, 6);
    }

    @NonNull
    private final LinearLayout mRootLayout;

    /**
     * ModelNickNameCallback reads this field directly, so it cannot be private.
     */
    @NonNull
    final EditText mNickName;

    @NonNull
    private final Button mConfirmButton;

    /**
     * Built in the field initializer with this binding as owner. The full-rebind pass installs it
     * as the nick name field's inverse listener.
     */
    private InverseBindingListener mModelNickNameCallback = new ModelNickNameCallback(this);

    /**
     * -1 keeps hasPendingBindings true until invalidateAll sets 0x8. The bits are 0x1
     * headerAdapter, 0x2 nickName, 0x4 model and 0x8 full rebind.
     */
    private long mDirtyFlags = -1;

    @Nullable
    private final ViewPagerBindings.PageSelectListener mOnPageChangeListener;

    public LoginPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LoginPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 6, 5 and 1 go to the superclass; slots 0, 2 and 4 are kept here. The count 2
        // matches the two updateRegistration slots.
        super(bindingComponent, root, 2, (ImageView) bindings[3]
            , (TextView) bindings[6]
            , (View) bindings[5]
            , (ViewPager) bindings[1]
            );
        this.clearInput.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mNickName = (EditText) bindings[2];
        this.mNickName.setTag(null);
        this.mConfirmButton = (Button) bindings[4];
        this.mConfirmButton.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // The adapter gets this binding and source id 1. It is put on the pager only in the
        // full-rebind pass.
        this.mOnPageChangeListener = new PageSelectedAdapter(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    this.mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (21 == variableId) {
            setModel((ProfileEditPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable ProfileEditPresenter model) {
        this.model = model;
        synchronized(this) {
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds model.headerAdapter and slot 1 holds model.nickName, as registered in
        // executeBindings. The unchecked casts rely on that pairing.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderAdapter((ObservableField<ThumbnailPagerAdapter>) object, fieldId);
            case 1 :
                return onChangeNickName((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderAdapter(ObservableField<ThumbnailPagerAdapter> headerAdapter, int fieldId) {
        // fieldId 0 is what ObservableField reports from set, so a new adapter value sets 0x1.
        // Returning true requests a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNickName(ObservableField<java.lang.String> nickName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int nickNameValueLength = 0;
        java.lang.String nickNameValue = null;
        ThumbnailPagerAdapter headerAdapterValue = null;
        ProfileEditPresenter model = this.model;
        Action1 modelCommand = null;
        boolean confirmEnabled = false;
        boolean nickNameValueLength0 = false;
        boolean modelNickNameIsEmpty = false;
        ObservableField<ThumbnailPagerAdapter> headerAdapter = null;
        Action1 modelClearInput = null;
        ObservableField<java.lang.String> nickName = null;
        int clearInputVisibility = 0;
        ScalePageTransformer pager = null;


        if ((dirtyFlags & 0xfL) != 0) {
                // 0xc means a model change or a full rebind. The two actions and the page
                // transformer are plain fields, so they are reread only when the model reference
                // changes.
                if ((dirtyFlags & 0xcL) != 0) {
                            if (model != null) {
                                    // read model.nickNameLoadAction
                                    modelCommand = model.nickNameLoadAction;
                                    // read model.pagerIndicator
                                    pager = model.pagerIndicator;
                                    // read model.headerLoadAction
                                    modelClearInput = model.headerLoadAction;
                            }
                }
                if ((dirtyFlags & 0xdL) != 0) {
                        if (model != null) {
                                // read model.headerAdapter
                                headerAdapter = model.headerAdapter;
                        }
                        // A null headerAdapter still unregisters the previous model's observable,
                        // so the old model stops triggering rebinds.
                        updateRegistration(0, headerAdapter);


                        if (headerAdapter != null) {
                                // read model.headerAdapter.get()
                                headerAdapterValue = headerAdapter.get();
                        }
                }
                // Example: typing makes ModelNickNameCallback set model.nickName, and
                // onChangeNickName adds 0x2. This branch then recomputes visibility, text and
                // enabled state, while 0x2 & 0xc is 0, so the actions are not reread.
                if ((dirtyFlags & 0xeL) != 0) {
                        if (model != null) {
                                // read model.nickName
                                nickName = model.nickName;
                        }
                        updateRegistration(1, nickName);


                        if (nickName != null) {
                                // read model.nickName.get()
                                nickNameValue = nickName.get();
                        }


                            // A null nick name leaves the length at 0, which hides the clear icon.
                            // "Al" gives length 2 and shows it. confirmEnabled is the negation of
                            // TextUtil.isEmpty on the same value.
                            if (nickNameValue != null) {
                                    // read model.nickName.get().length()
                                    nickNameValueLength = nickNameValue.length();
                            }
                        // read TextUtil.isEmpty(model.nickName.get())
                        modelNickNameIsEmpty = TextUtil.isEmpty(nickNameValue);
                        // read model.nickName.get().length() > 0
                        nickNameValueLength0 = nickNameValueLength > 0;
                        // read !TextUtil.isEmpty(model.nickName.get())
                        confirmEnabled = !modelNickNameIsEmpty;
                    if((dirtyFlags & 0xeL) != 0) {
                        if(nickNameValueLength0) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                        // read model.nickName.get().length() > 0 ? View.VISIBLE : View.GONE
                        clearInputVisibility = nickNameValueLength0 ? View.VISIBLE : View.GONE;
                }
        }

        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
                // read model.nickName.get().length() > 0 ? View.VISIBLE : View.GONE
                this.clearInput.setVisibility(clearInputVisibility);
                // read model.nickName.get()
                TextViewBindingAdapter.setText(this.mNickName, nickNameValue);
                // read !TextUtil.isEmpty(model.nickName.get())
                this.mConfirmButton.setEnabled(confirmEnabled);
        }
        // The clear icon gets headerLoadAction and the confirm button gets nickNameLoadAction.
        // Both are null when there is no model.
        if ((dirtyFlags & 0xcL) != 0) {
                // read model.headerLoadAction
                ViewBindings.setOnClickAction(this.clearInput, modelClearInput, false, 0L);
                // read model.nickNameLoadAction
                ViewBindings.setOnClickAction(this.mConfirmButton, modelCommand, false, 0L);
                // read model.pagerIndicator
                ViewPagerBindings.setPageTransformer(this.viewPager, pager);
        }
        // Only the full-rebind bit reaches this, so a new model keeps the same watcher, offscreen
        // limit of 4, zero margin and page listener.
        if ((dirtyFlags & 0x8L) != 0) {
                // two-way binding of the nick name text
                TextViewBindingAdapter.setTextWatcher(this.mNickName, null, null, null, mModelNickNameCallback);
                this.viewPager.setOffscreenPageLimit(4);
                this.viewPager.setPageMargin(0);
                ViewPagerBindings.setPageListener(this.viewPager, mOnPageChangeListener, null, null);
        }
        // In a full pass this runs after the pager limit and listener are set. With no model or no
        // headerAdapter observable, the pager gets a null adapter.
        if ((dirtyFlags & 0xdL) != 0) {
                // read model.headerAdapter.get()
                this.viewPager.setAdapter(headerAdapterValue);
        }
    }
    @Override
    public final void onPageChosen(int sourceId, int position) {
        // localize variables for thread safety
        // model
        ProfileEditPresenter model = this.model;
        // model != null
        boolean modelJavaLangObjectNull = false;



        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            // sourceId is ignored, and a selection made while no model is set is dropped.
            model.onPageSelected(position);
        }
    }

}
