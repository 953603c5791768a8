/*
 * Glyph renderer for the character range start to end of a measured text. It builds a TextLayout
 * from the TextMeasurer on first use and caches it, so draw, outline and advance all share one
 * layout. Advance takes the layout's visible advance and falls back to the TextMetrics value only
 * when no measurer was supplied.
 */
package com.aspose.nodejs.barcode.internal.glyphs;

import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.textmetrics.TextMetrics;

import java.awt.Shape;
import java.awt.font.TextLayout;
import java.awt.font.TextMeasurer;

/**
 * GlyphRenderer backed by a TextLayout.
 */
public class TextLayoutGlyphRenderer implements GlyphRenderer {

    private final TextMetrics metrics;
    private final TextMeasurer measurer;
    private TextLayout layout;
    private final int start;
    private final int end;

    public TextLayoutGlyphRenderer(TextMetrics metrics, TextMeasurer measurer, int start, int end) {
        this.metrics = metrics;
        this.measurer = measurer;
        this.start = start;
        this.end = end;
    }

    @Override
    public void draw(GraphicsRenderer graphics, float x, float y) {
        layout().draw(graphics.getGraphics2(), x, y);
    }

    @Override
    public Shape outline(Matrix m) {
        return layout().getOutline(m.getTransform());
    }

    @Override
    public float advance() {
        if (measurer != null) {
            return layout().getVisibleAdvance();
        }
        return metrics.getAdvance(start, end);
    }

    /**
     * Created at most once per instance; later calls return the cached layout for the fixed range.
     */
    private TextLayout layout() {
        if (layout == null) {
            layout = measurer.getLayout(start, end);
        }
        return layout;
    }
}
