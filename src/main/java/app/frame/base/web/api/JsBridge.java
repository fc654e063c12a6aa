package app.frame.base.web.api;

/**
 * Calls into the JavaScript of the loaded page.
 */
public interface JsBridge {

    void callJs(String jsFun);
}
