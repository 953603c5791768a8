package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.FloatBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.NoStop;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

/**
 * Global and local binarization methods for byte bitmaps.
 */
public class Binarizer2
{

    /**
     * Returns the histogram of given image.
     *
     * @param image Input image.
     * @return Returns the histogram of given image
     */
    public static int[] histogram(ByteBitmap image)
    {
        // One bin for each unsigned byte value, 0 to 255.
        int[] histogram = new int[256];
        byte[] data = image.data;

        for (int i = 0; i < data.length; i++)
        {
            // Masking with 0xFF maps bytes 128..255, which Java holds as negative, onto their
            // unsigned bin instead of a negative index.
            histogram[data[i] & 0xFF]++;
        }
        return histogram;
    }

    /**
     * Otsu binary threshold. Returns value for threshold which minimizes variance of objects
     * and background. This gives good results only for images with two clearly distinct areas e.g. dark background
     * and white object.
     *
     * @param image
     * @return Threshold value.
     */
    public static byte otsuThreshold(ByteBitmap image)
    {
        int[] histogram = histogram(image);
        return otsuThreshold(histogram);
    }

    /**
     * Otsu binary threshold. Returns value for threshold which minimizes variance of objects
     * and background. This gives good results only for images with two clearly distinct areas e.g. dark background
     * and white object.
     *
     * @param histogram
     * @return Threshold value.
     */
    public static byte otsuThreshold(int[] histogram)
    {
        // The cast wraps indices above 127 to negative bytes. Callers compare with "& 0xFF" to
        // read the value back as 0..255.
        return (byte)otsuIndex(histogram);
    }

    /**
     * Otsu binary threshold. Returns value for threshold which minimizes variance of objects
     * and background. This gives good results only for images with two clearly distinct areas e.g. dark background
     * and white object.
     *
     * @param histogram
     * @return Histogram index
     */
    public static int otsuIndex(int[] histogram)
    {
        // Any histogram length works. The returned index is a bin position within it.
        int total = histogram.length;
        float sum = 0;
        int totwei = 0;
        // First pass collects the total pixel count and the intensity-weighted sum needed for the
        // foreground mean.
        for (int t = 0; t < total; t++)
        {
            int wei = histogram[t];
            sum += t * wei;
            totwei += wei;
        }
        float sumB = 0;
        int wB = 0;
        float maxvar = 0;
        // Stays 0 when no split is ever scored. This happens for an empty histogram or when all
        // pixels sit in one bin, because the loop breaks before any update.
        int threshold = 0;
        for (int t = 0; t < total; t++)
        {
            wB += histogram[t];
            // Skip if one of the size is empty
            if (wB == 0)
                continue;
            int wF = totwei - wB;
            // Once the upper class is empty, every remaining bin is zero, so no later split can
            // score.
            if (wF == 0)
                break;
            sumB += (t * histogram[t]);
            float meanB = (sumB) / wB;
            float meanF = (sum - sumB) / wF;
            float between = (meanB - meanF) * (meanB - meanF) * wB * wF;
            // The strict comparison keeps the first of equal splits. Example: 10 pixels at 0 and
            // 10 at 255 score the same for every t from 0 to 254, so the result is 0.
            if (between > maxvar)
            {
                maxvar = between;
                threshold = t;
            }
        }
        return threshold;
    }

    /**
     * Triangle binary threshold.
     *
     * @param image
     * @return Rounded mean of the upper class at the split with the largest between-class variance.
     */
    public static byte triangleThreshold(ByteBitmap image)
    {
        int[] histogram = histogram(image);
        return triangleThreshold(histogram);
    }

