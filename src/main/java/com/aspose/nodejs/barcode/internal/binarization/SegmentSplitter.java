/*
 * Breaks a pattern candidate into smaller candidates by cutting it at sparse columns and rows.
 * splitRegion picks the cut order from bestDirection. Each split pass counts the candidate's
 * points per column or row, marks thin lines as slots, sorts points into the gaps between slots
 * and rebuilds a candidate from each gap that is large enough. Pieces inherit scale and moduleSize
 * from the candidate they came from.
 */
package com.aspose.nodejs.barcode.internal.binarization;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.KeyValuePair;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 内部类
 */
public class SegmentSplitter
{
    /**
     * Fraction of the region's height or width below which a column or row count marks a slot.
     */
    private static final float minRatio = 0.2f;
    /**
     * Least point count, after multiplying by scale squared, for a piece to be kept; also passed
     * to each new PatternCandidate.
     */
    private int minPixels;

    public SegmentSplitter(int minPixels)
    {
        this.minPixels = minPixels;
    }

    /**
     * Counts points per x. Every column from left to right is preset to 0 so empty columns still
     * appear as keys; points outside that range get their own keys starting at 1.
     */
    private ActiveSet<Integer, Integer> columnHistogram(List<Point2> points, int left, int right)
    {
        ActiveSet<Integer, Integer> result = new ActiveSet<Integer, Integer>();
        for (int _int_i = left; _int_i <= right; _int_i++)
            result.setItem(_int_i, 0);

        for (Iterator<Point2> iterator = points.iterator(); iterator.hasNext(); ) {
            Point2 point = iterator.next();
            if (result.containsKey(point.getX())) {
                result.setItem(point.getX(), result.getItem(point.getX()) + 1);
            } else
                result.setItem(point.getX(), 1);
        }
        return result;
    }

    private ActiveSet<Integer, Integer> rowHistogram(List<Point2> points, int top, int bottom) {
        // 行为键，行象素个数为值
        ActiveSet<Integer, Integer> result = new ActiveSet<Integer, Integer>();
        // Preset to 0 from top to bottom so empty rows show up; points outside get new keys.
        for (int _int_i = top; _int_i <= bottom; _int_i++)
            result.setItem(_int_i, 0);

        for (Iterator<Point2> iterator = points.iterator(); iterator.hasNext(); ) {
            Point2 point = iterator.next();
            if (result.containsKey(point.getY())) {
                result.setItem( point.getY(), result.getItem(point.getY()) + 1);
            } else {
                result.setItem( point.getY(), 1);
            }
        }
        return result;
    }

    /**
     * Direction 2 cuts by columns first, then cuts each piece by rows; direction 0 does rows
     * first. Any other value returns the region itself as the only element, as does a pass that
     * finds no slot.
     */
    public List<PatternCandidate> splitRegion(MagnitudeDirectionField field, PatternCandidate region)
    {
        List<PatternCandidate> returnVal = new ArrayList<PatternCandidate>();
        // 方向为2时先按列切分再按行切分，方向为0时顺序相反
        if (region.bestDirection == 2)
        {
            List<PatternCandidate> splits = splitHorizontal(field, region);
            for (Iterator<PatternCandidate> iterator = splits.iterator(); iterator.hasNext(); )
            {
                PatternCandidate part = iterator.next();
                List<PatternCandidate> verticalSplits = splitVertical(field, part);
                returnVal.addAll(verticalSplits);
            }
        }
        else if (region.bestDirection == 0)
        {
            List<PatternCandidate> splits = splitVertical(field, region);
            for (Iterator<PatternCandidate> iterator = splits.iterator(); iterator.hasNext(); )
            {
                PatternCandidate part = iterator.next();
                List<PatternCandidate> horizontalSplits = splitHorizontal(field, part);
                returnVal.addAll(horizontalSplits);
            }
        }
        else
        {
            returnVal.add(region);
        }
        return returnVal;
    }

