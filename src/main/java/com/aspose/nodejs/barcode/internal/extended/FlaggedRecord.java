/*
 * Bitmap-drawing record whose body is three shorts (a flag, a mode and a code), then a rectangle
 * and an origin point, then the image bytes. readData parses these in that order and passes the
 * flag on to BmpImage.setData. writeData writes them back, and getDataLength counts nine shorts
 * plus the image length. play does not use the stored code. It draws with the fixed value
 * 13369376, at a rectangle placed at origin with the size of bounds.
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

final public class FlaggedRecord extends Record {
    @Override
    public void readData(byte[] data, int o, final int size) throws RenderException, IOException {
        // Any nonzero word reads as true, and writeData writes true as 1, so a stored 5 comes back
        // as 1.
        flag = BinaryIO.readShort(data, o) != 0;
        o += Short.BYTES;

        mode = BinaryIO.readShort(data, o);
        o += Short.BYTES;

        code = BinaryIO.readShort(data, o);
        o += Short.BYTES;

        // The four shorts here are stored as y, x, height, width.
        bounds = new Rectangle(
            BinaryIO.readShort(data, o + Short.BYTES),
            BinaryIO.readShort(data, o),
            BinaryIO.readShort(data, o + Short.BYTES * 3),
            BinaryIO.readShort(data, o + Short.BYTES * 2));
        o += Short.BYTES * 4;

        // Stored y first, then x.
        origin = new Point(
            BinaryIO.readShort(data, o + Short.BYTES),
            BinaryIO.readShort(data, o));
        o += Short.BYTES * 2;

        payload = new BmpImage();
        payload.setData(data, o, size - o, flag);
    }

    @Override
    public int getType() {
        return Record.RECORD_3379;
    }

    @Override
    public int getDataLength() {
        // 18 bytes for the nine shorts plus the image, so a 30-byte image gives 48.
        return Short.BYTES * 9 + payload.getLength();
    }

    @SuppressWarnings("UnusedAssignment")
    @Override
    public int writeData(byte[] dest, int o) {
        BinaryIO.writeShort(dest, o, (short) (flag ? 1 : 0));
        o += Short.BYTES;

        BinaryIO.writeShort(dest, o, mode);
        o += Short.BYTES;

        BinaryIO.writeShort(dest, o, code);
        o += Short.BYTES;

        BinaryIO.writeRectangleReversed(dest, o, bounds);
        o += Short.BYTES * 4;

        BinaryIO.writePointReversed(dest, o, origin);
        o += Short.BYTES * 2;

        return payload.copyPayloadTo(dest, o);
    }

    @Override
    public void play(RenderContext2 context, Metafile metafile, int r) throws RenderException {
        context.drawBitmap(13369376, payload.getImage(), new Rectangle(origin, bounds.getSize()), bounds);
        super.play(context, metafile, r);
    }

    public Point getOrigin() {
        return origin;
    }

    public Rectangle getBounds() {
        return bounds;
    }

    /**
     * The code is a short here, unlike the int code of BoundedRecord.
     */
    public short getCode() {
        return code;
    }

    public short getMode() {
        return mode;
    }

    public boolean isFlag() {
        return flag;
    }

    public BmpImage getPayload() {
        return payload;
    }

    short mode;
    short code;
    boolean flag;
    BmpImage payload;
    Point origin;
    Rectangle bounds;
}
