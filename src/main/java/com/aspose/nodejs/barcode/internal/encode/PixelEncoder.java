package com.aspose.nodejs.barcode.internal.encode;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;
import com.aspose.nodejs.barcode.internal.locking.RasterConverter;
import com.aspose.nodejs.barcode.internal.scan2.ByteCursor;
import com.aspose.nodejs.barcode.internal.scan2.RegionScanner;
import com.aspose.nodejs.barcode.internal.scan2.RegionScanner.RegionVisitor;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.WritableRaster;

/**
 * Базовый конвертер пикселов изображения в целевой формат.
 */
public abstract class PixelEncoder extends RasterConverter implements FormatProvider {
    /**
     * Конструктор.
     *
     * @param bitmap Изображение.
     * @param rect   Область изображения для блокировки.
     */
    protected PixelEncoder(final Bitmap bitmap, final LockRegion rect) {
        super(bitmap, rect);
    }

    /**
     * Постоить полный массив с кодированными пикселами.
     *
     * @param copy Если true, массив не заполняется пикселами изображения.
     * @return Массив с кодированными пикселами.
     */
    @Override
    public BitmapData createFormat(final boolean copy) {
        // Validation runs before the buffer is allocated, so a region outside the bitmap or a
        // rejected format throws before any pixel work is done.
        validate();

        // The buffer holds stride bytes for each of height rows; for example, stride 40 and height
        // 3 give 120 bytes. Java zero-fills new arrays, so bytes the encoders skip stay zero.
        final byte[] buff = new byte[stride * height];

        // When copy is true, the image is not read and the zero-filled array is returned as is.
        if (copy == false) {
            // If the source format equals the lock format, pixels take the direct copy path. Any
            // other pair goes through per-pixel conversion via ARGB.
            if (getFormat() == getLockFlags()) {
                copyPixels(buff);
            } else {
                convertPixels(buff);
            }
        }

        return new BitmapData(width, height, getLockFlags(), stride, 0, buff);
    }

    /**
     * Копирование пикселов без преобразования формата.
     *
     * @param buff Целевой массив для передачи пикселов.
     */
    protected abstract void copyPixels(byte[] buff);

    /**
     * Преобразование цвета пикселов.
     *
     * @param buff Целевой массив для передачи пикселов.
     */
    protected void convertPixels(byte[] buff) {
        final BufferedImage image = getImage();
        final ColorModel colorModel = image.getColorModel();
        final WritableRaster raster = image.getRaster();
        // One sample array is passed to getDataElements for every pixel, so the raster can reuse
        // it instead of allocating a new one per pixel.
        final Object element = createSampleArray(raster);

        final RegionScanner frame = createFrame(buff);
        frame.forEachCell(new RegionVisitor() {
            @Override
            public void visit(int row, int column, int x, int y, ByteCursor cursor) {
                // Every source pixel is read as ARGB through the color model, so subclasses only
                // encode from ARGB.
                final int argb = colorModel.getRGB(raster.getDataElements(x, y, element));
                final int color = toEncodedColor(argb);
                writePixel(color, cursor);
            }
        });
    }

    /**
     * Запись цвета одного пиксела.
     *
     * @param color  Цвета пиксела.
     * @param buffer Курсор для записи пиксела.
     */
    protected abstract void writePixel(int color, ByteCursor buffer);

    /**
     * Конвертировать цвет пиксела в целевой формат.
     *
     * @param argb ARgB цвет.
     * @return Цвет в целевом формате.
     */
    protected abstract int toEncodedColor(final int argb);

    protected void validate() {
        // The region must have at least one pixel in each direction and lie fully inside the
        // bitmap. For example, startX 5 with width 10 is rejected on a bitmap 14 pixels wide.
        if (startX < 0 || startY < 0 || width < 1 || height < 1
                || startX + width > bitmap.getWidth2() || startY + height > bitmap.getHeight2()) {
            throwInvalidFormat();
        }

        final int flags = getLockFlags();

        if (getFormat() != 1052676 && flags == 1052676 && hasAlphaFlag(getPixelFormat())) {
            throwInvalidFormat();
        }
        if (getPixelFormat() == 4) {
            throwInvalidFormat();
        }
        // These lock formats are always rejected, whatever the source format.
        if (flags == 131072
                || flags == 2097152
                || flags == 262144
                || flags == 0
                || flags == 1048576
                || flags == 65536
                || flags == 15
                || flags == 524288) {
            throwInvalidFormat();
        }
    }

    private void throwInvalidFormat() {
        throw new ArgumentException("Parameter 'format' is not valid");
    }
}
