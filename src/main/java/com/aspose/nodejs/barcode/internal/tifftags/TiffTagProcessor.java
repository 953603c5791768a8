package com.aspose.nodejs.barcode.internal.tifftags;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.imaging2.PredicateTask;
import com.aspose.nodejs.barcode.internal.imaging2.Enumerables;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage2;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.tiff4.TiffDataType;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;

import java.util.Iterator;

/**
* Base for the TIFF tag processors; every processing hook does nothing by default.
*/
public class TiffTagProcessor
{
	/**
	* The image owning the tags that need processing.
	*/
	private RasterImage2 image;
	public final RasterImage2 getImage()
	{
		return image;
	}
	
	/**
	* The options for compressing an image file.
	*/
	private TiffOptions options;
	public final TiffOptions getOptions()
	{
		return options;
	}
	
	/**
	* The image region whose size is written to the tags.
	*/
	private Rect tagAttributes = new Rect();
	public final Rect getTagAttributes()
	{
		return tagAttributes;
	}
	
	/**
	* Contains the processed tags.
	*/
	private ObjectList<TiffDataType> tags;
	/**
	 * Filled by the process hooks. selectTags merges it with the option tags.
	 */
	public ObjectList<TiffDataType> getTags()
	{
		return tags;
	}
	/**
	 * Replaces the processed list. Null is rejected, so the field stays non-null after
	 * construction.
	 */
	public void setTags(ObjectList<TiffDataType> value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		tags = value;
	}
	
	/** 
	 Initializes a new instance of the {@link TiffTagProcessor} class.
	 
	 @param imageToProcessTags The image to process tags.
	 @param options The options for compressing an image file.
	 @param tagAttributes The image region; when it is empty, the image bounds are used.
	*/
	protected TiffTagProcessor(RasterImage2 imageToProcessTags, TiffOptions options, Rect tagAttributes)
	{
		// The image is checked first, so when both arguments are null, this one is reported.
		if (imageToProcessTags == null)
		{
			throw new ArgumentNullException("imageToLoadPixelsFrom");
		}
		if (options == null)
		{
			throw new ArgumentNullException("options");
		}
		image = imageToProcessTags;
		this.options = options;
		// The region is written into the field Rect created at declaration, and the empty check
		// below runs on the field.
		tagAttributes.copyTo(this.tagAttributes);
		// Each processor starts with an empty processed list.
		tags = new ObjectList<TiffDataType>();
		// An empty region falls back to the image bounds, so the width and height tags take the
		// whole image size.
		if (this.tagAttributes.isEmpty())
		{
			imageToProcessTags.getBounds().copyTo(this.tagAttributes);
		}
	}
	
	/** 
	 Merges the tags of the options with the processed tags.
	 
	 @param options True to take all processed tags and then the option tags that were not processed, false to take all option tags and then the processed tags that the options do not contain.
	 @return Returns the merged tags.
	*/
	public ObjectList<TiffDataType> selectTags(boolean options)
	{
		// A new list is returned on each call. Neither the processed tags nor the option tags are
		// changed.
		ObjectList<TiffDataType> selectTags = new ObjectList<TiffDataType>();
		TiffDataType[] optionTags = this.options.getTags();
		// With false, option tags win: all of them come first, then the processed tags whose id
		// the options lack. Example: options 259, 320 and processed 256, 259 give 259, 320, 256.
		if (!options)
		{
			for (TiffDataType optionTag : optionTags)
			{
				selectTags.add3(optionTag);
			}
			Iterator<TiffDataType> iterator2 = tags.getIterator();
			try
			{
				while (iterator2.hasNext())
				{
					TiffDataType tag = iterator2.next();
					if (!this.options.hasTag(tag.getTagId()))
					{
						selectTags.add3(tag);
					}
				}
			}
			finally
			{
				// The iterator is disposed in finally when it supports Disposable2, even if adding
				// a tag throws.
				if (TypeUtil.hasType(iterator2, Disposable2.class))
				{
					((Disposable2)iterator2).dispose();
				}
			}
		}
		else
		{
			// With true, processed tags win: all of them come first, then the option tags with no
			// processed tag of the same id. The same example gives 256, 259, 320.
			Iterator<TiffDataType> iterator5 = tags.getIterator();
			try
			{
				while (iterator5.hasNext())
				{
					selectTags.add3(iterator5.next());
				}
			}
			finally
			{
				if (TypeUtil.hasType(iterator5, Disposable2.class))
				{
					((Disposable2)iterator5).dispose();
				}
			}
			for (TiffDataType optionTag : optionTags)
			{
				// The id is held in a one-element final array so the anonymous predicate can read
				// it.
				final int[] iter = new int [] {optionTag.getTagId()};
				// Matches by id against the processed list. A null or empty result means the
				// option tag was not processed.
				TiffDataType[] filterArray = Enumerables.filterToArray(TiffDataType.class, tags, new PredicateTask<TiffDataType>() 
				{
					@Override
					public boolean test(TiffDataType optionTag)
					{
						return optionTag.getTagId() == iter[0];
					}
				});
				if (filterArray == null || filterArray.length == 0)
				{
					selectTags.add3(optionTag);
				}
			}
		}
		return selectTags;
	}
	
