package com.aspose.nodejs.barcode.internal.rendering;

import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.geometry.ShapeTransformer;
import com.aspose.nodejs.barcode.internal.graphics.ImageGraphics;
import com.aspose.nodejs.barcode.internal.graphics.GraphicsHelper;
import com.aspose.nodejs.barcode.internal.render2.PathSnapper;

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
		// Quality mode rounds the points to 0.01; otherwise they snap to whole pixels, so that an
		// aliased fill covers the pixels whose centres it contains. graphics must be an
		// ImageGraphics.
		if (((ImageGraphics) graphics).isQualityMode()) {
			shape2 = GraphicsHelper.normalizeShape(shape1);
		} else {
			shape2 = PathSnapper.snapToPixels(shape1.getPathIterator(null));
		}
		return shape2;
	}
}
