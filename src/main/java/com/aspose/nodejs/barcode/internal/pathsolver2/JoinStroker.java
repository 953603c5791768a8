/*
 * Cuts a join piece from the start of a path. Each segment callback measures from the current
 * point and, while the segment end stays inside pathLength (taken from capLength), only updates
 * the anchor direction. The first segment reaching past it is split there: the piece is emitted as
 * a moveTo, moved along by midOffset for style 20, followed by the rest of that segment, and done
 * is set. endX and endY carry the previous segment end, so each callback knows where its segment
 * starts.
 */
package com.aspose.nodejs.barcode.internal.pathsolver2;

import com.aspose.nodejs.barcode.internal.curvemath.CurveMath;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.path.PathItem;
import com.aspose.nodejs.barcode.internal.solver.GeometryUtils;
import com.aspose.nodejs.barcode.internal.solver.LineSegment;
import com.aspose.nodejs.barcode.internal.stroke3.StrokeSettings;

public class JoinStroker extends AbstractPathSolver<SolverState> {
	private int joinStyle;

	public JoinStroker(StrokeSettings settings, int joinStyle) {
		super(settings);
		this.joinStyle = joinStyle;
	}

	// length of the join piece, scaled by the pen width; join style codes run from 17 to 20
	protected float capLength() {
		// Codes 18 and 19 share one pen width; any other code gives 0, and then the first segment
		// is always cut at once because len < 0 never holds.
		switch (joinStyle) {
		case 17:
			return 0.725F * this.pen.getWidth();

		case 18:
			return 1.0F * this.pen.getWidth();

		case 19:
			return 1.0F * this.pen.getWidth();

		case 20:
			// sqrt(3) is about 1.732 per unit of pen width, so a pen width of 2 gives about 3.46.
			return (float) Math.sqrt(3.0) * this.pen.getWidth();
		}
		return 0.0F;
	}

	/**
	 * Only style 20 moves the emitted start, by half its length; for example, pen width 2 gives
	 * about 1.73.
	 */
	protected float midOffset() {
		switch (joinStyle) {
		case 17:
			return 0.0F;

		case 18:
			return 0.0F;

		case 19:
			return 0.0F;

		case 20:
			return capLength() / 2.0F;
		}
		return 0.0F;
	}

	@Override
	protected SolverState createContext() {
		SolverState state = new SolverState();
		// Every distance measured in the segment callbacks is compared against this length.
		state.pathLength = capLength();
		return state;
	}

	@Override
	protected void lineTo(SolverState state) {
		float x2 = state.coords[0];
		float y2 = state.coords[1];
		float x0 = state.endX;
		float y0 = state.endY;
		double len = GeometryUtils.distance(state.currentX, state.currentY, x2, y2);
		float offset = midOffset();
		// The second test fails when the offset is not below the length, for example when a zero
		// pen width makes both zero, and then the segment is cut at once.
		if (len < (double) state.pathLength && Math.abs(offset) < state.pathLength) {
			// Still inside: only the direction toward the segment end is kept, and nothing is
			// emitted.
			float[] def = this.mapper.getDirection(state.currentX, state.currentY, x2, y2);
			state.anchor = new PointF(def[0], def[1]);
		} else {
			PointF startPoint = new PointF(state.currentX, state.currentY);
			// endPoint is the cut point that closestIntersection finds on the segment from (x0,
			// y0) to (x2, y2) for this length.
			PointF endPoint = closestIntersection(state.pathLength, state.currentX, state.currentY, x0, y0, x2, y2);
			PointF midPoint = startPoint;
			if (offset != 0.0F)
				midPoint = GeometryUtils.pointAtOffset(new LineSegment(startPoint, endPoint), startPoint, endPoint, offset);
			// When the segment starts at the measuring point, the piece runs straight from
			// midPoint to the segment end; otherwise it bends at endPoint.
			if (state.currentX == x0 && state.currentY == y0) {
				state.output.addLast(PathItem.moveTo(midPoint.getX(), midPoint.getY()));
				state.output.addLast(PathItem.lineTo(x2, y2));
			} else {
				state.output.addLast(PathItem.moveTo(midPoint.getX(), midPoint.getY()));
				state.output.addLast(PathItem.lineTo(endPoint.getX(), endPoint.getY()));
				state.output.addLast(PathItem.lineTo(x2, y2));
			}
			// Once cut, anchor points toward the cut point rather than the segment end.
			float[] def = this.mapper.getDirection(state.currentX, state.currentY, endPoint.getX(), endPoint.getY());
			state.anchor = new PointF(def[0], def[1]);
			state.done = true;
		}
		setEndpoint(state, x2, y2);
	}

