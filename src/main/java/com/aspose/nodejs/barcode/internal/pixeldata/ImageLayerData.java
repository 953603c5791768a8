/*
 * Extends color options with arrays of Huffman and quantization tables and an integer count. Each
 * is held by a plain getter and setter pair, with no validation.
 */
package com.aspose.nodejs.barcode.internal.pixeldata;

import com.aspose.nodejs.barcode.internal.jpeg.HuffmanTable;
import com.aspose.nodejs.barcode.internal.jpeg.QuantizationTable;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorOptions;
import com.aspose.nodejs.barcode.internal.stream.StreamSource;

public class ImageLayerData extends ColorOptions {

    private HuffmanTable[] palette;
    private StreamSource frame;
    private QuantizationTable[] chunks;
    private int count;




    /**
     * Arrays are stored and returned by reference, so a change made through either the caller or
     * this object is visible to the other.
     */
    public HuffmanTable[] getPalette() {
        return palette;
    }

    public void setPalette(HuffmanTable[] value) {
        palette = value;
    }




    public QuantizationTable[] getChunks() {
        return chunks;
    }

    public void setChunks(QuantizationTable[] value) {
        chunks = value;
    }




    public int getCount() {
        return count;
    }

    public void setCount(int value) {
        count = value;
    }
}
