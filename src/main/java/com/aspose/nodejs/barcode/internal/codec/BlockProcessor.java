package com.aspose.nodejs.barcode.internal.codec;

/**
 * By the stride definition, with offset 2, size 3 and stride 10, the second row's indexes start at
 * 12 and the third row's at 22.
 */
public interface BlockProcessor {

    /**
     Processes data.

     @param peerData      Data to process.
     @param peerIndexes   Indexes to acquire or set.
     @return The processed data with changed values in indexes positions.
     */
    byte[] process(byte[] peerData, int[] peerIndexes);

    /**
     Updates block data.

     @param peerData          Data to process.
     @param peerOffset        Index offset.
     @param peerSize      Number of indexes in one row.
     @param peerStride        Stride: number of bytes between elements' first indices in two adjoined rows.
     */
    void update(byte[] peerData, int peerOffset, int peerSize, int peerStride);

    /**
     Resets block data to default values.
     */
    void reset();

    /**
     Obtains indices of {@code data} elements that are processed by this processor.

     @return The accessed indices.
     */
    int[] getIndices();
}
