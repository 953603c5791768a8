/*
 * Smooths a direction field along each direction's own line: each pixel's four magnitudes are
 * raised to a weighted mean of six neighbours on that line, but only where the neighbours'
 * resolved directions agree. computeWeightedField copies the raw maps into a new field, resolves
 * directions on the copy, then overwrites interior pixels with the values from directionWeights.
 * The four private helpers share one shape: a neighbour gate, then a symmetric six-tap sum.
 */
package com.aspose.nodejs.barcode.internal.binarization;

import com.aspose.nodejs.barcode.internal.bitmap.FloatBitmap;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

class DirectionWeights
{
	// Each weight is zero unless the same direction surrounds the point on both sides,
	// either in the primary or in the secondary direction map.
	private static float verticalWeight(DirectionField fields, int x, int y)
	{
		if ((Direction.Vertical != fields.getDirectionAt(x - 2, y) && Direction.Vertical != fields.getDirectionAt(x - 1, y)
				|| Direction.Vertical != fields.getDirectionAt(x + 2, y) && Direction.Vertical != fields.getDirectionAt(x + 1, y))
			&& (Direction.Vertical != fields.getSecondDirectionAt(x - 2, y) && Direction.Vertical != fields.getSecondDirectionAt(x - 1, y)
				|| Direction.Vertical != fields.getSecondDirectionAt(x + 2, y) && Direction.Vertical != fields.getSecondDirectionAt(x + 1, y)))
			return 0;
		
		// Taps at distances 1, 2 and 3 on each side weigh 0.24, 0.16 and 0.10, summing to 1.0, so
		// six neighbours all equal to 10 give exactly 10.
		FloatBitmap gray = fields.getVertical();
		float result = 0;
		result += 0.10F * gray.getValue(x - 3, y);
		result += 0.16F * gray.getValue(x - 2, y);
		result += 0.24F * gray.getValue(x - 1, y);
		result += 0.10F * gray.getValue(x + 3, y);
		result += 0.16F * gray.getValue(x + 2, y);
		result += 0.24F * gray.getValue(x + 1, y);

		return result;
	}

	/**
	 * Same scheme as verticalWeight, but it samples the column above and below the point.
	 */
	private static float horizontalWeight(DirectionField fields, int x, int y)
	{
		if ((Direction.Horizontal != fields.getDirectionAt(x, y - 2) && Direction.Horizontal != fields.getDirectionAt(x, y - 1)
				|| Direction.Horizontal != fields.getDirectionAt(x, y + 2) && Direction.Horizontal != fields.getDirectionAt(x, y + 1))
			&& (Direction.Horizontal != fields.getSecondDirectionAt(x, y - 2) && Direction.Horizontal != fields.getSecondDirectionAt(x, y - 1)
				|| Direction.Horizontal != fields.getSecondDirectionAt(x, y + 2) && Direction.Horizontal != fields.getSecondDirectionAt(x, y + 1)))
			return 0;

		FloatBitmap gray = fields.getHorizontal();
		float result = 0;
		result += 0.10F * gray.getValue(x, y - 3);
		result += 0.16F * gray.getValue(x, y - 2);
		result += 0.24F * gray.getValue(x, y - 1);
		result += 0.10F * gray.getValue(x, y + 3);
		result += 0.16F * gray.getValue(x, y + 2);
		result += 0.24F * gray.getValue(x, y + 1);

		return result;
	}

	/**
	 * Samples along the x = y diagonal, stepping both coordinates together.
	 */
	private static float diagonal45Weight(DirectionField fields, int x, int y)
	{
		if ((Direction.Angle45 != fields.getDirectionAt(x - 2, y - 2) && Direction.Angle45 != fields.getDirectionAt(x - 1, y - 1)
				|| Direction.Angle45 != fields.getDirectionAt(x + 2, y + 2) && Direction.Angle45 != fields.getDirectionAt(x + 1, y + 1))
			&& (Direction.Angle45 != fields.getSecondDirectionAt(x - 2, y - 2) && Direction.Angle45 != fields.getSecondDirectionAt(x - 1, y - 1)
				|| Direction.Angle45 != fields.getSecondDirectionAt(x + 2, y + 2) && Direction.Angle45 != fields.getSecondDirectionAt(x + 1, y + 1)))
			return 0;
		
		FloatBitmap gray = fields.getAngle45();
		float result = 0;
		result += 0.10F * gray.getValue(x - 3, y - 3);
		result += 0.16F * gray.getValue(x - 2, y - 2);
		result += 0.24F * gray.getValue(x - 1, y - 1);
		result += 0.10F * gray.getValue(x + 3, y + 3);
		result += 0.16F * gray.getValue(x + 2, y + 2);
		result += 0.24F * gray.getValue(x + 1, y + 1);

		return result;
	}

