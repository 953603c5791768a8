/*
 * Reads height-modulated postal barcodes from a grayscale bitmap by sampling straight scan lines
 * across the whole image, first horizontally and then vertically. Each ScanWorker spreads its scan
 * lines over scheduler tasks. A task binarizes one line, run-length encodes it and looks for a
 * regular train of dark bars; refineCandidate then fits a line along the bar ends, extends it to
 * the image border and hands that span to decodeBetweenPoints. There the span is re-read pixel by
 * pixel into runs and edge points, bar heights are measured across the scan and classified, and
 * the enabled symbology decoders are tried in a fixed order until one returns a candidate with
 * text, bounds and angle. options.stopCheck is polled between most steps.
 */
package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.collections.FloatStats;
import com.aspose.nodejs.barcode.internal.fonts4.IntList;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.imaging.Binarizer2;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.parallel.ItemTask;
import com.aspose.nodejs.barcode.internal.parallel.TaskScheduler;
import com.aspose.nodejs.barcode.internal.parallel.WorkItem;
import com.aspose.nodejs.barcode.internal.auspost.AustraliaPost;
import com.aspose.nodejs.barcode.internal.results.BarcodeCandidate;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;
import com.aspose.nodejs.barcode.internal.scan3.ScanLines;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Holds no state of its own apart from ScanWorker instances; every helper is static and receives
 * the image, threshold and direction it needs as arguments.
 */
class LinearScanner {
    /**
     * Direction codes are plain ints compared with ==. Only the two constants are defined: 0 for
     * horizontal scan lines and 1 for vertical ones. buildPatternString tests the literal 1 for
     * the vertical case.
     */
    private static final class ScanDirection extends EnumBase {
        /**
         * - left to right.
         */
        public static final int LEFT_TO_RIGHT = 0;
        /**
         * - top to bottom.
         */
        public static final int TOP_TO_DOWN = 1;

        static {
            // Registers display names for the two values with EnumBase; the scanning code itself
            // only compares the int constants.
            register(new EnumBase.SimpleEnumInfo(ScanDirection.class, Integer.class) {
                {
                    addValue("Left2Right", 0L);
                    addValue("Top2Down", 1L);
                }
            });
        }
    }

    /**
     * One worker handles one scan orientation. collectCandidates must run first, because it builds
     * the scan lines and the shared result list; the scheduler then calls run on this same object
     * for each work item.
     */
    static class ScanWorker implements ItemTask {
        public ScanWorker(ByteBitmap image, int direction, ReaderOptions options) {
            this.direction = direction;
            this.image = image;
            this.options = options;
        }

        private ByteBitmap image;
        private int direction;
        private ReaderOptions options;
        /**
         * Scan-line segments over the full image, set by collectCandidates and only read by run.
         */
        private List<Segment> candidates;
        /**
         * Output shared by all work items of this worker; run appends to it only inside a
         * synchronized block.
         */
        private List<BarcodeCandidate> results;

        public List<BarcodeCandidate> collectCandidates() {
            results = new ArrayList<BarcodeCandidate>();
            if (direction == ScanDirection.TOP_TO_DOWN) {
                // The rectangle passed spans the whole image, from (0,0) to (width-1,height-1).
                candidates = ScanLines.verticalScanLines(image, Rect.fromCorners(0, 0, image.width - 1, image.height - 1), 2);
            } else {
                candidates = ScanLines.horizontalScanLines(image, Rect.fromCorners(0, 0, image.width - 1, image.height - 1), 2);
            }

            options.stopCheck.check(true);
            // runLimited receives the number of scan lines and this worker; run splits the lines
            // by item.index and item.count, and results is returned once runLimited has come back.
            TaskScheduler.instance.runLimited(candidates.size(), this);
            return results;
        }

        @Override
        public void run(WorkItem item) {

            // Results are gathered locally and merged once at the end, so the shared list is
            // locked for only a single addAll per item.
            ArrayList<BarcodeCandidate> taskResults = new ArrayList<BarcodeCandidate>();
            for (int i = item.index; i < candidates.size(); i += item.count) {
                options.stopCheck.check(true);

                BarcodeCandidate result = locateCandidate(candidates.get(i), image, options, direction);
                if (result != null) {
                    // Angles from refineCandidate come from atan and lie in -90..90 degrees.
                    // Vertical scans add 180 to negative ones, so -60 becomes 120.
                    if (direction == ScanDirection.TOP_TO_DOWN && result.angle < 0) {
                        result.angle += 180;
                    }
                    // A candidate decoded from the reversed reading is rotated by a further half
                    // turn, e.g. 120 becomes 300.
                    if (result.reversed) {
                        result.angle += 180;
                    }
                    taskResults.add(result);
                }
            }

            synchronized (item.state) {
                results.addAll(taskResults);
            }
        }
    }

    /**
     * Runs the horizontal pass to completion before the vertical pass and concatenates both lists
     * in that order. Nothing is merged between the passes, so a barcode found by both orientations
     * appears twice. The list holds the BarcodeCandidate objects themselves, with negative angles
     * shifted into the 0..360 range.
     */
    public static List<BarcodeResult> detectBarcodes(ByteBitmap image, ReaderOptions options) {
        List results = new ArrayList<>();

        List<BarcodeCandidate> horizontalResults;
        List<BarcodeCandidate> verticalResults;

        {
            options.stopCheck.check(true);

            horizontalResults = new ArrayList<BarcodeCandidate>();
            for (BarcodeCandidate result : new ScanWorker(image, ScanDirection.LEFT_TO_RIGHT, options).collectCandidates()) {
                horizontalResults.add(result);
            }
        }


        {
            options.stopCheck.check(true);

            verticalResults = new ArrayList<BarcodeCandidate>();
            for (BarcodeCandidate result : new ScanWorker(image, ScanDirection.TOP_TO_DOWN, options).collectCandidates()) {
                verticalResults.add(result);
            }
        }

        options.stopCheck.check(true);
        results.addAll(horizontalResults);
        results.addAll(verticalResults);

        for (int i = 0; i < results.size(); i++)
        {
            BarcodeCandidate recognizedBarcode = (BarcodeCandidate) results.get(i);

            // For example, a candidate at -12.5 degrees is stored as 347.5.
            if (recognizedBarcode.angle < 0) {
                recognizedBarcode.angle += 360;
            }

            results.set(i, recognizedBarcode);
        }

        return results;
    }

    /**
     * Scans the runs of one scan line from its start. Returns the result for the first start run
     * on which refineCandidate succeeds, or null when none does or when the stop check reports
     * true.
     */
    private static BarcodeCandidate locateCandidate(Segment segment, ByteBitmap image, ReaderOptions options, int direction) {

        ByteBitmap sample;
        ByteBitmap binarized;
        int threshold;

        options.stopCheck.check(true);
        // The samples follow the segment from start to end. refineCandidate later sums run lengths
        // into positions on the Bresenham line between the same two points, so each sample is
        // taken to match one point of that line.
        sample = LineRasterizer.sampleLine(image, segment.start, segment.end, (byte) -1);

        options.stopCheck.check(true);
        // The value from otsuThreshold is read as an unsigned byte and raised to at least 20, so a
        // result of 12 is replaced by 20.
        threshold = Binarizer2.otsuThreshold(sample) & 0xff;
        if (threshold < 20)
        {
            threshold = 20;
        }

        options.stopCheck.check(true);
        binarized = Binarizer2.threshold(sample, (byte)threshold);

        options.stopCheck.check(true);
        // After thresholding each run holds one value. Runs whose value is 0 count as dark, and
        // consecutive runs alternate between dark and light.
        List<MatrixUtil.Run> scanResults = MatrixUtil.runLengthEncode(binarized.data);
        // The loop also ends early, returning null, as soon as check(false) reports true.
        for (int i = 0; i < scanResults.size() && !options.stopCheck.check(false); i++) {
            boolean colorIsBlack = (scanResults.get(i).value & 0xff) == 0;
            if (!colorIsBlack) {
                continue;
            }

            // A start run is kept only if at least ten regular bars follow from it, as counted by
            // countMatchingRuns.
            int numberOfSameElements = 10;
            int width = LinearScanner.countMatchingRuns(scanResults, i, numberOfSameElements);

            // A short regular train is skipped as a whole. With width 4, i += 3 plus the loop's
            // own increment makes the next index tried i + 4. A width of 0 or 1 moves on by one
            // run.
            if (width < numberOfSameElements) {
                if (width > 1) {
                    i += width - 1;
                }

                continue;
            }

            // From the third run on, the light run just before the start must be longer than three
            // times the start bar, giving a quiet gap; a 4-pixel bar needs a gap of at least 13
            // pixels. Starts at run 0 or 1 skip this test.
            if (i >= 2 && ((scanResults.get(i - 1).length) <= (scanResults.get(i).length * 3))) {
                continue;
            }

            BarcodeCandidate result = LinearScanner.refineCandidate(segment, scanResults, i, image, options, direction, threshold);

            if (result != null) {
                return result;
            }
        }

        return null;
    }

