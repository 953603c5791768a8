package com.aspose.nodejs.barcode.internal.render4;

/**
 * Strategy interface for painter rendering pipelines.
 * <p>Implementations are selected by {@link PainterFactory}.</p>
 */
public interface Painter {

    /**
     * Renders a geometric region using a resolved painting strategy.
     *
     * @param context the rendering context containing source brush,
     *                geometry, and output surface
     */
    void paint(PaintContext2 context);
}
