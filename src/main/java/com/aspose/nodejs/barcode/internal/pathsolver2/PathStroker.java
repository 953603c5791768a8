/*
 * Strokes the settings' base path with one FlatPathState per run, measuring each line from the
 * current point against pathLength. Flat mode is chosen when twice the unit size is below the
 * height of a ProportionalCap. Otherwise lines shorter than the base inset times pen width are
 * ignored, and the first line reaching pathLength ends the run.
 */
package com.aspose.nodejs.barcode.internal.pathsolver2;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.drawing3.ProportionalCap;
import com.aspose.nodejs.barcode.internal.drawing3.ShapeOutline;
import com.aspose.nodejs.barcode.internal.path.PathItem;
import com.aspose.nodejs.barcode.internal.path.PathItemList;
import com.aspose.nodejs.barcode.internal.solver.GeometryUtils;
import com.aspose.nodejs.barcode.internal.stroke3.StrokeSettings;

public class PathStroker extends AbstractBarcodeSolver {
	public PathStroker(StrokeSettings settings, ShapeOutline outline) {
		super(settings, outline);
	}

	@Override
	protected GraphicsPath createBasePath() {
		return this.settings.getPath();
	}

	// Length and middle inset of an arrow cap; other outlines have neither.
	private float getShapeLength() {
		return this.settings instanceof ProportionalCap ? ((ProportionalCap) this.settings).getHeight() : 0.0F;
	}

	private float getSpacing() {
		return this.settings instanceof ProportionalCap ? ((ProportionalCap) this.settings).getInsetWidth() : 0.0F;
	}

	protected FlatPathState getMaxDistance() {
		return new FlatPathState();
	}

	protected FlatPathState cloneFlatState() {
		// The cast needs super.createContext to yield a FlatPathState, such as the one
		// createContextInstance builds.
		FlatPathState state = (FlatPathState) super.createContext();
		if (2.0F * getUnitSize() < getShapeLength())
			state.flat = true;
		return state;
	}

	@Override
	protected float getSafeScale() {
		float scale = super.getSafeScale();
		// Example: scale 1, inset width 2 and height 3 give 2 < 3, so the scale becomes 0.5.
		if (getSpacing() >= 0.0F && scale * getSpacing() < getShapeLength())
			scale /= 2.0F;
		return scale;
	}

	protected boolean isStrokeable(FlatPathState state) {
		// With a non-negative inset width, flat runs are not stroked at all.
		if (state.flat && getSpacing() >= 0.0F)
			return false;
		return true;
	}

	protected void strokeFlat(FlatPathState state) {
		float x0 = state.coords[0], y0 = state.coords[1];
		float x1 = state.endX, y1 = state.endY;
		double len2 = GeometryUtils.distance(state.currentX, state.currentY, x0, y0);
		if (state.flat) {
			// In flat mode a line is skipped only when the inset width is negative and the length
			// is under pathLength; any other line is emitted and ends the run.
			if (!(getSpacing() < 0.0F && len2 < state.pathLength)) {
				state.output.addLast(PathItem.lineTo(x0, y0));
				state.done = true;
			}
		} else if (!(len2 < (this.settings.getBaseInset() * this.pen.getWidth()))) {
			// Exact equality on a double: a flipped run then keeps only this line and ends, while
			// an unflipped one goes on.
			if (len2 == state.pathLength) {
				if (state.flipped) {
					state.output.clear();
					state.output.addLast(PathItem.lineTo(x0, y0));
					state.done = true;
				}
			} else if (len2 > state.pathLength) {
				if (state.flipped) {
					// p4 is placed from this line's end and startOffset, and it is left out when
					// within 0.01 of the segment start.
					PointF p4 = placeOnPath(state, x0, y0, new PointF(0.0F, state.startOffset));
					state.output.clear();
					if (!GeometryUtils.nearlyEquals(p4, new PointF(state.endX, state.endY), 0.01F))
						state.output.addLast(PathItem.lineTo(p4.getX(), p4.getY()));
					state.output.addLast(PathItem.lineTo(x0, y0));
					state.done = true;
				} else {
					state.output.addLast(PathItem.lineTo(x0, y0));
					state.done = true;
					if (state.currentX != x1 || state.currentY != y1) {
						// intersectCircle returns an angle in radians, converted to degrees for
						// Matrix.rotate; a zero angle leaves the base path unturned.
						float ang = intersectCircle(state, x1, y1, x0, y0);
						if (ang != 0.0F) {
							// turn the base path to follow the segment direction
							Matrix matrix = new Matrix();
							matrix.rotate((float) Math.toDegrees(ang));
							this.settings.getPath().transform(matrix);
							state.settings = this.settings;
						}
					}
				}
			}
		}
		setEndpoint(state, x0, y0);
	}

	@Override
	protected void lineTo(SolverContext state) {
		strokeFlat((FlatPathState) state);
	}

	@Override
	protected boolean isStrokeable(SolverContext state) {
		return isStrokeable((FlatPathState) state);
	}

	@Override
	protected SolverContext createContext() {
		return cloneFlatState();
	}

	@Override
	protected SolverContext createContextInstance() {
		return getMaxDistance();
	}

	@Override
	public Result solve(PathItemList items) {
		return super.solve(items);
	}
}
