/*
 * Stand-in for the Alibaba security SDK (JAQ) exception, which is not served: an Exception that
 * carries the SDK's numeric error code.
 */
package com.alibaba.wireless.security.jaq;

public class JAQException extends Exception {

    private final int errorCode;

    public JAQException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
