/*
 * Pairs a Counter with an accepts test on ImageOptionsBase and a getter that returns a Rasterizer.
 */
package com.aspose.nodejs.barcode.internal.encoding4;

import com.aspose.nodejs.barcode.internal.imaging2.ImageOptionsBase;

public interface RasterStage extends Counter
{
	boolean accepts(ImageOptionsBase options);

	Rasterizer getRasterizer();
}
