package com.aspose.nodejs.barcode.internal.pdf417;

import com.aspose.nodejs.barcode.internal.detection4.DetectionResult;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.detect.PatternDetector;
import com.aspose.nodejs.barcode.internal.imaging.Binarizer2;
import com.aspose.nodejs.barcode.internal.imaging.Thresholder2;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.parallel.ItemTask;
import com.aspose.nodejs.barcode.internal.parallel.TaskScheduler;
import com.aspose.nodejs.barcode.internal.parallel.WorkItem;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.List;

/// <summary>
/// Infers the PDF417 layout (rows, columns, error correction) from row scans of an image.
/// </summary>
public class BarcodeScanner extends RssRowScanner {
    
    /**
     * Both strategies pass lowThreshold and highThreshold to findRssPatterns, so changing either
     * value affects every row scan.
     */
    protected static final float lowThreshold = 0.7f;
    /// <summary>
    ///     Infers the dimensions of a PDF417 barcode in an image.
    /// </summary>
    /// <param name="detection"> The detection data. </param>
    /// <param name="inverted"> Invert scan for colors. </param>
    /// <param name="monitor"> The stop check. </param>
    /// <returns> The inferred dimensions. </returns>
    public static Pdf417Dimensions decodeImage(DetectionResult detection, boolean inverted, StopCheck monitor) {
        Pair < ByteBitmap, ByteBitmap > bounds = PatternDetector.locateBoundaries(detection, true, inverted, monitor);

        // Here low is 0.9 and high is 0.81. The 0.9 value decides whether fallback passes and the
        // bottom tile run. The 0.81 value filters codewords in findLayout.
        return decodePair(bounds.first, bounds.second, highThreshold, 0.9f, monitor);
    }

    
    protected static final float highThreshold = 0.81f;

    /// <summary>
    ///     Decode a pair of top and bottom image tiles.
    /// </summary>
    /// <param name="top"> Top tile. </param>
    /// <param name="bottom"> Bottom tile. </param>
    /// <param name="high"> High threshold value. </param>
    /// <param name="low"> Low threshold value. </param>
    /// <param name="monitor"> The stop check. </param>
    /// <returns> The inferred dimensions. </returns>
    protected static Pdf417Dimensions decodePair(ByteBitmap top, ByteBitmap bottom, float high, float low,
        StopCheck monitor) {
        //Decode the top image.
        monitor.check(true);

        // The neutral outcome has score 0 and no points. A null top therefore always lets the
        // bottom tile be scanned, if there is one.
        ScanOutcome outcomeTop = new ScanOutcome();
        if (null != top) {
            outcomeTop = decodeBest(top, low, monitor);
        }

        //Decode the bottom image.
        monitor.check(true);
        ScanOutcome outcomeBottom = new ScanOutcome();
        // The bottom tile is scanned only when the top score falls below low. When it is skipped,
        // findLayout gets an empty bottom list.
        if (outcomeTop.score < low && null != bottom) {
            outcomeBottom = decodeBest(bottom, low, monitor);
        }

        monitor.check(true);

        //Get dimensions.
        return (findLayout(outcomeTop.points, outcomeBottom.points, high));
    }

    /// <summary>
    ///     Decodes an image with the best scan pass.
    /// </summary>
    /// <param name="image"> The image. </param>
    /// <param name="low"> Low threshold value. </param>
    /// <param name="monitor"> The stop check. </param>
    /// <returns> The scan outcome with the highest score. </returns>
    protected static ScanOutcome decodeBest(ByteBitmap image, float low, StopCheck monitor) {
        List < ScanOutcome > list = new ArrayList < ScanOutcome > ();
        //Let's begin isolating entities ...
        monitor.check(true);
        //Pass 1: contrast-enhanced scan.
        ScanOutcome best = null;
        // The passes run in this order. Each later pass runs only when the one just before it
        // scored below low, so a good first pass skips the rest.
        ScanOutcome outcome = decodeScaled(image, monitor);
        list.add(outcome);

        //Pass 2: fall back to the binarized scan.
        if (outcome.score < low) {
            outcome = decodeAlternate(image, monitor);
            list.add(outcome);
        }

        //Pass 3: fall back to the binarized and inverted scan.
        if (outcome.score < low) {
            outcome = decodeVariant(image, monitor);
            list.add(outcome);
        }

        //Take the best results
        best = list.get(0);
        // The comparison is strict, so on equal scores the earlier pass wins. The list always
        // holds at least the first pass.
        for (int i = 0; i < list.size(); i++) {
            if (best.score < list.get(i).score) {
                best = list.get(i);
            }
        }

        return best;
    }

