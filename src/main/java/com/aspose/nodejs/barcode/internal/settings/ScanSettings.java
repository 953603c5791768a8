package com.aspose.nodejs.barcode.internal.settings;

import com.aspose.nodejs.barcode.internal.scanning.Point2;

public class ScanSettings extends Point2
{

    public float minScore = 0.0F;
}
