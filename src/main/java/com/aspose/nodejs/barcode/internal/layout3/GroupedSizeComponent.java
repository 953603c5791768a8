/*
 * Computes row heights for a DataBar Expanded Stacked symbol whose data holds whitespace-separated
 * entries, with one height per entry, and draws text through the inherited text painter. Bar rows
 * are interleaved with groups of three module-high lines. drawModules paints into the area of the
 * label's and element's parents.
 */
package com.aspose.nodejs.barcode.internal.layout3;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeSettings;
import com.aspose.barcode.generation.BarcodeType;
import com.aspose.barcode.generation.CaptionSettings;
import com.aspose.nodejs.barcode.internal.encoding2.TextEngine;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.factory.LayoutContext;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.render.Graphics2;

class GroupedSizeComponent extends SizedLayoutBase {
    public GroupedSizeComponent(BarcodeSettings extraSettings, String data, String displayText, CaptionSettings captionSettings, TextEngine encOptions) {
        super(extraSettings, data, displayText, captionSettings, encOptions, BarcodeType.DATABAR_EXPANDED_STACKED);
    }

    @Override
    protected int[] computeModuleSizes(int moduleSize, int targetSize, AutoSizeMode autoSizeMode) {
        int moduleHeight = moduleSize;
        int count = StringUtil.splitWhitespace(this.data).length;
        // The default bar-row height is the module size times the style's aspect ratio, rounded to
        // even.
        int ret = (int) MathHelper.roundToEven(moduleSize * this.context.getGraphicsStyle().getAspectRatio());
        if (autoSizeMode != AutoSizeMode.NONE) {
            // For example, 9 entries give 1 + 8 / 4 = 3 bar rows. With a target of 200 and module
            // 2, the height is (160 - 6 * 2) / 3 = 49. The result is [49,2,2,2,49,2,2,2,49].
            int rowCount = 1 + (count - 1) / 4;
            ret = ((int) (targetSize * 0.8F) - (count - rowCount) * moduleHeight) / rowCount;
        }

        int[] retVals = new int[count];
        // The first entry is always a bar row; entries after the last complete group of four keep
        // the default 0.
        retVals[0] = ret;

        // each row is preceded by three module-high separator lines
        for (int i = 1; i + 3 < count; i += 4) {
            retVals[i] = moduleHeight;
            retVals[i + 1] = moduleHeight;
            retVals[i + 2] = moduleHeight;
            retVals[i + 3] = ret;
        }

        return retVals;
    }

    @Override
    protected void drawModules(Graphics2 g, Point2 offset, LayoutContext ctx) {
        // The font unit is set from the label's parent before drawing, so the text scales like the
        // rest of the symbol.
        this.textPainter.setFontUnit(ctx.getLabel().getParent().getFontUnit());
        this.textPainter.draw(g, new Rect(offset.getX(), offset.getY(), ctx.getLabel().getParent().getScaledWidth(), ctx.getElement().getParent().getMaxValue()));
    }
}
