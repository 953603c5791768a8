package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.containers.ListUtils;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.imaging.BoundingBox;
import com.aspose.nodejs.barcode.internal.imaging.FloatQuad;
import com.aspose.nodejs.barcode.internal.imaging.FloatSegment;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.imaging.LineSampler;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil.Run;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.parallel.ItemTask;
import com.aspose.nodejs.barcode.internal.parallel.TaskScheduler;
import com.aspose.nodejs.barcode.internal.parallel.WorkItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * <summary>   Utility class for filtering barcode regions in a generic way.
 * After zero or more filters are applied, the resulting list
 * can be scanned for barcodes.</summary>
 */
public class RegionFilter
{
    /// <summary>
    ///     Returns <code>true</code> if the barcode length differs from the length expected
    ///     from its length/width ratio scaled by the given factor by more than both tolerances.
    /// </summary>
    /// <param name="barcode">  The barcode. </param>
    /// <param name="angle">        The factor applied to the length/width ratio. </param>
    /// <param name="ratioMin">     Tolerance for the relative difference. </param>
    /// <param name="ratioMax">     Tolerance for the absolute difference. </param>
    /// <returns>
    ///     True if both the absolute and the relative difference exceed their tolerances.
    /// </returns>
    public static boolean isRatioAcceptable (Cluster barcode, double angle, double ratioMin, double ratioMax)
    {
        // expected length from the scaled length/width ratio
        final double expected = angle * (barcode.weight / barcode.spread);
        // Example: length 100, width 20 and angle 3 give expected 15 and difference 85. With
        // ratioMax 10 and ratioMin 0.5, the relative 85/15 ≈ 5.7 also exceeds its tolerance, so
        // the result is true.
        final double difference = MathHelper.abs(barcode.weight - expected);
        // Both conditions must hold, so a difference within either tolerance yields false.
        return ratioMax < difference && ratioMin < difference / expected; // difference outside acceptable range
    }

    /// <summary>
    ///     Returns <code>true</code> if barcode is 'intense' enough, that is if its point
    ///     count is above minimum given points and at least 1.5 times its width.
    /// </summary>
    /// <param name="barcode">  The barcode. </param>
    /// <param name="options">      Option structure. </param>
    /// <returns>   True if 'intense' enough. </returns>
    public static boolean hasEnoughPoints (Cluster barcode, FilterOptions options)
    {
        // Both must hold. Example: width 10 needs at least 15 symbols even when minLength is 4.
        return  barcode.members.size() >= options.minLength && // test basic count first
        (!(barcode.members.size() < barcode.spread * 1.5)); // if that fails check the density
    }

    /// <summary>
    ///     Returns <code>true</code> if supplied barcode list indicates a regular pattern.
    ///     a regular pattern is obtained when the diagonal of the bounding box of all bars
    ///     is small compared to the sum of lengths of all bars.
    /// </summary>
    /// <param name="count">    The number of bars the list size has to be a multiple of. </param>
    /// <param name="barcodes">    List of barcodes. </param>
    /// <returns>   True if the barcodes list indicate a regular pattern, false if not. </returns>
    public static boolean isRegularPattern (int count, List<Cluster> barcodes)
    {
        // number of bars has to be a multiple of specified count and fit at least once
        if (0 != barcodes.size() % count || 1 > barcodes.size())
            return false;

        // create the bounding box of all bar corners
        List points = new ArrayList<>();
        // The guard above ensures at least one bar, so get(0) below always has an element. A count
        // of 0 throws ArithmeticException at the modulo.
        double totalWidth =0;
        for (int i = 0; i < barcodes.size(); ++i) {
            final Cluster r = barcodes.get(i);
            // This sums bar lengths, and that total is what the diagonal is compared with.
            totalWidth += (double) r.weight; // collect lengths of all bars
            points.add(r.topLeft.start.toPoint());
            points.add(r.topLeft.end.toPoint());
            points.add(r.bottomRight.start.toPoint());
            points.add(r.bottomRight.end.toPoint());
        }
        // Example: 10 bars of length 40 sum to 400. A diagonal of 100 gives max(200, 300) = 300 <
        // 400, so the pattern counts as regular.
        final Rect inflated = new BoundingBox(points).toRect();
        // diagonal of the bounding box
        final double distance = com.aspose.nodejs.barcode.internal.math.MathHelper.sqrt((double) inflated.getWidth() * inflated.getWidth() + (double) inflated.getHeight() * inflated.getHeight());
        // compare the larger of twice the diagonal or the diagonal plus five times the
        // length of the first bar against the sum of lengths
        return com.aspose.nodejs.barcode.internal.math.MathHelper.max(distance * 2.0, distance + barcodes.get(0).weight * 5.0) < totalWidth;
    }

    /// <summary>
    ///     Filters out the give barcodes list leaving only those that have enough 'intensity'.
    /// </summary>
    /// <param name="barcodes">    List of barcodes. </param>
    /// <param name="options">      Option structure. </param>
    /// <returns>   List of results. </returns>
    public static List<Cluster> filterByPoints (List<Cluster> barcodes, FilterOptions options)
    {
        // Returns a new list in input order; the input is left unchanged.
        List<Cluster> results = new ArrayList<Cluster>();
        for (int i = 0; i < barcodes.size(); ++i) {
            Cluster b = barcodes.get(i);
            if (hasEnoughPoints(b, options))
                results.add(b);
        }
        return results;
    }

