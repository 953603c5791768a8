/*
 * Chooses and runs sample encoders that pack ARGB pixel values into TIFF sample bytes.
 * createEncoder picks an encoder from the bits-per-sample array, the photometric value and the
 * predictor, builds a gray palette for single-sample images that are not palette colour, and
 * throws when no encoder matches. Every encoder extends SampleEncoderBase. Its encodeRows cuts the
 * input into chunks that fit both the byte buffer and the current strip, lets the subclass pack
 * each chunk, and flushes the buffer to the RowSink at the end of a strip or when the buffer is
 * full. With predictor 2, the delta encoders store each value minus the previous pixel's value and
 * reset that previous value to zero at each row end.
 */
package com.aspose.nodejs.barcode.internal.tiff3;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.imaging.ImageException;
import com.aspose.nodejs.barcode.internal.math.ArrayCopy;
import com.aspose.nodejs.barcode.internal.math.ByteConverter;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.codecs.RowSink;
import com.aspose.nodejs.barcode.internal.encoderoptions.TiffOptions;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.tiff2.RowDecoder;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IndexedPalette;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.MemoryUtils;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PaletteFactory;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelPacker;

import java.awt.Color;

/*
 * TIFF raw image implementation.
 */
public abstract class TiffImageEncoder extends RowDecoder
{
	protected TiffImageEncoder(TiffOptions options, int width, int height)
	{
		super(options, width, height);
	}

	/**
	 * Throws ArgumentException when bits per sample are missing, or when palette colour
	 * (photometric 3) has no colour map. Throws InvalidOperationException when no branch builds an
	 * encoder: for example {8, 8}, a single 2-bit sample, or predictor 2 with a single 1-bit
	 * sample.
	 */
	protected static SampleEncoderBase createEncoder(TiffOptions options, int width, int height, int rowPerStrip)
	{
		int predictor = options.getPredictor();

		SampleEncoderBase encoder = null;

		int [] bitsPerSample = options.getBitsPerSample();
		// Total bits of all samples, passed to the multi-channel encoders as bits per pixel.
		int bitsPerSampleTotal = options.getTotalBitsPerSample(); // bits per pixel

		if (bitsPerSample == null)
			throw new ArgumentException("TiffImageException: The bits per sample are not specified");

		int photometric = options.getPhotometric();

		if (bitsPerSample.length == 1)
		{
			PaletteSource palette = options.getColorMap();

			// photometric 3: palette color
			if (photometric == 3 && palette == null)
				throw new ArgumentException("TiffImageException: The palette is not defined for palettized tiff image.");

			// For any other photometric, the colour map is replaced by a generated gray palette
			// for 1, 4, 8 and 16 bits; other depths keep whatever getColorMap returned.
			if (photometric != 3)
			{
            	// create a gray palette
				switch (bitsPerSample[0])
				{
					case 1:
						// Index 0 is white unless photometric is 1, where index 0 is black;
						// Palette1Encoder then sets a bit only for index 1.
						palette = (photometric != 1) ?
							new IndexedPalette(new int[] { Color.WHITE.getRGB(), Color.BLACK.getRGB() }) :
							new IndexedPalette(new int[] { Color.BLACK.getRGB(), Color.WHITE.getRGB() });
						break;
					case 4:
						palette = PaletteFactory.createPalette4(photometric == 0);
						break;
					case 8:
					case 16:
						palette = PaletteFactory.createPalette8(photometric == 0);
						break;
				}
			}

			// predictor 2: horizontal differencing
			if (predictor == 2)
			{
				// With predictor 2, only a single 8-bit sample gets an encoder; sample sizes are
				// compared on their low 16 bits.
				if ((bitsPerSample[0] & 0xffff) == 8)
				{
					encoder = new PaletteDeltaEncoder(width, height, palette);
				}
			}
			else
			{
				switch (bitsPerSample[0])
				{
					case 1:
						encoder = new Palette1Encoder(width, height, rowPerStrip, palette);
						break;
					case 4:
						encoder = new Palette4Encoder(width, height, rowPerStrip, palette);
						break;
					case 8:
						encoder = new Palette8Encoder(width, height, rowPerStrip, palette);
						break;
					case 16:
						// Palette colour writes the 16-bit index through ByteConverter.getBytes,
						// and gray writes it through PixelPacker.packShort.
						encoder = (photometric == 3) ?
							new PaletteShortEncoder(width, height, rowPerStrip, palette) :
							new PaletteRgb16Encoder(width, height, rowPerStrip, palette);
						break;
					default:
						break;
				}
			}
		}
		else if (bitsPerSample.length == 3)
		{
			// Three samples must all be 8 bits; predictor 2 selects the delta variant.
			if (((bitsPerSample[0] & 0xffff) == 8) && ((bitsPerSample[1] & 0xffff) == 8) && ((bitsPerSample[2] & 0xffff) == 8))
			{
				encoder = predictor == 2 ?
					new Rgb8DeltaEncoder(width, height) : new Rgb8Encoder(width, height, rowPerStrip);
			}
		}
		else if (bitsPerSample.length >= 4)
		{
			// handle plain 4[8,8,8,8] bit/component case
			boolean bitsPerSampleSupported = true;
			// Every sample must be 8 bits, so {8, 8, 8, 8} is accepted while {8, 8, 8, 16} falls
			// through to the error below.
			for (int bits : bitsPerSample)
			{
				bitsPerSampleSupported &= ((bits & 0xffff) == 8);
			}

			if (bitsPerSampleSupported)
			{
				// The sample count becomes the byte stride per pixel.
				encoder = predictor == 2 ?
					new Argb8DeltaEncoder(width, height, bitsPerSampleTotal, bitsPerSample.length) :
					new MultiChannel8Encoder(width, height, rowPerStrip, bitsPerSample.length, bitsPerSampleTotal);
			}
		}

		if (encoder == null)
		{
			// The message lists the bit counts separated by commas.
			String ex = "TiffImageException: Unsupported bits per sample ";
			for (int i = 0; i < bitsPerSample.length; ++i)
			{
				ex = StringUtil.concatObject(ex, TypeUtil.toText(bitsPerSample[i]));
				if (i < bitsPerSample.length - 1) ex = StringUtil.concatObject(ex, ", ");
			}
			ex = StringUtil.concatObject(ex, " count.");
			throw new InvalidOperationException(ex);
		}

		return encoder;
	}

