/*
 * Base for barcode readers in which subclasses supply the pattern set, a bitmap and a result
 * collector through abstract factory methods, while static helpers fill bitmap rows and mirror
 * pattern segments. ResultCollector keeps PatternMatch entries and answers exact and nearby
 * lookups by pattern id and center point; scoring a match is left to each PatternMatch subclass.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.nodejs.barcode.internal.bitmap.IntBitmap;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraCollection;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraSegment;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.Iterator;

abstract class BarcodeReaderBase2 extends DecodeSettings {

    protected ZebraCollection patternSet = null;
    public abstract ZebraCollection getPatternSet();

    public abstract ResultCollector createResultCollector();

    public abstract IntBitmap createBitmap();

    /**
     * The null check only returns early, so a null argument is accepted and the constructor does
     * nothing beyond the super call either way.
     */
    protected BarcodeReaderBase2(DecodeOptions decodeOptions) {
        super(decodeOptions);
        if (decodeOptions == null) {
            return;
        }
    }

    public float moduleWidth = 2.0f;
    public float barcodeHeight = 20.0f;
    protected BarcodeReaderBase2() {
    }

    /**
     * Copies data into one row of the bitmap's flat row-major values, with diff as a 1-based row
     * number and the width as stride; e.g. diff 3 on a bitmap 10 wide writes indices 20 to 29. A
     * row outside 1..height or a data length other than the width throws ArgumentException before
     * anything is written.
     */
    public static void addDataRow(int diff, IntBitmap bmpQR, int[] data) {
        diff--;
        if (diff < 0 || bmpQR.getHeight() <= diff) {
            throw new ArgumentException("AddDataRowToIntBitmap incorrect index");
        } else if (bmpQR.getWidth() != data.length) {
            throw new ArgumentException("AddDataRowToIntBitmap incorrect data width");
        } else {
            int[] img = bmpQR.getValues();
            int stride = bmpQR.getWidth();
            for (int i = 0; i < data.length; i++)
                img[diff * stride + i] = data[i];
        }
    }

    /**
     * Returns a new list where each segment's values are reversed and its position is shifted by
     * pos, leaving the input untouched; e.g. {1,2,3} at position 5 with pos 10 becomes {3,2,1} at
     * 15.
     */
    protected static ObjectList<ZebraSegment> mirrorPatterns(ObjectList<ZebraSegment> patterns, int pos) {
        ObjectList<ZebraSegment> result = new ObjectList<>();
        for (int i = 0; i < patterns.size(); i++) {
            ZebraSegment pattern = patterns.get2(i);
            byte[] flip = new byte[pattern.values.length];
            for (int j = 0; j < flip.length; j++) {
                flip[j] = pattern.values[pattern.values.length - 1 - j];
            }
            result.add3(new ZebraSegment(flip, (pattern.position + pos)));
        }
        return result;
    }

    /**
     * Keeps matches in insertion order with duplicates allowed; both lookups scan the whole list.
     */
    static class ResultCollector {

        protected ObjectList<PatternMatch> matches = new ObjectList<>();

        public void add(PatternMatch match) {
            matches.add3(match);
        }

        /**
         * Returns the first match whose pattern id and integer center equal the arguments exactly,
         * or null; the finally block disposes a Disposable2 iterator on either exit path.
         */
        public PatternMatch find(int symbolIndex, int x, int y) {
            Iterator iterator = matches.iterator();
            try {
                while (iterator.hasNext()) {
                    PatternMatch m = (PatternMatch) iterator.next();
                    if ((m.patternId == symbolIndex) && (m.centerX == x) && (m.centerY == y))
                        return m;
                }
            } finally {
                if (TypeUtil.isInstanceOf(iterator, Disposable2.class)) {
                    ((Disposable2) iterator).dispose();
                }
            }

            return null;
        }

        /**
         * Collects matches of the given id whose Manhattan distance from (x, y) is strictly below
         * threshold; e.g. a center at (12, 9) queried from (10, 10) has distance 3, kept for
         * threshold 4 but not 3.
         */
        public ObjectList<PatternMatch> findNear(float x, float y, int symbolIndex, float threshold) {
            ObjectList<PatternMatch> result = new ObjectList<>();
            Iterator iterator = matches.iterator();
            try {
                while (iterator.hasNext()) {
                    PatternMatch m = (PatternMatch) iterator.next();
                    if ((symbolIndex == m.patternId) && ((MathHelper.abs((x - m.centerX)) + MathHelper.abs((y - m.centerY))) < threshold))
                        result.add3(m);
                }
            } finally {
                if (TypeUtil.isInstanceOf(iterator, Disposable2.class)) {
                    ((Disposable2) iterator).dispose();
                }
            }

            return result;
        }
    }

    abstract static class PatternMatch {

        public int patternId;
        protected int startPos;
        protected int endPos;
        protected int width;
        protected final int unitWidth;
        public int centerX;
        public int centerY;
        public int confidence;
        public int flags;
        protected final int maxWidth;
        protected final int minWidth;

        public abstract int score(int modulePixelSize, int maxThreshold);

        public PatternMatch(int patternId, int startPos, int endPos, int width, int unitWidth, int centerX, int centerY, int confidence, int flags, int maxWidth, int minWidth) {
            this.patternId = patternId;
            this.startPos = startPos;
            this.endPos = endPos;
            this.width = width;
            this.unitWidth = unitWidth;
            this.centerX = centerX;
            this.centerY = centerY;
            this.confidence = confidence;
            this.flags = flags;
            this.maxWidth = maxWidth;
            this.minWidth = minWidth;
        }
    }
}
