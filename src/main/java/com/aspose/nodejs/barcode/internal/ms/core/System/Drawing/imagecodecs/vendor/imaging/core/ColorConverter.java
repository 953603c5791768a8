/*
 * Converts colours between packed ARGB integers or Color2 values and CmykColor values, either with
 * a fixed integer formula or through an ICC ColorPipeline built from a source and a target
 * ColorProfile. The formula paths take black as 255 minus the brightest RGB channel and scale the
 * other inks by what is left; the reverse paths multiply each inverted ink by the inverted black.
 * The profile paths scale channels to 0..1 doubles, run the pipeline, then multiply the outputs by
 * 255 and narrow them. The Default methods only look up the default CMYK and RGB profiles in
 * IccProfileHelper and delegate to the WithProfiles methods.
 */
package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.math2.ColorPipeline;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class ColorConverter {
    public static CmykColor[] argbArrayToCmykArray(int[] colors) {
        // The result has the input's length, so an empty input gives an empty result; each slot is
        // filled by copyTo from a newly built CmykColor.
        CmykColor[] result = (CmykColor [])SystemArray.unwrap(SystemArray.createInstance(TypeUtil.typeOf(CmykColor.class), colors.length));
        int i = 0;
        for (i = 0; i < colors.length; i++) {
            // Only the low 24 bits are read, so the alpha byte has no effect on the result.
            int b = 0xff & colors[i];
            int g = (0xff00 & (colors[i])) >> 8;
            int r = (0xff0000 & (colors[i])) >> 0x10;

            // k is 255 minus the largest of r, g and b. Example: r=255, g=128, b=0 gives
            // k=min(255,127,0)=0, then C=255*0/255=0, M=255*127/255=127 and Y=255*255/255=255.
            int k = MathHelper.min(MathHelper.min(0xff - b, 0xff - g), 0xff - r);
            // Pure black (r=g=b=0) gives k=255, which would make the divisor 255-k zero, so that
            // case takes the branch that sets every ink but black to zero.
            if (k < 0xff) {
                // Integer division truncates toward zero once k is above 0.
                CmykColor.fromCmyk(0xff * (0xff - r - k) / (0xff - k), 0xff * (0xff - g - k) / (0xff - k), 0xff * (0xff - b - k) / (0xff - k), k).copyTo(result[i]);
            }
            else {
                CmykColor.fromCmyk(0, 0, 0, k).copyTo(result[i]);
            }
        }

        return result;
    }

    public static CmykColor[] rgbArrayToCmykArray(Color2[] colors) {
        CmykColor[] result = (CmykColor [])SystemArray.unwrap(SystemArray.createInstance(TypeUtil.typeOf(CmykColor.class), colors.length));
        int i = 0;
        for (i = 0; i < colors.length; i++) {
            // Same arithmetic as argbArrayToCmykArray, but the channels come from Color2 getters
            // instead of packed bits.
            int b = TypeUtil.castToInt(colors[i].getB(), 6);
            int g = TypeUtil.castToInt(colors[i].getG(), 6);
            int r = TypeUtil.castToInt(colors[i].getR(), 6);

            int k = MathHelper.min(MathHelper.min(0xff - b, 0xff - g), 0xff - r);
            if (k < 0xff) {
                CmykColor.fromCmyk(0xff * (0xff - r - k) / (0xff - k), 0xff * (0xff - g - k) / (0xff - k), 0xff * (0xff - b - k) / (0xff - k), k).copyTo(result[i]);
            }
            else {
                CmykColor.fromCmyk(0, 0, 0, k).copyTo(result[i]);
            }
        }

        return result;
    }

    public static CmykColor argbToCmyk(int color) {
        int b = 0xff & color;
        int g = (0xff00 & color) >> 8;
        int r = (0xff0000 & color) >> 0x10;

        int k = MathHelper.min(MathHelper.min(0xff - b, 0xff - g), 0xff - r);
        // The k=255 case avoids dividing by zero, as in the array methods.
        return k < 0xff
                   ? CmykColor.fromCmyk(0x0ff * (0xff - r - k) / (0xff - k), 0xff * (0xff - g - k) / (0xff - k), 0xff * (0xff - b - k) / (0xff - k), k)
                   : CmykColor.fromCmyk(0, 0, 0, k);
    }

    public static Color2[] cmykArrayToRgbArray(CmykColor[] colors) {
        Color2[] result = (Color2 [])SystemArray.unwrap(SystemArray.createInstance(TypeUtil.typeOf(Color2.class), colors.length));
        int i = 0;
        for (i = 0; i < colors.length; i++) {
            // Each channel is (255 - ink) * (255 - K) / 255. Example: C=0, M=127, Y=255, K=0 gives
            // 255, 128, 0; with K=128 the red becomes 255*127/255=127.
            Color2.fromRgb(
                    (0xff - TypeUtil.castToInt(colors[i].getC(), 6)) * (0xff - TypeUtil.castToInt(colors[i].getK(), 6)) / 0xff,
                    (0xff - TypeUtil.castToInt(colors[i].getM(), 6)) * (0xff - TypeUtil.castToInt(colors[i].getK(), 6)) / 0xff,
                    (0xff - TypeUtil.castToInt(colors[i].getY(), 6)) * (0xff - TypeUtil.castToInt(colors[i].getK(), 6)) / 0xff
            ).copyTo(result[i]);
        }

        return result;
    }

    public static int[] cmykArrayToArgbArray(CmykColor[] colors) {
        int[] result = new int[colors.length];
        int i;
        for (i = 0; i < colors.length; i++) {
            // Shifts bind tighter than |, so each channel is moved into place before the OR; the
            // 0xff000000 term makes every result opaque. The example above packs to 0xFFFF8000.
            result[i] = 0xff000000 | ((0xff - TypeUtil.castToInt(colors[i].getC(), 6)) * (0xff - TypeUtil.castToInt(colors[i].getK(), 6)) / 255) << 16 | ((0xff - TypeUtil.castToInt(colors[i].getM(), 6)) * (0xff - TypeUtil.castToInt(colors[i].getK(), 6)) / 255) << 8 | ((0xff - TypeUtil.castToInt(colors[i].getY(), 6)) * (0xff - TypeUtil.castToInt(colors[i].getK(), 6)) / 255);
        }

        return result;
    }

    public static Color2 cmykToRgb(CmykColor color) {
        return Color2.fromRgb(
                (0xff - TypeUtil.castToInt(color.getC(), 6)) * (0xff - TypeUtil.castToInt(color.getK(), 6)) / 0xff,
                (0xff - TypeUtil.castToInt(color.getM(), 6)) * (0xff - TypeUtil.castToInt(color.getK(), 6)) / 0xff,
                (0xff - TypeUtil.castToInt(color.getY(), 6)) * (0xff - TypeUtil.castToInt(color.getK(), 6)) / 0xff
        );
    }

    // ICC colour space conversions
    public static Color2 cmykToRgbWithProfiles(CmykColor color, ColorProfile cmykProfile, ColorProfile rgbProfile) {
        // A new pipeline is built on every call; the array form builds one pipeline for all
        // elements.
        ColorPipeline transform = new ColorPipeline(cmykProfile, rgbProfile);
        double[] rgb = new double[3];
        double[] cmyk = new double[4];

        // The value from toCmyk is split into four bytes, bits 24–31 to slot 0 down to bits 0–7 to
        // slot 3, each divided by 255.0 so that 255 becomes 1.0.
        cmyk[0] = (0xffL & (color.toCmyk() >> 24L)) / 255.0;
        cmyk[1] = (0xffL & (color.toCmyk() >> 16L)) / 255.0;
        cmyk[2] = (0xffL & (color.toCmyk() >> 8L)) / 255.0;
        cmyk[3] = (0xffL & (color.toCmyk() >> 0L)) / 255.0;

        transform.transform(cmyk, rgb);

        // Each output is scaled back by 255 and narrowed through castToByte and castToInt before
        // the colour is built.
        return Color2.fromRgb(
            TypeUtil.castToInt(TypeUtil.castToByte(rgb[0] * 255.0, 14), 6),
            TypeUtil.castToInt(TypeUtil.castToByte(rgb[1] * 255.0, 14), 6),
            TypeUtil.castToInt(TypeUtil.castToByte(rgb[2] * 255.0, 14), 6)
        );
    }

    public static Color2[] cmykArrayToRgbArrayDefault(CmykColor[] colors) {
        // The CMYK profile is passed as the source and the RGB profile as the target; swapping
        // them would build the pipeline in the opposite direction.
        return cmykArrayToRgbArrayWithProfiles(colors, IccProfileHelper.getDefaultCmykProfile().getSource(), IccProfileHelper.getDefaultRGBProfile().getSource());
    }

    public static Color2 cmykToRgbDefault(CmykColor color) {
        // The single-colour default passes a copy of its argument, while the array default passes
        // the caller's array itself.
        return cmykToRgbWithProfiles(color.copy(), IccProfileHelper.getDefaultCmykProfile().getSource(), IccProfileHelper.getDefaultRGBProfile().getSource());
    }

    public static Color2[] cmykArrayToRgbArrayWithProfiles(CmykColor[] colors, ColorProfile cmykProfile, ColorProfile rgbProfile) {
        // One pipeline and one pair of rgb/cmyk buffers serve every element, so the buffers hold
        // only the current element's values on each pass.
        ColorPipeline transform = new ColorPipeline(cmykProfile, rgbProfile);
        double[] rgb = new double[3];
        double[] cmyk = new double[4];
        Color2[] result = (Color2 [])SystemArray.unwrap(SystemArray.createInstance(TypeUtil.typeOf(Color2.class), colors.length));
        int i;
        for (i = 0; i < colors.length; i++) {
            cmyk[0] = (0xffL & (colors[i].toCmyk() >> 24L)) / 255.0;
            cmyk[1] = (0xffL & (colors[i].toCmyk() >> 16L)) / 255.0;
            cmyk[2] = (0xffL & (colors[i].toCmyk() >> 8L)) / 255.0;
            cmyk[3] = (0xffL & (colors[i].toCmyk() >> 0L)) / 255.0;

            transform.transform(cmyk, rgb);

            Color2.fromRgb(
                    TypeUtil.castToInt(TypeUtil.castToByte(rgb[0] * 255.0, 14), 6),
                    TypeUtil.castToInt(TypeUtil.castToByte(rgb[1] * 255.0, 14), 6),
                    TypeUtil.castToInt(TypeUtil.castToByte(rgb[2] * 255.0, 14), 6)
            ).copyTo(result[i]);
        }

        return result;
    }

    public static CmykColor[] rgbArrayToCmykArrayDefault(Color2[] colors) {
        // The RGB profile comes first here because the conversion runs from RGB to CMYK.
        return rgbArrayToCmykArrayWithProfiles(colors, IccProfileHelper.getDefaultRGBProfile().getSource(), IccProfileHelper.getDefaultCmykProfile().getSource());
    }

    public static CmykColor rgbToCmykDefault(Color2 color) {
        return rgbToCmykWithProfiles(color.copy(), IccProfileHelper.getDefaultRGBProfile().getSource(), IccProfileHelper.getDefaultCmykProfile().getSource());
    }

    public static CmykColor rgbToCmykWithProfiles(Color2 color, ColorProfile rgbProfile, ColorProfile cmykProfile) {
        ColorPipeline transform = new ColorPipeline(rgbProfile, cmykProfile);
        double[] rgb = new double[3];
        double[] cmyk = new double[4];

        // Red comes from bits 16–23, green from 8–15 and blue from 0–7 of toArgb; alpha is not
        // read.
        rgb[0] = (0xff & (color.toArgb() >> 16)) / 255.0;
        rgb[1] = (0xff & (color.toArgb() >> 8)) / 255.0;
        rgb[2] = (0xff & color.toArgb()) / 255.0;

        transform.transform(rgb, cmyk);

        return CmykColor.fromCmyk(
            TypeUtil.castToInt(TypeUtil.castToByte(cmyk[0] * 255.0, 14), 6),
            TypeUtil.castToInt(TypeUtil.castToByte(cmyk[1] * 255.0, 14), 6),
            TypeUtil.castToInt(TypeUtil.castToByte(cmyk[2] * 255.0, 14), 6),
            TypeUtil.castToInt(TypeUtil.castToByte(cmyk[3] * 255.0, 14), 6)
        );
    }

    public static CmykColor[] rgbArrayToCmykArrayWithProfiles(Color2[] colors, ColorProfile rgbProfile, ColorProfile cmykProfile) {
        ColorPipeline transform = new ColorPipeline(rgbProfile, cmykProfile);
        double[] rgb = new double[3];
        double[] cmyk = new double[4];
        CmykColor[] result = (CmykColor [])SystemArray.unwrap(SystemArray.createInstance(TypeUtil.typeOf(CmykColor.class), colors.length));
        int i;
        for (i = 0; i < colors.length; i++) {
            rgb[0] = (0xff & (colors[i].toArgb() >> 16)) / 255.0;
            rgb[1] = (0xff & (colors[i].toArgb() >> 8)) / 255.0;
            rgb[2] = (0xff & colors[i].toArgb()) / 255.0;

            transform.transform(rgb, cmyk);

            CmykColor.fromCmyk(
                    TypeUtil.castToInt(TypeUtil.castToByte(cmyk[0] * 255.0, 14), 6),
                    TypeUtil.castToInt(TypeUtil.castToByte(cmyk[1] * 255.0, 14), 6),
                    TypeUtil.castToInt(TypeUtil.castToByte(cmyk[2] * 255.0, 14), 6),
                    TypeUtil.castToInt(TypeUtil.castToByte(cmyk[3] * 255.0, 14), 6)
            ).copyTo(result[i]);
        }

        return result;
    }

    /**
     * The caller supplies the pipeline, so its output channel count is only known at run time.
     */
    public static CmykColor rgbToCmykWithTransform(int a, int r, int g, int b, ColorPipeline transform) {
        double[] rgb;
        double[] cmyk = null;

        rgb = new double[3];
        rgb[0] = r / 255.0;
        rgb[1] = g / 255.0;
        rgb[2] = b / 255.0;

        // The output buffer must match the pipeline's channel count: four outputs are read
        // directly as C, M, Y, K, while three outputs go through the formula path below.
        boolean unconverted = transform.getOutputChannelCount() != 3;

        if (unconverted) {
            cmyk = new double[4];
        }
        else {
            cmyk = new double[3];
        }

        transform.transform(rgb, cmyk);

        int cc = TypeUtil.castToInt(TypeUtil.castToByte(cmyk[0] * 255.0, 14), 6);
        int mm = TypeUtil.castToInt(TypeUtil.castToByte(cmyk[1] * 255.0, 14), 6);
        int yy = TypeUtil.castToInt(TypeUtil.castToByte(cmyk[2] * 255.0, 14), 6);

        if (unconverted) {
            return CmykColor.fromCmyk(cc, mm, yy, TypeUtil.castToInt(TypeUtil.castToByte(cmyk[3] * 255.0, 14), 6));
        }

        // The three outputs are packed as an opaque colour with cc as red, mm as green and yy as
        // blue, then argbToCmyk derives the inks. Example: outputs 255, 128, 0 become CMYK 0, 127,
        // 255, 0.
        return argbToCmyk(Color2.fromArgb(255, cc, mm, yy).toArgb());
    }
}
