/*
 * Reads an Aztec symbol's format parameters, starting from a located candidate. detect asks
 * SymbolLocator for a warped bitmap and then samples a grid of cell centres: sampleGrid traces
 * edges with traceEdge, finds corners with sampleRings and fills quadrants with readLayer, and
 * every point is re-centred by refinePoint. decodeMatrix turns that grid into bits, checks the
 * centre rings with isCenterValid, reads the border bits and Reed-Solomon decodes them in
 * parseFormat. Two sampling modes (bad false, then true) and two bulge values (0, then a derived
 * one) are tried in turn, and the first success is returned. rotateToOrientation matches corner
 * triples against two reference patterns to bring a byte matrix into a canonical orientation. No
 * state is shared apart from two size constants, and single-element arrays serve as
 * out-parameters.
 */
package com.aspose.nodejs.barcode.internal.aztec;

import com.aspose.nodejs.barcode.internal.matrix.BitGrid;
import com.aspose.nodejs.barcode.internal.bitmap.AttributeBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.detection.SymbolLocator;
import com.aspose.nodejs.barcode.internal.detection.SymbolPlacement;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.imaging.FloatSegment;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.ImageWarp;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;
import com.aspose.nodejs.barcode.internal.sampling2.SampleUtils;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.ObjectConverter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.reedsolomon.GaloisField;
import com.aspose.nodejs.barcode.internal.reedsolomon.ReedSolomonDecoder;

import java.util.List;

class AztecDetector {
		

	/**
	 * Detect an Aztec symbol starting from the given approximate location/angle.
	 */
	public static DecodeResult detect(ByteBitmap quantizedBitmap, ByteBitmap originalBitmap, SymbolPlacement location,
			IntQuad[] areaOut, DetectContext context) {
		// Reset first, so a caller whose locate step fails still gets an empty quad rather than a
		// stale one.
		areaOut[0] = new IntQuad();
		ImageWarp.PerspectiveTransform transformOut = null;
		// Placement type 0 selects the 11-cell grid; any other type selects the 15-cell grid.
		int size = location.getType() == 0 ? TYPE_COMPACT_SIZE : TYPE_ORDINARY_SIZE;
		ByteBitmap bitmapDetected = null;
		// locate may replace the bitmap, placement and transform through these one-element arrays;
		// they are copied back below, and all later steps use the replaced values.
		ByteBitmap[] bitmapSrc = { originalBitmap };
		SymbolPlacement[] locationSrc = { location };
		ImageWarp.PerspectiveTransform[] transformSrc = { transformOut };
		bitmapDetected = SymbolLocator.locate(quantizedBitmap, bitmapSrc, size, locationSrc, transformSrc, context);
		originalBitmap = bitmapSrc[0];
		location = locationSrc[0];
		transformOut = transformSrc[0];
		if (bitmapDetected == null)
			return null;
		context.bestCandidate.updateBestCandidate(true);
		AttributeBitmap attrValuesApproximate = new AttributeBitmap(size, size);
		// First pass with bad false, so selectPoint keeps each refined edge position as it is.
		attrValuesApproximate = sampleGrid(attrValuesApproximate, originalBitmap, location, false);
		// areaOut always holds the corners of the grid from the most recent sampling attempt,
		// mapped back through the transform.
		areaOut[0] = SymbolLocator.mapCorners(attrValuesApproximate, transformOut);
		context.bestCandidate.updateBestCandidate(true);
		DecodeResult matrixParams = decodeMatrix(bitmapDetected, attrValuesApproximate, location, areaOut);
		if (matrixParams != null)
			return matrixParams;

		context.bestCandidate.updateBestCandidate(true);
		AttributeBitmap attrValuesAverage = new AttributeBitmap(size, size);
		// Second pass with bad true, used only when the first decode fails: each refined point is
		// averaged with its unrefined position, which halves every correction.
		attrValuesAverage = sampleGrid(attrValuesAverage, originalBitmap, location, true);
		areaOut[0] = SymbolLocator.mapCorners(attrValuesAverage, transformOut);
		context.bestCandidate.updateBestCandidate(true);
		return decodeMatrix(bitmapDetected, attrValuesAverage, location, areaOut);
	}