    /// <summary>
    ///     Decode scaled image scan.
    /// </summary>
    /// <param name="image"> The Image. </param>
    /// <param name="monitor"> The stop check. </param>
    /// <returns> The list of decoded barcode points from scaled image. </returns>
    protected static ScanOutcome decodeScaled(ByteBitmap image, StopCheck monitor) {
        //Enhance image contrast.
        ByteBitmap contrasted = Thresholder2.binarizeByMean(image, 0.05F);
        monitor.check(true);

        //Scan every row.
        int[] indices = identityIndices(contrasted);
        ScanTask task = new ScanTask(contrasted, indices, new ScaledStrategy(), monitor);

        // The score divides by image height, not by the number of codewords found. Rows with no
        // codeword therefore lower the score.
        return new ScanOutcome(task.execute(), contrasted.height);
    }

    /// <summary>
    ///     Decode binarized image scan.
    /// </summary>
    /// <param name="image"> The Image. </param>
    /// <param name="monitor"> The stop check. </param>
    /// <returns> The list of decoded barcode points from binarized and scaled image. </returns>
    protected static ScanOutcome decodeAlternate(ByteBitmap image, StopCheck monitor) {
        //Binarize image.
        ByteBitmap threshold = Binarizer2.otsuBinarize(image);
        monitor.check(true);

        //Scan every row.
        int[] indices = identityIndices(threshold);
        ScanTask task = new ScanTask(threshold, indices, new ScaledStrategy(), monitor);
        return new ScanOutcome(task.execute(), threshold.height);
    }

    /// <summary>
    ///     Decode binarized and inverted image scan.
    /// </summary>
    /// <param name="image"> The Image. </param>
    /// <param name="monitor"> The stop check. </param>
    /// <returns> The list of decoded barcode points from binarized and inverted image. </returns>
    protected static ScanOutcome decodeVariant(ByteBitmap image, StopCheck monitor) {
        //Binarize image.
        ByteBitmap threshold = Binarizer2.otsuBinarize(image);
        monitor.check(true);

        //Scan every row.
        int[] indices = identityIndices(threshold);
        // This differs from decodeAlternate only in the strategy. Both start from the same Otsu
        // binarization.
        ScanTask task = new ScanTask(threshold, indices, new BinarizedStrategy(), monitor);
        return new ScanOutcome(task.execute(), threshold.height);
    }

    /// <summary>
    ///     Generates an identity mapping array (index to index).
    /// </summary>
    /// <param name="image"> The image. </param>
    /// <returns> Identity indices array. </returns>
    protected static int[] identityIndices(ByteBitmap image) {
        // A zero-height image gives an empty array, and ScanTask.execute then returns an empty
        // list.
        int[] indices = new int[image.height];
        for (int i = 0; i < indices.length; i++) {
            indices[i] = i;
        }
        return indices;
    }

