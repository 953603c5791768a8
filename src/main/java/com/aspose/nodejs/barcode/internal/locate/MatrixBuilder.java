/*
 * Builds a grid of reference cells for a QR symbol of a given version and fits it to a bitmap.
 * createGrid takes the alignment-pattern coordinates, adds a ring of cells on the symbol edges,
 * and puts every cell at its ideal pixel center for the given module size. locateModules then
 * moves the cells' transform points: refineGrid predicts each interior cell from lines fitted
 * through cells already handled, replaces the prediction with a nearby pattern match when one is
 * found, and rebuilds the bottom row and right column. After that it can apply a timing-pattern
 * correction and gap filling, chosen by two mode ints. Interior cells are handled top-left first,
 * row by row, because each prediction reads neighbours above and to the left.
 */
package com.aspose.nodejs.barcode.internal.locate;

import com.aspose.nodejs.barcode.internal.bitmap.AttributeBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.Cell;
import com.aspose.nodejs.barcode.internal.bitmap.CellGrid;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.filters.QRTables;
import com.aspose.nodejs.barcode.internal.imaging.FloatQuad;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.ImageWarp;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.PointPair;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.sampling2.Binarizer;
import com.aspose.nodejs.barcode.internal.sampling2.CellGridMapper;
import com.aspose.nodejs.barcode.internal.tuples.Holder;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

public class MatrixBuilder {

    /**
     * Reads the table row for this version (index version minus 1) and stops at the first negative
     * entry, so the list holds only the real coordinates in table order.
     */
    protected static ObjectList<Integer> alignmentCoordinates(int i) {
        ObjectList objectList = new ObjectList();
        int length = QRTables.alignmentPositions[i - 1].length;
        for (int i2 = 0; i2 < length; i2++) {
            int i3 = QRTables.alignmentPositions[i - 1][i2];
            if (i3 < 0) {
                break;
            }
            objectList.addItem(Integer.valueOf(i3));
        }
        return objectList;
    }

    /**
     * Version 1 uses the two coordinates 6 and 14, giving a 2x2 grid. Every cell is marked, so
     * refineGridWithin never runs a pattern search on them.
     */
    protected static CellGrid buildVersion1Grid() {
        ObjectList objectList = new ObjectList();
        objectList.addItem(Integer.valueOf(6));
        objectList.addItem(Integer.valueOf(14));
        CellGrid cellGrid = new CellGrid(objectList.size(), objectList.size());
        for (int i = 0; i < objectList.size(); i++) {
            for (int i2 = 0; i2 < objectList.size(); i2++) {
                cellGrid.setCell(i2, i, new Cell(new Point2(((Integer) objectList.get(i2)).intValue(), ((Integer) objectList.get(i)).intValue()), true));
            }
        }
        return cellGrid;
    }

    // true when the cell lies inside one of the three finder pattern corners
    protected static boolean isInFinderArea(Cell cell, int i, int i2) {
        // i3 and i4 are the size minus 8. With size 25 both are 17, so x > 17 with y < 7 is the
        // top-right corner, and y > 17 with x < 7 is the bottom-left. Only three corners are
        // tested; the bottom-right never counts.
        int i3 = (i - 7) - 1;
        int i4 = (i2 - 7) - 1;
        Point2 point2 = cell.position;
        if (point2.getX() < 7 && point2.getY() < 7) {
            return true;
        }
        if (i3 < point2.getX() && point2.getY() < 7) {
            return true;
        }
        if (point2.getX() < 7 && i4 < point2.getY()) {
            return true;
        }
        return false;
    }

