/*
 * Encodes each packed ARGB pixel as eight bytes. Blue, green and red each become a two-byte table
 * entry chosen by that component together with alpha, and alpha follows as a two-byte pair
 * computed from alpha times 32.
 */
package com.aspose.nodejs.barcode.internal.encode;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;
import com.aspose.nodejs.barcode.internal.scan2.ByteCursor;

/**
 * Кодировщик пикселов в RGBA64P формат.
 */
public class PaletteEncoder extends Rgba64Converter {
    /**
     * Конструктор.
     *
     * @param bitmap Изображение.
     * @param rect   Область изображения для блокировки.
     */
    public PaletteEncoder(final Bitmap bitmap, final LockRegion rect) {
        super(bitmap, rect);
    }

    /**
     * Запись цвета одного пиксела.
     *
     * @param color  Цвета пиксела.
     * @param buffer Курсор для записи пиксела.
     */
    @Override
    protected void writePixel(final int color, final ByteCursor buffer) {
        final int a = (color >> 24) & 0xFF;
        final int r = (color >> 16) & 0xFF;
        final int g = (color >> 8) & 0xFF;
        final int b = color & 0xFF;

        // Colour channels go out in blue, green, red order, and each is keyed with the same alpha.
        writeMapped(buffer, b, a);
        writeMapped(buffer, g, a);
        writeMapped(buffer, r, a);

        // For a=255, acc is 8160, giving bytes 0 then 32; for a=128, acc is 4096, giving 16 then
        // 16.
        int acc = ((a & 0xFF) << 5);
        buffer.writeByte((byte) (acc % 255));
        buffer.writeByte((byte) ((acc / 255) & 0xFF));
    }

    private void writeMapped(final ByteCursor buffer, final int value, final int alpha) {
        // Component and alpha each lie in 0..255, so the index stays within 0..65535; the entry's
        // high byte is written first.
        final int encoded = JavaImageHelper.getMap8to64p()[(value << 8 | alpha) & 0xffff];
        buffer.writeByte((byte) ((encoded >> 8) & 0xFF));
        buffer.writeByte((byte) (encoded & 0xFF));
    }
}
