/*
 * Keeps the friend-call screen in step with a FriendCallPresenter. Six observable fields of the
 * model (clickable, isCallOut, nickname, headerThumb, networkWrong, headerPreDraw) each own one
 * bit of mDirtyFlags, the model variable owns 0x40 and a full invalidation owns 0x80. Setters and
 * change callbacks only set bits under the object lock and request a rebind. executeBindings later
 * takes and clears the bits, re-reads only the fields whose mask matched, renews their observation
 * and writes visibility, text, click handlers and the avatar image. Clicks on the three call
 * buttons return through onViewClicked and go to the presenter held at click time.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.binding.ImageBindingAdapter;
import app.binding.adapters.PreDrawBindings;
import app.match.call.FriendCallPresenter;
import app.ui.listeners.ClickAdapter;

import com.melrovo.peace.R;
import com.dalvatra.lib.particle.ParticleSystemView;
import com.dalvatra.lib.widget.TextViewDrawable;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Acts as the ClickListener for the three ClickAdapter instances made in the constructor, which
 * report ids 1 to 3 into onViewClicked.
 */
public class FriendMatchBindingImpl extends FriendMatchBinding implements ClickAdapter.ClickListener {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // particle_view is the only view found by id without any expression; it fills slot 8 of
        // the nine-slot array built in the public constructor.
        sViewsWithIds.put(R.id.particle_view, 8);
    }

    /**
     * Bits: 0x1 clickable, 0x2 isCallOut, 0x4 nickname, 0x8 headerThumb, 0x10 networkWrong, 0x20
     * headerPreDraw, 0x40 model, 0x80 all. Starting at -1 keeps hasPendingBindings true until the
     * constructor's invalidateAll sets 0x80.
     */
    private long mDirtyFlags = -1L;
    @androidx.annotation.NonNull
    private final ConstraintLayout mBoundView0;

    /**
     * Built with id 3, which onViewClicked sends to acceptCall(); executeBindings attaches it to
     * the acceptCall view.
     */
    @androidx.annotation.Nullable
    private final View.OnClickListener mBackClickListener;

    /**
     * Built with id 2, which onViewClicked sends to refuseCall(); executeBindings attaches it to
     * the hangupCall view.
     */
    @androidx.annotation.Nullable
    private final View.OnClickListener mHangupClickListener;

    /**
     * Built with id 1, which onViewClicked sends to cancelCall(); executeBindings attaches it to
     * the cancelCall view.
     */
    @androidx.annotation.Nullable
    private final View.OnClickListener mHintClickListener;

    public FriendMatchBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Slot 0 is the root ConstraintLayout, slots 1 to 7 hold the views that carry expressions,
        // and slot 8 holds the particle view from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FriendMatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observables this binding registers, matching ids 0 to 5 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 6
                , (TextViewDrawable) bindings[7]
                , (TextViewDrawable) bindings[5]
                , (TextView) bindings[4]
                , (TextViewDrawable) bindings[6]
                , (TextView) bindings[1]
                , (ParticleSystemView) bindings[8]
                , (RoundedImageView) bindings[2]
                , (TextView) bindings[3]
        );
        // Each bound view's tag is reset after mapBindings has used it to find the view;
        // setRootTag then stores this binding on the root.
        this.acceptCall.setTag(null);
        this.cancelCall.setTag(null);
        this.friendMatchHint.setTag(null);
        this.hangupCall.setTag(null);
        this.mBoundView0 = (ConstraintLayout) bindings[0];
        this.mBoundView0.setTag(null);
        this.netWorkDisable.setTag(null);
        this.userHeader.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        // listeners
        mBackClickListener = new ClickAdapter(this, 3);
        mHangupClickListener = new ClickAdapter(this, 2);
        mHintClickListener = new ClickAdapter(this, 1);
        // invalidate all pending bindings
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 lies inside every mask in executeBindings, so the next pass re-reads all six
            // fields and rewrites every view. Plain assignment is enough because that one bit
            // already covers the rest.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, including one set by a field change that arrived after
            // executeBindings cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 46 is handled; any other id changes nothing and returns false. A
        // non-null value with id 46 that is not a FriendCallPresenter makes the cast throw
        // ClassCastException.
        if (46 == variableId) {
            setModel((FriendCallPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@androidx.annotation.Nullable FriendCallPresenter Model) {
        this.model = Model;
        synchronized (this) {
            // 0x40 is part of every field mask, so a new model makes the next pass re-read all six
            // observables. With a null model they are unregistered and the views get the defaults
            // false, null and 0.
            mDirtyFlags |= 0x40L;
        }
        // notifyPropertyChanged(46) informs observers of this binding's own model property before
        // requestRebind schedules executeBindings.
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 clickable, 1 isCallOut, 2
        // nickname, 3 headerThumb, 4 networkWrong, 5 headerPreDraw. The unchecked casts depend on
        // that pairing.
        switch (localFieldId) {
            case 0:
                return onChangeFriendMatchClickable((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeFriendMatchCallOut((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeFriendMatchNickName((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeFriendMatchHeader((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeFriendMatchNetworkWrong((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeFriendMatchHeaderPreDraw((ObservableField<ViewTreeObserver.OnPreDrawListener>) object, fieldId);
        }
        // executeBindings registers only ids 0 to 5, so any other id is ignored.
        return false;
    }

    private boolean onChangeFriendMatchClickable(ObservableBoolean FriendMatchClickable, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableBoolean and ObservableField send from
        // set(). Returning true lets ViewDataBinding schedule a rebind, while any other id returns
        // false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFriendMatchCallOut(ObservableBoolean FriendMatchCallOut, int fieldId) {
        // 0x2 matches only mask 0xc2 among the group masks, so only the button visibilities and
        // the hint text are recomputed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFriendMatchNickName(ObservableField<String> FriendMatchNickName, int fieldId) {
        // 0x4 matches mask 0xc4, which refreshes only userName's text and visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFriendMatchHeader(ObservableField<String> FriendMatchHeader, int fieldId) {
        // 0x8 matches mask 0xc8, which reloads only the avatar image.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFriendMatchNetworkWrong(ObservableBoolean FriendMatchNetworkWrong, int fieldId) {
        // 0x10 matches mask 0xd0, which updates only netWorkDisable's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFriendMatchHeaderPreDraw(ObservableField<ViewTreeObserver.OnPreDrawListener> FriendMatchHeaderPreDraw, int fieldId) {
        // 0x20 matches mask 0xe0, which resets only the pre-draw listener on userHeader.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing inside the lock means a change that lands during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean FriendMatchClickable = null;
        java.lang.String friendMatchCallOutFriendMatchHintAndroidStringCallOutHintFriendMatchHintAndroidStringCallInHint = null;
        int friendMatchCallOutViewGONEViewVISIBLE = 0;
        boolean friendMatchCallOutGet = false;
        ObservableField<String> FriendMatchNickName = null;
        java.lang.String friendMatchNickNameGet = null;
        ObservableBoolean FriendMatchCallOut = null;
        int friendMatchNickNameGetJavaLangObjectNullViewGONEViewVISIBLE = 0;
        boolean friendMatchClickableGet = false;
        int friendMatchNetworkWrongViewVISIBLEViewGONE = 0;
        // The model is read once here, so a setModel call during this pass takes effect on the
        // following one.
        FriendCallPresenter model = this.model;
        java.lang.String friendMatchHeaderGet = null;
        ObservableField<String> FriendMatchHeader = null;
        boolean friendMatchNetworkWrongGet = false;
        ObservableField<ViewTreeObserver.OnPreDrawListener> FriendMatchHeaderPreDraw = null;
        int friendMatchCallOutViewVISIBLEViewGONE = 0;
        ObservableBoolean FriendMatchNetworkWrong = null;
        int friendMatchCallOutGetViewGONEViewVISIBLE = 0;
        int friendMatchHeaderHolder = 0;
        android.view.ViewTreeObserver.OnPreDrawListener friendMatchHeaderPreDrawGet = null;

        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 covers clickable, model or full invalidation. For example, clickable.set(true)
            // sets 0x1, which re-enters this branch and the click-handler writes but no other
            // group.
            if ((dirtyFlags & 0xc1L) != 0) {

                if (model != null) {
                    // read FriendMatch.clickable
                    FriendMatchClickable = model.clickable;
                }
                // Registering, even with null, replaces whatever observable held id 0 before, so
                // an earlier model's clickable stops causing rebinds.
                updateRegistration(0, FriendMatchClickable);


                if (FriendMatchClickable != null) {
                    // read FriendMatch.clickable.get()
                    friendMatchClickableGet = FriendMatchClickable.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                if (model != null) {
                    // read FriendMatch.isCallOut
                    FriendMatchCallOut = model.isCallOut;
                }
                updateRegistration(1, FriendMatchCallOut);


                // Example: isCallOut true gives acceptCall GONE, cancelCall VISIBLE, hangupCall
                // GONE and the callOutHint text. false, which is also the result of a null model
                // or field, gives the reverse with callInHint.
                if (FriendMatchCallOut != null) {
                    // read FriendMatch.isCallOut.get()
                    friendMatchCallOutGet = FriendMatchCallOut.get();
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                    if (friendMatchCallOutGet) {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                    }
                }
                // read FriendMatch.isCallOut.get() ? View.GONE : View.VISIBLE
                friendMatchCallOutViewGONEViewVISIBLE = ((friendMatchCallOutGet) ? (View.GONE) : (View.VISIBLE));
                // read FriendMatch.isCallOut.get() ? View.VISIBLE : View.GONE
                friendMatchCallOutViewVISIBLEViewGONE = ((friendMatchCallOutGet) ? (View.VISIBLE) : (View.GONE));
                // read FriendMatch.isCallOut.get() ? @string/callOutHint : @string/callInHint
                friendMatchCallOutFriendMatchHintAndroidStringCallOutHintFriendMatchHintAndroidStringCallInHint = ((friendMatchCallOutGet) ? (friendMatchHint.getResources().getString(R.string.callOutHint)) : (friendMatchHint.getResources().getString(R.string.callInHint)));
                // read FriendMatch.isCallOut.get() ? View.GONE : View.VISIBLE
                friendMatchCallOutGetViewGONEViewVISIBLE = ((friendMatchCallOutGet) ? (View.GONE) : (View.VISIBLE));
            }
            // 0xc4 covers nickname, model or full invalidation. A null nickname, including one
            // from a null model, hides userName instead of showing empty text.
            if ((dirtyFlags & 0xc4L) != 0) {

                if (model != null) {
                    // read FriendMatch.nickname
                    FriendMatchNickName = model.nickname;
                }
                updateRegistration(2, FriendMatchNickName);


                if (FriendMatchNickName != null) {
                    // read FriendMatch.nickname.get()
                    friendMatchNickNameGet = FriendMatchNickName.get();
                }


                // read FriendMatch.nickname.get() == null
                boolean friendMatchNickNameGetJavaLangObjectNull = (friendMatchNickNameGet) == (null);
                if ((dirtyFlags & 0xc4L) != 0) {
                    if (friendMatchNickNameGetJavaLangObjectNull) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // read FriendMatch.nickname.get() == null ? View.GONE : View.VISIBLE
                friendMatchNickNameGetJavaLangObjectNullViewGONEViewVISIBLE = ((friendMatchNickNameGetJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                // defaultAvatar is read with headerThumb but never registered, so a change to it
                // alone shows only after the model is set again or the binding is invalidated.
                // With a null model it stays 0.
                if (model != null) {
                    // read FriendMatch.headerThumb
                    FriendMatchHeader = model.headerThumb;
                    // read FriendMatch.defaultAvatar
                    friendMatchHeaderHolder = model.defaultAvatar;
                }
                updateRegistration(3, FriendMatchHeader);


                if (FriendMatchHeader != null) {
                    // read FriendMatch.headerThumb.get()
                    friendMatchHeaderGet = FriendMatchHeader.get();
                }
            }
            // 0xd0 covers networkWrong, model or full invalidation. true shows netWorkDisable;
            // false or a missing field hides it.
            if ((dirtyFlags & 0xd0L) != 0) {

                if (model != null) {
                    // read FriendMatch.networkWrong
                    FriendMatchNetworkWrong = model.networkWrong;
                }
                updateRegistration(4, FriendMatchNetworkWrong);


                if (FriendMatchNetworkWrong != null) {
                    // read FriendMatch.networkWrong.get()
                    friendMatchNetworkWrongGet = FriendMatchNetworkWrong.get();
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                    if (friendMatchNetworkWrongGet) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // read FriendMatch.networkWrong.get() ? View.VISIBLE : View.GONE
                friendMatchNetworkWrongViewVISIBLEViewGONE = ((friendMatchNetworkWrongGet) ? (View.VISIBLE) : (View.GONE));
            }
            // 0xe0 covers headerPreDraw, model or full invalidation. A missing field passes null
            // to PreDrawBindings.
            if ((dirtyFlags & 0xe0L) != 0) {

                if (model != null) {
                    // read FriendMatch.headerPreDraw
                    FriendMatchHeaderPreDraw = model.headerPreDraw;
                }
                updateRegistration(5, FriendMatchHeaderPreDraw);


                if (FriendMatchHeaderPreDraw != null) {
                    // read FriendMatch.headerPreDraw.get()
                    friendMatchHeaderPreDrawGet = FriendMatchHeaderPreDraw.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc2L) != 0) {
            // Views are written only for groups whose mask matched, so the others keep the values
            // from earlier passes.
            this.acceptCall.setVisibility(friendMatchCallOutGetViewGONEViewVISIBLE);
            this.cancelCall.setVisibility(friendMatchCallOutViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.friendMatchHint, friendMatchCallOutFriendMatchHintAndroidStringCallOutHintFriendMatchHintAndroidStringCallInHint);
            this.hangupCall.setVisibility(friendMatchCallOutViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // ViewBindingAdapter.setOnClick sets the listener and then the clickable flag, so with
            // clickable false all three buttons keep their listeners but touches do not trigger
            // them.
            ViewBindingAdapter.setOnClick(this.acceptCall, mBackClickListener, friendMatchClickableGet);
            ViewBindingAdapter.setOnClick(this.cancelCall, mHintClickListener, friendMatchClickableGet);
            ViewBindingAdapter.setOnClick(this.hangupCall, mHangupClickListener, friendMatchClickableGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.netWorkDisable.setVisibility(friendMatchNetworkWrongViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // When both masks match, as on a pass with 0x40 or 0x80, the pre-draw listener is set
            // on userHeader before the image load below.
            PreDrawBindings.setPreDraw(this.userHeader, friendMatchHeaderPreDrawGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // With a null model, both the image string (null) and the placeholder id (0) come from
            // the defaults declared above.
            ImageBindingAdapter.loadImage(this.userHeader, friendMatchHeaderGet, friendMatchHeaderHolder);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            TextViewBindingAdapter.setText(this.userName, friendMatchNickNameGet);
            this.userName.setVisibility(friendMatchNickNameGetJavaLangObjectNullViewGONEViewVISIBLE);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onViewClicked(int sourceId, View view) {
        // FriendMatch != null
        boolean friendMatchJavaLangObjectNull = false;



        // Each case reads the model at click time, so a click while it is null is ignored.
        switch (sourceId) {
            case 1: {
                // FriendMatch
                FriendCallPresenter friendMatch = model;
                // FriendMatch != null
                friendMatchJavaLangObjectNull = (friendMatch) != (null);
                if (friendMatchJavaLangObjectNull) {
                    friendMatch.cancelCall();
                }
                break;
            }
            case 2: {
                // FriendMatch
                FriendCallPresenter friendMatch = model;
                // FriendMatch != null
                friendMatchJavaLangObjectNull = (friendMatch) != (null);
                if (friendMatchJavaLangObjectNull) {
                    friendMatch.refuseCall();
                }
                break;
            }
            case 3: {
                // FriendMatch
                FriendCallPresenter friendMatch = model;
                // FriendMatch != null
                friendMatchJavaLangObjectNull = (friendMatch) != (null);
                if (friendMatchJavaLangObjectNull) {
                    friendMatch.acceptCall();
                }
                break;
            }
        }
    }


}
