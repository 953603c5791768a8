/*
 * Holds the error correction level, row count and column count of a PDF417 symbol, and sets each
 * one to -1 when it is out of range.
 */
package com.aspose.nodejs.barcode.internal.pdf417;

/**
 * Класс для характеристик шаблона Pdf417
 */
public class Pdf417Dimensions {
    public int errorCorrectionLevel = -1;
    public int rows = -1;
    public int columns = -1;

    public Pdf417Dimensions(int eclevel, int rowCount, int colCount) {
        this.errorCorrectionLevel = eclevel;
        this.rows = rowCount;
        this.columns = colCount;

        // begin: valid range checks
        if (!(0 <= errorCorrectionLevel && errorCorrectionLevel <= 8))
            errorCorrectionLevel = -1;
        if (!(3 <= rows && rows <= 90))
            rows = -1;
        if (!(1 <= columns && columns <= 30))
            columns = -1;
        // end
    }

    public Pdf417Dimensions(Pdf417Dimensions other) {
        // The values are copied without being checked again.
        this.errorCorrectionLevel = other.errorCorrectionLevel;
        this.rows = other.rows;
        this.columns = other.columns;
    }
}
