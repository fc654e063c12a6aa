/*
 * Binds a list adapter to an AdapterView such as a ListView or GridView from layout attributes.
 * The adapter method gives the source list and item view type to a BaseBindingAdapter, then
 * installs that adapter on the view.
 */
package app.binding.adapters;

import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.databinding.BindingAdapter;

import com.dalvatra.lib.api.model.IModel;
import com.dalvatra.lib.widget.adapter.BaseBindingAdapter;

import java.util.List;

public final class AdapterViewBindings {

    /**
     * 支持 {@link android.widget.ListView}、{@link android.widget.GridView} 等
     */
    @BindingAdapter({"itemView", "sourceData", "listAdapter"})
    public static <T extends IModel, R extends BaseBindingAdapter> void setAdapterItems(AdapterView<ListAdapter> view,
                                                                                        int viewType,
                                                                                        List<T> sourceData,
                                                                                        R listAdapter) {
        // Data and view type are set before the adapter is attached, so the view's first pass
        // after setAdapter already sees them.
        listAdapter.setData(sourceData);
        listAdapter.setViewType(viewType);
        //noinspection unchecked
        view.setAdapter(listAdapter);
    }
}
