/*
 * Frame model for exact coding of samples range bits wide: errors wrap modulo 2 to the power
 * range, reconstruction masks to range bits, and a sample counts as present only when it is equal.
 */
package com.aspose.nodejs.barcode.internal.jpeg4;

import com.aspose.nodejs.barcode.internal.math.MathHelper;

public class FullRangeModel extends JpegFrameHeader {
    /**
     * E.g. range 8 gives height 256, width 255 used as the mask, and pointTransform 32.
     */
    public FullRangeModel(int range) {
        setPrecision(0);
        setComponentCount(range);
        setScanLength(range);
        setHeight(1 << getComponentCount());
        setWidth(getHeight() - 1);
        setPointTransform(2 * (range + MathHelper.max(8, range)));
        setMode(0x40);
    }




    @Override
    public int decodeSample(int error) {
        return getSampleOffset(error);
    }



    @Override
    public boolean isSamplePresent(int actualPixel, int possiblePixel) {
        return actualPixel == possiblePixel;
    }




    @Override
    public int getSampleOffset(int error) {
        // Sign-extends the low componentCount bits; with range 8, 200 becomes -56.
        return ((error << (32 - getComponentCount())) >> (32 - getComponentCount()));
    }



    @Override
    public int combineSamples(int contextPixel, int decodedError) {
        return getWidth() & (contextPixel + decodedError);
    }



    @Override
    public int mapComponent(int component) {
        // Values already in 0..width are kept, negative ones become 0 and larger ones become
        // width.
        if ((component & getWidth()) == component)
            return component;

        return ~(component >> 31) & getWidth();
    }
}
