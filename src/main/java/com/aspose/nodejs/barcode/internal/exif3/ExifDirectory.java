package com.aspose.nodejs.barcode.internal.exif3;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage2;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.tiff4.LongRational;
import com.aspose.nodejs.barcode.internal.tiff4.TiffDataType;
import com.aspose.nodejs.barcode.internal.tiff4.TiffDirectory;
import com.aspose.nodejs.barcode.internal.tiff6.ByteArrayValue2;
import com.aspose.nodejs.barcode.internal.tiff6.LongArrayValue;
import com.aspose.nodejs.barcode.internal.tiff6.RationalArrayValue;
import com.aspose.nodejs.barcode.internal.tiff6.UnsignedShortArrayValue;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamWriter;

/**
 Represents a directory with Exif tags.
 */
public final class ExifDirectory extends ExifTags
{
	/**
	 Gets a maximum directory size: 65528 bytes.
	 */
	public static final int MaxSize = 65528;

	private RasterImage2 thumbnail;

	/**
	 Creates a new empty directory.
	 */
	public ExifDirectory()
	{
	}

	/**
	 Creates a new instance of the <see cref="ExifDirectory"/> class.
	
	 @param entries The entries in the directory.
	 */
	public ExifDirectory(TiffDataType entries[])
	{
		super(entries);
	}

	/**
	 Creates a new instance of the <see cref="ExifDirectory"/> class.
	
	 @param subFields The subfields relating to the entry.
	 @param gpsSubFields The GPS subfield of the entry.
	 @param globalParameters Any shared parameters that this ExifDirectory should use.
	 */
	public ExifDirectory(TiffDataType subFields[], TiffDataType gpsSubFields[], TiffDataType globalParameters[])
	{
		super(subFields, gpsSubFields, globalParameters);
	}

	/**
	 Gets or sets the Artist tag.
	 */
	public final String getArtist()
	{
		return getString(315);
	}
	public final void setArtist(String value)
	{
		setString(315, value, -1);
	}

	/**
	 Gets or sets a value that specifies the number of bits per component for each pixel component. 
	 */
	public final int [] getBitsPerSample()
	{
		return getIntArray(258);
	}
	public final void setBitsPerSample(int value[])
	{
		setIntArray(258, value, -1);
	}

	/**
	 Gets or sets a value that specifies the compression status. 
	 */
	public final int getCompression()
	{
		return getIntValue(259, 0);
	}
	public final void setCompression(int value)
	{
		setIntValue(259, value, -1);
	}

	/**
	 Gets or sets the Copyright tag.
	 */
	public final String getCopyright()
	{
		return getString(33432);
	}
	public final void setCopyright(String value)
	{
		setString(33432, value, -1);
	}

	/**
	 Gets or sets the Change time and date tag.
	 */
	public final String getDateTime()
	{
		return getString(306);
	}
	public final void setDateTime(String value)
	{
		setString(306, value, -1);
	}

	/**
	 Gets or sets a value that specifies the title of the image. 
	 */
	public final String getImageDescription()
	{
		return getString(270);
	}
	public final void setImageDescription(String value)
	{
		setString(270, value, -1);
	}

	/**
	 Gets or sets a value that specifies the pixel length of the image. 
	 */
	public final long getImageLength()
	{
		return readLongValue(257);
	}
	public final void setImageLength(long value)
	{
		setLongValue(257, value, -1);
	}

	/**
	 Gets or sets a value that specifies the pixel width of the image. 
	 */
	public final long getImageWidth()
	{
		return readLongValue(256);
	}
	public final void setImageWidth(long value)
	{
		setLongValue(256, value, -1);
	}

	/**
	 Gets or sets a value that specifies the manufacturer of the image input equipment. 
	 */
	public final String getMake()
	{
		return getString(271);
	}
	public final void setMake(String value)
	{
		setString(271, value, -1);
	}

	/**
	 Gets or sets a value that specifies the model name or number of the image input equipment. 
	 */
	public final String getModel()
	{
		return getString(272);
	}
	public final void setModel(String value)
	{
		setString(272, value, -1);
	}

	/**
	 Gets or sets a value that specifies the image orientation viewed in terms of rows and columns. 
	 */
	public final int getOrientation()
	{
		return getIntValue(274, 1) & 0xFFFF;
	}
	public final void setOrientation(int value)
	{
		setIntValue(274, value & 0xFFFF, -1);
	}

	/**
	 Gets or sets the color space information for image data. 
	 */
	public final int getPhotometricInterpretation()
	{
		return getIntValue(262, 0);
	}
	public final void setPhotometricInterpretation(int value)
	{
		setIntValue(262, value, -1);
	}

