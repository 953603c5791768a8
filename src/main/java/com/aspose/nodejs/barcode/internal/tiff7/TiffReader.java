/*
 * Reads every image directory of a TIFF file into a TiffFrameCollection. readImages takes the
 * first directory offset from byte 4 and follows each directory's link to the next one, stopping
 * at zero, at an offset past the file's end, or at an offset already seen. For each directory it
 * fills in missing strip byte counts through computeStripByteCounts, which uses
 * estimateScanLineSize for uncompressed data. It then builds a buffered TiffFrame with an ICC
 * profile, EXIF and XMP data. Any RuntimeException raised while reading is rethrown as a
 * SchemaException.
 */
package com.aspose.nodejs.barcode.internal.tiff7;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.tiff4.RasterColorConverter;
import com.aspose.nodejs.barcode.internal.directories.TiffDirectory;
import com.aspose.nodejs.barcode.internal.mx.SchemaException;
import com.aspose.nodejs.barcode.internal.exceptions3.CodedException;
import com.aspose.nodejs.barcode.internal.encoding4.Converter;
import com.aspose.nodejs.barcode.internal.loading.ImageData;
import com.aspose.nodejs.barcode.internal.loading.LoadContext;
import com.aspose.nodejs.barcode.internal.loading.LoadOptions;
import com.aspose.nodejs.barcode.internal.exif3.ExifTags;
import com.aspose.nodejs.barcode.internal.sources.ExifSource;
import com.aspose.nodejs.barcode.internal.sources.TiffSource;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.tiffentries.TiffShortEntry;
import com.aspose.nodejs.barcode.internal.tiffimage.ImageBuffering;
import com.aspose.nodejs.barcode.internal.tiffimage.StripCalculator;
import com.aspose.nodejs.barcode.internal.tiffimage.TiffEntry;
import com.aspose.nodejs.barcode.internal.tiff4.TiffFrame;
import com.aspose.nodejs.barcode.internal.tiffimage.TiffFrameCollection;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.xmp.XmpMetadata;

import java.util.HashSet;
import java.util.Set;

/**
 TIFF image reader.
*/
/// <summary>
/// TIFF image reader.
/// </summary>
public class TiffReader implements Converter
{
	/**
	 Initializes a new instance of the TiffReader class.
	*/
	public TiffReader()
	{
	}

	/**
	 Reads all images of the TIFF file.

	 @param context The image load context.
	 @return The read images.
	*/
	@Override
	public final ImageData convert(LoadContext context, LoadOptions options)
	{
		TiffSource source = TiffDirectoryReader.openSource(context, true);
		TiffFrame[] images = readImages(context, source, options);
		return new TiffFrameCollection(images);
	}

