/*
 * Builds a JpegImage whose raster comes from bytes the caller supplies. encode wraps the bytes in
 * a RasterImage made from this image's settings and installs it as this image's raster data.
 */
package com.aspose.nodejs.barcode.internal.jpegcodec2;

import com.aspose.nodejs.barcode.internal.jpeg4.JpegImage;
import com.aspose.nodejs.barcode.internal.options.ImageOptions;
import com.aspose.nodejs.barcode.internal.raster.RasterImage;

public class EncodedBitmap extends JpegImage {
    public EncodedBitmap(int width, int height) {
        super(width, height);
    }

    public EncodedBitmap(ImageOptions options, int width, int height) {
        super(options, width, height);
    }

    public void encode(byte[] data) {
        RasterImage rasterImage = new RasterImage(getSettings());
        rasterImage.setRawData(data);
        setRasterData(rasterImage.withOptions(this));
    }
}
