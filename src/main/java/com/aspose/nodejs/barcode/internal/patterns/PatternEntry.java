/*
 * Holds a code together with a length and a pattern array, which is the entry PatternList
 * searches. The setters are private, so the fields are fixed at construction and the array is kept
 * as given.
 */
package com.aspose.nodejs.barcode.internal.patterns;

public class PatternEntry {

    private int code;

    public int getCode() {
        return this.code;
    }

    private void setCode(int value) {
        code = value;
    }

    private int length;

    public int getLength() {
        return this.length;
    }

    private void setLength(int value) {
        length = value;
    }

    private int[] pattern;

    public int[] getPattern() {
        return this.pattern;
    }

    private void setPattern(int[] value) {
        pattern = value;
    }

    public PatternEntry(int code, int length, int[] pattern) {

        setCode(code);
        setLength(length);
        setPattern(pattern);
    }
}
