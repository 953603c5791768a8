/*
 * Converts a three-value pixel between the encodings expected by consecutive pipeline stages:
 * normalized Lab values, a fixed-point XYZ connection encoding, and a scaled variant chosen by
 * each stage's isVersion2 flag. convertBetween runs before each stage's transform, and
 * finishConversion runs once after the last stage. All helpers work in place on the first three
 * array entries. Lab and XYZ are related through a cube-root curve scaled by a fixed reference
 * white.
 */
package com.aspose.nodejs.barcode.internal.icc2;

import com.aspose.nodejs.barcode.internal.math.MathHelper;

class ColorSpaceConverter {
    /**
     * Reference white used to scale X, Y and Z in both directions between Lab and XYZ.
     */
    private static float[] whitePoint = new float[]{ 0.9642F, 1.0F, 0.8249F };

    /**
     * Performs just grid<->PCS conversions, no more than that.
     */
    public static void convertBetween(float[] values, PipelineStage last, PipelineStage current) {
        boolean clamp = true;
        int colorSpace = current.getInputColorSpace();
        // With no previous stage, the fallback value matches neither inner case, so the first
        // pixel conversion takes the default branch or does nothing.
        int lastColorSpace = last != null ? last.getOutputColorSpace() : 1061109567;
        boolean colorVersion = current.isVersion2();
        boolean lastVersion = last != null ? last.isVersion2() : false;
        switch (colorSpace) {
            // The current stage's input space decides the outer branch, and the previous stage's
            // output space and both version flags decide the inner one. Pairs not listed leave the
            // values unchanged.
            case 1281450528:
                switch (lastColorSpace) {
                    case 1281450528:
                        if (lastVersion && !colorVersion)
                            toV4Encoding(values, clamp);
                        else if (!lastVersion && colorVersion) toV2Encoding(values, clamp);
                        break;
                    // A connection-space output feeding a Lab input is decoded to Lab, then
                    // rescaled if the receiving stage uses the second encoding.
                    case 1482250784:
                        if (colorVersion)
                            pcsToV2(values, clamp);
                        else
                            pcsToLab(values, clamp);
                        break;
                    default:
                        if (colorVersion)
                            toV2Encoding(values, clamp);
                        break;
                }
                break;
            // A Lab output feeding a connection-space input is first brought to the plain encoding
            // if the sender used the second encoding, then converted.
            case 1482250784:
                switch (lastColorSpace) {
                    case 1281450528:
                        if (lastVersion)
                            v2ToPcs(values, clamp);
                        else
                            labToPcs(values, clamp);
                        break;
                }
                break;
        }
    }

    /**
     * Requires a non-null stage. Only a final Lab output in the second encoding is rescaled, so
     * callers always receive the plain encoding.
     */
    public static void finishConversion(float[] values, PipelineStage last) {
        if (last.getOutputColorSpace() == 1281450528 && last.isVersion2()) toV4Encoding(values, true);
    }

    /**
     * The order is to expand to Lab units, convert to XYZ, then compress to the fixed encoding.
     * Swapping these steps would feed the wrong ranges to each formula.
     */
    public static void labToPcs(float[] values, boolean clamp) {
        denormalizeLab(values);
        labToXyz(values);
        encodeFixedAll(values);
        if (clamp) IccUtils.clampVector(values);
    }

    /**
     * Clamping before decoding keeps the cube root in labGammaForward from receiving out-of-range
     * input.
     */
    public static void pcsToLab(float[] values, boolean clamp) {
        if (clamp) IccUtils.clampVector(values);
        decodeFixedAll(values);
        xyzToLab(values);
        normalizeLab(values);
        if (clamp) IccUtils.clampVector(values);
    }

    public static void v2ToPcs(float[] values, boolean clamp) {
        toV4Encoding(values, clamp);
        labToPcs(values, clamp);
    }

    public static void pcsToV2(float[] values, boolean clamp) {
        pcsToLab(values, clamp);
        toV2Encoding(values, clamp);
    }

