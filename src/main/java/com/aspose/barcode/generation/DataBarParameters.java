package com.aspose.barcode.generation;

import com.aspose.nodejs.barcode.internal.dv.bs;
import com.aspose.nodejs.barcode.internal.dv.cn;
import com.aspose.nodejs.barcode.internal.dv.cr;
import com.aspose.nodejs.barcode.internal.dv.s;
import com.aspose.nodejs.barcode.internal.mv.e;

/**
 * Provides properties to specify display features of the DataBar barcode.
 */
public class DataBarParameters {
    /**
     * Gets or sets a value indicating whether DataBar Symbol is component of 2D Composite Symbol.
     */
    public boolean is2DCompositeComponent() {
        return this.is2DCompositeComponent;
    }

    public void set2DCompositeComponent(boolean value) {
        // No check ties this flag to the GS1-only setting; each is stored on its own.
        this.is2DCompositeComponent = value;
    }

    /**
     * Defaults: both flags false, columns and rows 0, aspect ratio 0 until set.
     */
    private boolean is2DCompositeComponent;
    /**
     * Restrict encoding, using only GS1 and ASCII character symbols. The symbology specification for GS1 Databar 2D Composite Component symbols allows for encoding some other non-GS1, ASCII characters.
     */
    public boolean isAllowOnlyGS1Encoding() {
        return this.allowOnlyGS1Encoding;
    }

    public void setAllowOnlyGS1Encoding(boolean value) {
        this.allowOnlyGS1Encoding = value;
    }

    private boolean allowOnlyGS1Encoding;
    /**
     * Gets or sets the number of columns in the symbol.
     */
    public int getColumns() {
        return this.columns;
    }

    public void setColumns(int value) {
        this.columns = value;
    }

    private int columns;
    /**
     * Gets or sets the number of rows in the symbol.
     */
    public int getRows() {
        return this.rows;
    }

    public void setRows(int value) {
        this.rows = value;
    }

    private int rows;
    /**
     * Gets or sets the aspect ratio (width/height ratio) of the symbol.
     */
    public float getAspectRatio() {
        return this.aspectRatio;
    }

    public void setAspectRatio(float value) {
        // Rejects zero and negatives; NaN passes because comparisons with NaN are false.
        if (value <= 0f)
            throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");
        this.aspectRatio = value;
    }

    private float aspectRatio;

    DataBarParameters() {
    }

    public String toString() {
        // Prints the two flags from their fields directly; the output ends with them as 2D and
        // GS1.
        return cr.a("Col: {0}; Row: {1}; {2}; 2D:{3}; GS1:{4}", new Object[]{e.a(Integer.valueOf(getColumns())), e.a(Integer.valueOf(getRows()))
                , e.a(Float.valueOf(getAspectRatio())), e.a(Boolean.valueOf(this.is2DCompositeComponent)), e.a(Boolean.valueOf(this.allowOnlyGS1Encoding))});
    }

    // hash of the DataBar settings
    int computeHash() {
        // Starts from the same seed as CodablockParameters and folds the same first three terms,
        // then the composite-component and GS1-only flags. Order: columns, rows, aspect ratio,
        // composite, GS1.
        return ((((579377932 * -1521134295 + bs.a(getColumns())) * -1521134295 + bs.a(getRows())) * -1521134295 + cn.a(getAspectRatio())) * -1521134295 + s.a(this.is2DCompositeComponent)) * -1521134295 + s.a(this.allowOnlyGS1Encoding);
    }
}
