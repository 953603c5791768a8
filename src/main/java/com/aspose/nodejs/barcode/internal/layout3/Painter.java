package com.aspose.nodejs.barcode.internal.layout3;

import com.aspose.nodejs.barcode.internal.render.Graphics2;

public interface Painter {

    /**
     * Paints onto g using the given composer.
     */
    void paint(Graphics2 g, BarcodeDrawing composer);
}
