/*
 * Holds pixels supplied from outside instead of decoding them: fill stores an ARGB array and
 * setRawData stores raw bytes. drawRow wraps the ARGB pixels in a PixelSource and sends them
 * through AreaSplitter into a region writer, chosen as int or long by the target type. render
 * hands the raw bytes to PixelSource.renderRaw. Each path throws InvalidOperationException until
 * its array has been set. The options set by withOptions are passed to the region writer. Loading,
 * saving, format and cache queries throw NotImplementedException.
 */
package com.aspose.nodejs.barcode.internal.rawimage;

import com.aspose.nodejs.barcode.internal.encoding4.BufferRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.LineRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.PatternSource;
import com.aspose.nodejs.barcode.internal.encoding4.RenderTarget;
import com.aspose.nodejs.barcode.internal.encoding4.WideLineRenderer;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.imaging2.AreaSplitter;
import com.aspose.nodejs.barcode.internal.imaging2.ImageBase;
import com.aspose.nodejs.barcode.internal.imaging2.IntRegionWriter;
import com.aspose.nodejs.barcode.internal.imaging2.LongRegionWriter;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage2;
import com.aspose.nodejs.barcode.internal.imaging2.RawDataSettings;
import com.aspose.nodejs.barcode.internal.imaging2.RegionWriter;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class RasterImage extends ImageBase implements RenderTarget
{
	private int[] argbPixels;
	private RasterImage2 options;
	private PatternSource palette;
    private byte[] rawData = null;

	public RasterImage(PatternSource palette)
	{
		setPalette(palette);
	}

	@Override
	public final PatternSource getPalette()
	{
		return palette;
	}

	@Override
	public final void setPalette(PatternSource value)
	{
		this.palette = value;
	}

	@Override
	public final boolean isReady()
	{
        // Readiness depends only on the raw byte array; ARGB pixels stored through fill do not
        // count.
        return rawData != null;
	}

	@Override
	public final RawDataSettings getFormat()
	{
		throw new NotImplementedException();
	}

	@Override
    public boolean isCached()
    {
        throw new NotImplementedException();
    }

    @Override
	public final void render(Rect area, RawDataSettings format, BufferRenderer target)
	{
        if (rawData == null)
        {
            throw new InvalidOperationException("Method saveRawData must be called before this method to initialize pixels");
        }
		(new PixelSource(rawData, getPalette())).renderRaw(area, format, target);
	}

	public final RenderTarget withOptions(RasterImage2 options)
	{
		// Returns this object so the call can be chained straight into a render call.
		this.options = options;
		return this;
	}

	@Override
	public final void drawRow(Rect area, LineRenderer target)
	{
		if (argbPixels == null)
		{
			throw new InvalidOperationException("Method saveArgb32Pixels must be called before this method to initialize pixels");
		}
		PixelSource pixelSource = new PixelSource(argbPixels, getPalette());
		LineRenderer renderer;
		// A WideLineRenderer target gets a LongRegionWriter; any other LineRenderer gets an
		// IntRegionWriter.
		WideLineRenderer wideTarget = TypeUtil.as(target, WideLineRenderer.class);
		if (wideTarget == null)
		{
			renderer = new IntRegionWriter(options, target);
		}
		else
		{
			renderer = new LongRegionWriter(options, wideTarget);
		}
		try
		{
			RegionWriter writer = new RegionWriter(pixelSource.asPixelSource(), renderer);
			AreaSplitter.processArea(area.duplicate(), writer);
		}
		finally
		{
			// The writer is disposed in finally, so it is released even if processing the area
			// throws.
			if (TypeUtil.is(renderer, Disposable2.class))
			{
				((Disposable2) renderer).dispose();
			}
		}
	}

	@Override
	public final void fill(Rect area, int[] argbSamples)
	{
		// The array is kept by reference and the area argument is ignored; a palette applied
		// during drawRow rewrites these same values.
		argbPixels = argbSamples;
	}

	@Override
	public void loadData()
	{
		throw new NotImplementedException();
	}

	@Override
	protected void saveData(ColorProfile value)
	{
		throw new NotImplementedException();
	}

    public void setRawData(byte[] rawData) {
        this.rawData = rawData;
    }
}