	//
	// Codecs
	//

	protected abstract static class SampleEncoderBase
	{
		/**
		 * Bits that one pixel occupies in the buffer, such as 1 for bilevel or 24 for RGB.
		 */
		private final int bitsPerSample;
		protected final int width;

		/**
		 * Rows per strip; forced to 1 when a row does not end on a byte boundary.
		 */
		private int rowPerStrip;
		/**
		 * Holds one strip: rowPerStrip rows, each rounded up to whole bytes.
		 */
		protected final byte[] buffer;

		/**
		 * Image rows not yet emitted; starts at height and drops by each finished strip's row
		 * count.
		 */
		private int rowPerStripLeft;
		/**
		 * Samples still needed to complete the current strip.
		 */
		protected int samplesLeft;

		protected int bufferPos;
		/**
		 * Next free bit in buffer[bufferPos], counted from the most significant bit; 7 means
		 * byte-aligned. Sub-byte encoders fill downward from it.
		 */
		protected int bitOffset = 7;

		protected SampleEncoderBase(int width, int height, int rowPerStrip, int bitsPerSample)
		{
			this.bitsPerSample = bitsPerSample;
			this.width = width;
			this.rowPerStrip = rowPerStrip;
			this.rowPerStripLeft = height;

			// Width 10 at 1 bit gives 10 bits, which is not a multiple of 8, so each strip holds
			// one row and every row starts on a fresh byte.
			boolean storageUnitsIntersect = ((width * bitsPerSample) % 8) != 0;
			if (storageUnitsIntersect) this.rowPerStrip = 1;

			// The first strip holds min(height, rowPerStrip) rows, so height 5 with 8 rows per
			// strip gives 5 * width samples.
			this.samplesLeft = MathHelper.min(this.rowPerStripLeft, this.rowPerStrip) * width;

			int bufferSizeBits = width * bitsPerSample; // (bytePerRow * 8)
			// Width 10 at 1 bit gives 2 bytes per row; at 4 bits it gives 5.
			int bufferSizeBytes = (bufferSizeBits + 7) / 8; // ceiling(bytePerRow)
			this.buffer = MemoryUtils.allocateBytes((long) (bufferSizeBytes * this.rowPerStrip));

			int bufferSizeAvailable = this.buffer.length * 8 / bitsPerSample;
			// Zero width gives an empty buffer with no room for any pixel, so construction fails
			// here.
			if (bufferSizeAvailable == 0)
			{
				throw new ImageException("The buffer allocated is too small. Cannot continue execution.");
			}
		}

