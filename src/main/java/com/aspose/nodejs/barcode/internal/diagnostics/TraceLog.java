/*
 * Static diagnostic helpers that send trace text, formatted messages and throwables to DebugLog,
 * express checks as Java assert statements, and offer aborts that throw NotImplementedException.
 * Every text write funnels through writeLine, which hands the message to DebugLog.debug. Each
 * conditional variant only guards the matching unconditional call. Throwables given to writeError
 * go through reportError, which uses the class-wide level to choose between logging nothing, the
 * toString text, or the throwable itself. All state is static, so every caller in the process sees
 * the same values.
 */
package com.aspose.nodejs.barcode.internal.diagnostics;

import com.aspose.nodejs.barcode.internal.debug.DebugLog;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

public class TraceLog {
    private static boolean enabled = true;
    private static int indent = 0;
    private static int limit = 0;
    /**
     * Detail used by reportError; Full as declared, so errors reach DebugLog with the throwable
     * itself rather than only its text.
     */
    private static Level level = Level.Full;
    // Formats only when arguments are present, so plain messages pass through unchanged
    private static final DebugLog.MessageFormatter formatter = new DebugLog.MessageFormatter() {
        @Override
        public String format(String str, Object... args) {
            return args.length == 0 ? str : StringUtil.format(str, args);
        }
    };

    /**
     * Ordered from least to most output: report logs nothing for None, the toString text for
     * Message, and hands the throwable on for Full.
     */
    public enum Level {
        None,
        Message,
        Full;

        /**
         * Returns its own cloned array of the constants.
         */
        public static Level[] copyOfValues() {
            return values().clone();
        }

        /**
         * Matches the exact constant name through Enum.valueOf, so "Full" parses, while "full" or
         * an unknown name throws IllegalArgumentException and null throws NullPointerException.
         */
        public static Level parse(String value) {
            return valueOf(Level.class, value);
        }
    }

    /**
     * Assert checks only fire when the JVM runs with assertions enabled (-ea); the caller
     * evaluates the arguments either way.
     */
    public static void assertTrue(boolean x) {
        assert x;
    }

    public static void assertTrueWithMessage(boolean x, String message) {
        assert x : message;
    }

    /**
     * Joins subject and message with one space, e.g. subject "index" and message "out of range"
     * give "index out of range".
     */
    public static void assertTrueWithDetail(boolean x, String subject, String message) {
        assert x : subject + " " + message;
    }

    public static void abort() {
        throw new NotImplementedException();
    }

    /**
     * Fails only under -ea; with assertions disabled it returns normally, unlike the abort
     * methods, which always throw.
     */
    public static void failWithMessage(String message) {
        assert false : message;
    }

    public static void failWithDetail(String subject, String message) {
        assert false : subject + " " + message;
    }

    public static void abortUnsupported() {
        throw new NotImplementedException();
    }

    public static void abortUnimplemented() {
        throw new NotImplementedException();
    }

    public static void abortInvalid() {
        throw new NotImplementedException();
    }

    /**
     * Calls toString directly, so a null argument throws NullPointerException instead of being
     * logged.
     */
    public static void writeObject(Object x) {
        writeLine(x.toString());
    }

    public static void writeText(String message) {
        writeLine(message);
    }

    /**
     * The label is format argument 0 and the value's text is argument 1, so the label comes before
     * the value.
     */
    public static void writeLabeled(Object x, String label) {
        writeLine(StringUtil.format("{0}: {1}", label, x.toString()));
    }

    /**
     * Same layout as writeLabeled, with the label first and then the subject, but the subject is
     * already text, so no toString call is made.
     */
    public static void writeLabeledSwapped(String subject, String label) {
        writeLine(StringUtil.format("{0}: {1}", label, subject));
    }

    public static void writeObjectIf(boolean condition, Object x) {
        if (condition) {
            writeObject(x);
        }
    }

    public static void writeTextIf(boolean condition, String message) {
        if (condition) {
            writeText(message);
        }
    }

    public static void writeLabeledIf(boolean condition, Object x, String label) {
        if (condition) {
            writeLabeled(x, label);
        }
    }

    public static void writeLabeledSwappedIf(boolean condition, String subject, String label) {
        if (condition) {
            writeLabeledSwapped(subject, label);
        }
    }

    /**
     * Frame 0 of a new Throwable's stack trace is this method, so frame 1 is its caller, and the
     * result names that caller's class.
     */
    public static String callerClassName() {
        return new Throwable().getStackTrace()[1].getClassName();
    }

    public static void writeLine(String message) {
        DebugLog.debug(message);
    }

    /**
     * Passes the formatter above to DebugLog; for example, writeFormatted("{0}") with no arguments
     * logs the literal "{0}" instead of formatting it.
     */
    public static void writeFormatted(String format, Object... args) {
        DebugLog.debugFormatted(formatter, format, args);
    }

    public static void writeNote(String note) {
        writeLine(note);
    }

    /**
     * Throwables follow the current level through reportError, so at None they produce no output;
     * any other object is logged through its toString.
     */
    public static void writeError(Object x) {
        if (x instanceof Throwable) {
            reportError((Throwable) x);
        } else {
            writeLine(x.toString());
        }
    }

    /**
     * Writes the label and the error as two separate writes, the first ending in a colon and a
     * space.
     */
    public static void writeErrorLabeled(Object x, String label) {
        writeText(label + ": ");
        writeError(x);
    }

    public static void writeErrorWithLabel(String subject, String label) {
        writeText(label + ": ");
        writeNote(subject);
    }

    public static void writeErrorIf(boolean condition, Object x) {
        if (condition) {
            writeError(x);
        }
    }

    public static void writeNoteIf(boolean condition, String note) {
        if (condition) {
            writeNote(note);
        }
    }

    public static void writeErrorLabeledIf(boolean condition, Object x, String label) {
        if (condition) {
            writeErrorLabeled(x, label);
        }
    }

    public static void writeErrorWithLabelIf(boolean condition, String subject, String label) {
        if (condition) {
            writeErrorWithLabel(subject, label);
        }
    }

    /**
     * The default case covers None and logs nothing. Full passes both the text and the throwable,
     * so DebugLog receives the throwable itself.
     */
    public static void report(Throwable x, Level level2) {
        switch (level2) {
            case Message:
                writeLine(x.toString());
                return;
            case Full:
                DebugLog.debugThrowable(x.toString(), x);
                return;
            default:
                return;
        }
    }

    /**
     * Applies the class-wide level field rather than a per-call choice.
     */
    public static void reportError(Throwable e) {
        report(e, level);
    }

    public static boolean getEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled2) {
        enabled = enabled2;
    }

    public static int getIndent() {
        return indent;
    }

    public static void setIndent(int indent2) {
        indent = indent2;
    }

    public static int getLimit() {
        return limit;
    }

    public static void setLimit(int limit2) {
        limit = limit2;
    }
}
