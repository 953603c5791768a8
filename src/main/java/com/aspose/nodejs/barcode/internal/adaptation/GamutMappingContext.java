package com.aspose.nodejs.barcode.internal.adaptation;

/**
 * This interface contains context specific functions, implementation of which
 * represents particular gamut mapping strategy.
 */
public interface GamutMappingContext
{
	/**
	 * Map color component values to the nearest in-gamut value
	 *
	 * @param input LAB color components encoded according to ICC specification for V2
	 * @param gamutCheck In-gamut checking function
	 */
	void mapToGamut(float[] input, final GamutCheck gamutCheck);

	/**
	 * Check if color is in-gamut according to specific gamut data.
	 *
	 * @param input LAB color components encoded according to ICC specification for V2
	 * @return True, if specified color is in-gamut color; False, otherwise.
	 */
	boolean isInGamut(float[] input);

	/**
	 * Get maximum possible chroma value corresponding to particular hue and lightness of LCH color.
	 *
	 * @param hue Hue value of LCH color
	 * @param lightness Lightness value of LCH color
	 * @return Maximum possible chroma for the specified hue and lightness;
	 * a negative value if lightness is out of range.
	 */
	float getMaxChroma(float hue, float lightness);

	/**
	 * Get lightness value corresponding to particular hue value and maximum chroma value.
	 *
	 * @param hue Hue value of LCH color
	 * @return Lightness value for maximum possible chroma of specified hue.
	 */
	float getCuspLightness(float hue);

	/**
	 * Get hue step value of internal data representation.
	 */
	float getHueStep();

	/**
	 * Get lightness step value of internal data representation.
	 */
	float getLightnessStep();

	/**
	 * Get minimum lightness value.
	 */
	float getMinLightness();

	/**
	 * Get maximum lightness value.
	 */
	float getMaxLightness();

}