	/**
	 * Fills in StripByteCounts (tag 279) when it is absent or its first value is zero, but only if
	 * StripOffsets (tag 273) has a non-zero first offset. directoryOffset is where the directory
	 * starts, and nextOffsetFieldOffset is where its link to the next directory is stored.
	 */
	private static void computeStripByteCounts(TiffDirectory directory, TiffSource source, long directoryOffset, long nextOffsetFieldOffset)
	{
		TiffEntry[] entries = directory.getEntries();
		long directoryEntryCount = entries.length;
		/*
		Computes StripByteCounts when the tag is missing or zero, e.g. in a corrupted TIFF file.
		*/
		long[] stripByteCounts = directory.getLongValues(279);
		long[] stripOffsets = directory.getLongValues(273);
		// The zero test also covers a single-element array that holds zero.
		if (stripOffsets == null || stripOffsets.length == 0 || (stripOffsets[0] & 0xffffffffL) == 0)
		{
			//No stripOffsets tag found, nothing to compute. Also necessary check if array of one zero element returned.
			return;
		}
		// An empty array or a non-zero first count counts as present, so only a null array or one
		// that starts with zero goes on.
		if (stripByteCounts != null && (stripByteCounts.length == 0 || (stripByteCounts[0] & 0xffffffffL) != 0))
		{
			//StripByteCounts tag is present, nothing to compute.
			return;
		}
		// When the tag exists with a zero first count, its own array is overwritten in place.
		if (stripByteCounts == null)
		{
			//StripByteCounts tag is not found. Create array of the same length with stripOffsets.
			stripByteCounts = new long[stripOffsets.length];
		}
		long nextDirectoryOffset = source.readOffsetAt(nextOffsetFieldOffset);
		// A zero link (last directory) or a link past the end falls back to the file length, so
		// strip data is taken to run to the end of the file.
		if ((nextDirectoryOffset & 0xffffffffL) == 0 || (nextDirectoryOffset & 0xffffffffL) > source.getLength())
		{
			nextDirectoryOffset = source.getLength() & 0xffffffffL;
		}

		if (directory.getCompression() != 1)
		{
			long startOfDirectoryPosition = (directoryOffset& 0xffffffffL);
			// A directory is a 2-byte count, 12 bytes per entry and a 4-byte link, hence the +6;
			// e.g. 10 entries at offset 8 end at 8+120+6=134, and each entry's getDataSize is then
			// added on top.
			long endOfDirectoryPosition = ((startOfDirectoryPosition& 0xffffffffL) + (directoryEntryCount& 0xffffffffL) * 12 + 6) & 0xffffffffL;
			for (TiffEntry entry : entries)
			{
				endOfDirectoryPosition = (endOfDirectoryPosition + (entry.getDataSize()& 0xffffffffL)) & 0xffffffffL;
			}

			// Everything between the directory's data and the next directory is taken as strip
			// data; the subtraction is computed modulo 2^32.
			long stripDataSize = ((nextDirectoryOffset& 0xffffffffL) - (endOfDirectoryPosition& 0xffffffffL)) & 0xffffffffL;

			if (directory.getPlanarConfiguration() == 2)
			{
				// With separate planes (value 2) the space is shared among samples; e.g. 3000
				// bytes with 3 samples per pixel gives 1000 per strip.
				stripDataSize = (stripDataSize& 0xffffffffL) / (directory.getSamplesPerPixel() & 0xffff);
			}

			for (int stripOffset = 0; stripOffset < stripByteCounts.length; stripOffset++)
			{
				// Every strip gets the same size.
				stripByteCounts[stripOffset] = stripDataSize;
			}

			int lastStripIdx = stripByteCounts.length - 1;
			// Clamps the last strip so it ends at the next directory; e.g. offset 900, count 300,
			// next directory 1000 gives 100.
			if ((((stripOffsets[lastStripIdx]& 0xffffffffL) + (stripByteCounts[lastStripIdx]& 0xffffffffL)) & 0xffffffffL) > (nextDirectoryOffset& 0xffffffffL))
			{
				stripByteCounts[lastStripIdx] = ((nextDirectoryOffset& 0xffffffffL) - (stripOffsets[lastStripIdx]& 0xffffffffL)) & 0xffffffffL;
			}
		}
		else
		{
			// With compression 1 (none), each strip is scan line size times rows per strip; e.g.
			// 300-byte lines and 16 rows give 4800.
			long uncompressedScanLineSize = estimateScanLineSize(directory);
			long rowsPerStrip = StripCalculator.calculateRowsPerStrip(directory) & 0xffffffffL;
			for (int stripOffset = 0; stripOffset < stripByteCounts.length; stripOffset++)
			{
				stripByteCounts[stripOffset] = ((uncompressedScanLineSize& 0xffffffffL) * (rowsPerStrip& 0xffffffffL)) & 0xffffffffL;
			}
		}
		directory.setStripByteCounts(stripByteCounts);
	}

