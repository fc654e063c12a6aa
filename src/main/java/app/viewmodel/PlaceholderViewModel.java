/*
 * Page model with only a layout id and empty lifecycle methods.
 */
package app.viewmodel;

import app.ui.base.PageLifecycle;

public class PlaceholderViewModel implements PageLifecycle {

    @Override
    public int getLayoutId() {
        return 43;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

}
