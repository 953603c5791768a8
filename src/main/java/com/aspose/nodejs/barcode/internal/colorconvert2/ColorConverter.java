package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.imaging2.IndexedPalette;
import com.aspose.nodejs.barcode.internal.imaging2.PixelFormat;
import com.aspose.nodejs.barcode.internal.encoding4.BlockTransformer;
import com.aspose.nodejs.barcode.internal.encoding4.Combiner;
import com.aspose.nodejs.barcode.internal.encoding4.PatternSource;
import com.aspose.nodejs.barcode.internal.mx.XmpException;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
	 * Base class for color converters.
	 * the conversion code will handle any unaligned bytes at the start (if a
	 * clipping rectangle in effect) and the end of the scan line.
 */
public abstract class ColorConverter {
	/**
	 * The rectangle to clip to.
	 */
	public Rect clipRect = new Rect();
	/**
	 * The bits per pixel for the destination pixel data.
	 */
	public int destBitsPerPixel;
	/**
	 * The start bit in the first destination byte.
	 */
	public int startBit;
	/**
	 * The end bit in the last destination byte.
	 */
	public int endBit;
	/**
	 * The start destination byte.
	 */
	public int startByte;
	/**
	 * The end destination byte.
	 */
	public int endByte;

	/**
	 * The width in pixels.
	 */
	public int width;

	/**
	 * The height in pixels.
	 */
	public int height;

	/**
	 * The bytes per line in source.
	 */
	public int sourceLineSize;

	/**
	 * The source pixel format.
	 */
	public PixelFormat sourcePalette;

	/**
	 * The destination pixel format.
	 */
	public PixelFormat destPalette;

	/**
	 * The bytes per line in destination.
	 */
	public int destLineSize;

	/**
	 * The last destination byte index.
	 */
	public int lastDestByte;

	/**
	 * The bits per pixel in indexed color image.
	 */
	public int sourceBitsPerPixel;

	/**
	 * The palette of the indexed color source.
	 */
	public PatternSource sourceIndexes;

	/**
	 * The palette of the indexed color destination.
	 */
	public PatternSource destIndexes;

	/**
	 * The number of bytes in destination color data.
	 */
	public int destByteCount;

	/**
	 * The converter for indexed colors.
	 */
	public Combiner indexedConverter;

	/**
	 * Converter specific parameters.
	 */
	public int flags;

	/**
	 * The color map for byte color data.
	 */
	public BlockTransformer colorMap;

	/**
	 * Indicates whether the initialize method is called successfully.
	 */
	private boolean initialized;

	/**
	 * Pixels per byte in destination color data.
	 */
	public int pixelsPerByte;

	/**
	 * The last byte in source indexed color data.
	 */
	private int lastSourceByte;

	/**
	 * Data containing converter specific parameters.
	 */
	protected Object converterData;