	/**
	 * The numbered hooks, like the named ones, do nothing here. A subclass overrides only the
	 * hooks it handles.
	 */
	public void processTag01()
	{
		
	}
	
	public void processTag02()
	{
		
	}
	
	/** 
	 Processes the image width tag (256).
	*/
	public void processImageWidth()
	{
		
	}
	
	/** 
	 Processes the image length tag (257).
	*/
	public void processImageLength()
	{
		
	}
	
	/** 
	 Processes the bits per sample tag (258).
	*/
	public void processBitsPerSample()
	{
		
	}
	
	/** 
	 Processes the compression tag (259).
	*/
	public void processCompression()
	{
		
	}
	
	/** 
	 Processes the photometric tag (262).
	*/
	public void processPhotometric()
	{
		
	}
	
	public void processTag03()
	{
		
	}
	
	public void processTag04()
	{
		
	}
	
	public void processTag05()
	{
		
	}
	
	public void processTag06()
	{
		
	}
	
	public void processTag07()
	{
		
	}
	
	public void processTag08()
	{
		
	}
	
	public void processTag09()
	{
		
	}
	
	public void processTag10()
	{
		
	}
	
	/** 
	 Processes the strip offsets tag (273).
	*/
	public void processStripOffsets()
	{
		
	}
	
	public void processTag11()
	{
		
	}
	
	/** 
	 Processes the samples per pixel tag (277).
	*/
	public void processSamplesPerPixel()
	{
		
	}
	
	/** 
	 Processes the rows per strip tag (278).
	*/
	public void processRowsPerStrip()
	{
		
	}
	
	/** 
	 Processes the strip byte counts tag (279).
	*/
	public void processStripByteCounts()
	{
		
	}
	
	public void processTag12()
	{
		
	}
	
	public void processTag13()
	{
		
	}
	
	/** 
	 Processes the x resolution tag (282).
	*/
	public void processXResolution()
	{
		
	}
	
	public void processTag14()
	{
		
	}
	
	public void processTag15()
	{
		
	}
	
	public void processTag16()
	{
		
	}
	
	public void processTag17()
	{
		
	}
	
	public void processTag18()
	{
		
	}
	
	public void processTag19()
	{
		
	}
	
	public void processTag20()
	{
		
	}
	
	public void processTag21()
	{
		
	}
	
	public void processTag22()
	{
		
	}
	
	public void processTag23()
	{
		
	}
	
	/** 
	 Processes the y resolution tag (283).
	*/
	public void processYResolution()
	{
		
	}
	
	/** 
	 Processes the resolution unit tag (296).
	*/
	public void processResolutionUnit()
	{
		
	}
	
	public void processTag24()
	{
		
	}
	
	public void processTag25()
	{
		
	}
	
	public void processTag26()
	{
		
	}
	
	public void processTag27()
	{
		
	}
	
	public void processTag28()
	{
		
	}
	
	public void processTag29()
	{
		
	}
	
	public void processTag30()
	{
		
	}
	
	public void processTag31()
	{
		
	}
	
	public void processTag32()
	{
		
	}
	
	public void processTag33()
	{
		
	}
	
	/** 
	 Processes the color map tag (320).
	*/
	public void processColorMap()
	{
		
	}
	
	public void processTag34()
	{
		
	}
	
	public void processTag35()
	{
		
	}
	
	public void processTag36()
	{
		
	}
	
	public void processTag37()
	{
		
	}
	
	public void processTag38()
	{
		
	}
	
	public void processTag39()
	{
		
	}
	
	public void processTag40()
	{
		
	}
	
	public void processTag41()
	{
		
	}
	
	public void processTag42()
	{
		
	}
	
	public void processTag43()
	{
		
	}
	
	public void processTag44()
	{
		
	}
	
	public void processTag45()
	{
		
	}
	
	public void processTag46()
	{
		
	}
	
	public void processTag47()
	{
		
	}
	
	public void processTag48()
	{
		
	}
	
	public void processTag49()
	{
		
	}
	
	public void processTag50()
	{
		
	}
	
	public void processTag51()
	{
		
	}
	
	public void processTag52()
	{
		
	}
	
	public void processTag53()
	{
		
	}
	
	public void processTag54()
	{
		
	}
	
	public void processTag55()
	{
		
	}
	
	public void processTag56()
	{
		
	}
	
	public void processTag57()
	{
		
	}
	
	public void processTag58()
	{
		
	}
	
	public void processTag59()
	{
		
	}
	
	public void processTag60()
	{
		
	}
	
	public void processTag61()
	{
		
	}
	
	public void processTag62()
	{
		
	}
	
	public void processTag63()
	{
		
	}
	
	public void processTag64()
	{
		
	}
	
	public void processTag65()
	{
		
	}
	
	public void processTag66()
	{
		
	}
	
	public void processTag67()
	{
		
	}
	
	public void processTag68()
	{
		
	}
	
	public void processTag69()
	{
		
	}
	
	public void processTag70()
	{
		
	}
	
	public void processTag71()
	{
		
	}
	
	public void processTag72()
	{
		
	}
	
	public void processTag73()
	{
		
	}
	
	public void processTag74()
	{
		
	}
	
	public void processTag75()
	{
		
	}
	
	public void processTag76()
	{
		
	}
	
	public void processTag77()
	{
		
	}
	
	
}
