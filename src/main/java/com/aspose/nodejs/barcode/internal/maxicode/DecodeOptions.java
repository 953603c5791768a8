/*
 * Holds MaxiCode decode settings: a low-quality flag and a stop check that defaults to NoStop; the
 * copy constructor shares the same stop check.
 */
package com.aspose.nodejs.barcode.internal.maxicode;

import com.aspose.nodejs.barcode.internal.cancellation.NoStop;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;

public class DecodeOptions 
{
    public boolean tryHarder = false;
    StopCheck hints = new NoStop();

    public DecodeOptions()
    {
    }

    public DecodeOptions(DecodeOptions options)
    {
       tryHarder = options.tryHarder;
       hints = options.hints;
    }
}
