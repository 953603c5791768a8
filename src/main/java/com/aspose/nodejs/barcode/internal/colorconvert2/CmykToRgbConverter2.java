/*
 * Converts CMYK pixels to three-byte RGB output through the ICC pipeline's cached transform, for
 * both interleaved and planar sources. Each source byte is inverted and scaled to [0,1] before
 * transformCached runs, and each resulting component is multiplied by 255 and converted to a byte.
 * Both paths rely on sourcePalette, destPalette and sourceLineSize having been set by initialize,
 * which convert and convertPlanar check before they dispatch here.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class CmykToRgbConverter2 extends IccPipelineConverter {

	@Override
	protected void convertLine(byte[] sourceData, int startSource, int startBit,
			int width, int height, byte[] outputData, int startDest,
			int destLineIncrement) {
		// Reused for every pixel; transformCached fills rgb from cmyk.
		double[] cmyk = new double[4];
		double[] rgb = new double[3];

		// Per-pixel strides are the channel counts, so a four-channel destination advances four
		// bytes per pixel while only the first three are written here.
		int sourceIncrement = sourcePalette.getChannelCount();
		int destIncrement = destPalette.getChannelCount();
		int startSourceLineOffset = startSource;
		int startDestLineOffset = startDest;
		// Mode 1 selects reversed output order: rgb[2] is stored first and rgb[0] last.
		boolean rgbBgr = destPalette.getMode() == 1;

		for (int l = 0; l < height; ++l) {
			int startSourceOffset = startSourceLineOffset;
			int startDestOffset = startDestLineOffset;

			for (int x = 0; x < width; ++x) {
				// CMYK components in the range [0,1], inverted from the source bytes.
				cmyk[0] = (255 - (sourceData[startSourceOffset] & 0xFF)) / 255.0;
				cmyk[1] = (255 - (sourceData[startSourceOffset + 1] & 0xFF))
						/ 255.0;
				cmyk[2] = (255 - (sourceData[startSourceOffset + 2] & 0xFF))
						/ 255.0;
				cmyk[3] = (255 - (sourceData[startSourceOffset + 3] & 0xFF))
						/ 255.0;

				// Convert to the RGB format.
				transformCached(cmyk, rgb);

				// Normalize RGB to [0,255] and copy the final value.
				if (rgbBgr) {
					outputData[startDestOffset] = TypeUtil.toByte(Double.valueOf(rgb[2] * 255),
							14);
					outputData[startDestOffset + 1] = TypeUtil.toByte(Double.valueOf(rgb[1] * 255),
							14);
					outputData[startDestOffset + 2] = TypeUtil.toByte(Double.valueOf(rgb[0] * 255),
							14);
				} else {
					outputData[startDestOffset] = TypeUtil.toByte(Double.valueOf(rgb[0] * 255),
							14);
					outputData[startDestOffset + 1] = TypeUtil.toByte(Double.valueOf(rgb[1] * 255),
							14);
					outputData[startDestOffset + 2] = TypeUtil.toByte(Double.valueOf(rgb[2] * 255),
							14);
				}

				startSourceOffset += sourceIncrement;
				startDestOffset += destIncrement;
			}

			// Rows advance by the sourceLineSize field set in initialize, not by width times the
			// stride, so any row padding is skipped.
			startSourceLineOffset += sourceLineSize;
			startDestLineOffset += destLineIncrement;
		}
	}

	@Override
	protected void convertPlanarLine(Rect sourceRectangle, byte[][] sourceData,
			int startSource, int startBit, int width, int height,
			byte[] outputData, int startDest, final int destLineIncrement,
			final int sourceLineSizePerChannel) {
		final int cmykComponentCnt = 4;
		final int rgbComponentCnt = 3;

		double[] cmyk = new double[cmykComponentCnt];
		double[] rgb = new double[rgbComponentCnt];

		int startSourceOffset = startSource;
		int startDestLineOffset = startDest;
		boolean rgbBgr = destPalette.getMode() == 1;

		for (int l = 0; l < height; ++l) {
			int startDestOffset = startDestLineOffset;

			// x runs over the rectangle's own columns, so startSourceOffset plus x indexes the
			// same position in each of the four planes.
			for (int x = sourceRectangle.getLeft(); x < sourceRectangle.getRight(); ++x) {
				int pos = startSourceOffset + x;
				cmyk[0] = (255 - (sourceData[0][pos] & 0xFF)) / 255.0;
				cmyk[1] = (255 - (sourceData[1][pos] & 0xFF)) / 255.0;
				cmyk[2] = (255 - (sourceData[2][pos] & 0xFF)) / 255.0;
				cmyk[3] = (255 - (sourceData[3][pos] & 0xFF)) / 255.0;

				transformCached(cmyk, rgb);

				if (rgbBgr) {
					// Unlike the interleaved path, the destination advances exactly three bytes
					// per pixel regardless of the destination channel count.
					outputData[startDestOffset++] = TypeUtil.toByte(Double.valueOf(rgb[2] * 255),
							14);
					outputData[startDestOffset++] = TypeUtil.toByte(Double.valueOf(rgb[1] * 255),
							14);
					outputData[startDestOffset++] = TypeUtil.toByte(Double.valueOf(rgb[0] * 255),
							14);
				} else {
					outputData[startDestOffset++] = TypeUtil.toByte(Double.valueOf(rgb[0] * 255),
							14);
					outputData[startDestOffset++] = TypeUtil.toByte(Double.valueOf(rgb[1] * 255),
							14);
					outputData[startDestOffset++] = TypeUtil.toByte(Double.valueOf(rgb[2] * 255),
							14);
				}
			}
			startSourceOffset += sourceLineSizePerChannel;
			startDestLineOffset += destLineIncrement;
		}
	}

	private static double clamp(double x, double min, double max) {
		return x < min ? min : (x > max ? max : x);
	}

}
