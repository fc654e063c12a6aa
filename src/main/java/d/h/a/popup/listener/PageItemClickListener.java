/*
 * Receives the model of an item clicked inside a paged popup.
 */
package d.h.a.popup.listener;

import com.dalvatra.lib.api.model.IModel;

public interface PageItemClickListener {
    void onPageItemClicked(IModel item);
}
