/*
 * Turns a byte image into a mask of 0x00 and 0xff values. extractChannel builds a per-pixel ratio
 * from the two low bytes of ThresholdMatrix data, Otsu-binarizes it through Binarizer2 and inverts
 * it. localBinarize uses that inverted mask to choose which pixels feed summed-area tables of
 * counts, means and squared deviations. It then marks a pixel black when enough masked neighbours
 * exist and the pixel is no brighter than its raised local mean; binarize is localBinarize with
 * fixed defaults.
 */
package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.FloatBitmap;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

public class Binarizer {
    /**
     * Extract chroma - based channel from the rgb_image
     *
     * @param rgbImage             - image with color part to extract
     * @param thresh_window_radius - kernel radius to use for summed - area table thresholding
     * @return the inverted Otsu-binarized chroma channel
     */
    public static ByteBitmap extractChannel
    (ByteBitmap rgbImage, int thresh_window_radius) {
        int width = rgbImage.width, height = rgbImage.height;
        ByteBitmap bwImage = new ByteBitmap(width, height);
        // The window side is 2r+1, so radius 1 gives a 3-pixel window.
        int chroma[] = (new ThresholdMatrix(rgbImage, thresh_window_radius * 2 + 1)).getData();

        byte[] bwData = bwImage.data;
        for (int i = 0; i < chroma.length; i++) {
            int tmp = chroma[i];
            // val0 is the low byte and val1 the next byte of each packed value; the 0.001 keeps
            // the ratio defined when both are 0. Example: val0 10, val1 30 gives 20/40.001 ≈ 0.5,
            // scaled to about 127.997 and stored as 127.
            float val0 = (tmp & 0x00ff), val1 = ((tmp & 0xffff) >> 8);
            float sym = (val1 - val0) / (val0 + val1 + 0.001f);
            sym = sym * 255 + .5f;
            // When val0 is 0 and val1 is positive the ratio is about 1, which scales to about
            // 255.5, so the top is clamped to 255 before the cast.
            if (255 < sym)
                sym = 255;
            bwData[i] = (byte) sym;
        }

        ByteBitmap dchan = Binarizer2.otsuBinarize(bwImage);
        bwData = dchan.data;
        for (int i = 0; i < bwData.length; ++i) {
            // Masking with 0xff reads the byte unsigned before inverting, so 0 becomes 255 and 255
            // becomes 0.
            bwData[i] = (byte) (255 - (bwData[i] & 0xff));
        }
        return dchan;
    }

    /**
     * Binarizes the image with the default local thresholding options.
     *
     * @param image image to binarize into 0x00 | 0xff values
     * @return binarized image
     */
    public static ByteBitmap binarize(ByteBitmap image) {
        // With these values the count threshold in localBinarize is max(0.1 * 30 * 30, 3) = 90,
        // and 30 is the box radius for every summed-area lookup.
        final int radius = 1;
        final int meanIntensityThreshold = 30;
        final float intensitySpread = 0.1f;
        return localBinarize(image, radius, intensitySpread, meanIntensityThreshold);
    }

    // local mean / deviation thresholding; the last argument is the box radius of the summed-area tables
    public static ByteBitmap localBinarize
    (ByteBitmap image, int thresh_window_radius,
     float dynamic_range_intensity,
     int min_mean_intensity) {
        int width = image.width, height = image.height;
        ByteBitmap chroma = extractChannel(image, thresh_window_radius);
        byte[] imageData = image.data;
        byte[] chromaData = chroma.data;

        //calculate standard deviation
        FloatBitmap numData = new FloatBitmap(width, height);
        SummedAreaTable numSum = new SummedAreaTable(chroma);
        float[] numberValues = numData.values;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                SummedAreaTable.BoxSum box = numSum.boxSum(x, y, min_mean_intensity);
                // For a mask of 0 and 255 values, area minus sum/255 counts the pixels in the box
                // whose mask is 0; a box of 9 with three 255s gives 9 - 3 = 6. Non-positive counts
                // become 1 so the later division by this count stays finite.
                float v = (box.area - box.sum / 255);
                if (v <= 0)
                    v = 1;
                numData.setValue(x, y, v);
            }
        }

        // convert to float stripe

        FloatBitmap data = new FloatBitmap(width, height);
        float[] dataImg = data.values;
        // Only pixels whose mask is 0 contribute their intensity scaled to 0..1; all others stay
        // 0.
        for (int i = 0; i < dataImg.length; ++i)
            if (chromaData[i] == 0)
                dataImg[i] = (0x000000FF & imageData[i]) / 255.0f;
        numSum = new SummedAreaTable(data);
        data = new FloatBitmap(width, height);
        float[] meanValues = data.values;
        int index = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                SummedAreaTable.BoxSum box = numSum.boxSum(x, y, min_mean_intensity);
                // The left side is evaluated first, so index has already advanced and index - 1 is
                // this pixel; the quotient is the mean intensity over the masked pixels of the
                // box.
                meanValues[index++] = box.sum / numberValues[index - 1];
            }
        }

        data = new FloatBitmap(width, height);
        dataImg = data.values;
        for (int i = 0; i < dataImg.length; ++i) { // convert to float squares stripe
            if (chromaData[i] == 0) {
                // Squared distance from the local mean, again only for mask-0 pixels.
                float tmp = ((0x000000FF & imageData[i]) / 255.0f) - meanValues[i];
                dataImg[i] = tmp * tmp;
            }
        }
        numSum = new SummedAreaTable(data);
        index = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float v = numSum.boxMean(x, y, min_mean_intensity);
                // Each pixel's mean is raised by half the square root of the local mean of those
                // squares.
                meanValues[index++] += (float) MathHelper.sqrt(v) / 2;
            }
        }

        float threshold = MathHelper.max(dynamic_range_intensity * (min_mean_intensity * min_mean_intensity), 3.0f);
        ByteBitmap imgThr = new ByteBitmap(width, height);
        byte[] imgThrData = imgThr.data;
        for (int i = 0; i < imgThrData.length; ++i) {
            float deviation = numberValues[i];
            float mean = meanValues[i];
            float pix = (0x000000FF & imageData[i]) / 255.0f;
            imgThrData[i] = (byte) 0xff;
            // A pixel stays white unless its box holds at least threshold masked pixels and the
            // pixel is at or below its raised mean.
            if (threshold <= deviation) {
                if (pix <= mean)
                    imgThrData[i] = (byte) 0;
            }
        }

        return imgThr;
    }
}
