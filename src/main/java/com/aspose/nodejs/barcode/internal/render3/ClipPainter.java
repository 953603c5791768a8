/*
 * Paints a brush target with a path through a painter from PainterFactory, while the graphics clip
 * is swapped for a pixel-shifted, normalized copy. draw wraps the pair in a DrawTask for the
 * inherited render, which calls back drawContent with two matrices. PathPainter also calls
 * drawClipped directly, passing its own renderer and shapes.
 */
package com.aspose.nodejs.barcode.internal.render3;

import com.aspose.nodejs.barcode.internal.drawing2.Brush2;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.graphics.ImageGraphics;
import com.aspose.nodejs.barcode.internal.graphics.GraphicsHelper;
import com.aspose.nodejs.barcode.internal.render4.PaintContext2;
import com.aspose.nodejs.barcode.internal.render4.PainterFactory;
import com.aspose.nodejs.barcode.internal.rendering.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.rendering.PureStrokeRenderer;

import java.awt.Shape;
import java.awt.geom.Path2D;

public class ClipPainter extends TransformedRenderer
{
	/**
	 * Pure stroke renderer used for draw calls and for shifting the clip in toClipShape.
	 */
	private final GraphicsRenderer renderer;

	public ClipPainter(ImageGraphics g)
	{
		super(g);

		this.renderer = new PureStrokeRenderer(g);
	}

	public void draw(Brush2 target, GraphicsPath path)
	{
		render(new DrawTask(target, path));
	}

	@Override
	protected void drawContent(DrawTask task, Matrix matrix, Matrix matrix2)
	{
		Brush2 target = task.target;
		com.aspose.nodejs.barcode.internal.geom.GraphicsPath internalPath = task.path.getInternalPath();
		// The painter context gets both the untransformed internal path and a copy that the
		// renderer has transformed with the first matrix.
		this.drawClipped(target, matrix, matrix2, internalPath, this.renderer.transformShape(matrix, internalPath), this.renderer);
	}

	// Paints with the current clip temporarily replaced by its pixel-aligned form.
	protected void drawClipped(Brush2 target, Matrix matrix, Matrix matrix2, Shape shape, Shape shape2, GraphicsRenderer graphicsRenderer)
	{
		// The original clip is kept so the finally block can restore it, even when painting
		// throws.
		Shape clip = this.canvas.getGraphics2().getClip();
		try
		{
			this.canvas.getGraphics2().setClip(this.toClipShape(clip));
			// setup runs after the clip swap and before the painter is created and used.
			graphicsRenderer.setup();
			PaintContext2 renderContext2 = new PaintContext2(this.canvas, matrix, target, matrix2, shape, shape2, graphicsRenderer);
			PainterFactory.createPainter(renderContext2).paint(renderContext2);
		}
		finally
		{
			this.canvas.getGraphics2().setClip(clip);
		}
	}

	private Shape toClipShape(Shape s)
	{
		// A null clip means no clipping, so it stays null and is later restored as null.
		if (s == null)
		{
			return null;
		}

		Path2D.Double path = new Path2D.Double(s);
		return GraphicsHelper.normalizeShape(this.renderer.applyPixelShift(path));
	}
}