		/**
		 * Consumes data until it runs out or all height rows have been emitted. Buffer position,
		 * bit offset and strip counters persist between calls, so one strip may span several
		 * calls.
		 */
		public void encodeRows(int[] data, RowSink sink)
		{
			int dataOffset = 0;
			int dataLen = data.length; // available samples
			int bufferAvailable = this.buffer.length;

			// Each chunk is limited by the input left, the free room in the buffer and the samples
			// left in the strip.
			for (int sampleSpace = this.countFittingSamples(dataLen - dataOffset); sampleSpace > 0; sampleSpace = this.countFittingSamples(dataLen - dataOffset))
			{
				this.encodeSamples(data, dataOffset, sampleSpace);

				dataOffset += sampleSpace;
				this.samplesLeft -= sampleSpace;

				// Free bits minus those already used in a partly filled byte, in pixels. With 5
				// bytes, bufferPos 4 and bitOffset 3, a 4-bit encoder gets (8 - 4) / 4 = 1.
				int bufferSpace = ((bufferAvailable - this.bufferPos) * 8 - (7 - this.bitOffset)) / this.bitsPerSample;

				if (this.samplesLeft == 0 || bufferSpace == 0)
				{
					// end of strip or full buffer: flush
					if (this.samplesLeft == 0 && this.bitOffset != 7) ++this.bufferPos;
					// At strip end, a partly filled last byte was counted by advancing bufferPos
					// just above. For example, 10 one-bit samples stop at bufferPos 1, bitOffset
					// 5, and 2 bytes are written.
					sink.write(this.buffer, this.bufferPos);
					if (this.samplesLeft == 0)
					{
						// The sink is told how many rows the flushed strip held. Height 10 with 4
						// rows per strip gives strips of 4, 4 and 2 rows.
						int ignore = MathHelper.min(this.rowPerStripLeft, this.rowPerStrip);
						sink.startRow(ignore);
						this.rowPerStripLeft -= ignore;
						int ignoreNext = MathHelper.min(this.rowPerStripLeft, this.rowPerStrip);
						// Once every row is emitted this becomes 0, and the loop takes no more
						// samples.
						this.samplesLeft = this.width * ignoreNext;
						// The next strip starts on a byte boundary.
						this.bitOffset = 7;
					}
					else if (this.bufferPos > 0 && this.bufferPos < bufferAvailable && this.bitOffset < 7)
					{
						// carry the partially filled byte over
						this.buffer[0] = this.buffer[this.bufferPos];
					}
					// After a carry, bitOffset is left unchanged, so packing resumes inside
					// buffer[0].
					this.bufferPos = 0;
				}
			}
		}

		/**
		 * Packs dataCount pixels starting at data[dataOffset] at bufferPos/bitOffset and advances
		 * both; the caller has already checked that they fit. It runs before encodeRows lowers
		 * samplesLeft, which the delta encoders use to detect a row end.
		 */
		protected abstract void encodeSamples(int[] data, int dataOffset, int dataCount);

		// number of samples that fit into the buffer and the current strip
		private int countFittingSamples(int available)
		{
			// Uses the same free-room formula as bufferSpace in encodeRows.
			return MathHelper.min(MathHelper.min(available, ((this.buffer.length - this.bufferPos) * 8 - (7 - this.bitOffset)) / this.bitsPerSample), this.samplesLeft);
		}
	}

	/**
	 * Packs one palette index per bit, most significant bit first; index 1 sets the bit and any
	 * other index clears it.
	 */
	private static class Palette1Encoder extends SampleEncoderBase
	{
		private final PaletteSource palette;

		public Palette1Encoder(int width, int height, int rowPerStrip, PaletteSource palette)
		{
			super(width, height, rowPerStrip, 1);

			if (palette == null)
			{
				throw new ArgumentNullException("palette");
			}
			this.palette = palette;
		}

