/*
 * Adapts AffineCurvePainter to ShapePainter. The constructor wraps one built from the half width
 * and transform, and the PathSink methods forward their arguments to it unchanged.
 */
package com.aspose.nodejs.barcode.internal.shapes2;

import com.aspose.nodejs.barcode.internal.outline.AffineCurvePainter;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.margin.MarginData;
import com.aspose.nodejs.barcode.internal.stroke3.PathSink;
import com.aspose.nodejs.barcode.internal.solver.Edge;
import com.aspose.nodejs.barcode.internal.strokes.StrokeSink;

import java.awt.geom.AffineTransform;

public class TransformedShapePainter implements ShapePainter
{
	private final AffineCurvePainter delegate;

	public TransformedShapePainter(float halfWidth, AffineTransform transform)
	{
		this.delegate = new AffineCurvePainter(halfWidth, transform);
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

	/**
	 * Both StrokeSink methods throw NotImplementedException instead of drawing, so this painter
	 * can be used only where output goes to a PathSink.
	 */
	@Override
	public void paintStart(StrokeSink stroke, MarginData margin, Edge.DrawOptions options)
	{
		throw new NotImplementedException();
	}

	@Override
	public void paintEnd(StrokeSink stroke, MarginData margin, Edge.DrawOptions options)
	{
		throw new NotImplementedException();
	}
}
