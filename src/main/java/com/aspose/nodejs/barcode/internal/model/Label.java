package com.aspose.nodejs.barcode.internal.model;

/** 
 A block which represents a label.
*/
public class Label extends Block
{
	/** 
	 Gets or sets the text to be displayed.
	*/
private String privateText;
	/** 
	 Gets or sets the text to be displayed.
	*/
	public final String getText()
	{
		return privateText;
	}
	/** 
	 Gets or sets the text to be displayed.
	*/
	public final void setText(String value)
	{
		// Null is accepted; the text starts null until set.
		privateText = value;
	}

	/** 
	 Gets or sets the height of characters.
	*/
private int privateHeight;
	/** 
	 Gets or sets the height of characters.
	*/
	public final int getHeight()
	{
		return privateHeight;
	}
	/** 
	 Gets or sets the height of characters.
	*/
	public final void setHeight(int value)
	{
		// Height and width are independent; nothing here derives either from the other or from the
		// text length.
		privateHeight = value;
	}

	/** 
	 Gets or sets the size of a character cell.
	*/
private int privateWidth;
	/** 
	 Gets or sets the size of a character cell.
	*/
	public final int getWidth()
	{
		return privateWidth;
	}
	/** 
	 Gets or sets the size of a character cell.
	*/
	public final void setWidth(int value)
	{
		privateWidth = value;
	}

	/** 
	 Gets or sets the position.
	*/
private int privateLeft;
	/** 
	 Gets or sets the position.
	*/
	public final int getLeft()
	{
		return privateLeft;
	}
	/** 
	 Gets or sets the position.
	*/
	public final void setLeft(int value)
	{
		// Left and Top are stored without checks, so negative positions are accepted.
		privateLeft = value;
	}

	/** 
	 Gets the position.
	*/
private int privateTop;
	/** 
	 Gets the position.
	*/
	public final int getTop()
	{
		return privateTop;
	}
	/** 
	 Gets the position.
	*/
	public final void setTop(int value)
	{
		privateTop = value;
	}

	/** 
	 Gets or sets the weight.
	*/
private float privateWeight;
	/** 
	 Gets or sets the weight.
	*/
	public final float getWeight()
	{
		return privateWeight;
	}
	/** 
	 Gets or sets the weight.
	*/
	public final void setWeight(float value)
	{
		// Stored as given; no range is enforced on the weight.
		privateWeight = value;
	}
}
