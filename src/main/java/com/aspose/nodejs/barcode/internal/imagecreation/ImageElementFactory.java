/*
 * Raster stage that accepts only options that are ImageOptions instances and supplies a new
 * ImageElementHandler on each getRasterizer call. Callers should check accepts first, since that
 * handler returns null for any other options.
 */
package com.aspose.nodejs.barcode.internal.imagecreation;

import com.aspose.nodejs.barcode.internal.encoding4.Rasterizer;
import com.aspose.nodejs.barcode.internal.encoding4.RasterStage;
import com.aspose.nodejs.barcode.internal.imaging2.ImageOptionsBase;
import com.aspose.nodejs.barcode.internal.jpegoptions.ImageOptions;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class ImageElementFactory implements RasterStage {
    @Override
    public final long getCount() {
        return 8L;
    }

    @Override
    public final boolean accepts(ImageOptionsBase options) {
        return TypeUtil.isInstance(options, ImageOptions.class);
    }

    @Override
    public final Rasterizer getRasterizer() {
        return new ImageElementHandler();
    }
}
