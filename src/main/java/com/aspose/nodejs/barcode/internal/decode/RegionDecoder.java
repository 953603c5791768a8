/*
 * Builds a grid of cell quadrilaterals over a detected region and snaps their corners onto edges
 * found in the source bitmap. decodeRegions picks the cell count per axis from the region size. It
 * fills cells column by column, bottom row first, so each new cell can take its starting corners
 * from neighbours already placed to the left and below. The first column and the bottom row fall
 * back on the grid's origin, horizontalEnd and verticalEnd. findBestCorner then looks for refined
 * right and top edge lines. When a line or an intersection is missing, the cell keeps its
 * estimated corners. The finished array replaces input.grid.cells.
 */
package com.aspose.nodejs.barcode.internal.decode;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.detection3.CellGrid;
import com.aspose.nodejs.barcode.internal.detection3.PatternMatcher;
import com.aspose.nodejs.barcode.internal.grid2.TileData;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.imaging.FloatQuad;
import com.aspose.nodejs.barcode.internal.imaging.FloatSegment;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.imaging.PointPair;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.sampling2.SampleUtils;

class RegionDecoder {

	public static void decodeRegions(TileData input) {
		int cellsx = dimensionFor(input.region.width);
		int cellsy = dimensionFor(input.region.height);
		// Indexed as [column][row].
		FloatQuad[][] cells = new FloatQuad[cellsx][cellsy];
		for (int x = 0; x < cellsx; x++) {
			// Rows run from the bottom (cellsy - 1) upward. This keeps cells[x][y + 1] and cells[x
			// - 1][...] complete before sampleCell reads them.
			for (int y = cellsy - 1; y >= 0; y--) {
				cells[x][y] = sampleCell(input.grid, cells, x, y, cellsx, cellsy);
				PointF tl = cells[x][y].topLeft;
				PointF tr = cells[x][y].topRight;
				PointF br = cells[x][y].bottomRight;
				PointF bl = cells[x][y].bottomLeft;
				// The right edge br→tr is refined first, inverting the zero-fraction preference on
				// the last column. sampleCnt is the region height per cell row, for example 120 /
				// 6 = 20.
				Line l1 = findBestCorner(input.source, input.region.x + input.region.margin, new FloatSegment(br, tr), bl, input.region.x, x == cellsx - 1, input.region.height / cellsy);
				// Each `continue` leaves the cell with its sampleCell estimate, or with whatever
				// corners were already moved.
				if (l1 == null)
					continue;
				// The top edge tl→tr is refined next, with the preference inverted on the top row
				// (y == 0).
				Line l2 = findBestCorner(input.source, input.region.x + input.region.margin, new FloatSegment(tl, tr), bl, input.region.x, y == 0, input.region.width / cellsx);
				if (l2 == null)
					continue;
				PointPair ip = GeometryUtils.intersectLines(l1, l2);
				if (ip == null)
					continue;
				// The new top-right corner is where the refined right and top lines cross. Later
				// cells copy it as their neighbour corner.
				ip.getFloatPoint().copyTo(cells[x][y].topRight);
				// Moves top-left along the left edge bl→tl until it lies on the refined top line.
				ip = GeometryUtils.intersectLines(new Line(bl, tl), l2);
				if (ip == null)
					continue;
				ip.getFloatPoint().copyTo(cells[x][y].topLeft);
				// Moves bottom-right along the bottom edge bl→br until it lies on the refined
				// right line.
				ip = GeometryUtils.intersectLines(new Line(bl, br), l1);
				if (ip == null)
					continue;
				ip.getFloatPoint().copyTo(cells[x][y].bottomRight);
			}
		}
		// Assigned even when some cells kept their estimates.
		input.grid.cells = cells;
	}

