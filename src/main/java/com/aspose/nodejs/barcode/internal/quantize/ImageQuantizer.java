/*
 * Turns a color matrix into a two-level bitmap. It quantizes to at most maxColors palette colors,
 * marks the darker palette colors by lightness, and writes 0 for pixels of those colors and 255
 * for all others. quantize chains OctreeQuantizer.buildTree, selectDarkPixels and remap. It falls
 * back to ColorMatrix.toByteMatrix when buildTree gives null, when there are fewer than two
 * palette colors, or when no color is dark.
 */
package com.aspose.nodejs.barcode.internal.quantize;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.bitmap.ColorMatrix;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.fonts4.IntList;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.containers.PairMap;

public class ImageQuantizer
{
    public static ByteBitmap quantize(ColorMatrix source, int maxColors, StopCheck stop)
    {
        stop.check(true);
        // Fewer than two colors cannot split dark from light, so the plain conversion is used.
        if (maxColors < 2)
            return ColorMatrix.toByteMatrix(source);
        stop.check(true);
        final QuantizationState originalImage = new OctreeQuantizer(maxColors).buildTree(source, stop);
        stop.check(true);
        if (originalImage == null)
            return ColorMatrix.toByteMatrix(source);
        if (originalImage.getColorCounts().size() < 2)
            return ColorMatrix.toByteMatrix(source);

        final ObjectList<Color2> darks = selectDarkPixels(originalImage);
        stop.check(true);
        if (darks.size() == 0)
            return ColorMatrix.toByteMatrix(source);
        return remap(originalImage, darks, stop);
    }
    
    protected static ObjectList<Color2> selectDarkPixels(QuantizationState state)
    {
        final IntList luma = new IntList();
        for (Color2 color : state.getColorCounts().keys())
            luma.add(((Math.max(Math.max(color.getRed() & 0xFF, color.getGreen() & 0xFF), color.getBlue() & 0xFF) + Math.min(Math.min(color.getRed() & 0xFF, color.getGreen() & 0xFF), color.getBlue() & 0xFF)) * 240 + 255) / 510);
        int midpoint = (luma.getMin() + luma.getMax()) / 2;
        // The threshold sits 10% below the midpoint of the lightness range; for example, min 20
        // and max 220 give midpoint 120 and threshold 108.
        int threshold = midpoint - midpoint / 10;
        int index = 0;
        final ObjectList<Color2> darks = new ObjectList<>();
        // Relies on keys() returning the same order as in the first loop, since luma is read by
        // position.
        for (Color2 color : state.getColorCounts().keys())
        {
            if (luma.get(index) <= threshold)
                darks.add(color);
            index++;
        }
        return darks;
    }

    protected static ByteBitmap remap(QuantizationState originalImage, ObjectList<Color2> darks, StopCheck stop)
    {
        final ByteBitmap light = new ByteBitmap(originalImage.getImage().width, originalImage.getImage().height);
        final byte[] bytes = light.data;
        final int[] ints = originalImage.getImage().data;

        // Keys are exact ARGB values, and quantized pixels hold their palette colors' toArgb
        // values, so membership is an exact match.
        final PairMap<Integer, Color2> map = new PairMap<Integer, Color2>();
        for (int index = 0; index < darks.size(); index++)
        {
            if (!map.containsKey(darks.getItem(index).toArgb()))
                map.put(darks.getItem(index).toArgb(), darks.getItem(index).copy());
        }

        // position indexes both arrays, so they must share a width and a row-major layout. Stop is
        // checked once per row; when it fires, later rows are not written before the final check.
        for (int y = 0; y < light.height && !stop.check(false); y++)
            for (int x = 0; x < light.width; x++)
            {
                final int position = y * light.width + x;

                final int pixel = ints[position];
                bytes[position] = (byte)255;
                if (map.containsKey(pixel))
                    bytes[position] = (byte)0;
            }
        stop.check(true);
        return light;
    }
}