    /// <summary>
    ///     Filter supplied symbols list so only those having edge likelihood measure equal or greater
    ///     than the threshold value are left.
    /// </summary>
    /// <param name="symbols">      List of symbols. </param>
    /// <param name="threshold">    The threshold to filter. </param>
    /// <returns>   Symbols left after applying threshold filter. </returns>
    public static List<Symbol> filterByThreshold (List<Symbol> symbols, float threshold)
    {
        // Equality with the threshold keeps the symbol. Input order is preserved in a new list.
        List<Symbol> results = new ArrayList<Symbol>();
        for (int i = 0; i < symbols.size(); ++i)
        {
            Symbol s = symbols.get(i);
            // only copy symbol if its edge likelihood measure is higher or equal given threshold
            if (s.margin < threshold)
                continue;
            results.add(s);
        }
        return results;
    }

    /// <summary>    Filter symbols by ratio/edge likelihood. </summary>
    /// <param name="symbols">  The symbols. </param>
    /// <param name="ratioMin"> Minimum width/height ratio. </param>
    /// <param name="ratioMax"> Minimum edge likelihood. </param>
    /// <returns>   List of results. </returns>
    public static List<Symbol> filterByRatioAndDistance (List<Symbol> symbols, float ratioMin, float ratioMax)
    {
        // A symbol is kept when either its ratio reaches ratioMin or its edge likelihood reaches
        // ratioMax.
        List<Symbol> results = new ArrayList<Symbol>();
        for (int i = 0; i < symbols.size(); ++i) {
            Symbol s = symbols.get(i);
            // drop symbols whose width/height ratio and edge likelihood are both below the thresholds
            if (s.length / s.sections < ratioMin && s.margin < ratioMax)
                continue;
            results.add(s);
        }
        return results;
    }

    /// <summary>    Filter symbols by ratio/edge likelihood. </summary>
    /// <param name="symbols">  The symbols. </param>
    /// <param name="rmin"> Maximum width/height ratio. </param>
    /// <param name="lmax"> Maximum edge likelihood. </param>
    /// <returns>   List of results. </returns>
    public static List<Symbol> filterByRatioRange (List<Symbol> symbols, float rmin, float lmax)
    {
        // Values equal to a limit are kept; only symbols strictly above both limits are dropped.
        List<Symbol> results = new ArrayList<Symbol>();
        for (int i = 0; i < symbols.size(); ++i) {
            Symbol s = symbols.get(i);
            // drop symbols whose width/height ratio and edge likelihood are both above the thresholds
            if (s.length / s.sections > rmin && s.margin > lmax)
                continue;
            results.add(s);
        }
        return results;
    }

    /// <summary>    Filter symbols by expected minimum dimensions. </summary>
    /// <param name="barcodes">     The barcodes. </param>
    /// <param name="minWidth">     Minimum width. </param>
    /// <param name="minHeight">    Minimum score. </param>
    /// <returns>   List of results. </returns>
    public static List<Cluster> filterByDimensions (List<Cluster> barcodes, float minWidth, float minHeight)
    {
        // minHeight is compared with the score, not a height. A cluster is dropped only when below
        // both limits.
        List<Cluster> results = new ArrayList<Cluster>();
        for (int i = 0; i < barcodes.size(); ++i) {
            Cluster b = barcodes.get(i);
            // skip barcodes below both thresholds
            if (b.spread < minWidth && b.angle < minHeight)
                continue;
            results.add(b);
        }
        return results;
    }

    /// <summary>    Check symbol alignment. </summary>
    /// <param name="barcode">      The barcode. </param>
    /// <param name="extent">       The extent. </param>
    /// <param name="thresh">       The thresh. </param>
    /// <returns>   true if aligned within, false if not. </returns>
    public static boolean isAlignedWithin (Cluster barcode, float extent, float thresh)
    {
        // Example: width 20, extent 2 and thresh 30 need one side of at least max(30, 40) = 40.
        final double max = com.aspose.nodejs.barcode.internal.math.MathHelper.max(GeometryUtils.distance(barcode.topLeft.start.toPoint(), barcode.topLeft.end.toPoint()), GeometryUtils.distance(barcode.bottomRight.start.toPoint(), barcode.bottomRight.end.toPoint()));
        return com.aspose.nodejs.barcode.internal.math.MathHelper.max(thresh, barcode.spread * extent) <= max;
    }

    /// <summary>    Filter symbols which are not properly aligned. </summary>
    /// <param name="barcodes">     The barcodes. </param>
    /// <param name="extent">  The alignment extent relative to the width. </param>
    /// <param name="thresh">  The absolute alignment threshold. </param>
    /// <returns>   List of results. </returns>
    public static List<Cluster> filterByAlignment (List<Cluster> barcodes, float extent, float thresh)
    {
        // convenience test to bypass filter if 0 is passed as both parameters
        if (extent == 0 && thresh == 0)
            return barcodes;
        // The bypass above returns the caller's list. Only this path builds a new list, in input
        // order.
        List<Cluster> results = new ArrayList<Cluster>();
        for (int i = 0; i < barcodes.size(); ++i)
            if (isAlignedWithin(barcodes.get(i), extent, thresh))
                results.add(barcodes.get(i));
        return results;
    }

    /// <summary>
    ///     Try and remove some unlikely barcodes.
    ///     Aligned barcodes are kept directly; the others are kept if they look like a barcode
    ///     and, optionally, if their estimated stripe direction matches their angle.
    /// </summary>
    /// <param name="gray">             The gray image. </param>
    /// <param name="candidates">       The candidate barcodes. </param>
    /// <param name="gradient">         The sharpness threshold. </param>
    /// <param name="options">              The decode options. </param>
    /// <returns>   List of filtered results. </returns>
    public static List<Cluster> filterCandidates (ByteBitmap gray, List<Cluster> candidates, float gradient, DecodeOptions options)
    {
        // This entry point always runs the edge-direction pass.
        return filterCandidatesChecked(gray, candidates, gradient, options, true);

    }

