/*
 * Reads, writes and replays a batch of text elements: a 32-byte head (bounds, graphics mode, two
 * float scales, element count) followed by 40-byte element headers, whose parsing and sizing
 * ExtTextRecord does. isUnicode picks the text width for subclasses to override, and replay passes
 * every element with the mode and scales to the recorder in one call.
 */
package com.aspose.nodejs.barcode.internal.shapes;

import com.aspose.nodejs.barcode.internal.bitmap2.CodeResult;
import com.aspose.nodejs.barcode.internal.bitmap2.ExtTextRecord;
import com.aspose.nodejs.barcode.internal.blocks.Block;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;

import java.awt.Rectangle;
import java.io.IOException;

/**
 * GDI's PolyTextOut record with 8-bit text: bounds, graphics mode, x and y scales, the number of
 * text elements, then the elements. Written records hold each element's text right after its
 * own element header.
 */
public class ElementGroupVariantA extends Block {
    Rectangle bounds = new Rectangle();
    int graphicsMode;
    float scaleX = 1;
    float scaleY = 1;
    ExtTextRecord[] elements = new ExtTextRecord[0];

    protected boolean isUnicode() {
        return false;
    }

    @Override
    public int getType() {
        return 96;
    }

    @Override
    public void readData(byte[] data, int startIndex, int length) throws RenderException, IOException {
        bounds = BinaryIO.readRectangle(data, startIndex);
        graphicsMode = BinaryIO.readInt(data, startIndex + 16);
        scaleX = Float.intBitsToFloat(BinaryIO.readInt(data, startIndex + 20));
        scaleY = Float.intBitsToFloat(BinaryIO.readInt(data, startIndex + 24));
        int count = BinaryIO.readInt(data, startIndex + 28);
        // Rejects a negative count or one whose headers would run past the data: with length 112,
        // (112 - 32) / 40 allows at most 2 elements.
        if (count < 0 || count > (length - 32) / 40) {
            throw new IOException("Error reading text elements");
        }
        elements = new ExtTextRecord[count];
        for (int i = 0; i < count; i++) {
            elements[i] = new ExtTextRecord();
            // The base startIndex - 8 is the same one writeData uses (recordStart) and
            // getDataLength implies (8 + size), so element offsets are counted from 8 bytes before
            // the data; changing one alone would make them disagree.
            elements[i].parse(data, startIndex + 32 + i * 40, startIndex - 8, isUnicode());
        }
    }

    /**
     * Each element is sized at its running position: the first sees 8 + 32 = 40, the second 40
     * plus the first one's size.
     */
    @Override
    public int getDataLength() {
        int size = 32;
        for (ExtTextRecord element : elements) {
            size += element.computeSize(isUnicode(), 8 + size);
        }
        return size;
    }

    /**
     * Each writeTo returns where the next element starts, so the value left after the last one is
     * the end of the record.
     */
    @Override
    public int writeData(byte[] data, int startIndex) {
        int recordStart = startIndex - 8;
        BinaryIO.writeRectangle(data, startIndex, bounds);
        BinaryIO.writeInt(data, startIndex + 16, graphicsMode);
        BinaryIO.writeInt(data, startIndex + 20, Float.floatToIntBits(scaleX));
        BinaryIO.writeInt(data, startIndex + 24, Float.floatToIntBits(scaleY));
        BinaryIO.writeInt(data, startIndex + 28, elements.length);
        int offset = startIndex + 32;
        for (ExtTextRecord element : elements) {
            offset = element.writeTo(data, offset, offset - recordStart, isUnicode());
        }
        return offset;
    }

    @Override
    protected void processRecord(EmfRecorder emf, Metafile metafile, int index) throws RenderException {
        emf.drawTexts(metafile, (CodeResult[]) elements, graphicsMode, scaleX, scaleY);
    }
}
