/*
 * Turns a located symbol region into a DetectionResult that holds the sampled symbol image, two
 * quads and a module size. Each builder crops the source when the quad is within a small distance
 * of its bounding rectangle; otherwise it warps or rotates the source. It then trims near-blank
 * rows with MatrixUtils.trimQuietZone, sized by the module size. The RegionPair builders first
 * derive an EdgeCandidate from the region's start and stop lines. buildFromQuadWithParams also
 * rejects quads whose sides diverge too far and may rebuild the quad from the longest segment
 * along each side.
 */
package com.aspose.nodejs.barcode.internal.detection4;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.detector.RegionPair;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.imaging.BitmapOps;
import com.aspose.nodejs.barcode.internal.imaging.FloatSegment;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.ImageWarp;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.PointPair;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

public class DetectionBuilder
{
	/**
	 * Image area is region.stopLine, and it is cropped when within 2 pixels of its Rect,
	 * otherwise warped. The stored source quad is a copy of startLine.
	 */
	public static DetectionResult buildFromQuad(ByteBitmap src, RegionPair region, StopCheck cancellationToken)
	{
		DetectionResult result = new DetectionResult();
		cancellationToken.check(true);
		DetectionBuilder.EdgeCandidate candidate = DetectionBuilder.extractSymbolQuad(region);
		IntQuad imageQuad = candidate.bottomEdge;
		Size size = DetectionBuilder.estimateDimensions(imageQuad);
		ByteBitmap targetImage = null;
		cancellationToken.check(true);
		// Each corner is compared with the matching corner of the quad's bounding rectangle.
		// Within 2 px the area is cropped as is, so size is only used by the warp.
		if (MatrixUtils.isWithinDistance(imageQuad, 2.0))
		{
			targetImage = MatrixUtils.extractMatrix(src, imageQuad);
		}
		else
		{
			targetImage = ImageWarp.warpByQuad(src, size, imageQuad, (byte)-1);
		}

		cancellationToken.check(true);
		// The module size used for trimming is the averaged distance from extractSymbolQuad, which
		// also sets the binarization window.
		targetImage = MatrixUtils.trimQuietZone(targetImage, candidate.score);
		result.sourceQuad = candidate.topEdge;
		result.targetQuad = imageQuad;
		result.moduleSize = candidate.score;
		result.bits = targetImage;
		return result;
	}

	/**
	 * Same crop-or-warp and trim as buildFromQuad, but the target rectangle and module size are
	 * given directly. sourceQuad is stored as given and is not used for sampling.
	 */
	public static DetectionResult buildFromCorners(ByteBitmap src, IntQuad rect, IntQuad sourceQuad, float moduleSize, StopCheck cancellationToken)
	{
		cancellationToken.check(true);
		DetectionResult result = new DetectionResult();
		Size size = DetectionBuilder.estimateDimensions(rect);
		ByteBitmap targetImage = null;
		if (MatrixUtils.isWithinDistance(rect, 2.0))
		{
			targetImage = MatrixUtils.extractMatrix(src, rect);
		}
		else
		{
			targetImage = ImageWarp.warpByQuad(src, size, rect, (byte)-1);
		}

		cancellationToken.check(true);
		targetImage = MatrixUtils.trimQuietZone(targetImage, moduleSize);
		result.sourceQuad = sourceQuad;
		result.targetQuad = rect;
		result.moduleSize = moduleSize;
		result.bits = targetImage;
		return result;
	}

	/**
	 * Uses the SearchParams defaults: a 15-degree angle limit, minWidth 5 and minHeight 3.
	 */
	public static DetectionResult buildFromQuadDefault(ByteBitmap src, RegionPair region, StopCheck cancellationToken)
	{
		DetectionBuilder.SearchParams options = new DetectionBuilder.SearchParams();
		return buildFromQuadWithParams(src, region, options, cancellationToken);
	}

