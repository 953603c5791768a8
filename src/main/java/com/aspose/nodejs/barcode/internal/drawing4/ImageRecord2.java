/*
 * Holds one drawing record that carries a bitmap, an origin point, a rectangle, a transform and
 * three extra ints. readData parses a fixed 92-byte field area, checks the image spans, and
 * decodes the image from offsets measured from the record start. writeData writes the same fields
 * and appends the image after them. processRecord draws the image with a fixed raster code, using
 * origin as the source location and the rectangle's size.
 */
package com.aspose.nodejs.barcode.internal.drawing4;

import com.aspose.nodejs.barcode.internal.bitmap2.BmpImage;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.blocks.Block;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.io.IOException;

public final class ImageRecord2 extends Block {
    Rectangle frame;

    /**
     * When drawing, this point becomes the location of the source rectangle.
     */
    Point origin;

    /**
     * Its location is read and written, but drawing uses only its size.
     */
    Rectangle area;

    AffineTransform transform;

    int paramA;

    int paramB;

    int paramC;

    BmpImage image;

    @Override
    public void readData(byte[] data, int offset, int length) throws RenderException, IOException {
        // image offsets in the record are relative to its start, 8 bytes before the payload
        int blockBase = offset - 8;

        frame = BinaryIO.readRectangle(data, offset);
        offset += 16;

        origin = BinaryIO.readPoint(data, offset);
        offset += 8;

        Point p = BinaryIO.readPoint(data, offset);
        offset += 8;

        Dimension sz = BinaryIO.readDimension(data, offset);
        offset += 8;

        area = new Rectangle(p, sz);

        transform = BinaryIO.readTransform(data, offset);
        offset += 24;

        // The four image fields start at payload byte 64, after 40 bytes of rectangles and points
        // and the 24-byte transform.
        int imgHdrOffset = BinaryIO.readInt(data, offset);
        offset += 4;

        int imgHdrSize = BinaryIO.readInt(data, offset);
        offset += 4;

        int imgDataOffset = BinaryIO.readInt(data, offset);
        offset += 4;

        int imgDataSize = BinaryIO.readInt(data, offset);
        offset += 4;

        // Three ints after the image fields close the 92-byte fixed part; readData and writeData
        // carry them through unchanged.
        paramA = BinaryIO.readInt(data, offset);
        offset += 4;

        paramB = BinaryIO.readInt(data, offset);
        offset += 4;

        paramC = BinaryIO.readInt(data, offset);
        offset += 4;

        // Both spans are checked before readDib, so an out-of-range offset or size throws
        // IOException.
        checkBounds(data, blockBase, imgHdrOffset, imgHdrSize);
        checkBounds(data, blockBase, imgDataOffset, imgDataSize);

        image = new BmpImage();
        // The stored offsets count from the block start, so blockBase is added back.
        image.readDib(data, blockBase + imgHdrOffset, imgHdrSize, blockBase + imgDataOffset, imgDataSize);
    }

    private static void checkBounds(byte[] data, int base, int offset, int size) throws IOException {
        long start = (long) base + offset;
        if (size < 0 || start < 0 || start + size > data.length) {
            throw new IOException("Image data exceeds record bounds");
        }
    }

    @Override
    public int getType() {
        return 80;
    }

    @Override
    public int getDataLength() {
        // 92 fixed payload bytes plus the full image length; with no image, only the fixed part is
        // counted.
        return 92 + (image != null ? image.getLength() : 0);
    }

    @Override
    public int writeData(byte[] data, int offset) {
        int blockBase = offset - 8;

        BinaryIO.writeRectangle(data, offset, frame);
        offset += 16;

        BinaryIO.writePoint(data, offset, origin);
        offset += 8;
        BinaryIO.writePoint(data, offset, area.getLocation());
        offset += 8;
        BinaryIO.writeDimension(data, offset, area.getSize());
        offset += 8;
        BinaryIO.writeTransform(data, offset, transform);
        offset += 24;

        // The header is placed 100 bytes from the block start, with the data right after it. A
        // 40-byte header puts the data at 140. With no image all four fields stay 0 and nothing is
        // appended.
        int imgHdrOffset = 0, imgHdrSize = 0, imgDataOffset = 0, imgDataSize = 0;
        if (image != null) {
            imgHdrOffset = 100;
            imgHdrSize = image.getLength() - image.getPayloadSize();
            imgDataOffset = imgHdrOffset + imgHdrSize;
            imgDataSize = image.getPayloadSize();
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
        BinaryIO.writeInt(data, offset, paramB);
        offset += 4;
        BinaryIO.writeInt(data, offset, paramC);
        offset += 4;

        if (image != null) {
            offset = image.copyTo(data, offset);
        }

        return offset;
    }

    @Override
    protected void processRecord(EmfRecorder rec, Metafile mf, int pass) throws RenderException {
        // Uses the fixed code 0xCC0020 instead of a stored one, builds the source rectangle from
        // origin and area's size, and passes null as the destination; image must be set.
        rec.drawBitmap(0xCC0020, image.getImage(), new Rectangle(origin, area.getSize()), null);
    }

    public BmpImage getImage() {
        return image;
    }
}