    /// <summary>
    ///     Try and remove some unlikely barcodes.
    ///     Aligned barcodes are kept directly; the others are kept if they look like a barcode
    ///     and, optionally, if their estimated stripe direction matches their angle.
    /// </summary>
    /// <param name="gray">             The gray image. </param>
    /// <param name="candidates">       The candidate barcodes. </param>
    /// <param name="gradient">         The sharpness threshold. </param>
    /// <param name="options">              The decode options. </param>
    /// <param name="secondPass">       True to run the direction check. </param>
    /// <returns>   List of filtered results. </returns>
    public static List<Cluster> filterCandidatesChecked (ByteBitmap gray, List<Cluster> candidates, float gradient, DecodeOptions options, boolean secondPass
)
    {
        // options is not read at all when gradient is 0.
        if (gradient == 0)
            return candidates; // early exit to bypass filtering


        {
            // Both bypasses return the caller's list itself, not a copy.
            if (options.disabled)
                return candidates; // early exit to bypass filtering

            // use a parallel implementation to do quick filtering
            ParallelSplitFilter splitFilter = new ParallelSplitFilter(candidates, gray, gradient, secondPass, options.stopCheck);
            // The gradient becomes both the alignment extent and the shorter-axis factor passed to
            // isLikelyBarcode.
            return splitFilter.filter();
        }
    }

    /**
     * The cheapest test runs first: area, then the orientation of symbol 0, then the shorter axis.
     * Requires at least one symbol in the cluster.
     */
    private static boolean isLikelyBarcode (Cluster b, float param)
    {
        // first check the minimum area condition
        final double area = GeometryUtils.quadArea(new IntQuad(b.topLeft.start.toPoint(), b.topLeft.end.toPoint(), b.bottomRight.end.toPoint(), b.bottomRight.start.toPoint()));
        // The corners go around the perimeter. A cluster under 200 square pixels is rejected.
        if (area < 200.0) // Min pix area
            return false;
        // next we check if the first symbol runs across the barcode angle
        if (GeometryUtils.normalizedAngleDifference(b.area + Math.PI / 2, new Line(b.members.get(0).start.toPoint(), b.members.get(0).end.toPoint()).getAngle()) > 0.8975979010256552)
            return false;

        // finally check length of shorter axis
        // find (again) top-left and bottom-right in barcode coordinate system
        FloatSegment shorter = GeometryUtils.projectedExtremes(GeometryUtils.lineThroughPointSafe(b.area, b.topLeft.start.toPoint()), new Point2[]{b.topLeft.start, b.topLeft.end, b.bottomRight.start, b.bottomRight.end
        });
        // Example: width 10 and param 2 need a shorter axis of at least 20.
        return  b.spread * param <= GeometryUtils.length(shorter);
    }

    /// <summary>    Filter by score. </summary>
    /// <param name="barcodes">     The barcodes. </param>
    /// <param name="score">        The score. </param>
    /// <returns>   List of results. </returns>
    public static List<Cluster> filterByScore (List<Cluster> barcodes, float score)
    {
        // A NaN score fails the comparison and is dropped; equal scores are kept.
        List<Cluster> results = new ArrayList<Cluster>();
        for (int i = 0; i < barcodes.size(); ++i) {
            Cluster b = barcodes.get(i);
            // keep only barcodes with score at least the specified param
            if (!(score <= b.angle))
                continue;
            results.add(b);
        }
        return results;
    }

    /// <summary>
    ///     Returns <code>true</code> if the bar is a valid vertical pattern.
    /// </summary>
    /// <param name="r">      The barcode. </param>
    /// <param name="gray">         The gray image. </param>
    /// <param name="right">        Which side of the code to peek into. </param>
    /// <param name="threshold">    Extent of the region relative to the width. </param>
    /// <param name="extent">       Offset of the region relative to the width. </param>
    /// <returns>   true if valid, false if not. </returns>
    public static boolean isValidRow (Cluster r, ByteBitmap gray, boolean right, int threshold, int extent)
    {
        // Example: threshold 3 and width 20 give min(60, 150) - 1 = 59; width 80 gives 149. extent
        // is used as the offset.
        final float cap = 150, roiExtent = com.aspose.nodejs.barcode.internal.math.MathHelper.min(threshold * r.spread, cap) - 1;
        final int stepSize = StepCalculator.stepSizeFor(40, r);
        return PatternMatcher.hasDominantSide(r, gray, right, extent * r.spread + 1, roiExtent, 0.74F, stepSize);
    }

    /// <summary>
    ///     Returns <code>true</code> if the bar is a valid region according to pattern width.
    /// </summary>
    /// <param name="r">      The barcode. </param>
    /// <param name="gray">         The gray image. </param>
    /// <param name="right">        True to peek into the right side of the code. </param>
    /// <param name="threshold">    First extent of the region relative to the width. </param>
    /// <param name="extent">       Second extent of the region relative to the width. </param>
    /// <param name="side">         Offset of the region relative to the width. </param>
    /// <returns>   true if valid, false if not. </returns>
    public static boolean isValidRegion (Cluster r, ByteBitmap gray, boolean right, int threshold, int extent, int side)
    {
        final float cap = 150;
        // Both extents are capped at 150. Example: threshold 4 and width 50 give 200, capped to
        // 150.
        final float hmax = com.aspose.nodejs.barcode.internal.math.MathHelper.min(threshold * r.spread, cap);
        final float wmin = com.aspose.nodejs.barcode.internal.math.MathHelper.min(extent * r.spread, cap);
        final int stepSize = StepCalculator.stepSizeFor(40, r);
        return PatternMatcher.isLeftValid(r, gray, right, side * r.spread + 1, hmax, wmin, stepSize);
    }