    /**
     * Triangle binary threshold.
     *
     * @param histogram
     * @return Rounded mean of the upper class at the split with the largest between-class variance.
     */
    public static byte triangleThreshold(int[] histogram)
    {
        // Same split search as otsuIndex, but it keeps both class means of the best split instead
        // of its index.
        int total = histogram.length;
        float sum = 0;
        int totwei = 0;
        for (int t = 0; t < total; t++)
        {
            int wei = histogram[t];
            sum += t * wei;
            totwei += wei;
        }
        float sumB = 0;
        int wB = 0;
        float maxvar = 0;
        float meanB = 0;
        float meanF = 0;
        for (int t = 0; t < total; t++)
        {
            wB += histogram[t];
            // Skip if one of the size is empty
            if (wB == 0)
                continue;
            int wF = totwei - wB;
            if (wF == 0)
                break;
            sumB += (t * histogram[t]);
            float currentMeanB = (sumB) / wB;
            float currentMeanF = (sum - sumB) / wF;
            float between = (currentMeanB - currentMeanF) * (currentMeanB - currentMeanF) * wB * wF;
            if (between > maxvar)
            {
                maxvar = between;
                meanB = currentMeanB;
                meanF = currentMeanF;
            }
        }
        // Returns the upper-class mean, rounded with roundToEven. If no split was scored, meanF is
        // still 0 and the result is 0.
        return (byte)MathHelper.roundToEven(meanF);
    }

    /**
     * Simply applies threshold value to all pixels of an image.
     *
     * @param image     Byte bitmap.
     * @param threshold Threshold obtained by histogram process.
     * @return Image where pixels at or below the threshold are black and all others white.
     */
    public static ByteBitmap threshold(ByteBitmap image, byte threshold)
    {
        int width = image.width;
        int height = image.height;
        ByteBitmap binaryImage = new ByteBitmap(width, height);
        byte[] imageData = image.data;
        byte[] binaryData = binaryImage.data;
        for (int i = 0, length = imageData.length; i < length; i++)
        {
            binaryData[i] = (byte)0xFF;
            // Both sides are compared unsigned. Threshold 255 turns every pixel black, and
            // threshold 0 turns only zero pixels black.
            if ((imageData[i] & 0xFF) <= (threshold & 0xFF))
                binaryData[i] = 0;
        }
        return binaryImage;
    }

    /**
     * Otsu binarize image based on threshold value.
     *
     * @param image Image that is converted.
     * @return Binarized version of the image.
     */
    public static ByteBitmap otsuBinarize(ByteBitmap image)
    {
        int width = image.width;
        int height = image.height;
        ByteBitmap binaryImage = new ByteBitmap(width, height);
        // A single global threshold from the histogram of the whole image.
        byte threshold = otsuThreshold(image);
        byte[] imageData = image.data;
        byte[] binaryData = binaryImage.data;
        for (int i = 0, length = imageData.length; i < length; i++)
        {
            binaryData[i] = (byte)0xFF;
            if ((imageData[i] & 0xFF) <= (threshold & 0xFF))
                binaryData[i] = 0;
        }
        return binaryImage;
    }

    /**
     * Percentile binary threshold.
     *
     * @param image
     * @param ntile
     * @return Threshold value.
     */
    public static byte percentileThreshold(ByteBitmap image, double ntile)
    {
        return percentileThreshold(histogram(image), ntile, image.data.length);
    }

    /**
     * Percentile binary threshold.
     *
     * @param histogram Histogram of the image
     * @param ntile     Percentage (e.g 0,80 for 80%)
     * @param pixels    Pixels that will be calculated.
     * @return Threshold value.
     */
    public static byte percentileThreshold(int[] histogram, double ntile, int pixels)
    {
        int numPixels = pixels;
        // A non-positive count means the total is taken from the histogram itself.
        if (numPixels <= 0)
        {
            // get total count
            for (int histo : histogram)
                numPixels += histo;
        }
        // Truncated. Example: 10 pixels at ntile 0.55 gives 5.
        int totalCount = (int)(numPixels * ntile);
        int sum = 0;
        int last = 0;
        for (int i = 0; i < histogram.length; i++)
        {
            sum += histogram[i];
            // Result is the last bin whose cumulative count does not exceed totalCount. Example:
            // bins {2,3,5} with totalCount 5 give 1. If the first bin alone exceeds it, the result
            // is 0.
            if (totalCount < sum)
                break;
            last = i;
        }
        return (byte)last;
    }

