/*
 * Adds a triangular cap. For a path it draws a closed triangle through the first offset point,
 * that offset turned a quarter, and the second offset point. For a stroke it adds only the apex
 * point as a single line. The start methods negate the bounds so the apex faces the other way.
 */
package com.aspose.nodejs.barcode.internal.shapes2;

import com.aspose.nodejs.barcode.internal.margin.MarginData;
import com.aspose.nodejs.barcode.internal.stroke3.PathSink;
import com.aspose.nodejs.barcode.internal.solver.Edge;
import com.aspose.nodejs.barcode.internal.strokes.StrokeSink;

public class PolygonPainter implements ShapePainter
{
	@Override
	public void paintStart(PathSink path, MarginData margin, Edge.DrawOptions options)
	{
		this.appendPolygon(path, margin.origin.getX(), margin.origin.getY(), -margin.bounds.left, -margin.bounds.top, -margin.bounds.right, -margin.bounds.bottom);
	}

	@Override
	public void paintEnd(PathSink path, MarginData margin, Edge.DrawOptions options)
	{
		this.appendPolygon(path, margin.origin.getX(), margin.origin.getY(), margin.bounds.left, margin.bounds.top, margin.bounds.right, margin.bounds.bottom);
	}

	@Override
	public void paintStart(StrokeSink stroke, MarginData margin, Edge.DrawOptions options)
	{
		this.appendPolygon(stroke, margin.origin.getX(), margin.origin.getY(), -margin.bounds.left, -margin.bounds.top, true);
	}

	@Override
	public void paintEnd(StrokeSink stroke, MarginData margin, Edge.DrawOptions options)
	{
		this.appendPolygon(stroke, margin.origin.getX(), margin.origin.getY(), margin.bounds.left, margin.bounds.top, false);
	}

	/**
	 * Example: origin (2,2) with offsets (1,0) and (-1,0) gives the triangle (3,2), (2,3), (1,2).
	 */
	private void appendPolygon(PathSink path, float x, float y, float dx1, float dy1, float dx2, float dy2)
	{
		path.moveTo(x + dx1, y + dy1);
		path.lineTo2(x - dy1, y + dx1);
		path.lineTo2(x + dx2, y + dy2);
		path.closePath2();
	}

	/**
	 * Only the first offset is used, since right and bottom are never passed. The apex (x - dy1, y
	 * + dx1) is prepended or appended according to atStart.
	 */
	private void appendPolygon(StrokeSink stroke, float x, float y, float dx1, float dy1, boolean atStart)
	{
		if (atStart)
		{
			stroke.prependLine(x - dy1, y + dx1);
		}
		else
		{
			stroke.appendLine(x - dy1, y + dx1);
		}
	}
}
