/*
 * Create, start and stop hooks for share-related components to implement.
 */
package app.share.lifecycle;

import android.os.Bundle;

public interface ShareLifecycle {
    void onStart();

    void onCreate(Bundle savedInstanceState);

    void onStop();
}
