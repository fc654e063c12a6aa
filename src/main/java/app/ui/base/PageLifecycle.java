/*
 * Contract for a page's layout id plus its create and destroy callbacks.
 */
package app.ui.base;

/**
 * 生命周期代理
 */
public interface PageLifecycle {

    int getLayoutId();

    void onCreate();

    void onDestroy();
}
