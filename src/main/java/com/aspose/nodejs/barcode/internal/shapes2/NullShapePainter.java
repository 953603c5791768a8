/*
 * Implements ShapePainter with every method empty. Either sink overload at either end adds nothing
 * and ignores its margin and options arguments.
 */
package com.aspose.nodejs.barcode.internal.shapes2;

import com.aspose.nodejs.barcode.internal.margin.MarginData;
import com.aspose.nodejs.barcode.internal.stroke3.PathSink;
import com.aspose.nodejs.barcode.internal.solver.Edge;
import com.aspose.nodejs.barcode.internal.strokes.StrokeSink;

public class NullShapePainter implements ShapePainter
{
	@Override
	public void paintStart(PathSink path, MarginData margin, Edge.DrawOptions options)
	{
	}

	@Override
	public void paintEnd(PathSink path, MarginData margin, Edge.DrawOptions options)
	{
	}

	@Override
	public void paintStart(StrokeSink stroke, MarginData margin, Edge.DrawOptions options)
	{
	}

	@Override
	public void paintEnd(StrokeSink stroke, MarginData margin, Edge.DrawOptions options)
	{
	}
}