    /// <summary>
    ///     Returns <code>true</code> if the bar is a valid region according to pattern height.
    /// </summary>
    /// <param name="r">      The barcode. </param>
    /// <param name="gray">         The gray image. </param>
    /// <param name="up">        Which side of the code to peek into. </param>
    /// <param name="threshold">    First extent of the region relative to the width. </param>
    /// <param name="extent">       Second extent of the region relative to the width. </param>
    /// <param name="side">         Offset of the region relative to the width. </param>
    /// <returns>   true if valid, false if not. </returns>
    public static boolean isValidRegionRelaxed (Cluster r, ByteBitmap gray, boolean up, int threshold, int extent, int side)
    {
        final float cap = 150;
        // Same sizing as isValidRegion; only the pattern check differs.
        final float hmax = com.aspose.nodejs.barcode.internal.math.MathHelper.min(threshold * r.spread, cap);
        final float wmin = com.aspose.nodejs.barcode.internal.math.MathHelper.min(extent * r.spread, cap);
        final int stepSize = StepCalculator.stepSizeFor(40, r);
        return PatternMatcher.isRightValid(r, gray, up, side * r.spread + 1, hmax, wmin, stepSize);
    }

    /// <summary>
    ///     Scan candidates doing some sanity checks and once validated scanning the bitmap.
    /// </summary>
    /// <param name="barcodes">    The bar. </param>
    /// <param name="gray">         The gray. </param>
    /// <param name="compute">      Search directions hint. </param>
    /// <param name="threshold">    The threshold. </param>
    /// <param name="extent">       How far to search. </param>
    /// <returns>   List of results. </returns>
    public static List<Cluster> scanCandidates (List<Cluster> barcodes, ByteBitmap gray, int compute, int threshold, int extent, StopCheck cancelToken)
    {
        // Argument order differs from scanCandidatesRange: compute comes before threshold here.
        // Gap and check are fixed at 0, so the row test is used.
        cancelToken.check(true);
        ParallelCandidateFilter cFilter = new ParallelCandidateFilter(barcodes, gray, threshold, extent, 0, compute, 0, cancelToken);
        List<Cluster> results = cFilter.filter();
        cancelToken.check(true);
        return results;
    }

    /// <summary>
    ///     Scan candidates doing some sanity checks and once validated scanning the bitmap.
    /// </summary>
    /// <param name="barcodes">    The bar. </param>
    /// <param name="gray">         The gray. </param>
    /// <param name="threshold">    The threshold. </param>
    /// <param name="extent">       How far to search. </param>
    /// <param name="compute">      Search directions hint. </param>
    /// <param name="check">        Which region check to use. </param>
    /// <returns>   List of results. </returns>
    public static List<Cluster> scanCandidatesDefault (List<Cluster> barcodes, ByteBitmap gray, int threshold, int extent, int compute, int check, StopCheck cancelToken)
    {
        // With gap 0 the region offset is 0 * width + 1 = 1 pixel.
        return scanCandidatesRange(barcodes, gray, threshold, extent, 0, compute, check, cancelToken);
    }

    /// <summary>
    ///     Scan candidates doing some sanity checks and once validated scanning the bitmap.
    /// </summary>
    /// <param name="barcodes">    The bar. </param>
    /// <param name="gray">         The gray. </param>
    /// <param name="threshold">    The threshold. </param>
    /// <param name="extent">       How far to search. </param>
    /// <param name="gap">          Space between rotated boxes. </param>
    /// <param name="compute">      Search directions hint. </param>
    /// <param name="check">        Which region check to use. </param>
    /// <returns>   List of results. </returns>
    public static List<Cluster> scanCandidatesRange (List<Cluster> barcodes, ByteBitmap gray, int threshold, int extent, int gap, int compute, int check, StopCheck cancelToken)
    {
        cancelToken.check(true);
        ParallelCandidateFilter cFilter = new ParallelCandidateFilter(barcodes, gray, threshold, extent, gap, compute, check, cancelToken);
        List<Cluster> results = cFilter.filter();
        cancelToken.check(true);
        return results;
    }

    /// <summary>    Prune barcodes so a maximum number is left. </summary>
    /// <param name="barcodes">     The barcodes. </param>
    /// <param name="optionSet">    The optionSet. </param>
    /// <returns>   List of results. </returns>
    public static List<Cluster> sortAndLimit (List<Cluster> barcodes, DecodeOptions optionSet)
    {
        // LOW keeps the most candidates (200), HIGH the fewest (35), and any other level 150.
        final int maxKeep;
        switch (optionSet.qualityMode) {
            case LOW:
                maxKeep = 200;
                break;
            case HIGH:
                maxKeep = 35;
                break;
            default:
                maxKeep = 150;
                break;
        }
        // Lists shorter than the limit come back unsorted. Otherwise the caller's list is sorted
        // and cut in place, and the same object is returned.
        if (maxKeep > barcodes.size())
            return barcodes;
        // sort barcodes by area weighted by score, largest first
        barcodes.sort((l, r) -> 
        {
            final double lsc = quadArea(l) * l.angle;
            final double rsc = quadArea(r) * r.angle;
            // Reversed so the largest area times score comes first. Only exactly equal weights
            // count as ties.
            return Double.compare(rsc, lsc);
        });
        // erase barcodes to satisfy number filter
        ListUtils.removeRange(barcodes, maxKeep, barcodes.size() - maxKeep);
        return barcodes;
    }

    /// <summary>    Filter unlikely codes. </summary>
    /// <param name="barcodes">     The barcodes. </param>
    /// <param name="optionSet">    The optionSet. </param>
    /// <returns>   List of results. </returns>
    public static List<Cluster> filterUnlikely (List<Cluster> barcodes, DecodeOptions optionSet)
    {
        if (optionSet.disabled)
            return barcodes;

        // Returns a new list in input order; the disabled bypass returns the caller's list.
        List<Cluster> filtered = new ArrayList<Cluster>();
        for (int i = 0; i < barcodes.size(); ++i) {
            // skip barcodes with width at least 10 and score greater than 0.9
            if (barcodes.get(i).spread >= 10.0F && barcodes.get(i).angle > 0.9)
                continue;
            filtered.add(barcodes.get(i));
        }

        return filtered;
    }

