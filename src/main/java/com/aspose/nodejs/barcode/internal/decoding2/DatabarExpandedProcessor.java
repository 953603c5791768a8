package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.math.ArrayUtils;
import com.aspose.nodejs.barcode.internal.math.FloatComparer;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.ObjectConverter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.patterns2.RssReader;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraCollection;
import com.aspose.nodejs.barcode.internal.results.ExtendedBarcodeResult;
import com.aspose.nodejs.barcode.internal.results.FlaggedResult;
import com.aspose.nodejs.barcode.internal.transform3.BarcodeScanTask;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Processes GS1 DataBar Expanded barcodes.
 */
class DatabarExpandedProcessor extends ZebraSegmentProcessor {
    /**
     * Contains data segment pairs and their assigned groups.
     */
    protected static class ExpandedPath {
        /**
         * All data segment pairs that have been assigned to a group (either to the
         * regular or reversed group).
         */
        public List<ZebraSegmentProcessor.ScanCandidate> segments;
        /**
         * Groups of data segment pairs stacked in individual rows.
         */
        public List<PathRow> rows;
        /**
         * Value of the checksum character.
         */
        public int checksum;
        /**
         * Number of elements encoded by the segments.
         */
        public int elementCount;
        /**
         * Number of data segment pairs required to complete the path.
         */
        public int columnCount;
        /**
         * Sequence of row indexes to be matched by data segments.
         */
        public int[] widths;
        /**
         * Requires at least one row. addRow creates one before the first call.
         */
        public void addSegment(ZebraSegmentProcessor.ScanCandidate segment) {
            segments.add(segment);
            rows.get(rows.size() - 1).segments.add(segment);
        }
        public void addRow(ZebraSegmentProcessor.ScanCandidate segment) {
            rows.add(new PathRow());
            addSegment(segment);
        }
        /**
         * Requires a non-empty path. A row emptied by the removal is dropped, so rows never holds
         * an empty row.
         */
        public void removeLast() {
            segments.remove(segments.size() - 1);
            PathRow lastRow = rows.get(rows.size() - 1);
            lastRow.segments.remove(lastRow.segments.size() - 1);
            if (lastRow.segments.size() <= 0)
                rows.remove(rows.size() - 1);
        }
        public boolean isFull() {
            // Full once the number of segments reaches the number of pairs the element count
            // requires.
            return columnCount <= segments.size();
        }
        public ExpandedPath() {
            this.segments = new ArrayList<ZebraSegmentProcessor.ScanCandidate>();
            this.rows = new ArrayList<PathRow>();
        }
    }
    protected static class PathRow {
        public List<ZebraSegmentProcessor.ScanCandidate> segments;
        public PathRow() {
            this.segments = new ArrayList<ZebraSegmentProcessor.ScanCandidate>();
        }
    }
    /**
     * Compares data segment pairs according to their scores.
     */
    protected static class SegmentComparator implements Comparator {
        /**
         * Orders ascending by leftScore only.
         */
        public int compareScores(ZebraSegmentProcessor.ScanCandidate first, ZebraSegmentProcessor.ScanCandidate second) {
            return FloatComparer.compare(first.leftScore, second.leftScore);
        }

        @Override
        public int compare(Object first, Object second) {
            return compareScores((ZebraSegmentProcessor.ScanCandidate) first, (ZebraSegmentProcessor.ScanCandidate) second);
        }
    }

    @Override
    public List<Symbol> extractPatterns(List<MatrixUtil.Run> image) {
        return collectCandidates(image);
    }

