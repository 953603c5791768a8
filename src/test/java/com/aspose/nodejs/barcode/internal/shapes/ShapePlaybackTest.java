/*
 * Plays shape records against an EmfRecorder that draws into a 40 by 40 Bitmap through an identity
 * Matrix, then reads pixels to see what was painted.
 */
package com.aspose.nodejs.barcode.internal.shapes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import java.awt.Point;
import java.awt.Rectangle;
import org.junit.jupiter.api.Test;

class ShapePlaybackTest {
    private final Bitmap bitmap = new Bitmap(40, 40);
    private final EmfRecorder emf = new EmfRecorder(GraphicsRenderer.fromImage(bitmap), new Matrix());

    @Test
    void theFillPathRecordPaintsTheCurrentPath() throws Exception {
        emf.beginPath();
        emf.addShape(new Rectangle(5, 5, 20, 20));
        emf.endPath();
        // Playing this record fills the path built just above, so the pixel at (15, 15) inside the
        // 5..25 square becomes non-zero.
        new BeginPathShape().play(emf, null, 0);
        assertNotEquals(0, bitmap.getPixel(15, 15).toArgb());
    }

    @Test
    void theArcRecordStrokesTheArcWithoutFillingIt() throws Exception {
        OpenArcOutline arc = new OpenArcOutline();
        arc.bounds = new Rectangle(5, 5, 30, 30);
        arc.startPoint = new Point(35, 20);
        arc.endPoint = new Point(20, 5);
        arc.play(emf, null, 0);
        // The bounds give a circle centred at (20, 20) with radius 15; (30, 12) lies about 12.8
        // from the centre, inside the circle, and stays unpainted.
        assertEquals(0, bitmap.getPixel(30, 12).toArgb());
        // (33, 12) lies about 15.3 from the centre, on the stroke of the arc from the right point
        // to the top.
        assertNotEquals(0, bitmap.getPixel(33, 12).toArgb());
    }
}
