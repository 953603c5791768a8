package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

/**
* <p> The class used to collect integer coordinates of the pixel lines in the
* 2D image and project colors of the sampled pixels to 1D array with custom
* length. </p>
*/
public class Projector {
	/**
	 * Get rounded length of the line.
	 * 
	 * @param from
	 *            First point coordinates.
	 * @param to
	 *            Second point coordinates.
	 * @param scale
	 *            Scale of the length (to get length in samples of the
	 *            projection array).
	 * @return Rounded length.
	 */
	public static int scaledLength(Point2 from, Point2 to, double scale) {
		// m is the larger of |dx| and |dy|, which is the pixel count along the major axis.
		int dx = (to.getX() - from.getX());
		int dy = (to.getY() - from.getY());
		int m = dx;
		if (m < -dx)
			m = -dx;
		if (m < dy)
			m = dy;
		if (m < -dy)
			m = -dy;

		// The vector is stretched by one pixel step along the major axis so that both end pixels
		// are counted. A zero-length line becomes one pixel long. For (0,0) to (3,4): m = 4, the
		// vector is (3.75, 5), its length is 6.25, and with scale 1 the result is 7.
		float t1 = dx, t2 = dy;
		if (m == 0) {
			t1 += 1;
		} else {
			t1 += (float) dx / m;
			t2 += (float) dy / m;
		}
		double length = MathHelper.sqrt((t1 * t1) + (t2 * t2));
		// Rounded up, so at a positive scale even a single-pixel line gives at least one sample.
		return (int) MathHelper.ceiling(length * scale);
	}

	/**
	 * Projects the integer line to array with samples using nearest-neighbor
	 * method.
	 * 
	 * @param bitmap
	 *            Source pixel array.
	 * @param from
	 *            Line start point.
	 * @param to
	 *            Line end point.
	 * @param scale
	 *            Scale of the sampled line length.
	 * @param defaultValue
	 *            Value used for all points located outside the source array.
	 * @return pixel array with sampled values.
	 */
	public static ByteBitmap sampleNearest(ByteBitmap bitmap, Point2 from,
			Point2 to, double scale, byte defaultValue) {
		return sampleNearest(bitmap, from, to, Projector.scaledLength(
				from, to, scale), defaultValue);
	}

	/**
	 * Sample 0 sits exactly at from, and each next sample advances by the step vector. Each sample
	 * is rounded to a pixel. The result is a length-by-1 bitmap.
	 */
	public static ByteBitmap sampleNearest(ByteBitmap bitmap, Point2 from,
			Point2 to, int length, byte defaultValue) {
		float x0 = from.getX();
		float y0 = from.getY();

		PointF step = Projector.stepVector(from, to, length);
		float dx = step.getX();
		float dy = step.getY();

		ByteBitmap result = new ByteBitmap(length, 1);
		byte[] dest = result.data;
		int w = bitmap.width;
		byte[] data = bitmap.data;

		// Fast copy when source is inside the bitmap
		boolean inside = true;
		// When both endpoints lie inside the bitmap, only samples rounded past an endpoint can fall outside.
		// Otherwise every sample that falls outside gets defaultValue.
		if (from.getX() < 0 || from.getY() < 0 || bitmap.width <= from.getX()
				|| bitmap.height <= from.getY()) {
			inside = false;
		}
		if (to.getX() < 0 || to.getY() < 0 || bitmap.width <= to.getX()
				|| bitmap.height <= to.getY()) {
			inside = false;
		}
		if (inside) {
			for (int index = 0; index < length; index++) {
				float x = x0 + dx * index;
				float y = y0 + dy * index;
				int px = (int) MathHelper.roundToEven(x);
				int py = (int) MathHelper.roundToEven(y);
				if (px < 0 || py < 0 || w <= px || bitmap.height <= py) {
					dest[index] = defaultValue;
					continue;
				}
				int pos = px + py * w;
				dest[index] = data[pos];
			}
		} else {
			for (int index = 0; index < length; index++) {
				float x = x0 + dx * index;
				float y = y0 + dy * index;
				int px = (int) MathHelper.roundToEven(x);
				int py = (int) MathHelper.roundToEven(y);
				if (px < 0 || py < 0 || bitmap.width <= px
						|| bitmap.height <= py) {
					dest[index] = defaultValue;
				} else {
					int pos = px + py * w;
					dest[index] = data[pos];
				}
			}
		}
		return result;
	}

	/**
	 * Projects the integer line to array with samples using bilinear
	 * interpolation.
	 * 
	 * @param bitmap
	 *            Source pixel array.
	 * @param from
	 *            Line start point.
	 * @param to
	 *            Line end point.
	 * @param scale
	 *            Scale of the sampled line length.
	 * @param defaultValue
	 *            Value used for all points located outside the source array.
	 * @return pixel array with sampled values.
	 */
	public static ByteBitmap sampleBilinear(ByteBitmap bitmap, Point2 from,
			Point2 to, double scale, byte defaultValue) {
		return sampleBilinear(bitmap, from, to,
				Projector.scaledLength(from, to, scale), defaultValue);
	}