    @Override
    public List<ExtendedBarcodeResult> decodeSegments(
        List<Symbol> segments, ByteBitmap image, DecodeHint hints,
        DecodeOptions param) {
        List<ExtendedBarcodeResult> results = new ArrayList<ExtendedBarcodeResult>();
        List<Symbol> scan = RegionFilter.filterByRatioAndDistance(segments, segmenter.xDimension, 0.84f);
        param.stopCheck.check(true);
        param.stopCheck.check(true);
        // 0 makes collectScanSegments throw until scanWith sets 1 or 2 for the side being scanned.
        scanAction = 0;

        List scanned = findSegments(scan, image, this, param);
        param.stopCheck.check(true);

        List sized = RegionFilter.filterByDimensions(scanned, segmenter.xDimension, 0.84f);
        param.stopCheck.check(true);

        List likely = RegionFilter.filterUnlikely(sized, param);
        param.stopCheck.check(true);

        List filtered = RegionFilter.filterCandidates(image, likely, segmenter.moduleWidth, param);
        param.stopCheck.check(true);

        List<AlphabetDecoderBase> detectors = new ArrayList<AlphabetDecoderBase>();
        param.stopCheck.check(true);

        List<ZebraSegmentProcessor.ScanCandidate> collected = new ScanWorker(this, filtered, image, hints, param).collect();
        param.stopCheck.check(true);

        List<ZebraSegmentProcessor.ScanCandidate> unfiltered = filterCompatible(collected, false, param.stopCheck);
        List<ZebraSegmentProcessor.ScanCandidate> complete = new ArrayList<ZebraSegmentProcessor.ScanCandidate>();
        complete.addAll(collected);
        complete.addAll(unfiltered);
        param.stopCheck.check(true);

        // Each rowIndex 1 candidate seeds its own path, in descending score order.
        List<ZebraSegmentProcessor.ScanCandidate> starting = selectRowsByIndex(1, collected);
        for (int i = 0; i < starting.size(); i++) {
            param.stopCheck.check(true);
            ExpandedPath path = createState(starting.get(i));
            if (null == path)
                continue;
            boolean found = searchChain(path, collected, true, param.stopCheck);
            // A failed search leaves the path holding only its seed, so it can be retried. The
            // retry also uses the parity-flipped copies, but only when the combination count stays
            // bounded.
            if (!found && isWithinCapacity(complete, path))
                found = searchChain(path, complete, true, param.stopCheck);
            if (found) {
                ExtendedBarcodeResult result = createResult(path, param.resultCollector);
                if (null != result)
                    results.add(result);
            }
        }
        param.stopCheck.check(true);

        return results;
    }

    @Override
    protected ZebraSegmentProcessor.ScanCandidate scanWith(Cluster segmentLeft, ByteBitmap image,
                                       BarcodeScanTask scanTaskService,
                                       StopCheck stopCheck) {
        ZebraSegmentProcessor.ScanCandidate result = null;
        Cluster left;
        Cluster right;
        // scanRow must be set before either side is scanned, because collectRowSegments builds its
        // row table from it.
        scanRow = segmentLeft.channel;

        scanAction = 1;
        left = tryLocateWith(
            segmentLeft, image, this, false, segmenter.barcodeHeight, scanTaskService, stopCheck
        );

        // With no left side there is no candidate, and the right side is never scanned.
        if (null == left)
            return result;

        scanAction = 2;
        right = tryLocateWith(
            segmentLeft, image, this, true, segmenter.barcodeHeight, scanTaskService, stopCheck
        );

        result = new ZebraSegmentProcessor.ScanCandidate(segmentLeft, left, right);

        return result;
    }

    /**
     * Checks if a number of possible compositions derived from the specified collection of
     * segments does not exceed an upper bound.
     *
     * @param segments  Collection of data segment pairs.
     * @param path    Contains sets of segment pairs arranged into individual rows that share
     * the attributes of a particular hypothesis regarding a potentially present barcode.
     * @return <c>true</c> if the number of potential combinations is acceptable;
     * otherwise, <c>false</c>.
     */
    private boolean isWithinCapacity(List<ZebraSegmentProcessor.ScanCandidate> segments, ExpandedPath path) {
        // This bounds the search space as (candidates / 12) ^ pairs below 1e10. For example, 60
        // candidates and 11 pairs give 5^11, about 4.9e7, which is accepted. 120 candidates give
        // 10^11, which is rejected.
        return MathHelper.pow(segments.size() * 1.0 / 12, path.columnCount) < 1E10;
    }

