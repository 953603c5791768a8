/*
 * Text value whose flag is always false; read builds its StreamContainer from the text through the
 * one-argument RasterCache.fromText.
 */
package com.aspose.nodejs.barcode.internal.values;

import com.aspose.nodejs.barcode.internal.raster.RasterCache;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;

public final class PlainTextValue extends ValueBase
{
	private final String text;
	
	public PlainTextValue(String text)
	{
		this.text = text;
	}
	
	public final String getText()
	{
		return text;
	}
	
	@Override
	public boolean isFlagSet()
	{
		return false;
	}
	
	@Override
	public StreamContainer read()
	{
		return RasterCache.fromText(text);
	}
}
