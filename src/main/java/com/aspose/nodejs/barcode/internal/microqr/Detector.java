/*
 * Finds a Micro QR symbol from a detection state by trying each corner of a provisional quad as
 * the finder pattern. For each corner it counts module-sized runs along two edges leading out of
 * the finder, reads format info to learn the symbol level, and sizes the grid from averaged module
 * spacings. It then projects the far corners from those spacings. countConsecutive supports both
 * the module count and the module-size measurement, and detect returns the first candidate that
 * passes, or null.
 */
package com.aspose.nodejs.barcode.internal.microqr;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.detector2.DetectionState;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.filters.QRTables;
import com.aspose.nodejs.barcode.internal.imaging.FloatQuad;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil.Run;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.microqr.Geometry.Frame;
import com.aspose.nodejs.barcode.internal.microqr.Geometry.Spacing;

import java.util.List;

class Detector
{
    // Counts the runs (skipping a leading empty one) whose length matches the expected module length.
    public static int countConsecutive(List<Run> runs, double expectedLength, double maxError)
    {
        if (runs.size() < 2)
        {
            return -1;
        }

        // A zero-valued first run is skipped so that counting starts on the next run. If that next
        // run is also zero, or there are fewer than two runs, the result is -1.
        int i = (((runs.get(0).value & 0xFF) <= 0) ? 1 : 0);
        if (((runs.get(i).value & 0xFF) == 0))
        {
            return -1;
        }

        int result = 0;
        while (i < runs.size())
        {
            double actualLength = MathHelper.abs(runs.get(i).length - expectedLength);
            // A run passes if it is within 1.5 pixels of the expected length or its relative error
            // is below maxError. For example, with expected 4.0 and maxError 0.6, a length of 6.0
            // is 2.0 off (ratio 0.5) and passes. A length of 7.0 gives a ratio of 0.75 and ends
            // the count.
            if (!(actualLength <= 1.5) && !(actualLength/expectedLength < maxError))
            {
                break;
            }
            result++;
            i++;
        }
        return result;
    }

    /**
     * Scans parallel slices that run from adjacent to a point about expectedLengthModuleCount
     * spacings along the opposite–adjacent line. It returns the highest countConsecutive result
     * over all slices, or -1 if there are no slices or every slice gives -1.
     */
    protected static int measureModuleCount(DetectionState matrix, PointF opposite, PointF adjacent, ByteBitmap binaryBitmap, double expectedLengthModuleCount)
    {
        Spacing spacing = Geometry.refineAxesBetween(matrix, opposite, adjacent);
        Line line = new Line(opposite, adjacent);
        PointF farPoint = GeometryUtils.nearestOffsetPoint(line,expectedLengthModuleCount*spacing.spacingA, adjacent, opposite, false);
        List<List<Run>> slices = Geometry.scanSegmentRuns(adjacent, farPoint, spacing.spacingB, binaryBitmap);
        int bestResult = -1;
        for (int j = 0; j < slices.size(); j++)
        {
            int firstCountResult = countConsecutive(slices.get(j), spacing.spacingA, 0.6);
            bestResult = MathHelper.max(bestResult, firstCountResult);
        }
        return bestResult;
    }

    /**
     * Returns the mean length of runs 1 to expectedModuleCount-1 in the first slice whose count
     * matches exactly and that has more runs than that count. Otherwise it returns -1. The scan
     * reaches 9 spacings past the expected count so a slice can extend beyond the counted modules.
     * For example, with a count of 4, runs 1, 2 and 3 are summed and divided by 3.
     */
    protected static double measureModuleSize(DetectionState matrix, PointF opposite, PointF adjacent, ByteBitmap binaryBitmap, int expectedModuleCount)
    {
        Spacing spacing = Geometry.refineAxesBetween(matrix, opposite, adjacent);
        Line line = new Line(opposite, adjacent);
        PointF farPoint = GeometryUtils.nearestOffsetPoint(line, (expectedModuleCount + 9) * spacing.spacingA, adjacent, opposite, false);
        List<List<Run>> slices = Geometry.scanSegmentRuns(adjacent, farPoint, spacing.spacingB, binaryBitmap);
        for (int j = 0; j < slices.size(); j++)
        {
            if (countConsecutive(slices.get(j), spacing.spacingA, 0.6) == expectedModuleCount && slices.get(j).size() > expectedModuleCount)
            {
                double averageDistance = 0.0;
                for (int i = 1; i < expectedModuleCount; i++)
                {
                    averageDistance += slices.get(j).get(i).length;
                }
                averageDistance = averageDistance / (expectedModuleCount - 1);
                return averageDistance;
            }
        }
        return -1;
    }

