/*
 * Exposes TIFF and Exif tags as typed properties and writes them out as a TIFF byte structure.
 * Each getter and setter maps one property onto one tag through the inherited read and write
 * helpers, and every setter passes -1 as the last argument to writeTag. Entries are kept in
 * primary, secondary (Exif) and tertiary (GPS) groups, which the three-array constructor fills.
 * toBytes adds default resolution and Exif entries for any tag not present. When a thumbnail image
 * is set, toBytes also appends a second directory and the image data. serialize writes the groups
 * as stored, with neither addition.
 */
package com.aspose.nodejs.barcode.internal.tiff;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.tagtypes.TiffByteArrayValue;
import com.aspose.nodejs.barcode.internal.tagtypes.TiffRationalArrayValue;
import com.aspose.nodejs.barcode.internal.tagtypes.TiffShortArrayValue;
import com.aspose.nodejs.barcode.internal.tagtypes.UIntArrayTag;
import com.aspose.nodejs.barcode.internal.tiff2.ExifIfd;
import com.aspose.nodejs.barcode.internal.tiff2.LongRational;
import com.aspose.nodejs.barcode.internal.tiff2.TiffEntry;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamWriter;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImage;

public final class TiffDirectory extends ImageTagSet
{
	public final static int Mask = 65528;
	/**
	 * Thumbnail image. When it is non-null, toBytes writes it after a second directory that points
	 * to it.
	 */
	private RasterImage stream;

	public TiffDirectory()
	{
	}

	public TiffDirectory(TiffEntry[] entries)
	{
		super(entries);
	}

	public TiffDirectory(TiffEntry[] t1IFD, TiffEntry[] exifIFD, TiffEntry[] gpsIFD)
	{
		super(t1IFD, exifIFD, gpsIFD);
	}

	public String getArtist()
	{
		return readString(ExifTags.Artist);
	}

	public void setArtist(String value)
	{
		writeTag(ExifTags.Artist, value, -1);
	}

	public int[] getBitsPerSample()
	{
		return readIntArray(ExifTags.BitsPerSample);
	}

	public void setBitsPerSample(int[] value)
	{
		writeTag(ExifTags.BitsPerSample, value, -1);
	}

	public int getCompression()
	{
		return readTagAsInt(ExifTags.Compression, 0);
	}

	public void setCompression(int value)
	{
		writeTag(ExifTags.Compression, value, -1);
	}

	public String getCopyright()
	{
		return readString(ExifTags.Copyright);
	}

	public void setCopyright(String value)
	{
		writeTag(ExifTags.Copyright, value, -1);
	}

	public String getDateTime()
	{
		return readString(ExifTags.DateTime);
	}

	public void setDateTime(String value)
	{
		writeTag(ExifTags.DateTime, value, -1);
	}

	public String getImageDescription()
	{
		return readString(ExifTags.ImageDescription);
	}

	public void setImageDescription(String value)
	{
		writeTag(ExifTags.ImageDescription, value, -1);
	}

	public long getImageLength()
	{
		return readLongTag(ExifTags.ImageLength);
	}

	public void setImageLength(long value)
	{
		writeTag(ExifTags.ImageLength, value, -1);
	}

	public long getImageWidth()
	{
		return readLongTag(ExifTags.ImageWidth);
	}

	public void setImageWidth(long value)
	{
		writeTag(ExifTags.ImageWidth, value, -1);
	}

	public String getMake()
	{
		return readString(ExifTags.Make);
	}

	public void setMake(String value)
	{
		writeTag(ExifTags.Make, value, -1);
	}

	public String getModel()
	{
		return readString(ExifTags.Model);
	}

	public void setModel(String value)
	{
		writeTag(ExifTags.Model, value, -1);
	}

	public int getOrientation()
	{
		// The value from readTagAsInt, called with 1 as its second argument, is narrowed by
		// castToInt32. ResolutionUnit (2) and YCbCrPositioning (1) follow the same pattern.
		return TypeUtil.castToInt32(readTagAsInt(ExifTags.Orientation, 1), 8);
	}

