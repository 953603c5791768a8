/*
 * Turns scanned segments into oriented regions, then clusters them. regionsFromSegments quantizes
 * each segment angle into one of four orientations. clusterRegionsWith then does a breadth-first
 * search through a spatial index to collect regions whose rectangles overlap enough, and a
 * RegionPartitioner turns each cluster into output regions. The default OrientationPartitioner
 * splits a cluster by orientation and replaces each group with its bounding box, so one cluster
 * yields one to four regions.
 */
package com.aspose.nodejs.barcode.internal.cluster3;

import com.aspose.nodejs.barcode.internal.binarization.ScanParams;
import com.aspose.nodejs.barcode.internal.cluster3.OrientedRegion.Orientation;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.spatial.Bounded;
import com.aspose.nodejs.barcode.internal.spatial.SpatialIndex;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

import java.util.ArrayList;
import java.util.List;

public class RegionClusterer
{
    // segment angles near 0 give vertical regions, angles near +-pi/2 give horizontal ones
    static int quantizeAngle(double angle)
    {
        // Normalizes the angle, then tests four targets in this order: vertical, horizontal,
        // diagonalPi4, diagonal3Pi4. Each test uses a strict <, so a tie keeps the earlier target.
        angle = GeometryUtils.principalAngleDouble(angle);
        // Starting at 2*pi lets the first target win unless its distance is at least 2*pi. The
        // horizontal default survives only if every distance reaches that bound.
        double shortestDistance = 2 * Math.PI;
        int bestMatch = Orientation.horizontal;

        double distance;
        distance = GeometryUtils.normalizedAngleDifference(angle, 0);
        if (distance < shortestDistance)
        {
            shortestDistance = distance;
            bestMatch = Orientation.vertical;
        }

        // Horizontal is scored by the nearer of +pi/2 and -pi/2, while each diagonal is scored
        // against a single angle.
        distance = MathHelper.min(
            GeometryUtils.normalizedAngleDifference(angle, Math.PI / 2),
            GeometryUtils.normalizedAngleDifference(angle, -Math.PI / 2));
        if (distance < shortestDistance)
        {
            shortestDistance = distance;
            bestMatch = Orientation.horizontal;
        }

        distance = GeometryUtils.normalizedAngleDifference(angle, Math.PI / 4);
        if (distance < shortestDistance)
        {
            shortestDistance = distance;
            bestMatch = Orientation.diagonalPi4;
        }

        distance = GeometryUtils.normalizedAngleDifference(angle, -Math.PI / 4);
        if (distance < shortestDistance)
        {
            shortestDistance = distance;
            bestMatch = Orientation.diagonal3Pi4;
        }

        return bestMatch;
    }

    public static List<OrientedRegion> regionsFromSegments(List<ScanParams> segs)
    {
        List<OrientedRegion> initialRegions = new ArrayList<OrientedRegion>();
        for (int i = 0; i < segs.size(); i++)
            initialRegions.add(new OrientedRegion(segs.get(i).bounds, quantizeAngle(segs.get(i).margin), 1));
        return initialRegions;
    }

    static List<OrientedRegion> clusterRegions(List<OrientedRegion> initialRegions, StopCheck stopCheck)
    {
        return clusterRegionsWith(initialRegions, new OrientationPartitioner(), 0.30, stopCheck);
    }

    // groups regions whose intersections are large enough and lets the partitioner merge each group
    static List<OrientedRegion> clusterRegionsWith(List<OrientedRegion> initialRegions, RegionPartitioner partitioner,
                                                   double fitTreshold, StopCheck stopCheck)
    {
        List<OrientedRegion> result = new ArrayList<OrientedRegion>();
        // Zero or one region cannot form a cluster, so the input goes into a new list without
        // calling the partitioner.
        if (initialRegions.size() <= 1)
        {
            result.addAll(initialRegions);
            return result;
        }

        List<ClusterNode> clusterNodes = ClusterNode.wrapAll(initialRegions);
        SpatialIndex nodeQuadTree = new SpatialIndex<ClusterNode>(clusterNodes);
        for (int i = 0; i < clusterNodes.size(); i++)
        {
            // On cancellation, the clusters finished so far are returned and regions not yet
            // reached are dropped.
            if (stopCheck.check(false)) return result;
            ClusterNode node = clusterNodes.get(i);
            if (node.visited) continue;
            // A node is marked visited as soon as it joins a cluster. This keeps every region in
            // at most one cluster and stops the search from expanding a node twice.
            node.visited = true;
            List<ClusterNode> oneCluster = new ArrayList<ClusterNode>();
            List<ClusterNode> nextFrontier = new ArrayList<ClusterNode>();
            List<ClusterNode> frontier = new ArrayList<ClusterNode>();
            oneCluster.add(node);
            frontier.add(node);

            while (0 < frontier.size())
            {
                for (int j = 0; j < frontier.size(); j++)
                {
                    ClusterNode current = frontier.get(j);
                    double bbArea = current.region.bounds.getWidth() * current.region.bounds.getHeight();
                    // Candidates come from the spatial index by the current bounds. Visited ones,
                    // including the current node if the query returns it, are skipped below.
                    List<ClusterNode> candidates = nodeQuadTree.query(current.region.bounds, 0);
                    for (int k = 0; k < candidates.size(); k++)
                    {
                        ClusterNode candidate = candidates.get(k);
                        if (candidate.visited) continue;

                        Rect bounds = Rect.intersect(current.region.bounds, candidate.region.bounds);
                        double candidateArea = candidate.region.bounds.getWidth() * candidate.region.bounds.getHeight();
                        double referenceArea = MathHelper.min(bbArea, candidateArea);
                        // A candidate joins when the intersection covers at least fitTreshold of
                        // the smaller rectangle. Example: a 10x10 current box and a 4x20 candidate
                        // intersecting in 4x10 give 40 against 0.30*80 = 24, so the candidate
                        // joins. Membership chains, so two regions that barely overlap can still
                        // share a cluster through a third.
                        if (bounds.getWidth() * bounds.getHeight() < referenceArea * fitTreshold)
                            continue;
                        candidate.visited = true;
                        nextFrontier.add(candidate);
                        oneCluster.add(candidate);
                    }
                }
                // Each round expands only the nodes added in the previous round, and the loop ends
                // when a round adds none.
                frontier = nextFrontier;
                nextFrontier = new ArrayList<ClusterNode>();
            }
            // Every cluster, even a lone region with no neighbours, goes to the partitioner, and
            // its output is appended in cluster order.
            if (0 < oneCluster.size())
                result.addAll(partitioner.partition(ClusterNode.unwrapRegions(oneCluster)));
        }
        return result;
    }