    /**
     * Percentile binarization
     *
     * @param image Input image
     * @return Converted image
     */
    public static ByteBitmap percentileBinarize(ByteBitmap image)
    {
        // Half size 5 means an 11x11 neighbourhood.
        return rangeBinarize(image, 5);
    }

    /**
     * Binarization with Sauvola's method.
     *
     * @param image Input Image
     * @return Binarized image.
     */
    public static ByteBitmap sauvolaBinarize(ByteBitmap image)
    {
        // Defaults are k = 0.05 and window 22.
        return sauvolaBinarize(image, 0.05f, 22, new NoStop());
    }

    /**
     * Binarization with Sauvola's method.
     *
     * @param image    Input Image
     * @param stopHere Stop check passed to the thresholder.
     * @return Binarized image.
     */
    public static ByteBitmap sauvolaBinarize(ByteBitmap image, StopCheck stopHere)
    {
        return sauvolaBinarize(image, 0.05f, 22, stopHere);
    }

    /**
     * Binarization with Sauvola's method.
     *
     * @param image  Input Image
     * @param k      Sensitivity parameter of adaptive thresholding.
     * @param window Window size
     * @return Binarized image.
     */
    public static ByteBitmap sauvolaBinarize(ByteBitmap image, float k, int window)
    {
        return sauvolaBinarize(image, k, window, new NoStop());
    }

    /**
     * Binarization with Sauvola's method.
     *
     * @param image    Input Image
     * @param k        Sensitivity parameter of adaptive thresholding.
     * @param window   Window size
     * @param stopHere Stop check passed to the thresholder.
     * @return Binarized image.
     */
    public static ByteBitmap sauvolaBinarize(ByteBitmap image, float k, int window, StopCheck stopHere)
    {
        return new AdaptiveThresholder(image, k, window, false, stopHere).binarize();
    }

    /**
     * Binarization with Sauvola's method.
     *
     * @param image    Input Image
     * @param k        Sensitivity parameter of adaptive thresholding.
     * @param window   Window size
     * @param inverse  If values should be white
     * @param stopHere Stop check passed to the thresholder.
     * @return Binarized image.
     */
    public static ByteBitmap sauvolaBinarize(ByteBitmap image, float k, int window, boolean inverse, StopCheck stopHere)
    {
        return new AdaptiveThresholder(image, k, window, inverse, stopHere).binarize();
    }

    /**
     * Calculates maximum and minimum in a certain size squre around each pixel.
     * Then takes the average of those to values and also takes
     * the difference of min and max. Finally take otsutreshold of these two
     * results to detect which pixels are possibly noise.
     *
     * @param image Input Image
     * @return Binarized image.
     */
    public static ByteBitmap rangeBinarize(ByteBitmap image, int squareHalfSize)
    {
        int width = image.width;
        int height = image.height;
        ByteBitmap binaryImage = new ByteBitmap(width, height);
        // Square side is 2 * half + 1, e.g. 5 gives 11.
        ThresholdMatrix matrix = new ThresholdMatrix(image, squareHalfSize * 2 + 1);
        int[] smartRangeData = matrix.getData();
        int[] valueHistogram = new int[256];
        int[] rangeHistogram = new int[256];
        int[] input = new int[smartRangeData.length];
        for (int i = 0; i < smartRangeData.length; i++)
        {
            // As read here, each entry holds the neighbourhood minimum in the low byte and the
            // maximum in the high byte.
            int value = smartRangeData[i] & 0xFFFF;
            int smin = value & 0xFF;
            int smax = (value & 0xFF00) >> 8;
            int mid = (smax + smin) / 2;
            int range = smax - smin;
            // range in the high byte, mid value in the low byte
            int smartRageScore = (range << 8) + mid;
            valueHistogram[mid]++;
            rangeHistogram[range]++;
            input[i] = smartRageScore & 0xFFFF;
        }
        byte brightnessThreshold = Binarizer2.otsuThreshold(valueHistogram);
        byte rangeThreshold = Binarizer2.otsuThreshold(rangeHistogram);
        byte[] imageData = image.data;
        byte[] binaryData = binaryImage.data;
        for (int i = 0; i < smartRangeData.length; i++)
        {
            int value = input[i] & 0xFFFF;
            int mid = value & 0xFF;
            int range = (value & 0xFF00) >> 8;
            int pval = (imageData[i] & 0xFF);
            binaryData[i] = (byte)0xFF;
            // Pure black pixels always stay black.
            if (pval == 0)
            {
                binaryData[i] = 0;
            }
            else if (pval <= mid && range > (rangeThreshold & 0xFF))
            {
                binaryData[i] = 0;
            }
            else if (mid < (brightnessThreshold & 0xFF) && pval < (brightnessThreshold & 0xFF) && range <= (rangeThreshold & 0xFF))
            {
                binaryData[i] = 0;
            }
        }
        return binaryImage;
    }

