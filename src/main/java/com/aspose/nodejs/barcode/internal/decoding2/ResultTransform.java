/*
 * Maps symbols found along a scan line back to image coordinates. The start and end x positions of
 * each symbol are projected onto the line from first to second, or at a given range from it, and
 * replace both endpoints in place. computeGeometry then recomputes the center and length from the
 * new endpoints.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.imaging.Projector;

public class ResultTransform {
	public static void transformPoints(java.util.List<Symbol> segments, Point2 first, Point2 second) {
		for (int i = 0; i < segments.size(); i++) {
			Symbol segment = segments.get(i);
			Point2[] points = LineRasterizer.pointsAlongLine(first, second, new int[] { segment.start.getX(), segment.end.getX() });
			segment.start = points[0];
			segment.end = points[1];
			computeGeometry(segment);
		}
	}

	public static void transformRange(java.util.List<Symbol> segments, Point2 first, Point2 second, int range) {
		for (int i = 0; i < segments.size(); i++) {
			Symbol segment = segments.get(i);
			Point2[] points = Projector.pointsAt(first, second, range, new int[] { segment.start.getX(), segment.end.getX() });
			segment.start = points[0];
			segment.end = points[1];
			computeGeometry(segment);
		}
	}

	public static void computeGeometry(Symbol segment) {
		// Integer division truncates the midpoint: x values 3 and 6 give a center x of 4.
		segment.center = new Point2((segment.start.getX() + segment.end.getX()) / 2, (segment.start.getY() + segment.end.getY()) / 2);
		// Adding 1 makes a symbol whose endpoints coincide have length 1, not 0.
		segment.length = (float) com.aspose.nodejs.barcode.internal.imaging.GeometryUtils.distance(segment.start, segment.end) + 1f;
	}
}
