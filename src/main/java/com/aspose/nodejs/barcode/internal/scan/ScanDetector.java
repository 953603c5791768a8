/*
 * Finds code candidates in an image in two stages. detectCodes first scans horizontal lines across
 * the whole image. scanDirection turns each set of scan lines into pattern hits with ScanWorker
 * and groups them through CandidateFilter. CandidateMerger then scans small windows around each
 * group again, vertically and along both diagonals. It keeps only groups confirmed in all three
 * directions, merges their hits and passes each to refineCandidate, which flood-fills the
 * binarized area around the centre. The later scans call scanDirection directly, never the merger,
 * so the process stops after one extra level.
 */
package com.aspose.nodejs.barcode.internal.scan;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap2;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.imaging.BitmapOps;
import com.aspose.nodejs.barcode.internal.imaging.Binarizer2;
import com.aspose.nodejs.barcode.internal.imaging.FloodFill;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.PointPair;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.parallel.ItemTask;
import com.aspose.nodejs.barcode.internal.parallel.TaskScheduler;
import com.aspose.nodejs.barcode.internal.parallel.WorkItem;
import com.aspose.nodejs.barcode.internal.scan3.Candidate;
import com.aspose.nodejs.barcode.internal.scan3.CandidateAssembler;
import com.aspose.nodejs.barcode.internal.scan3.Estimator;
import com.aspose.nodejs.barcode.internal.scan3.SampleAggregator;
import com.aspose.nodejs.barcode.internal.scan3.ScanGroup;
import com.aspose.nodejs.barcode.internal.scan3.ScanHelpers;
import com.aspose.nodejs.barcode.internal.scan3.ScanLines;

import java.util.ArrayList;
import java.util.List;

public class ScanDetector extends ScanHelpers
{
    /**
     * Integer constants registered with EnumBase under display names; scanDirection switches on
     * these values.
     */
    static final class ScanDirection extends EnumBase
    {
        public static final int HORIZONTAL = 0;
        public static final int VERTICAL = 1;
        public static final int DIAGONAL_PI4 = 2;
        public static final int DIAGONAL_3PI4 = 3;

        private ScanDirection()
        {
        }

        static
        {
            EnumBase.register(new EnumBase.SimpleEnumInfo(ScanDirection.class, Integer.class)
            {
                {
                    addValue("Horizontal", 0L);
                    addValue("Vertical", 1L);
                    addValue("DiagonalPi4", 2L);
                    addValue("Diagonal3Pi4", 3L);
                }
            });
        }
    }

    public static List<ScanGroup> detectCodes(ByteBitmap source, boolean complete, StopCheck context)
    {
        // The whole image is treated as one rectangle. complete and context are passed unchanged
        // to every later scan.
        List<ScanGroup> candidates = scanDirection(source, new Rect(0, 0, source.width, source.height), ScanDirection.HORIZONTAL, complete, context);
        CandidateMerger merger = new CandidateMerger(source, candidates, complete, context);
        return merger.collect();
    }

    /**
     * Returns a square window whose side is 4/3 of area, centred on center. For center (100,100)
     * and area 30, the corner is (80,80) and the side is 40.
     */
    public static Rect centerRect(Point2 center, float area)
    {
        Rect r = new Rect();
        r.setY((int)(center.getY() - MathHelper.roundToEven(area * 2.0f / 3.0f)));
        r.setX((int)(center.getX() - MathHelper.roundToEven(area * 2.0f / 3.0f)));
        r.setWidth((int)MathHelper.roundToEven(area * 4.0f / 3.0f));
        r.setHeight((int)MathHelper.roundToEven(area * 4.0f / 3.0f));
        return r;
    }

    /**
     * Returns a strip starting area/5 left of and 2/3·area above the centre. For centre (100,100)
     * and area 30: corner (94,80), size 12x40.
     */
    public static Rect topRect(Point2 center, float area)
    {
        Rect r = new Rect();
        r.setY((int)(center.getY() - MathHelper.roundToEven(area * 2.0f / 3.0f)));
        r.setX((int)(center.getX() - MathHelper.roundToEven(area / 5.0f)));
        r.setWidth((int)MathHelper.roundToEven(area * 2.0f / 5.0f));
        r.setHeight((int)MathHelper.roundToEven(area * 4.0f / 3.0f));
        return r;
    }

