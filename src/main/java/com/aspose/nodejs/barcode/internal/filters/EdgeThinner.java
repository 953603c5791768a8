/*
 * Builds edge maps from a ByteBitmap with 3×3 difference kernels, reading every byte as unsigned
 * 0–255. gradientField yields either a per-pixel magnitude or a direction in whole degrees 0–179.
 * thin runs it twice, first for the direction map and then for the magnitude of that map, and
 * passes the result to thinPass. thinPass finds pixels whose neighbours in that map mostly match
 * them and copies the source around those pixels into an output that is otherwise 255.
 * gradientAndAngle returns the direction and a float magnitude together.
 */
package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.bitmap.FloatBitmap;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

public class EdgeThinner
{

	public static com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap gradientField(com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap input, boolean buildGradientMap)
	{
		int h = input.height, w = input.width;
		com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap result = new com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap(w, h, (byte)-1);
		byte[] resultData = result.data;

		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
			{
				// Each pixel starts at 255; border pixels, and in direction mode pixels where both
				// sums are zero, keep it, so 255 means no value.
				resultData[y * w + x] = (byte)-1;
				if (x > 0 && x < input.width - 1 && y > 0 && y < input.height - 1)
				{
					// sobelX measures the change between the rows above and below, sobelY the
					// change between the left and right columns.
					double sx = sobelX(input, x, y);
					double sy = sobelY(input, x, y);
					if (!buildGradientMap)
						resultData[y * w + x] = (byte)(MathHelper.sqrt(sx * sx + sy * sy));
					else
					{
						if (sy != 0 || sx != 0)
						{
							// atan of sx/sy gives -90 to 90 degrees; negatives are raised by 180
							// and 180 folds to 0, so the stored angle is 0–179. When sy is 0 the
							// division yields an infinity, e.g. sx=4, sy=0 gives 90.
							double angle = MathHelper.roundToEven(180 * Math.atan(sx / sy) / Math.PI);
							if (angle < 0)
								angle += 180;
							if (angle >= 180)
								angle = 0;
							resultData[y * w + x] = (byte)angle;
						}
					}
				}
			}
		return result;
	}

	/**
	 * The angle map starts at 255 and the magnitude map at 255.0, and only interior pixels are
	 * overwritten; the magnitude stays a float instead of being narrowed to a byte.
	 */
	public static Pair<com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap, FloatBitmap> gradientAndAngle(com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap source)
	{
		int h = source.height, w = source.width;
		com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap resultAngle = new com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap(w, h, (byte)-1);
		FloatBitmap resultAmp = new FloatBitmap(w, h, 255.0f);
		byte[] angleData = resultAngle.data;
		float[] ampData = resultAmp.values;

		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
				if (x > 0 && x < source.width - 1 && y > 0 && y < source.height - 1)
				{
					double Sx = sobelX(source, x, y);
					double Sy = sobelY(source, x, y);
					ampData[y * w + x] = (float)(MathHelper.sqrt(Sx * Sx + Sy * Sy));
					// Both sums are ints widened to double, so this is an exact zero test; such
					// pixels get a magnitude but keep angle 255.
					if ((int)Sy == 0 && (int)Sx == 0)
					{
						if (Sy == 0)
						{
							double alpha = Sx == 0 ? 0 : 90;
						}
					}
					else
					{
						double angle = MathHelper.roundToEven(180 * MathHelper.atan(Sx / Sy) / Math.PI);
						if (angle < 0)
							angle += 180;
						if (angle >= 180)
							angle = 0;
						angleData[y * w + x] = (byte)angle;
					}
				}
		return new Pair<com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap, FloatBitmap>(resultAngle, resultAmp);
	}

	public static com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap thin(com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap input)
	{
		// The second pass measures how sharply the direction changes between neighbours, not the
		// source brightness.
		com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap angles = gradientField(input, true);
		com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap grad = gradientField(angles, false);
		return thinPass(input, grad);
	}

