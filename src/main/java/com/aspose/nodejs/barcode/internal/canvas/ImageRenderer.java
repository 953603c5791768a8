/*
 * A RenderTarget over a caller-supplied byte buffer with a fixed width, height and color table. It
 * keeps the data stream container and pattern given at construction. Each drawRow or fill call
 * builds a fresh RegionTranscoder from that state to do the work, so nothing is carried between
 * calls apart from the pattern.
 */
package com.aspose.nodejs.barcode.internal.canvas;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.BufferRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.LineRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.PatternSource;
import com.aspose.nodejs.barcode.internal.encoding4.RenderTarget;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.imaging2.RawDataSettings;
import com.aspose.nodejs.barcode.internal.imaging2.RegionWriter;
import com.aspose.nodejs.barcode.internal.imaging2.AreaSplitter;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.imaging2.StreamImageBase;

final class ImageRenderer extends StreamImageBase implements RenderTarget
{
	private final int width;
	private final int height;
	private final byte data[];
	private final int[] colors;
	private PatternSource target;

	ImageRenderer(int width, int height, byte data[], int[] colors, StreamContainer container,
				  PatternSource pattern)
	{
		this.width = width;
		this.height = height;
		this.data = data;
		this.colors = colors;

		if (container != null)
		{
			setDataStreamContainer(container);
		}

		setPattern(pattern);
	}

	public final int getWidth()
	{
		return width;
	}

	public final int getHeight()
	{
		return height;
	}

	public final int getBitDepth()
	{
		// The bit depth is fixed at 32, whatever the data or the color table.
		return 32;
	}

	@Override
	public final PatternSource getPattern()
	{
		return target;
	}

	@Override
	public final void setPattern(PatternSource value)
	{
		target = value;
	}

	@Override
	public final boolean isReady()
	{
		return false;
	}

	@Override
	public final RawDataSettings getFormat()
	{
		throw new NotImplementedException();
	}

	@Override
	public boolean isReady2()
	{
		throw new NotImplementedException();

	}

	@Override
	public final void render(Rect area, RawDataSettings Format, BufferRenderer consumer)
	{
		throw new NotImplementedException();

	}

	@Override
	public final void drawRow(Rect area, LineRenderer pixelSource)
	{
		// Pixels from the LineRenderer are pushed through a RegionWriter bound to the transcoder's
		// task, and AreaSplitter drives it over the requested area. The pattern is read at call
		// time, so a setPattern made earlier takes effect here.
		RegionTranscoder buffer = new RegionTranscoder(true, width, height, data, colors, getDataStreamContainer(),
				getPattern());
		RegionWriter writer = new RegionWriter(buffer.createTask(), pixelSource);
		AreaSplitter.processArea(area.copy(), writer);
	}

	@Override
	public final void fill(Rect area, int[] value)
	{
		// The whole value array goes to a new transcoder's save for the given area, built with the
		// same true flag and state as in drawRow.
		new RegionTranscoder(true, this.width, this.height, this.data, this.colors,
				this.getDataStreamContainer(), this.getPattern()).save(area.copy(), value);
	}

	@Override
	public void release()
	{
		throw new NotImplementedException();
	}

	@Override
	protected void write(ColorProfile profile)
	{
		throw new NotImplementedException();
	}
}
