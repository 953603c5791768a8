/*
 * Turns one cell box into polygon vertices and draws them, and separately paints a ring pattern of
 * filled ellipses. buildCellRects chooses a six-point hexagon when the inset width leaves at least
 * 4 pixels, or else a 1- or 2-pixel square, and shiftRects then pulls hexagon vertices inward by
 * half the gap. Heights in both paths are scaled by rowRatio.
 */
package com.aspose.nodejs.barcode.internal.drawing;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.render.Graphics2;
import com.aspose.nodejs.barcode.internal.render.Shape2;

public class BarDrawer
{
    private final static float rowRatio = 1.1547F;

    public static void drawCells(Graphics2 g, Shape2 shapeColor, int x, int y, int width, int height, int gap)
    {
        Point2[] cellRects = buildCellRects(x, y, width, height, gap);
        g.drawPolygon(shapeColor, cellRects);
    }

    private static Point2[] buildCellRects(int x, int y, int width, int height, int gap)
    {
        // The inset on each side is a tenth of the width, at least 1, but 0 once two insets would
        // use the whole width; width 10 gives 1, width 2 gives 0 and width 1 gives 0.
        int cellRadius = width / 10;
        if (cellRadius == 0) cellRadius = 1;
        if (cellRadius * 2 >= width) cellRadius = 0;

        // The height is scaled by rowRatio and rounded half up before its inset is chosen the same
        // way; height 10 becomes 12, with inset 1.
        height = (int)(rowRatio * height + .5f);
        int cellRadius2 = (height / 10);
        if (cellRadius2 == 0) cellRadius2 = 1;
        if (cellRadius2 * 2 >= height) cellRadius2 = 0;

        float drawRadius = width - 2 * cellRadius;
        float drawRadius2 = height - 2 * cellRadius2;

        Point2[] cellRects = new Point2[0];
        // Widths of 6 and up land here, and every vertex is offset by the horizontal inset on both
        // axes.
        if (drawRadius >= 4)
        {
            cellRects = new Point2[6];
            for (int type = 0; type < cellRects.length; type++)
                cellRects[type] = new Point2();

            //make rects form a hexagon
            float radX = drawRadius / 4;
            float radY = drawRadius2 / 4;

            // With width 10 and height 10 (radX 2, radY 2.5), the vertices are (x+1,y+4),
            // (x+5,y+1), (x+9,y+4), (x+9,y+9), (x+5,y+11) and (x+1,y+9).
            cellRects[0].setX(x);
            cellRects[0].setY(y + Math.round(radY));
            cellRects[0].offset(cellRadius, cellRadius);

            cellRects[1].setX(x + Math.round(2 * radX));
            cellRects[1].setY(y);
            cellRects[1].offset(cellRadius, cellRadius);

            cellRects[2].setX(x + Math.round(4 * radX));
            cellRects[2].setY(y + Math.round(radY));
            cellRects[2].offset(cellRadius, cellRadius);

            cellRects[3].setX(x + Math.round(4 * radX));
            cellRects[3].setY(y + Math.round(3 * radY));
            cellRects[3].offset(cellRadius, cellRadius);

            cellRects[4].setX(x + Math.round(2 * radX));
            cellRects[4].setY(y + Math.round(4 * radY));
            cellRects[4].offset(cellRadius, cellRadius);

            cellRects[5].setX(x);
            cellRects[5].setY(y + Math.round(3 * radY));
            cellRects[5].offset(cellRadius, cellRadius);
        }

        if (drawRadius < 4)//need to fill the cell with '1' (drawRadius below 2) or '2x2'
        {
            // drawRadius below 2 with no inset happens only for widths under 2, which is too small
            // for any cell, so generation stops with an exception.
            if (drawRadius < 2 && cellRadius == 0)
                throw new BarCodeException("Size of barcode is too small. Please, increase the xDimension or resolution.");
            // Width 3 gets a 1-pixel square, and widths 2, 4 and 5 get a 2-pixel square, each
            // corner offset by the inset.
            int side = drawRadius < 2 ? 1 : 2;
            cellRects = new Point2[4];
            for (int type = 0; type < cellRects.length; type++)
                cellRects[type] = new Point2();
            cellRects[0].setX(x);
            cellRects[0].setY(y);
            cellRects[0].offset(cellRadius, cellRadius);

            cellRects[1].setX(x + side);
            cellRects[1].setY(y);
            cellRects[1].offset(cellRadius, cellRadius);

            cellRects[2].setX(x + side);
            cellRects[2].setY(y + side);
            cellRects[2].offset(cellRadius, cellRadius);

            cellRects[3].setX(x);
            cellRects[3].setY(y + side);
            cellRects[3].offset(cellRadius, cellRadius);
        }

        return shiftRects(cellRects, gap);
    }

