package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.nodejs.barcode.internal.composite.Pdf417Tables.Dimensions;
import com.aspose.nodejs.barcode.internal.fonts4.IntList;
import com.aspose.nodejs.barcode.internal.reedsolomon.ReedSolomonEncoder;
import com.aspose.nodejs.barcode.internal.reedsolomon.field.PrimeGenericGF;

/**
 * Lays out a CC-A component: the data codewords, their check codewords and the MicroPDF417 row
 * structure with the row address patterns that the size starts at.
 */
public class Pdf417Renderer
{
    public String render(IntList data, Dimensions dimensions)
    {
        IntList codewords = new IntList();
        codewords.addRange(data);
        for (int i = 0; i < dimensions.getErrorCodewords(); i++)
        {
            codewords.addItem(0);
        }
        Integer[] all = codewords.toArray(new Integer[0]);
        new ReedSolomonEncoder(PrimeGenericGF.getGf929()).encode(all, dimensions.getErrorCodewords());

        return MicroPdf417Encoder.layoutRows(all, dimensions.getRegion());
    }
}