	public void setOrientation(int value)
	{
		writeTag(ExifTags.Orientation, value, -1);
	}

	public int getPhotometricInterpretation()
	{
		return readTagAsInt(ExifTags.PhotometricInterpretation, 0);
	}

	public void setPhotometricInterpretation(int value)
	{
		writeTag(ExifTags.PhotometricInterpretation, value, -1);
	}

	public int getPlanarConfiguration()
	{
		return readTagAsInt(ExifTags.PlanarConfiguration, 0);
	}

	public void setPlanarConfiguration(int value)
	{
		writeTag(ExifTags.PlanarConfiguration, value, -1);
	}

	public LongRational[] getPrimaryChromaticities()
	{
		return readLongRationalArray(ExifTags.PrimaryChromaticities);
	}

	public void setPrimaryChromaticities(LongRational[] value)
	{
		writeTag(ExifTags.PrimaryChromaticities, value, -1);
	}

	public LongRational[] getReferenceBlackWhite()
	{
		return readLongRationalArray(ExifTags.ReferenceBlackWhite);
	}

	public void setReferenceBlackWhite(LongRational[] value)
	{
		writeTag(ExifTags.ReferenceBlackWhite, value, -1);
	}

	public int getResolutionUnit()
	{
		return TypeUtil.castToInt32(readTagAsInt(ExifTags.ResolutionUnit, 2), 8);
	}

	public void setResolutionUnit(int value)
	{
		writeTag(ExifTags.ResolutionUnit, value, -1);
	}

	public int getSamplesPerPixel()
	{
		return readTagAsInt(ExifTags.SamplesPerPixel, 0);
	}

	public void setSamplesPerPixel(int value)
	{
		writeTag(ExifTags.SamplesPerPixel, value, -1);
	}

	public String getSoftware()
	{
		return readString(ExifTags.Software);
	}

	public void setSoftware(String value)
	{
		writeTag(ExifTags.Software, value, -1);
	}

	public RasterImage getStream()
	{
		return stream;
	}

	public void setStream(RasterImage value)
	{
		stream = value;
	}

	public int[] getTransferFunction()
	{
		return readIntArray(ExifTags.TransferFunction);
	}

	public void setTransferFunction(int[] value)
	{
		writeTag(ExifTags.TransferFunction, value, -1);
	}

	public LongRational getXResolution()
	{
		return readLongRational(ExifTags.XResolution);
	}

	public void setXResolution(LongRational value)
	{
		writeTag(ExifTags.XResolution, value, -1);
	}

	public LongRational[] getYCbCrCoefficients()
	{
		return readLongRationalArray(ExifTags.YCbCrCoefficients);
	}

	public void setYCbCrCoefficients(LongRational[] value)
	{
		writeTag(ExifTags.YCbCrCoefficients, value, -1);
	}

	public int getYCbCrPositioning()
	{
		return TypeUtil.castToInt32(readTagAsInt(ExifTags.YCbCrPositioning, 1), 8);
	}

	public void setYCbCrPositioning(int value)
	{
		writeTag(ExifTags.YCbCrPositioning, value, -1);
	}

	public int[] getYCbCrSubSampling()
	{
		return readIntArray(ExifTags.YCbCrSubSampling);
	}

	public void setYCbCrSubSampling(int[] value)
	{
		writeTag(ExifTags.YCbCrSubSampling, value, -1);
	}

	public LongRational getYResolution()
	{
		return readLongRational(ExifTags.YResolution);
	}

	public void setYResolution(LongRational value)
	{
		writeTag(ExifTags.YResolution, value, -1);
	}

