/*
 * Cuts each region image held in a DetectionContext into horizontal row slices and stores them in
 * the region's points list. detectRows finds row boundaries by merging all regions side by side,
 * estimating the row count, rescaling, binarizing and reading peaks of a row-gradient histogram.
 * splitSegments is the fallback and cuts rows at equal spacing from a given row count.
 * verifySegments and syncRowCount combine the two, and both paths overwrite ctx.bestCount and
 * every region's points. Every stage calls stopCheck.check(true) so a long scan can be stopped
 * between steps.
 */
package com.aspose.nodejs.barcode.internal.detect;

import com.aspose.nodejs.barcode.internal.grid.GridCell;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.imaging.Binarizer2;
import com.aspose.nodejs.barcode.internal.imaging.HistogramUtils;
import com.aspose.nodejs.barcode.internal.imaging.ImageScaler;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.pdf417.Pdf417Dimensions;

import java.util.ArrayList;
import java.util.List;

public class RowScanner
{
    // Falls back to uniform row splitting when row detection fails or disagrees with the expected row count.
    public static void verifySegments(DetectionContext ctx, Pdf417Dimensions version, StopCheck stopCheck)
    {
        // When detectRows returns false it has changed neither ctx.bestCount nor any region's
        // points, so splitSegments supplies both; when it succeeds with a different count, its
        // slices are replaced by uniform ones.
        if ((!RowScanner.detectRows(ctx, stopCheck)) ||
                (version.rows != ctx.bestCount))
        {
            RowScanner.splitSegments(ctx, version, stopCheck);
        }
    }

    public static void syncRowCount(DetectionContext ctx, Pdf417Dimensions version, StopCheck stopCheck)
    {
        // The detected count wins over the version's count, which is written back into version; on
        // failure version is left as it was.
        if (RowScanner.detectRows(ctx, stopCheck))
        {
            if (version.rows != ctx.bestCount)
            {
                version.rows = ctx.bestCount;
            }
        }
    }

    // Rescales every region and cuts it into version.rows equally spaced strips.
    public static void splitSegments(DetectionContext ctx, Pdf417Dimensions version, StopCheck stopCheck)
    {
        // Only 1 to 90 rows are accepted; outside that range nothing is written.
        if (!((version.rows < 1) || (90 < version.rows)))
        {
            stopCheck.check(true);
            ctx.bestCount = version.rows;
            for (int regionIdx = 0; regionIdx < ctx.regions.size(); ++regionIdx)
            {
                stopCheck.check(true);
                Detection detection = ctx.regions.get(regionIdx);
                // The width is treated as 17 equal parts. For example, width 68 gives 4 per part,
                // which is below 6, so targetW = 68 * roundToEven(1.5) = 136; otherwise targetW
                // stays 102 (17 * 6).
                double targetWidthCandidate = (double)detection.image.width / 17.0;
                double targetHeightCandidate = (double)detection.image.height / version.rows;
                int targetW = 102;
                int targetH = detection.image.height;
                if (targetWidthCandidate < 6.0)
                {
                    targetW = detection.image.width * (int)MathHelper.roundToEven(6.0 / targetWidthCandidate);
                }

                // Rows taller than 12 pixels are shrunk to 12 each, e.g. 10 rows in 200 pixels
                // give targetH 120; shorter rows keep the original height.
                if (12.0 < targetHeightCandidate)
                {
                    targetH = 12 * version.rows;
                }

                ByteBitmap strip;
                // Nearest-neighbour scaling is used when parts are narrower than 10 pixels;
                // averaging is used for wider parts.
                if (targetWidthCandidate < 10.0)
                {
                    strip = ImageScaler.scaleNearest(detection.image, new Size(targetW, targetH));
                }
                else
                {
                    strip = ImageScaler.scaleAverage(detection.image, new Size(targetW, targetH));
                }

                // buildUniformPeaks returns rows + 1 boundaries, and the two assignments after it
                // pin the last one to the strip's bottom and the first one to 0.
                List<GridCell> peaks = RowScanner.buildUniformPeaks(strip.height, version.rows);
                peaks.get(peaks.size() - 1).row = strip.height;
                peaks.get(0).row = 0;
                List<ByteBitmap> slices = new ArrayList<>();
                byte[] data = strip.data;
                for (int rowIdx = 0; rowIdx < peaks.size() - 1; ++rowIdx)
                {
                    stopCheck.check(true);
                    int startRow = peaks.get(rowIdx).row;
                    int rowHeight = RowScanner.gapAt(peaks, rowIdx);
                    int endRow = startRow + rowHeight;
                    if (strip.height < endRow)
                    {
                        // A band that would run past the strip's bottom is cut short so the copy
                        // stays in bounds.
                        rowHeight -= MathHelper.abs(strip.height - endRow);
                    }

                    // Bands of zero height are skipped, so a region can end up with fewer slices
                    // than rows.
                    if (rowHeight > 0)
                    {
                        ByteBitmap slice = new ByteBitmap(strip.width, rowHeight);
                        byte[] dest = slice.data;
                        for (int y = 0; y < slice.height; ++y)
                        {
                            for (int x = 0; x < slice.width; ++x)
                            {
                                dest[y * slice.width + x] = data[(y + startRow) * strip.width + x];
                            }
                        }

                        slices.add(slice);
                    }
                }

                detection.points = slices;
            }
        }
    }

