/*
 * Contract for supplying a WebChromeClient, taking activity results, and reloading or closing the
 * page.
 */
package app.webview.bridge;

import android.content.Intent;
import android.webkit.WebChromeClient;

public interface ChromeClientHost {

    WebChromeClient createChromeClient();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void reload();

    void close();
}
