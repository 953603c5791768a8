/*
 * Wraps a LineRenderer so every painted rectangle is also recorded. Each paint is forwarded to the
 * wrapped renderer first, then the same rectangle and pixel array are filled into the recorder.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.LineRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.Painter;

class RecordingProcessor implements LineRenderer
{
    private final Painter recorder;
    private final LineRenderer delegate;

    public RecordingProcessor(Painter recorder, LineRenderer delegate)
    {
        this.recorder = recorder;
        this.delegate = delegate;
    }

    @Override
    public final void paint(Rect rect, int[] pixels, Point2 row, Point2 col)
    {
        this.delegate.paint(rect.copy(), pixels, row.copy(), col.copy());
        // The recorder runs after the delegate, so it receives the pixel array in whatever state
        // the delegate left it.
        recorder.fill(rect.copy(), pixels);
    }
}