	/**
	 * Decode symbol data once attribute values are known.
	 */
	private static DecodeResult decodeMatrix(ByteBitmap quantizedBitmap, AttributeBitmap values, SymbolPlacement location,
			IntQuad[] areaOut) {
		// sampleGrid yields null whenever a traced or sampled point leaves the image, so there is
		// nothing to decode.
		if (values == null)
			return null;

		BitGrid matrix = ExtractionHelper.buildBitGrid(quantizedBitmap, values, 0, location.getType() == 0, areaOut);
		ObjectList<Boolean> messageBits = readRingBits(matrix);

		DecodeResult matrixOut = parseFormat(messageBits, location.getType() == 0);
		if (matrixOut != null)
			return matrixOut;

		// Half the mean of width and height, rounded to even; for example width 10 and height 8
		// give 18 / 4 = 4.5, which rounds to 4. This value replaces the 0 passed to buildBitGrid
		// in the first attempt.
		int bulge = (int) MathHelper.roundToEven((location.getWidth() + location.getHeight()) / 4.0F);

		matrix = ExtractionHelper.buildBitGrid(quantizedBitmap, values, bulge, location.getType() == 0, areaOut);
		messageBits = readRingBits(matrix);

		matrixOut = parseFormat(messageBits, location.getType() == 0);
		if (matrixOut != null)
			return matrixOut;
		return null;
	}

	/**
	 * Collect mode-message bits from the outer ring of the grid.
	 */
	private static ObjectList<Boolean> readRingBits(BitGrid matrix) {
		// A grid with too many wrong cells in its concentric centre rings yields null, which
		// parseFormat turns into a null result.
		boolean check = isCenterValid(matrix);
		if (!check)
			return null;
		ObjectList<Boolean> list = new ObjectList<Boolean>();
		// For a 15-wide grid the middle index of each side is skipped. This gives 11 - 1 = 10 bits
		// per side and 40 in all, while an 11-wide grid gives 7 per side and 28 in all, which
		// matches the 10 and 7 four-bit codewords that parseFormat reads.
		boolean exception = matrix.width() == TYPE_ORDINARY_SIZE;
		// Integer halving; width 15 gives 7.
		int reference = (int) ((double) (matrix.width() / 2));
		// The four loops walk the border as one continuous cycle: first index 0 ascending, then
		// last column ascending, then last row descending, then column 0 descending. The two cells
		// at each end of a side are skipped, and parseFormat depends on this bit order. The bottom
		// row is read with height and the columns with width, so a square grid is assumed.
		for (int i = 2; i <= matrix.width() - 3; i++) {
			if (!exception || i != reference)
				list.add(matrix.get(0, i));
		}
		for (int i = 2; i <= matrix.height() - 3; i++) {
			if (!exception || i != reference)
				list.add(matrix.get(i, matrix.width() - 1));
		}
		for (int i = matrix.width() - 3; i >= 2; i--) {
			if (!exception || i != reference)
				list.add(matrix.get(matrix.height() - 1, i));
		}
		for (int i = matrix.height() - 3; i >= 2; i--) {
			if (!exception || i != reference)
				list.add(matrix.get(i, 0));
		}
		return list;
	}

