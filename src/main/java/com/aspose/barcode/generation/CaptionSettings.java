/*
 * Stores the options for a caption drawn with a barcode: text, font and font mode, margin,
 * alignment, colors, location, enabled flag, and package-private layout and label values. The
 * constructor sets every public option to a default. computeHash folds the styling fields into one
 * int, and toString gives a short summary of the font and color settings.
 */
package com.aspose.barcode.generation;

import com.aspose.nodejs.barcode.internal.math.BooleanHelper;

public class CaptionSettings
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
	
	public FontMode getFontMode()
	{
		return this.fontMode;
	}
	
	public void setFontMode(FontMode value)
	{
		this.fontMode = value;
	}
	
	private FontMode fontMode = FontMode.AUTO;
	
	public FontUnit getFont()
	{
		return this.font;
	}
	
	public void setFont(FontUnit value)
	{
		this.font = value;
	}
	
	private FontUnit font;
	
	public Measurement getMargin()
	{
		return this.margin;
	}
	
	public void setMargin(Measurement value)
	{
		this.margin = value;
	}
	
	private Measurement margin;
	
	public TextAlignment getAlignment()
	{
		return this.alignment;
	}
	
	public void setAlignment(TextAlignment value)
	{
		this.alignment = value;
	}
	
	private TextAlignment alignment = TextAlignment.CENTER;
	
	public java.awt.Color getColor()
	{
		// The single-int Color constructor makes an opaque color, so each get and set returns or
		// stores a copy with alpha forced to 255; callers cannot change the stored color through a
		// returned instance.
		return new java.awt.Color(this.color.getRGB());
	}
	
	public void setColor(java.awt.Color value)
	{
		// A null value throws NullPointerException, and the previous color stays in place.
		this.color = new java.awt.Color(value.getRGB());
	}
	
	/**
	 * RGB 0 gives opaque black; the constructor then sets Color.BLACK anyway.
	 */
	private java.awt.Color color = new java.awt.Color(0);
	
	MarginSettings getTextLayout()
	{
		return this.textLayout;
	}
	
	void setTextLayout(MarginSettings value)
	{
		this.textLayout = value;
	}
	
	/**
	 * Neither layout field is given a value by the constructor, so both stay null until the
	 * package-private setters or CaptionAccessor assign them.
	 */
	private MarginSettings textLayout;
	
	java.awt.Color getExtraColor()
	{
		return new java.awt.Color(this.extraColor.getRGB());
	}
	
	void setExtraColor(java.awt.Color value)
	{
		this.extraColor = new java.awt.Color(value.getRGB());
	}
	
	private java.awt.Color extraColor = new java.awt.Color(0);
	
	MarginSettings getExtraLayout()
	{
		return this.extraLayout;
	}
	
	void setExtraLayout(MarginSettings value)
	{
		this.extraLayout = value;
	}
	
	private MarginSettings extraLayout;
	
	public CodeLocation getLocation()
	{
		return this.location;
	}
	
	public void setLocation(CodeLocation value)
	{
		this.location = value;
	}
	
	private CodeLocation location = CodeLocation.BELOW;
	
	public boolean isEnabled()
	{
		return this.enabled;
	}
	
	public void setEnabled(boolean value)
	{
		this.enabled = value;
	}
	
	private boolean enabled;
	
	String getLabel()
	{
		return this.label;
	}
	
	void setLabel(String value)
	{
		this.label = value;
	}
	
	private String label;
	
	/**
	 * Fills in defaults in this order: centered alignment, a 2-point margin, black text, location
	 * below, automatic font mode, empty text, disabled, and a 5-point Arial font.
	 */
	public CaptionSettings()
	{
		setAlignment(TextAlignment.CENTER);
		
		final float AntiMarginCoef = 2f;
		setMargin(new Measurement(AntiMarginCoef, GraphicsUnit.POINT));
		
		setColor(java.awt.Color.BLACK);
		setLocation(CodeLocation.BELOW);
		setFontMode(FontMode.AUTO);
		setText("");
		setEnabled(false);
		
		final float DefaultSize = 5f;
		setFont(new FontUnit("Arial", DefaultSize, GraphicsUnit.POINT, 96f, 0));
	}
	
	/**
	 * Each step multiplies the running value by a fixed constant and adds one field's hash,
	 * letting int overflow wrap. Text, label and the two layouts are left out, so settings that
	 * differ only in those give the same hash. Font and margin must be non-null, or it throws
	 * NullPointerException.
	 */
	int computeHash()
	{
		int result = -1431625715;
		result = (result * -1521134295) + getFontMode().hashCode();
		result = (result * -1521134295) + getFont().getStateHash();
		result = (result * -1521134295) + getMargin().hashCode();
		result = (result * -1521134295) + getAlignment().hashCode();
		result = (result * -1521134295) + getColor().hashCode();
		result = (result * -1521134295) + getExtraColor().hashCode();
		result = (result * -1521134295) + getLocation().hashCode();
		result = (result * -1521134295) + BooleanHelper.toInt(isEnabled());
		return result;
	}
	
	@Override
	public String toString()
	{
		// Lists font mode, font, color and alignment, separated by semicolons; margin, location
		// and text do not appear.
		return com.aspose.nodejs.barcode.internal.math.StringUtil.format("{0}; {1}; {2}; {3}", new Object[]{ com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toText(getFontMode()), getFont().toString(), com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toText(getColor()), com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toText(getAlignment()) });
	}
}
