package com.aspose.nodejs.barcode.internal.patterns;

public class CodewordCapacity {
    /**
     * Gets the number of GRID rows in a GRID region.
     */
    private int rows;

    public int getRows() {
        return this.rows;
    }

    private void setRows(int value) {
        rows = value;
    }

    /**
     * Gets the number of GRID columns in a GRID region.
     */
    private int columns;

    public int getColumns() {
        return this.columns;
    }

    private void setColumns(int value) {
        columns = value;
    }

    /**
     * Gets the number of error correction codewords.
     */
    private int errorCodewords;

    public int getErrorCodewords() {
        return this.errorCodewords;
    }

    private void setErrorCodewords(int value) {
        errorCodewords = value;
    }

    /**
     * Gets the number of data codewords.
     */
    private int dataCodewords;

    public int getDataCodewords() {
        return this.dataCodewords;
    }

    private void setDataCodewords(int value) {
        dataCodewords = value;
    }

    /**
     * The data codeword count is derived as the whole grid minus the error codewords. For example,
     * 4 rows and 12 columns with 8 error codewords give 48 - 8 = 40.
     */
    public CodewordCapacity(int rows, int columns, int errorCw) {

        setRows(rows);
        setColumns(columns);
        setErrorCodewords(errorCw);
        // The result is negative if errorCw is larger than rows * columns.
        setDataCodewords((rows * columns) - errorCw);
    }
}
