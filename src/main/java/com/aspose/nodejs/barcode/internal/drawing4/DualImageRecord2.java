/*
 * Holds one drawing record that embeds two bitmaps together with three points, a rectangle, a
 * transform, a color, a mode, an origin and an extra int. readData parses a fixed 132-byte field
 * area, checks all four image spans, decodes both images, and then maps three corners of the
 * rectangle through the transform. writeData writes the fields in the same order, computes the
 * image offsets so the second image follows the first, and appends both images. processRecord
 * draws the first image using the stored points and the transformed corners.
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
import java.awt.geom.Point2D;
import java.io.IOException;

public final class DualImageRecord2 extends Block {
    Rectangle frame;

    /**
     * Three points read as stored from payload bytes 16 to 40 and passed unchanged to drawImage.
     */
    Point[] corners = new Point[3];
    Rectangle area;

    /**
     * The top-left, top-right and bottom-left corners of area after mapping through transform.
     */
    Point2D[] transformedCorners;

    AffineTransform transform;

    Color color;

    int mode;

    BmpImage first;

    /**
     * Sits between the first and second groups of image fields in the payload.
     */
    Point origin;

    int extra;

    BmpImage second;

    @Override
    public void readData(byte[] data, int offset, int length) throws RenderException, IOException {
        // image offsets in the record are relative to its start, 8 bytes before the payload
        int blockBase = offset - 8;

        frame = BinaryIO.readRectangle(data, offset);
        offset += 16;

        // Each corner takes 8 bytes, so this loop moves offset from payload byte 16 to byte 40.
        for (int i = 0; i < 3; i++, offset += 8) {
            corners[i] = BinaryIO.readPoint(data, offset);
        }

        Point p = BinaryIO.readPoint(data, offset);
        offset += 8;

        Dimension sz = BinaryIO.readDimension(data, offset);
        offset += 8;

        // The area location and size sit back to back at payload bytes 40 to 56.
        area = new Rectangle(p, sz);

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
        offset += 4;

        origin = BinaryIO.readPoint(data, offset);
        offset += 8;

        extra = BinaryIO.readInt(data, offset);
        offset += 4;

        int imgHdrOffset2 = BinaryIO.readInt(data, offset);
        offset += 4;

        int imgHdrSize2 = BinaryIO.readInt(data, offset);
        offset += 4;

        int imgDataOffset2 = BinaryIO.readInt(data, offset);
        offset += 4;

        int imgDataSize2 = BinaryIO.readInt(data, offset);
        offset += 4;

        // All four spans are checked before either image is decoded, so a bad second image fails
        // before any decoding work is done.
        checkBounds(data, blockBase, imgHdrOffset, imgHdrSize);
        checkBounds(data, blockBase, imgDataOffset, imgDataSize);
        checkBounds(data, blockBase, imgHdrOffset2, imgHdrSize2);
        checkBounds(data, blockBase, imgDataOffset2, imgDataSize2);

        first = new BmpImage();
        // The stored offsets count from the block start, so blockBase is added back for both
        // images.
        first.readDib(data, blockBase + imgHdrOffset, imgHdrSize, blockBase + imgDataOffset, imgDataSize);

        second = new BmpImage();
        second.readDib(data, blockBase + imgHdrOffset2, imgHdrSize2, blockBase + imgDataOffset2, imgDataSize2);

        // For area (10, 20, 30, 40), the corners are (10, 20), (40, 20) and (10, 60) before the
        // transform is applied.
        transformedCorners = new Point2D[]{new Point2D.Float(area.x, area.y), new Point2D.Float(area.x + area.width, area.y), new Point2D.Float(area.x, area.y + area.height)};
        // The transform runs in place, writing its results back into the same array.
        transform.transform(transformedCorners, 0, transformedCorners, 0, 3);
    }

    private static void checkBounds(byte[] data, int base, int offset, int size) throws IOException {
        long start = (long) base + offset;
        if (size < 0 || start < 0 || start + size > data.length) {
            throw new IOException("Image data exceeds record bounds");
        }
    }

    @Override
    public int getType() {
        return 79;
    }

    @Override
    public int getDataLength() {
        // 132 fixed payload bytes plus both full image lengths; an image that is null adds 0.
        return 132 + (first != null ? first.getLength() : 0) + (second != null ? second.getLength() : 0);
    }

    @Override
    public int writeData(byte[] data, int offset) {
        int blockBase = offset - 8;

        BinaryIO.writeRectangle(data, offset, frame);
        offset += 16;

        for (int i = 0; i < 3; ++i, offset += 8) {
            BinaryIO.writePoint(data, offset, corners[i]);
        }

        BinaryIO.writePoint(data, offset, area.getLocation());
        offset += 8;

        BinaryIO.writeDimension(data, offset, area.getSize());
        offset += 8;

        BinaryIO.writeTransform(data, offset, transform);
        offset += 24;

        BinaryIO.writeColor(data, offset, color);
        offset += 4;

        BinaryIO.writeInt(data, offset, mode);
        offset += 4;

        int imgHdrOffset = 0, imgHdrSize = 0, imgDataOffset = 0, imgDataSize = 0;
        if (first != null) {
            // 140 is the 8 bytes before the payload plus its 132 fixed bytes.
            imgHdrOffset = 140;
            // Header size is getLength minus the payload, so header plus data equals getLength,
            // which matches the total that getDataLength counts.
            imgHdrSize = first.getLength() - first.getPayloadSize();
            imgDataOffset = imgHdrOffset + imgHdrSize;
            imgDataSize = first.getPayloadSize();
        }
        int imgHdrOffset2 = 0, imgHdrSize2 = 0, imgDataOffset2 = 0, imgDataSize2 = 0;
        if (second != null) {
            // The second header follows the first image's data: with a 40-byte header and a
            // 1000-byte payload first, it lands at 140 + 40 + 1000 = 1180.
            imgHdrOffset2 = 140 + imgHdrSize + imgDataSize;
            imgHdrSize2 = second.getLength() - second.getPayloadSize();
            imgDataOffset2 = imgHdrOffset2 + imgHdrSize2;
            imgDataSize2 = second.getPayloadSize();
        }

        // The first image's fields go before origin and extra and the second image's fields go
        // after them, which is the order readData expects.
        BinaryIO.writeInt(data, offset, imgHdrOffset);
        offset += 4;

        BinaryIO.writeInt(data, offset, imgHdrSize);
        offset += 4;

        BinaryIO.writeInt(data, offset, imgDataOffset);
        offset += 4;

        BinaryIO.writeInt(data, offset, imgDataSize);
        offset += 4;

        BinaryIO.writePoint(data, offset, origin);
        offset += 8;

        BinaryIO.writeInt(data, offset, extra);
        offset += 4;

        BinaryIO.writeInt(data, offset, imgHdrOffset2);
        offset += 4;

        BinaryIO.writeInt(data, offset, imgHdrSize2);
        offset += 4;

        BinaryIO.writeInt(data, offset, imgDataOffset2);
        offset += 4;

        BinaryIO.writeInt(data, offset, imgDataSize2);
        offset += 4;

        // The first image is appended before the second, so their positions match the offsets just
        // written.
        offset = first.copyTo(data, offset);
        offset = second.copyTo(data, offset);

        return offset;
    }

    @Override
    protected void processRecord(EmfRecorder rec, Metafile mf, int pass) throws RenderException {
        // transformedCorners is only set in readData, so a record must be parsed before it is
        // drawn.
        rec.drawImage(first.getImage(), corners, transformedCorners);
    }

    public BmpImage getFirst() {
        return first;
    }
}
