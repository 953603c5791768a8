package com.aspose.nodejs.barcode.internal.adaptation;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math2.LabConverter;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Gamut data is a fixed table of maximum chroma by hue and lightness, read with bilinear
 * interpolation.
 */
public class PrmgGamutMappingContext implements com.aspose.nodejs.barcode.internal.adaptation.GamutMappingContext
{
	/**
	 * Routes the strategy's in-gamut checks through this context, so a checker passed to
	 * mapToGamut takes precedence over the table.
	 */
	static class GamutCheckable extends GamutCheck
	{
		private PrmgGamutMappingContext parent;
		public GamutCheckable(PrmgGamutMappingContext parent)
		{
			this.parent = parent;
		}
		@Override public String getTypeName() { return "Aspose.Icc.Strategies.PrmgGamutMappingContext.IsInGamut(System.Single[])"; }

		@Override
		public boolean isInGamut(float[] input)
		{
			return parent.isInGamut(input);
		}
	}

	/**
	 * Set by mapToGamut and kept afterwards, so it also governs later isInGamut calls on this
	 * context.
	 */
	private GamutCheck gamutChecker;

	private final GamutMapper clippingStrategy;

	/**
	 * Maximum feasible chroma for particular hue (rows, hue step 10)
	 * and lightness (columns, lightness step 5).
	 */
	private final float[][] chromaTable =
	{
		{ 0, 11, 26, 39, 52, 64, 74, 83, 91, 92, 91, 87, 82, 75, 67, 57, 47, 37, 25, 13, 0 },
		{ 0, 10, 24, 38, 50, 62, 73, 82, 90, 92, 91, 87, 82, 75, 67, 58, 48, 37, 26, 13, 0 },
		{ 0, 10, 23, 37, 50, 62, 73, 84, 93, 94, 94, 90, 85, 78, 70, 60, 50, 39, 27, 14, 0 },
		{ 0, 9, 22, 35, 48, 61, 74, 86, 98, 100, 101, 96, 90, 83, 75, 65, 54, 42, 30, 15, 0 },
		{ 0, 8, 21, 34, 47, 60, 73, 83, 93, 97, 101, 99, 97, 90, 83, 73, 61, 47, 34, 17, 0 },
		{ 0, 8, 20, 32, 43, 55, 66, 77, 88, 95, 99, 101, 100, 98, 92, 85, 72, 56, 40, 20, 0 },
		{ 0, 7, 17, 27, 37, 47, 57, 67, 76, 84, 91, 96, 100, 102, 103, 98, 90, 72, 51, 26, 0 },
		{ 0, 6, 16, 25, 34, 43, 52, 60, 68, 76, 83, 90, 96, 100, 104, 107, 109, 100, 74, 37, 0 },
		{ 0, 6, 15, 23, 32, 40, 48, 57, 64, 71, 78, 85, 91, 97, 103, 107, 110, 113, 110, 70, 0 },
		{ 0, 6, 14, 22, 30, 39, 47, 55, 62, 68, 75, 82, 88, 95, 101, 106, 112, 117, 120, 123, 0 },
		{ 0, 6, 14, 22, 30, 38, 46, 54, 61, 68, 74, 81, 88, 94, 100, 106, 109, 112, 112, 92, 0 },
		{ 0, 6, 14, 22, 31, 39, 47, 55, 63, 69, 76, 83, 89, 96, 100, 103, 106, 107, 102, 75, 0 },
		{ 0, 6, 15, 24, 32, 41, 49, 58, 66, 73, 80, 87, 93, 98, 101, 102, 99, 91, 73, 50, 0 },
		{ 0, 6, 16, 25, 35, 44, 54, 63, 72, 80, 87, 93, 97, 101, 99, 94, 86, 73, 56, 34, 0 },
		{ 0, 7, 18, 28, 38, 48, 57, 67, 77, 86, 95, 98, 101, 97, 93, 85, 75, 61, 44, 26, 0 },
		{ 0, 7, 19, 30, 40, 51, 62, 72, 83, 92, 97, 99, 96, 91, 85, 76, 66, 52, 37, 22, 0 },
		{ 0, 7, 20, 32, 44, 56, 68, 80, 92, 96, 99, 97, 92, 87, 79, 70, 59, 46, 33, 19, 0 },
		{ 0, 8, 20, 32, 43, 53, 64, 75, 85, 91, 96, 93, 89, 82, 75, 65, 55, 42, 30, 17, 0 },
		{ 0, 8, 20, 31, 41, 52, 62, 72, 81, 87, 92, 90, 86, 79, 71, 61, 52, 40, 28, 15, 0 },
		{ 0, 8, 20, 30, 40, 50, 60, 68, 76, 82, 87, 85, 82, 76, 69, 60, 50, 39, 27, 14, 0 },
		{ 0, 8, 20, 30, 38, 47, 56, 63, 70, 76, 82, 81, 77, 72, 66, 58, 49, 38, 27, 14, 0 },
		{ 0, 8, 20, 29, 37, 46, 53, 60, 66, 73, 79, 80, 75, 70, 64, 57, 49, 38, 27, 14, 0 },
		{ 0, 8, 20, 29, 37, 45, 52, 59, 65, 71, 76, 75, 72, 68, 63, 56, 48, 38, 27, 14, 0 },
		{ 0, 9, 20, 29, 38, 46, 53, 59, 65, 70, 75, 73, 71, 66, 61, 54, 46, 36, 26, 13, 0 },
		{ 0, 10, 22, 31, 40, 48, 55, 61, 67, 71, 74, 70, 66, 61, 56, 49, 41, 32, 23, 12, 0 },
		{ 0, 11, 24, 34, 43, 51, 59, 65, 70, 73, 71, 68, 63, 58, 52, 45, 38, 30, 21, 11, 0 },
		{ 0, 14, 27, 38, 48, 57, 64, 69, 73, 73, 70, 66, 61, 56, 50, 43, 35, 28, 20, 10, 0 },
		{ 0, 17, 32, 45, 55, 65, 70, 75, 75, 73, 70, 66, 61, 55, 49, 42, 34, 27, 19, 10, 0 },
		{ 0, 21, 42, 55, 68, 75, 81, 80, 79, 76, 72, 67, 61, 55, 49, 41, 34, 26, 18, 9, 0 },
		{ 0, 26, 52, 68, 83, 86, 89, 87, 84, 80, 75, 69, 63, 57, 50, 42, 35, 27, 18, 10, 0 },
		{ 0, 25, 69, 82, 95, 94, 93, 91, 88, 85, 79, 73, 66, 59, 52, 44, 36, 28, 19, 10, 0 },
		{ 0, 21, 51, 74, 91, 97, 100, 98, 95, 90, 84, 77, 70, 63, 55, 47, 39, 30, 20, 10, 0 },
		{ 0, 18, 41, 62, 79, 91, 102, 101, 98, 95, 89, 83, 76, 68, 60, 51, 42, 32, 22, 11, 0 },
		{ 0, 16, 35, 53, 71, 82, 91, 100, 104, 102, 98, 91, 84, 76, 67, 57, 47, 36, 24, 12, 0 },
		{ 0, 14, 31, 46, 61, 73, 83, 92, 101, 103, 99, 95, 89, 80, 71, 61, 50, 38, 26, 13, 0 },
		{ 0, 12, 28, 42, 55, 68, 77, 86, 94, 96, 93, 90, 85, 77, 68, 58, 48, 37, 25, 13, 0 },
		{ 0, 11, 26, 39, 52, 64, 74, 83, 91, 92, 91, 87, 82, 75, 67, 57, 47, 37, 25, 13, 0 }
	};

