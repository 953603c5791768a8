/*
 * Builds a normalized two-dimensional Gaussian kernel and convolves a 32-bit ARGB bitmap with any
 * square weight matrix. blur copies the locked pixels into a byte array and unlocks the source
 * before filtering, so every read comes from that copy. Each weighted sum goes into a separate
 * result array, which is then copied into a new bitmap of the same size. The shorter blur
 * overloads fill in alphaFactor 1, factor 1 and bias 0.
 */
package com.aspose.nodejs.barcode.internal.imagefilter;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.exif.BitmapLockMode;
import com.aspose.nodejs.barcode.internal.exif.PixelFormat;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.interop.MemoryHelper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class GaussianBlur2 {
	public static double[][] createGaussianKernel(int length, double weight)
    {
        double[][] kern = new double[length][length];
        double sumTotal = 0;
        // The loops below run from -radius to +radius, giving 2*radius+1 entries per axis. That
        // fills the length-by-length array exactly when length is odd; for example, length 5 gives
        // radius 2.
        int kernelRadius = length / 2;
        double distance = 0;
        // This constant factor is divided out again when the weights are normalized, so it does
        // not change the final kernel.
        double scale = 1.0 / (2 * Math.PI * MathHelper.pow(weight, 2));

        for (int filterY = -kernelRadius; filterY <= kernelRadius; filterY++)
        {
            for (int filterX = -kernelRadius; filterX <= kernelRadius; filterX++)
            {
                distance = ((filterX * filterX) + (filterY * filterY)) / (2 * (weight * weight));
                kern[filterY + kernelRadius][filterX + kernelRadius] = scale * MathHelper.exp(-distance);

                sumTotal += kern[filterY + kernelRadius][filterX + kernelRadius];
            }
        }

        // Dividing by the raw sum makes the weights add up to 1, which keeps average brightness.
        // Example with length 3 and weight 1: before scaling, the center is 1, each edge is
        // e^-0.5≈0.607 and each corner is e^-1≈0.368. These sum to ≈4.90, so the center weight
        // becomes ≈0.204.
        scale = 1.0 / sumTotal;
        for (int y = 0; y < length; y++)
        {
            for (int x = 0; x < length; x++)
            {
                kern[y][x] = kern[y][x] * scale;
            }
        }

        return kern;
    }

    public static Bitmap blur(Bitmap image, double[][] blurMatrix) {
        return blur(image, blurMatrix, 1.0f, 1, 0);
    }

    public static Bitmap blur(Bitmap image, double[][] blurMatrix, float alphaFactor) {
        return blur(image, blurMatrix, alphaFactor, 1, 0);
    }

    public static Bitmap blur(Bitmap image, double[][] blurMatrix, float alphaFactor, double factor) {
        return blur(image, blurMatrix, alphaFactor, factor, 0);
    }

    public static Bitmap blur(Bitmap image, double[][] blurMatrix, float alphaFactor, double factor, int bias) {
        Rect rect = new Rect(0, 0, image.getWidth2(), image.getHeight2());
        BitmapData src = image.lockBits(rect, BitmapLockMode.ReadOnly, PixelFormat.Format32bppArgb);
        byte[] pixelBuffer = new byte[src.getStride() * src.getHeight()];
        byte[] resultBuffer = new byte[src.getStride() * src.getHeight()];

        // Copying first lets the source be unlocked at once. Byte offsets below step rows by
        // stride, not width*4, so any row padding is respected.
        MemoryHelper.copyPointerToBytes(src.getScan0(), pixelBuffer, 0, pixelBuffer.length);

        image.unlockBits(src);

        double blue = 0.0;
        double green = 0.0;
        double red = 0.0;
        double alpha = 0.0;

        int matrixSize = SystemArray.wrap(blurMatrix, 2).getEnd(1);
        SystemArray.wrap(blurMatrix, 2).getEnd(0);
        // The radius is half the matrix side rounded down after subtracting one, so a 5-wide
        // matrix gives radius 2.
        int matrixRadius = (matrixSize - 1) / 2;

        // Only pixels at least matrixRadius from every edge are visited, so the window never
        // leaves the buffer. The border band is never written and stays all-zero bytes in
        // resultBuffer.
        for (int offsetY = matrixRadius; offsetY < image.getHeight2() - matrixRadius; offsetY++) {
            for (int offsetX = matrixRadius; offsetX < image.getWidth2() - matrixRadius; offsetX++) {
                blue = 0;
                green = 0;
                red = 0;
                alpha = 0;

                int byteOffset = offsetY * src.getStride() + offsetX * 4;

                for (int filterY = -matrixRadius; filterY <= matrixRadius; filterY++) {
                    for (int filterX = -matrixRadius; filterX <= matrixRadius; filterX++) {
                        // Each pixel is 4 bytes. The four channel bytes are read and later written
                        // at the same positions, so their order is preserved whatever the storage
                        // order is.
                        int calcOffset = byteOffset + filterX * 4 + filterY * src.getStride();
                        red += (pixelBuffer[calcOffset] & 0xff) * blurMatrix[filterY + matrixRadius][filterX + matrixRadius];
                        green += (pixelBuffer[calcOffset + 1] & 0xff) * blurMatrix[filterY + matrixRadius][filterX + matrixRadius];
                        blue += (pixelBuffer[calcOffset + 2] & 0xff) * blurMatrix[filterY + matrixRadius][filterX + matrixRadius];
                        alpha += (pixelBuffer[calcOffset + 3] & 0xff) * blurMatrix[filterY + matrixRadius][filterX + matrixRadius];
                    }
                }

                // factor scales and bias shifts every channel, alpha included; each value is then
                // clamped to 0..255.
                red = factor * red + bias;
                green = factor * green + bias;
                blue = factor * blue + bias;
                alpha = factor * alpha + bias;

                red = red > 255 ? 255 : red < 0 ? 0 : red;
                green = green > 255 ? 255 : green < 0 ? 0 : green;
                blue = blue > 255 ? 255 : blue < 0 ? 0 : blue;
                alpha = alpha > 255 ? 255 : alpha < 0 ? 0 : alpha;

                resultBuffer[byteOffset] = TypeUtil.toByte(Double.valueOf(red), 14);
                resultBuffer[byteOffset + 1] = TypeUtil.toByte(Double.valueOf(green), 14);
                resultBuffer[byteOffset + 2] = TypeUtil.toByte(Double.valueOf(blue), 14);
                // alphaFactor is applied after clamping and affects alpha only.
                resultBuffer[byteOffset + 3] = TypeUtil.toByte(Double.valueOf(alpha * alphaFactor), 14);
            }
        }

        Bitmap result = new Bitmap(image.getWidth2(), image.getHeight2());

        BitmapData dst = result.lockBits(new Rect(0, 0, result.getWidth2(), result.getHeight2()), BitmapLockMode.WriteOnly,
                PixelFormat.Format32bppArgb);

        MemoryHelper.copyBytesToPointer(resultBuffer, 0, dst.getScan0(), resultBuffer.length);

        result.unlockBits(dst);

        return result;
    }
}
