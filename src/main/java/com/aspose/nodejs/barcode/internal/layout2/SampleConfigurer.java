package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.BarcodeGenerator2;

/**
 * Applies the sample codetext and sizes of one symbology to a generator's settings.
 */
public interface SampleConfigurer {
   void configure(BarcodeGenerator2 generator);
}