    /// <summary>
    ///     Analyzes the detected points from both tiles and attempts to discover a PDF417 layout.
    /// </summary>
    /// <param name="top"> Codewords from top tile. </param>
    /// <param name="bottom"> Codewords from bottom tile. </param>
    /// <param name="threshold"> Minimum codeword confidence. </param>
    /// <returns> The information we can find out just from the codewords. </returns>
    protected static Pdf417Dimensions findLayout(List < Codeword > top, List < Codeword > bottom, float threshold) {
        //Aggregate counters.
        int[] rows = new int[10];
        // Slots 0..29 are reachable through value % 30. Slot 30 is never incremented.
        int[] cols = new int[31];
        int[] ecl = new int[30];
        // The index (value % 30) % 3 only reaches 0..2, so slot 3 stays zero.
        int[] dml = new int[4];

        //Total special elements.
        for (int i = 0; i < top.size(); i++) {
            Codeword cw = top.get(i);
            if (cw.confidence < threshold) {
                continue;
            }

            //Counters are keyed by cluster number (0, 3 or 6).
            switch (cw.cluster) {
            // In the top tile, cluster 0 counts error correction, 3 counts rows and dml, and 6
            // counts columns. Codeword values must be non-negative, or % yields a negative index.
            case 0:
                ecl[cw.value % 30]++;
                break;
            case 3:
                // Example: value 47 gives 47 % 30 = 17, so rows[5] and dml[2] are incremented.
                rows[(cw.value % 30) / 3]++;
                dml[(cw.value % 30) % 3]++;
                break;
            case 6:
                cols[cw.value % 30]++;
                break;
            default:
                break;
            }
        }

        //Total special elements.
        for (int i = 0; i < bottom.size(); i++) {
            Codeword cw = bottom.get(i);
            if (cw.confidence < threshold) {
                continue;
            }

            //Update statistics.
            switch (cw.cluster) {
            // The bottom tile uses the same counters rotated by one cluster: 0 counts columns, 3
            // counts error correction, 6 counts rows. Keep both switches in step.
            case 0:
                cols[cw.value % 30]++;
                break;
            case 3:
                ecl[cw.value % 30]++;
                break;
            case 6:
                rows[(cw.value % 30) / 3]++;
                dml[(cw.value % 30) % 3]++;
                break;
            default:
                break;
            }
        }

        //Infer number of rows, cols, error correction.
        int kRows = -1;
        // Each counter takes its most frequent bucket, and ties go to the lowest index. If no
        // codeword passed the threshold, the result stays -1.
        int kRowsValue = 0;
        for (int i = 0; i < rows.length; i++) {
            if (kRowsValue < rows[i]) {
                kRows = (i);
                kRowsValue = rows[i];
            }
        }

        int kCols = -1;
        int kColsValue = 0;
        for (int i = 0; i < cols.length; i++) {
            if (kColsValue < cols[i]) {
                kCols = (i);
                kColsValue = cols[i];
            }
        }

        int kEcl = -1;
        int kEclValue = 0;
        for (int i = 0; i < ecl.length; i++) {
            if (kEclValue < ecl[i]) {
                kEcl = (i);
                kEclValue = ecl[i];
            }
        }

        // The dml bucket is folded into kEcl below as kEcl * 3 + kDml + 1. For example, buckets 2
        // and 1 give 8. A -1 in either gives -1.
        int kDml = -1;
        int kDmlValue = 0;
        for (int i = 0; i < dml.length; i++) {
            if (kDmlValue < dml[i]) {
                kDml = (i);
                kDmlValue = dml[i];
            }
        }

        //Normalize results.
        kEcl = (0 <= kEcl && 0 <= kDml) ? (kEcl * 3 + kDml + 1) : -1;
        // Columns are reported one-based: bucket 4 gives 5 columns, and -1 stays -1.
        kCols = (0 <= kCols) ? (kCols + 1) : -1;

        // kRows is returned as the raw bucket index 0..9, without the one-based shift applied to
        // the other values.
        return new Pdf417Dimensions(kRows, kEcl, kCols);
    }

    /// <summary>
    ///     Base class for line scanning strategies.
    /// </summary>
    protected static abstract class ScanStrategy {
        /// <summary>
        ///     Scans an image row at a specified index representing the target value for this module.
        /// </summary>
        /// <param name="image"> The Image to scan. </param>
        /// <param name="index"> The image row index. </param>
        /// <returns> The codeword representing the target value for this module. </returns>
        public abstract Codeword scanLine(ByteBitmap image, int index);

