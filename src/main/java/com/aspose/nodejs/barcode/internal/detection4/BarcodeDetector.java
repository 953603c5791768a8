/*
 * Finds the full extent of a symbol that begins at a detected pattern and returns the sampled
 * symbol image together with its decoded dimensions. detect builds a SymbolState from the pattern.
 * sampleSymbol then decodes a narrow strip beside the pattern to learn the row and column counts.
 * locateCorners uses the column count and the module size to search a band of candidate points for
 * the far edge. SymbolState carries the corners, module size and dimensions between these steps,
 * so state.result must be set before locateCorners runs.
 */
package com.aspose.nodejs.barcode.internal.detection4;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.imaging.Binarizer2;
import com.aspose.nodejs.barcode.internal.imaging.FloatSegment;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.imaging.Thresholder2;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.pdf417.BarcodeScanner;
import com.aspose.nodejs.barcode.internal.pdf417.Pdf417Dimensions;
import com.aspose.nodejs.barcode.internal.scan3.ScanGroup;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.List;

public class BarcodeDetector
{
	/**
	 * Returns null when the strip does not decode, reports no rows, or no far edge is found.
	 * Otherwise it pairs the final DetectionResult with the dimensions read from the strip.
	 */
	public static Pair<DetectionResult, Pdf417Dimensions> detect(ByteBitmap src, ScanGroup pattern, List<ScanGroup> alignments, StopCheck cancellationToken)
	{
		cancellationToken.check(true);
		SymbolState state = new SymbolState(pattern);
		cancellationToken.check(true);
		state.result = BarcodeDetector.sampleSymbol(src, state, cancellationToken);
		cancellationToken.check(true);
		if (null == state.result)
		{
			return null;
		}

		if (state.result.rows <= 0)
		{
			return null;
		}

		// Null here means either the expected edge midpoint lies on an alignment group or no
		// sample pair passed the density tests.
		IntQuad extent = BarcodeDetector.locateCorners(src, state, alignments);
		if (null == extent)
		{
			return null;
		}

		// The image is sampled from extent, which runs from the pattern's right edge to the far
		// edge that was found. The reported source quad joins the pattern's left edge to that far
		// edge instead, so it also covers the pattern.
		DetectionResult result = DetectionBuilder.buildFromCorners(src, extent, GeometryUtils.quadFromSegments(new Segment(state.corners.topLeft, state.corners.bottomLeft), new Segment(extent.topRight, extent.bottomRight)), state.moduleSize, cancellationToken);
		return new Pair<DetectionResult, Pdf417Dimensions>(result, state.result);
	}

	protected static IntQuad locateCorners(ByteBitmap src, BarcodeDetector.SymbolState state, List<ScanGroup> alignments)
	{
		Line topLine = new Line(state.corners.topRight, state.corners.bottomRight);
		// Expected distance to the far edge is one module per column plus one. E.g. moduleSize 4
		// and 10 columns give 44 pixels.
		double lineMin = state.moduleSize * (state.result.columns + 1);
		Line leftBorder = GeometryUtils.lineThroughPoint(topLine.getAngle(), state.corners.topRight);
		PointF leftMid = GeometryUtils.pointAlongLine(lineMin, leftBorder, GeometryUtils.toPointF(state.corners.topRight), GeometryUtils.toPointF(state.corners.topLeft), true);
		Line rightBorder = GeometryUtils.lineThroughPoint(topLine.getAngle(), state.corners.bottomRight);
		PointF rightMid = GeometryUtils.pointAlongLine(lineMin, rightBorder, GeometryUtils.toPointF(state.corners.bottomRight), GeometryUtils.toPointF(state.corners.bottomLeft), true);
		PointF mid = new PointF((leftMid.getX() + rightMid.getX()) / 2.0F, (leftMid.getY() + rightMid.getY()) / 2.0F);
		if (BarcodeDetector.isNearAlignment(mid, GeometryUtils.lineThroughPoint(topLine.getAngle(), mid), state.moduleSize, alignments))
		{
			return null;
		}

		// The half-width of the sample band is about 3/17 of a module, rounded and never below 3.
		// E.g. moduleSize 34 gives 6.5, truncated to 6; moduleSize 10 gives 2, raised to 3.
		int step = MathHelper.max((int)((double)state.moduleSize * 3.0 / 17.0 + 0.5), 3);
		Line leftCenter = GeometryUtils.lineThroughPoint(topLine.getAngle(), state.corners.topRight);
		// Each list holds 2·step+2 points at whole-pixel offsets from lineMin−step−1 to
		// lineMin+step. With step 6 that is 14 points, from lineMin−7 to lineMin+6.
		List<PointF> c0 = BarcodeDetector.sampleAlongLine(state.corners.topRight, state.corners.topLeft, leftCenter, lineMin, step + 1, step);
		Line rightCenter = GeometryUtils.lineThroughPoint(topLine.getAngle(), state.corners.bottomRight);
		List<PointF> c1 = BarcodeDetector.sampleAlongLine(state.corners.bottomRight, state.corners.bottomLeft, rightCenter, lineMin, step + 1, step);
		// The threshold is the Otsu index of a histogram taken over the pattern's corners.
		// patternRadius 4 lets the two ends of a candidate segment sit at most four sample
		// positions apart.
		FloatSegment pair = BarcodeDetector.matchPatterns(src, c0, c1, 4, (byte)Binarizer2.otsuIndex(Thresholder2.buildHistogram(src, state.corners)), 0.6, 0.7);
		if (null == pair)
		{
			return null;
		}

		return GeometryUtils.quadFromSegments(new Segment(state.corners.topRight, state.corners.bottomRight), new Segment(pair));
	}

