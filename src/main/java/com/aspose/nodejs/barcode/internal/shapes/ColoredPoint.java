/*
 * Handles a set-pixel record of 12 bytes: an 8-byte point, then a colour. Replay fills a 1 by 1
 * rectangle at that point straight on the recorder's Graphics2D, not through its path.
 */
package com.aspose.nodejs.barcode.internal.shapes;

import com.aspose.nodejs.barcode.internal.blocks.Block;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

/**
 * GDI's SetPixelV: one pixel set to a colour.
 */
public final class ColoredPoint extends Block {
    Point location;
    Color color;

    @Override
    public int getType() {
        return 15;
    }

    @Override
    public void readData(byte[] data, int startIndex, int length) throws RenderException, IOException {
        location = BinaryIO.readPoint(data, startIndex);
        color = BinaryIO.readColor(data, startIndex + 8);
    }

    @Override
    public int getDataLength() {
        return 12;
    }

    /**
     * Returns the index just past the 12 bytes written, matching getDataLength.
     */
    @Override
    public int writeData(byte[] data, int startIndex) {
        BinaryIO.writePoint(data, startIndex, location);
        BinaryIO.writeColor(data, startIndex + 8, color);
        return startIndex + 12;
    }

    /**
     * The earlier paint is saved and put back after the fill so the pixel colour does not carry
     * over to later records drawn with the same graphics.
     */
    @Override
    protected void processRecord(EmfRecorder emf, Metafile metafile, int index) throws RenderException {
        Graphics2D g = emf.getGraphics();
        Paint oldPaint = g.getPaint();
        g.setPaint(color);
        g.fill(new Rectangle(location.x, location.y, 1, 1));
        g.setPaint(oldPaint);
    }
}
