/*
 * An image layer whose pixel writes are forwarded to a RenderTarget built from this layer's own
 * pattern and the source image. The constructor creates the adapter and installs it as the render
 * target. Later pattern changes are pushed to the adapter before the base class handles them.
 * Storing pixels passes the area and values straight through to that target.
 */
package com.aspose.nodejs.barcode.internal.canvas;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.PatternSource;
import com.aspose.nodejs.barcode.internal.encoding4.RenderTarget;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage2;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

final class DelegatingLayer extends RasterImage2
{
	private final int left;
	private final int top;
	private RenderTarget delegate;

	DelegatingLayer(RasterImage2 source, int left, int top)
	{
		this.left = left;
		this.top = top;

		initDelegate(source);
	}

	private void initDelegate(RasterImage2 source)
	{
		RenderTarget buffer = null;
		try
		{
			buffer = new com.aspose.nodejs.barcode.internal.rasterization.RasterImageAdapter(getPattern());
			delegate = buffer = ((com.aspose.nodejs.barcode.internal.rasterization.RasterImageAdapter)buffer).withOptions(source);
			setRenderTarget(delegate);
			if (source != null)
			{
				onBind((RasterImage)source);
			}
			return;
		}
		catch (RuntimeException ex)
		{
			// If creating or configuring the adapter throws, the partly built buffer is disposed
			// when it is a Disposable2, and then the exception is rethrown.
			if (TypeUtil.isInstanceOf(buffer, Disposable2.class))
			{
				((Disposable2)buffer).dispose();
			}
			throw ex;
		}

	}

	@Override
	public int getWidth()
	{
		// The reported width is the value passed as left, and the height below is the value passed
		// as top.
		return left;
	}

	@Override
	public int getHeight()
	{
		return top;
	}

	@Override
	public int getFrameCount()
	{
		return 32;
	}

	@Override
	public boolean isReady3()
	{
		throw new NotImplementedException();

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

	private void onBind(RasterImage source)
	{
	}

	@Override
	protected void storePixels(Rect area, int[] value)
	{
		delegate.fill(area.copy(), value);
	}

	@Override
	protected void onContainerChanged(PatternSource oldContainer, PatternSource newContainer)
	{
		// The delegate receives the new pattern before the base class handles the change.
		delegate.setPattern(newContainer);
		super.onContainerChanged(oldContainer, newContainer);
	}
}
