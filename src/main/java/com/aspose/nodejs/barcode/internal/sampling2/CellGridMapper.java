/*
 * Turns a grid of cells, each with an integer sample position and a floating image point called
 * transform, into an AttributeBitmap holding one image point per sample position. The fill methods
 * repair cell coordinates first: a cell lacking blocked takes its X from cells in its column that
 * have blocked set, and a cell lacking visited takes its Y from cells in its row that have visited
 * set, by mean or by nearest such cell. buildSampleMatrix walks every cell, builds the quad
 * reaching to its right and lower neighbours, and sizes the cell's block with measureEdge and
 * averageDistance. It fills that block and copies it in at the cell's position.
 * buildInterpolatedMatrix instead interpolates the outer borders from grid rows 0 and 1 and
 * intersects lines between opposite border points.
 */
package com.aspose.nodejs.barcode.internal.sampling2;

import com.aspose.nodejs.barcode.internal.bitmap.AttributeBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.Cell;
import com.aspose.nodejs.barcode.internal.bitmap.CellGrid;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.imaging.BitmapOps;
import com.aspose.nodejs.barcode.internal.imaging.FloatQuad;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.PointPair;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.tuples.Pair;
import com.aspose.nodejs.barcode.internal.tuples.Holder;

import java.util.List;

public class CellGridMapper {
    /**
     * Replaces each missing coordinate with the mean over its column (for X) or its row (for Y).
     * Example: a cell without blocked, in a column whose blocked cells have X 10 and 14, gets X
     * 12. When no cell qualifies, the coordinate keeps its value.
     */
    public static void fillGaps(CellGrid grid) {
        for (int y = 0; y < grid.height; y++) {
            for (int x = 0; x < grid.width; x++) {
                Cell cell = grid.getCell(x, y);
                // Cells with both flags set are left untouched.
                if (!cell.blocked || !cell.visited) {
                    if (!cell.blocked) {
                        Holder<Double> avg = averageY(grid, x);
                        if (null != avg) {
                            cell.transform = new PointF((float)(double)avg.value, cell.transform.getY());
                        }
                    }

                    if (!cell.visited) {
                        Holder<Double> avg = averageX(grid, y);
                        if (null != avg) {
                            cell.transform = new PointF(cell.transform.getX(), (float)(double)avg.value);
                        }
                    }
                }
            }
        }
    }

    /**
     * Works like fillGaps, but each missing coordinate comes from the closest flagged cell in the
     * same column or row rather than from a mean.
     */
    public static void fillInteriorGaps(CellGrid grid) {
        // Every row and column is visited here. As in fillGaps, nearest values
        // read only flagged coordinates, so visiting order does not matter.
        for (int y = 0; y < grid.height; y++) {
            for (int x = 0; x < grid.width; x++) {
                Cell cell = grid.getCell(x, y);
                if (!cell.blocked || !cell.visited) {
                    if (!cell.blocked) {
                        Holder<Double> nearest = findNearestY(grid, x, y);
                        if (null != nearest) {
                            cell.transform = new PointF((float)(double)nearest.value, cell.transform.getY());
                        }
                    }

                    if (!cell.visited) {
                        Holder<Double> nearest = findNearestX(grid, x, y);
                        if (null != nearest) {
                            cell.transform = new PointF(cell.transform.getX(), (float)(double)nearest.value);
                        }
                    }
                }
            }
        }
    }

    /**
     * Mean Y of the row's cells with visited set, wrapped in a Holder. Returns null when y is
     * outside the grid or no cell in the row qualifies. Example: visited Y values 10, 12 and 17
     * give 13.
     */
    public static Holder<Double> averageX(CellGrid grid, int y) {
        if (y >= 0 && grid.height > y) {
            int count = 0;
            double sum = 0.0D;

            for(int x = 0; x < grid.width; ++x) {
                Cell cell = grid.getCell(x, y);
                if (cell.visited) {
                    ++count;
                    sum += (double)cell.transform.getY();
                }
            }

            if (0 == count) {
                return null;
            } else {
                Double result = sum / (double)count;
                return new Holder<Double>(result);
            }
        } else {
            return null;
        }
    }

