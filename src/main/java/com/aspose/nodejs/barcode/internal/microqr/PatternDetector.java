/*
 * Finds the pixel rectangle of every module cell in a resampled square symbol image and turns
 * those rectangles into a module bitmap. extractSymbol and sampleMatrix cut thin bands from the
 * image, either along the top and left edges or through the interior at 5.5 cells. They turn each
 * band into dark and light runs, split wide runs at gradient peaks and check the resulting spans
 * against the expected grid. When that check fails, they instead place one marker per cell width
 * on smoothed gradient profiles. assembleGrid then crosses the row spans with the column spans to
 * get cell rectangles, which Binarizer.averageMap samples. decodeSymbol takes another path: it
 * corrects the bottom-right corner with lines fitted to a detected grid and leaves module location
 * to MatrixBuilder; every method is static and no state is shared.
 */
package com.aspose.nodejs.barcode.internal.microqr;

import com.aspose.nodejs.barcode.internal.bitmap.AttributeBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.RectBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.CellGrid;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.filters.QRTables;
import com.aspose.nodejs.barcode.internal.imaging.BitmapOps;
import com.aspose.nodejs.barcode.internal.imaging.Binarizer2;
import com.aspose.nodejs.barcode.internal.imaging.FloatQuad;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.HistogramUtils;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil.Run;
import com.aspose.nodejs.barcode.internal.imaging.PointPair;
import com.aspose.nodejs.barcode.internal.locate.MatrixBuilder;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.ranges.Span;
import com.aspose.nodejs.barcode.internal.sampling2.Binarizer;
import com.aspose.nodejs.barcode.internal.sampling2.CellGridMapper;
import com.aspose.nodejs.barcode.internal.sampling2.GridSampler;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.List;

class PatternDetector {

    public static ByteBitmap extractSymbol(FloatQuad quadrilateral, ByteBitmap bitmap, int totalWidth, int totalHeight, int moduleSize, boolean needsRectify) {
        FloatQuad d = quadrilateral;
        ByteBitmap highResResampleToSizea = BitmapOps.resampleToSize(d, bitmap, totalWidth, totalHeight, moduleSize, needsRectify);
        // The binarization window is tied to module size (8 * moduleSize), and the rest of the
        // method treats moduleSize as the pixel width of one cell.
        ByteBitmap binaryImage = Binarizer2.sauvolaBinarize(highResResampleToSizea, 0.05f, 8 * moduleSize);
        // The top strip yields column boundaries. The left strip is rotated so that its rows can
        // be scanned the same way as columns.
        ByteBitmap srcTOP = extractTopEdge(binaryImage, moduleSize);
        ByteBitmap srcBOTTOM = extractBottomEdge(binaryImage, moduleSize);
        List<Run> runsTOP = scanRuns(srcTOP, moduleSize / 2);
        List<Run> runsBOTTOM = scanRuns(srcBOTTOM, moduleSize / 2);
        int[] pixBOTTOM = HistogramUtils.rowGradient(binaryImage);
        int[] pixTOP = HistogramUtils.columnGradient(binaryImage);
        // Each band's runs are paired with the gradient profile along its own axis: the top band
        // with the column gradient and the rotated left band with the row gradient. Long runs are
        // then split at peaks of that profile.
        ObjectList<Run> runs_perspective_CornerA_CornerB = mergeRuns(runsTOP, pixTOP, moduleSize);
        ObjectList<Run> runs_perspective_CornerA_CornerC = mergeRuns(runsBOTTOM, pixBOTTOM, moduleSize);
        ObjectList<Span> cellsTOP = toPoints(runs_perspective_CornerA_CornerB, moduleSize);
        ObjectList<Span> cellsBOTTOM = toPoints(runs_perspective_CornerA_CornerC, moduleSize);
        ObjectList<Span> spansX = cellsBOTTOM;
        ObjectList<Span> spansY = cellsTOP;
        // The spans are accepted only when there is one per row and one per column and every width
        // lies within (moduleSize/2, 1.5 * moduleSize).
        if (!isValidLayout(spansX, spansY, totalWidth, totalHeight, moduleSize)) {
            // Fallback: ignore the runs and place one boundary per module width on each gradient
            // profile, snapping each to a nearby strong peak.
            int[] pixBOTTOMa = smoothSignal(pixBOTTOM, moduleSize, moduleSize / 2);
            int[] pixTOPa = smoothSignal(pixTOP, moduleSize, moduleSize / 2);
            spansX = findRuns(pixBOTTOMa, moduleSize);
            spansY = findRuns(pixTOPa, moduleSize);
            // If the fallback also fails, the run-derived spans are restored, so a grid is always
            // built, even if some cells stay unset.
            if (!isValidLayout(spansX, spansY, totalWidth, totalHeight, moduleSize)) {
                spansX = cellsBOTTOM;
                spansY = cellsTOP;
            }
        }
        RectBitmap deskewedBitmap = assembleGrid(totalWidth, totalHeight, spansX, spansY);
        return Binarizer.averageMap(deskewedBitmap, binaryImage, 1);
    }

