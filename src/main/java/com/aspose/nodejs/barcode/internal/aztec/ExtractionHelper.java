/*
 * Finds the image position of every module of a symbol as an AttributeBitmap of points, then
 * samples those positions into a BitGrid. Symbols with more than four layers go through
 * extractFull, which grows the grid outward from the bullseye in 16-module blocks per quadrant and
 * then recomputes the cells between the reference lines. Symbols with up to four layers go through
 * extractCompact, which samples a first grid, straightens the lines through the center and fills
 * the remaining cells ring by ring from best-fit rows and columns. buildBitGrid takes either
 * result, averages and binarizes the pixels at each point, rotates the grid to its orientation and
 * thresholds it. Most stages return null on failure, and later stages of each extract path pass a
 * null on.
 */
package com.aspose.nodejs.barcode.internal.aztec;

import com.aspose.nodejs.barcode.internal.bitmap.AttributeBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.detection.SymbolPlacement;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.imaging.Binarizer2;
import com.aspose.nodejs.barcode.internal.imaging.FloatSegment;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.PointPair;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.matrix.BitGrid;
import com.aspose.nodejs.barcode.internal.sampling2.SampleUtils;

class ExtractionHelper {
    /**
     * Returns null for four layers or fewer, so this method and extractCompact split the layer
     * range without overlap.
     */
    public static AttributeBitmap extractFull(ByteBitmap image, SymbolPlacement bullseye, DecodeResult metadata, boolean isMirrored) {
        if (metadata.getLayers() <= 4)
            return null;

        AttributeBitmap bitGrid = buildMatrix(image, bullseye, metadata.getSize(), isMirrored);
        bitGrid = correctGrid(image, bitGrid);
        return bitGrid;
    }

    /**
     * refineAxes treats the symbol as compact only when bullseye.getType() is 0; in every other
     * case the refined central band widens from 9 to 13 modules.
     */
    public static AttributeBitmap extractCompact(ByteBitmap image, SymbolPlacement bullseye, DecodeResult metadata, boolean isMirrored) {
        if (metadata.getLayers() > 4)
            return null;

        AttributeBitmap bitGrid = AztecDetector.sampleGrid(
                new AttributeBitmap(metadata.getSize(), metadata.getSize()),
                image, bullseye, isMirrored);
        if (bullseye.getType() == 0)
            bitGrid = refineAxes(image, bitGrid, true, isMirrored);
        else
            bitGrid = refineAxes(image, bitGrid, false, isMirrored);

        bitGrid = fillRings(bitGrid);
        return bitGrid;
    }

    /**
     * Pixels are read as unsigned bytes, and after averaging and binarization a value of 128 or
     * less counts as a dark module and sets the bit. A null from averaging or rotation ends the
     * call with null, and transform goes to rotateToOrientation unchanged.
     */
    public static BitGrid buildBitGrid(ByteBitmap image, AttributeBitmap bitGrid, int blockSize, boolean isMirrored, IntQuad[] transform) {
        ByteBitmap averaged = averageBlocks(image, bitGrid, blockSize);
        if (averaged == null)
            return null;
        averaged = AztecDetector.rotateToOrientation(averaged, isMirrored, transform);
        if (averaged == null)
            return null;

        BitGrid bits = new BitGrid(bitGrid.width, bitGrid.height);
        for (int x = 0; x < bitGrid.width; x++)
            for (int y = 0; y < bitGrid.height; y++)
                bits.setBit(x, y, (averaged.getValue(x, y) & 0xff) <= 128);

        return bits;
    }

