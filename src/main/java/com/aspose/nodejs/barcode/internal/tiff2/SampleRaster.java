/*
 * Serves as the sink a strip decoder feeds. readRow gathers decoded bytes into a row buffer sized
 * for the current column range. Each full row goes to emitRow, which advances the row counter; for
 * rows inside the area it unpacks, scales and converts each pixel to ARGB and queues it. fillRow
 * drains the queue into the caller's buffer and advances offset[0]. skipRows and setPixel move the
 * position for decoders that jump rows or start mid-row.
 */
package com.aspose.nodejs.barcode.internal.tiff2;

import com.aspose.nodejs.barcode.internal.encoderoptions.TiffOptions;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;
import com.aspose.nodejs.barcode.internal.raster.ImageRaster;

/**
 * Turns the decoded bytes of a TIFF strip into ARGB pixels of one area. Bytes are taken a row at
 * a time; a full row yields the pixels of the area's columns when the row lies inside the area.
 * Pixels that do not fit the caller's buffer wait for the next fillRow.
 */
class SampleRaster implements ImageRaster {
    private final int imageWidth;
    private final int bitsPerPixel;
    private final int[] bitsPerSample;
    private final int photometric;
    private final boolean alpha;
    private final boolean bigEndian;
    private final boolean differencing;
    private final int[][] tables;
    private final int left;
    private final int right;
    private final int top;
    private final int bottom;
    private int firstColumn;
    private int endColumn;
    private byte[] row;
    private int rowFill;
    private int currentRow;
    private int consumed;
    private int[] pending = new int[0];
    private int pendingStart;
    private int pendingEnd;

    SampleRaster(TiffOptions options, int[][] tables, ImageCodec area) {
        // Photometric 0 and 1 are grey (white-is-zero, black-is-zero), 2 is RGB, 3 palette and 5
        // separated (CMYK); anything else is rejected before any field is set.
        int photometric = options.getPhotometric();
        if (photometric != 0 && photometric != 1 && photometric != 2 && photometric != 3 && photometric != 5) {
            throw new NotSupportedException("TiffImageException: Unsupported photometric interpretation " + photometric);
        }
        this.photometric = photometric;
        this.imageWidth = (int) options.getImageWidth();
        this.bitsPerSample = options.getBitsPerSample();
        this.bitsPerPixel = options.getTotalBitsPerSample();
        this.alpha = options.getExtraSamples() != 0;
        // 0x4D4D is the 'MM' big-endian marker; it matters only for 16-bit samples.
        this.bigEndian = options.getByteOrder() == 0x4D4D;
        this.differencing = options.getPredictor() == 2;
        this.tables = tables;
        this.left = area.getLeft();
        this.right = area.getRight();
        this.top = area.getTop();
        this.bottom = area.getBottom();
        setColumns(0, this.imageWidth);
    }

    /**
     * The bytes taken so far.
     */
    @Override
    public int getWidth() {
        return this.consumed;
    }

    /**
     * The first column of the rows being taken and the row they fill next.
     */
    @Override
    public IntPoint getBuffer() {
        return new IntPoint(this.firstColumn, this.currentRow);
    }

    /**
     * Whether every row of the area has been taken.
     */
    @Override
    public boolean isDone() {
        return this.currentRow >= this.bottom;
    }

    /**
     * The next bytes start the given image row.
     */
    @Override
    public void skipRows(int rowIndex) {
        this.currentRow = rowIndex;
        this.rowFill = 0;
    }

    /**
     * The next bytes start the given row at the given column and run to the area's right edge.
     */
    @Override
    public void setPixel(int column, int rowIndex) {
        setColumns(column, this.right);
        skipRows(rowIndex);
    }

    @Override
    public void readRow(byte[] data, int count, int[] buffer, int[] offset) {
        fillRow(buffer, offset);
        int index = 0;
        while (index < count) {
            // Copies at most what completes the current row, so one call may span several rows or
            // stop partway through one; a partial row waits in rowFill for the next call.
            int n = Math.min(this.row.length - this.rowFill, count - index);
            System.arraycopy(data, index, this.row, this.rowFill, n);
            this.rowFill += n;
            index += n;
            this.consumed += n;
            if (this.rowFill == this.row.length) {
                emitRow();
                this.rowFill = 0;
            }
        }
        // The first drain hands out pixels left from an earlier call; this one hands out those
        // just produced, up to the room left in buffer.
        fillRow(buffer, offset);
    }

    @Override
    public void fillRow(int[] buffer, int[] offset) {
        // Example: with 10 pixels pending and 4 free slots, 4 are copied and 6 stay queued.
        int n = Math.min(this.pendingEnd - this.pendingStart, buffer.length - offset[0]);
        System.arraycopy(this.pending, this.pendingStart, buffer, offset[0], n);
        this.pendingStart += n;
        offset[0] += n;
    }

    private void setColumns(int first, int end) {
        this.firstColumn = first;
        this.endColumn = end;
        // Covers the bytes of columns first to end-1: with 4 bits per pixel, columns 3 to 8 give
        // bytes 12/8=1 to 31/8=3, a 3-byte row.
        int firstByte = this.bitsPerPixel * first / 8;
        int lastByte = (this.bitsPerPixel * end - 1) / 8;
        this.row = new byte[lastByte - firstByte + 1];
        this.rowFill = 0;
    }

