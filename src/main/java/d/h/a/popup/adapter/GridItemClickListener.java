/*
 * Click handler for one grid page: a position inside that page's item list goes to the adapter's
 * onItemClicked, followed by a redraw of every page's grid; any other position is only logged.
 */
package d.h.a.popup.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.dalvatra.lib.log.ILogger;

import java.util.List;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final GridPagerAdapter grid;
    final List items;

    GridItemClickListener(GridPagerAdapter grid, List items) {
        this.grid = grid;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ILogger.getLogger(4).debug("click position-->" + position);
        // The position indexes this page's slice, not the whole data list.
        if (position < items.size() && position >= 0) {
            grid.onItemClicked(position, items);
            grid.notifyAllPages();
        } else {
            ILogger.getLogger(4).error("click position out of index");
        }
    }
}
