package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.points.ShortPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Prepares a binary bitmap for ContourTracer and finds where its contours start. White cells
 * (0xFF) read as MARKED and black cells (0) as EMPTY; every black cell with a white cell among its
 * eight neighbours becomes FOREGROUND and is a start point, in row order. With markStartEnd, cells
 * outside the bitmap count as white too, so black cells on the border are contour cells as well.
 */
class StartScanner {
    private final ByteBitmap bitmap;
    private final boolean markStartEnd;
    private final StopCheck stopCheck;

    StartScanner(ByteBitmap bitmap, boolean markStartEnd, StopCheck stopCheck) {
        this.bitmap = bitmap;
        this.markStartEnd = markStartEnd;
        this.stopCheck = stopCheck;
    }

    List<ShortPoint> scan() {
        List<ShortPoint> starts = new ArrayList<ShortPoint>();
        byte[] data = bitmap.data;
        int width = bitmap.width;
        int height = bitmap.height;
        for (int y = 0; y < height; y++) {
            stopCheck.check(true);
            for (int x = 0; x < width; x++) {
                if (data[y * width + x] == ContourTracer.EMPTY && touchesMarked(x, y)) {
                    starts.add(new ShortPoint((short) x, (short) y));
                }
            }
        }
        // Marked only after the scan, so that a new FOREGROUND cell is never taken for a black
        // neighbour of the next one.
        for (ShortPoint p : starts) {
            data[p.y * width + p.x] = ContourTracer.FOREGROUND;
        }
        return starts;
    }

    private boolean touchesMarked(int x, int y) {
        byte outside = markStartEnd ? ContourTracer.MARKED : ContourTracer.EMPTY;
        for (int ny = y - 1; ny <= y + 1; ny++) {
            for (int nx = x - 1; nx <= x + 1; nx++) {
                if ((nx != x || ny != y) && bitmap.getSafeOr(nx, ny, outside) == ContourTracer.MARKED) {
                    return true;
                }
            }
        }
        return false;
    }
}
