/*
 * Resizes a one-byte-per-pixel ByteBitmap to a requested Size using one of three independent
 * static methods: bilinear blending of four neighbours, nearest-pixel sampling, or box averaging.
 * Each method allocates a fresh result and maps every output pixel back to source coordinates
 * through per-axis ratios. It then writes the result row by row into its data array. The averaging
 * method first builds a SummedAreaTable over the source, so that every box mean costs constant
 * time.
 */
package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

public class ImageScaler
{
    /**
     * Возвращает новое масштабированное изображение.
     * Метод основан на "линейной" интерполяции.
     * @param image
     * @param size Новый размер изображения.
     * @return Значение нового изображения.
     */
    public static ByteBitmap scaleBilinear(ByteBitmap image, Size size)
    {
        ByteBitmap result;
        // 1. Определяем значение ширины и высоты нового изображения.
        int newWidth = size.getWidth();
        int newHeight = size.getHeight();
        // 2. Создаем новое изображение.
        result = new ByteBitmap(size.getWidth(), size.getHeight());

        int wp_temp = image.width;
        int hp_temp = image.height;
        // 3. Массив с двухмерным изображением.
        byte[] ImgArrayResult = result.data;
        byte[] ImgArrayPoint = image.data;
        // The ratio divides width - 1, so a sampled coordinate row * x_ratio stays below width -
        // 1. For example, width 5 scaled to 8 gives 0.5, and row 7 maps to 3.5, whose right
        // neighbour 4 is still inside the image.
        double x_ratio = ((double)(image.width - 1)) / newWidth;
        double y_ratio = ((double)(image.height - 1)) / newHeight;
        for (int line = 0; line < newHeight; line++) {
            for (int row = 0; row < newWidth; row++) {
                double new_row_o = x_ratio * row;
                double new_line_o = y_ratio * line;
                int int_row = (int)new_row_o;
                int int_line = (int)new_line_o;
                double x_diff = new_row_o - int_row;
                double y_diff = new_line_o - int_line;
                // Source bytes are masked with 0xFF so they weigh in as 0..255 rather than as
                // signed Java bytes.
                int x0y0 = ImgArrayPoint[int_line * wp_temp + int_row] & 0xFF;
                int x1y0 = ImgArrayPoint[int_line * wp_temp + (int_row + 1)] & 0xFF;
                int x0y1 = ImgArrayPoint[(int_line + 1) * wp_temp + int_row] & 0xFF;
                int x1y1 = ImgArrayPoint[(int_line + 1) * wp_temp + (int_row + 1)] & 0xFF;
                // The four weights sum to 1, so the blend stays within 0..255, and the byte cast
                // truncates the fraction instead of rounding. For example, x_diff 0.5 and y_diff 0
                // between 10 and 21 gives 15.5, which is stored as 15.
                ImgArrayResult[line * newWidth + row] = (byte)(
                x0y0 * (1 - x_diff) * (1 - y_diff) + x1y0 * x_diff * (1 - y_diff) +
                x0y1 * y_diff * (1 - x_diff) + x1y1 * x_diff * y_diff);
            }
        }
        return result;
    }

    /**
     * Рассчитывается величина каждого нового пикселя, который берется из ближайшего пикселя исходного изображения.
     * Метод основан на "ближайшей" интерполяции.
     * @param image
     * @param size Новый размер изображения.
     * @return Ближайшее изображение.
     */
    public static ByteBitmap scaleNearest(ByteBitmap image, Size size)
    {
        ByteBitmap result;

        int newWidth = size.getWidth();
        int newHeight = size.getHeight();

        result = new ByteBitmap(size.getWidth(), size.getHeight());

        // This ratio divides the full size, so width 10 scaled to 4 gives 2.5, and output columns
        // 0..3 take source columns 0, 2, 5 and 7.
        float x_ratio = ((float)image.width) / newWidth;
        float y_ratio = ((float)image.height) / newHeight;

        byte[] data1Array = image.data;
        byte[] data2_copy = result.data;

        int x = 0, y = 0;

        int i1w = image.width;
        int i2w = result.width;

        int maxX = image.width - 1;
        int maxY = image.height - 1;

        for (int line = 0; line < newHeight; line++)
        {
            for (int row = 0; row < newWidth; row++)
            {
                x = (int)(x_ratio * row);
                y = (int)(y_ratio * line);

                if (maxX < x)
                    x = maxX;

                if (maxY < y)
                    y = maxY;

                data2_copy[i2w * line + row] = data1Array[i1w * y + x];
            }
        }
        return result;
    }

    /**
     * Возвращает новое масштабированное изображение.
     * Метод основан на "усредненной" интерполяции.
     * @param image
     * @param size Новый размер изображения.
     * @return Новое выровненное изображение.
     */
    public static ByteBitmap scaleAverage(ByteBitmap image, Size size)
    {
        ByteBitmap result = new ByteBitmap(size.getWidth(), size.getHeight());
        SummedAreaTable sat = new SummedAreaTable(image);
        float scale;
        int sx, sy, lx, ly, x, y, b, orig_x, orig_y;
        float val, scale_x, scale_y;

        scale_x = (float)image.width / (float)result.width;
        scale_y = (float)image.height / (float)result.height;

        // Each output pixel averages a box of about scale_x by scale_y source pixels. sx and sy
        // are that box's extent minus one, rounded and never below zero, so enlarging falls back
        // to single-pixel sampling. For example, 100 columns scaled to 30 gives scale_x 3.33 and
        // sx = (int)(2.33 + 0.51) = 2, a three-pixel-wide box.
        sx = MathHelper.max((int)(scale_x - 1 + 0.51), 0);
        sy = MathHelper.max((int)(scale_y - 1 + 0.51), 0);

        lx = image.width - 1;
        ly = image.height - 1;

        byte[] imgData = image.data;
        byte[] resultData = result.data;

        for (y = 0; y < result.height; y++)
        {
            for (x = 0; x < result.width; x++)
            {
                orig_x = (int)(scale_x * x);
                orig_y = (int)(scale_y * y);

                if (lx < orig_x)
                    orig_x = lx;

                if (ly < orig_y)
                    orig_y = ly;

                // The box bottom b and the right edge are clamped to the last source row and
                // column because rectMean indexes the table without any bounds checks.
                if (ly < orig_y + sy)
                    b = ly;
                else
                    b = orig_y + sy;

                if (lx < orig_x + sx)
                    scale = sat.rectMean(orig_x, orig_y, lx, b);
                else
                    scale = sat.rectMean(orig_x, orig_y, orig_x + sx, b);

                // Adding 0.5 before the truncating byte cast rounds the mean to the nearest
                // integer, so 12.6 is stored as 13; the value is capped at 255.
                val = scale + (float)0.5;
                if (255 < val)
                    val = 255;

                resultData[y * result.width + x] = (byte)val;
            }
        }

        return result;

    }

}
