package com.aspose.nodejs.barcode.internal.he;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;

/**
 * Maps input into the source region and writes the result into output.
 */
public interface PointWrapper {
	/**
	 * Wrap point
	 * 
	 * @param input
	 * @param output
	 */
	void wrap(PointF input, PointF output);
}
