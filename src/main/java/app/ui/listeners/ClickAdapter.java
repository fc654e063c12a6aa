/*
 * Turns View clicks into ClickListener.onViewClicked calls that carry the sourceId fixed at
 * construction and the clicked view, so one listener can tell several sources apart.
 */
package app.ui.listeners;

import android.view.View;

public final class ClickAdapter implements View.OnClickListener {

    final ClickListener listener;
    final int sourceId;

    public ClickAdapter(ClickListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View v) {
        listener.onViewClicked(sourceId, v);
    }

    public interface ClickListener {
        void onViewClicked(int sourceId, View itemView);
    }
}
