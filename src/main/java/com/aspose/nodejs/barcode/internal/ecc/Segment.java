/*
 * Holds one parsed input segment: its ECI number, encoding mode and text.
 */
package com.aspose.nodejs.barcode.internal.ecc;

import com.aspose.barcode.generation.HanXinModes;

class Segment {
    int eci = 0;
    HanXinModes mode = HanXinModes.AUTO;
    String text;
}
