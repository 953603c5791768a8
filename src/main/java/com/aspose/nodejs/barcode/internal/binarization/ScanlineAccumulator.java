/*
 * Measures local contrast over one band of rows of a byte image and adds it into a grid of
 * blockSize-square cells. For each interior pixel it compares the centre with opposite neighbours
 * along the row, the column and both diagonals. It adds the largest of those four sums, or 255
 * when that exceeds threshold, to maxValues, and adds how far each line beats its perpendicular
 * partner to valuesA to valuesD. All fields must be set and the arrays sized for the grid before
 * run.
 */
package com.aspose.nodejs.barcode.internal.binarization;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.parallel.ItemTask;
import com.aspose.nodejs.barcode.internal.parallel.WorkItem;

/**
 * 内部类
 */
class ScanlineAccumulator implements ItemTask
{
    public ByteBitmap source;
    public float threshold;
    public int blockSize;
    public int columns;
    /**
     * Block rows shared among work items; band edges are multiples of blockSize, so two items
     * never add into the same cell.
     */
    public int span;
    public float[] maxValues;
    public float[] valuesA;
    public float[] valuesB;
    public float[] valuesC;
    public float[] valuesD;
    public StopCheck canceller;

    @Override
    public void run(WorkItem workItem) {
        byte[] data = this.source.data;
        int stride = this.source.width - 1;
        // E.g. span 10, count 3, blockSize 8 gives bands from rows 1, 24 and 48; the last always
        // runs to height minus 1.
        double factor = (double)this.span / (double)workItem.count;
        int lowLimit = (int)(factor * (double)workItem.index) * this.blockSize;
        int highLimit = (int)(factor * (double)(workItem.index + 1)) * this.blockSize;
        int _high = workItem.index == workItem.count - 1 ? this.source.height - 1 : highLimit;
        // Rows 0 and height minus 1, and the matching columns, are skipped so every pixel has all
        // eight neighbours.
        int low = MathHelper.max(lowLimit, 1);
        int high = MathHelper.min(_high, this.source.height - 1);
        for (int y = low; y < high; ++y)
        {
            // 每行判断一次任务是否取消
            if (this.canceller.check(true))
            {
                return;
            }
            for (int x = 1; x < stride; ++x)
            {
                // 取3x3邻域，计算中心点与四个方向上相对两邻点的差值之和
                int last = (y - 1) * this.source.width + (x - 1);
                // Bytes are masked to 0..255; nw, w, sw are the row above from left to right, n,
                // c, s the centre row and ne, e, se the row below.
                int nw = data[last++] & 0xff;
                int w = data[last++] & 0xff;
                int sw = data[last] & 0xff;
                int n = data[last += this.source.width - 2] & 0xff;
                int c = data[++last] & 0xff;
                int s = data[++last] & 0xff;
                int ne = data[last += this.source.width - 2] & 0xff;
                int e = data[++last] & 0xff;
                int se = data[++last] & 0xff;
                int _p_top = n > c ? (n - c) : (c - n);
                int _p_tr = ne > c ? (ne - c) : (c - ne);
                int _p_left = w > c ? (w - c) : (c - w);
                int _p_bl = nw > c ? (nw - c) : (c - nw);
                // _p_right sums the column through the centre, _p_bot the row, _p_tl and _p_br the
                // diagonals; e.g. left 80, centre 100, right 130 gives _p_bot 50.
                int _p_right = e > c ? _p_left + (e - c) : _p_left + (c - e);
                int _p_br = sw > c ? _p_tr + (sw - c) : _p_tr + (c - sw);
                int _p_bot = s > c ? _p_top + (s - c) : _p_top + (c - s);
                int _p_tl = se > c ? _p_bl + (se - c) : _p_bl + (c - se);
                int backup = _p_bot;
                if (backup < _p_br)
                {
                    backup = _p_br;
                }
                if (backup < _p_right)
                {
                    backup = _p_right;
                }
                if (backup < _p_tl)
                {
                    backup = _p_tl;
                }
                if (this.threshold < (float)backup)
                {
                    backup = 255;
                }
                // Only the larger of each perpendicular pair keeps its excess; the other records
                // 0.
                int _rsh = MathHelper.min(_p_bot, _p_right);
                int _vh = _p_right - _rsh;
                int _hv = _p_bot - _rsh;
                int _mirl = MathHelper.min(_p_br, _p_tl);
                int _mirh = _p_br - _mirl;
                int _mirv = _p_tl - _mirl;
                int rown = y / this.blockSize;
                int coln = x / this.blockSize;
                int ix = rown * this.columns + coln;
                float[] fArray = this.maxValues;
                fArray[ix] = fArray[ix] + (float)backup;
                fArray = this.valuesA;
                fArray[ix] = fArray[ix] + (float)_vh;
                fArray = this.valuesB;
                fArray[ix] = fArray[ix] + (float)_mirh;
                fArray = this.valuesC;
                fArray[ix] = fArray[ix] + (float)_hv;
                fArray = this.valuesD;
                fArray[ix] = fArray[ix] + (float)_mirv;
            }
        }
    }
}
