/*
 * Lists the HTTP request methods GET and POST.
 */
package net.obterix.method;

/**
 * 定义Http请求的Method类型
 *
 */
public enum HttpMethod {
    GET,
    POST,
}