    /**
     * Turns a start run into a decode span. It finds the start pixel on the scan line and traces
     * bar ends across the train. It then fits a line through the start parallel to those ends,
     * clips it at the image border and decodes between the start and that border point.
     */
    private static BarcodeCandidate refineCandidate(Segment segment, List<MatrixUtil.Run> scanResults, int i, ByteBitmap image, ReaderOptions options, int direction, int threshold) {

        int width = image.width;
        int height = image.height;

        int idx;

        // These are the same points as the sampled line, so idx below, the sum of run lengths
        // before run i, is the pixel offset of the start bar; runs of 30 and 5 before it give idx
        // 35.
        List<Point2> skeleton = LineRasterizer.bresenhamLine(segment.start, segment.end);

        idx = 0;
        for (int j = 0; j < i; j++) {
            idx += (scanResults.get(j)).length;
        }

        // p1 is the first dark pixel of the start bar on the scan line.
        Point2 p1 = skeleton.get(idx).copy();
        Point2 p2 = new Point2();
        Point2 p3 = new Point2();
        Point2 end1;
        int runCount;

        // idx keeps counting from the start run onward
        if (direction == ScanDirection.LEFT_TO_RIGHT) {
            // end1 and p3 begin as the same traced end of the start bar. p3 is then moved bar by
            // bar while end1 stays put, and the two fix the slope of the bar-end line.
            end1 = PointTracer.traceVertical(p1, 1, image, threshold);
            p3 = PointTracer.traceVertical(p1, 1, image, threshold);

            // Up to runCount + 2 later bars are traced; countMatchingRuns does not cap runCount at
            // 25.
            runCount = countMatchingRuns(scanResults, i, 25);

            int count = 0;
            for (int j = i; j < scanResults.size(); j++) {
                idx += (scanResults.get(j)).length;
                // When j - i is odd, run j is a light gap, so idx + 1 lies one pixel into the
                // following bar; the size check keeps that index on the line.
                if ((j - i) % 2 != 0 && skeleton.size() > idx + 1) {
                    p2 = PointTracer.traceVertical(skeleton.get(idx + 1), 1, image, threshold);

                    // Only a bar end within 2 pixels of the last accepted one moves p3, so taller
                    // or shorter bars do not bend the line. With p3 at y 40, a new end at y 42 is
                    // taken and one at y 47 is ignored.
                    if (MathHelper.abs(p2.getY() - p3.getY()) < 3) {
                        p3 = p2;
                    }
                    count++;
                    if (count == runCount + 2) {
                        break;
                    }
                }
            }
        } else {
            // Vertical scans trace sideways with step -1 and compare x coordinates; otherwise the
            // walk matches the horizontal branch.
            end1 = PointTracer.traceHorizontal(p1, -1, image, threshold);
            p3 = PointTracer.traceHorizontal(p1, -1, image, threshold);

            runCount = countMatchingRuns(scanResults, i, 25);

            int count = 0;
            for (int j = i; j < scanResults.size(); j++) {
                idx += (scanResults.get(j)).length;
                if ((j - i) % 2 != 0 && skeleton.size() > idx + 1) {
                    p2 = PointTracer.traceHorizontal(skeleton.get(idx + 1), -1, image, threshold);

                    if (MathHelper.abs(p2.getX() - p3.getX()) < 3) {
                        p3 = p2;
                    }
                    count++;
                    if (count == runCount + 2) {
                        break;
                    }
                }
            }
        }

        // If no later bar moved p3, there is no second point to fix a direction, and the candidate
        // is dropped.
        if (end1.equals(p3)) {
            return null;
        }

        // end2 is the start pixel; the extension line passes through it, not through the traced
        // bar ends.
        Point2 end2 = p1;
        Point2 point = new Point2(width, height);
        // When the two traced ends share an x, a horizontal scan continues along the start row to
        // the right edge, and a vertical scan continues along the start column to the bottom edge.
        if (end1.getX() == p3.getX()) {
            if (direction == ScanDirection.LEFT_TO_RIGHT) {
                point = new Point2(width - 1, p1.getY());
            } else if (direction == ScanDirection.TOP_TO_DOWN) {
                point = new Point2(p1.getX(), height - 1);
            }
        } else
        {
            // The slope comes from the two traced bar ends: k2 is their y difference and k3 their
            // x difference.
            int k2 = p3.getY() - end1.getY();
            int k3 = p3.getX() - end1.getX();
            if (k3 == 0)
                return null;

            // b places a line of slope k through the start pixel end2, so the span runs parallel
            // to the bar ends from the start.
            double k = k2 * 1.0 / k3;
            double b = end2.getY() - k * end2.getX();
            int x;
            int y;

            // Horizontal scans aim at the right edge; if that row lands above or below the image,
            // the line is cut at the top or bottom edge instead. With width 200, k 0.1 and b 50, x
            // is 199 and y is (int)(19.9 + 50 + 0.5) = 70.
            if (direction == ScanDirection.LEFT_TO_RIGHT) {
                x = width - 1;
                y = (int)(k * x + b + 0.5);

                if (y < 0) {
                    y = 0;
                    x = (int)((y - b) / k + 0.5);
                } else if (y > height - 1) {
                    y = height - 1;
                    x = (int)((y - b) / k + 0.5);
                }

                // Rounding in the recomputed x can step past the last column, so x is pulled back
                // to width - 1.
                if (x >= width) {
                    x = width - 1;
                }

                point = new Point2(x, y);
            } else if (direction == ScanDirection.TOP_TO_DOWN) {
                // Vertical scans aim at the bottom row, with x = (y - b) / k. They fall back to
                // the left or right edge when that x is outside the image, and y is then kept
                // below height in the same way.
                y = height - 1;
                x = (int)((y - b) / k + 0.5);

                if (x < 0) {
                    x = 0;
                    y = (int)(k * x + b + 0.5);
                } else if (x > width - 1) {
                    x = width - 1;
                    y = (int)(k * x + b + 0.5);
                }

                if (y >= height) {
                    y = height - 1;
                }

                point = new Point2(x, y);
            } else {
                y = 0;
                x = (int)((y - b) / k + 0.5);

                if (x < 0) {
                    x = 0;
                    y = (int)(k * x + b + 0.5);
                } else if (x > width - 1) {
                    x = width - 1;
                    y = (int)(k * x + b + 0.5);
                }

                if (y < 0) {
                    y = 0;
                }

                point = new Point2(x, y);
            }
        }

        // Decoding re-reads pixels along the full span from the start pixel to the border point,
        // not along the original scan segment.
        BarcodeCandidate recognizedResult = LinearScanner.decodeBetweenPoints(end2, point, image, options, direction, threshold);

        if (recognizedResult != null) {
            // The angle is atan of the span's slope in degrees, in -90..90; a rise of 10 over a
            // run of 100 gives about 5.71. ScanWorker and detectBarcodes adjust it afterwards.
            recognizedResult.angle = (float)(MathHelper.atan((double)(point.getY() - end2.getY()) / (point.getX() - end2.getX())) * 180 / Math.PI);
        }

        return recognizedResult;
    }

