/*
 * Reads, sizes and writes an ExtTextOut-style record and replays it as text. Four fixed fields
 * take 28 bytes and are followed by one ExtTextRecord. Each subclass decides through isUnicode
 * whether that text is UTF-16 or 8-bit, and parsing, sizing and writing all use the same answer.
 * The element is only set by readData, so getDataLength, writeData and processRecord need readData
 * to have run first.
 */
package com.aspose.nodejs.barcode.internal.shapes;

import com.aspose.nodejs.barcode.internal.bitmap2.ExtTextRecord;
import com.aspose.nodejs.barcode.internal.blocks.Block;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;

import java.awt.Rectangle;
import java.io.IOException;

/**
 * GDI's ExtTextOut record: bounds, graphics mode, x and y scales, then one text
 * element. isUnicode tells whether the text is UTF-16 (true) or 8-bit.
 */
public abstract class SingleElementShape extends Block {
    /**
     * Offset of the text element from the start of the record (8-byte header, 28-byte fields).
     */
    private static final int ELEMENT_OFFSET = 36;

    Rectangle bounds;
    int graphicsMode;
    float scaleX;
    float scaleY;
    ExtTextRecord element;

    protected abstract boolean isUnicode();

    @Override
    public void readData(byte[] data, int startIndex, int length) throws RenderException, IOException {
        bounds = BinaryIO.readRectangle(data, startIndex);
        graphicsMode = BinaryIO.readInt(data, startIndex + 16);
        // The scales are stored as raw IEEE float bits; writeData turns them back with
        // floatToIntBits, so the values round-trip exactly.
        scaleX = Float.intBitsToFloat(BinaryIO.readInt(data, startIndex + 20));
        scaleY = Float.intBitsToFloat(BinaryIO.readInt(data, startIndex + 24));
        element = new ExtTextRecord();
        // The element begins 28 bytes into the data. The record start, 8 bytes before the data, is
        // passed as the base for the element's own offsets.
        element.parse(data, startIndex + 28, startIndex - 8, isUnicode());
    }

    @Override
    public int getDataLength() {
        // Size is the 28 fixed bytes plus the element's size, measured at its place 36 bytes from
        // the record start, the same place writeData uses.
        return 28 + element.computeSize(isUnicode(), ELEMENT_OFFSET);
    }

    @Override
    public int writeData(byte[] data, int startIndex) {
        BinaryIO.writeRectangle(data, startIndex, bounds);
        BinaryIO.writeInt(data, startIndex + 16, graphicsMode);
        BinaryIO.writeInt(data, startIndex + 20, Float.floatToIntBits(scaleX));
        BinaryIO.writeInt(data, startIndex + 24, Float.floatToIntBits(scaleY));
        // The offset that writeTo returns is handed back as the end of this record.
        return element.writeTo(data, startIndex + 28, ELEMENT_OFFSET, isUnicode());
    }

    @Override
    protected void processRecord(EmfRecorder emf, Metafile metafile, int index) throws RenderException {
        emf.drawText(metafile, element, graphicsMode, scaleX, scaleY);
    }
}