    /**
     * Constructs an initial state of the processed path by registering the specified
     * segment as the first element and expectancies.
     *
     * @param segment   Data segment pair used as the seeding value.
     * @return Created state.
     */
    protected ExpandedPath createState(ZebraSegmentProcessor.ScanCandidate segment) {
        if (1 != segment.rowIndex)
            return null;
        if (null == segment.leftRegion)
            return null;
        // The first character carries the checksum and the number of elements
        int weightSum = computeWeight(segment.leftBits);
        // The first character packs two values into one weight: the remainder mod 211 is the
        // checksum and the quotient, plus 4, is the element count. For example, weight 845 gives
        // checksum 1 and 8 elements, since 845 = 4 * 211 + 1.
        int weight = weightSum % 211;
        int elementCount = weightSum / 211 + 4;

        ExpandedPath path = new ExpandedPath();
        path.checksum = weight;
        path.elementCount = elementCount;
        // Each data segment pair holds up to two elements, so an odd count rounds up. For example,
        // 7 elements need 4 pairs, and the last pair carries only its left half.
        path.columnCount = (elementCount + 1) / 2;
        path.addRow(segment);
        // The path is seeded before this range check, but it is discarded when the count falls
        // outside 4..22.
        if (elementCount < 4 || 22 < elementCount)
            return null;
        int[] seq = ((ExpandedTable) segmenter).getSequence(elementCount);
        path.widths = Arrays.copyOf(seq, seq.length);
        return path;
    }

    /**
     * Recursively constructs a linked list (chain) of data segment pairs that follows
     * the same rules assigning individual segments to rows.
     *
     * @param path           Collection of the registered segments and related information
     * that define a single solution hypothesis.
     * @param segments List of all data segment pairs to be examined.
     * @param findHigher <c>true</c> if a segment may also start a new row next to
     * the last row; otherwise, <c>false</c>.
     * @param stop Stop check invoked for each examined segment.
     * @return <c>true</c> if the chain consists of all elements required to interpret
     * the barcode; otherwise, <c>false</c>.
     */
    protected boolean searchChain(ExpandedPath path, List<ZebraSegmentProcessor.ScanCandidate> segments, boolean findHigher, StopCheck stop) {
        if (path.isFull())
            return true;
        // widths lists the expected rowIndex for each position in the chain, and the next segment
        // fills position segments.size(). It must have an entry for every position below
        // columnCount.
        int lastWidth = path.widths[path.segments.size()];
        PathRow lastRow = path.rows.get(path.rows.size() - 1);
        ZebraSegmentProcessor.ScanCandidate lastSegment = path.segments.get(path.segments.size() - 1);
        List<ZebraSegmentProcessor.ScanCandidate> available = filterNearby(lastSegment,
            filterByPattern(selectRowsByIndex(lastWidth, segments), path.elementCount, path.widths));
        for (int i = 0; i < available.size(); i++) {
            stop.check(true);
            ZebraSegmentProcessor.ScanCandidate next = available.get(i);
            boolean pairFound = isPairCompatible(lastSegment, next);
            boolean rowFound = false;
            // A new row is tried only when the candidate does not continue the current row as a
            // pair, and only when findHigher is set.
            if (!pairFound && findHigher)
                rowFound = isCompatibleWithRow(lastRow, next);
            if (rowFound || pairFound) {
                if (rowFound)
                    path.addRow(next);
                else
                    path.addSegment(next);
                if (path.isFull()) {
                    // The checksum is checked only once the path is full. A full path that fails
                    // it is unwound, and the remaining candidates are tried.
                    if (isChecksumValid(path))
                        return true;
                } else {
                    boolean found = searchChain(path, segments, findHigher, stop);
                    if (found)
                        return true;
                }
                // This undoes the addRow or addSegment above, including dropping a row it left
                // empty. A failed search therefore returns the path to the state it was called
                // with.
                path.removeLast();
            }
        }
        return false;
    }

    /**
     * Keeps the segments whose module width and axis match the specified segment and
     * whose centre lies at least twenty module widths away from it.
     *
     * @param segment Data segment pair to be compared to the others.
     * @param segments Data segment pairs to be filtered.
     * @return Segments that pass the checks.
     */
    private List<ZebraSegmentProcessor.ScanCandidate> filterNearby(ZebraSegmentProcessor.ScanCandidate segment,
            List<ZebraSegmentProcessor.ScanCandidate> segments) {
        List<ZebraSegmentProcessor.ScanCandidate> nearby = new ArrayList<ZebraSegmentProcessor.ScanCandidate>();
        for (int i = 0; i < segments.size(); i++) {
            ZebraSegmentProcessor.ScanCandidate other = segments.get(i);
            // Kept when module widths differ by at most 50% of the smaller one, the centres are at
            // least 20 average module widths apart, and the axes differ by at most pi/4. For
            // example, widths 2 and 2.8 differ by 0.4 of the smaller one, so they pass.
            if (!(0.5 < MathHelper.abs(segment.moduleWidth - other.moduleWidth) / MathHelper.minFloat(segment.moduleWidth, other.moduleWidth))
                    && !(20.0F * ((segment.moduleWidth + other.moduleWidth) / 2.0F) > (float) GeometryUtils.distance(segment.center.toPoint(), other.center.toPoint()))
                    && !(0.7853981633974483 < GeometryUtils.angleBetween(segment.topLine, other.topLine))) {
                nearby.add(other);
            }
        }
        return nearby;
    }

