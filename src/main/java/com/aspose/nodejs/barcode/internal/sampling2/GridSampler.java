/*
 * Computes where the cells of a rows-by-columns module grid fall in an image, and reads one pixel
 * value per cell. sampleGrid and sampleGridFromSize size an axis-aligned rectangle from the module
 * size and build a perspective transform from that rectangle and the caller's corner quad. They
 * then lay out ideal points with centeredGridPoints or gridPoints and pass each point through
 * transformPoint. The resulting AttributeBitmap of image points (width = columns, height = rows)
 * is the input that bilinearSample or nearestSample turn into a ByteBitmap with one byte per
 * module. pointsFromCells and scaledGridPoints build such point bitmaps in other ways.
 */
package com.aspose.nodejs.barcode.internal.sampling2;

import com.aspose.nodejs.barcode.internal.bitmap.AttributeBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.RectBitmap;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.imaging.FloatQuad;
import com.aspose.nodejs.barcode.internal.imaging.ImageWarp;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

public class GridSampler {
    /**
     * Maps module centres into image space: the rectangle spans moduleSize * columns by moduleSize
     * * rows, and centeredGridPoints places each point half a module inside its cell before the
     * transform is applied.
     */
    public static AttributeBitmap sampleGrid(FloatQuad cornersCoordinates,
                                             int rows,
                                             int columns,
                                             double moduleSize,
                                             double originX,
                                             double originY) {
        // The full grid extent is rounded to an integer pixel size; with moduleSize 4 and 10
        // columns the product is 40 before rounding.
        int deltaWidth = (int) MathHelper.roundToEven(moduleSize * columns);
        int deltaHeight = (int) MathHelper.roundToEven(moduleSize * rows);

        // Minus one because the rectangle's far corner is the last pixel index, not the pixel
        // count.
        float unitWidth = (float) (deltaWidth - 1);
        float unitHeight = (float) (deltaHeight - 1);
        // rectangle covering the whole grid
        FloatQuad unitRect = new FloatQuad(new PointF(0f, 0f),
                                           new PointF(unitWidth, 0f),
                                           new PointF(unitWidth, unitHeight),
                                           new PointF(0f, unitHeight));

        // Built from the unit rectangle and the caller's corners; every grid point is passed
        // through transformPoint below.
        ImageWarp.PerspectiveTransform transformToOriginal = new ImageWarp.PerspectiveTransform(unitRect,
                                                                                 cornersCoordinates);

        //create point grid for rows x columns field.
        AttributeBitmap grid = centeredGridPoints(rows,
                                                  columns,
                                                  moduleSize,
                                                  originX,
                                                  originY);

        // Sized (columns, rows) like the grid from centeredGridPoints, so the loops below fill
        // every cell exactly once.
        AttributeBitmap sourcePoints = new AttributeBitmap(columns, rows);
        for (int y = 0; y < grid.height; y++) {
            for (int x = 0; x < grid.width; x++) {
                sourcePoints.setCell(x, y, transformToOriginal.transformPoint(grid.getCell(x, y)));
            }
        }
        return sourcePoints;
    }

