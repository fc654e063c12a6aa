/*
 * Holds integer result codes as public static final constants, each named after its own value,
 * with no duplicates. Being compile-time constants, they are copied into callers, so editing a
 * value means recompiling every class that uses it.
 */
package app.constants;

public class ResultCodes {
    public static final int CODE_12100 = 12100;

    public static final int CODE_12003 = 12003;

    public static final int CODE_12004 = 12004;

    public static final int CODE_60000 = 60000;

    public static final int CODE_60001 = 60001;

    public static final int CODE_81000 = 81000;

    public static final int CODE_90001 = 90001;

    public static final int CODE_90002 = 90002;

    public static final int CODE_50000 = 50000;

    public static final int CODE_50001 = 50001;

    public static final int CODE_50002 = 50002;

    public static final int CODE_50003 = 50003;

    public static final int CODE_50004 = 50004;

    public static final int CODE_50005 = 50005;

    public static final int CODE_51000 = 51000;

    public static final int CODE_50012 = 50012;

    public static final int CODE_50014 = 50014;
}
