/*
 * Builds the baseline TIFF tag set by copying selected values into a private target TiffOptions
 * and recording the resulting tag entries. For each tag, the value comes from the source options
 * (getOptions) when they contain that tag, and from a fixed default otherwise. Width and length
 * come instead from the inherited tag region. After each setter call, the method filters the
 * target's tags by id and appends the match to the inherited processed-tag list, which selectTags
 * later merges with the source tags.
 */
package com.aspose.nodejs.barcode.internal.tifftags;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.imaging2.PredicateTask;
import com.aspose.nodejs.barcode.internal.imaging2.Enumerables;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage2;
import com.aspose.nodejs.barcode.internal.tiff4.TiffDataType;
import com.aspose.nodejs.barcode.internal.tiff4.LongRational;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;

/**
* Processes the TIFF baseline tags, using default values where the source options do not contain a tag.
*/
public class BaselineTiffTags extends TiffTagProcessor
{
	/**
	* The options that receive the tag values; the matching tags are added to the processed tags.
	*/
	private TiffOptions options2;
	/**
	 * Returns the target options written by the process methods, not the caller's source options
	 * returned by the inherited getOptions.
	 */
	public final TiffOptions getOptions3()
	{
		return options2;
	}
	/**
	 * Lets a subclass swap the target after construction; null is rejected with
	 * ArgumentNullException, so getOptions3 never returns null through this path.
	 */
	public final void setOptions(TiffOptions value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		options2 = value;
	}
	
	/** 
	 Initializes a new instance of the {@link BaselineTiffTags} class.
	 
	 @param imageToProcessTags The image owning the tags that need processing.
	 @param options The options for compressing an image file.
	 @param tagAttributes The image region; a copy of it is used.
	*/
	public BaselineTiffTags(RasterImage2 imageToProcessTags, TiffOptions options, Rect tagAttributes)
	{
		// The region passed up is a copy; the base constructor copies it again and falls back to
		// the image bounds when it is empty.
		super(imageToProcessTags, options, tagAttributes.copy());
		// A new object is created here, so the setters in this class change only this target and
		// never the source options.
		options2 = new TiffOptions(13);
	}
	
	/** 
	 Processes the image width tag (256).
	*/
	@Override
	public void processImageWidth()
	{
		TiffOptions options = getOptions3();
		// The mask keeps the low 32 bits as a non-negative long, so a width of 640 stays 640,
		// while a value with all 32 low bits set reads as 4294967295.
		options.setImageWidth(getTagAttributes().getWidth() & 0xffffffffL);
		TiffDataType[] tiffTags = options.getTags();
		// Taking element 0 relies on the setter having produced tag 256 in the target; an empty
		// result would throw ArrayIndexOutOfBoundsException.
		TiffDataType[] filterArray = Enumerables.filterToArray(TiffDataType.class, SystemArray.wrap(tiffTags), new PredicateTask<TiffDataType>() 
		{
			@Override
			public boolean test(TiffDataType tag)
			{
				return tag.getTagId() == 256;
			}
		});
		getTags().add3(filterArray[0]);
	}
	
	/** 
	 Processes the image length tag (257).
	*/
	@Override
	public void processImageLength()
	{
		TiffOptions options = getOptions3();
		// Same unsigned widening as the width, applied to the region height.
		options.setImageLength(getTagAttributes().getHeight() & 0xffffffffL);
		TiffDataType[] tiffTags = options.getTags();
		TiffDataType[] filterArray = Enumerables.filterToArray(TiffDataType.class, SystemArray.wrap(tiffTags), new PredicateTask<TiffDataType>() 
		{
			@Override
			public boolean test(TiffDataType tag)
			{
				return tag.getTagId() == 257;
			}
		});
		getTags().add3(filterArray[0]);
	}
	