    protected static CellGrid buildAlignmentGrid(int i) {
        // Only versions 1 to 40 are accepted. Version 1 takes its own fixed grid instead of a
        // table lookup.
        if (i < 1 || 40 < i) {
            throw new ArgumentException("Version must be from 1 to 40");
        } else if (1 == i) {
            return buildVersion1Grid();
        } else {
            int i2 = QRTables.symbolSizes[i - 1];
            ObjectList coordinates = alignmentCoordinates(i);
            // Cell (col,row) gets position (coord[col], coord[row]). For example, with coordinates
            // 6 and 18 and size 25, cells (6,6), (18,6) and (6,18) fall in finder corners and are
            // marked. Cell (18,18) stays unmarked and is later searched for.
            CellGrid cellGrid2 = new CellGrid(coordinates.size(), coordinates.size());
            for (int i3 = 0; i3 < coordinates.size(); i3++) {
                for (int i4 = 0; i4 < coordinates.size(); i4++) {
                    cellGrid2.setCell(i4, i3, new Cell(new Point2(((Integer) coordinates.get(i4)).intValue(), ((Integer) coordinates.get(i3)).intValue()), false));
                    if (isInFinderArea(cellGrid2.getCell(i4, i3), i2, i2)) {
                        cellGrid2.getCell(i4, i3).marked = true;
                    }
                }
            }
            return cellGrid2;
        }
    }

    // surrounds the grid with a ring of cells on the symbol edges
    protected static CellGrid addBorder(CellGrid cellGrid, int i, int i2) {
        // The interior is copied first because the edge loops below read x or y from the cell next
        // to them. Every added cell is marked, and the four corners sit on the symbol's corner
        // modules. Top and bottom edge cells take the x of the cell beside them and y 0 or i2-1.
        // Left and right edge cells take the y of their neighbour and x 0 or i-1.
        CellGrid cellGrid2 = new CellGrid(cellGrid.width + 2, cellGrid.height + 2);
        for (int i3 = 1; i3 < cellGrid2.height - 1; i3++) {
            for (int i4 = 1; i4 < cellGrid2.width - 1; i4++) {
                cellGrid2.setCell(i4, i3, new Cell(cellGrid.getCell(i4 - 1, i3 - 1)));
            }
        }
        cellGrid2.setCell(0, 0, new Cell(new Point2(0, 0), true));
        cellGrid2.setCell(cellGrid2.width - 1, 0, new Cell(new Point2(i - 1, 0), true));
        cellGrid2.setCell(0, cellGrid2.height - 1, new Cell(new Point2(0, i2 - 1), true));
        cellGrid2.setCell(cellGrid2.width - 1, cellGrid2.height - 1, new Cell(new Point2(i - 1, i2 - 1), true));
        for (int i5 = 1; i5 < cellGrid2.width - 1; i5++) {
            cellGrid2.setCell(i5, 0, new Cell(new Point2(cellGrid2.getCell(i5, 1).position.getX(), 0), true));
            cellGrid2.setCell(i5, cellGrid2.height - 1, new Cell(new Point2(cellGrid2.getCell(i5, cellGrid2.height - 2).position.getX(), i2 - 1), true));
        }
        for (int i6 = 1; i6 < cellGrid2.height - 1; i6++) {
            cellGrid2.setCell(0, i6, new Cell(new Point2(0, cellGrid2.getCell(1, i6).position.getY()), true));
            cellGrid2.setCell(cellGrid2.width - 1, i6, new Cell(new Point2(i - 1, cellGrid2.getCell(cellGrid2.width - 2, i6).position.getY()), true));
        }
        return cellGrid2;
    }

    protected static void assignModuleCenters(CellGrid cellGrid, double d, double d2) {
        // Module coordinates become pixel centers as coord*d + d/2. For example, d = 4 puts
        // coordinate 6 at 26.0.
        double d3 = d / 2.0d;
        double d4 = d2 / 2.0d;
        for (int i = 0; i < cellGrid.height; i++) {
            for (int i2 = 0; i2 < cellGrid.width; i2++) {
                Point2 point2 = cellGrid.getCell(i2, i).position;
                cellGrid.getCell(i2, i).transform = new PointF((float) ((((double) point2.getX()) * d) + d3), (float) ((((double) point2.getY()) * d2) + d4));
            }
        }
    }

