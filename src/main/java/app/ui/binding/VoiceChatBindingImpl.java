/*
 * Binds a voice-call screen's views to a VoiceCallPresenter. It locates the views by slot index,
 * watches twelve observable fields on the presenter, and redraws only the views whose inputs have
 * changed. When an observable fires, it sets one bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the object lock and applies only the
 * matching view updates. Setting the presenter or calling invalidateAll sets a bit that every
 * update group tests, so the whole screen is redrawn. Taps on the two hands-free buttons arrive
 * through onViewClicked, which forwards them to the presenter.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melrovo.peace.R;

/**
 * Besides holding the bound views, this class acts as the click callback for both ClickAdapter
 * listeners, so both button taps end up in onViewClicked.
 */
public class VoiceChatBindingImpl extends VoiceChatBinding implements app.ui.listeners.ClickAdapter.ClickListener {

    /**
     * No included sub-layouts are used, so this stays null.
     */
    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to fixed slots of the binding array.
     */
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // particle_view goes to slot 13 and chat_time_title to slot 14. Every other slot is found
        // through the layout's own tags during mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.particle_view, 13);
        sViewsWithIds.put(R.id.chat_time_title, 14);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener handsFreeClickListener;
    /**
     * This listener is wired to handsFreeFriend, while handsFreeClickListener goes to
     * handsFreeRandom (see executeBindings). The names do not follow the button each one sits on.
     */
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener speakerClickListener;

