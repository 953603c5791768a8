/*
 * Two flags, false at first, that DecodeState checks after its decoding loop.
 */
package com.aspose.nodejs.barcode.internal.datamatrix3;

public class ShiftFlags {
   public boolean upperPending = false;
   public boolean lowerPending = false;
}
