/*
 * Reads system properties once, when the class initializes, into constants that other code can
 * test without further lookups. Every OS flag is derived from one lowercased os.name string, and
 * only the processor count is queried again on each call.
 */
package com.aspose.nodejs.barcode.internal.platform;

import java.util.Locale;

/**
 * Facts about the running system, read once from the Java system properties.
 */
public final class SystemInfo {

    /**
     * An absent property leaves an empty string, so these constants are never null.
     */
    public static final String OS_ID = System.getProperty("os.arch", "");
    public static final String OS_VERSION = System.getProperty("os.version", "");
    public static final String SERVICE_PACK = System.getProperty("sun.os.patch.level", "");
    /**
     * Falls back to "\n" when the property is absent.
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator", "\n");
    public static final String USER_HOME = System.getProperty("user.home", "");

    /**
     * Lowercasing with Locale.ROOT keeps the tests below independent of the default locale.
     */
    private static final String NAME = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);

    public static final boolean IS_WINDOWS = NAME.startsWith("windows");
    public static final boolean IS_WINDOWS_95 = NAME.equals("windows 95");
    public static final boolean IS_WINDOWS_98 = NAME.equals("windows 98");
    public static final boolean IS_WINDOWS_ME = NAME.equals("windows me");
    public static final boolean IS_WINDOWS_CE = NAME.equals("windows ce");
    public static final boolean IS_WINDOWS_NT = NAME.equals("windows nt");
    public static final boolean IS_WINDOWS_2000 = NAME.equals("windows 2000");
    public static final boolean IS_WINDOWS_XP = NAME.equals("windows xp");
    public static final boolean IS_WINDOWS_2003 = NAME.equals("windows 2003");
    public static final boolean IS_WINDOWS_VISTA = NAME.equals("windows vista");
    public static final boolean IS_WINDOWS_2008 = NAME.equals("windows server 2008");
    public static final boolean IS_WINDOWS_7 = NAME.equals("windows 7");
    public static final boolean IS_WINDOWS_2008_R2 = NAME.equals("windows server 2008 r2");
    public static final boolean IS_WINDOWS_8 = NAME.equals("windows 8");
    /**
     * A prefix test, so "windows server 2012 r2" also counts.
     */
    public static final boolean IS_WINDOWS_2012 = NAME.startsWith("windows server 2012");
    public static final boolean IS_WINDOWS_8_1 = NAME.equals("windows 8.1");
    /**
     * True for Windows 11 as well as Windows 10.
     */
    public static final boolean IS_WINDOWS_10 = NAME.equals("windows 10") || NAME.equals("windows 11");
    public static final boolean IS_MAC_OSX = NAME.startsWith("mac os x");
    /**
     * Any name starting with "mac os x" also starts with "mac", so IS_MAC is true wherever
     * IS_MAC_OSX is.
     */
    public static final boolean IS_MAC = NAME.startsWith("mac");
    public static final boolean IS_LINUX = NAME.startsWith("linux");
    public static final boolean IS_SOLARIS = NAME.startsWith("sunos") || NAME.startsWith("solaris");

    private SystemInfo() {
    }

    /**
     * Not cached: the runtime may report a different count on a later call.
     */
    public static int getProcessorCount() {
        return Runtime.getRuntime().availableProcessors();
    }
}
