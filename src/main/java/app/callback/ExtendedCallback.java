/*
 * Subtype of Completable that adds no methods of its own.
 */
package app.callback;

public interface ExtendedCallback extends Completable{

}
