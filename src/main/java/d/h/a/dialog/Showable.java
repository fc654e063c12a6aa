/*
 * Contract for an object that can be shown and hidden.
 */
package d.h.a.dialog;

public interface Showable {
    public void show();

    public void hide();
}