		@Override
		protected void encodeSamples(int[] data, int dataOffset, int dataCount)
		{
			int samplesTaken = 0;
			while (dataCount > 0)
			{
				// Takes at most the bits left in the current byte, so bitOffset 2 allows up to 3
				// samples.
				int samplesAvailable = MathHelper.min(this.bitOffset + 1, dataCount);

				// Starts from the stored byte so that bits written earlier in it, including
				// carried bits, are kept.
				byte dest = this.buffer[this.bufferPos];
				for (int i = 0; i < samplesAvailable; ++i)
				{
					int sample = this.palette.getIndex(data[dataOffset + (samplesTaken++)]);
					byte mask = (byte)(1 << this.bitOffset);
					if (sample == 1)
					{
						dest = (byte)(dest | (mask));
					}
					else
					{
						dest = (byte)(dest & (~(mask & 0xff)));
					}
					--this.bitOffset;
				}
				this.buffer[this.bufferPos] = dest;

				dataCount -= samplesAvailable; // how many processed
				// Moves to the next byte only when the current one is full; a partial byte stays
				// at bufferPos.
				if (this.bitOffset < 0)
				{
					this.bitOffset = 7;
					++this.bufferPos;
				}
			}
		}
	}

	/**
	 * Packs two palette indexes per byte, high nibble first.
	 */
	private static class Palette4Encoder extends SampleEncoderBase
	{
		private final PaletteSource palette;

		public Palette4Encoder(int width, int height, int rowPerStrip, PaletteSource palette)
		{
			super(width, height, rowPerStrip, 4);

			if (palette == null)
			{
				throw new ArgumentNullException("palette");
			}
			this.palette = palette;
		}

		@Override
		protected void encodeSamples(int[] data, int dataOffset, int dataCount)
		{
			int samplesTaken = 0;
			while (dataCount > 0)
			{
				// At bitOffset 7 this allows (7 + 1) / 4 = 2 samples, and after one nibble
				// (bitOffset 3) it allows 1.
				int samplesAvailable = MathHelper.min((this.bitOffset + 1) / 4, dataCount);

				byte dest = this.buffer[this.bufferPos];
				for (int i = 0; i < samplesAvailable; ++i)
				{
					int sample = this.palette.getIndex(data[dataOffset + (samplesTaken++)]);
					// Shift 4 targets the high nibble, and shift 0 the low nibble.
					int shl4 = this.bitOffset - 3;
					dest = (byte)((dest & (~(0x0F << shl4) & 0xff) & 0xff) | ((sample << shl4) & 0xff));
					this.bitOffset -= 4;
				}
				this.buffer[this.bufferPos] = dest;

				dataCount -= samplesAvailable; // how many processed
				if (this.bitOffset < 0)
				{
					this.bitOffset = 7;
					++this.bufferPos;
				}
			}
		}
	}

	/**
	 * Writes one byte per pixel: the low 8 bits of the palette index.
	 */
	private static class Palette8Encoder extends SampleEncoderBase
	{
		private final PaletteSource palette;

		public Palette8Encoder(int width, int height, int rowPerStrip, PaletteSource palette)
		{
			super(width, height, rowPerStrip, 8);

			if (palette == null)
			{
				throw new ArgumentNullException("palette");
			}
			this.palette = palette;
		}

		@Override
		protected void encodeSamples(int[] data, int dataOffset, int dataCount)
		{
			int samplesTaken = 0;
			while (dataCount > 0)
			{
				int b = this.palette.getIndex(data[dataOffset + (samplesTaken++)]);
				this.buffer[this.bufferPos++] = (byte)b;

				--dataCount;
			}
		}
	}

	/**
	 * Writes the 16-bit palette index as the two bytes returned by ByteConverter.getBytes.
	 */
	private static class PaletteShortEncoder extends SampleEncoderBase
	{
		private final PaletteSource palette;

		public PaletteShortEncoder(int width, int height, int rowPerStrip, PaletteSource palette)
		{
			super(width, height, rowPerStrip, 16);

			if (palette == null)
			{
				throw new ArgumentNullException("palette");
			}
			this.palette = palette;
		}

