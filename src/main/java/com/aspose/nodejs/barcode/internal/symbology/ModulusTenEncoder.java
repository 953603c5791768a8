package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.nodejs.barcode.internal.settings.BarcodeSettings;

/**
 * OPC: interleaved 2 of 5 over nine digits, with the check digit of EncodedDigitSymbology.
 */
public class ModulusTenEncoder extends EncodedDigitSymbology
{
  public ModulusTenEncoder(BarcodeSettings options)
    {
      super(options);
    }
}
