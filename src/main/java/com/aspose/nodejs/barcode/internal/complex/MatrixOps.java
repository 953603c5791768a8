/*
 * Static helpers that pad a ByteBitmap or Complex array into a larger buffer with the source
 * centred, cut the same region back out, swap halves or quadrants, and turn a ComplexBitmap into
 * 8-bit magnitude and phase pictures. Padded sizes are the source size plus twice the margin,
 * grown by Fft.distanceToPowerOfTwo. The offset chosen is returned through a one-element array so
 * cropMatrix or sliceArray can later recover the source region. Both image methods run
 * swapQuadrants before scaling.
 */
package com.aspose.nodejs.barcode.internal.complex;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.FloatBitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

public class MatrixOps {
    // Pads the bitmap to power-of-two dimensions and centers the source in it.
    public static ByteBitmap addQuietZone(ByteBitmap sourceBitmap, int pix, Point2[] posOfBM, byte bright) {
        // posOfBM is an output slot: element 0 is replaced at once and receives the offset at the
        // end, so the array needs length at least 1.
        posOfBM[0] = new Point2(0, 0);
        ByteBitmap result = null;
        int newQuiteZoneWidth = sourceBitmap.width + 2 * pix;
        int newQuiteZoneHeight = sourceBitmap.height + 2 * pix;
        newQuiteZoneWidth += Fft.distanceToPowerOfTwo(newQuiteZoneWidth);
        newQuiteZoneHeight += Fft.distanceToPowerOfTwo(newQuiteZoneHeight);
        // Integer division puts any odd leftover on the right or bottom; a width of 100 with pix
        // 10 gives 120, and if that grows to 128 the offset is (128-100)/2 = 14.
        int offsetX = (newQuiteZoneWidth - sourceBitmap.width) / 2;
        int offsetY = (newQuiteZoneHeight - sourceBitmap.height) / 2;
        // A zero bright uses the constructor without a fill value; any other value fills the whole
        // padded area before the source rows are copied in.
        if (0 != ((byte)(bright & 0x00FF))) {
            result = new ByteBitmap(newQuiteZoneWidth, newQuiteZoneHeight, bright);
        }
        else {
            result = new ByteBitmap(newQuiteZoneWidth, newQuiteZoneHeight);
        }
        int width = sourceBitmap.width;
        int height = sourceBitmap.height;
        int sourceId = 0;
        int resultId = 0;
        byte[] sourceArray = sourceBitmap.data;
        byte[] resultArray = result.data;
        for (int y = 0; y < height; y++) {
            sourceId = y * width;
            resultId = (y + offsetY) * result.width + offsetX;
            for (int x = 0; x < width; x++) {
                resultArray[resultId + x] = sourceArray[sourceId + x];
            }
        }
        posOfBM[0].setX(offsetX);
        posOfBM[0].setY(offsetY);
        return result;
    }

    /**
     * Copies the size-shaped rectangle whose top-left is position; no bounds are checked, so the
     * rectangle must lie inside the source. Given the offset and size from addQuietZone it returns
     * the original pixels.
     */
    public static ByteBitmap cropMatrix(ByteBitmap sourceMatrix, Point2 position, Size size) {
        ByteBitmap result = new ByteBitmap(size.getWidth(), size.getHeight());
        int width = size.getWidth();
        int height = size.getHeight();
        int sourceId = 0;
        byte[] sourceArray = sourceMatrix.data;
        int resultId = 0;
        byte[] resultArray = result.data;
        for (int y = 0; y < height; y++) {
            sourceId = (y + position.getY()) * sourceMatrix.width + position.getX();
            resultId = y * width;
            for (int x = 0; x < width; x++) {
                resultArray[resultId + x] = sourceArray[sourceId + x];
            }
        }
        return result;
    }

    /**
     * offset[0] receives the index where the source starts. With empty true every slot gets its
     * own fillValue.duplicate() result, otherwise a new Complex(). Example: 5 items with padding 2
     * need 9 slots; if grown to 16, offset is (16-5)/2 = 5 and the items fill indices 5 to 9.
     */
    public static Complex[] padArray(Complex[] sourceArray, int[] offset, int padding, boolean empty, Complex fillValue) {
        Complex[] result = null;
        offset[0] = 0;
        int newSize = sourceArray.length + 2 * padding;
        newSize += Fft.distanceToPowerOfTwo(newSize);
        offset[0] = (newSize - sourceArray.length) / 2;
        if (empty) {
            result = new Complex[newSize];
            for (int i = 0; i < result.length; i++) {
                result[i] = fillValue.duplicate();
            }
        }
        else {
            result = new Complex[newSize];
            for (int i = 0; i < result.length; i++) {
                result[i] = new Complex();
            }
        }
        for (int i = 0; i < sourceArray.length; i++) {
            sourceArray[i].copyTo(result[i + offset[0]]);
        }
        return result;
    }

    /**
     * Reverses padArray when given its offset and the original length; start + length must not
     * exceed the source length, and length 0 returns an empty array.
     */
    public static Complex[] sliceArray(Complex[] sourceArray, int start, int length) {
        Complex[] result = new Complex[length];
        for (int i = 0; i < result.length; i++) {
            result[i] = sourceArray[i + start].duplicate();
        }
        return result;
    }

