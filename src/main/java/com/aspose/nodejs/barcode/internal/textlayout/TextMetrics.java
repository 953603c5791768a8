package com.aspose.nodejs.barcode.internal.textlayout;

import com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont;
import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;

import java.awt.Shape;

/**
 * One laid-out line: its vertical metrics, advances over character ranges, and drawing or shapes
 * at a given origin.
 */
public abstract interface TextMetrics
{
    public abstract int getLength();

    public abstract int getStart();

    /**
     * Advance width covered by the characters from start to end.
     */
    public abstract float getAdvance(int start, int end);

    public abstract float getAscent();

    public abstract float getDescent();

    public abstract float getLeading();

    public abstract float getHeight();

    public abstract float getMaxAdvance();

    public abstract float getBaseline();

    public abstract float getSpacing();

    public abstract float getTracking();

    public abstract void drawTo(GraphicsRenderer renderer, float x, float y);

    public abstract Shape getOutlineShape(float x, float y, BarcodeFont font);

    public abstract Shape getShape(float x, float y);
}
