/*
 * Single-method callback, onComplete, taking no arguments and returning nothing.
 */
package app.callback;

public interface Completable {

    void onComplete();
}