	/**
	 * Samples along the other diagonal, where x rises as y falls.
	 */
	private static float diagonal135Weight(DirectionField fields, int x, int y)
	{
		if ((Direction.Angle135 != fields.getDirectionAt(x - 2, y + 2) && Direction.Angle135 != fields.getDirectionAt(x - 1, y + 1)
				|| Direction.Angle135 != fields.getDirectionAt(x + 2, y - 2) && Direction.Angle135 != fields.getDirectionAt(x + 1, y - 1))
			&& (Direction.Angle135 != fields.getSecondDirectionAt(x - 2, y + 2) && Direction.Angle135 != fields.getSecondDirectionAt(x - 1, y + 1)
				|| Direction.Angle135 != fields.getSecondDirectionAt(x + 2, y - 2) && Direction.Angle135 != fields.getSecondDirectionAt(x + 1, y - 1)))
			return 0;
		
		FloatBitmap gray = fields.getAngle135();
		float result = 0;
		result += 0.10F * gray.getValue(x + 3, y - 3);
		result += 0.16F * gray.getValue(x + 2, y - 2);
		result += 0.24F * gray.getValue(x + 1, y - 1);
		result += 0.10F * gray.getValue(x - 3, y + 3);
		result += 0.16F * gray.getValue(x - 2, y + 2);
		result += 0.24F * gray.getValue(x - 1, y + 1);

		return result;
	}
	
    /**
     * Each slot is the larger of the pixel's own value and its smoothed neighbour value, so a
     * weight can only go up. Example: own value 2 with a passing gate and neighbours all 10 gives
     * 10; a failed gate gives max(2, 0) = 2.
     */
    public static float[] directionWeights(DirectionField fields, int x, int y)
    {
    	// Slot order follows Direction.getIndex, so result[i] belongs to the map that
    	// getMatrixByIndex(i) returns.
    	final float[] result = {
    		0.0f, /*Horizontal */
    		0.0f, /*Angle45*/
    		0.0f, /*Vertical*/
    		0.0f  /*Angle135*/
    	};
    
		FloatBitmap gray = fields.getHorizontal();
		result[Direction.Horizontal.getIndex()] = MathHelper.max(gray.getValue(x, y), horizontalWeight(fields, x, y));

		gray = fields.getAngle45();
		result[Direction.Angle45.getIndex()] = MathHelper.max(gray.getValue(x, y), diagonal45Weight(fields, x, y));

		gray = fields.getVertical();
		result[Direction.Vertical.getIndex()] = MathHelper.max(gray.getValue(x, y), verticalWeight(fields, x, y));

		gray = fields.getAngle135();
		result[Direction.Angle135.getIndex()] = MathHelper.max(gray.getValue(x, y), diagonal135Weight(fields, x, y));
		
		return result;
	}
    

	/**
	 * The result is a new field; the input's maps are only read.
	 */
	public static DirectionField computeWeightedField(DirectionField field)
	{
		DirectionField clone = new DirectionField(field.getWidth(), field.getHeight(), field.getExtra());
		
		final int width = clone.getWidth();
		final int height = clone.getHeight();
		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				// Only the four direction maps are copied; the other maps of the clone start from
				// a fresh allocation.
				clone.getAngle135().setValue(x, y, field.getAngle135().getValue(x, y));
				clone.getAngle45().setValue(x, y, field.getAngle45().getValue(x, y));
				clone.getHorizontal().setValue(x, y, field.getHorizontal().getValue(x, y));
				clone.getVertical().setValue(x, y, field.getVertical().getValue(x, y));
			}
		}

		// Directions are resolved from the raw copied values before smoothing, and they are not
		// resolved again after the maps are overwritten below.
		clone.resolveDirections();
		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
		    // Skips a three-pixel border so every x ± 3 and y ± 3 tap stays inside the image; for
		    // width 10, only x from 3 to 6 is processed, and border pixels keep their raw copied
		    // values.
		    if (x <= 2 || width - 3 <= x || y <= 2 || height - 3 <= y)
			    continue;

				// Weights and gates come from the input field, so its directions must already be
				// resolved; unresolved entries are null, match no direction, fail every gate and
				// leave the raw value.
				float[] weights = directionWeights(field, x, y);
		    clone.getHorizontal().setValue(x, y, weights[Direction.Horizontal.getIndex()]);
		    clone.getAngle45().setValue(x, y, weights[Direction.Angle45.getIndex()]);
		    clone.getVertical().setValue(x, y, weights[Direction.Vertical.getIndex()]);
		    clone.getAngle135().setValue(x, y, weights[Direction.Angle135.getIndex()]);
			}
		}

		return clone;
	}

}