	/**
	 * Lightness corresponding to the maximum chroma for particular hue (hue step 10).
	 */
	private final float[] hueLightnessTable = { 45, 45, 50, 50, 50, 55, 70, 80, 85, 95, 90, 85, 75, 65, 60, 55, 50, 50, 50, 50, 50, 55, 50, 50, 50, 45, 45, 40, 30, 30, 20, 30, 30, 40, 45, 45, 45 };

	/**
	 * Creates new PrmgGamutMappingContext, which contains all information that needed for gamut mapping calculating.
	 *
	 * @param clippingStrategy gamut mapping strategy used for clipping
	 */
	public PrmgGamutMappingContext(final GamutMapper clippingStrategy)
	{
		this.clippingStrategy = clippingStrategy;
		if (this.clippingStrategy == null)
		{
			throw new ArgumentNullException("clippingStrategy");
		}
	}

	/**
	 * Implementation of GamutMappingContext
	 *
	 * @param input LAB color components encoded according to ICC specification for V2
	 * @param gamutCheck in-gamut check interface implementation.
	 */
	@Override
	public final void mapToGamut(float[] input, final GamutCheck gamutCheck)
	{
		// Must be stored before mapping so that GamutCheckable uses it; a null checker makes
		// checks fall back to the table.
		gamutChecker = gamutCheck;
		if (clippingStrategy != null)
		{
			clippingStrategy.map(input, new GamutCheckable(this), this);
		}
	}

	/**
	 * Implementation of GamutMappingContext
	 *
	 * @param input LAB color components encoded according to ICC specification for V2
	 * @return True, if specified color is in-gamut color; False, otherwise.
	 */
	@Override
	public final boolean isInGamut(float[] input)
	{
		return gamutChecker != null ? gamutChecker.isInGamut(input) : checkInGamut(input);
	}

