/*
 * Holds buildTree's result: the image with each pixel replaced by its palette color, and how many
 * pixels map to each palette color. Both stay null until set, as when buildTree stops early.
 */
package com.aspose.nodejs.barcode.internal.quantize;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.bitmap.ColorMatrix;
import com.aspose.nodejs.barcode.internal.containers.PairMap;

class QuantizationState
{
    private ColorMatrix image;
    public ColorMatrix getImage()
    {
        return image;
    }
    public void setImage(ColorMatrix image)
    {
        this.image = image;
    }
    private PairMap<Color2, Integer> colorCounts;

    public PairMap<Color2, Integer> getColorCounts()
    {
        return colorCounts;
    }

    public void setColorCounts(PairMap<Color2, Integer> colorCounts)
    {
        this.colorCounts = colorCounts;
    }
}
