/*
 * Holds decoded MaxiCode text, mode (default 4), error count and sequence index.
 */
package com.aspose.nodejs.barcode.internal.maxicode;

public class MaxiCodeResult
{
    public String text = "";
    public int mode = 4;
    public int errorCount = 0;
    public int sequenceIndex = -1;
}
