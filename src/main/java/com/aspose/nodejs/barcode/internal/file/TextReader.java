package com.aspose.nodejs.barcode.internal.file;

/**
 * Reader of characters. A line ends at "\n", "\r" or "\r\n", which is not part of it.
 */
public abstract class TextReader {
    /**
     * @return the next character, or -1 at the end.
     */
    public abstract int read();

    /**
     * @return the next character without reading it, or -1 at the end.
     */
    public abstract int peek();

    public int read(char[] buffer, int index, int count) {
        int n = 0;
        while (n < count) {
            int c = read();
            if (c == -1)
                break;
            buffer[index + n++] = (char) c;
        }
        return n;
    }

    /**
     * @return the next line, or null at the end.
     */
    public String readLine() {
        int c = read();
        if (c == -1)
            return null;
        StringBuilder line = new StringBuilder();
        while (c != -1 && c != '\n' && c != '\r') {
            line.append((char) c);
            c = read();
        }
        if (c == '\r' && peek() == '\n')
            read();
        return line.toString();
    }

    public String readToEnd() {
        StringBuilder text = new StringBuilder();
        int c;
        while ((c = read()) != -1)
            text.append((char) c);
        return text.toString();
    }

    public void close() {
        dispose(true);
    }

    public void dispose() {
        close();
    }

    protected void dispose(boolean disposing) {
    }
}
