package com.aspose.nodejs.barcode.internal.tiffvalidate;

import com.aspose.nodejs.barcode.internal.exceptions3.CodedException;
import com.aspose.nodejs.barcode.internal.math.EnumFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;
import com.aspose.nodejs.barcode.internal.tiffenums.TiffCompressions;
import com.aspose.nodejs.barcode.internal.tiffenums.TiffPhotometrics;

/**
 * Class for validation of the TIFF files parameters which should conform to
 * file stored with old-style JPEG or JPEG compression
 */
public class JpegValidator extends TiffValidatorBase implements Validator {
	/**
	 * Initializes a new instance of the <see cref="JpegValidator"></see> class.
	 * 
	 * @param options The TIFF options.
	 */
	public JpegValidator(TiffOptions options) {
		super(options);
	}

	/**
	 * Validates the specified TIFF options for the JPEG compression TIFF files.
	 * 
	 * @param performValidation If true, invalid options return false instead of
	 *                          throwing.
	 * @return True if TIFF options are valid.
	 * @throws CodedException Image cannot be decoded as TIFF options
	 *                                         don't conform to JPEG compression
	 *                                         standard.
	 */
	@Override
	public boolean validate(boolean performValidation) {
		int minSamplesPerPixel = 1;
		int minBitsPerSample = 2;
		int maxBitsPerSample = 8;

		// 7 = JPEG, 6 = old-style JPEG
		if (compression == 7 || compression == 6) {
			// The extra check applies only to JPEG (7) and old-style JPEG (6). Exactly one sample
			// of 2 to 8 bits is required: [8] passes, while [1], [12] and [8,8,8] fail.
			if (this.bitsPerSample.length != 1 || (bitsPerSample[0] & 0xFFFF) < minBitsPerSample
					|| (bitsPerSample[0] & 0xFFFF) > maxBitsPerSample) {
				if (!performValidation) {
					throw new CodedException(StringUtil.format(
							"Invalid bits per sample combination {0} for Photometric={1} and Compression={2}. The bits per sample should be [{3}-{4}]",
							new Object[] { formatArray(bitsPerSample),
									EnumFormatter.toName(TiffPhotometrics.class, photometric),
									EnumFormatter.toName(TiffCompressions.class, compression), Integer.valueOf(2),
									Integer.valueOf(8) }), 7);
				} else {
					// Returning here skips the base rules, so the photometric and compression
					// checks never run.
					return false;
				}
			}
		}

		// A JPEG image that passes the check above must still meet the base photometric and
		// compression rules.
		return super.validate(performValidation);
	}
}
