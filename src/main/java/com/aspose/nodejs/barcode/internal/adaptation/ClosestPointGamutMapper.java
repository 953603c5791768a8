package com.aspose.nodejs.barcode.internal.adaptation;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math2.LabConverter;

/**
 * Closest point gamut mapping strategy
 */
class ClosestPointGamutMapper implements com.aspose.nodejs.barcode.internal.adaptation.GamutMapper
{
	/**
	 * Implementation of closest point gamut mapping strategy.
	 *
	 * @param input LAB color components encoded according to the ICC specification for V2
	 * @param gamutCheck The instance of in-gamut check interface implementation.
	 * @param gamutMappingContext The instance of gamut mapping context.
	 */
	@Override
	public final void map(float[] input, final GamutCheck gamutCheck, final GamutMappingContext gamutMappingContext)
	{
		// A color already in gamut is returned unchanged, before the context is checked for null.
		if (gamutCheck.isInGamut(input))
		{
			return;
		}
		if (gamutMappingContext == null)
		{
			throw new ArgumentNullException("gamutMappingContext");
		}
		float[] lab = new float[3];
		System.arraycopy(input, 0, lab, 0, lab.length);
		LabConverter.toLabRange(lab);
		float[] lch = LabConverter.labToLch(lab);
		float l = lch[0];
		float chroma = lch[1];
		float h = lch[2];
		// 7000 marks that no match has been found yet; it is far above any distance sampled here,
		// so the first sample replaces it.
		float bestLightness = 7000f;
		float bestChroma = 7000f;
		float minDistance = 7000f;
		final int steps = 5000;
		// 5000 equal steps from the minimum lightness. With range 3.1373 to 100 each step is about
		// 0.0194, and the scan stops just below the maximum.
		float lightnessStep = (gamutMappingContext.getMaxLightness() - gamutMappingContext.getMinLightness()) / steps;
		float lightness = gamutMappingContext.getMinLightness();
		// scan the gamut boundary for the point nearest to the input color
		for (int step = 0; step < steps; step++)
		{
			// Hue stays fixed, so the search runs only in the lightness-chroma plane and the
			// result keeps the input hue.
			float maxChroma = gamutMappingContext.getMaxChroma(h, lightness);
			float distance = (float)MathHelper.sqrt((lightness - l) * (lightness - l) + (maxChroma - chroma) * (maxChroma - chroma));
			if (distance < minDistance)
			{
				minDistance = distance;
				bestLightness = lightness;
				bestChroma = maxChroma;
			}
			lightness += lightnessStep;
		}
		lch[0] = bestLightness;
		lch[1] = bestChroma;
		lch[2] = h;

		float[] result = LabConverter.lchToLab(lch);
		LabConverter.toV2Encoding(result);
		// The V2-encoded result overwrites the caller's array.
		System.arraycopy(result, 0, input, 0, result.length);
	}

}
