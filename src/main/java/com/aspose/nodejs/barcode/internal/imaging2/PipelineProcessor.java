/*
 * Adapts a RowRenderer to the Initializer interface, so each region handed to init is rendered
 * with the stored settings straight into the stored sink.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.BufferRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.Initializer;
import com.aspose.nodejs.barcode.internal.encoding4.RowRenderer;

public class PipelineProcessor implements Initializer
{
    private final RowRenderer renderer;
    private final BufferRenderer sink;
    private final RawDataSettings context;

    public PipelineProcessor(RowRenderer renderer, BufferRenderer sink, RawDataSettings context)
    {
        this.renderer = renderer;
        this.sink = sink;
        this.context = context;
    }

    @Override
    public final void init(Rect roi)
    {
        // Renderer, settings and sink are all fixed at construction; only the region changes per
        // call.
        this.renderer.render(roi.copy(), context, sink);
    }
}
