package com.aspose.nodejs.barcode.internal.dp;

import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.drawing2.SizeF;

/**
 * Calculates new size of Image with RotateAngle
 */
public class RotationUtil {
	/**
	 * Returns the new size of the image which is passed as parameter and
	 * should be rotated with the RotateAngle.
	 * @param rotateAngle
	 * @param resizeSize
	 * @return New size of the image
	 */
	public static SizeF rotatePoint(float rotateAngle, SizeF resizeSize) {
		// Zero returns the same instance; every other angle builds a new SizeF.
		if (rotateAngle == 0.0) {
			return resizeSize;
		}

		// Java % keeps the dividend's sign (-90 % 360 is -90), so adding 360 brings the angle into
		// [0, 360): -90 becomes 270.
		float angle = rotateAngle % 360;
		if (angle < 0) {
			angle = angle + 360;
		}

		final double PI_05 = Math.PI / 2.0;
		double pointA = 0, pointB = 0, pointC = 0, pointD = 0;

		double width = resizeSize.getWidth(), height = resizeSize.getHeight();
		double rotateAngleRadian = (angle * Math.PI / 180.0);
		while (rotateAngleRadian < 0.0) {
			rotateAngleRadian += 2.0 * Math.PI;
		}

		if ((rotateAngleRadian >= 0 && rotateAngleRadian < PI_05)
				|| (rotateAngleRadian >= Math.PI && rotateAngleRadian < PI_05 * 3.0)) {
			pointA = MathHelper.abs(MathHelper.cos(rotateAngleRadian)) * width;
			pointC = MathHelper.abs(MathHelper.sin(rotateAngleRadian)) * width;
			pointB = MathHelper.abs(MathHelper.cos(rotateAngleRadian)) * height;
			pointD = MathHelper.abs(MathHelper.sin(rotateAngleRadian)) * height;
		} else {
			pointA = MathHelper.abs(MathHelper.sin(rotateAngleRadian)) * height;
			pointC = MathHelper.abs(MathHelper.cos(rotateAngleRadian)) * height;
			pointB = MathHelper.abs(MathHelper.sin(rotateAngleRadian)) * width;
			pointD = MathHelper.abs(MathHelper.cos(rotateAngleRadian)) * width;
		}

		// Both branches reduce to the bounding box of the rotated rectangle: width |cos|·w +
		// |sin|·h, height |sin|·w + |cos|·h. For example, 100×50 at 90° gives 50×100.
		return new SizeF((float) (pointA + pointD), (float) (pointB + pointC));
	}

	/**
	 * Solve a task:
	 * Find sides of rectangle which have sides sideA and sideB and rotate
	 * clockwise on the angle alpha. If result rectangle has sides cX and cY,
	 * then maximal size of rotatable rectangle limited with side sideA equals
	 * to cX and with sideB equals to cY.
	 * @param theta
	 * @param solveSize
	 * @return rotatable rectangle's size
	 */
	public static SizeF solvePoint(float theta, SizeF solveSize) {
		final double EPS = 0.001;
		double alpha = theta * Math.PI / 180.0;
		double result = 0;
		double sideA = solveSize.getHeight();
		double sideB = solveSize.getWidth();
		double sin = MathHelper.abs(MathHelper.sin(alpha));
		double cos = MathHelper.abs(MathHelper.cos(alpha));
		double denominator = (cos * cos - sin * sin);

		// Near 45°, 135° and so on, cos² − sin² approaches zero. Nudging the angle by 0.01° keeps
		// the divisor non-zero, though the result can then be very large.
		if (MathHelper.abs(denominator) <= EPS) {
			// shift the angle slightly to avoid a zero denominator
			double epsAlpha = (theta + 0.01) * Math.PI / 180.0;
			sin = MathHelper.abs(MathHelper.sin(epsAlpha));
			cos = MathHelper.abs(MathHelper.cos(epsAlpha));
			denominator = (cos * cos - sin * sin);
		}
		// Inverts width = x·cos + y·sin and height = x·sin + y·cos for the unrotated sides x and
		// y. At 0° this returns the input sides plus 0.5.
		result = sideB * cos - sideA * sin;
		double x_c = result / denominator;
		result = sideA * cos - sideB * sin;
		double y_c = result / denominator;
		return new SizeF((float) x_c + 0.5f, (float) y_c + 0.5f);
	}
}