    /// <summary>    Quad area. </summary>
    /// <param name="b">  The barcode. </param>
    /// <returns>   The area of the bounding quad. </returns>
    private static double quadArea (Cluster b)
    {
        // The same quad as in isLikelyBarcode, walked in the opposite direction.
        return GeometryUtils.quadArea(new FloatQuad(b.topLeft.start, b.bottomRight.start, b.bottomRight.end, b.topLeft.end));
    }

    /// <summary>    Determines if we can quiet zone. </summary>
    /// <param name="s">            Symbol with region information. </param>
    /// <param name="runs">         Previously computed runs on region. </param>
    /// <param name="up">           Left or right bar to peek into. </param>
    /// <param name="extent">       How far to search. </param>
    /// <param name="threshold">    The threshold 0..1 of padding. </param>
    /// <returns>   true if valid, false if not. </returns>
    public static boolean hasQuietZone (Symbol s, List<Run> runs, boolean up, float extent, float threshold)
    {
        // Row 0 always passes, even when looking up. Otherwise the runs next to s.row are summed
        // until they cover length, so the last run may overshoot it. Example: |dx| 60, height 20
        // and extent 2 give a length of 6.
        if (0 == s.row)
            return true;

        // compute how far to look into the region
        final float length = (float) com.aspose.nodejs.barcode.internal.math.MathHelper.abs(s.start.getX() - s.end.getX()) / s.sections * extent;
        // walk the side examining how many bars and channels we have registered
        int thick = 0, thin = 0;
        if (!up)
        {
            for (int i = s.row - 1; 0 <= i && !(length <= thick + thin); i--) {
                // A zero low byte counts as thin; any other value counts as thick.
                if (0 == (runs.get(i).value & 0xff))
                    thin += runs.get(i).length;
                else
                    thick += runs.get(i).length;
            }
        }
        else
        {
            for (int i = s.row + 1; i < runs.size() && !(length <= thick + thin); ++i) {
                if (0 == (runs.get(i).value & 0xff))
                    thin += runs.get(i).length;
                else
                    thick += runs.get(i).length;
            }
        }
        // if there was some area at least and the ratio is below given threshold, return false
        if (0 < thick + thin && (float) thick / (thick + thin) <  threshold)
            return false;
        // With no neighbouring runs, as when looking up from the last row, the result is also
        // true. Example: thick 2 and thin 6 give 0.25, which fails a threshold of 0.5.
        return true;
    }

    /// <summary>    Filter symbols that don't share matching modulo. </summary>
    /// <param name="symbols">      The symbols. </param>
    /// <param name="size">         The size. </param>
    /// <param name="value">        The modulus. </param>
    /// <returns>   List of results. </returns>
    public static List<Symbol> filterByModulo (List<Symbol> symbols, int size, int value)
    {
        List<Symbol> results = new ArrayList<Symbol>();
        // Example: size 7 and value 3 keep positions 1, 4, 7 and so on. A value of 0 throws
        // ArithmeticException, and negative positions keep their sign under %.
        int triplet = size % value;
        for (int i = 0; i < symbols.size(); ++i) {
            Symbol s = symbols.get(i);
            // compute %
            if (triplet != s.group % value)
                continue;

            results.add(s);
        }
        return results;
    }

    /// <summary>    Remove duplicate barcodes that have same segments. </summary>
    /// <param name="barcodes">     The barcodes. </param>
    /// <returns>   List of results. </returns>
    public static List<Cluster> removeDuplicates (List<Cluster> barcodes)
    {
        // we only keep one barcode from groups that have:
        // same payload size
        // same decoding algorithm
        // same symbol count with matching symbol positions

        List<Cluster> ret = new ArrayList<Cluster>();
        // The first cluster of each duplicate group is kept, in input order. Groups are keyed by
        // payloadSize.
        ActiveSet<Integer, List<Cluster>> list = new ActiveSet<Integer, List<Cluster>>();
        for (int i = 0; i < barcodes.size(); ++i) {
            final Cluster r = barcodes.get(i);
            if (isDuplicate(list, r))
                continue;

            ret.add(r);

            // if barcode got this far, add it by payload so we can test against this group
            List<Cluster>[] arr = new List[1];
            // The one-element array serves as an out-parameter that tryGetValue fills when the key
            // exists.
            if (!list.tryGetValue(r.channel, arr)) {
                arr[0] = new ArrayList<Cluster>();
                list.put(r.channel, arr[0]);
            } //we can use references here so we don't have to re-add
            // The group list stored in the set is this same object, so adding to it needs no
            // re-put.
            arr[0].add(r); // add current barcode
        }

        return ret;
    }

    /**
     * Through matchesPattern this sorts the symbol lists of r and of every cluster it is compared
     * with in place, so the symbol order of clusters already kept changes as a side effect.
     */
    protected static boolean isDuplicate (ActiveSet<Integer, List<Cluster>> list, Cluster r)
    {
        List<Cluster>[] arr = new List[1];
        if (!list.tryGetValue(r.channel, arr))
            return false;
        List<Cluster> rs = arr[0];
        for (int j = 0; j < rs.size(); ++j) {
            // return first barcode that is very similar
            Cluster t = rs.get(j);
            if (t.format == r.format &&
                t.channel == r.channel &&
                t.members.size() == r.members.size() &&
                matchesPattern(t.members, r.members))
                return true;
        }
        return false;
    }

