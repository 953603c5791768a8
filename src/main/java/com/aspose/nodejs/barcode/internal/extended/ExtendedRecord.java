/*
 * Bitmap-drawing record whose body is an int code, a top-left corner, an optional padding word, a
 * height and width, two words kept as origin, and then the image bytes. The padding word is
 * present only when the body is exactly 18 bytes, and readData, getDataLength and writeData all
 * follow that rule. play builds a rectangle at origin with the size of bounds and turns a negative
 * height or width into a positive one. It then passes that rectangle and the unchanged bounds to
 * drawBitmap.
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

final public class ExtendedRecord extends Record {
    @Override
    public void readData(byte[] data, int o, final int size) throws RenderException, IOException {
        // The offsets below advance one short at a time, and the if block must stay between left
        // and height; moving it shifts every later field.
        code = BinaryIO.readInt(data, o);
        o += Integer.BYTES;

        final short top = BinaryIO.readShort(data, o);
        o += Short.BYTES;

        final short left = BinaryIO.readShort(data, o);
        o += Short.BYTES;

        // a record without bitmap data carries one extra word here
        if (size == 18)
            o += Short.BYTES;

        final short height = BinaryIO.readShort(data, o);
        o += Short.BYTES;

        final short width = BinaryIO.readShort(data, o);
        o += Short.BYTES;

        final short rot = BinaryIO.readShort(data, o);
        o += Short.BYTES;

        final short asp = BinaryIO.readShort(data, o);
        o += Short.BYTES;

        // left becomes x and top becomes y, even though top is stored first.
        bounds = new Rectangle(left, top, width, height);
        // The last word read, asp, becomes x and rot becomes y; writeData writes y then x to
        // match.
        origin = new Point(asp, rot);
        payload = new BmpImage();
        payload.setData(data, o, size - o, false);
    }

    @Override
    public int getType() {
        return Record.RECORD_2368;
    }

    @Override
    public int getDataLength() {
        // With an empty payload the body is 4 + 7 * 2 = 18 bytes, the size readData tests for.
        // Otherwise it is 4 + 6 * 2 plus the payload length.
        int sz = payload.getSize();
        if (0 == sz)
            return Integer.BYTES + Short.BYTES * 7;
        return Integer.BYTES + Short.BYTES * 6 + sz;
    }

    @SuppressWarnings("UnusedAssignment")
    @Override
    public int writeData(byte[] dest, int o) {
        // The payload size decides whether the padding word is written, so it is read once at the
        // start.
        int sz = payload.getSize();

        BinaryIO.writeInt(dest, o, code);
        o += Integer.BYTES;

        BinaryIO.writeShort(dest, o, (short) bounds.y);
        o += Short.BYTES;

        BinaryIO.writeShort(dest, o, (short) bounds.x);
        o += Short.BYTES;

        // Mirrors readData: the extra zero word is written only when there is no payload, keeping
        // the body at 18 bytes.
        if (0 == sz) {
            BinaryIO.writeShort(dest, o, (short) 0);
            o += Short.BYTES;
        }

        BinaryIO.writeShort(dest, o, (short) bounds.height);
        o += Short.BYTES;

        BinaryIO.writeShort(dest, o, (short) bounds.width);
        o += Short.BYTES;

        BinaryIO.writeShort(dest, o, (short) origin.y);
        o += Short.BYTES;

        BinaryIO.writeShort(dest, o, (short) origin.x);
        o += Short.BYTES;

        return payload.copyPayloadTo(dest, o);
    }

    @Override
    public void play(RenderContext2 context, Metafile metafile, int r) throws RenderException {
        Rectangle itemBounds = new Rectangle(origin, bounds.getSize());

        // Example: origin (10, 20) with width -4 and height -6 becomes a rectangle at (6, 14), 4
        // wide and 6 high.
        if (itemBounds.height < 0) {
            itemBounds.height = -itemBounds.height;
            itemBounds.y -= itemBounds.height;
        }

        if (itemBounds.width < 0) {
            itemBounds.width = -itemBounds.width;
            itemBounds.x -= itemBounds.width;
        }

        // bounds itself is passed unchanged, including any negative size.
        context.drawBitmap(code, payload.getImage(), itemBounds, bounds);
        super.play(context, metafile, r);
    }

    public Point getOrigin() {
        return origin;
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public BmpImage getPayload() {
        return payload;
    }

    public int getCode() {
        return code;
    }

    int code;
    BmpImage payload;
    Point origin;
    Rectangle bounds;
}
