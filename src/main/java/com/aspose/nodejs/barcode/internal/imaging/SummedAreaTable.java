/*
 * Builds a summed-area table of a byte image or float bitmap and answers constant-time sums and
 * means over rectangles and clamped square windows. The table is one row and one column larger
 * than the input: entry (x + 1, y + 1) holds the sum of all input values at columns up to x and
 * rows up to y. The builders never write row 0 or column 0. Construction works on 300-pixel blocks
 * in four steps. TableBuilder fills an independent local table per block in parallel, and
 * accumulateRows and accumulateColumns gather the edge sums of those local tables.
 * ColumnOffsetAdder and RowOffsetAdder then add those carried sums in place, turning the local
 * tables into one global table.
 */
package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.FloatBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.NoStop;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.parallel.ItemTask;
import com.aspose.nodejs.barcode.internal.parallel.TaskScheduler;
import com.aspose.nodejs.barcode.internal.parallel.WorkItem;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

public class SummedAreaTable {
    /**
     * Summed area table.
     */
    protected FloatBitmap table;

    /**
     * (Internal) Перенос изображения на внутреннюю область SummedAreaTable.
     *
     * @return Интегральное изображение.
     */
    private FloatBitmap buildFromImage(ByteBitmap image, StopCheck ck) {
        int width = image.width;
        // An image with no width or height returns at once, without scheduling any block work.
        if (image.width == 0 || image.height == 0)
            return new FloatBitmap(image.width, image.height);

        int batchSize1 = blockSize;
        // Block counts round up, so a 650-pixel-wide image gets 3 block columns of 300, 300 and 50
        // pixels.
        int batchesX = width / batchSize1;
        if ((width % batchSize1) != 0) {
            batchesX++;
        }

        int height = image.height;
        int batchSize = blockSize;
        int batchesY = height / batchSize;
        if ((height % batchSize) != 0) {
            batchesY++;
        }

        ck.check(true);
        FloatBitmap integralImage;
        TableBuilder tb = new TableBuilder(image, batchesY, batchesX, ck);
        integralImage = tb.execute();
        // Both accumulations must read the block-local values before either adder writes into
        // integralImage in place. The row sums cover only each block's own columns, and the column
        // sums cover everything left of a block. Together they supply exactly what each local
        // entry is missing.
        FloatBitmap accumulatedRows = accumulateRows(integralImage, batchesY, ck);
        FloatBitmap accumulatedColumns = accumulateColumns(integralImage, batchesY, batchesX, ck);

        ColumnOffsetAdder columnAdder = new ColumnOffsetAdder(integralImage, accumulatedColumns, ck);
        integralImage = columnAdder.execute();
        RowOffsetAdder rowAdder = new RowOffsetAdder(integralImage, accumulatedRows, ck);
        integralImage = rowAdder.execute();

        return integralImage;
    }

    /**
     * (Internal) Перенос изображения на внутреннюю область SummedAreaTable.
     *
     * @return Интегральное изображение.
     */
    private FloatBitmap buildFromTable(FloatBitmap table, StopCheck ck) {
        // Runs the same four steps as buildFromImage, with float values as the source instead of
        // unsigned bytes.
        int width = table.width;
        int batchSize1 = blockSize;
        int batchesX = width / batchSize1;
        if ((width % batchSize1) != 0) {
            batchesX++;
        }

        int height = table.height;
        int batchSize = blockSize;
        int batchesY = height / batchSize;
        if ((height % batchSize) != 0) {
            batchesY++;
        }

        ck.check(true);
        FloatBitmap integralImage;
        TableBuilder tb = new TableBuilder(table, batchesY, batchesX, ck);
        integralImage = tb.execute();
        FloatBitmap accumulatedRows = accumulateRows(integralImage, batchesY, ck);
        FloatBitmap accumulatedColumns = accumulateColumns(integralImage, batchesY, batchesX, ck);

        ColumnOffsetAdder columnAdder = new ColumnOffsetAdder(integralImage, accumulatedColumns, ck);
        integralImage = columnAdder.execute();
        RowOffsetAdder rowAdder = new RowOffsetAdder(integralImage, accumulatedRows, ck);
        integralImage = rowAdder.execute();

        return integralImage;
    }