	/**
	 * Rotate the matrix to a canonical orientation, transposing/mirroring as the
	 * best-matching reference corner pattern dictates. Returns {@code null} when no
	 * orientation matches within tolerance.
	 */
	public static ByteBitmap rotateToOrientation(ByteBitmap matrix, boolean compact, IntQuad[] mutQuads) {
		// Four three-cell samples, one per corner at a fixed offset from the centre, listed in
		// cyclic order around the square.
		ObjectList<ObjectList<Byte>> refCorners = buildCenterPatterns(matrix, compact);
		int[] patternSimilarity = { Integer.MAX_VALUE };
		int[] patternSimilarity2 = { Integer.MAX_VALUE };
		// Each reference pattern is tried at all four cyclic shifts; the best shift is returned
		// and its mismatch count is stored in the array.
		int symmetryCheck = findBestRotation(refCorners, OrientationPatterns.PATTERN_A, patternSimilarity);
		int symmetryCheck2 = findBestRotation(refCorners, OrientationPatterns.PATTERN_B, patternSimilarity2);
		// The samples hold 12 cells in all; the matrix is rejected only when both references
		// mismatch in more than 6 of them.
		int diff = 6;
		if (patternSimilarity[0] > diff && patternSimilarity2[0] > diff)
			return null;
		boolean check2 = false;
		// Pattern B wins only when it is strictly better, so a tie keeps A and no transpose is
		// done.
		if (patternSimilarity2[0] < patternSimilarity[0]) {
			symmetryCheck = symmetryCheck2;
			check2 = true;
		}
		// Each rotation also cycles the quad's corner points, so the reported area stays attached
		// to the same cells.
		if (symmetryCheck == 1) {
			mutQuads[0] = new IntQuad(mutQuads[0].bottomLeft, mutQuads[0].topLeft, mutQuads[0].topRight,
					mutQuads[0].bottomRight);
			matrix = rotateRight(matrix);
		}
		if (symmetryCheck == 2) {
			mutQuads[0] = new IntQuad(mutQuads[0].bottomRight, mutQuads[0].bottomLeft, mutQuads[0].topLeft,
					mutQuads[0].topRight);
			matrix = rotateHalfTurn(matrix);
		}
		if (symmetryCheck == 3) {
			mutQuads[0] = new IntQuad(mutQuads[0].topRight, mutQuads[0].bottomRight, mutQuads[0].bottomLeft,
					mutQuads[0].topLeft);
			matrix = rotateLeft(matrix);
		}
		// The transpose for pattern B comes after the rotation, and the quad's corners are
		// reordered to match.
		if (check2) {
			mutQuads[0] = new IntQuad(mutQuads[0].topLeft, mutQuads[0].bottomLeft, mutQuads[0].bottomRight,
					mutQuads[0].topRight);
			matrix = transpose(matrix);
		}
		return matrix;
	}

	/**
	 * Build the four three-cell corner samples used for orientation matching.
	 */
	private static ObjectList<ObjectList<Byte>> buildCenterPatterns(ByteBitmap matrix, boolean compact) {
		// With offset 7 on a 15-wide matrix the centre is 7, so the sampled corners sit at cells 0
		// and 14; each triple holds a corner cell and its two neighbours along the adjacent edges.
		int centerCoord = (int) ((double) (matrix.width / 2));
		int offset = compact ? 5 : 7;
		ObjectList<ObjectList<Byte>> patterns = new ObjectList<ObjectList<Byte>>();
		ObjectList<Byte> temp = new ObjectList<Byte>();
		temp.add(matrix.getValue(centerCoord + offset - 1, centerCoord - offset));
		temp.add(matrix.getValue(centerCoord + offset, centerCoord - offset));
		temp.add(matrix.getValue(centerCoord + offset, centerCoord - offset + 1));

		patterns.add(temp);

		temp = new ObjectList<Byte>();
		temp.add(matrix.getValue(centerCoord + offset, centerCoord + offset - 1));
		temp.add(matrix.getValue(centerCoord + offset, centerCoord + offset));
		temp.add(matrix.getValue(centerCoord + offset - 1, centerCoord + offset));

		patterns.add(temp);

		temp = new ObjectList<Byte>();
		temp.add(matrix.getValue(centerCoord - offset + 1, centerCoord + offset));
		temp.add(matrix.getValue(centerCoord - offset, centerCoord + offset));
		temp.add(matrix.getValue(centerCoord - offset, centerCoord + offset - 1));

		patterns.add(temp);

		temp = new ObjectList<Byte>();
		temp.add(matrix.getValue(centerCoord - offset, centerCoord - offset + 1));
		temp.add(matrix.getValue(centerCoord - offset, centerCoord - offset));
		temp.add(matrix.getValue(centerCoord - offset + 1, centerCoord - offset));

		patterns.add(temp);
		return patterns;
	}

