package com.aspose.nodejs.barcode.internal.tiffdetect;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;

/**
 * This class is responsible for automatic detection of the TIFF file format by defined specified properties of the <see cref="TiffOptions" /> object.
 */
public class TiffFormatDetector {
	/**
	 * Detects the TIFF file format by setting the specified properties of input <see cref="TiffOptions"/> object.
	 * 
	 * @param options The TIFF options.
	 * @return TIFF file format: 0 - Unknown TIFF file format.,1 - BitonalUncompressed format.,2 - GrayscaleUncompressed format.,
	 *         3 - PaletteColor format.,4 - RgbUncompressed format.,
	 */
	public static int detectFormat(final TiffOptions options) {
		// A null options object is rejected before any property is read.
		if (options == null) {
			throw new ArgumentNullException("options");
		}

		// The format is only detected when the depth is 0.
		if (options.getImageDepth() == 0) {
			int photometric = options.getPhotometric();
			int compression = options.getCompression();
			// Depths are compared after masking with 0xFFFF, so they are read as unsigned 16-bit
			// values and a stored -1 matches no branch.
			int[] bits = options.getBitsPerSample();
			final int bitonalFormat = 1;
			final int rgbFormat = 4;
			final int paletteFormat = 3;
			final int grayscaleFormat = 2;
			final int minRgbSamplesPerPixel = 3;

			// photometric: 0 = MinIsWhite, 1 = MinIsBlack, 2 = RGB, 3 = Palette
			if ((photometric == 0 || photometric == 1)
					&& (compression == 1 || compression == 32773 || compression == 2) && bits.length == 1
					&& (bits[0] & 0xFFFF) == 1) {
				// Compression 2 is accepted only for 1-bit images, so a 4- or 8-bit image with
				// compression 2 returns 0.
				return bitonalFormat;
			} else if ((photometric == 0 || photometric == 1)
					&& (compression == 1 || compression == 32773)
					&& bits.length == 1 && ((bits[0] & 0xFFFF) == 4 || (bits[0] & 0xFFFF) == 8)) {
				return grayscaleFormat;
			} else if (photometric == 3
					&& (compression == 1 || compression == 32773)
					&& bits.length == 1 && ((bits[0] & 0xFFFF) == 4 || (bits[0] & 0xFFFF) == 8)) {
				return paletteFormat;
			} else if (photometric == 2
					&& (compression == 1 || compression == 32773)
					&& bits.length >= 3 && (bits[0] & 0xFFFF) == 8 && (bits[1] & 0xFFFF) == 8
					&& (bits[2] & 0xFFFF) == 8 && (options.getSamplesPerPixel() & 0xFFFF) >= minRgbSamplesPerPixel
					&& options.getColorMap() == null) {
				// Extra samples after the third are not checked.
				return rgbFormat;
			}
		}

		// Reached for any nonzero image depth and for any combination outside the four branches
		// above.
		return 0;
	}

}
