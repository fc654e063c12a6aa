/*
 * Callback that ignores both the result and any error, used by UserApi for requests whose response
 * no caller needs, such as incrementing the reading count.
 */
package d.b.a.http.callback;

import http.callback.RawCallback;
import download.model.ErrorModel;

final class EmptyCallback extends RawCallback<String> {
    EmptyCallback() {
    }

    @Override
    protected void onResult(String s) {

    }

    @Override
    protected void onErrorResult(ErrorModel error, Throwable e) {

    }
}
