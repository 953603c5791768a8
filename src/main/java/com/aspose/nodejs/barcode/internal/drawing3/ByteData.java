/*
 * Mutable holder for one byte array; the reference is stored and returned without copying.
 */
package com.aspose.nodejs.barcode.internal.drawing3;

public final class ByteData {
    private byte[] data;

    public ByteData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        data = value;
    }
}
