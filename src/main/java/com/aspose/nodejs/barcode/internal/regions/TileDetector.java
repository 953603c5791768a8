/*
 * Runs the whole barcode region search inside the constructor. It validates the settings and
 * optionally median-filters the image, then builds one score map per direction for each allowed
 * window size and averages the maps onto the grid of the first window size. Tile clusters are
 * found per direction, either in parallel or sequentially when a ResultSink is supplied, and
 * RegionDetector filters and merges them. Each surviving cluster becomes a padded image rectangle
 * with an estimated angle, and overlapping results are merged. The StopCheck is polled with
 * throwIfStopped set between stages, so a stop shows up as an exception from the constructor.
 */
package com.aspose.nodejs.barcode.internal.regions;

import com.aspose.barcode.barcoderecognition.ScanSettings;
import com.aspose.nodejs.barcode.internal.binarization.Binarizer;
import com.aspose.nodejs.barcode.internal.binarization.Direction;
import com.aspose.nodejs.barcode.internal.binarization.DirectionField;
import com.aspose.nodejs.barcode.internal.binarization.ResultsProvider;
import com.aspose.nodejs.barcode.internal.binarization.ScanParams;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.coefficients.CoefficientTable;
import com.aspose.nodejs.barcode.internal.collections2.ArrayList2;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.imaging.BitmapOps;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.MedianFilter;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.parallel.TaskScheduler;
import com.aspose.nodejs.barcode.internal.pathsolver.PathGraph;
import com.aspose.nodejs.barcode.internal.pathsolver.ShortestPathSolver;

import java.util.Iterator;
import java.util.List;

/**
 * The TileDetector class accepts a bitmap image and detects candidate tile regions for reading barcode.
 * TileDetector automatically runs on-instantiation which leads to setting detection results.
 * @see ResultsProvider
 */
public class TileDetector implements ResultsProvider {
    // Minimum avg score in cluster
    private static final int MIN_SCORE = 600;

    /**
     * Assigned once, as the last step of the constructor, and returned as-is by getDetections and
     * getResults.
     */
    private ObjectList<ScanParams> detections;


    public ObjectList<ScanParams> getDetections() {
        return detections;
    }

    private void setDetections(ObjectList<ScanParams> detections) {
        this.detections = detections;
    }

    /**
     * Passing no sink selects the parallel detection path.
     */
    public TileDetector(ByteBitmap source, ScanSettings settings, StopCheck progress) {
        this(source, settings, progress, null);
    }

    public TileDetector(ByteBitmap source, ScanSettings settings, StopCheck progress, ResultSink sink) {
        // Validation must run first, because the next steps read the first allowed length and rely
        // on the checked ranges.
        validateSettings(settings);
        // A quality level of 0 skips filtering; levels 1 to 10 replace the source with the
        // filtered bitmap.
        if (settings.getQualityLevel() > 0) {
            source = MedianFilter.medianFilterWithProgress(source, settings.getQualityLevel(), progress);
        }
        // The first allowed length is the anchor: all averaged maps are resampled to its grid, and
        // it sets the padding size of each detection.
        final int baseWindowSize = settings.getAllowedLengths().get(0);
        // One-element array used as an out parameter that receives the number of tiles per row.
        int[] crossEdge = {0};
        DirectionGroup dirs = computeDirectionGroups(source, settings, baseWindowSize, progress, crossEdge);
        // edge is ceilDiv(source width, anchor); for example, width 1000 with anchor 30 gives 34.
        int edge = crossEdge[0];
        // Throws if the StopCheck reports a stop, so no clusters are computed after cancellation.
        progress.check(true);

        // detection
        ObjectList<TileCluster> clusters = sink == null ?
                detectInParallel(dirs, settings, baseWindowSize, edge, progress) :
                detectWithSink(dirs, settings, baseWindowSize, edge, progress, sink);
        // Drops clusters according to the sample ratio before they are merged.
        clusters = RegionDetector.filterRegions(clusters, settings.getSampleRatio());

        // optimization - place similar clusters closer and merge overlapping
        clusters = RegionDetector.clusterRegions(clusters);
        progress.check(true);
        // The clipping rectangle covers the whole source bitmap in use at this point.
        Rect cropRect = new Rect(0, 0, source.width, source.height);
        // The grid passed here is the anchor window's direction field, and its tile coordinates
        // must match the clusters.
        setDetections(toDetections(clusters, source.width, dirs.getGrid(), baseWindowSize, cropRect));
    }

