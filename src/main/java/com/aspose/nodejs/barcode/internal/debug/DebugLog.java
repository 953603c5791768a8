/*
 * Sends debug messages to a log4j logger that is found by reflection, so the code runs whether or
 * not log4j is on the classpath. A static initializer decides once whether logging is on. The
 * "aspose.debug" system property, or else the environment variable of the same name, must equal
 * "enabled" in any case. The log4j Logger class, its getLogger method and both debug methods must
 * also resolve. Each public method checks isEnabled first and swallows reflection exceptions, so
 * logging problems do not reach the caller.
 */
package com.aspose.nodejs.barcode.internal.debug;

import com.aspose.nodejs.barcode.internal.exception.InvalidFormatException;

public final class DebugLog {
    private static Object logger;
    private static java.lang.reflect.Method getLoggerMethod;
    private static java.lang.reflect.Method debugMethod;
    private static java.lang.reflect.Method debugThrowableMethod;

    private static boolean enabled;
    static {
        try {
            String value = System.getProperty("aspose.debug");
            if (value == null) {
                // The environment variable is read only when the system property is absent.
                value = System.getenv("aspose.debug");
            }
            enabled = "enabled".equalsIgnoreCase(value);
        } catch (Exception ignore) {
        }

        if (enabled) {
            try {
                Class<?> loggerClass = Class.forName("org.apache.log4j.Logger");

                getLoggerMethod = loggerClass.getMethod("getLogger", String.class);
                debugMethod = loggerClass.getMethod("debug", Object.class);
                debugThrowableMethod = loggerClass.getMethod("debug", Object.class, Throwable.class);

                logger = getLoggerMethod.invoke(null, "Aspose");

            } catch (Exception ignore) {
            }
        }

        // Clears the flag when log4j was missing or getLogger failed, so the other methods can
        // call debugMethod without a null check on logger.
        enabled &= logger != null;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void debug(String msg) {
        if (isEnabled()) {
            try {
                debugMethod.invoke(logger, msg);
            } catch (Exception ignore) {
            }
        }
    }

    public abstract static class MessageFormatter {
        public abstract String format(String pattern, Object... argumentList);
    }

    public static void debugFormatted(MessageFormatter formatter, String pattern, Object... argumentList) {
        if (isEnabled()) {
            try {
                // The formatter runs inside the try. If it throws InvalidFormatException, that
                // exception's text and stack trace are logged in place of the message.
                debugMethod.invoke(logger, formatter.format(pattern, argumentList));
            } catch (InvalidFormatException ex) {
                try {
                    debugThrowableMethod.invoke(logger, ex.toString(), ex);
                } catch (Exception ignore) {
                }
            } catch (Exception ignore) {
            }
        }
    }

    public static void debugThrowable(String msg, Throwable error) {
        if (isEnabled()) {
            try {
                debugThrowableMethod.invoke(logger, msg, error);
            } catch (Exception ignore) {
            }
        }
    }
}
