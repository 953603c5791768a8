/*
 * Base for pixel surfaces. Subclasses supply the width, height, bits per pixel and pixel writes.
 * This class adds a parent link, a visibility flag, a palette with before/after change hooks, and
 * rectangle clipping helpers. getSize and getBitmapData call checkDisposed before describing the
 * whole surface. The static intersect helpers clip a requested rectangle against a width-by-height
 * area, and reject a result with no area or a pixel array too short to cover it. clipToBounds and
 * clipToPixels apply those helpers to this canvas's own current size.
 */
package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.nodejs.barcode.internal.imaging2.AbstractOptions;
import com.aspose.nodejs.barcode.internal.codecs.BitmapInfo;
import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;

import java.awt.Color;

public abstract class Canvas extends AbstractOptions implements BitmapInfo {
    private Canvas parent;
    private boolean visible = true;
    private PaletteSource palette;

    protected Canvas() {
    }

    protected Canvas(PaletteSource palette) {
        this.palette = palette;
    }

    public abstract int getPixelBitCount();

    @Override
    public ImageCodec getBitmapData() {
        checkDisposed();
        return new ImageCodec(IntPoint.empty().copy(), getSize().copy());
    }

    public Canvas getParent() {
        return parent;
    }

    @Override
    public abstract int getHeight();

    public PaletteSource getPalette() {
        return palette;
    }

    /**
     * Assigning the same palette reference does nothing. onPaletteChanging runs before the field is
     * updated and onPaletteChanged after, so overrides see the old palette from getPalette in the
     * first and the new one in the second.
     */
    public void setPalette(PaletteSource value) {
        if (this.palette != value) {
            // store to locals for event raising
            PaletteSource oldPalette = this.palette;
            this.onPaletteChanging(oldPalette, value);

            this.palette = value;

            onPaletteChanged(oldPalette, value);
        }
    }

    @Override
    public Size getSize() {
        checkDisposed();
        return new Size(getWidth(), getHeight());
    }

    @Override
    public abstract int getWidth();

    boolean getVisible() {
        return visible;
    }

    void setVisible(boolean value) {
        visible = value;
    }

    public boolean hasAlpha() {
        return false;
    }

    public void applyVisible(boolean m) {
    }

    /// Gets the default canvas background ARGB value (white).
    public int getBackgroundArgb() {
        return Color.WHITE.getRGB();
    }

    public void setBackgroundArgb(int value) {
    }

    /**
     * Negative width or height are taken by absolute value, so (-10, 5) clips against a 10 by 5
     * area. An intersection with zero or negative width or height throws ArgumentException rather
     * than returning an empty rectangle.
     */
    public static ImageCodec intersect(ImageCodec rect, int width, int height) {
        ImageCodec frame = ImageCodec.intersect(rect.copy(),
                new ImageCodec(new IntPoint(), new Size(MathHelper.abs(width), MathHelper.abs(height)))).copy();
        if (frame.getWidth() <= 0 || frame.getHeight() <= 0) {
            throw new ArgumentException("The rectangle has no common processing area. Cannot proceed.");
        }
        return frame;
    }

    /**
     * A null pixels array throws before any clipping. The array needs at least one int per pixel
     * of the clipped frame. For example, a frame 4 wide and 3 high needs 12 entries, so a length
     * of 10 throws with both counts in the message; longer arrays are accepted.
     */
    public static ImageCodec intersectWithPixels(ImageCodec rect, int[] pixels, int width, int height) {
        if (pixels == null) {
            throw new ArgumentNullException("pixels");
        }
        ImageCodec frame = intersect(rect.copy(), width, height).copy();

        if (pixels.length < frame.getWidth() * frame.getHeight()) {
            String message = StringUtil.format(
                    "The passed rectangle does not correspond to pixels array size. Expected: {0} pixels, passed: {1} pixels.",
                    frame.getWidth() * frame.getHeight(),
                    pixels.length
            );
            throw new ArgumentException(message);
        }
        return frame;
    }

    /**
     * Writes the value 1 through the subclass's setPixel. What 1 means depends on that subclass's
     * pixel format.
     */
    public void fillPixel(int x, int y) {
        setPixel(x, y, 1);
    }

    public abstract void setPixel(int x, int y, int value);

    public abstract void setFillValue(int value);

    public abstract void applyPalette(PaletteSource palette, boolean inverse);

    public void setParent(Canvas parent) {
        this.parent = parent;
    }

    /**
     * Uses this canvas's getWidth and getHeight at the time of the call, so a rectangle whose
     * clipped result has no area throws ArgumentException.
     */
    protected ImageCodec clipToBounds(ImageCodec rect) {
        return intersect(rect.copy(), getWidth(), getHeight());
    }

    /**
     * Same as clipToBounds, but also requires pixels to be non-null and long enough for the
     * clipped frame.
     */
    protected ImageCodec clipToPixels(ImageCodec rect, int[] pixels) {
        return intersectWithPixels(rect.copy(), pixels, getWidth(), getHeight());
    }

    protected void onPaletteChanging(PaletteSource oldPalette, PaletteSource newPalette) {
    }

    protected void onPaletteChanged(PaletteSource oldPalette, PaletteSource newPalette) {
    }

    /**
     * After this runs, getParent and getPalette return null. The base release then runs last.
     */
    @Override
    protected void releaseResources() {
        parent = null;
        palette = null;
        super.releaseResources();
    }
}
