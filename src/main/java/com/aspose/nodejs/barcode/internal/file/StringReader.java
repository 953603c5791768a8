/*
 * Hands out the characters of a string from a moving position. read and readToEnd advance the
 * position, peek does not, and -1 marks the end. Dispose drops the string, so each later call
 * throws through checkOpen.
 */
package com.aspose.nodejs.barcode.internal.file;

/**
 * Reads the characters of a string.
 */
public class StringReader extends TextReader {
    private String text;
    private int position;

    public StringReader(String text) {
        if (text == null)
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("s");
        this.text = text;
    }

    @Override
    public int read() {
        checkOpen();
        return position < text.length() ? text.charAt(position++) : -1;
    }

    @Override
    public int peek() {
        checkOpen();
        return position < text.length() ? text.charAt(position) : -1;
    }

    @Override
    public String readToEnd() {
        checkOpen();
        // At the end this returns an empty string and leaves position where it is.
        String rest = text.substring(position);
        position = text.length();
        return rest;
    }

    @Override
    protected void dispose(boolean disposing) {
        text = null;
    }

    private void checkOpen() {
        if (text == null)
            throw new com.aspose.nodejs.barcode.internal.exception.ObjectDisposedException(null, "Cannot read from a closed TextReader.");
    }
}