    /**
     * Same span search as extractSymbol, except the bands are taken from the interior, starting
     * 5.5 cells in. The run threshold is cellSize/2 + 1, and the result is the raw cell rectangles
     * or null.
     */
    public static RectBitmap sampleMatrix(ByteBitmap binaryImage, int cellCols, int cellRows, int cellSize) {
        ByteBitmap srcLEFT = extractLeftEdge(binaryImage, cellSize);
        ByteBitmap srcRIGHT = extractRightEdge(binaryImage, cellSize);
        List<Run> runsLEFT = scanRuns(srcLEFT, cellSize / 2 + 1);
        List<Run> runsRIGHT = scanRuns(srcRIGHT, cellSize / 2 + 1);
        int[] pixRIGHT = HistogramUtils.rowGradient(binaryImage);
        int[] pixLEFT = HistogramUtils.columnGradient(binaryImage);
        ObjectList<Run> runs_orthogonal_CornerB_CornerA = mergeRuns(runsLEFT, pixLEFT, cellSize);
        ObjectList<Run> runs_orthogonal_CornerB_CornerC = mergeRuns(runsRIGHT, pixRIGHT, cellSize);
        ObjectList<Span> cellsTOP = toPoints(runs_orthogonal_CornerB_CornerA, cellSize);
        ObjectList<Span> cellsBOTTOM = toPoints(runs_orthogonal_CornerB_CornerC, cellSize);
        ObjectList<Span> cellsLEFT = cellsBOTTOM;
        ObjectList<Span> cellsRIGHT = cellsTOP;
        // Unlike extractSymbol, the gradient spans are kept here even if they fail the check, and
        // they are rechecked after trimming.
        if (!isValidLayout(cellsLEFT, cellsRIGHT, cellCols, cellRows, cellSize)) {
            int[] pixRIGHTa = smoothSignal(pixRIGHT, cellSize, cellSize / 2);
            int[] pixLEFTa = smoothSignal(pixLEFT, cellSize, cellSize / 2);
            cellsLEFT = findRuns(pixRIGHTa, cellSize);
            cellsRIGHT = findRuns(pixLEFTa, cellSize);
        }
        // A single surplus trailing span, for example 12 spans where 11 are expected, is usually
        // the remainder after the last cell boundary, so it is dropped before validation.
        if (cellsLEFT.size() == cellCols + 1)
            cellsLEFT.removeAt(cellsLEFT.size() - 1);
        if (cellsRIGHT.size() == cellRows + 1)
            cellsRIGHT.removeAt(cellsRIGHT.size() - 1);
        // An invalid layout is rejected only for symbols with at most QRTables.symbolSizes[2]
        // columns. Wider ones are assembled from whatever spans exist.
        if (!isValidLayout(cellsLEFT, cellsRIGHT, cellCols, cellRows, cellSize)) {
            if (cellCols <= QRTables.symbolSizes[2])
                return null;
        }
        RectBitmap deskewedBitmap = assembleGrid(cellCols, cellRows, cellsLEFT, cellsRIGHT);
        return deskewedBitmap;
    }

