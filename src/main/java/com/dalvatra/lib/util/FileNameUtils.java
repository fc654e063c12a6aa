/*
 * Builds file names: fromUrl cuts a name out of a url by string positions, and createBaseName
 * joins a millisecond timestamp with a zero-padded random number, to which createFileName appends
 * an audio suffix.
 */
package com.dalvatra.lib.util;

import com.dalvatra.lib.util.media.AudioType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 文件名工具
 */
public final class FileNameUtils {

    private static final String DATE_PATTERN = "yyyyMMddHHmmssSSS";

    private static final Random random = new Random();

    private FileNameUtils() {
    }

    /**
     * 从url中取文件名：最后一个"/"之后、"?"和"#"之前的部分，
     * 例如"http://a.com/b/c.apk?v=1"得到"c.apk"
     */
    public static String fromUrl(String url) {
        if (url == null) {
            return null;
        }
        String name = url;
        // The query is cut first so that a '/' inside it is not taken as the last path slash:
        // "a/b.apk?p=x/y" gives "b.apk", not "y".
        int index = name.indexOf('?');
        if (index >= 0) {
            name = name.substring(0, index);
        }
        index = name.indexOf('#');
        if (index >= 0) {
            name = name.substring(0, index);
        }
        // With no '/' the whole remainder is returned; a url ending in '/' gives an empty name.
        index = name.lastIndexOf('/');
        if (index >= 0) {
            name = name.substring(index + 1);
        }
        return name;
    }

    /**
     * 新的文件名：基础名称加文件类型的后缀，例如"20240101120000000_1234.pcm"
     */
    public static String createFileName(AudioType type) {
        return createBaseName().append(type.getSuffix()).toString();
    }

    /**
     * 不带后缀的新文件名：时间（精确到毫秒）加4位随机数
     */
    public static StringBuilder createBaseName() {
        StringBuilder sb = new StringBuilder();
        sb.append(new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(new Date()));
        sb.append('_');
        // nextInt(10000) yields 0..9999, padded to four digits, so 42 becomes "0042".
        sb.append(String.format(Locale.US, "%04d", random.nextInt(10000)));
        return sb;
    }
}
