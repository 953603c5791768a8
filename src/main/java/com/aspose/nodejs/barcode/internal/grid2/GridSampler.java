/*
 * Converts a tiled grid of quadrilaterals into either sample-point maps (AttributeBitmap) or
 * rendered byte bitmaps. The public methods split data.layout's width and height evenly over
 * data.grid.cells, whose first index runs across and second down. Each tile is processed on its
 * own and blitted at (i * tileWidth, j * tileHeight), and integer division leaves any remainder
 * pixels at the right and bottom unwritten. Rendering extracts each tile with TileExtractor and
 * finds module boundaries either by scanning sample-count transitions (decodeGrid) or by
 * thresholding gradient profiles into runs (decodeGridTransposed). It then turns row and column
 * runs into a RectBitmap of cell rectangles and averages image intensity over each widened cell,
 * with layout.x and layout.y serving as module width and height.
 */
package com.aspose.nodejs.barcode.internal.grid2;

import com.aspose.nodejs.barcode.internal.bitmap.AttributeBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.RectBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.fonts4.IntList;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.detection3.Sampler;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.imaging.Binarizer2;
import com.aspose.nodejs.barcode.internal.imaging.BitmapOps;
import com.aspose.nodejs.barcode.internal.imaging.FloatQuad;
import com.aspose.nodejs.barcode.internal.imaging.HistogramUtils;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.sampling2.Binarizer;
import com.aspose.nodejs.barcode.internal.ranges.Span;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.util.Arrays;

/**
 * Perform generic grid transformation from quadrilateral to rectangle.
 */
public class GridSampler {
    public GridSampler() {
    }

    /**
     * Assembles individually sampled tiles into a full sampled image.
     *
     * @param data Tiled sampling data.
     * @return A full sampling dataset.
     */
    public static AttributeBitmap assembleTiles(TileData data) {
        FloatQuad[][] quads = data.grid.cells;
        AttributeBitmap result = new AttributeBitmap(data.layout.width, data.layout.height);
        // Example: a 30×20 layout over a 3×2 cell array gives 10×10 tiles, and cell [2][1] is
        // sampled with step 5 and no offset and lands at (20, 10).
        int tileHeight = data.layout.height / quads[0].length;
        int tileWidth = data.layout.width / quads.length;

        for(int i = 0; i < data.grid.cells.length; ++i) {
            for(int j = 0; j < quads[0].length; ++j) {
                AttributeBitmap tile = com.aspose.nodejs.barcode.internal.sampling2.GridSampler.sampleGrid(quads[i][j], tileHeight, tileWidth, 5.0D, 0.0D, 0.0D);
                BitmapOps.blitPoints(tile, result, i * tileWidth, j * tileHeight);
            }
        }

        return result;
    }

    /**
     * Improves grid sampling by first targeting continuous rows and columns.
     *
     * @param image     A binarized image.
     * @param quad      Coordinates of the identified four points bordering the tile.
     * @param region    The dimensions of the sample region.
     * @param stopCheck {@link StopCheck} instance.
     * @return A dataset with enhanced sampling of the tile bounded by the specified region.
     */
    public static AttributeBitmap sampleRowsAndColumns(ByteBitmap image, IntQuad quad, SampleRegion region, StopCheck stopCheck) {
        // Only topRight.y, bottomRight.y, topLeft.x and topRight.x are read, so the tile is
        // treated as an axis-aligned rectangle.
        AttributeBitmap result = new AttributeBitmap(region.width, region.height);
        int top = quad.topRight.y();
        int bottom = quad.bottomRight.y();
        int left = quad.topLeft.x();
        int right = quad.topRight.x();
        IntList rows = new IntList();

        while(rows.getCount() < region.height) {
            // Places row k at the centre of the k-th of region.height equal bands, rounding by
            // adding 0.5 before truncating: top 0, bottom 50 and height 5 give rows 5, 15, 25, 35,
            // 45.
            rows.add(top + (int)(1.0F * (bottom - top) * (0.5F + rows.getCount()) / region.height + 0.5F));
        }

        IntList columns = new IntList();

        while(columns.getCount() < region.width) {
            columns.add(left + (int)(1.0F * (right - left) * (0.5F + columns.getCount()) / region.width + 0.5F));
        }

        stopCheck.check(true);
        // Rows are refined against the evenly spaced columns first, then columns against the
        // refined rows, so the second pass sees the corrected row positions.
        IntList refinedRows = refinePeaksHorizontal(image, rows, columns);
        stopCheck.check(true);
        IntList refinedColumns = refinePeaksVertical(image, refinedRows, columns);

        for(int i = 0; i < refinedColumns.getCount(); ++i) {
            for(int j = 0; j < refinedRows.getCount(); ++j) {
                // Cell (i, j) gets column i as x and row j as y, so every point lies on the
                // refined lattice.
                result.setCell(i, j, new PointF((Integer)refinedColumns.get(i), (Integer)refinedRows.get(j)));
            }
        }

        return result;
    }

