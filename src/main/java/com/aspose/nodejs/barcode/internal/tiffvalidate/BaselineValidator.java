/*
 * Checks a TIFF options snapshot against TIFF Baseline 6.0 by allowing only fixed photometric,
 * bits-per-sample and compression combinations. On those three fields these are the same
 * combinations that TiffFormatDetector.detectFormat maps to formats 1 to 4. The base constructor
 * copies the options into the protected fields, and this constructor then rejects any nonzero
 * image depth. validate replaces the base rules entirely and never calls super.validate, so base
 * checks such as the palette ColorMap length are not run here.
 */
package com.aspose.nodejs.barcode.internal.tiffvalidate;

import com.aspose.nodejs.barcode.internal.exceptions3.CodedException;
import com.aspose.nodejs.barcode.internal.math.EnumFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;
import com.aspose.nodejs.barcode.internal.tiffenums.TiffCompressions;
import com.aspose.nodejs.barcode.internal.tiffenums.TiffPhotometrics;
import com.aspose.nodejs.barcode.internal.tiff8.TiffStandard;

/**
 * Class for validation of the TIFF files parameters which should conform to
 * TIFF Baseline 6.0 standard.
 */
public class BaselineValidator extends TiffValidatorBase implements Validator {
	/**
	 * Initializes a new instance of the <see cref="BaselineValidator"></see> class.
	 * 
	 * @param options The TIFF options.
	 */
	public BaselineValidator(TiffOptions options) {

		// super runs first, so a null options fails with ArgumentNullException before
		// getImageDepth is called.
		super(options);

		int n = options.getImageDepth();
		// A nonzero depth is rejected at construction whatever flag validate later gets, and the
		// message names the depth through TiffStandard.
		if (n != 0)
			throw new CodedException(StringUtil.format("Invalid photometric validator for {0} TIFF file standard.",
					new Object[] { EnumFormatter.toName(TiffStandard.class, n) }));
	}