	private static com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap thinPass(com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap input, com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap gradient)
	{
		// Every pixel of cleared is overwritten below, so only its dimensions matter here.
		com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap cleared = new com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap(gradient);
		for (int x = 0; x < gradient.width; x++)
			for (int y = 0; y < gradient.height; y++)
			{
				// 0 marks a pixel to keep and 255 one with four or more differing neighbours;
				// border pixels always stay 0 because hasMixedNeighbors returns false there.
				cleared.setValue(x, y, (byte)0);
				if (hasMixedNeighbors(gradient, x, y))
					cleared.setValue(x, y, (byte)-1);
			}

		// Output starts at 255 everywhere; overlapping copies write the same source values, so the
		// visiting order does not change the result.
		com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap output = new com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap(cleared.width, cleared.height, (byte)-1);
		for (int x = 0; x < gradient.width; x++)
			for (int y = 0; y < gradient.height; y++)
			{
				if (cleared.getValue(x, y) == 0)
					copyNeighborhood(input, output, x, y);
			}
		return output;
	}

	/**
	 * Border pixels always return false. Otherwise the method counts how many of the 8 neighbours
	 * differ from the centre and returns true for 4 or more. A null bitmap throws
	 * BarCodeException.
	 */
	private static boolean hasMixedNeighbors(com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap grad, int x, int y)
	{
		if (grad == null)
			throw new BarCodeException("Null bitmap excpetion");
		if (x <= 0 || x >= grad.width - 1)
			return false;
		if (y <= 0 || y >= grad.height - 1)
			return false;

		byte value = grad.getValue(x, y);

		byte neighbors = 0;
		if ((grad.getValue(x - 1, y) & 0xff) != (value & 0xff)) neighbors++;
		if ((grad.getValue(x - 1, y - 1) & 0xff) != (value & 0xff)) neighbors++;
		if ((grad.getValue(x - 1, y + 1) & 0xff) != (value & 0xff)) neighbors++;
		if ((grad.getValue(x + 1, y) & 0xff) != (value & 0xff)) neighbors++;
		if ((grad.getValue(x + 1, y - 1) & 0xff) != (value & 0xff)) neighbors++;
		if ((grad.getValue(x + 1, y + 1) & 0xff) != (value & 0xff)) neighbors++;
		if ((grad.getValue(x, y - 1) & 0xff) != (value & 0xff)) neighbors++;
		if ((grad.getValue(x, y + 1) & 0xff) != (value & 0xff)) neighbors++;
		return neighbors >= 4;
	}

	private static void copyNeighborhood(com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap source, com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap output, int x, int y)
	{
		int n = 3; //neighbours
		// The centre is always copied; the block copy needs x and y well inside the image, e.g.
		// width 10 allows x only from 4 to 6.
		output.setValue(x, y, source.getValue(x, y));
		if (x <= n || x >= source.width - n)
			return;
		if (y <= n || y >= source.height - n)
			return;
		// dx and dy run from -3 to 2, so the block is 6×6, reaching three pixels before the centre
		// and two after.
		for (int dx = -n; dx < n; dx++)
			for (int dy = -n; dy < n; dy++)
				output.setValue(x + dx, y + dy, source.getValue(x + dx, y + dy));
	}

	/**
	 * Weights 1, 2, 1 on the row below minus the same weights on the row above, giving -1020 to
	 * 1020; there is no bounds check, so callers pass only interior pixels.
	 */
	private static int sobelX(com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap input, int x, int y)
	{
		int result = 0;
		result += -1 * (input.getValue(x - 1, y - 1) & 0xff); result += -2 * (input.getValue(x + 0, y - 1) & 0xff); result += -1 * (input.getValue(x + 1, y - 1) & 0xff);
		result += 1 * (input.getValue(x - 1, y + 1) & 0xff); result += 2 * (input.getValue(x + 0, y + 1) & 0xff); result += 1 * (input.getValue(x + 1, y + 1) & 0xff);
		return result;
	}

	/**
	 * The same weights on the right column minus the left column.
	 */
	private static int sobelY(com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap input, int x, int y)
	{
		int result = 0;
		result += -1 * (input.getValue(x - 1, y - 1) & 0xff); result += -2 * (input.getValue(x - 1, y + 0) & 0xff); result += -1 * (input.getValue(x - 1, y + 1) & 0xff);
		result += 1 * (input.getValue(x + 1, y - 1) & 0xff); result += 2 * (input.getValue(x + 1, y + 0) & 0xff); result += 1 * (input.getValue(x + 1, y + 1) & 0xff);
		return result;
	}
}