	/** 
	 Processes the bits per sample tag (258).
	*/
	@Override
	public void processBitsPerSample()
	{
		// Reads the caller's options to decide the value; the default is a single sample of 1 bit.
		TiffOptions options = getOptions();
		int[] bitsPerSample = new int [] {1};
		if (options.hasTag(258))
		{
			bitsPerSample = options.getBitsPerSample();
		}
		TiffOptions baselineTiffOptions = getOptions3();
		baselineTiffOptions.setBitsPerSample(bitsPerSample);
		TiffDataType[] tiffTags = baselineTiffOptions.getTags();
		// Unlike the other methods, this filter keeps every target tag with id 258 or 277, not
		// only the first.
		TiffDataType[] filterResults = Enumerables.filterToArray(TiffDataType.class, SystemArray.wrap(tiffTags), new PredicateTask<TiffDataType>() 
		{
			@Override
			public boolean test(TiffDataType tag)
			{
				return tag.getTagId() == 258 || tag.getTagId() == 277;
			}
		});
		// Each match is appended in target order; if neither id is present, nothing is added and
		// no exception is raised.
		for (TiffDataType filterResult : filterResults)
		{
			getTags().add3(filterResult);
		}
	}
	
	/** 
	 Processes the compression tag (259).
	*/
	@Override
	public void processCompression()
	{
		TiffOptions options = getOptions();
		// When the source has no tag 259, the compression value falls back to 1.
		int compression = 1;
		if (options.hasTag(259))
		{
			compression = options.getCompression();
		}
		TiffOptions baselineTiffOptions = getOptions3();
		baselineTiffOptions.setCompression(compression);
		TiffDataType[] tiffTags = baselineTiffOptions.getTags();
		TiffDataType[] filterArray = Enumerables.filterToArray(TiffDataType.class, SystemArray.wrap(tiffTags), new PredicateTask<TiffDataType>() 
		{
			@Override
			public boolean test(TiffDataType tag)
			{
				return tag.getTagId() == 259;
			}
		});
		// Adds the compression entry that the setter above placed in the target options.
		getTags().add3(filterArray[0]);
	}
	
	/** 
	 Processes the photometric tag (262).
	*/
	@Override
	public void processPhotometric()
	{
		TiffOptions options = getOptions();
		// When the source has no tag 262, the photometric value falls back to 0; subclasses
		// override this method to use other defaults.
		int photometric = 0;
		if (options.hasTag(262))
		{
			photometric = options.getPhotometric();
		}
		TiffOptions baselineTiffOptions = getOptions3();
		baselineTiffOptions.setPhotometric(photometric);
		TiffDataType[] tiffTags = baselineTiffOptions.getTags();
		TiffDataType[] filterResults = Enumerables.filterToArray(TiffDataType.class, SystemArray.wrap(tiffTags), new PredicateTask<TiffDataType>() 
		{
			@Override
			public boolean test(TiffDataType tag)
			{
				return tag.getTagId() == 262;
			}
		});
		getTags().add3(filterResults[0]);
	}
	
	/** 
	 Processes the strip offsets tag (273).
	*/
	@Override
	public void processStripOffsets()
	{
		TiffOptions options = getOptions();
		// Without tag 273 in the source, a single offset of 0 is written.
		long[] stripOffsets = new long [] {0};
		if (options.hasTag(273))
		{
			stripOffsets = options.getStripOffsets();
		}
		TiffOptions baselineTiffOptions = getOptions3();
		baselineTiffOptions.setStripOffsets(stripOffsets);
		TiffDataType[] tiffTags = baselineTiffOptions.getTags();
		TiffDataType[] filterResults = Enumerables.filterToArray(TiffDataType.class, SystemArray.wrap(tiffTags), new PredicateTask<TiffDataType>() 
		{
			@Override
			public boolean test(TiffDataType tag)
			{
				return tag.getTagId() == 273;
			}
		});
		getTags().add3(filterResults[0]);
	}
	
	/** 
	 Processes the rows per strip tag (278).
	*/
	@Override
	public void processRowsPerStrip()
	{
		TiffOptions options = getOptions();
		// The default is the largest unsigned 32-bit value, 2^32 − 1, held in a long because it
		// does not fit in an int.
		long rowsPerStrip = 4294967295L;
		if (options.hasTag(278))
		{
			rowsPerStrip = options.getRowsPerStrip();
		}
		TiffOptions baselineTiffOptions = getOptions3();
		baselineTiffOptions.setRowsPerStrip(rowsPerStrip);
		TiffDataType[] tiffTags = baselineTiffOptions.getTags();
		TiffDataType[] filterArray = Enumerables.filterToArray(TiffDataType.class, SystemArray.wrap(tiffTags), new PredicateTask<TiffDataType>() 
		{
			@Override
			public boolean test(TiffDataType tag)
			{
				return tag.getTagId() == 278;
			}
		});
		// Appends the rows-per-strip entry that now carries either the source value or the default
		// above.
		getTags().add3(filterArray[0]);
	}
	
