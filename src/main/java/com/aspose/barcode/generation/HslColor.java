/*
 * Holds a validated HSL colour with alpha and converts it to java.awt.Color. The constructor
 * checks hue 0..360, saturation and lightness 0..100 and alpha 0..1, and throws
 * ArgumentOutOfRangeException otherwise. toColor scales these values to 0..1 and derives two
 * bounds from lightness and saturation. It then reads each channel from hueToColor at the hue
 * shifted by plus a third, zero and minus a third.
 */
package com.aspose.barcode.generation;

import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.awt.Color;

public class HslColor {
    public float alpha = 0;
    public final int hue;
    public final int saturation;
    public final int lightness;

    public HslColor(int h,int s,int l,float a) {
        validateHue(h);
        validatePercent(s);
        validatePercent(l);
        validateAlpha(a);
        hue = h;
        saturation = s;
        lightness = l;
        alpha = a;
    }
    private static void validateHue(int v) {
        if (!(v >= 0 && v <= 360)){
            throw new ArgumentOutOfRangeException("Wrong color value");
        }
    }
    private static void validatePercent(int v) {
        if (!(v >= 0 && v <= 100)){
            throw new ArgumentOutOfRangeException("Wrong color value");
        }
    }
    private static void validateAlpha(float v) {
        if ((v < 0  || v > 1 )){
            throw new ArgumentOutOfRangeException("Wrong color value");
        }
    }
    public static Color toColor(HslColor c) {
        int red;
        int green;
        int blue;
        int alpha = 0;

        float h = c.hue / 360f;
        // normalize input to range of 0 through 1
        float s = c.saturation / 100f;
        float l = c.lightness / 100f;

        float r, g, b;

        // see if color has saturation
        if (s == 0f) {
            // set it to grey with appropriate brightness
            r = g = b = l;
        } else
            // convert to color value
        {
            // For example, l=0.5 and s=1 give upper=1 and lower=0.
            float upper = l < 0.5 ? l * (1.0f + s) : l + s - l * s;
            float lower = 2.0f * l - upper;
            r = hueToColor(lower, upper, h + 0.33333334f);
            g = hueToColor(lower, upper, h);
            b = hueToColor(lower, upper, h - 0.33333334f);
        }

        // Each 0..1 channel is scaled to 255 and 0.5 is added before conversion. For example, hue
        // 120, saturation 100 and lightness 50 give h=1/3, so red reads hueToColor at 2/3 (lower,
        // 0), green at 1/3 (upper, 1) and blue at 0 (lower, 0), which is pure green.
        red = TypeUtil.castToInt(r * 255 + 0.5, 14);
        green = TypeUtil.castToInt(g * 255 + 0.5, 14);
        blue = TypeUtil.castToInt(b * 255 + 0.5, 14);
        alpha = TypeUtil.castToInt(c.alpha * 255 + 0.5, 14);

        return new Color(red, green, blue, alpha);
    }

    /**
     * A single wrap of h into 0..1 is enough because callers shift hue by at most a third.
     */
    private static float hueToColor(float lower, float upper, float h) {
        if (h < 0f) {
            h += 1f;
        }
        if (h > 1f) {
            h -= 1f;
        }

        // Piecewise ramp: the value rises from lower to upper over the first sixth, stays at upper
        // until one half, falls back to lower by two thirds, then stays at lower.
        if (h < 0.16666667f)
            return lower + ((upper - lower) * 6f) * h;

        if (h < 0.5f)
            return upper;

        if (h < 0.6666667f)
            return lower + ((upper - lower) * (0.6666667f - h) * 6f);

        return lower;
    }
}
