/*
 * Checks that drawBarcode splits its bar string at semicolons into rows whose heights come from
 * the given array.
 */
package com.aspose.nodejs.barcode.internal.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.barcode.generation.BarcodeGenerator;
import com.aspose.barcode.generation.BarcodeType;
import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.layout.BarcodeLayout;
import com.aspose.nodejs.barcode.internal.render.SizedBarcode;
import org.junit.jupiter.api.Test;

class BarWidthCalculatorTest {

    @Test
    void barsThatEndARowBeforeASemicolonAreDrawnInThatRow() {
        BarcodeLayout layout = new BarcodeLayout(new BarcodeGenerator(BarcodeType.CODE128).getSettings().getBarcodeData(), 1f);
        Bitmap image = new Bitmap(10, 20);
        SizedBarcode g = new SizedBarcode(image);
        // Row heights of 10 and 10 fill the 20-pixel-high bitmap: "11" covers y 0 to 9, and "00",
        // with no bar, covers y 10 to 19.
        BarWidthCalculator.drawBarcode(g, new Point2(0, 0), "11;00;", layout, new int[] { 10, 10 });
        // Closed before any pixel is read, so the drawing is finished.
        g.close();
        // the first row's bars are drawn in the first row, and the second row stays empty
        assertEquals(255, image.getPixel(0, 5).getAlpha());
        // An alpha of 0 at y 15 shows that nothing reached the second row.
        assertEquals(0, image.getPixel(0, 15).getAlpha());
    }
}
