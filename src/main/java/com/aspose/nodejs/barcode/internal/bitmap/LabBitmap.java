package com.aspose.nodejs.barcode.internal.bitmap;

import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.parallel.ItemTask;
import com.aspose.nodejs.barcode.internal.parallel.TaskScheduler;
import com.aspose.nodejs.barcode.internal.parallel.WorkItem;
import com.aspose.nodejs.barcode.internal.tuples.Triple;

/// <summary>
/// This class represents bitmap with colors derived from the L*a*b color space. Colors are stored in three float arrays
/// </summary>
public class LabBitmap {
    /// <summary>
    /// Per-pixel color components; converted images hold lightness, chroma and hue
    /// </summary>
    protected float[] lightness;
    protected float[] aChannel;
    protected float[] bChannel;
    /// <summary>
    /// Width of the bitmap
    /// </summary>
    protected int width;
    /// <summary>
    /// Height of the bitmap
    /// </summary>
    protected int height;

    /// <summary>
    /// Gets lab color from pixel with specific coordinates
    /// </summary>
    public LabColor getLab(int x, int y) {
        // Returns a new LabColor on each call, so changing it does not write back to the bitmap.
        return new LabColor(this.lightness[y * this.width + x], this.aChannel[y * this.width + x], this.bChannel[y * this.width + x]);
    }

