/*
 * Contract for a page stack addressed by integer codes. Its setters return the stack so calls can
 * be chained, and pop returns a Listener.
 */
package app.webview.bridge;

import d.h.a.dialog.DestroyAwareDialog;
import d.h.a.dialog.FragmentHost;

public interface PageStack {

    PageStack setCodeWithArgs(int code, Object... args);

    PageStack setCode(int code);

    void show(int code);

    void clear();

    Listener pop();

    public interface Listener {

        void onStackEmpty();

        void onDialog(DestroyAwareDialog dialog);

        void onFragment(FragmentHost fragment);
    }
}
