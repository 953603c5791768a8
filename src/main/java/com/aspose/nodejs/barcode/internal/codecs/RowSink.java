/*
 * A chunk writer that can also flush and be told which row starts.
 */
package com.aspose.nodejs.barcode.internal.codecs;

public interface RowSink extends ChunkWriter {

    void flush();

    void startRow(int y);
}