	/**
	 * Find the rotation step (0..3) with the smallest Hamming distance between the
	 * sampled center-corner patterns and the reference pattern. Stores the best
	 * distance in {@code patternSimilarity[0]}.
	 */
	private static int findBestRotation(ObjectList<ObjectList<Byte>> matrix, ObjectList<ObjectList<Byte>> refPattern, int[] patternSimilarity) {
		// patternSimilarity must come in as Integer.MAX_VALUE so that the first shift always
		// records its count. A strict less-than keeps the earliest shift on ties, and an empty
		// sample list returns 0 with the value left unchanged.
		int symmetryCheck = 0;
		for (int symmetry = 0; symmetry < matrix.size(); symmetry++) {
			int count = 0;
			for (int i = 0; i < refPattern.size(); i++) {
				for (int j = 0; j < refPattern.get(i).size(); j++) {
					// Both bytes are masked with 0xFF so the values are compared unsigned.
					if ((0xFF & refPattern.get((i + symmetry) % refPattern.size()).get(j).byteValue()) != (0xFF & matrix.get(i).get(j).byteValue()))
						count++;
				}
			}
			if (count < patternSimilarity[0]) {
				patternSimilarity[0] = count;
				symmetryCheck = symmetry;
			}
		}
		return symmetryCheck;
	}

	private static ByteBitmap transpose(ByteBitmap matrix) {
		// Output size comes from width alone, so the input is assumed square.
		int width = matrix.width;
		ByteBitmap temp = new ByteBitmap(width, width);
		for (int i = 0; i < width; i++) {
			for (int j = 0; j < width; j++)
				temp.setValue(i, j, matrix.getValue(j, i));
		}
		return temp;
	}

	private static ByteBitmap rotateRight(ByteBitmap matrix) {
		int width = matrix.width;
		ByteBitmap temp = new ByteBitmap(width, width);
		for (int i = 0; i < width; i++) {
			for (int j = 0; j < width; j++)
				temp.setValue(j, i, matrix.getValue(i, width - j - 1));
		}
		return temp;
	}

	private static ByteBitmap rotateHalfTurn(ByteBitmap matrix) {
		int width = matrix.width;
		ByteBitmap temp = new ByteBitmap(width, width);
		for (int i = 0; i < width; i++) {
			for (int j = 0; j < width; j++)
				temp.setValue(i, j, matrix.getValue(width - i - 1, width - j - 1));
		}
		return temp;
	}

	private static ByteBitmap rotateLeft(ByteBitmap matrix) {
		int width = matrix.width;
		ByteBitmap temp = new ByteBitmap(width, width);
		for (int i = 0; i < width; i++) {
			for (int j = 0; j < width; j++)
				temp.setValue(j, i, matrix.getValue(width - i - 1, j));
		}
		return temp;
	}

	/**
	 * Intersect the lines through each pair of edge points and snap the crossings
	 * to the grid.
	 */
	private static ObjectList<PointF> sampleRings(ByteBitmap quantizedBitmap, ObjectList<PointF> left,
			ObjectList<PointF> right, SymbolPlacement size, boolean bad) {
		// traceEdge returns null when it leaves the image, and that failure is passed on here.
		if (left == null || right == null)
			return null;
		Line line1;
		Line line2;
		PointF cross;
		ObjectList<PointF> result = new ObjectList<PointF>();
		// Iterates over the size of right, so left must hold at least as many points.
		for (int y = 0; y < right.size(); y++) {
			// The right points use the angle direction and the left points use the height
			// angle direction, so the two lines cross at a grid corner.
			line1 = GeometryUtils.lineThroughPointSafe(size.getAngle(), right.get(y));
			line2 = GeometryUtils.lineThroughPointSafe(size.getHeightAngle(), left.get(y));
			// Parallel lines have no crossing, and the whole corner list is then dropped.
			if (GeometryUtils.intersectLines(line1, line2) == null)
				return null;
			cross = GeometryUtils.intersectLines(line1, line2).getFloatPoint();
			// Crossings are refined with grid true, so findEdgeBounds smooths its runs before
			// looking for an edge.
			result.add(correctPoint(quantizedBitmap, cross, size, true, bad));
		}
		return result;
	}

