/*
 * An XmpException subtype that can record a line and column with its message. Its setters are
 * private, so the position is fixed once the exception is built.
 */
package com.aspose.nodejs.barcode.internal.mx;

public class IndexException extends XmpException {
    /**
     * Both line and column stay 0 when a constructor without a position is used.
     */
    private int line;
    private int column;

    public IndexException(String message) {
        super(message);
    }

    public IndexException(String message, RuntimeException cause) {
        super(message, cause);
    }

    public IndexException(String message, RuntimeException cause, int line, int column) {
        super(message, cause);
        setLine(line);
        setColumn(column);
    }

    public IndexException(String message, int line, int column) {
        super(message);
        setLine(line);
        setColumn(column);
    }

    public final int getLine() {
        return line;
    }

    private void setLine(int value) {
        line = value;
    }

    public final int getColumn() {
        return column;
    }

    private void setColumn(int value) {
        column = value;
    }
}
