/*
 * Renders a rectangular area of a RowRenderer page for a document. renderPage feeds the area
 * through a RegionWriter into a LineRenderer, and renderLayout feeds it through a
 * PipelineProcessor into a BufferRenderer with a source layout. In both, AreaSplitter walks the
 * area. The renderer owns the writer it is given: it disposes it when the writer implements
 * Disposable2.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.BufferRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.LineRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.RowRenderer;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class Renderer {
    protected final RowRenderer page;
    protected final RasterImage2 document;

    public Renderer(RasterImage2 document, RowRenderer page) {
        this.document = document;
        this.page = page;
    }

    public final RawDataSettings getLayout() {
        return this.page.getFormat();
    }

    public final boolean hasContent() {
        return this.page.isReady();
    }

    public final RowRenderer getPage() {
        return this.page;
    }

    void renderPage(Rect area, LineRenderer writer) {
        try {
            RegionWriter pageWriter = new RegionWriter(this.page, writer);
            // AreaSplitter receives a copy, so the caller's Rect is not the object the splitter
            // works on.
            AreaSplitter.processArea(area.copy(), pageWriter);
        } finally {
            // Runs in finally, so a Disposable2 writer is disposed even when processing throws;
            // callers must not reuse it.
            if (TypeUtil.<Disposable2> isOfType(writer, Disposable2.class)) {
                ((Disposable2)(writer)).dispose();
            }
        }
    }

    void renderLayout(Rect area, RawDataSettings sourceLayout, BufferRenderer writer) {
        try {
            // sourceLayout describes the incoming data, while the target format comes from the
            // page, as getLayout shows.
            PipelineProcessor layoutWriter = new PipelineProcessor(this.page, writer, sourceLayout);
            AreaSplitter.processArea(area.copy(), layoutWriter);
        } finally {
            if (TypeUtil.<Disposable2> isOfType(writer, Disposable2.class)) {
                ((Disposable2)(writer)).dispose();
            }
        }
    }
}
