package com.aspose.nodejs.barcode.internal.bitmap;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;

import java.util.Arrays;

/**
 * Class used to store image in float values
 */
public class FloatBitmap
{
    /**
     * Represents image width
     */
    public int width;
    /**
     * Represnets image height
     */
    public int height;

    /**
     * Array of pixels
     */
    public float[] values;

    /**
     * Row-major: with width 5, the point (2, 3) is values[17]. x is not checked against width.
     */
    public float getValue(int x, int y) {
        return values[y * width + x];
    }

    public void setValue(int x, int y, float value) {
        values[y * width + x] = value;
    }

    /**
     * Constructs an empty bitmap
     *
     * @param width  width of the bitmap
     * @param height height of the bitmap
     */
    public FloatBitmap(int width, int height) {
        this.width = width;
        this.height = height;
        this.values = new float[this.width * this.height];
    }

    /**
     * Construct FloatBitmap with specific initial value
     *
     * @param width  width of the bitmap
     * @param height height of the bitmap
     * @param value  value to fill bitmap with
     */
    public FloatBitmap(int width, int height, float value) {
        this.width = width;
        this.height = height;
        this.values = new float[this.width * this.height];
        for (int i = 0; i < this.values.length; ++i) {
            this.values[i] = value;
        }
    }

    /**
     * Construct FloatBitmap with specific size and fill it with values in array
     *
     * @param width  width of the bitmap
     * @param height height of the bitmap
     * @param aData  values to put into the bitmap
     */
    public FloatBitmap(int width, int height, final float[] aData) {
        if (aData.length != width * height) {
            throw new ArgumentException("Incorrect aData size in FloatBitmap initialization.");
        }
        this.width = width;
        this.height = height;
        // The array is copied, so later changes to aData do not reach the bitmap.
        this.values = Arrays.copyOf(aData, aData.length);
    }

    /**
     * Construct FloatBitmap with specific size and fill it with values in 2 dimentional array
     *
     * @param width  width of the bitmap
     * @param height height of the bitmap
     * @param aData  values to put into the bitmap
     */
    public FloatBitmap(int width, int height, final float[][] aData) {
        // aData is indexed as [x][y], so its outer length is the width
        if (aData.length != width * height && aData.length != width) {
            throw new ArgumentException("Incorrect aData size in FloatBitmap initialization.");
        }
        this.width = width;
        this.height = height;
        this.values = new float[this.width * this.height];
        // The outer index is x and the inner one is y, so every aData[x] needs at least height
        // entries.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                this.values[y * width + x] = aData[x][y];
            }
        }
    }

    /**
     * Constructs FloatBitmap by copying ByteBitmap values
     *
     * @param other byte bitmap to copy data from
     */
    public FloatBitmap(final ByteBitmap other) {
        this.width = other.width;
        this.height = other.height;
        this.values = new float[other.data.length];
        for (int i = 0; i < other.data.length; i++) {
            // & 0xff reads each byte as unsigned, so WHITE_VALUE (-1) becomes 255.0f and
            // BLACK_VALUE becomes 0.0f.
            this.values[i] = (other.data[i] & 0xff);
        }
    }

    /**
     * Constructs FloatBitmap by copying values from other one
     *
     * @param other FloatBitmap
     */
    public FloatBitmap(final FloatBitmap other) {
        this.width = other.width;
        this.height = other.height;
        // copy() copies the array, and the float[] constructor copies it again, so the new values
        // never alias other.values.
        this.values = ((FloatBitmap) other.copy()).values;
    }

    /**
     * Returns an independent FloatBitmap of the same size.
     */
    public Object copy() {
        int width = this.width;
        int height = this.height;
        float[] values = new float[this.values.length];
        System.arraycopy(this.values, 0, values, 0, values.length);
        return new FloatBitmap(width, height, values);
    }

    /**
     * This is a plain alias of setValue, with the same unchecked access.
     */
    public void setValue2(int x, int y, float value){
        setValue(x,y,value);
    }

    public float getValue2(int x, int y) {
        return getValue(x,y);
    }
}
