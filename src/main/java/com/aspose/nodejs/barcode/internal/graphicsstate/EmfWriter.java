package com.aspose.nodejs.barcode.internal.graphicsstate;

import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsState;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;

/**
 * Holds a graphics state taken from a renderer and applies it to a renderer again.
 */
public class EmfWriter {
    private GraphicsState writer;

    public EmfWriter(GraphicsRenderer out) {
        open(out);
    }

    /**
     * Replaces any state held before; write then applies only the state taken here.
     */
    public void open(GraphicsRenderer out) {
        this.writer = new GraphicsState(out, Matrix.IDENTITY, false);
    }

    public void write(GraphicsRenderer out) {
        // The target renderer can differ from the one given to open.
        this.writer.applyTo(out);
    }
}
