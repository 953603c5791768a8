package com.aspose.nodejs.barcode.internal.maxicode;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.filters.BitMatrix;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.matrices.PostalMatrix;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;
import com.aspose.nodejs.barcode.internal.results.CountedResult;
import com.aspose.nodejs.barcode.internal.results.GeometryUtil;
import com.aspose.nodejs.barcode.internal.scan.HexGridSampler;
import com.aspose.nodejs.barcode.internal.scan3.ScanGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads MaxiCode symbols around the finder patterns that the detector located: for each finder it
 * searches the module size and the rotation at which the fixed orientation modules are dark,
 * samples the 33x30 hexagon grid there and decodes its codewords.
 */
class MaxiCodeDecoder
{
    // HexGridSampler lays the cells out in a 253.4 x 237.6 rectangle; the finder centre is the
    // centre of the module at row 16, column 14.
    private static final float GRID_WIDTH = 253.4f;
    private static final float GRID_HEIGHT = 237.6f;
    private static final float CELL_WIDTH = GRID_WIDTH / 30.0f;
    private static final float CELL_HEIGHT = GRID_HEIGHT / 33.0f;
    private static final float CENTER_X = CELL_WIDTH * 14.5f + 0.5f;
    private static final float CENTER_Y = CELL_HEIGHT * 16.5f + 0.5f;
    // Width in grid units of the finder as the detector measures it: nine of its ring elements.
    private static final float FINDER_WIDTH = 8.25f * CELL_WIDTH;

    private final ByteBitmap bitmap;
    private final List resultPoints;
    private final StopCheck hints;

    public MaxiCodeDecoder(ByteBitmap bitmap, List resultPoints, StopCheck hints)
    {
        this.bitmap = bitmap;
        this.resultPoints = resultPoints;
        this.hints = hints;
    }

    public List<BarcodeResult> decode()
    {
        List<BarcodeResult> results = new ArrayList<BarcodeResult>();
        for (Object point : resultPoints)
        {
            hints.check(true);
            BarcodeResult result = decodeAt((ScanGroup)point);
            if (result != null)
            {
                results.add(result);
            }
        }
        return results;
    }

    private BarcodeResult decodeAt(ScanGroup group)
    {
        if (group.width <= 0)
        {
            return null;
        }
        byte threshold = threshold(group.center.getX(), group.center.getY(), group.width * 2.5f);
        for (int step = 0; step < 55; step++)
        {
            // The detector's width is a mean over scans in several directions, so scales from 0.73
            // to 1.27 of it are tried, nearest first: 1, 0.99, 1.01, 0.98, ..., as the grid
            // only fits within about a percent of the scale
            float factor = 1.0f + ((step + 1) / 2) * 0.01f * (step % 2 == 0 ? 1 : -1);
            float scale = group.width * factor / FINDER_WIDTH;
            // Rows are tried at the hexagon pitch of the standard, then at pitches from 1/2 of the
            // column pitch to the column pitch: a drawing rounds the row height to whole pixels,
            // and an image sized by interpolation squeezes the rows.
            for (int pitch = -1; pitch <= 50; pitch++)
            {
                float aspect = pitch < 0 ? 1.0f : (0.5f + pitch * 0.01f) * CELL_WIDTH / CELL_HEIGHT;
                // The finder centre found in the image may lie up to half a module off the centre
                // of the module grid.
                for (int offset = 0; offset < 25; offset++)
                {
                    float cx = group.center.getX() + (offset % 5 - 2) * scale * CELL_WIDTH / 4.0f;
                    float cy = group.center.getY() + (offset / 5 - 2) * scale * aspect * CELL_HEIGHT / 4.0f;
                    for (int degrees = 0; degrees < 360; degrees++)
                    {
                        BarcodeResult result = decodeWith(cx, cy, scale, scale * aspect, Math.toRadians(degrees), threshold);
                        if (result != null)
                        {
                            return result;
                        }
                    }
                }
            }
        }
        return null;
    }

    private BarcodeResult decodeWith(float cx, float cy, float sx, float sy, double angle, byte threshold)
    {
        if (!orientationMatches(cx, cy, sx, sy, angle, threshold))
        {
            return null;
        }
        IntQuad quad = new IntQuad(map(0, 0, cx, cy, sx, sy, angle), map(GRID_WIDTH, 0, cx, cy, sx, sy, angle),
            map(GRID_WIDTH, GRID_HEIGHT, cx, cy, sx, sy, angle), map(0, GRID_HEIGHT, cx, cy, sx, sy, angle));
        BitMatrix matrix = HexGridSampler.toBitMatrix(bitmap, quad, new PointF(0.0f, 0.0f), threshold);
        if (matrix == null)
        {
            return null;
        }
        MaxiCodeResult decoded = MaxiCodeUtils.decodeCodewords(MaxiCodeUtils.readCodewords(matrix));
        if (decoded == null)
        {
            return null;
        }
        CountedResult result = new CountedResult(BarcodeTypes.MAXI_CODE, decoded.text);
        result.maxiCodeMode = decoded.mode;
        if (decoded.sequenceIndex >= 0)
        {
            result.barcodeId = (decoded.sequenceIndex >> 3) + 1;
            result.barcodesCount = (decoded.sequenceIndex & 7) + 1;
        }
        result.points = quad;
        result.skewAngle = GeometryUtil.computeAngle(quad);
        result.quality = 100.0f - decoded.errorCount;
        return result;
    }

    /**
     * True when every fixed dark module of the grid (the orientation patterns and the top right
     * filler) is darker than the threshold.
     */
    private boolean orientationMatches(float cx, float cy, float sx, float sy, double angle, byte threshold)
    {
        for (int row = 0; row < 33; row++)
        {
            int[] line = PostalMatrix.positions[row];
            for (int col = 0; col < line.length; col++)
            {
                if (line[col] != PostalMatrix.LATCH_B)
                {
                    continue;
                }
                float u = (row % 2 == 0 ? CELL_WIDTH / 2.0f : CELL_WIDTH) + CELL_WIDTH * col + 0.5f;
                float v = CELL_HEIGHT / 2.0f + CELL_HEIGHT * row + 0.5f;
                Point2 p = map(u, v, cx, cy, sx, sy, angle);
                if (p.getX() < 0 || p.getY() < 0 || p.getX() >= bitmap.width || p.getY() >= bitmap.height)
                {
                    return false;
                }
                if ((bitmap.getValue(p.getX(), p.getY()) & 255) > (threshold & 255))
                {
                    return false;
                }
            }
        }
        return true;
    }

    private static Point2 map(float u, float v, float cx, float cy, float sx, float sy, double angle)
    {
        double dx = (u - CENTER_X) * sx;
        double dy = (v - CENTER_Y) * sy;
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        return new Point2((int)Math.round(cx + dx * cos - dy * sin), (int)Math.round(cy + dx * sin + dy * cos));
    }

    /**
     * The mid value between the darkest and lightest pixel of the square of the given side around
     * the centre.
     */
    private byte threshold(float cx, float cy, float side)
    {
        int x0 = Math.max(0, (int)(cx - side));
        int y0 = Math.max(0, (int)(cy - side));
        int x1 = Math.min(bitmap.width - 1, (int)(cx + side));
        int y1 = Math.min(bitmap.height - 1, (int)(cy + side));
        int min = 255;
        int max = 0;
        for (int y = y0; y <= y1; y++)
        {
            for (int x = x0; x <= x1; x++)
            {
                int v = bitmap.getValue(x, y) & 255;
                min = Math.min(min, v);
                max = Math.max(max, v);
            }
        }
        return (byte)((min + max) / 2);
    }
}
