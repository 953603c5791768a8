/*
 * Receives a chunk as a byte array together with a length argument.
 */
package com.aspose.nodejs.barcode.internal.codecs;

public interface ChunkWriter {

    void write(byte[] chunk, int length);
}
