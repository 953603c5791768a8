/*
 * Converts three-byte pixels to three-byte pixels with integer arithmetic. The constructor fills a
 * seven-block table of fixed-point terms from the weight fields. convertLine then sums the terms
 * chosen by each sample, shifts out 16 fraction bits and clamps to 0..255. By the blocks it
 * indexes, the first byte acts as a level and the other two as values centred on 128.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class RgbLookupConverter extends YCbCrToRgbTableBase
{
    public static final double lumaRed = 0.299;
    public static final double lumaGreen = 0.587;
    public static final double lumaBlue = 0.114;
    protected static final int fixedShift = 16;
    protected static final int zeroOffset = 0;
    private static final int ROUND_SHIFT = 8;
    private static final int levelCount = 256;
    protected static final int lutBlockSize = 256;
    protected static final int lutOffset2 = lutBlockSize * 2;
    protected static final int lutOffset3 = lutBlockSize * 3;
    protected static final int lutOffset4 = lutBlockSize * 4;
    protected static final int lutOffset5 = lutBlockSize * 5;
    protected static final int lutOffset6 = lutBlockSize * 6;
    /**
     * Seven blocks of 256 ints: blocks 0 to 2 hold value*65536, and blocks 3 to 6 hold a scaled
     * (value - 128) term.
     */
    private static final int lutLength = lutBlockSize * 7;
    private static final int lutCenter = levelCount / 2;
    private static final int fixedOne = 1 << fixedShift;
    protected double weightRed = 0.299;
    protected double weightGreen = 0.587;
    protected double weightBlue = 0.114;
    protected int[] lookupTable;

    public RgbLookupConverter()
    {
        // Instance field initialisers run before this body, so initTables sees the weights already
        // set to 0.299, 0.587 and 0.114.
        initTables();
    }

    // Precomputes the fixed-point (scaled by 65536) contribution of every sample value per channel.
    private void initTables()
    {
        // With the default weights these come to about 1.402, 0.34414, 0.71414 and 1.772.
        double crRedScale = 2.0 - 2.0 * weightRed;
        double cbGreenScale = weightBlue * (2.0 - 2.0 * weightBlue) / weightGreen;
        double crGreenScale = weightRed * (2.0 - 2.0 * weightRed) / weightGreen;
        double cbBlueScale = 2.0 - 2.0 * weightBlue;
        lookupTable = new int[lutLength];

        for (int index = 0; index < levelCount; index++) {
            lookupTable[index + zeroOffset] = fixedOne * index;
            lookupTable[index + lutBlockSize] = fixedOne * index;
            lookupTable[index + lutOffset2] = fixedOne * index;
            lookupTable[index + lutOffset3] = toFixedPoint(crRedScale) * (index - lutCenter);
            lookupTable[index + lutOffset4] = -toFixedPoint(cbGreenScale) * (index - lutCenter);
            lookupTable[index + lutOffset5] = -toFixedPoint(crGreenScale) * (index - lutCenter);
            lookupTable[index + lutOffset6] = toFixedPoint(cbBlueScale) * (index - lutCenter);
        }
    }

    private static int toFixedPoint(double value) {
        // Adding 0.5 before conversion puts 1.402 at about 91881, since 1.402 * 65536 is about
        // 91881.5.
        return TypeUtil.toInt(value * fixedOne + 0.5, 14);
    }

    @Override
    protected void convertLine(byte[] src, int srcOffset, int bitOffset, int width, int height,
                               byte[] dst, int dstOffset, int dstStride)
    {
        int spare = 0;
        int spareMax = 0xff;

        for (int row = 0; row < height; row++)
        {
            int srcIndex = srcOffset + (row * sourceLineSize);
            int dstIndex = dstOffset + (row * dstStride);

            for (int col = 0; col < width; col++)
            {
                byte red = src[srcIndex++];
                byte green = src[srcIndex++];
                byte blue = src[srcIndex++];

                // For samples 100, 128, 200 the red sum is 100*65536 plus about 91881*72, which
                // shifts down to 200, while a middle sample of 128 adds nothing. The largest terms
                // stay far below the int range, so these sums cannot overflow.
                int outRed   = ((lookupTable[(red & 0xff) + zeroOffset] + lookupTable[(blue & 0xff) + lutOffset3]) >> fixedShift);
                int outGreen = ((lookupTable[(red & 0xff) + lutBlockSize] + lookupTable[(green & 0xff) + lutOffset4] + lookupTable[(blue & 0xff) + lutOffset5]) >> fixedShift);
                int outBlue  = ((lookupTable[(red & 0xff) + lutOffset2] + lookupTable[(green & 0xff) + lutOffset6]) >> fixedShift);

                // For example, samples 250, 128, 255 give about 428 for red, which is stored as
                // 255.
                if (outRed < 0) outRed = 0;
                else if (outRed > 255) outRed = 255;

                if (outGreen < 0) outGreen = 0;
                else if (outGreen > 255) outGreen = 255;

                if (outBlue < 0) outBlue = 0;
                else if (outBlue > 255) outBlue = 255;

                dst[dstIndex++] = (byte)outRed;
                dst[dstIndex++] = (byte)outGreen;
                dst[dstIndex++] = (byte)outBlue;
            }
        }
    }
}
