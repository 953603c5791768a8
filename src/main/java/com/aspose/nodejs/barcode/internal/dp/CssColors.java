/*
 * Formats a ColorInfo as a CSS color string in one of four SVG color modes, converting through HSL
 * for the hsl and hsla forms. toCssString picks the form. toHsl scales the RGB bytes to 0..1, then
 * hue and saturation apply the usual RGB-to-HSL formulas to the shared max and min channel values.
 * A mode outside the four cases returns the empty string.
 */
package com.aspose.nodejs.barcode.internal.dp;

import com.aspose.barcode.generation.SvgColorMode;
import com.aspose.barcode.generation.HslColor;
import com.aspose.nodejs.barcode.internal.render.ColorInfo;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.Bytes;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class CssColors {

	public static String toCssString(ColorInfo color, SvgColorMode colorMode) {
		String resultString = "";
		switch (colorMode) {
		case RGB:
			resultString = color.toHexString();
			break;
		case RGBA:
			resultString = StringUtil.concatAll(new String[] { "rgba(", Bytes.toByteString(color.getColor().getR()), ", ",
					Bytes.toByteString(color.getColor().getG()), ", ", Bytes.toByteString(color.getColor().getB()), ", ",
					color.getOpacityPercent(), ")" });
			break;
		case HSL:
			HslColor hslColor = toHsl(color.getColor());
			resultString = StringUtil.concatAll(new String[] { "hsl(", IntFormatter.format(hslColor.hue), ", ",
					IntFormatter.format(hslColor.saturation), "%, ", IntFormatter.format(hslColor.lightness), "%)" });
			break;
		case HSLA:
			hslColor = toHsl(color.getColor());
			resultString = StringUtil.concatAll(new String[] { "hsla(", IntFormatter.format(hslColor.hue), ", ",
					IntFormatter.format(hslColor.saturation), "%, ", IntFormatter.format(hslColor.lightness), "%, ",
					color.getOpacityPercent(), ")" });
			break;
		}
		return resultString;
	}

	private static HslColor toHsl(Color2 rgb) {
		// Masking with 255 reads each byte as an unsigned 0..255 before scaling it to 0..1.
		float r = ((rgb.getR() & 255)) / 255.0f;
		float g = ((rgb.getG() & 255)) / 255.0f;
		float b = ((rgb.getB() & 255)) / 255.0f;
		float max = MathHelper.max(MathHelper.max(r, g), b);
		float min = MathHelper.min(MathHelper.min(r, g), b);
		float h = hue(r, g, b, max, min);
		float s = saturation(r, g, b, max, min);
		float l = (max + min) / 2.0f;
		int x = TypeUtil.castToInt(h + 0.5, 14);
		int y = TypeUtil.castToInt(s * 100.f + 0.5, 14);
		int z = TypeUtil.castToInt(l * 100.f + 0.5, 14);
		float a = TypeUtil.castToInt((rgb.getA() & 255) / 255.0 * 100.0 + .5, 14) / 100.f;
		return new HslColor(x, y, z, a);
	}

	private static float hue(float r, float g, float b, float max, float min) {
		float h = 0;
		if (max == min) {
			h = 0; // undefined
		} else {
			float del = max - min;
			// The largest channel picks the sixth of the color circle: red gives -1..1, green 1..3
			// and blue 3..5, and the result is later multiplied by 60. For example, pure blue (0,
			// 0, 1) gives 4 * 60 = 240.
			if (r == max) {
				h = (g - b) / del;
			} else if (g == max) {
				h = 2 + (b - r) / del;
			} else if (b == max) {
				h = 4 + (r - g) / del;
			}
			h *= 60;
			// When red is largest and b > g, the result is negative. For example, (1, 0, 0.5)
			// gives -0.5 * 60 = -30, which wraps to 330.
			if (h < 0) {
				h += 360;
			}
		}
		return h;
	}

	private static float saturation(float r, float g, float b, float max, float min) {
		float s = 0.0f;
		float L = (max + min) / 2;
		float del = max - min;
		if (max == min) {
			s = 0;
		} else {
			// Lightness above one half divides by 2 - max - min, otherwise by max + min. For
			// example, (1, 0.5, 0.5) has lightness 0.75, so s = 0.5 / 0.5 = 1.
			s = (max + min) / 2 > 0.5f ? del / (2 - max - min) : (del / (max + min));
		}
		return s;
	}

}
