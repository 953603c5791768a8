/*
 * Fixed 16-byte record holding a point (8 bytes), a color (4 bytes) and an int mode. readData and
 * writeData use the same order.
 */
package com.aspose.nodejs.barcode.internal.shapes;

import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.blocks.Block;

import java.awt.Color;
import java.awt.Point;
import java.io.IOException;

/**
 * Record holding a point, a color and a mode value.
 */
public final class ColorPointShape extends Block {
    static final int FIRST_VALUE = 0;
    static final int SECOND_VALUE = 1;

    Point origin;
    Color color;
    int mode;

    @Override
    public void readData(byte[] data, int startIndex, int length) throws RenderException, IOException {
        origin = BinaryIO.readPoint(data, startIndex);
        startIndex += 8;

        color = BinaryIO.readColor(data, startIndex);
        startIndex += 4;
        // mode is kept exactly as read, without any check against the constants above.
        mode = BinaryIO.readInt(data, startIndex);
    }

    @Override
    public int getType() {
        return 53;
    }

    @Override
    public int getDataLength() {
        return 16;
    }

    /**
     * Writes the same layout readData reads and returns startIndex plus 16, matching
     * getDataLength.
     */
    @Override
    public int writeData(byte[] data, int startIndex) {
        BinaryIO.writePoint(data, startIndex, origin);
        startIndex += 8;

        BinaryIO.writeColor(data, startIndex, color);
        startIndex += 4;
        BinaryIO.writeInt(data, startIndex, mode);
        startIndex += 4;
        return startIndex;
    }
}
