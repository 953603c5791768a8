package com.aspose.nodejs.barcode.internal.panels;

import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.render.Graphics2;

import java.awt.Rectangle;

/**
 * A part of a barcode image that lays itself out and draws itself, such as a caption.
 */
public interface Panel {
    /**
     * The room the panel takes when it is given the width.
     */
    Size measure(int width);

    void draw(Graphics2 g, Rectangle rect);
}
