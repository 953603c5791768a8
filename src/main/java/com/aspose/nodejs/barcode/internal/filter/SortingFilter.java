/*
 * Sorts a copy of the result list into reading order with an insertion sort driven by
 * PositionComparator. Results whose bounding rectangles are apart vertically go top to bottom;
 * otherwise their averaged corner centers are compared along the axis on which they lie farther
 * apart. Each comparison calls the stop check, so a long sort can be interrupted.
 */
package com.aspose.nodejs.barcode.internal.filter;

import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.filters.ChainedReader;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** 
 Filters the readers results by sorting them in a useful way.
 */
public class SortingFilter extends ChainedReader
{
    /** 
     Does the filtering and returns the transformed collection of results.
     
     @param results Results to filter.
     @return Returns a sorted copy of the results.
     */
    @Override
    public List<BarcodeResult> decode(List<BarcodeResult> results)
    {
        // Only the list is copied; the caller's list keeps its order and the result objects are
        // shared.
        List<BarcodeResult> temp = new ArrayList<BarcodeResult>();
        temp.addAll(results);
        insertionSort(temp, new PositionComparator(this.getStopCheck()));
        return temp;
    }

    private static void insertionSort(List<BarcodeResult> list, PositionComparator comparator)
    {
        for (int i = 1; i < list.size(); i++)
        {
            BarcodeResult item = list.get(i);
            int j = i - 1;
            // The strict greater-than stops shifting at equal elements, so results that compare
            // equal keep their input order; each pass moves larger elements right one slot and
            // drops item into the gap.
            while (j >= 0 && comparator.compare(list.get(j), item) > 0)
            {
                list.set(j + 1, list.get(j));
                j--;
            }
            list.set(j + 1, item);
        }
    }
    
    protected static class ComparatorBase
    {
        protected StopCheck context;
        public ComparatorBase(StopCheck context)
        {
            this.context = context;
        }
        
        /**
         * Integer mean of the four corners, truncated by integer division: x corners 1, 2, 2, 1
         * sum to 6 and give 1.
         */
        protected static Point2 averagePoint(IntQuad points)
        {
            int ax = points.topLeft.getX() + points.topRight.getX() + points.bottomRight.getX() + points.bottomLeft.getX();
            int ay = points.topLeft.getY() + points.topRight.getY() + points.bottomRight.getY() + points.bottomLeft.getY();
            ax = ax / 4;
            ay = ay / 4;
            return new Point2(ax, ay);
        }
    }

    protected static class CenterComparator extends ComparatorBase implements Comparator
    {
        public CenterComparator(StopCheck context)
        {
			super(context);
        }
		
        public final int compareByCenter(BarcodeResult x, BarcodeResult y)
        {
            this.context.check(true);
            // order by the average point, first vertically, then horizontally
            Point2 pointx = averagePoint(x.points);
            Point2 pointy = averagePoint(y.points);
            if (pointx.getY() != pointy.getY())
                return IntFormatter.compare(pointx.getY(), pointy.getY());
            if (pointx.getX() != pointy.getX())
                return IntFormatter.compare(pointx.getX(), pointy.getX());
            // Quads with the same averaged center compare equal even if their shapes differ.
            return 0;
        }
		
		@Override
		public int compare(Object o1, Object o2) {
			return compareByCenter((BarcodeResult)o1, (BarcodeResult)o2);
		}
    }
    
    protected static class PositionComparator extends ComparatorBase implements Comparator
    {
        public PositionComparator(StopCheck context)
        {
			super(context);
        }
        
        public final int comparePosition(BarcodeResult x, BarcodeResult y)
        {
            // Called on every comparison, up to n(n-1)/2 times for n results.
            this.context.check(true);
            // Example with overlapping rectangles: centers (100,40) and (20,50) differ by 80 in x
            // and 10 in y, so x decides and y sorts first.
            Point2 pointx = averagePoint(x.points);
            Point2 pointy = averagePoint(y.points);

            Rect xrc = x.points.toPolygon();
            Rect yrc = y.points.toPolygon();
            // A rectangle whose bottom is above the other's top comes first whatever the x
            // positions; touching or overlapping rectangles fall through to the center test.
            if (xrc.getBottom() < yrc.getTop())
                return -1;
            if (yrc.getBottom() < xrc.getTop())
                return 1;
            // compare along the axis with the larger distance between the centers
            if (MathHelper.abs(pointx.getX() - pointy.getX()) < MathHelper.abs(pointx.getY() - pointy.getY()))
                return IntFormatter.compare(pointx.getY(), pointy.getY());
            else
                return IntFormatter.compare(pointx.getX(), pointy.getX());
        }

        @Override
        public int compare(Object o1, Object o2) {
            // The raw Comparator casts both arguments, so only BarcodeResult objects may be
            // compared.
            return this.comparePosition((BarcodeResult)o1, (BarcodeResult)o2);
        }
    }
}
