package com.aspose.nodejs.barcode.internal.detection3;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.imaging.FloatQuad;

/**
 * The tiling of a detected symbol: its corner (origin), the ends of its bottom side
 * (horizontalEnd) and left side (verticalEnd), and the quads of its tiles in image coordinates,
 * cells[column][row].
 */
public class CellGrid {
	public PointF origin;
	public PointF horizontalEnd;
	public PointF verticalEnd;
	public FloatQuad[][] cells;

	public CellGrid(PointF origin, PointF horizontalEnd, PointF verticalEnd, FloatQuad quad) {
		this.origin = origin.copy();
		this.horizontalEnd = horizontalEnd.copy();
		this.verticalEnd = verticalEnd.copy();
		this.cells = new FloatQuad[][] { { quad } };
	}
}