    /**
     * Each cell becomes the mean of a square window of side 2*(blockSize/2)+1 around its point,
     * clipped to the image, so blockSize 4 and blockSize 5 both give a 5x5 window. A cell whose
     * window lies wholly outside the image makes the method return null. The averaged bitmap is
     * then Sauvola-binarized.
     */
    private static ByteBitmap averageBlocks(ByteBitmap image, AttributeBitmap bitGrid, int blockSize) {
        int avgSize = blockSize / 2;

        ByteBitmap averaged = new ByteBitmap(bitGrid.width, bitGrid.height);
        for (int x = 0; x < bitGrid.width; x++)
            for (int y = 0; y < bitGrid.height; y++) {
                Point2 cell = GeometryUtils.toPoint2(bitGrid.getCell(x, y));
                int value = 0;
                int elements = 0;
                for (int i = cell.getX() - avgSize; i <= cell.getX() + avgSize; i++)
                    for (int j = cell.getY() - avgSize; j <= cell.getY() + avgSize; j++) {
                        if (i < 0 || j < 0 || i >= image.width || j >= image.height)
                            continue;

                        ++elements;
                        value += (image.getValue(i, j) & 0xff);
                    }

                if (elements == 0)
                    return null;

                averaged.setValue(x, y, (byte)(value / elements));
            }

        averaged = Binarizer2.sauvolaBinarize(averaged);
        return averaged;
    }

    /**
     * Works on a copy, filling empty cells on each square ring around the center from the inside
     * out, so cells filled on inner rings already serve as fit points for outer rings. The first
     * cell that cannot be placed makes the method return null. The center comes from the height
     * while findCenter scans by width, so the grid must be square.
     */
    private static AttributeBitmap fillRings(AttributeBitmap bitGrid) {
        if (bitGrid == null)
            return null;

        AttributeBitmap filledGrid = new AttributeBitmap(bitGrid);
        int center = filledGrid.height / 2;
        for (int ring = 1; ring <= filledGrid.height / 2; ring++) {
            for (int i = center - ring; i <= center + ring; i++)
                if (filledGrid.getCell(i, center - ring).isEmpty()) {
                    filledGrid.setCell(i, center - ring, findCenter(filledGrid, i, center - ring));
                    if (filledGrid.getCell(i, center - ring).isEmpty())
                        return null;
                }

            for (int i = center - ring; i <= center + ring; i++)
                if (filledGrid.getCell(i, center + ring).isEmpty()) {
                    filledGrid.setCell(i, center + ring, findCenter(filledGrid, i, center + ring));
                    if (filledGrid.getCell(i, center + ring).isEmpty())
                        return null;
                }

            for (int i = center - ring; i <= center + ring; i++)
                if (filledGrid.getCell(center - ring, i).isEmpty()) {
                    filledGrid.setCell(center - ring, i, findCenter(filledGrid, center - ring, i));
                    if (filledGrid.getCell(center - ring, i).isEmpty())
                        return null;
                }

            for (int i = center - ring; i <= center + ring; i++)
                if (filledGrid.getCell(center + ring, i).isEmpty()) {
                    filledGrid.setCell(center + ring, i, findCenter(filledGrid, center + ring, i));
                    if (filledGrid.getCell(center + ring, i).isEmpty())
                        return null;
                }
        }

        return filledGrid;
    }

    /**
     * Estimates a cell's position as the crossing of the best-fit line through the known cells of
     * row y and the best-fit line through the known cells of column x. It returns PointF.EMPTY
     * when either fit is null or the lines do not intersect, and fillRings treats that as failure.
     */
    private static PointF findCenter(AttributeBitmap grid, int x, int y) {
        ObjectList rowPoints = new ObjectList<>();
        for (int i = 0; i < grid.width; i++)
            if (!grid.getCell(i, y).isEmpty())
                rowPoints.add3(grid.getCell(i, y));
        Line rowLine = GeometryUtils.bestFitLine(rowPoints);

        ObjectList columnPoints = new ObjectList<>();
        for (int i = 0; i < grid.width; i++)
            if (!grid.getCell(x, i).isEmpty())
                columnPoints.add3(grid.getCell(x, i).copy());
        Line columnLine = GeometryUtils.bestFitLine(columnPoints);

        if (columnLine == null || rowLine == null)
            return PointF.EMPTY;

        PointPair intersection = GeometryUtils.intersectLines(rowLine, columnLine);

        if (intersection == null)
            return PointF.EMPTY;

        return intersection.getFloatPoint();
    }