    private void validateSettings(ScanSettings settings) {
        // An empty list is rejected here because the constructor reads element 0 as the anchor.
        if (settings.getAllowedLengths().size() == 0) {
            throw new ArgumentException("SvmTileSizes can not be empty.");
        }

        // Every allowed length must be one of these five sizes; a duplicate size still passes.
        ObjectList<Integer> values = new ObjectList<Integer>();
        values.addItem(10);
        values.addItem(15);
        values.addItem(20);
        values.addItem(25);
        values.addItem(30);

        for (Integer size : settings.getAllowedLengths()) {
            if (!values.contains2(size)) {
                throw new ArgumentException("Wrong window size. Allowed sizes are 10, 15, 20, 25, 30.");
            }
        }
        // All three ranges below are inclusive at both ends.
        if (settings.getQualityLevel() < 0 || settings.getQualityLevel() > 10) {
            throw new ArgumentException("Median filter window size must be between [0, 10]");
        }
        if (settings.getSampleRatio() < 0.05f || settings.getSampleRatio() > 0.9f) {
            throw new ArgumentException("Region likelihood threshold must be between [0.05, 0.9]");
        }
        if (settings.getThreshold() < 0.5f || settings.getThreshold() > 0.9f) {
            throw new ArgumentException("Similarity coefficient must be between [0.5, 0.9]");
        }
    }

    /**
     * Runs one task per queued direction index and collects every cluster into the worker's shared
     * region list.
     */
    private ObjectList<TileCluster> detectInParallel(DirectionGroup dirs, ScanSettings settings, int baseWindowSize, int edge, StopCheck progress) {
        DetectionWorker parallelWorker = new DetectionWorker();

        parallelWorker.setSettings(settings);
        parallelWorker.setDirections(dirs);
        parallelWorker.setWidth(baseWindowSize);
        // Width receives the base window size and height receives the tiles-per-row count, the
        // same order detectRegions takes them in.
        parallelWorker.setHeight(edge);
        parallelWorker.setProgressMonitor(progress);
        parallelWorker.setRegions(new ObjectList<TileCluster>());
        parallelWorker.setTypeQueue(new ArrayList2<Integer>());
        parallelWorker.getTypeQueue().add(0);
        parallelWorker.getTypeQueue().add(1);
        // Diagonal directions 3 and 2 are queued only outside enhanced mode, matching the
        // direction arrays that were actually computed.
        if (!settings.isEnhanced()) {
            parallelWorker.getTypeQueue().add(3);
            parallelWorker.getTypeQueue().add(2);
        }

        // The limit equals the queue size, which is 2 or 4 tasks.
        TaskScheduler.instance.runLimited(parallelWorker.getTypeQueue().size(), parallelWorker);
        return parallelWorker.getRegions();
    }

    /**
     * Sequential counterpart of detectInParallel that forwards the sink to each detectRegions call
     * and uses layer numbers 0 to 3.
     */
    private ObjectList<TileCluster> detectWithSink(DirectionGroup dirs, ScanSettings settings, int baseWindowSize, int edge, StopCheck progress, ResultSink sink) {
        // 4 layer region detect
        ObjectList<TileCluster> clusters = new ObjectList<TileCluster>();
        RegionDetector detector = new RegionDetector(settings.getThreshold(), settings.getSampleRatio());
        clusters.addRange(detector.detectRegions(dirs.getHorizontal(), baseWindowSize, edge, 0, progress, sink));
        clusters.addRange(detector.detectRegions(dirs.getVertical(), baseWindowSize, edge, 1, progress, sink));
        // Skipped in enhanced mode, where the diagonal arrays are null.
        if (!settings.isEnhanced()) {
            clusters.addRange(detector.detectRegions(dirs.getDiagonal45(), baseWindowSize, edge, 2, progress, sink));
            clusters.addRange(detector.detectRegions(dirs.getDiagonal135(), baseWindowSize, edge, 3, progress, sink));
        }
        return clusters;
    }

