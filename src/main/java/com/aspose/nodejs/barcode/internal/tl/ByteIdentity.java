/*
 * Returns the given byte array itself, without copying.
 */
package com.aspose.nodejs.barcode.internal.tl;

/**
 * Identity byte-array map
 */
public class ByteIdentity {
    public static byte[] identity(byte[] data) {
        return data;
    }
}
