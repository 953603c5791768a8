/*
 * Builds a triangular point cap that sticks out past one end of a bar. computePoints picks the end
 * the same way BoxBarShape does and fills center, startEdge and endEdge, passing the two edges to
 * swapPoints for the non-inverted end. draw then emits edge, tip, edge, so computePoints must run
 * first. adjustEnds does nothing.
 */
package com.aspose.nodejs.barcode.internal.offset;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.stroke.PathSink;

public class WedgeBarShape extends BaseOffsetBuilder {
	private boolean inverted;
	private PointF center, startEdge, endEdge;

	protected WedgeBarShape(boolean inverted, float width, PathSink stream, PointF p0, PointF p1, PointF p2, PointF p3) {
		super(width, stream, p0, p1, p2, p3);
		this.inverted = inverted;
	}

	@Override
	public void computePoints() {
		if (inverted) {
			computeCorners(secondPoint, firstPoint);
		} else {
			computeCorners(fourthPoint, thirdPoint);
			swapPoints(startEdge, endEdge);
		}
	}

	@Override
	public void adjustEnds() {
	}

	@Override
	public void draw() {
		if (inverted) {
			path.moveToMirror(endEdge.getX(), endEdge.getY());
			path.lineToMirror(center.getX(), center.getY());
			path.lineToMirror(startEdge.getX(), startEdge.getY());
		} else {
			path.moveToMirror(startEdge.getX(), startEdge.getY());
			path.lineToMirror(center.getX(), center.getY());
			path.lineToMirror(endEdge.getX(), endEdge.getY());
		}
	}

	// Tip lies half a width beyond p1; the two base edges lie at p1, spread perpendicular to the direction.
	private void computeCorners(PointF p0, PointF p1) {
		float halfWidth = this.width / 2;

		// If p0 equals p1, the zero hypot makes sinA and cosA NaN, and every point inherits it.
		float deltaY = Math.abs(p0.getY() - p1.getY());
		float deltaX = Math.abs(p0.getX() - p1.getX());
		float hypot = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
		float sinA = deltaY / hypot;
		float cosA = deltaX / hypot;

		float offsetY = halfWidth * sinA;
		float offsetX = halfWidth * cosA;

		// Example: p0 = (0, 0), p1 = (10, 0) and width 4 give offsetX 2, tip (12, 0), and (xL, yL)
		// = (10, 0), which equals p1.
		float centerCX = p0.getX() < p1.getX() ? p1.getX() + offsetX : p1.getX() - offsetX;
		float centerCY = p0.getY() < p1.getY() ? p1.getY() + offsetY : p1.getY() - offsetY;

		float xL = p0.getX() < p1.getX() ? centerCX - offsetX : centerCX + offsetX;
		float yL = p0.getY() < p1.getY() ? centerCY - offsetY : centerCY + offsetY;

		PointF dBase = new PointF(centerCX - xL, centerCY - yL);

		// vector perpendicular to dBase
		PointF norm;
		if (dBase.getY() == 0)
			norm = new PointF(-dBase.getY() / dBase.getX(), 1);
		else
			norm = new PointF(1, -dBase.getX() / dBase.getY());

		norm = scaleVector(norm, this.width / 2);
		float dnx = Math.abs(norm.getX());
		float dny = Math.abs(norm.getY());

		// Both edges straddle (xL, yL) by the scaled normal. In the example dBase = (2, 0) takes
		// the second branch, which puts startEdge at (10 + dnx, dny) and endEdge at (10 - dnx,
		// -dny).
		if (dBase.getX() > 0) {
			if (dBase.getY() > 0) {
				startEdge = new PointF(xL - dnx, yL + dny);
				endEdge = new PointF(xL + dnx, yL - dny);
			} else {
				startEdge = new PointF(xL + dnx, yL + dny);
				endEdge = new PointF(xL - dnx, yL - dny);
			}
		} else {
			if (dBase.getY() > 0) {
				startEdge = new PointF(xL - dnx, yL - dny);
				endEdge = new PointF(xL + dnx, yL + dny);
			} else {
				startEdge = new PointF(xL + dnx, yL - dny);
				endEdge = new PointF(xL - dnx, yL + dny);
			}
		}

		center = new PointF(centerCX, centerCY);
	}
}
