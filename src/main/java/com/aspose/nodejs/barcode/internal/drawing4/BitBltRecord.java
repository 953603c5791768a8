/*
 * Holds one drawing record that carries a bitmap plus a source rectangle, a destination rectangle,
 * a raster-operation code, a transform, a color and a mode. readData parses a fixed 100-byte field
 * area, then loads the embedded image from offsets measured from the record start. writeData emits
 * the same fields in the same order and appends the image directly after them, and getDataLength
 * reports how many bytes that takes. processRecord replays the record by passing the bitmap and
 * both rectangles to the recorder.
 */
package com.aspose.nodejs.barcode.internal.drawing4;

import com.aspose.nodejs.barcode.internal.bitmap2.BmpImage;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.blocks.Block;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.io.IOException;

public final class BitBltRecord extends Block {
    /**
     * Occupies the first 16 bytes of the payload and is read and written as a whole rectangle.
     */
    Rectangle frame;

    Rectangle sourceArea;

    /**
     * Raster-operation code passed straight to drawBitmap; the three-argument constructor sets it
     * to 0xCC0020.
     */
    int rop;

    Rectangle destArea;

    AffineTransform transform;

    Color color;

    int mode;

    BmpImage bitmap;

    public BitBltRecord() {
    }

    /**
     * Builds a record for writing; the arguments come destination first, then source, and the
     * transform starts as identity.
     */
    public BitBltRecord(BmpImage img, Rectangle dest, Rectangle src) {
        bitmap = img;
        sourceArea = src;
        // frame becomes the very same Rectangle object as sourceArea, so mutating one also changes
        // the other.
        frame = src;
        destArea = dest;
        transform = new AffineTransform();
        rop = 0xCC0020;
        color = Color.BLACK;
    }

    @Override
    public void readData(byte[] data, int offset, int length) throws RenderException, IOException {
        // image offsets in the record are relative to its start, 8 bytes before the payload
        int blockBase = offset - 8;

        frame = BinaryIO.readRectangle(data, offset);
        offset += 16;

        Point p = BinaryIO.readPoint(data, offset);
        offset += 8;

        Dimension sz = BinaryIO.readDimension(data, offset);
        offset += 8;

        // The source location and size sit back to back at payload bytes 16 to 32, so they combine
        // into one rectangle.
        sourceArea = new Rectangle(p, sz);

        rop = BinaryIO.readInt(data, offset);
        offset += 4;

        // This point is the destination location; its size is stored later, after the image
        // fields.
        p = BinaryIO.readPoint(data, offset);
        offset += 8;

        transform = BinaryIO.readTransform(data, offset);
        offset += 24;

        color = BinaryIO.readColor(data, offset);
        offset += 4;

        mode = BinaryIO.readInt(data, offset);
        offset += 4;

        int imgHdrOffset = BinaryIO.readInt(data, offset);
        offset += 4;

        int imgHdrSize = BinaryIO.readInt(data, offset);
        offset += 4;

        int imgDataOffset = BinaryIO.readInt(data, offset);
        offset += 4;

        int imgDataSize = BinaryIO.readInt(data, offset);

        // offset is not advanced past imgDataSize, so the destination size is read at offset + 4,
        // which is payload bytes 92 to 100, the last of the fixed 100 bytes.
        destArea = new Rectangle(p, BinaryIO.readDimension(data, offset + 4));
        offset += 8;

        // Both image spans are checked before readDib, so a bad offset or size throws IOException
        // instead of reading outside the array.
        checkBounds(data, blockBase, imgHdrOffset, imgHdrSize);
        checkBounds(data, blockBase, imgDataOffset, imgDataSize);

        bitmap = new BmpImage();
        // The stored offsets count from the block start, so blockBase is added back to turn them
        // into array positions.
        bitmap.readDib(data, blockBase + imgHdrOffset, imgHdrSize, blockBase + imgDataOffset, imgDataSize);
    }

    private static void checkBounds(byte[] data, int base, int offset, int size) throws IOException {
        // Widening to long keeps base + offset + size from wrapping; in int arithmetic, base 50
        // plus offset 2147483647 would become negative.
        long start = (long) base + offset;
        // Rejects a negative size, a start before the array, or a span that runs past the end of
        // the array; a zero size at exactly the end passes.
        if (size < 0 || start < 0 || start + size > data.length) {
            throw new IOException("Image data exceeds record bounds");
        }
    }

    @Override
    public int getType() {
        return 77;
    }

    @Override
    public int getDataLength() {
        // 100 fixed payload bytes plus the full image length; with no bitmap, only the fixed part
        // is counted.
        return 100 + (bitmap != null ? bitmap.getLength() : 0);
    }

    @Override
    public int writeData(byte[] data, int offset) {
        int blockBase = offset - 8;

        BinaryIO.writeRectangle(data, offset, frame);
        offset += 16;

        BinaryIO.writePoint(data, offset, sourceArea.getLocation());
        offset += 8;

        BinaryIO.writeDimension(data, offset, sourceArea.getSize());
        offset += 8;

        BinaryIO.writeInt(data, offset, rop);
        offset += 4;

        BinaryIO.writePoint(data, offset, destArea.getLocation());
        offset += 8;

        BinaryIO.writeTransform(data, offset, transform);
        offset += 24;

        BinaryIO.writeColor(data, offset, color);
        offset += 4;

        BinaryIO.writeInt(data, offset, mode);
        offset += 4;

        // With no bitmap, all four image fields stay 0 and nothing is appended after the fixed
        // part.
        int imgHdrOffset = 0, imgHdrSize = 0, imgDataOffset = 0, imgDataSize = 0;
        if (bitmap != null) {
            // 108 is the 8 bytes before the payload plus its 100 fixed bytes, so the header starts
            // right after the fixed fields; a 40-byte header puts pixel data at 148.
            imgHdrOffset = 108;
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

        // The destination size is written after the image fields, mirroring the order readData
        // reads them.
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
        // Needs bitmap to be set, either by the constructor or by readData; the source rectangle
        // is passed before the destination.
        rec.drawBitmap(rop, bitmap.getImage(), sourceArea, destArea);
    }

    public BmpImage getBitmap() {
        return bitmap;
    }
}
