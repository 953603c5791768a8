/*
 * GridPoint that adds a minimum score, which is zero by default.
 */
package com.aspose.nodejs.barcode.internal.settings;

import com.aspose.nodejs.barcode.internal.scanning.GridPoint;

public class ScanSettings extends GridPoint
{

    public float minScore = 0.0F;
}
