/*
 * Declares two-way string transforms, each direction taking either a whole string or a char range
 * given by index and count.
 */
package com.aspose.nodejs.barcode.internal.xml;

public abstract class StringCodec {
    public abstract String decode(String string);

    public abstract String decode(char[] charArray, int index, int count);

    public abstract String encode(char[] charArray, int index, int count);

    public abstract String encode(String string);
}
