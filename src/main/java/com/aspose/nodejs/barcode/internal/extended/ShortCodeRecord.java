/*
 * Bitmap-drawing record whose body is a short code, a rectangle stored as y, x, height, width, an
 * origin stored as y, x, and then an indexed bitmap. readData parses these in that order, and
 * getDataLength counts seven shorts plus BmpImage.getImageSize. writeData writes the location,
 * size and origin before writeCoreHeader. play draws the image with the code at a rectangle placed
 * at origin, with the width and height of bounds.
 */
package com.aspose.nodejs.barcode.internal.extended;

import com.aspose.nodejs.barcode.internal.bitmap2.BmpImage;
import com.aspose.nodejs.barcode.internal.emf.RenderContext2;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.records3.Record;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

final public class ShortCodeRecord extends Record {
    @Override
    public void readData(byte[] data, int o, final int size) throws RenderException, IOException {
        // code is an int field, but only a short is read and written, so values outside the short
        // range wrap when written.
        code = BinaryIO.readShort(data, o);
        o += Short.BYTES;

        bounds = new Rectangle(
            BinaryIO.readShort(data, o + Short.BYTES),
            BinaryIO.readShort(data, o),
            BinaryIO.readShort(data, o + Short.BYTES * 3),
            BinaryIO.readShort(data, o + Short.BYTES * 2));
        o += Short.BYTES * 4;

        origin = new Point(
            BinaryIO.readShort(data, o + Short.BYTES),
            BinaryIO.readShort(data, o));
        o += Short.BYTES * 2;

        payload = new BmpImage();
        // The whole size is passed here, not the remaining size - o.
        payload.readIndexedBitmap(data, o, size);
    }

    @Override
    public int getType() {
        return Record.RECORD_2338;
    }

    @Override
    public int getDataLength() {
        // 14 bytes for the seven shorts plus the image size; a 50-byte image gives 64.
        return Short.BYTES * 7 + payload.getImageSize();
    }

    @SuppressWarnings("UnusedAssignment")
    @Override
    public int writeData(byte[] dest, int o) {
        BinaryIO.writeShort(dest, o, (short) code);
        o += Short.BYTES;

        BinaryIO.writePointReversed(dest, o, bounds.getLocation());
        o += Short.BYTES * 2;

        BinaryIO.writeDimensionReversed(dest, o, bounds.getSize());
        o += Short.BYTES * 2;

        BinaryIO.writePointReversed(dest, o, origin);
        o += Short.BYTES * 2;

        return payload.writeCoreHeader(dest, o);
    }

    @Override
    public void play(RenderContext2 context, Metafile metafile, int r) throws RenderException {
        context.drawBitmap(code, payload.getImage(), new Rectangle(origin.x, origin.y, bounds.width, bounds.height), bounds);
        super.play(context, metafile, r);
    }

    public Point getOrigin() {
        return origin;
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public int getCode() {
        return code;
    }

    public BmpImage getPayload() {
        return payload;
    }

    int code;
    BmpImage payload;
    Point origin;
    Rectangle bounds;
}
