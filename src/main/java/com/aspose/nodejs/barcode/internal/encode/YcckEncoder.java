package com.aspose.nodejs.barcode.internal.encode;

import com.aspose.nodejs.barcode.internal.colorspace.CmykColorSpace;
import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;
import com.aspose.nodejs.barcode.internal.scan2.ByteCursor;
import com.aspose.nodejs.barcode.internal.scan2.TileIterator.TileVisitor;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

/**
 * Кодировщик пикселов в YCCK формат.
 */
public class YcckEncoder extends ChunkedLoader {
    private static final int BYTES_PER_PIXEL = 4;

    private CmykColorSpace colorSpace;

    /**
     * Конструктор.
     *
     * @param bitmap Изображение.
     * @param rect   Область изображения для блокировки.
     */
    public YcckEncoder(final Bitmap bitmap, final LockRegion rect) {
        super(bitmap, rect);
        // The cast requires the bitmap's color space to be a CmykColorSpace; any other color space
        // throws ClassCastException during construction.
        colorSpace = (CmykColorSpace) bitmap.getBufferedImage().getColorModel().getColorSpace();
    }

    /**
     * Копирование пикселов без преобразования формата.
     *
     * @param buff Целевой массив для передачи пикселов.
     */
    @Override
    protected void copyPixels(byte[] buff) {
        final byte[] src = ((DataBufferByte) getDataBuffer2()).getData();
        final BufferedImage image = getImage();

        // The bulk copy is used only for the whole image with no row padding, when the source and
        // target layouts are byte-identical. It copies src.length bytes, so the target must be at
        // least that long.
        if (startX == 0 && startY == 0 && width == image.getWidth() && height == image.getHeight()
                && padding == 0) {
            System.arraycopy(src, 0, buff, 0, src.length);
        } else {
            // Rows are copied unchanged at 4 bytes per pixel. For example, image width 50 with the
            // region at startX 3 starts each row 12 bytes in, and source rows are 200 bytes apart.
            final int stride = image.getWidth() * BYTES_PER_PIXEL;
            final int scanBytes = width * BYTES_PER_PIXEL;
            int srcIdx = startX * BYTES_PER_PIXEL + startY * stride;
            int headPos = 0;

            for (int row = 0; row < height; row++) {
                System.arraycopy(src, srcIdx, buff, headPos, scanBytes);
                srcIdx += stride;
                headPos += padding + scanBytes;
            }
        }
    }

    @Override
    protected TileVisitor createTileVisitor() {
        throw new InvalidOperationException("This method must not be called!");
    }

    @Override
    protected void convertPixels(byte[] buff) {
        // Only identical source and lock formats are accepted; any other format pair ends here
        // with an exception.
        throw new InvalidOperationException("Ycck locker can process only YCCK image");
    }

    /**
     * Запись цвета одного пиксела.
     *
     * @param color  Цвета пиксела.
     * @param buffer Курсор для записи пиксела.
     */
    @Override
    protected void writePixel(int color, ByteCursor buffer) {
        final int r = (color >> 16) & 0xff;
        final int g = (color >> 8) & 0xff;
        final int b = color & 0xFF;

        // Channels are scaled to 0..1 for the color space and back by 255. The byte cast
        // truncates, so 0.5 becomes 127, and results above 127 keep their bits as negative bytes.
        float[] components = colorSpace.fromRGB(new float[] {r / 255f, g / 255f, b / 255f});

        byte y = (byte) (components[0] * 255);
        byte cb = (byte) (components[1] * 255);
        byte cr = (byte) (components[2] * 255);
        byte k = (byte) (components[3] * 255);

        buffer.writeByte(y);
        buffer.writeByte(cb);
        buffer.writeByte(cr);
        buffer.writeByte(k);
    }

    /**
     * Конвертировать цвет пиксела в целевой формат.
     *
     * @param color ARgB цвет.
     * @return Цвет в целевом формате.
     */
    @Override
    protected int toEncodedColor(int color) {
        throw new InvalidOperationException("Ycck locker can process only YCCK image");
    }
}
