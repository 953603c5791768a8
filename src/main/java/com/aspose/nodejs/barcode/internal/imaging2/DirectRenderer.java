/*
 * Passes a page area through AreaSplitter to a RegionWriter or PipelineProcessor, as the base
 * Renderer does, but neither override disposes the writer afterwards, so the caller keeps
 * ownership of it and must dispose it.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.BufferRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.LineRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.RowRenderer;

public final class DirectRenderer extends Renderer {
    public DirectRenderer(RasterImage2 document, RowRenderer page)
    {
        super(document, page);
    }

    @Override
    void renderPage(Rect area, LineRenderer writer)
    {
        RegionWriter pageWriter = new RegionWriter(this.page, writer);
        AreaSplitter.processArea(area.copy(), pageWriter);
    }

    @Override
    void renderLayout(Rect area, RawDataSettings sourceLayout, BufferRenderer writer)
    {
        PipelineProcessor layoutWriter = new PipelineProcessor(this.page, writer, sourceLayout);
        AreaSplitter.processArea(area.copy(), layoutWriter);
    }
}
