/*
 * Declares two drawing calls on a RasterImage with a ColorProfile and ImageOptionsBase, where the
 * second also takes a destination Rect; DrawStage hands out instances through getDrawer.
 */
package com.aspose.nodejs.barcode.internal.encoding4;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.imaging2.ImageOptionsBase;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage;

public interface Drawer
{
	void draw(RasterImage image, ColorProfile profile, ImageOptionsBase options);

	void drawIn(RasterImage image, ColorProfile profile, ImageOptionsBase options, Rect destination);
}
