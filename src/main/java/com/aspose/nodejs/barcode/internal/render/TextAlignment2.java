/*
 * Pairs a horizontal and a vertical text alignment in final fields, with left/top as the shared
 * default.
 */
package com.aspose.nodejs.barcode.internal.render;

/**
 * Horizontal and vertical alignment of text
 */
public class TextAlignment2
{
	private final HorizontalAlignment horizontal;
	private final VerticalAlignment vertical;
    
    /**
     * One shared default instance is returned on every call; its fields are final, so no caller
     * can reassign them.
     */
    private static final TextAlignment2 DEFAULT = new TextAlignment2();
    
    public static TextAlignment2 getDefault() { return DEFAULT; }

    public HorizontalAlignment getHorizontal()
    {
        return this.horizontal;
    }

    public VerticalAlignment getVertical()
    {
        return this.vertical;
    }
    
    public TextAlignment2(HorizontalAlignment horizontal, VerticalAlignment vertical) {
    	this.horizontal = horizontal;
    	this.vertical = vertical;
    }
    
    public TextAlignment2() {
    	// The no-argument form means left and top.
    	this(HorizontalAlignment.LEFT, VerticalAlignment.TOP);
    }
}