	/**
	 * Prepares the converter to process the image.
	 * 
	 * @param width
	 *            The width of the image in pixels.
	 * @param height
	 *            The height of the image in pixels.
	 * @param sourceLineSize
	 *            The size of a line in source data data in <see
	 *            cref="T:System.Byte"/>s.
	 * @param sourceIndexes
	 *            The color palette of source image.
	 * @param sourcePalette
	 *            The pixel format of source data.
	 * @param clipRect
	 *            The clipping rectangle.
	 * @param destIndexes
	 *            The color palette of destination image.
	 * @param destPalette
	 *            The pixel format of destination image.
	 * @param destLineSize
	 *            The size of a line in destination data in bytes.
	 * @param destByteCount
	 *            The bytes in destination color data.
	 * @param indexedConverter
	 *            The color map used to convert indexed color data.
	 * @param colorMap
	 *            The colorMap for <see cref="T:System.Byte"/> color data.
	 * @param flags
	 *            Flags that are specific for the converter.
	 * @param converterData
	 *            Data specific for the converter.
	 */
	public final void initialize(int width, int height, int sourceLineSize,
			PatternSource sourceIndexes, PixelFormat sourcePalette,
			Rect clipRect, PatternSource destIndexes, PixelFormat destPalette,
			int destLineSize, int destByteCount,
			Combiner indexedConverter, BlockTransformer colorMap,
			int flags, Object converterData) {
		this.width = width;
		this.height = height;
		this.sourceLineSize = sourceLineSize;
		this.sourcePalette = sourcePalette;

		// All later clip computations read this.clipRect, not the clipRect argument.
		clipRect.copyTo(this.clipRect);

		this.destLineSize = destLineSize;

		this.destPalette = destPalette;
		// Must be set before startBit and endBit, which scale clip columns by it.
		destBitsPerPixel = destPalette.getBitsPerPixel();

		// Calculate the start and end bit/byte in the destination.
		startBit = this.clipRect.getLeft() * destBitsPerPixel;
		// Right is exclusive, so endBit is the last bit of the last clipped pixel. With left 3 and
		// right 10 at 4 bpp: startBit 12, endBit 39, startByte 1, endByte 4, so 4 bytes are
		// required.
		endBit = this.clipRect.getRight() * destBitsPerPixel - 1;

		startByte = startBit / 8;
		endByte = endBit / 8;

		int requiredDestLineSize = endByte - startByte + 1;
		this.converterData = converterData;

		// Thrown before setup runs and before initialized is set, so a converter that was never
		// initialized stays unusable for convert.
		if (destLineSize < requiredDestLineSize) {
			throw new ArgumentOutOfRangeException("destinationLineSize",
					StringUtil.concatAll(new String[] { "Expected at least ",
							IntFormatter.toText(requiredDestLineSize),
							" bytes for the line size, otherwise the destination data does not fit." }));
		}

		sourceBitsPerPixel = sourcePalette.getBitsPerPixel();
		// Rounds up to whole bytes: width 10 at 1 bpp needs (10 + 7) / 8 = 2 bytes.
		int calculatedLineSize = (width * sourceBitsPerPixel + 7) / 8;

		if (sourceLineSize < calculatedLineSize) {
			throw new ArgumentOutOfRangeException("lineSize",
					StringUtil.concatAll(new String[] { "Expected at least ",
							IntFormatter.toText(calculatedLineSize),
							" bytes for the line size, otherwise the source data does not fit." }));
		}

		// Index of the last byte of a full-width destination line; width 10 at 4 bpp gives 39 / 8
		// = 4. calcBytesPerLine compares against it.
		lastDestByte = (width * destBitsPerPixel - 1) / 8;
		// Uses the clip's right edge, not the width.
		lastSourceByte = (this.clipRect.getRight() * sourceBitsPerPixel - 1) / 8;
		// Integer division: 1, 2 and 4 bpp give 8, 4 and 2; 8 bpp gives 1, and wider formats give
		// 0.
		pixelsPerByte = 8 / destBitsPerPixel;

		this.sourceIndexes = sourceIndexes;

		this.destIndexes = destIndexes;

		this.destByteCount = destByteCount;

		this.indexedConverter = indexedConverter;
		this.flags = flags;
		this.colorMap = colorMap;

		// Let subclasses prepare converter-specific data.
		setup();

		// Set only after setup returns, so an exception in setup leaves a fresh converter
		// uninitialized.
		initialized = true;
	}

