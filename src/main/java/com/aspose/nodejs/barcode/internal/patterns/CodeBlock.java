package com.aspose.nodejs.barcode.internal.patterns;

/**
 * Instances can only be changed through the shared arrays. Every setter is private and is called
 * only from the constructor.
 */
public class CodeBlock {
    /**
     * Gets the number of code words in the block.
     */
    private int rowCount;

    public int getRowCount() {
        return this.rowCount;
    }

    private void setRowCount(int value) {
        rowCount = value;
    }

    /**
     * Gets the indices of the GRID row or rows representing the code block.
     */
    private int[] rowIndices;

    public int[] getRowIndices() {
        return this.rowIndices;
    }

    private void setRowIndices(int[] value) {
        rowIndices = value;
    }

    /**
     * Gets the indices of the GRID columns representing the code block.
     */
    private int[] columnIndices;

    public int[] getColumnIndices() {
        return this.columnIndices;
    }

    private void setColumnIndices(int[] value) {
        columnIndices = value;
    }

    /**
     * Gets the indices of the GRID pixels that represent the sides of the code block (2 sides if the block is a single row, otherwise 4).
     * The code blocks must be specified in the following order:
     * <p>
     * 1. Left side
     * 2. Right side
     * 3. Top side (only if the code block represents a single row)
     * 4. Bottom side (only if the code block represents a single row)
     * <p>The indices are specified in pairs of 2 for start and endpoints of a line segment (therefore 4 values for each side and 2 sides or 8 values).
     */
    private int[] sideIndices;

    public int[] getSideIndices() {
        return this.sideIndices;
    }

    private void setSideIndices(int[] value) {
        sideIndices = value;
    }

    /**
     * Stores the four arrays by reference. The getters return those same arrays, so a caller that
     * changes one changes this block.
     */
    public CodeBlock(int rowCnt, int[] rowIdx, int[] colIdx, int[] sidesIdx) {
        setRowCount(rowCnt);
        setRowIndices(rowIdx);
        setColumnIndices(colIdx);
        setSideIndices(sidesIdx);
    }
}
