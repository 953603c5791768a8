package com.aspose.nodejs.barcode.internal.rendering;

import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.geometry.ShapeTransformer;
import com.aspose.nodejs.barcode.internal.graphics.ImageGraphics;
import com.aspose.nodejs.barcode.internal.graphics.GraphicsHelper;

import java.awt.RenderingHints;
import java.awt.Shape;

/**
 * Keeps stroke geometry exact and does its own adjustment in transformShape.
 */
public class PureStrokeRenderer extends GraphicsRenderer {
	public PureStrokeRenderer(com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer graphics) {
		super(graphics);
	}

	@Override
	protected void configure() {
		graphics.getGraphics2().setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
	}

	@Override
	public Shape transformShape(Matrix matrix, Shape shape) {
		// The order is matrix first, then the optional half-pixel shift, then adjustment on the
		// shifted shape.
		Shape shape1 = applyPixelShift(ShapeTransformer.transform(matrix, shape));

		Shape shape2;
		// Quality mode also rounds the points to 0.01; graphics must be an ImageGraphics.
		if (((ImageGraphics) graphics).isQualityMode()) {
			shape2 = GraphicsHelper.normalizeShape(shape1);
		} else {
			shape2 = GraphicsHelper.simplifyShape(shape1);
		}
		return shape2;
	}
}
