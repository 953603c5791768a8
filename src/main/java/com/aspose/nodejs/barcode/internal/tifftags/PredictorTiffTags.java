package com.aspose.nodejs.barcode.internal.tifftags;

import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.imaging2.ImageDepths;
import com.aspose.nodejs.barcode.internal.imaging2.PredicateTask;
import com.aspose.nodejs.barcode.internal.imaging2.Enumerables;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage2;
import com.aspose.nodejs.barcode.internal.tiff4.TiffDataType;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;

/**
* Processes the TIFF tags of palette images: photometric 3 by default and a color map.
*/
public class PredictorTiffTags extends ExtendedTiffTags
{
	/** 
	 Initializes a new instance of the {@link PredictorTiffTags} class.
	 
	 @param imageToProcessTags The image owning the tags that need processing.
	 @param options The options for compressing an image file.
	 @param tagAttributes The image region; a copy of it is used.
	*/
	public PredictorTiffTags(RasterImage2 imageToProcessTags, TiffOptions options, Rect tagAttributes)
	{
		super(imageToProcessTags, options, tagAttributes.copy());
	}
	
	/** 
	 Processes the photometric tag (262).
	*/
	@Override
	public void processPhotometric()
	{
		TiffOptions options = getOptions();
		// Defaults to 3, the TIFF palette value, which needs the color map written by
		// processColorMap.
		int photometric = 3;
		if (options.hasTag(262))
		{
			photometric = options.getPhotometric();
		}
		TiffOptions predictorTiffOptions = getOptions3();
		predictorTiffOptions.setPhotometric(photometric);
		TiffDataType[] tiffTags = predictorTiffOptions.getTags();
		TiffDataType[] filterArray = Enumerables.filterToArray(TiffDataType.class, SystemArray.wrap(tiffTags), new PredicateTask<TiffDataType>() 
		{
			@Override
			public boolean test(TiffDataType tag)
			{
				return tag.getTagId() == 262;
			}
		});
		getTags().add3(filterArray[0]);
	}
	
	/** 
	 Processes the color map tag (320).
	*/
	@Override
	public void processColorMap()
	{
		TiffOptions options = getOptions();
		TiffOptions predictorTiffOptions = getOptions3();
		// Reads the source options directly, without checking tag 258. A null array selects the
		// default depth.
		int[] bitsPerSample = options.getBitsPerSample();
		// Only the low 16 bits of the first sample are compared: 8 and 65544 both select eight-bit
		// depth, while 4 selects the default.
		predictorTiffOptions.setImageDepth(bitsPerSample != null && (bitsPerSample[0] & 65535) == 8 ? ImageDepths.eightBits() : ImageDepths.defaultDepth());
		// The target's current color map is the default, read after the depth is set. A source tag
		// 320 replaces it.
		int[] colorMap = predictorTiffOptions.getColorMap();
		if (options.hasTag(320))
		{
			colorMap = options.getColorMap();
		}
		predictorTiffOptions.setColorMap(colorMap);
		TiffDataType[] tiffTags = predictorTiffOptions.getTags();
		TiffDataType[] filterArray = Enumerables.filterToArray(TiffDataType.class, SystemArray.wrap(tiffTags), new PredicateTask<TiffDataType>() 
		{
			@Override
			public boolean test(TiffDataType tag)
			{
				return tag.getTagId() == 320;
			}
		});
		getTags().add3(filterArray[0]);
	}
	
 
}