    public static CellGrid createGrid(int i, double d) {
        int i2 = QRTables.symbolSizes[i - 1];
        // The same module size is used on both axes, so the ideal grid is square.
        CellGrid grid = addBorder(buildAlignmentGrid(i), i2, i2);
        assignModuleCenters(grid, d, d);
        return grid;
    }

    public static Line fitRowLine(CellGrid cellGrid, int i) {
        // Grids narrower than 5 have too few interior points to fit, so the line joins column 0 to
        // column width-2. Otherwise columns 2 to width-2 are fitted, leaving out the first two
        // columns and the right edge cell.
        if (cellGrid.width < 5) {
            return new Line(cellGrid.getCell(0, i).transform, cellGrid.getCell(cellGrid.width - 2, i).transform);
        }
        ObjectList objectList = new ObjectList();
        for (int i2 = 2; i2 < cellGrid.width - 1; i2++) {
            objectList.addItem(cellGrid.getCell(i2, i).transform.copy());
        }
        return GeometryUtils.bestFitLine(objectList);
    }

    public static Line fitColumnLine(CellGrid cellGrid, int i) {
        // Same rule as fitRowLine, applied down column i.
        if (cellGrid.height < 5) {
            return new Line(cellGrid.getCell(i, 0).transform, cellGrid.getCell(i, cellGrid.height - 2).transform);
        }
        ObjectList objectList = new ObjectList();
        for (int i2 = 2; i2 < cellGrid.height - 1; i2++) {
            objectList.addItem(cellGrid.getCell(i, i2).transform.copy());
        }
        return GeometryUtils.bestFitLine(objectList);
    }

    // predicts a cell center by intersecting lines fitted through its already placed neighbours
    protected static PointPair estimateCellPosition(CellGrid cellGrid, int i, int i2) {
        // Coordinates outside the grid give null, which refineGridWithin treats as "keep the
        // current position".
        if (i2 < 0 || cellGrid.height <= i2 || i < 0 || cellGrid.width <= i) {
            return null;
        }
        // From column 3 on, the row line is fitted through the already-refined cells 1..i-1 of the
        // same row. For i <= 2 there are too few of them, so the full row above (columns
        // 1..width-2) is fitted and its angle is moved through the left neighbour. Example: i=4,
        // i2=3 fits cells (1..3, 3).
        int i3 = i > 2 ? i2 : i2 - 1;
        int i4 = 1;
        int i5 = i > 2 ? i - 1 : cellGrid.width - 2;
        ObjectList objectList = new ObjectList();
        for (int i6 = i4; i6 <= i5; i6++) {
            objectList.addItem(cellGrid.getCell(i6, i3).transform.copy());
        }
        Line rowLine = GeometryUtils.bestFitLine(objectList);
        if (i <= 2) {
            rowLine = GeometryUtils.lineThroughPointSafe(rowLine.getAngle(), cellGrid.getCell(i - 1, i2).transform);
        }
        // This mirrors the row case. From row 3 on, column i is fitted over rows 1..i2-1. Nearer
        // the top, column i-1 is fitted instead: rows 0..1 when i2 is 1, rows 1..2 when i2 is 2.
        // The result is then moved through the cell above at that angle.
        int i7 = i2 > 2 ? i : i - 1;
        int i8 = i2 > 2 ? i2 - 1 : i2;
        int i9 = i2 == 1 ? 0 : 1;
        ObjectList objectList2 = new ObjectList();
        for (int i10 = i9; i10 <= i8; i10++) {
            objectList2.addItem(cellGrid.getCell(i7, i10).transform.copy());
        }
        Line columnLine = GeometryUtils.bestFitLine(objectList2);
        if (i2 <= 2) {
            columnLine = GeometryUtils.lineThroughPointSafe(columnLine.getAngle(), cellGrid.getCell(i, i2 - 1).transform);
        }
        if (columnLine != null && rowLine != null) {
            return GeometryUtils.intersectLines(columnLine, rowLine);
        }
        return null;
    }