    protected static DetectionResult2 detectFromFinders(DetectionState matrix, PointF finder, FloatQuad finderAlign, ByteBitmap binaryBitmap)
    {
        Frame finderCoordinates = Geometry.alignFrame(finder, finderAlign);
        // Both edges out of the finder must show at least 4 module-sized runs within a 6-module
        // scan, or this corner is rejected.
        int moduleCountH = measureModuleCount(matrix, finderCoordinates.topLeft, finderCoordinates.topRight, binaryBitmap, 6);
        if (moduleCountH < 4)
        {
            return null;
        }
        int moduleCountV = measureModuleCount(matrix, finderCoordinates.topLeft, finderCoordinates.bottomLeft, binaryBitmap, 6);
        if (moduleCountV < 4)
        {
            return null;
        }
        DetectionResult2 result = new DetectionResult2(matrix);
        // The quad scaled by 7.0 gives approximate finder corners. These seed the result because
        // readFormatInfo receives the result with these corners already set.
        FloatQuad approxQuad = Geometry.buildCornersScaled(matrix, 7.0);
        Frame resultCoordinates = Geometry.alignFrame(finder, approxQuad);
        resultCoordinates.topLeft.copyTo(result.topLeft);
        resultCoordinates.topRight.copyTo(result.topRight);
        resultCoordinates.bottomLeft.copyTo(result.bottomLeft);
        resultCoordinates.bottomRight.copyTo(result.bottomRight);
        DetectionResult2.Layout layout = MicroQRDecoder.readFormatInfo(result, binaryBitmap);
        if (layout == null)
        {
            return null;
        }
        result.layout = layout;
        // level is 1-based here. The counts are the modules beyond the 7-module finder, the same
        // for both dimensions, so the grid is square.
        int moduleCountX = QRTables.microSymbolSizes[result.layout.level - 1] - 7;
        int moduleCountY = QRTables.microSymbolSizes[result.layout.level - 1] - 7;
        Spacing moduleSize = Geometry.refineAxesBetween(matrix, resultCoordinates.topLeft, resultCoordinates.topRight);
        // Each spacing starts as the refined axis spacing and is averaged with the measured run
        // length when measureModuleSize finds one. For example, 4.0 and 4.4 give 4.2.
        double preliminarySpacingX = moduleSize.spacingA;
        double spacingX = measureModuleSize(matrix, finderCoordinates.topLeft, finderCoordinates.topRight, binaryBitmap, moduleCountX);
        if (spacingX > 0)
        {
            preliminarySpacingX = (spacingX + preliminarySpacingX) / 2.0;
        }
        double preliminarySpacingY = moduleSize.spacingB;
        double spacingY = measureModuleSize(matrix, finderCoordinates.topLeft, finderCoordinates.bottomLeft, binaryBitmap, moduleCountY);
        if (spacingY > 0)
        {
            preliminarySpacingY = (spacingY + preliminarySpacingY) / 2.0;
        }
        Line topLineX = new Line(resultCoordinates.topLeft, resultCoordinates.topRight);
        // moduleCountX + 7 equals the table symbol size, so the far corner lies one full symbol
        // width from top-left. For example, 6 extra modules at a spacing of 4.2 place it 13 × 4.2
        // = 54.6 pixels away. topRight is replaced by a new point moved one pixel in x.
        PointF topMarkerTopRightCorner = GeometryUtils.nearestOffsetPoint(topLineX, preliminarySpacingX * (moduleCountX + 7), resultCoordinates.topLeft, resultCoordinates.topRight, true);
        result.topRight = new PointF(topMarkerTopRightCorner.getX() + 1.0f, topMarkerTopRightCorner.getY());
        Line topLineY = new Line(resultCoordinates.topLeft, resultCoordinates.bottomLeft);
        PointF topMarkerBottomLeftCorner = GeometryUtils.nearestOffsetPoint(topLineY, preliminarySpacingY * (moduleCountY + 7), resultCoordinates.topLeft, resultCoordinates.bottomLeft, true);
        topMarkerBottomLeftCorner.copyTo(result.bottomLeft);

        Line leftLine = new Line(result.topLeft, result.topRight);
        Line topLine = new Line(result.topLeft, result.bottomLeft);
        // the fourth corner is where the parallels through the opposite corners meet
        result.bottomRight = GeometryUtils.intersectLinesOrDefault(
                GeometryUtils.lineThroughPointSafe(leftLine.getAngle(), result.bottomLeft),
                GeometryUtils.lineThroughPointSafe(topLine.getAngle(), result.topRight),
                result.bottomRight);
        return result;
    }

    /**
     * Rejects a state whose two axes differ by less than π/4 in normalized angle. For example,
     * axes at 0 and 0.5 rad fail, because 0.5 is less than about 0.785.
     */
    protected static boolean isAngleAcceptable(DetectionState matrix)
    {
        double axisAngleDifference = GeometryUtils.normalizedAngleDifference(matrix.history.axisA.getAngle(), matrix.history.axisB.getAngle());
        if (axisAngleDifference < Math.PI/4) //45 degrees
        {
            return false;
        }
        return true;
    }

    /**
     * Checks for a stop request before starting and before each corner is tried. The quad scaled
     * by 6.0 supplies the candidate finder corners, and the first non-null result is returned, so
     * corner order decides which candidate is kept.
     */
    public static DetectionResult2 detect(DetectionState matrix, ByteBitmap binaryBitmap, StopCheck token)
    {
        token.check(true);

        if (!isAngleAcceptable(matrix))
        {
            return null;
        }

        FloatQuad q = Geometry.buildCornersScaled(matrix, 6.0);
        for (int i = 0; i < q.count(); i++)
        {
            token.check(true);
            DetectionResult2 result = detectFromFinders(matrix, q.getPoint(i), q, binaryBitmap);
            if (result != null)
            {
                return result;
            }
        }
        return null;
    }
}
