/*
 * Callbacks for a dismissal, a selected position and a forwarded activity result.
 */
package app.share.lifecycle;

import android.content.Intent;

public interface ShareResultListener {
    void onDismiss();

    void onSelect(int position);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
