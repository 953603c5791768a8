/*
 * Point-list record with type code 5 that hands its points to the recorder's polyBezierTo. Reading
 * and writing use PointedShape's layout of bounds, count and 8-byte points.
 */
package com.aspose.nodejs.barcode.internal.shapes;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;

import java.awt.Point;
import java.awt.Rectangle;

public final class BoundedPointList extends PointedShape {
	public BoundedPointList() {
	}

	/**
	 * Takes both arrays by reference; bounds is written as given, not derived from the points.
	 */
	public BoundedPointList(final Point[] points, final Rectangle bounds) {
		this.points = points;
		this.bounds = bounds;
	}

	@Override
	public int getType() {
		return 5;
	}

	@Override
	protected void processRecord(final EmfRecorder emf, final Metafile mf, final int recnum) throws RenderException {
		emf.polyBezierTo(this.points);
	}
}
