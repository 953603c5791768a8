/*
 * Static geometry helpers that locate and grow barcode symbol clusters by projecting member points
 * onto a line derived from one edge of a Cluster. computeProjectionLine builds that line from the
 * bottomRight or topLeft edge, chosen by a boolean, and filterByProjection, splitByProjection,
 * traceChain and tryExtend measure symbol start or end points against it. traceChain and tryExtend
 * first shift the line by the offset findBestOffset derives from the projected points, then split
 * detections along it; tryExtend also picks one cluster with pickBest, adds sibling summaries to
 * it through mergeSiblings and refits edges through refineEdge. buildRegion and
 * buildRegionWithNeighbors turn a cluster edge into an IntQuad, the latter also using a longer
 * neighbor edge found by findClosestEdge. The class holds no fields; mergeSiblings writes into the
 * chosen cluster's summaries list.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.imaging.FloatQuad;
import com.aspose.nodejs.barcode.internal.imaging.FloatSegment;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.spatial.ItemProvider;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

import java.util.ArrayList;
import java.util.List;

class BarcodeScanner {

    /**
     * Extends the edge picked by aliveValue (bottomRight toward topLeft when true, topLeft toward
     * bottomRight otherwise) twice, once per spread, passing each spread's magnitude and its sign
     * as a separate flag, so aSpread -2 becomes 2 with flag true. The two segments are joined by
     * alignQuads, grown by expandQuad against the cluster's area and turned into an IntQuad.
     */
    public static IntQuad buildRegion(Cluster token, boolean aliveValue, float stepSize, float aSpread, float bSpread, float shrinkFactor) {
        FloatSegment floatSegment = null;
        FloatSegment floatSegment2 = null;
        if (aliveValue) {
            floatSegment = QuadUtils.extendSegment(token.bottomRight, token.topLeft, token.area, stepSize, MathHelper.abs(aSpread), aSpread < 0.0f, shrinkFactor);
            floatSegment2 = QuadUtils.extendSegment(token.bottomRight, token.topLeft, token.area, stepSize, MathHelper.abs(bSpread), bSpread < 0.0f, shrinkFactor);
        } else {
            floatSegment = QuadUtils.extendSegment(token.topLeft, token.bottomRight, token.area, stepSize, MathHelper.abs(aSpread), aSpread < 0.0f, shrinkFactor);
            floatSegment2 = QuadUtils.extendSegment(token.topLeft, token.bottomRight, token.area, stepSize, MathHelper.abs(bSpread), bSpread < 0.0f, shrinkFactor);
        }
        FloatQuad test1 = QuadUtils.alignQuads(floatSegment, floatSegment2);
        test1 = QuadUtils.expandQuad(test1, token.area);
        return new IntQuad(test1);
    }

    /**
     * Same steps as buildRegion, except that when findClosestEdge returns a neighbor edge both
     * extended segments are passed through extendToCover against it first; coverRatio and
     * neighborsLimit become findClosestEdge's ratio and sample size.
     */
    public static IntQuad buildRegionWithNeighbors(Cluster address, boolean b, List<Cluster> neighbors, float gap, float aSpread, float bSpread, float shrinkFactor, float coverRatio, int neighborsLimit) {
        FloatSegment floatSegment = null;
        FloatSegment floatSegment2 = null;
        if (b) {
            floatSegment = QuadUtils.extendSegment(address.bottomRight, address.topLeft, address.area, gap, MathHelper.abs(aSpread), aSpread < 0.0f, shrinkFactor);
            floatSegment2 = QuadUtils.extendSegment(address.bottomRight, address.topLeft, address.area, gap, MathHelper.abs(bSpread), bSpread < 0.0f, shrinkFactor);
        } else {
            floatSegment = QuadUtils.extendSegment(address.topLeft, address.bottomRight, address.area, gap, MathHelper.abs(aSpread), aSpread < 0.0f, shrinkFactor);
            floatSegment2 = QuadUtils.extendSegment(address.topLeft, address.bottomRight, address.area, gap, MathHelper.abs(bSpread), bSpread < 0.0f, shrinkFactor);
        }
        Segment stdEdge = findClosestEdge(address, b, neighbors, coverRatio, neighborsLimit);
        if (null != stdEdge) {
            floatSegment = extendToCover(floatSegment, stdEdge);
            floatSegment2 = extendToCover(floatSegment2, stdEdge);
        }
        FloatQuad test1 = QuadUtils.alignQuads(floatSegment, floatSegment2);
        test1 = QuadUtils.expandQuad(test1, address.area);
        return new IntQuad(test1);
    }

    /**
     * Works on four points that all lie on the segment's line: its two ends and the projections of
     * the reference edge's ends. Each loop takes the point farthest from test5, keeping the
     * earlier one on ties, and the result joins test5 to the point found; on collinear points a
     * farthest-point search always ends on one end of their span.
     */
    protected static FloatSegment extendToCover(FloatSegment floatSegment, Segment standard) {
        Line test1 = new Line(floatSegment.start, floatSegment.end);
        PointF test2 = GeometryUtils.projectPoint(GeometryUtils.toPointF(standard.start), test1);
        PointF test3 = GeometryUtils.projectPoint(GeometryUtils.toPointF(standard.end), test1);
        PointF[] nodes = {floatSegment.start, floatSegment.end, test2, test3};
        PointF test5 = nodes[0].copy();
        PointF test6 = nodes[0].copy();
        double test7 = 0.0;
        for (int i = 0; i < nodes.length; i++) {
            double test8 = GeometryUtils.distance(test5, nodes[i]);
            if (test7 < test8) {
                test7 = test8;
                test6 = nodes[i].copy();
            }
        }
        test6.set(test5);
        test7 = 0.0;
        for (int i = 0; i < nodes.length; i++) {
            double test8 = GeometryUtils.distance(test5, nodes[i]);
            if (test7 < test8) {
                test7 = test8;
                test6 = nodes[i].copy();
            }
        }
        return new FloatSegment(test5, test6);
    }

    /**
     * Returns null when the current edge is already long enough or no neighbor edge is; otherwise
     * a neighbor edge at least maxDistance times the longest sampled edge length. The bottomRight
     * edges are used when fromBottom is true, topLeft edges otherwise.
     */
    protected static Segment findClosestEdge(Cluster current, boolean fromBottom, List<Cluster> neighbors, float maxDistance, int sampleSize) {
        if (neighbors.size() <= 0) {
            return null;
        }
        int k = 0;
        double dW2 = 0.0;
        double dW = 0.0;
        Segment closest = null;
        Segment stdEdge = null;
        double stdD = 0.0;
        if (fromBottom) {
            stdEdge = new Segment(current.bottomRight);
            stdD = GeometryUtils.distance(stdEdge.start, stdEdge.end);
            // Bottom edges are sampled from the end of the list and top edges from the front; k
            // counts visits, so at most sampleSize neighbors are sampled, yet at least one even
            // when sampleSize is zero or negative.
            for (int i = neighbors.size() - 1; 0 <= i; i--) {
                dW = GeometryUtils.distance(neighbors.get(i).bottomRight.start, neighbors.get(i).bottomRight.end);
                if (stdD < dW) {
                    closest = neighbors.get(i).bottomRight;
                    stdD = dW;
                }
                if (sampleSize <= ++k) {
                    break;
                }
            }
        } else {
            stdEdge = new Segment(current.topLeft);
            stdD = GeometryUtils.distance(stdEdge.start, stdEdge.end);
            for (int i = 0; i < neighbors.size(); i++) {
                dW = GeometryUtils.distance(neighbors.get(i).topLeft.start, neighbors.get(i).topLeft.end);
                if (stdD < dW) {
                    closest = neighbors.get(i).topLeft;
                    stdD = dW;
                }
                if (sampleSize <= ++k) {
                    break;
                }
            }
        }
        dW2 = GeometryUtils.distance(stdEdge.start, stdEdge.end);
        // stdD now holds the longest of the current edge and the sampled neighbor edges; e.g.
        // current 10, neighbors 30 and 20, ratio 0.8 give threshold 24, and since 10 is below it
        // the search below runs.
        dW = maxDistance * stdD;
        if (dW <= dW2) {
            return null;
        }
        // Unlike the sampling pass this scans every neighbor, in the same direction, and returns
        // the first edge whose length reaches the threshold, which is the length-30 edge in the
        // example above; null if none qualify.
        closest = null;
        if (fromBottom) {
            for (int i = neighbors.size() - 1; 0 <= i; i--) {
                dW2 = GeometryUtils.distance(neighbors.get(i).bottomRight.start, neighbors.get(i).bottomRight.end);
                if (dW <= dW2) {
                    return neighbors.get(i).bottomRight;
                }
            }
        } else {
            for (int i = 0; i < neighbors.size(); i++) {
                dW2 = GeometryUtils.distance(neighbors.get(i).topLeft.start, neighbors.get(i).topLeft.end);
                if (dW <= dW2) {
                    closest = neighbors.get(i).topLeft;
                    break;
                }
            }
        }
        return closest;
    }

    /**
     * reversed feeds both aliveValue and useStart, so the base edge and the symbol end checked
     * flip together; angle is passed on as allowedOffset.
     */
    public static List<Symbol> filterCandidates(Cluster edges, List<Symbol> symbols, boolean reversed, float angle, float errorDistance, float permittedError) {
        return filterByProjection(edges, symbols, reversed, reversed, angle, errorDistance, permittedError);
    }

    /**
     * Filters the symbols which are located far from projection.
     *
     * @param location       The location.
     * @param symbols        The symbols.
     * @param aliveValue     if set to <c>true</c> [alive value].
     * @param useStart       if set to <c>true</c> [use start].
     * @param allowedOffset  The allowed offset.
     * @param errorDistance  The error distance.
     * @param permittedError The permitted error.
     * @return symbols near projection
     */
    public static List<Symbol> filterByProjection(Cluster location,
                                                  List<Symbol> symbols, boolean aliveValue, boolean useStart,
                                                  float allowedOffset, float errorDistance,
                                                  float permittedError) {
        List<Symbol> result = new ArrayList<Symbol>();
        // With no location the caller's own list comes back, not the empty result list.
        if (null == location) {
            return symbols;
        }
        Line line = computeProjectionLine(location, aliveValue, allowedOffset, permittedError);

        List<Point2> points = new ArrayList<Point2>(symbols.size());
        if (useStart) {
            for (int i = 0; i < symbols.size(); i++) {
                points.add(symbols.get(i).start.copy());
            }
        }
        else {
            for (int i = 0; i < symbols.size(); i++) {
                points.add(symbols.get(i).end.copy());
            }
        }

        // Offsets are read by index, so they must match points in order and count; a symbol is
        // kept when its value is at most errorDistance, ties included.
        List<Double> offsets = GeometryUtils.projectOntoLineRounded(points, line);

        for (int i = 0; i < symbols.size(); i++) {
            if (offsets.get(i) <= errorDistance) {
                result.add(symbols.get(i));
            }
        }
        return result;
    }

    /**
     * Traces the chain.
     *
     * @param location   The location.
     * @param gray bitmap
     * @param symbols    The symbols.
     * @param detections detections
     * @param aliveValue if set to <c>true</c> [alive value].
     * @param useStart   if set to <c>true</c> [use start].
     * @param allowedOffset  The allowed offset.
     * @param permittedError The permitted error.
     * @return Clusters
     */
    public static List<Cluster> traceChain(Cluster location, ByteBitmap gray, List<Symbol> symbols, List<Cluster> detections, boolean aliveValue, boolean useStart, float allowedOffset, float permittedError) {
        // The line comes from the edge chosen by aliveValue, while centerPt below is the midpoint
        // of the opposite edge.
        Line line = computeProjectionLine(location, aliveValue, allowedOffset, permittedError);

        Point2 centerPt = new Point2();
        if (aliveValue) {
            centerPt = new Point2((location.topLeft.start.x() + location.topLeft.end.x()) / 2,
                    (location.topLeft.start.y() + location.topLeft.end.y()) / 2);
        }
        else {
            centerPt = new Point2((location.bottomRight.start.x() + location.bottomRight.end.x()) / 2,
                    (location.bottomRight.start.y() + location.bottomRight.end.y()) / 2);
        }
        double dir = 1.0;
        // Negating every projection when that opposite midpoint lies on the non-negative side ties
        // the sign of projections to the cluster's side of the line rather than to the line's
        // direction.
        if (0.0 <= GeometryUtils.signedDistanceToLine(centerPt, line)) {
            dir = -1.0;
        }

        List<Point2> points = new ArrayList<Point2>(symbols.size());
        if (useStart) {
            for (int i = 0; i < symbols.size(); i++) {
                points.add(symbols.get(i).start.copy());
            }
        }
        else {
            for (int i = 0; i < symbols.size(); i++) {
                points.add(symbols.get(i).end.copy());
            }
        }

        List<Double> projections = GeometryUtils.projectOntoLine(points, line);
        if (dir < 0.0) {
            for (int i = 0; i < projections.size(); i++) {
                projections.set(i, projections.get(i) * dir);
            }
        }

        // estimate number of modules
        int modulesCount = estimateModuleCount(location);
        // Integer half of the estimated module count is the share that lets findBestOffset accept
        // an offset at once; e.g. 25 modules need 12 points.
        int matchCount = modulesCount / 2;
        double standardCorrection = 0;
        int pWindow = 5;
        double pShareRate = 0.35;
        // Candidate centres tried in this order, as multiples of location.spread: on the line,
        // half a spread to either side, then a full spread; with spread 4 that is 0, 2, -2, 4.
        // pShareRate makes the acceptance band 0.35 spreads wide on each side and pWindow is the
        // minimum share of 5 in the fallback.
        double[] matchRates = {
                0.0,
                0.5,
                -0.5,
                1.0,
        };

        standardCorrection = findBestOffset(projections, location.spread, matchRates, pShareRate, matchCount, pWindow);
        // An offset beyond three spreads ends the trace with an empty list; this also catches the
        // -Integer.MAX_VALUE that findBestOffset returns when no candidate has enough points.
        if (location.spread * 3.0 < MathHelper.abs(standardCorrection)) {
            return new ArrayList<Cluster>();
        }

        // The line is rebuilt with the correction added to allowedOffset, and detections are split
        // against it with a tolerance of half a spread but not below 1.4.
        line = computeProjectionLine(location, aliveValue, (float) (allowedOffset + standardCorrection), permittedError);
        float minModuleSize = MathHelper.max(location.spread * 0.5f, 1.4f);
        List<Cluster> splitECs = splitByProjection(line, gray, detections, useStart, minModuleSize);

        return splitECs;
    }

    /**
     * Runs the same offset search as traceChain, with a 1.1 floor on the split tolerance instead
     * of 1.4, but returns a single cluster: null when the offset is rejected or nothing survives
     * the split, else the best-scoring piece after mergeSiblings and an edge refit. refineEdge
     * runs on location first, so the projection line below uses its edges as they stand after that
     * call.
     */
    public static Cluster tryExtend(Cluster location, ByteBitmap gray, List<Symbol> symbols, List<Cluster> detections, boolean aliveValue, boolean useStart, float allowedOffset, float permittedError, float variance) {
        // Refit thresholds scale with spread but have floors: spread 3 gives 1.8 and 0.6, spread 1
        // gives 1.2 and 0.55.
        float widthNormal = MathHelper.max(location.spread * 0.6f, 1.2f);
        float widthWeak = MathHelper.max(location.spread * 0.2f, 0.55f);
        refineEdge(location, aliveValue, permittedError, widthNormal, widthWeak);
        {
            Line line = computeProjectionLine(location, aliveValue, allowedOffset, permittedError);

            Point2 centerPt = new Point2();
            if (aliveValue) {
                centerPt = new Point2((location.topLeft.start.x() + location.topLeft.end.x()) / 2,
                        (location.topLeft.start.y() + location.topLeft.end.y()) / 2);
            }
            else {
                centerPt = new Point2((location.bottomRight.start.x() + location.bottomRight.end.x()) / 2,
                        (location.bottomRight.start.y() + location.bottomRight.end.y()) / 2);
            }
            double dir = 1.0;
            if (0.0 <= GeometryUtils.signedDistanceToLine(centerPt, line)) {
                dir = -1.0;
            }

            List<Point2> points = new ArrayList<Point2>(symbols.size());
            if (useStart) {
                for (int i = 0; i < symbols.size(); i++) {
                    points.add(symbols.get(i).start.copy());
                }
            }
            else {
                for (int i = 0; i < symbols.size(); i++) {
                    points.add(symbols.get(i).end.copy());
                }
            }

            List<Double> projections = GeometryUtils.projectOntoLine(points, line);
            if (dir < 0.0) {
                for (int i = 0; i < projections.size(); i++) {
                    projections.set(i, projections.get(i) * dir);
                }
            }

            // estimate number of modules
            int modulesCount = estimateModuleCount(location);
            int matchCount = modulesCount / 2;
            double standardCorrection = 0;
            int pWindow = 5;
            double pShareRate = 0.35;
            double[] matchRates = {
                    0.0,
                    0.5,
                    -0.5,
                    1.0,
            };

            standardCorrection = findBestOffset(projections, location.spread, matchRates, pShareRate, matchCount, pWindow);
            if (location.spread * 3.0 < MathHelper.abs(standardCorrection)) {
                return null;
            }

            line = computeProjectionLine(location, aliveValue, (float) (allowedOffset + standardCorrection), permittedError);
            float minModuleSize = MathHelper.max(location.spread * 0.5f, 1.1f);
            List<Cluster> neighbors = splitByProjection(line, gray, detections, useStart, minModuleSize);
            // pickBest is only reached with a non-empty list of clusters that splitByProjection
            // has already dereferenced, so best is not null below.
            if (neighbors.size() <= 0) {
                return null;
            }

            Cluster best = pickBest(location, neighbors);
            // variance becomes the angle-difference limit and 0.7 the member-count ratio inside
            // mergeSiblings.
            mergeSiblings(location, best, neighbors, variance, 0.7f);
            refineEdge(best, aliveValue, permittedError, widthNormal, widthWeak);
            return best;
        }
    }

    /**
     * Calls SymbolGeometry.fitEdgesByMode with the inverted flag only when hasStrongSupport
     * reports true; otherwise the cluster is left untouched.
     */
    protected static void refineEdge(Cluster best, boolean aliveValue, float permittedError, float widthNormal, float widthWeak) {
        if (!hasStrongSupport(best, aliveValue, permittedError, widthNormal, widthWeak)) {
            return;
        }
        SymbolGeometry.fitEdgesByMode(best, !aliveValue, 1);
    }

    /**
     * True only when the members' endpoints stray from the edge line: the largest projected value
     * must exceed widthNormal and the mean must exceed widthWeak. E.g. thresholds 1.8 and 0.6 with
     * values 0, 1, 2, 1 give max 2 and mean 1, so true. With no members the max stays 0 and the
     * result is false for non-negative widths.
     */
    protected static boolean hasStrongSupport(Cluster best, boolean aliveValue, float permittedError, float widthNormal, float widthWeak) {
        Segment seg = best.topLeft;
        Line line = null;
        if (aliveValue) {
            seg = best.bottomRight;
        }
        // An edge no longer than permittedError is replaced by a line through its midpoint built
        // by lineThroughPointSafe from the cluster's area.
        if (permittedError < GeometryUtils.distance(seg.start, seg.end)) {
            line = new Line(seg.start, seg.end);
        }
        else {
            PointF midPt = new PointF((seg.start.x() + seg.end.x()) / 2.0f, (seg.start.y() + seg.end.y()) / 2.0f);
            line = GeometryUtils.lineThroughPointSafe(best.area, midPt);
        }

        List<Point2> points = new ArrayList<Point2>(best.members.size());
        // The bottomRight edge is compared with member end points and topLeft with start points.
        if (aliveValue) {
            for (int i = 0; i < best.members.size(); i++) {
                points.add(best.members.get(i).end.copy());
            }
        }
        else {
            for (int i = 0; i < best.members.size(); i++) {
                points.add(best.members.get(i).start.copy());
            }
        }
        List<Double> offsets = GeometryUtils.projectOntoLineRounded(points, line);
        double maxCorr = 0;
        double sum = 0.0;
        for (int i = 0; i < offsets.size(); i++) {
            double corr = offsets.get(i);
            if (maxCorr < corr) {
                maxCorr = corr;
            }
            sum += corr;
        }
        if (0 < offsets.size()) {
            sum = sum / (double) offsets.size();
        }

        return widthNormal < maxCorr && widthWeak < sum;
    }

    /**
     * Keeps one summary per channel: a new summary replaces the existing one only if its angle is
     * larger, and the kept entry's count becomes the larger of old and new counts; an unseen
     * channel is appended. Example: old (angle 0.4, count 7) and new (0.6, 5) leave the new
     * summary with count 7, while a smaller new angle leaves the entry unchanged.
     */
    protected static void addOrUpdateEntry(Cluster neighbor, List<Cluster.Summary> entries) {
        Cluster.Summary edge = new Cluster.Summary(neighbor);
        for (int i = 0; i < entries.size(); i++) {
            Cluster.Summary ec = entries.get(i);
            if (ec.channel == edge.channel) {
                if (ec.angle < edge.angle) {
                    entries.set(i, edge);
                }
                entries.get(i).count = MathHelper.max(entries.get(i).count, ec.count);
                return;
            }
        }
        entries.add(edge);
    }

    /**
     * Merges the siblings.
     *
     * @param location   The location.
     * @param best       The best cluster.
     * @param neighbors  The neighbors.
     * @param spreadimit The spread limit.
     * @param rateLimit  The rate limit.
     */

    public static void mergeSiblings(Cluster location, Cluster best, List<Cluster> neighbors, float spreadimit, float rateLimit) {

        // The first member's sections value identifies best's section, so an empty best has
        // nothing to compare.
        if (best.members.size() < 1) {
            return;
        }
        int sectionId = best.members.get(0).sections;
        List<Cluster> siblings = new ArrayList<Cluster>();
        for (int i = 0; i < neighbors.size(); i++) {
            Cluster neighbor = neighbors.get(i);
            if (neighbor.channel == best.channel) {
                continue;
            }
            if (neighbor.members.size() < 1) {
                continue;
            }
            if (neighbor.members.get(0).sections == sectionId) {
                // Weight tolerance is 1.5 spreads with a floor of 3; e.g. spread 4 admits weight
                // differences up to 6.
                float test2 = MathHelper.max(best.spread * 1.5f, 3.0f);
                float test3 = MathHelper.abs(best.weight - neighbor.weight);
                if (test2 < test3) {
                    continue;
                }
                siblings.add(neighbor);
            }
        }
        if (siblings.size() < 1) {
            return;
        }
        Cluster ec = null;
        {
            // ec starts as the sibling with the largest angle, earliest on ties, then moves to any
            // sibling of the same channel with more members; that one always gets a summary.
            ec = siblings.get(0);
            for (int i = 0; i < siblings.size(); i++) {
                if (ec.angle < siblings.get(i).angle) {
                    ec = siblings.get(i);
                }
            }
            for (int i = 0; i < siblings.size(); i++) {
                if (ec.channel == siblings.get(i).channel) {
                    if (ec.members.size() < siblings.get(i).members.size()) {
                        ec = siblings.get(i);
                    }
                }
            }
            addOrUpdateEntry(ec, best.summaries);
            List<Cluster> rejects = new ArrayList<Cluster>();
            for (int i = 0; i < siblings.size(); i++) {
                Cluster neighbor = siblings.get(i);
                // A sibling needs at least rateLimit times best's member count (e.g. 7 of 10 at
                // 0.7) to enter rejects, and additionally an angle at least spreadimit above
                // best's to get its own summary; the difference is signed, not absolute.
                float test1 = neighbor.angle - best.angle;
                double test2 = (float) neighbor.members.size() / best.members.size();
                if (test2 < rateLimit) {
                    continue;
                }
                rejects.add(neighbor);
                if (test1 < spreadimit) {
                    continue;
                }
                addOrUpdateEntry(neighbor, best.summaries);
            }
            // When any sibling passed the ratio test, pickBest chooses among all siblings, not
            // only those, and its summary is added as well.
            if (0 < rejects.size()) {
                ec = pickBest(location, siblings);
                if (null != ec) {
                    addOrUpdateEntry(ec, best.summaries);
                }
            }
        }
    }

    /**
     * Returns the element with the highest similarityScore against wrapper, the earliest on ties,
     * or null for an empty list. Null entries are skipped; a null first element stays the answer
     * only if no later element scores above -Integer.MAX_VALUE.
     */
    public static Cluster pickBest(Cluster wrapper, List<Cluster> detecteds) {
        if (detecteds.size() <= 0) {
            return null;
        }
        Cluster current = detecteds.get(0);
        double rank = -Integer.MAX_VALUE;
        if (null != current) {
            rank = similarityScore(wrapper, current);
        }
        for (int i = 1; i < detecteds.size(); i++) {
            Cluster other = detecteds.get(i);
            if (null == other) {
                continue;
            }
            double nwRank = similarityScore(wrapper, other);
            if (rank < nwRank) {
                rank = nwRank;
                current = other;
            }
        }
        return current;
    }

    // bounded by the longer edge length and by the number of members
    protected static int estimateModuleCount(Cluster location) {

        int g1 = LineRasterizer.lineLength(location.topLeft.start, location.topLeft.end);
        int g2 = LineRasterizer.lineLength(location.bottomRight.start, location.bottomRight.end);
        // E.g. edges rasterizing to lengths 40 and 36 with 25 members give 25.
        return MathHelper.min(MathHelper.max(g1, g2), location.members.size());
    }

    /**
     * Product of three factors: the angle capped at 0.95, reduced by 0.30 and floored at 0.01, so
     * within 0.01 to 0.65; the ratio of the logs of the member counts, which is the same in any
     * log base; and 1 minus twice the relative spread difference, negative once spreads differ by
     * more than half of wrapper's. Example: angle 0.8, equal member counts, spreads 3 against 4
     * give 0.5 × 1 × 0.5 = 0.25.
     */
    public static double similarityScore(Cluster wrapper, Cluster other) {

        double angle = other.angle;
        if (0.95 < angle) {
            angle = 0.95;
        }
        angle -= 0.30;
        if (angle < 0.01) {
            angle = 0.01;
        }

        double rank;
        rank = MathHelper.log(other.members.size()) / MathHelper.log(wrapper.members.size());
        double extend = 1.0;
        {
            double fix = MathHelper.abs(other.spread - wrapper.spread) / wrapper.spread;
            extend = (1.0 - 2.0 * fix);
        }
        rank = rank * angle * extend;
        return rank;
    }

    /**
     * Splits the by projection.
     *
     * @param gray       bitmap
     * @param detections detections
     * @param line       line
     * @param useStart   if set to <c>true</c> [use start].
     * @param threshold  threshold
     * @return splitted eccs
     */
    protected static List<Cluster> splitByProjection(Line line, ByteBitmap gray, List<Cluster> detections, boolean useStart, float threshold) {
        List<Cluster> results = new ArrayList<Cluster>();
        for (int i = 0; i < detections.size(); i++) {
            Cluster ec = detections.get(i);
            if (0 == ec.members.size()) {
                continue;
            }
            List<Point2> points = new ArrayList<Point2>(ec.members.size());
            if (useStart) {
                for (int j = 0; j < ec.members.size(); j++) {
                    points.add(ec.members.get(j).start.copy());
                }
            }
            else {
                for (int j = 0; j < ec.members.size(); j++) {
                    points.add(ec.members.get(j).end.copy());
                }
            }
            List<Double> offsets = GeometryUtils.projectOntoLineRounded(points, line);

            List<Symbol> symbols = new ArrayList<Symbol>();
            for (int j = 0; j < offsets.size(); j++) {
                // Members within threshold of the line, ties included, form the candidate subset.
                if (offsets.get(j) <= threshold) {
                    symbols.add(ec.members.get(j));
                }
            }
            if (symbols.size() != 0) {
                // When every member passes, the original cluster object is kept as is; when none
                // passes, the cluster is dropped.
                if (symbols.size() == ec.members.size()) {
                    results.add(ec);
                }
                else {
                    Cluster split = new Cluster(ec.format, ec.channel);
                    split.members.addAll(symbols);
                    SymbolGeometry.computeCentroidAndSpacing(split);

                    List<Cluster> ecs = new ArrayList<Cluster>();
                    ecs.add(split);
                    // The subset counts only if RegionFilter.filterByPoints with default options
                    // leaves it in; then more than 40% retained keeps the whole original cluster,
                    // e.g. 5 of 10, while 3 of 10 keeps the subset after alignSymbol.
                    if (0 < RegionFilter.filterByPoints(ecs, new RegionFilter.FilterOptions()).size()) {
                        {
                            if (0.4 < (double) split.members.size() / ec.members.size()) {
                                results.add(ec);
                            }
                            else {
                                SymbolGeometry.alignSymbol(split, gray, 0);
                                results.add(split);
                            }
                        }
                    }
                }
            }
        }
        return results;
    }

    /**
     * Finds the best offset.
     *
     * @param values  The values.
     * @param width   The width.
     * @param rates   The rates.
     * @param ratio   The ratio.
     * @param share   The share.
     * @param leftPad The left pad.
     * @return offset
     */
    protected static double findBestOffset(List<Double> values, double width, double[] rates, double ratio, int share, int leftPad) {
        // width is floored at 1 so the acceptance band pRange = width × ratio never drops below
        // ratio.
        if (width < 1.0) {
            width = 1.0;
        }
        double pRange = width * ratio;
        double[] means = new double[rates.length];
        int[] counts = new int[rates.length];

        // Each rate gives a centre rates[i] × width; values within pRange of it, inclusive,
        // contribute, and the estimate is the centre plus their mean deviation. Example: width 4
        // and ratio 0.35 give pRange 1.4; for centre 0, values 0.5, -0.3, 1.0 and 6 keep the first
        // three, mean 0.4. The first rate reaching share returns at once, so later rates are not
        // tried.
        for (int i = 0; i < rates.length; i++) {
            double padded = rates[i] * width;
            double offset = 0.0;
            int counted = 0;
            for (int k = 0; k < values.size(); k++) {
                double diff = values.get(k) - padded;
                double corr = diff;
                if (corr < 0.0) {
                    corr = -corr;
                }
                if (corr <= pRange) {
                    offset += diff;
                    counted++;
                }
            }
            double avg = padded + offset / counted;
            means[i] = avg;
            counts[i] = counted;
            if (counted >= share) {
                return avg;
            }
        }
        // Fallback: take the largest count, earliest on ties, require half of it (integer
        // division) but at least leftPad, and return the mean of the first rate meeting that; if
        // the largest count is below leftPad nothing can, and -Integer.MAX_VALUE comes back.
        int k = 0;
        for (int j = 0; j < counts.length; j++) {
            if (counts[k] < counts[j]) {
                k = j;
            }
        }
        int pShare = MathHelper.max(counts[k] / 2, leftPad);
        for (int i = 0; i < counts.length; i++) {
            if (pShare <= counts[i]) {
                return means[i];
            }
        }
        return -Integer.MAX_VALUE;
    }

    /**
     * Exposes a Point2 through ItemProvider; getPoint returns the held field itself, so changes
     * made to the returned point show in the holder.
     */
    protected static class PointHolder implements ItemProvider {
        protected Point2 point = new Point2();

        public PointHolder(Point2 source) {
            source.set(this.point);
        }

        public static List<PointHolder> wrapAll(List<Point2> items) {
            List<PointHolder> results = new ArrayList<PointHolder>();
            for (int i = 0; i < items.size(); i++) {
                results.add(new PointHolder(items.get(i).copy()));
            }
            return results;
        }

        @Override
        public Point2 getPoint() {
            return point;
        }
    }

    /**
     * Builds the line from the edge chosen by aliveValue, bottomRight toward topLeft when true,
     * topLeft toward bottomRight otherwise, with guard in the argument slot buildRegion fills with
     * stepSize and permittedError in the shrinkFactor slot; allowedOffset is split into magnitude
     * and sign as in buildRegion.
     */
    protected static Line computeProjectionLine(Cluster cluster, boolean aliveValue, float allowedOffset, float permittedError) {
        FloatSegment segment = null;
        if (aliveValue) {
            float guard = 0.0f;
            double test1 = GeometryUtils.distance(cluster.bottomRight.start, cluster.bottomRight.end);
            test1 = test1 + 1.0;
            // guard is half the shortfall of edge length plus one against permittedError, and zero
            // otherwise; e.g. length 5 and permittedError 10 give (10 - 6) / 2 = 2.
            if (test1 < permittedError) {
                guard = (float) MathHelper.abs(permittedError - test1) / 2.0f;
            }
            segment = QuadUtils.extendSegment(cluster.bottomRight, cluster.topLeft, cluster.area, guard, MathHelper.abs(allowedOffset), allowedOffset < 0.0f, permittedError);
        }
        else {
            float guard = 0.0f;
            double test1 = GeometryUtils.distance(cluster.topLeft.start, cluster.topLeft.end);
            test1 = test1 + 1.0;
            if (test1 < permittedError) {
                guard = (float) MathHelper.abs(permittedError - test1) / 2.0f;
            }
            segment = QuadUtils.extendSegment(cluster.topLeft, cluster.bottomRight, cluster.area, guard, MathHelper.abs(allowedOffset), allowedOffset < 0.0f, permittedError);
        }
        return new Line(segment.start, segment.end);
    }
}
