/*
 * Holds fixed geometric reference data: two 18-point rings, an 18-entry byte table and a quad. In
 * each ring the last nine points are the first nine negated, mirrored through the origin.
 */
package com.aspose.nodejs.barcode.internal.radial;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;

import java.util.Arrays;
import java.util.List;

public class PatternTables
{
    /**
     * Arrays.asList gives a fixed-size list, so set works but add and remove throw; the field
     * itself is not final and can be reassigned.
     */
    public static List<PointF> innerRing = Arrays.asList(
        new PointF(4.75f, 0),
        new PointF(5.56f, 0),
        new PointF(5.15f, 0.7f),
        new PointF(2.38f, 4.11f),
        new PointF(2.78f, 4.81f),
        new PointF(1.98f, 4.81f),
        new PointF(-2.38f, 4.11f),
        new PointF(-2.78f, 4.81f),
        new PointF(-3.18f, 4.12f),

        new PointF(-4.75f, 0),
        new PointF(-5.56f, 0),
        new PointF(-5.15f, -0.7f),
        new PointF(-2.38f, -4.11f),
        new PointF(-2.78f, -4.81f),
        new PointF(-1.98f, -4.81f),
        new PointF(2.38f, -4.11f),
        new PointF(2.78f, -4.81f),
        new PointF(3.18f, -4.12f));

    /**
     * Same layout as innerRing with each point about 1.18 times farther from the origin, e.g. 5.63
     * against 4.75.
     */
    public static List<PointF> outerRing = Arrays.asList(
        new PointF(5.63f, 0),
        new PointF(6.58f, 0),
        new PointF(6.11f, 0.82f),
        new PointF(2.82f, 4.87f),
        new PointF(3.30f, 5.71f),
        new PointF(2.34f, 5.71f),
        new PointF(-2.82f, 4.87f),
        new PointF(-3.30f, 5.71f),
        new PointF(-3.78f, 4.88f),

        new PointF(-5.63f, 0),
        new PointF(-6.58f, 0),
        new PointF(-6.11f, -0.82f),
        new PointF(-2.82f, -4.87f),
        new PointF(-3.30f, -5.71f),
        new PointF(-2.34f, -5.71f),
        new PointF(2.82f, -4.87f),
        new PointF(3.30f, -5.71f),
        new PointF(3.78f, -4.88f));

    /**
     * 18 entries, the same count as each ring, holding only 0x00 or 0xFF; the array reference is
     * final but its bytes can still change.
     */
    public static final byte[] flags = new byte[]
        {
            0x00, (byte) 0xFF, 0x00, 0x00, 0x00, (byte) 0xFF, (byte) 0xFF, 0x00,
            0x00, 0x00, (byte) 0xFF, 0x00, 0x00, 0x00, 0x00, (byte) 0xFF,
            (byte) 0xFF, (byte) 0xFF
        };

    /**
     * Spans x from -12.23 to 13.11 and y from -11.88 to 11.88, so it is symmetric about the x axis
     * only.
     */
    public static com.aspose.nodejs.barcode.internal.imaging.FloatQuad frame = new com.aspose.nodejs.barcode.internal.imaging.FloatQuad(
        new PointF(-12.23f, -11.88f),
        new PointF(13.11f, -11.88f),
        new PointF(13.11f, 11.88f),
        new PointF(-12.23f, 11.88f));
}
