package com.aspose.nodejs.barcode.internal.encode;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;
import com.aspose.nodejs.barcode.internal.scan2.ByteCursor;
import com.aspose.nodejs.barcode.internal.scan2.RasterCursor;
import com.aspose.nodejs.barcode.internal.scan2.TileIterator.TileVisitor;

/**
 * Кодировщик в формате ARGB 8888b.
 */
public class ArgbEncoder extends ChunkedLoader {
    /**
     * Конструктор.
     *
     * @param bitmap Изображение.
     * @param rect   Область изображения для блокировки.
     */
    public ArgbEncoder(final Bitmap bitmap, final LockRegion rect) {
        super(bitmap, rect);
    }

    @Override
    protected TileVisitor createTileVisitor() {
        return new TileVisitor() {
            @Override
            public void visit(RasterCursor rasterCursor, ByteCursor byteCursor) {
                // The sample is handed to writePixel as a packed ARGB value, with no conversion
                // step.
                final int argb = rasterCursor.readSample();
                writePixel(argb, byteCursor);
            }
        };
    }

    /**
     * Запись цвета одного пиксела.
     *
     * @param color  Цвета пиксела.
     * @param buffer Курсор для записи пиксела.
     */
    @Override
    protected void writePixel(final int color, final ByteCursor buffer) {
        // Bytes are written B, G, R, A, which is the packed int in little-endian order; for
        // example, 0x80FF0000 is written as 00 00 FF 80.
        final byte a = (byte) ((color >> 24) & 0xFF);
        final byte r = (byte) ((color >> 16) & 0xFF);
        final byte g = (byte) ((color >> 8) & 0xFF);
        final byte b = (byte) ((color) & 0xFF);

        buffer.writeByte(b);
        buffer.writeByte(g);
        buffer.writeByte(r);
        buffer.writeByte(a);
    }

    /**
     * Конвертировать цвет пиксела в целевой формат.
     *
     * @param color ARgB цвет.
     * @return Цвет в целевом формате.
     */
    @Override
    protected int toEncodedColor(final int color) {
        // The target is ARGB itself, so conversion returns the color unchanged.
        return color;
    }
}