	public byte[] toBytes()
	{
		// Everything below writes through this writer, and the result is read back from its
		// underlying in-memory stream.
		TiffStreamWriter writer = new TiffStreamWriter(new ByteStream(), false);
		// The groups are copied into lists so addDefaultEntries can append to them. The GPS group
		// is used exactly as returned.
		ObjectList<TiffEntry> t1IFD = new ObjectList<TiffEntry>(getPrimaryEntries());
		ObjectList<TiffEntry> exifIFD = new ObjectList<TiffEntry>(getSecondaryEntries());
		TiffEntry[] gpsIFD = getTertiaryEntries();
		// This must run before the ExifIfd is built, because the directory's contents and measured
		// length come from these lists.
		addDefaultEntries(t1IFD, exifIFD);
		ExifIfd ifd = new ExifIfd(t1IFD.toArray(new TiffEntry[0]), exifIFD.toArray(new TiffEntry[0]), gpsIFD);
		ExifIfd.writeHeader(writer);
		long ifdLength = ifd.getIfdLength();
		// The next-directory offset is the writer position after the header plus the directory
		// length, which is where a thumbnail directory would start. The last argument is true only
		// when no thumbnail follows.
		ifd.write(writer, TypeUtil.toUInt32(Long.valueOf(TypeUtil.toUInt32(Long.valueOf(TypeUtil.toUInt32(Long.valueOf(writer.getPosition()), 11)), 10) + TypeUtil.toUInt32(Long.valueOf(ifdLength), 10)), 10), stream == null);
		if (stream != null)
		{
			// thumbnail IFD that points at the JPEG data written after it
			TiffEntry[] array = new TiffEntry[] {new TiffShortArrayValue(ExifTags.Compression), new TiffRationalArrayValue(ExifTags.XResolution), new TiffRationalArrayValue(ExifTags.YResolution), new TiffShortArrayValue(ExifTags.ResolutionUnit), new UIntArrayTag(ExifTags.JPEGInterchangeFormat), new UIntArrayTag(ExifTags.JPEGInterchangeFormatLength)};
			((TiffShortArrayValue)array[0]).setUshorts(new int[] {6});
			((TiffRationalArrayValue)array[1]).setValues(new LongRational[] {new LongRational(72L, 1L)});
			((TiffRationalArrayValue)array[2]).setValues(new LongRational[] {new LongRational(72L, 1L)});
			((TiffShortArrayValue)array[3]).setUshorts(new int[] {2});
			((UIntArrayTag)array[4]).setData(new long[] {0L});
			((UIntArrayTag)array[5]).setData(new long[] {0L});
			// The JPEG offset and length tags hold 0 here only so the directory length can be
			// measured. Each is later replaced with a single value, so the entry layout stays the
			// same.
			ExifIfd ifd2 = new ExifIfd(array, null, null);
			long thumbIfdLength = ifd2.getIfdLength();
			// The thumbnail directory starts where writing the primary directory stopped. The
			// image bytes are planned to sit right after it.
			long thumbIfdOffset = TypeUtil.toUInt32(writer.getPosition(), 11);
			long thumbOffset = TypeUtil.toUInt32(TypeUtil.toUInt32(thumbIfdOffset, 10) + TypeUtil.toUInt32(thumbIfdLength, 10), 10);
			// align the thumbnail data to 4 bytes
			long delta = 4L - TypeUtil.toUInt32(TypeUtil.toUInt32(thumbOffset, 10) % 4L, 10);
			if (TypeUtil.toUInt32(Long.valueOf(delta), 10) != 4L)
			{
				thumbOffset = TypeUtil.toUInt32(TypeUtil.toUInt32(thumbOffset, 10) + TypeUtil.toUInt32(delta, 10), 10);
			}
			// This skips over the thumbnail directory's slot. That slot is filled later, once the
			// image's offset and length are known.
			writer.seek(TypeUtil.castToInt64(Long.valueOf(thumbOffset), 10), 0);
			// The image saves itself into the writer's stream at this position. Its length is then
			// taken from how far the position moved.
			stream.save(writer.getStream());
			long thumbLength = TypeUtil.toUInt32(TypeUtil.toUInt32(TypeUtil.toUInt32(writer.getPosition(), 11), 10) - TypeUtil.toUInt32(thumbOffset, 10), 10);
			((UIntArrayTag)array[4]).setData(new long[] {thumbOffset});
			((UIntArrayTag)array[5]).setData(new long[] {thumbLength});
			// This is the offset just past the image bytes, used as the thumbnail directory's
			// next-directory offset.
			long newOffset = TypeUtil.toUInt32(TypeUtil.toUInt32(thumbOffset, 10) + TypeUtil.toUInt32(thumbLength, 10), 10);
			// Seek back and overwrite the reserved slot with the real JPEG offset and length. This
			// must come after save, because both values are measured from it.
			writer.seek(TypeUtil.castToInt64(Long.valueOf(thumbIfdOffset), 10), 0);
			ifd2.write(writer, newOffset, true);
		}
		// The cast matches the ByteStream the writer was created over.
		return ((ByteStream) writer.getStream()).toArray();
	}

