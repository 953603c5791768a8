/*
 * Pen that paints with its texture image as a TexturePaint. The paint is built on the first apply,
 * anchored at the state's brush origin and scaled by the stroke scale, and later calls reuse it.
 * apply is synchronized, so two threads cannot both build it.
 */
package com.aspose.nodejs.barcode.internal.bitmap2;

import com.aspose.nodejs.barcode.internal.emf.RenderContext2;

import java.awt.Color;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;

public final class TexturePen extends Pen {
    static int count = 0;
    BufferedImage texture;
    Paint paint;

    public TexturePen(BufferedImage texture) {
        this.texture = texture;
    }

    @Override
    public synchronized void apply(RenderContext2 context) {
        if (this.paint == null) {
            // The tile size rounds the scaled texture size to the nearest whole number: a texture
            // 7 pixels wide at scale 1.5 gives a tile 11 wide.
            this.paint = new TexturePaint(this.texture, new Rectangle(context.getState().brushOriginX, context.getState().brushOriginY, (int)((double)(this.texture.getWidth() * context.getStrokeScale()) + 0.5D), (int)((double)(this.texture.getHeight() * context.getStrokeScale()) + 0.5D)));
        }

        context.getGraphics().setPaint(this.paint);
    }

    @Override
    public Object deepClone() {
        // The copy shares the texture and any paint already built, so it keeps the first pen's
        // origin and scale.
        TexturePen copy = new TexturePen(this.texture);
        copy.paint = this.paint;
        if (this.paint instanceof Color) {
            copy.paint = new Color(((Color)this.paint).getRed(), ((Color)this.paint).getGreen(), ((Color)this.paint).getBlue(), ((Color)this.paint).getAlpha());
        }

        return copy;
    }
}