    /**
     * Turns each cluster into a ScanParams. It sums the grid's direction values over the cluster's
     * tiles, takes the strongest direction, drops weak clusters, estimates the angle, pads and
     * clips the scaled bounds, and merges the result into the list.
     */
    private ObjectList<ScanParams> toDetections(ObjectList<TileCluster> clusters, int imageWidth, DirectionField grid, int baseWindowSize, Rect imageRect) {
        ObjectList<ScanParams> detections = new ObjectList<ScanParams>();
        Iterator<TileCluster> iterator = clusters.getIterator();
        while (iterator.hasNext()) {
            TileCluster next = iterator.next();
            float[] tileScores = computeTileScores(next, grid);
            // Select maximum response direction
            float dirMaxScore = 0;
            // Because the comparison is strict, ties keep the lower index; if no score is
            // positive, the index stays 0 and the score stays 0.
            int dirMaxIndex = 0;
            for (int i = 0; i < tileScores.length; i++) {
                if (dirMaxScore < tileScores[i]) {
                    dirMaxScore = tileScores[i];
                    dirMaxIndex = i;
                }
            }

            // Confidence is average score inside the region
            float confidence = dirMaxScore / next.getTiles().size();
            // For example, 5 tiles with a top score of 2500 give 500, which is below 600, so the
            // cluster is dropped; a zero top score is always dropped.
            if (confidence < MIN_SCORE) {
                continue;
            }
            // Reached only when the top score is at least 600 per tile, so the angle calculation
            // divides by a positive number.
            final float dirAngle = computeAngleScore(tileScores, dirMaxIndex);
            // The bounds are scaled from tile units to pixels of the given image width.
            Rect cropped = next.getScaledBounds(imageWidth);
            // Padding by twice the base window size keeps the quiet zone around the region.
            cropped.inflate(baseWindowSize * 2, baseWindowSize * 2); // pad
            // Clipping keeps the padded rectangle inside the image.
            Rect imgRc = Rect.intersect(cropped, imageRect);
            // Detect overlapping regions
            addDetection(detections, new ScanParams(imgRc, dirAngle));
        }
        return detections;
    }

    /**
     * Self-boosted SVM coefficient estimated angle with respect to image plane
     *
     * @param tileScores tiling scheme similarity
     * @param dirIndex   direction index
     * @return estimated cluster angle
     */
    private float computeAngleScore(float[] tileScores, int dirIndex) {
        // calculate estimated angle by self-boosted coefficient difference
        int perp = Binarizer.oppositeIndex(dirIndex);
        // snd is the strongest direction other than the main one and its opposite; if none is
        // positive it stays the one after the main direction, whose opposite is 0 too: no boost.
        int snd = (dirIndex + 1) % 4;
        // snd tracks the strongest of the two directions other than the main one and its opposite.
        float sndScore = (float) 0;
        for (int i = 0; i < tileScores.length; i++) {
            if (i != dirIndex && i != perp) {
                if (sndScore < tileScores[i]) {
                    snd = i;
                    sndScore = tileScores[i];
                }
            }
        }
        // boost is how much the secondary direction outweighs its own opposite; for example, 400
        // against 100 gives 300.
        float boost = MathHelper.abs(sndScore - tileScores[Binarizer.oppositeIndex(snd)]);
        // bias is +1 unless the secondary direction is the one named in the case, which flips the
        // correction to the other side of the base angle.
        float bias = (float) 1;
        float fact = (float) 0;
        // The base angle in radians is 0 for horizontal, pi/2 for vertical, pi/4 for 45 and -pi/4
        // for 135. For example, with a horizontal main score of 1000 and a boost of 300, the
        // result is about ±0.118 radians.
        switch (Direction.copyValues()[dirIndex]) {
            case Horizontal:
                bias = (3 == snd) ? (float) -1 : bias;
                fact = (float) 0;
                break;
            case Vertical:
                fact = 1.5707964F;
                bias = (1 == snd) ? (float) -1 : bias;
                break;
            case Angle45:
                fact = 0.7853982F;
                bias = (0 == snd) ? (float) -1 : bias;
                break;
            case Angle135:
                fact = -0.7853982F;
                bias = (2 == snd) ? (float) -1 : bias;
                break;
            default:
                break;
        }
        // difference relative to the main direction score, scaled by pi/8
        return fact + bias * (0.3926991F * (boost / tileScores[dirIndex]));
    }

