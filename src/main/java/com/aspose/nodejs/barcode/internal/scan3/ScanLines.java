/*
 * Produces the straight segments along which a region of a byte image is sampled.
 * buildScanSegments picks horizontal, vertical, diagonal or reverse-diagonal families by the
 * region's orientation, using the region's rank as the spacing between lines. scanAtAngle produces
 * parallel lines at an arbitrary angle by splitting the rectangle into three quads and joining
 * points on each quad's left and right edges through scanQuadEdges. The line builders first clip
 * the rectangle to the image, and segment end points are inclusive pixel positions.
 */
package com.aspose.nodejs.barcode.internal.scan3;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cluster3.OrientedRegion;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.imaging.BitmapOps;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

import java.util.ArrayList;
import java.util.List;

public class ScanLines {

	/**
	 * Orientation 1 gives vertical lines, 2 reverse diagonals, 3 diagonals, and any other value
	 * horizontal lines.
	 */
	public static List<Segment> buildScanSegments(ByteBitmap image, OrientedRegion region) {
		List<Segment> result = null;
		switch (region.orientation) {
			default: {
				result = horizontalScanLines(image, region.bounds, region.rank);
				break;

			}

			case 1: {
				result = verticalScanLines(image, region.bounds, region.rank);
				break;

			}

			case 3: {
				result = diagonalScanLines(image, region.bounds, region.rank);
				break;

			}

			case 2: {
				result = reverseDiagonalScanLines(image, region.bounds, region.rank);
				break;

			}

		}

		return result;
	}

	/**
	 * One left-to-right segment every resolution rows from the top row; a 10-row rectangle with
	 * resolution 4 gives rows top, top+4 and top+8. resolution must be at least 1, as a step of 0
	 * never ends the loop.
	 */
	public static List<Segment> horizontalScanLines(ByteBitmap image, Rect rect, int resolution) {
			List<Segment> segments = new ArrayList<Segment>();


			rect = BitmapOps.clipBytesToRect(image, rect);

			for (int i1 = 0; i1 < rect.getHeight(); i1 += resolution) {
				Point2 p1 = new Point2(rect.getLeft(), i1 + rect.getTop());
				// getRight() - 1 makes the end the last pixel inside the rectangle.
				Point2 p2 = new Point2(rect.getRight() - 1, i1 + rect.getTop());
				segments.add(new Segment(p1, p2));
			}

		return segments;
	}

	/**
	 * Top-to-bottom segments every resolution columns, with the same inclusive ends and step rule
	 * as the horizontal case.
	 */
	public static List<Segment> verticalScanLines(ByteBitmap image, Rect rect, int resolution) {
			List<Segment> segments = new ArrayList<Segment>();


			rect = BitmapOps.clipBytesToRect(image, rect);

			for (int i1 = 0; i1 < rect.getWidth(); i1 += resolution) {
				Point2 p1 = new Point2(rect.getLeft() + i1, rect.getTop());
				Point2 p2 = new Point2(rect.getLeft() + i1, rect.getBottom() - 1);
				segments.add(new Segment(p1, p2));
			}

		return segments;
	}

	/**
	 * Down-right 45-degree segments: the first loop starts them on the top row, the second on the
	 * left column from row 1, because row 0 of that column is already covered by the first loop.
	 */
	public static List<Segment> diagonalScanLines(ByteBitmap image, Rect rect, int resolution) {
			List<Segment> segments = new ArrayList<Segment>();


			rect = BitmapOps.clipBytesToRect(image, rect);


			for (int i3 = 0; i3 < rect.getWidth(); i3 += resolution) {
				Point2 p1 = new Point2(rect.getLeft() + i3, rect.getTop());
				// Length is limited by whichever edge the diagonal hits first: in a 10 by 6
				// rectangle the line from column 0 has length min(9, 5) = 5 and ends 5 pixels
				// right and 5 down.
				int len = MathHelper.min(rect.getWidth() - 1 - i3, rect.getHeight() - 1);
				// Diagonals shorter than three pixels, which occur near the corners, are skipped.
				if (len < 3) {
					continue;
				}

				Point2 p2 = new Point2(p1.getX() + len, p1.getY() + len);
				segments.add(new Segment(p1, p2));
			}


			for (int i2 = 1; i2 < rect.getHeight(); i2 += resolution) {
				Point2 p1 = new Point2(rect.getLeft(), rect.getTop() + i2);
				int len = MathHelper.min(rect.getWidth() - 1, rect.getHeight() - 1 - i2);
				if (len < 3) {
					continue;
				}

				Point2 p2 = new Point2(p1.getX() + len, p1.getY() + len);
				segments.add(new Segment(p1, p2));
			}

		return segments;
	}

