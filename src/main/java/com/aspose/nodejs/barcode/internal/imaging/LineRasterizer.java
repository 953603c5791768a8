package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

/**
 * Integer line helpers: Bresenham rasterization, sampling a byte image along a line, and points at
 * pixel positions on a line.
 */
public class LineRasterizer
{

    /**
     * Bresenham's line algporithm
     * Rough pseudocode:
     * 1 function line(x0, y0, x1, y1)
     * 2    dx := abs(x1 - x0)
     * 3    dy := abs(y1 - y0)
     * 4    if x0 < x1 then sx := 1 else sx := -1
     * 5    if y0 < y1 then sy := 1 else sy := -1
     * 6    err := dx - dy
     * 7
     * 8    loop
     * 9        setPixel(x0,y0)
     * 10        if x0 == x1 && y0 == y1 then exit loop
     * 11        e2 := 2 * err
     * 12        if e2 > -dy then
     * 13            err := err - dy
     * 14            x0 := x0 + sx
     * 15        end if
     * 16        if e2 < dx then
     * 17            err := err + dx
     * 18            y0 := y0 + sy
     * 19        end if
     * 10    end loop
     */
    public static ObjectList<Point2> bresenhamLine(Point2 start, Point2 end)
    {
        // Capacity lineLength equals the point count, one per step along the longer axis. Example:
        // (0,0) to (3,1) gives 4 points.
        ObjectList<Point2> line = new ObjectList<Point2>(lineLength(start, end));
        int x0 = start.getX();
        int y0 = start.getY();
        int x1 = end.getX();
        int y1 = end.getY();
        int dx = MathHelper.abs(x1 - x0);
        int dy = MathHelper.abs(y1 - y0);
        int sx = x0 < x1 ? 1 : -1;
        int sy = y0 < y1 ? 1 : -1;
        int err = dx - dy;
        // The loop stops on reaching the end point, which is appended afterwards. When start
        // equals end, the result is that single point.
        while (x0 != x1 || y0 != y1)
        {
            line.add(new Point2(x0, y0));
            int e2 = 2 * err;
            if (e2 > -dy)
            {
                err -= dy;
                x0 += sx;
            }
            if (e2 < dx)
            {
                err += dx;
                y0 += sy;
            }
        }
        line.add(new Point2(x1, y1));
        return line;
    }

    /**
     * @param image
     * @param start
     * @param end
     * @param offImage Value used for samples outside the image.
     * @return Image along line
     */
    public static ByteBitmap sampleLine(ByteBitmap image, Point2 start, Point2 end, byte offImage)
    {
        ByteBitmap sample = new ByteBitmap(lineLength(start, end), 1);
        byte[] sampleData = sample.data;
        int idx = 0;
        int width = image.width;
        byte[] data = image.data;
        int x0 = start.getX();
        int y0 = start.getY();
        int x1 = end.getX();
        int y1 = end.getY();
        boolean quickLine = true;
        // When both endpoints are inside the image, every point lies inside their bounding box, so
        // the fast loop skips per-point bounds checks.
        if (x0 < 0 || y0 < 0 || image.width <= x0 || image.height <= y0)
            quickLine = false;
        if (x1 < 0 || y1 < 0 || image.width <= x1 || image.height <= y1)
            quickLine = false;
        int dx = MathHelper.abs(x1 - x0);
        int dy = MathHelper.abs(y1 - y0);
        int sx = x0 < x1 ? 1 : -1;
        int sy = y0 < y1 ? 1 : -1;
        int err = dx - dy;
        if (quickLine)
        {
            while (x0 != x1 || y0 != y1)
            {
                // Row-major index: y * width + x.
                sampleData[idx++] = data[(y0 * width) + x0];
                int e2 = 2 * err;
                if (e2 > -dy)
                {
                    err -= dy;
                    x0 += sx;
                }
                if (e2 < dx)
                {
                    err += dx;
                    y0 += sy;
                }
            }
        }
        else
        {
            while (x0 != x1 || y0 != y1)
            {
                // Points outside the image get offImage, so the sample keeps one entry per line
                // point.
                if (0 <= x0 && 0 <= y0 && x0 < image.width && y0 < image.height)
                    sampleData[idx++] = data[(y0 * width) + x0];
                else
                    sampleData[idx++] = offImage;
                int e2 = 2 * err;
                if (e2 > -dy)
                {
                    err -= dy;
                    x0 += sx;
                }
                if (e2 < dx)
                {
                    err += dx;
                    y0 += sy;
                }
            }
        }
        // The end point is written after the loop, mirroring bresenhamLine, which fills the last
        // entry of the sample.
        if (0 <= x0 && 0 <= y0 && x0 < image.width && y0 < image.height)
            sampleData[idx++] = data[(y0 * width) + x0];
        else
            sampleData[idx++] = offImage;
        return sample;
    }

    /**
     * Returns longest pixel distance between 2 points.
     *
     * @param start
     * @param end
     * @return The length of the line.
     */
    public static int lineLength(Point2 start, Point2 end)
    {
        // Both spans include their end pixels: (0,0) to (3,1) gives max(4, 2) = 4.
        return MathHelper.max(MathHelper.abs(end.getX() - start.getX()) + 1, MathHelper.abs(end.getY() - start.getY()) + 1);
    }

    /**
     * @param start
     * @param end
     * @param position(in pixels)
     * @return Point along line
     */
    public static Point2 pointAlongLine(Point2 start, Point2 end, int position)
    {
        // Inclusive spans. Example: (0,0) to (9,4) gives w 10, h 5 and longAxis 10, so position 5
        // maps to (5,2) and position 9 to the end point (9,4).
        int w = MathHelper.abs(end.getX() - start.getX()) + 1;
        int h = MathHelper.abs(end.getY() - start.getY()) + 1;
        int longAxis = MathHelper.max(w, h);
        // The sign carries direction, and integer division truncates toward zero, so both
        // directions round the same way. With start equal to end, every position returns start.
        int dx = (MathHelper.signum(end.getX() - start.getX()) * w);
        int dy = (MathHelper.signum(end.getY() - start.getY()) * h);
        return new Point2(start.getX() + (dx * position) / longAxis, start.getY() + (dy * position) / longAxis);
    }

    /**
     * @param start
     * @param end
     * @param positions(in pixels)
     * @return Multiple points along line
     */
    public static Point2[] pointsAlongLine(Point2 start, Point2 end, int[] positions)
    {
        int w = MathHelper.abs(end.getX() - start.getX()) + 1;
        int h = MathHelper.abs(end.getY() - start.getY()) + 1;
        int longAxis = MathHelper.max(w, h);
        int dx = (MathHelper.signum(end.getX() - start.getX()) * w);
        int dy = (MathHelper.signum(end.getY() - start.getY()) * h);
        Point2[] result = new Point2[positions.length];
        for (int i = 0; i < result.length; i++)
        {
            result[i] = new Point2(start.getX() + (dx * positions[i]) / longAxis, start.getY() + (dy * positions[i]) / longAxis);
        }
        return result;
    }
}