    /**
     * Returns the hits of every group whose width is between 0.57 and 1.76 times sidelength and
     * whose centre is no farther than 0.4 times length from center. For sidelength 30 and length
     * 40, widths from 17.1 to 52.8 within a distance of 16 pass. Callers pass the group's height
     * as length and its width as sidelength, and treat an empty list as a failed confirmation.
     */
    public static List<Candidate> collectRegions(List<ScanGroup> list, Point2 center, float length, float sidelength)
    {
        float threshold = 0.4f;
        List<Candidate> r = new ArrayList<>();
        for (int i = 0; i < list.size(); i++)
        {
            if ((list.get(i).width / sidelength) > 1.76f)
            {
                continue;
            }
            if ((list.get(i).width / sidelength) < 0.57f)
            {
                continue;
            }
            float distance = GeometryUtils.floatDistance(center.copy(), list.get(i).center.copy());
            if (distance > (length * threshold))
            {
                continue;
            }
            r.addAll(list.get(i).candidates);
        }
        return r;
    }

    public static List<ScanGroup> scanDirection(ByteBitmap source, Rect r, int direction, boolean complete, StopCheck context)
    {
        List<Segment> segments;
        // Each direction uses its own scan-line generator over the rectangle r. Any other value
        // throws BarCodeException.
        switch (direction)
        {
        case ScanDirection.DIAGONAL_3PI4:
        {
            segments = ScanLines.reverseDiagonalScanLines(source, r, 1);
            break;
        }
        case ScanDirection.DIAGONAL_PI4:
        {
            segments = ScanLines.diagonalScanLines(source, r, 1);
            break;
        }
        case ScanDirection.VERTICAL:
        {
            segments = ScanLines.verticalScanLines(source, r, 1);
            break;
        }
        case ScanDirection.HORIZONTAL:
        {
            segments = ScanLines.horizontalScanLines(source, r, 1);
            break;
        }
        default:
        {
            throw new BarCodeException("Unknown scan direction");
        }
        }
        Estimator factory = new DefaultScanStrategy();
        // Smoothing offsets 1 and 2 are used. ScanWorker replaces them with 2 and 3 for large
        // images when complete is false.
        int[] offsets = new int[] { 1, 2 };
        ScanWorker worker = new ScanWorker(source, segments, factory, 1, offsets, complete, context);
        List<Candidate> segs = worker.scanAll();
        // Checks the stop check between line scanning and grouping.
        context.check(true);
        CandidateFilter filter = new CandidateFilter(context, new DetectorParams());
        return CandidateAssembler.assemble(segs, filter, source, true, true);
    }

    /**
     * Parallel confirmation stage behind detectCodes. candidates is only read during run, and
     * results collects the groups that pass.
     */
    static class CandidateMerger implements ItemTask
    {
        private List<ScanGroup> candidates;
        private ByteBitmap image;
        private StopCheck context;
        private boolean multiple;
        private List<ScanGroup> results = new ArrayList<>();

        public CandidateMerger(ByteBitmap source, List<ScanGroup> candidates, boolean complete, StopCheck context)
        {
            this.candidates = candidates;
            this.image = source;
            this.context = context;
            multiple = complete;
        }

        public List<ScanGroup> collect()
        {
            // An empty input returns the empty list without checking the stop check; otherwise at
            // most one work item per candidate is requested.
            if (candidates.size() <= 0)
            {
                return results;
            }
            context.check(true);
            TaskScheduler.instance.runLimited(candidates.size(), this);
            context.check(true);
            return results;
        }