    /**
     * Same pipeline as sampleGrid, but the grid points sit on module corners (gridPoints) rather
     * than centres, so the rectangle covers columns - 1 and rows - 1 module steps.
     */
    public static AttributeBitmap sampleGridFromSize(FloatQuad cornersCoordinates,
                                                     int rows,
                                                     int columns,
                                                     double moduleSize,
                                                     double originX,
                                                     double originY) {

        // Counts intervals between points rather than cells, then adds one; with moduleSize 4 and
        // 10 columns the product is 36, so the rectangle ends one pixel past the rounded 36.
        int deltaWidth = (int) MathHelper.roundToEven(moduleSize * (columns - 1)) + 1;
        int deltaHeight = (int) MathHelper.roundToEven(moduleSize * (rows - 1)) + 1;

        float unitWidth = (float) (deltaWidth - 1);
        float unitHeight = (float) (deltaHeight - 1);
        // rectangle covering the whole grid
        FloatQuad unitRect = new FloatQuad(new PointF(0f, 0f),
                                           new PointF(unitWidth, 0f),
                                           new PointF(unitWidth, unitHeight),
                                           new PointF(0f, unitHeight));

        ImageWarp.PerspectiveTransform transformToOriginal = new ImageWarp.PerspectiveTransform(unitRect,
                                                                                 cornersCoordinates);

        //create point grid for rows x columns field.
        AttributeBitmap grid = gridPoints(rows,
                                          columns,
                                          moduleSize,
                                          originX,
                                          originY);

        AttributeBitmap sourcePoints = new AttributeBitmap(columns, rows);
        for (int y = 0; y < grid.height; y++) {
            for (int x = 0; x < grid.width; x++) {
                sourcePoints.setCell(x, y, transformToOriginal.transformPoint(grid.getCell(x, y)));
            }
        }
        return sourcePoints;
    }

    /**
     * Reads the image at each grid point with bilinear interpolation and returns a bitmap the size
     * of the grid.
     */
    public static ByteBitmap bilinearSample(ByteBitmap image, AttributeBitmap grid, byte backgroundValue) {
        ByteBitmap result = new ByteBitmap(grid.width, grid.height);

        byte[] resultData = result.data;
        byte[] imageData = image.data;
        int imageStride = image.width;
        int resultStride = result.width;
        for (int y = 0; y < result.height; y++) {
            for (int x = 0; x < resultStride; x++) {
                PointF point = grid.getCell(x, y);
                // Background is written first, so points that fail the range checks below keep it.
                resultData[y * resultStride + x] = backgroundValue;

                float xFloat = point.getX();
                float yFloat = point.getY();
                int xInt = (int) xFloat;
                int yInt = (int) yFloat;

                // Integer parts outside the image skip the point and leave the background value.
                if (yInt < 0 || image.height <= yInt || xInt < 0 || image.width <= xInt) {
                    continue;
                }

                // Interpolation needs the pixel to the right and the one below; in the last row or
                // column those are missing, so the pixel is copied as is.
                if ((image.height - 1) <= yInt || (image.width - 1) <= xInt) {
                    // do not cover edge points, image does not have enough points for this
                    // use nearest neighbour
                    resultData[y * resultStride + x] = imageData[yInt * imageStride + xInt];
                    continue;
                }

                // A is the top-left pixel, B its right neighbour, C the pixel below and D the
                // diagonal one; the row stride is the image width.
                int mindex = yInt * imageStride + xInt;
                float ptA = (float) ((int) imageData[mindex] & 0xFF);
                float ptB = (float) ((int) imageData[mindex + 1] & 0xFF);
                float ptC = (float) ((int) imageData[mindex + imageStride] & 0xFF);
                float ptD = (float) ((int) imageData[mindex + imageStride + 1] & 0xFF);
                // Fractional parts weight the neighbours: a point with x fraction 0.25 takes 75%
                // from the left column and 25% from the right.
                float weightX = xFloat - (float) xInt;
                float weightXInv = 1.f - weightX;
                float weightY = yFloat - (float) yInt;
                float weightYInv = 1.f - weightY;
                // Example at (2.25, 3.5) with A=0, B=100, C=200, D=40: 0 + 12.5 + 75 + 5 + 0.5 =
                // 93; the added 0.5 makes the int cast round to nearest.
                float r = ptA * weightXInv * weightYInv + ptB * weightX * weightYInv + ptC * weightY * weightXInv + ptD * weightX * weightY + 0.5f;
                // Keeps the value within 0..255 before the byte cast.
                if (r < 0) {
                    r = 0.f;
                }
                if (255.f < r) {
                    r = 255.f;
                }
                resultData[y * resultStride + x] = (byte) (int) r;
            }
        }
        return result;
    }

