package com.aspose.nodejs.barcode.internal.tifftags;

import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.imaging2.PredicateTask;
import com.aspose.nodejs.barcode.internal.imaging2.Enumerables;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage2;
import com.aspose.nodejs.barcode.internal.tiff4.TiffDataType;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;

/**
* Processes the TIFF tags of three-sample images: eight bits per sample, photometric 2 and samples per pixel.
*/
public class StripTiffTags extends ExtendedTiffTags
{
	/**
	 * Three 8-bit samples are the default, used when the source options have no tag 258.
	 */
	private static int[] bitsPerSample;
	static 
	{
		bitsPerSample = new int [] {8, 8, 8};
	}
	
	/** 
	 Initializes a new instance of the {@link StripTiffTags} class.
	 
	 @param imageToProcessTags The image owning the tags that need processing.
	 @param options The options for compressing an image file.
	 @param tagAttributes The image region; a copy of it is used.
	*/
	public StripTiffTags(RasterImage2 imageToProcessTags, TiffOptions options, Rect tagAttributes)
	{
		super(imageToProcessTags, options, tagAttributes.copy());
		// Replaces the target options created by the base constructor. This runs after that
		// constructor, so the base ones are discarded.
		setOptions(new TiffOptions(14));
	}
	
	/** 
	 Processes the bits per sample tag (258).
	*/
	@Override
	public void processBitsPerSample()
	{
		// Bits per sample and samples per pixel both go through withBitsPerSample, so either hook
		// alone sets the value.
		TiffOptions stripTiffOptions = withBitsPerSample(getOptions());
		TiffDataType[] tiffTags = stripTiffOptions.getTags();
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
	
	/** 
	 Processes the photometric tag (262).
	*/
	@Override
	public void processPhotometric()
	{
		TiffOptions options = getOptions();
		int photometric = 2;
		if (options.hasTag(262))
		{
			photometric = options.getPhotometric();
		}
		TiffOptions stripTiffOptions = getOptions3();
		stripTiffOptions.setPhotometric(photometric);
		TiffDataType[] tiffTags = stripTiffOptions.getTags();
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
	 Processes the samples per pixel tag (277).
	*/
	@Override
	public void processSamplesPerPixel()
	{
		TiffOptions stripTiffOptions = withBitsPerSample(getOptions());
		TiffDataType[] tiffTags = stripTiffOptions.getTags();
		// Tag 277 is taken from the target options right after the bits per sample are written to
		// them.
		TiffDataType[] filterArray = Enumerables.filterToArray(TiffDataType.class, SystemArray.wrap(tiffTags), new PredicateTask<TiffDataType>() 
		{
			@Override
			public boolean test(TiffDataType tag)
			{
				return tag.getTagId() == 277;
			}
		});
		getTags().add3(filterArray[0]);
	}
	
	/**
	 * Writes the source bits per sample, or the three-sample default, to the target options and
	 * returns those options.
	 */
	private TiffOptions withBitsPerSample(TiffOptions options)
	{
		int[] bitsPerSample = StripTiffTags.bitsPerSample;
		if (options.hasTag(258))
		{
			bitsPerSample = options.getBitsPerSample();
		}
		TiffOptions stripTiffOptions = getOptions3();
		stripTiffOptions.setBitsPerSample(bitsPerSample);
		return stripTiffOptions;
	}
	
	
}