    /**
     * Walks the span pixel by pixel into alternating dark and light runs, records where each run
     * starts and ends, and checks that the opening runs form a regular bar train. It then tries
     * the enabled decoders in the order POSTNET, PLANET, ONE_CODE, AUSTRALIA_POST, RM4SCC,
     * DUTCH_KIX, MAILMARK, stopping at the first one that returns a result.
     */
    private static BarcodeCandidate decodeBetweenPoints(Point2 end1, Point2 end2, ByteBitmap image, ReaderOptions options, int direction, int threshold) {
        boolean currentBlack;
        int idx;
        Point2 py;

        LineIterator locator = new LineIterator(end1, end2);

        // The span must begin on a dark pixel; a start pixel brighter than the threshold gives
        // null. A pixel exactly at the threshold passes here but is counted as light below.
        if ((image.getSafe(end1.getX(), end1.getY()) & 0xff) > threshold)
        {
            return null;
        }
        else
        {
            currentBlack = (image.getSafe(end1.getX(), end1.getY()) & 0xff) < threshold;
        }

        // previous holds run lengths and idx indexes its last run. The first run is the start
        // pixel itself, with length 1.
        IntList previous = new IntList();
        idx = 0;
        previous.add(1);

        // leftP[k] is the first pixel of run k and rightP[k] its last pixel. With a dark first
        // run, the even entries of leftP are bar starts and the odd ones are gap starts.
        ObjectList<Point2> leftP = new ObjectList<Point2>();
        ObjectList<Point2> rightP = new ObjectList<Point2>();

        leftP.addItem(end1.copy());

        if (locator.hasNext()) {
            py = end1.copy();
            while (locator.hasNext()) {

                boolean nextBlack = (image.getSafe(locator.current().getX(), locator.current().getY()) & 0xff) < threshold;

                // If it's a continuation of the current part, just increase it
                if (currentBlack == nextBlack)
                {
                    previous.set(idx, previous.get(idx) + 1);
                }
                else
                {
                    // If it's a new part - save it and continue the cycle
                    ++idx;
                    previous.add(1);

                    currentBlack = nextBlack;

                    leftP.addItem(locator.current().copy());
                    // The pixel before the colour change closes the previous run.
                    rightP.addItem(py.copy());
                }

                py = locator.current().copy();
            }

            // The last position the iterator reports closes the final run, so after a non-empty
            // walk leftP and rightP have the same length.
            rightP.addItem(locator.current().copy());
        }

        // A span with fewer than 32 runs is rejected before any decoder runs.
        if (isRunListTooShort(previous)) {
            return null;
        }

        // pos1 is the odd run index where the gap widths first stop being regular; it limits how
        // many edges the decoders read.
        int pos1 = findPatternEnd(previous);

        // At least 32 regular runs are required, so the decoders below see at least 32 runs.
        if (isCountTooSmall(pos1)) {
            return null;
        }

        // Compares the run at pos1, the one that broke the regular spacing, with the run at index
        // 2. With run 2 at 4 pixels, run pos1 must exceed 6.6, so 7 or more; every decoder below
        // requires this.
        boolean firstElementLonger = previous.get(pos1) > previous.get(2) * 1.65;

        BarcodeCandidate workResult = null;

        // A decoder is reached only if its type is enabled in options.barcodeType and no earlier
        // decoder produced a result. The order here therefore decides which symbology wins when
        // several could read the same bars.
        if (options.barcodeType.matches(new DecodeHint[]{com.aspose.barcode.barcoderecognition.BarcodeTypes.POSTNET}) && firstElementLonger)
        {
            BarcodeCandidate result;
            result = LinearScanner.decodeLowHighEdges(leftP, pos1, threshold, image, options, direction, rightP);
            if (result != null)
            {
                workResult = result;
            }
        }


        if (options.barcodeType.matches(new DecodeHint[]{com.aspose.barcode.barcoderecognition.BarcodeTypes.PLANET}) && firstElementLonger && workResult == null)
        {
            BarcodeCandidate result;
            result = LinearScanner.decodeFiveBitGroups(leftP, pos1, threshold, image, options, direction, rightP);
            if (result != null)
            {
                workResult = result;
            }
        }


        if (options.barcodeType.matches(new DecodeHint[]{com.aspose.barcode.barcoderecognition.BarcodeTypes.ONE_CODE}) && firstElementLonger && workResult == null)
        {
            BarcodeCandidate result;
            result = LinearScanner.decodeSixtyFiveBit(leftP, pos1, threshold, image, options, direction);
            if (result != null)
            {
                workResult = result;
            }
        }


        if (options.barcodeType.matches(new DecodeHint[]{com.aspose.barcode.barcoderecognition.BarcodeTypes.AUSTRALIA_POST}) && firstElementLonger && workResult == null)
        {
            BarcodeCandidate result;
            result = LinearScanner.decodeHighLow(leftP, pos1, threshold, image, options, direction);
            if (result != null)
            {
                workResult = result;
            }
        }


        if (options.barcodeType.matches(new DecodeHint[]{com.aspose.barcode.barcoderecognition.BarcodeTypes.RM4SCC}) && firstElementLonger && workResult == null)
        {
            BarcodeCandidate result;
            result = LinearScanner.decodeAlternating(leftP, pos1, threshold, image, options, direction, false);
            if (result != null)
            {
                workResult = result;
            }
        }

        if (options.barcodeType.matches(new DecodeHint[]{com.aspose.barcode.barcoderecognition.BarcodeTypes.DUTCH_KIX}) && firstElementLonger && workResult == null)
        {
            BarcodeCandidate result;
            result = LinearScanner.decodeAlternating(leftP, pos1, threshold, image, options, direction, true);
            if (result != null)
            {
                workResult = result;
            }
        }

        if (options.barcodeType.matches(new DecodeHint[]{com.aspose.barcode.barcoderecognition.BarcodeTypes.MAILMARK}) && firstElementLonger && workResult == null)
        {
            BarcodeCandidate result;
            result = LinearScanner.decodeAwFormat(leftP, pos1, threshold, image, direction);
            if (result != null)
            {
                workResult = result;
            }
        }

        if (workResult == null)
        {
            return null;
        }

        IntList arrX = new IntList();
        IntList arrY = new IntList();

        Iterator iterator = leftP.iterator();
        while (iterator.hasNext()) {
            Point2 pnt = (Point2) iterator.next();
            arrX.add(pnt.getX());
            arrY.add(pnt.getY());
        }

        // Regularity is scored on whichever coordinate of the run starts varies more: x for a
        // mostly horizontal span and y for a mostly vertical one.
        boolean xAxis = arrX.getMax() - arrX.getMin() > arrY.getMax() - arrY.getMin();

        workResult.regularityScore = computeRegularityScore(xAxis ? arrX : arrY);

        return workResult;
    }

    /**
     * Output of buildPatternString: the bar letter string plus, for each classified bar, the two
     * traced ends of the bar at its run start, which computeBounds uses.
     */
    private static class PatternResult {
        private String pattern;
        private ObjectList<Point2> leftEdges;
        private ObjectList<Point2> rightEdges;

        public PatternResult(String pattern, ObjectList<Point2> leftEdges, ObjectList<Point2> rightEdges) {
            this.pattern = pattern;
            this.leftEdges = leftEdges;
            this.rightEdges = rightEdges;
        }

        public String getPattern() {
            return pattern;
        }

        public void setPattern(String pattern) {
            this.pattern = pattern;
        }

        public ObjectList<Point2> getLeftEdges() {
            return leftEdges;
        }

        public void setLeftEdges(ObjectList<Point2> leftEdges) {
            this.leftEdges = leftEdges;
        }

        public ObjectList<Point2> getRightEdges() {
            return rightEdges;
        }

        public void setRightEdges(ObjectList<Point2> rightEdges) {
            this.rightEdges = rightEdges;
        }
    }

    /**
     * Builds one letter per bar for the four-height decoders. Each bar among the first count runs
     * is traced both ways from a reference point, and its length is matched against three length
     * clusters. Bars of middle length are split by which side of the reference point is longer.
     * Returns null when the lengths do not form three plausible clusters.
     */
    private static PatternResult buildPatternString(ObjectList<Point2> borders, int count, int threshold, ByteBitmap image, int direction) {
        Point2 p1;
        Point2 p2;
        Point2 p3;
        Point2 p4;

        ObjectList<Point2> keyPoint = new ObjectList<Point2>();


        // On horizontal scans the reference point is the x midpoint between a run start and the
        // next run start, which for a bar is its centre column on the scan row; the last point
        // pairs the final two starts. Vertical scans use the run starts as they are.
        if (direction == ScanDirection.LEFT_TO_RIGHT) {
            for (int i = 0; i < borders.size() - 1; i++) {
                keyPoint.add(new Point2((borders.get(i).getX() + borders.get(i + 1).getX()) / 2, borders.get(i).getY()));
            }

            keyPoint.add(new Point2((borders.get(borders.size() - 1).getX() + borders.get(borders.size() - 2).getX()) / 2, borders.get(borders.size() - 1).getY()));
        } else {
            for (int i = 0; i < borders.size(); i++) {
                keyPoint.add(borders.get(i));
            }
        }

        IntList distances = new IntList();
        IntList distances2 = new IntList();
        IntList distances3 = new IntList();

        ObjectList<Point2> pa1 = new ObjectList<Point2>();
        ObjectList<Point2> pa2 = new ObjectList<Point2>();
        ObjectList<Point2> pa3 = new ObjectList<Point2>();
        ObjectList<Point2> pa4 = new ObjectList<Point2>();

        Point2 p5;
        // Only even indices are bars, so distances gets one entry per bar below count.
        for (int i = 0; i < keyPoint.size() && i < count; i += 2) {
            p1 = new Point2();
            p2 = new Point2();
            p3 = new Point2();
            p4 = new Point2();
            if (direction == ScanDirection.LEFT_TO_RIGHT) {
                p1 = PointTracer.traceVertical(keyPoint.getItem(i), -1, image, threshold);
                p2 = PointTracer.traceVertical(keyPoint.getItem(i), +1, image, threshold);
                p3 = PointTracer.traceVertical(borders.getItem(i), -1, image, threshold);
                p4 = PointTracer.traceVertical(borders.getItem(i), +1, image, threshold);
            } else {
                p1 = PointTracer.traceHorizontal(keyPoint.getItem(i), -1, image, threshold);
                p2 = PointTracer.traceHorizontal(keyPoint.getItem(i), +1, image, threshold);
                p3 = PointTracer.traceHorizontal(borders.getItem(i), -1, image, threshold);
                p4 = PointTracer.traceHorizontal(borders.getItem(i), +1, image, threshold);
            }

            // Direction 1 is TOP_TO_DOWN. After the swap, p1 and p3 hold the ends traced with step
            // +1, so on vertical scans the side tested for the longer extension is flipped.
            if (direction == 1) {
                // swap p1 with p2 and p3 with p4
                p5 = p1.copy();
                p2.copyTo(p1);
                p5.copyTo(p2);
                p3.copyTo(p5);
                p4.copyTo(p3);
                p5.copyTo(p4);
            }

            pa1.addItem(p1.copy());
            pa2.addItem(p2.copy());
            pa3.addItem(p3.copy());
            pa4.addItem(p4.copy());

            // The first side gets one extra pixel on top of rounding, so a bar centred exactly on
            // the reference point counts as longer on that side and is read as A.
            int left = (int)(PointTracer.distance(p1, keyPoint.getItem(i)) + 0.5 + 1.0);
            int right = (int)(PointTracer.distance(p2, keyPoint.getItem(i)) + 0.5);

            distances.add((int)(PointTracer.distance(p1, p2) + 0.5)); // distances for recognition F, T, D, A
            distances2.add(left); // distances for recognition direction
            distances3.add(right); // distances for recognition direction
        }

        // sizes holds three sorted cluster lengths: short, middle and long.
        Integer[] sizes = findWidthClusters(distances);
        if (sizes == null) {
            return null;
        }

        // Verify that the size isn't too large
        if (sizes[2] > 3 * sizes[1] || 3 * sizes[0] > sizes[2] || (sizes[0] + sizes[1]) > sizes[2])
        {
            return null;
        }

        MutableStringBuilder sb = new MutableStringBuilder();
        // The tolerance is half the short length. With 6, 14, 22 it is 3, so lengths 20 to 24 read
        // F, 4 to 8 read T, and the rest fall to the A/D split.
        int delta = sizes[0] / 2;
        for (int i = 0; i < distances.getCount(); i++) { // classify each bar

            if (MathHelper.abs(sizes[2] - distances.get(i)) < delta)
                sb.append("F");
            else if (MathHelper.abs(sizes[0] - distances.get(i)) < delta)
                sb.append("T");
            else
            {
                if (distances2.get(i) > distances3.get(i)) { // longer in left
                    sb.append("A");
                }
                else {
                    sb.append("D");
                }
            }
        }
        // The bounds lists are the ends traced from the raw run starts, not from the reference
        // points.
        return new PatternResult(sb.toString(), pa3, pa4);
    }

