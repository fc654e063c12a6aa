/*
 * Contract that reports a page name; the dialog interfaces extend it.
 */
package d.h.a.dialog;

public interface Titled {
    public String getPageName();
}
