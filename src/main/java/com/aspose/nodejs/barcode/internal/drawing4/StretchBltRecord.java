/*
 * Holds one drawing record that carries a bitmap, a source rectangle, a destination rectangle, a
 * raster-operation code and one extra int. readData parses a fixed 72-byte field area, in which
 * the destination location comes first and its size last, then checks the image spans and decodes
 * the image. writeData emits the fields in the same order and appends the image. processRecord
 * replays the record through the recorder's drawBitmap.
 */
package com.aspose.nodejs.barcode.internal.drawing4;

import com.aspose.nodejs.barcode.internal.bitmap2.BmpImage;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.blocks.Block;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

public final class StretchBltRecord extends Block {
    Rectangle frame;

    Rectangle destArea;

    Rectangle sourceArea;

    /**
     * An int stored between the image fields and rop; it is read and written back unchanged.
     */
    int paramA;

    int rop;

    BmpImage bitmap;

    public StretchBltRecord() {
    }

    /**
     * The arguments come source first, then destination, which is the reverse of BitBltRecord's
     * constructor; frame becomes the same Rectangle object as dest.
     */
    public StretchBltRecord(BmpImage img, Rectangle src, Rectangle dest) {
        bitmap = img;
        frame = dest;
        rop = 0xCC0020;
        sourceArea = src;
        destArea = dest;
    }

    @Override
    public void readData(byte[] data, int offset, int length) throws RenderException, IOException {
        // image offsets in the record are relative to its start, 8 bytes before the payload
        int blockBase = offset - 8;

        frame = BinaryIO.readRectangle(data, offset);
        offset += 16;

        // Destination location; its size is stored at the end of the fixed fields.
        Point p = BinaryIO.readPoint(data, offset);
        offset += 8;

        // The source location and size are read together from payload bytes 24 to 40, which is why
        // offset then jumps by 16.
        sourceArea = new Rectangle(BinaryIO.readPoint(data, offset), BinaryIO.readDimension(data, offset + 8));
        offset += 16;

        int imgHdrOffset = BinaryIO.readInt(data, offset);
        offset += 4;

        int imgHdrSize = BinaryIO.readInt(data, offset);
        offset += 4;

        int imgDataOffset = BinaryIO.readInt(data, offset);
        offset += 4;

        int imgDataSize = BinaryIO.readInt(data, offset);
        offset += 4;

        paramA = BinaryIO.readInt(data, offset);
        offset += 4;

        rop = BinaryIO.readInt(data, offset);

        // offset is not advanced after rop, so the destination size is read at offset + 4, which
        // is payload bytes 64 to 72, the end of the 72 fixed bytes.
        destArea = new Rectangle(p, BinaryIO.readDimension(data, offset + 4));
        offset += 8;

        // Both spans are checked before readDib, so an out-of-range offset or size throws
        // IOException.
        checkBounds(data, blockBase, imgHdrOffset, imgHdrSize);
        checkBounds(data, blockBase, imgDataOffset, imgDataSize);

        bitmap = new BmpImage();
        bitmap.readDib(data, blockBase + imgHdrOffset, imgHdrSize, blockBase + imgDataOffset, imgDataSize);
    }

    private static void checkBounds(byte[] data, int base, int offset, int size) throws IOException {
        long start = (long) base + offset;
        if (size < 0 || start < 0 || start + size > data.length) {
            throw new IOException("Image data exceeds record bounds");
        }
    }

    @Override
    public int getType() {
        return 81;
    }

    @Override
    public int getDataLength() {
        // 72 fixed payload bytes plus the full image length; with no bitmap, only the fixed part
        // is counted.
        return 72 + (bitmap != null ? bitmap.getLength() : 0);
    }

    @Override
    public int writeData(byte[] data, int offset) {
        int blockBase = offset - 8;

        BinaryIO.writeRectangle(data, offset, frame);
        offset += 16;

        BinaryIO.writePoint(data, offset, destArea.getLocation());
        offset += 8;

        BinaryIO.writePoint(data, offset, sourceArea.getLocation());
        offset += 8;

        BinaryIO.writeDimension(data, offset, sourceArea.getSize());
        offset += 8;

        int imgHdrOffset = 0, imgHdrSize = 0, imgDataOffset = 0, imgDataSize = 0;
        if (bitmap != null) {
            // 80 is the 8 bytes before the payload plus its 72 fixed bytes; a 40-byte header puts
            // pixel data at 120.
            imgHdrOffset = 80;
            imgHdrSize = bitmap.getHeaderSize();
            imgDataOffset = imgHdrOffset + imgHdrSize;
            imgDataSize = bitmap.getPayloadSize();
        }
        BinaryIO.writeInt(data, offset, imgHdrOffset);
        offset += 4;
        BinaryIO.writeInt(data, offset, imgHdrSize);
        offset += 4;
        BinaryIO.writeInt(data, offset, imgDataOffset);
        offset += 4;
        BinaryIO.writeInt(data, offset, imgDataSize);
        offset += 4;

        BinaryIO.writeInt(data, offset, paramA);
        offset += 4;
        BinaryIO.writeInt(data, offset, rop);
        offset += 4;

        BinaryIO.writeDimension(data, offset, destArea.getSize());
        offset += 8;

        if (bitmap != null) {
            // copyTo returns the position after the image, and that position becomes this method's
            // result.
            offset = bitmap.copyTo(data, offset);
        }

        return offset;
    }

    @Override
    protected void processRecord(EmfRecorder rec, Metafile mf, int pass) throws RenderException {
        // Destination is passed before source here, the reverse of BitBltRecord's call; bitmap
        // must be set by the constructor or by readData.
        rec.drawBitmap(rop, bitmap.getImage(), destArea, sourceArea);
    }

    public BmpImage getBitmap() {
        return bitmap;
    }
}
