/*
 * Checks a TIFF options snapshot in two phases: first the rules tied to the photometric value,
 * then which photometric values and bit depths each compression allows. The constructor copies
 * photometric, compression, bits per sample, extra-sample data and ColorMap into protected fields
 * that subclasses also read. Some YCbCr checks instead read subsampling, sizes, predictor, rows
 * per strip and tiles from options when validate runs. The JPEG validators check their bit
 * combinations and then delegate here, and formatArray renders bit arrays for their messages.
 */
package com.aspose.nodejs.barcode.internal.tiffvalidate;

import com.aspose.nodejs.barcode.internal.exceptions3.CodedException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.EnumFormatter;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.UInt16Utils;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;
import com.aspose.nodejs.barcode.internal.tiffenums.TiffCompressions;
import com.aspose.nodejs.barcode.internal.tiffenums.TiffPhotometrics;

/**
 * Base class for other validators to validate TIFF standard status
 */
public class TiffValidatorBase implements Validator {
	/**
	 * Filled once by the constructor; the int fields are copies, so later setter calls on options
	 * do not change what validate checks.
	 */
	protected int[] bitsPerSample;
	protected int photometric;
	protected int extraSamples;
	protected int compression;
	/**
	 * Comes from options.hasExtraSample; together with extraSamples equal to 0 it marks the
	 * unspecified data that JPEG compressions reject.
	 */
	protected boolean hasUnspecifiedData;
	protected int[] colorMap;
	protected TiffOptions options;

	/**
	 * Initializes a new instance of the <see cref="TiffValidatorBase"></see> class.
	 * 
	 * @param options The TIFF options.
	 */
	public TiffValidatorBase(TiffOptions options) {
		if (options == null) {
			throw new ArgumentNullException("options");
		}

		this.bitsPerSample = options.getBitsPerSample();
		this.photometric = options.getPhotometric();
		this.extraSamples = options.getExtraSample();
		this.compression = options.getCompression();
		this.colorMap = options.getColorMap();
		this.hasUnspecifiedData = options.hasExtraSample();
		this.options = options;
	}

