/*
 * Stores an 8-bit grayscale image as one row-major byte array, where pixel (x, y) lives at index y
 * * width + x. Plain accessors index the array directly, while the getSafe, getSafeOr and setSafe
 * variants check bounds first, returning a fallback or skipping the write for pixels outside the
 * image. Constructors build a blank, filled, copied or column-indexed image. Two save methods
 * write the bytes out through a Bitmap as gray levels or as pure black and white.
 */
package com.aspose.nodejs.barcode.internal.bitmap;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.exception.SystemException2;
import com.aspose.nodejs.barcode.internal.points.ShortPoint;

import java.util.Arrays;

/**
 * Class represents byte bitmap
 */
public class ByteBitmap
{
    /**
     * Value of the white pixel
     */
    public static final byte WHITE_VALUE = (byte)0xFF;
    /**
     * Value of the black pixel
     */
    public static final byte BLACK_VALUE = (byte)0x00;
    /**
     * Value of the missing pixel
     */
    public static final byte MISSING_VALUE = (byte)-1;
    /**
     * byte data for image
     */
    public byte[] data;
    /**
     * bitmap width
     */
    public int width;
    /**
     * bitmap height
     */
    public int height;

    /**
     * These accessors have no bounds check, so an x past the right edge lands in the next row:
     * with width 4, getValue(4, 0) reads index 4, which is pixel (0, 1); only indexes outside the
     * whole array throw.
     */
    public byte getValue(int x, int y) {
        return data[y * width + x];
    }

    public void setValue(int x, int y, byte value) {
        data[y * width + x] = value;
    }

    public byte getValue(Point2 p) {
        return data[p.getY() * width + p.getX()];
    }

    public void setValue(Point2 p, byte value) {
        data[p.getY() * width + p.getX()] = value;
    }

    public byte getValue(ShortPoint p) {
        return data[p.y * width + p.x];
    }

    public void setValue(ShortPoint p, byte value) {
        data[p.y * width + p.x] = value;
    }

    /**
     * Construct new empty bitmap
     *
     * @param width  bitmap width
     * @param height bitmap height
     */
    public ByteBitmap(int width, int height) {
        this.width = width;
        this.height = height;
        this.data = new byte[this.width * this.height];
    }

    public ByteBitmap(int width, int height, final byte data) {
        this.width = width;
        this.height = height;
        this.data = new byte[this.width * this.height];
        // A new byte array is already all zeros, so a zero fill skips the loop; masking with 0xff
        // makes the test read the byte as unsigned.
        if ((data & 0xff) == 0) {
            return;
        }
        for (int i = 0; i < this.data.length; ++i) {
            this.data[i] = data;
        }
    }

    /**
     * Construct ByteBitmap with specific size and byte data
     *
     * @param width  bitmap's width
     * @param height bitmap's height
     * @param data   bitmap's data. Size of the array should be equal to
     *               {@code width * height} bytes
     */
    public ByteBitmap(int width, int height, byte[] data) {
        // The length must match width * height exactly, or the row-major indexing would run past
        // the end or leave bytes unused.
        if (data.length != width * height) {
            throw new SystemException2("Incorrect data size in ByteBitmap initialization.");
        }
        this.width = width;
        this.height = height;
        this.data = Arrays.copyOf(data, data.length);
    }

    /**
     * Copy constructor
     */
    public ByteBitmap(ByteBitmap image) {
        this.width = image.width;
        this.height = image.height;
        this.data = Arrays.copyOf(image.data, image.data.length);
    }

    /**
     * Constructs ByteBitmap with specific size and byte data
     *
     * @param data bytes in 2-dimensional array.
     */
    public ByteBitmap(byte[][] data) {
        this.width = data.length;
        // The outer index is x and the inner index is y, so a 3 x 2 source gives width 3 and
        // height 2, and data[2][1] lands at index 1 * 3 + 2 = 5; an empty outer array makes
        // data[0] throw.
        this.height = data[0].length;
        this.data = new byte[this.width * this.height];

        for (int x = 0; x < data.length; x++) {
            for (int y = 0; y < data[0].length; y++) {
                setValue(x, y, data[x][y]);
            }
        }
    }

    /**
     * Returns Object, so callers must cast; the copy has its own byte array.
     */
    public Object copy() {
        return new ByteBitmap(this);
    }

