/*
 * Builds row candidates from segment groups. Each group of kind 2, 3 or 4 seeds one candidate per
 * RAP number in its layout's centerRow, as the central, left or right neighbour. findPartner then
 * searches a projected area beside each seeded group for a matching group of the opposite side.
 * All pairing finishes before computeBounds builds any candidate's quad, because the bounds read
 * every neighbour slot. findRows then drops candidates whose RAP number lacks the neighbours it
 * needs, or whose gap (in units of averageWidth) is on the wrong side of 25.5. Last, it merges
 * candidates that point at the same neighbour groups.
 */
package com.aspose.nodejs.barcode.internal.cluster2;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.tuples.Holder;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.ItemIndex;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.patterns.RegionSpec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class RowBuilder {

    /**
     * Runs the three stages in order and checks stopCheck before each one. Filtering runs before
     * deduplication, so only the surviving candidates are compared pairwise.
     */
    public static List<RowCandidate> findRows(final List<RowSegmentGroup> groups, StopCheck stopCheck){

        stopCheck.check(true);
        List<RowCandidate> result = createCandidates(groups, stopCheck);
        stopCheck.check(true);
        result = filterCandidates(result);
        stopCheck.check(true);
        return removeDuplicates(result);
    }
    /**
     * Keeps a candidate only if it has the neighbours its RAP number needs: RAP 1 at least one
     * side, RAP 2 both sides, RAP 3 central and right, RAP 4 left, central and right. The gap
     * tests point in opposite directions: RAP 1 and 3 need the gap to be at most 25.5, while RAP 2
     * and 4 need it to be at least 25.5. Example: a pair with a gap of 20 is dropped as RAP 2 but
     * kept as RAP 1.
     */
    protected static List<RowCandidate> filterCandidates(final List<RowCandidate> candidates){

        List<RowCandidate> result = new ArrayList<RowCandidate>();
        for (int i = 0; i < candidates.size(); ++i) {
            RowCandidate c = candidates.get(i);
            if (1 == c.rapNumber && null == c.leftNeighbor && null == c.rightNeighbor)
                continue;
            if (2 == c.rapNumber && (null == c.leftNeighbor || null == c.rightNeighbor))
                continue;
            if (3 == c.rapNumber && (null == c.centralNeighbor || null == c.rightNeighbor))
                continue;
            if (4 == c.rapNumber && (null == c.leftNeighbor || null == c.centralNeighbor || null == c.rightNeighbor))
                continue;
            // The threshold is in units of the mean averageWidth of the two groups, as returned by
            // distance.
            double distDiffThreshold = 25.5;
            if (1 == c.rapNumber && null != c.leftNeighbor && null != c.rightNeighbor) {
                if (distDiffThreshold < distance(c.leftNeighbor, c.rightNeighbor)) continue;
            }
            if (2 == c.rapNumber && null != c.leftNeighbor && null != c.rightNeighbor) {
                if (distance(c.leftNeighbor, c.rightNeighbor) < distDiffThreshold) continue;
            }
            // For RAP 3 the left neighbour is optional, and without it no gap test runs.
            if (3 == c.rapNumber && null != c.leftNeighbor && null != c.centralNeighbor && null != c.rightNeighbor) {
                if (distDiffThreshold < distance(c.leftNeighbor, c.centralNeighbor)) continue;
            }
            if (4 == c.rapNumber && null != c.leftNeighbor && null != c.centralNeighbor && null != c.rightNeighbor) {
                if (distance(c.leftNeighbor, c.centralNeighbor) < distDiffThreshold) continue;
            }
            result.add(c);
        }        
        return result;


    }
    /**
     * Keeps the first of any candidates that agree on RAP number, sequence and reference-equal
     * neighbour groups, and preserves input order. Duplicates arise because a left-seeded
     * candidate and a right-seeded candidate can find each other as partners and end up with the
     * same pair.
     */
    protected static List<RowCandidate> removeDuplicates(final List<RowCandidate> candidates){

        List<RowCandidate> result = new ArrayList<RowCandidate>();
        for (int i = 0; i < candidates.size(); ++i) {
            RowCandidate current = candidates.get(i);
            boolean exists = false;
            for (int j = 0; j < result.size(); ++j) {
                RowCandidate c = result.get(j);
                if (current.rapNumber == c.rapNumber && current.sequence == c.sequence &&
                        current.leftNeighbor == c.leftNeighbor && current.rightNeighbor == c.rightNeighbor &&
                        current.centralNeighbor == c.centralNeighbor) {
                    exists = true;
                    break;
                }
            }
            if (!exists)
                result.add(current);
        }        
        return result;
    }
  
    /**
     * Seeds one candidate per group and per RAP number in that group's centerRow. Kind 2 groups
     * become the central neighbour for every RAP number. Kind 3 groups become the left neighbour
     * only for RAP 1 and 2. Kind 4 groups become the right neighbour only for RAP 1. Any other
     * kind throws ArgumentException.
     */
    protected static List<RowCandidate> createCandidates(final List<RowSegmentGroup> groups,StopCheck stopCheck){
        List<RowCandidate> candidates = new ArrayList<RowCandidate>();
        for (int i = 0; i < groups.size(); ++i) {
            RowSegmentGroup row = groups.get(i);
            for (int rap : row.layout.centerRow) {
                RowCandidate c = new RowCandidate(row.layout.standard, rap, row.layout.rows);                
                switch (row.layout.kind) {
                    case 2:
                        c.centralNeighbor = row;
                        break;                    
                    case 3:
                        // This continue moves on to the next RAP number of the group; it does not
                        // just leave the switch.
                        if (2 < rap) continue;
                        c.leftNeighbor = row;
                        break;                    
                    case 4:
                        if (1 < rap) continue;
                        c.rightNeighbor = row;
                        break;                    
                    default:
                        throw new ArgumentException("RAPType must be Left, Right or Central.");
                }

                if (null != c.leftNeighbor || null != c.rightNeighbor || null != c.centralNeighbor)
                    candidates.add(c);
            }
        }
        
        // The spatial index is built once over all groups and shared by every partner search
        // below.
        ItemIndex<RowSegmentGroup> index = new ItemIndex<RowSegmentGroup>(groups);
        for (int i = 0; i < candidates.size(); ++i) {
            stopCheck.check(true);
            RowCandidate c = candidates.get(i);
            // Seeded candidates with RAP 1 or 2 look for the opposite side, and central candidates
            // with RAP 3 or 4 look both ways. A central candidate with RAP 1 or 2 gets no partner
            // here, so filterCandidates later drops it.
            if (null != c.leftNeighbor && c.rapNumber <= 2)
                c.rightNeighbor = findPartner(c.leftNeighbor,c, index,false);
            else if (null != c.rightNeighbor && c.rapNumber <= 2)
                c.leftNeighbor = findPartner(c.rightNeighbor, c, index,true);
            else if (null != c.centralNeighbor && 3 <= c.rapNumber) {
                c.leftNeighbor = findPartner(c.centralNeighbor, c, index,true);
                c.rightNeighbor = findPartner(c.centralNeighbor,c, index,false);
            }
        }
            
        // Bounds are computed only after all pairing is done.
        for(int i=0;i<candidates.size();++i) 
            candidates.get(i).bounds = computeBounds(candidates.get(i));
        return candidates;        
    }
    /**
     * With both sides present, the quad runs from the left group's left edge to the right group's
     * right edge. A missing side is filled from the central group, or without one from the side
     * present. With no group at all, the result is an all-EMPTY quad.
     */
    protected static IntQuad computeBounds(final RowCandidate candidate) {
        if (null != candidate.leftNeighbor && null != candidate.rightNeighbor) {
            return new IntQuad(candidate.leftNeighbor.bounds.topLeft,
                               candidate.rightNeighbor.bounds.topRight,
                               candidate.rightNeighbor.bounds.bottomRight,
                               candidate.leftNeighbor.bounds.bottomLeft);            
        }

        Holder<Point2> tl = null, tr = null, br = null, bl = null;
        if (null != candidate.leftNeighbor) {
            tl = new Holder<Point2>(candidate.leftNeighbor.bounds.topLeft.copy());
            bl = new Holder<Point2>(candidate.leftNeighbor.bounds.bottomLeft.copy());
        }
        if (null != candidate.rightNeighbor) {
            tr = new Holder<Point2>(candidate.rightNeighbor.bounds.topRight.copy());
            br = new Holder<Point2>(candidate.rightNeighbor.bounds.bottomRight.copy());
        }
        // Missing sides are projected from the central row address pattern
        if (null != candidate.centralNeighbor) {
            if (null == tl || null == bl) {
                // mul is the number of RAP widths projected: 2 for RAP 2 and 4, otherwise 1. The
                // margin is added unless the standard is ISO_24723_Composite and the RAP number is
                // not 4.
                int mul = 2 == candidate.rapNumber || 4 == candidate.rapNumber ? 2 : 1;
                boolean parallel = Standard.ISO_24723_Composite != candidate.type || 4 == candidate.rapNumber;
                IntQuad extra = projectBounds(candidate.centralNeighbor, mul, parallel, true);
                tl = new Holder<Point2>(extra.topLeft.copy());
                bl = new Holder<Point2>(extra.bottomLeft.copy());
            }
                     
            if (null == tr || null == br) {
                // The right side always projects two RAP widths with the margin, through the
                // three-argument overload.
                IntQuad extra = projectBounds(candidate.centralNeighbor, 2, false);
                tr = new Holder<Point2>(extra.topRight.copy());
                br = new Holder<Point2>(extra.bottomRight.copy());
            }
        }

        // A row with one side only (RAP 1) is projected across its data column from that side
        if (null == candidate.centralNeighbor) {
            // Without a central group, the margin is added only for standards other than
            // ISO_24723_Composite, and one RAP width is projected.
            boolean margin = Standard.ISO_24723_Composite != candidate.type;
            if (null == tl && null != candidate.rightNeighbor) {
                IntQuad extra = projectBounds(candidate.rightNeighbor, 1, margin, true);
                tl = new Holder<Point2>(extra.topLeft.copy());
                bl = new Holder<Point2>(extra.bottomLeft.copy());
            }
            if (null == tr && null != candidate.leftNeighbor) {
                IntQuad extra = projectBounds(candidate.leftNeighbor, 1, margin, false);
                tr = new Holder<Point2>(extra.topRight.copy());
                br = new Holder<Point2>(extra.bottomRight.copy());
            }
        }

        if (null != tl && null != bl && null != tr && null != br)            
            return new IntQuad(tl.value, tr.value, br.value, bl.value);
        return new IntQuad(Point2.EMPTY, Point2.EMPTY, Point2.EMPTY, Point2.EMPTY);
    }
    /**
     * Measures the perpendicular gap from the midpoint of first's right edge to the line through
     * second's left edge, then divides it by the mean averageWidth of the two groups. Argument
     * order matters, since first is the left one. Example: a gap of 300 with widths 10 and 14
     * gives 300 / 12 = 25, which passes the RAP 1 limit but fails the RAP 2 limit.
     */
    protected static double distance(final RowSegmentGroup first, final RowSegmentGroup second){
        Line line = new Line(second.bounds.topLeft, second.bounds.bottomLeft);
        Point2 center = GeometryUtils.halfwayPoint(first.bounds.topRight, first.bounds.bottomRight);
        double dist = GeometryUtils.distanceToLine(center, line);
        return dist / ((first.averageWidth + second.averageWidth)/2.0);

    }
    /**
     * Searches the area projected two RAP widths, with margin, beside group: on its left when
     * isPartnerLeft, otherwise on its right. Any group overlapping group itself is removed first.
     * A partner must pass the kind, width, standard, row-count, RAP-number and matchesRow checks.
     * Among the partners left, the one whose facing top corner is nearest wins, and the result is
     * null when none qualifies.
     */
    protected static RowSegmentGroup findPartner(final RowSegmentGroup group,final RowCandidate candidate, ItemIndex<RowSegmentGroup> index,boolean isPartnerLeft){ 
        List<RowSegmentGroup> items = index.findItems(projectBounds(group, 2, isPartnerLeft));
        items = removeIntersecting(items, group.bounds);

        List<RowSegmentGroup> validPartners = new ArrayList<RowSegmentGroup>();
        for (int i = 0; i < items.size(); ++i) {
            RowSegmentGroup partner = items.get(i);
            // This is true only for kind 3 partners when searching left, and only for kind 4
            // partners when searching right.
            if ((3 == partner.layout.kind || !isPartnerLeft) && (4 == partner.layout.kind || isPartnerLeft)) {
                double widthDiff = MathHelper.abs(group.averageWidth - partner.averageWidth);
                // The divisor is floored at 0.1 so it is never zero. Example: widths 3 and 4.5
                // give a diff of 1.5 and a ratio of 1.5 / 3 = 0.5, so both limits below pass.
                double widthRatio = widthDiff / MathHelper.max(MathHelper.min(group.averageWidth, partner.averageWidth), 0.1);
                if (2 < widthDiff) continue;
                if (0.7 < widthRatio) continue;
                if (candidate.type != partner.layout.standard) continue;
                if (candidate.sequence != partner.layout.rows) continue;
                // binarySearch assumes centerRow is sorted ascending; a negative result means the
                // RAP number is absent.
                if (Arrays.binarySearch(partner.layout.centerRow, candidate.rapNumber) < 0) continue;
                if (!matchesRow(partner, candidate)) continue;

                validPartners.add(partner);
            }
        }

        RowSegmentGroup result = null;
        // The comparison is strict, so on equal distances the earlier valid partner is kept.
        double min = Integer.MAX_VALUE;
        for (int i = 0; i < validPartners.size(); ++i) {
            RowSegmentGroup partner = validPartners.get(i);
            double distance = isPartnerLeft
                                  ? GeometryUtils.distance(group.bounds.topLeft, partner.bounds.topRight)
                                  : GeometryUtils.distance(group.bounds.topRight, partner.bounds.topLeft);
            if (distance < min) {
                result = partner;
                min = distance;
            }
        }
                
        return result;
    }
    /**
     * Drops every group whose bounds intersect area, with zero tolerance, so the searched group
     * cannot be chosen as its own partner.
     */
    protected static List<RowSegmentGroup> removeIntersecting(final List<RowSegmentGroup> groups, IntQuad area){
        List<RowSegmentGroup> result = new ArrayList<RowSegmentGroup>();
        for (int i = 0; i < groups.size(); ++i) {
            RowSegmentGroup group = groups.get(i);
            if (!GeometryUtils.quadsIntersect(group.bounds, area, 0.0))
                result.add(group);
        }
        return result;
    }
    protected static IntQuad projectBounds(final RowSegmentGroup group, int nrap, boolean next){
        return projectBounds(group,nrap,true,next);
    }
    /**
     * Builds a quad beside the group, reaching out by projectedDist = midline length + (nrap * 17,
     * plus 10 with addMargin) * averageWidth. Example: a midline of 100, nrap 2, with margin and
     * averageWidth 3 gives 100 + 44 * 3 = 232. When next is set, the quad keeps the group's right
     * edge and places its left corners at that distance along perpendiculars, using the group's
     * left corners as reference. Otherwise it keeps the left edge and places its right corners the
     * same way.
     */
    protected static IntQuad projectBounds(final RowSegmentGroup group, int nrap, boolean addMargin, boolean next){
        final IntQuad segmentBounds = group.bounds;
                
        Segment diagSegment = GeometryUtils.midline(segmentBounds);
        double heightDiag = GeometryUtils.distance(diagSegment.start, diagSegment.end);

        double offset = nrap * 17.0;
        if (addMargin) offset += 10;
        double projectedDist = heightDiag + offset * group.averageWidth;

        if (next) {
            Point2 topRight = segmentBounds.topRight.copy();
            Point2 bottomRight = segmentBounds.bottomRight.copy();
            Line right = new Line(topRight, bottomRight);
            Line debugRight1 = GeometryUtils.lineThroughPoint(GeometryUtils.perpendicular(right.getAngle()), topRight);
            Point2 extTopRight = GeometryUtils.toPoint2(GeometryUtils.nearestOffsetPoint(debugRight1.getAngle(), projectedDist, Point2.toPointF(topRight), Point2.toPointF(segmentBounds.topLeft), true));            
            Line debugRight2 = GeometryUtils.lineThroughPoint(GeometryUtils.perpendicular(right.getAngle()), bottomRight);
            Point2 extBottomRight = GeometryUtils.toPoint2(
                GeometryUtils.nearestOffsetPoint(debugRight2.getAngle(), projectedDist, Point2.toPointF(bottomRight), Point2.toPointF(segmentBounds.bottomLeft), true));

            return new IntQuad(extTopRight, topRight, bottomRight, extBottomRight);
        } 

        Point2 topLeft = segmentBounds.topLeft.copy();
        Point2 bottomLeft = segmentBounds.bottomLeft.copy();
        Line left = new Line(topLeft, bottomLeft);
        Line debugLeft1 = GeometryUtils.lineThroughPoint(GeometryUtils.perpendicular(left.getAngle()), topLeft);
        Point2 extTopLeft = GeometryUtils.toPoint2(
            GeometryUtils.nearestOffsetPoint(debugLeft1.getAngle(), projectedDist, Point2.toPointF(topLeft), Point2.toPointF(segmentBounds.topRight), true));
        Line debugLeft2 = GeometryUtils.lineThroughPoint(GeometryUtils.perpendicular(left.getAngle()), bottomLeft);
        Point2 extBottomLeft = GeometryUtils.toPoint2(
            GeometryUtils.nearestOffsetPoint(debugLeft2.getAngle(), projectedDist, Point2.toPointF(bottomLeft), Point2.toPointF(segmentBounds.bottomRight), true));

        return new IntQuad(topLeft, extTopLeft, extBottomLeft, bottomLeft);        

    }
    /**
     * Takes the first region in the standard's sourceSymbols that fits all of these: its rows
     * equal the RAP number and appear in group's centerRow, its columns equal both the candidate's
     * sequence and group's row count, and matchesElement accepts group. Every neighbour already
     * assigned to the candidate must then fit the same region. When called from findPartner, group
     * is not yet one of those neighbours.
     */
    protected static boolean matchesRow(final RowSegmentGroup group,final RowCandidate candidate ){
        RegionSpec match = null;
        ObjectList<RegionSpec> regions = ClusterGroups.mainGroups.sourceSymbols;
        if (Standard.ISO_24723_Composite == candidate.type)
            regions = ClusterGroups.compositeGroups.sourceSymbols;

        for(Iterator rg =regions.getIterator();rg.hasNext();){
            RegionSpec r = (RegionSpec) rg.next();
            if (r.rows == candidate.rapNumber && Arrays.binarySearch(group.layout.centerRow, r.rows) >= 0 &&
                r.columns == candidate.sequence && r.columns == group.layout.rows) {
              if (matchesElement(group, r)) {
                match = r;
                break;
              }
            }            
        }
        if (null == match) return false;        
        if (null != candidate.leftNeighbor && !matchesElement(candidate.leftNeighbor, match)) return false;
        if (null != candidate.rightNeighbor && !matchesElement(candidate.rightNeighbor, match)) return false;
        if (null != candidate.centralNeighbor && !matchesElement(candidate.centralNeighbor, match)) return false;
        return true;

    }
    /**
     * Compares the group's first and last rnaIndexes with the region's pair for its kind: index2
     * for kind 2, index0 for kind 3 and index1 for kind 4. rnaIndexes must hold at least one
     * entry, and any other kind throws.
     */
    protected static boolean matchesElement(final RowSegmentGroup group,RegionSpec region){
        int firstIndex = group.layout.rnaIndexes[0];
        int lastIndex = group.layout.rnaIndexes[group.layout.rnaIndexes.length - 1];
        
        switch (group.layout.kind) {
            case 2:
                return region.startIndex2 == firstIndex && region.endIndex2 == lastIndex;
            case 3:
                return region.startIndex0 == firstIndex && region.endIndex0 == lastIndex;
            case 4:
                return region.startIndex1 == firstIndex && region.endIndex1 == lastIndex;
            default:
                throw new BarCodeException("RAPType must be Left, Right or Central");
        }
    }
}