	/**
	 * Adds an entry only when hasTag finds the tag nowhere in the set, so a value the caller
	 * already set always takes precedence. New entries go into the lists passed in rather than
	 * through writeTag. Resolution, unit and positioning go to the primary list; version,
	 * components and color space go to the secondary list.
	 */
	private void addDefaultEntries(ObjectList<TiffEntry> t1IFD, ObjectList<TiffEntry> exifIFD)
	{
		if (!hasTag(ExifTags.XResolution))
		{
			TiffRationalArrayValue tag = new TiffRationalArrayValue(ExifTags.XResolution);
			tag.setValues(new LongRational[] {new LongRational(96L)});
			t1IFD.addItem(tag);
		}
		if (!hasTag(ExifTags.YResolution))
		{
			TiffRationalArrayValue tag = new TiffRationalArrayValue(ExifTags.YResolution);
			tag.setValues(new LongRational[] {new LongRational(96L)});
			t1IFD.addItem(tag);
		}
		if (!hasTag(ExifTags.ResolutionUnit))
		{
			TiffShortArrayValue tag = new TiffShortArrayValue(ExifTags.ResolutionUnit);
			tag.setUshorts(new int[] {2});
			t1IFD.addItem(tag);
		}
		if (!hasTag(ExifTags.YCbCrPositioning))
		{
			TiffShortArrayValue tag = new TiffShortArrayValue(ExifTags.YCbCrPositioning);
			tag.setUshorts(new int[] {1});
			t1IFD.addItem(tag);
		}
		if (!hasTag(ExifTags.ExifVersion))
		{
			TiffByteArrayValue tag = new TiffByteArrayValue(ExifTags.ExifVersion);
			// "0220", Exif version 2.2
			tag.setBytes(new byte[] {48, 50, 50, 48});
			exifIFD.addItem(tag);
		}
		if (!hasTag(ExifTags.ComponentsConfiguration))
		{
			TiffByteArrayValue tag = new TiffByteArrayValue(ExifTags.ComponentsConfiguration);
			// Y, Cb, Cr
			tag.setBytes(new byte[] {1, 2, 3, 0});
			exifIFD.addItem(tag);
		}
		if (!hasTag(ExifTags.ColorSpace))
		{
			TiffShortArrayValue tag = new TiffShortArrayValue(ExifTags.ColorSpace);
			tag.setUshorts(new int[] {1});
			exifIFD.addItem(tag);
		}
	}	

	/**
	 * The directory as a little-endian TIFF structure: header, the primary directory with
	 * pointers to the Exif and GPS directories, and their values.
	 */
	public byte[] serialize()
	{
		// This local variable shadows the thumbnail field, so no thumbnail is written here.
		ByteStream stream = new ByteStream();
		TiffStreamWriter writer = new TiffStreamWriter(stream, false);
		ExifIfd.writeHeader(writer);
		TiffEntry[] primary = getPrimaryEntries();
		// A null primary group becomes an empty array, while the Exif and GPS groups are passed as
		// returned. No default entries are added, unlike in toBytes.
		ExifIfd ifd = new ExifIfd(primary == null ? new TiffEntry[0] : primary, getSecondaryEntries(), getTertiaryEntries());
		// The offset uses the same formula as toBytes: position after the header plus the
		// directory length. The last argument is true because no further directory is written.
		ifd.write(writer, writer.getPosition() + ifd.getIfdLength(), true);
		return stream.toArray();
	}
}