    /**
     * Reads RM4SCC or, with dutch set, DUTCH_KIX from the letter pattern. Four readings are tried
     * until hasValidCheckChar accepts one: as scanned, with A and D swapped in reverse order, in
     * reverse order, and with A and D swapped in scan order. Only the two reverse-order readings
     * set reversed. If none passes, the as-scanned text is kept and the checks below decide.
     */
    private static BarcodeCandidate decodeAlternating(ObjectList<Point2> edges, int limit, int threshold, ByteBitmap image, ReaderOptions options, int direction, boolean dutch) {
        PatternResult patternResult = LinearScanner.buildPatternString(edges, limit, threshold, image, direction);
        if (patternResult == null) {
            return null;
        }

        boolean reversed = false;


        String decoded;
        String reversedDecoded;
        String workString;


        decoded = CodeHelper.encodeText(patternResult.pattern, dutch);
        workString = decoded;


        if (!CodeHelper.hasValidCheckChar(decoded)) {
            // Swapping A and D flips which side each middle-length bar extends to; this copy is
            // decoded in reverse order.
            MutableStringBuilder revertedPattern = new MutableStringBuilder(patternResult.pattern);
            for (int i = 0; i < revertedPattern.getLength(); i++) {
                if ((revertedPattern.charAtLegacy(i)) == 'A') {
                    revertedPattern.setCharAtLegacy(i, 'D');
                } else if ((revertedPattern.charAtLegacy(i)) == 'D') {
                    revertedPattern.setCharAtLegacy(i, 'A');
                }
            }

            reversedDecoded = CodeHelper.encodeTextWithOrder(revertedPattern.toString(), dutch, true);
            if (CodeHelper.hasValidCheckChar(reversedDecoded)) {
                workString = reversedDecoded;
                reversed = true;
            }
        }


        if (!CodeHelper.hasValidCheckChar(workString)) {
            reversedDecoded = CodeHelper.encodeTextWithOrder(patternResult.pattern, dutch, true);
            if (CodeHelper.hasValidCheckChar(reversedDecoded)) {
                workString = reversedDecoded;
                reversed = true;
            }
            else
            {
                MutableStringBuilder revertedPattern = new MutableStringBuilder(patternResult.pattern);
                for (int i = 0; i < revertedPattern.getLength(); i++) {
                    if ((revertedPattern.charAtLegacy(i)) == 'A') {
                        revertedPattern.setCharAtLegacy(i, 'D');
                    } else if ((revertedPattern.charAtLegacy(i)) == 'D') {
                        revertedPattern.setCharAtLegacy(i, 'A');
                    }
                }

                reversedDecoded = CodeHelper.encodeText(revertedPattern.toString(), dutch);
                if (CodeHelper.hasValidCheckChar(reversedDecoded)) {
                    workString = reversedDecoded;
                }
            }
        }


        String text = workString;

        // Too few characters for a Dutch KIX code
        if (dutch && text.length() < 5 && !options.fastMode) {
            text = null;
        }

        if (text == null || "".equals(StringUtil.trim(text))) {
            return null;
        }
        String message = text;
        String extractedCheck = null;

        // Dutch text keeps every character. Otherwise, unless validation is OFF, the last
        // character is split off as the check and must equal computeCheckChar of the rest; a
        // one-character text is rejected because no check can be split off.
        if (options.checksumValidation != ChecksumValidation.OFF && !dutch) {
            message = text.length() > 1 ? StringUtil.substring(text, 0, text.length() - 1) : text;
            extractedCheck = text.length() > 1 ? CharUtils.charToString(text.charAt(text.length() - 1)) : null;

            char cc = CodeHelper.computeCheckChar(message);

            if (extractedCheck == null || extractedCheck.length() != 1 || extractedCheck.charAt(0) != cc) {
                return null;
            }
        }

        // computeBounds returns zero area when the pattern has no F bar, which rejects the
        // candidate.
        Rect area = computeBounds(patternResult.pattern, patternResult.leftEdges, patternResult.rightEdges, edges, image, direction);

        if (area.getArea() == 0)
            return null;

        SymbologyIdentifier symbology = com.aspose.barcode.barcoderecognition.BarcodeTypes.RM4SCC;
        if (dutch) {

            symbology = com.aspose.barcode.barcoderecognition.BarcodeTypes.DUTCH_KIX;
        }

        BarcodeCandidate workResult = new BarcodeCandidate(symbology, message);
        workResult.checkDigit = extractedCheck;
        workResult.reversed = reversed;
        // Corners are listed top-right, top-left, bottom-left, bottom-right of the axis-aligned
        // rectangle.
        workResult.points = new IntQuad(new Point2(area.getRight(), area.getTop()), new Point2(area.getLeft(), area.getTop()), new Point2(
                area.getLeft(), area.getBottom()), new Point2(area.getRight(), area.getBottom()));


        return workResult;
    }

    /**
     * Reads POSTNET from bar heights. Each bar among the first limit runs is measured across the
     * scan; heights below the mean become L and the rest H. UpcEanDecoder decodes the L/H string
     * using the same four-way order as decodeAlternating (plain, swapped in reverse, reverse,
     * swapped), with isValidChecksum accepting a reading.
     */
    private static BarcodeCandidate decodeLowHighEdges(ObjectList<Point2> edges, int limit, int threshold, ByteBitmap image, ReaderOptions options, int direction, ObjectList<Point2> borders) {
        int fromPoint = 0;

        IntList dataOutput = new IntList();

        int distancesSum = 0;

        for (int i = 0; i < edges.size() && i < limit; i += 2) {
            fromPoint = i;
            // measureWidth gives the full bar length across the scan line, rounded.
            int distance = LinearScanner.measureWidth(edges.getItem(i), image, direction, threshold);
            distancesSum += distance;
            dataOutput.add(distance); // simple distance for recognition
        }

        // fromPoint moves one bar past the last measured one when that edge exists. The end of
        // that run in borders then becomes the far corner for the bounds.
        if (fromPoint + 2 < edges.size()) {
            fromPoint += 2;
        }

        Point2 left = edges.getItem(fromPoint);
        if (fromPoint < borders.size()) {
            left = borders.getItem(fromPoint);
        }

        // A limit of at least 32 guarantees at least 16 heights here, so the mean never divides by
        // zero. Heights 10, 22, 10, 22 give a mean of 16 and the string LHLH.
        float middle = (distancesSum * 1.0f / dataOutput.getCount());

        MutableStringBuilder sb = new MutableStringBuilder();
        for (int i = 0; i < dataOutput.getCount(); i++) {
            sb.append(dataOutput.get(i) < middle ? 'L' : 'H');
        }

        String str = UpcEanDecoder.decodeDigits(sb.toString(), false);

        String workString = str;
        String reversedWorkString;
        boolean processedReversed = false;

        if (!UpcEanDecoder.isValidChecksum(str)) {
            MutableStringBuilder revertedPattern = new MutableStringBuilder(sb.toString());
            for (int i = 0; i < revertedPattern.getLength(); i++) {
                if ((revertedPattern.charAtLegacy(i)) == 'L') {
                    revertedPattern.setCharAtLegacy(i, 'H');
                } else if ((revertedPattern.charAtLegacy(i)) == 'H') {
                    revertedPattern.setCharAtLegacy(i, 'L');
                }
            }

            reversedWorkString = UpcEanDecoder.decodeDigits(revertedPattern.toString(), true);
            if (UpcEanDecoder.isValidChecksum(reversedWorkString)) {
                workString = reversedWorkString;
                processedReversed = true;
            }
        }


        if (!UpcEanDecoder.isValidChecksum(workString)) {
            reversedWorkString = UpcEanDecoder.decodeDigits(sb.toString(), true);
            if (UpcEanDecoder.isValidChecksum(reversedWorkString)) {
                workString = reversedWorkString;
                processedReversed = true;
            }
            else
            {
                MutableStringBuilder revertedPattern = new MutableStringBuilder(sb.toString());
                for (int i = 0; i < revertedPattern.getLength(); i++) {
                    if ((revertedPattern.charAtLegacy(i)) == 'L') {
                        revertedPattern.setCharAtLegacy(i, 'H');
                    } else if ((revertedPattern.charAtLegacy(i)) == 'H') {
                        revertedPattern.setCharAtLegacy(i, 'L');
                    }
                }

                reversedWorkString = UpcEanDecoder.decodeDigits(revertedPattern.toString(), false);
                if (UpcEanDecoder.isValidChecksum(reversedWorkString)) {
                    workString = reversedWorkString;
                }
            }
        }

        String text = workString;


        if (text == null || "".equals(StringUtil.trim(text))) {
            return null;
        }

        String fullText = text.toString();
        text = fullText;
        String extractedCheck = null;

        // Unless validation is OFF, texts shorter than 5 characters are rejected. The last
        // character, read as a digit by subtracting '0' (48), must equal checksumDigit of the
        // rest; a text ending in '7' needs a checksumDigit of 7.
        if (options.checksumValidation != ChecksumValidation.OFF) {
            if (fullText.length() < 5) {
                return null;
            }

            text = fullText.length() > 1 ? StringUtil.substring(fullText, 0, fullText.length() - 1) : fullText;
            extractedCheck = fullText.length() > 1 ? CharUtils.charToString(fullText.charAt(fullText.length() - 1)) : null;

            int controlDiff = UpcEanDecoder.checksumDigit(text);

            if (extractedCheck == null || extractedCheck.length() != 1 || (extractedCheck.charAt(0) - 48) != controlDiff) {
                return null;
            }
        }

        {
            // The bounds start from the first bar start, span that bar's traced length, and reach
            // the far corner chosen above.
            Rect area = computeResultBounds(edges.getItem(0), left, image, direction, threshold);

            BarcodeCandidate workResult = new BarcodeCandidate(com.aspose.barcode.barcoderecognition.BarcodeTypes.POSTNET, text);
            workResult.checkDigit = extractedCheck;
            workResult.reversed = processedReversed;
            workResult.points = new IntQuad(new Point2(area.getRight(), area.getTop()), new Point2(area.getLeft(), area.getTop()), new Point2(
                    area.getLeft(), area.getBottom()), new Point2(area.getRight(), area.getBottom()));
            return workResult;
        }
    }

