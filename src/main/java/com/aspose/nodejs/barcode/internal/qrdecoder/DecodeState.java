/*
 * Mutable state shared by every decoder during one parse: text holds the current segment, result
 * holds flushed segments, and eciValue and fnc1Active steer later handling.
 */
package com.aspose.nodejs.barcode.internal.qrdecoder;

import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

public class DecodeState {
    public MutableStringBuilder result = new MutableStringBuilder();
    public boolean fnc1Active = false;
    public int eciValue = 0;
    public MutableStringBuilder text = new MutableStringBuilder();
    public boolean sawData = false;

    public DecodeState() {}
}
