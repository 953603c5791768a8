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
 * compression and RGB photometric and yet have
 * equal bit-depth for all color channels
 */
public class JpegRgbStrictValidator extends TiffValidatorBase implements Validator {
	/**
	 * Initializes a new instance of the <see cref="JpegRgbStrictValidator"></see> class.
	 * 
	 * @param options The TIFF options.
	 */
	public JpegRgbStrictValidator(TiffOptions options) {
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
			// Literal 3, 2 and 8 are used instead of the locals above. The accepted set is the
			// same as in JpegRgbValidator: exactly three equal samples of 2 to 8 bits, such as
			// [6,6,6]. The short-circuit order keeps indexes 1 and 2 in range.
			if ((this.bitsPerSample.length != 3 || this.bitsPerSample[0] != this.bitsPerSample[1]
					|| this.bitsPerSample[0] != this.bitsPerSample[2] || (this.bitsPerSample[0] & 0xFFFF) < 2
					|| (this.bitsPerSample[0] & 0xFFFF) > 8)) {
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
					// Returning here skips the base rules, so the photometric and compression
					// checks never run.
					return false;
				}
			}
		}

		// Three equal samples under JPEG still need a photometric of MinIsBlack, RGB or YCbCr to
		// pass.
		return super.validate(performValidation);
	}
}