	/**
	 Gets or sets a value that specifies how the components of the image data are recorded. 
	 */
	public final int getPlanarConfiguration()
	{
		return getIntValue(284, 0);
	}
	public final void setPlanarConfiguration(int value)
	{
		setIntValue(284, value, -1);
	}

	/**
	 Gets or sets a value that specifies the CIE chromaticity properties of the primary colors of the image data. 
	 */
	public final LongRational [] getPrimaryChromaticities()
	{
		return getRationalArray(319);
	}
	public final void setPrimaryChromaticities(LongRational value[])
	{
		setRationalArray(319, value, -1);
	}

	/**
	 Gets or sets a value that specifies color codes for RGB image data. 
	 */
	public final LongRational [] getReferenceBlackWhite()
	{
		return getRationalArray(532);
	}
	public final void setReferenceBlackWhite(LongRational value[])
	{
		setRationalArray(532, value, -1);
	}

	/**
	 Gets or sets a value that specifies the unit measure of the horizontal and vertical resolutions. 
	 */
	public final int getResolutionUnit()
	{
		return getIntValue(296, 2) & 0xFFFF;
	}
	public final void setResolutionUnit(int value)
	{
		setIntValue(296, value & 0xFFFF, -1);
	}

	/**
	 Gets or sets a value that specifies the number of pixel components. 
	 */
	public final int getSamplesPerPixel()
	{
		return getIntValue(277, 0);
	}
	public final void setSamplesPerPixel(int value)
	{
		setIntValue(277, value, -1);
	}

	/**
	 Gets or sets the reader software name tag.
	 */
	public final String getSoftware()
	{
		return getString(305);
	}
	public final void setSoftware(String value)
	{
		setString(305, value, -1);
	}

	/**
	 Gets or sets a thumbnail image.
	 */
	public final RasterImage2 getThumbnail()
	{
		return thumbnail;
	}
	public final void setThumbnail(RasterImage2 value)
	{
		Disposable2 disposable = TypeUtil.cast(thumbnail, Disposable2.class);
		if (disposable != null)
		{
			disposable.close();
		}
		thumbnail = value;
	}

	/**
	 Gets or sets a value that specifies the transfer function for the image described in tabular style. 
	 */
	public final int [] getTransferFunction()
	{
		return getIntArray(301);
	}
	public final void setTransferFunction(int value[])
	{
		setIntArray(301, value, -1);
	}

	/**
	 Gets or sets a value that specifies the number of pixels in the image width (X) direction per <see cref="ResolutionUnit"/>.
	 */
	public final LongRational getXResolution()
	{
		return getFirstRational(282);
	}
	public final void setXResolution(LongRational value)
	{
		setFirstRational(282, value, -1);
	}

	/**
	 Gets or sets a value that specifies a matrix coefficient for RGB to YCbCr transformation. 
	 */
	public final LongRational [] getYCbCrCoefficients()
	{
		return getRationalArray(529);
	}
	public final void setYCbCrCoefficients(LongRational value[])
	{
		setRationalArray(529, value, -1);
	}

	/**
	 Gets or sets a value that specifies the chroma sample point of subsampled Cb and Cr components relative to the Y component. 
	 */
	public final int getYCbCrPositioning()
	{
		return getIntValue(531, 1) & 0xFFFF;
	}
	public final void setYCbCrPositioning(int value)
	{
		setIntValue(531, value & 0xFFFF, -1);
	}

	/**
	 Gets or sets a value that specifies the sampling ratio of chrominance components in relation to the luminance component. 
	 */
	public final int [] getYCbCrSubSampling()
	{
		return getIntArray(530);
	}
	public final void setYCbCrSubSampling(int value[])
	{
		setIntArray(530, value, -1);
	}

	/**
	 Gets or sets a value that specifies the number of pixels in the image height (Y) direction per <see cref="ResolutionUnit"/>.
	 */
	public final LongRational getYResolution()
	{
		return getFirstRational(283);
	}
	public final void setYResolution(LongRational value)
	{
		setFirstRational(283, value, -1);
	}