	/**
	 * True when some group with index 10 has its bounding-rectangle centre less than half a module
	 * from axis by signed distance and less than two modules from test. Groups with any other
	 * index are ignored. E.g. moduleSize 8 needs the centre within 4 px of the axis and 16 px of
	 * test.
	 */
	protected static boolean isNearAlignment(PointF test, Line axis, float moduleSize, List<ScanGroup> alignments)
	{
		int i = 0;
		while (i < alignments.size())
		{
			ScanGroup group = alignments.get(i);
			if (group.index == 10)
			{
				Rect bounds = group.bounds.toPolygon();
				PointF center = new PointF(bounds.getLeft() + (float)bounds.getWidth() / 2.0F, bounds.getTop() + (float)bounds.getHeight() / 2.0F);
				double dist = GeometryUtils.signedDistanceToLine(center, axis);
				double gap = GeometryUtils.distance(test, center);
				if (dist < (double)moduleSize / 2.0 && gap < (double)moduleSize * 2.0)
				{
					return true;
				}
			}

			++i;
		}

		return false;
	}

	/**
	 * Builds a quad from the pattern's right edge to points placed 2 × moduleSize from each end of
	 * that edge, samples it with buildFromCorners, and decodes that image only to read its
	 * dimensions. Returns null when sampling yields nothing; otherwise it returns whatever
	 * decodeImage gives.
	 */
	protected static Pdf417Dimensions sampleSymbol(ByteBitmap src, BarcodeDetector.SymbolState state, StopCheck cancellationToken)
	{
		Line topLine = new Line(state.corners.topRight, state.corners.bottomRight);
		double startDist = (double)state.moduleSize * 2.0;
		Line leftLine = GeometryUtils.lineThroughPoint(topLine.getAngle(), state.corners.topRight);
		Point2 leftStart = GeometryUtils.pointAlongLine(startDist, leftLine, state.corners.topRight, state.corners.topLeft, true);
		Line rightLine = GeometryUtils.lineThroughPoint(topLine.getAngle(), state.corners.bottomRight);
		Point2 rightStart = GeometryUtils.pointAlongLine(startDist, rightLine, state.corners.bottomRight, state.corners.bottomLeft, true);
		IntQuad startQuad = GeometryUtils.quadFromSegments(new Segment(state.corners.topRight, state.corners.bottomRight), new Segment(leftStart, rightStart));
		cancellationToken.check(true);
		DetectionResult item = DetectionBuilder.buildFromCorners(src, startQuad, startQuad, state.moduleSize, cancellationToken);
		if (null == item)
		{
			return null;
		}

		cancellationToken.check(true);
		return BarcodeScanner.decodeImage(item, false, cancellationToken);
	}