    /**
     * Exchanges diagonally opposite quadrants: in a 4x4 bitmap (0,0) goes to (2,2) and (2,0) goes
     * to (0,2). readPixel is given the output coordinates and the input pixel. For an odd width or
     * height the loops run only w/2 or h/2 steps, so the last output column or row is never
     * assigned.
     */
    public static ComplexBitmap swapQuadrants(ComplexBitmap inputBitmap) {
        int sizeX = inputBitmap.getWidth();
        int sizeY = inputBitmap.getHeight();
        ComplexBitmap outputBitmap = new ComplexBitmap(sizeX, sizeY);
        int x = 0;
        int y = 0;
        for (x = 0; x <= sizeX / 2 - 1; x++) {
            for (y = 0; y <= sizeY / 2 - 1; y++) {
                outputBitmap.readPixel(x + sizeX / 2, y + sizeY / 2, inputBitmap.getPixel(x, y));
                outputBitmap.readPixel(x, y, inputBitmap.getPixel(x + sizeX / 2, y + sizeY / 2));
                outputBitmap.readPixel(x + sizeX / 2, y, inputBitmap.getPixel(x, y + sizeY / 2));
                outputBitmap.readPixel(x, y + sizeY / 2, inputBitmap.getPixel(x + sizeX / 2, y));
            }
        }
        return outputBitmap;
    }

    /**
     * One-dimensional form of swapQuadrants: for length 8, index 0 goes to 4 and 4 goes to 0; for
     * an odd length the last slot keeps its new Complex().
     */
    public static Complex[] swapHalves(Complex[] inputArray) {
        Complex[] outputArray = new Complex[inputArray.length];
        for (int i = 0; i < outputArray.length; i++) {
            outputArray[i] = new Complex();
        }
        int size = inputArray.length;
        for (int i = 0; i <= size / 2 - 1; i++) {
            inputArray[i].copyTo(outputArray[i + size / 2]);
            inputArray[i + size / 2].copyTo(outputArray[i]);
        }
        return outputArray;
    }

    public static ByteBitmap magnitudeImage(ComplexBitmap sourceMatrix) {
        ByteBitmap result = new ByteBitmap(sourceMatrix.getWidth(), sourceMatrix.getHeight());
        // log(1 + |z|) is never negative, so this start value is replaced by the first pixel.
        float maxValue = -1E16f;
        FloatBitmap magnitudeImage = new FloatBitmap(sourceMatrix.getWidth(), sourceMatrix.getHeight());
        ComplexBitmap shiftedComplexMatrix = swapQuadrants(sourceMatrix);
        for (int y = 0; y < magnitudeImage.height; y++) {
            for (int x = 0; x < magnitudeImage.width; x++) {
                magnitudeImage.setValue(x, y, (float)MathHelper.log(1.0 + Complex.abs(shiftedComplexMatrix.getPixel(x, y))));
                maxValue = MathHelper.max(maxValue, magnitudeImage.getValue(x, y));
            }
        }
        for (int y = 0; y < magnitudeImage.height; y++) {
            for (int x = 0; x < magnitudeImage.width; x++) {
                // The largest value maps to 255; a value 1 with maximum 4 gives 63.75, rounded to
                // 64. The byte cast keeps the low 8 bits, so results above 127 are stored as
                // negative bytes.
                result.setValue(x, y, (byte)(int)MathHelper.round(255.0f * magnitudeImage.getValue(x, y) / maxValue));
            }
        }
        return result;
    }

    public static ByteBitmap phaseImage(ComplexBitmap sourceMatrix) {
        ByteBitmap result = new ByteBitmap(sourceMatrix.getWidth(), sourceMatrix.getHeight());
        float maxValue = 0.0f;
        FloatBitmap phaseImage = new FloatBitmap(sourceMatrix.getWidth(), sourceMatrix.getHeight());
        ComplexBitmap shiftedComplexMatrix = swapQuadrants(sourceMatrix);
        Complex someComplexNumber = null;
        // The absolute arctangent lies in [0, pi/2], so this fixed bound maps every phase onto
        // 0..255 without searching for a maximum.
        maxValue = (float)Math.PI / 2;
        for (int y = 0; y < phaseImage.height; y++) {
            for (int x = 0; x < phaseImage.width; x++) {
                someComplexNumber = shiftedComplexMatrix.getPixel(x, y);
                // Avoid division by zero for a zero real part
                if (0.0f == someComplexNumber.re) {
                    // With re exactly 0 any nonzero im drives atan close to pi/2, about 255 after
                    // scaling, while im 0 gives 0.
                    phaseImage.setValue(x, y, MathHelper.abs((float)MathHelper.atan(someComplexNumber.im / 1e-09)));
                }
                else {
                    // Taking the absolute arctangent of im/re folds the quadrants together: z, -z
                    // and the conjugate of z all give the same value.
                    phaseImage.setValue(x, y, MathHelper.abs((float)MathHelper.atan(someComplexNumber.im / someComplexNumber.re)));
                }
            }
        }
        for (int y = 0; y < phaseImage.height; y++) {
            for (int x = 0; x < phaseImage.width; x++) {
                result.setValue(x, y, (byte)(int)MathHelper.round(255.0f * phaseImage.getValue(x, y) / maxValue));
            }
        }
        return result;
    }
}
