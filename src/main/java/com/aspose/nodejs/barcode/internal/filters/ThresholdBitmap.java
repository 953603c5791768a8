/*
 * Samples a ByteBitmap along a line between two points and turns the samples into alternating run
 * lengths against a level. getSource builds the samples lazily and only once. A BitmapRowSource is
 * used when x1 == x2 and a BitmapColumnSource when y1 == y2; both cover the whole bitmap extent.
 * Any other line is collected into a byte array. getRegion caches the runs for the last level it
 * was asked about, and getThreshold caches an estimate that getSize returns. getPalette and
 * getPixels return the start and end points.
 */
package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.fonts4.IntList;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

class ThresholdBitmap implements RegionSource {
    /**
     * Holds the runs for currentRow only; the two fields form one cache entry.
     */
    protected IntList cachedRow;
    protected ByteSampler source;
    protected ByteBitmap bitmap;
    protected PixelIterator pixels;
    protected int x1, y1, x2, y2;
    /**
     * MIN_VALUE marks both currentRow and threshold as not yet set.
     */
    private int currentRow = Integer.MIN_VALUE;
    protected int threshold = Integer.MIN_VALUE;

    public ThresholdBitmap(Point2 start, Point2 end, ByteBitmap bitmap) {
        this(start.getX(), start.getY(), end.getX(), end.getY(), bitmap);
    }

    public ThresholdBitmap(int startX, int startY, int endX, int endY, ByteBitmap bitmap) {
        x1 = startX;
        y1 = startY;
        x2 = endX;
        y2 = endY;
        this.bitmap = bitmap;
        // The point iterator over the line is built once here; getSource resets it before reading.
        pixels = new PixelIterator(new LineIterator(x1, y1, x2, y2), this.bitmap);
    }

    public ByteSampler getSource() {
        if (source != null) {
            return source;
        }

        if (x1 == x2) {
            source = new BitmapRowSource(this.bitmap, x1, this.bitmap.height);
        } else if (y1 == y2) {
            source = new BitmapColumnSource(this.bitmap, y1, this.bitmap.width);
        } else {
            // For a sloped line, the byte at each point from the line iterator is stored in order.
            ObjectList<Byte> values = new ObjectList<>();
            pixels.reset();
            while (pixels.hasNext()) {
                Point2 p = pixels.current().copy();
                values.add(this.bitmap.getSafe(p.getX(), p.getY()));
            }

            source = new ByteArrayWrapper(values.toArray(new Byte[0]));
        }

        return source;
    }

    public final int getCurrentRow() {
        return this.currentRow;
    }

    /**
     * Setting currentRow while a cached list exists makes getRegion return that list for the new
     * value without recomputing.
     */
    public final void setCurrentRow(int value) {
        this.currentRow = value;
    }

    // Run lengths of alternating runs at or above / below the given level along the line.
    @Override
    public IntList getRegion(int row) {
        // A repeat call returns the same list object, so callers that change it alter the cache.
        if (this.cachedRow != null && this.currentRow == row) {
            return this.cachedRow;
        }

        this.currentRow = row;

        IntList ret = new IntList();
        // The list opens with one run of length 0, which counts the samples of the start colour.
        ret.add(0);
        int lastPos = 0;
        boolean background = true;

        ByteSampler samples = getSource();

        int step = 0;
        int startPos = 0;
        int endPos = samples.size();
        int count = endPos;
        // Axis-aligned lines index the full-extent source from the start to the end coordinate,
        // inclusive and in either direction. For example, y1=2 and y2=5 visit 2,3,4,5, while y1=5
        // and y2=2 visit 5,4,3,2. Sloped lines walk the collected array from 0.
        if (x1 == x2) {
            startPos = y1;
            endPos = y2;
            count = MathHelper.abs(y1 - y2);
        } else if (y1 == y2) {
            startPos = x1;
            endPos = x2;
            count = MathHelper.abs(x1 - x2);
        }
        if (samples.size() > startPos) {
            // A sample at or above the level counts as background.
            background = (samples.sampleAt(startPos) & 0xFF) >= row;
        }
        int pos = startPos;
        while (pos < samples.size() && step <= count) {
            pos = startPos < endPos ? startPos + step : startPos - step;
            // Positions outside the samples add nothing and only advance step.
            if (pos < 0 || pos >= samples.size()) {
                step++;
                continue;
            }
            boolean colorType = (samples.sampleAt(pos) & 0xFF) >= row;
            // A colour change opens a new run. For example, samples 200,200,50,50,50,200 at level
            // 128 give runs 2,3,1.
            if (colorType != background) {
                background = !background;
                ret.add(0);
                lastPos++;
            }

            ret.set(lastPos, ret.get(lastPos) + 1);
            step++;
        }

        this.cachedRow = ret;
        return this.cachedRow;
    }

    protected final int getThreshold() {
        if (threshold == Integer.MIN_VALUE) {
            threshold = estimateThreshold(getSource());
        }

        return threshold;
    }

    // Otsu threshold over the 256-level histogram of the samples.
    public int estimateThreshold(ByteSampler samples) {
        int ret = 0;
        int size = samples.size();
        int levels = 256;
        int[] histogram = new int[256];

        // Every sample is masked to 0..255 so it can index the 256 histogram bins.
        for (int p = 0; p < size; p++) {
            int px = samples.sampleAt(p) & 0xFF;
            histogram[px]++;
        }

        double lowerSum = 0.0;
        double totalSum = 0.0;
        int total = 0;

        for (int g = 0; g < levels; g++) {
            totalSum += (double) g * histogram[g];
            total += histogram[g];
        }

        double maxVariance = -1.0;
        int lowerCount = 0;
        int best = 1;

        for (int level = 0; level < levels - 1; level++) {
            lowerCount += histogram[level];
            // Levels with nothing at or below them are skipped, and the loop stops once every
            // sample is at or below the level.
            if (lowerCount == 0) {
                continue;
            }
            int upperCount = total - lowerCount;
            if (upperCount == 0) {
                break;
            }
            lowerSum += (double) level * histogram[level];
            double lowerMean = lowerSum / lowerCount;
            double upperMean = (totalSum - lowerSum) / upperCount;
            // This is the between-class variance scaled by the squared total, which does not
            // change which level scores highest.
            double variance = (double) lowerCount * upperCount * (lowerMean - upperMean) * (lowerMean - upperMean);
            // Strict > keeps the lowest of equally scoring levels. For one sample each at 10 and
            // 200, levels 10..199 tie, so best is 10.
            if (variance > maxVariance) {
                maxVariance = variance;
                best = level;
            }
        }

        // The result is the first level of the upper class, 11 in that example. Empty or
        // single-valued input never scores a level and returns 2.
        return best + 1;
    }

    @Override
    public int getSize() {
        return getThreshold();
    }

    @Override
    public Point2 getPalette() {
        return new Point2(x1, y1);
    }

    @Override
    public Point2 getPixels() {
        return new Point2(x2, y2);
    }
}
