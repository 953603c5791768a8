/*
 * Bitmap-drawing record whose body starts like BoundedRecord's: an int code, then bounds and clip
 * as four shorts each, read as height, width, y, x. The image is handled differently. readData
 * hands it to BmpImage.readIndexedBitmap with the whole size, getDataLength counts it with
 * getImageSize, and writeData ends with writeCoreHeader. play passes the code, image, clip and
 * bounds to drawBitmap, then runs the base play.
 */
package com.aspose.nodejs.barcode.internal.extended;

import com.aspose.nodejs.barcode.internal.bitmap2.BmpImage;
import com.aspose.nodejs.barcode.internal.emf.RenderContext2;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.records3.Record;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;

import java.awt.Rectangle;
import java.io.IOException;

/**
 * Has only the default constructor, so every field stays null until readData runs.
 */
final public class ClipRecord extends Record {
    @Override
    public void readData(byte[] data, int o, final int size) throws RenderException, IOException {
        code = BinaryIO.readInt(data, o);
        o += Integer.BYTES;

        bounds = new Rectangle(
            BinaryIO.readShort(data, o + Short.BYTES * 3),
            BinaryIO.readShort(data, o + Short.BYTES * 2),
            BinaryIO.readShort(data, o + Short.BYTES),
            BinaryIO.readShort(data, o));
        o += Short.BYTES * 4;

        clip = new Rectangle(
            BinaryIO.readShort(data, o + Short.BYTES * 3),
            BinaryIO.readShort(data, o + Short.BYTES * 2),
            BinaryIO.readShort(data, o + Short.BYTES),
            BinaryIO.readShort(data, o));
        o += Short.BYTES * 4;

        payload = new BmpImage();
        // The full size is passed here rather than the remaining size - o.
        payload.readIndexedBitmap(data, o, size);
    }

    @Override
    public int getType() {
        return Record.RECORD_2851;
    }

    @Override
    public int getDataLength() {
        // 20 bytes of code and rectangles plus the image size; a 64-byte image gives 84.
        return Integer.BYTES + Short.BYTES * 8 + payload.getImageSize();
    }

    @SuppressWarnings("UnusedAssignment")
    @Override
    public int writeData(byte[] dest, int o) {
        BinaryIO.writeInt(dest, o, code);
        o += Integer.BYTES;

        // readData reads each rectangle as height, width, y, x, so these writes must produce the
        // same order.
        BinaryIO.writeRectangleReversed(dest, o, bounds);
        o += Short.BYTES * 4;

        BinaryIO.writeRectangleReversed(dest, o, clip);
        o += Short.BYTES * 4;

        return payload.writeCoreHeader(dest, o);
    }

    @Override
    public void play(RenderContext2 context, Metafile metafile, int r) throws RenderException {
        // The image is fetched from the payload at play time, so a record that never went through
        // readData cannot be played.
        context.drawBitmap(code, payload.getImage(), clip, bounds);
        super.play(context, metafile, r);
    }

    public int getCode() {
        return code;
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public Rectangle getClip() {
        return clip;
    }

    public BmpImage getPayload() {
        return payload;
    }

    int code;
    BmpImage payload;
    Rectangle bounds;
    Rectangle clip;
}
