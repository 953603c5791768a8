/*
 * Pairs an integer tag with a byte array payload; both are plain mutable fields, and the getter
 * returns the stored array itself.
 */
package com.aspose.nodejs.barcode.internal.jpeg;

public class JpegSegment {
    private int tag;
    private byte[] data;

    public int getTag() {
        return this.tag;
    }

    public void setTag(int value) {
        this.tag = value;
    }

    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] value) {
        this.data = value;
    }
}
