package com.aspose.nodejs.barcode.internal.decoding4;

import com.aspose.nodejs.barcode.internal.cancellation.NoStop;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;

/**
 * Settings of one PDF417 decoding run: which detection stages run and the stop check polled
 * between them.
 */
class DecodeOptions {
    public StopCheck stopCheck = new NoStop();
    public boolean checkChecksum = true;
    public boolean enabledSymbologies = true;
    public boolean restrictedSymbologies = true;
    public boolean multiPass = false;
    public boolean allowInverted = false;
}
