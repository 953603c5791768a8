package com.aspose.nodejs.barcode.internal.layout3;

import com.aspose.barcode.generation.BarcodeSettings;
import com.aspose.barcode.generation.CaptionSettings;
import com.aspose.barcode.generation.EncodeType;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding2.TextEngine;
import com.aspose.nodejs.barcode.internal.factory.LayoutContext;
import com.aspose.nodejs.barcode.internal.render.Graphics2;

/**
 * The child symbol of a CompositeBarcodeLayout (a supplement, for example): its caption is drawn
 * in its own label's box, the parent label of the context it is drawn with.
 */
class CompositeChildLayout extends SizedLayoutBase {
    public CompositeChildLayout(BarcodeSettings context, String data, String displayText, CaptionSettings options,
            TextEngine drawer, EncodeType symbology) {
        super(context, data, displayText, options, drawer, symbology);
    }

    @Override
    protected void drawModules(Graphics2 g, Point2 offset, LayoutContext ctx) {
        this.textPainter.setFontUnit(ctx.getLabel().getParent().getFontUnit());
        this.textPainter.draw(g, new Rect(offset.getX(), offset.getY(), ctx.getLabel().getParent().getScaledWidth(), ctx.getElement().getParent().getValue()));
    }
}
