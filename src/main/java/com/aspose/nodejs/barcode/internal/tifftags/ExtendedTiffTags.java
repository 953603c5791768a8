package com.aspose.nodejs.barcode.internal.tifftags;

import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.imaging2.PredicateTask;
import com.aspose.nodejs.barcode.internal.imaging2.Enumerables;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage2;
import com.aspose.nodejs.barcode.internal.tiff4.TiffDataType;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;

/**
* Processes the TIFF baseline tags with eight bits per sample as the default.
*/
public class ExtendedTiffTags extends BaselineTiffTags
{
	/** 
	 Initializes a new instance of the {@link ExtendedTiffTags} class.
	 
	 @param imageToProcessTags The image owning the tags that need processing.
	 @param options The options for compressing an image file.
	 @param tagAttributes The image region; a copy of it is used.
	*/
	public ExtendedTiffTags(RasterImage2 imageToProcessTags, TiffOptions options, Rect tagAttributes)
	{
		// A null region throws NullPointerException here, before any base check. The region is
		// copied again on the way down.
		super(imageToProcessTags, options, tagAttributes.copy());
	}
	
	/** 
	 Processes the bits per sample tag (258).
	*/
	@Override
	public void processBitsPerSample()
	{
		TiffOptions options = getOptions();
		// Eight bits per sample replaces the baseline default of one when the source has no tag
		// 258.
		int[] bitsPerSample = new int [] {8};
		if (options.hasTag(258))
		{
			bitsPerSample = options.getBitsPerSample();
		}
		TiffOptions extendedTiffOptions = getOptions3();
		extendedTiffOptions.setBitsPerSample(bitsPerSample);
		TiffDataType[] tiffTags = extendedTiffOptions.getTags();
		// Unlike the baseline version, only tag 258 is added. Tag 277 is not collected here.
		TiffDataType[] filterArray = Enumerables.filterToArray(TiffDataType.class, SystemArray.wrap(tiffTags), new PredicateTask<TiffDataType>() 
		{
			@Override
			public boolean test(TiffDataType tag)
			{
				return tag.getTagId() == 258;
			}
		});
		getTags().add3(filterArray[0]);
	}
 
}
