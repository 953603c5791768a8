/*
 * Turns RGB pixels into four output bytes each by running them through a two-profile ColorPipeline
 * that yields four channels. The first three channels are turned back into RGB, and that RGB is
 * re-expressed as luma and chroma. The stored values are inverted to 255 minus the clamped figure.
 * convert and toBytes run the same per-pixel steps on a packed three-byte buffer and on int
 * pixels, and each writes four bytes per pixel.
 */
package com.aspose.nodejs.barcode.internal.colorconversion2;

import com.aspose.nodejs.barcode.internal.encoding4.BufferRenderer;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.icc2.ArrayLengthException;
import com.aspose.nodejs.barcode.internal.icc2.ProfileException;
import com.aspose.nodejs.barcode.internal.imaging2.ColorProfiles;
import com.aspose.nodejs.barcode.internal.imaging2.PixelFormat;
import com.aspose.nodejs.barcode.internal.math2.ColorPipeline;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class CmykIccConverter extends ColorConverter {

    private final ColorPipeline transform;
    private static final int SHIFT_BITS = 16;
    private static final int ROW_CR_R = 256 * 5;
    private static final int ROW_CR_B = 256 * 7;
    private static final int ROW_B = 256 * 2;
    private static final int ROUNDING_BIAS = 0x800000;
    private static final int ROW_CB_G = 256 * 4;
    private static final int ROW_CR_G = 256 * 6;
    private static final int ROW_G = 256;
    private static final int ROUNDING = (1 << (SHIFT_BITS - 1));
    private static final int ROW_CB_R = 256 * 3;
    private static final int ROW_CB_B = 256 * 5;
    private static final int ROW_R = 0;
    private static final int TABLE_SIZE = 256 * 8;

    /**
     * The two profiles are loaded in this order. If either throws ProfileException, the built-in
     * sRGB profile stands in for the first and the SWOP profile for the second. colorSpace is set
     * to the 32-bit RGBA format, which sizes the cache that writeTo passes to convert.
     */
    public CmykIccConverter(BufferRenderer target, ColorProfile colorMode, ColorProfile colorProfile) {
        this.target = target;
        colorSpace = PixelFormat.getRgba32Bpp();

        transform = new ColorPipeline();

        try {
            transform.loadFromStream(colorMode);
        } catch (ProfileException e) {
            transform.loadFromStream(ColorProfiles.getSrgbProfile().getTarget());
        }

        try {
            transform.loadFromStream(colorProfile);
        } catch (ProfileException e) {
            transform.loadFromStream(ColorProfiles.getSwopProfile().getTarget());
        }
    }

    /**
     * The input must split into 3-byte RGB groups and the output into 4-byte groups, or
     * ArrayLengthException is thrown before any byte is written. Example: if the pipeline returns
     * all four channels as 0, then r=g=b=255, luma is 255 and both chroma values are 128, so the
     * bytes stored are 0, 127, 127 and 255.
     */
    @Override
    protected void convert(byte[] imageBuffer, byte[] newImageBuffer) {
        int pointer = 0;

        if (imageBuffer.length % 3 != 0 || newImageBuffer.length % 4 != 0)
            throw new ArrayLengthException();

        // One pair of vectors serves every pixel, and each iteration overwrites all three inputs
        // before calling transform.
        double[] inputVector = new double[3];
        double[] outputVector = new double[4];
        for (int i = 0; i < imageBuffer.length; i += 3) {
            inputVector[0] = ((imageBuffer[i] & 0xFF) / 255d);
            inputVector[1] = ((imageBuffer[i + 1] & 0xFF) / 255d);
            inputVector[2] = ((imageBuffer[i + 2] & 0xFF) / 255d);

            transform.transform(inputVector, outputVector);

            double c = outputVector[0] * 255;
            double m = outputVector[1] * 255;
            double y = outputVector[2] * 255;
            double k = outputVector[3] * 255;

            double r, g, b;
            // The first three pipeline channels are clamped to 0..255 and inverted into red, green
            // and blue.
            r = 255 - clamp(c, 0, 255);
            g = 255 - clamp(m, 0, 255);
            b = 255 - clamp(y, 0, 255);


            // From here on y holds luma and no longer the third channel, which was already used to
            // compute b.
            y = 0.29900 * r + 0.58700 * g + 0.11400 * b;

            // The chroma weights on each line sum to 0, so a gray pixel (r=g=b) gets cb = cr =
            // 128.
            double cb = 128 - 0.16874 * r - 0.33126 * g + 0.50000 * b;
            double cr = 128 + 0.50000 * r - 0.41869 * g - 0.08131 * b;

            newImageBuffer[pointer++] = TypeUtil.toByte(255 - clamp(y, 0, 255), 14);
            newImageBuffer[pointer++] = TypeUtil.toByte(255 - clamp(cb, 0, 255), 14);
            newImageBuffer[pointer++] = TypeUtil.toByte(255 - clamp(cr, 0, 255), 14);
            // The fourth channel skips the RGB step and is stored directly as 255 minus its
            // clamped value.
            newImageBuffer[pointer++] = TypeUtil.toByte(255 - clamp(k, 0, 255), 14);
        }
    }

    /**
     * Bits 16-23, 8-15 and 0-7 of each int are read as red, green and blue, and bits 24-31 are
     * ignored. Each pixel then goes through the same steps as convert and gives four bytes, so an
     * array of n ints gives 4n bytes.
     */
    @Override
    protected byte[] toBytes(int[] input) {
        int pointer = 0;
        byte[] output = new byte[input.length * 4];

        double[] outputVector = new double[4];
        for (int i = 0; i < input.length; i++) {
            int v = input[i];

            // The byte cast followed by & 0xFF gives back the same 0..255 value, which is then
            // scaled to 0..1.
            double[] inputVector = {
                (((byte)((v >> 16) & 0xFF) & 0xFF) / 255d),
                (((byte)((v >> 8) & 0xFF) & 0xFF) / 255d),
                (((byte)(v & 0xFF) & 0xFF) / 255d)
            };

            transform.transform(inputVector, outputVector);

            double c = outputVector[0] * 255;
            double m = outputVector[1] * 255;
            double y = outputVector[2] * 255;
            double k = outputVector[3] * 255;

            double r, g, b;
            r = 255 - clamp(c, 0, 255);
            g = 255 - clamp(m, 0, 255);
            b = 255 - clamp(y, 0, 255);

            y = 0.29900 * r + 0.58700 * g + 0.11400 * b;

            double cb = 128 - 0.16874 * r - 0.33126 * g + 0.50000 * b;
            double cr = 128 + 0.50000 * r - 0.41869 * g - 0.08131 * b;

            output[pointer + 0] = TypeUtil.toByte(255 - clamp(y, 0, 255), 14);
            output[pointer + 1] = TypeUtil.toByte(255 - clamp(cb, 0, 255), 14);
            output[pointer + 2] = TypeUtil.toByte(255 - clamp(cr, 0, 255), 14);
            output[pointer + 3] = TypeUtil.toByte(255 - clamp(k, 0, 255), 14);
            pointer += 4;
        }
        return output;
    }

    /**
     * A value outside the range returns the nearer bound. NaN fails both comparisons and is
     * returned unchanged.
     */
    private static double clamp(double val, double min, double max) {
        if (val < min)
            return min;

        if (val > max)
            return max;

        return val;
    }
}
