/*
 * Finds and reads rows of printed symbols in a grayscale bitmap. decodeGray splits the image into
 * horizontal bands of inked rows through PatternScanner.findPatternRanges. decodeSymbols then
 * binarizes each band, cuts it into one rectangle per symbol from column ink sums, and tests each
 * rectangle against the templates in PatternTables through matchesPattern. Guard templates give
 * single marks, which charMap joins into symbols. A band becomes a MICR_E13B result only if its
 * score is above 70.
 */
package com.aspose.nodejs.barcode.internal.pattern;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.imaging.Binarizer2;
import com.aspose.nodejs.barcode.internal.imaging.BitmapOps;
import com.aspose.nodejs.barcode.internal.imaging.HistogramNode;
import com.aspose.nodejs.barcode.internal.imaging.HistogramUtils;
import com.aspose.nodejs.barcode.internal.imaging.ImageScaler;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.Boundary;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;
import com.aspose.nodejs.barcode.internal.results.GeometryUtil;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

class PatternDecoder {
    /**
     * Rows are scanned from height - 1 up to 0, so each pair holds the larger row index in first
     * and the smaller in second. The band runs at full width from second down to first. Example:
     * pair (15, 5) gives y = 5 and height 10, so it is cropped and decoded.
     */
    public static ObjectList<BarcodeResult> decodeGray(ByteBitmap bitmap, StopCheck check) {
        ObjectList<BarcodeResult> results = new ObjectList();
        ObjectList<Pair<Integer, Integer>> ranges = PatternScanner.findPatternRanges(bitmap, bitmap.height - 1, 0, check);

        for (int i = 0; i < ranges.size(); ++i) {
            check.check(true);
            Rect r = new Rect();
            r.setX(0);
            r.setY((Integer) ((Pair) ranges.getItem(i)).second);
            r.setWidth(bitmap.width);
            r.setHeight((Integer) ((Pair) ranges.getItem(i)).first - (Integer) ((Pair) ranges.getItem(i)).second);
            // Bands whose height, which is set from the band extent, is under 8 are skipped.
            if (r.getHeight() >= 8) {
                ByteBitmap newBmp = BitmapOps.cropBytes(bitmap, r);
                check.check(true);
                PatternDecoder.DecodeResult res = decodeSymbols(newBmp, r.getY(), check);
                if (null != res) {
                    // Each accepted band gives one result: its quality is the band score, and its
                    // corner points and skew angle come from the decoded region.
                    BarcodeResult barcode = new BarcodeResult(BarcodeTypes.MICR_E13B, res.text);
                    barcode.quality = res.score;
                    barcode.points = new IntQuad(res.region);
                    barcode.skewAngle = GeometryUtil.computeAngle(res.region);
                    if (barcode != null) {
                        results.addItem(barcode);
                    }
                }
            }
        }

        return results;
    }

    private static DecodeResult decodeSymbols(ByteBitmap bitmap, int baseY, StopCheck check) {
        check.check(true);
        DecodeResult result = null;
        Object bmp;
        // Bands under 14 rows are doubled in both dimensions before Otsu thresholding. Because
        // decodeGray passes only bands of at least 8 rows, this covers heights 8 to 13.
        if (bitmap.height < 14) {
            check.check(true);
            bmp = ImageScaler.scaleBilinear(bitmap, new Size(bitmap.width * 2, bitmap.height * 2));
            check.check(true);
            bmp = Binarizer2.otsuBinarize((ByteBitmap) bmp);
        } else {
            bmp = Binarizer2.otsuBinarize(bitmap);
        }

        check.check(true);
        int[] sums = HistogramUtils.columnInkSums((ByteBitmap) bmp);
        HistogramNode[] nodes = null;
        ObjectList segments = null;
        // computeSegmentBoundaries returns its two outputs through one-element arrays, which are
        // read back from slot 0.
        HistogramNode[][] nodesOut = new HistogramNode[][]{nodes};
        ObjectList[] segmentsOut = new ObjectList[]{segments};
        HistogramUtils.computeSegmentBoundaries(sums, nodesOut, segmentsOut);
        HistogramNode[] histogram = nodesOut[0];
        segments = segmentsOut[0];
        segments = mergeRuns(segments);
        check.check(true);
        ObjectList<Rect> runs = PatternScanner.findRuns(histogram, segments, (ByteBitmap) bmp, check);
        ObjectList<Rect> boxes = new ObjectList();
        String char1 = "";
        String combinedChar = "";
        int matched = 0;
        int runSum = 0;

        for (int i = 0; i < runs.size(); ++i) {
            check.check(true);
            boolean isMatch = false;

            int j;
            // The empty loop stops at the first digit template that matches, so table order
            // settles ties and j indexes the winner. Guard templates are tried only when no digit
            // matched.
            for (j = 0; j < PatternTables.digitPatterns.length && !(isMatch = matchesPattern((ByteBitmap) bmp, runs.getItem(i), PatternTables.digitPatterns[j])); ++j) {
                ;
            }

            if (isMatch) {
                boxes.addItem(runs.getItem(i).copy());
                char1 = StringUtil.concatChar(char1, PatternTables.digitPatterns[j].symbol);
                ++matched;
                runSum += runs.getItem(i).getWidth();
            }

            check.check(true);
            if (!isMatch) {
                // guard symbols are built from several narrow runs
                for (j = 0; j < PatternTables.guardPatterns.length; ++j) {
                    if (matchesPattern((ByteBitmap) bmp, runs.getItem(i), PatternTables.guardPatterns[j])) {
                        // Marks build up in combinedChar across runs until the string equals a
                        // charMap key. Then the mapped character is appended, matched grows by the
                        // number of marks, and only the last run's box is kept. Any run matching a
                        // guard adds its width to runSum, even before its symbol is complete.
                        combinedChar = StringUtil.concatChar(combinedChar, PatternTables.guardPatterns[j].symbol);
                        if (PatternTables.charMap.containsKey(combinedChar)) {
                            boxes.addItem(runs.getItem(i).copy());
                            char1 = StringUtil.concatObject(char1, PatternTables.charMap.get(combinedChar));
                            matched += combinedChar.length();
                            combinedChar = "";
                        }

                        runSum += runs.getItem(i).getWidth();
                        break;
                    }
                }
            }
        }

        float score = 0.0F;
        if (runs.size() > 0) {
            int widthSum = 0;

            for (int i = 0; i < runs.size(); ++i) {
                widthSum += runs.getItem(i).getWidth();
            }

            // The score is the lower of two percentages: matched width over total run width, and
            // matched marks over run count. Example: 10 runs 200 wide in total, 8 matched covering
            // 170, give min(85, 80) = 80, which passes the cut above 70.
            score = MathHelper.min(100.0F * (float) runSum / (float) widthSum, 100.0F * (float) matched / (float) runs.size());
        }

        if (boxes.size() <= 0) {
            return null;
        } else {
            // The box is the union of all kept boxes. Only its top and bottom are shifted by
            // baseY, the band's first row in the bitmap given to decodeGray.
            Rect bounding = (boxes.getItem(0)).copy();

            for (int i = 0; i < boxes.size(); ++i) {
                bounding = Rect.union(bounding, boxes.getItem(i));
            }

            if (score > 70.0F) {
                IntQuad bbox = new IntQuad(new Point2(bounding.getLeft(), bounding.getTop() + baseY), new Point2(bounding.getRight(), bounding.getTop() + baseY), new Point2(bounding.getRight(), bounding.getBottom() + baseY), new Point2(bounding.getLeft(), bounding.getBottom() + baseY));
                return new DecodeResult(char1, score, bbox);
            } else {
                return null;
            }
        }
    }