    /**
     * Returns the grid after locateModules. i2 and i3 select the timing and gap-filling steps as
     * described there.
     */
    public static CellGrid detectGrid(ByteBitmap byteBitmap, int i, double d, int i2, int i3) {
        CellGrid grid = createGrid(i, d);
        locateModules(grid, byteBitmap, i, d, i2, i3);
        return grid;
    }

    public static AttributeBitmap sampleModules(ByteBitmap byteBitmap, int i, double d, int i2, int i3) {
        CellGrid grid = createGrid(i, d);
        locateModules(grid, byteBitmap, i, d, i2, i3);
        // Same location steps as detectGrid, then the refined grid is turned into a sampled module
        // matrix.
        return CellGridMapper.buildSampleMatrix(grid);
    }

    public static void refineGrid(CellGrid cellGrid, ByteBitmap byteBitmap, double d) {
        // The search radius is 3.2 module sizes; for d = 4 that is 12.8 pixels.
        refineGridWithin(cellGrid, byteBitmap, d, d * 3.2d);
    }

    public static void refineGridWithin(CellGrid cellGrid, ByteBitmap byteBitmap, double d, double d2) {
        // Border cells are skipped and keep their positions until the last two calls. Each
        // interior cell is first moved to its predicted point, even when it is marked, so later
        // predictions build on it.
        for (int i = 1; i < cellGrid.height - 1; i++) {
            for (int i2 = 1; i2 < cellGrid.width - 1; i2++) {
                Cell cell = cellGrid.getCell(i2, i);
                PointPair estimated = estimateCellPosition(cellGrid, i2, i);
                if (null != estimated) {
                    cell.transform = estimated.getFloatPoint();
                }
                if (!cell.marked) {
                    PointPair locateCenterBySeven = PatternLocator.locateCenterBySeven(cellGrid.getCell(i2, i), byteBitmap, d);
                    // A match is taken only within d2 of the prediction. The seven-based search is
                    // tried first and the six-based one only when it fails. An accepted cell is
                    // flagged blocked and visited.
                    if (null != locateCenterBySeven && GeometryUtils.distance(cell.transform, locateCenterBySeven.getFloatPoint()) <= d2) {
                        locateCenterBySeven.getFloatPoint().copyTo(cell.transform);
                        cell.blocked = true;
                        cell.visited = true;
                    } else {
                        PointPair locateCenterBySix = PatternLocator.locateCenterBySix(cellGrid.getCell(i2, i), byteBitmap, d);
                        if (null != locateCenterBySix && GeometryUtils.distance(cell.transform, locateCenterBySix.getFloatPoint()) <= d2) {
                            locateCenterBySix.getFloatPoint().copyTo(cell.transform);
                            cell.blocked = true;
                            cell.visited = true;
                        }
                    }
                }
            }
        }
        // The bottom row must be rebuilt first. fixRightColumn fits a row line through every row
        // down to the last one, so its bottom-right cell depends on the fixed bottom row.
        fixBottomRow(cellGrid);
        fixRightColumn(cellGrid);
    }

    private static void fixBottomRow(CellGrid cellGrid) {
        // The new bottom edge keeps the angle of the second-to-last row but passes through the
        // bottom-left corner cell, which still has its ideal position. Each column line is
        // intersected with it, and a null intersection leaves that cell as it was.
        Line lineThroughPointSafe = GeometryUtils.lineThroughPointSafe(fitRowLine(cellGrid, cellGrid.height - 2).getAngle(), cellGrid.getCell(0, cellGrid.height - 1).transform);
        for (int i = 1; i < cellGrid.width; i++) {
            PointPair intersectLines = GeometryUtils.intersectLines(fitColumnLine(cellGrid, i), lineThroughPointSafe);
            if (intersectLines != null) {
                cellGrid.getCell(i, cellGrid.height - 1).transform = intersectLines.getFloatPoint();
            }
        }
    }