	/**
	 * Implementation of GamutMappingContext interface
	 * Table contains MAXIMUM FEASIBLE CHROMA for particular HUE and LIGHTNESS
	 *
	 * @param hue Hue value of LCH color
	 * @param lightness Lightness value of LCH color
	 * @return Maximum possible chroma for the specified hue and lightness;
	 *                   -1 if specified lightness is lower than 3.1373 or higher than 100.
	 */
	@Override
	public final float getMaxChroma(float hue, float lightness)
	{
		// A result of -1 means no boundary exists at this lightness; both mappers and checkInGamut
		// treat a negative result that way.
		if (lightness < getMinLightness() || lightness > getMaxLightness())
		{
			return -1f;
		}

		// Reduces hue to [0, 360) so that the row index i stays between 0 and 35.
		while (hue < 0)
		{
			hue += 360;
		}
		while (hue >= 360)
		{
			hue -= 360;
		}

		int i = 0, j = 0;
		float dx = 0, dy = 0;
		// The chroma table has 37 rows for hues 0 to 360, and the last row repeats the first, so
		// row i + 1 exists for every hue below 360. With hue 123 and i 12, dx is 0.3.
		i = TypeUtil.toInt((hue / getHueStep()), 13);
		dx = (hue - i * getHueStep()) / getHueStep();
		// Below 5 the first cell starts at the minimum lightness rather than 0. Lightness 4 gives
		// dy = 0.8627 / 1.8627, about 0.463.
		if (lightness < getLightnessStep())
		{
			j = 0;
			dy = (lightness - getMinLightness()) / (getLightnessStep() - getMinLightness());
		}
		else if (lightness >= getMaxLightness())
		{
			// Only lightness 100 reaches here. With dy 1 the last column is read and j + 1 stays
			// in bounds.
			j = chromaTable[0].length - 2;
			dy = 1;
		}
		else
		{
			// With lightness 37 and j 7, dy is 0.4, which blends columns 7 and 8 (lightness 35 and
			// 40).
			j = TypeUtil.toInt(((lightness - getLightnessStep()) / getLightnessStep()), 13) + 1;
			dy = (lightness - j * getLightnessStep()) / getLightnessStep();
		}

		double primaryLightness = 1.0 - dy;
		// Bilinear blend of the four surrounding cells, weighted by dx across hue and dy across
		// lightness.
		return (float)((chromaTable[i][j] * primaryLightness + chromaTable[i][j + 1] * dy) * (1.0 - dx) + (chromaTable[i + 1][j] * primaryLightness + chromaTable[i + 1][j + 1] * dy) * dx);
	}

	/**
	 * Implementation of GamutMappingContext interface
	 * Table contains CUSP Lightness values for particular HUE
	 *
	 * @param hue Hue value of LCH color
	 * @return Lightness value for maximum possible chroma of specified hue.
	 */
	@Override
	public final float getCuspLightness(float hue)
	{
		while (hue < 0)
		{
			hue += 360;
		}
		while (hue >= 360)
		{
			hue -= 360;
		}

		// The cusp table also has 37 entries whose first and last values match, so i + 1 is valid.
		int i = TypeUtil.toInt((hue / getHueStep()), 13);
		float dx = (hue - i * getHueStep()) / getHueStep();
		return (float)(hueLightnessTable[i] * (1.0 - dx) + hueLightnessTable[i + 1] * dx);
	}

	/**
	 * Checks if color is in-gamut according to the gamut data specified.
	 *
	 * @param input Input color component values.
	 * @return True, if color components specified correspond to in-gamut color; False, otherwise.
	 */
	private boolean checkInGamut(float[] input)
	{
		float[] array = new float[3];
		System.arraycopy(input, 0, array, 0, array.length);
		LabConverter.toLabRange(array);
		float[] lch = LabConverter.labToLch(array);
		float maxChroma = getMaxChroma(lch[2], lch[0]);
		// Out-of-range lightness counts as out of gamut; chroma exactly equal to the maximum
		// counts as in gamut.
		return !(maxChroma < 0) && !(lch[1] > maxChroma);
	}

	/**
	 * Implementation of GamutMappingContext
	 * Step of hue in the tables.
	 */
	@Override
	public final float getHueStep()
	{
		// Must match the table layout of 37 hue rows. A different step without new tables would
		// index out of range or misread the rows.
		return 10f;
	}

	@Override
	public final float getLightnessStep()
	{
		// Must match the 21 lightness columns, which cover 0 to 100.
		return 5;
	}

	@Override
	public final float getMinLightness()
	{
		return 3.1373f;
	}

	@Override
	public final float getMaxLightness()
	{
		return 100;
	}

}
