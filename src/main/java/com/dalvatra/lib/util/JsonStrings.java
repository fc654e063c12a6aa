/*
 * String checks: isEmpty treats null and length 0 alike, isJson test-parses with org.json,
 * isNumber scans characters.
 */
package com.dalvatra.lib.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 字符串判断工具
 */
public final class JsonStrings {

    private JsonStrings() {
    }

    /**
     * null或空字符串
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 是否为JSON对象或JSON数组
     */
    public static boolean isJson(String str) {
        if (isEmpty(str)) {
            return false;
        }
        String content = str.trim();
        try {
            // Only text starting with '{' or '[' is parsed, so "123" or "true" give false although
            // they are valid JSON values.
            if (content.startsWith("{")) {
                new JSONObject(content);
                return true;
            } else if (content.startsWith("[")) {
                new JSONArray(content);
                return true;
            }
        } catch (JSONException e) {
            return false;
        }
        return false;
    }

    /**
     * 是否为整数（可带负号），例如"123"、"-5"
     */
    public static boolean isNumber(String str) {
        if (isEmpty(str)) {
            return false;
        }
        // A lone "-" fails the next check; "+5" fails because '+' is not a digit.
        int start = str.charAt(0) == '-' ? 1 : 0;
        if (start == str.length()) {
            return false;
        }
        for (int i = start; i < str.length(); i++) {
            // Character.isDigit also accepts non-ASCII digits, and length is unbounded, so true
            // does not mean the text fits an int.
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
