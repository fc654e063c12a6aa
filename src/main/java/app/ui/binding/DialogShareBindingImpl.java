/*
 * Drives the share dialog. The close icon runs the Action1 held in the view model's c field, and
 * five LinearLayout rows each forward a click to ShareViewModel.onShareMedia with a different
 * SHARE_MEDIA constant. Each row gets its own ClickAdapter built from this binding and a numeric
 * id, and onViewClicked switches on that id to choose the constant. Row listeners are attached
 * only when bit 0x2 from invalidateAll is dirty, while the close action is rebound on bit 0x1 from
 * setShare or on 0x2. Because the model is read at click time, the rows follow setShare without
 * being reattached.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melrovo.peace.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.ui.listeners.ClickAdapter;
import app.binding.adapters.ViewBindings;
import app.viewmodel.ShareViewModel;

public class DialogShareBindingImpl extends DialogShareBinding implements ClickAdapter.ClickListener {
  @androidx.annotation.Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @androidx.annotation.Nullable
  private static final SparseIntArray sViewsWithIds;

  @androidx.annotation.NonNull
  private final ConstraintLayout rootLayout;

  @androidx.annotation.NonNull
  private final LinearLayout layoutWeixin;

  @androidx.annotation.NonNull
  private final LinearLayout layoutWeixinCircle;

  @androidx.annotation.NonNull
  private final LinearLayout layoutQq;

  @androidx.annotation.NonNull
  private final LinearLayout layoutQzone;

  @androidx.annotation.NonNull
  private final LinearLayout layoutSina;

  /**
   * The five listeners are final and built once in the constructor. None depends on share, so a
   * model change needs no new listeners.
   */
  @androidx.annotation.Nullable
  private final View.OnClickListener qqClickListener;

  @androidx.annotation.Nullable
  private final View.OnClickListener qzoneClickListener;

  @androidx.annotation.Nullable
  private final View.OnClickListener weixinClickListener;

  @androidx.annotation.Nullable
  private final View.OnClickListener weixinCircleClickListener;

  @androidx.annotation.Nullable
  private final View.OnClickListener sinaClickListener;

  private long dirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the title is found by id, at slot 7. Slots 0 to 6 hold the root, the close image and
    // the five rows, which are reached through binding tags.
    sViewsWithIds.put(R.id.tv_share_title, 7);
  }

  public DialogShareBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @androidx.annotation.NonNull View root) {
    // Eight slots in all: root, close image, five rows and title.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private DialogShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[7]
        );
    // Clears binding tags on the tagged views after mapping. The title at slot 7 was found by id
    // and is not among them.
    this.shareClose.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.layoutWeixin = (LinearLayout) bindings[2];
    this.layoutWeixin.setTag(null);
    this.layoutWeixinCircle = (LinearLayout) bindings[3];
    this.layoutWeixinCircle.setTag(null);
    this.layoutQq = (LinearLayout) bindings[4];
    this.layoutQq.setTag(null);
    this.layoutQzone = (LinearLayout) bindings[5];
    this.layoutQzone.setTag(null);
    this.layoutSina = (LinearLayout) bindings[6];
    this.layoutSina.setTag(null);
    setRootTag(root);
    // listeners
    this.qqClickListener = new ClickAdapter(this, 3);
    this.qzoneClickListener = new ClickAdapter(this, 4);
    this.weixinClickListener = new ClickAdapter(this, 1);
    this.weixinCircleClickListener = new ClickAdapter(this, 2);
    this.sinaClickListener = new ClickAdapter(this, 5);
    // Must come after the listeners are assigned, because it schedules the pass that attaches them
    // under bit 0x2.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    // Only the id that setShare passes to notifyPropertyChanged is handled; any other id returns
    // false.
    if (22 == variableId) {
      setShare((ShareViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setShare(@androidx.annotation.Nullable ShareViewModel Share) {
    this.share = Share;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ShareViewModel Share = share;
    // Stays null when share is null, so the close icon is then bound with a null action.
    rx.functions.Action1 ShareShareCallback = null;

    if ((dirtyFlags & 0x3L) != 0) {



        if (Share != null) {
          // read Share.c
          ShareShareCallback = Share.c;
        }

    }
    if ((dirtyFlags & 0x3L) != 0) {

      ViewBindings.setOnClickAction(this.shareClose, ShareShareCallback, false, 0L);
    }
    // Only a full invalidate reattaches the row listeners. Example: a later setShare alone leaves
    // the flags at 0x1, so this block is skipped and the rows keep the listeners from the first
    // pass.
    if ((dirtyFlags & 0x2L) != 0) {

      this.layoutWeixin.setOnClickListener(this.weixinClickListener);
      this.layoutWeixinCircle.setOnClickListener(this.weixinCircleClickListener);
      this.layoutQq.setOnClickListener(this.qqClickListener);
      this.layoutQzone.setOnClickListener(this.qzoneClickListener);
      this.layoutSina.setOnClickListener(this.sinaClickListener);
    }
  }
  // callbacks
  @Override
  public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
    // Each case re-reads share at click time, and a click is ignored while it is null.
    boolean ShareJavaLangObjectNull = false;
    // sourceId is the id given to the row's ClickAdapter. An id outside 1 to 5 matches no case and
    // does nothing.
    switch(sourceId) {
      case 1: {
        ShareViewModel Share = share;
        ShareJavaLangObjectNull = (Share) != (null);
        if (ShareJavaLangObjectNull) {




          Share.onShareMedia(SHARE_MEDIA.WEIXIN);
        }
        break;
      }
      case 2: {
        ShareViewModel Share = share;
        ShareJavaLangObjectNull = (Share) != (null);
        if (ShareJavaLangObjectNull) {




          Share.onShareMedia(SHARE_MEDIA.WEIXIN_CIRCLE);
        }
        break;
      }
      case 3: {
        ShareViewModel Share = share;
        ShareJavaLangObjectNull = (Share) != (null);
        if (ShareJavaLangObjectNull) {




          Share.onShareMedia(SHARE_MEDIA.QQ);
        }
        break;
      }
      case 4: {
        ShareViewModel Share = share;
        ShareJavaLangObjectNull = (Share) != (null);
        if (ShareJavaLangObjectNull) {




          Share.onShareMedia(SHARE_MEDIA.QZONE);
        }
        break;
      }
      case 5: {
        ShareViewModel Share = share;
        ShareJavaLangObjectNull = (Share) != (null);
        if (ShareJavaLangObjectNull) {




          Share.onShareMedia(SHARE_MEDIA.SINA);
        }
        break;
      }
    }
  }
}