    /**
     * Moves each hexagon vertex inward by gap/2, so gap 1 moves nothing and gap 5 moves by 2; the
     * top and bottom vertices move only vertically. Four-point squares come back unchanged.
     */
    private static Point2[] shiftRects(Point2[] cellRects, int gap)
    {
        if (cellRects.length < 6)
            return cellRects;

        int horespace = gap / 2;
        int verspace = gap / 2 ;

        cellRects[0].setX(cellRects[0].getX() + horespace);
        cellRects[0].setY(cellRects[0].getY() + verspace);

        cellRects[1].setX(cellRects[1].getX() + 0);
        cellRects[1].setY(cellRects[1].getY() + verspace);

        cellRects[2].setX(cellRects[2].getX() - horespace);
        cellRects[2].setY(cellRects[2].getY() + verspace);

        cellRects[3].setX(cellRects[3].getX() - horespace);
        cellRects[3].setY(cellRects[3].getY() - verspace);

        cellRects[4].setX(cellRects[4].getX() + 0);
        cellRects[4].setY(cellRects[4].getY() - verspace);

        cellRects[5].setX(cellRects[5].getX() + horespace);
        cellRects[5].setY(cellRects[5].getY() - verspace);

        return cellRects;
    }

    public static void drawMarkers(Graphics2 g, Shape2 barColor, Shape2 bkColor, int markerSize, int xSize, int horeshift, int vershift, int markerOffset)
    {
        float ysize = rowRatio * xSize;

        // mod and mod2 are the horizontal and vertical steps between rings; with markerSize 10 and
        // xSize 10, mod = round((99 - 2 - 9) / 10) = 9 and mod2 = round((110 - 3 - 12) / 10) = 10.
        int pixelSpacing = (int)(markerSize / rowRatio + .5f);
        int mod = (int)((11 * pixelSpacing - (int)(markerSize / rowRatio / 4 + .5f) - (int)(markerSize / rowRatio + .5f)) / 10.0f + .5f);
        int mod2 = (int)(((float)(11 * xSize - (int)(ysize / 4 + .5f)) - (int)(ysize + .5f)) / 10.0f + .5f);

        //draw rings from outside
        for (int i = 6; i >= 1; i--)
        {
            // The left edge is horeshift - (i-1)*mod, and the top shrinks by (i-1)*mod2 in the
            // same way, so the rings are concentric; i = 6 in the example gives rx 50 and width
            // 99.
            int rx = (int)(markerSize / 2.0f + .5f) + (i - 1) * mod;
            int ry = (int)(ysize / 2.0f + .5f) + (i - 1) * mod2;
            int dx = (int)(markerSize / 2.0f + .5f) - rx + horeshift;
            int dy = (int)(xSize / 2.0f + .5f) - ry + vershift;

            int w = 2 * rx - 1;
            int h = 2 * ry - 1;

            int ecc = 0;
            int ecc2 = 0;
            Shape2 color = bkColor;

            // Even rings (6, 4, 2) take the bar colour and shrink by markerOffset, while odd rings
            // (5, 3, 1) take the background and grow by it; the half-offset shift keeps each one
            // roughly centred.
            if (i % 2 == 1)
            {
                w += markerOffset;
                h += markerOffset;
                ecc -= markerOffset / 2;
                ecc2 -= markerOffset / 2;
                color = bkColor;
            }
            else
            {
                w -= markerOffset;
                h -= markerOffset;
                ecc += markerOffset / 2;
                ecc2 += markerOffset / 2;
                color = barColor;
            }

            RectangleF container = new RectangleF(dx + ecc, dy + ecc2, w, h);
            g.fillEllipse(color, container);
        }
    }
}
