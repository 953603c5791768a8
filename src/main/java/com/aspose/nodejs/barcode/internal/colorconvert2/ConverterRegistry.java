/*
 * Chooses and prepares a line converter for a pair of source and destination pixel formats.
 * convert tries three options in order: a caller-supplied transformer, then a plain byte copy when
 * the bit depths and palettes allow it, and otherwise a lookup in a static table keyed by source
 * and destination mode. The chosen converter is initialized with all of the call's arguments and a
 * normalized source rectangle before it is returned. The static initializer fills the table once,
 * and each registration appends an entry to the list for its mode pair. Lookup creates an instance
 * of the first entry in that list whose test accepts the formats, so registration order decides
 * which converter wins.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.encoding4.BlockTransformer;
import com.aspose.nodejs.barcode.internal.encoding4.Combiner;
import com.aspose.nodejs.barcode.internal.encoding4.PatternSource;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.imaging2.PixelFormat;
import com.aspose.nodejs.barcode.internal.imaging2.IndexedPixels;
import com.aspose.nodejs.barcode.internal.math.Disposable;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.Iterator;

public class ConverterRegistry
{
	/**
	 * The checks run in a fixed priority: custom transformer, then direct copy, then registry
	 * lookup. This can throw ArgumentOutOfRangeException for a bad fallback index,
	 * ArgumentNullException from the palette checks, or NotImplementedException when no registered
	 * converter fits.
	 */
	public static ColorConverter convert(
		int sourceLineSize,
		int sourceOffset,
		int sourceBitsOffset,
		PatternSource sourcePalette,
		PixelFormat sourceFormat,
		Rect sourceRect,
		PatternSource destPalette,
		PixelFormat destFormat,
		int destLineSize,
		int combineMode,
		Combiner func,
		BlockTransformer customColorConverter,
		int fallbackIndex,
		Object lineBuffer)
	{
		// The bit depths feed the direct-copy test and the fallback index range check.
		int sourceBpp = sourceFormat.getBitsPerPixel();
		int destBpp = destFormat.getBitsPerPixel();

		// Create the line converter
		ColorConverter lineConverter = null;

		// Combine mode 2 with a transformer skips every format check. Mode 2 without a transformer
		// falls through, and canCopyDirectly always answers false for mode 2, so that case ends in
		// the registry lookup.
		if (combineMode == 2 && customColorConverter != null)
		{
			lineConverter = new CustomPixelConverter();
		}
		else if (sourceFormat.getMode() == destFormat.getMode() &&
			canCopyDirectly(sourcePalette, destPalette, combineMode, sourceBpp, destBpp))
		{
			// canCopyDirectly is only reached after the modes are found equal, because the &&
			// stops early, so it only needs to compare depths and palettes.
			lineConverter = new DirectCopyConverter();
		}
		else if (sourceFormat.getMode() == 1)
		{
			// Check if the destination has the same mode and if the
			// palettes and formats match
			if (destFormat.getMode() == 1 &&
				canCopyDirectly(sourcePalette, destPalette, combineMode, sourceBpp, destBpp))
			{
				lineConverter = new DirectCopyConverter();
			}
			else
			{
				// Check the fallback index against the number of destination colors
				boolean validIndex = (combineMode == 2) || (destBpp > 8)
					|| (fallbackIndex < TypeUtil.roundScaled(MathHelper.pow(2.0, destBpp), 14));

				// The index is accepted when combine mode is 2, when the destination has more than
				// 8 bits per pixel, or when it is below 2^destBpp. Example: destBpp 4 gives 16
				// colors, so index 15 passes and 16 throws, while destBpp 16 skips the check
				// entirely.
				if (!validIndex)
				{
					throw new ArgumentOutOfRangeException("fallbackIndex",
						StringUtil.concatObjects(new Object[] {"Cannot use fallback index since the index value is out of range for the ",
							destFormat, " format."}));
				}
			}
		}

		// Find the suitable converter
		if (lineConverter == null)
		{
			// Every case except custom and direct copy ends here, including mode-1 sources whose
			// fallback index passed.
			lineConverter = findConverter(sourceFormat, destFormat);
		}

		// Throw an exception if line converter not found
		if (lineConverter == null)
		{
			// findConverter returns null when the mode pair has no list or no entry accepts the
			// formats.
			throw new NotImplementedException(
				StringUtil.format("Cannot perform conversion from{0} to {1} format.", new Object[] {sourceFormat, destFormat}));
		}

		// Setup the converter and return it
		lineConverter.initialize(sourceLineSize, sourceOffset, sourceBitsOffset, sourcePalette,
			sourceFormat, sourceRect.normalized(), destPalette, destFormat, destLineSize, combineMode,
			func, customColorConverter, fallbackIndex, lineBuffer);

		return lineConverter;
	}

	// Determines whether colors can be directly copied without conversion
	private static boolean canCopyDirectly(
		PatternSource srcPalette, PatternSource dstPalette,
		int combine, int srcBits, int dstBits)
	{
		// Combine mode 1 decides through the palettes. Any other mode copies only on equal depth
		// and never in mode 2. Example: mode 0 with 8 and 8 bits gives true, mode 0 with 8 and 24
		// bits gives false.
		boolean result;

		// In copy mode the palettes decide whether a bitwise copy is possible
		if (combine == 1)
		{
			// For 8-bit and below formats, a palette must be provided
			if (srcBits <= 8 && srcPalette == null)
			{
				// paletteMatches reads the entries of both palettes when the depth is 8 bits or
				// less, so a missing palette is rejected here with its argument name.
				throw new ArgumentNullException("sourcePalette",
					"The source palette must exist for bits count <= 8.");
			}

			if (dstBits <= 8 && dstPalette == null)
			{
				throw new ArgumentNullException("destinationColorPalette",
					"The destination palette must exist for bits count <= 8.");
			}

			result = (paletteMatches(srcPalette, dstPalette, srcBits, dstBits));
		}
		else
		{
			result = ((srcBits == dstBits) && (combine != 2));
		}

		return result;
	}

	// Checks if palettes match between source and destination
	private static boolean paletteMatches(PatternSource srcPalette, PatternSource dstPalette, int srcBits, int dstBits)
	{
		// The result is true only when depths are equal and, at 8 bits or less, the palettes are
		// equal or every usable source entry resolves to its own index in the destination palette.
		boolean matches;

		// Check if the source and destination have the same bit count
		if (srcBits == dstBits)
		{
			matches = true;
		}
		else
		{
			matches = false;
		}

		// Palettes only matter for formats of 8 bits or less
		if (matches && srcBits <= 8)
		{
			// Check if the palettes are the same
			matches = TypeUtils.areEqual(srcPalette, dstPalette);

			// When the palettes are not equal, the code falls back to comparing them entry by
			// entry.
			if (!matches)
			{
				// Assume the palettes are equal
				matches = true;

				// Get both palettes
				int[] srcPaletteEntries = srcPalette.toArray();
				int[] dstPaletteEntries = dstPalette.toArray();

				// Compute the maximum number of colors
				int srcMaxColorsNum = TypeUtil.roundScaled(MathHelper.pow(2.0, srcBits), 14);
				// The maximum color count is 2^bits, for example 16 at 4 bits and 256 at 8 bits.
				int dstMaxColorsNum = TypeUtil.roundScaled(MathHelper.pow(2.0, dstBits), 14);

				// Limit the number of used colors to the maximum number of colors allowed
				int srcColorsNum = MathHelper.min(srcPaletteEntries.length, srcMaxColorsNum);
				// Entries past 2^bits cannot be addressed by a pixel, so they are not counted: a
				// 300-entry palette at 8 bits counts as 256.
				int dstColorsNum = MathHelper.min(dstPaletteEntries.length, dstMaxColorsNum);

				// The destination must hold all source colors to be able to do a bitwise copy
				if (dstColorsNum < srcColorsNum)
				{
					// The depths are equal at this point, so both maxima are the same, and this
					// fails only when the destination palette has fewer entries than the source.
					matches = false;
				}
				else
				{
					// Because the check above ensured dstColorsNum >= srcColorsNum, this equals
					// srcColorsNum.
					int entriesCount = MathHelper.min(srcColorsNum, dstColorsNum);

					IndexedPixels pixels = new IndexedPixels(dstPalette);
					for (int x = 0; x < entriesCount; x++)
					{
						// The value colorAt returns for source entry x must equal x, so a pixel
						// value keeps its color when its bytes are copied unchanged. Example: a
						// source entry found at destination index 5 instead of 3 stops the loop
						// with false.
						if (pixels.colorAt(srcPaletteEntries[x]) != x)
						{
							matches = false;
							break;
						}
					}
				}
			}
		}

		return matches;
	}

	/**
	 * Maps a packed mode-pair key to candidate entries in registration order. Only register writes
	 * to it, and only during class initialization. It must be declared above the static block,
	 * because Java runs static initializers in textual order and register would otherwise see
	 * null.
	 */
	private static final ActiveSet<Long, ObjectList<ConverterEntry>> converters = new ActiveSet<Long, ObjectList<ConverterEntry>>();

	private static ObjectList<ConverterEntry> getConverterList(int srcMode, int destMode)
	{
		// The source mode goes in the upper 32 bits and the destination mode in the lower 32.
		// Example: modes 1 and 3 give 0x100000003. findConverter builds its keys the same way.
		long key = (long)srcMode << 32 | (long)destMode;

		ObjectList<ConverterEntry> list;

		// Get-or-create lets several registrations for one mode pair share a single list and keep
		// their order.
		if (converters.containsKey(key))
		{
			list = converters.get(key);
		}
		else
		{
			list = new ObjectList<ConverterEntry>();

			converters.add(key, list);
		}

		return list;
	}

	/**
	 * The argument types pick the register overload. Two ints match any destination of that mode,
	 * three ints match a mode pair plus a destination bit count, and a PixelFormat matches that
	 * destination mode and depth; adding an int before the PixelFormat also binds the source bit
	 * count.
	 */
	static
	{
		register(RgbTripleExpander.class, 0, 12, PixelFormat.getRgb24BppStd());
		// This entry requires a 36-bit source and sits in the same list as the general mode-3
		// entry below, so it is tested first.
		register(RgbLookupConverter.class, 3, 36, PixelFormat.getRgb24BppStd());
		register(PlanarToPackedConverter.class, 2, 36, PixelFormat.getRgb24BppStd());
		// Two ints pick the FormatIdEntry overload, so a mode-0 source to any mode-4 destination
		// gets this converter whatever the destination depth.
		register(RgbToCmykConverter2.class, 0, 4);
		register(GrayToGrayAlphaConverter.class, 0, PixelFormat.getGrayscaleAlpha16Bpp());
		register(GrayToYCbCrConverter.class, 0, 8, PixelFormat.getYCbCr());
		register(RgbTripleExpander.class, 0, 8, PixelFormat.getRgb24Bpp());
		register(RgbTripleExpander.class, 0, 8, PixelFormat.getRgb24BppStd());
		register(RgbaQuadExpander.class, 0, 8, PixelFormat.getRgb32Bpp());
		register(GrayToOpaqueRgbaConverter.class, 0, 8, PixelFormat.getRgba32Bpp());
		register(GrayToYuvConverter.class, 0, 16, PixelFormat.getYCbCr());
		register(GrayToRgbConverter.class, 0, 16, PixelFormat.getRgb24Bpp());
		register(GrayToRgbaOpaqueConverter.class, 0, 16, PixelFormat.getRgb32Bpp());
		register(Rgb555Converter.class, 0, 16, PixelFormat.getRgb16Bpp555());
		register(GrayToRgbaConverter.class, 0, 16, PixelFormat.getRgba32Bpp());
		register(GrayPairToRgbConverter.class, 0, 16, PixelFormat.getRgb24BppStd());
		register(SubsampleConverter.class, 0, 16, PixelFormat.getGrayscale());
		// This general mode-3 entry is reached only when the source-depth-specific entry
		// registered earlier for the same destination does not match.
		register(RgbLookupConverter.class, 3, PixelFormat.getRgb24BppStd());
		register(LookupBgraFastConverter.class, 3, PixelFormat.getRgba32Bpp());
		register(YCbCrToRgbConverter.class, 3, PixelFormat.getRgb24Bpp());
		register(YCbCrToRgb555Converter.class, 3, PixelFormat.getRgb16Bpp555());
		register(LookupBgraConverter.class, 3, PixelFormat.getRgb32Bpp());
		register(YccToRgbaConverter.class, 3, PixelFormat.getCmyk());
		register(RgbToGrayConverter.class, 3, PixelFormat.getGrayscale());
		register(RgbToGrayAlphaConverter.class, 3, PixelFormat.getGrayscaleAlpha16Bpp());
		// Three ints pick BitCountEntry, which keys on the mode pair (3, 2) and accepts only 8-bit
		// destinations; the following lines repeat this for other destination modes.
		register(PaletteDitherConverter.class, 3, 2, 8);
		register(PaletteDitherConverter.class, 3, 1, 8);
		register(PaletteDitherConverter.class, 3, 4, 8);
		register(PaletteDitherConverter.class, 3, 0, 8);
		register(PaletteDitherConverter.class, 3, 3, 8);
		register(PaletteDitherConverter.class, 3, 5, 8);
		// CMYK-mode sources use BitCountEntry too, so here the destination depth alone separates
		// 24, 16 and 32 bits within destination mode 1.
		register(InvertedCmykConverter.class, 4, 1, 24);
		register(com.aspose.nodejs.barcode.internal.colorconvert2.CmykToRgb555Converter.class, 4, 1, 16);
		register(CmykToBgraConverter.class, 4, 1, 32);
		register(CmykToRgbaConverter.class, 4, 2, 32);
		register(CmykToBgrConverter.class, 4, 2, 24);
		register(CmykToGrayAlphaConverter.class, 4, 0, 16);
		register(CmykToGrayConverter.class, 4, 0, 8);
		register(CmykToRgbLutConverter.class, 4, 3);
		register(YccAlphaConverter.class, 5, 4);
		register(RgbToRgb555Converter.class, 2, 24, PixelFormat.getRgb16Bpp555());
		register(Rgb16ToRgbConverter.class, 1, 16, PixelFormat.getRgb24BppStd());
		register(BgrToRgb.class, 2, 24, PixelFormat.getRgb24Bpp());
		register(BgrToRgbaOpaque.class, 2, 24, PixelFormat.getRgb32Bpp());
		register(RgbToRgbaOpaque.class, 2, 24, PixelFormat.getRgba32Bpp());
		register(RgbToCmykStrided.class, 2, 24, PixelFormat.getCmyk());
		register(BgrToGrayConverter.class, 2, 24, PixelFormat.getGrayscale());
		register(BgrToGrayAlphaConverter.class, 2, 24, PixelFormat.getGrayscaleAlpha16Bpp());
		register(RgbToYcbcr.class, 2, 24, PixelFormat.getYCbCr());
		register(IndexedBitPacker.class, 2, 32, PixelFormat.getRgbIndexed8Bpp());
		register(Argb32ToRgb555Converter.class, 2, 32, PixelFormat.getRgb16Bpp555());
		register(BgrxToRgbConverter.class, 2, 32, PixelFormat.getRgb24Bpp());
		register(BgraToRgbaConverter.class, 2, 32, PixelFormat.getRgb32Bpp());
		register(RgbaToRgbConverter.class, 2, 32, PixelFormat.getRgb24BppStd());
		register(RgbxToCmyk.class, 2, 32, PixelFormat.getCmyk());
		register(GrayscaleConverter.class, 2, 32, PixelFormat.getGrayscale());
		register(RgbaToGrayAlpha.class, 2, 32, PixelFormat.getGrayscaleAlpha16Bpp());
		register(RgbToYCbCrConverter.class, 2, 32, PixelFormat.getYCbCr());
		register(Rgb555ToIndexedConverter.class, 1, 16, PixelFormat.getRgbIndexed1Bpp());
		register(Rgb555ToIndexedConverter.class, 1, 16, PixelFormat.getRgbIndexed2Bpp());
		register(Rgb555ToIndexedConverter.class, 1, 16, PixelFormat.getRgbIndexed4Bpp());
		register(Rgb555ToIndexedConverter.class, 1, 16, PixelFormat.getRgbIndexed8Bpp());
		register(Rgb555ToBgrConverter.class, 1, 16, PixelFormat.getRgb24Bpp());
		register(Rgb16ToBgraConverter.class, 1, 16, PixelFormat.getRgb32Bpp());
		register(Rgb555ToCmykConverter.class, 1, 16, PixelFormat.getCmyk());
		register(ArgbPaletteBitPacker.class, 1, 24, PixelFormat.getRgbIndexed1Bpp());
		register(ArgbPaletteBitPacker.class, 1, 24, PixelFormat.getRgbIndexed2Bpp());
		register(ArgbPaletteBitPacker.class, 1, 24, PixelFormat.getRgbIndexed4Bpp());
		register(ArgbPaletteBitPacker.class, 1, 24, PixelFormat.getRgbIndexed8Bpp());
		register(Rgb24ToRgb555.class, 1, 24, PixelFormat.getRgb16Bpp555());
		register(StridedRgbToRgbaOpaque.class, 1, 24, PixelFormat.getRgb32Bpp());
		register(BgrToYcbcr.class, 1, 24, PixelFormat.getYCbCr());
		register(RgbToCmykStrided.class, 1, 24, PixelFormat.getCmyk());
		register(RgbToGray.class, 1, 24, PixelFormat.getGrayscale());
		register(BgrToRgb.class, 1, 24, PixelFormat.getRgb24BppStd());
		register(BgrToRgbaOpaqueAlt.class, 1, 24, PixelFormat.getRgba32Bpp());
		register(RgbaPaletteBitPacker.class, 1, 32, PixelFormat.getRgbIndexed1Bpp());
		register(RgbaPaletteBitPacker.class, 1, 32, PixelFormat.getRgbIndexed2Bpp());
		register(RgbaPaletteBitPacker.class, 1, 32, PixelFormat.getRgbIndexed4Bpp());
		register(RgbaPaletteBitPacker.class, 1, 32, PixelFormat.getRgbIndexed8Bpp());
		register(Rgba32ToRgb555.class, 1, 32, PixelFormat.getRgb16Bpp555());
		register(Rgba32ToRgb24.class, 1, 32, PixelFormat.getRgb24Bpp());
		register(BgrxToYcbcr.class, 1, 32, PixelFormat.getYCbCr());
		register(RgbToCmykStrided.class, 1, 32, PixelFormat.getCmyk());
		register(RgbxToGray.class, 1, 32, PixelFormat.getGrayscale());
		register(BgrxToRgbConverter.class, 1, 32, PixelFormat.getRgb24BppStd());
		register(BgraToRgbaConverter.class, 1, 32, PixelFormat.getRgba32Bpp());
		register(PaletteLookupConverter.class, 1, 8, PixelFormat.getRgbIndexed8Bpp());
		register(PaletteLookupConverter.class, 1, 4, PixelFormat.getRgbIndexed4Bpp());
		register(PaletteLookupConverter.class, 1, 2, PixelFormat.getRgbIndexed2Bpp());
		register(PaletteLookupConverter.class, 1, 1, PixelFormat.getRgbIndexed1Bpp());
		register(PackedIndexRepackConverter.class, 1, 8, PixelFormat.getRgbIndexed4Bpp());
		register(PackedIndexRepackConverter.class, 1, 8, PixelFormat.getRgbIndexed2Bpp());
		register(PackedIndexRepackConverter.class, 1, 8, PixelFormat.getRgbIndexed1Bpp());
		register(PackedIndexRepackConverter.class, 1, 4, PixelFormat.getRgbIndexed2Bpp());
		register(PackedIndexRepackConverter.class, 1, 4, PixelFormat.getRgbIndexed1Bpp());
		register(PackedIndexRepackConverter.class, 1, 2, PixelFormat.getRgbIndexed1Bpp());
		register(PackedIndexConverter.class, 1, 1, PixelFormat.getRgbIndexed2Bpp());
		register(PackedIndexConverter.class, 1, 1, PixelFormat.getRgbIndexed4Bpp());
		register(PackedIndexConverter.class, 1, 1, PixelFormat.getRgbIndexed8Bpp());
		register(PackedIndexConverter.class, 1, 2, PixelFormat.getRgbIndexed4Bpp());
		register(PackedIndexConverter.class, 1, 2, PixelFormat.getRgbIndexed8Bpp());
		register(PackedIndexConverter.class, 1, 4, PixelFormat.getRgbIndexed8Bpp());
		register(GrayAlphaBitConverter.class, 1, 1, PixelFormat.getGrayscaleAlpha16Bpp());
		register(GrayAlphaBitConverter.class, 1, 2, PixelFormat.getGrayscaleAlpha16Bpp());
		register(GrayAlphaBitConverter.class, 1, 4, PixelFormat.getGrayscaleAlpha16Bpp());
		register(GrayAlphaBitConverter.class, 1, 8, PixelFormat.getGrayscaleAlpha16Bpp());
		register(IndexedToRgb555Converter.class, 1, 1, PixelFormat.getRgb16Bpp555());
		register(IndexedToRgb555Converter.class, 1, 2, PixelFormat.getRgb16Bpp555());
		register(IndexedToRgb555Converter.class, 1, 4, PixelFormat.getRgb16Bpp555());
		register(IndexedToRgb555Converter.class, 1, 8, PixelFormat.getRgb16Bpp555());
		register(IndexedToBgrConverter.class, 1, 1, PixelFormat.getRgb24Bpp());
		register(IndexedToBgrConverter.class, 1, 2, PixelFormat.getRgb24Bpp());
		register(IndexedToBgrConverter.class, 1, 4, PixelFormat.getRgb24Bpp());
		register(IndexedToBgrConverter.class, 1, 8, PixelFormat.getRgb24Bpp());
		register(IndexedToRgbConverter.class, 1, 1, PixelFormat.getRgb24BppStd());
		register(IndexedToRgbConverter.class, 1, 2, PixelFormat.getRgb24BppStd());
		register(IndexedToRgbConverter.class, 1, 4, PixelFormat.getRgb24BppStd());
		register(IndexedToRgbConverter.class, 1, 8, PixelFormat.getRgb24BppStd());
		register(IndexedToBgraConverter.class, 1, 1, PixelFormat.getRgb32Bpp());
		register(IndexedToBgraConverter.class, 1, 2, PixelFormat.getRgb32Bpp());
		register(IndexedToBgraConverter.class, 1, 4, PixelFormat.getRgb32Bpp());
		register(IndexedToBgraConverter.class, 1, 8, PixelFormat.getRgb32Bpp());
		register(IndexedToRgbaConverter.class, 1, 1, PixelFormat.getRgba32Bpp());
		register(IndexedToRgbaConverter.class, 1, 2, PixelFormat.getRgba32Bpp());
		register(IndexedToRgbaConverter.class, 1, 4, PixelFormat.getRgba32Bpp());
		register(IndexedToRgbaConverter.class, 1, 8, PixelFormat.getRgba32Bpp());
		register(PlanarToPackedConverter.class, 2, 24, PixelFormat.getRgb24Bpp());
	}

	/**
	 * The list key's destination mode is format itself, so within its own list this entry's test
	 * always passes.
	 */
	private static <T extends ColorConverter> void register(Class<T> type, int srcMode, int format)
	{
		getConverterList(srcMode, format).add(new FormatIdEntry<T>(type, format));
	}

	/**
	 * The destination mode is fixed by the key, and the entry tests only the destination bit
	 * count.
	 */
	private static <T extends ColorConverter> void register(Class<T> type, int srcMode, int destMode, int bitCount)
	{
		getConverterList(srcMode, destMode).add(new BitCountEntry<T>(type, bitCount));
	}

	/**
	 * The key takes destFormat's mode, and the entry then also requires destFormat's bit depth.
	 */
	private static <T extends ColorConverter> void register(Class<T> type, int srcMode, PixelFormat destFormat)
	{
		getConverterList(srcMode, destFormat.getMode()).add(new FormatEntry<T>(type, destFormat));
	}

	/**
	 * Like the previous overload, but srcBpp also constrains the source depth.
	 */
	private static <T extends ColorConverter> void register(Class<T> type, int srcMode, int srcBpp, PixelFormat destFormat)
	{
		getConverterList(srcMode, destFormat.getMode()).add(new IndexedFormatEntry<T>(type, destFormat, srcBpp));
	}

	private static ColorConverter findConverter(PixelFormat srcFormat, PixelFormat destFormat)
	{
		// The key must be packed exactly as getConverterList packs it, or no list is found.
		long key = (long)srcFormat.getMode() << 32 | (long)destFormat.getMode();

		ColorConverter converter = null;

		if (converters.containsKey(key))
		{
			Iterator iterator = converters.get(key).iterator();

			try
			{
				while (iterator.hasNext())
				{
					ConverterEntry entry = (ConverterEntry)iterator.next();

					if (entry.matches(srcFormat, destFormat))
					{
						// The loop stops at the first accepting entry, so an earlier, broader
						// entry hides later ones with the same mode pair.
						converter = entry.create();

						break;
					}
				}
			}
			finally
			{
				// Release the iterator if it holds resources
				if (TypeUtil.isInstanceOf(iterator, Disposable.class))
				{
					((Disposable)iterator).dispose();
				}
			}
		}

		return converter;
	}

	/**
	 * Each subclass checks formats in matches and builds its stored class through
	 * TypeUtil.createInstance in create.
	 */
	private abstract static class ConverterEntry
	{
		public abstract boolean matches(PixelFormat srcFormat, PixelFormat destFormat);

		public abstract ColorConverter create();
	}

	private static class FormatIdEntry<T extends ColorConverter> extends ConverterEntry
	{
		public FormatIdEntry(Class<T> type, int formatId)
		{
			this.type = type;
			this.formatId = formatId;
		}

		private Class<T> type;
		private final int formatId;

		@Override
		public boolean matches(PixelFormat srcFormat, PixelFormat destFormat)
		{
			// Inside its own list this is always true, since that list's key already carries
			// formatId as the destination mode.
			return destFormat.getMode() == formatId;
		}

		@Override
		public ColorConverter create()
		{
			return TypeUtil.createInstance(type);
		}
	}

	private static class BitCountEntry<T extends ColorConverter> extends ConverterEntry
	{
		public BitCountEntry(Class<T> type, int bitCount)
		{
			this.type = type;
			this.bitCount = bitCount;
		}

		private Class<T> type;
		private final int bitCount;

		@Override
		public boolean matches(PixelFormat srcFormat, PixelFormat destFormat)
		{
			// Only the destination depth is tested, and the source format is not consulted.
			return destFormat.getBitsPerPixel() == bitCount;
		}

		@Override
		public ColorConverter create()
		{
			return TypeUtil.createInstance(type);
		}
	}

	private static class FormatEntry<T extends ColorConverter> extends ConverterEntry
	{
		public FormatEntry(Class<T> type, PixelFormat format)
		{
			this.type = type;
			this.format = format;
		}

		private Class<T> type;
		private final PixelFormat format;

		@Override
		public boolean matches(PixelFormat srcFormat, PixelFormat destFormat)
		{
			// The mode comparison repeats what the list key already ensures, and the source format
			// is ignored.
			return destFormat.getMode() == format.getMode() && destFormat.getBitsPerPixel() == format.getBitsPerPixel();
		}

		@Override
		public ColorConverter create()
		{
			return TypeUtil.createInstance(type);
		}
	}

	private static class IndexedFormatEntry<T extends ColorConverter> extends ConverterEntry
	{
		public IndexedFormatEntry(Class<T> type, PixelFormat format, int index)
		{
			this.type = type;
			this.format = format;
			this.index = index;
		}

		private Class<T> type;
		private final PixelFormat format;
		private final int index;

		@Override
		public boolean matches(PixelFormat srcFormat, PixelFormat destFormat)
		{
			// index holds the required source bits per pixel, for example 24 for an entry
			// registered with 2, 24 and getRgb24Bpp().
			return destFormat.getMode() == format.getMode() && destFormat.getBitsPerPixel() == format.getBitsPerPixel() &&
				index == srcFormat.getBitsPerPixel();
		}

		@Override
		public ColorConverter create()
		{
			return TypeUtil.createInstance(type);
		}
	}
}
