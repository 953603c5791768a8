/*
 * Abstract raster image whose pixel writes go either straight to a Painter backing image or
 * through a freshly built RasterImage that is then loaded into this image. storePixels picks the
 * path; on the second, writeInternal fills the target, and renderRegion hands it to
 * applyImageData, calls the subclass applyRegion hook with the image size, then the initialize
 * hook, and always finishes with completeLoading. releaseData serialises on syncRoot and pairs
 * beginRelease with endRelease even when releasing throws.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.Painter;
import com.aspose.nodejs.barcode.internal.encoding4.PatternHolder;
import com.aspose.nodejs.barcode.internal.encoding4.PatternSource;
import com.aspose.nodejs.barcode.internal.encoding4.RenderTarget;
import com.aspose.nodejs.barcode.internal.encoding4.RowRenderer;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.quantization.PaletteAdjuster;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.rendering.RasterImage;

public abstract class RasterOperation extends RasterImage2
{
    private static int nestingDepth;

    private static int pendingCount;

    protected RasterOperation()
    {
    }

    protected RasterOperation(PatternSource container)
    {
        super(container);
    }

    @Override
    public final boolean isPainterBacked()
    {
        return TypeUtil.isInstanceOf(getNativeImage(), Painter.class);
    }

    @Override
    public final void releaseData()
    {
        synchronized (syncRoot)
        {
            try
            {
                beginRelease(true);
                releaseCache();
            }
            finally
            {
                endRelease(true);
            }
        }
    }

    /**
     * Subclass hook called with the full image width and height after the new image data has been
     * applied.
     */
    protected abstract void applyRegion(int width, int height);

    protected void initialize()
    {
    }

    @Override
    public final void storePixels(Rect bounds, int[] values)
    {
        if (!TypeUtil.isInstanceOf(getNativeImage(), Painter.class))
        {
            // The palette is rebuilt only when the write covers the whole image and the image tree
            // reports a modification; other writes keep the current palette.
            if (Rect.isEqual(bounds, getBounds()))
            {
                if (this.isModifiedInTree())
                {
                    // Colours are quantized to an 8-bit palette.
                    int bpp = 8;
                    setPalette(PaletteAdjuster.quantizeColors(values, bounds.copy(), bpp));
                }
            }

            writeInternal(bounds.copy(), values);
        }
        else if (values != null)
        {
            ((Painter)getNativeImage()).fill(bounds.copy(), values);
        }
    }

    private void writeInternal(Rect bounds, int[] values)
    {
        RenderTarget target = null;
        try
        {
            target = new RasterImage(getContainer());
            // The target takes its options from this image before it receives any pixels.
            target = ((RasterImage)target).withOptions(this);

            // A write covering the whole image fills the target in one call; any other region goes
            // through writeRows, which fills it the same way.
            if (Rect.isEqual(bounds, getBounds()))
            {
                target.fill(bounds.copy(), values);
            }
            else
            {
                writeRows(target, bounds.copy(), values);
            }

            renderRegion(target, getWidth(), getHeight());
        }
        catch (RuntimeException ex)
        {
            // The target is disposed only on failure and the exception is then rethrown unchanged;
            // on success it is left undisposed after being passed to applyImageData.
            if (TypeUtil.isInstanceOf(target, Disposable2.class))
            {
                ((Disposable2)target).dispose();
            }
            throw ex;
        }
    }

    private void writeRows(Painter painter, Rect rctInt, int[] values)
    {
        painter.fill(rctInt, values);
    }

    @Override
    protected void onContainerChanged(PatternSource oldContainer, PatternSource newContainer)
    {
        // Only a native image that is a PatternHolder receives the new container, and it is
        // updated before the base class handles the change.
        PatternHolder patternHolder = TypeUtil.safeCast(getNativeImage(), PatternHolder.class);
        if (patternHolder != null)
        {
            patternHolder.setPattern(newContainer);
        }

        super.onContainerChanged(oldContainer, newContainer);
    }

    private void renderRegion(RowRenderer renderer, int width, int height)
    {
        try
        {
            applyImageData(renderer);
            if (renderer != null)
            {
                applyRegion(width, height);
            }
            initialize();
        }
        finally
        {
            // Loading is marked complete even when applying the data or a hook throws.
            completeLoading(true);
        }
    }

    private void releaseCache()
    {
    }

    private void clearCache()
    {
        double horizontal = getHorizontalResolution();
        double vertical = getVerticalResolution();
        if (horizontal != vertical)
        {
            setHorizontalResolution(vertical);
            setVerticalResolution(horizontal);
        }
    }
}
