/*
 * Reads a staggered grid of 30 columns by 33 rows out of an image region and turns it into a bit
 * matrix. sampleGrid places the cell centres in a fixed 253.4 by 237.6 reference rectangle. It
 * maps them onto the given quad with a perspective transform, shifts them by the anchor and
 * samples the image bilinearly at those points. toBitMatrix then thresholds each sample. A null
 * quad, or a null result from sampling, gives a null matrix.
 */
package com.aspose.nodejs.barcode.internal.scan;

import com.aspose.nodejs.barcode.internal.bitmap.AttributeBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.filters.BitMatrix;
import com.aspose.nodejs.barcode.internal.imaging.FloatQuad;
import com.aspose.nodejs.barcode.internal.imaging.ImageWarp;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.sampling2.GridSampler;

public class HexGridSampler
{
    public static BitMatrix toBitMatrix(ByteBitmap image, IntQuad geometry, PointF anchor, byte threshold)
    {
        ByteBitmap sampled = sampleGrid(image, geometry, anchor);
        if (sampled == null)
        {
            return null;
        }
        // Bits are written with the row index i first and the column j second. The sampled bitmap
        // is read column first.
        BitMatrix result = new BitMatrix(30, 33);
        for (int i = 0; i < 33; i++)
        {
            for (int j = 0; j < 30; j++)
            {
                // Both sides are masked with 255 so the bytes compare as values from 0 to 255. A
                // sample at or below the threshold sets the bit, and a higher sample clears it.
                if ((sampled.getValue(j, i) & 255) <= (threshold & 255))
                {
                    result.set(i, j);
                }
                else
                {
                    result.unset(i, j);
                }
            }
        }
        return result;
    }

    private static ByteBitmap sampleGrid(ByteBitmap image, IntQuad geometry, PointF anchor)
    {
        if (geometry == null)
        {
            return null;
        }
        float targetWidth = 253.4f;
        float targetHeight = 237.6f;
        // Each cell is about 8.447 wide and exactly 7.2 high. With the half-cell and 0.5 offsets,
        // row 0, column 0 sits at (4.72, 4.1) and row 1, column 0 at (8.95, 11.3).
        float cellWidth = targetWidth / 30.0f;
        float cellHeight = targetHeight / 33.0f;
        ObjectList<PointF> points = new ObjectList<>();
        for (int i = 0; i < 33; i++)
        {
            for (int j = 0; j < 30; j++)
            {
                // odd rows are shifted right by half a cell
                if (i % 2 == 0)
                {
                    points.add(new PointF((cellWidth / 2.0f + cellWidth * j) + 0.5f, (cellHeight / 2.0f + cellHeight * i) + 0.5f));
                }
                else
                {
                    points.add(new PointF((cellWidth + cellWidth * j) + 0.5f, (cellHeight / 2.0f + cellHeight * i) + 0.5f));
                }
            }
        }
        // The reference corners (0,0), (w,0), (w,h) and (0,h) are paired in that order with the
        // corners of geometry.
        ImageWarp.PerspectiveTransform transform = new ImageWarp.PerspectiveTransform(new FloatQuad(new PointF(0.0f, 0.0f), new PointF(targetWidth, 0.0f), new PointF(targetWidth, targetHeight), new PointF(0.0f, targetHeight)), new FloatQuad(geometry));
        AttributeBitmap map = new AttributeBitmap(30, 33);
        // The map holds 990 positions, 30 per row, in the row-major order in which the loops added
        // them.
        map.cells = transform.transformPoints(points).toArray(new PointF[0]);
        // Adjust points to account for offset
        for (int i = 0; i < map.cells.length; i++)
        {
            map.cells[i].setX(map.cells[i].getX() + anchor.getX());
            map.cells[i].setY(map.cells[i].getY() + anchor.getY());
        }
        return GridSampler.bilinearSample(image, map, (byte)-1);
    }
}
