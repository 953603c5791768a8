/*
 * Locates symbol geometry in a bitmap. findPatternRanges walks the image line by line and returns
 * bands of inked lines, using isBlankColumn to tell inked lines from blank ones. findRuns turns a
 * band's histogram segments into one rectangle per symbol for decodeSymbols. Both poll the
 * StopCheck in their outer loops.
 */
package com.aspose.nodejs.barcode.internal.pattern;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.imaging.Bounds;
import com.aspose.nodejs.barcode.internal.imaging.HistogramNode;
import com.aspose.nodejs.barcode.internal.imaging.HistogramUtils;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

class PatternScanner {
    /**
     * A segment counts as a separator when its length divided by the range width, minus the
     * range's normalized start, is under 0.1. Each separator after the first closes a rectangle
     * that runs from the previous separator's start to this one's end and is height - 1 tall.
     * Rectangles 2 pixels wide or less are dropped.
     */
    public static ObjectList<Rect> findRuns(HistogramNode[] histogram, ObjectList<Segment> runs, ByteBitmap bitmap, StopCheck ctx) {
        ctx.check(true);
        Bounds nodeRange = HistogramUtils.rangeOf(histogram);
        ObjectList<Rect> result = new ObjectList();
        int nodeWidth = nodeRange.getTop() - nodeRange.getLeft();
        float start = 1.0F * nodeRange.getLeft() / nodeWidth;
        int lastRun = -1;

        for (int i = 0; i < runs.size(); ++i) {
            ctx.check(true);
            float normDelta = 1.0F * runs.getItem(i).length / nodeWidth - start;
            if (normDelta < 0.1F) {
                if (lastRun > -1) {
                    int x = runs.getItem(lastRun).start;
                    int width = runs.getItem(i).end - x;
                    Rect r = new Rect(x, 0, width, bitmap.height - 1);
                    if (r.getWidth() > 2) {
                        result.addItem(r);
                    }
                }
                lastRun = i;
            }
        }

        return result;
    }

    public static ObjectList<Pair<Integer, Integer>> findPatternRanges(ByteBitmap source, int startX, int endX, StopCheck ctx) {
        if (startX == endX) {
            return new ObjectList();
        } else {
            int step = endX > startX ? 1 : -1;
            ObjectList<Pair<Integer, Integer>> ranges = new ObjectList();
            int pos = startX;

            while (pos * step < (endX - 1) * step) {
                ctx.check(true);
                int patternStart = -1;
                boolean lookForEnd = false;
                int blankLen = 0;

                // five consecutive inked lines open a band
                while (pos * step < (endX - 1) * step && !isBlankColumn(source, 128, pos += step)) {
                    ++blankLen;
                    if (blankLen == 5) {
                        patternStart = pos - step * blankLen;
                        lookForEnd = true;
                        break;
                    }
                }

                if (lookForEnd) {
                    // the band closes at the next blank line or at the end of the range
                    while (pos * step <= endX * step) {
                        if (isBlankColumn(source, 128, pos += step) || pos == endX) {
                            ranges.add(new Pair(patternStart, pos - step));
                            break;
                        }
                    }
                }
            }

            return ranges;
        }
    }

    /**
     * Reads line x across the full width through getValue(i, x). The line is blank when under 5%
     * of its pixels fall below threshold, e.g. under 10 of 200. Any x outside 0 to height - 1
     * counts as blank, which ends a band at the image edge.
     */
    public static boolean isBlankColumn(ByteBitmap map, int threshold, int x) {
        if (x >= 0 && map.height > x) {
            int counter = 0;

            for (int i = 0; i < map.width; ++i) {
                if ((map.getValue(i, x) & 255) < threshold) {
                    ++counter;
                }
            }

            return (float) counter / map.width < 0.05;
        } else {
            return true;
        }
    }
};