    /**
     * Appends points until the list holds minCount. Each new point lies one mean spacing past the
     * last point along the current best-fit line, heading toward limit, and is then adjusted
     * against the image by correctPointWithDims. The mean spacing is the first-to-last distance
     * divided by the number of gaps, e.g. 9 points spanning 80 pixels give 10, so the list needs
     * at least two points.
     */
    private static void extendPoints(ByteBitmap image, ObjectList<PointF> points, PointF limit, int minCount, boolean isMirrored) {
        for (int i = points.size(); i < minCount; i++) {
            Line line = GeometryUtils.bestFitLine(points);
            double elementSize = GeometryUtils.distance(points.get2(i - 1), points.get2(0)) / (i - 1);

            PointF next = AztecDetector.correctPointWithDims(image, GeometryUtils.nearestOffsetPoint(line.getAngle(), elementSize, points.get2(i - 1), limit, true),
                    line.getAngle(), GeometryUtils.perpendicular(line.getAngle()), elementSize, elementSize, false, isMirrored).copy();
            points.add3(next);
        }
    }

    /**
     * Straightens the central band of gridSize lines in each direction. Each line of gridSize
     * cells is extended by bullseye points at each end and written back over cells 0 to width-1; a
     * compact grid 15 wide has gridSize 9 and bullseye 3, so each 9-point line grows to 15. The
     * first pass fixes the first cell index, and the second pass fixes the second index and works
     * on the first pass's output.
     */
    private static AttributeBitmap refineAxes(ByteBitmap image, AttributeBitmap bitGrid, boolean isCompact, boolean isMirrored) {
        if (bitGrid == null)
            return null;

        AttributeBitmap refinedGrid = new AttributeBitmap(bitGrid);
        int gridSize = isCompact ? 9 : 13;
        int bullseye = (bitGrid.width - gridSize) / 2;
        int center = refinedGrid.width / 2;
        for (int i = center - gridSize / 2; i <= center + gridSize / 2; i++) {
            ObjectList<PointF> row = new ObjectList();
            for (int j = center - gridSize / 2; j <= center + gridSize / 2; j++)
                row.add3(refinedGrid.getCell(i, j).copy());

            refineLine(image, row, bullseye, isMirrored);
            for (int j = 0; j < row.size(); j++)
                refinedGrid.setCell(i, j, row.get2(j).copy());
        }

        for (int i = center - gridSize / 2; i <= center + gridSize / 2; i++) {
            ObjectList<PointF> column = new ObjectList();
            for (int j = center - gridSize / 2; j <= center + gridSize / 2; j++)
                column.add3(refinedGrid.getCell(j, i).copy());

            refineLine(image, column, bullseye, isMirrored);
            for (int j = 0; j < column.size(); j++)
                refinedGrid.setCell(j, i, column.get2(j).copy());
        }

        return refinedGrid;
    }

    private static void refineLine(ByteBitmap image, ObjectList<PointF> line, int bullseye, boolean isMirrored) {
        boolean reversed = false;
        // segment runs a long way along the best-fit line through the middle point, giving a far
        // target on each side of the line.
        FloatSegment segment = GeometryUtils.offsetPointPair(10000.0d, GeometryUtils.bestFitLine(line), line.get2(line.size() / 2));
        // The list is reversed when its last point lies nearer segment.end, so the first extension
        // always heads toward segment.start.
        if (GeometryUtils.distance(segment.start, line.get2(line.size() - 1)) > GeometryUtils.distance(segment.end, line.get2(line.size() - 1))) {
            line.reverse();
            reversed = true;
        }

        // Extend the line in both directions, then restore its original order
        extendPoints(image, line, segment.start.copy(), line.size() + bullseye, isMirrored);
        line.reverse();

        extendPoints(image, line, segment.end.copy(), line.size() + bullseye, isMirrored);
        // An even number of reversals restores the order: one reversal has happened so far if the
        // list was not reversed at the start, and two if it was.
        if (!reversed)
            line.reverse();
    }

