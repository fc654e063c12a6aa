/*
 * Callback for typed events carrying any data and for completion.
 */
package d.h.a.lifecycle;

public interface ResultCallback {
    public void onEvent(int type, Object... data);
    public void onComplete();
}