    /**
     * Improves grid sampling by first targeting continuous rows and columns.
     *
     * @param data      Tiled sampling data.
     * @param stopCheck {@link StopCheck} instance.
     * @return A full sampling dataset.
     */
    public static AttributeBitmap sampleGrid(TileData data, StopCheck stopCheck) {
        FloatQuad[][] quads = data.grid.cells;
        AttributeBitmap result = new AttributeBitmap(data.layout.width, data.layout.height);
        int tileWidth = data.layout.width / quads.length;
        int tileHeight = data.layout.height / quads[0].length;

        for(int j = 0; j < quads[0].length; ++j) {
            for(int i = 0; i < quads.length; ++i) {
                // Each tile gets a SampleRegion of its own size, and stopCheck is polled twice per
                // tile inside sampleRowsAndColumns.
                AttributeBitmap tile = sampleRowsAndColumns(data.image, new IntQuad(quads[i][j]), new SampleRegion(5.0D, 5.0D, tileWidth, tileHeight), stopCheck);
                BitmapOps.blitPoints(tile, result, i * tileWidth, j * tileHeight);
            }
        }

        return result;
    }

    /**
     * Renders every tile of the grid into a single bitmap.
     *
     * @param data      Tiled sampling data.
     * @param margin    The margin by which each cell is expanded before averaging.
     * @param stopCheck {@link StopCheck} instance.
     * @return The rendered bitmap.
     */
    public static ByteBitmap renderGrid(TileData data, int margin, StopCheck stopCheck) {
        FloatQuad[][] quads = data.grid.cells;
        ByteBitmap result = new ByteBitmap(data.layout.width, data.layout.height);
        // One region serves every tile, since all tiles share the same integer width and height.
        SampleRegion region = new SampleRegion(5.0D, 5.0D, data.layout.width / quads.length, data.layout.height / quads[0].length);

        for(int i = 0; i < quads.length; ++i) {
            for(int j = 0; j < quads[0].length; ++j) {
                TileData tile = TileExtractor.extract(quads[i][j], data.image, region, true, stopCheck);
                // Tiles here go through the gradient-profile decoder, which reads
                // tile.profileImage.
                ByteBitmap rendered = decodeGridTransposed(tile, margin);
                BitmapOps.blitBytes(rendered, result, i * region.width, j * region.height);
            }
        }

        return result;
    }

    /**
     * Same tiling as renderGrid, but each tile image is replaced by its Otsu binarization and
     * decoded by transition scanning instead of gradient profiles.
     */
    public static ByteBitmap renderGridTransposed(TileData data, int margin, StopCheck stopCheck) {
        FloatQuad[][] quads = data.grid.cells;
        ByteBitmap result = new ByteBitmap(data.layout.width, data.layout.height);
        SampleRegion region = new SampleRegion(5.0D, 5.0D, data.layout.width / quads.length, data.layout.height / quads[0].length);

        for(int i = 0; i < quads.length; ++i) {
            for(int j = 0; j < quads[0].length; ++j) {
                TileData tile = TileExtractor.extract(quads[i][j], data.image, region, true, stopCheck);
                tile.image = Binarizer2.otsuBinarize(tile.image);
                ByteBitmap rendered = decodeGrid(tile, margin);
                BitmapOps.blitBytes(rendered, result, i * region.width, j * region.height);
            }
        }

        return result;
    }

