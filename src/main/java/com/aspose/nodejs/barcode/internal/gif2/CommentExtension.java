/*
 * Represents a GIF comment extension that holds text. The text is written as ASCII sub-blocks
 * after the extension introducer and the 0xFE label. setText rejects null and empty text, and it
 * enables the block only when the text changes.
 */
package com.aspose.nodejs.barcode.internal.gif2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.gif.GifBlock;
import com.aspose.nodejs.barcode.internal.gif.GifHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;

public class CommentExtension extends GifBlock
{
	public static final byte commentLabel = (byte)0xFE;
	public static final int commentBlockFlag = 2;
	
	/**
	 * The default is a single space, so the text is never empty unless the constructor is given
	 * one.
	 */
	private String text = " ";
	
	public CommentExtension()
	{
	}
	
	public CommentExtension(String text)
	{
		// This assignment skips the checks in setText, so null or empty text is accepted here and
		// the enabled state is not changed.
		this.text = text;
	}
	
	public String getText()
	{
		return text;
	}
	
	public void setText(String value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		
		if (value.length() == 0)
		{
			throw new ArgumentOutOfRangeException("value", "Comment should contain at least one symbol.");
		}
		
		if (!StringUtil.equalsOrdinal(value, text))
		{
			text = value;
			setEnabled(true);
		}
	}
	
	@Override
	public void write(ColorProfile stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}
		
		stream.writeByte((byte)33);
		stream.writeByte(commentLabel);
		
		GifHelper.writeSubBlocks(TextEncoding.getASCII().getBytes(text), stream);
	}
}
