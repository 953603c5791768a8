package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.BufferRenderer;
import com.aspose.nodejs.barcode.internal.mx.XmpException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Buffer renderer that shifts written regions by the image offset and, when interlaced,
 * widens partial rows to the full image width before passing them on.
 */
public class InterlacedTransform extends AbstractOptions implements BufferRenderer {
    private final Rect imageRect = new Rect();
    private Point2 offset = new Point2();
    private boolean interlaced = false;
    private int bytesPerPixel = 0;
    private int currentBottom = 0;
    private int passWidth = -1;
    private BufferRenderer downstream;

    /**
     * Initializes a new instance of the InterlacedTransform class.
     *
     * @param imageTarget Target image.
     * @param settings Contains the information needed for converting the rasteriser source to bytes.
     * @param imageRegion Region of the image to write.
     * @param provider Renderer that receives the written data.
     * @param interlaced The bit signalling whether we need interlaced conveying or not.
     */
    public InterlacedTransform(RasterImage2 imageTarget, RawDataSettings settings, Rect imageRegion, BufferRenderer provider, boolean interlaced) {
        Rect accum2 = imageTarget.getBounds().copy();
        // The offset is image origin minus region origin; every region given to writeTo is moved
        // by it.
        int x = accum2.getX() - imageRegion.getX();
        int y = accum2.getY() - imageRegion.getY();
        this.offset = new Point2(x, y);
        imageRegion.copyTo(this.imageRect);
        // A region equal to the full image bounds needs no row widening, so interlacing is forced
        // off there whatever the caller asked for.
        this.interlaced = accum2.equals(imageRegion.copy()) ? false : interlaced;
        this.setTarget(imageTarget, imageRegion.copy(), provider, settings);
    }

    /**
     * Initializes a new instance of the InterlacedTransform class.
     *
     * @param image Target image.
     * @param settings Contains the information needed for converting the rasteriser source to bytes.
     * @param area Region of the image to write.
     * @param provider Renderer that receives the written data.
     */
    public InterlacedTransform(RasterImage2 image, RawDataSettings settings, Rect area, BufferRenderer provider) {
        this(image, settings, area.copy(), provider, false);
    }

    /**
     * Shifts the region by the image offset and writes the buffer.
     */
    @Override
    public final void writeTo(Rect field, byte[] buffer, Point2 sourceOffset, Point2 targetOffset) {
        field.setX(field.getX() + this.offset.getX());
        field.setY(field.getY() + this.offset.getY());
        if (this.interlaced) {
            // Derived from the buffer size: 12 bytes for a 2x2 field gives 3 bytes per pixel. The
            // field must have nonzero area, or this integer division throws.
            this.bytesPerPixel = buffer.length / (field.getWidth() * field.getHeight());
            this.beginPass(field.copy());
            this.writeRows(field.copy(), buffer, sourceOffset.copy(), targetOffset.copy());
        }
        // Not interlaced: pass the data through unchanged.
        else {
            this.downstream.writeTo(field.copy(), buffer, sourceOffset.copy(), targetOffset.copy());
        }
    }

    /**
     * @param plotter The graphics state.
     */
    @Override
    public final void writeWithStyle(Rect field, byte[] data, Point2 sourceOffset, Point2 targetOffset, GraphicsState plotter) {
        throw new NotImplementedException();
    }

    /**
     * Fills the rows below the last written one with blank data.
     */
    public final void flush() {
        // Pads the remaining rows up to the region height so the receiver gets every row. If
        // nothing was written yet, bytesPerPixel is still 0 and the blank buffer is empty.
        if (this.interlaced && (this.currentBottom < this.imageRect.getHeight())) {
            this.writeBlank(new Rect(0, this.currentBottom, this.imageRect.getWidth(), this.imageRect.getHeight() - this.currentBottom).copy());
        }
    }

    @Override
    protected void releaseResources() {
        // Only a PixelSurface receiver is finished and dropped here; any other receiver stays
        // referenced.
        if (TypeUtil.is(this.downstream, PixelSurface.class)) {
            ((PixelSurface) this.downstream).finish();
            this.downstream = null;
        }
        super.releaseResources();
    }

    private void beginPass(Rect field) {
        // The first write fixes the pass width; every later write must use the same width or it
        // throws.
        if (this.passWidth < 0) {
            this.passWidth = field.getWidth();
        }
        else if (this.passWidth != field.getWidth()) {
            throw new XmpException("Support only interlaced processing.");
        }
        // Fill the gap between the last written row and the new region.
        if (this.currentBottom < field.getY()) {
            this.writeBlank(new Rect(0, this.currentBottom, this.imageRect.getWidth(), field.getY() - this.currentBottom).copy());
        }
    }

    private void writeRows(Rect field, byte[] data, Point2 sourceOffset, Point2 targetOffset) {
        // Rows must arrive in order with no overlap, each write starting where the previous one
        // ended.
        if (this.currentBottom != field.getY()) {
            throw new XmpException("Incorrect current bottom.");
        }
        if (field.getWidth() < this.imageRect.getWidth()) {
            // Copy each source row into a full-width row buffer.
            Rect targetRegion = new Rect(0, this.currentBottom, this.imageRect.getWidth(), field.getHeight());
            // New arrays are zero-filled, so any bytes left uncopied come out blank.
            byte[] buffer = new byte[targetRegion.getWidth() * targetRegion.getHeight() * this.bytesPerPixel];
            int offset = (field.getX() * this.bytesPerPixel);
            int lineWidth = (field.getWidth() * this.bytesPerPixel);
            // Bytes skipped after each copied line. With zero offsets, an image width of 10, a
            // field at x 2 with width 4 and 3 bytes per pixel, each row is 6 leading, 12 copied
            // and 12 tail bytes, which makes the full 30.
            int tail = (this.imageRect.getRight() - (field.getRight() - this.offset.getX())) * this.bytesPerPixel;
            int bufferOffset = 0;
            int sourceOffset2 = 0;
            for (int y = 0; y < field.getHeight(); y++) {
                bufferOffset += offset;
                System.arraycopy(data, sourceOffset2, buffer, bufferOffset, lineWidth);
                bufferOffset += lineWidth + tail;
                sourceOffset2 += lineWidth;
            }
            this.downstream.writeTo(targetRegion.copy(), buffer, targetRegion.getLocation().copy(), new Point2(targetRegion.getRight(), targetRegion.getBottom()));
        }
        // There's no need to amplify the byte vector.
        else {
            this.downstream.writeTo(field.copy(), data, sourceOffset.copy(), targetOffset.copy());
        }

        // Both branches advance the bottom by the rows just written.
        this.currentBottom += field.getHeight();
    }

    private void writeBlank(Rect region) {
        byte[] blackBorderBuffer = new byte[region.getWidth() * region.getHeight() * this.bytesPerPixel];
        this.downstream.writeTo(region.copy(), blackBorderBuffer, region.getLocation().copy(), new Point2(region.getRight(), region.getBottom()));
        this.currentBottom += region.getHeight();
    }

    private void setTarget(RasterImage2 imageTarget, Rect imageRegion, BufferRenderer provider, RawDataSettings settings) {
        this.downstream = provider;
    }
}