    private List<PatternCandidate> splitHorizontal(MagnitudeDirectionField field, PatternCandidate region)
    {
        List<PatternCandidate> result = new ArrayList<PatternCandidate>();
        int left = region.state.region.getLeft();
        int right = region.state.region.getRight();
        int top = region.state.region.getTop();
        int bottom = region.state.region.getBottom();
        ActiveSet<Integer, Integer> histogram = columnHistogram(region.points, left, right);
        // Height comes from the region's edges, not from the points, so e.g. a height of 50 makes
        // any column with fewer than 10 points a slot.
        int _totalHeight = bottom - top;

        // 高度为零的为槽。低于高度值20%的为槽。
        List<Integer> slots = new ArrayList<Integer>();

        for (ActiveSet.CountMapIterator histIterator = histogram.entryIterator(); histIterator.hasNext();)
        {
            KeyValuePair<Integer, Integer> hist = histIterator.nextEntry();
            // The zero test still marks empty columns when the height is 0, since then no count is
            // below the product.
            if ((int)hist.getValue() == 0 || (int)hist.getValue() < (float)_totalHeight * minRatio)
            {
                slots.add(hist.getKey());
            }
        }

        if (slots.size() == 0)
        {
            result.add(region);
            return result;
        }

        // The bucket search below needs slots in ascending order.
        Collections.sort(slots);

        List<List<Point2>> buckets = new ArrayList<List<Point2>>();
        // n slots give n+1 buckets; adjacent slots leave empty buckets between them.
        for (int i = 0; i < slots.size() + 1; i++)
            buckets.add(new ArrayList<Point2>());

        for (Iterator<Point2> iterator = region.points.iterator(); iterator.hasNext(); )
        {
            // 依次判断每个点是与哪个槽相邻，然后将其加入到相应的桶内
            Point2 _point = iterator.next();

            // A point goes to the first slot at or right of its x, so a point on a slot column
            // joins the bucket before it; e.g. slots 3 and 7 put x 2 in bucket 0, x 5 in 1 and x 9
            // in 2.
            int bucket = 0;
            for (int _int_i = 0; _int_i < slots.size(); _int_i++)
            {
                if (_point.getX() <= slots.get(_int_i))
                {
                    bucket = _int_i;
                    break;
                }
                bucket = _int_i + 1;
            }
            buckets.get(bucket).add(_point);
        }

        for (Iterator<List<Point2>> iteratorBuckets = buckets.iterator(); iteratorBuckets.hasNext(); )
        {
            List<Point2> bucket = iteratorBuckets.next();
            // Scaling the count by scale squared compares it with minPixels; e.g. 30 points at
            // scale 2 count as 120. Empty buckets are dropped here when minPixels is positive.
            if ((bucket.size() * region.scale * region.scale) < this.minPixels)
            {
                continue;
            }
            // Each piece starts empty, copies scale and moduleSize, and is filled by accumulate
            // with row before column.
            PatternCandidate portion = new PatternCandidate(this.minPixels);
            portion.scale = region.scale;
            portion.moduleSize = region.moduleSize;
            for (Iterator<Point2> iteratorbucket = bucket.iterator(); iteratorbucket.hasNext(); )
            {
                Point2 _p = iteratorbucket.next();
                portion.accumulate(field, _p.getY(), _p.getX());
            }
            result.add(portion);
        }
        return result;
    }

    private List<PatternCandidate> splitVertical(MagnitudeDirectionField field, PatternCandidate region)
    {
        List<PatternCandidate> result = new ArrayList<PatternCandidate>();
        int left = region.state.region.getLeft();
        int right = region.state.region.getRight();
        int top = region.state.region.getTop();
        int bottom = region.state.region.getBottom();
        // Same steps as splitHorizontal with rows: counts per y, slots measured against the width,
        // buckets chosen by y.
        ActiveSet<Integer, Integer> histogram = rowHistogram(region.points, top, bottom);
        int _totalWidth = right - left;
        List<Integer> slots = new ArrayList<Integer>();

        for (ActiveSet.CountMapIterator histIterator = histogram.entryIterator(); histIterator.hasNext();)
        {
            KeyValuePair<Integer, Integer> hist = histIterator.nextEntry();
            // Example: width 40 makes any row with fewer than 8 points a slot.
            if ((int)hist.getValue() == 0 || (int)hist.getValue() < (float)_totalWidth * minRatio)
            {
                slots.add(hist.getKey());
            }
        }

        if (slots.size() == 0)
        {
            result.add(region);
            return result;
        }

        Collections.sort(slots);

        List<List<Point2>> buckets = new ArrayList<List<Point2>>();
        for (int i = 0; i < slots.size() + 1; i++)
            buckets.add(new ArrayList<Point2>());

        for (Iterator<Point2> iterator = region.points.iterator(); iterator.hasNext(); )
        {
            Point2 _point = iterator.next();

            int bucket = 0;
            for (int _int_i = 0; _int_i < slots.size(); _int_i++)
            {
                if (_point.getY() <= slots.get(_int_i))
                {
                    bucket = _int_i;
                    break;
                }
                bucket = _int_i + 1;
            }
            buckets.get(bucket).add(_point);
        }

        for (Iterator<List<Point2>> iteratorBuckets = buckets.iterator(); iteratorBuckets.hasNext(); )
        {
            List<Point2> bucket = iteratorBuckets.next();
            // Same scale-squared size test as the column pass.
            if ((bucket.size() * region.scale * region.scale) < this.minPixels)
            {
                continue;
            }
            PatternCandidate portion = new PatternCandidate(this.minPixels);
            portion.scale = region.scale;
            portion.moduleSize = region.moduleSize;
            for (Iterator<Point2> iteratorbucket = bucket.iterator(); iteratorbucket.hasNext(); )
            {
                Point2 _p = iteratorbucket.next();
                portion.accumulate(field, _p.getY(), _p.getX());
            }
            result.add(portion);
        }
        return result;
    }
}