    /**
     * Uses only the marker-per-cell fallback, computed on the upscaled image, with no layout
     * check. Cells without a span stay unset, and the averaging reads binaryImage.
     */
    public static ByteBitmap resampleMatrix(ByteBitmap binaryImage, ByteBitmap upscaledBitmap, int cellCols, int cellRows, int cellSize) {
        int[] pixRIGHT = HistogramUtils.rowGradient(upscaledBitmap);
        int[] pixLEFT = HistogramUtils.columnGradient(upscaledBitmap);
        int[] pixRIGHTa = smoothSignal(pixRIGHT, cellSize, cellSize / 2);
        int[] pixLEFTa = smoothSignal(pixLEFT, cellSize, cellSize / 2);
        ObjectList<Span> cellsLEFT = findRuns(pixRIGHTa, cellSize);
        ObjectList<Span> cellsRIGHT = findRuns(pixLEFTa, cellSize);
        RectBitmap deskewedBitmap = assembleGrid(cellCols, cellRows, cellsLEFT, cellsRIGHT);
        return Binarizer.averageMap(deskewedBitmap, binaryImage, 1);
    }

    /**
     * layout.layer is 1-based, since it indexes QRTables.symbolSizes at layer - 1. The symbol is
     * resampled square at a fixed 7 pixels per module, the same size refineCorners and the matrix
     * builder receive.
     */
    public static ByteBitmap decodeSymbol(DetectionPoints detectionPoints, DetectionPoints.Layout layout, ByteBitmap upscaledBitmap) {
        FloatQuad q = new FloatQuad(detectionPoints.topLeft, detectionPoints.topRight, detectionPoints.bottomRight, detectionPoints.bottomLeft);
        int totalWidth = QRTables.symbolSizes[layout.layer - 1];
        double moduleSize = 7.0;
        // The bottom-right corner is re-estimated before resampling, so the grid built at the same
        // 7-pixel module size lines up with the corrected quad.
        FloatQuad q1 = refineCorners(q, upscaledBitmap, layout.layer, 7);
        ByteBitmap highResResampleToSizea = BitmapOps.resampleToSize(q1, upscaledBitmap, totalWidth, totalWidth, 7, true);
        CellGrid mtx = MatrixBuilder.createGrid(layout.layer, moduleSize);
        MatrixBuilder.locateModules(mtx, highResResampleToSizea, layout.layer, moduleSize, 1, 2);
        AttributeBitmap matrixa = CellGridMapper.buildSampleMatrix(mtx);
        RectBitmap deskewedBitmap = Binarizer.windowRegions(matrixa, moduleSize, new Size(highResResampleToSizea.width, highResResampleToSizea.height));
        return Binarizer.averageMap(deskewedBitmap, highResResampleToSizea, 1);
    }

    private static FloatQuad refineCorners(FloatQuad q, ByteBitmap bitmap, int layer, int moduleSize) {
        // Lines are fitted through the second-to-last row and column of the detected grid. Their
        // angles are then moved onto the known bottomLeft and topRight corners.
        CellGrid matrix = MatrixBuilder.detectGridInQuad(q, bitmap, layer, moduleSize);
        Line lineTop = MatrixBuilder.fitRowLine(matrix, matrix.height - 2);
        Line lineRight = MatrixBuilder.fitColumnLine(matrix, matrix.width - 2);
        Line line4 = GeometryUtils.lineThroughPoint(lineTop.getAngle(), q.bottomLeft);
        Line line3 = GeometryUtils.lineThroughPoint(lineRight.getAngle(), q.topRight);
        FloatQuad q1 = new FloatQuad(q);
        // The new bottom-right corner is where the line through bottomLeft, parallel to the fitted
        // row, meets the line through topRight, parallel to the fitted column. When the lines are
        // parallel, intersectLines gives null and the corner is kept.
        PointPair cc = GeometryUtils.intersectLines(line4, line3);
        if (cc != null)
            q1.bottomRight = cc.getFloatPoint();
        return q1;
    }