	/**
	 * Converts scan lines of image data to the destination pixel format.
	 * 
	 * @param inputRectangle
	 *            The input rectangle describing area to convert in source image.
	 * @param sourceData
	 *            The source data.
	 * @param dataOffset
	 *            The offset for source data.
	 * @param outputData
	 *            The buffer for converted data.
	 * @param outputDataOffset
	 *            The byte offset for the converted data.
	 * @return The bytes processed and stored in the output buffer.
	 */
	public final int convert(Rect inputRectangle, byte[] sourceData,
			int dataOffset, byte[] outputData, int outputDataOffset) {
		if (!initialized) {
			throw new XmpException(
					"The color converter is not initialized.");
		}

		if (sourceData == null) {
			throw new ArgumentNullException("data");
		}

		// Accepts dataOffset only in [0, length - 1]. With length 100, offset 100 leaves 0 bytes
		// and offset -1 gives 101, so both are rejected.
		if (sourceData.length - dataOffset <= 0
				|| sourceData.length - dataOffset > sourceData.length) {
			throw new ArgumentOutOfRangeException("dataOffset", "Incorrect data offset.");
		}

		if (outputData == null) {
			throw new ArgumentNullException("outputData");
		}

		// Unlike the source check, an offset equal to the length passes here; the free space is
		// checked against the real size below.
		if (outputData.length - outputDataOffset < 0
				|| outputData.length - outputDataOffset > outputData.length) {
			throw new ArgumentOutOfRangeException("outputDataOffset", "Incorrect output data offset.");
		}

		int outputSize = 0;

		// Intersect areas to obtain the final read-between rectangle.
		Rect intersected = Rect.intersect(clipRect.deepClone(),
				inputRectangle.deepClone()).deepClone();

		// A width or height of zero or less means no overlap with the clip; nothing is written and
		// 0 is returned.
		int sourceWidth = intersected.getWidth();
		int sourceHeight = intersected.getHeight();

		int sourceLeft = intersected.getLeft();
		// sourceData starts at the input rectangle's left column, so that edge is subtracted when
		// finding the byte offset.
		int inputLeft = inputRectangle.getLeft();

		// Ignore empty results.
		if (sourceWidth > 0 && sourceHeight > 0) {
			// Take the bit offset into account at the start of data (from pixel data and
			// clipping).
			int startSourceBit = sourceLeft * sourceBitsPerPixel;

			// Offset and increment differences (due to clipping or the indexed case
			// handling).
			int startSourceOffset = startSourceBit / 8
					- inputLeft * sourceBitsPerPixel / 8
					+ (intersected.getTop() - inputRectangle.getTop()) * sourceLineSize
					+ dataOffset;

			// The bytes are number for the converted data.
			int destinationLineSize = calcBytesPerLine(startSourceBit,
					sourceWidth, sourceHeight);

			// Perform the pixel conversion.
			outputSize = destinationLineSize * sourceHeight;
			// Checked before any write, so a buffer that is too small is left untouched.
			if (outputData.length - outputDataOffset < outputSize) {
				String msg = StringUtil
						.format("Not enough data to convert to, expected {0} bytes but got only {1} free bytes",
								new Object[] { Integer.valueOf(outputSize),
								Integer.valueOf(outputData.length - outputDataOffset) });
				throw new ArgumentOutOfRangeException("outputData", msg);
			}

			// Example for startSourceOffset: 4 bpp, clip left 5, input left 2, tops 3 and 1, line
			// size 20 and offset 0 give 20/8 - 8/8 + 2*20 = 2 - 1 + 40 = 41. destinationLineSize
			// is passed as the destination line increment, so it equals destLineSize only in the
			// full-line case of calcBytesPerLine.
			convertLine(sourceData, startSourceOffset,
					startSourceBit, sourceWidth, sourceHeight,
					outputData, outputDataOffset, destinationLineSize);
		}

		return outputSize;
	}

	/**
	 * Converts planar image data to the destination pixel format.
	 * 
	 * @param inputRectangle
	 *            The input rectangle describing area to convert in source image.
	 * @param data
	 *            The source data.
	 * @param dataOffset
	 *            The byte offset for the source data.
	 * @param outputData
	 *            The buffer for converted data.
	 * @param outputDataOffset
	 *            The byte offset for the converted data.
	 * @param sourceLineIncrement
	 *            The increment of line to line planar data.
	 * @return The bytes processed and stored in the output buffer.
	 */
	public final int convertPlanar(Rect inputRectangle, byte[][] data,
			int dataOffset, byte[] outputData, int outputDataOffset,
			final int sourceLineIncrement) {
		if (!initialized) {
			throw new XmpException(
					"The color converter is not initialized.");
		}

		if (data == null) {
			throw new ArgumentNullException("data");
		}

		if (data.length - dataOffset <= 0
				|| data.length - dataOffset > data.length) {
			throw new ArgumentOutOfRangeException("dataOffset", "Incorrect data offset.");
		}

		if (outputData == null) {
			throw new ArgumentNullException("outputData");
		}

		if (outputData.length - outputDataOffset < 0
				|| outputData.length - outputDataOffset > outputData.length) {
			throw new ArgumentOutOfRangeException("outputDataOffset", "Incorrect output data offset.");
		}

		int outputSize = 0;

		// Intersect areas to obtain the final read-between rectangle.
		Rect intersected = Rect.intersect(clipRect.deepClone(),
				inputRectangle.deepClone()).deepClone();

		int sourceWidth = intersected.getWidth();
		int sourceHeight = intersected.getHeight();

		int sourceLeft = intersected.getLeft();
		int inputLeft = inputRectangle.getLeft();

		// Ignore empty results.
		if (sourceWidth > 0 && sourceHeight > 0) {
			// Take the bit offset into account at the start of data (from pixel data and
			// clipping).
			int startSourceBit = sourceLeft * sourceBitsPerPixel;

			// Offset and increment differences (due to clipping or the indexed case
			// handling).
			int startSourceOffset = startSourceBit / 8
					- inputLeft * sourceBitsPerPixel / 8
					+ (intersected.getTop() - inputRectangle.getTop()) * sourceLineSize
					+ dataOffset;

			// The bytes are number for the converted data.
			int destinationLineSize = calcBytesPerLine(startSourceBit,
					sourceWidth, sourceHeight);

			// Perform the pixel conversion.
			outputSize = destinationLineSize * sourceHeight;
			convertPlanarLine(intersected.deepClone(), data,
					startSourceOffset, startSourceBit, sourceWidth,
					sourceHeight, outputData, outputDataOffset,
					destinationLineSize, sourceLineIncrement);
		}

		return outputSize;
	}

