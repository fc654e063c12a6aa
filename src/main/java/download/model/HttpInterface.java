package download.model;

import app.net.http.core.method.RequestMethod;

/**
 *
 * http请求接口Model
 */
public interface HttpInterface {
    /**
     * HttpCallback uses this to name the failing URL. Without it, the base URL is used.
     */
    RequestMethod getModel();
    boolean isCompleted();
    String getUrl();
}
