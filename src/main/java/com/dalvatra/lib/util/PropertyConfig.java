/*
 * Loads properties files from the classpath under /assets/ and caches one instance per file name
 * in a static HashMap. A file is read the first time its name is asked for and the instance is
 * reused after that. A blank name falls back to config.properties. getString returns one raw value
 * and logs it, and getStrings joins several values.
 */
package com.dalvatra.lib.util;

import com.blankj.utilcode.util.StringUtils;
import com.dalvatra.lib.log.ILogger;

import java.io.InputStream;
import java.util.Properties;

import java.util.HashMap;

public class PropertyConfig {

    /**
     * Keyed by the name after the blank-name fallback, so "" and "config.properties" share one
     * instance.
     */
    private static final HashMap<String, PropertyConfig> instances = new HashMap<>();

    private Properties properties;

    private PropertyConfig(String propertiesName) {
        load(propertiesName);
    }

    /**
     * 获取config.properties对应的实例
     *
     * @return {@link #getInstance(String)}
     */
    public static PropertyConfig getDefault() {
        return getInstance("config.properties");
    }

    /**
     * 获取指定assets中properties文件对应的实例
     *
     * @param propertiesName properties文件名，为空时使用config.properties
     * @return 单例
     */
    public static PropertyConfig getInstance(String propertiesName) {
        if (StringUtils.isSpace(propertiesName)) {
            propertiesName = "config.properties";
        }
        PropertyConfig util = instances.get(propertiesName);
        if (util == null) {
            util = new PropertyConfig(propertiesName);
            instances.put(propertiesName, util);
        }
        return util;
    }

    private void load(String propertiesName) {
        properties = new Properties();
        // A missing resource gives a null stream, so load throws; the exception is caught and
        // logged, and the table stays empty, so getString then returns null and getStrings returns
        // "".
        try (InputStream in = PropertyConfig.class.getResourceAsStream("/assets/" + propertiesName)) {
            properties.load(in);
        } catch (Exception e) {
            ILogger.getLogger(3).warn(e.toString());
        }
    }

    public String getString(String name) {
        if (properties.containsKey(name)) {
            String s = properties.getProperty(name);
            ILogger.getLogger(3).info(s);
            return s;
        }
        return null;
    }

    public String getStrings(String... names) {
        StringBuilder builder = new StringBuilder();
        // Missing keys are skipped without notice: with a=x and c=z, getStrings("a","b","c")
        // returns "xz", and if no key matches the result is "".
        for (String name : names) {
            if (properties.containsKey(name)) {
                String s = properties.getProperty(name);
                builder.append(s);
            }
        }
        return builder.toString();
    }

}
