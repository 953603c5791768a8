/*
 * Turns a grayscale bitmap into per-block direction data and then into a binary mask.
 * buildSampleState cuts the image into blockSize cells and has a parallel worker fill five float
 * maps: four direction channels and a per-block maximum. It wraps them in a DirectionField.
 * denoise smooths and thresholds the maximum map, clears blocks that come out zero, and stores the
 * mask as the field's bits. buildChannelStack reads those bits and, for each set block, compares
 * it with neighbouring blocks through searchBestDirection and evaluateCandidate. enhanceImage
 * turns the resulting primary map into inverted bits, and a StopCheck is polled between the heavy
 * stages.
 */
package com.aspose.nodejs.barcode.internal.binarization;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.FloatBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.imaging.Binarizer2;
import com.aspose.nodejs.barcode.internal.imaging.BitmapOps;
import com.aspose.nodejs.barcode.internal.imaging.SummedAreaTable;
import com.aspose.nodejs.barcode.internal.imageproc.ImageEnhancer;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.parallel.TaskScheduler;

public class Binarizer {

	
	
    /**
     * Flips bit 1 and keeps bit 0, so 0 and 2 map to each other and 1 and 3 map to each other;
     * with the channel order horizontal, 45, vertical, 135 this pairs each direction with the one
     * at right angles.
     */
    public static int oppositeIndex(int original)
    {
        return ~original & 0x2 | original & 0x1;
    }

    public static DirectionField buildSampleState(ByteBitmap image, int blockSize, float sparsity, StopCheck canceller)
    {
        canceller.check(true);

        // Ceiling division keeps a partial last block, so a 100-pixel width with blockSize 16
        // gives 7 columns.
        int cols = BitmapOps.ceilDiv(image.width, blockSize);
        int rows = BitmapOps.ceilDiv(image.height, blockSize);

        FloatBitmap bmp0 = new FloatBitmap(cols, rows);
        FloatBitmap bmp45 = new FloatBitmap(cols, rows);
        FloatBitmap bmp90 = new FloatBitmap(cols, rows);
        FloatBitmap bmp135 = new FloatBitmap(cols, rows);
        FloatBitmap bmpMax = new FloatBitmap(cols, rows);

        float[] data = bmpMax.values;
        float[] data0 = bmp0.values;
        float[] data45 = bmp45.values;
        float[] data90 = bmp90.values;
        float[] data135 = bmp135.values;

        canceller.check(true);

        ScanlineAccumulator worker = new ScanlineAccumulator();
        worker.source = image;
        worker.threshold = sparsity;
        worker.blockSize = blockSize;
        worker.columns = cols;
        worker.span = rows;
        worker.maxValues = data;
        worker.valuesA = data0;
        worker.valuesB = data45;
        worker.valuesC = data90;
        worker.valuesD = data135;
        worker.canceller = canceller;

        // The first argument is a third of the block rows, floored and at least 1: 10 rows give 3,
        // and 2 rows give 1.
        TaskScheduler.instance.runLimited(MathHelper.max(rows / 3, 1), worker);

        canceller.check(true);

        // The worker has written straight into the arrays taken from these bitmaps, so the bitmaps
        // themselves now hold the results.
        DirectionField dirMap = new DirectionField(cols, rows, blockSize);
        dirMap.setMaxStrength(bmpMax);
        dirMap.setHorizontal(bmp0);
        dirMap.setAngle45(bmp45);
        dirMap.setVertical(bmp90);
        dirMap.setAngle135(bmp135);
        
        return dirMap;
    }
    
