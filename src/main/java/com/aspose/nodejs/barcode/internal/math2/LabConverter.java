/*
 * Rewrites a pixel between the Lab and XYZ forms that neighbouring pipeline stages read and write,
 * and supplies the static Lab, XYZ and LCh maths it uses. An instance tracks the space the pixel
 * is in now and whether it holds Lab as a forward stage writes it. setSpace starts a pass,
 * transform(pixel, stage) runs before each stage, and transform(pixel, outputCS) finishes the
 * pass. The static helpers pair up as inverses: encodeLab/decodeLab, toLabRange/toV2Encoding,
 * encodeV2/decodeV2 and cubeRoot/cubeOrLinear.
 */
package com.aspose.nodejs.barcode.internal.math2;

import com.aspose.nodejs.barcode.internal.colorpipeline.ColorPipelineStage;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

// Converts pixels between Lab and XYZ encodings between pipeline stages.
// 1281450528 is the 'Lab ' color space signature, 1482250784 is 'XYZ '.
public class LabConverter
{
	// D50 reference white
	private static float[] whitePoint = new float[]{0.9642F, 1.0F, 0.8249F};

    /**
     * True while the pixel holds Lab as a forward stage outputs it; the next step that does not
     * read that form must run encodeLab first.
     */
    private boolean active;
    /**
     * Space the pixel is in now: the pipeline input after setSpace, then each stage's target
     * space.
     */
    private long lastSpace;

    public LabConverter(){
        active = false;
        lastSpace = 1061109567L;
    }
    
    public final void setSpace(long space, boolean isInputSpace)
    {
        // Lab input only counts as active when the first stage runs forward.
        active = NumericUtil.isLab(space) && isInputSpace;
        lastSpace = space;
    }

    public final void transform(float[] pixel, ColorPipelineStage stage)
    {
        // The stage's source space is the space it reads, so this is the space the pixel must be
        // put into.
        long outputCS = stage.getSourceSpace();
        boolean currentIsInput = stage.isForward();

        boolean currentIsLab = currentIsInput && outputCS == 1281450528L;
        boolean changeRequired = true;

        // Covers three cases. Leaving forward Lab for a stage that does not read Lab forward
        // rescales, then converts to XYZ if that stage reads XYZ. Entering a forward Lab stage
        // converts from XYZ if needed, then scales down. Otherwise only a direct XYZ/Lab swap
        // happens, and any other pair of differing spaces is left as is.
        if (active && !currentIsLab)
        {
            encodeLab(pixel, changeRequired);
            if (outputCS == 1482250784L)
            {
                labToXyz(pixel, changeRequired);
            }
        }
        else if (!active && currentIsLab)
        {
            if (lastSpace == 1482250784L)
            {
                xyzToLab(pixel, changeRequired);
            }
            decodeLab(pixel, changeRequired);
        }
        else
        {
            if (lastSpace != outputCS)
            {
                if (lastSpace == 1482250784L
                        && outputCS == 1281450528L)
                {
                    xyzToLab(pixel, changeRequired);
                }
                else if (lastSpace == 1281450528L
                        && outputCS == 1482250784L)
                {
                    labToXyz(pixel, changeRequired);
                }
            }
        }

        // After the stage, the pixel is in the stage's target space; active is set again only for
        // forward stages that write Lab.
        lastSpace = stage.getTargetSpace();
        active = currentIsInput && lastSpace == 1281450528L;
    }

    /**
     * Final step after the last stage, with outputCS as the target; it does nothing when the pixel
     * is already in that space and is not active.
     */
    public final void transform(float[] pixel, long outputCS)
    {
        boolean changeRequired = true;

        if (active)
        {
            encodeLab(pixel, changeRequired);
            if (outputCS == 1482250784L)
            {
                labToXyz(pixel, changeRequired);
            }
        }
        else
        {
            if (lastSpace == outputCS)
            {
                return;
            }

            if (lastSpace == 1482250784L
                    && outputCS == 1281450528L)
            {
                xyzToLab(pixel, changeRequired);
            }
            else if (lastSpace == 1281450528L
                    && outputCS == 1482250784L)
            {
                labToXyz(pixel, changeRequired);
            }
        }
    }

