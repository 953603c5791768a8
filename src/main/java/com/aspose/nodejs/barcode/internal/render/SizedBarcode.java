package com.aspose.nodejs.barcode.internal.render;

import com.aspose.nodejs.barcode.internal.diagnostics.TraceLog;
import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.drawing2.Size;

/**
 * Prepares the bitmap to draw into.
 */
public class SizedBarcode extends AbstractRenderer
{

	/**
	 * The image.
	 */
	private final Bitmap size;

	/**
	 * Initializes a new instance of the {@link SizedBarcode} class.
	 * 
	 * @param size The size
	 */
	public SizedBarcode(Bitmap size)
	{
		// A LineStyle built with false serves as the default style.
		this(size, new LineStyle(false));
	}

	/**
	 * Initializes a new instance of the {@link SizedBarcode} class.
	 * 
	 * @param size The size.
	 * @param style The style.
	 */
	public SizedBarcode(Bitmap size, LineStyle style)
	{
		super(style);
		// The bitmap must not be null, because both drawing and sizing read it.
		TraceLog.assertTrue((size != null));
		this.size = size;
	}

	/**
	 * Creates the target.
	 * 
	 * @return The target.
	 */
	@Override
	protected GraphicsRenderer createTarget()
	{
		// Drawing targets the stored bitmap itself; no copy is made here.
		return GraphicsRenderer.fromImage(this.size);
	}

	/**
	 * Gets the size.
	 * 
	 * @return The size.
	 */
	@Override
	public Size getSize()
	{
		// The size always follows the stored bitmap's dimensions.
		return new Size(this.size.getWidth2(), this.size.getHeight2());
	}

}
