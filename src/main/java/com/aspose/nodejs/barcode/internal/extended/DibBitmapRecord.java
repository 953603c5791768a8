/*
 * Reads, writes and plays a record that copies a bitmap without scaling. readData takes the raster
 * operation, six 16-bit fields and a BmpImage over the bytes left before end. writeData puts the
 * same fields back in the same order, so getDataLength and writeData keep to a 16-byte fixed part
 * followed by the DIB payload. play passes the decoded image with both rectangles to the render
 * context, then runs the base record's play.
 */
package com.aspose.nodejs.barcode.internal.extended;

import java.awt.Rectangle;
import java.io.IOException;

import com.aspose.nodejs.barcode.internal.bitmap2.BmpImage;
import com.aspose.nodejs.barcode.internal.emf.RenderContext2;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.records3.Record;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;

/**
 * The WMF record that copies a DIB, unscaled, to a destination with a raster operation
 * (META_DIBBITBLT): raster operation, source y and x, height, width, destination y and x, then
 * the DIB.
 */
public final class DibBitmapRecord extends Record {
    int rasterOp;
    Rectangle sourceRect;
    Rectangle destRect;
    BmpImage dib;

    public DibBitmapRecord() {
    }

    @Override
    public void readData(byte[] data, int offset, int end) throws RenderException, IOException {
        // The raster operation is a full 32-bit field, so the six shorts that follow start 4 bytes
        // in.
        rasterOp = BinaryIO.readInt(data, offset);
        offset += 4;
        int ySrc = BinaryIO.readShort(data, offset);
        int xSrc = BinaryIO.readShort(data, offset + 2);
        int height = BinaryIO.readShort(data, offset + 4);
        int width = BinaryIO.readShort(data, offset + 6);
        int yDest = BinaryIO.readShort(data, offset + 8);
        int xDest = BinaryIO.readShort(data, offset + 10);
        offset += 12;
        // One width and height serve both rectangles, so the source is copied at its own size: for
        // width 20 and height 10, both rectangles are 20 by 10.
        sourceRect = new Rectangle(xSrc, ySrc, width, height);
        destRect = new Rectangle(xDest, yDest, width, height);
        dib = new BmpImage();
        dib.setData(data, offset, end - offset, false);
    }

    @Override
    public int getType() {
        return 2368;
    }

    @Override
    public int getDataLength() {
        // 16 fixed bytes: 4 for the raster operation and 2 for each of the six shorts.
        return 16 + dib.getSize();
    }

    @Override
    public int writeData(byte[] data, int offset) {
        BinaryIO.writeInt(data, offset, rasterOp);
        // Same order as readData, y before x and height before width; each value keeps only its
        // low 16 bits.
        BinaryIO.writeShort(data, offset + 4, (short) sourceRect.y);
        BinaryIO.writeShort(data, offset + 6, (short) sourceRect.x);
        BinaryIO.writeShort(data, offset + 8, (short) destRect.height);
        BinaryIO.writeShort(data, offset + 10, (short) destRect.width);
        BinaryIO.writeShort(data, offset + 12, (short) destRect.y);
        BinaryIO.writeShort(data, offset + 14, (short) destRect.x);
        // The returned value is whatever copyPayloadTo gives back for the DIB written 16 bytes in.
        return dib.copyPayloadTo(data, offset + 16);
    }

    @Override
    public void play(RenderContext2 context, Metafile metafile, int index) throws RenderException {
        context.drawBitmap(rasterOp, dib.getImage(), destRect, sourceRect);
        super.play(context, metafile, index);
    }
}