	/**
	 * Validates the specified TIFF options against the base rules
	 * 
	 * @param performValidation If true, invalid options return false instead of
	 *                          throwing.
	 * @return True if TIFF options are valid.
	 * @throws CodedException Specified TIFF options don't conform the base rules.
	 */
	@Override
	public boolean validate(boolean performValidation) {
		// Stays true unless a silent-mode check fails; most failures then break out at once, so
		// later checks in that case are skipped.
		boolean valid = true;

		// check sanity of the parameters for this photometric format
		switch (this.photometric) {
		// MinIsWhite and MinIsBlack only need exactly one sample here; bit limits come from the
		// compression phase or from subclasses.
		case 0:
		case 1:
			if (this.bitsPerSample.length != 1) {
				if (!performValidation) {
					throw new CodedException(
							"The MinIsWhite or MinIsBlack photometric for TIFF images require samples per pixels to be equal 1.",
							5);
				} else {
					valid = false;
				}
			}
			break;
		case 2:
			// Three or more samples are accepted, so [8,8,8,8] passes.
			if (this.bitsPerSample.length < 3) {
				if (!performValidation) {
					throw new CodedException(
							"The samples per pixel are invalid. Samples per pixels should be at least 3 for RGB images.",
							5);
				}

				valid = false;
			}

			break;
		case 3:
			// The sample count is tested before bitsPerSample[0] is read and the null ColorMap
			// before its length, so neither later test can hit a missing element.
			if (this.bitsPerSample.length != 1) {
				if (!performValidation) {
					throw new CodedException(
							"The palette TIFF images require samples per pixels to be equal 1.",
							5);
				} else {
					valid = false;
					break;
				}
			}

			if (this.colorMap == null) {
				if (!performValidation) {
					throw new CodedException(
							"The palette TIFF images require ColorMap to be defined. Use ColorMap or Palette property to specify the ColorMap.",
							1);
				} else {
					valid = false;
					break;
				}
			}

			// The ColorMap must hold 3 * 2^bits values: 4 bits needs 48 and 8 bits needs 768.
			int expectedLength = TypeUtil.toInt(3.0 * MathHelper.pow(2.0, bitsPerSample[0] & 0xFFFF), 14);
			if (this.colorMap.length != expectedLength) {

				if (!performValidation) {
					throw new CodedException(
							"The palette TIFF images require ColorMap length corresponding to the followign formula: 3 * (2**BitsPerSample).",
							2);
				} else {
					valid = false;
					break;
				}

			}

			break;
		// In throwing mode photometric 5 passes this phase unchecked and goes on to the
		// compression checks.
		case 5:
			// only rejected when validating silently
			if (performValidation) {
				valid = false;
			}
			break;
		// YCbCr requires exactly three samples before any subsampling rule is applied.
		case 6:
			if (this.bitsPerSample.length != 3) {
				if (!performValidation) {
					throw new CodedException(
							"The samples per pixel are invalid. Samples per pixels should be at least 3 for YCbCr images.",
							5);
				}

				valid = false;
				break;
			}

			// JPEG (7) and old-style JPEG (6) skip the YCbCr checks
			if (this.compression == 7 || this.compression == 6) {
				break;
			}

			// Each factor must be 1, 2 or 4 and vertical may not exceed horizontal, so [2,1] and
			// [2,2] pass and [1,2] fails; the length test runs first to keep indexing in range.
			int[] subsampling = this.options.getYCbCrSubsampling();
			// check subsampling validity
			if (subsampling.length != 2 || ((subsampling[0] & 0xFFFF) != 1 && (subsampling[0] & 0xFFFF) != 2
					&& (subsampling[0] & 0xFFFF) != 4)
					|| ((subsampling[1] & 0xFFFF) != 1 && (subsampling[1] & 0xFFFF) != 2 && (subsampling[1] & 0xFFFF) != 4)
					|| (subsampling[1] & 0xFFFF) > (subsampling[0] & 0xFFFF)) {
				// The message guards each index because this branch is also reached when the array
				// has fewer than two elements.
				if (!performValidation) {
					throw new CodedException(
							StringUtil.format(
									"Invalid image subsampling factors for chrominance components. YCbCrSubsampleHoriz ={0}, YCbCrSubsampleVert={1}",
									new Object[] { subsampling.length > 0 ? Integer.valueOf(subsampling[0]) : "",
											subsampling.length > 1 ? Integer.valueOf(subsampling[1]) : "" }));
				} else {
					valid = false;
				}

				break;
			}

			// Both steps are now 1, 2 or 4, so the divisions below never divide by zero. Width is
			// read as unsigned 32-bit: width 101 with step 2 leaves 1 and fails.
			int horizontalStep = subsampling[0];
			int verticalStep = subsampling[1];

			// check image sizes
			if (((options.getImageWidth() & 0xFFFFFFFFL) % (horizontalStep & 0xFFFF) & 0xFFFFFFFFL) != 0) {
				if (!performValidation) {
					throw new CodedException(StringUtil.format(
							"Invalid image width={0}. The image width must be integer multiples of YCbCrSubsampleHoriz={1}.",
							new Object[] { Long.valueOf(options.getImageWidth()), Integer.valueOf(horizontalStep) }));
				} else {
					valid = false;
				}

				break;
			}
			// Length 30 with vertical step 4 leaves 2 and fails.
			if (((options.getImageLength() & 0xFFFFFFFFL) % (verticalStep & 0xFFFF) & 0xFFFFFFFFL) != 0) {
				if (!performValidation) {
					throw new CodedException(StringUtil.format(
							"Invalid image height={0}. The image height must be integer multiples of YCbCrSubsampleVert={1}.",
							new Object[] { Long.valueOf(options.getImageLength()), Integer.valueOf(verticalStep) }));
				} else {
					valid = false;
				}

				break;
			}

			// check if horizontal differencing is used
			if (options.getPredictor() == 2) {
				if (!performValidation) {
					throw new CodedException("The horizontal differencing isn't supported for YCbCr images.");
				} else {
					valid = false;
				}

				break;
			}

			// check if rows per strip is correct
			long rowsPerStrip = options.getRowsPerStrip();
			// The all-ones value 0xFFFFFFFF skips the test; other counts must divide by the
			// vertical step, so 16 rows with step 2 pass and 15 fail.
			if ((rowsPerStrip & 0xFFFFFFFFL) != 0xFFFFFFFFL
					&& (((rowsPerStrip & 0xFFFFFFFFL) % (verticalStep & 0xFFFF)) & 0xFFFFFFFFL) != 0) {
				if (!performValidation) {
					throw new CodedException(StringUtil.format(
							"Invalid rows per strip value RowsPerStrip={0}. Rows per strip must be an integer multiple of YCbCrSubsampleVert = {1}",
							new Object[] { Long.valueOf(rowsPerStrip), Integer.valueOf(verticalStep) }));
				} else {
					valid = false;
					break;
				}
			}

			// check possible compression
			if (compression != 1 && compression != 5 && compression != 32946) {
				if (!performValidation) {
					throw new CodedException(StringUtil.format("The compression {0} is not supported fro YCbCr images.",
							new Object[] { EnumFormatter.toName(TiffCompressions.class, compression) }));
				} else {
					valid = false;
					break;
				}
			}

			// check tile size for YCbCr images
			if (options.isTiled()) {
				// tag 322 = TileWidth
				int[] tileValue = TypeUtil
						.cast(options.getTag(322).getValue(), int[].class);
				// Only the first TileWidth element is used, as unsigned 16-bit: 100 with step 4
				// passes and 90 fails.
				int tileSize = tileValue[0];

				if ((tileSize & 0xFFFF) % (horizontalStep & 0xFFFF) != 0) {
					if (!performValidation) {
						throw new CodedException(StringUtil.format(
								"Invalid image tile width={0}. The image tile width must be integer multiples of YCbCrSubsampleHoriz={1}.",
								new Object[] { Integer.valueOf(tileSize), Integer.valueOf(horizontalStep) }));
					} else {
						valid = false;
						break;
					}
				}

				// tag 323 = TileLength
				tileValue = TypeUtil
						.cast(options.getTag(323).getValue(), int[].class);
				// TileLength gets the same test against the vertical step.
				tileSize = tileValue[0];

				if ((tileSize & 0xFFFF) % (verticalStep & 0xFFFF) != 0) {
					if (!performValidation) {
						throw new CodedException(StringUtil.format(
								"Invalid image tile height={0}. The image tile height must be integer multiples of YCbCrSubsampleVert={1}.",
								new Object[] { Integer.valueOf(tileSize), Integer.valueOf(verticalStep) }));
					} else {
						valid = false;
						break;
					}
				}
			}

			break;

		default:
			if (!performValidation) {
				throw new CodedException(
						StringUtil.format("The Photometric={0} format is not supported at the moment.",
								new Object[] { EnumFormatter.toName(TiffPhotometrics.class, this.photometric) }));
			} else {
				valid = false;
			}
		}

		// A failed photometric phase returns at once, so silent mode never runs the compression
		// checks on rejected options.
		if (!valid) {
			return valid;
		}

		// check the combination between Photometric and Compression
		switch (this.compression) {
		// These compressions add no limits here; any photometric that passed the first phase is
		// accepted.
		case 1:
		case 5:
		case 32773:
		case 8:
		case 32946:
			break;
		// The JPEG values admit only MinIsBlack, RGB or YCbCr; their bit combinations are checked
		// by the JPEG validators before they delegate here.
		case 7:
		case 6:
			if (!(photometric == 1 || photometric == 2 || photometric == 6)) {
				if (!performValidation) {
					throw new CodedException(
							StringUtil.format(
									"For compression {0} the photometric should be MinIsBlack, RGB or YCbCr only.",
									new Object[] { EnumFormatter.toName(TiffCompressions.class, compression) }),
							4);
				} else {
					valid = false;
					break;
				}
			}

			// Unspecified extra samples are not supported under JPEG compression.
			if (this.hasUnspecifiedData && this.extraSamples == 0) {
				if (!performValidation) {
					throw new CodedException(
							StringUtil.format("The unspecified data is not supported by {0} compression",
									new Object[] { EnumFormatter.toName(TiffCompressions.class, compression) }),
							6);
				} else {
					valid = false;
				}
			}

			break;
		// These compressions are bi-level only: sample count, photometric and depth are tested in
		// that order, so the first mismatch sets the message and code.
		case 2:
		case 32771:
		case 3:
		case 4:
			if (bitsPerSample.length != 1) {
				if (!performValidation) {
					throw new CodedException(
							StringUtil.format("For compression {0} expected 1 sample per pixel.",
									new Object[] { EnumFormatter.toName(TiffCompressions.class, compression) }),
							3);
				} else {
					valid = false;
					break;
				}
			} else if (photometric != 0 && photometric != 1) {
				if (!performValidation) {
					throw new CodedException(StringUtil.format(
							"For compression {0} the photometric should be MinIsWhite or MinIsBlack only.",
							new Object[] { EnumFormatter.toName(TiffCompressions.class, compression) }),
							4);
				} else {
					valid = false;
					break;
				}
			} else if ((bitsPerSample[0] & 0xFFFF) != 1) {
				if (!performValidation) {
					throw new CodedException(StringUtil.format("For compression {0} expected 1 bit per sample.",
							new Object[] { EnumFormatter.toName(TiffCompressions.class, compression) }),
							3);
				} else {
					valid = false;
					break;
				}
			}
			break;
		// Any compression not listed above is rejected in both modes.
		default:
			if (!performValidation) {
				throw new CodedException(StringUtil.format("The compression {0} is not supported at the moment.",
						new Object[] { EnumFormatter.toName(TiffCompressions.class, compression) }));
			} else {
				valid = false;
			}
		}

		return valid;
	}

	/**
	 * Builds "[v1,v2,...]" for messages by appending each value and a comma, then turning the last
	 * comma into the closing bracket.
	 */
	public static String formatArray(int[] bits) {
		MutableStringBuilder sb = new MutableStringBuilder("[");

		for (int val : bits) {
			sb.append(UInt16Utils.format(val, "G"));
			sb.append(',');
		}

		sb.setCharAt(sb.getLength() - 1, ']');
		return sb.toString();
	}
}