    private static void fixRightColumn(CellGrid cellGrid) {
        // Same as fixBottomRow, turned 90 degrees. The edge is anchored at the top-right corner
        // cell and each row line is intersected with it.
        Line lineThroughPointSafe = GeometryUtils.lineThroughPointSafe(fitColumnLine(cellGrid, cellGrid.width - 2).getAngle(), cellGrid.getCell(cellGrid.width - 1, 0).transform);
        for (int i = 1; i < cellGrid.height; i++) {
            PointPair intersectLines = GeometryUtils.intersectLines(lineThroughPointSafe, fitRowLine(cellGrid, i));
            if (intersectLines != null) {
                cellGrid.getCell(cellGrid.width - 1, i).transform = intersectLines.getFloatPoint();
            }
        }
    }

    /**
     * Only three cells are touched: (1,1), (width-2,1) and (1,height-2). The left and right
     * measurements replace the y of the first two and flag them visited. The top and bottom
     * measurements replace the x of (1,1) and (1,height-2) and flag them blocked. z forces both
     * passes even when the nearest-cell lookups return a cell.
     */
    public static void adjustByTimingPatterns(CellGrid cellGrid, ByteBitmap byteBitmap, int i, double d, boolean z) {
        int i2 = 1;
        int i3 = 1;
        int i4 = cellGrid.width - 2;
        int i5 = 1;
        int i6 = 1;
        int i7 = cellGrid.height - 2;
        if (null == CellGridMapper.findNearestX(cellGrid, i2, i3) || z) {
            Cell cell = cellGrid.getCell(i2, i3);
            Holder<Double> measureFromLeft = PatternLocator.measureFromLeft(cell, i, byteBitmap, d, true);
            if (null != measureFromLeft) {
                cell.transform = new PointF(cell.transform.getX(), (float) measureFromLeft.value.doubleValue());
                cell.visited = true;
            }
            Cell cell2 = cellGrid.getCell(i4, i5);
            Holder<Double> measureFromRight = PatternLocator.measureFromRight(cell2, i, byteBitmap, d, true);
            if (null != measureFromRight) {
                cell2.transform = new PointF(cell2.transform.getX(), (float) measureFromRight.value.doubleValue());
                cell2.visited = true;
            }
        }
        if (null == CellGridMapper.findNearestY(cellGrid, i5, i6) || z) {
            Cell cell3 = cellGrid.getCell(i5, i6);
            Holder<Double> measureFromTop = PatternLocator.measureFromTop(cell3, i, byteBitmap, d, true);
            if (null != measureFromTop) {
                cell3.transform = new PointF((float) measureFromTop.value.doubleValue(), cell3.transform.getY());
                cell3.blocked = true;
            }
            Cell cell4 = cellGrid.getCell(i6, i7);
            Holder<Double> measureFromBottom = PatternLocator.measureFromBottom(cell4, i, byteBitmap, d, true);
            if (null != measureFromBottom) {
                cell4.transform = new PointF((float) measureFromBottom.value.doubleValue(), cell4.transform.getY());
                cell4.blocked = true;
            }
        }
    }

    public static void locateModules(CellGrid cellGrid, ByteBitmap byteBitmap, int i, double d, int i2, int i3) {
        // Refinement always runs. i2 == 0 skips the timing step and i2 == 2 forces it. i3 == 1
        // selects fillGaps, i3 == 2 selects fillInteriorGaps, and any other value fills nothing.
        refineGrid(cellGrid, byteBitmap, d);
        if (0 != i2) {
            adjustByTimingPatterns(cellGrid, byteBitmap, i, d, 2 == i2);
        }
        if (0 != i3) {
            if (1 == i3) {
                CellGridMapper.fillGaps(cellGrid);
            }
            if (2 == i3) {
                CellGridMapper.fillInteriorGaps(cellGrid);
            }
        }
    }

