/*
 * Pairs a Counter with an accepts test on a RasterImage and ImageOptionsBase, and a getter that
 * returns a Drawer.
 */
package com.aspose.nodejs.barcode.internal.encoding4;

import com.aspose.nodejs.barcode.internal.imaging2.ImageOptionsBase;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage;

public interface DrawStage extends Counter
{
	boolean accepts(RasterImage image, ImageOptionsBase options);

	Drawer getDrawer();
}
