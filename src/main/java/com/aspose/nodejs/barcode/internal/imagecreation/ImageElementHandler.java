/*
 * Turns ImageOptions plus a width and height into a JpegImage, returned as the RasterImage result.
 * For options of any other type the image stays null and null is returned, the case
 * ImageElementFactory.accepts filters out beforehand.
 */
package com.aspose.nodejs.barcode.internal.imagecreation;

import com.aspose.nodejs.barcode.internal.encoding4.Rasterizer;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegImage;
import com.aspose.nodejs.barcode.internal.imaging2.ImageOptionsBase;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.jpegoptions.ImageOptions;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

class ImageElementHandler implements Rasterizer {
    @Override
    public final RasterImage rasterize(StreamContainer stream, ImageOptionsBase options, int width, int height) {
        JpegImage image = null;
        // A null from tryCast skips construction and leads to the null return.
        ImageOptions imageOptions = TypeUtil.tryCast(options, ImageOptions.class);
        if (imageOptions != null) {
            image = new JpegImage(imageOptions, width, height);
        }
        return image;
    }
}
