/*
 * Converts RGB pixels to four inverted bytes each, using either a two-profile ColorPipeline or a
 * closed-form RGB-to-CMYK formula. The constructor chooses the path: the profile field stays null,
 * and the formula is used, unless both profiles are supplied. convert serves packed 3-byte buffers
 * and toBytes serves int pixels, and each checks the profile field to pick between the two paths.
 * Every path stores each of the four channels as (1 - value) * 255, clamped to 0..255.
 */
package com.aspose.nodejs.barcode.internal.colorconversion2;

import com.aspose.nodejs.barcode.internal.encoding4.BufferRenderer;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.icc2.ArrayLengthException;
import com.aspose.nodejs.barcode.internal.icc2.ProfileException;
import com.aspose.nodejs.barcode.internal.imaging2.ColorProfiles;
import com.aspose.nodejs.barcode.internal.imaging2.PixelFormat;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math2.ColorPipeline;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class IccColorConverter extends ColorConverter {

    /**
     * Null means convert and toBytes use the formula path.
     */
    private ColorPipeline profile;

    /**
     * If either profile is null the method returns before creating a pipeline. Otherwise each load
     * that throws ProfileException is replaced by the sRGB or SWOP default, in the same order.
     */
    public IccColorConverter(BufferRenderer target, ColorProfile colorMode, ColorProfile colorProfile) {
        this.target = target;
        this.colorSpace = PixelFormat.getCmyk();

        if (colorMode == null || colorProfile == null) {
            return;
        }

        profile = new ColorPipeline();

        try {
            profile.loadFromStream(colorMode);
        } catch (ProfileException e) {
            profile.loadFromStream(ColorProfiles.getSrgbProfile().getTarget());
        }

        try {
            profile.loadFromStream(colorProfile);
        } catch (ProfileException e) {
            profile.loadFromStream(ColorProfiles.getSwopProfile().getTarget());
        }
    }

    @Override
    protected void convert(byte[] imageBuffer, byte[] newImageBuffer) {
        if (profile != null) {
            convertWithProfile(imageBuffer, newImageBuffer, profile);
        } else {
            convertNoProfile(imageBuffer, newImageBuffer);
        }
    }

    @Override
    protected byte[] toBytes(int[] pixels) {
        if (profile != null) {
            return convertIntsWithProfile(pixels, profile);
        }
        return convertIntsNoProfile(pixels);
    }

    /**
     * The input must split into 3-byte groups and the output into 4-byte groups, or
     * ArrayLengthException is thrown.
     */
    private void convertWithProfile(byte[] input, byte[] output, ColorPipeline profile) {
        int pointer = 0;

        if (input.length % 3 != 0 || output.length % 4 != 0) {
            throw new ArrayLengthException();
        }

        double[] inputVector = new double[3];
        double[] outputVector = new double[4];
        for (int i = 0; i < input.length; i += 3) {
            inputVector[0] = ((double)(input[i] & 0xFF) / 255);
            inputVector[1] = ((double)(input[i + 1] & 0xFF) / 255);
            inputVector[2] = ((double)(input[i + 2] & 0xFF) / 255);

            profile.transform(inputVector, outputVector);

            double c = outputVector[0];
            double m = outputVector[1];
            double y = outputVector[2];
            double k = outputVector[3];

            // Inversion: a channel value of 0 is stored as 255 and 1 as 0, and out-of-range
            // results are clamped.
            c = (1.0 - c) * 255;
            m = (1.0 - m) * 255;
            y = (1.0 - y) * 255;
            k = (1.0 - k) * 255;

            output[pointer++] = TypeUtil.toByte(clamp(c, 0, 255), 14);
            output[pointer++] = TypeUtil.toByte(clamp(m, 0, 255), 14);
            output[pointer++] = TypeUtil.toByte(clamp(y, 0, 255), 14);
            output[pointer++] = TypeUtil.toByte(clamp(k, 0, 255), 14);
        }
    }

    /**
     * Reads bits 16-23, 8-15 and 0-7 as red, green and blue and ignores the top byte. The result
     * has four bytes per int.
     */
    private byte[] convertIntsWithProfile(int[] input, ColorPipeline profile) {
        int pointer = 0;
        byte[] output = new byte[input.length * 4];

        double[] inputVector = new double[3];
        double[] outputVector = new double[4];
        for (int i = 0; i < input.length; i++) {
            int v = input[i];

            inputVector[0] = ((double)((byte)(v >> 16 & 0xFF) & 0xFF) / 255);
            inputVector[1] = ((double)((byte)(v >> 8 & 0xFF) & 0xFF) / 255);
            inputVector[2] = ((double)((byte)(v & 0xFF) & 0xFF) / 255);

            profile.transform(inputVector, outputVector);

            double c = outputVector[0];
            double m = outputVector[1];
            double y = outputVector[2];
            double k = outputVector[3];

            c = (1.0 - c) * 255;
            m = (1.0 - m) * 255;
            y = (1.0 - y) * 255;
            k = (1.0 - k) * 255;

            output[pointer++] = TypeUtil.toByte(clamp(c, 0, 255), 14);
            output[pointer++] = TypeUtil.toByte(clamp(m, 0, 255), 14);
            output[pointer++] = TypeUtil.toByte(clamp(y, 0, 255), 14);
            output[pointer++] = TypeUtil.toByte(clamp(k, 0, 255), 14);
        }

        return output;
    }

    /**
     * Unlike the profile path, there is no length check here. A trailing group shorter than 3
     * bytes indexes past the end of input.
     */
    private void convertNoProfile(byte[] input, byte[] output) {
        int pointer = 0;

        for (int i = 0; i < input.length; i += 3) {
            double rd = (input[i] & 0xFF) / 255d;
            double gd = (input[i + 1] & 0xFF) / 255d;
            double bd = (input[i + 2] & 0xFF) / 255d;

            double c, m, y, k;

            // Black is 1 minus the largest channel. Example: RGB (255, 128, 0) gives k = 0, c = 0,
            // m ≈ 0.498 and y = 1, stored as 255, 128, 0 and 255.
            k = 1 - MathHelper.max(bd, MathHelper.max(rd, gd));
            // Avoids dividing by 1 - k = 0. For byte inputs only (0, 0, 0) comes this close, since
            // the next possible maximum, 1/255 ≈ 0.0039, is above 0.001, and pure black is stored
            // as 255, 255, 255, 0.
            if (MathHelper.abs(k - 1) < 0.001) {
                c = 0;
                m = 0;
                y = 0;
            } else {
                c = (1 - rd - k) / (1 - k);
                m = (1 - gd - k) / (1 - k);
                y = (1 - bd - k) / (1 - k);
            }

            c = (1.0 - c) * 255;
            m = (1.0 - m) * 255;
            y = (1.0 - y) * 255;
            k = (1.0 - k) * 255;

            output[pointer++] = TypeUtil.toByte(clamp(c, 0, 255), 14);
            output[pointer++] = TypeUtil.toByte(clamp(m, 0, 255), 14);
            output[pointer++] = TypeUtil.toByte(clamp(y, 0, 255), 14);
            output[pointer++] = TypeUtil.toByte(clamp(k, 0, 255), 14);
        }
    }

    /**
     * The int-pixel form of convertNoProfile. The alpha byte is ignored, and n ints give 4n bytes.
     */
    private byte[] convertIntsNoProfile(int[] input) {
        int pointer = 0;
        byte[] output = new byte[input.length * 4];

        for (int i = 0; i < input.length; i++) {
            int v = input[i];

            double rd = ((double)((byte)(v >> 16 & 0xFF) & 0xFF) / 255);
            double gd = ((double)((byte)(v >> 8 & 0xFF) & 0xFF) / 255);
            double bd = ((double)((byte)(v & 0xFF) & 0xFF) / 255);

            double c, m, y, k;

            k = 1 - MathHelper.max(bd, MathHelper.max(rd, gd));
            if (MathHelper.abs(k - 1) < 0.001) {
                c = 0;
                m = 0;
                y = 0;
            } else {
                c = (1 - rd - k) / (1 - k);
                m = (1 - gd - k) / (1 - k);
                y = (1 - bd - k) / (1 - k);
            }

            c = (1.0 - c) * 255;
            m = (1.0 - m) * 255;
            y = (1.0 - y) * 255;
            k = (1.0 - k) * 255;

            output[pointer++] = TypeUtil.toByte(clamp(c, 0, 255), 14);
            output[pointer++] = TypeUtil.toByte(clamp(m, 0, 255), 14);
            output[pointer++] = TypeUtil.toByte(clamp(y, 0, 255), 14);
            output[pointer++] = TypeUtil.toByte(clamp(k, 0, 255), 14);
        }

        return output;
    }

    /**
     * A value outside the range returns the nearer bound, and NaN is returned unchanged.
     */
    private static double clamp(double val, double min, double max) {
        if (val < min)
            return min;

        if (val > max)
            return max;

        return val;
    }
}
