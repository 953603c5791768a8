/*
 * Mutable option set handed to the decoder, holding a stop check, inversion, deconvolution and
 * hint flags. By default there is a NoStop check, inversion is off, and deconvolution and hints
 * are on. The copy constructor copies all four fields and shares the same StopCheck object.
 */
package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.nodejs.barcode.internal.cancellation.NoStop;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;

public class ScanOptions {
    public StopCheck stopCheck = new NoStop();
    public boolean inverted = false;
    public boolean deconvolve = true;
    public boolean useHints = true;

    ScanOptions() {
    }

    ScanOptions(ScanOptions other) {
        stopCheck = other.stopCheck;
        inverted = other.inverted;
        deconvolve = other.deconvolve;
        useHints = other.useHints;
    }
}