    /**
     * Each cell off the reference lines moves to the crossing of two lines. One line runs through
     * its row's cells on the bracketing reference columns, and the other through its column's
     * cells on the bracketing reference rows. Parallel lines, or an original cell position outside
     * the image, make the whole call return null.
     */
    private static AttributeBitmap correctGrid(ByteBitmap image, AttributeBitmap bitGrid) {
        if (bitGrid == null)
            return null;
        int center = bitGrid.width / 2;

        AttributeBitmap correctedGrid = new AttributeBitmap(bitGrid);
        for (int x = 0; x < bitGrid.width; x++)
            for (int y = 0; y < bitGrid.height; y++) {
                // Cells on the reference grid lines keep their position
                if (center % 16 == x % 16 || center % 16 == y % 16)
                    continue;

                Line xLine = rowLine(bitGrid, x, y, center);
                Line yLine = columnLine(bitGrid, x, y, center);
                PointPair pair = GeometryUtils.intersectLines(xLine, yLine);
                if (pair == null)
                    return null;

                correctedGrid.setCell(x, y, pair.getFloatPoint().copy());
                boolean isConfident = SampleUtils.isInside(image, GeometryUtils.toPoint2(bitGrid.getCell(x, y)));
                if (!isConfident)
                    return null;
            }

        return correctedGrid;
    }

    /**
     * For the off-line cells that correctGrid passes in, yBlockStart ends on the nearest reference
     * row with a smaller index, found by stepping 16 from center, and yBlockEnd lies 16 above it.
     * A pair that would leave the grid shifts 16 inward. Example: a grid 57 wide has center 28, so
     * row 50 uses rows 28 and 44 and row 5 uses rows 12 and 28.
     */
    private static Line columnLine(AttributeBitmap bitGrid, int x, int y, int center) {
        int yBlockStart = center;
        if (y < center)
            while (yBlockStart > y) {
                yBlockStart -= 16;
            }
        else {
            while (yBlockStart < y) {
                yBlockStart += 16;
            }
            yBlockStart -= 16;
        }

        int yBlockEnd = yBlockStart + 16;
        if (yBlockEnd >= bitGrid.height) {
            yBlockEnd -= 16;
            yBlockStart -= 16;
        } else if (yBlockStart < 0) {
            yBlockStart += 16;
            yBlockEnd += 16;
        }
        return new Line(bitGrid.getCell(x, yBlockStart), bitGrid.getCell(x, yBlockEnd));
    }

    /**
     * Same bracketing as columnLine along x: the line through row y's cells on the two reference
     * columns around x.
     */
    private static Line rowLine(AttributeBitmap bitGrid, int x, int y, int center) {
        int xBlockStart = center;
        if (x < center)
            while (xBlockStart > x) {
                xBlockStart -= 16;
            }
        else {
            while (xBlockStart < x) {
                xBlockStart += 16;
            }
            xBlockStart -= 16;
        }

        int xBlockEnd = xBlockStart + 16;
        if (xBlockEnd >= bitGrid.width) {
            xBlockStart -= 16;
            xBlockEnd -= 16;
        } else if (xBlockStart < 0) {
            xBlockStart += 16;
            xBlockEnd += 16;
        }
        return new Line(bitGrid.getCell(xBlockStart, y), bitGrid.getCell(xBlockEnd, y));
    }