		@Override
		protected void encodeSamples(int[] data, int dataOffset, int dataCount)
		{
			int samplesTaken = 0;
			while (dataCount > 0)
			{
				int s = this.palette.getIndex(data[dataOffset + (samplesTaken++)]) & 0xffff;
                ArrayCopy.copy(ByteConverter.getBytes(s), 0, this.buffer, this.bufferPos, 2);
				this.bufferPos += 2;

				--dataCount;
			}
		}
	}

	/**
	 * Writes the 16-bit palette index through PixelPacker.packShort.
	 */
	private static class PaletteRgb16Encoder extends SampleEncoderBase
	{
		private final PaletteSource palette;

		public PaletteRgb16Encoder(int width, int height, int rowPerStrip, PaletteSource palette)
		{
			super(width, height, rowPerStrip, 16);

			if (palette == null)
			{
				throw new ArgumentNullException("palette");
			}
			this.palette = palette;
		}

		@Override
		protected void encodeSamples(int[] data, int dataOffset, int dataCount)
		{
			int samplesTaken = 0;
			while (dataCount > 0)
			{
				int s = this.palette.getIndex(data[dataOffset + (samplesTaken++)]) & 0xffff;
				PixelPacker.packShort(s, this.buffer, this.bufferPos);
				this.bufferPos += 2;

				--dataCount;
			}
		}
	}

	/**
	 * Stores each 8-bit index minus the previous one, modulo 256, so indexes 10, 12, 11 become 10,
	 * 2, 255.
	 */
	private static class PaletteDeltaEncoder extends SampleEncoderBase
	{
		private final PaletteSource palette;
		private byte prevValue;

		public PaletteDeltaEncoder(int width, int height, PaletteSource palette)
		{
			// Uses one row per strip and 8 bits per pixel.
			super(width, height, 1, 8);

			if (palette == null)
			{
				throw new ArgumentNullException("palette");
			}
			this.palette = palette;
		}

		@Override
		protected void encodeSamples(int[] data, int dataOffset, int dataCount)
		{
			int samplesTaken = 0;
			while (dataCount > 0)
			{
				byte b = (byte) this.palette.getIndex(data[dataOffset + (samplesTaken++)]);
				this.buffer[this.bufferPos++] = (byte)((b & 0xff) - (this.prevValue & 0xff));
				this.prevValue = b;

				--dataCount;
			}

			// samplesLeft still includes this chunk, so equality means the chunk finished the row,
			// and the next row is differenced against 0.
			if (this.samplesLeft - samplesTaken == 0) this.prevValue = 0;
		}
	}

	/**
	 * Writes three bytes per pixel in R, G, B order and drops alpha.
	 */
	private static class Rgb8Encoder extends SampleEncoderBase
	{
		public Rgb8Encoder(int width, int height, int rowPerStrip)
		{
			super(width, height, rowPerStrip, 24);
		}

		@Override
		protected void encodeSamples(int[] data, int dataOffset, int dataCount)
		{
			int samplesTaken = 0;
			while (dataCount > 0)
			{
				int pixel = data[dataOffset + (samplesTaken++)];
				byte r = (byte)((pixel >> 16) & 0xff);
				byte g = (byte)((pixel >> 8) & 0xff);
				byte b = (byte)(pixel & 0xff);
				this.buffer[this.bufferPos++] = r;
				this.buffer[this.bufferPos++] = g;
				this.buffer[this.bufferPos++] = b;

				--dataCount;
			}
		}
	}

	private static class MultiChannel8Encoder extends SampleEncoderBase
	{
		/**
		 * Bytes per pixel, equal to the sample count.
		 */
		private final int stride;

		public MultiChannel8Encoder(int width, int height, int rowPerStrip, int stride, int bitsPerAllSamples)
		{
			// Bits per pixel cover all samples, so the buffer matches stride bytes per pixel.
			super(width, height, rowPerStrip, bitsPerAllSamples);

			this.stride = stride;
		}

		/**
		 * Writes R, G, B, A into the first four bytes of each pixel slot, then advances by stride.
		 */
		@Override
		protected void encodeSamples(int[] data, int dataOffset, int dataCount)
		{
			int samplesTaken = 0;
			while (dataCount > 0)
			{
				int pixel = data[dataOffset + (samplesTaken++)];
				byte a = (byte)(pixel >> 24);
				byte r = (byte)((pixel >> 16) & 0xff);
				byte g = (byte)((pixel >> 8) & 0xff);
				byte b = (byte)(pixel & 0xff);
				this.buffer[this.bufferPos] = r;
				this.buffer[this.bufferPos + 1] = g;
				this.buffer[this.bufferPos + 2] = b;
				this.buffer[this.bufferPos + 3] = a;
				this.bufferPos += this.stride;

				--dataCount;
			}
		}
	}

