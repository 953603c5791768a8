/*
 * Represents a CMYK color as four 8-bit channels packed into the low 32 bits of a long, together
 * with a flag that separates the empty color from any real one. fromCmyk validates and packs the
 * channels, the getters unpack them by shift and mask, and the conversion helpers map between this
 * form and RGB. Some use plain integer formulas; others pass the values through a ColorPipeline
 * built from a CMYK and an RGB profile. Equality, hashing and copying all work on the pair of flag
 * and packed value.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.BooleanHelper;
import com.aspose.nodejs.barcode.internal.math.Int64Utils;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.math2.ColorPipeline;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

@ApiAnnotation
public class Color2 extends AnnotatedBase {
    /**
     * Shared instance returned by getEmpty; its flag is false and its packed value is 0.
     */
    private static final Color2 empty = new Color2();
    
    /**
     * Bit offsets of each channel inside the packed value: cyan in bits 24-31, magenta in 16-23,
     * yellow in 8-15 and black in 0-7.
     */
    private static final int cyanShift = 24;
    private static final int magentaShift = 16;
    private static final int yellowShift = 8;
    private static final int blackShift = 0;
    /**
     * False only for instances made by the public constructor. equals and hashCode include it, so
     * the empty color differs from fromCmyk(0, 0, 0, 0) although both pack to 0.
     */
    private boolean color;
    private long rgba64;
    
    /**
     Empty color
    */
    public Color2() {
        color = false;
        rgba64 = 0;
    }
    
    /**
     * Used by fromCmyk; marks the instance as a real color rather than the empty one.
     */
    private Color2(long packedValue) {
        rgba64 = packedValue;
        color = true;
    }
    
    /**
     Empty color
    */
    public static Color2 getEmpty() {
        return empty;
    }
    
    /**
     Get cyan component value
    */
    public final byte getCyan() {
        // The result is a signed byte, so channel values above 127 come back negative; the
        // converters mask with 0xFF to get 0..255 again.
        return (byte) ((rgba64 >> cyanShift) & 0xff);
    }
    
    /**
     Get magenta component value
    */
    public final byte getMagenta() {
        return (byte) ((rgba64 >> magentaShift) & 0xff);
    }
    
    /**
     Get yellow component value
    */
    public final byte getYellow() {
        return (byte) ((rgba64 >> yellowShift) & 0xff);
    }
    
    /**
     Get black component value
    */
    public final byte getBlack() {
        return (byte) ((rgba64 >> blackShift) & 0xff);
    }
    
    /**
     Returns a value indicating whether this instance is empty.
    
     @return true if this instance is empty, else false.
    */
    public final boolean isEmpty() {
        return !color;
    }
    
    @Deprecated
    public static Color2 fromCmyk(int cyan, int magenta, int yellow, int black) {
        // Each channel must lie in 0..255, otherwise ArgumentOutOfRangeException names the channel
        // that failed.
        checkChannelRange(cyan, "cyan");
        checkChannelRange(magenta, "magenta");
        checkChannelRange(yellow, "yellow");
        checkChannelRange(black, "black");

        return new Color2(packCmyk(cyan, magenta, yellow, black));
    }
    
    @Override
    public int hashCode() {
        // XORing in the flag keeps hashCode consistent with equals, which also compares the flag.
        return Int64Utils.hash(rgba64) ^ BooleanHelper.toInt(color);
    }
    
    private static void checkChannelRange(int value, String channelName) {
        if (value < 0 || value > 255) {
            throw new ArgumentOutOfRangeException(channelName);
        }
    }
    
    private static long packCmyk(int cyan, int magenta, int yellow, int black) {
        // Shifting cyan by 24 can set the int's sign bit; the 0xFFFFFFFFL mask keeps only the low
        // 32 bits, so the long stays non-negative. Example: (170, 85, 0, 102) packs to 0xAA550066.
        return (TypeUtil.castIntToUnsigned((cyan << cyanShift) |
                        (magenta << magentaShift) |
                        (yellow << yellowShift) |
                        (black << blackShift), 9)
                        & 0xFFFFFFFFL);
    }

    @Deprecated
    public static Color2[] fromArgbArray(int[] argb) {
        Color2[] cmyk = (Color2[]) SystemArray.unwrap(SystemArray.createInstance(TypeUtil.typeOf(Color2.class), argb.length));
        for (int i = 0; i < argb.length; i++) {
            int b = argb[i] & 0xff;
            int g = (argb[i] >> 8) & 0xff;
            int r = (argb[i] >> 16) & 0xff;
            // k is the smallest complement, i.e. the darkness shared by all three channels; each
            // remaining channel is then rescaled by 255 / (255 - k), as traced in fromArgb.
            int k = MathHelper.min(MathHelper.min(255 - b, 255 - g), 255 - r);
            // When k is 255 (pure black input) the formula would divide by zero, so the three ink
            // channels are set to 0 instead.
            if (k < 255)
                fromCmyk(255 * (255 - r - k) / (255 - k), 255 * (255 - g - k) / (255 - k), 255 * (255 - b - k) / (255 - k), k).copyTo(cmyk[i]);
            else
                fromCmyk(0, 0, 0, k).copyTo(cmyk[i]);
        }
        return cmyk;
    }

    @Deprecated
    public static com.aspose.nodejs.barcode.internal.drawing2.Color2[] toRgbArray(Color2[] cmyk) {
        com.aspose.nodejs.barcode.internal.drawing2.Color2[] rgb = (com.aspose.nodejs.barcode.internal.drawing2.Color2[]) SystemArray.unwrap(SystemArray.createInstance(TypeUtil.typeOf(com.aspose.nodejs.barcode.internal.drawing2.Color2.class), cmyk.length));
        for (int i = 0; i < cmyk.length; i++) 
        {
            // Each channel is (255 - ink) * (255 - black) / 255 with integer division, and no
            // alpha is passed. Example: (170, 85, 0, 102) gives (51, 102, 153), exactly inverting
            // the fromArgb example.
            com.aspose.nodejs.barcode.internal.drawing2.Color2.fromArgb(
                (255 - (cmyk[i].getCyan() & 0xFF)) * (255 - (cmyk[i].getBlack() & 0xFF)) / 255,
                (255 - (cmyk[i].getMagenta() & 0xFF)) * (255 - (cmyk[i].getBlack() & 0xFF)) / 255,
                (255 - (cmyk[i].getYellow() & 0xFF)) * (255 - (cmyk[i].getBlack() & 0xFF)) / 255).copyTo(rgb[i]);
        }
        return rgb;
    }
    
    @Deprecated
    public static int[] toIntArray(Color2[] cmyk) {
        int[] rgb = new int[cmyk.length];
        for (int i = 0; i < cmyk.length; i++) 
        {
            // Same formula as toRgbArray, but packed straight into an int with alpha forced to
            // 0xFF, red in bits 16-23, green in 8-15 and blue in 0-7.
            rgb[i] = 
                0xFF000000 |
                    ((255 - (cmyk[i].getCyan() & 0xFF)) * (255 - (cmyk[i].getBlack() & 0xFF)) / 255 << 16) |
                    ((255 - (cmyk[i].getMagenta() & 0xFF)) * (255 - (cmyk[i].getBlack() & 0xFF)) / 255 << 8) |
                    ((255 - (cmyk[i].getYellow() & 0xFF)) * (255 - (cmyk[i].getBlack() & 0xFF)) / 255);
        }
        return rgb;
    }
    
    @Deprecated
    public static Color2 fromArgb(int argb) {
        // Alpha bits 24-31 are ignored. Example: 0x336699 gives r=51, g=102, b=153, k=min(102,
        // 153, 204)=102, cyan 255*102/153=170, magenta 255*51/153=85, yellow 0, black 102.
        int b = argb & 0xff;
        int g = (argb >> 8) & 0xff;
        int r = (argb >> 16) & 0xff;
        int k = MathHelper.min(MathHelper.min(255 - b, 255 - g), 255 - r);
        if (k < 255)
            return fromCmyk(255 * (255 - r - k) / (255 - k), 255 * (255 - g - k) / (255 - k), 255 * (255 - b - k) / (255 - k), k);
        else
            return fromCmyk(0, 0, 0, k);
    }
    
    @Deprecated
    public static com.aspose.nodejs.barcode.internal.drawing2.Color2 toRgb(Color2 cmyk) {
        // Uses the same integer formula as toRgbArray, with no profiles involved.
        return com.aspose.nodejs.barcode.internal.drawing2.Color2.fromArgb(
                (255 - (cmyk.getCyan() & 0xFF)) * (255 - (cmyk.getBlack() & 0xFF)) / 255,
                (255 - (cmyk.getMagenta() & 0xFF)) * (255 - (cmyk.getBlack() & 0xFF)) / 255,
                (255 - (cmyk.getYellow() & 0xFF)) * (255 - (cmyk.getBlack() & 0xFF)) / 255);
    }
    
    @Deprecated
    public static com.aspose.nodejs.barcode.internal.drawing2.Color2[] convertToRgbArray(Color2[] cmyk) {
        // Uses the SWOP profile as the CMYK source and the sRGB profile as the target, both taken
        // from ColorProfiles.
        return convertToRgbArrayWithProfiles(cmyk, ColorProfiles.getSwopProfile().getTarget(), ColorProfiles.getSrgbProfile().getTarget());
    }
    
    @Deprecated
    public static com.aspose.nodejs.barcode.internal.drawing2.Color2 convertToRgb(Color2 cmyk) {
        // Works on a copy; the conversion only reads its packed value.
        return convertToRgbWithProfiles(cmyk.copy(), ColorProfiles.getSwopProfile().getTarget(), ColorProfiles.getSrgbProfile().getTarget());
    }
    
    @Deprecated
    public static com.aspose.nodejs.barcode.internal.drawing2.Color2[] convertToRgbArrayWithProfiles(Color2[] cmyk, ColorProfile profileCmyk, ColorProfile profileRgb) {
        // The pipeline and both scratch arrays are built once and reused for every element of the
        // input.
        ColorPipeline pipeline = new ColorPipeline(profileCmyk, profileRgb);
        double[] rgb = new double[3];
        double[] cmykD = new double[4];
        
        com.aspose.nodejs.barcode.internal.drawing2.Color2[] result = (com.aspose.nodejs.barcode.internal.drawing2.Color2[]) SystemArray.unwrap(SystemArray.createInstance(TypeUtil.typeOf(com.aspose.nodejs.barcode.internal.drawing2.Color2.class), cmyk.length));
        for (int i = 0; i < cmyk.length; i++) 
        {
            long c = cmyk[i].getPackedValue();
            // Channels are normalized to 0..1 by dividing by 255 before the transform, so 255 maps
            // to 1.0.
            cmykD[0] = (double)((c >> cyanShift) & 0xFF) / 255;
            cmykD[1] = (double)((c >> magentaShift) & 0xFF) / 255;
            cmykD[2] = (double)((c >> yellowShift) & 0xFF) / 255;
            cmykD[3] = (double)(c & 0xFF) / 255;
            pipeline.transform(cmykD, rgb);
            // Pipeline outputs are scaled back by 255, converted to int and masked to 8 bits
            // before the RGB color is built.
            com.aspose.nodejs.barcode.internal.drawing2.Color2.fromArgb(TypeUtil.castToInt(Double.valueOf(rgb[0] * 255), 14) & 0xFF, TypeUtil.castToInt(Double.valueOf(rgb[1] * 255), 14) & 0xFF, TypeUtil.castToInt(Double.valueOf(rgb[2] * 255), 14) & 0xFF).copyTo(result[i]);
        }
        return result;
    }
    
    @Deprecated
    public static com.aspose.nodejs.barcode.internal.drawing2.Color2 convertToRgbWithProfiles(Color2 cmyk, ColorProfile profileCmyk, ColorProfile profileRgb) {
        // Single-color form of convertToRgbArrayWithProfiles; a new pipeline is built on every
        // call.
        ColorPipeline pipeline = new ColorPipeline(profileCmyk, profileRgb);
        double[] rgb = new double[3];
        double[] cmykD = new double[4];
        
        long c = cmyk.getPackedValue();
        cmykD[0] = (double)((c >> cyanShift) & 0xFF) / 255;
        cmykD[1] = (double)((c >> magentaShift) & 0xFF) / 255;
        cmykD[2] = (double)((c >> yellowShift) & 0xFF) / 255;
        cmykD[3] = (double)(c & 0xFF) / 255;
        pipeline.transform(cmykD, rgb);
        return com.aspose.nodejs.barcode.internal.drawing2.Color2.fromArgb(TypeUtil.castToInt(Double.valueOf(rgb[0] * 255), 14) & 0xFF, TypeUtil.castToInt(Double.valueOf(rgb[1] * 255), 14) & 0xFF, TypeUtil.castToInt(Double.valueOf(rgb[2] * 255), 14) & 0xFF);
    }
    
    /**
     * Raw packed CMYK value, laid out as described by the shift constants.
     */
    public final long getPackedValue() {
        return rgba64;
    }
    
    public void copyTo(Color2 obj) {
        obj = obj == null ? new Color2() : obj;
        // Both fields are copied, so the target compares equal to this instance afterwards.
        obj.color = color;
        obj.rgba64 = rgba64;
    }
    
    public Color2 copy() {
        // Starts from an empty instance and overwrites both fields, so copying the empty color
        // yields another empty color.
        Color2 clone = new Color2();
        copyTo(clone);
        return clone;
    }
    
    @Override
    public Object clone() {
        return this.copy();
    }
    
    private boolean valueEquals(Color2 c) {
        return c.color == color && c.rgba64 == rgba64;
    }
    
    @Override
    public boolean equals(Object obj) {
        // Null and other types are unequal; a same-reference check short-circuits before the field
        // comparison.
        if (TypeUtils.areSame(null, obj)) return false;
        if (TypeUtils.areSame(this, obj)) return true;
        if (!(obj instanceof Color2)) return false;
        return valueEquals((Color2) obj);
    }
    
    public static boolean areEqual(Color2 lValue, Color2 rValue)
    {
		// lValue must not be null because the call dispatches on it; a null rValue simply yields
		// false.
		return lValue.equals(rValue);
    }

    @Override
    public Object Clone() {
        // Clone and CloneTo delegate to copy and copyTo, so every cloning path copies the same two
        // fields.
        return copy();
    }
    
    @Override
    public void CloneTo(Object dest) {
        copyTo((Color2) dest);
    }
}
