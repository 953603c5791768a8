package com.aspose.nodejs.barcode.internal.pdf417;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

/**
 * The codewords read into the data columns and rows of a PDF417 symbol; an empty cell is an
 * erasure.
 */
public class LayoutResult {
    protected int columns;
    protected int rows;
    protected ScoredCodeword[] cells;

    public LayoutResult(int columns, int rows) {
        this.columns = columns;
        this.rows = rows;
        cells = new ScoredCodeword[columns * rows];
    }

    /**
     * Cells outside the matrix are ignored; a second read of a cell merges with the first.
     */
    public void setCodeword(int column, int row, ScoredCodeword codeword) {
        if (column < 0 || column >= columns || row < 0 || row >= rows)
            return;
        int index = row * columns + column;
        cells[index] = ScoredCodeword.merge(cells[index], codeword);
    }

    /**
     * The mean fit over all cells, an empty cell counting 0.
     */
    public float getConfidence() {
        if (cells.length == 0)
            return 0;
        float sum = 0;
        for (ScoredCodeword cell : cells) {
            if (null != cell)
                sum += cell.confidence;
        }
        return sum / cells.length;
    }

    /**
     * The codeword values row by row, -1 for an empty cell; null for no result or no codeword.
     */
    public static ObjectList<Integer> extractCodewords(LayoutResult layout) {
        if (null == layout)
            return null;
        ObjectList<Integer> values = new ObjectList<Integer>();
        boolean any = false;
        for (ScoredCodeword cell : layout.cells) {
            values.add(Integer.valueOf(null == cell ? -1 : cell.value));
            any |= null != cell;
        }
        return any ? values : null;
    }
}
