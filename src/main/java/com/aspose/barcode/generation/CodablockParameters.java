/*
 * Holds Codablock layout settings: column count, row count and aspect ratio. toString renders them
 * as text and computeHash folds them into one int. Only the aspect-ratio setter checks its input.
 */
package com.aspose.barcode.generation;

import com.aspose.nodejs.barcode.internal.dv.bs;
import com.aspose.nodejs.barcode.internal.dv.cn;
import com.aspose.nodejs.barcode.internal.dv.cr;
import com.aspose.nodejs.barcode.internal.mv.e;

public class CodablockParameters {
    public int getColumns() {
        return this.columns;
    }

    public void setColumns(int value) {
        this.columns = value;
    }

    private int columns;

    public int getRows() {
        return this.rows;
    }

    public void setRows(int value) {
        this.rows = value;
    }

    private int rows;

    public float getAspectRatio() {
        return this.aspectRatio;
    }

    public void setAspectRatio(float value) {
        // Zero and negative values throw, e.g. 0f or -1.5f, so any ratio set through here is
        // positive; the field itself starts at 0f.
        if (value <= 0f)
            throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");
        this.aspectRatio = value;
    }

    private float aspectRatio;

    CodablockParameters() {
    }

    public String toString() {
        return cr.a("Col: {0}; Row: {1}; {2}", new Object[]{e.a(Integer.valueOf(getColumns())), e.a(Integer.valueOf(getRows()))
                , e.a(Float.valueOf(getAspectRatio()))});
    }

    // hash of the codablock settings
    int computeHash() {
        // Each step multiplies the running value by -1521134295 and adds the next field's hash,
        // wrapping on int overflow, so swapping columns and rows changes the result.
        return ((579377932 * -1521134295 + bs.a(getColumns())) * -1521134295 + bs.a(getRows())) * -1521134295 + cn.a(getAspectRatio());
    }
}
