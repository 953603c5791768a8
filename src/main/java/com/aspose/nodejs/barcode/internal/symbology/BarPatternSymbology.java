/*
 * Narrow/wide encoder that supplies its own start pattern "nnnn" and stop pattern "wnn"; all other
 * behavior is inherited.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.nodejs.barcode.internal.settings.BarcodeSettings;

public class BarPatternSymbology
  extends NarrowWideEncoder
{
  public BarPatternSymbology(BarcodeSettings options)
    {
      super(options);
    }

  @Override
  public String startPattern()
    {
      return "nnnn";
    }

  @Override
  public String stopPattern()
    {
      return "wnn";
    }
}
