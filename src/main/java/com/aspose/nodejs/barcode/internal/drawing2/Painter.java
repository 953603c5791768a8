/*
 * Declares a callback that paints one EMF record of a barcode image through a renderer and returns
 * a boolean result.
 */
package com.aspose.nodejs.barcode.internal.drawing2;

import com.aspose.nodejs.barcode.internal.metafile2.EmfRecord;
import com.aspose.nodejs.barcode.internal.exif.BarcodeImage;
import com.aspose.nodejs.barcode.internal.exif.DrawOperation;

public interface Painter {
	boolean paint(BarcodeImage barcodeImage, EmfRecord emfRecord, GraphicsRenderer graphicsRenderer,
			DrawOperation drawOperation);
}
