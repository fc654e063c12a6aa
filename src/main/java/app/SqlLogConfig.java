package app;

/**
 * Build switches for logging: SQL logging of greenDAO queries (enabled), log4j output to logcat
 * (USE_LOG_CAT) and the debug mode of the SDKs (isDebug). All follow the build type; this is a
 * release build, so they are off.
 */
public final class SqlLogConfig {

    public static final boolean isDebug = false;

    public static final boolean enabled = isDebug;

    public static final boolean USE_LOG_CAT = isDebug;

    private SqlLogConfig() {
    }
}