    private void emitRow() {
        // The counter advances even for rows outside the area, keeping it in step with the image
        // rows as they arrive.
        int rowIndex = this.currentRow++;
        if (rowIndex < this.top || rowIndex >= this.bottom) {
            return;
        }
        int from = Math.max(this.left, this.firstColumn);
        int to = Math.min(this.right, this.endColumn);
        if (to <= from) {
            return;
        }
        // Only rows starting at column 0 hold the first pixel's base values that the running sums
        // need.
        if (this.differencing && this.firstColumn == 0) {
            undoDifferencing();
        }
        // An empty queue is rewound, so the array is reused from its start instead of growing.
        if (this.pendingStart == this.pendingEnd) {
            this.pendingStart = 0;
            this.pendingEnd = 0;
        }
        if (this.pending.length < this.pendingEnd + to - from) {
            // Growth at least doubles the array and moves the unread pixels to its front.
            int[] grown = new int[Math.max(this.pending.length * 2, this.pendingEnd + to - from)];
            System.arraycopy(this.pending, this.pendingStart, grown, 0, this.pendingEnd - this.pendingStart);
            this.pendingEnd -= this.pendingStart;
            this.pendingStart = 0;
            this.pending = grown;
        }
        // The bit position of firstColumn inside the row's first byte; sample bits are counted
        // from there.
        int bitOffset = this.bitsPerPixel * this.firstColumn % 8;
        int[] values = new int[this.bitsPerSample.length];
        for (int column = from; column < to; column++) {
            int bit = bitOffset + this.bitsPerPixel * (column - this.firstColumn);
            for (int s = 0; s < values.length; s++) {
                values[s] = readSample(bit, this.bitsPerSample[s], s);
                bit += this.bitsPerSample[s];
            }
            this.pending[this.pendingEnd++] = toArgb(values);
        }
    }

    /**
     * Horizontal differencing (predictor 2) stores each sample as the difference from the same
     * sample of the pixel to its left; samples of 8 or 16 bits are summed back here.
     */
    private void undoDifferencing() {
        int samples = this.bitsPerSample.length;
        if (this.bitsPerPixel == 8 * samples) {
            for (int i = samples; i < this.row.length; i++) {
                // Byte addition wraps modulo 256, as 8-bit differencing requires.
                this.row[i] += this.row[i - samples];
            }
        } else if (this.bitsPerPixel == 16 * samples) {
            // Starts at the second pixel and sums 16-bit values in the file's byte order; casting
            // back to two bytes drops any carry beyond 16 bits.
            for (int i = 2 * samples; i + 1 < this.row.length; i += 2) {
                int hi = this.bigEndian ? i : i + 1;
                int lo = this.bigEndian ? i + 1 : i;
                int sum = ((this.row[hi] & 0xFF) << 8 | (this.row[lo] & 0xFF))
                        + ((this.row[hi - 2 * samples] & 0xFF) << 8 | (this.row[lo - 2 * samples] & 0xFF));
                this.row[hi] = (byte) (sum >> 8);
                this.row[lo] = (byte) sum;
            }
        }
    }

    /**
     * One sample scaled to 0..255, or the palette index for a palette image.
     */
    private int readSample(int bit, int bits, int sample) {
        int value;
        // Byte-aligned 16-bit samples are read in the file's byte order; all other widths are read
        // bit by bit, most significant bit first.
        if (bits == 16 && bit % 8 == 0) {
            int b0 = this.row[bit / 8] & 0xFF;
            int b1 = this.row[bit / 8 + 1] & 0xFF;
            value = this.bigEndian ? (b0 << 8) | b1 : (b1 << 8) | b0;
        } else {
            value = 0;
            for (int i = 0; i < bits; i++) {
                int b = bit + i;
                value = (value << 1) | ((this.row[b / 8] >> (7 - b % 8)) & 1);
            }
        }
        int[] table = sample < this.tables.length ? this.tables[sample] : null;
        if (this.photometric == 3 || table == null) {
            if (this.photometric == 3) {
                return value;
            }
            // Samples wider than 8 bits keep their top 8 bits, and narrower ones are stretched to
            // 0..255: a 4-bit 10 becomes 10*255/15 = 170. For white-is-zero the first sample is
            // then inverted.
            value = bits > 8 ? value >>> (bits - 8) : bits > 0 ? value * 255 / ((1 << bits) - 1) : value;
            return this.photometric == 0 && sample == 0 ? 255 - value : value;
        }
        return table[value];
    }

    private int toArgb(int[] v) {
        switch (this.photometric) {
            case 0:
            case 1: {
                // A grey pixel takes alpha from its second sample when extra samples exist;
                // otherwise it is opaque.
                int a = this.alpha && v.length > 1 ? v[1] : 255;
                return a << 24 | v[0] << 16 | v[0] << 8 | v[0];
            }
            case 2: {
                int a = this.alpha && v.length > 3 ? v[3] : 255;
                return a << 24 | v[0] << 16 | v[1] << 8 | v[2];
            }
            case 3: {
                int[] palette = this.tables[0];
                // Indices past the end of the palette give opaque black.
                return v[0] < palette.length ? palette[v[0]] : 0xFF000000;
            }
            default: {
                // Each channel is (255-C)*(255-K)/255; for example C=0 and K=128 give 255*127/255
                // = 127.
                int k = 255 - v[3];
                return 0xFF000000 | ((255 - v[0]) * k / 255) << 16 | ((255 - v[1]) * k / 255) << 8 | ((255 - v[2]) * k / 255);
            }
        }
    }
}
