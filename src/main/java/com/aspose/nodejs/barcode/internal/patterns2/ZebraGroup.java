/*
 * Holds segments that share one element count and total width. The first segment sets both values,
 * and later segments are added to the same list by callers. This class does not check them against
 * those values.
 */
package com.aspose.nodejs.barcode.internal.patterns2;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

class ZebraGroup {
    /**
    The number of symbol elements.
    */
    public int length = 0;
    /**
    Arithmetic sum of all symbol elements.
    */
    public int width = 0;
    /**
    The type of barcode.
    */
    public SymbologyIdentifier recognitionType = BarcodeTypes.NONE;
    public ObjectList<ZebraSegment> segments = new ObjectList<ZebraSegment>();

    /**
     * The seed pattern fixes length and width and becomes the first member.
     */
    public ZebraGroup(ZebraSegment pattern, SymbologyIdentifier recognitionType) {
        this.length = pattern.values.length;
        this.width = pattern.sum;
        this.recognitionType = recognitionType;
        this.segments.add3(pattern);
    }
}
