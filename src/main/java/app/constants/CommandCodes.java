/*
 * Holds integer command codes as public static final constants, each named with its value followed
 * by a running index, so only the index keeps the names unique. These are compile-time constants,
 * so they are inlined into any class that reads them, and changing one means recompiling those
 * classes.
 */
package app.constants;

public class CommandCodes {

    /**
     * Several values repeat: 100, 101, 102, 300, 400, 500, 600, 700 and 800 each appear more than
     * once. Two such constants cannot both be case labels in one switch, and a value of 101
     * matches every 101 constant alike.
     */
    public static final int CMD_600_1 = 600;

    public static final int CMD_700_2 = 700;

    public static final int CMD_800_3 = 800;

    public static final int CMD_101_4 = 101;

    public static final int CMD_102_5 = 102;

    public static final int CMD_101_6 = 101;

    public static final int CMD_100_7 = 100;

    public static final int CMD_101_8 = 101;

    public static final int CMD_102_9 = 102;

    public static final int CMD_100_10 = 100;

    public static final int CMD_101_11 = 101;

    public static final int CMD_100_12 = 100;

    public static final int CMD_100_13 = 100;

    public static final int CMD_300_14 = 300;

    public static final int CMD_400_15 = 400;

    public static final int CMD_500_16 = 500;

    public static final int CMD_600_17 = 600;

    public static final int CMD_700_18 = 700;

    public static final int CMD_800_19 = 800;

    public static final int CMD_900_20 = 900;

    public static final int CMD_910_21 = 910;

    public static final int CMD_102_22 = 102;

    public static final int CMD_100_23 = 100;

    public static final int CMD_100_24 = 100;

    public static final int CMD_101_25 = 101;

    public static final int CMD_102_26 = 102;

    public static final int CMD_103_27 = 103;

    public static final int CMD_200_28 = 200;

    public static final int CMD_201_29 = 201;

    public static final int CMD_300_30 = 300;

    public static final int CMD_301_31 = 301;

    public static final int CMD_400_32 = 400;

    public static final int CMD_401_33 = 401;

    public static final int CMD_402_34 = 402;

    public static final int CMD_403_35 = 403;

    public static final int CMD_500_36 = 500;

    public static final int CMD_501_37 = 501;

}
