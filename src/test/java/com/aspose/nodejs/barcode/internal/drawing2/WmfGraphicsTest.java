/*
 * Drives a GraphicsRenderer built over a BarcodeImage: it fills a path and then renders the image
 * into a Bitmap, and it resets a transform after a scale and a translation.
 */
package com.aspose.nodejs.barcode.internal.drawing2;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;
import com.aspose.nodejs.barcode.internal.exif.BarcodeImage;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import java.awt.geom.AffineTransform;
import org.junit.jupiter.api.Test;

class WmfGraphicsTest {
    private final BarcodeImage image = new BarcodeImage(40, 40, true, (ColorProfile) null);
    /**
     * JUnit creates a new test instance per method by default, so each test gets its own image and
     * renderer.
     */
    private final GraphicsRenderer wmf = GraphicsRenderer.fromImage(image);

    @Test
    void fillPathFillsTheShape() {
        GraphicsPath path = new GraphicsPath();
        path.addRectangle(5, 5, 20, 20);
        wmf.fillPath(new SolidBrush(Color2.getBlack()), path);
        Bitmap bitmap = new Bitmap(40, 40);
        // The identity transform leaves coordinates unchanged, so (15, 15) lies inside the 5..25
        // square.
        image.renderTo(GraphicsRenderer.fromImage(bitmap), new AffineTransform());
        assertNotEquals(0, bitmap.getPixel(15, 15).toArgb());
    }

    @Test
    void resetTransformClearsATranslationMadeUnderAScale() {
        wmf.scaleTransform(2f, 2f);
        wmf.translateTransform(10f, 10f);
        wmf.resetTransform();
        // The six elements are those of the identity: unit scale, no shear and no offset.
        assertArrayEquals(new float[] {1, 0, 0, 1, 0, 0}, wmf.getTransform().getElements());
    }
}