	/**
	 * Returns null when the two sides of the stop-line quad are too far apart in direction.
	 * Otherwise it samples by cropping or by rotating around topLeft, not by a perspective warp.
	 */
	public static DetectionResult buildFromQuadWithParams(ByteBitmap src, RegionPair region, DetectionBuilder.SearchParams options, StopCheck cancellationToken)
	{
		DetectionResult result = new DetectionResult();
		cancellationToken.check(true);
		DetectionBuilder.EdgeCandidate candidate = extractSymbolQuad(region);
		PointF vecWidth = vectorBetween(candidate.bottomEdge.topLeft, candidate.bottomEdge.bottomLeft);
		PointF vecHeight = vectorBetween(candidate.bottomEdge.topRight, candidate.bottomEdge.bottomRight);
		cancellationToken.check(true);
		Line referenceVec = new Line(new PointF(0.0F, 0.0F), vecWidth);
		// dist1 is the distance of the topRight–bottomRight vector's tip from the line along the
		// topLeft–bottomLeft vector, both placed at the origin. It is 5 or more when the sides
		// diverge by 5 px or more at their ends.
		double dist1 = GeometryUtils.distanceToLine2(vecHeight, referenceVec);
		double angle1 = GeometryUtils.unsignedAngleAtVertex(new PointF(0.0F, 0.0F), vecWidth, vecHeight);
		if (options.minWidth <= dist1)
		{
			return null;
		}

		if (options.angleThreshold <= angle1)
		{
			return null;
		}

		IntQuad quad = candidate.bottomEdge;
		double deltaWidth = GeometryUtils.distance(candidate.bottomEdge.topLeft, candidate.bottomEdge.bottomLeft);
		double deltaHeight = GeometryUtils.distance(candidate.bottomEdge.topRight, candidate.bottomEdge.bottomRight);
		// Sides whose lengths differ by 3 px or more are replaced by the longest segment found
		// along each side's line. E.g. sides of 40 and 44 px trigger the rebuild, while 40 and 42
		// px keep the quad.
		if (options.minHeight <= MathHelper.abs(deltaWidth - deltaHeight))
		{
			DetectionBuilder.Correspondence p0 = DetectionBuilder.findLongestPair(candidate.bottomEdge.topLeft, candidate.bottomEdge.bottomLeft, candidate.bottomEdge.topRight, candidate.bottomEdge.bottomRight);
			DetectionBuilder.Correspondence p1 = DetectionBuilder.findLongestPair(candidate.bottomEdge.topRight, candidate.bottomEdge.bottomRight, candidate.bottomEdge.topLeft, candidate.bottomEdge.bottomLeft);
			quad = new IntQuad(GeometryUtils.quadFromSegments(new FloatSegment(p0.start, p0.end), new FloatSegment(p1.start, p1.end)));
		}

		Point2 verticalPt = new Point2(quad.topLeft.getX(), quad.topLeft.getY() + 100);
		// The angle between the topLeft–bottomLeft side and a point 100 px straight below topLeft
		// takes its sign from the side's x direction. A side leaning to positive x gives a
		// positive angle.
		double angle0 = Math.signum((double)(quad.bottomLeft.getX() - quad.topLeft.getX())) * GeometryUtils.unsignedAngleAtVertex(quad.topLeft, quad.bottomLeft, verticalPt);
		cancellationToken.check(true);
		Size size = DetectionBuilder.estimateDimensions(quad);
		ByteBitmap targetImage = null;
		// The tolerance here is 1.5 px, tighter than the 2 px used by the other builders.
		if (MatrixUtils.isWithinDistance(quad, 1.5))
		{
			targetImage = MatrixUtils.extractMatrix(src, quad);
		}
		else
		{
			targetImage = BitmapOps.rotateWithOffset(src, size, GeometryUtils.toPointF(quad.topLeft), angle0, (byte)-1, true);
		}

		cancellationToken.check(true);
		targetImage = MatrixUtils.trimQuietZone(targetImage, candidate.score);
		result.sourceQuad = candidate.topEdge;
		result.targetQuad = quad;
		result.moduleSize = candidate.score;
		result.bits = targetImage;
		return result;
	}

	protected static PointF vectorBetween(Point2 minP, Point2 maxP)
	{
		return new PointF((float)((double)maxP.getX() - (double)minP.getX()), (float)((double)maxP.getY() - (double)minP.getY()));
	}