    /**
     * Get pixel value in bitmap. For pixels outside the bitmap -1 is returned
     *
     * @param x           x-coordinate of the pixel
     * @param y           y-coordinate of the pixel
     * @return pixel value
     */
    public final byte getSafe(int x, int y) {
        // Out-of-range reads return MISSING_VALUE, which is the same byte as WHITE_VALUE, so
        // off-image pixels read the same as white ones.
        if (0 <= x && x < width && 0 <= y && y < height) {
            return data[y * width + x];
        }
        return MISSING_VALUE;
    }

    /**
     * Same bounds test as getSafe, but the caller chooses the value returned for pixels outside
     * the image.
     */
    public final byte getSafeOr(int x, int y, byte value) {
        if (0 <= x && x < width && 0 <= y && y < height) {
            return data[y * width + x];
        }
        return value;
    }

    /**
     * Writes outside the image are silently dropped rather than throwing.
     */
    public final void setSafe(int x, int y, byte value) {
        if (0 <= x && x < width && 0 <= y && y < height) {
            data[y * width + x] = value;
        }
    }

    public final byte getSafe(Point2 p) {
        final int y = p.getY();
        final int x = p.getX();

        if (0 <= x && x < width && 0 <= y && y < height) {
            return data[y * width + x];
        }
        return MISSING_VALUE;
    }

    final byte getSafeOr(Point2 p, byte value) {
        final int y = p.getY();
        final int x = p.getX();

        if (0 <= x && x < width && 0 <= y && y < height) {
            return data[y * width + x];
        }
        return value;
    }

    final void setSafe(Point2 p, byte value) {
        final int y = p.getY();
        final int x = p.getX();
        if (0 <= x && x < width && 0 <= y && y < height) {
            data[y * width + x] = value;
        }
    }

    /**
     * The short coordinates widen to int for the comparisons and the index, so negative shorts
     * fail the bounds test as expected.
     */
    final byte getSafe(ShortPoint p) {
        final short y = p.y;
        final short x = p.x;

        if (0 <= x && x < width && 0 <= y && y < height) {
            return data[y * width + x];
        }
        return MISSING_VALUE;
    }

    final byte getSafeOr(ShortPoint p, byte value) {
        final short y = p.y;
        final short x = p.x;

        if (0 <= x && x < width && 0 <= y && y < height) {
            return data[y * width + x];
        }
        return value;
    }

    final void setSafe(ShortPoint p, byte value) {
        final short y = p.y;
        final short x = p.x;

        if (0 <= x && x < width && 0 <= y && y < height) {
            data[y * width + x] = value;
        }
    }

    /**
     * Same unchecked row-major access as getValue and setValue.
     */
    public final byte getValue2(int x, int y) {
        return data[y * width + x];
    }

    public final byte getValue2(Point2 p) {
        return data[p.getY() * width + p.getX()];
    }

    public final byte getValue2(ShortPoint p) {
        return data[p.y * width + p.x];
    }

    public final void setValue2(Point2 p, byte value) {
        data[p.getY() * width + p.getX()] = value;
    }

    public final void setValue2(ShortPoint p, byte value) {
        data[p.y * width + p.x] = value;
    }

    public final void setValue2(int x, int y, byte value) {
        data[y * width + x] = value;
    }

    public void saveGrayscale(final String fileName) {
        Bitmap bitmap = new Bitmap(width, height);

        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Masking with 0xff turns the signed byte into a 0 to 255 gray level, so
                // WHITE_VALUE, stored as -1, becomes 255 for all three channels.
                bitmap.setPixel(x, y, Color2.rgb(getValue(x, y) & 0xff, getValue(x, y) & 0xff, getValue(x, y) & 0xff));
            }
        }

        bitmap.saveAs(fileName);
    }

    public void saveBinary(final String fileName) {
        Bitmap bitmap = new Bitmap(width, height);

        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Only a zero byte becomes black; any other value, even 1, is written as white.
                if ((getValue(x, y) & 0xff) > 0) {
                    bitmap.setPixel(x, y, Color2.white());
                } else {
                    bitmap.setPixel(x, y, Color2.black().copy());
                }
            }
        }

        bitmap.saveAs(fileName);
    }
}
