/*
 * Numeric error codes the server may return; TOKEN_INVALID_CODE is what ApiErrorHandler compares
 * to end the session.
 */
package d.b.a.http;

public class ErrorCodes {
    /**
     * token已经失效
     */
    public static final int TOKEN_INVALID_CODE = 12000;

    public static final int CODE_12003 = 12003;

    public static final int CODE_30004 = 30004;

    public static final int CODE_30007 = 30007;
}