    // Marks one position per unit length, moving it to the local peak when the contrast around it is strong.
    private static int[] smoothSignal(int[] pix, int unitLength, int radius) {
        // The output holds only 0 or 0xFF markers. Index 0 is always marked, so pix must be
        // non-empty and the first span from findRuns starts at 0.
        int[] pix2 = new int[pix.length];
        pix2[0] = 0xff;
        // Candidates fall at unitLength - 1, 2*unitLength - 1, and so on. After a snap, the next
        // candidate is measured from the snapped index, so drift does not accumulate. Example:
        // unitLength 7, radius 3: candidate 6 looks at 3..9; if the peak at 8 is more than twice
        // the window minimum, 8 is marked and the next candidate is 15.
        for (int i1 = unitLength - 1; i1 + radius < pix.length; i1 += unitLength) {
            int max = 0;
            int imax = -1;
            int min = Integer.MAX_VALUE;
            for (int i2 = -radius; i2 <= radius; i2++) {
                if (i1 + i2 >= 0 && pix.length > i1 + i2) {
                    // The comparison uses <=, so of equal maxima the rightmost one wins.
                    if (max <= pix[i1 + i2]) {
                        max = pix[i1 + i2];
                        imax = i1 + i2;
                    }
                    if (pix[i1 + i2] < min) {
                        min = pix[i1 + i2];
                    }
                }
            }
            // imax stays -1 only when no in-range value is at least 0, that is, when every value
            // in the window is negative.
            if (imax < 0) {
                break;
            }
            if (min * 2 < max) {
                i1 = imax;
                pix2[i1] = 0xFF;
                continue;
            }
            pix2[i1] = 0xFF;
        }
        return pix2;
    }

    /**
     * Each nonzero marker starts a span that runs up to the next marker, and the last span reaches
     * the end of the array. Example: markers at 0, 8 and 15 in a length of 20 give (0,8), (8,7)
     * and (15,5).
     */
    private static ObjectList<Span> findRuns(int[] s, int unitLength) {
        ObjectList<Span> results = new ObjectList();
        Span tmp = null;
        for (int i = 0; i < s.length; i++) {
            if (0 != s[i]) {
                if (null != tmp)
                    tmp.length = i - tmp.start;
                tmp = new Span(i, 0);
                results.add(tmp);
            }
        }
        if (null != tmp)
            tmp.length = s.length - tmp.start;
        int unit = unitLength / 2;
        if (0 < results.size()) {
            Span r = results.get(0);
            // A gap of more than half a unit before the first marker becomes its own leading span,
            // reaching one pixel into the first marked span.
            if (unit < r.start)
                results.insert(0, new Span(0, r.start + 1));
        }
        for (int i = 0; i < results.size(); i++) {
            Span r = results.get(i);
            // Lengths are capped at unitLength + 1 so that a long tail, such as the last span
            // reaching the image edge, cannot inflate one cell.
            if (unitLength + 1 < r.length)
                r.length = unitLength + 1;
        }
        return results;
    }

