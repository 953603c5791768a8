/*
 * Holds a stretch-bitmap record made of a raster operation, a colour-usage word, source and
 * destination rectangles and a DIB. readData fills these from a byte range, and writeData writes
 * them back in the same layout. getDataLength needs a record with a dib set, since it counts the
 * 22 fixed bytes plus the DIB payload that writeData then copies. play gives the bitmap and both
 * rectangles to the render context before the base class runs.
 */
package com.aspose.nodejs.barcode.internal.extended;

import java.awt.Rectangle;
import java.io.IOException;

import com.aspose.nodejs.barcode.internal.bitmap2.BmpImage;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.records3.Record;
import com.aspose.nodejs.barcode.internal.emf.RenderContext2;

/**
 *  This record defines a scalable image for a device from a specified DIB.
 */
public final class StretchDibRecord extends Record {
    int rasterOp;
    short colorUsage;
    Rectangle sourceRect;
    Rectangle destRect;
    BmpImage dib;

    public StretchDibRecord() {
    }

    /**
     * Builds a record for writing, with a fixed raster op and colorUsage left at 0.
     */
    public StretchDibRecord(BmpImage dib, Rectangle sourceRect, Rectangle destRect) {
        rasterOp = 13369376; // SRCCOPY
        this.dib = dib;
        this.sourceRect = sourceRect;
        this.destRect = destRect;
    }

    @Override
    public void readData(byte[] data, int offset, int end) throws RenderException, IOException {
        // Read record data
        rasterOp = BinaryIO.readInt(data, offset);
        offset += 4;
        colorUsage = BinaryIO.readShort(data, offset);
        offset += 2;
        // Each rectangle is stored as four 16-bit words in the order height, width, y, x, so the
        // reads go backwards from offset+6 to match the (x, y, width, height) constructor order.
        sourceRect = new Rectangle(
                BinaryIO.readShort(data, offset + 6),
                BinaryIO.readShort(data, offset + 4),
                BinaryIO.readShort(data, offset + 2),
                BinaryIO.readShort(data, offset));
        offset += 8;
        destRect = new Rectangle(
                BinaryIO.readShort(data, offset + 6),
                BinaryIO.readShort(data, offset + 4),
                BinaryIO.readShort(data, offset + 2),
                BinaryIO.readShort(data, offset));
        offset += 8;
        dib = new BmpImage();
        // Every byte after the 22 fixed bytes, up to end, belongs to the DIB. For example, if
        // record data starts at 100 and end is 400, offset is 122 here and the DIB gets 278 bytes.
        dib.setData(data, offset, end - offset, false);
    }

    @Override
    public int getType() {
        return 3907;
    }

    @Override
    public int getDataLength() {
        // 22 is 4 bytes for rasterOp, 2 for colorUsage and 8 for each rectangle.
        return 22 + dib.getSize();
    }

    @Override
    public int writeData(byte[] data, int offset) {
        BinaryIO.writeInt(data, offset, rasterOp);
        offset += 4;
        BinaryIO.writeShort(data, offset, colorUsage);
        offset += 2;
        // Fields are written in the same order readData reads them; the (short) casts keep only the
        // low 16 bits, so values outside the 16-bit range wrap.
        BinaryIO.writeShort(data, offset, (short) sourceRect.height);
        offset += 2;
        BinaryIO.writeShort(data, offset, (short) sourceRect.width);
        offset += 2;
        BinaryIO.writeShort(data, offset, (short) sourceRect.y);
        offset += 2;
        BinaryIO.writeShort(data, offset, (short) sourceRect.x);
        offset += 2;
        BinaryIO.writeShort(data, offset, (short) destRect.height);
        offset += 2;
        BinaryIO.writeShort(data, offset, (short) destRect.width);
        offset += 2;
        BinaryIO.writeShort(data, offset, (short) destRect.y);
        offset += 2;
        BinaryIO.writeShort(data, offset, (short) destRect.x);
        offset += 2;
        return dib.copyPayloadTo(data, offset);
    }

    @Override
    public void play(RenderContext2 context, Metafile metafile, int index) throws RenderException {
        // destRect is passed before sourceRect, the reverse of the order the fields are stored in.
        context.drawBitmap(rasterOp, dib.getImage(), destRect, sourceRect);
        super.play(context, metafile, index);
    }

    public int getRasterOp() {
        return rasterOp;
    }

    public short getColorUsage() {
        return colorUsage;
    }

    public Rectangle getSourceRect() {
        return sourceRect;
    }

    public Rectangle getDestRect() {
        return destRect;
    }

    public BmpImage getDib() {
        return dib;
    }
}