    /**
     * Takes the pixel under each grid point with no interpolation; points outside the image keep
     * backgroundValue.
     */
    public static ByteBitmap nearestSample(ByteBitmap image, AttributeBitmap grid, byte backgroundValue) {
        ByteBitmap result = new ByteBitmap(grid.width, grid.height, backgroundValue);

        for (int y = 0; y < grid.height; y++) {
            for (int x = 0; x < grid.width; x++) {
                PointF point = grid.getCell(x, y);
                // The cast truncates, so (2.9, 1.1) reads pixel (2, 1).
                int xInt = (int) point.getX();
                int yInt = (int) point.getY();

                if (yInt < 0 || image.height <= yInt || xInt < 0 || image.width <= xInt) {
                    continue;
                }

                result.setValue(x, y, image.getValue(xInt, yInt));
            }
        }
        return result;
    }

    /**
     * Turns each rectangle of a RectBitmap into its centre point, keeping the same width and
     * height.
     */
    public static AttributeBitmap pointsFromCells(RectBitmap cells) {
        AttributeBitmap result = new AttributeBitmap(cells.width, cells.height);
        for (int x = 0; x < result.width; x++) {
            for (int y = 0; y < result.height; y++) {
                Rect cell = cells.getCell(x, y);
                // Half size rounded half up: width 5 gives 2.5 + 0.5 = 3, width 4 gives 2 + 0.5 =
                // 2.5 and truncates to 2; a cell at x = 10 with width 5 yields x = 13.
                int cx = (int) ((float) cell.getWidth() / 2 + 0.5f);
                int cy = (int) ((float) cell.getHeight() / 2 + 0.5f);

                result.setCell(x, y, new PointF(cell.getX() + cx, cell.getY() + cy));
            }
        }
        return result;
    }

    /**
     * Points sit at the middle of each module: moduleSize 4 and origin 0 put column 0 at 2, column
     * 1 at 6, column 2 at 10.
     */
    public static AttributeBitmap centeredGridPoints(int rows, int columns, double moduleSize, double originX, double originY) {
        AttributeBitmap samplePoints = new AttributeBitmap(columns, rows);

        double half = moduleSize / 2.0;
        for (int y = 0; y < samplePoints.height; y++) {
            for (int x = 0; x < samplePoints.width; x++) {
                samplePoints.setCell(x, y, new PointF((float) (x * moduleSize + half + originX),
                    (float) (y * moduleSize + half + originY)));
            }
        }

        return samplePoints;
    }

    /**
     * Points sit on module corners: moduleSize 4 and origin (1, 1) give 1, 5, 9 and so on along
     * each axis.
     */
    public static AttributeBitmap gridPoints(int rows, int columns, double moduleSize, double originX, double originY) {
    AttributeBitmap samplePoints = new AttributeBitmap(columns, rows);

        for (int y = 0; y < samplePoints.height; y++) {
    for (int x = 0; x < samplePoints.width; x++) {
    samplePoints.setCell(x, y, new PointF((float) (x * moduleSize + originX),
    (float) (y * moduleSize + originY)));
    }
    }

        return samplePoints;
    }

    /**
     * Integer version of centred grid points, using an offset of about half a scale step that is
     * forced even.
     */
    public static AttributeBitmap scaledGridPoints(int rows, int columns, int scale, int originX, int originY) {
        AttributeBitmap samplePoints = new AttributeBitmap(columns, rows);

        int halfScale = scale / 2;
        // Scale 6 gives halfScale 3, which is odd and becomes 4; scale 8 gives 4, which stays.
        if (0 != halfScale % 2) { // keep the offset even
            halfScale++;
        }
        for (int y = 0; y < samplePoints.height; y++) {
            for (int x = 0; x < samplePoints.width; x++) {
                samplePoints.setCell(x, y, new PointF(x * scale + halfScale + originX,
                                                      y * scale + halfScale + originY));
            }
        }
        return samplePoints;
    }
}