    /**
     * Both lists are reordered in place by end point, x first and then y. Only end points are
     * compared afterwards, so symbols that differ only in their start points still match.
     */
    private static boolean matchesPattern (List<Symbol> l, List<Symbol> rr)
    {
        if (l.size() != rr.size())
            return false;
        // sort both lists by end point position
        l.sort(new Comparator<Symbol>() {
            public int compare(Symbol n1, Symbol n2) {
                if (n1.end.getX() != n2.end.getX()) {
                    return com.aspose.nodejs.barcode.internal.math.MathHelper.signum(n1.end.getX() - n2.end.getX());}
                    return com.aspose.nodejs.barcode.internal.math.MathHelper.signum(n1.end.getY() - n2.end.getY());}
        });

        rr.sort(new Comparator<Symbol>() {
            public int compare(Symbol n1, Symbol n2) {
                if (n1.end.getX() != n2.end.getX()) {
                    return com.aspose.nodejs.barcode.internal.math.MathHelper.signum(n1.end.getX() - n2.end.getX());}
                    return com.aspose.nodejs.barcode.internal.math.MathHelper.signum(n1.end.getY() - n2.end.getY());}
        });
        // any differing end point means the lists don't match
        for (int j = 0; j < l.size(); ++j) {
        // Position by position after sorting, so the lists must hold the same end points in total.
        if (Point2.notEquals(l.get(j).end, rr.get(j).end))
            return false;
    }

        return true;
    }

    /// <summary>    Filter symbols by width/height and associated representation threshold. </summary>
    /// <param name="symbols">  The symbols. </param>
    /// <param name="threshold">    The scale applied to the width/height ratio. </param>
    /// <param name="width">    The expected relative width. </param>
    /// <param name="minWidth"> Lower scale factor. </param>
    /// <param name="maxWidth"> Upper scale factor. </param>
    /// <param name="minHeight">    Margin around the expected width. </param>
    /// <param name="height">   Largest margin around the expected width. </param>
    /// <returns>   List of results. </returns>
    public static List<Symbol> filterByEnvelope (List<Symbol> symbols, float threshold, float width, float minWidth, float maxWidth, float minHeight, float height)
    {
        // calculate minimum and maximum widths
        final float min = com.aspose.nodejs.barcode.internal.math.MathHelper.max(com.aspose.nodejs.barcode.internal.math.MathHelper.min(width * minWidth, width - minHeight), width - height);
        // Example: width 10, scales 0.8/1.2, margins 1/3 give [8, 12]. Width 100 gives [97, 103],
        // since the larger margin caps the band. Width 2 gives [1, 3].
        final float mx = com.aspose.nodejs.barcode.internal.math.MathHelper.min(com.aspose.nodejs.barcode.internal.math.MathHelper.max(width * maxWidth, width + minHeight), width + height);
        // return symbols inside the given range
        return filterByRelativeWidth(symbols, threshold, min, mx);
    }

    /// <summary>    Filter symbols by width threshold. </summary>
    /// <param name="symbols">  The symbols. </param>
    /// <param name="threshold"> The expected width. </param>
    /// <param name="minWidth"> Lower scale factor. </param>
    /// <param name="maxWidth"> Upper scale factor. </param>
    /// <returns>   List of results. </returns>
    public static List<Symbol> filterByScale (List<Symbol> symbols, float threshold, float minWidth, float maxWidth)
    {
        // calculate minimum and maximum widths
        final float min = com.aspose.nodejs.barcode.internal.math.MathHelper.min(threshold * minWidth, threshold - 2.0F);
        // The band is at least 2 below and 3 above. Example: threshold 10 with scales 0.8/1.2
        // gives [8, 13]; threshold 5 gives [3, 8].
        final float max = com.aspose.nodejs.barcode.internal.math.MathHelper.max(threshold * maxWidth, threshold + 3.0F);
        return filterByWidthRange(symbols, min, max);
    }

    /// <summary>    Filter symbols by relative width threshold. </summary>
    /// <param name="nodes">  The symbols. </param>
    /// <param name="point"> The scale applied to the width/height ratio. </param>
    /// <param name="min"> Minimum relative width. </param>
    /// <param name="max"> Maximum relative width. </param>
    /// <returns>   List of results. </returns>
    public static List<Symbol> filterByRelativeWidth (List<Symbol> nodes, float point, float min, float max)
    {
        // return symbols with relative width in specified range (min,max)
        List<Symbol> results = new ArrayList<Symbol>();
        for (int i = 0; i < nodes.size(); ++i) {
            Symbol s = nodes.get(i);
            // calculate relative width: width/height ratio * threshold
            final float distribution = s.length / s.sections * point;
            // Both bounds are inclusive.
            if (distribution < min || max < distribution)
                continue;
            results.add(s);
        }
        return results;
    }

    /// <summary>    Filter symbols by width threshold. </summary>
    /// <param name="symbols">  The symbols. </param>
    /// <param name="min"> Minimum width. </param>
    /// <param name="max"> Maximum width. </param>
    /// <returns>   List of results. </returns>
    public static List<Symbol> filterByWidthRange (List<Symbol> symbols, float min, float max)
    {
        // keep symbols whose width lies in [min, max]
        List<Symbol> results = new ArrayList<Symbol>();
        for (int i = 0; i < symbols.size(); ++i) {
            Symbol s = symbols.get(i);
            // Both bounds are inclusive.
            if (s.length < min || max < s.length)
                continue;
            results.add(s);
        }
        return results;
    }