    /**
     * Inverse of toV2Encoding. Example: 0.99611 times 65535/65280 gives about 1.0.
     */
    public static void toV4Encoding(float[] values, boolean clamp) {
        values[0] = (values[0] * 65535.0F / 65280.0F);
        values[1] = (values[1] * 65535.0F / 65280.0F);
        values[2] = (values[2] * 65535.0F / 65280.0F);
        if (clamp) IccUtils.clampVector(values);
    }

    /**
     * Example: 1.0 becomes 65280/65535, about 0.99611.
     */
    public static void toV2Encoding(float[] values, boolean clamp) {
        values[0] = (values[0] * 65280.0F / 65535.0F);
        values[1] = (values[1] * 65280.0F / 65535.0F);
        values[2] = (values[2] * 65280.0F / 65535.0F);
    }

    /**
     * Maps L from 0..100 and a, b from -128..127 onto roughly 0..1. For example, a = -128 gives 0
     * and a = 127 gives 1.
     */
    public static void normalizeLab(float[] values) {
        values[0] /= 100.0F;
        values[1] = ((values[1] + 128.0F) / 255.0F);
        values[2] = ((values[2] + 128.0F) / 255.0F);
    }

    public static void denormalizeLab(float[] values) {
        values[0] *= 100.0F;
        values[1] = (values[1] * 255.0F - 128.0F);
        values[2] = (values[2] * 255.0F - 128.0F);
    }

    /**
     * Example: 1.0 encodes to 32768/65535, about 0.50001, and decodeFixedValue maps it back.
     */
    public static float encodeFixedValue(float value) {
        return value * 32768.0F / 65535.0F;
    }

    public static float decodeFixedValue(float value) {
        return value * 65535.0F / 32768.0F;
    }

    public static void encodeFixedAll(float[] values) {
        for (int i = 0; i < 3; i++)
            values[i] = encodeFixedValue(values[i]);
    }

    public static void decodeFixedAll(float[] values) {
        for (int i = 0; i < 3; i++)
            values[i] = decodeFixedValue(values[i]);
    }

    public static void labToXyz(float[] XYZ) {
        // The array arrives as L, a, b and leaves as X, Y, Z. The fy value is computed first
        // because entry 0 is overwritten on the next line.
        float fy = (XYZ[0] + 16.0F) / 116.0F;
        XYZ[0] = labGammaInverse(fy + XYZ[1] / 500.0F) * whitePoint[0];
        XYZ[1] = labGammaInverse(fy) * whitePoint[1];
        XYZ[2] = labGammaInverse(fy - XYZ[2] / 200.0F) * whitePoint[2];
    }

    public static void xyzToLab(float[] XYZ) {
        float fx = labGammaForward(XYZ[0] / whitePoint[0]);
        float fy = labGammaForward(XYZ[1] / whitePoint[1]);
        float fz = labGammaForward(XYZ[2] / whitePoint[2]);
        XYZ[0] = 116.0F * fy - 16.0F;
        XYZ[1] = 500.0F * (fx - fy);
        XYZ[2] = 200.0F * (fy - fz);
    }

    private static float labGammaForward(float t) {
        // Values at or below the threshold take the linear segment, so small and negative inputs
        // avoid the cube root.
        if (t > 0.008856D) {
            return (float)MathHelper.pow(t, 0.3333333333333333D);
        }

        // linear segment below the cube-root threshold
        return (float)(7.787037037037037D * t + 0.13793103448275862D);
    }

    private static float labGammaInverse(float t) {
        // The threshold cubed is about 0.008856, matching the forward threshold. Example: t = 0.5
        // gives 0.125.
        if (t > 0.20689303448275861D) {
            return t * t * t;
        }

        if (t > 0.13793103448275862D) {
            return (float)((t - 0.13793103448275862D) / 7.787037037037037D);
        }

        // Any t at or below the linear segment's offset yields 0, so negative results are never
        // produced.
        return 0.0F;
    }
}