        /// <summary>
        ///     Creates a new instance shell which is thread safe. Allows to scan images in parallel threads.
        /// </summary>
        /// <returns> The new instance shell. </returns>
        public abstract ScanStrategy newInstance();
    }

    /// <summary>
    ///     Scan strategy.
    /// </summary>
    protected static class ScaledStrategy extends ScanStrategy {
        
        /// <summary>
        ///     Scans an image row at a specified index representing the target value for this module.
        /// </summary>
        /// <param name="image"> The Image to scan. </param>
        /// <param name="index"> The image row index. </param>
        /// <returns> The codeword representing the target value for this module. </returns>
        @Override
        public Codeword scanLine(ByteBitmap image, int index) {
            // A single-element module list is passed here. BinarizedStrategy passes null instead.
            int[] modules = new int[] {
                1
            };

            //Get the row.
            ByteBitmap rowBitmap = RssPatternDetector.extractRow(image, index);
            // clearEdges runs on the same data array that findRssPatterns searches next.
            RssRowScanner.clearEdges(rowBitmap.data, false);

            //Extract candidate patterns.
            RssPattern[] patterns = RssRowScanner.findRssPatterns(rowBitmap.data, true, modules, -1, lowThreshold,
                highThreshold);

            //Return the winner.
            return RssPatternDetector.findBestCandidate(patterns);
        }

        /// <summary>
        ///     Creates a new instance shell which is thread safe. Allows to scan images in parallel threads.
        /// </summary>
        /// <returns> The new instance shell. </returns>
        @Override
        public ScanStrategy newInstance() {
            // Every call returns a fresh object, so parallel work items share no strategy state.
            return new ScaledStrategy();
        }
    }

    /// <summary>
    ///     Binarized strategy.
    /// </summary>
    protected static class BinarizedStrategy extends ScanStrategy {
        
        /// <summary>
        ///     Scans an image row at a specified index representing the target value for this module.
        /// </summary>
        /// <param name="image"> The Image to scan. </param>
        /// <param name="index"> The image row index. </param>
        /// <returns> The codeword representing the target value for this module. </returns>
        @Override
        public Codeword scanLine(ByteBitmap image, int index) {
            //Get row and invert colors.
            byte[] inverted = RssPatternDetector.scaleAndInvert(RssPatternDetector.extractRow(image, index), 1.0, true);
            RssRowScanner.clearEdges(inverted, false);

            //Extract candidate patterns.
            RssPattern[] patterns = RssRowScanner.findRssPatterns(inverted, true, null, -1, lowThreshold,
                highThreshold);

            //Return the winner.
            return RssPatternDetector.findBestCandidate(patterns);
        }

        /// <summary>
        ///     Creates a new instance shell which is thread safe. Allows to scan images in parallel threads.
        /// </summary>
        /// <returns> The new instance shell. </returns>
        @Override
        public ScanStrategy newInstance() {
            return new BinarizedStrategy();
        }
    }

    /// <summary>
    ///     Scan parallel task.
    /// </summary>
    protected static class ScanTask implements ItemTask {
        /// <summary>
        ///     Contains the list of barcode points.
        /// </summary>
        protected List< Codeword > results = new ArrayList < Codeword > ();

        /// <summary>
        ///     Element corresponds to Image.
        /// </summary>
        protected ByteBitmap image;

        /// <summary>
        ///     Index mapping to retrieve the proper row.
        /// </summary>
        protected int[] indices;

        /// <summary>
        ///     Strategy.
        /// </summary>
        protected ScanStrategy strategy;

        /// <summary>
        ///     The stop flag.
        /// </summary>
        protected StopCheck monitor;