	/**
	 * Returns the bytes in one uncompressed row, rounded up to whole bytes and based on the first
	 * BitsPerSample value. It throws CodedException when that value or a usable YCbCr subsampling
	 * value is missing.
	 */
	private static long estimateScanLineSize(TiffDirectory directory)
	{
		int[] bps = directory.getBitsPerSample();
		if (bps == null || bps.length == 0)
		{
			throw new CodedException("Cannot estimate scan line size for YcBcR since bits per sample is not specified.");
		}
		long rowSize;
		if (directory.getPlanarConfiguration() == 1)
		{
			// Photometric 6 is YCbCr; when the YCbCrSubSampling tag (530) is absent, a horizontal
			// factor of 2 is assumed.
			if (directory.getPhotometric() == 6)
			{
				TiffEntry subsampling = directory.getEntry(530);
				if (subsampling == null)
				{
					subsampling = new TiffShortEntry(530); // YCbCrSubSampling
					subsampling.setValue(new int[]{2});
				}
				if (!TypeUtil.isInstance(subsampling.getValue(), int[].class))
				{
					throw new CodedException("Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag is not short type.");
				}
				int[] subs = TypeUtil.cast(subsampling.getValue(), int[].class);
				if (subs.length == 0)
				{
					throw new CodedException("Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag contains empty array.");
				}
				// A zero horizontal subsampling factor is invalid.
				if ((subs[0] & 0xffff) == 0)
				{
					throw new CodedException("Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag contains invalid value.");
				}
				//subs[0] specifies horizontal subsampling
				int horizontalSubs = subs[0];

				// This is the horizontal block count, rounded up; e.g. width 101 with factor 2
				// gives 51.
				long mcusPerLine = ((directory.getImageWidth()& 0xffffffffL) + ((horizontalSubs& 0xffff) - 1)) / ((horizontalSubs& 0xffff));
				if (mcusPerLine > Integer.MAX_VALUE)
				{
					mcusPerLine = 0;
				}

				// Luma bytes per line; continuing the example at 8 bits gives (51*2*8+7)/8 = 102,
				// and the return value adds two chroma parts of 102/2 = 51 each, for 204.
				long lineSize = ((((((mcusPerLine& 0xffffffffL) * (horizontalSubs& 0xffff))& 0xffffffffL)* (bps[0] & 0xffff))& 0xffffffffL) + 7 & 0xffffffffL) / 8 & 0xffffffffL;
				return ((lineSize& 0xffffffffL) + (2L * ((lineSize& 0xffffffffL) / (horizontalSubs& 0xffff) & 0xffffffffL) & 0xffffffffL)) & 0xffffffffL;
			}
			// Chunky layout: all samples of a pixel are stored together.
			rowSize = ((directory.getImageWidth()& 0xffffffffL) * (directory.getSamplesPerPixel() & 0xffff)) & 0xffffffffL;
		}
		else
		{
			// With separate planes a row holds one sample per pixel, so only the width counts.
			rowSize = directory.getImageWidth();
		}
		// Rounds bits up to bytes; e.g. width 100, 3 samples and 8 bits give 300 bytes, and width
		// 10 at 1 bit gives (10+7)/8 = 2.
		return ((((((rowSize& 0xffffffffL) * (bps[0] & 0xffff))& 0xffffffffL) + 7) & 0xffffffffL) / 8) & 0xffffffffL;
	}

