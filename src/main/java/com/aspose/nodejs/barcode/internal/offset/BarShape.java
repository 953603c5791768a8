/*
 * Cap steps; implementations' adjustEnds and draw read values that computePoints sets.
 */
package com.aspose.nodejs.barcode.internal.offset;

public interface BarShape {
	void computePoints();

	void adjustEnds();

	void draw();
}
