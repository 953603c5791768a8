package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;

/**
 * A line held as slope, intercept and angle.
 */
public class Line {
	/// <summary>
	/// the slope of the line
	/// </summary>
	protected double slope;
	protected double angle;
	/// <summary>
	/// the intercept of the line
	/// </summary>
	protected double intercept = 0.0f;
	/**
	 * The angle comes from atan of the slope, so it lies in (-π/2, π/2) radians; slope 1 gives
	 * π/4.
	 */
	private void setFromPoints(Point2 a, Point2 b) {
		// get the slope and intercept
		double[] slope = {this.slope};
		double[] intercept = {this.intercept};
		GeometryUtils.computeLineCoefficients(a, b, slope, intercept);
		this.slope = slope[0];
		this.intercept = intercept[0];
		// angle of the line from its slope
		this.angle = Math.atan(this.getSlope());
	}
	private void setFromPoints(PointF a, PointF b) {
		// get the slope and intercept
		double[] slope = {this.slope};
		double[] intercept = {this.intercept};
		GeometryUtils.computeLineCoefficients(a, b, slope, intercept);
		this.slope = slope[0];
		this.intercept = intercept[0];
		// angle of the line from its slope
		this.angle = Math.atan(this.getSlope());
	}
	public Line(Point2 a, Point2 b) {
		this.setFromPoints(a, b);
	}
	public Line(PointF a, PointF b) {
		this.setFromPoints(a, b);
	}
	/**
	 * The angle is stored as given and not checked against the slope.
	 */
	public Line(double slope, double intercept, double angle) {
		this.slope = slope;
		this.intercept = intercept;
		this.angle = angle;
	}
	public Line(Line line) {
		this.slope = line.slope;
		this.intercept = line.intercept;
		this.angle = line.angle;
	}
	public double getSlope() {
		return this.slope;
	}
	public double getAngle() {
		return this.angle;
	}
	public double getIntercept() {
		return this.intercept;
	}
}