    /**
     * Добавляет значения строк листа.
     */
    private FloatBitmap accumulateRows(FloatBitmap table, int batchesY, StopCheck ck) {
        // Row i holds the running total, over block rows 0..i-1, of each block's bottom row of
        // local sums; with blocks of 300, row 2 adds table rows 300 and 600. A local bottom-row
        // entry is the block's sum from its left edge to that column, so row i at column x sums
        // everything above block row i between the block's left edge and x. The min makes a
        // partial last block row read the table's last row.
        FloatBitmap accumulatedRows = new FloatBitmap(table.width, batchesY + 1);
        FloatBitmap rows = accumulatedRows;
        for (int i = 1; i < rows.height; i++) {
            ck.check(true);
            int table_j = MathHelper.min((i * blockSize), (table.height - 1)) * rows.width + 1;
            int prow_j = i * rows.width + 1;
            int lrow_j = (i - 1) * rows.width + 1;

            for (int j = 1; j < rows.width; j++) {
                rows.values[prow_j] = rows.values[lrow_j] + table.values[table_j];
                table_j++;
                prow_j++;
                lrow_j++;
            }
        }
        return accumulatedRows;
    }

    /**
     * Добавляет значения столбцов листа.
     */
    private FloatBitmap accumulateColumns(FloatBitmap table, int batchesY, int batchesX, StopCheck ck) {
        FloatBitmap accumulatedColumns = new FloatBitmap(batchesX + 1, table.height);
        FloatBitmap columns = accumulatedColumns;
        // rem is the offset of the last table column inside the final block column, so the read
        // after the loop lands on column table.width - 1 even when the last block is narrower. For
        // example, table width 651 with 3 blocks gives rem 50, and the read lands on column 650.
        int rem = table.width - blockSize * (batchesX - 1) - 1;
        for (int i = 1; i < columns.height; i++) {
            ck.check(true);
            int table_j = blockSize + i * table.width;
            int p_sIndex_j = i * columns.width + 1;
            double d = 0;

            // For each table row, column j (1..batchesX - 1) totals the right-edge local sums of
            // block columns 0..j-1. That is the sum of everything left of block column j, from the
            // top of the current block row down to this row.
            for (int j = 1; j < columns.width - 1; j++) {
                d += table.values[table_j];
                columns.values[p_sIndex_j] = (float) d;
                p_sIndex_j++;
                table_j += blockSize;
            }

            d += table.values[table_j - (blockSize - rem)];
            columns.values[p_sIndex_j] = (float) d;
        }
        ck.check(true);
        FloatBitmap integralColumns = new FloatBitmap(batchesX + 1, batchesY + 1);
        FloatBitmap blockSums = integralColumns;

        // blockSums(i, j) totals column i's values at the bottom rows of block rows 0..j-1, which
        // gives the sum left of block column i over every row above block row j.
        for (int i = 1; i < blockSums.width; i++)
            for (int j = 1; j < blockSums.height; j++)
                blockSums.setValue(i, j, columns
                        .getValue(i, MathHelper.min(j * blockSize, columns.height - 1)) + blockSums.getValue(i, j - 1));

        // Adding that carried total from block row 1 onward turns columns(i, y) into the full sum
        // of input values left of block column i at rows up to y.
        for (int i = 1; i < columns.width; i++) {
            ck.check(true);
            for (int j = blockSize + 1; j < columns.height; j++)
                columns.setValue(i, j, columns.getValue(i, j) + blockSums.getValue(i, (j - 1) / blockSize));
        }
        return accumulatedColumns;

    }

    /**
     * Представляет SAT из массива значений яркости.
     */
    public SummedAreaTable(FloatBitmap table) {
        // This constructor never cancels; the StopCheck overloads pass the caller's check, which
        // every step calls with check(true) between rows and blocks.
        this.table = this.buildFromTable(table, new NoStop());
    }

    /**
     * Представляет SAT из массива значений яркости.
     */
    public SummedAreaTable(ByteBitmap image) {
        this.table = this.buildFromImage(image, new NoStop());
    }

    /**
     * Представляет SAT из массива значений яркости.
     */
    public SummedAreaTable(FloatBitmap table, StopCheck ck) {
        this.table = this.buildFromTable(table, ck);
    }

    /**
     * Представляет SAT из массива значений яркости.
     */
    public SummedAreaTable(ByteBitmap image, StopCheck ck) {
        this.table = this.buildFromImage(image, ck);
    }