    /**
     * Takes normalised Lab in and gives V2-scaled XYZ out. Example: (1, 128/255, 128/255) becomes
     * L 100, a 0, b 0, then XYZ equal to the white point (0.9642, 1, 0.8249), and each value is
     * multiplied by 32768/65535, so Y is about 0.50001; the clamp runs last when the flag is set.
     */
    public static void labToXyz(float[] pixel, boolean isGamutRequired)
    {
        toLabRange(pixel);
        labToXyzArray(pixel);
        encodeV2(pixel);

        if (isGamutRequired)
        {
            NumericUtil.clamp(pixel);
        }
    }

    public static void labToXyzWithWhite(float[] pixel, boolean isGamutRequired, float[] whitePoint)
    {
        toLabRange(pixel);
        labToXyzUsing(pixel, whitePoint);
        encodeV2(pixel);

        if (isGamutRequired)
        {
            NumericUtil.clamp(pixel);
        }
    }

    /**
     * Inverse order of labToXyz: an optional clamp, undoing the V2 scaling, XYZ to Lab, then back
     * to the 0..1 form, with a second optional clamp at the end.
     */
    public static void xyzToLab(float[] pixel, boolean isGamutRequired)
    {
        if (isGamutRequired)
        {
            NumericUtil.clamp(pixel);
        }

        decodeV2(pixel);
        xyzToLabArray(pixel);
        toV2Encoding(pixel);

        if (isGamutRequired)
        {
            NumericUtil.clamp(pixel);
        }
    }

    public static void xyzToLabWithWhite(float[] pixel, boolean isGamutRequired, float[] whitePoint)
    {
        if (isGamutRequired)
        {
            NumericUtil.clamp(pixel);
        }

        decodeV2(pixel);
        xyzToLabUsing(pixel, whitePoint);
        toV2Encoding(pixel);

        if (isGamutRequired)
        {
            NumericUtil.clamp(pixel);
        }
    }

    /**
     * isV2 selects both the clamp in encodeLab and the gamut clamp in labToXyzWithWhite.
     */
    public static void encodedLabToXyzWithWhite(float[] pixel, boolean isV2, float[] whitePoint)
    {
        encodeLab(pixel, isV2);
        labToXyzWithWhite(pixel, isV2, whitePoint);
    }

    public static void encodedLabToXyz(float[] pixel, boolean isV2)
    {
        encodeLab(pixel, isV2);
        labToXyz(pixel, isV2);
    }

    public static void encodedXyzToLabWithWhite(float[] pixel, boolean isV2, float[] whitePoint)
    {
        xyzToLabWithWhite(pixel, isV2, whitePoint);
        decodeLab(pixel, isV2);
    }

    /**
     * Converts first, then scales the Lab result down with decodeLab, the reverse order of
     * encodedLabToXyz.
     */
    public static void encodedXyzToLab(float[] pixel, boolean isV2)
    {
        xyzToLab(pixel, isV2);
        decodeLab(pixel, isV2);
    }

    public static void encodeLab(float[] pixel, boolean isV2)
    {
        // Multiplies by 65535/65280, so 0.5 becomes about 0.50195; decodeLab undoes this apart
        // from float rounding.
        pixel[0] = pixel[0] * 65535 / 65280;
        pixel[1] = pixel[1] * 65535 / 65280;
        pixel[2] = pixel[2] * 65535 / 65280;

        if (isV2)
        {
            NumericUtil.clamp(pixel);
        }
    }

    public static void decodeLab(float[] pixel, boolean isV2)
    {
        pixel[0] = pixel[0] * 65280 / 65535;
        pixel[1] = pixel[1] * 65280 / 65535;
        pixel[2] = pixel[2] * 65280 / 65535;
    }

    public static void toV2Encoding(float[] pixel)
    {
        // Maps L from 0..100 to 0..1 and a, b from -128..127 to 0..1; for example, a = 0 gives
        // 128/255, about 0.502.
        pixel[0] /= 100;
        pixel[1] = (pixel[1] + 128) / 255;
        pixel[2] = (pixel[2] + 128) / 255;
    }

    public static void toLabRange(float[] pixel)
    {
        // Undoes toV2Encoding: an input of 1 gives L 100, and an input of 0 gives a or b of -128.
        pixel[0] *= 100;
        pixel[1] = pixel[1] * 255 - 128;
        pixel[2] = pixel[2] * 255 - 128;
    }