    /**
     * Row i takes its y position and height from spans_later_line[i], and column j takes its x
     * position and width from spans_former_line[j]. Cells beyond either list's size are not set.
     */
    private static RectBitmap assembleGrid(int columns, int rows, ObjectList<Span> spans_later_line, ObjectList<Span> spans_former_line) {
        RectBitmap results = new RectBitmap(columns, rows, false);
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                if (spans_later_line.size() > i && spans_former_line.size() > j) {
                    Span horizontal = spans_later_line.get(i);
                    Span vertical = spans_former_line.get(j);
                    results.setCell(j, i, new Rect(vertical.start, horizontal.start, vertical.length, horizontal.length));
                }
            }
        }
        return results;
    }

    private static ByteBitmap extractLeftEdge(ByteBitmap bitmap, int cellSize) {
        // Takes a full-width band two cells high, starting 5.5 cells down.
        Rect bounds = new Rect(0, cellSize * 5 + cellSize / 2, bitmap.width, cellSize * 2);
        ByteBitmap highResCrop = BitmapOps.cropBytes(bitmap, bounds);
        int popularColorRange = cellSize;
        int startSearchingPoint = cellSize - 1;
        int otherSideDistance = cellSize + cellSize / 2;
        int minimumDistance = cellSize / 2 + 1;
        // For cellSize 7, the search starts at row 6 and a found band must be 4 to 10 rows high;
        // otherwise rows 3 to 9 are used.
        return cropToBand(highResCrop, popularColorRange, startSearchingPoint, otherSideDistance, minimumDistance);
    }

    private static ByteBitmap extractRightEdge(ByteBitmap bitmap, int cellSize) {
        // Takes a full-height band two cells wide, starting 5.5 cells in. The band is rotated so
        // that cropToBand and scanRuns can work on rows.
        Rect bounds = new Rect(cellSize * 5 + cellSize / 2, 0, cellSize * 2, bitmap.height);
        ByteBitmap highResCrop = BitmapOps.cropBytes(bitmap, bounds);
        ByteBitmap rotateCcw90a = BitmapOps.rotateCcw90(highResCrop);
        int popularColorRange = cellSize;
        int startSearchingPoint = cellSize - 1;
        int otherSideDistance = cellSize + cellSize / 2;
        int minimumDistance = cellSize / 2 + 1;
        return cropToBand(rotateCcw90a, popularColorRange, startSearchingPoint, otherSideDistance, minimumDistance);
    }

    private static ByteBitmap cropToBand(ByteBitmap bitmap, int popularColorRange, int startSearchingPoint, int otherSideDistance, int minimumDistance) {
        int[] rowGradient = HistogramUtils.rowGradient(bitmap);
        int startPoint = startSearchingPoint;
        // Walks up from startSearchingPoint to the strongest gradient row above it. Only a
        // strictly larger value moves the point, so the earliest row of a plateau is not
        // preferred. The band starts one row after that edge.
        for (int i = startSearchingPoint, max = rowGradient[startPoint]; 0 <= i; i--) {
            if (max < rowGradient[i]) {
                startPoint = i;
                max = rowGradient[i];
            }
        }
        startPoint++;
        int endPoint = startSearchingPoint;
        // Walks down to the strongest gradient row at or below startSearchingPoint, which is taken
        // as the band's closing edge.
        for (int i = startSearchingPoint, max = rowGradient[endPoint]; i < rowGradient.length; i++) {
            if (max < rowGradient[i]) {
                endPoint = i;
                max = rowGradient[i];
            }
        }
        int targetHeight = endPoint - startPoint + 1;
        // If the found band is implausibly tall or short, a band of popularColorRange rows centred
        // on startSearchingPoint is used instead. For example, start 6 and range 7 give rows 3 to
        // 9, a height of 7.
        if (otherSideDistance < targetHeight || targetHeight < minimumDistance) {
            startPoint = startSearchingPoint - popularColorRange / 2;
            int endPointa = startSearchingPoint + popularColorRange / 2;
            targetHeight = endPointa - startPoint + 1;
        }
        Rect bounds = new Rect(0, startPoint, bitmap.width, targetHeight);
        return BitmapOps.cropBytes(bitmap, bounds);
    }

    // Counts the zero pixels of each column and thresholds the counts into a 0 / 0xFF profile before run-length encoding.
    private static List<Run> scanRuns(ByteBitmap binaryImage, int cellSize) {
        // This list is never read.
        ArrayList<Run> insignificantRuns = new ArrayList<>();
        insignificantRuns.add(new Run((byte) 0, binaryImage.width, 0));
        // The per-column counters are bytes read unsigned, so counts are only exact for bands up
        // to 255 rows high.
        byte[] pix = new byte[binaryImage.width];
        byte[] data = binaryImage.data;
        for (int y = 0; y < binaryImage.height; y += 1) {
            for (int x = 0; x < binaryImage.width; x += 1) {
                int index = y * binaryImage.width + x;
                if (0 == (((data[index]) & 0xff))) {
                    pix[x] = (byte) (pix[x] + 1);
                }
            }
        }
        // A column becomes 0 when at least half its rows are zero-valued and 0xFF otherwise. For a
        // 7-row band, 3 zeros give 0xFF and 4 zeros give 0.
        int colorThreshold = binaryImage.height / 2;
        for (int i = 0; i < pix.length; i++) {
            if (colorThreshold <= ((pix[i]) & 0xff))
                pix[i] = 0;
            else
                pix[i] = (byte) 0xFF;
        }
        List<Run> runs = MatrixUtil.smoothRuns(MatrixUtil.runLengthEncode(pix), cellSize, false);
        // Short leading and trailing runs are absorbed into their neighbours.
        if (0 < runs.size()) {
            if (runs.get(0).length <= cellSize && 1 < runs.size()) {
                runs.get(1).length += runs.get(0).length;
                // The merged run takes the absorbed run's start, so the covered range still begins
                // at the band's left edge.
                runs.get(1).start = runs.get(0).start;
                runs.remove(0);
            }
            if (runs.get(runs.size() - 1).length <= cellSize && 1 < runs.size()) {
                // The second-to-last run keeps its start and only grows, so the covered range
                // still ends at the band's right edge.
                runs.get(runs.size() - 2).length += runs.get(runs.size() - 1).length;
                runs.remove(runs.size() - 1);
            }
        }
        return runs;
    }

    /**
     * Splits one long run at the markers that smoothSignal places on its slice of the gradient
     * profile. Every piece keeps the run's value, and offsets are shifted back to image
     * coordinates. Since index 0 is always marked, the first piece starts exactly at r.start.
     */
    private static ObjectList<Run> splitRun(Run r, int[] pix, int unitLength) {
        ObjectList<Run> results = new ObjectList();
        int[] s = new int[r.length];
        System.arraycopy(pix, r.start, s, 0, r.length);
        int[] s1 = smoothSignal(s, unitLength, unitLength / 2);
        Run tmp = null;
        for (int i = 0; i < s1.length; i++) {
            if (0 != s1[i]) {
                if (null != tmp)
                    tmp.length = i - tmp.start;
                tmp = new Run(r.value, 0, i);
                results.add(tmp);
            }
        }
        if (null != tmp)
            tmp.length = s1.length - tmp.start;
        for (int i = 0; i < results.size(); i++) {
            Run r1 = results.get(i);
            r1.start += r.start;
        }
        return results;
    }

    private static ObjectList<Run> mergeRuns(List<Run> runs, int[] pix, int unitLength) {
        // MORE is the shortest length treated as spanning more than one cell. For unitLength 7 it
        // is 7 + 3 + 1 = 11.
        int MORE = unitLength + unitLength / 2 + 1;
        ObjectList<Run> runsa = new ObjectList();
        for (int i = 0; i < runs.size(); i++) {
            runsa.add(new Run(runs.get(i)));
        }
        for (int i = 0; i < runsa.size() - 1; i++) {
            Run r0 = runsa.get(i);
            Run r1 = runsa.get(i + 1);
            // Two adjacent long runs are joined, and the loop steps back so that the grown run is
            // tested against its new neighbour. This way a whole chain of long runs collapses into
            // one before splitting.
            if (MORE <= r0.length && MORE <= r1.length) {
                r0.length += r1.length;
                runsa.removeAt(i + 1);
                i--;
            }
        }
        ObjectList<Run> results = new ObjectList();
        for (int i = 0; i < runsa.size(); i++) {
            Run r = runsa.get(i);
            // Runs shorter than MORE count as single cells and are kept whole. Longer ones are
            // divided into cells by splitRun.
            if (r.length < MORE) {
                results.add(r);
                continue;
            }
            results.addRange(splitRun(r, pix, unitLength));
        }
        return results;
    }

    private static ObjectList<Span> toPoints(List<Run> runs, int unitLength) {
        ObjectList<Span> results = new ObjectList();
        for (int i = 0; i < runs.size(); i++) {
            Run r = runs.get(i);
            // Cell width is capped at unitLength + 1. For example, a run of 9 with unitLength 7
            // becomes a span of 8.
            results.add(new Span(r.start, MathHelper.min(r.length, unitLength + 1)));
        }
        return results;
    }

    private static boolean isValidLayout(ObjectList<Span> ha, ObjectList<Span> va, int columns, int rows, int unitLength) {
        boolean valid = true;
        if (ha.size() != rows) {
            valid = false;
        }
        if (va.size() != columns) {
            valid = false;
        }
        int max = 0;
        int min = Integer.MAX_VALUE;
        for (int i = 0; i < ha.size(); i++) {
            max = MathHelper.max(max, ha.get(i).length);
            min = MathHelper.min(min, ha.get(i).length);
        }
        for (int i = 0; i < va.size(); i++) {
            max = MathHelper.max(max, va.get(i).length);
            min = MathHelper.min(min, va.get(i).length);
        }
        // Both lists are checked together. For unitLength 7, every span must be 4 to 9 pixels,
        // because 3 or less, or 10 or more, fails. With both lists empty, min stays at
        // Integer.MAX_VALUE, so only the count checks can reject.
        if (min <= unitLength / 2) {
            valid = false;
        }
        if (unitLength + unitLength / 2 <= max) {
            valid = false;
        }
        return valid;
    }

    /**
     * Each pair holds a fitted line and its points. The missing far corner is where a line with
     * t0's angle through t1's last point crosses a line with t1's angle through t0's last point.
     * It returns null when those lines are parallel.
     */
    private static AttributeBitmap intersectLines(Pair<Line, ObjectList<PointF>> t0, Pair<Line, ObjectList<PointF>> t1, float moduleSize) {
        PointF center = new PointF(moduleSize / 2f, moduleSize / 2f);
        Line l0 = GeometryUtils.lineThroughPoint(t0.first.getAngle(), t1.second.get(t1.second.size() - 1));
        Line l1 = GeometryUtils.lineThroughPoint(t1.first.getAngle(), t0.second.get(t0.second.size() - 1));
        PointPair cc = GeometryUtils.intersectLines(l0, l1);
        if (cc == null)
            return null;
        // The sampling quad runs from the centre of the first module to t0's last point, the
        // computed corner, and t1's last point. The point counts of t1 and t0 give the two grid
        // dimensions.
        FloatQuad quad = new FloatQuad(center, t0.second.get(t0.second.size() - 1), cc.getFloatPoint(), t1.second.get(t1.second.size() - 1));
        return GridSampler.sampleGridFromSize(quad, t1.second.size(), t0.second.size(), 5.0, 0.0, 0.0);
    }

    private static ByteBitmap extractTopEdge(ByteBitmap bitmap, int cellSize) {
        // Crops the top 1.5 cells at full width. The search starts at row cellSize/2 + 1, and an
        // accepted band is cellSize/2 + 1 to cellSize + 1 rows high.
        Rect bounds = new Rect(0, 0, bitmap.width, cellSize + cellSize / 2);
        ByteBitmap highResCrop = BitmapOps.cropBytes(bitmap, bounds);
        int popularColorRange = cellSize;
        int minimumDistance = cellSize / 2 + 1;
        int otherSideDistance = cellSize + 1;
        int startSearchingPoint = cellSize / 2 + 1;
        return cropToBand(highResCrop, popularColorRange, startSearchingPoint, otherSideDistance, minimumDistance);
    }

    private static ByteBitmap extractBottomEdge(ByteBitmap bitmap, int cellSize) {
        // Crops the leftmost 1.5 cells at full height and rotates them, so the left edge can be
        // handled with the same row-based band search as the top edge.
        Rect bounds = new Rect(0, 0, cellSize + cellSize / 2, bitmap.height);
        ByteBitmap highResCrop = BitmapOps.cropBytes(bitmap, bounds);
        ByteBitmap rotateCcw90a = BitmapOps.rotateCcw90(highResCrop);
        int popularColorRange = cellSize;
        int minimumDistance = cellSize / 2 + 1;
        int otherSideDistance = cellSize + 1;
        int startSearchingPoint = cellSize / 2 + 1;
        return cropToBand(rotateCcw90a, popularColorRange, startSearchingPoint, otherSideDistance, minimumDistance);
    }
}