    /**
     * Создает глубокую копию свойства SAT.
     */
    public SummedAreaTable(SummedAreaTable sat) {
        this.table = new FloatBitmap(sat.table);
    }

    /**
     * Возвращет среднее значение в гипотетической ячейке [left,  right] × [top, bottom].
     */
    public float rectMean(int left, int top, int right, int bottom) {
        // Takes an inclusive rectangle in input coordinates and moves right and bottom one step
        // into table coordinates before applying the four-corner rule. For example, [2..4] ×
        // [1..3] reads (5, 4) + (2, 1) - (5, 1) - (2, 4) and divides by 9. Nothing is clamped, so
        // callers must keep the rectangle inside the input.
        int width = right - left + 1, height = bottom - top + 1;
        right++;
        bottom++;
        float[] values = this.table.values;
        int stride = this.table.width;
        int bStride = bottom * stride;
        int tStride = top * stride;
        double d = values[(right + bStride)] + values[(left + tStride)]
                - values[(right + tStride)] - values[(left + bStride)];
        return (float) (d / (width * height));
    }

    /**
     * Возвращет среднее значение в ячейке [x - radius,  x + radius] × [y - radius, y + radius].
     */
    public float boxMean(int x, int y, int radius) {

        // In input coordinates, bottom and right are exclusive, which makes them the inclusive
        // corner in table coordinates; top and left serve as the exclusive corner. Clamping
        // shrinks the divisor too, so a radius-2 box at (0, 0) averages only the 3 × 3 pixels
        // 0..2.
        int top = y - radius, left = x - radius, bottom = y + radius + 1, right = x + radius + 1;

        if (top < 0)
            top = 0;
        if (left < 0)
            left = 0;
        if (table.height - 1 < bottom)
            bottom = table.height - 1;
        if (table.width - 1 < right)
            right = table.width - 1;

        int w = right - left, h = bottom - top;

        float[] values = table.values;
        int stride = table.width;

        int bStride = bottom * stride;
        int tStride = top * stride;

        double d = (double) values[(right + bStride)] + values[(left + tStride)]
                - values[(right + tStride)] - values[(left + bStride)];
        return (float) (d / (w * h));
    }

    /**
     * Returns the current area sum.
     */
    public BoxSum boxSum(int x, int y, int radius) {
        // Uses the same clamped window as boxMean, but returns the raw sum and the clamped pixel
        // count instead of dividing.
        BoxSum result = new BoxSum();
        int top = y - radius, left = x - radius, bottom = y + radius + 1, right = x + radius + 1;

        if (top < 0)
            top = 0;
        if (left < 0)
            left = 0;
        if (table.height - 1 < bottom)
            bottom = table.height - 1;
        if (table.width - 1 < right)
            right = table.width - 1;

        int w = right - left, h = bottom - top;

        float[] values = table.values;
        int stride = table.width;

        int bStride = bottom * stride;
        int tStride = top * stride;

        double d = values[(right + bStride)] + values[(left + tStride)]
                - values[(right + tStride)] - values[(left + bStride)];
        result.sum = (float) d;
        result.area = w * h;
        return result;
    }

    /**
     * Input bitmap width.
     */
    public int width() {
        // The table carries one extra border row and column, so the input size is one less.
        return table.width - 1;
    }

    /**
     * Input bitmap height.
     */
    public int height() {
        return table.height - 1;
    }

    /**
     * Adds row i of the accumulated-row bitmap to every table row of block row i, for i from 1 to
     * the last block row. It repeats that source row for each table row in the block; block row 0
     * has nothing above it and is skipped.
     */
    private static class RowOffsetAdder implements ItemTask {
        private FloatBitmap target;

        private FloatBitmap source;

        private StopCheck monitor;

        public RowOffsetAdder(FloatBitmap my_target, FloatBitmap my_source, StopCheck my_monitor) {
            this.target = my_target;
            this.monitor = my_monitor;
            this.source = my_source;
        }

        public FloatBitmap execute() {
            this.monitor.check(true);
            TaskScheduler.instance.runLimited(source.height - 1, this);
            this.monitor.check(true);

            return this.target;
        }