    protected List<ZebraSegmentProcessor.ScanCandidate> filterByPattern(List<ZebraSegmentProcessor.ScanCandidate> segments, int rowNumber, int[] table) {
        List<ZebraSegmentProcessor.ScanCandidate> target = new ArrayList<ZebraSegmentProcessor.ScanCandidate>();
        for (int i = 0; i < segments.size(); i++) {
            ZebraSegmentProcessor.ScanCandidate segment = segments.get(i);
            // Only the first position whose expected rowIndex matches counts.
            int at = ArrayUtils.indexOf(table, segment.rowIndex);
            if (at < 0)
                continue;
            // Every position except the last needs both halves. The last position may hold a
            // single half only when the element count is odd.
            if (at < table.length - 1) {
                if (null != segment.leftRegion && null != segment.rightRegion)
                    target.add(segment);
            } else if (0 != rowNumber % 2 || null != segment.leftRegion && null != segment.rightRegion)
                target.add(segment);
        }
        return target;
    }

    protected boolean isChecksumValid(ExpandedPath path) {
        int sum = 0;
        int count = 0;
        int weight;
        for (int index = 0; index < path.segments.size(); index++) {
            ZebraSegmentProcessor.ScanCandidate segment = path.segments.get(index);
            if (null != segment.leftRegion) {
                weight = ExpandedTable.weightFor(segment.rowIndex, true);
                sum += ChecksumMath.symbolChecksumWeight(segment.leftBits, segmenter.createBitmap(), weight);
                count++;
            }
            if (null != segment.rightRegion) {
                weight = ExpandedTable.weightFor(segment.rowIndex, false);
                sum += ChecksumMath.symbolChecksumWeight(segment.rightBits, segmenter.createBitmap(), weight);
                count++;
            }
        }
        // Every half present counts as one element, including the checksum half of the first
        // segment. The total must equal the count decoded from that first character.
        if (count != path.elementCount)
            return false;
        weight = sum % 211;
        return path.checksum == weight;
    }

    /**
     * Determines if the specified segments are positioned in the same row within
     * a compatible distance from each other.
     *
     * @param lastSegment  Data segment pair to be compared to the other segment.
     * @param nextSegment    Data segment pair to be compared to the other segment.
     * @return <c>true</c> if the segments are located in the same row within a distance
     * from each other which is a likely value for a valid barcode; otherwise,
     * <c>false</c>.
     */
    protected boolean isPairCompatible(ZebraSegmentProcessor.ScanCandidate lastSegment, ZebraSegmentProcessor.ScanCandidate nextSegment) {
        // The same row needs module widths within 30% of each other, at least 4 average module
        // widths of overlap, centres at most 55 widths apart, and orientations within pi/4. For
        // example, widths 2 and 2.4 give an average of 2.2, which requires at least 8.8 px of
        // overlap and at most 121 px between centres.
        if (0.3 < MathHelper.abs(lastSegment.moduleWidth - nextSegment.moduleWidth) /
            MathHelper.minFloat(lastSegment.moduleWidth, nextSegment.moduleWidth))
            return false;
        float averageX = (lastSegment.moduleWidth + nextSegment.moduleWidth) / 2.0F;
        if (computeOverlap(lastSegment, nextSegment) < averageX * 4.0F)
            return false;
        if (55.0F * averageX < (float) GeometryUtils.distance(lastSegment.center.toPoint(), nextSegment.center.toPoint()))
            return false;
        if (0.7853981633974483 < GeometryUtils.unsignedAngleAtVertex(new Point2(0, 0), lastSegment.topEdge.copy(), nextSegment.topEdge.copy()))
            return false;
        return true;
    }

