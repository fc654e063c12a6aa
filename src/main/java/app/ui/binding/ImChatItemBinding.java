/*
 * Binds the item's four views to three optional view models: an image message, a header and a time
 * divider, and updates the views when those models change. Setting a model, or a change in one of
 * the four observed fields, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits, and re-reads only the models and fields that the bits mark. It then
 * writes to only the views that depend on them, and registers listeners on the current observable
 * fields so that their later changes set the field bits again.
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

import app.binding.ImageBindingAdapter;
import app.viewmodel.chat.ImageMessageViewModel;
import app.viewmodel.chat.TextItemViewModel;
import app.viewmodel.chat.TimeDividerViewModel;
import app.binding.adapters.ViewBindings;
import rx.functions.Action1;

import com.melrovo.peace.R;
import com.dalvatra.lib.widget.BubbleImageView;
import com.makeramen.roundedimageview.RoundedImageView;

public class ImChatItemBinding extends ChatPicReceiveItemBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // im_item_area has no binding tag in the layout, so it is looked up by id and placed at slot 4
    // of the bindings array, which becomes the LinearLayout argument of the superclass
    // constructor.
    sViewsWithIds.put(R.id.im_item_area, 4);
  }
  @NonNull
  private final RelativeLayout itemRoot;

  public ImChatItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 5 is the size of the bindings array: slot 0 is the root, slots 1 to 3 are the tagged
    // views, and slot 4 is the id-mapped view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ImChatItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 4 is the number of observable fields this binding can listen to, one for each
    // localFieldId handled in onFieldChange.
    super(bindingComponent, root, 4
        , (BubbleImageView) bindings[3]
        , (TextView) bindings[1]
        , (LinearLayout) bindings[4]
        , (RoundedImageView) bindings[2]
        );
    this.chatImageContent.setTag(null);
    this.chatItemTime.setTag(null);
    this.itemRoot = (RelativeLayout) bindings[0];
    this.itemRoot.setTag(null);
    this.userHeader.setTag(null);
    // Ties the binding to its root view, and invalidateAll makes the first executeBindings pass
    // refresh every view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only the invalidate-all bit is set, and every mask tested in executeBindings includes
        // 0x80, so every block runs.
        mDirtyFlags = 0x80L;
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
    // An unknown id returns false and changes nothing; a known id with an object of the wrong type
    // throws ClassCastException at the cast.
    if (21 == variableId) {
      setModel((ImageMessageViewModel) variable);
    }
    else if (9 == variableId) {
      setHeaderModel((TextItemViewModel) variable);
    }
    else if (38 == variableId) {
      setTimeModel((TimeDividerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable ImageMessageViewModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // Only the variable bit is set here; executeBindings re-reads all fields of the new model
      // because its masks include these bits.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }
  @Override
  public void setHeaderModel(@Nullable TextItemViewModel HeaderModel) {
    this.mHeaderModel = HeaderModel;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }
  @Override
  public void setTimeModel(@Nullable TimeDividerViewModel TimeModel) {
    this.mTimeModel = TimeModel;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration in executeBindings: 0 is the image
    // URL, 1 the header text, 2 the time visibility and 3 the time text.
    switch (localFieldId) {
      case 0 :
        return onChangeModelImgUrl((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeHeaderModelHeader((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeTimeModelVisibility((ObservableInt) object, fieldId);
      case 3 :
        return onChangeTimeModelTimeStamp((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelImgUrl(ObservableField<String> ModelImgUrl, int fieldId) {
    switch (fieldId) {
      // Only fieldId 0, meaning the whole observable value changed, marks the binding dirty; any
      // other id returns false, so no rebind follows.
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeHeaderModelHeader(ObservableField<String> HeaderModelHeader, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeTimeModelVisibility(ObservableInt TimeModelVisibility, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeTimeModelTimeStamp(ObservableField<String> TimeModelTimeStamp, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The bits are copied and cleared under the lock, so a change that arrives during this pass
    // sets fresh bits and leads to another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int modelHoldRes = 0;
    int headerModelHoldRes = 0;
    ImageMessageViewModel model = this.mModel;
    ObservableField<String> modelImgUrl = null;
    TextItemViewModel headerModel = this.mHeaderModel;
    ObservableField<String> timeModelTimeStamp = null;
    Action1 headerModelHeaderClick = null;
    String headerModelHeaderGet = null;
    String timeModelTimeStampGet = null;
    String modelImgUrlGet = null;
    Action1 modelShowBigImage = null;
    ObservableInt timeModelVisibility = null;
    TimeDividerViewModel timeModel = this.mTimeModel;
    ObservableField<String> headerModelHeader = null;
    int timeModelVisibilityGet = 0;

    // 0x91 is invalidate-all, the model variable, or model.imageUrl.
    if ((dirtyFlags & 0x91L) != 0) {

      if (model != null) {
        // read model.placeholderRes
        modelHoldRes = model.placeholderRes;
        // read model.imageUrl
        modelImgUrl = model.imageUrl;
      }
      // Passing null here, when there is no model, drops the listener on the previous model's URL
      // field.
      updateRegistration(0, modelImgUrl);
      if (modelImgUrl != null) {
        // read model.imageUrl.get()
        modelImgUrlGet = modelImgUrl.get();
      }
      // The click action is re-read only when the model itself changed or all is invalidated; a
      // URL-only change (0x1) passes 0x91 but fails 0x90, so the image reloads while the old
      // action stays.
      if ((dirtyFlags & 0x90L) != 0) {

        if (model != null) {
          // read model.loadCallback
          modelShowBigImage = model.loadCallback;
        }
      }
    }
    if ((dirtyFlags & 0xa2L) != 0) {

      if (headerModel != null) {
        // read headerModel.text
        headerModelHeader = headerModel.text;
        // read headerModel.viewLayout
        headerModelHoldRes = headerModel.viewLayout;
      }
      updateRegistration(1, headerModelHeader);
      if (headerModelHeader != null) {
        // read headerModel.text.get()
        headerModelHeaderGet = headerModelHeader.get();
      }
      if ((dirtyFlags & 0xa0L) != 0) {

        if (headerModel != null) {
          // read headerModel.clickCallback
          headerModelHeaderClick = headerModel.clickCallback;
        }
      }
    }
    // Setting the time model (0x40) passes both inner masks, so both time fields are re-read. A
    // visibility change (0x4) passes only 0xc4, so timeText is neither re-read nor re-registered.
    if ((dirtyFlags & 0xccL) != 0) {

      if ((dirtyFlags & 0xc4L) != 0) {

        if (timeModel != null) {
          // read timeModel.visibility
          timeModelVisibility = timeModel.visibility;
        }
        updateRegistration(2, timeModelVisibility);



        if (timeModelVisibility != null) {
          // read timeModel.visibility.get()
          timeModelVisibilityGet = timeModelVisibility.get();
        }
      }
      if ((dirtyFlags & 0xc8L) != 0) {

        if (timeModel != null) {
          // read timeModel.timeText
          timeModelTimeStamp = timeModel.timeText;
        }
        updateRegistration(3, timeModelTimeStamp);



        if (timeModelTimeStamp != null) {
          // read timeModel.timeText.get()
          timeModelTimeStampGet = timeModelTimeStamp.get();
        }
      }
    }
    if ((dirtyFlags & 0x91L) != 0) {

      // With no model the URL is null and the placeholder stays 0.
      ImageBindingAdapter.loadImage(this.chatImageContent, modelImgUrlGet, modelHoldRes);
    }
    if ((dirtyFlags & 0x90L) != 0) {

      ViewBindings.setOnClickAction(this.chatImageContent, modelShowBigImage, false, 0);
    }
    if ((dirtyFlags & 0xc8L) != 0) {

      TextViewBindingAdapter.setText(this.chatItemTime, timeModelTimeStampGet);
    }
    if ((dirtyFlags & 0xc4L) != 0) {

      this.chatItemTime.setVisibility(timeModelVisibilityGet);
    }
    if ((dirtyFlags & 0xa2L) != 0) {

      // The header view takes the header model's text as the image to load, with viewLayout as its
      // second argument.
      ImageBindingAdapter.loadImage(this.userHeader, headerModelHeaderGet, headerModelHoldRes);
    }
    if ((dirtyFlags & 0xa0L) != 0) {

      ViewBindings.setOnClickAction(this.userHeader, headerModelHeaderClick, false, 0);
    }
  }
  // dirty bits: 0x1-0x8 observed fields, 0x10-0x40 variables, 0x80 invalidate all
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
