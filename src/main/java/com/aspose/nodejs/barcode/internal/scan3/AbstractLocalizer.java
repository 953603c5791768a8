/*
 * Base for localizer stages. It holds a shared stop check and leaves detection and the next stage
 * to subclasses. It derives a search quad around a found group by offsetting and reshaping its
 * bounds along the group's angle. Points are filtered to the group's symbology, index and width
 * range.
 */
package com.aspose.nodejs.barcode.internal.scan3;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.imaging.FloatQuad;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

import java.util.List;

/// <summary>Base class for point localizers.</summary>
public abstract class AbstractLocalizer implements Localizer
{

	protected StopCheck stopCheck;

	public AbstractLocalizer(StopCheck stopCheck)
	{
		this.stopCheck = stopCheck;
	}

	public AbstractLocalizer(AbstractLocalizer other)
	{
		this.stopCheck = other.stopCheck;
	}

	@Override
	public abstract List<Candidate> detect(ByteBitmap source, List<Segment> sampled);

	@Override
	public IntQuad locateRegion(ScanGroup result)
	{
		// Twice the group height, clamped to [5, 30]: height 4 gives 8, height 20 gives 30, height
		// 1 gives 5.
		float val1 = MathHelper.min(MathHelper.max((float) ((double) result.height * 2.0), 5f), 30f);
		// Three times the height with the same clamp: height 4 gives 12.
		float hack2 = MathHelper.min(MathHelper.max((float) ((double) result.height * 3.0), 5f), 30f);
		// In adjustEdge, edges longer than 10 keep their own direction; shorter edges are
		// projected onto the line at result.angle. The two offsets then move each edge.
		FloatQuad quad = QuadGeometry.buildQuadEdges(new FloatQuad(result.bounds), result.angle, 10f, val1, hack2);
		// Rebuilds the corners from their extent along the angle before rounding to integer
		// coordinates.
		return new IntQuad(QuadGeometry.reshapeQuad(quad, result.angle));
	}

	@Override
	public List<Candidate> filterPoints(List<Candidate> points, ScanGroup result)
	{
		List<Candidate> found = ElementFilter.filterByTypeAndIndex(points, result.symbology, result.index);
		// Keeps only entries within factors 0.7 and 1.3 of result.width, which merge sets to the
		// average candidate length.
		return ElementFilter.filterByScaledRange(found, result.width, 0.7f, 1.3f);
	}

	@Override
	public abstract Localizer nextStage();

	@Override
	public StopCheck getStopCheck()
	{
		return this.stopCheck;
	}
}
