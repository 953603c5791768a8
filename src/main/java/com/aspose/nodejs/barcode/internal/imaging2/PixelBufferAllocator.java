package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.exception.OutOfMemoryException;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.Size;

public class PixelBufferAllocator {
	public static final String IDENTIFIER = "0e8177d3-a541-4151-bf7e-568473b1cc76";

	/**
	 * Compared with the pixel count (width * height), not with bytes; 0 or a negative value
	 * applies no limit.
	 */
	private static int memoryLimit;

	/**
	 * Gets a value that represents memory limit
	 */
	public static int getMemoryLimit() {
		return memoryLimit;
	}

	/**
	 * Sets a value that represents memory limit
	 */
	public static void setMemoryLimit(int value) {
		memoryLimit = value;
	}

	/**
	 * The returned buffer may be smaller than the requested bounds, so callers must use its
	 * getBounds size.
	 */
	@Deprecated
	public static PixelBuffer allocatePixelBuffer(Rect bounds) {
		int[] pixels = null;
		int tries = 2;
		// buffer size dimensions
		int w = bounds.getWidth();
		int h = bounds.getHeight();
		// The loop runs until an allocation succeeds; otherwise an OutOfMemoryError escapes once
		// both sides are 1.
		while (pixels == null) {
			try {
				int sz = w * h;
				if (getMemoryLimit() > 0 && sz > getMemoryLimit()) {
					throw new OutOfMemoryException();
				}
				pixels = new int[sz];
			} catch (OutOfMemoryError ex) {
				// shrink the height first, then the width, by a growing divisor
				if (h > 1) {
					// The divisor doubles on each failure. For a height of 1000 the sequence is
					// 500, 125, 15, then 0, which is clamped to 1.
					h /= tries;
					// Resetting tries to 1 means the shift below restarts the width divisor at 2.
					if (h <= 1) {
						h = 1;
						tries = 1;
					}
				} else if (w > 1) {
					w /= tries;
					if (w < 1) {
						w = 1;
					}
				} else {
					throw ex;
				}
				tries <<= 1;
			}
		}
		// Keeps the requested location but uses the reduced width and height.
		return new PixelBuffer(new Rect(bounds.getLocation().copy(), new Size(w, h)), pixels);
	}
}