    /**
     * Reads AUSTRALIA_POST. Bars are measured from their run starts and classed F, T, A or D as in
     * buildPatternString, and only bar counts of 37, 52 or 67 are accepted. CustomerInfoDecoder
     * tries the pattern in scan order, then in reverse, then with A and D swapped in both orders.
     * The result must pass hasValidDigitPrefix.
     */
    private static BarcodeCandidate decodeHighLow(ObjectList<Point2> edges, int limit, int threshold, ByteBitmap image, ReaderOptions options, int direction) {
        Point2 p1;
        Point2 p2;

        IntList distances = new IntList();
        IntList distances2 = new IntList();
        IntList distances3 = new IntList();

        ObjectList<Point2> pa1 = new ObjectList<Point2>();
        ObjectList<Point2> pa2 = new ObjectList<Point2>();

        for (int i = 0; i < edges.size() && i < limit; i += 2) {

            p1 = new Point2();
            p2 = new Point2();
            if (direction == ScanDirection.LEFT_TO_RIGHT) {
                p1 = PointTracer.traceVertical(edges.getItem(i), -1, image, threshold);
                p2 = PointTracer.traceVertical(edges.getItem(i), +1, image, threshold);
            } else {
                p1 = PointTracer.traceHorizontal(edges.getItem(i), -1, image, threshold);
                p2 = PointTracer.traceHorizontal(edges.getItem(i), +1, image, threshold);
            }


            pa1.addItem(p1.copy());
            pa2.addItem(p2.copy());

            // Same one-pixel bias as in buildPatternString: equal halves count as longer on the
            // first side and read A.
            int left = (int)(PointTracer.distance(p1, edges.getItem(i)) + 0.5 + 1.0);
            int right = (int)(PointTracer.distance(p2, edges.getItem(i)) + 0.5);

            distances.add(left + right); // simple distance for recognition
            distances2.add(left); // distances for recognition direction
            distances3.add(right); // distances for recognition direction
        }

        // Any other number of bars gives null before clustering.
        if (!(distances.getCount() == 67 || distances.getCount() == 37 || distances.getCount() == 52)) {
            return null;
        }

        Integer[] sizes = findWidthClusters(distances);
        if (sizes == null) {
            return null;
        }

        MutableStringBuilder sb = new MutableStringBuilder();
        int delta = sizes[0] / 2;
        for (int i = 0; i < distances.getCount(); i++) { // classify each bar

            if (MathHelper.abs(sizes[2] - distances.get(i)) < delta)
                sb.append("F");
            else if (MathHelper.abs(sizes[0] - distances.get(i)) < delta)
                sb.append("T");
            else
            {
                if (distances2.get(i) > distances3.get(i)) { // longer in left
                    sb.append("A");
                }
                else {
                    sb.append("D");
                }
            }
        }
        {
            String str = sb.toString();
            String text = "";
            String extractedCheck = "";


            String decoded;
            String reversedDecoded;
            String workString;
            boolean reversed = false;

            // A one-element array carries the check text out of each decode call. extractedCheck
            // is refreshed after every call, so it reflects the last attempt made.
            String[] fix = new String[] { extractedCheck };

            decoded = CustomerInfoDecoder.decodeCustomerInformation(str, false, options, fix);
            workString = decoded;

            extractedCheck = fix[0];


            // Reverse order is tried when the scan-order text fails hasValidDigitPrefix, and its
            // result replaces workString even when it is null.
            if (!CustomerInfoDecoder.hasValidDigitPrefix(decoded)) {
                fix = new String[] { extractedCheck };
                reversedDecoded = CustomerInfoDecoder.decodeCustomerInformation(str, true, options, fix);
                extractedCheck = fix[0];

                workString = reversedDecoded;
                if (reversedDecoded != null) {
                    reversed = true;
                }
            }

            // The A/D-swapped pattern is tried only when the reverse reading also returned null.
            // str keeps the swapped letters, and computeBounds later reads F positions from it,
            // which the swap leaves unchanged.
            if (workString == null) {
                MutableStringBuilder revertedPattern = new MutableStringBuilder(sb.toString());
                for (int i = 0; i < revertedPattern.getLength(); i++) {
                    if ((revertedPattern.charAtLegacy(i)) == 'A') {
                        revertedPattern.setCharAtLegacy(i, 'D');
                    } else if ((revertedPattern.charAtLegacy(i)) == 'D') {
                        revertedPattern.setCharAtLegacy(i, 'A');
                    }
                }

                str = revertedPattern.toString();

                fix = new String[] { extractedCheck };
                reversedDecoded = CustomerInfoDecoder.decodeCustomerInformation(str, false, options, fix);
                extractedCheck = fix[0];

                if (reversedDecoded != null) {
                    workString = reversedDecoded;
                }
                else
                {
                    fix = new String[] { extractedCheck };
                    reversedDecoded = CustomerInfoDecoder.decodeCustomerInformation(str, true, options, fix);
                    extractedCheck = fix[0];

                    if (reversedDecoded != null) {
                        workString = reversedDecoded;
                        reversed = true;
                    }
                }
            }


            text = workString;


            if (text == null || "".equals(StringUtil.trim(text))) {
                return null;
            }

            // Whichever reading was kept must still pass the digit-prefix test.
            if (!CustomerInfoDecoder.hasValidDigitPrefix(text)) {
                return null;
            }

            Rect area = computeBounds(str, pa1, pa2, edges, image, direction);
            if (area.getArea() == 0)
                return null;

            {
                BarcodeCandidate workResult = new BarcodeCandidate(com.aspose.barcode.barcoderecognition.BarcodeTypes.AUSTRALIA_POST, text);
                workResult.checkDigit = extractedCheck;
                workResult.reversed = reversed;
                workResult.points = new IntQuad(new Point2(area.getRight(), area.getTop()), new Point2(area.getLeft(), area.getTop()),
                        new Point2(
                                area.getLeft(), area.getBottom()), new Point2(area.getRight(), area.getBottom()));


                return workResult;
            }
        }
    }