    /**
     * Wraps a region for the spatial index, which reads its bounds, and carries the visited flag
     * for one clustering pass.
     */
    protected static class ClusterNode implements Bounded
    {
        public OrientedRegion region;

        public boolean visited = false;

        @Override
        public Rect getBounds()
        {
            return region.bounds;
        }

        public ClusterNode(OrientedRegion region)
        {
            this.region = region;
        }

        public static List<ClusterNode> wrapAll(List<OrientedRegion> regions)
        {
            List<ClusterNode> clusterNodes = new ArrayList<ClusterNode>();
            for (int i = 0; i < regions.size(); i++)
            {
                clusterNodes.add(new ClusterNode(regions.get(i)));
            }
            return clusterNodes;
        }

        public static List<OrientedRegion> unwrapRegions(List<ClusterNode> clusterNodes)
        {
            List<OrientedRegion> regions = new ArrayList<OrientedRegion>();
            for (int i = 0; i < clusterNodes.size(); i++)
            {
                regions.add(clusterNodes.get(i).region);
            }
            return regions;
        }
    }


    protected static class OrientationPartitioner implements RegionPartitioner
    {
        protected OrientedRegion mergeGroup(List<OrientedRegion> oneGroup)
        {
            // The merged region takes the first member's orientation and keeps the default rank of
            // 1, whatever the members' ranks are.
            OrientedRegion newRegion = new OrientedRegion();
            newRegion.orientation = oneGroup.get(0).orientation;

            int top = oneGroup.get(0).bounds.getTop();
            int left = oneGroup.get(0).bounds.getLeft();
            int right = oneGroup.get(0).bounds.getRight();
            int bottom = oneGroup.get(0).bounds.getBottom();
            for (int i = 0; i < oneGroup.size(); i++)
            {
                Rect bounds = oneGroup.get(i).bounds;
                top = MathHelper.min(top, bounds.getTop());
                left = MathHelper.min(left, bounds.getLeft());
                right = MathHelper.max(right, bounds.getRight());
                bottom = MathHelper.max(bottom, bounds.getBottom());
            }
            // Builds the union box with width right - left + 1, so members spanning left 2 to
            // right 5 give width 4. The group must be non-empty, which partition ensures.
            newRegion.bounds = new Rect(left, top, right - left + 1, bottom - top + 1);
            return newRegion;
        }

        @Override
        public List<OrientedRegion> partition(List<OrientedRegion> from)
        {
            List<OrientedRegion> result = new ArrayList<OrientedRegion>();
            List<OrientedRegion>[] partitions = new List[4];
            for (int i = 0; i < partitions.length; i++) {partitions[i] = new ArrayList<OrientedRegion>();}

            for (int i = 0; i < from.size(); i++)
            {
                OrientedRegion region = from.get(i);
                // Horizontal and any unlisted value go to bucket 0, so results come out in the
                // order horizontal, vertical, diagonalPi4, diagonal3Pi4.
                switch (region.orientation)
                {
                    default: partitions[0].add(region); break;
                    case Orientation.vertical: partitions[1].add(region); break;
                    case Orientation.diagonalPi4: partitions[2].add(region); break;
                    case Orientation.diagonal3Pi4: partitions[3].add(region); break;
                }
            }
            for (int i = 0; i < partitions.length; i++)
                if (0 < partitions[i].size())
                    result.add(mergeGroup(partitions[i]));
            return result;
        }

    }

    interface RegionPartitioner
    {
        /**
         * Receives the regions of one cluster and returns the regions that replace them in the
         * result.
         */
        List<OrientedRegion> partition(List<OrientedRegion> from);
    }

}
