/*
 * Holds pixels as either ARGB ints or raw bytes, with an optional palette, and adapts them to the
 * RowRenderer interface. Each constructor sets exactly one of the two arrays, so only the matching
 * render path has data. ARGB rendering remaps pixels through the palette when one is set, then
 * paints the area into a LineRenderer. Raw rendering writes the byte array to a BufferRenderer.
 * The adapter from asPixelSource forwards both render calls here and throws for readiness and
 * format queries.
 */
package com.aspose.nodejs.barcode.internal.rawimage;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.BufferRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.LineRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.PatternSource;
import com.aspose.nodejs.barcode.internal.encoding4.RowRenderer;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.imaging2.IndexedPixels;
import com.aspose.nodejs.barcode.internal.imaging2.RawDataSettings;

public class PixelSource
{
	private final byte[] rawData;
	private final int[] argbPixels;
	private final PatternSource palette;

	public PixelSource(int[] pixels, PatternSource palette)
	{
		argbPixels = pixels;
		this.palette = palette;
		rawData = null;
	}

	public PixelSource(byte[] pixels, PatternSource palette)
	{
		argbPixels = null;
		this.palette = palette;
		rawData = pixels;
	}

	public final RowRenderer asPixelSource()
	{
		return new PixelSourceAdapter(this);
	}

	public final void renderArgb(Rect area, LineRenderer target)
	{
		writeArgb(area, target);
	}

	public final void renderRaw(Rect area, RawDataSettings format, BufferRenderer target)
	{
		// The bytes are written from origin (0, 0) with the area's width and height as size; the
		// format argument is not consulted.
		target.writeTo(area, rawData, new Point2(0, 0), new Point2(area.getWidth(), area.getHeight()));
	}

	// maps each pixel through the palette, in place
	private static void applyPalette(int[] pixels, PatternSource palette)
	{
        IndexedPixels indexer = new IndexedPixels(palette);
		for (int i = 0; i < pixels.length; i++)
		{
			// Each value is turned into an index by IndexedPixels and replaced with the palette
			// entry at that index.
			pixels[i] = palette.getStateAt(indexer.colorAt(pixels[i]));
		}
	}

	private void writeArgb(Rect area, LineRenderer target)
	{
		int[] sourcePixels = argbPixels;
		int sourceWidth = area.getWidth();
		int sourceHeight = area.getHeight();
		if (palette != null)
		{
			// argbPixels is not copied, so the palette rewrites the array given to the
			// constructor; a second render with a palette maps already-mapped values again.
			applyPalette(sourcePixels, palette);
		}
		// The source origin passed along is the area's location, and the source size is the area's
		// width and height.
		target.paint(area.duplicate(), sourcePixels, area.getLocation().toPoint(), new Point2(sourceWidth, sourceHeight));
	}

	private static class PixelSourceAdapter implements RowRenderer
	{
		private final PixelSource source;

		public PixelSourceAdapter(PixelSource source)
		{
			this.source = source;
		}

		@Override
		public final boolean isReady()
		{
			throw new NotImplementedException();
		}

		@Override
		public final RawDataSettings getFormat()
		{
			throw new NotImplementedException();
		}

		@Override
		public final void drawRow(Rect area, LineRenderer target)
		{
			source.renderArgb(area.duplicate(), target);
		}

		@Override
		public final void render(Rect area, RawDataSettings format, BufferRenderer target)
		{
			source.renderRaw(area, format, target);
		}
	}
}
