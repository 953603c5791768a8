/*
 * Emits a half-circle cap as two cubic curves. computePoints and adjustEnds do nothing, so only
 * draw uses the offset, radius and variant given to the constructor. When inverted the arc is
 * centred on firstPoint with the offset negated; otherwise it is centred on thirdPoint, shifted by
 * radius steps.
 */
package com.aspose.nodejs.barcode.internal.offset;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.stroke.PathSink;

public class CircleBarShape extends BaseOffsetBuilder {
	private boolean inverted;
	private PointF offset, radius;
	private int variant;

	public CircleBarShape(boolean inverted, float width, PathSink stream, PointF p0, PointF p1, PointF p2, PointF p3, PointF offset, PointF radius, int variant) {
		super(width, stream, p0, p1, p2, p3);
		this.inverted = inverted;
		this.offset = offset;
		this.radius = radius;
		this.variant = variant;
	}

	@Override
	public void computePoints() {
	}

	@Override
	public void adjustEnds() {
	}

	@Override
	public void draw() {
		if (inverted) {
			drawCircleArc(firstPoint.getX(), firstPoint.getY(), -offset.getX(), -offset.getY());
			return;
		}

		// variants 2 and 3 shift the arc centre by one or two radius steps
		int step = 0;
		if (variant == 2)
			step = 1;
		else if (variant == 3)
			step = 2;

		// Example: variant 3 and radius (0, 2) give step 2, which moves the centre to
		// (thirdPoint.x + 4, thirdPoint.y). Variants other than 2 and 3 keep it on thirdPoint.
		drawCircleArc(thirdPoint.getX() + radius.getY() * step, thirdPoint.getY() - radius.getX() * step, radius.getX(), radius.getY());
	}

	private void drawCircleArc(float centerX, float centerY, float offsetX, float offsetY) {
		// control-point factor of a quarter-circle Bezier approximation
		final float kappa = 0.5522848f;

		// Starting from centre + offset, the first curve ends at the offset turned a quarter turn
		// and the second at centre - offset. With centre (0, 0) and offset (2, 0) the arc runs (2,
		// 0), (0, 2), (-2, 0).
		path.moveToMirror(centerX + offsetX, centerY + offsetY);
		path.lineToMirror(centerX + offsetX, centerY + offsetY);

		path.cubicTo(
				centerX + offsetX, centerY + offsetY,
				centerX + offsetX - kappa * offsetY, centerY + offsetY + kappa * offsetX,
				centerX - offsetY + kappa * offsetX, centerY + offsetX + kappa * offsetY,
				centerX - offsetY, centerY + offsetX);

		path.cubicTo(
				centerX - offsetY, centerY + offsetX,
				centerX - offsetY - kappa * offsetX, centerY + offsetX - kappa * offsetY,
				centerX - offsetX - kappa * offsetY, centerY - offsetY + kappa * offsetX,
				centerX - offsetX, centerY - offsetY);
	}
}
