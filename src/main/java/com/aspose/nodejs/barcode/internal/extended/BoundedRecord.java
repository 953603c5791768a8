/*
 * Bitmap-drawing record whose body is an int code, then two rectangles of four shorts each, then
 * image bytes held by a BmpImage. readData parses the body in that order, and getDataLength and
 * writeData mirror it when serialising. play passes the code, the image and both rectangles to
 * RenderContext2.drawBitmap. The fields are package-private and back the getters, so an instance
 * made with the no-argument constructor must go through readData before it is measured, written or
 * played.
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

public class BoundedRecord extends Record {
    /**
     * Leaves every field null; only readData fills them.
     */
    public BoundedRecord() {
    }

    /**
     * Builds a record that can be written or played without readData, always with the code
     * 13369376.
     */
    public BoundedRecord(BmpImage i, Rectangle b, Rectangle r) {
        code = 13369376;
        payload = i;
        bounds = b;
        clip = r;
    }

    @Override
    public void readData(byte[] data, int o, final int size) throws RenderException, IOException {
        code = BinaryIO.readInt(data, o);
        o += Integer.BYTES;

        // The four shorts at o are height, width, y and x, so x comes from the last slot.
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
        // The image takes the remaining size - o bytes, starting after the two rectangles.
        payload.setData(data, o, size - o, false);
    }

    @Override
    public int getType() {
        return Record.RECORD_2881;
    }

    @Override
    public int getDataLength() {
        // 4 bytes of code plus 16 bytes of rectangles plus the image, so a 100-byte image gives
        // 120.
        return Integer.BYTES + Short.BYTES * 8 + payload.getSize();
    }

    @SuppressWarnings("UnusedAssignment")
    @Override
    public int writeData(byte[] dest, int o) {
        // Rectangle fields are cast to short below, so values outside the short range wrap when
        // written.
        BinaryIO.writeInt(dest, o, code);
        o += Integer.BYTES;

        // Written in the same height, width, y, x order readData reads. Reordering these lines
        // breaks reading back.
        BinaryIO.writeShort(dest, o, (short) bounds.height);
        o += Short.BYTES;

        BinaryIO.writeShort(dest, o, (short) bounds.width);
        o += Short.BYTES;

        BinaryIO.writeShort(dest, o, (short) bounds.y);
        o += Short.BYTES;

        BinaryIO.writeShort(dest, o, (short) bounds.x);
        o += Short.BYTES;

        BinaryIO.writeShort(dest, o, (short) clip.height);
        o += Short.BYTES;

        BinaryIO.writeShort(dest, o, (short) clip.width);
        o += Short.BYTES;

        BinaryIO.writeShort(dest, o, (short) clip.y);
        o += Short.BYTES;

        BinaryIO.writeShort(dest, o, (short) clip.x);
        o += Short.BYTES;

        return payload.copyPayloadTo(dest, o);
    }

    @Override
    public void play(RenderContext2 context, Metafile metafile, int r) throws RenderException {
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
