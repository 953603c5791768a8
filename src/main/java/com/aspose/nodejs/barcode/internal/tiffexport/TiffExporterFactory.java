/*
 * Offers TIFF export as a draw stage. It accepts an image only with TiffOptions, and then only if
 * the image is a RasterImage2 or reports a data size of 16384, and each getDrawer call returns a
 * new TiffExporter.
 */
package com.aspose.nodejs.barcode.internal.tiffexport;

import com.aspose.nodejs.barcode.internal.encoding4.Drawer;
import com.aspose.nodejs.barcode.internal.encoding4.DrawStage;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;
import com.aspose.nodejs.barcode.internal.imaging2.ImageOptionsBase;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage2;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

class TiffExporterFactory implements DrawStage {
	@Override
	public final long getCount() {
		return 0x20;
	}

	@Override
	public final boolean accepts(RasterImage image, ImageOptionsBase optionsBase) {
		return TypeUtil.is(optionsBase, TiffOptions.class)
				&& (TypeUtil.is(image, RasterImage2.class) || image.getDataSize() == 16384);
	}

	@Override
	public final Drawer getDrawer() {
		return new TiffExporter();
	}

}