    public static ByteBitmap decodeGrid(TileData data, int margin) {
        // With ratio 0.75 the row search accepts the first profile row whose first-count share
        // lies between 0.375 and 0.625.
        Pair rowBoundary = findRowBoundary(data, 0.75D);
        Pair columnBoundary = findColumnBoundary(data, 0.75D);
        // Row runs are scanned along the last boundary column with data.layout.y as module height,
        // and column runs along the first boundary row with data.layout.x as module width.
        ObjectList<Span> rowRuns = scanTransitions(data.image, rowBoundary, (Integer)columnBoundary.second, data.layout.y, true);
        ObjectList<Span> columnRuns = scanTransitions(data.image, columnBoundary, (Integer)rowBoundary.first, data.layout.x, false);
        RectBitmap matrix = buildMatrixFromRuns(rowRuns, columnRuns);
        // The result holds one byte per decoded cell, not per image pixel.
        return applyMatrixCorrection(matrix, data.image, margin);
    }

    public static ByteBitmap decodeGridTransposed(TileData data, int margin) {
        ByteBitmap profileImage = data.profileImage;

        int[] rowProfile = HistogramUtils.rowGradient(profileImage);
        int[] columnProfile = HistogramUtils.columnGradient(profileImage);

        findRowBoundary(data, 0.75D);
        findColumnBoundary(data, 0.75D);
        double threshold = 0.4D;
        // Profiles are max-filtered, then values under 0.4 of the median of their count smallest
        // entries are zeroed, leaving isolated peaks as module edges.
        int[] smoothedRows = smoothProfile(rowProfile,
                data.layout.height, data.layout.y,
                threshold);
        int[] smoothedColumns = smoothProfile(columnProfile,
                data.layout.width,
                data.layout.x,
                threshold);

        // A peak within half a module of a run's start does not open a new run, and a run of two
        // or more modules is halved.
        ObjectList<Span> rowRuns = findRuns(smoothedRows, new Pair<>(0, rowProfile.length - 1), (int)MathHelper.roundToEven(data.layout.y / 2D), (int)MathHelper.roundToEven(data.layout.y));
        ObjectList<Span> columnRuns = findRuns(smoothedColumns, new Pair<>(0, columnProfile.length - 1), (int)MathHelper.roundToEven(data.layout.x / 2D), (int)MathHelper.roundToEven(data.layout.x));

        RectBitmap matrix = buildMatrixFromRuns(rowRuns, columnRuns);
        return applyMatrixCorrection(matrix, data.image, margin);
    }

    private static ObjectList<Span> scanTransitions(ByteBitmap image, Pair<Integer, Integer> range, int position, double moduleSize, boolean vertical) {
        // The window is 60% of a module, rounded half-to-even: module 5 gives 3, and module 4
        // gives 2.
        int window = (int)MathHelper.roundToEven(moduleSize * 0.6D);
        ObjectList<Span> runs = new ObjectList<>();
        // A new run begins when below equals state, so vertical scans first wait for a first-count
        // share of at least 0.35, and horizontal scans for a share under 0.35.
        boolean state = !vertical;
        runs.add(new Span(range.first, 0));

        // a new run starts whenever the sampled fraction crosses the threshold in the expected direction
        for(int i = range.first + window; i <= range.second; ++i) {
            // Each sample is a window-long segment across the scan direction: leftwards from
            // position along row i for vertical scans, or from position to position + window - 1
            // down column i otherwise.
            Pair counts = Sampler.sampleCounts(vertical ? new Point2(position, i) : new Point2(i, position), vertical ? new Point2(position - window + 1, i) : new Point2(i, position + window - 1), image);
            int total = (Integer)counts.first + (Integer)counts.second;
            // If both counts are zero the share is NaN, which fails < 0.35, so the sample counts
            // as not below.
            boolean below = (double)(Integer)counts.first / (double)total < 0.35D;
            if (below && state || !below && !state) {
                runs.add(new Span(i, 0));
                // Opening a run closes the previous one, whose length is the gap between the two
                // starts.
                runs.get(runs.size() - 2).length = runs.get(runs.size() - 1).start - runs.get(runs.size() - 2).start;
                state = !state;
            }
        }

        // The final run extends to range.second, so all run lengths add up to range.second -
        // range.first.
        runs.get(runs.size() - 1).length = range.second - runs.get(runs.size() - 1).start;
        return runs;
    }

