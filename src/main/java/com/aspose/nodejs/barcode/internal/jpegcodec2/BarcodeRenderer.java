package com.aspose.nodejs.barcode.internal.jpegcodec2;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.BufferRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.LineRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.RowRenderer;
import com.aspose.nodejs.barcode.internal.imaging2.AreaSplitter;
import com.aspose.nodejs.barcode.internal.imaging2.ColorSettings;
import com.aspose.nodejs.barcode.internal.imaging2.GraphicsState;
import com.aspose.nodejs.barcode.internal.imaging2.PixelFormat;
import com.aspose.nodejs.barcode.internal.imaging2.RawDataSettings;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegDecoderState;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegImage;
import com.aspose.nodejs.barcode.internal.jpeg5.JpegDecoderBase;
import com.aspose.nodejs.barcode.internal.jpeg5.JpegImageDecoder;
import com.aspose.nodejs.barcode.internal.jpeg5.PngPixelDecoder;
import com.aspose.nodejs.barcode.internal.stripes.StripeDecoder;
import com.aspose.nodejs.barcode.internal.tilewriter.BasicTileWriter;
import com.aspose.nodejs.barcode.internal.tilewriter.MemoryCheckedTileWriter;
import com.aspose.nodejs.barcode.internal.tilewriter.StripedJpegWriter;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.awt.image.BufferedImage;

/**
 * Row renderer that hands drawing to a tile writer or a stripe writer, chosen by the kind of
 * source decoder bound at construction.
 */
public class BarcodeRenderer implements RowRenderer {

    /**
     * context, image and bufferedImage are set only through configure. drawRow dereferences
     * context, so configure must run before drawing.
     */
    private PixelFormat context;
    private JpegImage image;
    private BufferedImage bufferedImage;
    private GraphicsState options;
    private JpegDecoderBase source;
    private int sourceType;
    private Point2 matrix = new Point2();
    private ColorSettings pipeline;

    /**
     * The three values are stored as given and passed unchanged to every writer created in render.
     */
    public void configure(PixelFormat format, JpegImage jImage, BufferedImage bfImage) {
        context = format;
        image = jImage;
        bufferedImage = bfImage;
    }
    /**
     * Initializes a new instance of the {@link BarcodeRenderer} class using the specified {@link StripeDecoder}.
     *
     * @param source The source decoder that provides the raster data.
     * @param options The graphics state passed on when processing the source data.
     */
    public BarcodeRenderer(StripeDecoder source, GraphicsState options)
    {
        bindSource(source, options);
    }

    /**
     * Initializes a new instance of the {@link BarcodeRenderer} class using the specified {@link JpegImageDecoder}.
     *
     * @param decoder The source decoder that provides the raster data.
     * @param options The graphics state passed on when processing the source data.
     */
    public BarcodeRenderer(JpegImageDecoder decoder, GraphicsState options)
    {
        bindSource(decoder, options);
    }

    /**
     * Initializes a new instance of the {@link BarcodeRenderer} class using the specified {@link PngPixelDecoder}.
     *
     * @param decoder The source decoder that provides the raster data.
     * @param options The graphics state passed on when processing the source data.
     */
    public BarcodeRenderer(PngPixelDecoder decoder, GraphicsState options)
    {
        bindSource(decoder, options);
    }

    /**
     * Gets a copy of the stored matrix value; the setter stores a copy as well.
     *
     * @return A copy of the stored {@link Point2}.
     */
    public final Point2 getMatrix()
    {
        return matrix.copy();
    }

    public final void setMatrix(Point2 value)
    {
        matrix = value.copy();
    }

    /**
     * Gets or sets the color settings passed to the tile and stripe writers.
     *
     * @return The {@link ColorSettings} in use.
     */
    public final ColorSettings getPipeline()
    {
        return pipeline;
    }

    public final void setPipeline(ColorSettings value)
    {
        pipeline = value;
    }

    /**
     * Gets a value indicating whether the source decoder has not reached scan position 5.
     * @return <b>true</b> if the scan position differs from 5; otherwise, <b>false</b>.
     */
    @Override
    public final boolean isReady()
    {
        return source.getScanPosition() != 5;
    }

    /**
     * Gets the raw data settings of the source frame.
     *
     * @return The raw data settings.
     */
    @Override
    public final RawDataSettings getFormat()
    {
        return source.getFrame();
    }

    /**
     * Gets the kind of the underlying source: 2 for a {@link JpegImageDecoder}, 3 for a {@link PngPixelDecoder}, 0 otherwise.
     *
     * @return The source kind.
     */
    public final int getSourceType()
    {
        return sourceType;
    }

    /**
     * Gets the state that holds information about the header contained in the current source.
     *
     * @return The {@link JpegDecoderState}.
     */
    public final JpegDecoderState getHeader()
    {
        return source.getState();
    }

    /**
     * Draw the specified line in the image.
     *
     * @param area The area of the image to be drawn.
     * @param canvas The target canvas.
     */
    @
            Override
    public void drawRow(Rect area, LineRenderer canvas) {
        // The adapter forwards only bounds and sizes to canvas, not pixel bytes.
        PixelSinkAdapter brow = new PixelSinkAdapter(canvas);
        RawDataSettings fmt = new RawDataSettings();
        fmt.setFormat(context);
        // Line size is width times channel count. For example, 100 pixels of a 3-channel format
        // give 300.
        fmt.setLineSize(area.getWidth() * context.getChannelCount());
        render(area.copy(), fmt, brow);
    }

    /**
     * Renders the specified area.
     *
     * @param area The rectangle that represents the area to draw in canvas.
     * @param canvasPixelSize The raw data settings of the pixels provided to {@code canvas}.
     * @param canvas The target canvas.
     */
    @Override
    public void render(Rect area, RawDataSettings canvasPixelSize, BufferRenderer canvas) {
        // This may be null if setPipeline was never called. It is passed on unchanged.
        ColorSettings clrPipeline = getPipeline();
        // sourceType is fixed in bindSource from the decoder's class, so each cast below matches
        // the source's actual type.
        if (getSourceType() == 2) {
            BasicTileWriter chunkLoop = new BasicTileWriter((JpegImageDecoder) source, canvas, canvasPixelSize, clrPipeline, options, image, bufferedImage);
            // Tile writers are driven chunk by chunk through AreaSplitter. The stripe writer below
            // drives itself through init.
            AreaSplitter.processArea(area.copy(), chunkLoop);
        } else if (getSourceType() == 3) {
            MemoryCheckedTileWriter chunkLoop = new MemoryCheckedTileWriter((PngPixelDecoder) source, canvas, canvasPixelSize, clrPipeline, options, image, bufferedImage);
            AreaSplitter.processArea(area.copy(), chunkLoop);
        } else {
            // Only the StripeDecoder constructor can leave the kind at 0, so this cast holds for
            // instances built through the shown constructors.
            StripedJpegWriter stripeLoop = new StripedJpegWriter((StripeDecoder) source, canvas, canvasPixelSize, clrPipeline, options, image, bufferedImage);
            stripeLoop.init(area.copy());
        }
    }

    private void bindSource(JpegDecoderBase source, GraphicsState options) {
        this.source = source;
        this.options = options;
        // JpegImageDecoder is tested first, so a source that matches both types gets kind 2.
        if (TypeUtil.isInstance(source, JpegImageDecoder.class)) {
            sourceType = 2;
        } else if (TypeUtil.isInstance(source, PngPixelDecoder.class)) {
            sourceType = 3;
        } else {
            sourceType = 0;
        }
    }
}
