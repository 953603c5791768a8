package com.aspose.nodejs.barcode.internal.tiffvalidate;

import com.aspose.nodejs.barcode.internal.exceptions3.CodedException;
import com.aspose.nodejs.barcode.internal.math.EnumFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;
import com.aspose.nodejs.barcode.internal.tiffenums.TiffCompressions;
import com.aspose.nodejs.barcode.internal.tiffenums.TiffPhotometrics;

/**
 * Class for validation of the TIFF files parameters which should conform to
 * file stored with old-style JPEG or JPEG
 * compression and RGB photometric
 */
public class JpegRgbValidator extends TiffValidatorBase implements Validator {
	/**
	 * Initializes a new instance of the <see cref="JpegRgbValidator"></see> class.
	 * 
	 * @param options The TIFF options.
	 */
	public JpegRgbValidator(TiffOptions options) {
		super(options);
	}

	/**
	 * Validates the specified TIFF options for the JPEG compression TIFF files with
	 * Rgb photometric.
	 * 
	 * @param performValidation If true, invalid options return false instead of
	 *                          throwing.
	 * @return True if TIFF options are valid.
	 * @throws CodedException Image cannot be decoded as TIFF options
	 *                                         don't conform to RGB JPEG compression
	 *                                         standard.
	 */
	@Override
	public boolean validate(boolean performValidation) {
		int minSamplesPerPixel = 3;
		int minBitsPerSample = 2;
		int maxBitsPerSample = 8;

		// 7 = JPEG, 6 = old-style JPEG
		if (compression == 7 || compression == 6) {
			// The length test comes first, so with fewer than three samples the || short-circuits
			// before index 1 or 2 is read. Exactly three samples are required, not three or more.
			// Equality is tested on the raw values, while the 2 to 8 range uses the unsigned
			// 16-bit form. [5,5,5] passes; [8,8,4] and [8,8,8,8] fail.
			if ((this.bitsPerSample.length != minSamplesPerPixel || this.bitsPerSample[0] != this.bitsPerSample[1]
					|| this.bitsPerSample[0] != this.bitsPerSample[2]
					|| (bitsPerSample[0] & 0xFFFF) < minBitsPerSample
					|| (bitsPerSample[0] & 0xFFFF) > maxBitsPerSample)) {
				if (!performValidation) {
					throw new CodedException(
							StringUtil.format(
									StringUtil.concatAll(new String[] {
											"Invalid bits per sample combination {0} for Photometric={1} and Compression={2}. ",
											"The bits per sample should be [8,8,8], [7,7,7], [6,6,6], [5,5,5], [4,4,4], [3,3,3] or [2,2,2]" }),
									new Object[] { formatArray(bitsPerSample),
											EnumFormatter.toName(TiffPhotometrics.class, photometric),
											EnumFormatter.toName(TiffCompressions.class, compression) }),
							5);
				} else {
					// Returning here skips the base rules entirely.
					return false;
				}
			}
		}

		return super.validate(performValidation);
	}
}
