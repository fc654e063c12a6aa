/*
 * Progress listener that is also handed a ready model and told when it is cleared.
 */
package app.imager.glide;

import net.obterix.listener.ProgressListener;

public interface ModelTarget<T> extends ProgressListener{

    void onModelReady(T t);

    void onModelCleared();
}