    public static float[] labToLch(float[] pixel)
    {
        float l = pixel[0];

        // Chroma is the distance from the a=b=0 axis and hue is the angle in degrees. atan2
        // returns -180..180, so negative hues are lifted into 0..360; for example, a 0 and b -10
        // give C 10 and h 270.
        float c = (float) MathHelper.sqrt(pixel[1] * pixel[1] + pixel[2] * pixel[2]);
        float h = (float) (MathHelper.atan2(pixel[2], pixel[1]) * 180 / MathHelper.PI);

        while (h < 0)
        {
            h += 360;
        }

        float[] pixels = new float[3];
        pixels[0] = l;
        pixels[1] = c;
        pixels[2] = h;
        return pixels;
    }

    /**
     * Inverse of labToLch; like it, this returns a new array and leaves the input untouched.
     * Example: C 10 and h 90 give a of about 0 and b of 10.
     */
    public static float[] lchToLab(float[] pixel)
    {
        float l = pixel[0];
        float a = (float) (pixel[1] * MathHelper.cos(pixel[2] * MathHelper.PI / 180));
        float b = (float) (pixel[1] * MathHelper.sin(pixel[2] * MathHelper.PI / 180));

        float[] pixels = new float[3];
        pixels[0] = l;
        pixels[1] = a;
        pixels[2] = b;
        return pixels;
    }

    public static float scaleDownV2(float value)
    {
        // scaleUpV2 is the inverse: 65535 maps to 32768 and back.
        return value * 32768 / 65535;
    }

    public static float scaleUpV2(float value)
    {
        return value * 65535 / 32768;
    }

    public static void encodeV2(float[] pixel)
    {
        for (int i = 0; i < 3; i++)
        {
            pixel[i] = scaleDownV2(pixel[i]);
        }
    }

    public static void decodeV2(float[] pixel)
    {
        for (int i = 0; i < 3; i++)
        {
            pixel[i] = scaleUpV2(pixel[i]);
        }
    }

    public static void labToXyzArray(float[] pixel)
    {
        float fy = (pixel[0] + 16) / 116;
        pixel[0] = cubeOrLinear(fy + pixel[1] / 500) * whitePoint[0];
        pixel[1] = cubeOrLinear(fy) * whitePoint[1];
        pixel[2] = cubeOrLinear(fy - pixel[2] / 200) * whitePoint[2];
    }

    public static void xyzToLabArray(float[] pixel)
    {
        float fx = cubeRoot(pixel[0] / whitePoint[0]);
        float fy = cubeRoot(pixel[1] / whitePoint[1]);
        float fz = cubeRoot(pixel[2] / whitePoint[2]);

        pixel[0] = 116 * fy - 16;
        pixel[1] = 500 * (fx - fy);
        pixel[2] = 200 * (fy - fz);
    }

    /**
     * A null white point falls back to the D50 table.
     */
    public static void labToXyzUsing(float[] pixel, float[] whitePoint)
    {
        if (whitePoint == null)
        {
            whitePoint = LabConverter.whitePoint;
        }

        float fy = (pixel[0] + 16) / 116;
        pixel[0] = cubeOrLinear(fy + pixel[1] / 500) * whitePoint[0];
        pixel[1] = cubeOrLinear(fy) * whitePoint[1];
        pixel[2] = cubeOrLinear(fy - pixel[2] / 200) * whitePoint[2];
    }

    public static void xyzToLabUsing(float[] pixel, float[] whitePoint)
    {
        if (whitePoint == null)
        {
            whitePoint = LabConverter.whitePoint;
        }

        float fx = cubeRoot(pixel[0] / whitePoint[0]);
        float fy = cubeRoot(pixel[1] / whitePoint[1]);
        float fz = cubeRoot(pixel[2] / whitePoint[2]);

        pixel[0] = 116 * fy - 16;
        pixel[1] = 500 * (fx - fy);
        pixel[2] = 200 * (fy - fz);
    }

    /**
     * Takes the cube root above the threshold and a straight line below it; the two meet there at
     * about 0.2069, so zero and negative inputs still give finite results. cubeOrLinear is the
     * inverse.
     */
    private static float cubeRoot(float value)
    {
        if (value > 0.008856451679)
        {
            return (float) MathHelper.pow(value, 0.3333333333333333);
        }
        else
        {
            return (float) (7.787037037037037 * value + 0.13793103448275862);
        }
    }

    /**
     * Inverse of cubeRoot: cubes above 6/29 and uses the matching line below, so 6/29 gives about
     * 0.008856 from either branch.
     */
    private static float cubeOrLinear(float t)
    {
        if (t > 6.0 / 29.0)
        {
            return t * t * t;
        }
        else
        {
            return (float) ((t - 0.13793103448275862) * 0.128418459346);
        }
    }
}
