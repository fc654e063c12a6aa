/*
 * Callback for showing or hiding a refresh view and its header and footer.
 */
package com.dalvatra.lib.widget.refresh;

public interface RefreshCallback {

    void setHeaderVisible(boolean visible);

    void show();

    void setFooterVisible(boolean visible);

    void hide();

}