    /**
     * Calculates the length along the right boundary of the first segment over which
     * the boundaries of the second segment, projected onto it, overlap it.
     *
     * @param lastSegment Segment to be examined.
     * @param nextSegment Segment to be examined.
     * @return Overlap (in pixels) of the specified data segments.
     */
    private double computeOverlap(ZebraSegmentProcessor.ScanCandidate lastSegment, ZebraSegmentProcessor.ScanCandidate nextSegment) {
        Line lastRightLine = new Line(lastSegment.rightBoundary.start.toPoint(), lastSegment.rightBoundary.end.toPoint());
        Segment lastRight = lastSegment.rightBoundary;
        Segment rightEdges = new Segment(GeometryUtils.projectedExtremes(lastRightLine, new Point2[] {
            nextSegment.leftBoundary.start, nextSegment.leftBoundary.end,
            nextSegment.rightBoundary.start, nextSegment.rightBoundary.end
        }));
        double vx = lastRight.end.getX() - lastRight.start.getX();
        double vy = lastRight.end.getY() - lastRight.start.getY();
        double length = MathHelper.sqrt(vx * vx + vy * vy);
        vx /= length;
        vy /= length;
        // The projected extent is measured from the start of the right boundary along its unit
        // direction. It is then clipped to [0, length] so only the part lying along that boundary
        // counts.
        double projectedStart = (rightEdges.start.getX() - lastRight.start.getX()) * vx +
            (rightEdges.start.getY() - lastRight.start.getY()) * vy;
        double projectedEnd = (rightEdges.end.getX() - lastRight.start.getX()) * vx +
            (rightEdges.end.getY() - lastRight.start.getY()) * vy;
        double minP = MathHelper.min(projectedStart, projectedEnd);
        double maxP = MathHelper.max(projectedStart, projectedEnd);
        double overlapStart = MathHelper.max(0.0, minP);
        double overlapEnd = MathHelper.min(length, maxP);
        double overlap = 0.0;
        // Disjoint extents give 0 instead of a negative overlap.
        if (overlapStart < overlapEnd)
            overlap = overlapEnd - overlapStart;
        return overlap;
    }

    /**
     * Determines if the specified segment contains a pair that corresponds to any symbol
     * in the path row.
     *
     * @param lastRow  Contains a path row to be examined.
     * @param nextSegment Data segment to be examined.
     * @return <c>true</c> if the segment has its symbol in the same row as the checked
     * row; otherwise, <c>false</c>.
     */
    protected boolean isCompatibleWithRow(PathRow lastRow, ZebraSegmentProcessor.ScanCandidate nextSegment) {
        for (int i = 0; i < lastRow.segments.size(); i++)
            if (isNeighbourCompatible(lastRow.segments.get(i), nextSegment))
                return true;
        return false;
    }

    /**
     * Determines if the specified segments can be located in the rows neighboring
     * with each other using neighboring manner.
     *
     * @param lastSegment Segment to be examined.
     * @param nextSegment Segment to be examined.
     * @return <c>true</c> if the segments are located in neighboring rows; otherwise,
     * <c>false</c>.
     */
    protected boolean isNeighbourCompatible(ZebraSegmentProcessor.ScanCandidate lastSegment, ZebraSegmentProcessor.ScanCandidate nextSegment) {
        float averageX = (lastSegment.moduleWidth + nextSegment.moduleWidth) / 2.0F;
        Line line = new Line(lastSegment.orientation.topLeft.toPoint(), lastSegment.orientation.topRight.toPoint());
        double distance = GeometryUtils.distanceToLine(nextSegment.center.toPoint(), line);
        Line line2 = new Line(lastSegment.orientation.bottomLeft.toPoint(), lastSegment.orientation.bottomRight.toPoint());
        // Accepted when the centre of the next segment lies within 30 average module widths of
        // either the top or the bottom edge of the last segment's bounds.
        if (averageX * 30.0F < MathHelper.min(distance, GeometryUtils.distanceToLine(nextSegment.center.toPoint(), line2)))
            return false;
        return true;
    }