    private static AttributeBitmap buildMatrix(ByteBitmap image, SymbolPlacement bullseye, int size, boolean isMirror) {
        AttributeBitmap bitGrid = new AttributeBitmap(size, size);
        // The center cell is seeded with the bullseye center. farTop and farLeft are distant
        // points along the bullseye's two angles and serve as tracing directions; later quadrants
        // share axis cells with earlier ones, and propagate averages those cells rather than
        // overwriting them.
        bitGrid.setCell(size / 2, size / 2, Point2.toPointF(bullseye.getCenter()));

        PointF farTop = GeometryUtils.offsetPointPair(10000.0, bullseye.getAngle(), Point2.toPointF(bullseye.getCenter())).start;
        PointF farLeft = GeometryUtils.offsetPointPair(10000.0, bullseye.getHeightAngle(), Point2.toPointF(bullseye.getCenter())).start;

        // Fill the four quadrants around the center one after another
        bitGrid = propagate(image, bitGrid, farTop, farLeft, bullseye,  1,  1, isMirror);
        bitGrid = propagate(image, bitGrid, farTop, farLeft, bullseye,  1, -1, isMirror);
        bitGrid = propagate(image, bitGrid, farTop, farLeft, bullseye, -1, -1, isMirror);
        bitGrid = propagate(image, bitGrid, farTop, farLeft, bullseye, -1,  1, isMirror);

        return bitGrid;
    }

    /**
     * blocks is the number of 16-module blocks per quadrant, rounded up: a grid 49 wide gives
     * 50/32 = 1 remainder 18, so 2 blocks cover its 24 modules from center to edge.
     */
    private static AttributeBitmap propagate(ByteBitmap image, AttributeBitmap bitGrid, PointF farTop, PointF farLeft, SymbolPlacement bullseye,
                                             int xSide, int ySide, boolean isMirror) {
        if (bitGrid == null)
            return null;

        int blocks = (bitGrid.width + 1) / 32 + ((bitGrid.width + 1) % 32 != 0 ? 1 : 0);
        int center = bitGrid.width / 2;
        AttributeBitmap extendedGrid = new AttributeBitmap(bitGrid);

        // farTop and farLeft are mirrored through the center for quadrants on their far side, so
        // tracing always heads outward.
        if (xSide < 0)
            farTop = reflect(farTop, Point2.toPointF(bullseye.getCenter()));

        if (ySide > 0)
            farLeft = reflect(farLeft, Point2.toPointF(bullseye.getCenter()));

        // Walk the quadrant in blocks of 16 modules, tracing both axes from each block corner
        for (int yBlock = 1; yBlock <= blocks; yBlock++)
            for (int xBlock = 1; xBlock <= blocks; xBlock++) {
                int block0 = (xBlock - 1) * 16;
                int block1 = (yBlock - 1) * 16;

                // basePoint is the block's corner cell. The block order, row by row and left to
                // right, ensures an earlier trace has set it: the center for the first block,
                // otherwise the last point traced by the block to the left or above.
                PointF basePoint = extendedGrid.getCell(block0 * xSide + center, block1 * ySide + center).copy();

                // The x direction is the fitted angle of 16 cells on the neighbouring block's
                // reference row, taken from the left when there is a block there and otherwise
                // from above. Only the first block falls back to the bullseye-to-farTop direction.
                double xLineSlope;
                if (xBlock != 1)
                    xLineSlope = averageAngle(extendedGrid, block0, block1, -16,   0, xSide, ySide, center, true);
                else if (yBlock != 1)
                    xLineSlope = averageAngle(extendedGrid, block0, block1,   0, -16, xSide, ySide, center, true);
                else
                    xLineSlope = (new Line(Point2.toPointF(bullseye.getCenter()), farTop)).getAngle();

                double yLineSlope;
                if (yBlock != 1)
                    yLineSlope = averageAngle(extendedGrid, block0, block1,   0, -16, xSide, ySide, center, false);
                else if (xBlock != 1)
                    yLineSlope = averageAngle(extendedGrid, block0, block1, -16,   0, xSide, ySide, center, false);
                else
                    yLineSlope = (new Line(Point2.toPointF(bullseye.getCenter()), farLeft)).getAngle();

                // The trace along x stops at the grid edge: center 24 and block0 16 give min(16,
                // 8) = 8 points, filling offsets 17 to 24.
                int pointCount = MathHelper.min(16, center - block0);
                ObjectList<PointF> points = AztecDetector.traceEdge(image, basePoint, GeometryUtils.nearestOffsetPoint(xLineSlope, 10000.0, basePoint, farTop, true),
                        xLineSlope, yLineSlope, bullseye.getWidth(), bullseye.getHeight(), pointCount, isMirror);
                if (points == null)
                    return null;

                // Trace point i fills the cell i+1 modules from the corner. A cell already set by
                // another block or quadrant gets the midpoint of the two estimates.
                for (int i = 0; i < points.size(); i++)
                    if (extendedGrid.getCell((block0 + i + 1) * xSide + center, block1 * ySide + center).isEmpty())
                        extendedGrid.setCell((block0 + i + 1) * xSide + center, block1 * ySide + center, points.get2(i).copy());
                    else
                        extendedGrid.setCell((block0 + i + 1) * xSide + center, block1 * ySide + center, GeometryUtils.midpoint(points.get2(i), extendedGrid.getCell((block0 + i + 1) * xSide + center, block1 * ySide + center)));


                // The same trace along y, limited by block1's distance to the edge.
                pointCount = MathHelper.min(16, center - block1);
                points = AztecDetector.traceEdge(image, basePoint, GeometryUtils.nearestOffsetPoint(yLineSlope, 10000.0, basePoint, farLeft, true),
                        yLineSlope, xLineSlope, bullseye.getHeight(), bullseye.getWidth(), pointCount, isMirror);
                if (points == null)
                    return null;

                for (int i = 0; i < points.size(); i++)
                    if (extendedGrid.getCell(block0 * xSide + center, (block1 + i + 1) * ySide + center).isEmpty())
                        extendedGrid.setCell(block0 * xSide + center, (block1 + i + 1) * ySide + center, points.get2(i).copy());
                    else
                        extendedGrid.setCell(block0 * xSide + center, (block1 + i + 1) * ySide + center, GeometryUtils.midpoint(points.get2(i), extendedGrid.getCell(block0 * xSide + center, (block1 + i + 1) * ySide + center)));

            }

        return extendedGrid;
    }

