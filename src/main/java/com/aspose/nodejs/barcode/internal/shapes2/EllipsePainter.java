/*
 * Adds a rounded cap to a path or a stroke as two cubic Bézier quarter arcs around the margin
 * origin. Each public method reads the origin and bounds from MarginData and passes them to one of
 * two helpers. The start methods negate all four bounds, so the start cap bulges the opposite way
 * from the end cap.
 */
package com.aspose.nodejs.barcode.internal.shapes2;

import com.aspose.nodejs.barcode.internal.margin.MarginData;
import com.aspose.nodejs.barcode.internal.stroke3.PathSink;
import com.aspose.nodejs.barcode.internal.solver.Edge;
import com.aspose.nodejs.barcode.internal.strokes.StrokeSink;

public class EllipsePainter implements ShapePainter
{
	// Control point factor for approximating a quarter circle with a cubic Bezier curve
	private static final float BEZIER_KAPPA = 0.5522848F;

	@Override
	public void paintStart(PathSink path, MarginData margin, Edge.DrawOptions options)
	{
		this.appendCurves(path, margin.origin.getX(), margin.origin.getY(), -margin.bounds.left, -margin.bounds.top, -margin.bounds.right, -margin.bounds.bottom);
	}

	@Override
	public void paintEnd(PathSink path, MarginData margin, Edge.DrawOptions options)
	{
		this.appendCurves(path, margin.origin.getX(), margin.origin.getY(), margin.bounds.left, margin.bounds.top, margin.bounds.right, margin.bounds.bottom);
	}

	@Override
	public void paintStart(StrokeSink stroke, MarginData margin, Edge.DrawOptions options)
	{
		this.appendCurves(stroke, margin.origin.getX(), margin.origin.getY(), -margin.bounds.left, -margin.bounds.top, -margin.bounds.right, -margin.bounds.bottom, true);
	}

	@Override
	public void paintEnd(StrokeSink stroke, MarginData margin, Edge.DrawOptions options)
	{
		this.appendCurves(stroke, margin.origin.getX(), margin.origin.getY(), margin.bounds.left, margin.bounds.top, margin.bounds.right, margin.bounds.bottom, false);
	}

	/**
	 * Moves to origin plus (dx1, dy1) and arcs to that offset turned a quarter, (-dy1, dx1). It
	 * then arcs to origin plus (dx2, dy2) and closes; the second arc's control points fit a circle
	 * only when (dx2, dy2) is (-dx1, -dy1). Example with k = 0.5522848: origin (0,0) and offsets
	 * (1,0) and (-1,0) move to (1,0), arc to (0,1) with controls (1,k) and (k,1), then arc to
	 * (-1,0) with controls (-k,1) and (-1,k).
	 */
	private void appendCurves(PathSink path, float x, float y, float dx1, float dy1, float dx2, float dy2)
	{
		path.moveTo(x + dx1, y + dy1);
		path.curveTo2(
			x + dx1 - 0.5522848F * dy1,
			y + dy1 + 0.5522848F * dx1,
			x - dy1 + 0.5522848F * dx1,
			y + dx1 + 0.5522848F * dy1,
			x - dy1,
			y + dx1);
		path.curveTo2(
			x + dy2 + 0.5522848F * dx2,
			y - dx2 + 0.5522848F * dy2,
			x + dx2 + 0.5522848F * dy2,
			y + dy2 - 0.5522848F * dx2,
			x + dx2,
			y + dy2);
		path.closePath2();
	}

	/**
	 * Adds the same two arcs without moveTo or closePath, so the stroke supplies the connecting
	 * points. atStart chooses prependCurve over appendCurve.
	 */
	private void appendCurves(StrokeSink stroke, float x, float y, float dx1, float dy1, float dx2, float dy2, boolean atStart)
	{
		if (atStart)
		{
			stroke.prependCurve(
				x + dx1 - 0.5522848F * dy1,
				y + dy1 + 0.5522848F * dx1,
				x - dy1 + 0.5522848F * dx1,
				y + dx1 + 0.5522848F * dy1,
				x - dy1,
				y + dx1);
			stroke.prependCurve(
				x + dy2 + 0.5522848F * dx2,
				y - dx2 + 0.5522848F * dy2,
				x + dx2 + 0.5522848F * dy2,
				y + dy2 - 0.5522848F * dx2,
				x + dx2,
				y + dy2);
		}
		else
		{
			stroke.appendCurve(
				x + dx1 - 0.5522848F * dy1,
				y + dy1 + 0.5522848F * dx1,
				x - dy1 + 0.5522848F * dx1,
				y + dx1 + 0.5522848F * dy1,
				x - dy1,
				y + dx1);
			stroke.appendCurve(
				x + dy2 + 0.5522848F * dx2,
				y - dx2 + 0.5522848F * dy2,
				x + dx2 + 0.5522848F * dy2,
				y + dy2 - 0.5522848F * dx2,
				x + dx2,
				y + dy2);
		}
	}
}
