/*
 * Reads, writes and replays one angle-arc record whose data is 20 bytes: the centre point, the
 * radius, and the start and sweep angles stored as float bits. Replay draws a line to the arc's
 * start, adds the arc, then moves to its end, so the next record continues from there.
 */
package com.aspose.nodejs.barcode.internal.shapes;

import com.aspose.nodejs.barcode.internal.blocks.Block;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;

import java.awt.Point;
import java.awt.geom.Arc2D;
import java.io.IOException;

/**
 * GDI's AngleArc: a line from the current position to the start of a circular arc, then the arc;
 * the current position ends at the end of the arc. Angles are in degrees, counterclockwise.
 */
public final class ArcShape extends Block {
    Point center;
    int radius;
    float startAngle;
    float sweepAngle;

    @Override
    public int getType() {
        return 41;
    }

    /**
     * The point fills the first 8 bytes; the radius and the two angle bit patterns follow at
     * offsets 8, 12 and 16.
     */
    @Override
    public void readData(byte[] data, int startIndex, int length) throws RenderException, IOException {
        center = BinaryIO.readPoint(data, startIndex);
        radius = BinaryIO.readInt(data, startIndex + 8);
        startAngle = Float.intBitsToFloat(BinaryIO.readInt(data, startIndex + 12));
        sweepAngle = Float.intBitsToFloat(BinaryIO.readInt(data, startIndex + 16));
    }

    @Override
    public int getDataLength() {
        return 20;
    }

    @Override
    public int writeData(byte[] data, int startIndex) {
        BinaryIO.writePoint(data, startIndex, center);
        BinaryIO.writeInt(data, startIndex + 8, radius);
        BinaryIO.writeInt(data, startIndex + 12, Float.floatToIntBits(startAngle));
        BinaryIO.writeInt(data, startIndex + 16, Float.floatToIntBits(sweepAngle));
        return startIndex + 20;
    }

    /**
     * Java2D's y axis grows downward, so the sine term is subtracted to match Arc2D's
     * counterclockwise angles: centre (100,100), radius 10, start 0 and sweep 90 give a line to
     * (110,100) and a final move to (100,90).
     */
    @Override
    protected void processRecord(EmfRecorder emf, Metafile metafile, int index) throws RenderException {
        double start = Math.toRadians(startAngle);
        double end = Math.toRadians(startAngle + sweepAngle);
        emf.lineTo((int) Math.round(center.x + radius * Math.cos(start)), (int) Math.round(center.y - radius * Math.sin(start)));
        emf.addShape(new Arc2D.Float(center.x - radius, center.y - radius, 2 * radius, 2 * radius, startAngle, sweepAngle, Arc2D.OPEN));
        emf.moveTo((int) Math.round(center.x + radius * Math.cos(end)), (int) Math.round(center.y - radius * Math.sin(end)));
    }
}
