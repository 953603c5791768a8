package com.aspose.nodejs.barcode.internal.tiff7;

import com.aspose.nodejs.barcode.internal.collections.Dictionary;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.imaging.ColorSpace;
import com.aspose.nodejs.barcode.internal.imaging.ImageHeader;
import com.aspose.nodejs.barcode.internal.metadata.ImageMetadata;
import com.aspose.nodejs.barcode.internal.streams.DataStream;
import com.aspose.nodejs.barcode.internal.xmp.XmpMetadata;

/**
 Represents TIFF image info.
*/
/// <summary>
/// Represents TIFF image info.
/// </summary>
public class TiffImageInfo
{
	/**
	 Gets or sets image width.
	*/
	private int width;

	/**
	 * Unset int fields such as the width read as 0 until a setter runs.
	 */
	public final int getWidth()
	{
		return width;
	}

	public final void setWidth(int value)
	{
		width = value;
	}

	/**
	 Gets or sets image height.
	*/
	private int height;

	public final int getHeight()
	{
		return height;
	}

	public final void setHeight(int value)
	{
		height = value;
	}

	/**
	 Gets or sets bit depth.
	*/
	private int bitDepth;

	public final int getBitDepth()
	{
		return bitDepth;
	}

	public final void setBitDepth(int value)
	{
		bitDepth = value;
	}

	/**
	 Gets or sets image header.
	*/
	private ImageHeader imageHeader;

	/**
	 * Unset reference fields, including this header, the streams and the metadata, read as null.
	 */
	public final ImageHeader getImageHeader()
	{
		return imageHeader;
	}

	public final void setImageHeader(ImageHeader value)
	{
		imageHeader = value;
	}

	/**
	 Gets or sets image data stream.
	*/
	private DataStream dataStream;

	public final DataStream getDataStream()
	{
		return dataStream;
	}

	public final void setDataStream(DataStream value)
	{
		dataStream = value;
	}

	/**
	 Gets or sets alfa data stream.
	*/
	private DataStream maskStream;

	/**
	 * The mask stream is kept apart from the image data stream and may stay null.
	 */
	public final DataStream getMaskStream()
	{
		return maskStream;
	}

	public final void setMaskStream(DataStream value)
	{
		maskStream = value;
	}

	/**
	 Gets or sets image color space.
	*/
	private ColorSpace colorSpace;

	public final ColorSpace getColorSpace()
	{
		return colorSpace;
	}

	public final void setColorSpace(ColorSpace value)
	{
		colorSpace = value;
	}

	/**
	 Gets or sets image metadata.
	*/
	private ImageMetadata metadata;

	public final ImageMetadata getMetadata()
	{
		return metadata;
	}

	public final void setMetadata(ImageMetadata value)
	{
		metadata = value;
	}

	/**
	 Gets or sets info corresponding to the TagSet.
	*/
	private XmpMetadata tagSet;

	public final XmpMetadata getTagSet()
	{
		return tagSet;
	}

	public final void setTagSet(XmpMetadata value)
	{
		tagSet = value;
	}

	/**
	 Gets or sets text label (ImageDescription TIFF tag).
	*/
	private String label;

	public final String getLabel()
	{
		return label;
	}

	public final void setLabel(String value)
	{
		label = value;
	}

	/**
	 Gets or sets Lookup table (Indexed color space).
	*/
	private Dictionary<Byte, ObjectList<Integer>> lookupTable;

	public final Dictionary<Byte, ObjectList<Integer>> getLookupTable()
	{
		return lookupTable;
	}

	/**
	 * The given dictionary is stored as is, so later changes made by the caller show through
	 * getLookupTable.
	 */
	public final void setLookupTable(Dictionary<Byte, ObjectList<Integer>> value)
	{
		lookupTable = value;
	}
}
