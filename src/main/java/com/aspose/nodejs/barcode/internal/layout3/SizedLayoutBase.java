package com.aspose.nodejs.barcode.internal.layout3;

import com.aspose.barcode.generation.BarcodeSettings;
import com.aspose.barcode.generation.CaptionSettings;
import com.aspose.barcode.generation.EncodeType;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.encoding2.TextEngine;
import com.aspose.nodejs.barcode.internal.factory.LayoutContext;
import com.aspose.nodejs.barcode.internal.render.Graphics2;

/**
 * A child layout that is sized like the base layout but draws its part itself, with the context
 * of the layout that holds it.
 */
abstract class SizedLayoutBase extends BarcodeLayoutBase2 {
    public SizedLayoutBase(BarcodeSettings context, String data, String displayText, CaptionSettings options,
            TextEngine drawer, EncodeType symbology) {
        super(context, data, displayText, options, drawer, symbology);
    }

    protected abstract void drawModules(Graphics2 g, Point2 offset, LayoutContext ctx);

    @Override
    public void drawLayout(Graphics2 graphics, Point2 position, LayoutContext layoutContext) {
        this.drawModules(graphics, position, layoutContext);
    }
}
