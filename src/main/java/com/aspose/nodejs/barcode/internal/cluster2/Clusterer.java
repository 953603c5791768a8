/*
 * Groups detected row elements into connected segments and gives each segment the cluster model
 * that fits it best. groupConnected floods outward from each unvisited element through a spatial
 * index, linking the neighbors that findNeighbors accepts by distance, size, tilt, side and index
 * adjacency. Side-kind segments are then split into left and right copies, and each segment is
 * matched with ClusterUtil.selectCluster against the standard's group set. A segment is kept only
 * when its match counter does not exceed the model's score. The visited flags on Neighbor wrappers
 * are the shared state that stops an element from joining a second group.
 */
package com.aspose.nodejs.barcode.internal.cluster2;

import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.spatial.ItemProvider;
import com.aspose.nodejs.barcode.internal.spatial.SpatialIndex;
import com.aspose.nodejs.barcode.internal.spatial.NeighborQuery;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.List;

public class Clusterer
{
    public static List<RowSegmentGroup> cluster(List<Element2> elements, StopCheck stopCheck)
    {
        return clusterByStandard(elements, Standard.ISO_24728_Main, stopCheck);
    }
    
    /**
     * Any standard other than the composite one falls through to the main models.
     */
    public static List<RowSegmentGroup> clusterByStandard(List<Element2> elements, Standard targetStandard, StopCheck stopCheck)
    {
        switch (targetStandard)
        {
            case ISO_24723_Composite:
                return clusterInGroups(elements, ClusterGroups.compositeGroups, stopCheck);
            default:
            case ISO_24728_Main:
                return clusterInGroups(elements, ClusterGroups.mainGroups, stopCheck);
        }
    }
    
    public static List<RowSegmentGroup> clusterInGroups(List<Element2> elements, ClusterGroupSet groupSet, StopCheck stopCheck)
    {
        // The stop check is called before each stage and before each segment is matched.
        stopCheck.check(true);
        List<List<Element2>> e;
        e = groupConnected(elements, new Parameters(), stopCheck);
        
        stopCheck.check(true);
        List<List<Element2>> splitSegments = new ArrayList();
        for (int i = 0; i < e.size(); i++)
        {
            final List<Element2> segment = e.get(i);
            if (segment.size() < 1) continue;
            switch (segment.get(0).symbol.kind)
            {
                // A side-kind segment becomes two segments, one relabeled LEFT and one RIGHT, so
                // each can be matched against its own model list. Segments of kind NONE are
                // dropped.
                case Alignment.SIDE_LEFT_RIGHT:
                {
                    final Pair<List<Element2>, List<Element2>> dSegments = splitDouble(segment);
                    splitSegments.add(dSegments.first);
                    splitSegments.add(dSegments.second);
                    break;
                }
                case Alignment.CENTRAL:
                case Alignment.LEFT:
                case Alignment.RIGHT:
                    splitSegments.add(segment);
                    break;
                default:
                    break;
            }
        }

        final List<RowSegmentGroup> finalSegments = new ArrayList();
        for (int i = 0; i < splitSegments.size(); i++)
        {
            stopCheck.check(true);
            final List<Element2> segment = splitSegments.get(i);
            final Pair<Cluster, Integer> cluster = ClusterUtil.selectCluster(segment, groupSet);
            // Kept when the counter is at most the model's score. Because the counter starts at
            // the model's rows and falls only for matching indexes, enough of the segment must
            // belong to the model: with score 2.0, a counter of 5 is rejected and a counter of 2
            // is kept.
            if (null != cluster) if (!(cluster.first.score < cluster.second))
            {
                finalSegments.add(new RowSegmentGroup(segment, cluster.first));
            }
        }
        
        return finalSegments;
    }

    /**
     * Breadth-first flood: each unvisited element seeds a group, and each wave collects the
     * unvisited neighbors of the previous wave. A group ends when a wave finds nothing, so a seed
     * with no neighbors forms a group of one. Every query uses the same parameters.
     */
    protected static List<List<Element2>> groupConnected(List<Element2> elements, Parameters parameters, StopCheck stopCheck)
    {
        List<List<Element2>> result = new ArrayList();
        List<Neighbor> neighbors = Neighbor.wrapAll(elements);
        stopCheck.check(true);
        SpatialIndex<Neighbor> neighborIndex = new SpatialIndex(neighbors);
        for (int i = 0; i < neighbors.size(); i++)
        {
            stopCheck.check(true);
            final List<Element2> group = new ArrayList();
            final Neighbor seed = neighbors.get(i);
            if (seed.visited) continue;
            seed.visited = true;
            
            group.add(seed.element);
            // last gathers the next wave while current is being expanded.
            List<Neighbor> last = new ArrayList();
            List<Neighbor> current = new ArrayList();
            
            current.add(seed);
            while (0 < current.size())
            {
                for (int j = 0; j < current.size(); j++)
                {
                    final Pair<List<Neighbor>, List<Neighbor>> neighborPair = findNeighbors(current.get(j), neighborIndex, parameters);
                    
                    final List<Neighbor> neighborJoined = new ArrayList(); 
                    neighborJoined.addAll(neighborPair.first);
                    neighborJoined.addAll(neighborPair.second);
                    for (int k = 0; k < neighborJoined.size(); k++)
                    {
                        final Neighbor neighbor = neighborJoined.get(k);
                        // Marked as soon as it is found, so a later findNeighbors call in the same
                        // wave skips it and it is not added twice.
                        neighbor.visited = true;
                        group.add(neighbor.element);
                        last.add(neighbor);
                    }
                }
                current = last;
                last = new ArrayList();
            }
            
            result.add(group);
        }
        
        return result;
    }
    
