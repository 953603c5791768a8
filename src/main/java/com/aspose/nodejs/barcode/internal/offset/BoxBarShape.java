/*
 * Builds a filled square cap around one end of a bar and emits its outline. When inverted,
 * computePoints centres the square on firstPoint with direction from secondPoint. Otherwise it
 * centres it on thirdPoint with direction from fourthPoint and passes the corner pairs to
 * swapPoints. draw walks the four corners in an order that also depends on inverted, so
 * computePoints must run first or the corner fields are null.
 */
package com.aspose.nodejs.barcode.internal.offset;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.stroke.PathSink;

public class BoxBarShape extends BaseOffsetBuilder {
	private boolean inverted;
	/**
	 * Set only by computeCorners: the two start corners lie on the side facing p0, the two end
	 * corners on the far side.
	 */
	protected PointF leftStart, leftEnd, rightStart, rightEnd;

	public BoxBarShape(boolean inverted, float width, PathSink stream, PointF p0, PointF p1, PointF p2, PointF p3) {
		super(width, stream, p0, p1, p2, p3);
		this.inverted = inverted;
	}

	@Override
	public void computePoints() {
		if (inverted) {
			computeCorners(secondPoint, firstPoint);
		} else {
			computeCorners(fourthPoint, thirdPoint);
			swapPoints(leftStart, rightStart);
			swapPoints(leftEnd, rightEnd);
		}
	}

	@Override
	public void adjustEnds() {
	}

	@Override
	public void draw() {
		if (inverted) {
			path.moveToMirror(rightStart.getX(), rightStart.getY());
			path.lineToMirror(rightEnd.getX(), rightEnd.getY());
			path.lineToMirror(leftEnd.getX(), leftEnd.getY());
			path.lineToMirror(leftStart.getX(), leftStart.getY());
		} else {
			path.moveToMirror(leftStart.getX(), leftStart.getY());
			path.lineToMirror(leftEnd.getX(), leftEnd.getY());
			path.lineToMirror(rightEnd.getX(), rightEnd.getY());
			path.lineToMirror(rightStart.getX(), rightStart.getY());
		}
	}

	// Square with side width, centred on p1 and aligned with the p0 -> p1 direction.
	protected void computeCorners(PointF p0, PointF p1) {
		float halfWidth = this.width / 2;

		// Only magnitudes are taken here, and the direction's signs come back through the
		// comparisons below. If p0 equals p1, hypot is zero, so sinA and cosA become NaN and
		// spread to every corner.
		float deltaY = Math.abs(p0.getY() - p1.getY());
		float deltaX = Math.abs(p0.getX() - p1.getX());
		float hypot = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
		float sinA = deltaY / hypot;
		float cosA = deltaX / hypot;

		float offsetY = halfWidth * sinA;
		float offsetX = halfWidth * cosA;

		float centerCX = p1.getX();
		float centerCY = p1.getY();

		// Example: p0 = (0, 0), p1 = (10, 0) and width 4 give offsetX 2 and offsetY 0, so (xL, yL)
		// = (8, 0) toward p0 and (xR, yR) = (12, 0) away from it.
		float xL = p0.getX() < p1.getX() ? centerCX - offsetX : centerCX + offsetX;
		float yL = p0.getY() < p1.getY() ? centerCY - offsetY : centerCY + offsetY;
		float xR = p0.getX() < p1.getX() ? centerCX + offsetX : centerCX - offsetX;
		float yR = p0.getY() < p1.getY() ? centerCY + offsetY : centerCY - offsetY;

		PointF dBase = new PointF(centerCX - xL, centerCY - yL);

		// vector perpendicular to dBase
		PointF norm;
		if (dBase.getY() == 0)
			norm = new PointF(-dBase.getY() / dBase.getX(), 1);
		else
			norm = new PointF(1, -dBase.getX() / dBase.getY());

		norm = scaleVector(norm, halfWidth);
		float dnx = Math.abs(norm.getX());
		float dny = Math.abs(norm.getY());

		// The quadrant of dBase decides which side each corner goes on. In the example dBase = (2,
		// 0) takes the second branch because its y is not positive.
		if (dBase.getX() > 0) {
			if (dBase.getY() > 0) {
				leftStart = new PointF(xL - dnx, yL + dny);
				leftEnd = new PointF(xR - dnx, yR + dny);
				rightStart = new PointF(xL + dnx, yL - dny);
				rightEnd = new PointF(xR + dnx, yR - dny);
			} else {
				leftStart = new PointF(xL + dnx, yL + dny);
				leftEnd = new PointF(xR + dnx, yR + dny);
				rightStart = new PointF(xL - dnx, yL - dny);
				rightEnd = new PointF(xR - dnx, yR - dny);
			}
		} else {
			if (dBase.getY() > 0) {
				leftStart = new PointF(xL - dnx, yL - dny);
				leftEnd = new PointF(xR - dnx, yR - dny);
				rightStart = new PointF(xL + dnx, yL + dny);
				rightEnd = new PointF(xR + dnx, yR + dny);
			} else {
				leftStart = new PointF(xL + dnx, yL - dny);
				leftEnd = new PointF(xR + dnx, yR - dny);
				rightStart = new PointF(xL - dnx, yL + dny);
				rightEnd = new PointF(xR - dnx, yR + dny);
			}
		}
	}
}
