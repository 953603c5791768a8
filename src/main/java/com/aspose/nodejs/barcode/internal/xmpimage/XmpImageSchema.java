package com.aspose.nodejs.barcode.internal.xmpimage;

import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.xmpvalue3.XmpStructValue;

/// <summary>
/// XmpImageScheme basic class reflecting xmpGImg tree.
/// </summary>
public final class XmpImageSchema
	extends XmpStructValue
{

	/**
	 * Width and height are never negative: the constructor and setters reject values below zero.
	 * Both default to 0.
	 */
	private int width;

	private int height;

	private String image;

	/// <summary>
	/// Initializes a new instance of the <see cref="XmpImageSchema"/> class.
	/// </summary>
	public XmpImageSchema()
	{
		super("xmpGImg", "http://ns.adobe.com/xap/1.0/g/img/");
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="XmpImageSchema" /> class.
	/// </summary>
	/// <param name="width">The width.</param>
	/// <param name="height">The height.</param>
	/// <exception cref="ArgumentOutOfRangeException">Width could not be less than zero
	/// or
	/// Height could not be less than zero</exception>
	public XmpImageSchema(int width, int height)
	{
		this();
		// Width is checked first, so (-1, -1) reports the width argument.
		if (width < 0)
		{
			throw new ArgumentOutOfRangeException("width", "Width could not be less than zero");
		}
		if (height < 0)
		{
			throw new ArgumentOutOfRangeException("height", "Height could not be less than zero");
		}
		this.width = width;
		this.height = height;
	}

	/// <summary>
	/// Gets or sets the width.
	/// </summary>
	/// <value>
	/// The width.
	/// </value>
	/// <exception cref="ArgumentOutOfRangeException">Width could not be less than zero.</exception>
	public final int getWidth()
	{
		return width;
	}

	public final void setWidth(int value)
	{
		if (value < 0)
		{
			// The setters report the argument as "value", while the constructor reports "width" or
			// "height".
			throw new ArgumentOutOfRangeException("value", "Width could not be less than zero");
		}
		width = value;
	}

	/// <summary>
	/// Gets or sets the height.
	/// </summary>
	/// <value>
	/// The height.
	/// </value>
	/// <exception cref="ArgumentOutOfRangeException">Height could not be less than zero.</exception>
	public final int getHeight()
	{
		return height;
	}

	public final void setHeight(int value)
	{
		if (value < 0)
		{
			throw new ArgumentOutOfRangeException("value", "Height could not be less than zero");
		}
		height = value;
	}

	public final String getImage()
	{
		return image;
	}

	public final void setImage(String value)
	{
		image = value;
	}

	@Override
	public String toXmpString()
	{
		MutableStringBuilder builder = new MutableStringBuilder();

		// The format is always written as JPEG, whatever the image string holds.
		builder.appendFormat("<{0}>{1}</{0}>{2}", ImageSchemaKeys.FORMAT, ImageSchemaPrefix.FORMAT_JPEG, '\n');
		// Width and height are always present because they are primitive ints; width is written
		// before height.
		builder.appendFormat("<{0}>{1}</{0}>{2}", ImageSchemaKeys.WIDTH, IntFormatter.toText(getWidth()), '\n');
		builder.appendFormat("<{0}>{1}</{0}>{2}", ImageSchemaKeys.HEIGHT, IntFormatter.toText(getHeight()), '\n');
		// Image is written last, even when it is null.
		builder.appendFormat("<{0}>{1}</{0}>{2}", ImageSchemaKeys.IMAGE, getImage(), '\n');

		return builder.toString();
	}
}