    /**
     * Returns false only when the histogram peaks fail isPeakConsistent, and in that case ctx is
     * left untouched. On success it sets ctx.bestCount to the number of boundaries minus one and
     * replaces every region's points with slices cut at those boundaries.
     */
    public static boolean detectRows(DetectionContext ctx, StopCheck stopCheck)
    {
        stopCheck.check(true);
        ByteBitmap mergedImage = RowScanner.mergeSegments(ctx, stopCheck);
        stopCheck.check(true);
        float avgSegmentWidth = RowScanner.averageWidth(ctx);
        stopCheck.check(true);
        // This gives a rough row count from a coarse pass and is used only to size the scale
        // factor. A result of 0 makes the float division infinite, which leaves scaleFactor at 1.
        int detectedRows = RowScanner.countBarsInRow(mergedImage, avgSegmentWidth, 3.0F, stopCheck);
        float targetRowHeight = (float)mergedImage.height / detectedRows;
        int scaleFactor = 1;
        if (targetRowHeight < 5.0F)
        {
            // For example, height 60 with 20 rows gives 3 pixels per row, and ceil(5 / 3) = 2
            // doubles the image so each row gets at least about 5 pixels.
            scaleFactor = (int)MathHelper.ceiling((double)(5.0F / targetRowHeight));
        }

        stopCheck.check(true);
        ByteBitmap mergedImageScaled = mergedImage;
        if (1 < scaleFactor)
        {
            mergedImageScaled = ImageScaler.scaleNearest(mergedImageScaled, new Size(mergedImageScaled.width * scaleFactor, mergedImageScaled.height * scaleFactor));
        }

        targetRowHeight *= scaleFactor;
        stopCheck.check(true);
        // The Sauvola window is half the average region width at the new scale, with a minimum of
        // 3.
        ByteBitmap binarizedImage = Binarizer2.sauvolaBinarize(mergedImageScaled, 0.05F, MathHelper.max((int)(avgSegmentWidth / 2.0F * scaleFactor + 0.5F), 3));
        stopCheck.check(true);
        int[] barCounts = HistogramUtils.rowGradient(binarizedImage);
        stopCheck.check(true);
        int[] peaks = RowScanner.filterPeaks(barCounts, 30, 1);
        for (int idx = 0; idx < peaks.length; ++idx)
        {
            if (peaks[idx] < 2)
            {
                // Peaks below 2 in the rescaled histogram are treated as noise.
                peaks[idx] = 0;
            }
        }

        // The window radius is half the target row height minus one, capped at the histogram
        // length and at least 1; for example, targetRowHeight 10 gives 4.
        boolean valid = RowScanner.isPeakConsistent(barCounts, peaks, 
            MathHelper.max(Math.min((int)(targetRowHeight / 2.0F - 1.0F), peaks.length), 1), 0.1F);
        if (!valid)
        {
            return false;
        }

        stopCheck.check(true);
        // Each nonzero peak becomes a boundary at its index, and a final boundary sits at the
        // histogram length.
        List<GridCell> rowBoundaries = RowScanner.extractPeaks(peaks, 30);
        float avgRowGap = RowScanner.averageGap(rowBoundaries);
        // A first boundary closer to the top than 70% of the average gap is dropped, and a
        // boundary at 0 is then inserted so the first row always starts at the top.
        if (rowBoundaries.get(0).row < (0.7F * avgRowGap))
        {
            rowBoundaries.remove(0);
        }

        rowBoundaries.add(0, new GridCell(0, 30));
        // The same 70% rule removes the last real boundary when it is too close to the closing
        // one.
        if (RowScanner.gapAt(rowBoundaries, rowBoundaries.size() - 2) < (0.7F * avgRowGap))
        {
            rowBoundaries.remove(rowBoundaries.size() - 2);
        }

        ctx.bestCount = rowBoundaries.size() - 1;
        for (int regionIdx = 0; regionIdx < ctx.regions.size(); ++regionIdx)
        {
            stopCheck.check(true);
            Detection detection = ctx.regions.get(regionIdx);
            ByteBitmap segImage = detection.image;
            // Each region is scaled by the same factor as the merged image so that the boundaries,
            // measured on the merged image, line up; rows of shorter regions are clipped by
            // sliceSegments.
            if (1 < scaleFactor)
            {
                segImage = ImageScaler.scaleNearest(segImage, new Size(segImage.width * scaleFactor, segImage.height * scaleFactor));
            }

            stopCheck.check(true);
            List<ByteBitmap> rows = RowScanner.sliceSegments(segImage, rowBoundaries);
            detection.points = new ArrayList<>();
            detection.points.addAll(rows);
        }

        return valid;
    }

