/*
 * Pairs start-side and stop-side scan groups into RegionPair regions and grows them.
 * pairCandidates takes groups from ScanPipeline.selectSingle as start candidates and groups from
 * selectDouble as stop candidates. It matches each start candidate, highest score first, with the
 * nearest stop candidate whose direction, length, offset angle and gap fit the given limits.
 * findPairs and findWidePairs differ only in these limits, and findPairs keeps only pairs that
 * pass isValidPair. assignUnionsWithin marks groups already held by regions as claimed, then lets
 * each region pick up the remaining aligned groups through extendRegion. mergeRegions clusters
 * regions and keeps, from each cluster, the one whose start quad is largest.
 */
package com.aspose.nodejs.barcode.internal.detector;

import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.imaging.Clusterer;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.ResultFilter;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.math.DoubleHelper;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.scan3.ScanGroup;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PairDetector
{    
    public static List<RegionPair> mergeRegions(ObjectList<RegionPair> regions, StopCheck checker)
    {
        // Regions are wrapped so Clusterer sees each one through its startLine quad;
        // MaxScoreSelector then picks one survivor per cluster.
        List<com.aspose.nodejs.barcode.internal.imaging.Candidate> items = Clusterer.cluster(PairItem.wrapPairs(regions), new MaxScoreSelector(), checker);
        return PairItem.unwrapPairs(items);
    }
        
    public static List<RegionPair> findPairs(List<ScanGroup> unions, StopCheck checker)
    {
        // A gap factor of 0.0 makes the gap limit zero, so a pair survives only if lineDistance is
        // 0 in both directions, meaning some projected point of each edge lies within the other
        // segment's reach.
        List<RegionPair> regions = pairCandidates(unions, 0.12566370614359174, 0.3, 5.0, 0.5235987755982988, 0.0, checker);
        
        List<RegionPair> closePairs = new java.util.ArrayList<RegionPair>();
        
        for (int i = 0; i < regions.size(); ++i)
        {
            RegionPair region = regions.get(i);
            if (isValidPair(region, 1.5))
            {
                closePairs.add(region);
            }
        }

        return closePairs;
    }
    
    /**
     * Accepts only one-to-one pairs whose combined stopLine quad has near-horizontal top and
     * bottom edges and near-vertical sides; e.g. top corners at y=10 and y=12 differ by 2, which
     * exceeds 1.5 and is rejected.
     */
    protected static boolean isValidPair(RegionPair pair, double epsilon)
    {
        if (pair.startUnions.size() != 1 || pair.stopUnions.size() != 1)
        {
            return false;
        }

        double topEdge = MathHelper.abs(pair.stopLine.topLeft.getY() - pair.stopLine.topRight.getY());
        double bottomEdge = MathHelper.abs(pair.stopLine.bottomLeft.getY() - pair.stopLine.bottomRight.getY());
        double leftEdge = MathHelper.abs(pair.stopLine.topLeft.getX() - pair.stopLine.bottomLeft.getX());
        double rightEdge = MathHelper.abs(pair.stopLine.topRight.getX() - pair.stopLine.bottomRight.getX());

        return !(epsilon < topEdge || epsilon < bottomEdge || epsilon < leftEdge || epsilon < rightEdge);
    }
    
    public static List<RegionPair> findWidePairs(List<ScanGroup> unions, StopCheck checker)
    {
        // Wider limits than findPairs: a larger skew and length ratio, and a gap of up to five
        // times the average group height. No isValidPair check is applied.
        return pairCandidates(unions, 0.20943951023931953, 0.8, 5.0, 0.5235987755982988, 5.0, checker);
    }
    
    /**
     * Returns at most one region per start candidate. Stop candidates are not consumed, so one
     * stop group can end up in several regions.
     */
    public static List<RegionPair> pairCandidates(List<ScanGroup> unions, double maxSkewAngle, double lenghtDifferenceRatio, double lengthDifference, double maxOffsetAngle, double gapLimitFactor, StopCheck checker)
    {
        java.util.ArrayList<RegionPair> regions = new java.util.ArrayList<RegionPair>();
        
        ObjectList single = ScanPipeline.selectSingle(unions);
        ObjectList start = Candidate.fromUnions(single);
        ObjectList doubleGroups = ScanPipeline.selectDouble(unions);
        List<Candidate> stop = Candidate.fromUnions(doubleGroups);
            
        // ScoreComparator orders candidates by descending score, so regions are emitted in that
        // order.
        start.sort(new ScoreComparator());
            
        for( int i = 0 ; i < start.size() ; ++i)
        {
            checker.check(true);

            Candidate startItems = (Candidate)start.get(i);
            List<Candidate> matches = new ArrayList<Candidate>();
            
            for( int k = 0 ; k < stop.size() ; ++k)
            {
                Candidate stopItems = stop.get(k);
                PointF center = new PointF(0.0F, 0.0F);
                
                // Both directions are compared as vectors from the origin, so only their angle
                // matters, not where the groups sit.
                double skewAngle = GeometryUtils.unsignedAngleAtVertex(center, startItems.direction, stopItems.direction);
                if( maxSkewAngle < skewAngle )
                {
                    continue;
                }
                
                double lengthDiff = MathHelper.abs(startItems.length - stopItems.length);
                double relLengthDiff = (lengthDiff / ((startItems.length + stopItems.length)/2.0F));
                // A match is dropped only if both the relative and the absolute difference exceed
                // their limits. Lengths 100 and 60 give a difference of 40 and a ratio of 0.5, and
                // are dropped. Lengths 10 and 6 also give a ratio of 0.5, but their difference of
                // 4 is within 5, so they are kept.
                if( lenghtDifferenceRatio < relLengthDiff && lengthDifference < lengthDiff)
                {
                    continue;
                }
                
                // The offset runs from the start group's left-edge midpoint to the stop group's
                // right-edge midpoint, and both directions must lie within maxOffsetAngle of it.
                PointF offset = new PointF(stopItems.otherCenter.getX() - startItems.center.getX(), stopItems.otherCenter.getY() - startItems.center.getY());
                double stopAngle = GeometryUtils.unsignedAngleAtVertex(center, offset, stopItems.direction);
                double startAngle = GeometryUtils.unsignedAngleAtVertex(center, offset, startItems.direction);
                if( maxOffsetAngle < MathHelper.max(stopAngle, startAngle))
                {
                    continue;
                }
                
                double gapLimit = gapLimitFactor * ((startItems.union.height + stopItems.union.height) / 2.0F);
                
                // Here stopLine is the start group's right edge and startLine is the stop group's
                // left edge; the distance is measured both ways because lineDistance projects only
                // the first segment onto the second.
                Segment stopLine = new Segment(startItems.union.bounds.topRight, startItems.union.bounds.bottomRight);
                Segment startLine = new Segment(stopItems.union.bounds.topLeft, stopItems.union.bounds.bottomLeft);

                double startToStopDistance = lineDistance(stopLine, startLine);
                double stopToStartDistance = lineDistance(startLine, stopLine);
                
                if( gapLimit < MathHelper.max(startToStopDistance, stopToStartDistance))
                {
                    continue;
                }
                
            matches.add(stopItems);
            }
    
            // Among the surviving matches, the one whose left-edge midpoint is closest to the
            // start group's right-edge midpoint wins; ties keep the earlier match.
            if( matches.size() > 0)
            {
                Candidate win = null;
                double minDst = Integer.MAX_VALUE;
                for( int j = 0 ; j < matches.size() ; ++j)
                {
                    Candidate candidate = matches.get(j);
                    double dst = GeometryUtils.distance(startItems.otherCenter, candidate.center);
                    if( dst < minDst)
                    {
                        minDst = dst;
                        win = candidate;
                    }
                }
    
                RegionPair region = new RegionPair(startItems.union, win.union);
                regions.add(region);
            }
        }

        return regions;
    }
    
    public static void assignUnions(List<RegionPair> regions, List<ScanGroup> unions)
    {
        assignUnionsWithin(regions, unions, 1.5, 5.0);
    }
    
    /**
     * This does nothing when either list is empty. Candidates are rebuilt on each call, so claimed
     * flags start false each time.
     */
    public static void assignUnionsWithin(List<RegionPair> regions, List<ScanGroup> unions, double lineEpsilon, double edgeEpsilon)
    {
        if( !(regions.size() > 0) || !(unions.size() > 0))
            return;
    
        ObjectList single = ScanPipeline.selectSingle(unions);
        ObjectList start = Candidate.fromUnions(single);
        ObjectList stop = Candidate.fromUnions(ScanPipeline.selectDouble(unions));
    
        start.sort(new ScoreComparator());
        stop.sort(new ScoreComparator());
    
        // Each index maps a group to its first candidate, which after sorting is the
        // highest-scoring one.
        ActiveSet byStart = indexByPoint(start);
        ActiveSet byStop = indexByPoint(stop);
    
        // Every group that any region already holds is marked claimed, so extendRegion cannot add
        // it to another region.
        for( int i = 0 ; i < regions.size() ; ++i)
        {
        RegionPair region = regions.get(i);
            
        for( int k = 0 ; k < region.startUnions.size() ; ++k)
        {
            
            Candidate[] candidate = new Candidate[] { null };
            if( byStart.tryGetValue(region.startUnions.get(k), candidate))
            {
                candidate[0].claimed = true;
            }
        }
    
        for( int k = 0 ; k < region.stopUnions.size() ; ++k)
        {
            Candidate[] candidate = new Candidate[] { null };
            if( byStop.tryGetValue(region.stopUnions.get(k), candidate))
            {
                candidate[0].claimed = true;
            }
        }
        }
    
        ObjectList unclaimedStart = unclaimedCandidates(start);
        ObjectList unclaimedStop = unclaimedCandidates(stop);
        if( unclaimedStart.size() <= 0 && unclaimedStop.size() <= 0)
            return;
    
        // Regions are extended in list order, and extendRegion claims what it takes, so earlier
        // regions get the first pick of the free groups.
        for( int i = 0 ; i < regions.size() ; ++i)
        {
            extendRegion(regions.get(i), unclaimedStart, unclaimedStop, lineEpsilon, edgeEpsilon);
        }
    }
    
    /**
     * Repeats passes until one adds nothing. Each add recomputes region.stopLine, so the edges
     * move and a later pass may reach further groups. The loop ends because each pass that
     * continues claims at least one candidate from a finite list.
     */
    protected static void extendRegion(RegionPair region, List<Candidate> start, List<Candidate> stop, double lineEpsilon, double edgeEpsilon)
    {
        boolean extended;
        
        do
        {
            extended = false;
            // startLine is the left side of the region's stopLine quad and stopLine its right
            // side; lineA and lineB are their infinite extensions.
            Segment startLine = new Segment(region.stopLine.topLeft, region.stopLine.bottomLeft);
            Segment stopLine = new Segment(region.stopLine.topRight, region.stopLine.bottomRight);
            Line lineA = new Line(startLine.start, startLine.end);
            Line lineB = new Line(stopLine.start, stopLine.end);
            
            List<ScanGroup> allGroups = new ArrayList<ScanGroup>();
            allGroups.addAll(region.startUnions);
            allGroups.addAll(region.stopUnions);
    
            // Groups already in this region are skipped even if their candidate is not marked
            // claimed.
            ActiveSet uset = indexByUnion(allGroups);
            List<Candidate> around = new ArrayList<Candidate>();
            
            for( int i = 0 ; i < start.size() ; ++i)
            {
                Candidate candidate = start.get(i);
                if( candidate.claimed || uset.containsKey(candidate.union))
                {
                    continue;
                }
    
                // A start candidate qualifies when its right edge is within lineEpsilon of the
                // region's right side by lineDistance, and both its endpoints lie within
                // edgeEpsilon of lineA.
                Segment edge = new Segment(candidate.union.bounds.topRight, candidate.union.bounds.bottomRight);
                if( lineEpsilon < lineDistance(stopLine, edge))
                {
                    continue;
                }
    
                double startGap = GeometryUtils.distanceToLine(edge.start, lineA);
                double endGap = GeometryUtils.distanceToLine(edge.end, lineA);
                if( edgeEpsilon < startGap|| edgeEpsilon < endGap)
                {
                    continue;
                }
    
                around.add(candidate);
            }
    
            List<Candidate> delta = new ArrayList<Candidate>();
            for( int i = 0 ; i < stop.size() ; ++i)
            {
                Candidate candidate = stop.get(i);
                if( candidate.claimed || uset.containsKey(candidate.union))
                {
                    continue;
                }
    
                // A stop candidate is tested the mirror way: its left edge is measured against the
                // region's left side by lineDistance, and its endpoints against lineB.
                Segment edge = new Segment(candidate.union.bounds.topLeft, candidate.union.bounds.bottomLeft);
                if( lineEpsilon < lineDistance(startLine, edge))
                {
                    continue;
                }
    
                double startGap = GeometryUtils.distanceToLine(edge.start, lineB);
                double endGap = GeometryUtils.distanceToLine(edge.end, lineB);
                if( edgeEpsilon < startGap|| edgeEpsilon < endGap)
                {
                    continue;
                }
    
                delta.add(candidate);
            }
    
            // Candidates are claimed as they are added, so the next pass and later regions skip
            // them.
            extended = 0 < around.size() || 0 < delta.size();
            for( int i = 0 ; i < around.size() ; ++i)
            {
                around.get(i).claimed = true;
                region.addStartUnion(around.get(i).union);
            }
    
            for( int i = 0 ; i < delta.size() ; ++i)
            {
                delta.get(i).claimed = true;
                region.addStopUnion(delta.get(i).union);
            }    
                }
                while( extended);
    }
    
    /**
     * Keeps candidates still free, in their original order.
     */
    protected static ObjectList<Candidate> unclaimedCandidates(List<Candidate> candidates)
    {
    ObjectList<Candidate> unclaimed = new ObjectList<Candidate>();
    for( int i = 0 ; i < candidates.size() ; ++i)
    {
    if( !candidates.get(i).claimed)
    {
    unclaimed.add(candidates.get(i));
    }
    }
    
    return unclaimed;
    }
    
    /**
     * Duplicate groups are added once; the index is used only for membership tests.
     */
    protected static ActiveSet<ScanGroup, ScanGroup> indexByUnion(List<ScanGroup> unions)
    {
        ActiveSet<ScanGroup, ScanGroup> idx = new ActiveSet<ScanGroup, ScanGroup>(unions.size());
        for( int i = 0 ; i < unions.size() ; ++i)
        {
                ScanGroup union = unions.get(i);
                if( !idx.containsKey(union))
                {
                    idx.add(union, union);
                }
                }
            
                return idx;
                }
    
    protected static ActiveSet<ScanGroup, Candidate> indexByPoint(List<Candidate> candidates)
    {
        ActiveSet<ScanGroup, Candidate> idx = new ActiveSet<ScanGroup, Candidate>(candidates.size());
        for( int i = 0 ; i < candidates.size() ; ++i)
        {
                Candidate candidate = candidates.get(i);
                if( !idx.containsKey(candidate.union))
                {
        idx.add(candidate.union, candidate);
        }
        }
    
        return idx;
    }
    
    /**
     * Collects the left corners of all groups and passes them to GeometryUtils.farthestPair;
     * bottomEdgeLine does the same with the right corners.
     */
    public static Segment topEdgeLine(List<ScanGroup> unions)
    {
        List<Point2> pts = new ArrayList<Point2>();
    
        for( int i = 0 ; i < unions.size() ; ++i)
        {
            ScanGroup union = unions.get(i);
            pts.add(union.bounds.topLeft);
            pts.add(union.bounds.bottomLeft);
        }
    
        return GeometryUtils.farthestPair(pts);
    }
    
    public static Segment bottomEdgeLine(List<ScanGroup> unions)
    {
        List<Point2> pts = new ArrayList<Point2>();
        
        for( int i = 0 ; i < unions.size() ; ++i)
        {
            ScanGroup union = unions.get(i);
            pts.add(union.bounds.topRight);
            pts.add(union.bounds.bottomRight);
        }
    
        return GeometryUtils.farthestPair(pts);
    }
    
    /**
     * Projects a's two endpoints and its midpoint onto the line through b, then returns the
     * smallest pointLineGap of the three, which is 0 if any projection falls within b.
     */
    protected static double lineDistance(Segment a, Segment b)
    {
        PointF mid = new PointF( (a.start.getX() + a.end.getX()) / 2.0F, (a.start.getY() + a.end.getY()) / 2.0F);
        Line line = new Line(b.start, b.end);
    
        PointF p1 = GeometryUtils.projectPoint(GeometryUtils.toPointF(a.start), line);
        PointF p2 = GeometryUtils.projectPoint(GeometryUtils.toPointF(a.end), line);
        PointF p3 = GeometryUtils.projectPoint(mid, line);
    
        double segLen = GeometryUtils.distance(b.start, b.end);
        PointF segA = GeometryUtils.toPointF(b.start);
        PointF segB = GeometryUtils.toPointF(b.end);
    
        double d1 = pointLineGap(p1, segA, segB, segLen);
        double d2 = pointLineGap(p2, segA, segB, segLen);
        double d3 = pointLineGap(p3, segA, segB, segLen);
    
        return MathHelper.min(MathHelper.min(d1, d2), d3);
    }
    
    /**
     * Returns how far p is beyond len from either endpoint. For b from (0,0) to (10,0), len is 10:
     * p=(12,0) is 12 from a and 2 from b, giving 2; p=(5,0) gives 0.
     */
    protected static double pointLineGap(PointF p, PointF a, PointF b, double len)
    {
        PointF directa = p;
        PointF directb = p;
        PointF sega = a;
        PointF segb = b;
        
        double dista = GeometryUtils.distance(directa, sega);
        double distb = GeometryUtils.distance(directb, segb);
        
        return MathHelper.max(MathHelper.max(dista - len, 0.0), MathHelper.max(distb - len, 0.0));
    }
    
    /**
     * Adapts a RegionPair to the clustering Candidate interface, using its startLine quad as the
     * position.
     */
    protected static class PairItem implements com.aspose.nodejs.barcode.internal.imaging.Candidate
    {
        public RegionPair pair;
    
        public PairItem(RegionPair pair)
        {
                this.pair = pair;
                }
            
                @Override
                public IntQuad getPosition()
                {
                return pair.startLine;
                }
            
            public static ObjectList<com.aspose.nodejs.barcode.internal.imaging.Candidate> wrapPairs(List<RegionPair> pairs)
                    {
                ObjectList<com.aspose.nodejs.barcode.internal.imaging.Candidate> wrapped = new ObjectList<com.aspose.nodejs.barcode.internal.imaging.Candidate>();
            for( int i = 0 ; i < pairs.size() ; ++i)
            {
            wrapped.add(new PairItem(pairs.get(i)));
                }
                
                return wrapped;
        }
    
        public static List<RegionPair> unwrapPairs(List<com.aspose.nodejs.barcode.internal.imaging.Candidate> wrapped)
        {
        List<RegionPair> pairs = new ArrayList<RegionPair>();
        for( int i = 0 ; i < wrapped.size() ; ++i)
        {
        // Every element must be a PairItem, as wrapPairs produces.
        pairs.add(((PairItem)wrapped.get(i)).pair);
    }
    
    return pairs;
    }
    }
    
    /**
     * Returns an empty list for empty input; otherwise it returns a single item whose position
     * quad has the largest area, and ties keep the earliest.
     */
    protected static class MaxScoreSelector implements ResultFilter
    {
        @Override
        public List<com.aspose.nodejs.barcode.internal.imaging.Candidate> filter(List<com.aspose.nodejs.barcode.internal.imaging.Candidate> items)
        {
            ArrayList<com.aspose.nodejs.barcode.internal.imaging.Candidate> winner = new ArrayList<com.aspose.nodejs.barcode.internal.imaging.Candidate>();
            if( items.size() <= 0 )
            {
                return winner;
            }
    
            com.aspose.nodejs.barcode.internal.imaging.Candidate win = items.get(0);
            double maxScore = GeometryUtils.quadArea(items.get(0).getPosition());
    
            for( int i = 0 ; i < items.size() ; ++i)
            {
                com.aspose.nodejs.barcode.internal.imaging.Candidate item = items.get(i);

                double score = GeometryUtils.quadArea(item.getPosition());
                if( maxScore < score)
                {
                    maxScore = score;
                    win = item;
                    }
                    }
    
            winner.add(win);
            return winner;
        }
    }
    
    /**
     * Caches the geometry of one ScanGroup's bounds for pairing; claimed records that the group
     * has been assigned to a region.
     */
    protected static class Candidate
    {
        public ScanGroup union;
        public boolean claimed;
        public double score;
        public PointF center;
        public PointF otherCenter;
        public PointF direction;
        public double length = 0.0F;
    
        protected void computeGeometry()
        {
            // For a left edge from (0,0) to (0,10) and a right edge from (100,0) to (100,10):
            // score 10, center (0,5), otherCenter (100,5), direction (100,0), length 100.
            score = (GeometryUtils.distance(union.bounds.topLeft, union.bounds.bottomLeft) + GeometryUtils.distance(union.bounds.topRight, union.bounds.bottomRight)) / 2.0F;
            center = new PointF((union.bounds.topLeft.getX() + union.bounds.bottomLeft.getX()) / 2.0F, (union.bounds.topLeft.getY() + union.bounds.bottomLeft.getY()) / 2.0F);
            otherCenter = new PointF((union.bounds.topRight.getX() + union.bounds.bottomRight.getX()) / 2.0F, (union.bounds.topRight.getY() + union.bounds.bottomRight.getY()) / 2.0F);
            direction = new PointF(otherCenter.getX() - center.getX(), otherCenter.getY() - center.getY());
            length = (float) GeometryUtils.distance(new PointF(0.0F,0.0F),direction);
            }
    
        public Candidate(ScanGroup union)
    {
        this.claimed = false;
        this.score = 0.0;
        this.center = new PointF();
        this.otherCenter = new PointF();
        this.direction = new PointF();
            this.union = union;
            // Geometry is computed once here, so later changes to union.bounds are not reflected.
            this.computeGeometry();
        }
    
        public static ObjectList<Candidate> fromUnions(ObjectList<ScanGroup> unions)
        {
                ObjectList<Candidate> items = new ObjectList<Candidate>();
            for (int i = 0; i < unions.size(); i++)
            {
                Candidate item = new Candidate(unions.get(i));
                items.add(item);
            }
    
            return items;
        }
    
        public static List<ScanGroup> unionsOf(List<Candidate> candidates)
        {
                    List<ScanGroup> unions = new ArrayList<ScanGroup>();
                for( int i = 0 ; i < candidates.size() ; ++i)
                {
        unions.add(candidates.get(i).union);
    }
    
    return unions;
    }
    }
    
    /**
     * The negated comparison sorts candidates by descending score.
     */
    protected static class ScoreComparator implements Comparator
    {
        public int compareScores(Candidate x, Candidate y)
        {
            return -DoubleHelper.compare(x.score, y.score);
        }

        @Override
        public int compare(Object x, Object y) {
            return compareScores((Candidate)x, (Candidate)y);
        }
    }   
}
