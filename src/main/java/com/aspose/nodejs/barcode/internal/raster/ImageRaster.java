/*
 * Declares a pixel raster target: its width, buffer point, completion state, row skipping,
 * per-pixel writes, and row reading or filling from work buffers.
 */
package com.aspose.nodejs.barcode.internal.raster;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;

public interface ImageRaster {
	int getWidth();

	IntPoint getBuffer();

	boolean isDone();

	void skipRows(int colorIndex);

	void setPixel(int y, int x);

	void readRow(byte[] sourceBuffer, int sampleIndex, int[] outputArray, int[] workArray);

	void fillRow(int[] buffer, int[] rowWorkBuffer);
}