    /**
     * Checks if collected intersection is significant and merges detections.
     *
     * @param parameters existing detections
     * @param compared   current detection.
     */
    private void addDetection(ObjectList<ScanParams> parameters, ScanParams compared) {
        // Area of the new detection, used in the overlap test.
        final int ca = compared.bounds.getHeight() * compared.bounds.getWidth();

        // The first existing detection that passes both tests absorbs the new one, and the scan
        // stops there.
        Iterator<ScanParams> iterator = parameters.getIterator();
        while (iterator.hasNext()) {
            ScanParams next = iterator.next();
            // Check detection angle and region intersection
            if (MathHelper.abs(next.margin - compared.margin) > 1) {
                // Different direction
                continue;
            }
            // Detections that do not touch are kept separate.
            Rect existing = Rect.intersect(next.bounds, compared.bounds);
            if (existing.isEmpty()) {
                // No intersection
                continue;
            }
            final int ea = next.bounds.getHeight() * next.bounds.getWidth();
            final int sa = existing.getHeight() * existing.getWidth();
            // This is true when the intersection exceeds union minus intersection, meaning it
            // covers more than half the union. Two 10x10 rectangles offset by 2 share 80 of 120
            // and merge; offset by 5 they share 50 of 150 and stay apart.
            if (sa > ea + ca - sa * 2) {
                // The merged box is the bounding rectangle of both, and the angle is their mean.
                next.bounds = Rect.union(next.bounds, compared.bounds);
                next.margin = (next.margin + compared.margin) / 2;
                return;
            }
        }
        // Added only when no existing detection is close enough in angle and overlap.
        parameters.addItem(compared);
    }

    /**
     * The cluster and the grid must use the same tile size, otherwise ArgumentException is thrown.
     */
    private float[] computeTileScores(TileCluster tileCluster, DirectionField grid) {
        if (tileCluster.getWidth() != grid.getExtra()) {
            throw new ArgumentException("Wrong tile size");
        }

        // The score order here is horizontal, 45, vertical, 135, which differs from
        // DirectionGroup's index order.
        float[] directionScores = new float[4];
        Iterator<Tile> iterator = tileCluster.getTiles().getIterator();
        while (iterator.hasNext()) {
            Tile next = iterator.next();
            // Each tile's x and y address the grid cell directly, so the tiles must lie within the
            // grid.
            directionScores[0] += grid.getHorizontal().getValue(next.getX(), next.getY());
            directionScores[1] += grid.getAngle45().getValue(next.getX(), next.getY());
            directionScores[2] += grid.getVertical().getValue(next.getX(), next.getY());
            directionScores[3] += grid.getAngle135().getValue(next.getX(), next.getY());
        }
        return directionScores;
    }

