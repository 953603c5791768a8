/*
 * Extends a zebra group with a map from integer keys to integer values, a width array that starts
 * empty, and lower and upper bounds that both start at zero.
 */
package com.aspose.nodejs.barcode.internal.patterns2;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;

public class SearchTable extends ZebraGroup
{
    public ActiveSet<Integer, Integer> valueMap = new ActiveSet<Integer, Integer>();

    public int[] widths = new int[0];
    public int lowerBound;
    public int upperBound;

    public SearchTable(ZebraSegment data, SymbologyIdentifier type)
    {
        super(data, type);

        lowerBound = 0;
        upperBound = 0;
    }
}
