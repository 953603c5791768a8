package com.aspose.nodejs.barcode.internal.adaptation;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math2.LabConverter;

/**
 * Moving along fixed Hue line gamut mapping strategy
 */
public class HueGamutMapper implements com.aspose.nodejs.barcode.internal.adaptation.GamutMapper
{
	/**
	 * Implementation of moving along fixed Hue line gamut mapping strategy
	 *
	 * @param input LAB color components encoded according to ICC specification for V2
	 * @param gamutCheck The instance of in-gamut check interface implementation.
	 * @param gamutMappingContext The instance of gamut mapping context.
	 */
	@Override
	public final void map(float[] input, final GamutCheck gamutCheck, final GamutMappingContext gamutMappingContext)
	{
		final float epsilon = 0.005f;
		// A color already in gamut is left untouched, and this return comes before the null check
		// on the context.
		if (gamutCheck.isInGamut(input))
		{
			return;
		}
		if (gamutMappingContext == null)
		{
			throw new ArgumentNullException("gamutMappingContext");
		}
		float[] lab = new float[3];
		// Works on a copy of the first three components, so input must hold at least three, and it
		// is only overwritten at the end.
		System.arraycopy(input, 0, lab, 0, lab.length);
		LabConverter.toLabRange(lab);
		float[] lch = LabConverter.labToLch(lab);
		float l = lch[0];
		float chroma = lch[1];
		float h = lch[2];
		float cuspLightness = gamutMappingContext.getCuspLightness(h);
		// angle of the line from the input color towards the cusp lightness on the neutral axis
		float targetAngle = (float)(MathHelper.atan2(chroma, cuspLightness - l) * 180.0 / Math.PI);
		float chroma1 = -1f;
		float lightness1 = -1f;
		float chroma2 = -1f;
		float lightness2 = -1f;
		float previousLightness = cuspLightness;
		float lightness = l;
		float maxChroma = gamutMappingContext.getMaxChroma(h, lightness);
		// If the input lightness is outside the context's range, the input is returned unchanged.
		if (maxChroma < 0)
		{
			return;
		}
		// At the cusp lightness the line is horizontal and meets the boundary at the maximum chroma.
		if (lightness == cuspLightness)
		{
			lch[1] = maxChroma;
			float[] result = LabConverter.lchToLab(lch);
			LabConverter.toV2Encoding(result);
			System.arraycopy(result, 0, input, 0, result.length);
			return;
		}
		// bisect lightness until boundary points are found on both sides of the line
		while (true)
		{
			double angleDelta = (float)MathHelper.atan2(maxChroma, cuspLightness - lightness) * 180.0 / Math.PI - targetAngle;
			if (angleDelta <= 0)
			{
				if (MathHelper.abs(angleDelta) <= epsilon)
				{
					chroma1 = maxChroma;
					lightness1 = lightness;
					if (chroma2 >= 0)
					{
						break;
					}
				}
				float current = lightness;
				// Each move covers half the distance to the previous lightness, starting from the
				// cusp, so the steps bisect toward the boundary. The loop ends only once points
				// within 0.005 degrees exist on both sides.
				lightness += (float)(MathHelper.abs(previousLightness - lightness) / 2.0);
				previousLightness = current;
			}
			else
			{
				if (MathHelper.abs(angleDelta) <= epsilon)
				{
					chroma2 = maxChroma;
					lightness2 = lightness;
					if (chroma1 >= 0)
					{
						break;
					}
				}
				float current = lightness;
				lightness -= (float)(MathHelper.abs(previousLightness - lightness) / 2.0);
				previousLightness = current;
			}
			maxChroma = gamutMappingContext.getMaxChroma(h, lightness);
		}
		// intersect the line through the input color and the cusp with the boundary segment
		double slope = (cuspLightness - l) / (0.0 - chroma);
		double intercept = l - slope * chroma;
		// Chord between the two bracketing boundary points; the result lies where it meets the
		// line above.
		double boundarySlope = (lightness2 - lightness1) / (chroma2 - chroma1);
		double intersectionChroma = (lightness1 - boundarySlope * chroma1 - intercept) / (slope - boundarySlope);
		lch[0] = (float)(slope * intersectionChroma + intercept);
		lch[1] = (float)intersectionChroma;
		lch[2] = h;
		float[] result = LabConverter.lchToLab(lch);
		// Converted back to V2 encoding and written into the caller's array.
		LabConverter.toV2Encoding(result);
		System.arraycopy(result, 0, input, 0, result.length);
	}

}
