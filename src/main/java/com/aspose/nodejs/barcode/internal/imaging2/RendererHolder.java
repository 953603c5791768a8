/*
 * Pairs a document, fixed at construction through a private setter, with a renderer that stays
 * null until setRenderer is called.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

public class RendererHolder {
    private RasterImage2 document;
    private Renderer renderer;

    public RendererHolder(RasterImage2 document) {
        this.setDocument(document);
    }

    public final RasterImage2 getDocument() {
        return this.document;
    }

    private void setDocument(RasterImage2 value) {
        this.document = value;
    }

    public final Renderer getRenderer() {
        return this.renderer;
    }

    public final void setRenderer(Renderer value) {
        this.renderer = value;
    }
}
