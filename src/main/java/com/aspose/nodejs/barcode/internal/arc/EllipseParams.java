/*
 * Derives the rotation angle and the two semi-axis lengths of the ellipse described by the conic
 * coefficients that ConicCoefficients.create builds from a width and a transform.
 */
package com.aspose.nodejs.barcode.internal.arc;

import com.aspose.nodejs.barcode.internal.solver.ConicCoefficients;

import java.awt.geom.AffineTransform;

public class EllipseParams {
	public final double angle, semiMinor, semiMajor;
	
	
	public EllipseParams(float width, AffineTransform transform) {
		ConicCoefficients coeffs = ConicCoefficients.create(width, transform);
		angle = computeAngle(coeffs);
		
		double cosA = Math.cos(angle);
		double sinA = Math.sin(angle);
		
		// Rotating the conic by angle turns a and c into axis-aligned coefficients. The axis
		// lengths below then reduce to sqrt(f/c) and sqrt(f/a), so f must share the sign of a and
		// c for real results.
		double a = coeffs.a * cosA * cosA + coeffs.b*cosA*sinA + coeffs.c*sinA*sinA;
		double c = coeffs.a * sinA * sinA - coeffs.b*cosA*sinA + coeffs.c*cosA*cosA;
		double f = coeffs.d;
		
		semiMajor = Math.sqrt(-4*(-f)*a*c/(4*a*c*c));
		semiMinor = Math.sqrt(-4*(-f)*a*c/(4*a*a*c));
	}

	
	private double computeAngle(ConicCoefficients coeffs) {
		// Half of atan2(b, a - c) is the tilt that removes the cross term; it is normalized and
		// then measured from pi/2.
		return Math.PI / 2 - normalizeAngle(Math.atan2(coeffs.b, coeffs.a - coeffs.c)/2);
	}
	

	/**
	 * Shifts a negative angle up by 2*pi and returns 2*pi minus the result.
	 */
	public double normalizeAngle(double angle) {
        if(angle < 0)
        	angle += 2 * Math.PI;
        
        return 2 * Math.PI - angle;
	}
	
	
}
