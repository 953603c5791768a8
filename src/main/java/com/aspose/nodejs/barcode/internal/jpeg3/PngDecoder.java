/*
 * Decodes a PNG stream into a BitmapImage: after checking the 8-byte signature it reads chunks one
 * by one, copies header, palette, transparency, background and resolution values into a
 * PngOptions, and collects every recognized chunk. On the end chunk it builds the bitmap from
 * those options and all collected chunks. Unknown chunks are stepped over, and a stream that runs
 * out before an end chunk yields null.
 */
package com.aspose.nodejs.barcode.internal.jpeg3;

import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.png3.EndChunk;
import com.aspose.nodejs.barcode.internal.png3.HeaderChunk;
import com.aspose.nodejs.barcode.internal.png3.ImageDataChunk;
import com.aspose.nodejs.barcode.internal.png3.PaletteChunk;
import com.aspose.nodejs.barcode.internal.png3.PhysicalDimensionsChunk;
import com.aspose.nodejs.barcode.internal.png3.PngChunk;
import com.aspose.nodejs.barcode.internal.png3.RgbBackgroundChunk;
import com.aspose.nodejs.barcode.internal.png3.TransparencyChunk;
import com.aspose.nodejs.barcode.internal.pngreaders.ChunkReader;
import com.aspose.nodejs.barcode.internal.pngreaders.ChunkReaderFactory;
import com.aspose.nodejs.barcode.internal.codecs.ImageConverter;
import com.aspose.nodejs.barcode.internal.png.PngReader;
import com.aspose.nodejs.barcode.internal.codec2.BarcodeException;
import com.aspose.nodejs.barcode.internal.codec2.FormatException;
import com.aspose.nodejs.barcode.internal.scanning3.UnsupportedException;
import com.aspose.nodejs.barcode.internal.bitmap3.BigEndianStream;
import com.aspose.nodejs.barcode.internal.bitmap3.BitmapImage;
import com.aspose.nodejs.barcode.internal.bitmap3.PngOptions;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Canvas;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorOptions;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.TileFactory;

public class PngDecoder implements ImageConverter {

	/**
	 * Inches in one meter, used to turn the physical dimensions chunk's pixels-per-meter values
	 * into pixels per inch.
	 */
	private static final double INCHES_PER_METER = 39.3701d;

	public static byte[] getPngSignature() {
		return PNG_SIGNATURE;
	}

	private static final byte[] PNG_SIGNATURE = new byte[] { (byte) 0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A };

	/**
	 * Reads the next 8 bytes, leaving the stream just past them, and compares all of them even
	 * after a mismatch; the result is true only if each byte matches the PNG signature.
	 */
	public static boolean hasPngSignature(OffsetStream input) {
		boolean ret = true;
		byte[] sig = new byte[8];
		input.readInto(sig, 0, sig.length);
		for (int i = 0; i < 8; i++) {
			if (TypeUtil.unsignedByte(Byte.valueOf(sig[i]), 6) != TypeUtil.unsignedByte(
					Byte.valueOf(com.aspose.nodejs.barcode.internal.jpeg3.PngDecoder.getPngSignature()[i]), 6))
				ret = false;
		}
		return ret;
	}

