/*
 * Carries the data RssReader matches against: a bitmap whose rows hold expected widths, a map from
 * decoded values to group ids, and width bounds that start fully open (0 to Integer.MAX_VALUE).
 */
package com.aspose.nodejs.barcode.internal.patterns2;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;

class ReferencePattern extends ZebraGroup
{
    public ByteBitmap table = null;

    public ActiveSet<Integer, Integer> valueMap = new ActiveSet<Integer, Integer>();

    public int lowerBound;
    public int upperBound;

    public ReferencePattern(ZebraSegment data, SymbologyIdentifier type)
    {
        super(data, type);

        lowerBound = 0;
        upperBound = Integer.MAX_VALUE;
    }
}
