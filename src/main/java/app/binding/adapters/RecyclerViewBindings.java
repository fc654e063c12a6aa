/*
 * RecyclerView binding adapters: add an item decoration, attach an ItemTouchHelper and install
 * scroll callbacks. The scroll binding wraps up to two callbacks in a RecyclerScrollListener and
 * uses a view tag slot to swap out the listener from the previous bind.
 */
package app.binding.adapters;

import androidx.databinding.BindingAdapter;
import androidx.databinding.adapters.ListenerUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.melrovo.peace.R;

public final class RecyclerViewBindings {

    @BindingAdapter("itemDecoration")
    public static void addItemDecoration(RecyclerView view, RecyclerView.ItemDecoration decoration) {
        view.addItemDecoration(decoration);
    }

    @BindingAdapter("itemTouch")
    public static void setTouchHelper(RecyclerView view, ItemTouchHelper helper) {
        // A null helper leaves any earlier attachment in place.
        if (helper != null)
            helper.attachToRecyclerView(view);
    }

    @BindingAdapter(requireAll = false, value = {"scrollStateChange", "scrollChange"})
    public static void setScrollListener(RecyclerView view,
                                         StateCallback stateCallback,
                                         ScrollCallback scrollCallback) {
        // When both callbacks are null, no listener is built and the bind only removes the
        // previously tracked one.
        RecyclerView.OnScrollListener listener = null;
        if (stateCallback != null || scrollCallback != null) {
            listener = new RecyclerScrollListener(stateCallback, scrollCallback);
        }

        // The listener stored on the last bind is returned and removed before the new one is
        // added, so listeners from successive binds don't pile up.
        RecyclerView.OnScrollListener oldListener = ListenerUtil.trackListener(view, listener,
                R.id.recyclerViewScroll);
        if (oldListener != null)
            view.removeOnScrollListener(oldListener);
        if (listener != null)
            view.addOnScrollListener(listener);
    }

    //========================= listener about recyclerView =============================//

    public interface StateCallback {
        /**
         * newState is one of RecyclerView's SCROLL_STATE values: idle, dragging or settling.
         */
        void onStateChanged(RecyclerView recyclerView, int newState);
    }

    public interface ScrollCallback {
        void onScrolled(RecyclerView recyclerView, int dx, int dy);
    }


}
