package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;

/**
 * Receives pixel buffers written to a RasterImage2 and stores them in the image.
 */
public abstract class SampleWriter {
    /**
     * Writes the sample values into the image small area.
     */
    public abstract void writeSamples(RasterImage2 image, Rect rect, int[] buffer);

}