    /**
     * Reads PLANET. The heights of the bars from run 2 up to the regular limit are measured
     * together with both traced ends, and the drift of those ends decides the reading direction.
     * Each group of five L/H marks is looked up as one digit in UpcEanDecoder.leftCodes, and
     * unless validation is OFF a mod-10 sum check guards the last digit.
     */
    private static BarcodeCandidate decodeFiveBitGroups(ObjectList<Point2> edges, int limit, int threshold, ByteBitmap image, ReaderOptions options, int direction, ObjectList<Point2> borders) {
        Point2 tmpP;

        int fromPoint = 0;

        IntList dataOutput = new IntList();

        int distancesSum = 0;

        // Point2.EMPTY marks that no previous bar has been measured, so the first bar adds no
        // drift.
        Point2 lastLowPoint = Point2.EMPTY;
        Point2 lastHighPoint = Point2.EMPTY;
        int drift1 = 0;
        int drift2 = 0;

        // Starts at the second bar (run 2) and stops two runs before the end of the edge list.
        for (int i = 2; i < edges.size() - 2 && i < limit; i += 2) {
            fromPoint = i;

            tmpP = edges.get(i).copy();
            Point2 tep1 = new Point2();
            Point2 tep2 = new Point2();

            Point2[] arr1 = new Point2[] { tep1 };
            Point2[] arr2 = new Point2[] { tep2 };

            int distance = LinearScanner.measureWidthWithEnds(tmpP, image, direction, threshold, arr1, arr2);

            arr1[0].copyTo(tep1);
            arr2[0].copyTo(tep2);


            if (!lastLowPoint.isEmpty()) {
                if (TypeUtils.areEqual(ScanDirection.LEFT_TO_RIGHT, direction)) {
                    // drift1 sums how far the end traced with step -1 moves between neighbouring
                    // bars, and drift2 does the same for the end traced with step +1; the two sums
                    // are compared below to pick the reading direction.
                    drift1 += Math.abs(tep1.getY() - lastLowPoint.getY());
                }
                else if (TypeUtils.areEqual(ScanDirection.TOP_TO_DOWN, direction)) {
                    drift1 += Math.abs(tep1.getX() - lastLowPoint.getX());
                }
            }

            if (!lastHighPoint.isEmpty()) {
                if (TypeUtils.areEqual(ScanDirection.LEFT_TO_RIGHT, direction)) {
                    drift2 += Math.abs(tep2.getY() - lastHighPoint.getY());
                }
                else if (TypeUtils.areEqual(ScanDirection.TOP_TO_DOWN, direction)) {
                    drift2 += Math.abs(tep2.getX() - lastHighPoint.getX());
                }
            }

            lastHighPoint = tep2;
            lastLowPoint = tep1;

            distancesSum += distance;
            dataOutput.add(distance); // simple distance for recognition
        }

        if (fromPoint + 2 < edges.size()) {
            fromPoint += 2;
        }

        Point2 left = edges.get(fromPoint);
        if (fromPoint < borders.size()) {
            left = borders.get(fromPoint);
        }

        // When the walk ran up to limit, the far corner is the end of run limit - 1, the last run
        // of the regular stretch.
        if (limit <= fromPoint && 0 < fromPoint) {
            left = borders.get(limit - 1);
        }

        // Heights below this mean become L and the rest H.
        float middle = (distancesSum * 1.0f / dataOutput.getCount());

        boolean reverseStack = false;

        // Horizontal scans reverse when the -1 ends drift less than the +1 ends; vertical scans
        // reverse in the opposite case. The reversal is flagged, so the angle later gets a half
        // turn.
        if (drift1 < drift2 && direction == ScanDirection.LEFT_TO_RIGHT || drift1 > drift2 && direction == ScanDirection.TOP_TO_DOWN) {
            reverseStack = true;
            dataOutput.reverse();
        }

        MutableStringBuilder str = new MutableStringBuilder();
        MutableStringBuilder sbChars = new MutableStringBuilder();

        // After reversing, grouping starts at count % 5 so that the leftover bars fall at the
        // front. 62 heights give offset 2, groups at 2, 7, ..., 57 and 12 digits; unreversed, the
        // last 2 heights go unused.
        int offset = reverseStack ? dataOutput.getCount() % 5 : 0;

        // every five bars form one digit
        for (int i = offset; i <= dataOutput.getCount() - 5; i += 5) {
            for (int i2 = i; i2 < dataOutput.getCount() && i2 < i + 5; i2++) {
                sbChars.append(dataOutput.get(i2) < middle ? 'L' : 'H');
            }

            String chars = sbChars.toString();

            // Any five-mark group missing from leftCodes rejects the whole candidate.
            if (!UpcEanDecoder.leftCodes.containsKey(chars)) {
                return null;
            }

            str.append(UpcEanDecoder.leftCodes.getValue(chars));
            sbChars.setLength(0);
        }

        if ("".equals(StringUtil.trim(str.toString()))) {
            return null;
        }

        // Texts of fewer than 5 digits are rejected whether or not checksums are validated.
        if (str.getLength() < 5) {
            return null;
        }

        String fullText = str.toString();
        String extractedCheck = null;
        String workStr = fullText;

        if (options.checksumValidation != ChecksumValidation.OFF) {
            workStr = fullText.length() > 1 ? StringUtil.substring(fullText, 0, fullText.length() - 1) : fullText;
            extractedCheck = fullText.length() > 1 ? CharUtils.charToString(fullText.charAt(fullText.length() - 1)) : null;

            int sum = 0;
            for (int i = 0; i < workStr.length(); i++) {
                sum += (workStr.charAt(i) - 48);
            }

            // The check digit brings the digit sum up to a multiple of 10: data digits 1, 2, 3, 4
            // sum to 10 and need 0, while a sum of 17 needs 3.
            int controlDiff = (10 - ((sum) % 10)) % 10;

            if (extractedCheck == null || extractedCheck.length() != 1 || (extractedCheck.charAt(0) - 48) != controlDiff) {
                return null;
            }
        }

        Rect area = computeResultBounds(edges.getItem(0), left, image, direction, threshold);

        // With validation OFF, workStr is the full text and checkDigit stays null.
        BarcodeCandidate workResult = new BarcodeCandidate(com.aspose.barcode.barcoderecognition.BarcodeTypes.PLANET, workStr);
        workResult.checkDigit = extractedCheck;
        workResult.reversed = reverseStack;
        workResult.points = new IntQuad(new Point2(area.getRight(), area.getTop()), new Point2(area.getLeft(), area.getTop()), new Point2(
                area.getLeft(), area.getBottom()), new Point2(area.getRight(), area.getBottom()));
        return workResult;
    }

    /**
     * Reads ONE_CODE. It requires exactly 65 bars and classes them F, T, A or D as decodeHighLow
     * does. LongCodeDecoder then decodes scan order, reverse order, and the A/D-swapped pattern in
     * both orders until isValidLength accepts a result; options.checksumValidation is passed
     * through to the decoder.
     */
    private static BarcodeCandidate decodeSixtyFiveBit(ObjectList<Point2> edges, int limit, int threshold, ByteBitmap image, ReaderOptions options, int direction) {
        Point2 p1;
        Point2 p2;

        IntList distances = new IntList();
        IntList distances2 = new IntList();
        IntList distances3 = new IntList();

        ObjectList<Point2> pa1 = new ObjectList<Point2>();
        ObjectList<Point2> pa2 = new ObjectList<Point2>();

        for (int i = 0; i < edges.size() && i < limit; i += 2) {

            p1 = new Point2();
            p2 = new Point2();
            if (direction == ScanDirection.LEFT_TO_RIGHT) {
                p1 = PointTracer.traceVertical(edges.getItem(i), -1, image, threshold);
                p2 = PointTracer.traceVertical(edges.getItem(i), +1, image, threshold);
            } else {
                p1 = PointTracer.traceHorizontal(edges.getItem(i), -1, image, threshold);
                p2 = PointTracer.traceHorizontal(edges.getItem(i), +1, image, threshold);
            }


            pa1.addItem(p1.copy());
            pa2.addItem(p2.copy());

            int left = (int)(PointTracer.distance(p1, edges.getItem(i)) + 0.5 + 1.0);
            int right = (int)(PointTracer.distance(p2, edges.getItem(i)) + 0.5);

            distances.add(left + right); // simple distance for recognition
            distances2.add(left); // distances for recognition direction
            distances3.add(right); // distances for recognition direction
        }

        if (!(distances.getCount() == 65)) {
            return null;
        }

        Integer[] sizes = findWidthClusters(distances);
        if (sizes == null) {
            return null;
        }

        MutableStringBuilder sb = new MutableStringBuilder();
        int delta = sizes[0] / 2;
        for (int i = 0; i < distances.getCount(); i++) { // classify each bar

            if (MathHelper.abs(sizes[2] - distances.get(i)) < delta)
                sb.append("F");
            else if (MathHelper.abs(sizes[0] - distances.get(i)) < delta)
                sb.append("T");
            else
            {
                if (distances2.get(i) > distances3.get(i)) { // longer in left
                    sb.append("A");
                }
                else {
                    sb.append("D");
                }
            }
        }

        if ("".equals(StringUtil.trim(sb.toString()))) {
            return null;
        }

        String str = sb.toString();
        String text = "";
        String extractedCheck = "";


        String decoded;
        String reversedDecoded;
        String workString;
        boolean reversed = false;

        String[] fix = new String[] { extractedCheck };
        decoded = LongCodeDecoder.decodeString(str, false, options.checksumValidation, fix);
        workString = decoded;

        extractedCheck = fix[0];


        // A scan-order result of invalid length is replaced by the reverse reading, even a null
        // one; only a null result then leads to the swapped pattern.
        if (!LongCodeDecoder.isValidLength(decoded)) {
            fix = new String[] { extractedCheck };
            reversedDecoded = LongCodeDecoder.decodeString(str, true, options.checksumValidation, fix);
            extractedCheck = fix[0];

            workString = reversedDecoded;
            if (reversedDecoded != null) {
                reversed = true;
            }
        }

        if (workString == null) {
            MutableStringBuilder revertedPattern = new MutableStringBuilder(str);
            for (int i = 0; i < revertedPattern.getLength(); i++) {
                if ((revertedPattern.charAtLegacy(i)) == 'A') {
                    revertedPattern.setCharAtLegacy(i, 'D');
                } else if ((revertedPattern.charAtLegacy(i)) == 'D') {
                    revertedPattern.setCharAtLegacy(i, 'A');
                }
            }

            str = revertedPattern.toString();

            fix = new String[] { extractedCheck };
            reversedDecoded = LongCodeDecoder.decodeString(str, false, options.checksumValidation, fix);
            extractedCheck = fix[0];

            workString = reversedDecoded;

            if (!LongCodeDecoder.isValidLength(reversedDecoded)) {
                fix = new String[] { extractedCheck };
                reversedDecoded = LongCodeDecoder.decodeString(str, true, options.checksumValidation, fix);
                extractedCheck = fix[0];

                workString = reversedDecoded;
                if (reversedDecoded != null) {
                    reversed = true;
                }
            }
        }


        text = workString;


        if (text == null || "".equals(StringUtil.trim(text))) {
            return null;
        }

        // The kept reading, whichever attempt produced it, must have a valid length.
        if (!LongCodeDecoder.isValidLength(text)) {
            return null;
        }

        Rect area = computeBounds(str, pa1, pa2, edges, image, direction);
        if (area.getArea() == 0)
            return null;

        {
            BarcodeCandidate workResult = new BarcodeCandidate(com.aspose.barcode.barcoderecognition.BarcodeTypes.ONE_CODE, text);
            workResult.checkDigit = extractedCheck;
            workResult.reversed = reversed;
            workResult.points = new IntQuad(new Point2(area.getRight(), area.getTop()), new Point2(area.getLeft(), area.getTop()),
                    new Point2(
                            area.getLeft(), area.getBottom()), new Point2(area.getRight(), area.getBottom()));


            return workResult;
        }
    }

