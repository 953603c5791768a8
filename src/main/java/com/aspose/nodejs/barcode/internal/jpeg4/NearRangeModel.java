/*
 * Frame model for near-lossless coding with tolerance precision. Prediction errors are quantized
 * in steps of 2 * precision + 1 and folded into height quantized values, and a rebuilt sample
 * counts as present when it is within precision of the actual one. Reconstruction wraps around the
 * sample range and clamps to 0..width.
 */
package com.aspose.nodejs.barcode.internal.jpeg4;

import com.aspose.nodejs.barcode.internal.diagnostics.TraceLog;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

public class NearRangeModel extends JpegFrameHeader {
    public NearRangeModel(int range, int precision) {
        this(range, precision, 0x40);
    }

    public NearRangeModel(int range, int precision, int mode) {
        setWidth(range);
        // Sets the number of quantized error values; e.g. range 255 and precision 2 give (255 + 4)
        // / 5 + 1 = 52.
        setHeight((range + 2 * precision) / (2 * precision + 1) + 1);
        setPrecision(precision);
        setScanLength(ceilLog2(getHeight()));
        setComponentCount(ceilLog2(range));
        setPointTransform(2 * (getComponentCount() + MathHelper.max(8, getComponentCount())));
        setMode(mode);
    }


    @Override
    public int decodeSample(int error) {
        return getSampleOffset(quantizeError(error));
    }


    @Override
    public int combineSamples(int contextPixel, int decodedError) {
        return wrapValue((contextPixel + scaleError(decodedError)));
    }


    @Override
    public boolean isSamplePresent(int actualPixel, int possiblePixel) {
        return MathHelper.abs((actualPixel - possiblePixel)) <= getPrecision();
    }


    @Override
    public int mapComponent(int component) {
        if ((component & getWidth()) == component)
            return component;

        return ~(component >> 31) & getWidth();
    }


    @Override
    public int getSampleOffset(int errorValue) {
        TraceLog.assertTrueWithMessage(MathHelper.abs(errorValue) <= getHeight(), "Condition Abs(errorValue) <= RANGE is violated.");

        // Folds the error into a signed window; with height 52 the window is -26..25, so 30
        // becomes -22.
        if (errorValue < 0)
            errorValue += getHeight();

        if (errorValue >= (getHeight() + 1) / 2)
            errorValue -= getHeight();

        TraceLog.assertTrueWithMessage(-getHeight() / 2 <= errorValue && errorValue <= (getHeight() / 2) - 1, "The error doesn't lie in the range relevant for coding");
        return errorValue;
    }

    private int quantizeError(int error) {
        // Rounds to the nearest step symmetrically in sign; with precision 2, 7 gives 1, 8 gives 2
        // and -7 gives -1.
        if (error > 0)
            return (error + getPrecision()) / (2 * getPrecision() + 1);
        else
            return -(getPrecision() - error) / (2 * getPrecision() + 1);
    }

    private int scaleError(int errorValue) {
        return errorValue * (2 * getPrecision() + 1);
    }

    private int wrapValue(int val) {
        // A value more than precision outside 0..width moves by one full span of height steps and
        // is then clamped; e.g. with width 255 and precision 2, 262 becomes 2.
        if (val < -getPrecision())
            val += getHeight() * (2 * getPrecision() + 1);
        else if (val > getWidth() + getPrecision())
            val -= getHeight() * (2 * getPrecision() + 1);

        return mapComponent(val);
    }
}
