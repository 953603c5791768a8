/*
 * Builds a reduced-colour copy of each block of rows and hands it to the next ScanlineWriter.
 * create settles the palette and sizes the error rows, and write then maps every pixel to a
 * palette entry. With method 1, the two error rows persist between write calls, so blocks should
 * arrive top to bottom for each pixel's error to land on the row that follows it.
 */
package com.aspose.nodejs.barcode.internal.dither;

import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;

/**
 * Reduces the colours of the rows written to it to a palette and hands the rows on. Method 0
 * takes the nearest palette colour of each pixel; method 1 spreads each pixel's error over its
 * neighbours (Floyd-Steinberg), carrying it from one written block of rows to the next. Without a
 * palette, 2^bitsCount grey levels are used. Alpha is kept as it is.
 */
public class DitherBase implements ScanlineWriter
{
    private final int method;
    private final int[] palette;
    private final ScanlineWriter out;
    private final int width;
    /**
     * Error rows in sixteenths, three channels per column, with one padding column at each end;
     * errorThis feeds the row being written and errorNext collects what spreads to the row below.
     */
    private int[] errorThis;
    private int[] errorNext;

    protected DitherBase(int method, int[] palette, int width, ScanlineWriter out)
    {
        this.method = method;
        this.palette = palette;
        this.width = width;
        this.out = out;
        // The two extra columns let spread write at e - 3 for the first column and e + 3 for the
        // last without a bounds check.
        this.errorThis = new int[(width + 2) * 3];
        this.errorNext = new int[(width + 2) * 3];
    }

    public static DitherBase create(int method, int bitsCount, PaletteSource palette, int width, int height,
            ImageCodec region, ScanlineWriter out)
    {
        int[] entries;
        if (palette != null)
        {
            entries = palette.getEntries();
        }
        else
        {
            int count = 1 << bitsCount;
            entries = new int[count];
            for (int i = 0; i < count; i++)
            {
                // Grey levels are spread evenly from 0 to 255: bitsCount 2 gives count 4 and
                // levels 0, 85, 170, 255. The count == 1 case (bitsCount 0) avoids dividing by
                // zero and yields black alone.
                int level = count == 1 ? 0 : i * 255 / (count - 1);
                entries[i] = 0xFF000000 | (level << 16) | (level << 8) | level;
            }
        }

        // The buffers must reach the right edge of the region, since write indexes them by
        // image.getX() plus the column.
        return new DitherBase(method, entries, Math.max(width, region.getX() + region.getWidth()), out);
    }

    @Override
    public void write(ImageCodec image, int[] line, IntPoint location, IntPoint offset)
    {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] result = new int[w * h];
        for (int y = 0; y < h; y++)
        {
            for (int x = 0; x < w; x++)
            {
                int argb = line[y * w + x];
                int r = (argb >> 16) & 0xFF;
                int g = (argb >> 8) & 0xFF;
                int b = argb & 0xFF;
                // Columns are shifted by one to skip the left padding slot, so x = 0 at image x 0
                // gives e = 3.
                int e = (image.getX() + x + 1) * 3;
                if (this.method == 1)
                {
                    // The stored error is in sixteenths; integer division truncates toward zero
                    // before clamping back to 0 to 255.
                    r = clamp(r + this.errorThis[e] / 16);
                    g = clamp(g + this.errorThis[e + 1] / 16);
                    b = clamp(b + this.errorThis[e + 2] / 16);
                }

                int chosen = nearest(r, g, b);
                // Only the colour bits come from the palette entry; the source pixel's alpha byte
                // is kept.
                result[y * w + x] = (argb & 0xFF000000) | (chosen & 0x00FFFFFF);
                if (this.method == 1)
                {
                    // The error is measured from the adjusted, clamped value, so error received
                    // from earlier pixels is passed on too.
                    spread(e, r - ((chosen >> 16) & 0xFF), 0);
                    spread(e, g - ((chosen >> 8) & 0xFF), 1);
                    spread(e, b - (chosen & 0xFF), 2);
                }
            }

            if (this.method == 1)
            {
                // After each row, the row that collected the below errors becomes current, and the
                // old current row is cleared to collect the next one.
                int[] done = this.errorThis;
                this.errorThis = this.errorNext;
                this.errorNext = done;
                java.util.Arrays.fill(this.errorNext, 0);
            }
        }

        this.out.write(image, result, location, offset);
    }

    /**
     * Floyd-Steinberg weights, in sixteenths: 7 to the right, 3 below left, 5 below, 1 below right.
     */
    private void spread(int e, int error, int channel)
    {
        this.errorThis[e + 3 + channel] += error * 7;
        this.errorNext[e - 3 + channel] += error * 3;
        this.errorNext[e + channel] += error * 5;
        this.errorNext[e + 3 + channel] += error;
    }

    private int nearest(int r, int g, int b)
    {
        int best = 0;
        // A strict comparison keeps the first entry among equally near ones; an empty palette
        // returns 0.
        long bestDistance = Long.MAX_VALUE;
        for (int entry : this.palette)
        {
            int dr = r - ((entry >> 16) & 0xFF);
            int dg = g - ((entry >> 8) & 0xFF);
            int db = b - (entry & 0xFF);
            long distance = (long) dr * dr + (long) dg * dg + (long) db * db;
            if (distance < bestDistance)
            {
                bestDistance = distance;
                best = entry;
            }
        }

        return best;
    }

    private static int clamp(int value)
    {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }
}