    /// <summary>
    /// Sets lab color of the pixel with specific coordinates
    /// </summary>
    public void setLab(int x, int y, LabColor value) {
        // The components are copied into the arrays, so value can be reused afterwards.
        this.lightness[y * this.width + x] = value.lightness;
        this.aChannel[y * this.width + x] = value.aChannel;
        this.bChannel[y * this.width + x] = value.bChannel;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * These getters return the backing arrays, not copies.
     */
    public float[] getLightness() {
        return lightness;
    }

    public float[] getAChannel() {
        return aChannel;
    }

    public float[] getBChannel() {
        return bChannel;
    }

    /// <summary>
    /// Check if color pixel is a sort of grey (neutral color) or not
    /// </summary>
    /// <param name="index">Index of the pixel to check</param>
    /// <returns>True, if the pixel is near black, near white or its aChannel value is small, and false otherwise</returns>
    public boolean isNeutral(int index) {
        // Same test as LabColor.isNeutral. In converted images aChannel holds chroma, so a pure
        // gray has chroma 0 and counts as neutral.
        return lightness[index] <= 3.0f || lightness[index] >= 97.0f || this.aChannel[index] <= 5.0f;
    }

    /// <summary>
    /// Check if color pixel is a sort of grey (neutral color) or not
    /// </summary>
    /// <param name="x">X coordinate of the point to check</param>
    /// <param name="y">Y coordinate of the point to check</param>
    /// <returns>True, if the pixel is near black, near white or its aChannel value is small, and false otherwise</returns>
    public boolean isNeutral(int x, int y) {
        return this.lightness[y * this.width + x] <= 3.0f || this.lightness[y * this.width + x] >= 97.0f || this.aChannel[y * this.width + x] <= 5.0f;
    }

    public LabBitmap(int width, int height) {
        this.width = width;
        this.height = height;
        this.lightness = new float[this.width * this.height];
        this.aChannel = new float[this.width * this.height];
        this.bChannel = new float[this.width * this.height];
    }

    /// <summary>
    /// Construct LabBitmap with specific size filled with one color
    /// </summary>
    /// <param name="width">bitmap's width</param>
    /// <param name="height">bitmap's height</param>
    /// <param name="value">color to fill with</param>
    public LabBitmap(int width, int height, LabColor value) {
        this.width = width;
        this.height = height;
        this.lightness = new float[this.width * this.height];
        this.aChannel = new float[this.width * this.height];
        this.bChannel = new float[this.width * this.height];
        for (int i = 0; i < this.lightness.length; ++i) {
            this.lightness[i] = value.lightness;
            this.aChannel[i] = value.aChannel;
            this.bChannel[i] = value.bChannel;
        }
    }

    /// <summary>
    /// Construct LabBitmap by copying other one
    /// </summary>
    /// <param name="other">bitmap to copy</param>
    public LabBitmap(final LabBitmap other) {
        this.width = other.width;
        this.height = other.height;
        this.lightness = new float[other.lightness.length];
        System.arraycopy(other.lightness, 0, this.lightness, 0, this.lightness.length);
        this.aChannel = new float[other.aChannel.length];
        System.arraycopy(other.aChannel, 0, this.aChannel, 0, this.aChannel.length);
        this.bChannel = new float[other.bChannel.length];
        System.arraycopy(other.bChannel, 0, this.bChannel, 0, this.bChannel.length);
    }

    /// <summary>
    /// Construct LabBitmap by converting RGB ColorMatrix into lightness, chroma and hue values
    /// </summary>
    /// <param name="other">matrix to convert</param>
    public LabBitmap(final ColorMatrix other) {
        this.width = other.width;
        this.height = other.height;
        // The three arrays come back indexed like other.data, with one entry per pixel.
        Triple<float[], float[], float[]> data = new LabBitmap.ParallelConverter(other).compute();
        this.lightness = data.first;
        this.aChannel = data.second;
        this.bChannel = data.third;
    }

    private static class ParallelConverter implements ItemTask {

        private ColorMatrix source;
        private Triple<float[], float[], float[]> result;

        public ParallelConverter(final ColorMatrix other) {
            source = other;
        }

        public Triple<float[], float[], float[]> compute() {
            result = new Triple<>(new float[source.data.length], new float[source.data.length], new float[source.data.length]);
            // One task runs per full million pixels, with at least one. For example, 3,500,000
            // pixels run as 3 tasks and 999,999 pixels run as 1.
            int threadNum = MathHelper.max(source.data.length / 1000000, 1);
            TaskScheduler.instance.runLimited(threadNum, this);
            return result;
        }

        @Override
        public void run(WorkItem item) {
            // The chunk size is rounded up so the chunks cover every pixel. For example, 10 pixels
            // over 3 tasks give chunks of 4: [0,4), [4,8) and [8,10).
            int chunkSize = source.data.length / item.count;
            if (source.data.length % item.count != 0) {
                ++chunkSize;
            }
            int start = item.index * chunkSize;
            // The end is clamped so the last chunk stops at the end of the data, and a late task
            // may get an empty range. Tasks write disjoint index ranges of the shared result
            // arrays.
            int finish = MathHelper.min(start + chunkSize, source.data.length);
            int length = finish - start;
            for (int i = start; i < finish; i++) {
                Triple<Float, Float, Float> labColor = toLab(source.data[i]);
                result.first[i] = labColor.first;
                result.second[i] = labColor.second;
                result.third[i] = labColor.third;
            }
        }

    }

    // Reference Illuminant D65 for sRGB color space
    private static final float whiteX = 95.047f;
    private static final float whiteY = 100.000f;
    private static final float whiteZ = 108.883f;

    // CIE epsilon and kappa constants
    private static final float epsilon = 0.008856f;
    private static final float kappa = 903.3f;

    /// <summary>
    /// Converts a component to Linear RGB color space
    /// </summary>
    private static float toLinear(int color) {
        // The input is 0..255. The sRGB curve is linear below 0.04045 and a 2.4 power above it, so
        // 255 maps to 1.0 and 0 maps to 0.
        float percent = (float) color / 255.0f;

        if (percent < 0.04045) {
            return percent / 12.92F;
        }

        return (float) MathHelper.pow((percent + 0.055) / 1.055, 2.4);
    }

    /// <summary>
    /// Converts a component to xyz pivot as part of xyz to L*a*b* color space conversion
    /// </summary>
    private static float pivotLab(float color) {
        // This uses the cube root above epsilon and a linear segment below it. For example, 1.0
        // maps to 1.0.
        if (color > epsilon) {
            return (float) MathHelper.pow(color, 1.0 / 3.0);
        } else {
            return (float) ((kappa * color + 16.0f) / 116.0);
        }
    }

    /// <summary>
    /// Converts int representation of the ARGB color (blended over white) to lightness, chroma and hue
    /// </summary>
    private static Triple<Float, Float, Float> toLab(int rgbColor) {
        // Alpha comes from the top byte, scaled to 0..1. The channels are taken from the lower
        // bytes as signed values and masked back to 0..255 with & 0xff.
        float alpha = (float) ((rgbColor >> 24) & 0xff) / 255.0f;
        int red = (byte) (rgbColor >> 16);
        int green = (byte) (rgbColor >> 8);
        int blue = (byte) (rgbColor);

        // This blends each channel over white: a fully transparent pixel becomes 255, and red 0 at
        // alpha 128/255 becomes 127. The float-to-byte cast truncates, and 255 turns into -1,
        // which & 0xff restores below.
        red = (byte) ((red & 0xff) * alpha + 255 * (1.0f - alpha));
        green = (byte) ((green & 0xff) * alpha + 255 * (1.0f - alpha));
        blue = (byte) ((blue & 0xff) * alpha + 255 * (1.0f - alpha));

        float r = toLinear(red & 0xff);
        float g = toLinear(green & 0xff);
        float b = toLinear(blue & 0xff);

        // Linear RGB is converted to XYZ, and each axis is divided by the reference white, so pure
        // white gives 1.0 on all three axes.
        float x = pivotLab((100 * (r * 0.4124f + g * 0.3576f + b * 0.1805f)) / whiteX);
        float y = pivotLab((100 * (r * 0.2126f + g * 0.7152f + b * 0.0722f)) / whiteY);
        float z = pivotLab((100 * (r * 0.0193f + g * 0.1192f + b * 0.9505f)) / whiteZ);

        // White gives y = 1 and lightness 100, and the result is clamped so it never goes below 0.
        float lightness = MathHelper.max(0.0f, 116 * y - 16);
        float aValue = 500 * (x - y);
        float bValue = 200 * (y - z);

        // The second and third outputs are chroma and hue in degrees, not a* and b*. A gray has a*
        // = b* = 0 and therefore chroma 0.
        float chromaticness = (float) MathHelper.sqrt(MathHelper.pow(aValue, 2) + MathHelper.pow(bValue, 2));
        float hue = (float) (MathHelper.atan2(bValue, aValue) * (180.0 / Math.PI)) % 360; //-180 to 180
        hue = hue < 0 ? hue + 360 : hue; //0 to 360
        return new Triple<>(lightness, chromaticness, hue);
    }

    /**
     * This is a single-threaded pass that produces the same arrays as ParallelConverter.
     */
    private Triple<float[], float[], float[]> convertAll(final ColorMatrix matrix) {
        Triple<float[], float[], float[]> result = new Triple<>(new float[matrix.data.length], new float[matrix.data.length], new float[matrix.data.length]);
        for (int i = 0; i < matrix.data.length; ++i) {
            Triple<Float, Float, Float> labColor = toLab(matrix.data[i]);
            result.first[i] = labColor.first;
            result.second[i] = labColor.second;
            result.third[i] = labColor.third;
        }
        return result;
    }

    /**
     * Returns an independent LabBitmap built by the copy constructor.
     */
    public Object copy() {
        return new LabBitmap(this);
    }
}
