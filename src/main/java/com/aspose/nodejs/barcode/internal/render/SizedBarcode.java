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
	private final Bitmap image;

	/**
	 * Initializes a new instance of the {@link SizedBarcode} class.
	 * 
	 * @param image The image
	 */
	public SizedBarcode(Bitmap image)
	{
		// A LineStyle built with false serves as the default style.
		this(image, new LineStyle(false));
	}

	/**
	 * Initializes a new instance of the {@link SizedBarcode} class.
	 * 
	 * @param image The image.
	 * @param style The style.
	 */
	public SizedBarcode(Bitmap image, LineStyle style)
	{
		super(style);
		// The bitmap must not be null, because both drawing and sizing read it.
		TraceLog.assertTrue((image != null));
		this.image = image;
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
		return GraphicsRenderer.fromImage(this.image);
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
		return new Size(this.image.getWidth2(), this.image.getHeight2());
	}

}
