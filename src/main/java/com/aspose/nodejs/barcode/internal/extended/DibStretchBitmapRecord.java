/*
 * Reads, writes and plays a record that draws a DIB stretched between two rectangles. Unlike the
 * unscaled copy, each rectangle has its own width and height, stored as four shorts in the order
 * height, width, y, x. readData turns that order around into a Rectangle, and writeRect writes it
 * back the same way. The fixed part is 20 bytes before the DIB payload, and play hands both
 * rectangles to the render context so it can scale between them.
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
 * The WMF record that draws a DIB stretched from a source rectangle into a destination
 * rectangle with a raster operation (META_DIBSTRETCHBLT): raster operation, source height,
 * width, y and x, destination height, width, y and x, then the DIB.
 */
public final class DibStretchBitmapRecord extends Record {
    int rasterOp;
    Rectangle sourceRect;
    Rectangle destRect;
    BmpImage dib;

    public DibStretchBitmapRecord() {
    }

    @Override
    public void readData(byte[] data, int offset, int end) throws RenderException, IOException {
        rasterOp = BinaryIO.readInt(data, offset);
        offset += 4;
        // The field at +0 is the height, +2 the width, +4 y and +6 x, so the constructor's
        // arguments are read from the last field backwards.
        sourceRect = new Rectangle(BinaryIO.readShort(data, offset + 6), BinaryIO.readShort(data, offset + 4),
                BinaryIO.readShort(data, offset + 2), BinaryIO.readShort(data, offset));
        offset += 8;
        destRect = new Rectangle(BinaryIO.readShort(data, offset + 6), BinaryIO.readShort(data, offset + 4),
                BinaryIO.readShort(data, offset + 2), BinaryIO.readShort(data, offset));
        offset += 8;
        dib = new BmpImage();
        dib.setData(data, offset, end - offset, false);
    }

    @Override
    public int getType() {
        return 2881;
    }

    @Override
    public int getDataLength() {
        // 20 bytes: 4 for the raster operation plus 8 for each rectangle.
        return 20 + dib.getSize();
    }

    @Override
    public int writeData(byte[] data, int offset) {
        BinaryIO.writeInt(data, offset, rasterOp);
        offset += 4;
        offset = writeRect(data, offset, sourceRect);
        offset = writeRect(data, offset, destRect);
        return dib.copyPayloadTo(data, offset);
    }

    /**
     * Shared with StretchBitmapRecord. It writes height, width, y and x, each cut to its low 16
     * bits, and returns the offset just past the 8 bytes.
     */
    static int writeRect(byte[] data, int offset, Rectangle r) {
        BinaryIO.writeShort(data, offset, (short) r.height);
        BinaryIO.writeShort(data, offset + 2, (short) r.width);
        BinaryIO.writeShort(data, offset + 4, (short) r.y);
        BinaryIO.writeShort(data, offset + 6, (short) r.x);
        return offset + 8;
    }

    @Override
    public void play(RenderContext2 context, Metafile metafile, int index) throws RenderException {
        context.drawBitmap(rasterOp, dib.getImage(), destRect, sourceRect);
        super.play(context, metafile, index);
    }
}
