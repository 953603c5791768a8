/*
 * Holds the pattern and the fixed scan settings read by DefaultScanStrategy through the shared
 * DEFAULT instance: step 2, scale 0.7 and margin 0.5.
 */
package com.aspose.nodejs.barcode.internal.scan;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.scan3.ChecksumBuffer;
import com.aspose.nodejs.barcode.internal.scan3.ZebraTable;

public class ScanConfig
{
    /**
     * Starts as NONE, but the constructor replaces it with MAXI_CODE before the pattern is built,
     * so the pattern is tagged with MAXI_CODE.
     */
    public SymbologyIdentifier profile = BarcodeTypes.NONE;

    public ZebraTable pattern;

    public float getScale()
    {
        return 0.7f;
    }

    public float getMargin()
    {
        return 0.5f;
    }

    public float getOffset()
    {
        return 0.0f;
    }

    public int getStep()
    {
        return 2;
    }

    /**
     * Created once when the class is initialised; every DefaultScanStrategy reads this same
     * instance.
     */
    public static final ScanConfig DEFAULT = new ScanConfig();

    public ScanConfig()
    {
        profile = BarcodeTypes.MAXI_CODE;
        ObjectList<ChecksumBuffer> patterns = new ObjectList<ChecksumBuffer>();
        patterns.add(new ChecksumBuffer(new byte[] { 1, 1, 1, 1, 1, 1, 1, 1, 1 }, 1));
        // The table holds a single nine-element pattern tagged with the profile.
        pattern = new ZebraTable(patterns, profile);
    }
}