    /**
     * Folds neighbouring boundaries with equal value into one Segment. joinStart keeps the index
     * of the first boundary in such a run, and the Segment built from the last boundary gets that
     * index as its end. Example: values 3, 3, 5 at indexes 0, 4, 9 give two segments: one built
     * from index 4 with end 0, and one from index 9 unchanged.
     */
    protected static ObjectList<Segment> mergeRuns(ObjectList<Boundary> runs) {
        int joinStart = -1;
        ObjectList<Segment> result = new ObjectList(runs.size());

        for (int i = 0; i < runs.size(); ++i) {
            if (i != runs.size() - 1 && (runs.getItem(i)).value == (runs.getItem(i + 1)).value) {
                if (joinStart == -1) {
                    joinStart = (runs.getItem(i)).index;
                }
            } else {
                Segment tmp = new Segment(runs.getItem(i));
                if (joinStart != -1) {
                    tmp.end = joinStart;
                }

                result.addItem(tmp.copy());
                joinStart = -1;
            }
        }

        return result;
    }

    /**
     * The ratio test comes first, so a rectangle can be rejected before any pixel is sampled. Each
     * point sits at x + relX * width, plus 0.5 and truncated, and likewise for y. Example: x = 10,
     * width 18 and relX 0.1 give 12.3, which becomes 12.
     */
    public static boolean matchesPattern(ByteBitmap binaryImage, Rect rect, PatternSpec specs) {
        int x = rect.getX();
        int y = rect.getY();
        int width = rect.getWidth();
        int height = rect.getHeight();
        // a single mismatch (aspect ratio or sample point) rejects the pattern
        int failTolerance = 1;
        int passCount = 0;
        int failCount = 0;
        float ratio = 1.0F * (float) rect.getWidth() / (float) rect.getHeight();
        if (MathHelper.abs(ratio - specs.ratio) < 0.175) {
            ++passCount;
        } else {
            ++failCount;
        }

        if (failCount >= failTolerance) {
            return false;
        } else {
            for (int i = 0; i < specs.points.length; ++i) {
                int rx = (int) ((float) x + 1.0F * specs.points[i].relX * (float) width + 0.5F);
                int ry = (int) ((float) y + 1.0F * specs.points[i].relY * (float) height + 0.5F);
                byte val = BitmapOps.averageNeighbors(binaryImage, rx, ry);
                // A dark point agrees when the neighbourhood average in the binarized bitmap is
                // above 153. A light point agrees at 153 or below.
                if (specs.points[i].dark && (val & 255) > 153) {
                    ++passCount;
                } else if (!specs.points[i].dark && (val & 255) <= 153) {
                    ++passCount;
                } else {
                    ++failCount;
                }

                if (failCount >= failTolerance) {
                    return false;
                }
            }

            return failCount < failTolerance;
        }
    }

    /**
     * Carries the text, the score (0 to 100) and the baseY-shifted region that decodeSymbols hands
     * back to decodeGray.
     */
    protected static class DecodeResult {
        public String text;
        public float score;
        public IntQuad region;

        public DecodeResult() {
        }

        public DecodeResult(String txt, float score, IntQuad pos) {
            this.text = txt;
            this.score = score;
            this.region = new IntQuad(pos);
        }
    }
}