	@Override
	protected void quadTo(SolverState state) {
		float x2 = state.coords[0];
		float y2 = state.coords[1];
		float x3 = state.coords[2];
		float y3 = state.coords[3];
		double len = GeometryUtils.distance(state.currentX, state.currentY, x3, y3);
		float offset = midOffset();
		if (len < (double) state.pathLength && Math.abs(offset) < state.pathLength) {
			float[] def = this.mapper.getDirection(state.currentX, state.currentY, x3, y3);
			state.anchor = new PointF(def[0], def[1]);
		} else {
			// bisectParameter gives the curve parameter t for the cut, and p4 is the quadratic's
			// point at t.
			float t = bisectParameter(state.pathLength, state.currentX, state.currentY, state.endX, state.endY, x2, y2,
					x3, y3);
			PointF p4 = GeometryUtils.quadraticPoint(t, state.endX, state.endY, x2, y2, x3, y3);
			PointF p = new PointF(state.currentX, state.currentY);
			PointF midPoint = p;
			if (offset != 0.0F)
				midPoint = GeometryUtils.pointAtOffset(new LineSegment(p, p4), p, p4, offset);
			state.output.addLast(PathItem.moveTo(midPoint.getX(), midPoint.getY()));
			state.output.addLast(PathItem.lineTo(p4.getX(), p4.getY()));
			float[] lds = new float[8];
			float[] rds = new float[8];
			// split the curve at t and keep the remaining part
			CurveMath.subdivide(t, new float[] { state.endX, state.endY, x2, y2, x3, y3 }, 0, lds, 0, rds, 0);
			// rds starts at the split point, so indices 2 to 5 hold the control and end of the
			// part after t.
			float x8 = rds[2], y8 = rds[3];
			x3 = rds[4];
			y3 = rds[5];
			state.output.addLast(PathItem.quadTo(x8, y8, x3, y3));
			float[] def = this.mapper.getDirection(state.currentX, state.currentY, p4.getX(), p4.getY());
			state.anchor = new PointF(def[0], def[1]);
			state.done = true;
		}
		setEndpoint(state, x3, y3);
	}

	@Override
	protected void cubicTo(SolverState state) {
		float x2 = state.coords[0];
		float y2 = state.coords[1];
		float x3 = state.coords[2];
		float y3 = state.coords[3];
		float x4 = state.coords[4];
		float y4 = state.coords[5];
		double len = GeometryUtils.distance(state.currentX, state.currentY, x4, y4);
		float offset = midOffset();
		if (len < (double) state.pathLength && Math.abs(offset) < state.pathLength) {
			float[] def = this.mapper.getDirection(state.currentX, state.currentY, x4, y4);
			state.anchor = new PointF(def[0], def[1]);
		} else {
			float t = searchParameter(state.pathLength, state.currentX, state.currentY, state.endX, state.endY, x2, y2,
					x3, y3, x4, y4);
			PointF p5 = GeometryUtils.cubicPoint(t, state.endX, state.endY, x2, y2, x3, y3, x4, y4);
			PointF p = new PointF(state.currentX, state.currentY);
			PointF midPoint = p;
			if (offset != 0.0F)
				midPoint = GeometryUtils.pointAtOffset(new LineSegment(p, p5), p, p5, offset);
			state.output.addLast(PathItem.moveTo(midPoint.getX(), midPoint.getY()));
			state.output.addLast(PathItem.lineTo(p5.getX(), p5.getY()));
			float[] lds = new float[8];
			float[] rds = new float[8];
			// split the curve at t and keep the remaining part
			CurveMath.subdivide(t, new float[] { state.endX, state.endY, x2, y2, x3, y3, x4, y4 }, 0, lds, 0, rds, 0);
			// As in quadTo, rds starts at the split point; indices 2 to 7 hold the two controls
			// and end after t.
			float x8 = rds[2], y8 = rds[3], x9 = rds[4], y9 = rds[5];
			x4 = rds[6];
			y4 = rds[7];
			state.output.addLast(PathItem.cubicTo(x8, y8, x9, y9, x4, y4));
			float[] def = this.mapper.getDirection(state.currentX, state.currentY, p5.getX(), p5.getY());
			state.anchor = new PointF(def[0], def[1]);
			state.done = true;
		}
		state.endX = x4;
		state.endY = y4;
	}
}
