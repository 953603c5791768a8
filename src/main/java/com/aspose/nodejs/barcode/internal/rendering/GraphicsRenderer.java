/*
 * Wraps a graphics object to adjust shapes before drawing. setup first registers this renderer as
 * the value of the path-adjuster rendering hint, then runs the configure hook that subclasses use
 * to set stroke control. transformShape applies a matrix, and applyPixelShift moves a shape by
 * half a pixel when the ImageGraphics has its hint preserved.
 */
package com.aspose.nodejs.barcode.internal.rendering;

import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.geometry.ShapeTransformer;
import com.aspose.nodejs.barcode.internal.graphics.ImageGraphics;
import com.aspose.nodejs.barcode.internal.graphics.RenderingHintKeys;

import java.awt.Shape;

public class GraphicsRenderer {
	private static final Matrix halfPixelShift = new Matrix(1.0f, 0.0f, 0.0f, 1.0f, 0.5f, 0.5f);
	protected final com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer graphics;

	public GraphicsRenderer(com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer graphics) {
		this.graphics = graphics;
	}

	public final void setup() {
		applyRenderingHints();
		configure();
	}

	public Shape transformShape(Matrix matrix, Shape shape) {
		return ShapeTransformer.transform(matrix, shape);
	}

	protected void applyRenderingHints() {
		if (graphics != null)
			graphics.getGraphics2().setRenderingHint(RenderingHintKeys.pathAdjusterKey, this);
	}

	protected void configure() {

	}

	public Shape applyPixelShift(Shape shape) {
		if (usesPixelShift())
			return ShapeTransformer.transform(halfPixelShift, shape);

		return shape;
	}

	/**
	 * Casts graphics to ImageGraphics, so graphics must be one.
	 */
	protected boolean usesPixelShift() {
		return ((ImageGraphics) graphics).isHintPreserved();
	}
}