    /**
     * Returns the Y of the first visited cell found at growing distances along row y. At equal
     * distance the right-hand cell wins because it is checked first.
     */
    public static Holder<Double> findNearestX(CellGrid grid, int x, int y) {
        if (y >= 0 && grid.height > y) {
            // Offsets run from 1 to width - x, and a null from getCellChecked is skipped.
            int len = Math.abs(grid.width - x) + 1;

            // search alternately right and left of the cell
            for(int i = 1; i < len; ++i) {
                Cell cell = grid.getCellChecked(x + i, y);
                if (null != cell && cell.visited) {
                    return new Holder<Double>((double)cell.transform.getY());
                }

                cell = grid.getCellChecked(x - i, y);
                if (null != cell && cell.visited) {
                    return new Holder<Double>((double)cell.transform.getY());
                }
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * Column counterpart of averageX: the mean X of the cells in column x with blocked set, or
     * null when x is out of range or no cell qualifies.
     */
    public static Holder<Double> averageY(CellGrid grid, int x) {
        if (x >= 0 && grid.width > x) {
            int count = 0;
            double sum = 0.0D;

            for(int y = 0; y < grid.height; ++y) {
                Cell cell = grid.getCell(x, y);
                if (cell.blocked) {
                    ++count;
                    sum += (double)cell.transform.getX();
                }
            }

            if (0 == count) {
                return null;
            } else {
                Double result = sum / (double)count;
                return new Holder<Double>(result);
            }
        } else {
            return null;
        }
    }

    /**
     * Column counterpart of findNearestX: returns the X of the first blocked cell, trying the cell
     * below before the one above at each distance.
     */
    public static Holder<Double> findNearestY(CellGrid grid, int x, int y) {
        if (x >= 0 && grid.width > x) {
            // Offsets run from 1 to height - y.
            int len = Math.abs(grid.height - y) + 1;

            // search alternately below and above the cell
            for(int i = 1; i < len; ++i) {
                Cell cell = grid.getCellChecked(x, y + i);
                if (null != cell && cell.blocked) {
                    return new Holder<Double>((double)cell.transform.getX());
                }

                cell = grid.getCellChecked(x, y - i);
                if (null != cell && cell.blocked) {
                    return new Holder<Double>((double)cell.transform.getX());
                }
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * Measures one edge between two cells: the number of sample positions it covers, counting both
     * ends, paired with the distance between their image points along the same axis. Example:
     * position X 4 and 7 with transform X 10.0 and 25.0 give (4, 15.0). Returns null when either
     * cell is null. With allow set, it also returns null when the far cell lacks blocked
     * (horizontal) or visited (vertical).
     */
    protected static Pair<Integer, Double> measureEdge(CellGrid grid, int x0, int y0, int x1, int y1, boolean horizontal, boolean allow) {
        Cell cell0 = grid.getCellChecked(x0, y0);
        Cell cell1 = grid.getCellChecked(x1, y1);
        if (null != cell0 && null != cell1) {
            double len1;
            int len;
            if (horizontal) {
                if (allow && !cell1.blocked) {
                    return null;
                }

                len = Math.abs(cell1.position.getX() - cell0.position.getX()) + 1;
                len1 = Math.abs(cell1.transform.getX() - cell0.transform.getX());
            } else {
                if (allow && !cell1.visited) {
                    return null;
                }

                len = Math.abs(cell1.position.getY() - cell0.position.getY()) + 1;
                len1 = Math.abs(cell1.transform.getY() - cell0.transform.getY());
            }

            return (new Pair(len, len1));
        } else {
            return null;
        }
    }

    // all entries must share the same length; returns that length and the mean step per unit
    protected static Pair<Integer, Double> averageDistance(List<Pair<Integer, Double>> dists) {
        if (dists.size() <= 0) {
            return null;
        } else {
            int len = dists.get(0).first;
            double offset = 0.0D;

            for(int i = 0; i < dists.size(); ++i) {
                if (dists.get(i).first != len) {
                    return null;
                }

                offset += dists.get(i).second;
            }

            // Dividing by len - 1 turns whole-edge distances into the spacing between adjacent
            // samples. Example: (4, 15.0) and (4, 18.0) give 33 / (2 * 3) = 5.5.
            offset /= (double)(dists.size() * (len - 1));
            return (new Pair(len, offset));
        }
    }

    protected static void addIfPresent(List<Pair<Integer, Double>> dst, Pair<Integer, Double> item) {
        if (null != item) {
            dst.add(item);
        }

    }

    /**
     * Estimates the horizontal sample count and spacing for the cell at (x, y). It uses the cell's
     * top edge and the matching edge in row y + 1, and measures each only when the right-hand cell
     * has blocked set.
     */
    protected static Pair<Integer, Double> estimateStepX(CellGrid grid, int x, int y) {
        // The last column has no right neighbour, so it spans a single sample column with zero
        // spacing.
        if (x == grid.width - 1) {
            return (new Pair(1, 0.0D));
        } else {
            ObjectList<Pair<Integer, Double>> dists = new ObjectList();
            addIfPresent(dists, measureEdge(grid, x, y, x + 1, y, true, true));
            addIfPresent(dists, measureEdge(grid, x, y + 1, x + 1, y + 1, true, true));
            // If neither edge qualified, the top edge is measured again without the flag check, so
            // a result comes back whenever both cells exist.
            if (dists.size() <= 0) {
                addIfPresent(dists, measureEdge(grid, x, y, x + 1, y, true, false));
            }

            return averageDistance(dists);
        }
    }

    /**
     * Vertical counterpart of estimateStepX: it uses the left edge and the edge in column x + 1,
     * requires visited on the lower cell, and falls back to the unchecked left edge.
     */
    protected static Pair<Integer, Double> estimateStepY(CellGrid grid, int x, int y) {
        if (y == grid.height - 1) {
            return (new Pair(1, 0.0D));
        } else {
            ObjectList<Pair<Integer, Double>> dists = new ObjectList();
            addIfPresent(dists, measureEdge(grid, x, y, x, y + 1, false, true));
            addIfPresent(dists, measureEdge(grid, x + 1, y, x + 1, y + 1, false, true));
            if (dists.size() <= 0) {
                addIfPresent(dists, measureEdge(grid, x, y, x, y + 1, false, false));
            }

            return averageDistance(dists);
        }
    }

    /**
     * The result spans from the position of cell (0, 0) to that of the last cell, inclusive, and
     * each cell writes its own block into it.
     */
    public static AttributeBitmap buildSampleMatrix(CellGrid grid) {
        Cell first = grid.getCell(0, 0);
        Cell last = grid.getCell(grid.width - 1, grid.height - 1);
        int riscWidth = last.position.getX() - first.position.getX() + 1;
        int riscHeight = last.position.getY() - first.position.getY() + 1;
        AttributeBitmap result = new AttributeBitmap(riscWidth, riscHeight);

        for(int y = 0; y < grid.height; ++y) {
            for(int x = 0; x < grid.width; ++x) {
                Cell cell = grid.getCell(x, y);
                Point2 riscOffset = cell.position;
                FloatQuad quad = collectCorners(grid, x, y);
                Pair<Integer, Double> stepX = estimateStepX(grid, x, y);
                // A cell whose step estimate fails is skipped, leaving its block unwritten in the
                // result.
                if (null == stepX) {
                    continue;
                }

                Pair<Integer, Double> stepY = estimateStepY(grid, x, y);
                if (null == stepY) {
                    continue;
                }

                AttributeBitmap cellRisc;
                // collectCorners repeats corners at the grid edges. The last cell gets four equal
                // corners, a last-column cell gets equal top and bottom pairs, and a last-row cell
                // gets equal left and right pairs. In the line cases one span is 1 because of the
                // edge rule in estimateStepX or estimateStepY, so interpolateLine yields a single
                // column or row.
                if (PointF.isSamePoint(quad.topLeft, quad.topRight) && PointF.isSamePoint(quad.topLeft, quad.bottomRight) && PointF.isSamePoint(quad.topLeft, quad.bottomLeft)) {
                    // degenerate quad collapsed to a single point
                    cellRisc = new AttributeBitmap(1, 1);
                    cellRisc.setCell(0, 0, quad.topLeft.copy());
                } else if ((PointF.isSamePoint(quad.topLeft, quad.topRight) && PointF.isSamePoint(quad.bottomRight, quad.bottomLeft)) || (PointF.isSamePoint(quad.topLeft, quad.bottomLeft) && PointF.isSamePoint(quad.topRight, quad.bottomRight))) {
                    // degenerate quad collapsed to a line
                    cellRisc = interpolateLine(quad.topLeft, quad.bottomRight, (int)stepX.first, (int)stepY.first);
                } else {
                    // Interior cells are sampled across the full quad, with the spans from
                    // estimateStepY and estimateStepX each reduced by one.
                    cellRisc = GridSampler.sampleGrid(quad, (int)stepY.first - 1, (int)stepX.first - 1, 5.0D, -2.5D, -2.5D);
                }

                // Copies the cell's block into the result with its top-left at the cell's sample
                // position.
                BitmapOps.blitPoints(cellRisc, result, riscOffset.getX(), riscOffset.getY());
            }
        }

        return result;
    }

    /**
     * Reads only grid rows 0 and 1, which supply the top and bottom borders, so the grid needs at
     * least two rows. Returns null for a null grid, or when any pair of interior lines yields no
     * intersection.
     */
    public static AttributeBitmap buildInterpolatedMatrix(CellGrid grid) {
        if (grid == null) {
            return null;
        } else {
            Cell first = grid.getCell(0, 0);
            Cell last = grid.getCell(grid.width - 1, grid.height - 1);
            int riscWidth = last.position.getX() - first.position.getX() + 1;
            int riscHeight = last.position.getY() - first.position.getY() + 1;
            AttributeBitmap result = new AttributeBitmap(riscWidth, riscHeight);

            int width;
            int y;
            int x;
            // top and bottom borders
            for(x = 0; x < grid.width - 1; ++x) {
                // The sample span of this segment comes from row 0 positions, counting both ends,
                // and is reused for the bottom segment in row 1. Inside this loop, y indexes along
                // the line, not a row.
                width = grid.getCell(x + 1, 0).position.getX() - grid.getCell(x, 0).position.getX() + 1;
                AttributeBitmap line = interpolateLine(grid.getCell(x, 0).transform.copy(), grid.getCell(x + 1, 0).transform.copy(), width, 1);

                for(y = 0; y < line.width; ++y) {
                    // interpolateLine leaves out the segment's end point, so the next segment's
                    // start fills that cell and no cell is written twice.
                    result.setCell(y + grid.getCell(x, 0).position.getX(), 0, line.getCell(y, 0).copy());
                }

                line = interpolateLine(grid.getCell(x, 1).transform.copy(), grid.getCell(x + 1, 1).transform.copy(), width, 1);

                for(y = 0; y < line.width; ++y) {
                    result.setCell(y + grid.getCell(x, 1).position.getX(), riscHeight - 1, line.getCell(y, 0).copy());
                }
            }

            // The bottom-right corner is the end point of both the last bottom segment and the
            // right border, and interpolateLine drops it from each, so it is set directly.
            result.setCell(riscWidth - 1, riscHeight - 1, grid.getCell(grid.width - 1, grid.height - 1).transform.copy());
            // left and right borders
            width = grid.getCell(0, 1).position.getY() - grid.getCell(0, 0).position.getY() + 1;
            // Both side borders use the vertical span between the positions of cell (0, 0) and
            // cell (0, 1). The right border's first point also supplies the top-right corner,
            // which the top segments leave out.
            AttributeBitmap line = interpolateLine(grid.getCell(0, 0).transform.copy(), grid.getCell(0, 1).transform.copy(), 1, width);

            for(y = 0; y < line.height; ++y) {
                result.setCell(0, y, line.getCell(0, y).copy());
            }

            line = interpolateLine(grid.getCell(grid.width - 1, 0).transform.copy(), grid.getCell(grid.width - 1, 1).transform.copy(), 1, width);

            for(y = 0; y < line.height; ++y) {
                result.setCell(riscWidth - 1, y, line.getCell(0, y).copy());
            }

            // interior points are intersections of the lines joining opposite border points
            for(x = 1; x < riscWidth - 1; ++x) {
                for(y = 1; y < riscHeight - 1; ++y) {
                    // Column x is spanned by the line joining its top and bottom border points,
                    // and row y by the line joining its left and right border points; their
                    // crossing becomes the sample. All borders are filled before this loop, so
                    // each interior point depends only on border points.
                    Line line1 = new Line(result.getCell(x, 0), result.getCell(x, riscHeight - 1));
                    Line line2 = new Line(result.getCell(0, y), result.getCell(riscWidth - 1, y));
                    PointPair intersection = GeometryUtils.intersectLines(line1, line2);
                    // The whole matrix is dropped rather than left with an unset point.
                    if (intersection == null) {
                        return null;
                    }

                    result.setCell(x, y, intersection.getFloatPoint().copy());
                }
            }

            return result;
        }
    }

    // evenly spaced points from p0 towards p1, laid out as a single row or column
    private static AttributeBitmap interpolateLine(PointF p0, PointF p1, int width, int height) {
        ObjectList<PointF> points = new ObjectList();
        // The larger of width and height is the number of points from p0 to p1 inclusive, and both
        // callers pass 1 for the other. Example: count 4 gives step = distance / 3, with points at
        // 0, 1/3 and 2/3 of the way and p1 left out.
        int count = MathHelper.max(width, height);
        double step = GeometryUtils.distance(p0, p1) / (double)(count - 1);
        Line line = new Line(p0, p1);
        double angle = line.getAngle();
        points.addItem(p0.copy());

        for(int i = 1; i < count - 1; ++i) {
            // Intermediate point i is requested at offset step * i from p0, along the line's
            // angle.
            points.addItem(GeometryUtils.nearestOffsetPoint(angle, step * (double)i, p0, p1, true).copy());
        }

        // A width of 1 lays the count - 1 points out as a column, and any other width lays them
        // out as a row; either way the single-line layout keeps them in list order.
        AttributeBitmap result = width == 1 ? new AttributeBitmap(width, count - 1) : new AttributeBitmap(count - 1, height);

        for(int i = 0; i < result.cells.length; ++i) {
            result.cells[i] = points.get(i);
        }

        return result;
    }

    // corners of the cell at (x, y); missing neighbours at the grid edge reuse existing corners
    private static FloatQuad collectCorners(CellGrid grid, int x, int y) {
        FloatQuad quad = new FloatQuad();
        grid.getCellChecked(x, y).transform.copyTo(quad.topLeft);
        // A missing neighbour repeats an existing corner: the last column gets topRight equal to
        // topLeft, and the last row gets bottomLeft equal to topLeft. These repeats form the
        // degenerate quads that buildSampleMatrix checks for.
        if (x == grid.width - 1) {
            quad.topLeft.copyTo(quad.topRight);
        } else {
            grid.getCellChecked(x + 1, y).transform.copyTo(quad.topRight);
        }

        if (y == grid.height - 1) {
            quad.topLeft.copyTo(quad.bottomLeft);
        } else {
            grid.getCellChecked(x, y + 1).transform.copyTo(quad.bottomLeft);
        }

        // bottomRight follows whichever neighbour exists: topLeft for the last cell, bottomLeft in
        // the last column, topRight in the last row, and otherwise the diagonal cell.
        if (x == grid.width - 1 && y == grid.height - 1) {
            quad.topLeft.copyTo(quad.bottomRight);
        } else if (x == grid.width - 1) {
            quad.bottomLeft.copyTo(quad.bottomRight);
        } else if (y == grid.height - 1) {
            quad.topRight.copyTo(quad.bottomRight);
        } else {
            grid.getCellChecked(x + 1, y + 1).transform.copyTo(quad.bottomRight);
        }

        return quad;
    }
}
