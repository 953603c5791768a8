/*
 * Turns values into text and funnels every write into three primitives. Subclasses must supply
 * writeChar; writeChars and writeString default to one character at a time and can be overridden
 * for speed. Each writeLine overload writes its value and then getNewLine(). close and dispose
 * both end in dispose(boolean), which does nothing here. synchronize wraps a writer so that its
 * primitives, flush and close run one thread at a time.
 */
package com.aspose.nodejs.barcode.internal.file;

import com.aspose.nodejs.barcode.internal.math.DecimalValue;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;

/**
 * Writer of characters. Every value is written as its text; a line ends with getNewLine().
 * Subclasses write single characters, and may write strings and ranges faster.
 */
public abstract class TextWriter {
    /**
     * Starts as the system line separator; setNewLine(null) restores that value.
     */
    private String newLine = System.getProperty("line.separator");

    /**
     * A writer that lets one thread at a time through to the given writer.
     */
    public static TextWriter synchronize(TextWriter writer) {
        if (writer == null)
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("writer");
        // A writer that is already wrapped is returned as it is, not wrapped twice.
        return writer instanceof SynchronizedWriter ? writer : new SynchronizedWriter(writer);
    }

    public abstract TextEncoding getEncoding();

    public abstract void writeChar(char value);

    public String getNewLine() {
        return newLine;
    }

    public void setNewLine(String value) {
        newLine = value == null ? System.getProperty("line.separator") : value;
    }

    public void writeChars(char[] buffer, int index, int count) {
        // Writes buffer[index] through buffer[index + count - 1]; a count of 0 writes nothing.
        for (int i = index; i < index + count; i++)
            writeChar(buffer[i]);
    }

    public void writeString(String value) {
        // A null string writes nothing.
        if (value != null)
            writeChars(value.toCharArray(), 0, value.length());
    }

    public void write(char value) {
        writeChar(value);
    }

    public void write(char[] buffer) {
        if (buffer != null)
            writeChars(buffer, 0, buffer.length);
    }

    public void write(char[] buffer, int index, int count) {
        writeChars(buffer, index, count);
    }

    public void write(boolean value) {
        // Booleans are written capitalised as True or False, not as Java's true or false.
        writeString(value ? "True" : "False");
    }

    public void write(int value) {
        writeString(Integer.toString(value));
    }

    public void write(long value) {
        writeString(Long.toString(value));
    }

    public void write(float value) {
        // Uses the Float.toString form, e.g. 1.0E10 for ten billion.
        writeString(Float.toString(value));
    }

    public void write(double value) {
        writeString(Double.toString(value));
    }

    public void write(DecimalValue value) {
        writeString(value.toString());
    }

    public void write(Object value) {
        // A null value writes nothing, not the text null.
        if (value != null)
            writeString(value.toString());
    }

    public void write(String value) {
        writeString(value);
    }

    public void write(String format, Object arg0) {
        writeString(StringUtil.format(format, new Object[]{arg0}));
    }

    public void write(String format, Object arg0, Object arg1) {
        writeString(StringUtil.format(format, new Object[]{arg0, arg1}));
    }

    public void write(String format, Object arg0, Object arg1, Object arg2) {
        writeString(StringUtil.format(format, new Object[]{arg0, arg1, arg2}));
    }

    public void write(String format, Object... args) {
        writeString(StringUtil.format(format, args));
    }

    public void writeLine() {
        // Calls getNewLine() each time, so a subclass that overrides it changes every line ending.
        writeString(getNewLine());
    }

    public void writeLine(char value) {
        write(value);
        writeLine();
    }

    public void writeLine(char[] buffer) {
        write(buffer);
        writeLine();
    }

    public void writeLine(char[] buffer, int index, int count) {
        write(buffer, index, count);
        writeLine();
    }

    public void writeLine(boolean value) {
        write(value);
        writeLine();
    }

    public void writeLine(int value) {
        write(value);
        writeLine();
    }

    public void writeLine(long value) {
        write(value);
        writeLine();
    }

    public void writeLine(float value) {
        write(value);
        writeLine();
    }

    public void writeLine(double value) {
        write(value);
        writeLine();
    }

    public void writeLine(DecimalValue value) {
        write(value);
        writeLine();
    }

    public void writeLine(Object value) {
        write(value);
        writeLine();
    }

    public void writeLine(String value) {
        write(value);
        writeLine();
    }

    public void writeLine(String format, Object arg0) {
        write(format, arg0);
        writeLine();
    }

    public void writeLine(String format, Object arg0, Object arg1) {
        write(format, arg0, arg1);
        writeLine();
    }

    public void writeLine(String format, Object arg0, Object arg1, Object arg2) {
        write(format, arg0, arg1, arg2);
        writeLine();
    }

    public void writeLine(String format, Object... args) {
        write(format, args);
        writeLine();
    }

    public void flush() {
    }

    public void close() {
        dispose(true);
    }

    public void dispose() {
        close();
    }

    protected void dispose(boolean disposing) {
    }

    /**
     * Only the primitives, flush and close are overridden and synchronized. The write and
     * writeLine overloads reach the target through them, so a writeLine takes the lock twice, and
     * another thread's output may land between the value and the line ending.
     */
    private static final class SynchronizedWriter extends TextWriter {
        private final TextWriter writer;

        SynchronizedWriter(TextWriter writer) {
            this.writer = writer;
            // Copies the target's line ending once. Later setNewLine calls on either writer do not
            // reach the other, and the wrapper's writeLine uses its own copy.
            setNewLine(writer.getNewLine());
        }

        @Override
        public TextEncoding getEncoding() {
            return writer.getEncoding();
        }

        @Override
        public synchronized void writeChar(char value) {
            writer.writeChar(value);
        }

        @Override
        public synchronized void writeChars(char[] buffer, int index, int count) {
            writer.writeChars(buffer, index, count);
        }

        @Override
        public synchronized void writeString(String value) {
            writer.writeString(value);
        }

        @Override
        public synchronized void flush() {
            writer.flush();
        }

        @Override
        public synchronized void close() {
            // Closes the target; the wrapper's own dispose(boolean) still does nothing.
            writer.close();
        }
    }
}
