/*
 * Paints a fixed square pattern sized only from the drawing area held by the BarcodeDrawing: a
 * 27-module background square, a foreground square inset by 2 modules on every side, and two
 * background bars of 5 by 15 modules crossing at its centre.
 */
package com.aspose.nodejs.barcode.internal.layout3;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.render.Graphics2;

class AztecCodeRenderer implements Painter {
    @Override
    public void paint(Graphics2 graphics, BarcodeDrawing barcode) {
        int graphicsWidth = barcode.graphics.getWidth();
        int graphicsHeight = barcode.graphics.getHeight();
        // the symbol is 27 modules wide and centred in the drawing area
        int side = TypeUtil.convertToInt(MathHelper.roundToEven(MathHelper.min((0.152f * (float) graphicsHeight), (0.152f * (float) graphicsWidth)) / 27.0f), 14);
        // For a 400 by 270 area, 0.152 * 270 = 41.04 and 41.04 / 27 = 1.52, which rounds to side
        // 2, so the symbol is 54 units wide. A small area can round side to 0, which leaves every
        // rectangle with zero size.
        float codeWidth = 27 * side;
        int borderW = side * 5;
        Point2 startingPoint = new Point2(barcode.graphics.getX() + TypeUtil.convertToInt(Double.valueOf(MathHelper.roundToEven(graphicsWidth / 2f)), 14) - TypeUtil.convertToInt(Double.valueOf(MathHelper.roundToEven(codeWidth / 2)), 14), barcode.graphics.getY() + TypeUtil.convertToInt(Double.valueOf(MathHelper.roundToEven(graphicsHeight / 2f)), 14) - TypeUtil.convertToInt(Double.valueOf(MathHelper.roundToEven(codeWidth / 2)), 14));

        graphics.drawRect(barcode.background, new RectangleF(startingPoint.getX(), startingPoint.getY(), codeWidth, codeWidth));
        graphics.drawRect(barcode.foreground, new RectangleF(startingPoint.getX() + side * 2, startingPoint.getY() + side * 2, codeWidth - side * 4, codeWidth - side * 4));

        // Both bars start 6 modules in and are 15 long, so they overlap in a 5-by-5 block at
        // modules 11 to 15, centred in the 27-module square.
        graphics.drawRect(barcode.background, new RectangleF(startingPoint.getX() + side * (5 + 6), startingPoint.getY() + side * 6, borderW, side * 15));
        graphics.drawRect(barcode.background, new RectangleF(startingPoint.getX() + side * 6, startingPoint.getY() + side * (5 + 6), side * 15, borderW));
    }
}
