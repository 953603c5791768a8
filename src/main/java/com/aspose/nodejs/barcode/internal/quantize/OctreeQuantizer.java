/*
 * Builds a palette of at most maxColors with a ColorTreeNode tree and maps each pixel to it.
 * buildTree first inserts every pixel, using the top three bits of each channel as a three-level
 * path and letting the tree reduce as it grows. It then maps each pixel to the nearest leaf
 * average, counts pixels per palette color and stores the remapped image in a QuantizationState.
 * encode forwards to buildTree; decode forwards to toImage, which throws.
 */
package com.aspose.nodejs.barcode.internal.quantize;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.bitmap.ColorMatrix;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.containers.PairMap;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;

class OctreeQuantizer implements Codec
{
    private final int maxColors;
    public OctreeQuantizer(int maxColors)
    {
        this.maxColors = maxColors;
    }

    public QuantizationState buildTree(ColorMatrix colorMatrix, StopCheck stop)
    {
        final QuantizationState state = new QuantizationState();

        // Eight child slots per node hold codes 0..7, and maxColors is the leaf limit, with
        // reduction after each insert and sibling merging allowed.
        final ColorTreeNode tree = ColorTreeNode.create(8, maxColors, true, true);

        // A null matrix gives null, which quantize treats as no result.
        if (colorMatrix == null)
            return null;

        for (int x = 0; x < colorMatrix.width; x++)
            for (int y = 0; y < colorMatrix.height; y++)
            {
                // Stopping here returns a state with neither image nor counts set.
                if (stop.check(false))
                    return state;
                final Color2 color = colorMatrix.getColor(x, y).getColor();
                tree.insert(toCodeBits(color, (byte)3), new int[] { color.getRed() & 0xFF, color.getGreen() & 0xFF, color.getBlue() & 0xFF });
            }

        final PairMap<Color2, Integer> colorCounts = new PairMap<>();

        final ColorMatrix image = new ColorMatrix(colorMatrix.width, colorMatrix.height);
        for (int x = 0; x < colorMatrix.width; x++)
            for (int y = 0; y < colorMatrix.height; y++)
            {
                if (stop.check(false))
                    return state;

                final Color2 color = colorMatrix.getColor(x, y).getColor();
                // The result is not null here: the first pass inserted every pixel, and reduction
                // never leaves the tree without leaves.
                final int[] lookup = tree.findNearest(
                        new int[] { color.getRed() & 0xFF, color.getGreen() & 0xFF, color.getBlue() & 0xFF });
                // The palette color is the truncated average of a leaf's sums.
                final Color2 lookupColor = Color2.fromArgb(lookup[0], lookup[1], lookup[2]);
                if (!colorCounts.containsKey(lookupColor))
                    colorCounts.put(lookupColor, 0);
                colorCounts.set(lookupColor, colorCounts.get(lookupColor) + 1);

                image.setArgb(x, y, lookupColor.toArgb());
            }
        state.setColorCounts(colorCounts);
        state.setImage(image);

        return state;
    }

    public ColorMatrix toImage(QuantizationState quantizationState, StopCheck stop)
    {
        throw new NotImplementedException();
    }

    /**
     * The code for level i packs bit i, counted from the most significant end of each channel, as
     * blue + 2*green + 4*red. Example: (255,0,128) gives red 11111111, green 00000000 and blue
     * 10000000, so the codes are 5, 4, 4. maxBitsPerChannel must be at most 8.
     */
    private static byte[] toCodeBits(Color2 color2, byte maxBitsPerChannel)
    {
        final String[] binaryColorChannels =
                {
                        Integer.toString(color2.getRed() & 0xFF, 2),
                        Integer.toString(color2.getGreen() & 0xFF, 2),
                        Integer.toString(color2.getBlue() & 0xFF, 2)
                };

        // Left-pads each channel to eight digits so that index 0 is always the most significant
        // bit.
        for (int index = 0; index < binaryColorChannels.length; index++)
            while (binaryColorChannels[index].length() < 8)
                binaryColorChannels[index] = "0" + binaryColorChannels[index];

        final char[] blue = binaryColorChannels[2].toCharArray();
        final char[] green = binaryColorChannels[1].toCharArray();
        final char[] red = binaryColorChannels[0].toCharArray();

        final byte[] returnedValue = new byte[maxBitsPerChannel & 0xFF];

        for (int index = 0; index < (maxBitsPerChannel & 0xFF); index++)
            returnedValue[index] = (byte)((blue[index] == '0' ? 0 : 1) + 2 * (green[index] == '0' ? 0 : 1) + 4 * (red[index] == '0' ? 0 : 1));

        return returnedValue;
    }

    @Override
    public Object decode(Object o, StopCheck stop)
    {
        return toImage((QuantizationState)o, stop);
    }

    @Override
    public Object encode(Object o, StopCheck stop)
    {
         return buildTree((ColorMatrix)o, stop);
    }
}