    // A peak is rejected when a neighbouring histogram value within the window is too large relative to it.
    protected static boolean isPeakConsistent(int[] histogram, int[] peaks, int windowRadius, float threshold)
    {
        for (int idx = 0; idx < peaks.length; ++idx)
        {
            if (0 < peaks[idx])
            {
                // Despite its name, windowSum holds the largest neighbour value rather than a sum.
                // For example, a peak of 100 next to a value of 15 gives 0.15, which is above 0.1
                // and so fails.
                float windowSum = 0.0F;
                for (int k = -windowRadius; k <= windowRadius; ++k)
                {
                    if (0 != k)
                    {
                        int neighbor = idx + k;
                        if ((0 <= neighbor) && (peaks.length > neighbor))
                        {
                            windowSum = MathHelper.max(windowSum, (float)histogram[neighbor]);
                        }
                    }
                }

                if (threshold < windowSum / histogram[idx])
                {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Sums the gaps between consecutive entries and divides by the number of entries, not gaps;
     * for example, rows 0, 10, 20 give 20 / 3 ≈ 6.67. An empty list gives 0.
     */
    protected static float averageGap(List<GridCell> peaks)
    {
        if (peaks.size() <= 0)
        {
            return 0.0F;
        }

        float total = 0.0F;
        for (int idx = 0; idx < peaks.size() - 1; ++idx)
        {
            total += (float)RowScanner.gapAt(peaks, idx);
        }

        return total / peaks.size();
    }

    /**
     * Copies the full-width band between each pair of consecutive boundaries; the boundaries must
     * be ascending and start inside the image.
     */
    protected static List<ByteBitmap> sliceSegments(ByteBitmap image, List<GridCell> peaks)
    {
        List<ByteBitmap> segments = new ArrayList<>();
        byte[] data = image.data;
        for (int rowIdx = 0; rowIdx < peaks.size() - 1; ++rowIdx)
        {
            int startRow = peaks.get(rowIdx).row;
            int rowHeight = RowScanner.gapAt(peaks, rowIdx);
            int endRow = startRow + rowHeight;
            if (image.height < endRow)
            {
                rowHeight -= MathHelper.abs(image.height - endRow);
            }

            if (rowHeight > 0)
            {
                ByteBitmap slice = new ByteBitmap(image.width, rowHeight);
                byte[] dest = slice.data;
                for (int y = 0; y < slice.height; ++y)
                {
                    for (int x = 0; x < slice.width; ++x)
                    {
                        dest[y * slice.width + x] = data[(y + startRow) * image.width + x];
                    }
                }

                segments.add(slice);
            }
        }

        return segments;
    }

    /**
     * The caller must ensure idx + 1 is a valid index.
     */
    protected static int gapAt(List<GridCell> peaks, int idx)
    {
        return peaks.get(idx + 1).row - peaks.get(idx).row;
    }

    protected static List<GridCell> extractPeaks(int[] data, int targetHeight)
    {
        List<GridCell> peaks = new ArrayList<>();
        for (int y = 0; y < data.length; ++y)
        {
            if (0 != data[y])
            {
                peaks.add(new GridCell(y, data[y]));
            }
        }

        peaks.add(new GridCell(data.length, targetHeight));
        return peaks;
    }

    /**
     * For example, height 100 and 3 rows give step 33.33 and boundaries 0, 33, 67, 100.
     */
    protected static List<GridCell> buildUniformPeaks(int totalHeight, int rows)
    {
        List<GridCell> peaks = new ArrayList<>();
        float step = (float)totalHeight / rows;
        for (int idx = 0; idx < rows; ++idx)
        {
            peaks.add(new GridCell((int)((idx * step) + 0.5F), 30));
        }

        peaks.add(new GridCell(totalHeight, 30));
        return peaks;
    }

    /**
     * Scales the image so each seventeenth of the average width becomes targetRows pixels; for
     * example, width 102 and targetRows 3 give scale 0.5 and a block size of 26. Peaks above 2
     * mark boundaries between rows, excluding the first and last index, and one is added to turn
     * boundaries into rows; no peaks gives 0.
     */
    protected static int countBarsInRow(ByteBitmap image, float avgSegmentWidth, float targetRows, StopCheck stopCheck)
    {
        int barCount = 0;
        float scaleFactor = targetRows / (avgSegmentWidth / 17.0F);
        int blockSize = MathHelper.max((int)(avgSegmentWidth / 2.0F * scaleFactor + 0.5F), 3);
        stopCheck.check(true);
        ByteBitmap scaled = ImageScaler.scaleBilinear(image, new Size((int)(image.width * scaleFactor), (int)(image.height * scaleFactor)));
        stopCheck.check(true);
        ByteBitmap binarized = Binarizer2.sauvolaBinarize(scaled, 0.05F, blockSize);
        stopCheck.check(true);
        int[] barCensus = RowScanner.filterPeaks(HistogramUtils.rowGradient(binarized), 30, 1);
        for (int idx = 1; idx < barCensus.length - 1; ++idx)
        {
            if (2 < barCensus[idx])
            {
                ++barCount;
            }
        }

        if (0 < barCount)
        {
            ++barCount;
        }

        return barCount;
    }

    // Keeps only the top value of each rising run in the rescaled histogram; all other entries are zero.
    protected static int[] filterPeaks(int[] data, int targetHeight, int min)
    {
        int[] scaled = HistogramUtils.scaleHistogram(data, targetHeight);
        int[] result = new int[scaled.length];
        int peakStart = -1;
        // A first value of at least min opens a run at index 0, because there is no earlier value
        // to rise from.
        if (min <= scaled[0])
        {
            peakStart = 0;
            int peakVal = 0;
        }

        for (int row = 1; row < scaled.length; ++row)
        {
            // A run opens on a rise of at least min and stays open through equal values. At the
            // first drop, the value just before the drop is recorded as the peak.
            int delta = scaled[row] - scaled[row - 1];
            if (peakStart < 0)
            {
                if (min <= delta)
                {
                    peakStart = row;
                    int i = scaled[row - 1];
                }
            }
            else if (scaled[row] < scaled[row - 1])
            {
                if (0 <= peakStart)
                {
                    result[row - 1] = scaled[row - 1];
                    peakStart = -1;
                }
            }
        }

        // A run still open at the end keeps the last entry as its peak.
        if (0 <= peakStart)
        {
            result[scaled.length - 1] = scaled[scaled.length - 1];
        }

        return result;
    }

    /**
     * The mean region width; with no regions the float division gives NaN.
     */
    protected static float averageWidth(DetectionContext ctx)
    {
        float totalWidth = 0.0F;
        for (int idx = 0; idx < ctx.regions.size(); ++idx)
        {
            Detection d = ctx.regions.get(idx);
            totalWidth += d.image.width;
        }

        return totalWidth / ctx.regions.size();
    }

    // Places all region images side by side on a white canvas as high as the tallest one.
    protected static ByteBitmap mergeSegments(DetectionContext ctx, StopCheck stopCheck)
    {
        int maxHeight = 0;
        int totalWidth = 0;
        for (int idx = 0; idx < ctx.regions.size(); ++idx)
        {
            Detection d = ctx.regions.get(idx);
            ByteBitmap seg = d.image;
            totalWidth += seg.width;
            maxHeight = MathHelper.max(maxHeight, seg.height);
        }

        // The background is 255, so regions shorter than the tallest are padded below with white.
        ByteBitmap merged = new ByteBitmap(totalWidth, maxHeight, (byte)255);
        byte[] dest = merged.data;
        int xOffset = 0;
        for (int idx = 0; idx < ctx.regions.size(); ++idx)
        {
            stopCheck.check(true);
            Detection d = ctx.regions.get(idx);
            ByteBitmap seg = d.image;
            byte[] src = seg.data;
            for (int y = 0; y < seg.height; ++y)
            {
                for (int x = 0; x < seg.width; ++x)
                {
                    dest[y * merged.width + x + xOffset] = src[y * seg.width + x];
                }
            }

            xOffset += seg.width;
        }

        return merged;
    }
}