    public static ByteBitmap sampleBinarized(ByteBitmap byteBitmap, ByteBitmap byteBitmap2, int i, double d, int i2, int i3, int i4, double d2) {
        CellGrid grid = createGrid(i, d);
        locateModules(grid, byteBitmap, i, d, i2, i3);
        // Modules are located in the first bitmap, and the windows are sized by d within that
        // bitmap's dimensions. Thresholding then reads the second bitmap with i4 and d2.
        return Binarizer.thresholdByRatio(Binarizer.windowRegions(CellGridMapper.buildSampleMatrix(grid), d, new Size(byteBitmap.width, byteBitmap.height)), byteBitmap2, i4, d2);
    }

    public static CellGrid detectGridInQuad(FloatQuad quad, ByteBitmap byteBitmap, int i, int i2) {
        // The ideal grid is laid out in a square whose side is the symbol size times i2 pixels.
        CellGrid grid = createGrid(i, i2);
        int i3 = QRTables.symbolSizes[i - 1];
        Size size = new Size(i3 * i2, i3 * i2);
        FloatQuad targetQuad = new FloatQuad(new PointF(0.0f, 0.0f), new PointF((float) (size.getWidth() - 1), 0.0f), new PointF((float) (size.getWidth() - 1), (float) (size.getHeight() - 1)), new PointF(0.0f, (float) (size.getHeight() - 1)));
        // The perspective maps the square's corners (0 to side-1) onto the quad, so each ideal
        // cell center lands where it should in the image.
        ImageWarp.PerspectiveTransform perspectiveTransform = new ImageWarp.PerspectiveTransform(targetQuad, quad);
        for (int i4 = 0; i4 < grid.width; i4++) {
            for (int i5 = 0; i5 < grid.height; i5++) {
                Cell cellChecked = grid.getCellChecked(i4, i5);
                // Cells that are absent, or whose transform equals EMPTY, are left unmapped.
                if (cellChecked != null && !PointF.areEqual(cellChecked.transform, PointF.EMPTY)) {
                    grid.getCell(i4, i5).transform = perspectiveTransform.transformPoint(cellChecked.transform);
                }
            }
        }
        // The module size is re-estimated from the quad's top edge. For example, a 100-pixel edge
        // over symbol size 25 gives 4.0. Location then runs with timing enabled (1) and interior
        // gap filling (2).
        locateModules(grid, byteBitmap, i, GeometryUtils.distance(quad.topLeft, quad.topRight) / ((double) i3), 1, 2);
        return grid;
    }

    /**
     * Named values 0 to 2, registered with EnumBase. Code uses only the int constants, and the
     * private constructor blocks instances.
     */
    public static final class TimingMode extends EnumBase {

        public static final int DISABLED = 0;
        public static final int ENABLED = 1;
        public static final int FORCE = 2;

        static {
            EnumBase.register(new EnumBase.SimpleEnumInfo(TimingMode.class, Integer.class) {
                {
                    addValue("Disabled", 0L);
                    addValue("Enabled", 1L);
                    addValue("Force", 2L);
                }
            });
        }

        private TimingMode() {
        }
    }

    /**
     * Named values 0 to 2 registered with EnumBase, in the same form as TimingMode.
     */
    public static final class CornerMode extends EnumBase {

        public static final int DISABLED = 0;
        public static final int AVERAGE = 1;
        public static final int CLOSEST = 2;

        static {
            EnumBase.register(new EnumBase.SimpleEnumInfo(CornerMode.class, Integer.class) {
                {
                    addValue("Disabled", 0L);
                    addValue("Average", 1L);
                    addValue("Closest", 2L);
                }
            });
        }

        private CornerMode() {
        }
    }
}
