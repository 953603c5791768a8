/*
 * Renderer variant that asks Java2D to normalize strokes and transforms shapes by the matrix
 * alone, without the half-pixel shift.
 */
package com.aspose.nodejs.barcode.internal.rendering;

import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.geometry.ShapeTransformer;

import java.awt.RenderingHints;
import java.awt.Shape;

public class NormalizedStrokeRenderer extends GraphicsRenderer {
	public NormalizedStrokeRenderer(com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer graphics) {
		super(graphics);
	}

	/**
	 * Runs from setup, after the path-adjuster hint has been registered.
	 */
	@Override
	protected void configure() {
		graphics.getGraphics2().setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE);
	}

	@Override
	public Shape transformShape(Matrix matrix, Shape shape) {
		return ShapeTransformer.transform(matrix, shape);
	}
}
