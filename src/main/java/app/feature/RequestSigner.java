/*
 * Builds request signatures. joinValues flattens parameter values into one string, and signRequest
 * appends that string, a timestamp and a random number to the URL before passing the whole to
 * SecurityManager's signature transform.
 */
package app.feature;

import java.util.Map;

import app.security.SecurityManager;

/**
 * 用于对网络请求的参数进行签名
 */
public class RequestSigner {

    public static final String SIGN_VERSION = "1";

    public static final String EMPTY = "";

    /**
     * 把请求参数的值连接为一个字符串，用于签名。
     */
    public static String joinValues(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();

        for (Map.Entry<String, String> entry : params.entrySet()) {
            String paramValue = entry.getValue();
            // Null and empty values are skipped and keys are never included, so {a=x, b=null,
            // c=yz} yields "xyz" in the map's iteration order; a map without a stable order can
            // give different strings for the same parameters.
            if (paramValue != null && paramValue.length() > 0) {
                sb.append(paramValue);
            }
        }

        return sb.toString();
    }

    /**
     * 对请求参数进行签名
     *
     * @param url    请求地址
     * @param params 请求参数组成的字符串
     * @param time   时间戳
     * @param random 随机数
     * @return 签名
     */
    public static String signRequest(String url, String params, long time, int random) {
        // Parts are joined with no separators: url "/u", params "xy", time 100 and random 7 give
        // "/uxy1007"; null params are left out.
        StringBuilder sb = new StringBuilder(url);

        if (params != null) {
            sb.append(params);
        }

        sb.append(time);
        sb.append(random);
        final String toSign = sb.toString();

        return SecurityManager
                .getInstance()
                .getSignature()
                .transform(toSign, EMPTY);
    }

}
