/*
 * Text value with a flag that defaults to true; read passes both the text and the flag to
 * RasterCache.fromText to build a new StreamContainer.
 */
package com.aspose.nodejs.barcode.internal.values;

import com.aspose.nodejs.barcode.internal.raster.RasterCache;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;

public final class TextValue extends ValueBase
{
	private final String text;
	private final boolean flag;
	
	public TextValue(String text)
	{
		this(text, true);
	}
	public TextValue(String text, boolean flag)
	{
		this.text = text;
		this.flag = flag;
	}
	
	public final String getText()
	{
		return text;
	}
	
	@Override
	public boolean isFlagSet()
	{
		return flag;
	}
	
	@Override
	public StreamContainer read()
	{
		return RasterCache.fromText(text, flag);
	}
}