    // keeps each inner row where it is or moves it by one pixel, whichever differs most from its neighbours
    private static IntList refinePeaksHorizontal(ByteBitmap image, IntList rows, IntList columns) {
        IntList result = new IntList();

        for(int i = 0; i < rows.getCount(); ++i) {
            // First and last rows are copied unchanged, so every scored row has a neighbour on
            // each side.
            if (i != 0 && i != rows.getCount() - 1) {
                int stay = 0;
                int down = 0;
                int up = 0;
                int previous = (Integer)rows.get(i - 1);
                int current = (Integer)rows.get(i);
                int next = (Integer)rows.get(i + 1);

                for(int j = 0; j < columns.getCount(); ++j) {
                    int x = (Integer)columns.get(j);
                    // Each score sums, over all sample columns, the contrast of a candidate row
                    // with the rows before and after it.
                    stay += MathHelper.abs((image.getSafe(x, next) & 255) - (image.getSafe(x, current) & 255)) + MathHelper.abs((image.getSafe(x, previous) & 255) - (image.getSafe(x, current) & 255));
                    down += MathHelper.abs((image.getSafe(x, next) & 255) - (image.getSafe(x, current + 1) & 255)) + MathHelper.abs((image.getSafe(x, previous) & 255) - (image.getSafe(x, current + 1) & 255));
                    up += MathHelper.abs((image.getSafe(x, next) & 255) - (image.getSafe(x, current - 1) & 255)) + MathHelper.abs((image.getSafe(x, previous) & 255) - (image.getSafe(x, current - 1) & 255));
                }

                // Staying wins any tie, and when moving down and moving up tie above staying,
                // moving down is chosen.
                if (stay >= down && stay >= up) {
                    result.add(current);
                } else if (stay == down && stay >= up) {
                    result.add(current);
                } else if (down >= stay && down >= up) {
                    result.add(current + 1);
                } else if (up >= down && up >= stay) {
                    result.add(current - 1);
                } else {
                    result.add(current);
                }
            } else {
                result.add(rows.get(i));
            }
        }

        return result;
    }

    // keeps each inner column where it is or moves it by one pixel, whichever differs most from its neighbours
    private static IntList refinePeaksVertical(ByteBitmap image, IntList rows, IntList columns) {
        IntList result = new IntList();

        for(int i = 0; i < columns.getCount(); ++i) {
            if (i != 0 && i != columns.getCount() - 1) {
                int stay = 0;
                int right = 0;
                int left = 0;
                int previous = (Integer)columns.get(i - 1);
                int current = (Integer)columns.get(i);
                int next = (Integer)columns.get(i + 1);

                // Same scoring as the row pass, with the column shifted left or right and
                // contrasts summed over the given rows; ties favour staying, then moving right.
                for(int j = 0; j < rows.getCount(); ++j) {
                    int y = (Integer)rows.get(j);
                    stay += MathHelper.abs((image.getSafe(next, y) & 255) - (image.getSafe(current, y) & 255)) + MathHelper.abs((image.getSafe(previous, y) & 255) - (image.getSafe(current, y) & 255));
                    right += MathHelper.abs((image.getSafe(next, y) & 255) - (image.getSafe(current + 1, y) & 255)) + MathHelper.abs((image.getSafe(previous, y) & 255) - (image.getSafe(current + 1, y) & 255));
                    left += MathHelper.abs((image.getSafe(next, y) & 255) - (image.getSafe(current - 1, y) & 255)) + MathHelper.abs((image.getSafe(previous, y) & 255) - (image.getSafe(current - 1, y) & 255));
                }

                if (stay >= right && stay >= left) {
                    result.add(current);
                } else if (stay == right && stay >= left) {
                    result.add(current);
                } else if (right >= stay && right >= left) {
                    result.add(current + 1);
                } else if (left >= right && left >= stay) {
                    result.add(current - 1);
                } else {
                    result.add(current);
                }
            } else {
                result.add(columns.get(i));
            }
        }

        return result;
    }

    private static ByteBitmap applyMatrixCorrection(RectBitmap matrix, ByteBitmap image, int margin) {
        ByteBitmap result = new ByteBitmap(matrix.width, matrix.height);

        for(int y = 0; y < matrix.height; ++y) {
            for(int x = 0; x < matrix.width; ++x) {
                // Each cell rectangle is widened by margin through Binarizer.expandRect before its
                // mean intensity is taken, and the mean is rounded half-to-even into a byte.
                double intensity = Binarizer.averageIntensity(Binarizer.expandRect(matrix.getCell(x, y), image, margin), image);
                result.setValue(x, y, (byte)(int)MathHelper.roundToEven(intensity));
            }
        }

        return result;
    }