	/**
	 * Pads the indexes of source indexed image to a power of two number of entries.
	 * 
	 * @param paletteIndexes
	 *            The source indexes to pad.
	 * @param destBitsPerPixel
	 *            The bits per destination pixel.
	 * @return The color map padded to power of 2 number of entries.
	 */
	protected static PatternSource padIndexes(
			PatternSource paletteIndexes, int destBitsPerPixel) {
		// 2 to the power destBitsPerPixel; 4 bpp gives 16 entries.
		int destColorCnt = TypeUtil.toInt(MathHelper.pow(2.0,
				destBitsPerPixel), 14);

		// A shorter palette is copied into a zero-filled array of that size. A palette already
		// large enough is returned as the same object.
		if (paletteIndexes.size() < destColorCnt) {
			int[] indexArray = paletteIndexes.toArray();
			int[] expandedColorMap = new int[destColorCnt];
			System.arraycopy(indexArray, 0, expandedColorMap, 0, indexArray.length);

			return new IndexedPalette(expandedColorMap);
		}

		return paletteIndexes;
	}

	/**
	 * Converts using the specified indexes converter.
	 * 
	 * @param indexedConverter
	 *            The converter to use for conversion.
	 * @param sourcePalette
	 *            The source pixel format.
	 * @param destPalette
	 *            The destination pixel format.
	 * @param entryCount
	 *            The number of entries in the color map.
	 * @param maxEntries
	 *            The number of maximum entries allowed.
	 * @return Converted color data.
	 */
	protected final byte[] mapIndexes(Combiner indexedConverter,
			PixelFormat sourcePalette, PixelFormat destPalette,
			int entryCount, int maxEntries) {
		// indexMap is filled by combine and then checked; entryCount sets both its size and the
		// number of entries validated.
		byte[] indexMap = new byte[entryCount];

		if (indexedConverter == null) {
			throw new ArgumentNullException("indexedConverter");
		}

		indexedConverter.combine(indexMap, sourcePalette, destPalette);

		// Validate the data.
		for (int i = 0; i < entryCount; ++i) {
			// & 0xff reads the byte as 0..255. With maxEntries 16, an entry of 16 or more fails,
			// and the message names the first bad index.
			if ((indexMap[i] & 0xff) >= maxEntries) {
				throw new ArgumentOutOfRangeException("indexedConverter",
						StringUtil.concatAll(new String[] {
								"The converted value at map index ",
								IntFormatter.toText(i),
								" is not valid since it goes out of destination entries range." }));
			}
		}

		return indexMap;
	}

	/**
	 * Sets up any initial and converter-specific data required to convert the image.
	 */
	protected void setup() {
	}

	/**
	 * Converts a line of data without clipping.
	 * 
	 * @param sourceData
	 *            The scan line data from the source image.
	 * @param startSource
	 *            The (byte) offset in the source data to start at.
	 * @param startBit
	 *            The bit offset in the clipped data.
	 * @param width
	 *            The width of the clipped line in the source to convert.
	 * @param height
	 *            The height of the clipped data in line count.
	 * @param outputData
	 *            The buffer for result.
	 * @param startDest
	 *            The (byte) offset in the destination buffer.
	 * @param destLineIncrement
	 *            The line increment for in destination buffer.
	 */
	protected abstract void convertLine(byte[] sourceData, int startSource,
			int startBit, int width, int height, byte[] outputData,
			int startDest, int destLineIncrement);