    /**
     * Converts a collection of numeric values representing data segments to a string.
     *
     * @param path Stack of data segments forming a barcode.
     * @return String containing all binary digits encoded by the specified data segments.
     */
    protected String buildDigitString(ExpandedPath path) {
        MutableStringBuilder str = new MutableStringBuilder();
        for (int i = 0; i < path.segments.size(); i++) {
            ZebraSegmentProcessor.ScanCandidate segment = path.segments.get(i);
            // The left half of the first segment is the checksum character and is not part of the
            // data.
            if (i != 0 && null != segment.leftRegion) {
                int value = computeWeight(segment.leftBits);
                // A half that the lookup table cannot resolve makes the whole string null, and
                // createResult then yields no result.
                if (-1 == value)
                    return null;
                // Each character becomes a 12-digit binary field. For example, 5 becomes
                // "000000000101".
                str.append(StringUtil.padLeft(ObjectConverter.asString(value, 2), 12, '0'));
            }
            if (null != segment.rightRegion) {
                int value = computeWeight(segment.rightBits);
                if (-1 == value)
                    return null;
                str.append(StringUtil.padLeft(ObjectConverter.asString(value, 2), 12, '0'));
            }
        }
        return str.toString();
    }

    /**
     * Obtains the quadrilateral bounding a GS1 DataBar Expanded barcode.
     *
     * @param path Contains a GS1 DataBar Expanded path to be processed.
     * @return Quadrilateral representing borders of a GS1 DataBar Expanded barcode.
     */
    protected IntQuad computeBoundingQuad(ExpandedPath path) {
        // An empty path has no corners. Paths from createState always have at least one row.
        if (path.rows.size() <= 0)
            throw new ArgumentException("GetQuadProjectedFromDbExpCode: Rows must be one or more");
        IntQuad quadrangle;
        if (1 == path.rows.size()) {
            PathRow row = path.rows.get(0);
            // A single row is bounded by the first segment's left boundary and the last segment's
            // right boundary.
            quadrangle = QuadUtils.alignSides(row.segments.get(0).leftBoundary, row.segments.get(row.segments.size() - 1).rightBoundary);
        } else {
            PathRow firstRow = path.rows.get(0);
            PathRow lastRow = path.rows.get(path.rows.size() - 1);
            IntQuad firstQuad = QuadUtils.alignSides(firstRow.segments.get(0).leftBoundary, firstRow.segments.get(firstRow.segments.size() - 1).rightBoundary);
            Segment lastLeft = lastRow.segments.get(0).leftBoundary;
            Segment lastRight = lastRow.segments.get(lastRow.segments.size() - 1).rightBoundary;
            // With several rows, the top corners of the first row are matched against the last
            // row's outer boundaries. The two top edges are then projected onto each other to form
            // the four corners.
            Point2 topRightPoint = chooseEdge(firstQuad.topRight.toPoint(), lastLeft, lastRight).toPoint();
            Point2 topLeftPoint = chooseEdge(firstQuad.topLeft.toPoint(), lastLeft, lastRight).toPoint();
            Segment finalFirstPair = GeometryUtils.coveringSegment(
                firstQuad.topLeft.toPoint(), firstQuad.topRight.toPoint(), new Point2[] { topLeftPoint, topRightPoint });
            Segment finalSecondPair = GeometryUtils.coveringSegment(
                topLeftPoint.toPoint(), topRightPoint.toPoint(), new Point2[] { firstQuad.topLeft, firstQuad.topRight });
            quadrangle = new IntQuad(finalFirstPair.start.toPoint(), finalFirstPair.end.toPoint(), finalSecondPair.end.toPoint(), finalSecondPair.start.toPoint());
        }
        return quadrangle;
    }

    protected Integer[] toCharCodes(String val) {
        Integer[] ans = new Integer[val.length()];
        for (int i = 0; i < ans.length; i++)
            ans[i] = (int) val.charAt(i);
        return ans;
    }

    protected ExtendedBarcodeResult createResult(ExpandedPath path, boolean isStacked) {
        String value = buildDigitString(path);
        if (StringUtil.isNullOrEmpty(value))
            return null;
        Pair compaction = ExpandedDecoder2.decode(value, Boolean.valueOf(isStacked));
        String text = (String) compaction.second;

        IntQuad quad = computeBoundingQuad(path);

        // scale is the lowest leftScore, the local minScore becomes the mean leftScore, and val is
        // the mean module width. The path always has at least one segment, so the divisions are
        // defined.
        float scale = path.segments.get(0).leftScore;
        float minScore = 0;
        float scores = 0;
        for (int i = 0; i < path.segments.size(); i++) {
            scale = MathHelper.minFloat(path.segments.get(i).leftScore, scale);
            minScore += path.segments.get(i).leftScore;
            scores += path.segments.get(i).moduleWidth;
        }

        minScore = minScore / path.segments.size();
        float val = scores / path.segments.size();
        FlaggedResult result = new FlaggedResult();
        result.type = BarcodeTypes.DATABAR_EXPANDED;
        // A path spanning more than one row reports the second type.
        if (1 < path.rows.size())
            result.type = BarcodeTypes.DATABAR_EXPANDED_STACKED;
        result.values = toCharCodes(value);
        result.header = "";
        result.text = text;
        result.count = 3;
        result.points = quad;
        result.offsetX = GeometryUtils.quadArea(quad);
        result.skewAngle = ScanGeometry.getSkewAngle(quad);
        result.quality = minScore;
        result.scale = scale;
        result.minScore = val;
        result.has2DComponent = (Boolean) compaction.first;
        return result;
    }

