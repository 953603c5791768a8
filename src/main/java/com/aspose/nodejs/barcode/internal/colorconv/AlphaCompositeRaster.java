package com.aspose.nodejs.barcode.internal.colorconv;

import com.aspose.nodejs.barcode.internal.decode2.TiffCodec.RowWriter;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.imaging2.PixelFormat;
import com.aspose.nodejs.barcode.internal.imaging2.RawDataSettings;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Row writer that emits 4-byte CMYK pixels, flattening an optional fifth alpha byte onto the
 * background color.
 */
public class AlphaCompositeRaster extends RowWriter {
	/// <summary>
	/// Raw data settings of the saved pixels.
	/// </summary>
	private final RawDataSettings pixelFormat;
	/// <summary>
	/// Background color as CMYK bytes.
	/// </summary>
	private final byte[] backgroundColor;

	/// <summary>
	/// Initializes a new instance of the <see cref="AlphaCompositeRaster"/> class.
	/// </summary>
	/// <param name="options">The TIFF rendering options.</param>
	/// <param name="w">Width of the raster.</param>
	/// <param name="h">Height of the raster.</param>
	/// <param name="rowsPerStrip">The number of rows per strip.</param>
	/// <param name="settings">The raw data settings of the pixels to be saved.</param>
	public AlphaCompositeRaster(TiffOptions options, int w, int h, int rowsPerStrip, RawDataSettings settings) {
		// Passes 4 bits per pixel to the base when settings is null.
		super(options, w, h, rowsPerStrip, settings != null ? settings.getFormat().getBitsPerPixel() : 4);
		this.pixelFormat = settings;
		// The background is converted from RGB to CMYK bytes once, here, rather than per row.
		this.backgroundColor = cmykToBytes(options.getDataSettings());
	}

	@Override
	protected void writeByteSamples(byte[] pixels, int x, int y) {

		// Plain CMYK input, or input without settings, is used as is; the caller's array becomes the
		// buffer without a copy.
		if (this.pixelFormat == null
			|| PixelFormat.isEqual(this.pixelFormat.getFormat(), PixelFormat.getCmyk())) {
			this.buffer = pixels;
		} else if (PixelFormat.isEqual(this.pixelFormat.getFormat(), PixelFormat.getCmyk5())) {
			
			// Each 5-byte pixel shrinks to 4 bytes, so 10 input bytes give 8.
			this.buffer = new byte[(int) (pixels.length / 5) * 4];
			blendAlpha(pixels, this.buffer, this.backgroundColor);
		}
		// Marks the whole buffer as filled. For any other format the buffer keeps its previous
		// contents.
		bufferPos = buffer.length;
	}

	@Override
	protected void writeSamples(int[] pixels, int x, int y) {
		throw new NotImplementedException();
	}

	/**
	 * Alpha 255 copies the pixel, alpha 0 takes the background, and any other alpha mixes the two
	 * linearly per channel.
	 */
	private static void blendAlpha(byte[] srcCmykWithAlpha, byte[] dstCmykDefaults, byte[] background) {
		int src = 0;
		int dst = 0;
		for (; src < srcCmykWithAlpha.length; src += 5) {
			byte alpha = srcCmykWithAlpha[src + 4];
			byte cyan = srcCmykWithAlpha[src];
			byte magenta = srcCmykWithAlpha[src + 1];
			byte yellow = srcCmykWithAlpha[src + 2];
			byte keyBlack = srcCmykWithAlpha[src + 3];
			switch (alpha) {
			case (byte) 255:
				dstCmykDefaults[dst++] = cyan;
				dstCmykDefaults[dst++] = magenta;
				dstCmykDefaults[dst++] = yellow;
				dstCmykDefaults[dst++] = keyBlack;
				break;
			case (byte) 0:
				dstCmykDefaults[dst++] = background[0];
				dstCmykDefaults[dst++] = background[1];
				dstCmykDefaults[dst++] = background[2];
				dstCmykDefaults[dst++] = background[3];
				break;
			default:
				// apply transparency
				double opac = (double) (0xff & alpha) / 0xff;
				// The value 0xff & ~alpha equals 255 minus alpha, so opac plus transp is 1. At
				// alpha 64, cyan 200 over a background of 0 gives about 0.251 × 200 ≈ 50.
				double transp = ((double) (0xff & ~alpha)) / 0xff;
				dstCmykDefaults[dst++] = TypeUtil
					.toByte(opac * (0xff & cyan) + transp * (0xff & background[0]), 14);

				dstCmykDefaults[dst++] = TypeUtil
					.toByte(opac * (0xff & magenta) + transp * (0xff & background[1]), 14);

				dstCmykDefaults[dst++] = TypeUtil
					.toByte(opac * (0xff & yellow) + transp * (0xff & background[2]), 14);

				dstCmykDefaults[dst++] = TypeUtil
					.toByte(opac * (0xff & keyBlack) + transp * (0xff & background[3]), 14);
				break;
			}
		}
	}

	private byte[] cmykToBytes(Color2 background) {
		// Inverts RGB into CMY fractions in the range 0 to 1, so red 255 gives cyan 0.
		double cC = 1 - (0xff & background.getRed()) / 255d;
		double mC = 1 - (0xff & background.getGreen()) / 255d;
		double yC = 1 - (0xff & background.getBlue()) / 255d;

		double kC = MathHelper.min(MathHelper.min(cC, mC), yC);

		// A near-black background (K close to 1) zeroes CMY, which also avoids dividing by 1 − K
		// near zero.
		if (MathHelper.abs(kC - 1) < 0.001) {
			// black process color
			cC = 0;
			mC = 0;
			yC = 0;
		} else {
			// Removes the shared black. For RGB (51, 102, 153), C, M, Y are 0.8, 0.6, 0.4 and K is
			// 0.4, giving C ≈ 0.667, M ≈ 0.333, Y = 0.
			cC = (cC - kC) / (1 - kC);
			mC = (mC - kC) / (1 - kC);
			yC = (yC - kC) / (1 - kC);
		}

		byte[] res = new byte[4];
		// Each channel is clamped to 0–255 before the byte conversion.
		res[0] = TypeUtil.toByte(
			MathHelper.max(0d, MathHelper.min((double) 255, 255 * cC)), 14);
		res[1] = TypeUtil.toByte(MathHelper.max(0d, MathHelper.min((double) 255, 255 * mC)),
			14);
		res[2] = TypeUtil.toByte(MathHelper.max(0d, MathHelper.min((double) 255, 255 * yC)),
			14);
		res[3] = TypeUtil.toByte(
			MathHelper.max(0d, MathHelper.min((double) 255, 255 * kC)), 14);
		return res;
	}
}