    /**
     * Reads MAILMARK from the letter pattern with AustraliaPost.decode, which reports success
     * through processed[0]. The A/D-swapped pattern is tried when the scan-order one fails, and
     * success on the swapped pattern marks the candidate reversed. No check digit is set.
     */
    private static BarcodeCandidate decodeAwFormat(ObjectList<Point2> edges, int limit, int threshold, ByteBitmap image, int direction) {

        PatternResult patternResult = LinearScanner.buildPatternString(edges, limit, threshold, image, direction);
        if (patternResult == null) {
            return null;
        }

        boolean reversed = false;
        String text = null;
        String reversedText;
        String workString;

        boolean[] processed = new boolean[] { false };
        workString = AustraliaPost.decode(patternResult.pattern, processed);
        if( processed[0] )
        {
            text = workString;
        } else {
            MutableStringBuilder revertedPattern = new MutableStringBuilder(patternResult.pattern);
            for (int i = 0; i < revertedPattern.getLength(); i++) {
                if ((revertedPattern.charAtLegacy(i)) == 'A') {
                    revertedPattern.setCharAtLegacy(i, 'D');
                } else if ((revertedPattern.charAtLegacy(i)) == 'D') {
                    revertedPattern.setCharAtLegacy(i, 'A');
                }
            }

            reversedText = AustraliaPost.decode(revertedPattern.toString(), processed);
            if( processed[0] )
            {
                text = reversedText;
                reversed = true;
            } else {
                text = workString;
            }
        }

        if(!processed[0] )
        {
            reversedText = AustraliaPost.decode(patternResult.pattern, processed);
            if( processed[0] )
            {
                text = reversedText;
                reversed = true;
            } else {
                MutableStringBuilder revertedPattern = new MutableStringBuilder(patternResult.pattern);
                for (int i = 0; i < revertedPattern.getLength(); i++) {
                    if ((revertedPattern.charAtLegacy(i)) == 'A') {
                        revertedPattern.setCharAtLegacy(i, 'D');
                    } else if ((revertedPattern.charAtLegacy(i)) == 'D') {
                        revertedPattern.setCharAtLegacy(i, 'A');
                    }
                }

                reversedText = AustraliaPost.decode(revertedPattern.toString(), processed);
                if( processed[0] )
                {
                    text = reversedText;
                }
            }
        }

        if (text == null || "".equals(text.trim())) {
            return null;
        }

        Rect area = computeBounds(patternResult.pattern, patternResult.leftEdges, patternResult.rightEdges, edges, image, direction);
        if (area.getArea() == 0)
            return null;

        BarcodeCandidate workResult = new BarcodeCandidate(com.aspose.barcode.barcoderecognition.BarcodeTypes.MAILMARK, text);
        workResult.reversed = reversed;
        workResult.points = new IntQuad(new Point2(area.getRight(), area.getTop()), new Point2(area.getLeft(), area.getTop()), new Point2(
                area.getLeft(), area.getBottom()), new Point2(area.getRight(), area.getBottom()));


        return workResult;
    }

    /**
     * Builds an axis-aligned rectangle from the first F bar. That bar's traced length is the short
     * side, and the distance from the first run start to the run start after the last bar is the
     * long side. The bar's first-side end, clamped into the image, is the corner. With no F bar
     * the rectangle is empty, and callers reject it.
     */
    private static Rect computeBounds(String str, ObjectList<Point2> p3, ObjectList<Point2> p4, ObjectList<Point2> points, ByteBitmap image, int direction) {
        int i = -1;

        // index of the first 'F' bar, -1 if there is none
        for (int j = 0; j < str.length(); j++) {
            if (str.charAt(j) == 'F') {
                i = j;
                break;
            }
        }

        if (i == -1) {
            return new Rect(0, 0, 0, 0);
        }

        Point2 p1 = p3.getItem(i).copy();
        Point2 p2 = p4.getItem(i).copy();
        int smallSide = (int)(PointTracer.distance(p1, p2) + 0.5);

        // With n letters, index 2n - 1 is the start of the gap after bar n - 1; for 65 bars that
        // is run 129.
        int longSide = (int)(PointTracer.distance(points.getItem(0), points.getItem(str.length() * 2 - 1)) + 0.5);

        Point2 p5 = p3.getItem(i).copy();

        // When the pattern does not open with F and the first bar's two ends coincide, the
        // corner becomes LinePairTracker's projection of the F bar's first-side end.
        if (str.charAt(0) != 'F') {
            if (Point2.areEqual(p3.getItem(0), p4.getItem(0))) {
                LinePairTracker tracker = new LinePairTracker(p3.getItem(0).copy(), p4.getItem(0).copy());
                tracker.projectPoint(p1.copy()).copyTo(p5);
            }
        }

        // Clamping keeps the corner inside the image, e.g. an x of -3 becomes 0; the sides are not
        // shortened.
        int maxY = image.height - 1;
        int maxX = image.width - 1;

        if (p5.getX() < 0) {
            p5.setX(0);
        }
        if (p5.getX() > maxX) {
            p5.setX(maxX);
        }
        if (p5.getY() < 0) {
            p5.setY(0);
        }
        if (p5.getY() > maxY) {
            p5.setY(maxY);
        }
        Rect area;
        // Vertical scans put the long side along y, and horizontal scans put it along x.
        if (direction == ScanDirection.TOP_TO_DOWN) {
            area = new Rect(p5.getX(), p5.getY(), smallSide, longSide);
        } else {
            area = new Rect(p5.getX(), p5.getY(), longSide, smallSide);
        }
        return area;
    }

    /**
     * Bounds for the two-height decoders. The end traced from p1 with step -1 is the corner, the
     * bar length at p1 gives one side, and the distance from p1 to p2 gives the other; scan
     * direction decides which is width and which is height.
     */
    private static Rect computeResultBounds(Point2 p1, Point2 p2, ByteBitmap image, int direction, int threshold) {
        Point2 leftTop = new Point2();

        int height;
        int width;

        if (direction == ScanDirection.LEFT_TO_RIGHT) {

            leftTop = PointTracer.traceVertical(p1, -1, image, threshold);
            height = (int)(PointTracer.distance(leftTop, PointTracer.traceVertical(p1, 1, image, threshold)) + 0.5);
            width = (int)(PointTracer.distance(p1, p2) + 0.5);
        } else if (direction == ScanDirection.TOP_TO_DOWN) {
            leftTop = PointTracer.traceHorizontal(p1, -1, image, threshold);
            width = (int)(PointTracer.distance(leftTop, PointTracer.traceHorizontal(p1, 1, image, threshold)) + 0.5);
            height = (int)(PointTracer.distance(p1, p2) + 0.5);

        } else {
            leftTop = PointTracer.traceHorizontal(p2, -1, image, threshold);
            width = (int)(PointTracer.distance(leftTop, PointTracer.traceHorizontal(p2, 1, image, threshold)) + 0.5);
            height = (int)(PointTracer.distance(p1, p2) + 0.5);
        }

        return new Rect(leftTop.getX(), leftTop.getY(), width, height);
    }

    /**
     * Length of the bar through point, measured across the scan line and rounded to whole pixels.
     */
    private static int measureWidth(Point2 point, ByteBitmap image, int direction, int threshold) {
        if (direction == ScanDirection.LEFT_TO_RIGHT) {
            return (int)(PointTracer.distance(PointTracer.traceVertical(point, -1, image, threshold), PointTracer.traceVertical(point, +1, image, threshold)) + 0.5);
        }
        return (int)(PointTracer.distance(PointTracer.traceHorizontal(point, -1, image, threshold), PointTracer.traceHorizontal(point, +1, image, threshold)) + 0.5);
    }

    /**
     * Same measure as measureWidth, but the two traced ends are also copied into end1[0] and
     * end2[0]. Those elements must be non-null because they are the copyTo targets.
     */
    private static int measureWidthWithEnds(Point2 point, ByteBitmap image, int direction, int threshold, Point2[] end1, Point2[] end2) {
        if (direction == ScanDirection.LEFT_TO_RIGHT) {
            Point2 func1 = PointTracer.traceVertical(point, -1, image, threshold);
            Point2 func2 = PointTracer.traceVertical(point, +1, image, threshold);
            func1.copyTo(end1[0]);
            func2.copyTo(end2[0]);
            return (int)(PointTracer.distance(func1, func2) + 0.5);
        }
        Point2 func1 = PointTracer.traceHorizontal(point, -1, image, threshold);
        Point2 func2 = PointTracer.traceHorizontal(point, +1, image, threshold);
        func1.copyTo(end1[0]);
        func2.copyTo(end2[0]);
        return (int)(PointTracer.distance(func1, func2) + 0.5);
    }