    protected static int[] smoothProfile(int[] profile, int count, double moduleSize, double ratio) {
        int[] result = Arrays.copyOf(profile, profile.length);
        // The max-filter radius is a third of a module, truncated, but at least 1: module 7 gives
        // 2, and module 2 gives 1.
        result = maxFilter(result, MathHelper.max(1, (int)(moduleSize / 3.0D)));
        result = thresholdProfile(result, count, ratio);
        return result;
    }

    protected static int[] thresholdProfile(int[] profile, int count, double ratio) {
        int[] result = Arrays.copyOf(profile, profile.length);
        // medianFilter returns the count smallest values in ascending order, so the level is ratio
        // times the median of those: a profile 100 long with count 20 uses its 11th smallest
        // value.
        int[] sorted = medianFilter(result, count);
        // An empty profile or a count of zero leaves an empty array, and this index then throws
        // ArrayIndexOutOfBoundsException.
        int level = (int)MathHelper.roundToEven((double)sorted[sorted.length / 2] * ratio);

        for(int i = 0; i < result.length; ++i) {
            if (result[i] < level) {
                result[i] = 0;
            }
        }

        return result;
    }

    protected static int[] medianFilter(int[] values, int count) {
        int[] sorted = Arrays.copyOf(values, values.length);
        Arrays.sort(sorted);
        // A count larger than the array is clamped to its length, and a negative count makes this
        // allocation throw.
        int[] result = new int[MathHelper.min(sorted.length, count)];
        result = Arrays.copyOf(sorted, result.length);
        return result;
    }

    // keeps only the largest value within each window and zeroes the rest
    protected static int[] maxFilter(int[] values, int radius) {
        int start = 0;
        int[] result = Arrays.copyOf(values, values.length);

        // Works in place, so later windows see the zeros written by earlier ones: [1, 3, 2] with
        // radius 1 becomes [0, 3, 0].
        for(int i = 0; i < result.length; ++i) {
            start = i - radius;
            int end = i + radius;
            if (start < 0) {
                start = 0;
            }

            if (result.length <= end) {
                end = result.length - 1;
            }

            int maxIndex = i;
            // A value replaces the maximum only when strictly larger, so the centre wins ties with
            // it, and otherwise the leftmost largest value is kept.
            int maxValue = result[i];

            for(int j = start; j <= end; ++j) {
                int value = result[j];
                // Every value in the window is zeroed as it is read, and only the maximum is
                // written back after the loop.
                result[j] = 0;
                if (maxValue < value) {
                    maxValue = value;
                    maxIndex = j;
                }
            }

            result[maxIndex] = maxValue;
        }

        return result;
    }

    // splits the profile into runs between peaks, halving runs that span at least two modules
    protected static ObjectList<Span> findRuns(int[] profile, Pair<Integer, Integer> range, int minLength, int moduleSize) {
        ObjectList<Span> runs = new ObjectList<>();
        Span current = new Span(range.first, 1);
        runs.add(current);

        // The loop stops at range.second or at the profile end, whichever comes first.
        for(int i = range.first + 1; i < profile.length && range.second >= i; ++i) {
            if(0 == profile[i]) {
                ++current.length;
            }
            else if (0 != profile[i] && current.length < minLength) {
                ++current.length;
            } else {
                // A run of at least two modules is halved once: module 4 and length 9 give runs of
                // 4 and 5, the second starting 4 pixels later, and length 12 gives two runs of 6.
                if (current.length >= moduleSize * 2) {
                    int half = current.length / 2;
                    int rest = current.length - half;
                    current.length = half;
                    Span split = new Span(current.start + half, rest);
                    runs.add(split);
                }

                current = new Span(i, 1);
                runs.add(current);
            }
        }

        if (0 < runs.size()) {
            Span last = runs.get(runs.size() - 1);
            if (last.length >= moduleSize * 2) {
                int half = last.length / 2;
                int rest = last.length - half;
                last.length = half;
                last = new Span(last.start + half, rest);
                runs.add(last);
            }

            // After any split, only the final piece is checked against minLength, and it is
            // dropped if shorter.
            if (last.length < minLength) {
                runs.removeAt(runs.size() - 1);
            }
        }

        return runs;
    }