	/** 
	 Processes the strip byte counts tag (279).
	*/
	@Override
	public void processStripByteCounts()
	{
		TiffOptions options = getOptions();
		// Without tag 279 in the source, a single byte count of 0 is written, matching the single
		// default offset.
		long[] stripByteCounts = new long [] {0};
		if (options.hasTag(279))
		{
			stripByteCounts = options.getStripByteCounts();
		}
		TiffOptions baselineTiffOptions = getOptions3();
		baselineTiffOptions.setStripByteCounts(stripByteCounts);
		TiffDataType[] tiffTags = baselineTiffOptions.getTags();
		TiffDataType[] filterArray = Enumerables.filterToArray(TiffDataType.class, SystemArray.wrap(tiffTags), new PredicateTask<TiffDataType>() 
		{
			@Override
			public boolean test(TiffDataType tag)
			{
				return tag.getTagId() == 279;
			}
		});
		getTags().add3(filterArray[0]);
	}
	
	/** 
	 Processes the x resolution tag (282).
	*/
	@Override
	public void processXResolution()
	{
		TiffOptions options = getOptions();
		// The default horizontal resolution is the rational built from 96; the source value
		// replaces it when tag 282 exists.
		LongRational xResolution = new LongRational(96L);
		if (options.hasTag(282))
		{
			xResolution = options.getXResolution();
		}
		TiffOptions baselineTiffOptions = getOptions3();
		baselineTiffOptions.setXResolution(xResolution);
		TiffDataType[] tiffTags = baselineTiffOptions.getTags();
		TiffDataType[] filterArray = Enumerables.filterToArray(TiffDataType.class, SystemArray.wrap(tiffTags), new PredicateTask<TiffDataType>() 
		{
			@Override
			public boolean test(TiffDataType tag)
			{
				return tag.getTagId() == 282;
			}
		});
		getTags().add3(filterArray[0]);
	}
	
	/** 
	 Processes the y resolution tag (283).
	*/
	@Override
	public void processYResolution()
	{
		TiffOptions options = getOptions();
		// Mirrors the x resolution, with the same default of 96 and tag 283.
		LongRational yResolution = new LongRational(96L);
		if (options.hasTag(283))
		{
			yResolution = options.getYResolution();
		}
		TiffOptions baselineTiffOptions = getOptions3();
		baselineTiffOptions.setYResolution(yResolution);
		TiffDataType[] tiffTags = baselineTiffOptions.getTags();
		TiffDataType[] filterArray = Enumerables.filterToArray(TiffDataType.class, SystemArray.wrap(tiffTags), new PredicateTask<TiffDataType>() 
		{
			@Override
			public boolean test(TiffDataType tag)
			{
				return tag.getTagId() == 283;
			}
		});
		getTags().add3(filterArray[0]);
	}
	
	/** 
	 Processes the resolution unit tag (296).
	*/
	@Override
	public void processResolutionUnit()
	{
		TiffOptions options = getOptions();
		// When the source has no tag 296, the resolution unit falls back to 2.
		int resolutionUnit = 2;
		if (options.hasTag(296))
		{
			resolutionUnit = options.getResolutionUnit();
		}
		TiffOptions baselineTiffOptions = getOptions3();
		baselineTiffOptions.setResolutionUnit(resolutionUnit);
		TiffDataType[] tiffTags = baselineTiffOptions.getTags();
		TiffDataType[] filterArray = Enumerables.filterToArray(TiffDataType.class, SystemArray.wrap(tiffTags), new PredicateTask<TiffDataType>() 
		{
			@Override
			public boolean test(TiffDataType tag)
			{
				return tag.getTagId() == 296;
			}
		});
		// Each call appends one more entry to the processed list.
		getTags().add3(filterArray[0]);
	}
	
 
}