    /**
     * Computes SVM coefficients by sliding window of specified allowed length.
     *
     * @param source      image data source
     * @param settings    detection settings
     * @param anchor      the base allowed length for detection
     * @param token       used for progress monitoring and action cancelling
     * @param squareWidth receives the number of tiles per row
     * @return collection of SVM coefficients over image for each direction
     */
    private DirectionGroup computeDirectionGroups(ByteBitmap source, ScanSettings settings, int anchor, StopCheck token, int[] squareWidth) {
        // Initialize paths
        ObjectList<Region> intermediates = new ObjectList<Region>();
        // Only presets whose index is one of the allowed window sizes take part.
        Iterator<Region> item = CoefficientTable.presets.getIterator();
        while (item.hasNext()) {
            Region presetItem = item.next();
            if (settings.getAllowedLengths().contains(presetItem.getIndex())) {
                intermediates.add(presetItem);
            }
        }
        // Overwritten by each scan and finally set from the anchor.
        squareWidth[0] = 0;
        ObjectList<Feature> horizontal = new ObjectList<Feature>();
        ObjectList<Feature> vertical = new ObjectList<Feature>();
        ObjectList<Feature> minRight = new ObjectList<Feature>();
        ObjectList<Feature> plusRight = new ObjectList<Feature>();
        DirectionField targetField = null;
        Iterator<Integer> iterator = settings.getAllowedLengths().iterator();
        while (iterator.hasNext()) {
            Integer next = iterator.next();
            int windowSize = next;
            PathGraph hp = null;
            PathGraph vp = null;
            PathGraph mp = null;
            PathGraph ppath = null;

            // For the current window size, the preset's height slot selects which of the four path
            // graphs it provides.
            item = intermediates.getIterator();
            while (item.hasNext()) {
                Region bct = item.next();
                if (bct.getIndex() == windowSize) {
                    switch (bct.getHeight()) {
                        case 0:
                            hp = bct.getPoints();
                            break;
                        case 1:
                            vp = bct.getPoints();
                            break;
                        case 2:
                            mp = bct.getPoints();
                            break;
                        case 3:
                            ppath = bct.getPoints();
                            break;
                    }
                }
            }
            // The neighbour depth is taken from the first matching preset and used for every
            // window size.
            int width = intermediates.get(0).getWidth();
            TileScan scan = new TileScan(source, windowSize, width, token);
            ObjectList<double[]> intensities = scan.getIntensities();
            // Each window's column count becomes the row stride of its features, so
            // averageFeatures can index them.
            squareWidth[0] = scan.getColumns();
            // Ends up as the anchor window's field, since iteration starts at the anchor.
            if (targetField == null || windowSize == anchor) targetField = scan.getField();
            // Results with different sliding windows are averaged
            final double[] hpath = new ShortestPathSolver(hp).solveAll(intensities, 0);
            // Both solvers run over the same per-pixel neighbour vectors.
            final double[] vpath = new ShortestPathSolver(vp).solveAll(intensities, 0);

            // hv keeps only where the horizontal result exceeds the vertical one, and vh keeps the
            // reverse, so each tile scores for at most one of the pair.
            final double[] hv = differenceClamped(hpath, vpath);
            final double[] vh = differenceClamped(vpath, hpath);
            // Feature label is the window size and size is the column count, both needed later for
            // resampling.
            horizontal.add(new Feature(windowSize, squareWidth[0], hv));
            vertical.add(new Feature(windowSize, squareWidth[0], vh));

            if (!settings.isEnhanced()) {
                // The ppath-minus-mpath difference goes to minRight, which the DirectionGroup
                // constructor stores as diagonal 135; the reverse difference goes to diagonal 45.
                final double[] a135_45 = new ShortestPathSolver(ppath).solveAll(intensities, 0);
                final double[] mpath = new ShortestPathSolver(mp).solveAll(intensities, 0);
                final double[] ct = differenceClamped(a135_45, mpath);
                final double[] atm = differenceClamped(mpath, a135_45);
                minRight.add(new Feature(windowSize, squareWidth[0], ct));
                plusRight.add(new Feature(windowSize, squareWidth[0], atm));
            }
        }
        // Reset to the anchor grid's column count, because the averaged maps use that grid.
        squareWidth[0] = BitmapOps.ceilDiv(source.width, anchor);

        // Calculate average SVM coefficients
        final double[] p1 = averageFeatures(horizontal, source.width, source.height, anchor);
        // The diagonal lists are empty in enhanced mode, so m1 and p2 come back null.
        final double[] p0 = averageFeatures(vertical, source.width, source.height, anchor);
        final double[] m1 = averageFeatures(minRight, source.width, source.height, anchor);
        final double[] p2 = averageFeatures(plusRight, source.width, source.height, anchor);
        // Argument order follows the constructor's horizontal, vertical, 135, 45 signature.
        return new DirectionGroup(p1, p0, m1, p2, targetField);
    }