	/**
	 * Up-right 45-degree segments, starting on the bottom row in the first loop and on the left
	 * column in the second.
	 */
	public static List<Segment> reverseDiagonalScanLines(ByteBitmap image, Rect rect, int resolution) {
			List<Segment> segments = new ArrayList<Segment>();


			rect = BitmapOps.clipBytesToRect(image, rect);


			for (int i3 = 0; i3 < rect.getWidth(); i3 += resolution) {
				Point2 p1 = new Point2(rect.getLeft() + i3, rect.getBottom() - 1);
				int len = MathHelper.min(rect.getWidth() - 1 - i3, rect.getHeight() - 1);
				if (len < 3) {
					continue;
				}

				Point2 p2 = new Point2(p1.getX() + len, p1.getY() - len);
				segments.add(new Segment(p1, p2));
			}


			for (int i2 = 0; i2 < rect.getHeight() - 1; i2 += resolution) {
				Point2 p1 = new Point2(rect.getLeft(), rect.getTop() + i2);
				// A line starting i2 rows below the top can rise at most i2 pixels, so row 0 gives
				// length 0 and is skipped; the bottom-row start is left out by the loop bound
				// because the first loop already covers it.
				int len = MathHelper.min(rect.getWidth() - 1, i2);
				if (len < 3)
					continue;
				Point2 p2 = new Point2(p1.getX() + len, p1.getY() - len);
				segments.add(new Segment(p1, p2));
			}

		return segments;
	}

