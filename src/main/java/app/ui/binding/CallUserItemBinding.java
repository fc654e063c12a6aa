/*
 * Binds a UserCardViewModel to a list row showing avatar, nickname and total call duration, with a
 * call button and a tappable row. The model's avatarRes and userBasic observables are registered
 * at local ids 0 and 1, so a change to either triggers a rebind without a new model. Each source
 * owns one dirty bit: 0x1 avatarRes, 0x2 userBasic, 0x4 the model itself, 0x8 full invalidation.
 * executeBindings applies click actions, texts and the image only when one of their contributing
 * bits is set.
 */
package app.ui.binding;

import android.text.format.DateUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.ImageBindingAdapter;
import app.binding.adapters.ViewBindings;
import rx.functions.Action1;
import app.viewmodel.UserCardViewModel;
import com.melrovo.peace.R;
import com.melrovo.peace.model.dbmodel.UserBasic;
import com.makeramen.roundedimageview.RoundedImageView;

public class CallUserItemBinding extends ItemFriendListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * With no id map, all five views are found through their binding tags: slot 0 root, 1 head, 2
   * nickname, 3 duration, 4 call button.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public CallUserItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private CallUserItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local observables are tracked: avatarRes and userBasic.
    super(bindingComponent, root, 2
        , (ImageView) bindings[4]
        , (TextView) bindings[3]
        , (RoundedImageView) bindings[1]
        , (TextView) bindings[2]
        );
    // Clears the tags that mapBindings used to locate these views.
    this.btnCall.setTag(null);
    this.callDuration.setTag(null);
    this.head.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.nickName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 lies inside every mask (0xc, 0xe, 0xf), so a full invalidation refreshes clicks,
        // texts and the image.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // 21 is the id of the "model" variable
      if (21 == variableId) {
          setModel((app.viewmodel.UserCardViewModel) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable app.viewmodel.UserCardViewModel Model) {
    // Bit 0x4 reaches every mask. A null model leaves actions, texts and image inputs at null or
    // zero.
    this.model = Model;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Slot 0 holds avatarRes and slot 1 the userBasic field, matching the registrations in
            // executeBindings.
            return onChangeModelHoldRes((ObservableInt) object, fieldId);
        case 1 :
            return onChangeModelUser((ObservableField<UserBasic>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelHoldRes(ObservableInt ModelHoldRes, int fieldId) {
    switch (fieldId) {
      // 0 means the whole observable changed
      case 0: {
        synchronized(this) {
            // Only 0x1 is set, and only the image step's 0xf mask includes it, so texts and click
            // actions are left as they are.
            mDirtyFlags |= 0x1L;
            return true;
        }
      }
    }
    return false;
  }
  private boolean onChangeModelUser(ObservableField<UserBasic> ModelUser, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            // A new user object marks 0x2, refreshing texts and the image but not the click
            // actions.
            mDirtyFlags |= 0x2L;
            return true;
        }
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Snapshot and clear under the lock, so changes during the pass set new bits and schedule
        // another rebind.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        UserCardViewModel Model = this.model;
        UserBasic ModelUser = null;
        Action1 ModelOnCall = null;
        ObservableInt ModelHoldRes = null;
        int ModelHoldResHeaderErrorRes = 0;
        String ModelUserGetNickName = null;
        long ModelUserGetTotalDuration = 0;
        Action1 ModelGo2Chat = null;
        String callDurationandroidStringTotalDurationFormatCallDuration = null;
        String ModelUserGetHeaderThumb = null;
        ObservableField<UserBasic> ModelUserRef = null;

        if ((dirtyFlags & 0xfL) != 0) {
                // Click actions are read only when the model itself changed or everything was
                // invalidated.
                if ((dirtyFlags & 0xcL) != 0 && Model != null) {
                    ModelOnCall = Model.voiceCallAction;
                    ModelGo2Chat = Model.chatAction;
                }
                if (Model != null) {
                    ModelHoldRes = Model.avatarRes;
                    ModelUserRef = Model.userBasic;
                }
                // Re-points both observable slots at the current model's fields, so a replaced
                // model's old observables stop triggering rebinds.
                updateRegistration(0, ModelHoldRes);
                updateRegistration(1, ModelUserRef);

                if (ModelHoldRes != null) {
                    ModelHoldResHeaderErrorRes = ModelHoldRes.get();
                }
                if (ModelUserRef != null) {
                    ModelUser = ModelUserRef.get();
                }

                // Text is rebuilt for a user, model or full change, but skipped when only
                // avatarRes changed.
                if ((dirtyFlags & 0xeL) != 0) {
                    if (ModelUser != null) {
                        ModelUserGetNickName = ModelUser.getNickName();
                        ModelUserGetTotalDuration = ModelUser.getTotalDuration();
                    }
                    // total duration is in milliseconds, formatElapsedTime takes seconds
                    long ModelUserGetTotalDurationSeconds = ModelUserGetTotalDuration / 1000L;
                    // Example: 125000 ms becomes 125 s and formats as 02:05. A null user keeps 0
                    // and yields 00:00, and integer division drops the remainder, so 1999 ms
                    // counts as 1 s.
                    String ModelUserElapsedTime = DateUtils.formatElapsedTime(null, ModelUserGetTotalDurationSeconds);
                    // The elapsed string is inserted into the totalDurationFormat resource,
                    // resolved through the duration view's resources.
                    callDurationandroidStringTotalDurationFormatCallDuration = this.callDuration.getResources().getString(R.string.totalDurationFormat, ModelUserElapsedTime);
                }

                // The thumbnail is read outside the 0xe check because the image step below also
                // runs for a bare avatarRes change.
                if (ModelUser != null) {
                    ModelUserGetHeaderThumb = ModelUser.getHeaderThumb();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The call button gets voiceCallAction and the whole row gets chatAction; both are
            // null when the model is null.
            ViewBindings.setOnClickAction(this.btnCall, ModelOnCall, false, 0);
            ViewBindings.setOnClickAction(this.rootLayout, ModelGo2Chat, false, 0);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.callDuration, callDurationandroidStringTotalDurationFormatCallDuration);
            TextViewBindingAdapter.setText(this.nickName, ModelUserGetNickName);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // The thumbnail string and the avatarRes value (0 when absent) go together to
            // loadImage, so a change to either one reloads the image.
            ImageBindingAdapter.loadImage(this.head, ModelUserGetHeaderThumb, ModelHoldResHeaderErrorRes);
        }
  }
}