	/**
	 * Step from {@code start} to {@code end} sampling {@code steps} points along the
	 * line. Returns {@code null} when a point falls outside the bitmap.
	 */
	public static ObjectList<PointF> sampleLine(ByteBitmap quantizedBitmap, PointF start, PointF end, int steps) {
		ObjectList<PointF> points = new ObjectList<PointF>();
		// Spacing is length / (steps - 1); steps 3 over length 10 puts one interior point at 5.
		// steps must be at least 2, and readLayer always passes depth + 1, which is at least 2.
		double dist = GeometryUtils.distance(start, end) / (steps - 1);
		Line line = new Line(start, end);
		double lineAngle = line.getAngle();
		points.add(start.copy());
		// Only interior points are bounds-checked; the two endpoints are copied as given.
		for (int i = 1; i < steps - 1; i++) {
			PointF nextpoint = GeometryUtils
					.nearestOffsetPoint(lineAngle, dist * (double) i, start, end, true);
			if (!SampleUtils.isInside(quantizedBitmap, GeometryUtils.toPoint2(nextpoint)))
				return null;
			points.add(nextpoint.copy());
		}
		points.add(end.copy());
		return points;
	}

	/**
	 * Walks length steps of size w from start toward vector, excluding start itself. Each step
	 * begins from the previous re-centred point, so drift does not accumulate, and the walk
	 * returns null as soon as a point leaves the bitmap.
	 */
	public static ObjectList<PointF> traceEdge(ByteBitmap quantizedBitmap, PointF start, PointF vector, double angle,
			double scale, double w, double h, int length, boolean bad) {
		PointF point1 = start.copy();
		ObjectList<PointF> points = new ObjectList<PointF>();
		for (int i = 0; i < length; i++) {
			point1 = GeometryUtils.nearestOffsetPoint(angle, w, point1, vector,
					false);
			point1 = correctPointWithDims(quantizedBitmap, point1, angle, scale, w, h, false, bad);
			if (!SampleUtils.isInside(quantizedBitmap, GeometryUtils.toPoint2(point1)))
				return null;
			points.add(point1);
		}
		return points;
	}

	public static PointF correctPoint(ByteBitmap quantizedBitmap, PointF pCurrent, SymbolPlacement location,
			boolean grid, boolean bad) {
		// Uses the placement's two angles and cell sizes, passing grid and bad through unchanged.
		return correctPointWithDims(quantizedBitmap, pCurrent, location.getAngle(), location.getHeightAngle(),
				location.getWidth(), location.getHeight(), grid, bad);
	}

	public static PointF correctPointWithDims(ByteBitmap quantizedBitmap, PointF pCurrent, double angle, double scale,
			double width, double height, boolean grid, boolean bad) {
		PointF pt = new PointF();
		// Two passes: first along angle using width, then along the second angle (named scale)
		// using height, starting from the first result.
		pt = refinePoint(quantizedBitmap, width, angle, pCurrent, grid, bad);
		pt = refinePoint(quantizedBitmap, height, scale, pt, grid, bad);
		return pt;
	}

	public static AttributeBitmap sampleGrid(AttributeBitmap values, ByteBitmap image, SymbolPlacement size,
			boolean bad) {
		Point2 sizePoint2 = size.getCenter();
		PointF center = Point2.toPointF(sizePoint2);
		AttributeBitmap result = new AttributeBitmap(values);
		// The centre cell is the placement centre, taken unrefined.
		result.setCell(result.width / 2, result.height / 2, center);
		// 5 or 7 steps reach from the middle cell to the border of an 11- or 15-cell grid.
		int segments = size.getType() == 0 ? 5 : 7;
		// Endpoints 10000 units away on either side of the centre serve only as direction targets
		// for traceEdge.
		FloatSegment spot = GeometryUtils.offsetPointPair(10000.0, size.getAngle(), center);
		FloatSegment stop = GeometryUtils.offsetPointPair(10000.0, size.getHeightAngle(), center);
		ObjectList<PointF> A = traceEdge(image, center, spot.start, size.getAngle(), size.getHeightAngle(), size.getWidth(),
				size.getHeight(), segments, bad);
		ObjectList<PointF> E = traceEdge(image, center, stop.start, size.getHeightAngle(), size.getAngle(), size.getHeight(),
				size.getWidth(), segments, bad);
		ObjectList<PointF> guide_corners = sampleRings(image, A, E, size, bad);
		// Quadrants are filled in the order (+1,-1), (+1,+1), (-1,+1), (-1,-1). readLayer returns
		// null for a null input, so one failed quadrant makes the whole result null.
		result = readLayer(image, size, result, A, E, guide_corners, 1, -1, bad);
		ObjectList<PointF> D = traceEdge(image, center, stop.end, size.getHeightAngle(), size.getAngle(), size.getHeight(),
				size.getWidth(), segments, bad);
		guide_corners = sampleRings(image, A, D, size, bad);
		result = readLayer(image, size, result, A, D, guide_corners, 1, 1, bad);
		ObjectList<PointF> F = traceEdge(image, center, spot.end, size.getAngle(), size.getHeightAngle(), size.getWidth(),
				size.getHeight(), segments, bad);
		guide_corners = sampleRings(image, F, D, size, bad);
		result = readLayer(image, size, result, F, D, guide_corners, -1, 1, bad);
		ObjectList<PointF> B = traceEdge(image, center, stop.start, size.getHeightAngle(), size.getAngle(), size.getHeight(),
				size.getWidth(), segments, bad);
		guide_corners = sampleRings(image, F, B, size, bad);
		result = readLayer(image, size, result, F, B, guide_corners, -1, -1, bad);
		return result;
	}

	
	/**
	 * Grid sizes in cells; detect picks one by placement type, and readRingBits treats width 15
	 * specially.
	 */
	private static int TYPE_COMPACT_SIZE = 11;
	private static int TYPE_ORDINARY_SIZE = 15;
	
