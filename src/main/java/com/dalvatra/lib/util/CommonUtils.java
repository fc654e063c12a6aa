/*
 * General helpers: a digit-string check, a SHA-256 hex digest, hex encoding, charset conversions,
 * UUID generation with logging, and drawing list values without repeats. The compiled regex and
 * the Random are created on first use and kept in static fields.
 */
package com.dalvatra.lib.util;

import com.dalvatra.lib.log.ILogger;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

    static private Random random;

    static private Pattern numberPattern;

    private static void initNumberPattern() {
        if (numberPattern == null) {
            // [0-9]* also matches the empty string, so isNumeric("") is true, while signs, spaces
            // and decimal points make it false.
            numberPattern = Pattern.compile("[0-9]*");
        }
    }

    /**
     * 判断字符串是否为数字
     *
     * @param str 待判断的字符串
     * @return 该字符串是否为数字
     */
    public static boolean isNumeric(String str) {
        initNumberPattern();
        if (str == null) return false;
        Matcher isNum = numberPattern.matcher(str);//匹配是否为数字
        return isNum.matches();
    }

    public static String sha256Hex(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // getBytes() uses the platform default charset, so the digest of non-ASCII text
            // depends on that charset.
            byte[] hash = digest.digest(str.getBytes());
            return toHex(hash);
        } catch (Exception e) {
            ILogger.getLogger(3).warn(e.toString());
            // On any exception the input is returned unchanged after a warning; a null input
            // throws inside the try and so comes back as null.
            return str;
        }
    }

    public static String toHex(byte[] bytes) {
        return toHex(bytes, true);

    }

    public static String toHex(byte[] bytes, boolean isUp) {
        String formatString;
        if (isUp) {
            formatString = "%02X";
        } else {
            formatString = "%02x";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // For a byte, %02X prints the unsigned two-digit value, so byte -1 becomes FF and byte
            // 10 becomes 0A.
            sb.append(String.format(formatString, b));
        }
        return sb.toString();
    }

    public static byte[] getBytes(String str) {
        return getBytes(str, Charset.defaultCharset());
    }

    public static byte[] getBytes(String str, Charset charset) {
        return str.getBytes(charset);
    }

    public static String bytesToString(byte[] bytes) {
        return bytesToString(bytes, Charset.defaultCharset());
    }

    public static String bytesToString(byte[] bytes, Charset charset) {
        return new String(bytes, charset != null ? charset : Charset.defaultCharset());
    }

    public static String randomUuid() {
        UUID raw = UUID.randomUUID();
        String uuid = raw.toString();
        ILogger.getLogger(3).info("uuid-->" + uuid);
        return uuid;
    }


    /**
     * 获取一个不重复的随机数：从Array的前 size - cnt + 1 个元素中随机取一个，
     * 并将其交换到该范围的末尾，调用方每次递增cnt即可依次取完Array
     *
     * @param Array 所有的随机数都在Array中
     * @param cnt   已取出的个数加1
     * @return 一个不重复的随机数；Array为null时返回-1，cnt大于Array长度时返回-2
     */
    public static int drawUnique(List<Integer> Array, int cnt) {
        if (Array == null) {
            return -1;
        }
        int origin = Array.size();
        if (cnt > origin) {
            return -2;
        }
        // lowBound is the count of values not yet drawn, which sit at the front of the list;
        // callers start cnt at 1, so for a list of 5 the first draw can pick any index from 0 to
        // 4.
        int lowBound = Array.size() - cnt + 1;
        int id = CommonUtils.nextRandomInt(lowBound);

        // The list is changed in place and must support set.
        int result = Array.get(id);
        int temp;

        temp = result;

        // Swapping the drawn value to position lowBound - 1 puts it out of reach of the next draw.
        // Example: [10,20,30] with cnt 1 and id 0 becomes [30,20,10] and returns 10; with cnt 2
        // only indices 0 and 1 can be drawn.
        Array.set(id, Array.get(lowBound - 1));
        Array.set(lowBound - 1, temp);

        ILogger.getLogger(3).info("当前随机数--->" + result);
        return result;
    }

    public static int nextRandomInt(int bound) {
        if (random == null) {
            random = new Random();
        }
        // bound must be positive, or nextInt throws IllegalArgumentException.
        return random.nextInt(bound);
    }

    public static float nextRandomFloat() {
        if (random == null) {
            random = new Random();
        }
        return random.nextFloat();
    }


}
