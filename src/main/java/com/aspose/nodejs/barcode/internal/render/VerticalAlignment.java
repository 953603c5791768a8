package com.aspose.nodejs.barcode.internal.render;

/**
 * Specifies the vertical alignment of text inside a rectangular area.
 */
public enum VerticalAlignment
{

	/**
	 * Specifies that text is aligned to the top.
	 */
	TOP(0),

	/**
	 * Specifies that text is aligned to the middle.
	 */
	MIDDLE(1),

	/**
	 * Specifies that text is aligned to the bottom.
	 */
	BOTTOM(2);

	public static VerticalAlignment[] getValues()
	{
		// A clone is returned, so changing it leaves the constants untouched.
		return values().clone();
	}

	public static VerticalAlignment parse(String value)
	{
		// Matches constant names exactly, such as "TOP"; any other string throws
		// IllegalArgumentException.
		return java.lang.Enum.valueOf(VerticalAlignment.class, value);
	}

	/**
	 * Initializes a new instance of the {@link VerticalAlignment} class.
	 * 
	 * @param value The alignment type.
	 */
	VerticalAlignment(int value)
	{
		this.code = value;
	}

	/**
	 * The code
	 */
	private final int code;

	public int getCode()
	{
		return code;
	}

}