    protected static RectBitmap buildMatrixFromRuns(ObjectList<Span> rowRuns, ObjectList<Span> columnRuns) {
        // Width comes from the column runs and height from the row runs, and cell (x, y) spans
        // column run x horizontally and row run y vertically.
        RectBitmap matrix = new RectBitmap(columnRuns.size(), rowRuns.size(), false);

        for(int y = 0; y < matrix.height; ++y) {
            for(int x = 0; x < matrix.width; ++x) {
                Span row = rowRuns.get(y);
                Span column = columnRuns.get(x);
                matrix.setCell(x, y, new Rect(column.start, row.start, column.length, row.length));
            }
        }

        return matrix;
    }

    protected static Pair<Integer, Integer> findRowBoundary(TileData data, double ratio) {
        int first = 0;
        int last = data.profileImage.height - 1;
        // The scan depth is one rounded module (data.layout.y) plus one, capped by the height of
        // data.image.
        int limit = MathHelper.min(data.image.height - 1, (int)MathHelper.roundToEven(data.layout.y) + 1);
        ByteBitmap profileImage = data.profileImage;

        // first ends on the first row whose first-count share lies in [ratio/2, 1 - ratio/2], or
        // at limit if no row does.
        for(int y = 0; y <= limit; ++y) {
            first = y;
            Pair counts = Sampler.sampleCounts(new Point2(0, y), new Point2(profileImage.width - 1, y), profileImage);
            // max(1, ...) keeps an all-zero sample from dividing by zero and gives it share 0.
            double fraction = (double)(Integer)counts.first / (double)MathHelper.max(1, (Integer)counts.first + (Integer)counts.second);
            if (ratio / 2.0D <= fraction && 1.0D - ratio / 2.0D >= fraction) {
                break;
            }
        }

        // From the bottom, last stops at the first row with fewer than 3 second counts or a
        // first-count share of at least ratio, and otherwise ends at height - limit.
        for(int y = profileImage.height - 1; profileImage.height - limit <= y; --y) {
            last = y;
            Pair counts = Sampler.sampleCounts(new Point2(0, y), new Point2(profileImage.width - 1, y), profileImage);
            double fraction = (double)(Integer)counts.first / (double)MathHelper.max(1, (Integer)counts.first + (Integer)counts.second);
            if ((Integer)counts.second < 3 || ratio <= fraction) {
                break;
            }
        }

        // last is raised to first if the two scans crossed, so the pair is never reversed.
        if (last < first) {
            last = first;
        }

        return new Pair<>(first, last);
    }

    protected static Pair<Integer, Integer> findColumnBoundary(TileData data, double ratio) {
        int first = 0;
        int last = data.image.width - 1;
        // Columns are read from data.image rather than profileImage, with data.layout.x as the
        // module width.
        int limit = MathHelper.min(data.image.width - 1, (int)MathHelper.roundToEven(data.layout.x) + 1);
        ByteBitmap image = data.image;

        // The left stop rule matches the row search's bottom rule, while the right scan accepts
        // shares in [1 - ratio, ratio], 0.25 to 0.75 for ratio 0.75.
        for(int x = 0; x <= limit; ++x) {
            first = x;
            Pair counts = Sampler.sampleCounts(new Point2(x, 0), new Point2(x, image.height - 1), image);
            double fraction = (double)(Integer)counts.first / (double)MathHelper.max(1, (Integer)counts.first + (Integer)counts.second);
            if ((Integer)counts.second < 3 || ratio <= fraction) {
                break;
            }
        }

        for(int x = image.width - 1; image.width - limit <= x; --x) {
            last = x;
            Pair counts = Sampler.sampleCounts(new Point2(x, 0), new Point2(x, image.height - 1), image);
            double fraction = (double)(Integer)counts.first / (double)MathHelper.max(1, (Integer)counts.first + (Integer)counts.second);
            if (1.0D - ratio <= fraction && ratio >= fraction) {
                break;
            }
        }

        if (last < first) {
            last = first;
        }

        return new Pair<>(first, last);
    }
}
