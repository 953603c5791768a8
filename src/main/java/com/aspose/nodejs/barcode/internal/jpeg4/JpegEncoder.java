/*
 * Adapts one of three decoder types to the RowRenderer interface so decoded pixels can be drawn
 * into renderers supplied by the caller. Each constructor records the decoder and a GraphicsState,
 * and initialize classifies the decoder once into sourceKind. render uses that value on every call
 * to pick a painter. drawRow is a shortcut that renders into a 24-bit RGB line buffer, and status,
 * format and decoder state come straight from the wrapped decoder.
 */
package com.aspose.nodejs.barcode.internal.jpeg4;

import com.aspose.nodejs.barcode.internal.encoding4.BufferRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.LineRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.RowRenderer;
import com.aspose.nodejs.barcode.internal.jpeg5.JpegDecoderBase;
import com.aspose.nodejs.barcode.internal.jpeg5.JpegImageDecoder;
import com.aspose.nodejs.barcode.internal.jpeg5.JpegScanDecoder;
import com.aspose.nodejs.barcode.internal.jpeg5.PngPixelDecoder;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class JpegEncoder implements RowRenderer {

    //region Fields

    private JpegDecoderBase source;
    // 2 for a JpegImageDecoder source, 3 for a PngPixelDecoder source, 0 otherwise
    private int sourceKind;
    /**
     * Exposed through getBounds and setBounds, which go through copy(); the GraphicsState field
     * named bounds is returned by getOptions instead.
     */
    private com.aspose.nodejs.barcode.internal.drawing2.Point2 options = new com.aspose.nodejs.barcode.internal.drawing2.Point2();
    private com.aspose.nodejs.barcode.internal.imaging2.GraphicsState bounds;
    /**
     * Null until setPalette runs; render passes whatever is stored, null included, to the painter.
     */
    private com.aspose.nodejs.barcode.internal.imaging2.ColorSettings palette;

    //endregion

    //region Constructors

    public JpegEncoder(JpegScanDecoder scanDecoder, com.aspose.nodejs.barcode.internal.imaging2.GraphicsState graphicsState) {
        this.initialize(scanDecoder, graphicsState);
    }

    public JpegEncoder(JpegImageDecoder imageDecoder, com.aspose.nodejs.barcode.internal.imaging2.GraphicsState graphicsState) {
        this.initialize(imageDecoder, graphicsState);
    }

    public JpegEncoder(PngPixelDecoder pngDecoder, com.aspose.nodejs.barcode.internal.imaging2.GraphicsState graphicsState) {
        this.initialize(pngDecoder, graphicsState);
    }

    //endregion

    //region Properties

    public final com.aspose.nodejs.barcode.internal.drawing2.Point2 getBounds() {
        return this.options.copy();
    }

    public final void setBounds(com.aspose.nodejs.barcode.internal.drawing2.Point2 value) {
        this.options = value.copy();
    }

    public final com.aspose.nodejs.barcode.internal.imaging2.ColorSettings getPalette() {
        return this.palette;
    }

    public final void setPalette(com.aspose.nodejs.barcode.internal.imaging2.ColorSettings value) {
        this.palette = value;
    }

    @Override
    public final boolean isReady() {
        // True for every status except 5.
        return this.source.getStatus() != 5;
    }

    @Override
    public final com.aspose.nodejs.barcode.internal.imaging2.RawDataSettings getFormat() {
        return this.source.getRawDataSettings();
    }

    public final int getSourceKind() {
        return sourceKind;
    }

    public final JpegDecoderState getState() {
        return this.source.getDecoderState();
    }

    //endregion

    //region Public methods

    @Override
    public void drawRow(com.aspose.nodejs.barcode.internal.drawing2.Rect area, LineRenderer lineRenderer) {
        RgbSampleSink sink = new RgbSampleSink(lineRenderer);

        com.aspose.nodejs.barcode.internal.imaging2.RawDataSettings rawSettings = new com.aspose.nodejs.barcode.internal.imaging2.RawDataSettings();
        rawSettings.setFormat(com.aspose.nodejs.barcode.internal.imaging2.PixelFormat.getRgb24Bpp());
        // Three bytes per RGB pixel, so an area 100 pixels wide needs a 300-byte line.
        rawSettings.setLineSize(area.getWidth() * 3);

        this.render(area.copy(), rawSettings, sink);
    }

    @Override
    public void render(com.aspose.nodejs.barcode.internal.drawing2.Rect area, com.aspose.nodejs.barcode.internal.imaging2.RawDataSettings settings, BufferRenderer renderer) {
        com.aspose.nodejs.barcode.internal.imaging2.ColorSettings colorSettings = this.getPalette();

        // Image and PNG decoders both have the area split by AreaSplitter, each handled by its own
        // painter type.
        if (sourceKind == 2) {
            SymbolPainter symbolPainter = new SymbolPainter((JpegImageDecoder) source, renderer, settings, colorSettings, bounds);
            com.aspose.nodejs.barcode.internal.imaging2.AreaSplitter.processArea(area.copy(), symbolPainter);
        } else if (sourceKind == 3) {
            SymbolRenderer symbolRenderer = new SymbolRenderer((PngPixelDecoder) source, renderer, settings, colorSettings, bounds);
            com.aspose.nodejs.barcode.internal.imaging2.AreaSplitter.processArea(area.copy(), symbolRenderer);
        } else {
            // The JpegScanDecoder constructor ends up here, since its decoder matches neither
            // earlier check, so the cast fits it; the area is handed to TileDecoder.init rather
            // than to AreaSplitter.
            new TileDecoder((JpegScanDecoder) source, renderer, settings, colorSettings, bounds).init(area.copy());
        }
    }

    //endregion

    //region Implementation

    private void initialize(JpegDecoderBase decoder, com.aspose.nodejs.barcode.internal.imaging2.GraphicsState graphicsState) {
        this.source = decoder;
        this.bounds = graphicsState;

        // JpegImageDecoder is tested first, so a decoder matching both checks counts as kind 2.
        if (TypeUtil.isInstanceOf(decoder, JpegImageDecoder.class)) {
            this.sourceKind = 2;
        } else if (TypeUtil.isInstanceOf(decoder, PngPixelDecoder.class)) {
            this.sourceKind = 3;
        } else {
            this.sourceKind = 0;
        }
    }

    //endregion

    //region Internal Properties

    public JpegDecoderBase getSource() {
        return source;
    }

    public com.aspose.nodejs.barcode.internal.imaging2.GraphicsState getOptions() {
        return bounds;
    }

    //endregion
}