	@Override
	public Canvas convert(OffsetStream input, ColorOptions colorOptions) {
		// Rewinding first makes the signature check read from the start even if the stream was
		// already read from.
		input.rewind();
		if (!hasPngSignature(input)) {
			throw new FormatException("Not a valid png image.");
		}

		BigEndianStream imageReader = new BigEndianStream(input.getBaseStream());
		ObjectList<PngChunk> pngChunk = new ObjectList<PngChunk>();
		ObjectList<ImageDataChunk> imageData = new ObjectList<ImageDataChunk>();
		PngOptions pngOptions = new PngOptions();

		// The loop ends either by returning on the end chunk or when the position reaches the
		// length; chunk bytes are read through imageReader on the base stream.
		while (input.getPosition() < input.getLength()) {
			ChunkReader chunkReader = ChunkReaderFactory.findReader(imageReader);
			if (chunkReader != null) {
				PngChunk chunk = chunkReader.read(imageReader);
				pngChunk.add3(chunk);
				if (TypeUtil.isInstance(chunk, HeaderChunk.class)) {
					pngOptions.setColorType(((HeaderChunk) chunk).getColorType());
					pngOptions.setBitDepth(((HeaderChunk) chunk).getBitDepth());
					pngOptions.setImageHeight(((HeaderChunk) chunk).getHeight());
					pngOptions.setImageWidth(((HeaderChunk) chunk).getWidth());
					pngOptions.setInterlaceMethod(((HeaderChunk) chunk).getInterlace());
				}
				if (TypeUtil.isInstance(chunk, PaletteChunk.class)) {
					pngOptions.setPalette(((PaletteChunk) chunk).getPalette());
				}
				
				if (TypeUtil.isInstance(chunk, TransparencyChunk.class)) {
					// Only grayscale (type 0) and truecolor (type 2) transparency becomes a single
					// transparent color; for other color types the chunk is only kept in the chunk
					// list. The color type is read from pngOptions, so it reflects the header
					// chunk only if that came earlier.
					if (pngOptions.getColorType() == 0 || pngOptions.getColorType() == 2) {
						TransparencyChunk trans = (TransparencyChunk) chunk;
						pngOptions.setHasTransparentColor(true);

						switch (pngOptions.getColorType()) {
						case 0: {
							byte[] data = trans.getData();
							if (data.length != 2)
								throw new BarcodeException(StringUtil.EMPTY,
										new UnsupportedException("Corrupt transparency chunk."));

							// The two bytes form one big-endian 16-bit sample, e.g. 0x01, 0x02
							// gives 0x0102 = 258, which is used for all three channels.
							short gray = TypeUtil.toShort(Integer.valueOf(TypeUtil
									.unsignedByte(Byte.valueOf(data[0]), 6) << 8 | TypeUtil.unsignedByte(Byte.valueOf(data[1]), 6)), 9);
							pngOptions.setTransparentColor(TileFactory.packRgb(gray, gray, gray));
							break;
						}
						case 2: {
							byte[] data = trans.getData();
							if (data.length != 6)
								throw new BarcodeException(StringUtil.EMPTY,
										new UnsupportedException("Corrupt transparency chunk."));

							// Each channel is a big-endian 16-bit pair in the order red, green,
							// blue, so exactly six bytes are required.
							short red = TypeUtil.toShort(Integer.valueOf(TypeUtil
									.unsignedByte(Byte.valueOf(data[0]), 6) << 8 | TypeUtil.unsignedByte(Byte.valueOf(data[1]), 6)), 9);
							short green = TypeUtil.toShort(Integer.valueOf(TypeUtil
									.unsignedByte(Byte.valueOf(data[2]), 6) << 8 | TypeUtil.unsignedByte(Byte.valueOf(data[3]), 6)), 9);
							short blue = TypeUtil.toShort(Integer.valueOf(TypeUtil
									.unsignedByte(Byte.valueOf(data[4]), 6) << 8 | TypeUtil.unsignedByte(Byte.valueOf(data[5]), 6)), 9);
							pngOptions.setTransparentColor(TileFactory.packRgb(red, green, blue));
							break;
						}
						default:
							throw new ArgumentOutOfRangeException();
						}
					}
				}
				if (TypeUtil.isInstance(chunk, RgbBackgroundChunk.class)) {
					RgbBackgroundChunk rgb = (RgbBackgroundChunk) chunk;

					pngOptions.setHasBackgroundColor(true);
					pngOptions.setBackgroundColor(rgb.getRgb());
				}
				if (TypeUtil.isInstance(chunk, PhysicalDimensionsChunk.class)) {
					PhysicalDimensionsChunk phys = TypeUtil.castTo(chunk,PhysicalDimensionsChunk.class);
					pngOptions.setHasResolution(true);

					// Example: 2835 pixels per meter / 39.3701 is about 72.008, which
					// MathHelper.ceiling turns into 73 rather than 72.
					pngOptions.setHorizontalResolution(MathHelper.ceiling(phys.getPixelsPerUnitX() / INCHES_PER_METER));
					pngOptions.setVerticalResolution(MathHelper.ceiling(phys.getPixelsPerUnitY() / INCHES_PER_METER));
				}
				if (TypeUtil.isInstance(chunk, ImageDataChunk.class)) {
					imageData.add3((ImageDataChunk) chunk);
				}

				if (TypeUtil.isInstance(chunk, EndChunk.class)) {
					// The end chunk stops decoding, so bytes after it are not read; the bitmap
					// gets pngOptions both in its constructor and through setHeader.
					PngReader outPng = new PngReader(pngOptions, pngChunk.toArray(new PngChunk[0]), colorOptions);
					BitmapImage bitmap = new BitmapImage(pngOptions, outPng);
					bitmap.setHeader(pngOptions);
					return bitmap;
				}
			} else {
				// skip an unknown chunk: its length plus type and CRC
				imageReader.seek(imageReader.readInt32() + 8, 1);
			}
		}
		return null;
	}
}
