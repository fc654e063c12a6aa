/*
 * Configures an XRecyclerView from layout attributes. It sets the source list and item layout on a
 * BaseBindingRecyclerAdapter, installs it, optionally turns on default load-more, and sets the
 * page range used for paging.
 */
package app.binding.adapters;

import androidx.databinding.BindingAdapter;

import com.dalvatra.lib.api.model.IModel;
import com.dalvatra.lib.widget.XRecyclerView;
import com.dalvatra.lib.widget.adapter.BaseBindingRecyclerAdapter;

import java.util.List;

public class XRecyclerViewBindings {
    @BindingAdapter({"itemView", "sourceData", "listAdapter", "isUseDefLoadMore"
            , "totalPage"})
    public static <T extends IModel, R extends BaseBindingRecyclerAdapter> void setItems(XRecyclerView recyclerView,
                                                                                         int itemLayoutID,
                                                                                         List<T> sourceData,
                                                                                         R adapter,
                                                                                         boolean isUseDefLoadMore,
                                                                                         int totalPage) {
        // Data and item layout are set on the adapter before it is attached to the view.
        adapter.setData(sourceData);
        adapter.setViewType(itemLayoutID);
        recyclerView.setAdapter(adapter);
        // When false, no load-more setup is done here.
        if (isUseDefLoadMore) {
            recyclerView.useDefaultLoadMore();
        }
        if (totalPage == 0) {
            //如果不设置页数，默认给个1-MAX值的页数范围
            recyclerView.setPageRange(1, Integer.MAX_VALUE);
        } else {
            // A bound total caps the range, e.g. totalPage 5 gives pages 1 to 5.
            recyclerView.setPageRange(1, totalPage);
        }
    }
}
