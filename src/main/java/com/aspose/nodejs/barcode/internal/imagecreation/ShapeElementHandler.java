/*
 * Turns TiffOptions plus a width and height into a TiffImage holding a single TiffFrame built from
 * those values. For options of any other type the image stays null and null is returned, the case
 * ShapeElementFactory.accepts filters out beforehand.
 */
package com.aspose.nodejs.barcode.internal.imagecreation;

import com.aspose.nodejs.barcode.internal.encoding4.Rasterizer;
import com.aspose.nodejs.barcode.internal.imaging2.ImageOptionsBase;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.tiff4.TiffFrame;
import com.aspose.nodejs.barcode.internal.tiff4.TiffImage;

class ShapeElementHandler implements Rasterizer {
    @Override
    public final RasterImage rasterize(StreamContainer stream, ImageOptionsBase options, int width, int height) {
        TiffImage image = null;
        // A null from tryCast skips construction and leads to the null return.
        TiffOptions tiffOptions = TypeUtil.tryCast(options, TiffOptions.class);
        if (tiffOptions != null) {
            image = new TiffImage(new TiffFrame(tiffOptions, width, height));
        }
        return image;
    }
}
