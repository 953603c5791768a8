/*
 * Flattens semi-transparent ARGB pixels onto an opaque background color in place, then passes the
 * same pixel array on to a wrapped renderer. The background is given as a packed int, and its
 * alpha byte is ignored. mapValue forwards to the wrapped object when that object also implements
 * LongMapper.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.LineRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.LongMapper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class BackgroundBlender implements LineRenderer, LongMapper {

    /**
     * The background channels are split out once, in the constructor. They are stored as signed
     * bytes, so every use masks them with 0xFF.
     */
    private final byte red, green, blue;

    private final LineRenderer m_inner;

    public BackgroundBlender(int background, LineRenderer inner) {
        red = (byte) ((background >> 16) & 0xFF);
        green = (byte) ((background >> 8) & 0xFF);
        blue = (byte) (background & 0xFF);
        m_inner = inner;
    }

    @Override
    public final void paint(Rect dirtyRect, int pixels[], Point2 cellOffset, Point2 canvasSize) {

        for (int i = 0; i < pixels.length; i++) {
            int current = pixels[i];
            byte a = (byte) ((current >> 24) & 0xFF);
            byte r = (byte) ((current >> 16) & 0xFF);
            byte g = (byte) ((current >> 8) & 0xFF);
            byte b = (byte) (current & 0xFF);
            // Opaque pixels (alpha 255) are left untouched. Every other pixel leaves this block
            // with alpha 255.
            if ((a & 0xFF) < 255) {

                if ((a & 0xFF) == 0) {
                    r = red;
                    g = green;
                    b = blue;
                } else {
                    // Each term is truncated on its own, so the sum never exceeds 255 and the byte
                    // cast cannot wrap. Example: r=200, a=128 and background red 0 give 25600/255
                    // = 100 plus 0, so r becomes 100.
                    r = (byte) (((r & 0xFF) * (a & 0xFF)) / 255 + ((red & 0xFF) * (255 - (a & 0xFF))) / 255);
                    g = (byte) (((g & 0xFF) * (a & 0xFF)) / 255 + ((green & 0xFF) * (255 - (a & 0xFF))) / 255);
                    b = (byte) (((b & 0xFF) * (a & 0xFF)) / 255 + ((blue & 0xFF) * (255 - (a & 0xFF))) / 255);
                }
                pixels[i] = 0xFF000000 |
                        ((r & 0xFF) << 16) |
                        ((g & 0xFF) << 8) |
                        (b & 0xFF);
            }
        }
        m_inner.paint(dirtyRect.copy(), pixels, cellOffset.copy(), canvasSize.copy());
    }

    @Override
    public final long mapValue(long argument) {

        // Returns 0 when the wrapped renderer does not implement LongMapper.
        LongMapper mapper = TypeUtil.tryCast(m_inner, LongMapper.class);
        long result = 0;
        if (mapper != null) result += mapper.mapValue(argument);
        return result;
    }

    public final LineRenderer getInner() {
        return m_inner;
    }
}