    /**
     * Calculates deviation from the local mean in a certain size square around each pixel.
     *
     * @param image Input Image
     * @return Binarized image.
     */
    public static ByteBitmap localDeviationBinarize(ByteBitmap image, int squareHalfSize)
    {
        int width = image.width;
        int height = image.height;
        ByteBitmap binaryImage = new ByteBitmap(width, height);
        SummedAreaTable sumAreaTable = new SummedAreaTable(image);
        int i = 0;
        byte[] imageData = image.data;
        int[] valueHistogram = new int[256];
        int[] rangeHistogram = new int[256];
        int[] input = new int[imageData.length];
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                // Rounded local mean, clamped to 0..255 because it indexes the 256-bin histogram.
                int smin = (int)(sumAreaTable.boxMean(x, y, squareHalfSize) + 0.5f);
                if (255 < smin)
                    smin = 255;
                if (smin < 0)
                    smin = 0;
                // local deviation from local mean
                int range = MathHelper.abs((imageData[i] & 0xFF) - smin);
                valueHistogram[smin]++;
                rangeHistogram[range]++;
                // Same packing as rangeBinarize: deviation in the high byte, mean in the low byte.
                input[i] = ((range << 8) + smin) & 0xFFFF;
                i++;
            }
        }
        byte brightnessThreshold = Binarizer2.otsuThreshold(valueHistogram);
        byte rangeThreshold = Binarizer2.otsuThreshold(rangeHistogram);
        byte[] binaryData = binaryImage.data;
        for (i = 0; i < imageData.length; i++)
        {
            // Here smin is the local mean and smax the deviation from it. The decision rules match
            // rangeBinarize.
            int value = input[i] & 0xFFFF;
            int smin = value & 0xFF;
            int smax = (value & 0xFF00) >> 8;
            int pval = (imageData[i] & 0xFF);
            binaryData[i] = (byte)0xFF;
            if (pval == 0)
            {
                binaryData[i] = 0;
            }
            else if (pval <= smin && smax > (rangeThreshold & 0xFF))
            {
                binaryData[i] = 0;
            }
            else if (smin < (brightnessThreshold & 0xFF) && pval < (brightnessThreshold & 0xFF) && smax <= (rangeThreshold & 0xFF))
            {
                binaryData[i] = 0;
            }
        }
        return binaryImage;
    }

    /**
     * Mean of a defined square area around each pixel is smoothed once more and
     * scaled by 90%; pixels at or below that value become black.
     *
     * @param image          Byte bitmap image
     * @param squareHalfSize Half size of the square area
     * @return Binarized image.
     */
    public static ByteBitmap localMeanBinarize(ByteBitmap image, int squareHalfSize)
    {
        return localMeanBinarize(image, squareHalfSize, 0.9f);
    }

    /**
     * Mean of a defined square area around each pixel is smoothed once more and
     * scaled by the given percentage; pixels at or below that value become black.
     *
     * @param image               Byte bitmap image
     * @param squareHalfSize      Half size of the square area
     * @param thresholdPercentage Custom threshold percentage
     * @return Binarized image.
     */
    public static ByteBitmap localMeanBinarize(ByteBitmap image, int squareHalfSize, float thresholdPercentage)
    {
        int height = image.height;
        int width = image.width;
        byte[] imageData = image.data;
        SummedAreaTable sumAreaTable = new SummedAreaTable(image);
        FloatBitmap sumAreaBitmap = new FloatBitmap(image.width, image.height);
        float[] sumAreaData = sumAreaBitmap.values;
        for (int y = 0; y < height; y++)
        {
            int yRow = y * width;
            for (int x = 0; x < width; x++)
            {
                sumAreaData[yRow + x] = sumAreaTable.boxMean(x, y, squareHalfSize);
            }
        }
        // Output starts white. Only black pixels are written below.
        ByteBitmap binaryImage = new ByteBitmap(image.width, image.height, (byte)0xFF);
        byte[] binaryData = binaryImage.data;
        // A box mean over the already averaged values smooths the local mean a second time.
        SummedAreaTable binarySumAreaTable = new SummedAreaTable(sumAreaBitmap);
        for (int y = 0; y < height; y++)
        {
            int yRow = y * width;
            for (int x = 0; x < width; x++)
            {
                int idx = yRow + x;
                // Example: a smoothed mean of 200 at 0.9 gives 180, so pixels 0..180 turn black.
                float min = binarySumAreaTable.boxMean(x, y, squareHalfSize) * thresholdPercentage;
                if ((imageData[idx] & 0xFF) <= min)
                {
                    binaryData[idx] = 0;
                }
            }
        }
        return binaryImage;
    }

    /**
     * Local threshold from local mean and deviation with window size 7 and k 0.5.
     *
     * @param image Input Image
     * @return Binarized image.
     */
    public static ByteBitmap niblackBinarizeDefault(ByteBitmap image)
    {
        return niblackBinarize(image, 7, 0.5f, new NoStop());
    }

    /**
     * Local threshold from local mean and deviation with window size 7 and k 0.5.
     *
     * @param image          Input Image
     * @param breakIndicator Stop check polled during processing.
     * @return Binarized image.
     */
    public static ByteBitmap niblackBinarizeDefault(ByteBitmap image, StopCheck breakIndicator)
    {
        return niblackBinarize(image, 7, 0.5f, breakIndicator);
    }

    /**
     * Thresholds image based on local mean and deviation.
     *
     * @param image
     * @param windowSize If window size is low, it will hapen to give results simillar to edge detection.
     * @return Binarized image.
     */
    public static ByteBitmap niblackBinarize(ByteBitmap image, int windowSize)
    {
        return niblackBinarize(image, windowSize, 0.5f, new NoStop());
    }

    /**
     * Thresholds image based on local mean and deviation.
     *
     * @param image
     * @param windowSize     If window size is low, it will hapen to give results simillar to edge detection.
     * @param breakIndicator Stop check polled during processing.
     * @return Binarized image.
     */
    public static ByteBitmap niblackBinarize(ByteBitmap image, int windowSize, StopCheck breakIndicator)
    {
        return niblackBinarize(image, windowSize, 0.5f, breakIndicator);
    }

    /**
     * Thresholds image based on local mean and deviation.
     *
     * @param image
     * @param windowSize If window size is low, it will hapen to give results simillar to edge detection.
     * @param k          0.1f to 0.25f for optical character recognition.
     * @return Binarized image.
     */
    public static ByteBitmap niblackBinarize(ByteBitmap image, int windowSize, float k)
    {
        return niblackBinarize(image, windowSize, k, new NoStop());
    }

    /**
     * Thresholds image based on local mean and deviation:
     * threshold = mean * |1 + k * (deviation / 128 - 1)|.
     *
     * @param image
     * @param windowSize If window size is low, it will hapen to give results simillar to edge detection.
     * @param k          0.1f to 0.25f for optical character recognition.
     * @param stopHere   Stop check polled during processing.
     * @return Binarized image.
     */
    public static ByteBitmap niblackBinarize(ByteBitmap image, int windowSize, float k, StopCheck stopHere)
    {
        int height = image.height;
        int width = image.width;
        byte[] imageData = image.data;
        // Cancellation is polled before each stage and once per row, so a stop request does not
        // wait for a full pass.
        stopHere.check(true);
        SummedAreaTable sumAreaTable = new SummedAreaTable(image);
        stopHere.check(true);
        FloatBitmap sumAreaBitmap = new FloatBitmap(image.width, image.height);
        float[] sumAreaData = sumAreaBitmap.values;
        for (int y = 0; y < height; y++)
        {
            stopHere.check(true);
            int yRow = y * width;
            for (int x = 0; x < width; x++)
            {
                sumAreaData[yRow + x] = sumAreaTable.boxMean(x, y, windowSize);
            }
        }
        stopHere.check(true);
        FloatBitmap squareImage = new FloatBitmap(image.width, image.height);
        float[] squareData = squareImage.values;
        for (int y = 0; y < height; y++)
        {
            stopHere.check(true);
            int yRow = y * width;
            for (int x = 0; x < width; x++)
            {
                int idx = yRow + x;
                float cval = imageData[idx] & 0xFF;
                float smin = sumAreaData[idx];
                // The buffer first holds |p² - mean²| per pixel. Its box mean below gives the
                // squared local deviation.
                squareData[idx] = MathHelper.abs((cval * cval) - (smin * smin));
            }
        }
        stopHere.check(true);
        SummedAreaTable squareSumAreaTable = new SummedAreaTable(squareImage);
        for (int y = 0; y < height; y++)
        {
            stopHere.check(true);
            int yRow = y * width;
            for (int x = 0; x < width; x++)
            {
                int idx = yRow + x;
                // squareData can be overwritten in place because squareSumAreaTable already holds
                // its sums.
                float sdev = (float)MathHelper.sqrt(squareSumAreaTable.boxMean(x, y, windowSize));
                squareData[idx] = sdev;
            }
        }
        ByteBitmap binaryImage = new ByteBitmap(image.width, image.height, (byte)0xFF);
        byte[] binaryData = binaryImage.data;
        // Half of the 0..255 range. A deviation of 128 makes leanIndex 0 and leaves the threshold
        // at the mean.
        float maxRange = 128f;
        for (int y = 0; y < height; y++)
        {
            stopHere.check(true);
            int yRow = y * width;
            for (int x = 0; x < width; x++)
            {
                int idx = yRow + x;
                float sdev = squareData[idx];
                float leanIndex = (sdev / maxRange) - 1f;
                // Example: mean 100, deviation 64, k 0.5 gives leanIndex -0.5, factor |1 - 0.25| =
                // 0.75 and threshold 75.
                float min = sumAreaData[idx] * MathHelper.abs(1f + k * leanIndex);
                if ((imageData[idx] & 0xFF) <= min)
                {
                    binaryData[idx] = 0;
                }
            }
        }
        return binaryImage;
    }

    /**
     * Combines Otsu segmentation with local mean and deviation segmentation.
     * Pixels below 250 that are black in either result become black.
     *
     * @param image
     * @return Binarized image
     */
    public static ByteBitmap combinedBinarize(ByteBitmap image)
    {
        ByteBitmap otsuResult = otsuBinarize(image);
        ByteBitmap localVarResult = niblackBinarizeDefault(image);
        ByteBitmap outResult = new ByteBitmap(image.width, image.height);
        for (int x = 0; x < outResult.width; x++)
        {
            for (int y = 0; y < outResult.height; y++)
            {
                // Pixels at 250 or brighter stay white even when either method marked them black.
                if (((image.getValue(x, y) & 0xFF) < 250) && (((otsuResult.getValue(x, y) & 0xFF) == 0) || ((localVarResult.getValue(x, y) & 0xFF) == 0)))
                {
                    outResult.setValue(x, y, (byte)0);
                }
                else
                {
                    outResult.setValue(x, y, (byte)0xFF);
                }
            }
        }
        return outResult;
    }
}
