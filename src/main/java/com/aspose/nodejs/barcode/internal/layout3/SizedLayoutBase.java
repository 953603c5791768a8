/*
 * Draws a child symbol at the scale of the parent label in the context it is handed. drawLayout
 * scales the surface, draws the bars below any caption placed above them, restores the scale and
 * then calls drawModules with the unscaled position. Subclasses supply drawModules for whatever
 * follows the bars, such as a caption in the parent label's box. The scale set before the bars
 * must be undone before drawModules runs, or its output would be scaled too.
 */
package com.aspose.nodejs.barcode.internal.layout3;

import com.aspose.barcode.generation.BarcodeSettings;
import com.aspose.barcode.generation.CaptionSettings;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.EncodeType;
import com.aspose.nodejs.barcode.internal.caption.CaptionMetrics;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.encoding2.TextEngine;
import com.aspose.nodejs.barcode.internal.factory.BarWidthCalculator;
import com.aspose.nodejs.barcode.internal.factory.LabelBox;
import com.aspose.nodejs.barcode.internal.factory.LayoutContext;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.render.Graphics2;
import com.aspose.nodejs.barcode.internal.render.SvgCanvas;

/**
 * A child layout that is sized like the base layout. It is drawn with the context of the layout
 * that holds it: its bars with the parent label and element there (its own), then drawModules
 * adds the rest.
 */
abstract class SizedLayoutBase extends BarcodeLayoutBase2 {
    public SizedLayoutBase(BarcodeSettings context, String data, String displayText, CaptionSettings options,
            TextEngine drawer, EncodeType symbology) {
        super(context, data, displayText, options, drawer, symbology);
    }

    protected abstract void drawModules(Graphics2 g, Point2 offset, LayoutContext ctx);

    @Override
    public void drawLayout(Graphics2 graphics, Point2 position, LayoutContext layoutContext) {
        LabelBox label = layoutContext.getLabel().getParent();
        // An SvgCanvas gets its scale through translate and a group that closeGroup below ends;
        // other surfaces use setScale, which is reset to 1 below.
        if (TypeUtil.isInstance(graphics, SvgCanvas.class)) {
            TypeUtil.cast(graphics, SvgCanvas.class).translate(label.getScale(), 1.0f);
        } else {
            graphics.setScale(label.getScale());
        }

        int top = position.getY();
        CaptionMetrics metrics = this.textPainter.measure(label.getScaledWidth(), label.getFontUnit());
        if (this.options.getLocation() == CodeLocation.ABOVE) {
            // With the caption ABOVE, the bars start one caption height lower: top 10 and height
            // 14 give 24.
            top += metrics.getSize().getHeight();
        }

        // Only x is divided by the scale (x 120 at scale 2 gives 60); top is passed as it is.
        BarWidthCalculator.drawBarcode(graphics,
                new Point2((int) MathHelper.round(position.getX() / label.getScale(), (short) 1), top), this.data,
                layoutContext.getBarcode(), layoutContext.getElement().getParent().getValues());

        if (TypeUtil.isInstance(graphics, SvgCanvas.class)) {
            TypeUtil.cast(graphics, SvgCanvas.class).closeGroup();
        } else {
            graphics.setScale(1.0f);
        }

        // Called after the scale is reset, with the original position.
        this.drawModules(graphics, position, layoutContext);
    }
}
