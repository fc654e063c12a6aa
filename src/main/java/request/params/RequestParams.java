/*
 * A concurrent String map of request parameters. Its typed put methods store String.valueOf(value)
 * and return the previous value or null; for example, putDouble("p", 1.5) stores "1.5".
 */
package request.params;

import java.util.concurrent.ConcurrentHashMap;

/**
 *
 * 请求参数，数值会转为字符串存储
 */


public class RequestParams extends ConcurrentHashMap<String,String> {
    private static final long serialVersionUID = 8111774854309072128L;

    /**
     * Keys must be non-null, because ConcurrentHashMap throws NullPointerException for a null key.
     */
    public String putInt(String key, int value) {
        return put(key,String.valueOf(value));
    }

    public String putLong(String key,long value) {
        return put(key,String.valueOf(value));
    }

    public String putDouble(String key,double value) {
        return put(key,String.valueOf(value));
    }

    public String putFloat(String key,float value) {
        return put(key,String.valueOf(value));
    }

    public String putBoolean(String key,boolean value) {
        return put(key,String.valueOf(value));
    }
}