	/**
	 * Each sample blends the four pixels around it by its fractional offsets. Bytes are read as
	 * unsigned 0..255, and the blend is narrowed back to a byte with its fraction dropped.
	 */
	public static ByteBitmap sampleBilinear(ByteBitmap bitmap, Point2 from,
			Point2 to, int length, byte defaultValue) {
		float x0 = from.getX();
		float y0 = from.getY();

		PointF step = stepVector(from, to, length);
		float dx = step.getX();
		float dy = step.getY();

		ByteBitmap result = new ByteBitmap(length, 1);
		byte[] dest = result.data;
		int w = bitmap.width;
		byte[] data = bitmap.data;

		// Fast copy when source is inside the bitmap
		boolean inside = true;
		// The bounds are one less than in sampleNearest because the blend also reads the pixel to
		// the right and the pixel below.
		if (from.getX() < 0 || from.getY() < 0
				|| bitmap.width - 1 <= from.getX()
				|| bitmap.height - 1 <= from.getY()) {
			inside = false;
		}
		if (to.getX() < 0 || to.getY() < 0 || bitmap.width - 1 <= to.getX()
				|| bitmap.height - 1 <= to.getY()) {
			inside = false;
		}
		if (inside) {
			for (int index = 0; index < length; index++) {
				float x = x0 + dx * index;
				float y = y0 + dy * index;
				// Truncation picks the top-left pixel of the 2x2 block. ux and uy are the weights
				// toward the right and lower pixels.
				int px = (int) x;
				int py = (int) y;
				float ux = x - px;
				float uy = y - py;
				int offset = px + py * w;
				float m00 = (float) (data[offset] & 0xFF);
				float m10 = (float) (data[offset + 1] & 0xFF);
				float m01 = (float) (data[offset + w] & 0xFF);
				float m11 = (float) (data[offset + w + 1] & 0xFF);
				float ux1 = 1 - ux;
				float uy1 = 1 - uy;
				dest[index] = (byte) (m00 * ux1 * uy1 + m10 * ux * uy1 + m01 * uy * ux1 + m11 * ux * uy);
			}
		} else {
			for (int index = 0; index < length; index++) {
				float x = x0 + dx * index;
				float y = y0 + dy * index;
				int px = (int) x;
				int py = (int) y;
				float ux = x - px;
				float uy = y - py;
				// On the last column or row there is no right or lower neighbour, so the truncated
				// pixel is copied unblended.
				if (px < 0 || py < 0 || (bitmap.width - 1) <= px
						|| (bitmap.height - 1) <= py) {
					// Fallback to nearest-neighbor
					if (px < 0 || py < 0 || bitmap.width <= px
							|| bitmap.height <= py) {
						dest[index] = defaultValue;
					} else {
						dest[index] = data[px + py * w];
					}
				} else {
					int offset = px + py * w;
					float m00 = (float) (data[offset] & 0xFF);
					float m10 = (float) (data[offset + 1] & 0xFF);
					float m01 = (float) (data[offset + w] & 0xFF);
					float m11 = (float) (data[offset + w + 1] & 0xFF);
					float u = 1 - ux;
					float v = 1 - uy;
					dest[index] = (byte) (m00 * u * v + m10 * ux * v + m01 * uy * u + m11 * ux * uy);
				}
			}
		}
		return result;
	}

	/**
	 * Finds integer point coordinates at specified position on the line.
	 * 
	 * @param from
	 *            First line point.
	 * @param to
	 *            Second line point.
	 * @param length
	 *            Scaled length of the line (in samples).
	 * @param index
	 *            Position inside the line (in samples).
	 * @return Point at the specified position.
	 */
	public static Point2 pointAt(Point2 from, Point2 to,
			int length, int index) {
		// Uses the same start, step and rounding as sampleNearest, so the point is the pixel that
		// sample index reads. No check limits index to length - 1.
		float x0 = from.getX();
		float y0 = from.getY();
		PointF step = Projector.stepVector(from, to, length);
		float dx = step.getX();
		float dy = step.getY();
		return new Point2(
				(int) MathHelper.roundToEven(x0 + dx * index),
				(int) MathHelper.roundToEven(y0 + dy * index));
	}

	/**
	 * Finds integer point coordinates at specified positions on the line.
	 * 
	 * @param from
	 *            First line point.
	 * @param to
	 *            Second line point.
	 * @param length
	 *            Scaled length of the line (in samples).
	 * @param index
	 *            Positions inside the line (in samples).
	 * @return Points at the specified positions.
	 */
	public static Point2[] pointsAt(Point2 from,
			Point2 to, int length, int[] index) {
		// Same as pointAt for each index, with the step computed once for all of them.
		float x0 = from.getX();
		float y0 = from.getY();
		PointF step = Projector.stepVector(from, to, length);
		float dx = step.getX();
		float dy = step.getY();
		Point2[] result = new Point2[index.length];
		for (int i = 0; i < index.length; i++) {
			result[i] = new Point2(
					(int) MathHelper.roundToEven(x0 + dx * index[i]),
					(int) MathHelper.roundToEven(y0 + dy * index[i]));
		}
		return result;
	}

	/**
	 * Finds sample step vector on the integer line.
	 * 
	 * @param from
	 *            First line point.
	 * @param to
	 *            Second line point.
	 * @param length
	 *            Desired length of the line when projected.
	 * @return Step vector.
	 */
	protected static PointF stepVector(Point2 from,
			Point2 to, int length) {
		// Same stretched vector as scaledLength, divided by length so that length steps span it.
		// For (0,0) to (3,4) with length 7, the step is about (0.536, 0.714) and sample 6 falls
		// near (3.21, 4.29). length must be nonzero for a finite step.
		int dx = (to.getX() - from.getX());
		int dy = (to.getY() - from.getY());
		int m = dx;
		if (m < -dx)
			m = -dx;
		if (m < dy)
			m = dy;
		if (m < -dy)
			m = -dy;

		float t1 = dx, t2 = dy;
		if (m == 0) {
			t1 += 1;
		} else {
			t1 += (float) dx / m;
			t2 += (float) dy / m;
		}
		t1 /= (float) length;
		t2 /= (float) length;
		return new PointF(t1, t2);
	}
}
