/*
 * Holds one piece of text together with the position, font, color and optional transform it is
 * drawn with. The getters hand these back, building a new Point2D for the location and a clone of
 * the transform.
 */
package com.aspose.nodejs.barcode.internal.bitmap2;

import java.awt.Color;
import java.awt.Font;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

public final class PositionedText
{
    float x;
    float y;
    String text;
    Font font;
    Color color;
    AffineTransform transform;

    public PositionedText(float f, float f1, String s, Font font, Color color,
                          AffineTransform affinetransform)
    {
        x = f;
        y = f1;
        text = s;
        this.font = font;
        this.color = color;
        transform = affinetransform;
    }

    public String getText()
    {
        return text;
    }

    public Point2D.Float getLocation()
    {
        return new Point2D.Float(x, y);
    }

    public Font getFont()
    {
        return font;
    }

    public Color getColor()
    {
        return color;
    }

    public AffineTransform getTransform()
    {
        // Cloning keeps callers from changing the stored transform; a null transform is returned
        // as null.
        return transform != null ? (AffineTransform)transform.clone() : null;
    }
}