	/**
	 * Converts a line of planar image data without clipping.
	 * 
	 * @param inputRectangle
	 *            The rectangle specifying source image area to read.
	 * @param sourceData
	 *            The scan line data for planar source image.
	 * @param startSource
	 *            The (byte) offset in the source data to start at.
	 * @param startBit
	 *            The bit offset in the clipped data.
	 * @param width
	 *            The width of the clipped line in the source to convert.
	 * @param height
	 *            The height of the clipped data expressed in line count.
	 * @param outputData
	 *            The buffer for result.
	 * @param startDest
	 *            The (byte) offset in the destination data.
	 * @param destLineIncrement
	 *            The line increment for in destination buffer.
	 * @param sourceLineSizePerChannel
	 *            The size in bytes of one color component per scan line. The same
	 *            value is used for the source line increment.
	 */
	protected void convertPlanarLine(Rect inputRectangle,
			byte[][] sourceData, int startSource, int startBit, int width,
			int height, byte[] outputData, int startDest,
			int destLineIncrement, final int sourceLineSizePerChannel) {
		// Interleaves the planes into a temporary chunky buffer one line at a time and hands it to
		// convertLine, so subclasses need only the chunky path.
		int channelCount = sourcePalette.getChannelCount();
		// Sized for height lines of sourceLineSize bytes each.
		byte[] buffer = new byte[sourceLineSize * height];

		// startSource is the byte offset that convertPlanar computed; the rectangle's top adds
		// whole per-channel lines.
		int sourceOffset = startSource + inputRectangle.getTop()
				* sourceLineSizePerChannel;
		int bufferOffset = 0;

		for (int y = 0; y < height; ++y) {
			int bufferOffsetCore = bufferOffset;

			for (int x = 0; x < width; ++x) {
				for (int ch = 0; ch < channelCount; ++ch) {
					// One byte per channel per pixel: with 3 channels, pixel 2 of a line lands at
					// bytes 6 to 8 past bufferOffset.
					buffer[bufferOffsetCore++] = sourceData[ch][sourceOffset
							+ x];
				}
			}

			// Planes step by their own line size, while the buffer steps by the chunky
			// sourceLineSize.
			sourceOffset += sourceLineSizePerChannel;
			bufferOffset += sourceLineSize;
		}

		convertLine(buffer, 0, startBit, width, height, outputData,
				startDest, destLineIncrement);
	}

	/**
	 * Obtains the bytes per line for clipped image data, required by base converting
	 * methods.
	 * 
	 * @param startSourceBit
	 *            The bit offset in the source data.
	 * @param sourceWidth
	 *            The width to clip to.
	 * @param scanLineCount
	 *            The number of scan lines.
	 * @return The bytes number for clipped scan line.
	 */
	protected final int calcBytesPerLine(int startSourceBit,
			int sourceWidth, int scanLineCount) {
		// Calculate start and end bytes in destination image.
		int destStartBit = startSourceBit / sourceBitsPerPixel
				* destBitsPerPixel;
		// Converts the source bit offset to a pixel index, then to destination bits. A 24 bpp
		// source at bit 72 is pixel 3, which at 4 bpp starts at bit 12, in byte 1.
		int startDestByte = destStartBit / 8;
		// Inclusive last byte: 5 pixels from bit 12 end at bit 31, in byte 3, giving a line size
		// of 3.
		int endDestByte = (destStartBit + sourceWidth * destBitsPerPixel - 1) / 8;

		// Calculate line size.
		int destinationLineSize = endDestByte - startDestByte + 1;

		// Only skip the very first and last bytes, if full scan lines are required.
		if (startDestByte == 0 && endDestByte == lastDestByte
				&& scanLineCount > 1) {
			// Process all data if full scan lines are in processing buffer.
			destinationLineSize = this.destLineSize;
		} else {
			// Ratio of source to destination bits per pixel; it is above 1 only when the source is
			// wider, e.g. 8 / 4 = 2.
			int sourcePixelsPerByte = sourceBitsPerPixel / destBitsPerPixel;

			// Ignore the very last byte that is not set completely.
			if (sourcePixelsPerByte > 1) {
				int endSourceByte = (startSourceBit + sourceWidth
						* sourceBitsPerPixel - 1) / 8;

				// Drops the last destination byte when the final source byte is not the last in
				// its group and is not the clip's last source byte. With ratio 2, end byte 6 gives
				// 6 % 2 = 0 < 1.
				if (endSourceByte % sourcePixelsPerByte < sourcePixelsPerByte - 1
						&& endSourceByte != lastSourceByte) {
					--destinationLineSize;
				}
			}
		}
		// A full-width region of more than one line uses destLineSize, which may be larger than
		// the computed size.
		return destinationLineSize;
	}
}