	/**
	 * Collects aMin, aMax and the points where the lines through bMin and bMax built by
	 * lineThroughPoint meet the axis, skipping any null intersection. It then returns the longest
	 * segment between any two of them. The list always holds at least aMin and aMax, so combos is
	 * never empty.
	 */
	protected static DetectionBuilder.Correspondence findLongestPair(Point2 aMin, Point2 aMax, Point2 bMin, Point2 bMax)
	{
		DetectionBuilder.Correspondence result = null;
		Line axis = null;
		PointPair isect = null;
		ObjectList<DetectionBuilder.Correspondence> combos = new ObjectList<DetectionBuilder.Correspondence>();
		ObjectList<PointF> points = new ObjectList<PointF>();
		points.addItem(GeometryUtils.toPointF(aMin));
		points.addItem(GeometryUtils.toPointF(aMax));
		axis = new Line(aMin, aMax);
		isect = GeometryUtils.intersectLines(axis, GeometryUtils.lineThroughPoint(axis.getAngle(), bMin));
		if (null != isect)
		{
			points.addItem(isect.getFloatPoint().toPointF());
		}

		isect = GeometryUtils.intersectLines(axis, GeometryUtils.lineThroughPoint(axis.getAngle(), bMax));
		if (null != isect)
		{
			points.addItem(isect.getFloatPoint().toPointF());
		}

		int i = 0;
		while (i < points.size())
		{
			int j = 0;
			while (j < points.size())
			{
				if (i != j)
				{
					combos.addItem(new DetectionBuilder.Correspondence(points.getItem(i), points.getItem(j)));
				}

				++j;
			}

			++i;
		}

		result = combos.getItem(0);
		i = 0;
		while (i < combos.size())
		{
			// Ordered pairs list every segment twice, and the strict comparison keeps the first
			// one of maximum length.
			if (result.length < combos.getItem(i).length)
			{
				result = combos.getItem(i);
			}

			++i;
		}

		return result;
	}

	/**
	 * Takes the longer of the two widths and the longer of the two heights, rounded to the nearest
	 * pixel. E.g. widths 99.6 and 100.2 give 100.
	 */
	protected static Size estimateDimensions(IntQuad imageQuad)
	{
		Size retVal = new Size();
		double wTop = GeometryUtils.distance(imageQuad.topLeft, imageQuad.topRight);
		double wBottom = GeometryUtils.distance(imageQuad.bottomLeft, imageQuad.bottomRight);
		double width = MathHelper.max(wTop, wBottom);
		double hLeft = GeometryUtils.distance(imageQuad.topLeft, imageQuad.bottomLeft);
		double hRight = GeometryUtils.distance(imageQuad.topRight, imageQuad.bottomRight);
		double height = MathHelper.max(hLeft, hRight);
		return new Size((int)(width + 0.5), (int)(height + 0.5));
	}

	/**
	 * moduleSize averages two distances: from startLine's left-side midpoint to stopLine's left
	 * line, and from stopLine's right-side midpoint to startLine's right line.
	 */
	protected static DetectionBuilder.EdgeCandidate extractSymbolQuad(RegionPair pair)
	{
		DetectionBuilder.EdgeCandidate result = new DetectionBuilder.EdgeCandidate();
		Line topEdge = new Line(pair.stopLine.topLeft, pair.stopLine.bottomLeft);
		Line bottomEdge = new Line(pair.startLine.topRight, pair.startLine.bottomRight);
		float moduleSize = 0.0F;
		float topMod = (float)GeometryUtils.distanceToLine2(new PointF(((float)pair.startLine.topLeft.getX() + (float)pair.startLine.bottomLeft.getX()) / 2.0F, ((float)pair.startLine.topLeft.getY() + (float)pair.startLine.bottomLeft.getY()) / 2.0F), topEdge);
		float botMod = (float)GeometryUtils.distanceToLine2(new PointF(((float)pair.stopLine.topRight.getX() + (float)pair.stopLine.bottomRight.getX()) / 2.0F, ((float)pair.stopLine.topRight.getY() + (float)pair.stopLine.bottomRight.getY()) / 2.0F), bottomEdge);
		moduleSize = (topMod + botMod) / 2.0F;
		// topEdge holds startLine and bottomEdge holds stopLine, even though the local Line named
		// topEdge is built from stopLine. score carries the averaged module size.
		result.topEdge = new IntQuad(pair.startLine);
		result.bottomEdge = new IntQuad(pair.stopLine);
		result.score = moduleSize;
		return result;
	}

	protected static class EdgeCandidate
	{
		public IntQuad topEdge;
		public IntQuad bottomEdge;
		public float score;
	}

	/**
	 * Limits for buildFromQuadWithParams. angleThreshold bounds the angle between the two sides,
	 * minWidth bounds the offset computed as dist1, and minHeight is the side-length difference at
	 * which the quad is rebuilt.
	 */
	static class SearchParams
	{
		// 15 degrees in radians
		public double angleThreshold = 0.2617993877991494;
		public double minWidth = 5.0;
		public double minHeight = 3.0;
	}

	/**
	 * length is computed once, at construction, from start and end, and findLongestPair compares
	 * it.
	 */
	protected static class Correspondence
	{
		public PointF start = new PointF();
		public PointF end = new PointF();
		public double length;

		public Correspondence(PointF p1, PointF p2)
		{
			p1.copyTo(this.start);
			p2.copyTo(this.end);
			this.length = GeometryUtils.distance(this.start, this.end);
		}
	}
}
