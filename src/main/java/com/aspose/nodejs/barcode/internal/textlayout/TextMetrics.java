/*
 * A laid-out line of text: its character range, advances and width, position, font metrics, plus
 * drawing and outline shapes at a given origin. `TextLayout2.nextLine` returns these one line at a
 * time.
 */
package com.aspose.nodejs.barcode.internal.textlayout;

import com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont;
import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;

import java.awt.Shape;

public abstract interface TextMetrics
{
    public abstract int getStartIndex();

    public abstract int getEndIndex();

    public abstract float getAdvance(int start, int end);

    public abstract float getLineWidth();

    public abstract float getLinePosition();

    public abstract float getAscent();

    public abstract float getDescent();

    public abstract float getExternalLeading();

    public abstract float getLineHeight();

    public abstract float getLineX();

    public abstract float getLineY();

    public abstract void drawTo(GraphicsRenderer renderer, float x, float y);

    public abstract Shape getOutlineShape(float x, float y, BarcodeFont font);

    public abstract Shape getShape(float x, float y);
}
