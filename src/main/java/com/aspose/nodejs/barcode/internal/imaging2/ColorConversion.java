/*
 * Converts between packed ARGB colors and packed CMYK ints, where the first CMYK channel sits in
 * the top byte and black in the low byte. One route uses fixed integer formulas that ignore alpha
 * and need no profiles. The other builds a ColorPipeline from two ColorProfile objects and passes
 * channel values scaled to 0..1 through it. The default-profile helpers choose the SWOP and sRGB
 * profile targets for each direction, and no method keeps state between calls.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.math2.ColorPipeline;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class ColorConversion {
	public static int extractAlpha(int color) {
		return (color >> 24) & 0xFF;
	}

	public static int extractRed(int color) {
		return (color >> 16) & 0xFF;
	}

	public static int extractGreen(int color) {
		return (color >> 8) & 0xFF;
	}

	public static int extractBlue(int color) {
		return color & 0xFF;
	}

	/**
	 * Packs four values, each required to be 0..255, as cyan<<24 | magenta<<16 | yellow<<8 | key,
	 * so 0, 127, 255, 0 give 0x007FFF00; a cyan of 128 or more yields a negative int, which the
	 * unpacking code still reads correctly because it masks after shifting.
	 */
	public static int packCmyk(int extractCyan, int extractMagenta, int extractYellow, int extractKey) {
		checkChannelRange(extractCyan, "cyan");
		checkChannelRange(extractMagenta, "magenta");
		checkChannelRange(extractYellow, "yellow");
		checkChannelRange(extractKey, "black");
		return (extractCyan << 24) | (extractMagenta << 16) | (extractYellow << 8) | extractKey;
	}

	private static void checkChannelRange(int channel, String name) {
		// Any bit outside the low byte, as in -1 or 256, throws ArgumentOutOfRangeException
		// carrying the channel name.
		if ((channel & 0xFF) != channel) {
			throw new ArgumentOutOfRangeException(name);
		}
	}

	/**
	 * Each element is converted on its own with alpha ignored, and an empty input gives an empty
	 * result.
	 */
	public static int[] rgbToCmyk(int[] rgbColors) {
		int[] res = new int[rgbColors.length];
		for (int i = 0; i < rgbColors.length; i++) {
			// The low byte (blue in ARGB) goes to extractCyan and bits 16-23 (red) to
			// extractYellow, while the top output byte is computed from extractYellow, so red
			// drives the first CMYK channel.
			int extractCyan = rgbColors[i] & 0xFF;
			int extractMagenta = (rgbColors[i] >> 8) & 0xFF;
			int extractYellow = (rgbColors[i] >> 16) & 0xFF;
			// Key is 255 minus the brightest channel, so d equals that brightest value; for
			// 0xFFFF8000 key is 0, d is 255 and the channels are 0, 127 and 255, giving
			// 0x007FFF00.
			int extractKey = MathHelper.min(MathHelper.min(255 - extractCyan, 255 - extractMagenta), 255 - extractYellow);
			// Pure black gives key 255 and would make d zero, so that case skips the division and
			// stores only the key, 0x000000FF.
			if (extractKey < 255) {
				int d = 255 - extractKey;
				res[i] = (((255 * (d - extractYellow)) / d) << 24) | (((255 * (d - extractMagenta)) / d) << 16) | (((255 * (d - extractCyan)) / d) << 8) | extractKey;
			} else {
				res[i] = extractKey;
			}
		}
		return res;
	}

	/**
	 * Writes four bytes per color in packed-int order for indexes start up to start+count-1, with
	 * the end clamped to the array length; a start beyond the length makes the array size
	 * negative.
	 */
	public static byte[] rgbToCmykBytes(int[] rgbColors, int start, int count) {
		int max = MathHelper.min(start + count, rgbColors.length);
		byte[] res = new byte[(max - start) * 4];
		for (int i = start, idx = 0; i < max; i++) {
			int extractCyan = rgbColors[i] & 0xFF;
			int extractMagenta = (rgbColors[i] >> 8) & 0xFF;
			int extractYellow = (rgbColors[i] >> 16) & 0xFF;
			int extractKey = MathHelper.min(MathHelper.min(255 - extractCyan, 255 - extractMagenta), 255 - extractYellow);
			if (extractKey < 255) {
				int d = 255 - extractKey;
				res[idx++] = (byte) ((255 * (d - extractYellow)) / d);
				res[idx++] = (byte) ((255 * (d - extractMagenta)) / d);
				res[idx++] = (byte) ((255 * (d - extractCyan)) / d);
				res[idx++] = (byte) extractKey;
			} else {
				res[idx++] = 0;
				res[idx++] = 0;
				res[idx++] = 0;
				res[idx++] = (byte) extractKey;
			}
		}
		return res;
	}

	public static int toCmyk(int rgbColor) {
		int extractCyan = rgbColor & 0xFF;
		int extractMagenta = (rgbColor >> 8) & 0xFF;
		int extractYellow = (rgbColor >> 16) & 0xFF;
		int extractKey = MathHelper.min(MathHelper.min(255 - extractCyan, 255 - extractMagenta), 255 - extractYellow);
		if (extractKey < 255) {
			int d = 255 - extractKey;
			return (((255 * (d - extractYellow)) / d) << 24) | (((255 * (d - extractMagenta)) / d) << 16) | (((255 * (d - extractCyan)) / d) << 8) | extractKey;
		}
		return extractKey;
	}

	public static int colorToCmyk(Color2 rgbColor) {
		return toCmyk(rgbColor.toArgb());
	}

	public static int[] colorsToCmyk(Color2[] rgbColors) {
		int[] res = new int[rgbColors.length];
		for (int i = 0; i < rgbColors.length; i++) {
			int color = rgbColors[i].toArgb();
			int extractCyan = color & 0xFF;
			int extractMagenta = (color >> 8) & 0xFF;
			int extractYellow = (color >> 16) & 0xFF;
			int extractKey = MathHelper.min(MathHelper.min(255 - extractCyan, 255 - extractMagenta), 255 - extractYellow);
			if (extractKey < 255) {
				int d = 255 - extractKey;
				res[i] = (((255 * (d - extractYellow)) / d) << 24) | (((255 * (d - extractMagenta)) / d) << 16) | (((255 * (d - extractCyan)) / d) << 8) | extractKey;
			} else {
				res[i] = extractKey;
			}
		}
		return res;
	}

	/**
	 * Each RGB channel is (255 - channel) * (255 - k) / 255 with truncating division and alpha
	 * forced to 0xFF, so 0x007FFF00 gives back red 255, green 128, blue 0.
	 */
	public static Color2[] cmykToColors(int[] cmykColors) {
		Color2[] res = (Color2[]) SystemArray.unwrap(SystemArray.createInstance(TypeUtil.typeOf(Color2.class), cmykColors.length));
		for (int i = 0; i < cmykColors.length; i++) {
			int color = cmykColors[i];
			int c = (color >> 24) & 0xFF;
			int m = (color >> 16) & 0xFF;
			int y = (color >> 8) & 0xFF;
			int k = color & 0xFF;
			int r = (255 - c) * (255 - k) / 255;
			int g = (255 - m) * (255 - k) / 255;
			int b = (255 - y) * (255 - k) / 255;
			// The result is copied into the element already at index i rather than stored as a new
			// reference.
			Color2.fromArgb(0xFF000000 | (r << 16) | (g << 8) | b).copyTo(res[i]);
		}
		return res;
	}

	public static Color2 cmykToColor(int cmykColor) {
		int c = (cmykColor >> 24) & 0xFF;
		int m = (cmykColor >> 16) & 0xFF;
		int y = (cmykColor >> 8) & 0xFF;
		int k = cmykColor & 0xFF;
		int r = (255 - c) * (255 - k) / 255;
		int g = (255 - m) * (255 - k) / 255;
		int b = (255 - y) * (255 - k) / 255;
		return Color2.fromArgb(0xFF000000 | (r << 16) | (g << 8) | b);
	}

	/**
	 * Runs the same CMYK-to-RGB formula as cmykToColors but returns opaque packed ARGB ints.
	 */
	public static int[] invertColors(int[] colors) {
		int[] res = new int[colors.length];
		for (int i = 0; i < colors.length; i++) {
			int color = colors[i];
			int c = (color >> 24) & 0xFF;
			int m = (color >> 16) & 0xFF;
			int y = (color >> 8) & 0xFF;
			int k = color & 0xFF;
			int r = (255 - c) * (255 - k) / 255;
			int g = (255 - m) * (255 - k) / 255;
			int b = (255 - y) * (255 - k) / 255;
			res[i] = 0xFF000000 | (r << 16) | (g << 8) | b;
		}
		return res;
	}

	public static Color2 convertColor(int color, ColorProfile fromColorProfile, ColorProfile toColorProfile) {
		ColorPipeline cc = new ColorPipeline(fromColorProfile, toColorProfile);
		// Here the four-element toarr holds the CMYK input and the three-element fromarr receives
		// the output, the reverse of their roles in convertColorsToInts.
		double[] fromarr = new double[3];
		double[] toarr = new double[4];
		toarr[0] = ((color >> 24) & 0xFF) / 255.0;// c
		toarr[1] = ((color >> 16) & 0xFF) / 255.0;// m
		toarr[2] = ((color >> 8) & 0xFF) / 255.0;// y
		toarr[3] = (color & 0xFF) / 255.0;// k
		cc.transform(toarr, fromarr);
		// Each output is scaled back to 0..255, cast through TypeUtil.castToByte and masked with
		// 0xFF so it packs unsigned under an opaque alpha.
		return Color2
				.fromArgb(0xFF000000 | ((TypeUtil.castToByte(Double.valueOf(fromarr[0] * 255.0), 14) & 0xFF) << 16)
						| ((TypeUtil.castToByte(Double.valueOf(fromarr[1] * 255.0), 14) & 0xFF) << 8)
						| (TypeUtil.castToByte(Double.valueOf(fromarr[2] * 255.0), 14) & 0xFF));
	}

	public static Color2[] convertColors(int[] colors, ColorProfile fromColorProfile, ColorProfile toColorProfile) {
		// One pipeline and one pair of buffers serve every element, and the buffers are fully
		// overwritten on each pass.
		ColorPipeline cc = new ColorPipeline(fromColorProfile, toColorProfile);
		double[] fromarr = new double[3];
		double[] toarr = new double[4];
		Color2[] res = (Color2[]) SystemArray.unwrap(SystemArray.createInstance(TypeUtil.typeOf(Color2.class), colors.length));
		for (int i = 0; i < colors.length; i++) {
			int color = colors[i];
			toarr[0] = ((color >> 24) & 0xFF) / 255.0;// c
			toarr[1] = ((color >> 16) & 0xFF) / 255.0;// m
			toarr[2] = ((color >> 8) & 0xFF) / 255.0;// y
			toarr[3] = (color & 0xFF) / 255.0;// k
			cc.transform(toarr, fromarr);
			Color2
					.fromArgb(0xFF000000 | ((TypeUtil.castToByte(Double.valueOf(fromarr[0] * 255.0), 14) & 0xFF) << 16)
							| ((TypeUtil.castToByte(Double.valueOf(fromarr[1] * 255.0), 14) & 0xFF) << 8)
							| (TypeUtil.castToByte(Double.valueOf(fromarr[2] * 255.0), 14) & 0xFF))
					.copyTo(res[i]);
		}
		return res;
	}

	/**
	 * Three normalized RGB channels go in and four come out, packed with the first output in the
	 * top byte as packCmyk does; input alpha is dropped.
	 */
	public static int[] convertColorsToInts(Color2[] colors, ColorProfile fromColorProfile,
			ColorProfile toColorProfile) {
		ColorPipeline cc = new ColorPipeline(fromColorProfile, toColorProfile);
		double[] fromarr = new double[3];
		double[] toarr = new double[4];
		int[] res = new int[colors.length];
		for (int i = 0; i < colors.length; i++) {
			int color = colors[i].toArgb();
			fromarr[0] = ((color >> 16) & 0xFF) / 255.0;// r
			fromarr[1] = ((color >> 8) & 0xFF) / 255.0;// g
			fromarr[2] = (color & 0xFF) / 255.0;// b
			cc.transform(fromarr, toarr);
			res[i] = ((TypeUtil.castToByte(Double.valueOf(toarr[0] * 255.0), 14) & 0xFF) << 24)
					| ((TypeUtil.castToByte(Double.valueOf(toarr[1] * 255.0), 14) & 0xFF) << 16)
					| ((TypeUtil.castToByte(Double.valueOf(toarr[2] * 255.0), 14) & 0xFF) << 8)
					| (TypeUtil.castToByte(Double.valueOf(toarr[3] * 255.0), 14) & 0xFF);
		}
		return res;
	}

	/**
	 * Uses the same clamping of start + count as rgbToCmykBytes, and stores the cast bytes without
	 * masking.
	 */
	public static byte[] convertToBytes(int[] colors, int start, int count, ColorProfile fromColorProfile,
			ColorProfile toColorProfile) {
		ColorPipeline cc = new ColorPipeline(fromColorProfile, toColorProfile);
		double[] fromarr = new double[3];
		double[] toarr = new double[4];
		int max = MathHelper.min(start + count, colors.length);
		byte[] res = new byte[(max - start) * 4];
		for (int i = start, idx = 0; i < max; i++) {
			fromarr[0] = ((colors[i] >> 16) & 0xFF) / 255.0;// r
			fromarr[1] = ((colors[i] >> 8) & 0xFF) / 255.0;// g
			fromarr[2] = (colors[i] & 0xFF) / 255.0;// b
			cc.transform(fromarr, toarr);
			res[idx++] = TypeUtil.castToByte(Double.valueOf(toarr[0] * 255.0), 14);
			res[idx++] = TypeUtil.castToByte(Double.valueOf(toarr[1] * 255.0), 14);
			res[idx++] = TypeUtil.castToByte(Double.valueOf(toarr[2] * 255.0), 14);
			res[idx++] = TypeUtil.castToByte(Double.valueOf(toarr[3] * 255.0), 14);
		}
		return res;
	}

	public static int[] convertColorsReverse(Color2[] colors) {
		// RGB input is read against the sRGB target and written against the SWOP target.
		return convertColorsToInts(colors, ColorProfiles.getSrgbProfile().getTarget(), ColorProfiles.getSwopProfile().getTarget());
	}

	public static int convertColorReverse(Color2 color) {
		// A copy of the color is converted, so the caller's instance is not passed on.
		return convertColorToInt(color.copy(), ColorProfiles.getSrgbProfile().getTarget(), ColorProfiles.getSwopProfile().getTarget());
	}

	public static int convertColorToInt(Color2 color, ColorProfile fromColorProfile, ColorProfile toColorProfile) {
		ColorPipeline cc = new ColorPipeline(fromColorProfile, toColorProfile);
		double[] fromarr = new double[3];
		double[] toarr = new double[4];
		int intColor = color.toArgb();
		fromarr[0] = ((intColor >> 16) & 0xFF) / 255.0;// r
		fromarr[1] = ((intColor >> 8) & 0xFF) / 255.0;// g
		fromarr[2] = (intColor & 0xFF) / 255.0;// b
		cc.transform(fromarr, toarr);
		return ((TypeUtil.castToByte(Double.valueOf(toarr[0] * 255.0), 14) & 0xFF) << 24)
				| ((TypeUtil.castToByte(Double.valueOf(toarr[1] * 255.0), 14) & 0xFF) << 16)
				| ((TypeUtil.castToByte(Double.valueOf(toarr[2] * 255.0), 14) & 0xFF) << 8)
				| (TypeUtil.castToByte(Double.valueOf(toarr[3] * 255.0), 14) & 0xFF);
	}

	public static Color2 toColorWithDefaultProfile(int cmykColor) {
		return convertColor(cmykColor, ColorProfiles.getSwopProfile().getTarget(), ColorProfiles.getSrgbProfile().getTarget());
	}

	public static Color2[] toColorsWithDefaultProfile(int[] cmykColors) {
		return convertColors(cmykColors, ColorProfiles.getSwopProfile().getTarget(), ColorProfiles.getSrgbProfile().getTarget());
	}
}
