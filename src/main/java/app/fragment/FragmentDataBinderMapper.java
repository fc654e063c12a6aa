/*
 * Data binding mapper for a single layout, fragment_container. getDataBinder looks up the layout
 * resource id in layoutIds, checks the root view's tag and builds a FragmentContainerBindingImpl.
 * getLayoutId turns a tag string back into the resource id, and convertBrIdToString turns a
 * binding property id into its name. collectDependencies adds the base adapters mapper so its
 * bindings are also resolved.
 */
package app.fragment;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.fragment.FragmentContainerBindingImpl;

import com.melrovo.peace.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentDataBinderMapper extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout does not belong to this mapper.
   */
  private static final int fragmentContainerId = 1;

  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.fragment_container, fragmentContainerId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, any layout id other than fragment_container maps to 0 and the method returns
    // null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case fragmentContainerId: {
          // Only this exact tag is accepted; any other non-null tag throws
          // IllegalArgumentException.
          if ("layout/fragment_container_0".equals(tag)) {
            return new FragmentContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_container is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Never builds a binding. It returns null, or throws when the first view of a known layout has
   * no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag, like a null tag, yields 0.
    Integer tmpVal = LayoutTagMap.tags.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id with no entry, for example 5.
    String tmpVal = ViewPropertyNames.names.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class ViewPropertyNames {
    static final SparseArray<String> names = new SparseArray<String>(6);
    static {
      names.put(0, "_all");
      names.put(1, "container");
      names.put(2, "replaceOrAdd");
      names.put(3, "showTag");
      names.put(4, "addToBackStack");
    }
  }

  private static class LayoutTagMap {

    static final HashMap<String, Integer> tags = new HashMap<String, Integer>(1);

    static {

      tags.put("layout/fragment_container_0", R.layout.fragment_container);
    }
  }
}