    /**
     * Resamples each window's scores onto the anchor grid and averages them cell by cell.
     */
    private double[] averageFeatures(ObjectList<Feature> vector, int srcWidth, int srcHeight, int anchor) {
        // A single feature is returned unchanged without resampling; it is the anchor's own, since
        // the anchor is the first allowed length.
        if (vector.size() == 1) {
            return vector.get2(0).getValues();
        }
        if (vector.size() == 0) {
            return null;
        }
        // edge counts columns and column counts rows on the anchor grid.
        int edge = BitmapOps.ceilDiv(srcWidth, anchor);
        int column = BitmapOps.ceilDiv(srcHeight, anchor);
        int windows = vector.size();
        double[] fv = new double[edge * column];
        for (int i = 0; i < edge; i++) {
            for (int j = 0; j < column; j++) {
                Iterator<Feature> iterator = vector.getIterator();
                while (iterator.hasNext()) {
                    Feature next = iterator.next();
                    // x,y multiplied by windowSize to get pixel positions
                    final int index = (i * anchor) / next.getLabel();
                    // Maps an anchor cell to the coarser or finer cell of this window; for
                    // example, with anchor 10 and window 20, cell 3 reads cell 30 / 20 = 1.
                    final int index1 = (j * anchor) / next.getLabel();
                    // Each value is narrowed to float before it is summed.
                    fv[i + j * edge] += (float) next.getValues()[index + index1 * next.getSize()];
                }
                // The sum is divided by the number of window sizes, giving a plain mean.
                fv[i + j * edge] /= windows;
            }
        }
        return fv;
    }

    /**
     * Return positive values of subtraction.
     *
     * @param source      first array.
     * @param substracted second array.
     * @return A new array that holds only positive values.
     */
    private double[] differenceClamped(double[] source, double[] substracted) {
        // The second array must be at least as long as the first.
        double[] diff = new double[source.length];
        for (int i = 0; i < source.length; i++) {
            double d = source[i] - substracted[i];
            // For example, 5 minus 3 gives 2, and 3 minus 5 gives 0.
            diff[i] = d > 0 ? d : 0;
        }
        return diff;
    }

    @Override
    public List getResults() {
        return getDetections();
    }

    /**
     * Builds the direction field for one window size, expands every cell into a vector of its own
     * values and its neighbours' values, and records the largest value found.
     */
    static class TileScan {

        private DirectionField directionField;

        private ObjectList<double[]> detections;

        private int width;

        private double maxValue = Double.NEGATIVE_INFINITY;

        public TileScan(ByteBitmap maps, int whiteTolerance, int depth, StopCheck stopCheck)
        {
            // The window size is passed in as the second argument of buildSampleState.
            DirectionField directionField = Binarizer.buildSampleState(maps, whiteTolerance, 10, stopCheck);
            // Stops before the cost of building neighbour vectors when a stop has been requested.
            stopCheck.check(true);
            this.directionField = directionField;
            width = directionField.getWidth();
            detections = buildNeighbours(directionField, depth);

            // The maximum is taken over every entry of every vector, including zero-filled
            // neighbour slots.
            maxValue = Double.NEGATIVE_INFINITY;
            Iterator<double[]> iterator = detections.getIterator();
            while (iterator.hasNext()) 
            {
                double[] array = iterator.next();
                for (double item : array) 
                {
                    if (maxValue < item)
                        maxValue = item;
                }
            }
        }

        /**
         * Returns new arrays rescaled so the recorded maximum maps to value; for example, with
         * value 255 and maximum 4.0, an entry of 2.0 becomes 127.5.
         */
        public ObjectList<double[]> scaled(int value) 
        {
            ObjectList<double[]> res = new ObjectList<double[]>();
            int len;
            Iterator<double[]> iterator = detections.getIterator();
            while (iterator.hasNext()) 
            {
                double[] array = iterator.next();
                len = array.length;
                double[] tmp = new double[len];

                for (int i = 0; i < len; i++) 
                {
                    tmp[i] = (array[i] * value) / maxValue;
                }
                res.add3(tmp);
            }
            return res;
        }