    protected List<ZebraSegmentProcessor.ScanCandidate> filterCompatible(List<ZebraSegmentProcessor.ScanCandidate> segments, boolean reversed,
        StopCheck stop) {
        List<ZebraSegmentProcessor.ScanCandidate> filtered = new ArrayList<ZebraSegmentProcessor.ScanCandidate>();
        for (int i = 0; i < segments.size(); i++) {
            stop.check(true);
            // With reversed false, every segment gets a flipped counterpart. With reversed true,
            // only odd rowIndex segments do.
            if (!reversed || isOddParity(segments.get(i))) {
                // The flip is applied to a new ScanCandidate, so the entries in the input list
                // keep their rowIndex and bits.
                ZebraSegmentProcessor.ScanCandidate target = new ZebraSegmentProcessor.ScanCandidate(segments.get(i));
                flipParity(target);
                filtered.add(target);
            }
        }
        return filtered;
    }

    protected boolean isOddParity(ZebraSegmentProcessor.ScanCandidate segment) {
        return 0 != segment.rowIndex % 2;
    }

    protected void flipParity(ZebraSegmentProcessor.ScanCandidate target) {
        // Even rowIndex values step down and odd ones step up, so 1 and 2 swap, as do 3 and 4. The
        // halves are swapped to match.
        if (0 == target.rowIndex % 2)
            target.rowIndex--;
        else
            target.rowIndex++;
        byte[] old = target.leftBits;
        target.leftBits = target.rightBits;
        target.rightBits = old;
    }

    protected List<ZebraSegmentProcessor.ScanCandidate> selectRowsByIndex(int ev, List<ZebraSegmentProcessor.ScanCandidate> segments) {
        List<ZebraSegmentProcessor.ScanCandidate> target = new ArrayList<ZebraSegmentProcessor.ScanCandidate>();
        for (int i = 0; i < segments.size(); i++) {
            if (segments.get(i).rowIndex == ev)
                target.add(segments.get(i));
        }
        // Ascending sort then reverse gives highest leftScore first, so the best-scored candidates
        // are tried first. Equal scores end up in reverse list order.
        target.sort(new SegmentComparator());
        Collections.reverse(target);
        return target;
    }

    @Override
    protected int computeWeight(byte[] bits) {
        int i = 0;
        int even = 0;
        // bits must have even length. Even indexes feed one sum and odd indexes the other, and an
        // odd length would overrun evenValues.
        int[] evenValues = new int[bits.length / 2];
        for (i = 0; i < bits.length; i += 2) {
            even += bits[i] & 0xFF;
            evenValues[i / 2] = bits[i] & 0xFF;
        }
        int odd = 0;
        int[] oddValues = new int[bits.length / 2];
        for (i = 1; i < bits.length; i += 2) {
            odd += bits[i] & 0xFF;
            oddValues[i / 2] = bits[i] & 0xFF;
        }
        BarcodeReaderBase2.PatternMatch values = segmenter.createResultCollector().find(even + odd, even, odd);
        // No lookup match is reported as -1, which callers treat as undecodable.
        if (values == null)
            return -1;
        return values.score(ChecksumMath.countSymbolPatterns(evenValues, values.confidence, false),
                    ChecksumMath.countSymbolPatterns(oddValues, values.flags, true));
    }