        @Override
        public void run(WorkItem item)
        {
            List<ScanGroup> workResult = new ArrayList<>();
            // Each work item takes every item.count-th candidate, starting at item.index.
            for (int i = item.index; i < candidates.size(); i += item.count)
            {
                Rect area1R = centerRect(candidates.get(i).center.copy(), candidates.get(i).width);
                area1R = area1R.copy();
                Rect area2R = topRect(candidates.get(i).center.copy(), candidates.get(i).width);
                area2R = area2R.copy();
                // a candidate is kept only if all three further scan directions confirm it
                List<Candidate> sampRegions = new ArrayList<>();
                sampRegions.addAll(candidates.get(i).candidates);
                // The narrow vertical strip is scanned first. Each empty result skips the
                // candidate before the diagonal scans over the larger square.
                List<Candidate> topRegions = collectRegions(scanDirection(image, area2R.copy(), ScanDirection.VERTICAL, multiple, context), candidates.get(i).center.copy(), candidates.get(i).height, candidates.get(i).width);
                if (topRegions.size() == 0)
                {
                    continue;
                }
                sampRegions.addAll(topRegions);
                List<Candidate> leftRegions = collectRegions(scanDirection(image, area1R.copy(), ScanDirection.DIAGONAL_PI4, multiple, context), candidates.get(i).center.copy(), candidates.get(i).height, candidates.get(i).width);
                if (leftRegions.size() == 0)
                {
                    continue;
                }
                sampRegions.addAll(leftRegions);
                List<Candidate> rightRegions = collectRegions(scanDirection(image, area1R.copy(), ScanDirection.DIAGONAL_3PI4, multiple, context), candidates.get(i).center.copy(), candidates.get(i).height, candidates.get(i).width);
                if (rightRegions.size() == 0)
                {
                    continue;
                }
                sampRegions.addAll(rightRegions);
                // The original hits and the confirming hits are merged, refined with argument 1
                // and then passed to refineCandidate before the group is kept.
                ScanGroup refined = SampleAggregator.merge(sampRegions);
                SampleAggregator.refine(refined, image, 1);
                refineCandidate(refined, image, context);
                workResult.add(refined);
            }
            // Results from each item are appended in one step while item.state is locked.
            synchronized (item.state)
            {
                results.addAll(workResult);
            }
        }
    }

    /**
     * Binarizes a square around the group with Otsu's method, flood-fills from the group's centre
     * and takes the centroid of the filled pixels. It returns early when no centroid is found. The
     * stop check is checked before and after binarization.
     */
    public static void refineCandidate(ScanGroup scanGroup, ByteBitmap source, StopCheck context)
    {
        // The search square is clipped against the image bounds before the image is cropped.
        Rect area = searchArea(scanGroup).copy();
        Rect cropR = BitmapOps.clipBytesToRect(source, area);
        ByteBitmap bitmap = BitmapOps.cropBytes(source, cropR);
        context.check(true);
        bitmap = Binarizer2.otsuBinarize(bitmap);
        context.check(true);
        // The marker map starts at -1 everywhere. Pixels that the binarizer left at 255 are set to
        // 0, and all other pixels keep -1.
        ByteBitmap2 visited = new ByteBitmap2(bitmap.width, bitmap.height, (byte)-1);
        for (int i = 0; i < visited.getPixels().length; i++)
        {
            int v = bitmap.data[i] & 255;
            if (v == 255)
            {
                visited.getPixels()[i] = 0;
            }
        }
        // The group's centre is moved into crop coordinates and seeded with marker 1, which is
        // also the fill value passed below.
        Point2 center0 = new Point2(scanGroup.center.getX() - cropR.getX(), scanGroup.center.getY() - cropR.getY());
        visited.setPixel(center0.getX(), center0.getY(), (byte)1);
        List<Point2> flooded = new ArrayList<>();
        List<Point2> state = new ArrayList<>();
        state.add(center0.copy());
        // The last argument is a quarter of the crop area, for example 225 for a 30 by 30 crop.
        FloodFill.spreadBytes(visited, state, (byte)1, false, flooded, cropR.getWidth() * cropR.getHeight() / 4);
        PointPair c = GeometryUtils.centroid(flooded);
        if (c == null)
        {
            return;
        }
        Point2 c0 = c.getIntPoint().copy();
        c0.offsetBy(cropR.getSize().copy());
        c0.setLocation(scanGroup.center);
    }

    /**
     * Returns a square of side round(width) centred on the group. A width of 30 at centre
     * (100,100) gives corner (85,85) and size 30 by 30.
     */
    private static Rect searchArea(ScanGroup scanGroup)
    {
        float searchRadius = scanGroup.width / 2.0f;
        return new Rect(GeometryUtils.toPoint2(new PointF(scanGroup.center.getX() - searchRadius, scanGroup.center.getY() - searchRadius)), new Size(Math.round(searchRadius * 2.0f), Math.round(searchRadius * 2.0f)));
    }
}