    protected static Pair<List<Neighbor>, List<Neighbor>> findNeighbors(Neighbor element, NeighborQuery<Neighbor> neighborQuery, Parameters parameters)
    {
        final SymbolInfo info = element.element.symbol;
        // The radius is min(angle, height * radiusScale), raised to at least height * minRadius,
        // then scaled by distanceScale. With angle 20 and height 10: min(20, 50) = 20, max(20, 30)
        // = 30, and times 5 gives 150.
        final double radius = MathHelper.max(MathHelper.min(element.angle, info.height * parameters.radiusScale), info.height * parameters.minRadius) * parameters.distanceScale;
        final Pair<List<Integer>, List<Integer>> rows = ClusterUtil.cyclicShifts(info.rnaIndex, parameters.shiftCount);
        // The query uses radius + 1, and the exact distance is checked again below.
        List<Neighbor> others = neighborQuery.findWithin(element.vector.toPoint(), radius + 1.0d);
        List<Neighbor> firstSegment = new ArrayList();
        List<Neighbor> secondSegment = new ArrayList();
        for (int i = 0; i < others.size(); i++)
        {
            final Neighbor other = others.get(i);
            final SymbolInfo otherInfo = other.element.symbol;
            if (other.visited) continue;
            if (otherInfo.symbology != info.symbology) continue;
            if (radius < GeometryUtils.distance(element.vector, other.vector)) continue;
            // The same SymbolInfo object means the candidate is this element itself.
            if (info == otherInfo) continue;
            if (!parameters.allowSameSymbol && info.rnaIndex == otherInfo.rnaIndex) continue;
            final double distanceDelta = MathHelper.abs(element.distance - other.distance);
            final double ratio = distanceDelta / element.distance;
            // A length difference above maxTilt rejects only when it also exceeds maxDistance, or
            // minRatio of this element's length. With lengths 40 and 44, the delta 4 exceeds 2.5,
            // but the ratio 0.1 and the delta 4 exceed neither limit, so the neighbor stays.
            if (parameters.maxTilt < distanceDelta && (parameters.minRatio < ratio || parameters.maxDistance < distanceDelta)) continue;
            final double angleDelta = GeometryUtils.angleAfterTranslation(element.position.start, element.position.end, other.position.start, other.position.end);
            // Rejects when the two midlines differ in direction by more than maxAngle.
            if (parameters.maxAngle < MathHelper.abs(angleDelta)) continue;
            
            // The difference in the angle fields is measured relative to this symbol's height.
            final double angleRatio = MathHelper.abs(element.angle - other.angle) / info.height;
            if (parameters.maxSpan < angleRatio) continue;
            
            final double otherDistanceToE = GeometryUtils.distanceToLine(other.vector, element.offset);
            // Rejects only when the perpendicular distance from this element's centre line exceeds
            // both bandLimit and tiltFactor times height.
            if (parameters.bandLimit < otherDistanceToE) if (parameters.tiltFactor * info.height < otherDistanceToE) continue;
            // side of the other element relative to this element's diagonal
            final boolean counterClockwise = !GeometryUtils.isCounterClockwise(element.vector, element.position.end, other.vector);

            // counterClockwise is the negation of GeometryUtils.isCounterClockwise. With the same
            // index allowed, such a neighbor goes to a side unconditionally. Otherwise it is kept
            // only when its index is among the shiftCount indexes before this one (first side) or
            // after it (second side), wrapping as cyclicShifts does.
            if (info.rnaIndex == otherInfo.rnaIndex && parameters.allowSameSymbol)
            {
                if (counterClockwise) firstSegment.add(other); else secondSegment.add(other);
            }
            else
            if (counterClockwise)
            {
                if (0 <= rows.first.indexOf(otherInfo.rnaIndex)) firstSegment.add(other);
            }
            else
            {
                if (0 <= rows.second.indexOf(otherInfo.rnaIndex)) secondSegment.add(other);
            }
        }

        return new Pair<List<Neighbor>, List<Neighbor>>(firstSegment, secondSegment);
    }
    