    /**
     * Scans the data segments next to the row delimiters found within the specified
     * collection of line runs.
     *
     * @param image Collection of line runs of the processed barcode.
     * @return Collection of data segments located next to the row delimiters.
     */
    @Override
    protected List<Symbol> collectScanSegments(List<MatrixUtil.Run> image) {
        List<Symbol> scan = collectRowSegments(image);
        List<Symbol> segments = new ArrayList<Symbol>();
        for (int i = 0; i < scan.size(); i++) {
            Symbol segment = scan.get(i);
            Symbol scanned;
            // scanAction is set by scanWith before each side is scanned
            switch (scanAction) {
                case 1:
                    scanned = extendBackward(
                        segmenter.symbology, image, segment, 8, 17, false, 5, 15, 0.3f);
                    break;
                case 2:
                    scanned = extendForward(
                        segmenter.symbology, image, segment, 8, 17, true, 5, 15, 0.3f);
                    break;
                default:
                    throw new ArgumentException("Unknown ScanAction in DatabarExpandedProcessor.ScanDataSegments");
            }
            if (null != scanned)
                segments.add(scanned);
        }
        return segments;
    }

    /**
     * Finds all GS1 DataBar Expanded row delimiters within the specified
     * collection of line runs
     *
     * @param lines Collection of lines that may contain row delimiters
     * @return Collection of segments representing row delimiters of GS1 DataBar
     * Expanded barcodes
     */
    @Override
    protected List<Symbol> collectRowSegments(List<MatrixUtil.Run> lines) {
        ZebraCollection rowTable = ExpandedTable.buildRowTable(scanRow);
        // This local shadows the field and only selects the argument passed to findAllPatterns,
        // based on the parity of the first table segment's start.
        int scanAction;
        if (rowTable.segments.get(0).position % 2 == 0)
            scanAction = 1;
        else
            scanAction = 2;
        return RssReader.findAllPatterns(
            lines, rowTable.groupsByLengthAndWidth, scanAction, ((ExpandedTable) segmenter).patternTolerance, segmenter.minXDimension, 0f, 0);
    }

    /**
     * Finds all data segment pairs within the specified collection of line runs.
     *
     * @param image Collection of line runs of the processed barcode.
     * @return Collection of data segment pairs detected within the specified barcode.
     */
    protected List<Symbol> collectCandidates(List<MatrixUtil.Run> image) {
        // Both collectors are searched, with arguments 2 and 1, and their matches are
        // concatenated.
        List<Symbol> scan = RssReader.findAllPatterns(
            image, segmenter.getPatternSet().groupsByLengthAndWidth, 2, ((ExpandedTable) segmenter).patternTolerance, segmenter.minXDimension, 0f, 0);
        List<Symbol> even = RssReader.findAllPatterns(
            image, ((ExpandedTable) segmenter).createSecondaryCollector().groupsByLengthAndWidth, 1, ((ExpandedTable) segmenter).patternTolerance, segmenter.minXDimension, 0f, 0);
        List<Symbol> candidates = new ArrayList<Symbol>(scan.size() + even.size());
        candidates.addAll(scan);
        candidates.addAll(even);
        return candidates;
    }

    @Override
    protected SymbologyIdentifier createSymbology() {
        return segmenter.symbology;
    }

    @Override
    public boolean canDecode(DecodeHint hint) {
        return hint.matches(BarcodeTypes.DATABAR_EXPANDED, BarcodeTypes.DATABAR_EXPANDED_STACKED);
    }

    @Override
    protected List<AlphabetDecoderBase> detectCandidates(DecodeHint hint) {
        return new ArrayList<AlphabetDecoderBase>();
    }

    /**
     * Creates an exact copy of the current item.
     *
     * @return Barcode analyzer.
     */
    @Override
    public BarcodeDecoder copy() {
        return new DatabarExpandedProcessor(this);
    }

    /**
     * Sets the value used to build the row delimiter table.
     *
     * @param mode Value to be stored.
     */
    @Override
    public void setMode(int mode) {
        // scanWith overwrites scanRow from each segment's channel.
        scanRow = mode;
    }

    /**
     * Initializes a new instance of the DatabarExpandedProcessor class.
     *
     * @param options Decoding parameters.
     */
    public DatabarExpandedProcessor(DecodeOptions options) {
        super(options);
        segmenter = new ExpandedTable(options);
    }
    public DatabarExpandedProcessor(DatabarExpandedProcessor other) {
        super(other);
        // The copy shares the same segmenter instance.
        segmenter = other.segmenter;
    }
}