	/**
	 * Fill one quadrant of the cell grid by sampling between the edge points and
	 * the diagonal corner points.
	 */
	private static AttributeBitmap readLayer(ByteBitmap image, SymbolPlacement info,
			AttributeBitmap result, ObjectList<PointF> a, ObjectList<PointF> b, ObjectList<PointF> c, int arrDirectionX,
			int arrDirectionY, boolean bad) {
		// Null corners from sampleRings, or a null result from an earlier quadrant, are passed on
		// as null.
		if (result == null || c == null)
			return null;
		result = new AttributeBitmap(result);
		int middle = result.width / 2;
		boolean error = false;
		// At depth d, d+1 points run from a[d-1] to corner c[d-1] and fill column offset d. The
		// line from b fills the mirrored row offset d, so the corner cell is written twice and the
		// second write wins. For example, with middle 5, directions (1,-1) and d 2, the cells are
		// (7,5), (7,4), (7,3), then (5,3), (6,3), (7,3).
		for (int depth = 1; depth <= c.size(); depth++) {
			ObjectList<PointF> x = sampleLine(image, a.get(depth - 1), c.get(depth - 1), depth + 1);
			if (x == null)
				return null;
			for (int j = 0; j < x.size(); j++) {
				// Each sampled point is re-centred with grid false before it is stored, and any
				// point that lands outside the image abandons the quadrant.
				x.set(j, correctPointWithDims(image, x.get(j).copy(), info.getAngle(), info.getHeightAngle(),
						info.getWidth(), info.getHeight(), false, bad).copy());
				
				error = !SampleUtils.isInside(image, GeometryUtils.toPoint2(x.get(j)));
				if (error)
					return null;
				result.setCell(middle + depth * arrDirectionX, middle + j * arrDirectionY,
					x.get(j).copy());
			}
			x = sampleLine(image, b.get(depth - 1), c.get(depth - 1).copy(), depth + 1);
			if (x == null)
				return null;
			for (int j = 0; j < x.size(); j++) {
				x.set(j, correctPointWithDims(image, x.get(j).copy(), info.getAngle(), info.getHeightAngle(),
						info.getWidth(), info.getHeight(), false, bad).copy());
				
				error = !SampleUtils.isInside(image, GeometryUtils.toPoint2(x.get(j)));
				if (error)
					return null;
				result.setCell(middle + j * arrDirectionX, middle + depth * arrDirectionY,
					x.get(j).copy());
			}
		}
		return result;
	}