	/**
	 * Validates the specified TIFF options against the TIFF Baseline 6.0
	 * standard.
	 * 
	 * @param performValidation If true, invalid options return false instead of
	 *                          throwing.
	 * @return True if TIFF options are valid.
	 * @exception CodedException Image cannot be decoded as TIFF options
	 *                                         don't conform to TIFF Baseline 6.0
	 *                                         standard.
	 */
	@Override
	public boolean validate(boolean performValidation) {
		// Starts true and becomes false only on the silent path, where each failing check clears
		// it and leaves the switch.
		boolean valid = true;
		// photometric and compression are int values copied when the validator was built, so later
		// changes to options are not seen.
		int photometricValue = this.photometric;
		int compression = this.compression;
		int[] bits = this.bitsPerSample;

		// check sanity of the parameters for this photometric format
		switch (this.photometric) {
		// MinIsWhite and MinIsBlack need exactly one sample, then either 1 bit with compression 1,
		// 2 or 32773, or 4 or 8 bits with compression 1 or 32773. Every path ends in break or
		// throw, so control never falls into case 2.
		case 0:
		case 1:
			if (this.bitsPerSample.length != 1) {
				if (!performValidation) {
					throw new CodedException(
							"The MinIsWhite or MinIsBlack photometric for TIFF images require samples per pixels to be equal 1.",
							5);
				} else {
					valid = false;
					break;
				}
			}

			// The mask reads the sample as unsigned 16-bit, so 65537 (0x10001) counts as 1 bit. A
			// 1-bit sample always breaks or throws here, so the test below only sees other depths.
			if ((bits[0] & 0xFFFF) == 1) {
				if (compression == 1 || compression == 32773 || compression == 2) {
					break;
				} else if (!performValidation) {
					throw new CodedException(StringUtil.format(
							"Invalid compression {0} for bi-level images. The bi-level images with MinIsWhite or MinIsBlack photometric could only support three compression schemes: {1}, {2} or {3}.",
							new Object[] { EnumFormatter.toName(TiffCompressions.class, compression),
									EnumFormatter.toName(TiffCompressions.class, 1L),
									EnumFormatter.toName(TiffCompressions.class, 2L),
									EnumFormatter.toName(TiffCompressions.class, 32773L) }),
							4);
				} else {
					valid = false;
					break;
				}
			}
			// Bits [8] with compression 2 fails here with code 4, while bits [2] reaches the else
			// branch with code 7.
			if ((bits[0] & 0xFFFF) == 4 || (bits[0] & 0xFFFF) == 8) {
				if (compression == 1 || compression == 32773) {
					break;
				} else if (!performValidation) {
					throw new CodedException(StringUtil.format(
							"Invalid compression {0} for grayscale images. The grayscale images with MinIsWhite or MinIsBlack photometric could only support two compression schemes: {1} or {2}.",
							new Object[] { EnumFormatter.toName(TiffCompressions.class, compression),
									EnumFormatter.toName(TiffCompressions.class, 1L),
									EnumFormatter.toName(TiffCompressions.class, 32773L) }),
							4);
				} else {
					valid = false;
					break;
				}
			} else if (!performValidation) {
				throw new CodedException(
						StringUtil.format("For photometric {0} expected 1, {1} or {2} bit per sample values.",
								new Object[] { EnumFormatter.toName(TiffPhotometrics.class, photometricValue),
										Integer.valueOf(4), Integer.valueOf(8) }),
						7);
			} else {
				valid = false;
				break;
			}
		// Only the first three samples are checked and each must be 8 bits, so [8,8,8,8] passes
		// and [8,8,16] fails. The length test comes first because bits[1] and bits[2] are read
		// right after it.
		case 2:
			int minSamplesPerPixel = 3;
			if (this.bitsPerSample.length < minSamplesPerPixel) {
				if (!performValidation) {
					throw new CodedException(
							"The RGB full color images with RGB photometric require 3 or more samples per pixels.",
							5);
				} else {
					valid = false;
					break;
				}
			}

			if ((bits[0] & 0xFFFF) == 8 && (bits[1] & 0xFFFF) == 8 && (bits[2] & 0xFFFF) == 8) {
				if (compression == 1 || compression == 32773) {
					break;
				} else if (!performValidation) {
					throw new CodedException(StringUtil.format(
							"Invalid compression {0} for RGB full color images. The RGB full color images with RGB photometric could only support two compression schemes: {1} or {2}.",
							new Object[] { EnumFormatter.toName(TiffCompressions.class, compression),
									EnumFormatter.toName(TiffCompressions.class, 1L),
									EnumFormatter.toName(TiffCompressions.class, 32773L) }),
							4);
				} else {
					valid = false;
					break;
				}
			} else if (!performValidation) {
				throw new CodedException(
						StringUtil.format(
								"Invalid bits per sample values for RGB full color images. For photometric {0} expected [{1}, {1}, {1}] bit per sample values.",
								new Object[] { EnumFormatter.toName(TiffPhotometrics.class, this.photometric),
										Integer.valueOf(8) }),
						7);
			} else {
				valid = false;
				break;
			}
		// Palette accepts the same sample count, depths and compressions as grayscale, but a 1-bit
		// sample falls to code 7.
		case 3:
			if (this.bitsPerSample.length != 1) {
				if (!performValidation) {
					throw new CodedException(
							"The palette-color images with Palette photometric require samples per pixels to be equal 1.",
							5);
				} else {
					valid = false;
					break;
				}
			}
			if ((bits[0] & 0xFFFF) == 4 || (bits[0] & 0xFFFF) == 8) {
				if (compression == 1 || compression == 32773) {
					break;
				} else if (!performValidation) {
					throw new CodedException(StringUtil.format(
							"Invalid compression {0} for palette-color images. The palette-color images with Palette photometric could only support two compression schemes: {1} or {2}.",
							new Object[] { EnumFormatter.toName(TiffCompressions.class, compression),
									EnumFormatter.toName(TiffCompressions.class, 1L),
									EnumFormatter.toName(TiffCompressions.class, 32773L) }),
							4);
				} else {
					valid = false;
					break;
				}
			} else if (!performValidation) {
				throw new CodedException(StringUtil.format(
						"Invalid bits per sample values for palette-color images. For photometric {0} expected {1} or {2} bit per sample values.",
						new Object[] { EnumFormatter.toName(TiffPhotometrics.class, photometricValue), Integer.valueOf(4),
								Integer.valueOf(8) }), 7);
			} else {
				valid = false;
				break;
			}
		// Any other photometric, such as 5 or 6, is outside this set and reports code 8, with the
		// bits shown through formatArray.
		default:
			if (!performValidation) {
				throw new CodedException(StringUtil.format(
						"The TIFF options parameters: photometric {0}, compression {1}, bits per sample {2} don't conform to TIFF Baseline 6.0 standard.",
						new Object[] { EnumFormatter.toName(TiffPhotometrics.class, photometricValue),
								EnumFormatter.toName(TiffCompressions.class, compression), formatArray(bits) }),
						8);
			} else {
				valid = false;
			}
			break;
		}

		return valid;
	}
}