    /**
     * Mirrors a point through center as 2c - p on each axis, e.g. (10, 4) about (6, 6) gives (2,
     * 8).
     */
    private static PointF reflect(PointF point, PointF center) {
        PointF reflectedPoint = new PointF();
        reflectedPoint.setX(center.getX() * 2f - point.getX());
        reflectedPoint.setY(center.getY() * 2f - point.getY());
        return reflectedPoint;
    }

    /**
     * Fits a line through 16 consecutive cells that start (xOffset, yOffset) modules from the
     * given quadrant offset, running along x when isHorizontal and along y otherwise, and returns
     * its angle. All 16 cells must already be set by earlier traces.
     */
    private static double averageAngle(AttributeBitmap bitGrid, int x, int y, int xOffset, int yOffset,
                                       int xSide, int ySide, int center, boolean isHorizontal) {
        ObjectList points = new ObjectList();
        if (isHorizontal)
            for (int i = 0; i < 16; i++)
                points.add3(bitGrid.getCell((x + xOffset + i) * xSide + center, (y + yOffset) * ySide + center).copy());
        else
            for (int i = 0; i < 16; i++)
                points.add3(bitGrid.getCell((x + xOffset) * xSide + center, (y + yOffset + i) * ySide + center).copy());

        Line line = GeometryUtils.bestFitLine(points);
        return line.getAngle();
    }
}