	/**
	 * Stores each R, G, B byte minus the same channel of the previous pixel, modulo 256.
	 */
	private static class Rgb8DeltaEncoder extends DeltaEncoderBase
	{
		public Rgb8DeltaEncoder(int width, int height)
		{
			super(width, height, 24);
		}

		@Override
		protected void encodeSamples(int[] data, int dataOffset, int dataCount)
		{
			int samplesTaken = 0;
			while (dataCount > 0)
			{
				int pixel = data[dataOffset + (samplesTaken++)];
				byte r = (byte)((pixel >> 16) & 0xff);
				byte g = (byte)((pixel >> 8) & 0xff);
				byte b = (byte)(pixel & 0xff);
				this.buffer[this.bufferPos] = (byte)(((int)r & 0xff) - ((int)this.prevRed & 0xff));
				this.buffer[this.bufferPos + 1] = (byte)(((int)g & 0xff) - ((int)this.prevGreen & 0xff));
				this.buffer[this.bufferPos + 2] = (byte)(((int)b & 0xff) - ((int)this.prevBlue & 0xff));
				this.bufferPos += 3;
				this.prevRed = r;
				this.prevGreen = g;
				this.prevBlue = b;

				--dataCount;
			}
			// Resets the previous values when this chunk completed the row.
			this.samplesFitting(samplesTaken);
		}
	}

	/**
	 * Like Rgb8DeltaEncoder, but with alpha as a fourth delta byte and pixelStride bytes per
	 * pixel.
	 */
	private static class Argb8DeltaEncoder extends DeltaEncoderBase
	{
		private final int pixelStride;

		public Argb8DeltaEncoder(int width, int height, int bitsPerAllSamples, int stride)
		{
			super(width, height, bitsPerAllSamples);
			this.pixelStride = stride;
		}

		@Override
		protected void encodeSamples(int[] data, int dataOffset, int dataCount)
		{
			int samplesTaken = 0;
			while (dataCount > 0)
			{
				int pixel = data[dataOffset + (samplesTaken++)];
				byte a = (byte)(pixel >> 24);
				byte r = (byte)((pixel >> 16) & 0xff);
				byte g = (byte)((pixel >> 8) & 0xff);
				byte b = (byte)(pixel & 0xff);
				this.buffer[this.bufferPos] = (byte)(((int)r & 0xff) - ((int)this.prevRed & 0xff));
				this.buffer[this.bufferPos + 1] = (byte)(((int)g & 0xff) - ((int)this.prevGreen & 0xff));
				this.buffer[this.bufferPos + 2] = (byte)(((int)b & 0xff) - ((int)this.prevBlue & 0xff));
				this.buffer[this.bufferPos + 3] = (byte)(((int)a & 0xff) - ((int)this.prevAlpha & 0xff));
				this.bufferPos += this.pixelStride;
				this.prevAlpha = a;
				this.prevRed = r;
				this.prevGreen = g;
				this.prevBlue = b;

				--dataCount;
			}
			this.samplesFitting(samplesTaken);
		}
	}

	/**
	 * Keeps the previous pixel's channels for horizontal differencing, with one row per strip.
	 */
	private abstract static class DeltaEncoderBase extends SampleEncoderBase
	{
		protected byte prevRed;
		protected byte prevGreen;
		protected byte prevBlue;
		protected byte prevAlpha;

		protected DeltaEncoderBase(int width, int height, int bitsPerSample)
		{
			super(width, height, 1, bitsPerSample);

			// The first strip counts one full row of width samples.
			this.samplesLeft = width;
		}

		/**
		 * Receives the number of samples just packed; because samplesLeft still includes them,
		 * equality marks the row end.
		 */
		protected void samplesFitting(int dataOffset)
		{
			if (this.samplesLeft - dataOffset == 0) // end of the row,clear prev. values
			{
				this.prevAlpha = 0;
				this.prevRed = 0;
				this.prevGreen = 0;
				this.prevBlue = 0;
			}
		}
	}
}
