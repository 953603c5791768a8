package com.aspose.nodejs.barcode.internal.codec;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;

/**
 * decode and encode take Object for the pixel data, so the compiler checks nothing, and caller and
 * implementation must agree on its runtime array type. indexes is a single int in decode but an
 * array in encode.
 */
public interface StreamCodec {


    /**
     Gets number of items in single data block.

     @return Count of items.
     */
    int getCount();

    /**
     Sets the input stream position.

     @param peerValue New input stream position.
     */
    void setPosition(int peerValue);

    /**
     When implemented in derived class returns output image profile containing real bitmap width and height.

     @return Width and height of the output image.
     */
    Point2 getOutputProfile();

    /**
     Decodes data.

     @param input       Input data.
     @param offset      The offset.
     @param output      Decoded data.
     @param indexes     Indexes.
     @param destIndexes Destination Indexes.
     */
    void decode(byte[] input, int offset, Object output, int indexes, int[] destIndexes);

    /**
     Encodes data.

     @param input       Input data.
     @param offset      The offset.
     @param indexes     Indexes.
     */
    void encode(Object input, int offset, int[] indexes);

    /**
     Sets encoding total range.

     @param start The start position.
     @param end   The end position.
     */
    void setRange(int start, int end);

    /**
     Indicate if encoding is possible at all.

     @return True if encoding is possible.
     */
    boolean isEnabled();

}