	/**
	 Reads all images from TIFF and stores it to array.

	 @param context Load context.
	 @param source TIFF source.
	 @return Array of read images.
	*/
	private static TiffFrame[] readImages(LoadContext context, TiffSource source, LoadOptions options)
	{
		ObjectList<TiffFrame> images = new ObjectList<TiffFrame>();
		byte[] icc = null;
		byte[] header = new byte[2];
		int headerVal;
		try
		{
			// The byte-order mark is 'II' or 'MM', and its value is handed to every directory.
			source.readBytesAt(header, 0, 0, header.length);
			if (header[0] == (byte)'I' && header[1] == (byte)'I')
			{
				headerVal = 0x4949;
			}
			else if ((byte)header[0] == (byte)'M' && header[1] == (byte)'M')
			{
				headerVal = 0x4D4D;
			}
			else
			{
				throw new CodedException("Tiff file header is corrupted.");
			}

			// Holds the position of a link field: first the header's first-directory offset at
			// byte 4, then the link after each directory.
			long dirOffset = 4;
			Set<Long> visitedOffsets = new HashSet<Long>();
			do
			{
				dirOffset = source.readOffsetAt(dirOffset) & 0xffffffffL;
				if ((dirOffset& 0xffffffffL) >= source.getLength())
				{
					break;
				}
				if ((dirOffset& 0xffffffffL) > 0)
				{
					// A directory that links back to one already read ends the walk instead of
					// looping forever.
					if (!visitedOffsets.add(Long.valueOf(dirOffset)))
					{
						break;
					}
					// Read directory at given offset
					// Disable buffering while the directory is being read
					source.setBuffering(false);
					TiffDirectoryReader.DirectoryData data = new TiffDirectoryReader.DirectoryData();
					try
					{
						TiffDirectoryReader.openDirectory(source, options, dirOffset).readInto(data);
					}
					finally
					{
						// Buffering is switched back on even if reading the directory throws.
						source.setBuffering(true);
					}
					TiffDirectory directory = new TiffDirectory(data.entries);
					directory.setByteOrder(headerVal);

					TiffDirectoryReader.DirectoryInfo dirInfo = TiffDirectoryReader.loadDirectoryInfo(data.entries, source, dirOffset, options);
					XmpMetadata xmpMeta = TiffDirectoryReader.readXmp(data.entries);

					long directoryOffset = dirOffset;
					// The offset of the next directory follows the directory entries
					dirOffset += 12L * data.entryCount + 2L;
					// The link field sits after the 2-byte count and the entries; e.g. 10 entries
					// at offset 8 put it at 8+2+120=130, and that link is read again at the top of
					// the loop.
					computeStripByteCounts(directory, source, directoryOffset, dirOffset);

					// Strip counts are computed before this test, and an empty directory ends the
					// walk.
					if (data.entries.length <= 0)
					{
						break;
					}

					int imgHeight = (int)directory.getImageLength();
					int imgWidth = (int)directory.getImageWidth();

					// The one-element holder lets extractIccProfile replace icc, which persists
					// from one directory to the next.
					byte[][] iccHolder = {icc};
					TiffDirectoryReader.extractIccProfile(data.entries, iccHolder);
					icc = iccHolder[0];

					// The buffering gets a copy of the directory, while the frame keeps the
					// original.
					TiffDirectory colorDirectory = new TiffDirectory(directory);

					ImageBuffering buffering = new ImageBuffering(colorDirectory, imgWidth, imgHeight, context.getStream(), options);
					RasterColorConverter.fillBuffering(buffering.getRasterBuffer(), null, icc, data.entries);
					TiffFrame image = TiffFrame.create(directory, imgWidth, imgHeight, buffering);
					// The frame is created from the buffering first, so the back-reference can
					// only be set afterwards.
					buffering.setImage(image);

					if (dirInfo.hasExif())
					{
						ExifTags tags = new ExifTags();
						tags.setExifData(dirInfo.getExifData());
						tags.setGpsData(dirInfo.getGpsData());
						tags.setInteropData(dirInfo.getInteropData());

						// Records whether the source is an ExifSource.
						tags.setSource(TypeUtil.isInstance(source, ExifSource.class));

						image.setExifTags(tags);
					}
					image.setXmpMetadata(xmpMeta);

					images.add3(image);
				}
			}
			while ((dirOffset& 0xffffffffL) > 0);

			TiffFrame[] result = new TiffFrame[images.size()];
			images.copyTo(result, 0);
			return result;
		}
		catch (RuntimeException e)
		{
			// Only the message of the original exception is kept in the new SchemaException.
			throw new SchemaException(StringUtil.concatAll(new String[]{"Unable to read file. Exception: ", e.getMessage()}));
		}
	}
}
