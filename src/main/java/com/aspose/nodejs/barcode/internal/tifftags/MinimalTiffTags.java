package com.aspose.nodejs.barcode.internal.tifftags;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage2;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;

/**
* Tag processor that keeps all the empty default hooks.
*/
public class MinimalTiffTags extends TiffTagProcessor
{
	/** 
	 Initializes a new instance of the {@link MinimalTiffTags} class.
	 
	 @param imageToProcessTags The image owning the tags that need processing.
	 @param options The options for compressing an image file.
	 @param tagAttributes The image region; a copy of it is used.
	*/
	public MinimalTiffTags(RasterImage2 imageToProcessTags, TiffOptions options, Rect tagAttributes)
	{
		// A null region throws NullPointerException here, before the base checks run. An empty
		// region becomes the image bounds.
		super(imageToProcessTags, options, tagAttributes.copy());
	}
	
	
}
