package com.aspose.barcode.generation;

import com.aspose.nodejs.barcode.internal.dv.bs;
import com.aspose.nodejs.barcode.internal.dv.cn;
import com.aspose.nodejs.barcode.internal.dv.cr;
import com.aspose.nodejs.barcode.internal.mv.e;

import java.nio.charset.Charset;

/**
 * Provides properties to specify display features of the Data Matrix barcode.
 */
public class DataMatrixParameters {
    /**
     * Gets or sets the Reed-Solomon error correction for Data Matrix symbology. Sets an error detection and correction capability of printed Data Matrix barcode.
     */
    public DataMatrixEccType getDataMatrixEcc() {
        return this.ecc;
    }

    public void setDataMatrixEcc(DataMatrixEccType value) {
        this.ecc = value;
    }

    /**
     * ECC and encode mode default to AUTO, macro characters to t.NONE.
     */
    private DataMatrixEccType ecc = DataMatrixEccType.ECC_AUTO;
    /**
     * Gets or sets the DataMatrix encoding mode of encoding input data.
     */
    public DataMatrixEncodeMode getDataMatrixEncodeMode() {
        return this.encodeMode;
    }

    public void setDataMatrixEncodeMode(DataMatrixEncodeMode value) {
        this.encodeMode = value;
    }

    private DataMatrixEncodeMode encodeMode = DataMatrixEncodeMode.AUTO;
    /**
     * Gets or sets DataMatrix providing beginning and end Macro Characters of input data. Macro units are present in input data to identify its beginning and end in programmed mode, but do not take part in encoding process themselves. By default, macro units are absent.
     */
    public t getMacroCharacters() {
        return this.macroCharacters;
    }

    public void setMacroCharacters(t value) {
        this.macroCharacters = value;
    }

    private t macroCharacters = t.NONE;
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
        // The float is widened to double here, giving the same result as comparing with 0f; NaN
        // still passes.
        if (value <= 0.0)
            throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");
        this.aspectRatio = value;
    }

    private float aspectRatio;

    public Charset getCodeTextEncoding() {
        return this.codeTextEncoding;
    }

    public void setCodeTextEncoding(Charset value) {
        // Null is accepted and kept; the hash treats it as 0.
        this.codeTextEncoding = value;
    }

    /**
     * Taken from the JVM default when the object is created, so it can differ between machines.
     */
    private Charset codeTextEncoding = Charset.defaultCharset();

    DataMatrixParameters() {
    }

    public String toString() {
        // Shows columns, rows, aspect ratio, ECC, encode mode and macro characters; the charset is
        // not printed.
        return cr.a("Col: {0}; Row: {1}; {2}; {3}; {4}; {5}", new Object[]{e.a(Integer.valueOf(getColumns())), e.a(Integer.valueOf(getRows()))
                , e.a(Float.valueOf(getAspectRatio())), e.a(getDataMatrixEcc()), e.a(getDataMatrixEncodeMode()), e.a(getMacroCharacters())});

    }

    // hash of the Data Matrix settings
    int computeHash() {
        // Only the charset term is null-guarded; ECC, encode mode and macro characters must be
        // non-null or hashCode throws. Order: ECC, encode mode, macro characters, columns, rows,
        // aspect ratio, charset.
        return ((((((858439964 * -1521134295 + getDataMatrixEcc().hashCode()) * -1521134295 + getDataMatrixEncodeMode().hashCode()) * -1521134295 +
                getMacroCharacters().hashCode()) * -1521134295 + bs.a(getColumns())) * -1521134295 + bs.a(getRows())) * -1521134295 + cn.a(getAspectRatio())) * -1521134295 + (getCodeTextEncoding() == null ? 0 : getCodeTextEncoding().hashCode());
    }
}