    /// <summary>    Filter angles up to 45 degrees different than given barcode. </summary>
    /// <param name="barcode">  The barcode. </param>
    /// <param name="barcodes">    List of barcodes. </param>
    /// <param name="size">         Minimum side length to take the angle from the side. </param>
    /// <returns>   List of results. </returns>
    static List<Cluster> filterByAngle (Cluster barcode, List<Cluster> barcodes, double size)
    {
        List<Cluster> results = new ArrayList<Cluster>();
        // The side's own angle is used only when that side is longer than size; otherwise the
        // cluster angle is used.
        final double len = GeometryUtils.distance(barcode.bottomRight.start.toPoint(), barcode.bottomRight.end.toPoint());
        final double distribution = len > size ? new Line(barcode.bottomRight.start.toPoint(), barcode.bottomRight.end.toPoint()).getAngle() : barcode.area;
        for (int i = 0; i < barcodes.size(); ++i) {
            final double len2 = GeometryUtils.distance(barcodes.get(i).bottomRight.start.toPoint(), barcodes.get(i).bottomRight.end.toPoint());
            final double ang2 = len2 > size ?new Line(barcodes.get(i).bottomRight.start.toPoint(), barcodes.get(i).bottomRight.end.toPoint()).getAngle() :barcodes.get(i).area;
            // Strictly under 45 degrees. The reference barcode is kept if it is in the list, since
            // its difference is 0.
            if (GeometryUtils.normalizedAngleDifference(ang2, distribution) < Math.PI / 4)
                results.add(barcodes.get(i));
        }
        return results;
    }

    /**
     * Splits candidates into those aligned already and those deferred to the optional edge pass.
     * Workers append to the shared lists only inside synchronized(item.state).
     */
    private static class ParallelSplitFilter implements ItemTask
    {
        private List<Cluster> candidates;
        private float threshold;
        private ByteBitmap image;
        private boolean useSecondPass;
        private List<Cluster> deferred;
        private StopCheck cancelToken;

        private List<Cluster> result;

        public ParallelSplitFilter(List<Cluster> candidts, ByteBitmap gray, float param,boolean secondPass, StopCheck cancel)
        {
            candidates = candidts;
            image = gray;
            useSecondPass = secondPass;
            threshold = param;
            cancelToken = cancel;
        }

        public List<Cluster> filter()
        {
            result = new ArrayList<Cluster>();
            deferred = new ArrayList<Cluster>();
            // The result holds the directly aligned clusters first, then either the deferred ones
            // or those passing the edge pass.
            TaskScheduler.instance.runLimited(candidates.size(), this);
            if (useSecondPass)
            {
                ParallelEdgeFilter edgeFilter = new ParallelEdgeFilter(deferred, image, cancelToken);
                result.addAll(edgeFilter.filter());
            }
            else
                result.addAll(deferred);
            return result;
        }

        @Override
        public void run(WorkItem item)
        {
            List<Cluster> nice = new ArrayList<Cluster>();
            List<Cluster> aligned = new ArrayList<Cluster>();
            // Worker item.index takes every item.count-th candidate. Cancellation stops the loop,
            // but what was gathered so far is still merged.
            for (int i = item.index; i < candidates.size() && !cancelToken.check(false); i += item.count)
            {
                Cluster b = candidates.get(i);
                // isAlignedWithin and isLikelyBarcode read firstSide, so an unaligned cluster is
                // aligned first. This writes into the shared cluster object.
                if (b.topLeft == null)
                {
                    Grouper.alignSymbol(b, image, 0);
                }
                // first check if the bar is aligned
                if ( isAlignedWithin(b, threshold, 0.0F) )
                {
                    nice.add(b);
                }
                else if (isLikelyBarcode(b, threshold)) // for unaligned ones we can search for pattern on parallel lines
                {
                    aligned.add(b);
                }
            }
            // add result to single result
            synchronized(item.state)
            {
                result.addAll(nice);
                deferred.addAll(aligned);
            }
        }
    }

    protected static class ParallelCandidateFilter implements ItemTask
    {
        protected List<Cluster> candidates;
        protected int sampleCount;
        protected int threshold;
        protected int mode;
        protected int startIndex;
        protected int rangeCount;
        protected StopCheck cancelToken;
        protected ByteBitmap image;

        public List<Cluster> result=new ArrayList<Cluster>();

        public ParallelCandidateFilter(List<Cluster> candidts, ByteBitmap gray, int threshold, int extent, int gap, int compute, int check, StopCheck cancel)
        {
            // Works on its own copy, so the caller's list is never modified here.
            candidates = new ArrayList<Cluster>();
            for (Cluster c : candidts)
                candidates.add(c);
            image = gray;
            this.threshold = threshold;
            sampleCount = extent;
            startIndex = gap;
            mode = compute;
            rangeCount = check;
            cancelToken = cancel;
        }

        public List<Cluster> filter()
        {
            cancelToken.check(true);
            result = new ArrayList<Cluster>();
            if (candidates.size() <= 0)
                return result;
            // Mode 0, the value of WHITE_STRICTLY, returns the internal copy of all candidates
            // without any region check.
            if (mode == 0) // pass-through
                return candidates;

            int splits = candidateCount();
            TaskScheduler.instance.runLimited(splits, this);
            cancelToken.check(true);
            return result;
        }

        /**
         * run strides over candidates.size() regardless, so an override changes only how many work
         * items are scheduled.
         */
        protected int candidateCount()
        {
            return candidates.size();
        }