    /**
     * Public entry point. It maps the inflated view tree into an array before delegating to the
     * private constructor.
     */
    public VoiceChatBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings fills a 15-slot array, indices 0 to 14, with slot 0 holding the root
        // ConstraintLayout. The private constructor then casts each slot to its view type, so slot
        // numbers here and there must stay in step.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private VoiceChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 is the count of observable local ids, 0 through 11, that onFieldChange and
        // updateRegistration share. Each bindings[n] cast must match the type of the view placed
        // at slot n.
        super(bindingComponent, root, 12
            , (com.dalvatra.lib.widget.TextViewDrawable) bindings[9]
            , (android.widget.Chronometer) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (com.dalvatra.lib.widget.TextViewDrawable) bindings[12]
            , (com.dalvatra.lib.widget.TextViewDrawable) bindings[10]
            , (com.dalvatra.lib.widget.TextViewDrawable) bindings[11]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.dalvatra.lib.particle.ParticleSystemView) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // The tags only served to find the views during mapping, so they are cleared once each
        // view is held in a field.
        this.changeCall.setTag(null);
        this.chatTime.setTag(null);
        this.commonLikes.setTag(null);
        this.handsFreeFriend.setTag(null);
        this.handsFreeRandom.setTag(null);
        this.hangupCall.setTag(null);
        this.leftHeader.setTag(null);
        this.leftNickname.setTag(null);
        // The root layout is not a field of the parent binding, so it is kept here from slot 0.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.netWorkDisable.setTag(null);
        this.quitChat.setTag(null);
        this.rightHeader.setTag(null);
        this.rightNickname.setTag(null);
        // Links this binding to the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // listeners
        handsFreeClickListener = new app.ui.listeners.ClickAdapter(this, 1);
        speakerClickListener = new app.ui.listeners.ClickAdapter(this, 2);
        // Schedules the first full bind. Without it, no presenter field would be read until
        // something changed.
        invalidateAll();
    }

    /**
     * Forces every view to be refreshed on the next binding pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2000 is part of every mask in executeBindings (0x3fff and each 0x3xxx group),
                // so one pass rebinds every view. Plain assignment, rather than OR, can drop finer
                // bits because this bit already covers them.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    /**
     * Reports whether a rebind is still owed, meaning some dirty bit has been set since the last
     * executeBindings cleared them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is this layout's id for the viewModel variable, the same id setViewModel reports
        // through notifyPropertyChanged. Any other id returns false, telling the caller the
        // variable is not part of this layout.
        if (15 == variableId) {
            setViewModel((app.match.call.VoiceCallPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable app.match.call.VoiceCallPresenter VoiceChat) {
        // A null presenter is allowed. executeBindings then leaves every read value at its default
        // (null, false or 0) and unregisters the old observables.
        this.viewModel = VoiceChat;
        synchronized(this) {
            // 0x1000 is in every group mask, so a new presenter makes every field be re-read and
            // every observable re-registered. This moves the listeners off the old presenter's
            // fields.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Called when a registered observable fires. It returns true to request a rebind, or false to
     * ignore the event.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings. Cases 0 to 11
        // must keep the same numbering, and any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onTimeRecordChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onRightHeaderPreDrawChanged((androidx.databinding.ObservableField) object, fieldId);
            case 2 :
                return onCommonLikesChanged((androidx.databinding.ObservableField) object, fieldId);
            case 3 :
                return onNetworkWrongChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onClickableChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onLeftHeaderPreDrawChanged((androidx.databinding.ObservableField) object, fieldId);
            case 6 :
                return onRightNickNameChanged((androidx.databinding.ObservableField) object, fieldId);
            case 7 :
                return onHandsFreeChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onLeftNickNameChanged((androidx.databinding.ObservableField) object, fieldId);
            case 9 :
                return onTimeBaseChanged((androidx.databinding.ObservableLong) object, fieldId);
            case 10 :
                return onLeftHeaderChanged((androidx.databinding.ObservableField) object, fieldId);
            case 11 :
                return onRightHeaderChanged((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onTimeRecordChanged(androidx.databinding.ObservableBoolean VoiceChatTimeRecord, int fieldId) {
        // fieldId 0 is the library's all-properties id, which ObservableBoolean, ObservableField
        // and ObservableLong report on set. This handler marks bit 1<<0 = 0x1. Each sibling sets 1
        // shifted by its own local id; for example, leftNickName at id 8 sets 0x100.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 1, bit 0x2. A new pre-draw listener on the presenter only reaches rightHeader
     * through this bit.
     */
    private boolean onRightHeaderPreDrawChanged(androidx.databinding.ObservableField<android.view.ViewTreeObserver.OnPreDrawListener> VoiceChatRightHeaderPreDraw, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onCommonLikesChanged(androidx.databinding.ObservableField<java.lang.String> VoiceChatCommonLikes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 3, bit 0x8, which drives the visibility of the netWorkDisable view.
     */
    private boolean onNetworkWrongChanged(androidx.databinding.ObservableBoolean VoiceChatNetworkWrong, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 4, bit 0x10. Group 0x3010 uses it to enable or disable five buttons at once.
     */
    private boolean onClickableChanged(androidx.databinding.ObservableBoolean VoiceChatClickable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onLeftHeaderPreDrawChanged(androidx.databinding.ObservableField<android.view.ViewTreeObserver.OnPreDrawListener> VoiceChatLeftHeaderPreDraw, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onRightNickNameChanged(androidx.databinding.ObservableField<java.lang.String> VoiceChatRightNickName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 7, bit 0x80. It selects the top drawable of both hands-free buttons.
     */
    private boolean onHandsFreeChanged(androidx.databinding.ObservableBoolean VoiceChatHandsFree, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onLeftNickNameChanged(androidx.databinding.ObservableField<java.lang.String> VoiceChatLeftNickName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 9 sets 0x200. Because group 0x3201 covers both timeRecord and timeBase, a change to
     * either re-reads both, and the chronometer always gets a matching pair.
     */
    private boolean onTimeBaseChanged(androidx.databinding.ObservableLong VoiceChatTimeBase, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 10, bit 0x400. It also brings headerHolder in through group 0x3c00.
     */
    private boolean onLeftHeaderChanged(androidx.databinding.ObservableField<java.lang.String> VoiceChatLeftHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 11, bit 0x800. It is the right-header counterpart of id 10.
     */
    private boolean onRightHeaderChanged(androidx.databinding.ObservableField<java.lang.String> VoiceChatRightHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass. It first reads presenter values for each dirty group, then applies
     * them to views for the same groups.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits and schedules another rebind, rather than being wiped out afterward.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean VoiceChatTimeRecord = null;
        java.lang.String VoiceChatRightNickNameGet = null;
        boolean VoiceChatNetworkWrongGet = false;
        boolean VoiceChatHandsFreeGet = false;
        boolean VoiceChatTimeRecordGet = false;
        androidx.databinding.ObservableField<android.view.ViewTreeObserver.OnPreDrawListener> VoiceChatRightHeaderPreDraw = null;
        boolean VoiceChatIsFriendCall = false;
        androidx.databinding.ObservableBoolean VoiceChatNetworkWrong = null;
        int VoiceChatIsFriendCallViewGONEViewVISIBLE = 0;
        java.lang.String VoiceChatRightHeaderGet = null;
        java.lang.String VoiceChatCommonLikesGet = null;
        android.graphics.drawable.Drawable VoiceChatHandsFreeHandsFreeFriendAndroidDrawableFriendCallSpeakerHandsFreeFriendAndroidDrawableFriendCallPhone = null;
        androidx.databinding.ObservableField<java.lang.String> VoiceChatLeftHeader = null;
        // The presenter is read once into a local, so the whole pass uses one object even if
        // setViewModel runs at the same time.
        app.match.call.VoiceCallPresenter voiceChat = viewModel;
        java.lang.String VoiceChatLeftHeaderGet = null;
        java.lang.String VoiceChatLeftNickNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> VoiceChatLeftNickName = null;
        androidx.databinding.ObservableField<java.lang.String> VoiceChatRightNickName = null;
        android.graphics.drawable.Drawable VoiceChatHandsFreeHandsFreeRandomAndroidDrawableFriendCallSpeakerHandsFreeRandomAndroidDrawableFriendCallPhone = null;
        androidx.databinding.ObservableField<android.view.ViewTreeObserver.OnPreDrawListener> VoiceChatLeftHeaderPreDraw = null;
        androidx.databinding.ObservableField<java.lang.String> VoiceChatRightHeader = null;
        rx.functions.Action1<java.lang.Void> VoiceChatOnChange = null;
        androidx.databinding.ObservableLong VoiceChatTimeBase = null;
        long VoiceChatTimeBaseGet = 0;
        rx.functions.Action1<java.lang.Void> VoiceChatFinishCall = null;
        int VoiceChatIsFriendCallViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean VoiceChatHandsFree = null;
        android.view.ViewTreeObserver.OnPreDrawListener VoiceChatLeftHeaderPreDrawGet = null;
        int VoiceChatTextUtilsIsEmptyVoiceChatCommonLikesGetViewGONEViewVISIBLE = 0;
        boolean VoiceChatClickableGet = false;
        rx.functions.Action1<java.lang.Void> VoiceChatOnClickQuit = null;
        androidx.databinding.ObservableBoolean VoiceChatClickable = null;
        int VoiceChatHeaderHolder = 0;
        android.view.ViewTreeObserver.OnPreDrawListener VoiceChatRightHeaderPreDrawGet = null;
        androidx.databinding.ObservableField<java.lang.String> VoiceChatCommonLikes = null;
        int VoiceChatNetworkWrongViewVISIBLEViewGONE = 0;

        // 0x3fff is the twelve observable bits plus 0x1000 and 0x2000. Every apply block below
        // tests a subset of it, so when this is false no view is touched either.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Runs for timeRecord (0x1), timeBase (0x200), a new presenter (0x1000) or a full
            // refresh (0x2000).
            if ((dirtyFlags & 0x3201L) != 0) {
                    if (voiceChat != null) {
                        // read viewModel.timeRecord
                        VoiceChatTimeRecord = voiceChat.timeRecord;
                        // read viewModel.timeBase
                        VoiceChatTimeBase = voiceChat.timeBase;
                    }
                    // updateRegistration swaps whichever observable held that id for the new one,
                    // so later sets on it fire onFieldChange. With a null presenter both are null,
                    // and the chronometer gets false and 0.
                    updateRegistration(0, VoiceChatTimeRecord);
                    updateRegistration(9, VoiceChatTimeBase);


                    if (VoiceChatTimeRecord != null) {
                        // read viewModel.timeRecord.get()
                        VoiceChatTimeRecordGet = VoiceChatTimeRecord.get();
                    }
                    if (VoiceChatTimeBase != null) {
                        // read viewModel.timeBase.get()
                        VoiceChatTimeBaseGet = VoiceChatTimeBase.get();
                    }
            }
            // Re-reads rightHeaderPreDraw for bit 0x2 or either whole-screen bit.
            if ((dirtyFlags & 0x3002L) != 0) {


                    if (voiceChat != null) {
                        // read viewModel.rightHeaderPreDraw
                        VoiceChatRightHeaderPreDraw = voiceChat.rightHeaderPreDraw;
                    }
                    updateRegistration(1, VoiceChatRightHeaderPreDraw);


                    if (VoiceChatRightHeaderPreDraw != null) {
                        // read viewModel.rightHeaderPreDraw.get()
                        VoiceChatRightHeaderPreDrawGet = VoiceChatRightHeaderPreDraw.get();
                    }
            }
            // Re-reads commonLikes for bit 0x4 or either whole-screen bit.
            if ((dirtyFlags & 0x3004L) != 0) {


                    if (voiceChat != null) {
                        // read viewModel.commonLikes
                        VoiceChatCommonLikes = voiceChat.commonLikes;
                    }
                    updateRegistration(2, VoiceChatCommonLikes);


                    if (VoiceChatCommonLikes != null) {
                        // read viewModel.commonLikes.get()
                        VoiceChatCommonLikesGet = VoiceChatCommonLikes.get();
                    }


                    // read TextUtils.isEmpty(viewModel.commonLikes.get())
                    boolean VoiceChatTextUtilsIsEmptyVoiceChatCommonLikesGet = android.text.TextUtils.isEmpty(VoiceChatCommonLikesGet);
                if((dirtyFlags & 0x3004L) != 0) {
                    if(VoiceChatTextUtilsIsEmptyVoiceChatCommonLikesGet) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                    // read TextUtils.isEmpty(viewModel.commonLikes.get()) ? View.GONE : View.VISIBLE
                    VoiceChatTextUtilsIsEmptyVoiceChatCommonLikesGetViewGONEViewVISIBLE = ((VoiceChatTextUtilsIsEmptyVoiceChatCommonLikesGet) ? (View.GONE) : (View.VISIBLE));
            }
            // Re-reads networkWrong for bit 0x8 or either whole-screen bit.
            if ((dirtyFlags & 0x3008L) != 0) {


                    if (voiceChat != null) {
                        // read viewModel.networkWrong
                        VoiceChatNetworkWrong = voiceChat.networkWrong;
                    }
                    updateRegistration(3, VoiceChatNetworkWrong);


                    if (VoiceChatNetworkWrong != null) {
                        // read viewModel.networkWrong.get()
                        VoiceChatNetworkWrongGet = VoiceChatNetworkWrong.get();
                    }
                if((dirtyFlags & 0x3008L) != 0) {
                    if(VoiceChatNetworkWrongGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                    // read viewModel.networkWrong.get() ? View.VISIBLE : View.GONE
                    VoiceChatNetworkWrongViewVISIBLEViewGONE = ((VoiceChatNetworkWrongGet) ? (View.VISIBLE) : (View.GONE));
            }
            // Mask 0x3000 holds only the presenter and whole-screen bits. onChange, finishCall,
            // isFriendCall and onClickQuit are plain fields, so changing them on a bound presenter
            // shows only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x3000L) != 0) {


                    if (voiceChat != null) {
                        // read viewModel.onChange
                        VoiceChatOnChange = voiceChat.onChange;
                        // read viewModel.finishCall
                        VoiceChatFinishCall = voiceChat.finishCall;
                        // read viewModel.isFriendCall
                        VoiceChatIsFriendCall = voiceChat.isFriendCall;
                        // read viewModel.onClickQuit
                        VoiceChatOnClickQuit = voiceChat.onClickQuit;
                    }
                if((dirtyFlags & 0x3000L) != 0) {
                    if(VoiceChatIsFriendCall) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x100000L;
                    }
                }
                    // read viewModel.isFriendCall ? View.GONE : View.VISIBLE
                    VoiceChatIsFriendCallViewGONEViewVISIBLE = ((VoiceChatIsFriendCall) ? (View.GONE) : (View.VISIBLE));
                    // read viewModel.isFriendCall ? View.VISIBLE : View.GONE
                    VoiceChatIsFriendCallViewVISIBLEViewGONE = ((VoiceChatIsFriendCall) ? (View.VISIBLE) : (View.GONE));
            }
            // Re-reads clickable for bit 0x10 or either whole-screen bit. The default is false, so
            // with no presenter the buttons are not clickable.
            if ((dirtyFlags & 0x3010L) != 0) {


                    if (voiceChat != null) {
                        // read viewModel.clickable
                        VoiceChatClickable = voiceChat.clickable;
                    }
                    updateRegistration(4, VoiceChatClickable);


                    if (VoiceChatClickable != null) {
                        // read viewModel.clickable.get()
                        VoiceChatClickableGet = VoiceChatClickable.get();
                    }
            }
            // Re-reads leftHeaderPreDraw for bit 0x20 or either whole-screen bit.
            if ((dirtyFlags & 0x3020L) != 0) {


                    if (voiceChat != null) {
                        // read viewModel.leftHeaderPreDraw
                        VoiceChatLeftHeaderPreDraw = voiceChat.leftHeaderPreDraw;
                    }
                    updateRegistration(5, VoiceChatLeftHeaderPreDraw);


                    if (VoiceChatLeftHeaderPreDraw != null) {
                        // read viewModel.leftHeaderPreDraw.get()
                        VoiceChatLeftHeaderPreDrawGet = VoiceChatLeftHeaderPreDraw.get();
                    }
            }
            // Re-reads rightNickName for bit 0x40 or either whole-screen bit.
            if ((dirtyFlags & 0x3040L) != 0) {


                    if (voiceChat != null) {
                        // read viewModel.rightNickName
                        VoiceChatRightNickName = voiceChat.rightNickName;
                    }
                    updateRegistration(6, VoiceChatRightNickName);


                    if (VoiceChatRightNickName != null) {
                        // read viewModel.rightNickName.get()
                        VoiceChatRightNickNameGet = VoiceChatRightNickName.get();
                    }
            }
            // Re-reads handsFree for bit 0x80 or either whole-screen bit.
            if ((dirtyFlags & 0x3080L) != 0) {


                    if (voiceChat != null) {
                        // read viewModel.handsFree
                        VoiceChatHandsFree = voiceChat.handsFree;
                    }
                    updateRegistration(7, VoiceChatHandsFree);


                    if (VoiceChatHandsFree != null) {
                        // read viewModel.handsFree.get()
                        VoiceChatHandsFreeGet = VoiceChatHandsFree.get();
                    }
                if((dirtyFlags & 0x3080L) != 0) {
                    if(VoiceChatHandsFreeGet) {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x400000L;
                    }
                }
                // handsFree true gives friend_call_speaker, and false (or no presenter) gives
                // friend_call_phone. Each drawable is fetched through its own button's resources.
                if(VoiceChatHandsFreeGet) {
                        VoiceChatHandsFreeHandsFreeFriendAndroidDrawableFriendCallSpeakerHandsFreeFriendAndroidDrawableFriendCallPhone = ViewDataBinding.getDrawableFromResource(handsFreeFriend, R.drawable.friend_call_speaker);
                }
                else {
                        VoiceChatHandsFreeHandsFreeFriendAndroidDrawableFriendCallSpeakerHandsFreeFriendAndroidDrawableFriendCallPhone = ViewDataBinding.getDrawableFromResource(handsFreeFriend, R.drawable.friend_call_phone);
                }
                    // read viewModel.handsFree.get() ? friend_call_speaker : friend_call_phone, for handsFreeRandom

                if(VoiceChatHandsFreeGet) {
                        VoiceChatHandsFreeHandsFreeRandomAndroidDrawableFriendCallSpeakerHandsFreeRandomAndroidDrawableFriendCallPhone = ViewDataBinding.getDrawableFromResource(handsFreeRandom, R.drawable.friend_call_speaker);
                }
                else {
                        VoiceChatHandsFreeHandsFreeRandomAndroidDrawableFriendCallSpeakerHandsFreeRandomAndroidDrawableFriendCallPhone = ViewDataBinding.getDrawableFromResource(handsFreeRandom, R.drawable.friend_call_phone);
                }
            }
            // Re-reads leftNickName for bit 0x100 or either whole-screen bit.
            if ((dirtyFlags & 0x3100L) != 0) {


                    if (voiceChat != null) {
                        // read viewModel.leftNickName
                        VoiceChatLeftNickName = voiceChat.leftNickName;
                    }
                    updateRegistration(8, VoiceChatLeftNickName);


                    if (VoiceChatLeftNickName != null) {
                        // read viewModel.leftNickName.get()
                        VoiceChatLeftNickNameGet = VoiceChatLeftNickName.get();
                    }
            }
            // 0x3c00 covers both header bits (0x400 and 0x800). headerHolder is a plain int that
            // both loadImage calls pass along, so it is re-read whenever either header image is
            // reloaded.
            if ((dirtyFlags & 0x3c00L) != 0) {


                    if (voiceChat != null) {
                        // read viewModel.headerHolder
                        VoiceChatHeaderHolder = voiceChat.headerHolder;
                    }
            }
            // Re-reads leftHeader for bit 0x400 or either whole-screen bit.
            if ((dirtyFlags & 0x3400L) != 0) {


                    if (voiceChat != null) {
                        // read viewModel.leftHeader
                        VoiceChatLeftHeader = voiceChat.leftHeader;
                    }
                    updateRegistration(10, VoiceChatLeftHeader);


                    if (VoiceChatLeftHeader != null) {
                        // read viewModel.leftHeader.get()
                        VoiceChatLeftHeaderGet = VoiceChatLeftHeader.get();
                    }
            }
            // Re-reads rightHeader for bit 0x800 or either whole-screen bit.
            if ((dirtyFlags & 0x3800L) != 0) {


                    if (voiceChat != null) {
                        // read viewModel.rightHeader
                        VoiceChatRightHeader = voiceChat.rightHeader;
                    }
                    updateRegistration(11, VoiceChatRightHeader);


                    if (VoiceChatRightHeader != null) {
                        // read viewModel.rightHeader.get()
                        VoiceChatRightHeaderGet = VoiceChatRightHeader.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3010L) != 0) {

            // Sets clickable on changeCall, hangupCall and quitChat directly. The two hands-free
            // buttons get their click listener together with the same clickable state.
            this.changeCall.setClickable(VoiceChatClickableGet);
            // handsFreeFriend gets speakerClickListener (sourceId 2), and the next line gives
            // handsFreeRandom handsFreeClickListener (sourceId 1).
            androidx.databinding.adapters.ViewBindingAdapter.setClickListener(this.handsFreeFriend, speakerClickListener, VoiceChatClickableGet);
            androidx.databinding.adapters.ViewBindingAdapter.setClickListener(this.handsFreeRandom, handsFreeClickListener, VoiceChatClickableGet);
            this.hangupCall.setClickable(VoiceChatClickableGet);
            this.quitChat.setClickable(VoiceChatClickableGet);
        }
        if ((dirtyFlags & 0x3000L) != 0) {

            this.changeCall.setVisibility(VoiceChatIsFriendCallViewGONEViewVISIBLE);
            // Tap actions come from the presenter's plain fields, so with a null presenter each
            // button is given a null action.
            app.binding.adapters.ViewBindings.setOnClickAction(this.changeCall, VoiceChatOnChange, false, 0L);
            this.handsFreeFriend.setVisibility(VoiceChatIsFriendCallViewVISIBLEViewGONE);
            this.handsFreeRandom.setVisibility(VoiceChatIsFriendCallViewGONEViewVISIBLE);
            this.hangupCall.setVisibility(VoiceChatIsFriendCallViewVISIBLEViewGONE);
            app.binding.adapters.ViewBindings.setOnClickAction(this.hangupCall, VoiceChatFinishCall, false, 0L);
            this.quitChat.setVisibility(VoiceChatIsFriendCallViewGONEViewVISIBLE);
            app.binding.adapters.ViewBindings.setOnClickAction(this.quitChat, VoiceChatOnClickQuit, false, 0L);
        }
        if ((dirtyFlags & 0x3201L) != 0) {

            // Passes the running flag and the base time together. Both values are always read in
            // the same group.
            app.binding.adapters.ChronometerBindings.setChronometer(this.chatTime, VoiceChatTimeRecordGet, VoiceChatTimeBaseGet);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            // Text and visibility are applied together, so the view is hidden exactly when its
            // text is null or empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commonLikes, VoiceChatCommonLikesGet);
            this.commonLikes.setVisibility(VoiceChatTextUtilsIsEmptyVoiceChatCommonLikesGetViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.handsFreeFriend, VoiceChatHandsFreeHandsFreeFriendAndroidDrawableFriendCallSpeakerHandsFreeFriendAndroidDrawableFriendCallPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.handsFreeRandom, VoiceChatHandsFreeHandsFreeRandomAndroidDrawableFriendCallSpeakerHandsFreeRandomAndroidDrawableFriendCallPhone);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            // Installs the presenter's pre-draw listener on the left header image. With no
            // presenter, null is passed.
            app.binding.adapters.PreDrawBindings.setPreDraw(this.leftHeader, VoiceChatLeftHeaderPreDrawGet);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            // Loads the left header image from its string, using headerHolder as the other
            // argument. Both are refreshed in the same pass when bit 0x400 is set.
            app.binding.ImageBindingAdapter.loadImage(this.leftHeader, VoiceChatLeftHeaderGet, VoiceChatHeaderHolder);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftNickname, VoiceChatLeftNickNameGet);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            // Applies the VISIBLE or GONE value computed from networkWrong.
            this.netWorkDisable.setVisibility(VoiceChatNetworkWrongViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            // Right-header counterpart of the pre-draw binding at the left header.
            app.binding.adapters.PreDrawBindings.setPreDraw(this.rightHeader, VoiceChatRightHeaderPreDrawGet);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            // Uses the same headerHolder value as the left header load.
            app.binding.ImageBindingAdapter.loadImage(this.rightHeader, VoiceChatRightHeaderGet, VoiceChatHeaderHolder);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            // A null name, as when there is no presenter, is passed straight to the text adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightNickname, VoiceChatRightNickNameGet);
        }
    }
    // callback impls
    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        app.match.call.VoiceCallPresenter voiceChat = viewModel;



        // sourceId 1 comes from handsFreeRandom and 2 from handsFreeFriend. Both call toggleMute,
        // and any other id does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (voiceChat) != (null);
                // A tap while no presenter is set is dropped rather than throwing.
                if (viewModelJavaLangObjectNull) {



                    voiceChat.toggleMute();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (voiceChat) != (null);
                // Same null check for the handsFreeFriend tap. The presenter was copied once
                // above, so the check and the call see the same object.
                if (viewModelJavaLangObjectNull) {



                    voiceChat.toggleMute();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