	/**
	 * Returns parallel segments crossing the rectangle at the given angle in radians, spaced
	 * resolution rasterized points apart along the quad edges.
	 */
	public static List<Segment> scanAtAngle(ByteBitmap image, Rect rect, double angle, int resolution) {
			ObjectList<Segment> segments = new ObjectList<Segment>();
			Rect original = rect;


			rect = BitmapOps.clipBytesToRect(image, rect);


			// An empty clipped rectangle yields a single segment across its corners rather than an
			// empty list.
			if ((rect.getHeight() == 0) || (rect.getWidth() == 0)) {
				segments.addItem(new Segment(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom()));
				return segments;
			}


			// Angles outside this range give an empty list.
			if ((angle < 0) || (angle >= 3.141582653589793)) {
				return segments;
			}


			// Exactly 0, and angles within 1e-5 of a right angle, go to the horizontal and
			// vertical builders, which clip the original rectangle themselves.
			if (angle == 0) {
				return horizontalScanLines(image, original, resolution);
			}


			if (MathHelper.abs(angle - 1.5707963267948966) < 1e-5) {
				return verticalScanLines(image, original, resolution);
			}


			// The rectangle is split into three quads whose left and right edges are joined by parallel segments
			if (MathHelper.abs(MathHelper.tan(angle)) <= (((float)rect.getHeight()) / rect.getWidth())) {
				// For shallow lines xmax is the vertical drop across the full width: width 100 and
				// tan 0.25 give 25. The three quads are a top triangle, a middle parallelogram and
				// a bottom triangle.
				int xmax = (int)(MathHelper.abs(MathHelper.tan(angle)) * rect.getWidth() + 0.5);
				IntQuad quad1 = new IntQuad(new Point2(rect.getRight() - 1, rect.getTop()), new Point2(rect.getRight() - 1, rect.getTop()), new Point2(rect.getRight() - 1, rect.getTop() + xmax), new Point2(rect.getLeft(), rect.getTop()));
				IntQuad quad2 = new IntQuad(new Point2(rect.getLeft(), rect.getTop()), new Point2(rect.getRight() - 1, rect.getTop() + xmax), new Point2(rect.getRight() - 1, rect.getBottom() - 1), new Point2(rect.getLeft(), rect.getBottom() - 1 - xmax));
				IntQuad quad3 = new IntQuad(new Point2(rect.getLeft(), rect.getBottom() - 1 - xmax), new Point2(rect.getRight() - 1, rect.getBottom() - 1), new Point2(rect.getLeft(), rect.getBottom() - 1), new Point2(rect.getLeft(), rect.getBottom() - 1));
				// A negative tangent, an angle above a right angle, mirrors the quads left to
				// right.
				if (MathHelper.tan(angle) < 0) {
					quad1 = new IntQuad(new Point2(rect.getLeft(), rect.getTop()), new Point2(rect.getLeft(), rect.getTop()), new Point2(rect.getLeft(), rect.getTop() + xmax), new Point2(rect.getRight() - 1, rect.getTop()));
					quad2 = new IntQuad(new Point2(rect.getRight() - 1, rect.getTop()), new Point2(rect.getLeft(), rect.getTop() + xmax), new Point2(rect.getLeft(), rect.getBottom() - 1), new Point2(rect.getRight() - 1, rect.getBottom() - 1 - xmax));
					quad3 = new IntQuad(new Point2(rect.getRight() - 1, rect.getBottom() - 1 - xmax), new Point2(rect.getLeft(), rect.getBottom() - 1), new Point2(rect.getRight() - 1, rect.getBottom() - 1), new Point2(rect.getRight() - 1, rect.getBottom() - 1));
				}


				segments.addRange(scanQuadEdges(quad1, resolution));
				segments.addRange(scanQuadEdges(quad2, resolution));
				segments.addRange(scanQuadEdges(quad3, resolution));
			}
			 else {
				// For steep lines xmin is the horizontal shift across the full height: height 50
				// and tan 2 give 25.
				int xmin = (int)(rect.getHeight() / MathHelper.abs(MathHelper.tan(angle)) + 0.5);
				IntQuad quad1 = new IntQuad(new Point2(rect.getRight() - 1, rect.getTop()), new Point2(rect.getRight() - 1, rect.getTop()), new Point2(rect.getRight() - 1, rect.getBottom() - 1), new Point2(rect.getRight() - 1 - xmin, rect.getTop()));
				IntQuad quad2 = new IntQuad(new Point2(rect.getRight() - 1 - xmin, rect.getTop()), new Point2(rect.getRight() - 1, rect.getBottom() - 1), new Point2(rect.getLeft() + xmin, rect.getBottom() - 1), new Point2(rect.getLeft(), rect.getTop()));
				IntQuad quad3 = new IntQuad(new Point2(rect.getLeft(), rect.getTop()), new Point2(rect.getLeft() + xmin, rect.getBottom() - 1), new Point2(rect.getLeft(), rect.getBottom() - 1), new Point2(rect.getLeft(), rect.getBottom() - 1));
				if (MathHelper.tan(angle) < 0) {
					quad1 = new IntQuad(new Point2(rect.getLeft(), rect.getTop()), new Point2(rect.getLeft(), rect.getTop()), new Point2(rect.getLeft(), rect.getBottom() - 1), new Point2(rect.getLeft() + xmin, rect.getTop()));
					quad2 = new IntQuad(new Point2(rect.getLeft() + xmin, rect.getTop()), new Point2(rect.getLeft(), rect.getBottom() - 1), new Point2(rect.getRight() - 1 - xmin, rect.getBottom() - 1), new Point2(rect.getRight() - 1, rect.getTop()));
					quad3 = new IntQuad(new Point2(rect.getRight() - 1, rect.getTop()), new Point2(rect.getRight() - 1 - xmin, rect.getBottom() - 1), new Point2(rect.getRight() - 1, rect.getBottom() - 1), new Point2(rect.getRight() - 1, rect.getBottom() - 1));
				}


				segments.addRange(scanQuadEdges(quad1, resolution));
				segments.addRange(scanQuadEdges(quad2, resolution));
				segments.addRange(scanQuadEdges(quad3, resolution));
			}



			ObjectList<Segment> result = new ObjectList<Segment>();

			// Drop segments identical to the one that follows
			for (int i4 = 0; i4 < (segments.size() - 1); i4++) {
				// Adjacent quads share an edge, so the last segment of one can repeat as the first
				// of the next; only consecutive identical segments are collapsed.
				if (!Point2.areEqual(segments.getItem(i4).start, segments.getItem(i4 + 1).start) || !Point2.areEqual(segments.getItem(i4).end, segments.getItem(i4 + 1).end)) {
					result.addItem(segments.getItem(i4));
				}

			}


			// The last segment has no successor to compare with and is always kept.
			result.addItem(segments.getItem(segments.size() - 1));

		return result;
	}

