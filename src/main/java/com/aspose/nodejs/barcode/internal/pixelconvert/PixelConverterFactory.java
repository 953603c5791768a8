/*
 * Picks the PixelLineConverter that turns rows of one pixel format into another, and throws
 * NotImplementedException for pairs it has no converter for. createConverter tests in a fixed
 * order: first a custom PixelTransformer when the hint is 2, then a plain byte copy when both
 * color spaces match and isPixelCopyable allows it. After that it dispatches on the source color
 * space number, then the destination color space and bit depths, and the first matching test wins.
 * isPixelCopyable and isPaletteIdentical decide whether data of 8 bits or fewer can be copied as
 * is, by checking that each source palette entry keeps its index in the destination palette. The
 * class holds no state.
 */
package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.codecs.PixelTransformer;
import com.aspose.nodejs.barcode.internal.codecs.RowFilter;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class PixelConverterFactory
{
	public PixelConverterFactory()
	{
	}

	/**
	 * srcOffset, srcBitOffset, srcWidth, codec and cropHeight go to whichever converter is chosen.
	 * The palettes, hint, rowFilter and fallback index reach only the converters whose
	 * constructors take them.
	 */
	public static PixelLineConverter createConverter(int srcOffset, int srcBitOffset, int srcWidth, PaletteSource srcPalette, PixelFormat sourcePixelFormat, ImageCodec codec, PaletteSource destPalette, PixelFormat destPixelFormat, int cropHeight, int pixelsConversionHint, RowFilter rowFilter, PixelTransformer customColorConversion, int fallbackColorIndex)
	{
		// Both depths are read once and reused by isPixelCopyable and by the source color space 1
		// branches.
		int srcBpp = sourcePixelFormat.getBitsPerPixel();
		int destBpp = destPixelFormat.getBitsPerPixel();
		// Every branch below either assigns a converter or throws, so the method never returns
		// null.
		PixelLineConverter outConv = null;

		// With hint 2 but a null transformer, control falls through. isPixelCopyable then answers
		// false for hint 2, so such a request never gets a CopyConverter and must match a dispatch
		// branch.
		if (pixelsConversionHint == 2 && customColorConversion != null)
		{
			outConv = new CustomColorConverter(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight, customColorConversion);
		}
		else if (sourcePixelFormat.getColorSpace() == destPixelFormat.getColorSpace() && isPixelCopyable(srcPalette, destPalette, pixelsConversionHint, srcBpp, destBpp))
		{
			// Example: hint 0 with both formats in color space 1 at 24 bits gives a plain copy.
			outConv = new CopyConverter(srcOffset, srcBitOffset, srcWidth, codec, cropHeight, sourcePixelFormat);
		}
		else
		{
			// For source color space 0 the order of the tests matters. For example, an 8-bit
			// source with a 32-bit color space 1 destination stops at the Rgbx8ToRgb test and
			// never reaches the 16-bit source tests.
			if (sourcePixelFormat.getColorSpace() == 0)
			{
				if (destPixelFormat.getColorSpace() == 4)
				{
					outConv = new RgbToCmyk3(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
				}
				else if (destPixelFormat.getColorSpace() == 0 && destPixelFormat.getBitsPerPixel() == 16)
				{
					outConv = new Gray16ToGrayAlpha(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
				}
				else if (destPixelFormat.getColorSpace() == 3 && sourcePixelFormat.getBitsPerPixel() == 8)
				{
					outConv = new Gray8ToYuv(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
				}
				else if (destPixelFormat.getBitsPerPixel() == 24 && destPixelFormat.getColorSpace() == 1 && sourcePixelFormat.getBitsPerPixel() == 8)
				{
					outConv = new Gray8ToRgb(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
				}
				else if (destPixelFormat.getBitsPerPixel() == 32 && destPixelFormat.getColorSpace() == 1 && sourcePixelFormat.getBitsPerPixel() == 8)
				{
					outConv = new Rgbx8ToRgb(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
				}
				else if (destPixelFormat.getColorSpace() == 2 && destPixelFormat.getBitsPerPixel() == 32 && sourcePixelFormat.getBitsPerPixel() == 8)
				{
					outConv = new Gray8ToRgba(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
				}
				else if (sourcePixelFormat.getBitsPerPixel() == 16)
				{
					if (destPixelFormat.getColorSpace() == 3)
					{
						outConv = new Gray16ToYuv(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
					}
					else if (destPixelFormat.getBitsPerPixel() == 24 && destPixelFormat.getColorSpace() == 1)
					{
						outConv = new Gray16ToRgb(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
					}
					else if (destPixelFormat.getBitsPerPixel() == 32 && destPixelFormat.getColorSpace() == 1)
					{
						outConv = new Gray16ToArgb(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
					}
					else if (destPixelFormat.getBitsPerPixel() == 16 && destPixelFormat.getColorSpace() == 1)
					{
						outConv = new Rgb16Converter(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
					}
					else if (destPixelFormat.getColorSpace() == 2 && destPixelFormat.getBitsPerPixel() == 32)
					{
						outConv = new Gray16ToRgba(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
					}
					else if (destPixelFormat.getColorSpace() == 2 && destPixelFormat.getBitsPerPixel() == 24)
					{
						outConv = new Rgba16ToRgb(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
					}
					else if (destPixelFormat.getBitsPerPixel() == 8)
					{
						outConv = new Gray16ToGray(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
					}
					else
					{
						// The same message, built from both formats, is thrown by every
						// unsupported pair in this method.
						throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", sourcePixelFormat, destPixelFormat));
					}
				}
				else
				{
					throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", sourcePixelFormat, destPixelFormat));
				}
			}
			else if (sourcePixelFormat.getColorSpace() == 3)
			{
				// For source color space 3, destination color spaces 2 and 1 are split by depth,
				// then color space 4 at any depth, then color space 0 at 8 or 16 bits.
				if (destPixelFormat.getBitsPerPixel() == 24 && destPixelFormat.getColorSpace() == 2)
				{
					outConv = new YCbCrFixed16Converter(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
				}
				else if (destPixelFormat.getBitsPerPixel() == 32 && destPixelFormat.getColorSpace() == 2)
				{
					outConv = new YCbCrToArgbConverter(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
				}
				else if (destPixelFormat.getBitsPerPixel() == 24 && destPixelFormat.getColorSpace() == 1)
				{
					outConv = new YCbCrFixed13Converter(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
				}
				else if (destPixelFormat.getBitsPerPixel() == 16 && destPixelFormat.getColorSpace() == 1)
				{
					outConv = new YCbCrToRgb555Converter(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
				}
				else if (destPixelFormat.getBitsPerPixel() == 32 && destPixelFormat.getColorSpace() == 1)
				{
					outConv = new YCbCrLookupArgbConverter(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
				}
				else if (destPixelFormat.getColorSpace() == 4)
				{
					outConv = new YCbCrToCmykConverter(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
				}
				else if (destPixelFormat.getColorSpace() == 0 && destPixelFormat.getBitsPerPixel() == 8)
				{
					outConv = new Rgb24ToGray8Converter(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
				}
				else if (destPixelFormat.getColorSpace() == 0 && destPixelFormat.getBitsPerPixel() == 16)
				{
					outConv = new Rgb24ToGrayAlphaConverter(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
				}
				else if (destPixelFormat.getBitsPerPixel() == 8)
				{
					outConv = new YCbCrToIndexedConverter(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight, destPalette, fallbackColorIndex);
				}
				else
				{
					throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", sourcePixelFormat, destPixelFormat));
				}
			}
			else if (sourcePixelFormat.getColorSpace() == 4)
			{
				// For source color space 4, destination color spaces 1 and 2 are split by depth,
				// then color space 0 at 16 or 8 bits.
				if (destPixelFormat.getColorSpace() == 1 && destPixelFormat.getBitsPerPixel() == 24)
				{
					outConv = new CmykToRgbConverter2(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
				}
				else if (destPixelFormat.getColorSpace() == 1 && destPixelFormat.getBitsPerPixel() == 16)
				{
					outConv = new ArgbToRgb555Converter(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
				}
				else if (destPixelFormat.getColorSpace() == 1 && destPixelFormat.getBitsPerPixel() == 32)
				{
					outConv = new CmykToArgbConverter(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
				}
				else if (destPixelFormat.getColorSpace() == 2 && destPixelFormat.getBitsPerPixel() == 32)
				{
					outConv = new CmykToArgbStridedConverter(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
				}
				else if (destPixelFormat.getColorSpace() == 2 && destPixelFormat.getBitsPerPixel() == 24)
				{
					outConv = new CmykToBgrConverter(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
				}
				else if (destPixelFormat.getColorSpace() == 0 && destPixelFormat.getBitsPerPixel() == 16)
				{
					outConv = new CmykToGray8(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
				}
				else if (destPixelFormat.getColorSpace() == 0 && destPixelFormat.getBitsPerPixel() == 8)
				{
					outConv = new CmykToGrayConverter(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
				}
				else if (destPixelFormat.getColorSpace() == 3)
				{
					// Color space 3 is matched without a depth check.
					outConv = new CmykToRgbConverter(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
				}
				else
				{
					throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", sourcePixelFormat, destPixelFormat));
				}
			}
			else if (sourcePixelFormat.getColorSpace() == 0)
			{
				if ((destPixelFormat.getColorSpace() == 1 || destPixelFormat.getColorSpace() == 2) && destPixelFormat.getBitsPerPixel() == 24)
				{
					outConv = new Gray8ToRgb(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
				}
				else if ((destPixelFormat.getColorSpace() == 1 || destPixelFormat.getColorSpace() == 2) && destPixelFormat.getBitsPerPixel() == 32)
				{
					outConv = new Rgbx8ToRgb(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
				}
				else if (destPixelFormat.getColorSpace() == 3)
				{
					outConv = new Gray8ToYuv(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
				}
				else
				{
					throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", sourcePixelFormat, destPixelFormat));
				}
			}
			else if (sourcePixelFormat.getColorSpace() == 5)
			{
				// Source color space 5 has a single target, color space 4 at any depth.
				if (destPixelFormat.getColorSpace() == 4)
				{
					outConv = new YCbCrToInvertedRgbConverter(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
				}
				else
				{
					throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", sourcePixelFormat, destPixelFormat));
				}
			}
			else if (sourcePixelFormat.getColorSpace() == 2)
			{
				// Source color space 2 is split first by its own depth; only 24 and 32 bits are
				// handled, and any other depth throws in the default case.
				switch (sourcePixelFormat.getBitsPerPixel())
				{
					case 24:
					{
						switch (destPixelFormat.getColorSpace())
						{
							// Color space 0 destinations accept 8 or 16 bits only.
							case 0:
							{
								if (destPixelFormat.getBitsPerPixel() == 8)
								{
									outConv = new Rgb24ToGray(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
								}
								else if (destPixelFormat.getBitsPerPixel() == 16)
								{
									outConv = new Rgb24ToGrayAlpha(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
								}
								else
								{
									throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", sourcePixelFormat, destPixelFormat));
								}

								break;
							}
							// Color space 1 destinations accept 16, 24 or 32 bits.
							case 1:
							{
								if (destPixelFormat.getBitsPerPixel() == 16)
								{
									outConv = new Bgr24ToRgb555(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
								}
								else if (destPixelFormat.getBitsPerPixel() == 24)
								{
									outConv = new Bgr24ToRgb24(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
								}
								else if (destPixelFormat.getBitsPerPixel() == 32)
								{
									outConv = new Bgr24ToRgba32(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
								}
								else
								{
									throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", sourcePixelFormat, destPixelFormat));
								}

								break;
							}
							// A 24-bit color space 2 destination is missing here because that pair
							// is taken earlier as a copy; it throws here only for hint 2 with no
							// transformer.
							case 2:
							{
								if (destPixelFormat.getBitsPerPixel() == 32)
								{
									outConv = new Rgb24ToRgba32(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
								}
								else
								{
									throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", sourcePixelFormat, destPixelFormat));
								}

								break;
							}
							// Color spaces 3 and 4 accept any destination depth.
							case 3:
							{
								outConv = new Rgb24ToYCbCr(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
								break;
							}
							case 4:
							{
								outConv = new RgbToCmyk(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
								break;
							}
							default:
							{
								throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", sourcePixelFormat, destPixelFormat));
							}
						}

						break;
					}
					// A 32-bit source follows the 24-bit layout, but color space 1 also accepts an
					// 8-bit destination, which is converted through the destination palette and
					// fallback index.
					case 32:
					{
						switch (destPixelFormat.getColorSpace())
						{
							case 0:
							{
								if (destPixelFormat.getBitsPerPixel() == 8)
								{
									outConv = new BgrToGrayMono(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
								}
								else if (destPixelFormat.getBitsPerPixel() == 16)
								{
									outConv = new BgrToGrayWithAlpha(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
								}
								else
								{
									throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", sourcePixelFormat, destPixelFormat));
								}

								break;
							}
							// Color space 1 destinations accept 8, 16, 24 or 32 bits; the 24- and
							// 32-bit cases use the same classes as a 32-bit color space 1 source
							// with a color space 2 destination.
							case 1:
							{
								if (destPixelFormat.getBitsPerPixel() == 8)
								{
									outConv = new RgbPaletteIndexPacker(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight, destPalette, fallbackColorIndex);
								}
								else if (destPixelFormat.getBitsPerPixel() == 16)
								{
									outConv = new Bgra32ToRgb555Converter(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
								}
								else if (destPixelFormat.getBitsPerPixel() == 24)
								{
									outConv = new BgrxToRgb24Converter(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
								}
								else if (destPixelFormat.getBitsPerPixel() == 32)
								{
									outConv = new Bgra32ToRgba32Converter(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
								}
								else
								{
									throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", sourcePixelFormat, destPixelFormat));
								}

								break;
							}
							// A 32-bit color space 2 destination is copied earlier; it falls
							// through to the throw only for hint 2 with no transformer.
							case 2:
							{
								if (destPixelFormat.getBitsPerPixel() == 24)
								{
									outConv = new Bgra32ToBgr24Converter(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
								}
								else
								{
									throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", sourcePixelFormat, destPixelFormat));
								}

								break;
							}
							case 3:
							{
								outConv = new YCbCrTableConverter(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
								break;
							}
							case 4:
							{
								outConv = new RgbToCmyk2(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
								break;
							}
							default:
							{
								throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", sourcePixelFormat, destPixelFormat));
							}
						}

						break;
					}
					default:
						throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", sourcePixelFormat, destPixelFormat));
				}
			}
			else if (sourcePixelFormat.getColorSpace() == 1)
			{
				// Source color space 1 is the only branch that handles sources of 8 bits or fewer
				// with palettes. Sources of 16, 24 and 32 bits are dispatched on srcBpp first, and
				// the rest by comparing srcBpp with destBpp.
				if (isPixelCopyable(srcPalette, destPalette, pixelsConversionHint, srcBpp, destBpp) && destPixelFormat.getColorSpace() == 1)
				{
					outConv = new CopyConverter(srcOffset, srcBitOffset, srcWidth, codec, cropHeight, sourcePixelFormat);
				}
				else
				{
					// the fallback index must fit into the destination palette
					if (pixelsConversionHint != 2 && destBpp <= 8 && fallbackColorIndex >= (int) MathHelper.pow(2.0, destBpp))
					{
						// This check runs before any converter is chosen, for every destination of
						// 8 bits or fewer unless the hint is 2. For a 4-bit destination, index 15
						// passes and 16 throws, since 2^4 = 16.
						throw new ArgumentOutOfRangeException("fallbackIndex", StringUtil.concat(new Object[] { "Cannot use fallback index since the index value is out of range for the ", destPixelFormat, " format." }));
					}

					// For a 16-bit source only the destination depth is checked, not its color
					// space: 8 bits or fewer go through the destination palette, 24 bits go to
					// Rgb555ToBgr, and any other depth goes to Rgb555ToBgra.
					if (srcBpp == 16)
					{
						if (destBpp <= 8)
						{
							outConv = new Rgb555IndexedPacker(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight, destPalette, fallbackColorIndex);
						}
						else if (destBpp == 24)
						{
							outConv = new Rgb555ToBgr(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
						}
						else
						{
							outConv = new Rgb555ToBgra(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
						}
					}
					else if (srcBpp == 24)
					{
						// Color space 1 destinations are matched by depth first; everything else,
						// a 24-bit color space 1 destination included, goes to the switch below.
						if (destBpp <= 8 && destPixelFormat.getColorSpace() == 1)
						{
							outConv = new Argb32ToBilevel(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight, destPalette, fallbackColorIndex);
						}
						else if (destBpp == 16 && destPixelFormat.getColorSpace() == 1)
						{
							outConv = new Rgb24ToRgb555(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
						}
						else if (destBpp == 32 && destPixelFormat.getColorSpace() == 1)
						{
							outConv = new Rgb24ToArgb32(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
						}
						else
						{
							// A 24-bit color space 1 destination has no case here, but hint 0 or
							// hint 1 already yields a copy for it, so it throws only for hint 2
							// with no transformer.
							switch (destPixelFormat.getColorSpace())
							{
								// Color space 0 accepts any destination depth.
								case 0:
								{
									outConv = new Rgb24ToGray8(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
									break;
								}
								case 2:
								{
									if (destPixelFormat.getBitsPerPixel() == 24)
									{
										outConv = new Rgb24ToBgr24(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
									}
									else if (destPixelFormat.getBitsPerPixel() == 32)
									{
										outConv = new Rgb24ToBgra32(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
									}
									else
									{
										throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", sourcePixelFormat, destPixelFormat));
									}

									break;
								}
								case 3:
								{
									outConv = new Bgr24ToYCbCr(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
									break;
								}
								case 4:
								{
									outConv = new CmykToRgba32(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
									break;
								}
								default:
								{
									throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", sourcePixelFormat, destPixelFormat));
								}
							}
						}
					}
					else if (srcBpp == 32)
					{
						// A 32-bit source mirrors the 24-bit branch; a palette packer with the
						// fallback index handles destinations of 8 bits or fewer.
						if (destBpp <= 8 && destPixelFormat.getColorSpace() == 1)
						{
							outConv = new ArgbPaletteIndexPacker(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight, destPalette, fallbackColorIndex);
						}
						else if (destBpp == 16 && destPixelFormat.getColorSpace() == 1)
						{
							outConv = new Rgb555Packer2(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
						}
						else if (destBpp == 24 && destPixelFormat.getColorSpace() == 1)
						{
							outConv = new Bgr32ToBgr24(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
						}
						else
						{
							// Color space 0 again accepts any depth, while color space 2 needs 24
							// or 32 bits.
							switch (destPixelFormat.getColorSpace())
							{
								case 0:
								{
									outConv = new BgrToGray(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
									break;
								}
								// These are the same two classes chosen for a 32-bit color space 2
								// source with a color space 1 destination.
								case 2:
								{
									if (destPixelFormat.getBitsPerPixel() == 24)
									{
										outConv = new BgrxToRgb24Converter(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
									}
									else if (destPixelFormat.getBitsPerPixel() == 32)
									{
										outConv = new Bgra32ToRgba32Converter(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
									}
									else
									{
										throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", sourcePixelFormat, destPixelFormat));
									}

									break;
								}
								case 3:
								{
									outConv = new BgrToYCbCr(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
									break;
								}
								case 4:
								{
									outConv = new BgrToCmyk(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight);
									break;
								}
								default:
								{
									throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", sourcePixelFormat, destPixelFormat));
								}
							}
						}
					}
					else if (srcBpp == destBpp)
					{
						// From here on srcBpp is none of 16, 24 or 32, and the source palette goes
						// to every converter. Equal depths land here, for example 8 to 8 bits with
						// palettes whose colors isPaletteIdentical found in a different order.
						outConv = new IndexedRemapper(srcOffset, srcBitOffset, srcWidth, srcPalette, sourcePixelFormat, codec, cropHeight, destPalette, pixelsConversionHint, rowFilter, fallbackColorIndex);
					}
					else if (srcBpp > destBpp)
					{
						// Reached for fewer destination bits, for example 8 to 1 or 4 to 1.
						outConv = new BitPackedRowWriter(srcOffset, srcBitOffset, srcWidth, srcPalette, sourcePixelFormat, codec, cropHeight, destPalette, destPixelFormat, pixelsConversionHint, rowFilter, fallbackColorIndex);
					}
					else if (srcBpp <= 8 && destBpp <= 8)
					{
						// srcBpp is below destBpp at this point, so this covers widening between
						// depths of 8 bits or fewer, for example 1 to 8.
						outConv = new MultiGroupPaletteRemapper(srcOffset, srcBitOffset, srcWidth, srcPalette, sourcePixelFormat, codec, cropHeight, destPalette, destPixelFormat, pixelsConversionHint, rowFilter, fallbackColorIndex);
					}
					else
					{
						// srcBpp is below destBpp and destBpp is above 8, so only the source
						// palette is passed. The choice is made by destination depth (16, 24 or
						// any other) and then by color space.
						if (destBpp == 16)
						{
							switch (destPixelFormat.getColorSpace())
							{
								case 0:
								{
									outConv = new GrayscalePacker(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight, srcPalette);
									break;
								}
								case 1:
								{
									outConv = new Rgb555Packer(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight, srcPalette);
									break;
								}
								default:
								{
									throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", sourcePixelFormat, destPixelFormat));
								}
							}
						}
						else if (destBpp == 24)
						{
							switch (destPixelFormat.getColorSpace())
							{
								case 1:
								{
									outConv = new RgbPacker(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight, srcPalette);
									break;
								}
								case 2:
								{
									outConv = new BgrPacker(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight, srcPalette);
									break;
								}
								default:
								{
									throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", sourcePixelFormat, destPixelFormat));
								}
							}
						}
						else
						{
							// Any destination depth other than 16 or 24, such as 32, ends here.
							switch (destPixelFormat.getColorSpace())
							{
								case 1:
								{
									outConv = new Rgba32Packer(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight, srcPalette);
									break;
								}
								case 2:
								{
									outConv = new Bgra32Packer(srcOffset, srcBitOffset, srcWidth, sourcePixelFormat, codec, destPixelFormat, cropHeight, srcPalette);
									break;
								}
								default:
								{
									throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", sourcePixelFormat, destPixelFormat));
								}
							}
						}
					}
				}
			}
			else
			{
				throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", sourcePixelFormat, destPixelFormat));
			}
		}

		return outConv;
	}

	/**
	 * With hint 1, both palettes must exist for depths of 8 bits or fewer, otherwise
	 * ArgumentNullException is thrown, and the answer comes from isPaletteIdentical. With any
	 * other hint the depths must match, and hint 2 always gives false.
	 */
	private static boolean isPixelCopyable(PaletteSource srcPalette, PaletteSource destPalette, int pixelsConversionHint, int srcBpp, int destBpp)
	{
		if (pixelsConversionHint == 1)
		{
			if (srcBpp <= 8 && srcPalette == null)
			{
				throw new ArgumentNullException("sourcePalette", "The source palette must exist for bits count <= 8.");
			}
			if (destBpp <= 8 && destPalette == null)
			{
				throw new ArgumentNullException("destinationColorPalette", "The destination palette must exist for bits count <= 8.");
			}

			// For depths above 8 the palettes may be null here, because isPaletteIdentical reads
			// them only when the depths are equal and 8 or fewer.
			return isPaletteIdentical(srcPalette, destPalette, srcBpp, destBpp);
		}
		else
		{
			// Palettes are not compared here, so two 8-bit formats with different palettes still
			// count as copyable.
			return srcBpp == destBpp && pixelsConversionHint != 2;
		}
	}

	/**
	 * Equal depths are required, and above 8 bits they are enough. For 8 bits or fewer the
	 * palettes match when TypeUtils.areSame says so, or else when each source entry, up to 2^bpp
	 * of them, is found by destPalette.getIndex at its own index.
	 */
	private static boolean isPaletteIdentical(PaletteSource srcPalette, PaletteSource destPalette, int srcBpp, int destBpp)
	{
		boolean identical = srcBpp == destBpp;

		if (identical && srcBpp <= 8)
		{
			// Tried first, so matching palettes skip the per-entry lookups.
			identical = TypeUtils.areSame(srcPalette, destPalette);
			if (!identical)
			{
				// Starts from true and is cleared by the first mismatch below.
				identical = true;

				int[] src = srcPalette.getEntries();
				int[] dest = destPalette.getEntries();

				// The depths are equal here, so both counts are the same, for example 16 for 4
				// bits.
				int srcEntriesCount = (int) MathHelper.pow(2, srcBpp);
				int destEntriesCount = (int) MathHelper.pow(2, destBpp);

				// The actual entries count in the big source palette may be lower then expected 2^bpp.
				// The actual entries count in the big dst palette may be lower then expected 2^bpp.
				int srcEntriesActualCount = MathHelper.min(src.length, srcEntriesCount);
				// Example: a 4-bit palette with 20 entries counts as 16, and one with 10 entries
				// counts as 10.
				int destEntriesActualCount = MathHelper.min(dest.length, destEntriesCount);

				// Destination palette cannot be fully identical if dst entries count is smaller then source. Force use of remapper.
				if (destEntriesActualCount >= srcEntriesActualCount)
				{
					// Equals srcEntriesActualCount, since the destination count is at least as
					// large. Example: 10 source entries against 8 destination entries fail before
					// this point.
					int actualEntriesCount = MathHelper.min(srcEntriesActualCount, destEntriesActualCount);
					for (int i = 0; i < actualEntriesCount; i++)
					{
						// Example: with source [A, B] and destination [B, A], getIndex(A) is 1,
						// not 0, so the palettes differ.
						if (destPalette.getIndex(src[i]) != i)
						{
							identical = false; // Different color order?
							break;
						}
					}
				}
				else
				{
					identical = false;
				}
			}
		}

		return identical;
	}
}
