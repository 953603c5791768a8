/*
 * Render context for plain GDI playback; after the two calls in the constructor, the surface holds
 * baseTransform, since the second call replaces the first.
 */
package com.aspose.nodejs.barcode.internal.emf;

import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;

public class GdiRecorder extends RenderContext2 {
    public GdiRecorder(GraphicsRenderer surface, Matrix transform) {
        super(surface, transform);
        this.surface.setTransform(com.aspose.nodejs.barcode.internal.drawing3.Matrix.IDENTITY.copy());
        this.surface.setTransform(com.aspose.nodejs.barcode.internal.drawing3.Matrix.fromAffineTransform(baseTransform));

    }
}
