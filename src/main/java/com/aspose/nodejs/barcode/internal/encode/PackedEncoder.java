package com.aspose.nodejs.barcode.internal.encode;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;
import com.aspose.nodejs.barcode.internal.scan2.ByteCursor;

/**
 * Кодировщик пикселов в 64-битный формат с альфа-каналом.
 */
public class PackedEncoder extends Rgba64Converter {
    /**
     * Конструктор.
     *
     * @param bitmap Изображение.
     * @param rect   Область изображения для блокировки.
     */
    public PackedEncoder(final Bitmap bitmap, final LockRegion rect) {
        super(bitmap, rect);
    }

    /**
     * Запись цвета одного пиксела.
     *
     * @param color  Цвета пиксела.
     * @param buffer Курсор для записи пиксела.
     */
    @Override
    protected void writePixel(int color, ByteCursor buffer) {
        final byte a = (byte) ((color >> 24) & 0xFF);
        final byte r = (byte) ((color >> 16) & 0xFF);
        final byte g = (byte) ((color >> 8) & 0xFF);
        final byte b = (byte) (color & 0xFF);

        // Color channels go B, G, R, each through encodeComponent, followed by two alpha bytes.
        writeEncoded(buffer, b);
        writeEncoded(buffer, g);
        writeEncoded(buffer, r);

        // Alpha is multiplied by 32 and split into a remainder and a quotient of 255. For example,
        // a = 200 gives acc 6400, written as 25 then 25.
        int acc = ((a & 0xFF) << 5);
        buffer.writeByte((byte) (acc % 255));
        buffer.writeByte((byte) ((acc / 255) & 0xFF));
    }

    private void writeEncoded(final ByteCursor buffer, final byte byteValue) {
        final byte[] abytes = encodeComponent(byteValue);
        for (byte abyte : abytes) {
            buffer.writeByte(abyte);
        }
    }
}
