/*
 * Writes pixels as blue, green and red channels with no alpha, from one of two inputs. A tile
 * visitor reads three raw samples per pixel and writes each as two little-endian bytes, while
 * writePixel takes a packed ARGB colour and emits encodeComponent's bytes for each 8-bit channel.
 */
package com.aspose.nodejs.barcode.internal.encode;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;
import com.aspose.nodejs.barcode.internal.scan2.ByteCursor;
import com.aspose.nodejs.barcode.internal.scan2.RasterCursor;
import com.aspose.nodejs.barcode.internal.scan2.TileIterator.TileVisitor;

/**
 * Кодировщик RGB48 формат с порядком от младших байтов.
 */
public class Rgb48Encoder extends ComponentBytesConverter {
    /**
     * Конструктор.
     *
     * @param bitmap Изображение.
     * @param rect   Область изображения для блокировки.
     */
    public Rgb48Encoder(final Bitmap bitmap, final LockRegion rect) {
        super(bitmap, rect);
    }

    @Override
    protected TileVisitor createTileVisitor() {
        return new TileVisitor() {

            @Override
            public void visit(RasterCursor rasterCursor, ByteCursor byteCursor) {
                // Samples are read in red, green, blue order but written in reverse, each as low
                // byte then high byte, so a blue sample of 0x1234 becomes 0x34, 0x12.
                int r = rasterCursor.readSample();
                int g = rasterCursor.readSample();
                int b = rasterCursor.readSample();

                byteCursor.writeByte((byte) (b & 0xFF));
                byteCursor.writeByte((byte) ((b >> 8) & 0xFF));
                byteCursor.writeByte((byte) (g & 0xFF));
                byteCursor.writeByte((byte) ((g >> 8) & 0xFF));
                byteCursor.writeByte((byte) (r & 0xFF));
                byteCursor.writeByte((byte) ((r >> 8) & 0xFF));
            }
        };
    }

    @Override
    protected void writePixel(int color, ByteCursor buffer) {
        // Alpha bits 24..31 are discarded, and only the three colour bytes are encoded.
        final byte r = (byte) ((color >> 16) & 0xFF);
        final byte g = (byte) ((color >> 8) & 0xFF);
        final byte b = (byte) (color & 0xFF);

        final byte[] lsbytes = encodeComponent(b);
        for (byte lsb : lsbytes) {
            buffer.writeByte(lsb);
        }

        final byte[] bytes = encodeComponent(g);
        for (byte lsb : bytes) {
            buffer.writeByte(lsb);
        }

        final byte[] bytes3 = encodeComponent(r);
        for (byte lsb : bytes3) {
            buffer.writeByte(lsb);
        }
    }
}
