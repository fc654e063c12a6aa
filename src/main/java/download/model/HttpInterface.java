/*
 * Describes one HTTP request; HttpCallback passes it to HttpManager.getUrl for error messages.
 */
package download.model;

import net.obterix.method.HttpMethod;

/**
 *
 * http请求接口Model
 */
public interface HttpInterface {
    HttpMethod getModel();
    boolean isCompleted();
    String getUrl();
}
