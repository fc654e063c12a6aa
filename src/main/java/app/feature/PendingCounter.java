/*
 * Counts outstanding operations and calls the listener when the count drops to zero or below.
 * Every decrement that ends at zero or lower fires it, so extra decrements fire it again; a null
 * listener is allowed.
 */
package app.feature;

public class PendingCounter {

    private int count = 0;
    private CompleteListener callback;

    public PendingCounter(CompleteListener callback) {
        this.callback = callback;
    }

    public void increment() {
        count++;
    }

    public void decrement() {
        count--;
        if (count <= 0) {
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    public interface CompleteListener {
        void onComplete();
    }

}
