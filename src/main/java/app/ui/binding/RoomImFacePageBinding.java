package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.melrovo.peace.R;
import com.flyco.tablayout.CommonTabLayout;

import app.viewmodel.EmojiPanelViewModel;

/**
 * 房间内facePage的页面，用于表情选择以及ImPage的切换
 */
public abstract class RoomImFacePageBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager imFacePage;
  @NonNull
  public final CommonTabLayout imFaceTabs;
  @NonNull
  public final RelativeLayout layoutEmotionTab;
  @NonNull
  public final LinearLayout layoutImFacePage;
  /**
   * Bound variable; it is set only through the subclass's setModel.
   */
  @Bindable
  protected EmojiPanelViewModel model;

  /**
   * Only the four views with ids are exposed. _localFieldCount sizes the observable slots the
   * subclass watches.
   */
  protected RoomImFacePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager imFacePage, CommonTabLayout imFaceTabs, RelativeLayout layoutEmotionTab,
      LinearLayout layoutImFacePage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imFacePage = imFacePage;
    this.imFaceTabs = imFaceTabs;
    this.layoutEmotionTab = layoutEmotionTab;
    this.layoutImFacePage = layoutImFacePage;
  }

  public abstract void setModel(@Nullable EmojiPanelViewModel model);

  @Nullable
  public EmojiPanelViewModel getModel() {
    return model;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout params.
   */
  @NonNull
  public static RoomImFacePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component, so adapters installed application-wide apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. This is to avoid direct dependency to Data Binding's V2 feature(/data-binding-adapter) by the modules
   * that only use V1 feature(/data-binding-x-adapter).
   *
   * To make full use of DataBinding, the new artifact <i><b>/data-binding-adapter</b></i> should be added to the project's
   * dependency (or transitive dependency).
   */
  @Deprecated
  @NonNull
  public static RoomImFacePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every variant resolves layout_room_im_face_page; the cast holds because that layout maps to
    // this binding type.
    return (RoomImFacePageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_room_im_face_page, root, attachToRoot, component);
  }

  @NonNull
  public static RoomImFacePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params on the XML root stay unresolved until the view is
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. This is to avoid direct dependency to Data Binding's V2 feature(/data-binding-adapter) by the modules
   * that only use V1 feature(/data-binding-x-adapter).
   *
   * To make full use of DataBinding, the new artifact <i><b>/data-binding-adapter</b></i> should be added to the project's
   * dependency (or transitive dependency).
   */
  @Deprecated
  @NonNull
  public static RoomImFacePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (RoomImFacePageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_room_im_face_page, null, false, component);
  }

  /**
   * The view must be the root inflated from layout_room_im_face_page.
   */
  public static RoomImFacePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. This is to avoid direct dependency to Data Binding's V2 feature(/data-binding-adapter) by the modules
   * that only use V1 feature(/data-binding-x-adapter).
   *
   * To make full use of DataBinding, the new artifact <i><b>/data-binding-adapter</b></i> should be added to the project's
   * dependency (or transitive dependency).
   */
  @Deprecated
  public static RoomImFacePageBinding bind(@NonNull View view, @Nullable Object component) {
    return (RoomImFacePageBinding)bind(component, view, R.layout.layout_room_im_face_page);
  }
}