        @Override
        public void run(WorkItem item) {
            // Each work item takes every item.count-th block row starting at item.index + 1, so
            // items write disjoint row ranges.
            for (int i = item.index + 1; i < (source.height - 1); i += item.count) {
                this.monitor.check(true);

                int row0 = i * source.width;
                int row1 = (i + 1) * source.width;
                int sourceIndex = row0;

                // The range covers table rows i * 300 + 1 through (i + 1) * 300 and is clamped to
                // the table's end for a partial last block row.
                int start = (i * blockSize + 1) * target.width;
                int end = start + blockSize * target.width;
                end = MathHelper.min(end, target.values.length);

                for (int targetIndex = start; targetIndex < end; targetIndex++) {
                    this.target.values[targetIndex] += source.values[sourceIndex];

                    // Both bitmaps share one width, so the source index wraps to the start of the
                    // source row at each new table row.
                    if ((++sourceIndex) == row1) {
                        sourceIndex = row0;
                    }
                }
            }
        }
    }

    /**
     * For each table row y and each block column x from 1 on, adds columns(x, y) to that block's
     * cells in row y. That value is the full sum left of the block up to row y; block column 0
     * needs no offset.
     */
    private static class ColumnOffsetAdder implements ItemTask {
        private FloatBitmap target;

        private FloatBitmap source;

        private StopCheck monitor;

        public ColumnOffsetAdder(FloatBitmap my_target, FloatBitmap my_source, StopCheck my_monitor) {
            this.target = my_target;
            this.monitor = my_monitor;
            this.source = my_source;
        }

        public FloatBitmap execute() {
            this.monitor.check(true);
            TaskScheduler.instance.runLimited(source.height - 1, this);
            this.monitor.check(true);

            return this.target;
        }

        @Override
        public void run(WorkItem item) {
            for (int y = item.index + 1; y < source.height; y += item.count) {
                this.monitor.check(true);

                for (int x = 1; x < source.width - 1; x++) {

                    float summand = source.getValue(x, y);

                    // start is table column x * 300 + 1 in row y, and end is clamped to the row's
                    // end so a narrow last block does not run into the next row.
                    int start = x * blockSize + y * target.width + 1;
                    int end = start + blockSize;
                    end = MathHelper.min(end, target.width * (y + 1));

                    for (int index = start; index < end; index++) {
                        target.values[index] += summand;
                    }
                }
            }
        }
    }

    /**
     * Строит интегральную таблицу поблочно: каждый блок blockSize × blockSize
     * суммируется независимо в параллельных задачах.
     */
    private static class TableBuilder implements ItemTask {

        /**
         * Only one of image and source is set, depending on the constructor, and valueAt reads
         * from whichever one that is.
         */
        private ByteBitmap image;

        private StopCheck monitor;

        private FloatBitmap source;

        private int blockCols;

        private int blockRows;

        private FloatBitmap table;

        /**
         * Initializes a new instance of the class.
         */
        public TableBuilder(FloatBitmap table, int blockRows, int blockCols, StopCheck monitor) {
            this.source = table;
            this.monitor = monitor;
            this.blockRows = blockRows;
            this.blockCols = blockCols;
            // The output has one extra row and column; block indices start at 1, so row 0 and
            // column 0 are never written.
            this.table = new FloatBitmap(table.width + 1, table.height + 1);
        }

        /**
         * Initializes a new instance of the class.
         */
        public TableBuilder(ByteBitmap image, int blockRows, int blockCols, StopCheck monitor) {
            this.image = image;
            this.monitor = monitor;
            this.blockRows = blockRows;
            this.blockCols = blockCols;
            this.table = new FloatBitmap(image.width + 1, image.height + 1);
        }

        public FloatBitmap execute() {
            this.monitor.check(true);

            // Runs one unit per block; blocks write disjoint regions of the table, so completion
            // order does not matter.
            TaskScheduler.instance.runLimited(blockRows * blockCols, this);

            this.monitor.check(true);

            return this.table;
        }

        private float valueAt(int index) {
            if (source == null)
                return image.data[index] & 0xFF;

            return this.source.values[index];
        }