        @Override
        public void run(WorkItem item)
        {
            // WHITE_OR_GRADIENT tests both sides and WHITE_WITH_GRADIENT only the true side. Any
            // other nonzero mode tests only the false side.
            boolean forward = mode == WhiteMode.WHITE_WITH_GRADIENT, bothSides = mode == WhiteMode.WHITE_OR_GRADIENT;
            List<Cluster> list = new ArrayList<Cluster>();
            Cluster b;
            for (int i = item.index; i < candidates.size(); i += item.count)
            {
                // Cancelling here returns before the merge, so the passes this worker has gathered
                // so far are discarded.
                if (cancelToken.check(true))
                    return;
                b = candidates.get(i);
                if (b.topLeft == null)
                {
                    Grouper.alignSymbol(b, image, 0);
                }
                boolean pass = false;
                // A check of 1 selects isValidRegion, 2 the relaxed variant, and anything else the
                // row test. The gap (startIndex) is always passed as the offset.
                switch(rangeCount)
                {
                case 1:
                    if (bothSides)
                        pass = isValidRegion(b, image, true, threshold, sampleCount, startIndex)|| isValidRegion(b, image, false, threshold, sampleCount, startIndex);
                    else
                        pass = isValidRegion(b, image, forward, threshold, sampleCount, startIndex);
                    break;
                case 2:
                    if (bothSides)
                        pass = isValidRegionRelaxed(b, image, true, threshold, sampleCount, startIndex)|| isValidRegionRelaxed(b, image, false, threshold, sampleCount, startIndex);
                    else
                        pass = isValidRegionRelaxed(b, image, forward, threshold, sampleCount, startIndex);
                    break;
                default:
                    if (bothSides)
                        pass = isValidRow(b, image, true, threshold, startIndex)|| isValidRow(b, image, false, threshold, startIndex);
                    else
                        pass = isValidRow(b, image, forward, threshold, startIndex);
                    break;
                }
                if (pass)
                {
                    // accumulate ok values in blocks so we can save on the time spent on thread notifications
                    list.add(b);
                }
            }
            if (cancelToken.check(true))
                return;
            // add result to single result
            synchronized(item.state)
            {
                result.addAll(list);
            }
        }
    }

    /**
     * The int constants must match the registered values 0, 1 and 2.
     */
    static final class WhiteMode extends EnumBase {
        static { // register enum
            EnumBase.register(new SimpleEnumInfo(WhiteMode.class, Integer.class) {{ // init
                addValue("WhiteStrictly", 0L);
                addValue("WhiteOrGradient", 1L);
                addValue("WhiteWithGradient",2L);
            }});
        }

        public static final int WHITE_STRICTLY = 0;
        public static final int WHITE_OR_GRADIENT = WHITE_STRICTLY + 1;
        public static final int WHITE_WITH_GRADIENT = WHITE_OR_GRADIENT + 1;

        private WhiteMode() { // prohibit instance creation
        }
    };

    /// <summary>    Prune further barcodes by estimating the stripe direction along
    ///     sample lines and keeping those close to the barcode angle.</summary>
    private static class ParallelEdgeFilter implements ItemTask
    {
        private ByteBitmap image;
        private List<Cluster> candidates;
        private List<Cluster> result;
        private StopCheck cancelToken;

        public ParallelEdgeFilter(List<Cluster> barcodes, ByteBitmap gray, StopCheck tlimit)
        {
            candidates = barcodes;
            image = gray;
            cancelToken = tlimit;
        }

        public List<Cluster> filter()
        {
            result = new ArrayList<Cluster>();
            // Without an image every deferred candidate is dropped, not passed through.
            if (image == null) // quick exit when there is no image
                return result;
            TaskScheduler.instance.runLimited(candidates.size(), this);
            return result;
        }

        @Override
        public void run(WorkItem item)
        {
            // to increase efficiency (reduce thread lock calls) we accumulate in array and append results afterwards
            List<Cluster> nice = new ArrayList<Cluster>();
            for (int i = item.index; i < candidates.size() && !cancelToken.check(false); i += item.count)
            {
                Cluster b = candidates.get(i);
                // find (again) top-left and bottom-right in barcode coordinate system
                FloatSegment coded = GeometryUtils.projectedExtremes(GeometryUtils.lineThroughPointSafe(b.area, b.topLeft.start.toPoint()), new Point2[]{b.topLeft.start, b.topLeft.end, b.bottomRight.start, b.bottomRight.end});
                FloatSegment barred = GeometryUtils.projectedExtremes(GeometryUtils.lineThroughPointSafe(b.area, b.bottomRight.start.toPoint()), new Point2[]{b.topLeft.start, b.topLeft.end, b.bottomRight.start, b.bottomRight.end});
                // get sample lines between the two segments
                List segments = LineSampler.sampleLines(new Segment(coded), new Segment(barred), 30);
                // combine all changes along the scanlines
                if (segments.size() > 0)
                {
                    // The four accumulators collect over all sample lines of one cluster and start
                    // from zero for each cluster.
                    float[] changes = new float[4];
                    for (int j = 0; j < segments.size(); ++j)
                    {
                        Segment seg = (Segment) segments.get(j);
                        // accumulate the pattern along the rasterized line
                        GeometryUtils.accumulatePattern(LineRasterizer.bresenhamLine(seg.start.toPoint(), seg.end.toPoint()), image, changes);
                    }
                    // check estimated direction close to the expected barcode angle and pick it if it matches
                    final double estimated = GeometryUtils.principalAngleDouble(GeometryUtils.estimateAngle(changes));
                    // The tolerance is PI/10, that is 18 degrees. Clusters whose sample lines came
                    // out empty never reach this test and are dropped.
                    if (GeometryUtils.normalizedAngleDifference(b.area, estimated) < Math.PI / 10.0)
                        nice.add(b);
                }
            }
            // add barcodes to final list
            synchronized (item.state)
            {
                result.addAll(nice);
            }
        }
    }

    static class FilterOptions
    {
        /**
         * Clusters need at least 4 symbols unless changed.
         */
        public int minLength = 4;
    }

    public static final class SearchDirection extends EnumBase {
        static { // register enum
            EnumBase.register(new SimpleEnumInfo(SearchDirection.class, Integer.class) {{ // init
                addValue("None", 0L);
                addValue("Any", 1L);
                addValue("Forward", 2L);
                addValue("Backward", 3L);
                addValue("Both",4L);
            }});
        }

        /**
         * The int constants must match the registered values.
         */
        public static final int NONE = 0;
        public static final int ANY = 1;
        public static final int FORWARD = 2;
        public static final int BACKWARD = 3;
        public static final int BOTH = 4;

        private SearchDirection() { // prohibit instance creation
        }
    }
}