	public static IntQuad swapQuadHalves(IntQuad q) {
		return new IntQuad(q.bottomRight, q.bottomLeft, q.topLeft, q.topRight);
	}

	/**
	 * Returns a new list in the same order, each segment with start and end exchanged; the input
	 * list is left as it is.
	 */
	public static List<Segment> reverseSegments(List<Segment> segments) {
			List<Segment> rev = new ArrayList<Segment>(segments.size());

			for (int i1 = 0; i1 < segments.size(); i1++) {
				rev.add(new Segment(segments.get(i1).end, segments.get(i1).start));
			}

		return rev;
	}

	/**
	 * Rasterizes the left edge (topLeft to bottomLeft) and right edge (topRight to bottomRight)
	 * and joins points on them, stepping resolution points along the longer edge and taking the
	 * point at the same relative position on the shorter one.
	 */
	public static List<Segment> scanQuadEdges(IntQuad quad, int resolution) {
			List<Segment> segments = new ArrayList<Segment>();

			List<Point2> lpoints = (List<Point2>)LineRasterizer.bresenhamLine(quad.topLeft, quad.bottomLeft);
			List<Point2> rpoints = (List<Point2>)LineRasterizer.bresenhamLine(quad.topRight, quad.bottomRight);


			if (rpoints.size() <= lpoints.size()) {
				double coef = ((double)rpoints.size()) / lpoints.size();
				for (int i3 = 0; i3 < lpoints.size() - 1; i3 += resolution) {
					// Proportional index with rounding: 11 left points and 6 right give coef 6/11,
					// so left point 4 pairs with right point (int)(2.18 + 0.5) = 2; the clamp
					// stops rounding from running past the end.
					int rindex = (int)((i3) * coef + 0.5);
					if (rpoints.size() <= rindex) {
						rindex = rpoints.size() - 1;
					}

					segments.add(new Segment(lpoints.get(i3), rpoints.get(rindex)));
				}

			}
			 else {
				double coef = ((double)lpoints.size()) / rpoints.size();
				for (int i2 = 0; i2 < rpoints.size() - 1; i2 += resolution) {
					int lindex = (int)((i2) * coef + 0.5);
					if (lpoints.size() <= lindex) {
						lindex = lpoints.size() - 1;
					}

					segments.add(new Segment(lpoints.get(lindex), rpoints.get(i2)));
				}

			}


			// The loops stop before the last point, so the closing pair of edge ends is added here
			// unless either edge is a single point.
			if ((1 < lpoints.size()) && (1 < rpoints.size())) {
				segments.add(new Segment(lpoints.get(lpoints.size() - 1), rpoints.get(rpoints.size() - 1)));
			}


		return segments;
	}

}
