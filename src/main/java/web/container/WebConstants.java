/*
 * Shared names: the web container logger name, a cache mode key, and the cache modes that
 * configureWebView passes to setCacheMode.
 */
package web.container;

public class WebConstants {
    public static final String WEBCONTAINER_NAME = "webcontainerlibrary";

    public static final String CACHE_MODE_KEY = "cache_mode";

    public static class CacheMode {
        public static final int DEFAULT = 0;
        public static final int CACHE_ELSE_NETWORK = 1;
        public static final int NO_CACHE = 2;
    }


}