        /// <summary>
        ///     Initializes a new instance of the <see cref="ScanTask" /> class.
        /// </summary>
        /// <param name="image"> The image to be scanned. </param>
        /// <param name="indices"> The index mapping. </param>
        /// <param name="strategy"> The strategy. </param>
        /// <param name="monitor"> The stop check. </param>
        public ScanTask(ByteBitmap image, int[] indices, ScanStrategy strategy, StopCheck monitor) {
            this.image = image;
            this.indices = indices;
            // The task keeps its own instance, not the caller's strategy object.
            this.strategy = strategy.newInstance();
            this.monitor = monitor;
        }

        /// <summary>
        ///     Retrieves barcode points.
        /// </summary>
        /// <returns> List of barcode points. </returns>
        public List < Codeword > execute() {
            //Pre-allocate result.
            results = new ArrayList < Codeword > ();

            //Is trivial array ?
            if (indices.length <= 0) {
                return results;
            }

            //Scan the buffer.
            monitor.check(true);
            // The limit is one per ten rows, with a minimum of 1. For example, 250 rows give 25
            // and 5 rows give 1.
            TaskScheduler.instance.runLimited(MathHelper.max(indices.length / 10, 1), this);
            monitor.check(true);

            // Work items append as they finish, so codeword order varies between runs. findLayout
            // only counts, so the order does not matter.
            return results;
        }

        /// <summary>
        ///     Scans a sub-range of the image.
        /// </summary>
        /// <param name="work"> Work item to process. </param>
        @Override
        public void run(WorkItem work) {
            //Produces an instance synchronously.
            ScanStrategy instance;
            // The shared work.state object serializes instance creation and the merge into
            // results.
            synchronized(work.state) {
                instance = strategy.newInstance();
            }

            // Rows are buffered locally, so the shared list is locked only once per work item.
            List < Codeword > result = new ArrayList < Codeword > ();

            //Scan the rows assigned to this work item.
            for (int i = work.index; i < indices.length; i += work.count) {
                //Check the cancellation flag.
                if (monitor.check(false)) {
                    // A cancelled work item returns before merging, so its partially scanned rows
                    // are dropped.
                    return;
                }

                //Extract pattern using provided strategy.
                int index = indices[i];
                Codeword found = instance.scanLine(image, indices[index]);
                if (null != found) {
                    result.add(found);
                }
            }

            //Update results.
            synchronized(work.state) {
                results.addAll(result);
            }
        }
    }

    /// <summary>
    ///     Contains image scan information and quality score.
    /// </summary>
    protected static class ScanOutcome {
        /// <summary>
        ///     The list of decoded barcode.
        /// </summary>
        public List < Codeword > points = new ArrayList < Codeword > ();

        /// <summary>
        ///     Total number of elements map to calculate score.
        /// </summary>
        public int moduleCount = 0;

        /// <summary>
        ///     The corresponding quality score.
        /// </summary>
        public float score = 0;

        /// <summary>
        ///     Initializes a new instance of the <see cref="ScanOutcome" /> class. Neutral.
        /// </summary>
        public ScanOutcome() {
        }

        /// <summary>
        ///     Initializes a new instance of the <see cref="ScanOutcome" /> class.
        /// </summary>
        /// <param name="points"> Decoded list of barcode. </param>
        /// <param name="totalLength"> Total number of strings. </param>
        public ScanOutcome(List < Codeword > points, int totalLength) {
            //Copy the items instead of keeping a reference to the collection.
            this.points.addAll(points);
            moduleCount = totalLength;
            // With no points, the score stays 0, which is below any positive low threshold and
            // triggers the fallbacks.
            if (this.points.size() <= 0) {
                return;
            }

            //Figure out score.
            double clSum = 0;
            for (int i = 0; i < points.size(); i++) {
                clSum += this.points.get(i).confidence;
            }

            if (0 < moduleCount) {
                // Example: 40 codewords with confidences summing to 32.0 over 100 rows give a
                // score of 0.32. A zero row count leaves the score at 0.
                score = (float) clSum / moduleCount;
            }
        }
    }
}