    /// <summary>
    /// Performs bilateral-like filtering of the input image.
    /// </summary>
    /// <remarks>
    /// For each of four directions the centre mean is averaged with the neighbour
    /// values above half of it; the largest of these averages is written out.
    /// The neighbour value c1 holds one box mean at a time.
    /// </remarks>
    public static ByteBitmap edgePreservingFilter(ByteBitmap image, int expectedMarkSize)
    {
        int height = image.height;
        int width = image.width;
        ByteBitmap destination = new ByteBitmap(width, height);        
        SummedAreaTable sat = new SummedAreaTable(image);
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                // The centre box mean is the baseline, and best starts from it, so each output
                // pixel is at least the centre mean, clamped to 0..255.
                float limit = sat.boxMean(x, y, expectedMarkSize);
                float best = limit;

                // Horizontal neighbours
                float c = limit; float w = 1.0f;
                // Neighbour positions are clamped to the image, so at x = 0 the left neighbour is
                // the centre box again and always passes the half test. Example: centre 100, left
                // 40 (not above 50, skipped), right 80, giving (100 + 80) / 2 = 90, which stays
                // below best = 100.
                float c1 = sat.boxMean(MathHelper.max(x - expectedMarkSize * 2, 0), y, expectedMarkSize);
                if(0.5 * limit < c1) { c += c1; w++; }

                c1 = sat.boxMean(MathHelper.min(x + expectedMarkSize * 2, width - 1), y, expectedMarkSize);
                if(0.5 * limit < c1) { c += c1; w++; }
                if(best < c / w)
                    best = c / w;

                // Diagonal neighbours
                c = limit; w = 1.0f;
                // Diagonal neighbours are offset by expectedMarkSize + 1 on both axes, not by
                // twice the size as on the straight axes.
                c1 = sat.boxMean(MathHelper.min(x + expectedMarkSize + 1, width - 1), MathHelper.max(y - expectedMarkSize - 1, 0), expectedMarkSize);
                if(0.5 * limit < c1) { c += c1; w++; }

                c1 = sat.boxMean(MathHelper.max(x - expectedMarkSize - 1, 0), MathHelper.min(y + expectedMarkSize + 1, height - 1), expectedMarkSize);
                if(0.5 * limit < c1) { c += c1; w++; }
                if(best < c / w)
                    best = c / w;

                // Vertical neighbours
                c = limit; w = 1.0f;
                c1 = sat.boxMean(x, MathHelper.max(y - expectedMarkSize * 2, 0), expectedMarkSize);
                if(0.5 * limit < c1) { c += c1; w++; }                

                c1 = sat.boxMean(x, MathHelper.min(y + expectedMarkSize * 2, height - 1), expectedMarkSize);
                if(0.5 * limit < c1) { c += c1; w++; }
                if(best < c / w)
                    best = c / w;

                // Anti-diagonal neighbours
                c = limit; w = 1.0f;
                c1 = sat.boxMean(MathHelper.max(x - expectedMarkSize - 1, 0), MathHelper.max(y - expectedMarkSize - 1, 0), expectedMarkSize);
                if(0.5 * limit < c1) { c += c1; w++; }

                c1 = sat.boxMean(MathHelper.min(x + expectedMarkSize + 1, width - 1), MathHelper.min(y + expectedMarkSize + 1, height - 1), expectedMarkSize);
                if(0.5 * limit < c1) { c += c1; w++; }
                if(best < c / w)
                    best = c / w;

                // Clamp before the narrowing cast, or it would wrap. Values
                // 128..255 are stored as negative bytes.
                if(0 > best)
                    best = 0;
                if(255 < best)
                    best = 255;
                destination.setValue(x, y, (byte)best);
            }            
        }
        return destination;
    }
    
    /// <remarks>
    /// Performs additional denoising according to estimated data area size.
    /// </remarks>
    public static DirectionField denoise(DirectionField state, int noiseBlobSize)
    {
        // Pipeline, from the inside out: stretch the max-strength map by percentile, apply the
        // edge-preserving filter, box-average, then binarize by local deviation.
        ByteBitmap detectedData = Binarizer2.localDeviationBinarize(
            BitmapOps.boxMeanFilter(edgePreservingFilter(ImageEnhancer.stretchByPercentile(state.getMaxStrength(), 1024, 0.03f), noiseBlobSize), noiseBlobSize), 3);

        int halfSize = state.getHeight();
        int cols = state.getWidth();
        // halfSize is the state's height here. detectedData is read with the state's own
        // coordinates, so the filter chain must keep the grid size.
        for(int y = 0; y < halfSize; y++)
        {
            for(int x = 0; x < cols; x++)
            {
                if(0 == (detectedData.getValue(x, y) & 0xFF))
                    state.clearAt(x, y);
            }
        }
        
        // The mask replaces the field's bits, so buildChannelStack later skips every block whose
        // mask value is zero.
        state.setBits(detectedData);

        return state;
    }
    
    
    /// Shifts the row so that its minimum is zero; returns the minimum and the shifted maximum.
    public static void normalizeRow(float[][] data, float[] vmin, float[] vmax) {
     // The row must not be empty, because data[0][0] seeds both scans. Only data[0] is read and
     // changed. Example: [3, 7, 5] gives vmin 3, row [0, 4, 2] and vmax 4.
     vmin[0] = data[0][0];    
     for (int i = 1; i < data[0].length; ++i) {
         if (data[0][i] < vmin[0]) {
        	 vmin[0] = data[0][i];
         }
     }
     for (int i = 0; i < data[0].length; ++i) {
         data[0][i] -= vmin[0];
     }
     vmax[0] = data[0][0];
     for (int i = 1; i < data[0].length; ++i) {
         if (vmax[0] < data[0][i]) {
        	 vmax[0]= data[0][i];
         }
     }
    };
    
    /// Averages the samples with the two neighbour blocks that are dense enough and keeps
    /// the result if its contrast is the best so far.
    public static void evaluateCandidate(SummedAreaTable[] sat, int x1, int y1, int x2, int y2,
                                                     int r, int maxX, int maxY, float minDensity, /*out*/ float[] samples,
                                                     float reference, /*out*/ float[] dir, /*out*/ float[] maxValue, /*out*/ float[][] outVec)
    {
        // All four coordinates are clamped into [0, maxX] and [0, maxY] before the box means are
        // read.
        if(x1 < 0)
            x1 = 0;
        if(x2 < 0)
            x2 = 0;
        if(y1 < 0)
            y1 = 0;
        if(y2 < 0)
            y2 = 0;
        if(maxX < x1)
            x1 = maxX;
        if(maxX < x2)
            x2 = maxX;
        if(maxY < y1)
            y1 = maxY;
        if(maxY < y2)
            y2 = maxY;
        float[] intensity = new float[4];
        float fRef = 0.0f;
        float total = 0.0f;
        float[] c1 = new float[4];
        float m = 0.0f;
        float[] c2 = new float[4];
        float w = 1.0f;
        // The samples are copied, so the caller's centre vector stays unchanged across the four
        // calls from searchBestDirection.
        for(int j = 0; j < intensity.length; j++)
            intensity[j] = samples[j];
        for(int j = 0; j < c1.length; j++)
            c1[j] = sat[j].boxMean(x1, y1, r);
        m = 0.0f;
        for(int j = 0; j < c1.length; j++)
            m += c1[j];
        // A neighbour counts only if its four-channel sum is at least minDensity times the
        // centre's sum. If reference is zero, a positive sum gives Infinity and passes, while a
        // zero sum gives NaN and fails.
        if(minDensity <= m / reference)
        {
            for(int j = 0; j < intensity.length; j++)
                intensity[j] += c1[j];
            w++;
        }
        for(int j = 0; j < c2.length; j++)
            c2[j] = sat[j].boxMean(x2, y2, r);
        m = 0.0f;
        for(int j = 0; j < c2.length; j++)
            m += c2[j];
        if(minDensity <= m / reference)
        {
            for(int j = 0; j < intensity.length; j++)
                intensity[j] += c2[j];
            w++;
        }
        // w is 1 to 3, so this averages the centre with the neighbours that were accepted.
        // Example: centre [10, 2, 4, 4] (ref 20), neighbour [12, 2, 4, 2] (sum 20, ratio 1, kept),
        // neighbour sums 16 (ratio 0.8, dropped), giving [11, 2, 4, 3].
        for(int j = 0; j < intensity.length; j++)
            intensity[j] /= w;
        float[][] s = new float[1][];
        s[0] = intensity;
        float[] smax = new float[1];
        smax[0] = 0.0f;
        float[] smin = new float[1];
        smin[0] = 0.0f;
        // After the shift, contrast is max minus min and center is the old minimum. The example
        // becomes [9, 0, 2, 1] with contrast 9 and dir 2.
        normalizeRow(s, smin, smax);
        intensity = s[0];
        float contrast = smax[0];
        float center = smin[0];
        // The comparison is strict, so on a tie the candidate evaluated first keeps its result.
        // outVec[0] must already hold at least four entries.
        if(maxValue[0] < contrast)
        {
            maxValue[0] = contrast;
            dir[0] = center;
            for(int j = 0; j < intensity.length; j++)
                outVec[0][j] = intensity[j];
        }
    }
    
    /// Tries the four neighbour directions of a block and keeps the one with the best contrast.
    public static void searchBestDirection(DirectionField imgState, SummedAreaTable[] channels, int x, int y, int r, float[] dir, float[] maxValue, float[][] vector)
    {
        int maxX = channels[0].width() - 1;
        int maxY = channels[0].height() - 1;
        
        // Outputs are reset and given a fresh vector on each call. If no candidate has positive
        // contrast, the vector stays all zeros and dir stays 0.
        dir[0] = 0.0f;
        maxValue[0] = 0.0f;
        vector[0] = new float[4];
        float[] s = new float[4];
        for(int j = 0; j < s.length; j++)
            s[j] = channels[j].boxMean(x, y, r);
        float ref = 0.0f;
        for(int j = 0; j < s.length; j++)
            ref += s[j];
        // Neighbours need at least 90% of the centre's total channel mass to take part in the
        // averaging.
        float minDensity = 0.9f;
        // Four neighbour pairs are tried in turn: horizontal at ±2r, the anti-diagonal at ±(r +
        // 1), vertical at ±2r, and the main diagonal at ±(r + 1).
        evaluateCandidate(channels, x - 2 * r, y, x + 2 * r, y, r, 
                    maxX, maxY, minDensity, s, ref, dir, 
                    maxValue, vector);
        evaluateCandidate(channels, x + r + 1, y - r - 1, x - r - 1, y + r + 1, r, 
                    maxX, maxY, minDensity, s, ref, dir, 
                    maxValue, vector);
        evaluateCandidate(channels, x, y - 2 * r, x, y + 2 * r, r, 
                    maxX, maxY, minDensity, s, ref, dir, 
                    maxValue, vector);
        evaluateCandidate(channels, x - r - 1, y - r - 1, x + r + 1, y + r + 1, r, 
                    maxX, maxY, minDensity, s, ref, dir, 
                    maxValue, vector);
    }
    
    public static void computeBandScore(float[] scores, int index, /*out*/ float[] bandScore)
    {
        bandScore[0] = 0.0f;
        int ibest = 0; float best = 0;
        // The chosen channel and its right-angle partner are excluded, which leaves two candidates
        // for best.
        int oppIndex = oppositeIndex(index);
        for(int i = 0; i < scores.length; i++)
        {
            if(i == index || i == oppIndex)
                continue;
            if(best < scores[i])
            {
                ibest = i;
                best = scores[i];
            }
        }
        // Example: [6, 3, 0, 2] with index 0 excludes 0 and 2, so best is 3; since 6 ≤ 9 the score
        // is 9. With [9, 0, 2, 1], best is 1 and the score stays 9.
        float s = scores[index];
        if(s <= best * 3.0f) // Add the best remaining channel if it reaches a third of the chosen one.
            s += best;
        bandScore[0] = s;
    }

    /// <summary>
    /// Analyzes the most likely orientation in each block.
    /// </summary>
    public static MagnitudeDirectionField buildChannelStack(DirectionField localState, int halfSize, StopCheck canceller)
    {
        int rows = localState.getHeight();
        int cols = localState.getWidth();        

        canceller.check(true);
        MagnitudeDirectionField absState = new MagnitudeDirectionField(cols, rows, localState.getExtra());
        SummedAreaTable[] directSAT = new SummedAreaTable[4];

        canceller.check(true);
        directSAT[0] = new SummedAreaTable(localState.getHorizontal());

        canceller.check(true);
        directSAT[1] = new SummedAreaTable(localState.getAngle45());

        canceller.check(true);
        directSAT[2] = new SummedAreaTable(localState.getVertical());

        canceller.check(true);
        directSAT[3] = new SummedAreaTable(localState.getAngle135());

        for(int y = 0; y < rows; y++)
        {
            canceller.check(true);
            for(int x = 0; x < cols; x++)
            {
                // Blocks cleared by the mask are skipped and keep the values the new field starts
                // with.
                if(0 == localState.getBits().getValue(x, y))
                    continue;
                
                float bestDir = 0.0f;
                float reference = 0.0f;
                float[] dir = new float[1];
                dir[0] = 0.0f;
                float[] maxValue = new float[1];
                maxValue[0] =  0.0f;
                float[] bandEdge = null;
                float[][] bandEdgeArr = new float[1][];
                bandEdgeArr[0] = bandEdge;
                searchBestDirection(localState, directSAT, x, y, halfSize, 
                                        /*out*/ dir, 
                                        /*out*/ maxValue, 
                                        /*out*/ bandEdgeArr);
                // bandEdge is the fresh vector that searchBestDirection allocated, so it is never
                // null here.
                bandEdge = bandEdgeArr[0];
                reference = maxValue[0];
                bestDir = dir[0];
                // reference is the largest shifted value, so the first index that equals it is the
                // peak channel. With an all-zero vector this gives index 0.
                int index = 0;
                for(int i = 0; i < bandEdge.length; i++)
                {
                    if(reference == bandEdge[i])
                    {
                        index = i;
                        break;
                    }
                }                

                float bandScore = 0.0f;
                float[] arr = new float[1];
                arr[0] = bandScore;
                computeBandScore(bandEdge, index, /*out*/ arr);
                bandScore = arr[0];

                absState.getPrimary().setValue(x, y, bandScore);
                absState.getHorizontal().setValue(x, y, bandEdge[0]);
                absState.getAngle45().setValue(x, y, bandEdge[1]);
                absState.getVertical().setValue(x, y, bandEdge[2]);
                absState.getAngle135().setValue(x, y, bandEdge[3]);
                // secondary stores the minimum of the averaged samples that normalizeRow
                // subtracted, not an angle.
                absState.getSecondary().setValue(x, y, bestDir);
            }
        }
        return absState;
    }
    
    protected static float computeDominance(MagnitudeDirectionField imgState)
    {
        float[] horizontal = imgState.getHorizontal().values;
        float[] angle45 = imgState.getAngle45().values;
        float[] vertical = imgState.getVertical().values;
        float[] angle135 = imgState.getAngle135().values;
        
        int sampleCount = horizontal.length;
        float[] score = new float[4];
        for(int i = 0; i < sampleCount; i++)
        {
            score[0] += horizontal[i];
            score[1] += angle45[i];
            score[2] += vertical[i];
            score[3] += angle135[i];
        }

        float total = 0;
        float dominantScore = 0;
        for(int i = 0; i < score.length; i++)
        {
            if (dominantScore < score[i])
                dominantScore = score[i];
            total += score[i];
        }
        // Ratio of the strongest channel's total to the sum of the others. The +1 avoids division
        // by zero when only one channel is nonzero. Example: sums [50, 5, 3, 2] give 50 / 11 ≈
        // 4.5.
        float dominance = dominantScore / (total - dominantScore + 1.0f);
        return dominance;
    }
    
    /// <summary>
    /// Improves input image for better recognition.
    /// </summary>
    public static MagnitudeDirectionField enhanceImage(MagnitudeDirectionField state, StopCheck canceller)
    {
        ByteBitmap v;
        // Small field with one dominant direction: result is an empty bit map.
        if(state.getPrimary().values.length < 200 * 200 && 5 < computeDominance(state))
        {
            state.setBits(new ByteBitmap(state.getWidth(), state.getHeight()));
            return state;
        }

        canceller.check(true);
        float minValue = 5000;
        // v is used as the bits only in the bright-frame branch. The normal branch re-stretches
        // the primary map instead.
        v = BitmapOps.toByteMatrix(ImageEnhancer.stretchFloatRange(state.getPrimary(), minValue));
        if(hasBrightFrame(v))
        {
            canceller.check(true);
            state.setBits(BitmapOps.boxMeanFilter(v, 2));
            canceller.check(true);
            state.setBits(Binarizer2.threshold(state.getBits(), (byte)127));
        }
        else
        {
            // Normal image

            // Try to stretch histogram to fit the whole diapason
            canceller.check(true);
            state.setBits(ImageEnhancer.stretchByPercentile(state.getPrimary(), 1024, 0.15f));
            // Average (mean) samples and quantize
            canceller.check(true);
            state.setBits(BitmapOps.boxMeanFilter(state.getBits(), 2));
            canceller.check(true);
            state.setBits(Binarizer2.otsuBinarize(state.getBits()));
        }   

        // Invert the bit map.
        canceller.check(true);
        byte[] data = state.getBits().data;
        for(int i = 0; i < data.length; i++)
        {
            // The inversion is done on the unsigned value: a stored 0 becomes 255 (byte -1), and
            // 255 becomes 0.
            data[i] = (byte)(0xFF - (data[i] & 0xFF));
        }
        return state;
    }

    private static boolean hasBrightFrame(ByteBitmap bmp)
    {
        int width = bmp.width;
        int height = bmp.height;
        // The frame width is a tenth of the shorter side, so a 100×80 map gives e = 8.
        int e = MathHelper.min(width, height) / 10;
        if (width < 2 * e || height < 2 * e)
            return false;
        int s = 0; int c = 0;
        for (int x = 0; x < width; ++x)
            for (int y = 0; y < e; ++y)
            {
                if ((bmp.getValue(x, y) & 0xFF) > 127 ||
                        (bmp.getValue(x, height - 1 - y) & 0xFF) > 127)
                {
                    ++c;
                }
            }
        for (int x = 0; x < e; ++x)
            for (int y = e; y < height - 1 - e; ++y)
            {
                if ((bmp.getValue(x, y) & 0xFF) > 127 ||
                        (bmp.getValue(width - 1 - x, y) & 0xFF) > 127)
                {
                    ++c;
                }
            }
        // When e is 0 (a side under 10), this is 0/0, giving NaN, so the test below fails and the
        // method returns false.
        float brightIntensity = (float)c / (2 * e * (width + height) - 4 * e * e);
        for (int x = e; x < width - 1 - e; ++x)
            for (int y = e; y < height - 1 - e; ++y)
            {
                if ((bmp.getValue(x, y) & 0xFF) > 127)
                {
                    ++s;
                }
            }
        float totalIntensity = (float)s / ((width - 2 * e) * (height - 2 * e));
        // The frame must be more than 50 times as bright, in proportion, as the interior. If the
        // interior has no bright pixel, any bright frame gives Infinity and passes.
        if (brightIntensity / totalIntensity > 50)
            return true;
        return false;
    }
}