	/**
	 * Look for the nearest edge on both sides of {@code point} along the given
	 * direction and re-centre the point; returns a copy of the original point if
	 * neither side has one.
	 */
	private static PointF refinePoint(ByteBitmap image, double size, double scale,
			PointF point, boolean grid, boolean bad) {
		// Probes 0.7 × size on both sides of the point along direction scale, looking for the
		// first value change on each side.
		FloatSegment guide_corners = GeometryUtils.offsetPointPair(size * 0.7, scale, point);
		Point2 a = findEdgeBounds(image, point, guide_corners.start, grid);
		Point2 b = findEdgeBounds(image, point, guide_corners.end, grid);
		// With no edge on either side the point is kept as it is.
		if (a.isEmpty() && b.isEmpty())
			return point.copy();
		PointF first = new PointF();
		if (!Point2.isSame(a, Point2.EMPTY) && !Point2.isSame(b, Point2.EMPTY))
			first = GeometryUtils.midpointOfPoints(a, b);
		else if (!Point2.isSame(a, Point2.EMPTY)) {
			first = GeometryUtils.nearestOffsetPoint(scale, (size + 1) / 2, Point2.toPointF(a),
					point, true);
		} else
			first = GeometryUtils.nearestOffsetPoint(scale, (size + 1) / 2, Point2.toPointF(b),
					point, true);
		return selectPoint(point, first, bad);
	}

	private static Point2 findEdgeBounds(ByteBitmap image, PointF start, PointF end, boolean grid) {
		// Pixel values along the segment are run-length encoded. The start of the second run is
		// the first change away from the start pixel's value, and it is converted back to an image
		// point.
		List<MatrixUtil.Run> runs = MatrixUtil.runLengthEncode(
				LineRasterizer.sampleLine(image, GeometryUtils.toPoint2(start),
						GeometryUtils.toPoint2(end), (byte) 255)
						.data);
		// Grid refinement first passes the runs through smoothRuns with parameter 2.
		if (grid)
			runs = MatrixUtil.smoothRuns(runs, 2, false);
		Point2 border = Point2.EMPTY;
		// Fewer than two runs means the segment is uniform, and an empty point signals that no
		// edge was found.
		if (runs.size() > 1)
			border = LineRasterizer.pointAlongLine(GeometryUtils.toPoint2(start),
					GeometryUtils.toPoint2(end), runs.get(1).start);
		else
			return Point2.EMPTY.copy();
		return border;
	}

	private static PointF selectPoint(PointF a, PointF b, boolean bad) {
		// Identical points return a copy. bad false takes the refined point b, and bad true takes
		// the midpoint; for example a (0,0) and b (4,2) give (2,1).
		if (PointF.isSame(a, b)) {
			return a.copy();
		} else if (!bad) {
			return b.copy();
		} else {
			return GeometryUtils.midpoint(a, b);
		}
	}

	private static boolean isCenterValid(BitGrid matrix) {
		if (matrix == null)
			return false;
		// Square ring i around the centre is expected all true when i is even and all false when i
		// is odd, with the centre itself true. Each ring has 8i cells: its four corners plus 2i-1
		// side cells on each side.
		int countCorruptedBits = 0;
		float perc = (float) 0.15;
		int reference = (int) ((double) (matrix.height() / 2));
		if (!matrix.get(reference, reference))
			countCorruptedBits++;
		// Rings 1 to height/2 - 1 are checked: 1 to 4 for an 11-grid (81 cells including the
		// centre) and 1 to 6 for a 15-grid (169 cells).
		for (int i = 1; i < (int) ((double) (matrix.height() / 2)); i++) {
			if (i % 2 == 0 && !matrix.get(reference - i, reference - i)
					|| i % 2 == 1 && matrix.get(reference - i, reference - i))
				countCorruptedBits++;
			if (i % 2 == 0 && !matrix.get(reference - i, reference + i)
					|| i % 2 == 1 && matrix.get(reference - i, reference + i))
				countCorruptedBits++;
			if (i % 2 == 0 && !matrix.get(reference + i, reference - i)
					|| i % 2 == 1 && matrix.get(reference + i, reference - i))
				countCorruptedBits++;
			if (i % 2 == 0 && !matrix.get(reference + i, reference + i)
					|| i % 2 == 1 && matrix.get(reference + i, reference + i))
				countCorruptedBits++;
			for (int j = reference - i + 1; j < reference + i; j++) {

				if (i % 2 == 0 && !matrix.get(j, reference - i) || i % 2 == 1 && matrix.get(j, reference - i))
					countCorruptedBits++;
				if (i % 2 == 0 && !matrix.get(j, reference + i) || i % 2 == 1 && matrix.get(j, reference + i))
					countCorruptedBits++;
				if (i % 2 == 0 && !matrix.get(reference - i, j) || i % 2 == 1 && matrix.get(reference - i, j))
					countCorruptedBits++;
				if (i % 2 == 0 && !matrix.get(reference + i, j) || i % 2 == 1 && matrix.get(reference + i, j))
					countCorruptedBits++;
			}
		}

		// The threshold is (h-1)(w-1) × 0.15: 15 mismatches allowed for an 11-grid, and more than
		// 29.4 fails a 15-grid.
		if (countCorruptedBits > (matrix.height() - 1) * (matrix.width() - 1) * perc)
			return false;
		return true;
	}

