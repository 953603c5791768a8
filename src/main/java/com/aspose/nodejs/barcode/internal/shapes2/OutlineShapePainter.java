/*
 * Adapts AffineSmoothPainter to the ShapePainter interface. The constructor builds one from a half
 * width and a transform, and all four methods forward their arguments unchanged, so output matches
 * that painter for both PathSink and StrokeSink.
 */
package com.aspose.nodejs.barcode.internal.shapes2;

import com.aspose.nodejs.barcode.internal.outline.AffineSmoothPainter;
import com.aspose.nodejs.barcode.internal.margin.MarginData;
import com.aspose.nodejs.barcode.internal.stroke3.PathSink;
import com.aspose.nodejs.barcode.internal.solver.Edge;
import com.aspose.nodejs.barcode.internal.strokes.StrokeSink;

import java.awt.geom.AffineTransform;

public class OutlineShapePainter implements ShapePainter
{
	private final AffineSmoothPainter delegate;

	/**
	 * halfWidth is used as given; PainterFactory passes half the pen width to the same painter
	 * class.
	 */
	public OutlineShapePainter(float halfWidth, AffineTransform transform)
	{
		this.delegate = new AffineSmoothPainter(halfWidth, transform);
	}

	@Override
	public void paintStart(PathSink path, MarginData margin, Edge.DrawOptions options)
	{
		this.delegate.paintStart(path, margin, options);
	}

	@Override
	public void paintEnd(PathSink path, MarginData margin, Edge.DrawOptions options)
	{
		this.delegate.paintEnd(path, margin, options);
	}

	@Override
	public void paintStart(StrokeSink stroke, MarginData margin, Edge.DrawOptions options)
	{
		this.delegate.paintStart(stroke, margin, options);
	}

	@Override
	public void paintEnd(StrokeSink stroke, MarginData margin, Edge.DrawOptions options)
	{
		this.delegate.paintEnd(stroke, margin, options);
	}
}
