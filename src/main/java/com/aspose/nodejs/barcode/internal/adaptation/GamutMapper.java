package com.aspose.nodejs.barcode.internal.adaptation;

/**
 * The general interface for gamut mapping strategies.
 */
public interface GamutMapper
{
	/**
	 * Map color component values to the nearest in-gamut value
	 *
	 * @param input LAB color components encoded according to ICC specification for V2
	 * @param gamutCheck in-gamut check interface implementation.
	 * @param gamutMappingContext The instance of gamut mapping context.
	 */
	void map(float[] input, final GamutCheck gamutCheck, final GamutMappingContext gamutMappingContext);
}