	/**
	 * Scores each index pair i0, i1 from 1 upward whose difference is at most patternRadius. d0 is
	 * the fraction of set pixels on the line through the previous pair of samples, and d1 the
	 * fraction of unset pixels on the line through the current pair. Returns the current pair's
	 * segment for the best score. Returns null when no pair passes or either list has fewer than
	 * two points.
	 */
	protected static FloatSegment matchPatterns(ByteBitmap src, List<PointF> samples0, List<PointF> samples1, int patternRadius, byte thresh, double noiseThresh, double whiteThresh)
	{
		double bestScore = -1.0;
		FloatSegment bestPair = null;
		int i0 = 1;
		while (i0 < samples0.size())
		{
			int i1 = 1;
			while (i1 < samples1.size())
			{
				if (patternRadius >= MathHelper.abs(i0 - i1))
				{
					double d0 = BarcodeDetector.sampleDensity(src, samples0.get(i0 - 1), samples1.get(i1 - 1), thresh);
					double d1 = 1.0 - BarcodeDetector.sampleDensity(src, samples0.get(i0), samples1.get(i1), thresh);
					double quality = (d0 + d1) / 2.0;
					// Both parts must reach noiseThresh and their average must reach whiteThresh.
					// E.g. d0 0.9 and d1 0.8 average 0.85 and pass; d0 0.5 fails however high d1
					// is. A strict comparison keeps the first pair on ties.
					if (!(d0 < noiseThresh) && !(d1 < noiseThresh) && !(quality < whiteThresh))
					{
						if (bestScore < quality)
						{
							bestScore = quality;
							bestPair = new FloatSegment(samples0.get(i0), samples1.get(i1));
						}
					}
				}

				++i1;
			}

			++i0;
		}

		return bestPair;
	}

	/**
	 * Fraction of nonzero pixels after thresholding the line rasterized between a and b converted
	 * to integer points. E.g. 12 nonzero of 20 gives 0.6. An empty raster gives 0.0 rather than
	 * dividing by zero.
	 */
	protected static double sampleDensity(ByteBitmap src, PointF a, PointF b, byte thresh)
	{
		byte[] bits = Binarizer2.threshold(LineRasterizer.sampleLine(src, GeometryUtils.toPoint2(a), GeometryUtils.toPoint2(b), (byte)-1), thresh).data;
		int count = 0;
		int i = 0;
		while (i < bits.length)
		{
			if (0 < (bits[i] & 255))
			{
				++count;
			}

			++i;
		}

		if (0 == bits.length)
		{
			return 0.0;
		}

		return (double)count / (double)bits.length;
	}

	/**
	 * Returns offset + len + 1 points at unit steps from startDist − offset to startDist + len
	 * along axis. minP and maxP are passed to pointAlongLine as its reference points.
	 */
	protected static List<PointF> sampleAlongLine(Point2 minP, Point2 maxP, Line axis, double startDist, int offset, int len)
	{
		List<PointF> samples = new ArrayList<PointF>();
		int i = -offset;
		while (i <= len)
		{
			samples.add(GeometryUtils.pointAlongLine(startDist + i, axis, GeometryUtils.toPointF(minP), GeometryUtils.toPointF(maxP), true));
			++i;
		}

		return samples;
	}

	protected static class SymbolState
	{
		public ScanGroup pattern;
		public float moduleSize = 0.0F;
		public IntQuad corners = null;
		public Pdf417Dimensions result = null;

		protected void initialize()
		{
			this.corners = new IntQuad(this.pattern.bounds);
			PointF topCenter = new PointF((this.pattern.bounds.topLeft.getX() + this.pattern.bounds.bottomLeft.getX()) / 2.0F, (this.pattern.bounds.topLeft.getY() + this.pattern.bounds.bottomLeft.getY()) / 2.0F);
			PointF bottomCenter = new PointF((this.pattern.bounds.topRight.getX() + this.pattern.bounds.bottomRight.getX()) / 2.0F, (this.pattern.bounds.topRight.getY() + this.pattern.bounds.bottomRight.getY()) / 2.0F);
			// moduleSize is the distance between the midpoint of topLeft–bottomLeft and the
			// midpoint of topRight–bottomRight, plus one. E.g. midpoints (10,20) and (13,24) are 5
			// apart, giving 6.
			this.moduleSize = (float)GeometryUtils.distance(topCenter, bottomCenter) + 1.0F;
		}

		public SymbolState(ScanGroup pattern)
		{
			this.pattern = pattern;
			this.initialize();
		}
	}
}