	private static FloatQuad sampleCell(CellGrid input, FloatQuad[][] cells, int x, int y, int cellsx, int cellsy) {
		FloatQuad quad = new FloatQuad();
		// bottomLeft is taken, in order of preference, from the lower-left diagonal neighbour, the
		// left neighbour, the neighbour below, or the grid origin for the bottom-left cell.
		if (x > 0 && y < cellsy - 1) {
			PointF br = cells[x - 1][y + 1].topRight;
			br.copyTo(quad.bottomLeft);
		} else if (x > 0) {
			PointF br = cells[x - 1][y].bottomRight;
			br.copyTo(quad.bottomLeft);
		} else if (y < cellsy - 1) {
			PointF br = cells[x][y + 1].topLeft;
			br.copyTo(quad.bottomLeft);
		} else
			input.origin.copyTo(quad.bottomLeft);

		if (y < cellsy - 1) {
			PointF br = cells[x][y + 1].topRight;
			br.copyTo(quad.bottomRight);
		} else {
			// On the bottom row, bottomRight is interpolated along origin→horizontalEnd at
			// fraction (x + 1) / cellsx. With cellsx 4 and x 1, it lands halfway.
			float xs = input.horizontalEnd.getX() - input.origin.getX();
			float ys = input.horizontalEnd.getY() - input.origin.getY();
			PointF br = input.origin.copy();
			br.setX(br.getX() + xs / cellsx * (x + 1));
			br.setY(br.getY() + ys / cellsx * (x + 1));
			br.copyTo(quad.bottomRight);
		}

		if (x > 0) {
			PointF br = cells[x - 1][y].topRight;
			br.copyTo(quad.topLeft);
		} else {
			// In the first column, topLeft is interpolated along origin→verticalEnd at fraction
			// (cellsy - y) / cellsy. With cellsy 4, the bottom row y=3 gets 1/4, and y=0 reaches
			// verticalEnd.
			float xs = input.verticalEnd.getX() - input.origin.getX();
			float ys = input.verticalEnd.getY() - input.origin.getY();
			PointF br = input.origin.copy();
			br.setX(br.getX() + xs / cellsy * (cellsy - y));
			br.setY(br.getY() + ys / cellsy * (cellsy - y));
			br.copyTo(quad.topLeft);
		}
		// topRight is never copied from a neighbour. It is always completed as a parallelogram
		// from the other three corners.
		quad.topRight = intersectLines(quad.bottomLeft, quad.topLeft, quad.bottomRight);

		return quad;
	}

	private static int dimensionFor(int size) {
		// For example, a size of 100 gives 4 cells and a size of 31 gives 1.
		if (size >= 120)
			return 6;
		if (size >= 64)
			return 4;
		if (size >= 32)
			return 2;
		return 1;
	}

	/**
	 * Returns null when no candidate pair passes PatternMatcher.containsPattern, or when either
	 * point list has no more than k entries.
	 */
	private static Line findBestCorner(ByteBitmap matrix, double d, FloatSegment lineP, PointF point, double nm, boolean inverted, int sampleCnt) {
		Line line = new Line(lineP.start, lineP.end);
		ObjectList<Point2> intersections1 = traceEdgePoints(matrix, line, lineP.start, d, point, 30);
		ObjectList<Point2> intersections2 = traceEdgePoints(matrix, line, lineP.end, d, point, 30);
		Line result = null;
		double bestRate = 0;
		// When inverted, the search starts at 1 and prefers a lower zero fraction. Otherwise it
		// starts at 0 and prefers a higher one.
		if (inverted)
			bestRate = 1;
		double bestDist = Integer.MAX_VALUE;
		// k = max(1, roundToEven(nm / 2 + 0.5)), so nm = 3 gives k = 2 and nm = 0 still gives 1.
		// The pattern test uses the points k steps back from i and j.
		for (int i = MathHelper.max(1, (int) MathHelper.roundToEven(nm / 2 + 0.5)); i < intersections1.size(); i++) {
			for (int j = MathHelper.max(1, (int) MathHelper.roundToEven(nm / 2 + 0.5)); j < intersections2.size(); j++) {
				if (PatternMatcher.containsPattern(matrix, new Segment(
								intersections1.get(i - (MathHelper.max(1, (int) MathHelper.roundToEven(nm / 2 + 0.5)))),
								intersections2.get(j - (MathHelper.max(1, (int) MathHelper.roundToEven(nm / 2 + 0.5))))),
						nm, sampleCnt)) {
					double curDist = 0;
					double zeroCount = zeroFraction(matrix, intersections1.get(i), intersections2.get(j));
					curDist = GeometryUtils.distance(lineP.start, Point2.toPointF(intersections1.get(i)));
					double dist2 = GeometryUtils.distance(lineP.end, Point2.toPointF(intersections2.get(j)));
					// Equal rates are broken by the smaller sum of squared distances from the
					// segment ends. Because bestDist starts at Integer.MAX_VALUE, a first
					// candidate exactly at the starting rate is still accepted.
					if ((zeroCount > bestRate && !inverted) || (zeroCount < bestRate && inverted) || (zeroCount == bestRate && curDist * curDist + dist2 * dist2 < bestDist)) {
						bestRate = zeroCount;
						bestDist = curDist * curDist + dist2 * dist2;
						// The returned line passes through points i - 1 and j - 1, one step before
						// the scored pair.
						result = new Line(intersections1.get(i - 1), intersections2.get(j - 1));
					}
				}
			}
		}
		return result;
	}