        @Override
        public void run(WorkItem item) {
            // Blocks are numbered row by row: i0 is the block column and j the block row, each
            // covering 300 table columns or rows after the border.
            for (int i = item.index; i < blockCols * blockRows; i += item.count) {
                int i0 = i % blockCols;
                int j = i / blockCols;
                int table_i0 = i0 * blockSize + 1;
                int table_j0 = j * blockSize + 1;

                this.monitor.check(true);

                // *** Обработка первой строки блока:
                // paralTable [0][j] = H (table [0..blockSize, j]).
                double s = 0;
                int rowStart = table_j0 * table.width + table_i0;
                int rowEnd = rowStart + blockSize;
                // Input indices use stride table.width - 1, the input width, and lag the table
                // position by one row and one column.
                int srcIndex = (table_j0 - 1) * (table.width - 1) + table_i0 - 1;
                int firstIndex = table_j0 * table.width + table_i0;

                rowEnd = MathHelper.min(rowEnd, (table_j0 + 1) * table.width);

                for (int index = firstIndex; index < rowEnd; index++) {
                    s += valueAt(srcIndex);
                    table.values[index] = (float) s;
                    srcIndex++;
                }

                // *** Обработка остальных строк блока:
                // paralTable [i - 1] [j] + H (table [0..ParTableBlockSize, j]).
                int lim = table_j0 + blockSize;
                lim = MathHelper.min(lim, table.height);
                int rowFirst = -1;
                for (int j2 = table_j0 + 1; j2 < lim; j2++) {
                    this.monitor.check(true);

                    // обработка конкретной строки
                    int current = j2 * table.width + table_i0;
                    int above = current - table.width;

                    rowEnd = current + blockSize;
                    rowEnd = MathHelper.min(rowEnd, (j2 + 1) * table.width);

                    rowFirst = current;

                    // Обработка первых элементов строки
                    int src = (j2 - 1) * (table.width - 1) + table_i0 - 1;
                    // The first cell of each later row is the cell above plus its own value, since
                    // its left neighbour lies outside the block and counts as zero locally.
                    s = table.values[above] + valueAt(src);
                    table.values[current] = (float) s;
                    src++;
                    above++;

                    for (int index = rowFirst + 1; index < rowEnd; index++) {
                        // Applies S(x, y) = S(x - 1, y) + v + S(x, y - 1) - S(x - 1, y - 1), with
                        // s carrying S(x - 1, y) in double. The sums start at the block's own
                        // corner; offsets from other blocks are added later.
                        s += valueAt(src) + table.values[above] - table.values[above - 1];
                        table.values[index] = (float) s;
                        above++;
                        src++;
                    }
                }
            }
        } 
    }

    /**
     * Значения, представляющие текущую сумму области.
     */
    public static class BoxSum extends AnnotatedBase {

        /**
         * Summed area value.
         */
        public float sum;

        /**
         * Quad surface area.
         */
        public float area;

        /**
         * Initializes a new instance of the class.
         */
        public BoxSum() {
        }

        /**
         * Copies the contents of current instance to the given one.
         */
        public void copyTo(SummedAreaTable.BoxSum __dst) {
            __dst.sum = this.sum;
            __dst.area = this.area;
        }

        /**
         * Copies the contents of current instance to new one.
         */
        public SummedAreaTable.BoxSum copy() {
            SummedAreaTable.BoxSum __dst = new SummedAreaTable.BoxSum();
            this.copyTo(__dst);

            return __dst;
        }

        /**
         * This method returns a new instance of the source object and its state.
         */
        @Override
        public Object clone() {
            return this.copy();
        }

        private boolean sameValues(SummedAreaTable.BoxSum a) {
            return ((a.sum == this.sum) && (a.area == this.area));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean equals(final Object a) {
            // Two BoxSums are equal when both sum and area compare equal as floats; null gives
            // false.
            if (TypeUtils.areSame(null, a)) {
                return false;
            }

            if (TypeUtils.areSame(this, a)) {
                return true;
            }

            if (!(a instanceof SummedAreaTable.BoxSum)) {
                return false;
            }

            return this.<SummedAreaTable.BoxSum>sameValues((SummedAreaTable.BoxSum) a);
        }

        /**
         * Compares two specific SummedAreaTable.BoxSum objects for equality.
         */
        public static boolean areEqual(SummedAreaTable.BoxSum d1, SummedAreaTable.BoxSum d2) {
            return d1.equals(d2);
        }

        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object __dst) {
            this.copyTo((SummedAreaTable.BoxSum) __dst);
        }
    }

    /**
     * Block edge length for the parallel build; accumulateRows and accumulateColumns sample block
     * edges at multiples of it, so every step must share this one value.
     */
    private static final int blockSize = 300;
}
