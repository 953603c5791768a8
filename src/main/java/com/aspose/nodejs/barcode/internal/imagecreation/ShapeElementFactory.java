/*
 * Raster stage that accepts only options that are TiffOptions instances and supplies a new
 * ShapeElementHandler on each getRasterizer call. Callers should check accepts first, since that
 * handler returns null for any other options.
 */
package com.aspose.nodejs.barcode.internal.imagecreation;

import com.aspose.nodejs.barcode.internal.encoding4.Rasterizer;
import com.aspose.nodejs.barcode.internal.encoding4.RasterStage;
import com.aspose.nodejs.barcode.internal.imaging2.ImageOptionsBase;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

class ShapeElementFactory implements RasterStage {
    @Override
    public final long getCount() {
        return 32L;
    }

    @Override
    public final boolean accepts(ImageOptionsBase options) {
        return TypeUtil.isInstance(options, TiffOptions.class);
    }

    @Override
    public final Rasterizer getRasterizer() {
        return new ShapeElementHandler();
    }
}
