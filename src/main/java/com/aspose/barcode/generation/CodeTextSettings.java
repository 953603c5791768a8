/*
 * Stores how barcode code text is shown: text, font, visibility, color, layout, bar options,
 * alignment and an enabled flag. Only the options object is created by the constructor; text, font
 * and layout start null. computeHash reads text, font and options directly, so they must be set
 * before it is called.
 */
package com.aspose.barcode.generation;

import com.aspose.nodejs.barcode.internal.math.BooleanHelper;

public class CodeTextSettings
{
	public String getText()
	{
		return this.text;
	}
	
	public void setText(String value)
	{
		this.text = value;
	}
	
	private String text;
	
	public FontUnit getFont()
	{
		return this.font;
	}
	
	/**
	 * Package-private, so outside callers can read the font but not replace it.
	 */
	void setFont(FontUnit value)
	{
		this.font = value;
	}
	
	private FontUnit font;
	
	public boolean isVisible()
	{
		return this.visible;
	}
	
	public void setVisible(boolean value)
	{
		this.visible = value;
	}
	
	private boolean visible;
	
	public java.awt.Color getColor()
	{
		// Color copies go through the single-int constructor, which drops any alpha and gives an
		// opaque color; a null argument to setColor throws NullPointerException.
		return new java.awt.Color(this.color.getRGB());
	}
	
	public void setColor(java.awt.Color value)
	{
		this.color = new java.awt.Color(value.getRGB());
	}
	
	private java.awt.Color color = java.awt.Color.BLACK;
	
	MarginSettings getLayout()
	{
		return this.layout;
	}
	
	void setLayout(MarginSettings value)
	{
		this.layout = value;
	}
	
	private MarginSettings layout;
	
	public BarSet getOptions()
	{
		return this.options;
	}
	
	public void setOptions(BarSet value)
	{
		this.options = value;
	}
	
	private BarSet options;
	
	public TextAlignment getAlignment()
	{
		return this.alignment;
	}
	
	public void setAlignment(TextAlignment value)
	{
		this.alignment = value;
	}
	
	private TextAlignment alignment = TextAlignment.CENTER;
	
	public boolean isEnabled()
	{
		return this.enabled;
	}
	
	public void setEnabled(boolean value)
	{
		this.enabled = value;
	}
	
	private boolean enabled;
	
	public CodeTextSettings()
	{
		// Sets only the bar options; the visible and enabled flags start false.
		setOptions(new BarSet());
	}
	
	/**
	 * Throws NullPointerException if text or font is still null. The layout is not included, so
	 * two objects that differ only in layout hash the same.
	 */
	int computeHash()
	{
		int result = -1378773152;
		
		result = (result * -1521134295) + getText().hashCode();
		result = (result * -1521134295) + getFont().getStateHash();
		result = (result * -1521134295) + BooleanHelper.toInt(isVisible());
		result = (result * -1521134295) + getColor().hashCode();
		result = (result * -1521134295) + getOptions().computeHash();
		result = (result * -1521134295) + getAlignment().hashCode();
		result = (result * -1521134295) + BooleanHelper.toInt(enabled);
		
		return result;
	}
}