    /**
     * Groups measured bar lengths into exactly three typical lengths and returns them sorted
     * short, middle, long, or null when they do not reduce to three. Sorted distinct lengths are
     * chained while each next one is within a third of the mean absolute spread; more than three
     * groups are cut down to the lengths around the two largest gaps.
     */
    private static Integer[] findWidthClusters(IntList widths) {
        ActiveSet<Integer, Integer> font = new ActiveSet<Integer, Integer>();
        int average = 0;

        // For each length, its mean absolute difference to all lengths is added, and average ends
        // as the mean of those means, truncated at each step. For 6, 7, 14, 15, 22 the per-length
        // values are 6, 6, 4, 5, 9, and average is 6.
        for (int i = 0; i < widths.getCount(); i++) {
            int avrg = 0;
            // font holds each distinct length once; its keys are what get clustered.
            if (!font.containsKey(widths.get(i))) {
                font.addEntry(widths.get(i), 1);
            } else {
                int count = font.getValue(widths.get(i));
                count++;
                font.removeKey(widths.get(i));
                font.addEntry(widths.get(i), count);
            }

            for (int i2 = 0; i2 < widths.getCount(); i2++) {
                avrg += MathHelper.abs(widths.get(i) - widths.get(i2));
            }

            average += (int)((avrg * 1.0) / widths.getCount());
        }

        average = (int)((average * 1.0) / widths.getCount());

        int[] keys = new int[font.size()];
        int n = 0;
        Iterator it = font.getKeys().getIterator();
        while (it.hasNext()) {
            keys[n] = (Integer) it.next();
            n++;
        }

        Arrays.sort(keys);

        IntList cluster = new IntList(); // store cluster width
        int sum = 0;
        // Sorted keys chain into one group while each next key is less than the current key plus
        // average / 3. With 6, 7, 14, 15, 22 and an average of 6 the step is 2, giving groups
        // {6,7}, {14,15}, {22} and cluster means 7, 15, 22 after rounding half up.
        for (int i = 0, cnt = 0; i < keys.length; i++, cnt++) {
            sum = keys[i];
            cnt = 1;
            while ((i + 1) < keys.length && ((keys[i] + average / 3) > keys[i + 1])) {
                sum += keys[++i];
                cnt++;
            }
            cluster.add((int)((sum * 1.0 / cnt) + 0.5));
        }

        IntList nearest = new IntList();
        // With more than three clusters, the gaps between adjacent sorted means are computed. For
        // 5, 7, 15, 23 the gaps are 2, 8, 8; the pairs beside the largest gaps give 7, 15, 15, 23,
        // and removing duplicates leaves 7, 15, 23.
        if (cluster.getCount() > 3) {
            int[] arC = new int[cluster.getCount()];
            int[] P = new int[cluster.getCount()];
            int[] Pb = new int[cluster.getCount()];

            System.arraycopy(cluster.toArray(), 0, arC, 0, arC.length);
            Arrays.sort(arC);

            for (int i = 0; i < arC.length - 1; i++) { // count the P values and store it in array
                P[i] = MathHelper.abs(arC[i] - arC[i + 1]);
                Pb[i] = P[i];
            }

            Arrays.sort(Pb);
            for (int i = 0; i < P.length - 1; i++) { // keep the widths around the two largest gaps
                if (P[i] == Pb[Pb.length - 1] || P[i] == Pb[Pb.length - 2]) {
                    nearest.add(arC[i]);
                    nearest.add(arC[i + 1]);
                }
                if (nearest.getCount() >= 3) {
                    break;
                }
            }

            cluster.clear();
            for (int i = 0; i < nearest.getCount(); i++) { // create list with cluster's width
                int temp = nearest.get(i);
                if (!cluster.contains(temp)) {
                    cluster.add(temp);
                }
            }

            // Otherwise the closest adjacent pair among four sorted values is averaged into one,
            // leaving three.
            if (cluster.getCount() != 3) { // in case if list has more or less of 3 values of cluster's width
                Integer[] dispersion = new Integer[4];
                cluster.toArray(dispersion);
                SystemArray.sort(dispersion);

                int[] tmp = new int[3];
                tmp[0] = MathHelper.abs(dispersion[0] - dispersion[1]);
                tmp[1] = MathHelper.abs(dispersion[1] - dispersion[2]);
                tmp[2] = MathHelper.abs(dispersion[2] - dispersion[3]);
                Arrays.sort(tmp);
                cluster.clear();

                // merge the closest pair of widths
                if (tmp[0] == MathHelper.abs(dispersion[0] - dispersion[1])) {
                    cluster.add(dispersion[2]);
                    cluster.add(dispersion[3]);
                    cluster.add((int)(1.0 * (dispersion[1] + dispersion[0]) / 2.0 + 0.5));
                } else if (tmp[0] == MathHelper.abs(dispersion[1] - dispersion[2])) {
                    cluster.add(dispersion[0]);
                    cluster.add(dispersion[3]);
                    cluster.add((int)(1.0 * (dispersion[1] + dispersion[2]) / 2.0 + 0.5));

                } else if (tmp[0] == MathHelper.abs(dispersion[2] - dispersion[3])) {
                    cluster.add(dispersion[0]);
                    cluster.add(dispersion[1]);
                    cluster.add((int)(1.0 * (dispersion[2] + dispersion[3]) / 2.0 + 0.5));
                }
            }
        }

        if (cluster.getCount() < 3) {
            return null;
        }

        if (cluster.getCount() > 3) {
            return null;
        }

        Integer[] sizes = new Integer[3];
        cluster.toArray(sizes);
        Arrays.sort(sizes);

        return sizes;
    }


    /**
     * A span with fewer than 32 runs is not searched.
     */
    private static boolean isRunListTooShort(IntList lst) {
        return lst.getCount() < 32;
    }

    private static boolean isCountTooSmall(int count) {
        return count < 32;
    }

    /**
     * Starting at run 1, walks the light gaps (odd runs) with a running mean and returns the index
     * of the first gap that deviates by more than 0.625 times the smaller of it and the mean. If
     * none does, the walk stops at the last odd index below count - 2. Returns -1 for fewer than
     * 32 runs.
     */
    private static int findPatternEnd(IntList runs) {
        if (isRunListTooShort(runs)) {
            return -1;
        }

        int sum = 0;
        int count = 0;

        float average = runs.get(1);
        int idx = 1;

        for (; idx < runs.getCount() - 2; idx += 2) {
            // With a mean of 5, a gap of 9 deviates by 4, which is more than 0.625 × 5 = 3.125,
            // and ends the walk; a gap of 7 deviates by 2 and is kept. The first gap is its own
            // mean and always passes.
            if ((MathHelper.abs(runs.get(idx) - average)) > (MathHelper.min(runs.get(idx), average)) / 2.0f * 1.25) {
                break;
            }

            sum += runs.get(idx);
            count++;

            average = sum * 1.0f / count;
        }

        return idx;
    }

    /**
     * Scores how evenly the bars are spaced from their start coordinates. Differences taken two
     * entries apart are bar-to-bar pitches, and the first and last are dropped when more than two
     * exist. The result is 100 times one minus the total absolute deviation from the mean pitch
     * divided by the pitch sum.
     */
    private static float computeRegularityScore(IntList in) {
        if (in.getCount() < 3) {
            return 0;
        }
        IntList dif = new IntList();

        for (int i = 2; i < in.getCount(); i += 2) {
            dif.add(in.get(i) - in.get(i - 2));
        }

        if (dif.getCount() > 2) {
            dif.removeAt(0); // delete head
            dif.removeAt(dif.getCount() - 1); // delete tail
        }

        int s1 = dif.sum();
        // A non-positive pitch sum, as when coordinates decrease along the span, scores 0 instead
        // of being divided by.
        if (s1 <= 0) {
            return 0;
        }
        float mean = ((float)s1) / dif.getCount();
        List<Float> l1 = new ArrayList<Float>();
        for (int i = 0; i < dif.getCount(); i++) {
            // The square root of the square is the absolute deviation. Pitches 10, 10, 12, 8 sum
            // to 40 with mean 10 and deviations 0, 0, 2, 2, so the score is (1 - 4/40) × 100 = 90.
            l1.add(((float)MathHelper.sqrt((float)MathHelper.pow(dif.get(i) - mean, 2.0))));
        }
        float s2 = FloatStats.sum(l1);
        return (1 - s2 / s1) * 100;
    }

    /**
     * Counts how many bars in a row, starting from the dark run at index, have similar lengths
     * with gaps in proportion. thresholdLength only sets the minimum number of runs needed to try,
     * and the count is not capped by it.
     */
    private static int countMatchingRuns(List<MatrixUtil.Run> data, int index, int thresholdLength) {
        // At least 2 × thresholdLength - 1 runs must remain from index onward, 19 runs for a
        // threshold of 10, or 0 is returned.
        if (index + 2 * thresholdLength - 1 > data.size()) {
            return 0;
        }

        int counter = 1;

        float sum = data.get(index).length;
        float average = data.get(index).length;

        for (int i = index; i + 2 < data.size(); i += 2) {
            int left = data.get(i).length;
            int middle = data.get(i + 1).length;
            int right = data.get(i + 2).length;

            // A bar more than three times as long as its gap, or a gap more than three times as
            // long as a bar, ends the train.
            if (left * 3 < middle || left > middle * 3 || right * 3 < middle || right > middle * 3) {
                break;
            }

            // Neighbouring bars match when they differ by at most half the smaller bar and at most
            // half the running mean. Bars of 4 and 5 with a mean of 4 allow a difference of 2, so
            // they match and the count rises.
            float inaccuracy = Math.min(Math.min(left, right) / 2.0f, average / 2);
            if ((Math.abs(left - right) <= inaccuracy)) {
                counter++;

                sum += right;
                // The running mean covers the first bar and every matched bar.
                average = sum / counter;
            } else {
                break;
            }
        }

        return counter;
    }
}