        public ObjectList<double[]> getIntensities() 
        {
            return detections;
        }

        public DirectionField getField() 
        {
            return directionField;
        }

        /**
         * Returns the direction field's width, which is the number of cells per row.
         */
        public int getColumns() 
        {
            return width;
        }

        // For every pixel, gathers its four direction values followed by those of up to depth - 1 neighbours.
        private ObjectList<double[]> buildNeighbours(DirectionField directionField, int depth) 
        {
            ObjectList<double[]> results = new ObjectList<double[]>();
            // Depth is clamped to 1..17, so each vector holds the cell plus at most 16 neighbours.
            if (depth > 17)
                depth = 17;
            if (depth < 1)
                depth = 1;
            int sz = directionField.getWidth() * directionField.getHeight();

            for (int pos = 0; pos < sz; pos++) {

                int xPos = pos % directionField.getWidth();
                int yPos = pos / directionField.getWidth();
                // Four slots per entry; slots 4i to 4i+3 hold neighbour i.
                double[] values = new double[depth * 4];

                values[0] = directionField.getHorizontal().values[pos];
                values[1] = directionField.getVertical().values[pos];
                values[2] = directionField.getAngle45().values[pos];
                values[3] = directionField.getAngle135().values[pos];

                // Neighbour order is up, right, down and left, then the four diagonals, then the
                // cells two steps away.
                int[] neighbours = {
                    pos - directionField.getWidth(),
                    pos + 1,
                    pos + directionField.getWidth(),
                    pos - 1,

                    pos - 1 - directionField.getWidth(),
                    pos + 1 - directionField.getWidth(),
                    pos - 1 + directionField.getWidth(),
                    pos + 1 + directionField.getWidth(),

                    pos - 2, pos + 2, pos - 2 * directionField.getWidth(), pos + 2 * directionField.getWidth(), pos - 2 * directionField.getWidth() + 2,
                    pos + 2 * directionField.getWidth() - 2, pos - 2 * directionField.getWidth() - 2, pos + 2 * directionField.getWidth() + 2
                };

                for (int i = 1; i <= neighbours.length; i++)
                {
                    int n = neighbours[i - 1];
                    // Neighbour i is included only while i < depth; for example, depth 5 keeps the
                    // four edge neighbours.
                    if (i >= depth)
                        break;
                    // A neighbour is zero-filled when it lies outside the field or its offset
                    // would wrap across a row edge. For example, with width 5 the cell at x = 4
                    // has pos + 1 on the next row, so its right-neighbour slots are set to 0.
                    if (((i == 2) && (xPos == (directionField.getWidth() - 1)))
                            || ((i == 4) && (xPos == 0)) || (n < 0) || (n >= sz)
                            || ((i == 5) && (xPos < 1))
                            || ((i == 6) && (xPos >= (directionField.getWidth() - 1)))
                            || ((i == 7) && (xPos < 1))
                            || ((i == 8) && (xPos >= (directionField.getWidth() - 1)))
                            || ((i == 9) && (xPos < 2))
                            || ((i == 10) && (xPos >= (directionField.getWidth() - 2)))
                            || ((i == 13)
                            && (xPos >= (directionField.getWidth() - 2)))
                            || ((i == 14) && (xPos < 2))
                            || ((i == 15) && (xPos < 2))
                            || ((i == 16) && (xPos >= (directionField.getWidth() - 2)))) {
                        values[0 + i * 4] = 0;
                        values[1 + i * 4] = 0;
                        values[2 + i * 4] = 0;
                        values[3 + i * 4] = 0;
                    } else {
                        values[0 + i * 4] = directionField.getHorizontal().values[n];
                        values[1 + i * 4] = directionField.getVertical().values[n];
                        values[2 + i * 4] = directionField.getAngle45().values[n];
                        values[3 + i * 4] = directionField.getAngle135().values[n];
                    }
                }

                results.add3(values);
            }

            return results;
        }
    }
}
