package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.encoding4.BufferRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.Context;

/**
 * Rendering context that forwards written buffers to a renderer.
 */
public class PixelSurface implements Context, BufferRenderer {
    private final Rect bounds = new Rect();
    private final RawDataSettings config;
    private BufferRenderer target;

    /**
     * Gets size of the context.
     */
    @Override
    public final Size getStyle() {
        // Width and height of the region given to the constructor.
        return new Size(this.bounds.getWidth(), this.bounds.getHeight());
    }

    /**
     * Gets field of the context.
     */
    @Override
    public final Rect getBounds() {
        // Located at the origin rather than at the region position; only the size comes from the
        // region.
        return new Rect(0, 0, this.bounds.getWidth(), this.bounds.getHeight());
    }

    @Override
    public final int getWidth() {
        return this.bounds.getWidth();
    }

    @Override
    public final int getHeight() {
        return this.bounds.getHeight();
    }

    /**
     * Initializes a new instance of the PixelSurface class.
     *
     * @param imageTarget Target image.
     * @param imageRegion Region of the image to write.
     * @param provider Renderer that receives the written data.
     * @param settings Contains the information needed for converting the rasteriser source to bytes.
     */
    public PixelSurface(RasterImage2 imageTarget, Rect imageRegion, BufferRenderer provider, RawDataSettings settings) {
        // The region is copied into a field the object owns, so later changes to the caller's
        // rectangle do not resize the surface.
        imageRegion.copyTo(this.bounds);
        this.config = settings;
        this.setTarget(imageTarget, provider);
    }

    @Override
    public final void writeTo(Rect field, byte[] data, Point2 sourceOffset, Point2 targetOffset) {
        this.target.writeTo(field.copy(), data, sourceOffset.copy(), targetOffset.copy());
    }

    /**
     * @param plotter The graphics state.
     */
    @Override
    public final void writeWithStyle(Rect field, byte[] data, Point2 sourceOffset, Point2 targetOffset, GraphicsState plotter) {
        // The graphics state is ignored; the data goes through the plain write path.
        this.writeTo(field.copy(), data, sourceOffset.copy(), targetOffset.copy());
    }

    /**
     * Called when an InterlacedTransform releases this surface; there is nothing to flush here.
     */
    public final void finish() {
    }

    private void setTarget(RasterImage2 imageTarget, BufferRenderer provider) {
        this.target = provider;
    }
}
