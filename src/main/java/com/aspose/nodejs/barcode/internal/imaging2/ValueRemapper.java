/*
 * Line renderer decorator that rewrites pixel values before forwarding them: entries equal to the
 * sentinel or to zero become the replacement, and then the inner renderer paints. mapValue is
 * passed on to the inner renderer only when that renderer also maps longs.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.LineRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.LongMapper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class ValueRemapper implements LineRenderer, LongMapper
{
    private final int sentinel;
    private final int replacement;
    private final LineRenderer inner;

    public ValueRemapper(int sentinel, int replacement, LineRenderer inner) {
        this.sentinel = sentinel;
        this.replacement = replacement;
        this.inner = inner;
    }

    @Override
    public final void paint(Rect region, int[] window, Point2 offset, Point2 size) {
        // Rewrites the caller's array in place: with sentinel 5 and replacement 9, [0, 5, 7]
        // becomes [9, 9, 7].
        for (int i = 0; i < window.length; i++) {
            if (window[i] == sentinel || window[i] == 0) {
                window[i] = replacement;
            }
        }
        inner.paint(region.copy(), window, offset.copy(), size.copy());
    }

    @Override
    public final long mapValue(long input) {
        // Stays zero when the inner renderer is not a LongMapper.
        long result = 0;
        LongMapper m = TypeUtil.tryCast(inner, LongMapper.class);
        if (m != null) {
            result += m.mapValue(input);
        }
        return result;
    }
}