    /**
     * Only SIDE_LEFT_RIGHT elements are copied, twice each, through the copy constructor. That
     * constructor duplicates SymbolInfo, so relabeling one copy's kind changes neither the
     * original nor the other copy.
     */
    protected static Pair<List<Element2>, List<Element2>> splitDouble(List<Element2> segment)
    {
        final List<Element2> first = new ArrayList();
        final List<Element2> second = new ArrayList();
        for (int i = 0; i < segment.size(); i++)
        {
            final Element2 e = segment.get(i);
            if (e.symbol.kind != Alignment.SIDE_LEFT_RIGHT) continue;
            first.add(new Element2(e)); first.get(first.size() - 1).symbol.kind = Alignment.LEFT;
            second.add(new Element2(e)); second.get(second.size() - 1).symbol.kind = Alignment.RIGHT;
        }
        return new Pair<List<Element2>, List<Element2>>(first, second);
    }
    
    /**
     * Wraps an element with geometry computed once from its bounds quad, so neighbor tests reuse
     * it, and gives SpatialIndex the centroid through getPoint.
     */
    protected static class Neighbor implements ItemProvider
    {
        /// <summary>
        /// Element being wrapped.
        /// </summary>
        public Element2 element;
        /// <summary>
        /// True if element already in other cluster or processed for this.
        /// </summary>
        public boolean visited = false;
        /// <summary>
        /// Average length of both sides of bounds quad.
        /// </summary>
        public double angle = 0.0d;
        /// <summary>
        /// Diagonal segment of bounds quad.
        /// </summary>
        public Segment position = null;
        /// <summary>
        /// Length of line between position.start and position.end.
        /// </summary>
        public double distance = 0.0d;
        /// <summary>
        /// Coordinates of symbol bounds quad centroid.
        /// </summary>
        public Point2 vector = new Point2();
        /// <summary>
        /// Line through the centroid along the position segment. Used for measuring distance of other elements.
        /// </summary>
        public Line offset = null;
        
        @Override
        public Point2 getPoint()
        {
            return this.vector;
        }
        
        public Neighbor(Element2 element)
        {
            this.element = element;
            this.initialize();
        }
        
        protected void initialize()
        {
            final IntQuad bounds = this.element.symbol.bounds;
            this.angle = (GeometryUtils.distance(bounds.topLeft, bounds.bottomLeft) + GeometryUtils.distance(bounds.topRight, bounds.bottomRight)) / 2.0d;
            this.position = GeometryUtils.midline(bounds);
            this.distance = GeometryUtils.distance(this.position.start, this.position.end);
            this.vector = GeometryUtils.center(bounds);
            
            // The line along the midline is built only for its direction. It is then replaced by a
            // parallel line through the centroid, so distanceToLine measures offset from this
            // element's own centre.
            this.offset = new Line(this.position.start, this.position.end);
            this.offset = GeometryUtils.lineThroughPoint(this.offset.getAngle(), this.vector);
        }
        
        public static List<Neighbor> wrapAll(List<Element2> elements)
        {
            List<Neighbor> list = new ArrayList(elements.size());
            for (int i = 0; i < elements.size(); i++)
            {
                list.add(new Neighbor(elements.get(i)));
            }
            
            return list;
        }
        
        public static List<Element2> unwrapAll(List<Neighbor> elements)
        {
            List<Element2> list = new ArrayList(elements.size());
            for (int i = 0; i < elements.size(); i++)
            {
                list.add(elements.get(i).element);
            }
            
            return list;
        }   
    }
    
    /**
     * Thresholds for findNeighbors. minRadius, radiusScale, tiltFactor and maxSpan are multiples
     * of symbol height, while maxTilt, maxDistance and bandLimit are compared directly to
     * distances. minRatio limits the relative length difference, and shiftCount is the number of
     * adjacent indexes allowed on each side.
     */
    static class Parameters
    {
        double minRadius = 3;
        double radiusScale = 5;
        double distanceScale = 5;
        boolean allowSameSymbol = true;
        int shiftCount = 4;

        public float minRatio = 0.1F;
        public float maxDistance = 10.0F;
        public float maxTilt = 2.5F;
        public float maxAngle = 0.7853982F;
        public float tiltFactor = 2.5F;
        public float bandLimit = 3.0F;
        public float maxSpan = 3.0F;
        
        Parameters()
        {
        }
        
        /**
         * Copies every field, so a changed copy leaves the source untouched.
         */
        Parameters(Parameters another)
        {
            this.minRadius = another.minRadius;
            this.radiusScale = another.radiusScale;
            this.distanceScale = another.distanceScale;
            this.allowSameSymbol = another.allowSameSymbol;
            this.shiftCount = another.shiftCount;

            this.minRatio = another.minRatio;
            this.maxDistance = another.maxDistance;
            this.maxTilt = another.maxTilt;
            this.maxAngle = another.maxAngle;
            this.tiltFactor = another.tiltFactor;
            this.bandLimit = another.bandLimit;
            this.maxSpan = another.maxSpan;            
        }
    }
}