	private static DecodeResult parseFormat(ObjectList<Boolean> matrix, boolean compact) {
		if (matrix == null)
			return null;
		int[] codewords = null;
		int numParity = compact ? 2 : 4;
		int numDataCodeWords = compact ? 7 : 10;
		codewords = new int[numDataCodeWords];
		// Each group of 4 bits forms a codeword, most significant bit first; bits 1,0,1,1 give 8 +
		// 2 + 1 = 11.
		for (int i = 0; i < numDataCodeWords; i++) {
			for (int j = 0; j < 4; j++) {
				if (matrix.get(i * 4 + j))
					codewords[i] += 0x8 >> j;
			}
		}

		// GF(16) matches the 4-bit codeword size.
		GaloisField galois = GaloisField.getGf16();
		ReedSolomonDecoder rsDecoder = new ReedSolomonDecoder(galois);

		// The second argument is 5 for compact and 6 otherwise.
		int[] decodedData = rsDecoder.decode(codewords, numDataCodeWords - numParity);
		// Only compact symbols get a retry: every codeword is XORed with 0xA and decoded again,
		// and a success returns type 2 carrying decodedData[0] << 4 plus decodedData[1]; for
		// example 3 and 5 give 53. A full-size failure returns null at once.
		if (decodedData == null && compact) {
			for (int i = 0; i < codewords.length; i++)
				codewords[i] ^= 0xA;

			decodedData = rsDecoder.decode(codewords, numDataCodeWords - numParity);
			if (decodedData == null)
				return null;

			int r = decodedData[0] << 4;
			r += decodedData[1];

			return new DecodeResult(2, 0, 0, r);
		} else if (decodedData == null)
			return null;

		// Decoded words are turned back into a bit string, most significant bit first, so that
		// fields can be cut out by position.
		MutableStringBuilder formatInfo = new MutableStringBuilder();

		for (int i = 0; i < numDataCodeWords; i++) 
		{
			for (int j = 0; j < 4; j++) 
				formatInfo.append((decodedData[i] & (0x8 >> j)) != 0 ? '1' : '0');
		}
		
		int nbLayers = 0;
		int nbDatablocks = 0;

		// Layers come from the bits starting at index 0, and blocks from the bits starting at
		// index 5 (full) or 2 (compact). Each field is parsed as base 2 and incremented by one, so
		// an all-zero field gives 1.
		if (!compact) {
			nbLayers = ObjectConverter.toInt32(StringUtil.substring(formatInfo.toString(), 0, 5), 2) + 1;
			nbDatablocks = ObjectConverter.toInt32(StringUtil.substring(formatInfo.toString(), 5, 11),
					2) + 1;
		}
		if (compact) {
			nbLayers = ObjectConverter.toInt32(StringUtil.substring(formatInfo.toString(), 0, 2), 2) + 1;
			nbDatablocks = ObjectConverter.toInt32(StringUtil.substring(formatInfo.toString(), 2, 6), 2) + 1;
		}
		// Rejects any parsed count that is not positive.
		if (nbLayers <= 0 || nbDatablocks <= 0)
			return null;

		// Type 0 marks compact and 1 marks full; the last field is used only by the type 2 result
		// above.
		return new DecodeResult(compact ? 0 : 1, nbLayers,
				nbDatablocks, 0);
	}

	
}