	/**
	 Serializes the tags in the directory.
	
	 @return The tags in the directory as an array of bytes.
	 */
	public final byte [] serialize()
	{
		StreamContainer stream = new StreamContainer(new ByteStream(), true);
		try
		{
			TiffStreamWriter writer = new TiffStreamWriter(stream);
			ObjectList<TiffDataType> firstEntries = new ObjectList<TiffDataType>(SystemArray.asList(getFirstSubFields()));
			ObjectList<TiffDataType> secondEntries = new ObjectList<TiffDataType>(SystemArray.asList(getSecondSubFields()));
			TiffDataType thirdParms[] = getThirdSubFields();
	
			addDefaultEntries(firstEntries, secondEntries);
	
			TiffDirectory directory = new TiffDirectory(
				(TiffDataType [])firstEntries.toArray(new TiffDataType[0]),
				(TiffDataType [])secondEntries.toArray(new TiffDataType[0]),
				thirdParms, null);
			TiffDirectory.writeHeader(writer);
			long dirSize = directory.getIfdSize();
	
			directory.write(writer, writer.getPosition() + dirSize, thumbnail == null);
			if (thumbnail != null)
			{
				TiffDataType thumbParms[] = new TiffDataType[6];
	
				UnsignedShortArrayValue compression = new UnsignedShortArrayValue(259);
				compression.setValues(new int[] { 6 });
	
				RationalArrayValue xResolution = new RationalArrayValue(282);
				xResolution.setRationals(new LongRational[] { new LongRational(72L, 1L) });
	
				RationalArrayValue yResolution = new RationalArrayValue(283);
				yResolution.setRationals(new LongRational[] { new LongRational(72L, 1L) });
	
				UnsignedShortArrayValue resolutionUnit = new UnsignedShortArrayValue(296);
				resolutionUnit.setValues(new int[] { 2 });
	
				// Start of image
				LongArrayValue stripOffsets = new LongArrayValue(513);
				stripOffsets.setLongs(new long[] { 0 });
	
				// Image size
				LongArrayValue stripByteCounts = new LongArrayValue(514);
				stripByteCounts.setLongs(new long[] { 0 });
	
				thumbParms[0] = compression;
				thumbParms[1] = xResolution;
				thumbParms[2] = yResolution;
				thumbParms[3] = resolutionUnit;
				thumbParms[4] = stripOffsets;
				thumbParms[5] = stripByteCounts;
	
				TiffDirectory thumbDirectory = new TiffDirectory(thumbParms, null, null, null);
				long dirSize2 = thumbDirectory.getIfdSize();
	
				// Position where the thumbnail directory will be written
				long thumbDirStart = writer.getPosition();
				// Align to 4-byte boundary
				long pos = thumbDirStart + dirSize2;
				long padding = 4 - (pos % 4);
				if (padding != 4)
				{
					pos += padding;
				}
				stream.setPosition(pos);
				thumbnail.setSourceStream(stream.getInnerStream());
	
				long thumbSize = stream.getPosition() - pos;
	
				stripOffsets.setLongs(new long[] { pos & 0xFFFFFFFFL });
				stripByteCounts.setLongs(new long[] { thumbSize & 0xFFFFFFFFL });
	
				pos += thumbSize;
				writer.setPosition(thumbDirStart);
	
				thumbDirectory.write(writer, pos, true);
			}
	
			return stream.toByteArray();
		}
		finally
		{
			if (stream != null) stream.close();
		}
	}

	private void addDefaultEntries(ObjectList<TiffDataType> firstEntries, ObjectList<TiffDataType> secondEntries)
	{
		if (!containsTag(282))
		{
			RationalArrayValue rational = new RationalArrayValue(282);
			rational.setRationals(new LongRational[] { new LongRational(96L) });
			firstEntries.add3(rational);
		}
		if (!containsTag(283))
		{
			RationalArrayValue rational = new RationalArrayValue(283);
			rational.setRationals(new LongRational[] { new LongRational(96L) });
			firstEntries.add3(rational);
		}
		if (!containsTag(296))
		{
			UnsignedShortArrayValue shortValue = new UnsignedShortArrayValue(296);
			shortValue.setValues(new int[] { 2 });
			firstEntries.add3(shortValue);
		}
		if (!containsTag(531))
		{
			UnsignedShortArrayValue shortValue = new UnsignedShortArrayValue(531);
			shortValue.setValues(new int[] { 1 });
			firstEntries.add3(shortValue);
		}
		if (!containsTag(36864))
		{
			ByteArrayValue2 undefined = new ByteArrayValue2(36864);
			undefined.setValues(new byte[] {  });
			secondEntries.add3(undefined);
		}
		if (!containsTag(37121))
		{
			ByteArrayValue2 undefined = new ByteArrayValue2(37121);
			undefined.setValues(new byte[] {  });
			secondEntries.add3(undefined);
		}
		if (!containsTag(40961))
		{
			UnsignedShortArrayValue shortValue = new UnsignedShortArrayValue(40961);
			shortValue.setValues(new int[] { 1 });
			secondEntries.add3(shortValue);
		}
	}
}
