/*
 * Copies values from four view models into the row's views and keeps the views in step with the
 * models' observable fields. Each setter or watched field sets a bit in mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears the bits under the instance lock, then updates
 * only the views whose bits are set. Observable fields are re-registered in slots 0 to 3 whenever
 * their owning model is read, and onFieldChange maps slot callbacks back to bits. The included
 * send-flag binding receives the status model, and is invalidated, given the lifecycle owner and
 * executed along with this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.binding.ImageBindingAdapter;
import app.viewmodel.chat.ImageMessageViewModel;
import app.viewmodel.chat.SendStatusViewModel;
import app.viewmodel.chat.TextItemViewModel;
import app.viewmodel.chat.TimeDividerViewModel;

import com.melrovo.peace.R;
import com.dalvatra.lib.widget.BubbleImageView;
import com.makeramen.roundedimageview.RoundedImageView;

import app.binding.adapters.ViewBindings;
import rx.functions.Action1;

public class ChatPicItemSendBindingImpl extends ChatPicItemSendBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    // There are seven binding slots in all; slot 3 (the content area) contains the
    // chat_item_send_flag include, whose binding is placed in slot 5.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(3, new String[] {"chat_item_send_flag"}, new int[] {5},
        new int[] {R.layout.chat_item_send_flag});
    sViewsWithIds = new SparseIntArray();
    // The item area is found by its id and put in slot 6, rather than through a binding tag.
    sViewsWithIds.put(R.id.im_item_area, 6);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  private final LinearLayout contentArea;

  @Nullable
  private final ChatItemSendFlagBinding sendFlag;

  // Bits 0-3: observable fields, 4-7: variables, 8: invalidate all
  private long mDirtyFlags;

  public ChatPicItemSendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a seven-element array: 0 root, 1 time text, 2 header image, 3 content
    // area, 4 picture, 5 included binding, 6 item area.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ChatPicItemSendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The four local fields match the four updateRegistration slots used in executeBindings.
    super(bindingComponent, root, 4, (BubbleImageView) bindings[4], (TextView) bindings[1], (LinearLayout) bindings[6], (RoundedImageView) bindings[2]);
    this.mDirtyFlags = -1;
    // Clears the tags that mapBindings used to find these views.
    this.chatImageContent.setTag(null);
    this.chatItemTime.setTag(null);
    rootLayout = (RelativeLayout) bindings[0];
    rootLayout.setTag(null);
    contentArea = (LinearLayout) bindings[3];
    contentArea.setTag(null);
    sendFlag = (ChatItemSendFlagBinding) bindings[5];
    this.setContainedBinding(sendFlag);
    this.userHeader.setTag(null);
    setRootTag(root);
    // Replaces the all-bits -1 with only bit 8 (0x100). Every mask tested in executeBindings
    // includes that bit, so the first pass writes every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this)  {
      this.mDirtyFlags = 256;
    }
    // The included binding keeps its own dirty flags, so it must be invalidated separately.
    sendFlag.invalidateAll();
    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this)  {
      if(mDirtyFlags != 0)  {
        return true;
      }
    }
    if(sendFlag.hasPendingBindings())  {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Ids are generated property constants. Returning false tells the caller this layout has no
    // such variable; for example, 21 sets the image model and 7 is rejected.
    if(21 == variableId)  {
      setImageModel((ImageMessageViewModel) variable);
    }  else if(9 == variableId)  {
      setHeaderModel((TextItemViewModel) variable);
    }  else if(39 == variableId)  {
      setStatusModel((SendStatusViewModel) variable);
    }  else if(38 == variableId)  {
      setTimeModel((TimeDividerViewModel) variable);
    }  else  {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setImageModel(@Nullable ImageMessageViewModel ImageModel) {
    this.mImageModel = ImageModel;
    synchronized(this)  {
      // Bits 4, 5, 6 and 7 (0x10, 0x20, 0x40, 0x80) stand for the image, header, status and time
      // model variables.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(21);
    // Only schedules executeBindings; the views change when the pending pass runs, not inside this
    // call.
    super.requestRebind();
  }

  @Override
  public void setHeaderModel(@Nullable TextItemViewModel HeaderModel) {
    this.mHeaderModel = HeaderModel;
    synchronized(this)  {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public void setStatusModel(@Nullable SendStatusViewModel StatusModel) {
    this.mStatusModel = StatusModel;
    synchronized(this)  {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(39);
    super.requestRebind();
  }

  @Override
  public void setTimeModel(@Nullable TimeDividerViewModel TimeModel) {
    this.mTimeModel = TimeModel;
    synchronized(this)  {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding gets the same lifecycle owner as this one.
    sendFlag.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  @SuppressWarnings("unchecked")
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration; a true result makes the framework
    // request a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeImageModelImgUrl((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeTimeModelTimeStamp((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeHeaderModelHeader((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeTimeModelVisibility((ObservableInt) object, fieldId);
    }
    return false;
  }

  private boolean onChangeImageModelImgUrl(ObservableField<String> modelImageUrl, int fieldId) {
    // ObservableField and ObservableInt report a whole-value change with fieldId 0; any other id
    // is ignored.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeTimeModelTimeStamp(ObservableField<String> modelTimeText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeHeaderModelHeader(ObservableField<String> modelText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeTimeModelVisibility(ObservableInt modelVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are read and zeroed under the lock. A change that arrives while the views are being
    // set raises new bits for a later pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    ImageMessageViewModel model = mImageModel;
    ObservableField<String> modelImgUrl = null;
    TextItemViewModel headerModel = mHeaderModel;
    String headerModelHeader = null;
    ObservableField<String> timeModelTimeStamp = null;
    String modelImgUrlGet = null;
    Action1 modelShowBigImage = null;
    int headerModelHoldRes = 0;
    int timeModelVisibility = 0;
    int modelHoldRes = 0;
    SendStatusViewModel statusModel = mStatusModel;
    ObservableField<String> headerModelText = null;
    Action1 headerModelClickCallback = null;
    TimeDividerViewModel timeModel = mTimeModel;
    ObservableInt timeModelVisibilityGet = null;
    String timeModelTimeStampGet = null;

    // 0x111 combines bit 0 (image url field), bit 4 (image model) and bit 8 (all). For example, a
    // new url alone gives 0x1, which passes here but fails the 0x110 test below, so the click
    // callback stays as bound.
    if((dirtyFlags & 0x111L) != 0) {
      if(model != null) {
        modelImgUrl = model.imageUrl;
        modelHoldRes = model.placeholderRes;
      }
      // Points slot 0 at the current url field and drops any field from a previous model; with a
      // null model the slot is given null and nothing is watched.
      updateRegistration(0, modelImgUrl);
      if(modelImgUrl != null) {
        modelImgUrlGet = modelImgUrl.get();
      }
      if((dirtyFlags & 0x110L) != 0) {
        if(model != null) {
          modelShowBigImage = model.loadCallback;
        }
      }
    }
    // 0x124 combines bit 2 (header text field), bit 5 (header model) and bit 8.
    if((dirtyFlags & 0x124L) != 0) {
      if(headerModel != null) {
        headerModelText = headerModel.text;
        headerModelHoldRes = headerModel.viewLayout;
      }
      updateRegistration(2, headerModelText);
      if(headerModelText != null) {
        headerModelHeader = headerModelText.get();
      }
      if((dirtyFlags & 0x120L) != 0) {
        if(headerModel != null) {
          headerModelClickCallback = headerModel.clickCallback;
        }
      }
    }
    // 0x18a covers bits 1, 3, 7 and 8. The inner tests split it, so a timestamp change (bit 1)
    // does not re-read visibility and a visibility change (bit 3) does not re-read the text.
    if((dirtyFlags & 0x18aL) != 0) {
      if((dirtyFlags & 0x182L) != 0) {
        if(timeModel != null) {
          timeModelTimeStamp = timeModel.timeText;
        }
        updateRegistration(1, timeModelTimeStamp);
        if(timeModelTimeStamp != null) {
          timeModelTimeStampGet = timeModelTimeStamp.get();
        }
      }
      if((dirtyFlags & 0x188L) != 0) {
        if(timeModel != null) {
          timeModelVisibilityGet = timeModel.visibility;
        }
        updateRegistration(3, timeModelVisibilityGet);
        if(timeModelVisibilityGet != null) {
          // Stays 0, View.VISIBLE, when the time model or its visibility field is null.
          timeModelVisibility = timeModelVisibilityGet.get();
        }
      }
    }
    if((dirtyFlags & 0x111L) != 0) {
      // With no image model the url is null and the placeholder resource is 0.
      ImageBindingAdapter.loadImage(this.chatImageContent, modelImgUrlGet, modelHoldRes);
    }
    if((dirtyFlags & 0x110L) != 0) {
      ViewBindings.setOnClickAction(this.chatImageContent, modelShowBigImage, false, 0L);
    }
    if((dirtyFlags & 0x182L) != 0) {
      TextViewBindingAdapter.setText(this.chatItemTime, timeModelTimeStampGet);
    }
    if((dirtyFlags & 0x188L) != 0) {
      this.chatItemTime.setVisibility(timeModelVisibility);
    }
    if((dirtyFlags & 0x140L) != 0) {
      // Only the status model bit or a full invalidation passes a model to the include.
      sendFlag.setModel(statusModel);
    }
    if((dirtyFlags & 0x124L) != 0) {
      ImageBindingAdapter.loadImage(this.userHeader, headerModelHeader, headerModelHoldRes);
    }
    if((dirtyFlags & 0x120L) != 0) {
      ViewBindings.setOnClickAction(this.userHeader, headerModelClickCallback, false, 0L);
    }
    // Runs the include's pending bindings now, so it updates in the same pass as this row.
    executeBindingsOn(sendFlag);
  }
}