	// Completes the parallelogram spanned by pA, pB and pC and returns its fourth corner
	private static PointF intersectLines(PointF pA, PointF pB, PointF pC) {
		PointF res = PointF.EMPTY.copy();
		Line l1 = new Line(pA, pC);
		Line l2 = new Line(pA, pB);

		// line3 runs through pB parallel to pA→pC, and line4 runs through pC parallel to pA→pB.
		// For pA (0,0), pB (0,5) and pC (4,0), they cross at (4,5).
		Line line3 = GeometryUtils.lineThroughPointSafe(l1.getAngle(), pB);
		Line line4 = GeometryUtils.lineThroughPointSafe(l2.getAngle(), pC);

		PointPair intrsc = GeometryUtils.intersectLines(line3, line4);
		intrsc.getFloatPoint().copyTo(res);

		return res;
	}

	private static ObjectList<Point2> traceEdgePoints(ByteBitmap matrix, Line line, PointF point, double nm, PointF br, int partitionCnt) {
		// Reads a segment around point on the line, with offset nm / 2.
		FloatSegment readRegion = GeometryUtils.offsetPointPair(nm / 2, GeometryUtils.lineThroughPoint(line.getAngle(), point), point);
		Point2 i1 = GeometryUtils.toPoint2(readRegion.start);
		Point2 i2 = GeometryUtils.toPoint2(readRegion.end);
		// Swaps the ends so the traced list starts at the end nearer br.
		if (GeometryUtils.distance(readRegion.end, br) < GeometryUtils.distance(readRegion.start, br)) {
			Point2 temp = i1.copy();
			i2.copyTo(i1);
			temp.copyTo(i2);
		}
		ObjectList<Point2> linePoints = LineRasterizer.bresenhamLine(GeometryUtils.toPoint2(Point2.toPointF(i1)), GeometryUtils.toPoint2(Point2.toPointF(i2)));
		// With 90 raster points and 30 partitions, step is 3, giving indices 0, 3, …, 87. Index 90
		// stops the loop, and point 89 is appended below. step is kept at 1 or more so short lines
		// do not repeat indices.
		double step = (double) linePoints.size() / partitionCnt;
		if (step < 1)
			step = 1;
		int index;
		ObjectList<Point2> result = new ObjectList<>();
		for (int i = 0; i <= partitionCnt; i++) {
			index = (int) MathHelper.roundToEven(step * i);
			if (index >= linePoints.size())
				break;
			result.add3(linePoints.get(index).copy());
		}
		// Appends the final raster point when the sampling missed it, so the far end is always a
		// candidate.
		if (0 < result.size()) {
			Point2 lastPoint = result.get(result.size() - 1).copy();
			if (Point2.notEquals(result.get(result.size() - 1), linePoints.get(linePoints.size() - 1)))
				result.add3(linePoints.get(linePoints.size() - 1).copy());
		}
		result = filterValidPoints(matrix, result);
		return result;
	}

	private static ObjectList<Point2> filterValidPoints(ByteBitmap matrix, ObjectList<Point2> pointList) {
		ObjectList<Point2> result = new ObjectList<>();
		for (int i = 0; i < pointList.size(); i++) {
			// Keeps only points that SampleUtils.clampPoint moves by less than 1.5 pixels.
			if (GeometryUtils.distance(SampleUtils.clampPoint(matrix, pointList.get(i)), pointList.get(i)) < 1.5)
				result.add3(pointList.get(i).copy());
		}
		return result;
	}

	private static double zeroFraction(ByteBitmap matrix, Point2 i1, Point2 i2) {
		// Counts only bytes equal to 0, so the -1 value passed to sampleLine never counts as a
		// zero.
		byte[] pixels = LineRasterizer.sampleLine(matrix, i1, i2, (byte) -1).data;
		int zeros = 0;
		for (int i = 0; i < pixels.length; i++) {
			if (0 == (pixels[i] & 0xff))
				zeros++;
		}
		return (double) zeros / pixels.length;
	}
}
