/*
 * Turns ARGB pixel ints into packed TIFF sample bytes and passes them to a BufferWriter one strip
 * at a time. createCodec reads the bits per sample, photometric interpretation and predictor from
 * the TiffOptions and builds the matching RowWriter, or throws CodedException when none fits.
 * RowWriter owns a strip-sized byte buffer with a byte position and bit offset. Its subclasses
 * only pack a block of pixels through writeSamples. The base class sizes the blocks, flushes
 * strips, swaps 16-bit bytes for little-endian files, optionally subsamples YCbCr data and reports
 * each strip's row count through setLevel. In planar mode the whole input is packed once per
 * sample plane, and that plane's bits are pulled out before each flush.
 */
package com.aspose.nodejs.barcode.internal.decode2;

import com.aspose.nodejs.barcode.internal.allocation.AllocationStrategyFactory;
import com.aspose.nodejs.barcode.internal.codecs.CodecFactory;
import com.aspose.nodejs.barcode.internal.colorconv.YCbCrRaster;
import com.aspose.nodejs.barcode.internal.tiffenums.TiffCompressions;
import com.aspose.nodejs.barcode.internal.encoding4.BufferWriter;
import com.aspose.nodejs.barcode.internal.encoding4.PatternSource;
import com.aspose.nodejs.barcode.internal.encoding4.Resettable;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.exceptions3.CodedException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.imaging2.ArgbUtils;
import com.aspose.nodejs.barcode.internal.imaging2.BitCopier;
import com.aspose.nodejs.barcode.internal.imaging2.ColorConversion;
import com.aspose.nodejs.barcode.internal.imaging2.ColorProfiles;
import com.aspose.nodejs.barcode.internal.imaging2.GrayscalePalettes;
import com.aspose.nodejs.barcode.internal.imaging2.IndexedPalette;
import com.aspose.nodejs.barcode.internal.imaging2.IndexedPixels;
import com.aspose.nodejs.barcode.internal.imaging2.RawDataSettings;
import com.aspose.nodejs.barcode.internal.math.EnumFormatter;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.subsampling.SubsampledImage;
import com.aspose.nodejs.barcode.internal.tiff4.TiffImageDecoder;

/**
 * Extends TiffImageDecoder only to forward the options, buffer size and rows per strip to its
 * constructor; the writers are chosen by the static createCodec and createCodecWithModel.
 */
public abstract class TiffCodec extends TiffImageDecoder {

    protected TiffCodec(TiffOptions options, int bufferSize, int rowsPerStrip) {
        super(options, bufferSize, rowsPerStrip);
    }

    /**
     * The arguments feed each writer's setup: bufferSize becomes the row width in pixels, bitCount
     * the total number of rows and rowsPerStrip the strip height. The method never returns null;
     * every combination that leaves result unset ends in the exception at the bottom, for example
     * 2-bit grayscale, 12-bit RGB, or three 8-bit samples with photometric 5.
     */
    protected static RowWriter createCodec(TiffOptions header, int bufferSize, int bitCount, int rowsPerStrip) {
        int predictor = header.getPredictor();
        RowWriter result = null;

        final int[] bitsPerSample = header.getBitsPerSample();
        // Total bits per pixel from the header; only the YCbCr differencing writer and the
        // multi-sample writers use it, the rest pass a fixed size such as 1, 4, 8, 16, 24, 32 or
        // 48 to the base class.
        int bitsPerPixel = header.getBitsPerPixel();

        if (bitsPerSample == null) {
            throw new CodedException("The bits per sample are not specified");
        }

        final int photoChromatic = header.getPhotometric();
        // One sample per pixel means palette or grayscale data; a palette from the header is
        // required only for photometric 3, and the other photometric values get a palette built
        // from the bit depth.
        if (bitsPerSample.length == 1) {
            PatternSource colorPalette = header.getCanvas();
            // photometric 3: palette color
            if (photoChromatic == 3 && colorPalette == null) {
                throw new CodedException("The palette is not defined for palettized tiff image.");
            }
            // Depths other than 1, 4, 8 or 16 keep the header canvas here, and the writer switch
            // below has no case for them either, so such images end in the unsupported-size
            // exception.
            if (photoChromatic != 3) {
                switch (bitsPerSample[0]) {
                    case 1:
                        // With photometric 1 the two colors go in the opposite order, so palette
                        // index 0 holds the second color and index 1 the first; every other
                        // photometric value puts the first color at index 0.
                        if(photoChromatic != 1) {
                            colorPalette = new IndexedPalette(new int[] { ArgbUtils.getFirstColor(), ArgbUtils.getSecondColor() });
                        } else {
                            colorPalette = new IndexedPalette(new int[] { ArgbUtils.getSecondColor(), ArgbUtils.getFirstColor() });
                        }
                        break;
                    case 4:
                        // The flag is true only for photometric 0, which TIFF defines as
                        // WhiteIsZero; photometric 1, BlackIsZero, passes false.
                        colorPalette = GrayscalePalettes.create4BitPalette(photoChromatic == 0);
                        break;
                    case 8:
                        colorPalette = GrayscalePalettes.create8BitPalette(photoChromatic == 0);
                        break;
                    case 16:
                        colorPalette = GrayscalePalettes.create8BitPalette(photoChromatic == 0);
                        break;
                }
            }

            // predictor 2: horizontal differencing
            if (predictor == 2) {
                // Only 8- and 16-bit samples have differencing writers; the mask reads the sample
                // as an unsigned 16-bit value, and any other depth leaves result null for the
                // exception below.
                if ((bitsPerSample[0] & 0xffff) == 8) {
                    // This writer passes one row per strip to the base class whatever rowsPerStrip
                    // says, because it resets its predictor whenever a block finishes the strip,
                    // and that has to coincide with a row end.
                    result = new DeltaPalette8Writer(header, bufferSize, bitCount,
                                    colorPalette);
                } else if ((bitsPerSample[0] & 0xffff) == 16) {
                    result = new DeltaPalette16Writer(header, bufferSize, bitCount, rowsPerStrip, colorPalette);
                }
            }
            else {
                switch (bitsPerSample[0]) {
                    case 1:
                        result = new Palette1Writer(header, bufferSize, bitCount, rowsPerStrip, colorPalette);
                        break;
                    case 4:
                        result = new Palette4Writer(header, bufferSize, bitCount, rowsPerStrip, colorPalette);
                        break;
                    case 8:
                        result = new Palette8Writer(header, bufferSize, bitCount, rowsPerStrip, colorPalette);
                        break;
                    case 16:
                        // Photometric 3 stores the palette index unchanged, while 16-bit grayscale
                        // goes through ShiftedPalette16Writer, which moves the index into the top
                        // bits of the 16-bit sample.
                        if (photoChromatic == 3) {
                            result = new Palette16Writer(header, bufferSize, bitCount, rowsPerStrip,
                                    colorPalette);
                        } else {
                            result = new ShiftedPalette16Writer(header, bufferSize, bitCount, rowsPerStrip, colorPalette);
                        }
                        break;
                }
            }
        } else if (bitsPerSample.length == 3) {
            if (((bitsPerSample[0] & 0xffff) == 8) && ((bitsPerSample[1] & 0xffff) == 8) && ((bitsPerSample[2] & 0xffff) == 8)) {
                // photometric 2: RGB, 6: YCbCr
                if (photoChromatic == 2) {
                    if (predictor == 2) {
                        result = new DeltaRgb24Writer(header, bufferSize, bitCount);
                    } else {
                        result = new PremultipliedRgb24Writer(header, bufferSize, bitCount, rowsPerStrip);
                    }
                } else if (photoChromatic == 6) {
                    // The YCbCr writers take their conversion table from YCbCrRaster; the
                    // differencing variant takes the header's bitsPerPixel and always uses one row
                    // per strip.
                    if (predictor == 2) {
                        result = new TableDeltaRgb24Writer(bufferSize, bitCount, bitsPerPixel, header);
                    } else {
                        result = new TableRgb24Writer(bufferSize, bitCount, rowsPerStrip, header);
                    }
                }
            } else if (((bitsPerSample[0] & 0xffff) == 16) && (((bitsPerSample[1]) & 0xffff) == 16) && (((bitsPerSample[2]) & 0xffff) == 16)) {
                // At 16 bits per sample only photometric 2 has writers; YCbCr or any other value
                // leaves result null and the method throws.
                if (photoChromatic == 2) {
                    if (predictor == 2) {
                        result = new Delta48Writer(header, bufferSize, bitCount, rowsPerStrip);
                    } else {
                        result = new Rgb48Writer(header, bufferSize, bitCount, rowsPerStrip);
                    }
                }
            }
        } else if (bitsPerSample.length == 4 && photoChromatic == 5) {
            // photometric 5: separated (CMYK)
            header.setExtraSample(0);
            // This is tested before the generic four-or-more branch, so four-sample CMYK never
            // reaches the channel writers; the header's extra-sample value is set to 0 first, and
            // the writer always uses 32 bits per pixel, whatever the sample sizes are.
            result = new Float32Writer(header, bufferSize, bitCount, rowsPerStrip);
        } else if (bitsPerSample.length >= 4) {
            // Every sample must be exactly 8 bits; a single other size rules out the 8-bit channel
            // writers.
            boolean b8bit = true;
            for (int bps : bitsPerSample) {
                if ((bps & 0xffff) != 8) {
                    b8bit = false;
                    break;
                }
            }

            // The sample count is passed as the channel count, so with more than four samples each
            // pixel still advances by its full size while only the first four bytes are filled.
            if (b8bit) {
                if (predictor == 2) {
                    result = new DeltaChannelsWriter(header, bufferSize, bitCount, bitsPerPixel, bitsPerSample.length);
                } else {
                    result = new ChannelsWriter(header, bufferSize, bitCount, rowsPerStrip, bitsPerSample.length,
                            bitsPerPixel);
                }
            }

            // A sample list cannot be all 8 and all 16 bits at once, so at most one of the two
            // blocks assigns result; mixed sizes such as 8, 8, 8, 16 leave it null.
            boolean b16bit = true;
            for (int bps : bitsPerSample) {
                    if ((bps & 0xffff) != 16) {
                        b16bit = false;
                        break;
                    }
            }

            if (b16bit) {
                if (predictor == 2) {
                    result = new DeltaRgba64Writer(header, bufferSize, bitCount, rowsPerStrip, bitsPerPixel,
                            bitsPerSample.length);
                } else {
                    result = new PremultipliedRgba64Writer(header, bufferSize, bitCount, rowsPerStrip,
                            bitsPerSample.length,
                            bitsPerPixel);
                }
            }
        }

        // Lists every raw sample size separated by commas; for sizes {8, 16, 8} the message reads
        // Unsupported bits per sample 8, 16, 8 count.
        if (result == null) {
            String message = "Unsupported bits per sample ";
            for (int n = 0; n < bitsPerSample.length; n++) {
                message = StringUtil.concatInt(message, bitsPerSample[n]);
                if (n < bitsPerSample.length - 1) {
                    message = StringUtil.concat(message, ", ");
                }
            }

            message = StringUtil.concat(message, " count.");
            throw new CodedException(message);
        }

        return result;
    }

    /**
     * Leaves the choice of writer to CodecFactory, passing the raw-data settings along with the
     * same size arguments that createCodec takes.
     */
    protected static RowWriter createCodecWithModel(TiffOptions header, int bufferSize, int bitCount, int rowsPerStrip,
            RawDataSettings dataSettings) {
        return CodecFactory.create(header, bufferSize, bitCount, rowsPerStrip, dataSettings);
    }

    /**
     * Base for every writer: it holds one strip of packed output and the counters that say where
     * the next pixel goes. Construction runs setup, after which writeInts or writeBytes may be
     * called repeatedly; chunky state survives between calls, so input can arrive in pieces that
     * end mid-strip.
     */
    public static abstract class RowWriter {
        /**
         * Pixels per row, taken from the bufferSize argument.
         */
        protected int       width;
        /**
         * Pixels still to pack before the current strip is complete; it becomes 0 once the last
         * row has been flushed.
         */
        protected long      pixelsRemaining;

        /**
         * Packed size of one pixel in bits; every free-space calculation divides the free bits by
         * it.
         */
        private int         bitsPerPixel;
        /**
         * Read at each flush to route the data through SubsampledImage; horizontal differencing is
         * done inside the Delta writers, not through this flag.
         */
        private boolean     predictorEnabled;
        /**
         * Strip height after setup's adjustment; it is forced to 1 when a row does not end on a
         * byte boundary.
         */
        private int         rowsPerStrip;
        /**
         * Rows not yet flushed; it starts at the bitCount argument and drops by each strip's row
         * count.
         */
        private int         rowsRemaining;
        /**
         * Packed bytes of the current strip, or of part of it when the buffer fills first.
         */
        protected byte[]    buffer;
        /**
         * Next bit to fill in buffer[bufferPos], counted from 7 (most significant) down to 0;
         * byte-aligned writers never move it from 7.
         */
        protected int       bitOffset;
        /**
         * Index of the byte being filled; the flush paths reset it to 0.
         */
        protected int       bufferPos;
        protected TiffOptions      header;

        /**
         * Subclasses pass their packed pixel size here, and setup allocates the buffer before the
         * subclass constructor body runs, so subclasses can rely on it being present.
         */
        protected RowWriter(TiffOptions header, int bufferSize, int bitCount, int rowsPerStrip, int bitsPerPixel) {
            this.header = header;
            // YCbCr data that is not JPEG-compressed gets subsampled on output
            this.predictorEnabled = this.header.getPhotometric() == 6 &&
                    this.header.getCompression() != 7 &&
                    this.header.getCompression() != 6;
            // setup must come after header is assigned; the subsampling flag above is set before
            // it, but setup itself does not read that flag.
            setup(bufferSize, bitCount, rowsPerStrip, bitsPerPixel);
        }

        /**
         * Dispatches on planar configuration: 1 (chunky) packs and flushes interleaved pixels, 2
         * (planar) writes each sample plane separately, and any other value writes nothing.
         */
        public final void writeInts(int[] pixels, BufferWriter partialDataWriter) {
            switch (this.header.getPlanarConfiguration()) {
            case 1:
                writeChunky(pixels, partialDataWriter);
                break;
            case 2:
                writePlanar(pixels, partialDataWriter);
                break;
            }
        }

        /**
         * Same dispatch for byte input; the base writeByteSamples throws, so this works only with
         * a writer that overrides it.
         */
        public final void writeBytes(byte[] pixels, BufferWriter partialDataWriter) {
            switch (this.header.getPlanarConfiguration()) {
            case 1:
                writeChunky(pixels, partialDataWriter);
                break;
            case 2:
                writePlanar(pixels, partialDataWriter);
                break;
            }
        }

        /**
         * Doubles a value starting at 1 until it reaches n; for a power of two it returns the
         * exponent, so 256 gives 8 after eight doublings, and n = 1 gives 0.
         */
        protected static int ceilLog2(int n) {
            int log = 0;
            int value = 1;
            while (value < n) {
                value <<= 1;
                log++;
            }
            if (value == n)
                return log;
            return log + 1;
        }

        /**
         * Packs count pixels starting at pixels[offset] into buffer at bufferPos and bitOffset,
         * and must move both past what it wrote. The caller has already checked that the block
         * fits and subtracts count from pixelsRemaining only after this returns, so subclasses see
         * the value from before the block.
         */
        protected abstract void writeSamples(int[] pixels, int offset, int count);

        /**
         * Byte counterpart of writeSamples, called by both write paths for byte[] input; a writer
         * must override it with the same contract to accept byte pixels.
         */
        protected void writeByteSamples(byte[] pixels, int offset, int count) {
            throw new NotImplementedException();
        }

        /**
         * Free bits are the unused bytes times 8, less the bits already taken in the current byte.
         * Example: 10-byte buffer, bufferPos 3, bitOffset 4 gives 7 * 8 - 3 = 53 bits, which is 13
         * pixels at 4 bits. The result is also capped by the pixels left in the input and in the
         * strip, so a block never crosses a strip end.
         */
        private long pixelsFittingBuffer(long totalPixels) {
            final long available = (((long) buffer.length - bufferPos) * 8) - (7 - bitOffset);
            final long fittingCount = available / bitsPerPixel;
            return MathHelper.min(MathHelper.min(totalPixels, fittingCount), pixelsRemaining);
        }

        /**
         * Restores a fresh-strip state and sizes the buffer. It runs from the constructor and
         * again for each plane in writePlanar, so every counter it sets must describe the start of
         * a strip.
         */
        private void setup(int bufferSize, int bitCount, int rowsPerStrip, int bitsPerPixel) {
            bitOffset = 7;
            this.bitsPerPixel = bitsPerPixel;
            width = bufferSize;

            this.rowsPerStrip = rowsPerStrip;
            rowsRemaining = bitCount;

            // A row whose bit length is not a multiple of 8 ends mid-byte, so strips shrink to one
            // row and each row is flushed with its own padding; width 5 at 1 bit per pixel is 5
            // bits, so rowsPerStrip becomes 1.
            if ((((bufferSize * bitsPerPixel)) % 8) != 0)
                this.rowsPerStrip = 1;

            // First strip's pixel count is width times the smaller of rows left and strip height,
            // e.g. width 100 with 10 rows and 8 rows per strip gives 800.
            pixelsRemaining = (long) MathHelper.min(rowsRemaining, this.rowsPerStrip) * width;
            if (pixelsRemaining >= 0xffffffffL) {
                throw new CodedException(StringUtil.format("The total count of pixels can't exceed {0}",
                        new Object[] { Long.valueOf(0xffffffffL) }));
            }

            // Each row is rounded up to whole bytes before multiplying by the strip height: 5
            // pixels at 4 bits is 20 bits, (20 + 7) / 8 = 3 bytes per row, so 8 rows need 24
            // bytes.
            long totalBufferLength = ((long) bufferSize * bitsPerPixel + 7) / 8 * this.rowsPerStrip;
            if (totalBufferLength > 0xffffffffL) {
                throw new CodedException(StringUtil.format("The total buffer lenght {0} exceeds {1} bytes.",
                        new Object[] { Long.valueOf(totalBufferLength), Long.valueOf(0xffffffffL) }));
            }

            buffer = AllocationStrategyFactory.create(0).allocate((int) totalBufferLength);
            // Rejects a buffer that cannot hold even one pixel, such as the zero-length one that a
            // width of 0 produces, since pixelsFittingBuffer would then return 0 on every call and
            // nothing could be packed.
            if (buffer.length * 8 / bitsPerPixel == 0) {
                throw new CodedException("The buffer allocated is too small. Cannot continue execution.");
            }
        }

        /**
         * Packs interleaved pixels block by block and flushes whenever the strip ends or the
         * buffer fills, whichever comes first. Positions and strip counters live in fields, so a
         * call that stops mid-strip leaves the partly packed strip for the next call. If both
         * casts give null, ArgumentNullException is thrown before anything is written.
         */
        private void writeChunky(Object pixels, BufferWriter partialDataWriter) {
            long currentPixel = 0;
            int[] intData = TypeUtil.cast(pixels, int[].class);
            byte[] byteData = TypeUtil.cast(pixels, byte[].class);
            if (byteData == null && intData == null) {
                throw new ArgumentNullException("ConvertChunkyData - Input pixels is null");
            }

            // The input length counts pixels for int input and bytes for byte input, and the same
            // number bounds the blocks in both cases.
            long inputLength = (intData == null ? byteData.length : intData.length);
            long bufferLength = buffer.length;

            // The 16-bit byte swap below is decided by the first sample's size alone.
            final int bps = header.getBitsPerSample()[0] & 0xffff;
            final int byteOrder = header.getByteOrder();

            // Each pass packs the largest block that fits both the free buffer space and the
            // current strip; the loop stops when the input runs out, or when pixelsRemaining is 0
            // after the last row so that no block fits.
            long pixelsInBlock = pixelsFittingBuffer(inputLength - currentPixel);
            while (pixelsInBlock > 0) {
                if (intData != null) {
                    writeSamples(intData, (int) currentPixel, (int) pixelsInBlock);
                } else {
                    writeByteSamples(byteData, (int) currentPixel, (int) pixelsInBlock);
                }

                currentPixel += pixelsInBlock;
                pixelsRemaining -= pixelsInBlock;

                // Free pixel slots left after this block; a flush happens when there are none or
                // when the strip is complete.
                long widthMod = ((bufferLength - bufferPos) * 8) - (7 - bitOffset);
                long freeSamples = widthMod / bitsPerPixel;
                if (pixelsRemaining == 0 || freeSamples == 0) {
                    // A strip that ends mid-byte still owns that partly filled byte, so it is
                    // counted in the flushed size and its unused low bits act as padding.
                    if (pixelsRemaining == 0 && bitOffset != 7)
                        bufferPos++;

                    int actualSize = (int) bufferPos;
                    byte[] output = buffer;
                    // With subsampling, the encoder's output replaces the buffer, so the written
                    // size is the encoded length instead of bufferPos; the band height is the
                    // number of rows in this strip.
                    if (predictorEnabled) {
                        final int bandHeight = MathHelper.min(rowsRemaining, rowsPerStrip);
                        output = SubsampledImage.createEncoder(header, width, bandHeight).encode(buffer);
                        actualSize = output.length;
                    }
                    // 0x4949 ("II") marks little-endian data: swap the bytes of each 16-bit sample
                    if (bps == 16 && byteOrder == 18761) {
                        // Swaps each pair in place over actualSize bytes. Writers that emit a
                        // value byte followed by 0 therefore produce a sample of value times 256
                        // in either byte order.
                        for (int index = 0; index < actualSize; index += 2) {
                            byte temp = output[index];
                            output[index] = output[index + 1];
                            output[index + 1] = temp;
                        }
                    }

                    // Only the first actualSize bytes count; the rest of the array may still hold
                    // data from earlier fills.
                    partialDataWriter.writeBytes(output, actualSize);
                    // At a strip end the counters move on to the next strip. When only the buffer
                    // filled mid-strip, the else branch copies the partly filled byte at bufferPos
                    // to the front, so packing continues inside it after the reset below.
                    if (pixelsRemaining == 0) {
                        // setLevel receives the rows this strip held, which is less than
                        // rowsPerStrip only for the last strip: 10 rows at 4 per strip give 4, 4
                        // and 2.
                        int activeRows = MathHelper.min(rowsRemaining, rowsPerStrip);
                        partialDataWriter.setLevel(activeRows);

                        rowsRemaining -= activeRows;
                        // Next strip's pixel count; it becomes 0 after the last strip, which stops
                        // further packing even if input is left.
                        pixelsRemaining = width * MathHelper.min(rowsRemaining, rowsPerStrip);

                        bitOffset = 7;
                    } else if (bufferPos > 0 && bufferPos < bufferLength && bitOffset < 7)
                        buffer[0] = buffer[bufferPos];

                    // bufferPos always restarts at 0 after a flush, while a mid-strip flush keeps
                    // bitOffset so the carried byte keeps its filled bits.
                    bufferPos = 0;
                }

                pixelsInBlock = pixelsFittingBuffer(inputLength - currentPixel);
            }
        }

        /**
         * Writes the sample planes one after another, each from the full input. For every plane,
         * setup restarts the strip counters from values taken at entry and every pixel is packed
         * interleaved as in chunky mode. At each flush only this plane's bits are copied into
         * rowData and written.
         */
        private void writePlanar(Object pixels, BufferWriter partialDataWriter) {
            if (partialDataWriter == null) {
                throw new ArgumentNullException("partialDataWriter");
            }

            int[] intData = TypeUtil.cast(pixels, int[].class);
            byte[] byteData = TypeUtil.cast(pixels, byte[].class);
            if (byteData == null && intData == null) {
                throw new ArgumentNullException("ConvertPlanarData - Input pixels is null");
            }

            // Planar output needs a writer that can be reset between planes; any other writer
            // fails with the compression name in the message.
            Resettable sink = TypeUtil.cast(partialDataWriter, Resettable.class);
            if (sink == null) {
                throw new CodedException(StringUtil.format(
                        "Processing of image data with planar configuration isn't supported for compression={0}",
                        new Object[] { EnumFormatter.toName(TiffCompressions.class, this.header.getCompression()) }));
            }

            // Snapshots taken before the first setup call, because setup and the packing loop
            // overwrite these fields; every plane restarts from the same values.
            final int bitOffset = this.bitOffset;
            final int bitsPerPixel = this.bitsPerPixel;
            final int bufferSize = width;
            final int rowsPerStrip = this.rowsPerStrip;
            final int bitCount = this.rowsRemaining;
            final int samplesPerPixel = header.getBitsPerSample().length;
            final int headerBitsPerPixel = header.getBitsPerPixel();
            final int byteOrder = header.getByteOrder();
            // Room for one plane's share of the strip: the interleaved buffer length divided by
            // the sample count, e.g. 2400 bytes for three samples gives 800.
            byte[] rowData = new byte[(int) ((long) this.buffer.length / samplesPerPixel)];

            int currentPlane = 0;
            for (int plane = 0; plane < samplesPerPixel; plane++) {
                // This plane's sample size, used both for the bit extraction and for the 16-bit
                // swap.
                final int bitsPerSample = header.getBitsPerSample()[plane] & 0xffff;
                // Reallocates the buffer and restarts the row count, so each plane covers the
                // image from its first row.
                setup(bufferSize, bitCount, rowsPerStrip, bitsPerPixel);

                // The sink is reset before each plane's strips are written.
                sink.reset();
                long currentPixel = 0;

                // Recomputed per plane but always the same, so every plane consumes the whole
                // input.
                long inputLength = (intData == null ? byteData.length : intData.length);
                long bufferLength = buffer.length;

                long pixelsInBlock = pixelsFittingBuffer(inputLength - currentPixel);
                while (pixelsInBlock > 0) {
                    if (intData != null) {
                        writeSamples(intData, (int) currentPixel, (int) pixelsInBlock);
                    } else {
                        writeByteSamples(byteData, (int) currentPixel, (int) pixelsInBlock);
                    }

                    currentPixel += pixelsInBlock;
                    this.pixelsRemaining -= pixelsInBlock;

                    long widthMod = ((bufferLength - bufferPos) * 8) - (7 - this.bitOffset);
                    long freeSamples = widthMod / this.bitsPerPixel;

                    if (pixelsRemaining == 0 || freeSamples == 0) {
                        // Same partial-byte rule as the chunky path, applied to the interleaved
                        // buffer before extraction.
                        if (pixelsRemaining == 0 && this.bitOffset != 7)
                            bufferPos++;

                        // extract this plane's samples from the interleaved pixel bits
                        int srcPos = currentPlane;
                        int destPos = 0;
                        // Pixel i's sample for this plane starts at bit currentPlane + i *
                        // headerBitsPerPixel and is packed densely into rowData; for 8-8-8 data
                        // the second plane reads bits 8, 32, 56 and so on.
                        for (int i = 0; i < pixelsInBlock; i++) {
                            BitCopier.copyBits(buffer, srcPos, rowData, destPos, bitsPerSample);
                            srcPos += headerBitsPerPixel;
                            destPos += bitsPerSample;
                        }

                        byte[] output = rowData;
                        // Bytes that hold the extracted samples, rounded up: 10 pixels at 4 bits
                        // need 5 bytes, and 3 pixels at 1 bit need 1.
                        int actualSize = (int) (((long) pixelsInBlock * bitsPerSample + 7) / 8);
                        // Only the second and third planes are subsampled, while the first keeps
                        // full resolution; the band height is the number of whole rows in the last
                        // packed block.
                        if (predictorEnabled && (plane == 1 || plane == 2)) {
                            final int bandHeight = (int) (pixelsInBlock / this.width);
                            SubsampledImage subsampling = new SubsampledImage(header, this.width, bandHeight);
                            output = subsampling.subsample(rowData);
                            actualSize = output.length;
                        }
                        // 0x4949 ("II") marks little-endian data: swap the bytes of each 16-bit sample
                        if (bitsPerSample == 16 && byteOrder == 18761) {
                            for (int index = 0; index < actualSize; index += 2) {
                                byte temp = output[index];
                                output[index] = output[index + 1];
                                output[index + 1] = temp;
                            }
                        }
                        partialDataWriter.writeBytes(output, actualSize);
                        // Same strip bookkeeping as the chunky path: report the strip's rows, step
                        // to the next strip, or carry a partly filled byte when only the buffer
                        // filled.
                        if (pixelsRemaining == 0) {
                            int activeRows = MathHelper.min(rowsRemaining, this.rowsPerStrip);
                            partialDataWriter.setLevel(activeRows);

                            this.rowsRemaining -= activeRows;
                            pixelsRemaining = width * MathHelper.min(this.rowsRemaining, this.rowsPerStrip);

                            this.bitOffset = 7;
                        } else if (bufferPos > 0 && bufferPos < bufferLength && this.bitOffset < 7)
                            buffer[0] = buffer[bufferPos];

                        bufferPos = 0;
                    }
                    pixelsInBlock = pixelsFittingBuffer(inputLength - currentPixel);
                }
                // Moves the start bit to the next plane's sample inside each pixel, e.g. 0, then
                // 8, then 16 for 8-8-8 data.
                currentPlane += bitsPerSample;
            }
        }
    }

    /**
     * Writes each pixel's palette index as a 16-bit value, high byte first; the flush swaps the
     * pair for little-endian files.
     */
    private static class Palette16Writer extends RowWriter {
        private final PatternSource palette;
        private IndexedPixels paletteLookup;

        public Palette16Writer(TiffOptions header, int bufferSize, int bitCount, int rowsPerStrip,
                PatternSource palette1) {
            super(header, bufferSize, bitCount, rowsPerStrip, 16);

            if (palette1 == null) {
                throw new ArgumentNullException("palette");
            }

            this.palette = palette1;
            paletteLookup = new IndexedPixels(palette1);
        }

        @Override
        protected void writeSamples(int[] pixels, int offset, int count) {
            final IndexedPixels m_lut = paletteLookup;
            final byte[] buf = buffer;
            int num = bufferPos;
            for (int index = 0; index < count; index++) {
                int palIndex = m_lut.colorAt(pixels[offset++]);
                buf[num++] = (byte) ((palIndex >> 8) & 0xff);
                buf[num++] = (byte) ((palIndex) & 0xff);
            }
            bufferPos = num;
        }
    }

    /**
     * Used for 16-bit grayscale: the index is shifted toward the top of the 16-bit sample, so
     * larger indices land near the top of the 0 to 65535 range.
     */
    private static class ShiftedPalette16Writer extends RowWriter {
        private final PatternSource palette;
        private IndexedPixels paletteLookup;

        public ShiftedPalette16Writer(TiffOptions header, int bufferSize, int bitCount, int rowsPerStrip,
                PatternSource palette1) {
            super(header, bufferSize, bitCount, rowsPerStrip, 16);

            if (palette1 == null) {
                throw new ArgumentNullException("palette");
            }

            this.palette = palette1;
            paletteLookup = new IndexedPixels(palette1);
        }

        @Override
        protected void writeSamples(int[] pixels, int offset, int count) {
            final IndexedPixels m_lut = paletteLookup;
            final byte[] buf = buffer;
            int num = bufferPos;

            // The shift is computed once per call from the lookup's getBitCount value via
            // ceilLog2; if that value is 256, ceilLog2 gives 8 and the shift is 8, turning index 3
            // into 0x0300.
            int shift = 16 - ceilLog2(m_lut.getBitCount());
            for (int index = 0; index < count; index++) {
                int idx = m_lut.colorAt(pixels[offset++]) << shift;
                idx = idx & 0xFFFF;
                buf[num++] = (byte) ((idx >> 8) & 0xff);
                buf[num++] = (byte) ((idx) & 0xff);
            }
            bufferPos = num;
        }
    }

    /**
     * Horizontal differencing of 16-bit palette indices: each sample stores the shifted difference
     * from the previous pixel's index, and the first pixel of each row is differenced against 0.
     * previousIdx carries the last index across calls that split a row.
     */
    private static class DeltaPalette16Writer extends RowWriter {
        private final PatternSource palette;
        private IndexedPixels paletteLookup;
        private int previousIdx;

        public DeltaPalette16Writer(TiffOptions header, int bufferSize, int bitCount, int rowsPerStrip,
                PatternSource palette1) {
            super(header, bufferSize, bitCount, rowsPerStrip, 16);

            if (palette1 == null) {
                throw new ArgumentNullException("palette");
            }

            this.palette = palette1;
            paletteLookup = new IndexedPixels(palette1);
        }

        @Override
        protected void writeSamples(int[] pixels, int offset, int count) {
            final IndexedPixels m_lut = paletteLookup;
            final byte[] buf = buffer;
            int num = bufferPos;
            int prevIdx = previousIdx;

            int shift = 16 - ceilLog2(m_lut.getBitCount());
            // Local countdown of the strip's pixels. The caller subtracts count only after this
            // call, so it starts at the true number left, and reaching a multiple of width marks a
            // row end. Example: width 4 and 8 left; after the fourth pixel 4 remain, 4 % 4 is 0,
            // so the next pixel is differenced against 0.
            long rowPixelsRemaining = pixelsRemaining;
            for (int index = 0; index < count; index++) {
                int idx = m_lut.colorAt(pixels[offset++]);
                // The difference is taken before the shift and then cut to 16 bits, so a negative
                // step wraps: index 2 after 5 with shift 8 gives -768, stored as 0xFD00.
                int deltaIdx = (idx - prevIdx) << shift;
                deltaIdx = deltaIdx & 0xFFFF;

                buf[num++] = (byte) ((deltaIdx >> 8) & 0xff);
                buf[num++] = (byte) ((deltaIdx) & 0xff);

                rowPixelsRemaining--;
                if ((rowPixelsRemaining % width) == 0)
                    prevIdx = 0;
                else
                    prevIdx = idx;
            }
            bufferPos = num;
            previousIdx = prevIdx;
        }
    }

    /**
     * 8-bit palette indices with horizontal differencing; one row per strip makes each strip
     * exactly one row.
     */
    private static class DeltaPalette8Writer extends RowWriter {
        private final PatternSource palette;
        private IndexedPixels lookup;
        private byte previous;

        public DeltaPalette8Writer(TiffOptions header, int bufferSize, int bitCount, PatternSource palette1) {
            super(header, bufferSize, bitCount, 1, 8);

            if (palette1 == null) {
                throw new ArgumentNullException("palette");
            }

            this.palette = palette1;
            lookup = new IndexedPixels(palette1);
        }

        @Override
        protected void writeSamples(int[] pixels, int offset, int count) {
            final IndexedPixels m_lut = lookup;
            final byte[] buf = buffer;
            int num = bufferPos;
            byte prev = this.previous;

            for (int index = 0; index < count; index++) {
                byte index8 = (byte) m_lut.colorAt(pixels[offset++]);
                // Byte subtraction wraps modulo 256, so index 2 after 5 is stored as 0xFD; the
                // first pixel of a row is differenced against 0.
                buf[num++] = (byte) ((index8 & 0xff) - (prev & 0xff));
                prev = index8;
            }

            bufferPos = num;

            // pixelsRemaining still holds the value from before this block, so a difference of
            // zero means the block ended the row and the next row must start from 0.
            if (pixelsRemaining - count == 0)
                previous = 0;
            else
                previous = prev;
        }
    }

    /**
     * One byte per pixel, holding the low 8 bits of the index that the lookup returns.
     */
    private static class Palette8Writer extends RowWriter {
        private final PatternSource palette;
        private IndexedPixels paletteLookup;

        public Palette8Writer(TiffOptions header, int bufferSize, int bitCount, int rowsPerStrip,
                PatternSource palette1) {
            super(header, bufferSize, bitCount, rowsPerStrip, 8);

            if (palette1 == null) {
                throw new ArgumentNullException("palette");
            }

            this.palette = palette1;
            paletteLookup = new IndexedPixels(palette1);
        }

        @Override
        protected void writeSamples(int[] pixels, int offset, int count) {
            final IndexedPixels lookup = paletteLookup;
            final byte[] buf = buffer;
            int num = bufferPos;
            for (int index = 0; index < count; index++) {
                byte pal = (byte) lookup.colorAt(pixels[offset++]);
                buf[num++] = pal;
            }
            bufferPos = num;
        }
    }

    /**
     * Packs two 4-bit indices per byte, the first in the high nibble. bitOffset 7 means the high
     * nibble comes next and 3 the low one, and the current byte is read back first so a nibble
     * written by an earlier call survives.
     */
    private static class Palette4Writer extends RowWriter {
        private final PatternSource palette;
        private IndexedPixels paletteLookup;

        public Palette4Writer(TiffOptions header, int bufferSize, int bitCount, int rowsPerStrip,
                PatternSource palette1) {
            super(header, bufferSize, bitCount, rowsPerStrip, 4);

            if (palette1 == null) {
                throw new ArgumentNullException("palette");
            }

            this.palette = palette1;
            paletteLookup = new IndexedPixels(palette1);
        }

        @Override
        protected void writeSamples(int[] pixels, int offset, int count) {
            final IndexedPixels m_lut = paletteLookup;
            final byte[] buf = buffer;
            int num = this.bufferPos;
            int num2 = bitOffset;

            while (count > 0) {
                // Nibbles left in the current byte: (7 + 1) >> 2 = 2 at the start of a byte, and
                // (3 + 1) >> 2 = 1 after one nibble.
                int max = MathHelper.min(((num2 + 1) >> 2), count);
                byte num4 = buf[num];
                for (int index = 0; index < max; index++) {
                    int pal = m_lut.colorAt(pixels[offset++]);
                    // Offset 7 gives shift 4 (high nibble) and offset 3 gives shift 0 (low
                    // nibble).
                    int shift = num2 - 3;
                    // Clear the target nibble, then store the palette index in it
                    num4 = (byte) ((num4 & ~(0xF << shift) & 0xff) | ((pal << shift) & 0xff));
                    num2 -= 4;
                }

                buf[num] = num4;
                count -= max;
                // After the low nibble the offset is -1, so packing moves to the next byte at
                // offset 7. If the call ends after a high nibble, offset 3 and the same byte are
                // kept for the next call.
                if (num2 < 0) {
                    num2 = 7;
                    num++;
                }
            }

            bufferPos = num;
            bitOffset = num2;
        }
    }

    /**
     * Packs one bit per pixel, most significant bit first. A pixel whose index is exactly 1 sets
     * its bit and any other index clears it, so bits left over from earlier data are overwritten.
     */
    private static class Palette1Writer extends RowWriter {
        private final PatternSource palette;
        private IndexedPixels paletteLookup;

        public Palette1Writer(TiffOptions header, int bufferSize, int bitCount, int rowsPerStrip,
                PatternSource palette1) {
            super(header, bufferSize, bitCount, rowsPerStrip, 1);

            if (palette1 == null) {
                throw new ArgumentNullException("palette");
            }

            this.palette = palette1;
            paletteLookup = new IndexedPixels(palette1);
        }

        @Override
        protected void writeSamples(int[] pixels, int offset, int count) {
            final IndexedPixels m_lut = paletteLookup;
            final byte[] buf = buffer;
            int num = this.bufferPos;
            int num2 = bitOffset;
            while (count > 0) {
                // Bits left in the current byte: 8 at offset 7, and 3 at offset 2.
                int max = MathHelper.min(num2 + 1, count);
                byte num4 = buf[num];
                for (int index = 0; index < max; index++) {
                    int mask;
                    int pixel = m_lut.colorAt(pixels[offset++]);
                    // Offset 7 selects mask 0x80, and offset 0 selects mask 0x01.
                    mask = 1 << num2;
                    if (pixel == 1)
                        num4 = (byte) (num4 | (byte) (mask));
                    else
                        num4 = (byte) (num4 & (~(byte) (mask)));

                    num2--;
                }

                buf[num] = num4;
                count -= max;
                // Once all eight bits are used the offset is -1, so packing moves to the next byte
                // at offset 7.
                if (num2 < 0) {
                    num2 = 7;
                    num++;
                }

            }
            bufferPos = num;
            bitOffset = num2;
        }
    }

    /**
     * Converts RGB to three 8-bit components through the YCbCrRaster table and stores each as a
     * difference from the same component of the previous pixel. It uses one row per strip with a
     * strip length of one row, so a block that finishes the strip also finishes the row and the
     * predictor restarts from 0.
     */
    private static class TableDeltaRgb24Writer extends YCbCrRaster {
        private byte prevR;
        private byte prevG;
        private byte prevB;

        public TableDeltaRgb24Writer(int width, int bitCount, int bitsPerPixel, TiffOptions header) {
            super(width, bitCount, 1, bitsPerPixel, header);
            this.pixelsRemaining = width;
        }

        @Override
        protected void writeSamples(int[] pixels, int offset, int count) {
            final int CLIP_MIN_VALUE = 0;
            final int CLIP_MAX_VALUE = 0xFF;

            // lookupTable is read as nine 256-entry sections indexed by component value: sections
            // 0x000 to 0x200 give the first output from R, G and B, 0x600 to 0x800 the second and
            // 0x300 to 0x500 the third.
            final int[] m_lut = lookupTable;
            final byte[] buf = buffer;
            int num = bufferPos;
            byte pR = prevR;
            byte pG = prevG;
            byte pB = prevB;

            for (int index = 0; index < count; index++) {
                int color = pixels[offset++];
                byte r = (byte) ((color >> 16) & 0xFF);
                byte g = (byte) ((color >> 8) & 0xFF);
                byte b = (byte) ((color) & 0xFF);

                // Addition binds tighter than >>, so the three table entries are summed first and
                // the shift then drops 16 fractional bits from the total.
                int y = m_lut[(0x000 + (r & 0xFF))] + m_lut[(0x100 + (g & 0xFF))] + m_lut[(0x200 + (b & 0xFF))] >> 16;
                int cr = m_lut[(0x600 + (r & 0xFF))] + m_lut[(0x700 + (g & 0xFF))] + m_lut[(0x800 + (b & 0xFF))] >> 16;
                int cb = m_lut[(0x300 + (r & 0xFF))] + m_lut[(0x400 + (g & 0xFF))] + m_lut[(0x500 + (b & 0xFF))] >> 16;

                // Each result is clamped to 0..255 before being stored as a byte, so an
                // out-of-range sum cannot wrap.
                if (y < 0)
                    y = 0;
                else if (y > 255)
                    y = 255;
                if (cr < 0)
                    cr = 0;
                else if (cr > 255)
                    cr = 255;
                if (cb < 0)
                    cb = 0;
                else if (cb > 255)
                    cb = 255;

                // Stored as first, second and third table result, each as a wrapping byte
                // difference; the prev fields hold these converted values, not the RGB inputs.
                buf[num++] = (byte) (((byte) y & 0xff) - (pR & 0xff));
                buf[num++] = (byte) (((byte) cr & 0xff) - (pG & 0xff));
                buf[num++] = (byte) (((byte) cb & 0xff) - (pB & 0xff));

                pR = (byte) y;
                pG = (byte) cr;
                pB = (byte) cb;
            }

            bufferPos = num;

            // A block that ends the row clears the predictor, so the next row's first pixel is
            // stored against 0.
            if (pixelsRemaining - count == 0) {
                prevR = 0;
                prevG = 0;
                prevB = 0;
            } else {
                prevR = pR;
                prevG = pG;
                prevB = pB;
            }
        }
    }

    /**
     * Blends each pixel over the background color from the header's data settings, converts the
     * result through the table and writes three 16-bit samples.
     */
    private static class AlphaBlend48Writer extends YCbCrRaster {
        public AlphaBlend48Writer(int width, int bitCount, int rowsPerStrip, TiffOptions header) {
            super(width, bitCount, rowsPerStrip, 48, header);
        }

        @Override
        protected void writeSamples(int[] pixels, int offset, int count) {
            final int CLIP_MIN_VALUE = 0;
            final int CLIP_MAX_VALUE = 0xFF;

            final int[] m_lut = lookupTable;
            final byte[] buf = buffer;
            int num = bufferPos;

            int bgR = header.getDataSettings().getRed() & 0xFF;
            int bgG = header.getDataSettings().getGreen() & 0xFF;
            int bgB = header.getDataSettings().getBlue() & 0xFF;

            for (int index = 0; index < count; index++) {
                int color = pixels[offset++];
                int alpha = (color >> 24) & 0xFF;

                int fgR = (color >> 16) & 0xFF;
                int fgG = (color >> 8) & 0xFF;
                int fgB = ((color) & 0xFF);

                // Blend per channel is (fg * alpha + bg * (255 - alpha)) / 255; with fg 200, bg
                // 100 and alpha 128 that is 38300 / 255 = 150.
                fgR = ((fgR * alpha) + (bgR * (255 - alpha))) / 255;
                fgG = ((fgG * alpha) + (bgG * (255 - alpha))) / 255;
                fgB = ((fgB * alpha) + (bgB * (255 - alpha))) / 255;

                int y = m_lut[(0x000 + fgR)] + m_lut[(0x100 + fgG)] + m_lut[(0x200 + fgB)] >> 16;
                int cr = m_lut[(0x600 + fgR)] + m_lut[(0x700 + fgG)] + m_lut[(0x800 + fgB)] >> 16;
                int cb = m_lut[(0x300 + fgR)] + m_lut[(0x400 + fgG)] + m_lut[(0x500 + fgB)] >> 16;

                if (y < 0)
                    y = 0;
                else if (y > 255)
                    y = 255;
                if (cr < 0)
                    cr = 0;
                else if (cr > 255)
                    cr = 255;
                if (cb < 0)
                    cb = 0;
                else if (cb > 255)
                    cb = 255;

                // Each component takes two bytes, the value followed by 0, giving 48 bits per
                // pixel.
                buf[num++] = (byte) y;
                buf[num++] = 0;
                buf[num++] = (byte) cr;
                buf[num++] = 0;
                buf[num++] = (byte) cb;
                buf[num++] = 0;
            }
            bufferPos = num;
        }
    }

    /**
     * Same table conversion and clamping as the differencing variant, without differencing, at
     * three bytes per pixel.
     */
    private static class TableRgb24Writer extends YCbCrRaster {
        public TableRgb24Writer(int width, int bitCount, int rowsPerStrip, TiffOptions header) {
            super(width, bitCount, rowsPerStrip, 24, header);
        }

        @Override
        protected void writeSamples(int[] pixels, int offset, int count) {
            final int CLIP_MIN_VALUE = 0;
            final int CLIP_MAX_VALUE = 0xFF;

            final int[] m_lut = lookupTable;
            final byte[] buf = buffer;
            int num = bufferPos;

            for (int index = 0; index < count; index++) {
                int color = pixels[offset++];

                byte r = (byte) ((color >> 16) & 0xFF);
                byte g = (byte) ((color >> 8) & 0xFF);
                byte b = (byte) ((color) & 0xFF);

                int y = m_lut[(0x000 + (r & 0xFF))] + m_lut[(0x100 + (g & 0xFF))] + m_lut[(0x200 + (b & 0xFF))] >> 16;
                int cr = m_lut[(0x600 + (r & 0xFF))] + m_lut[(0x700 + (g & 0xFF))] + m_lut[(0x800 + (b & 0xFF))] >> 16;
                int cb = m_lut[(0x300 + (r & 0xFF))] + m_lut[(0x400 + (g & 0xFF))] + m_lut[(0x500 + (b & 0xFF))] >> 16;

                if (y < 0)
                    y = 0;
                else if (y > 255)
                    y = 255;
                if (cr < 0)
                    cr = 0;
                else if (cr > 255)
                    cr = 255;
                if (cb < 0)
                    cb = 0;
                else if (cb > 255)
                    cb = 255;

                buf[num++] = (byte) y;
                buf[num++] = (byte) cr;
                buf[num++] = (byte) cb;
            }
            bufferPos = num;
        }
    }

    /**
     * 16-bit RGBA with horizontal differencing; the prev fields carry the last pixel across calls
     * and are cleared at each row end found by counting down pixelsRemaining.
     */
    private static class DeltaRgba64Writer extends RowWriter {
        private final int channelCount;
        private byte prevR;
        private byte prevG;
        private byte prevB;
        private byte prevA;
        private final boolean premultiplied;

        public DeltaRgba64Writer(TiffOptions header, int bufferSize, int bitCount, int rowsPerStrip, int bitsPerPixel,
                int bitsPerSample) {
            super(header, bufferSize, bitCount, rowsPerStrip, bitsPerPixel);
            this.channelCount = bitsPerSample;
            // In TIFF, extra-sample value 1 means associated alpha, so the color channels are
            // scaled by alpha before being stored.
            this.premultiplied = header.getExtraSample() == 1;
        }

        @Override
        protected void writeSamples(int[] pixels, int offset, int count) {
            final byte[] buf = buffer;
            int num = bufferPos;
            int channelCount2 = channelCount * 2;
            byte pR = this.prevR;
            byte pG = this.prevG;
            byte pB = this.prevB;
            byte pA = this.prevA;
            long rowPixelsRemaining = this.pixelsRemaining;

            for (int index = 0; index < count; index++) {
                int color = pixels[offset++];
                int a = (color >> 24) & 0xFF;
                int r = (color >> 16) & 0xFF;
                int g = (color >> 8) & 0xFF;
                int b = ((color) & 0xFF);

                if (premultiplied) {
                    // Integer premultiply truncates: red 200 at alpha 128 gives 25600 / 255 = 100.
                    r = r * a / 255;
                    g = g * a / 255;
                    b = b * a / 255;
                }

                // Each channel takes two bytes, the 8-bit difference followed by 0, so the 16-bit
                // sample is the difference times 256 once the flush has ordered the bytes.
                buf[num] = (byte) ((r & 0xff) - (pR & 0xff));
                buf[num + 1] = 0;
                buf[num + 2] = (byte) ((g & 0xff) - (pG & 0xff));
                buf[num + 3] = 0;
                buf[num + 4] = (byte) ((b & 0xff) - (pB & 0xff));
                buf[num + 5] = 0;
                buf[num + 6] = (byte) ((a & 0xff) - (pA & 0xff));
                buf[num + 7] = 0;
                // Advances by the full pixel size; with more than four samples, the bytes past the
                // first eight keep whatever the buffer held.
                num += channelCount2;

                rowPixelsRemaining--;
                // Reaching a multiple of width marks a row end, so the next row is differenced
                // against 0. Otherwise the premultiplied values just written become the predictor.
                if ((rowPixelsRemaining % width) == 0) {
                    pR = 0;
                    pG = 0;
                    pB = 0;
                    pA = 0;
                } else {
                    pR = (byte) r;
                    pG = (byte) g;
                    pB = (byte) b;
                    pA = (byte) a;
                }
            }

            bufferPos = num;
            prevR = pR;
            prevG = pG;
            prevB = pB;
            prevA = pA;
        }
    }

    /**
     * 24-bit RGB with horizontal differencing; alpha is dropped, and the row reset comes from
     * DeltaWriterBase.
     */
    private static class DeltaRgb24Writer extends DeltaWriterBase {
        public DeltaRgb24Writer(TiffOptions header, int bufferSize, int bitCount) {
            super(header, bufferSize, bitCount, 24);
        }

        @Override
        protected void writeSamples(int[] pixels, int offset, int count) {
            byte[] buf = buffer;
            int num = bufferPos;

            byte pR = prevR;
            byte pG = prevG;
            byte pB = prevB;
            for (int index = 0; index < count; index++) {
                int color = pixels[offset++];
                byte r = (byte) ((color >> 16) & 0xff);
                byte g = (byte) ((color >> 8) & 0xff);
                byte b = (byte) ((color) & 0xff);

                buf[num++] = (byte) ((r & 0xff) - (pR & 0xff));
                buf[num++] = (byte) ((g & 0xff) - (pG & 0xff));
                buf[num++] = (byte) ((b & 0xff) - (pB & 0xff));

                pR = r;
                pG = g;
                pB = b;
            }

            bufferPos = num;
            prevR = pR;
            prevG = pG;
            prevB = pB;

            // Called after the prev fields are saved, so at a row end it overwrites them with 0.
            resetPredictor(count);
        }
    }

    /**
     * Shared state for differencing writers that work on one-row strips: the previous channel
     * values and a reset when a block ends the row.
     */
    private static abstract class DeltaWriterBase extends RowWriter {
        protected byte prevR;
        protected byte prevG;
        protected byte prevB;
        protected byte prevA;

        protected DeltaWriterBase(TiffOptions header, int bufferSize, int bitCount, int bitsPerPixel) {
            super(header, bufferSize, bitCount, 1, bitsPerPixel);
            // Replaces setup's strip size with exactly one row of pixels.
            this.pixelsRemaining = bufferSize;
        }

        /**
         * count is the block just written; because the caller has not yet subtracted it,
         * pixelsRemaining - count == 0 means this block ended the row.
         */
        protected final void resetPredictor(int count) {
            if (pixelsRemaining - count == 0) {
                prevA = 0;
                prevR = 0;
                prevG = 0;
                prevB = 0;
            }
        }
    }

    /**
     * Writes four 8-bit channels R, G, B, A as differences from the previous pixel, then skips
     * channelCount - 4 bytes for any further samples.
     */
    private static class DeltaChannelsWriter extends DeltaWriterBase {
        private final int channelCount;

        public DeltaChannelsWriter(TiffOptions header, int bufferSize, int bitCount, int bitsPerPixel,
                int bitsPerSample) {
            super(header, bufferSize, bitCount, bitsPerPixel);
            this.channelCount = bitsPerSample;
        }

        @Override
        protected void writeSamples(int[] pixels, int offset, int count) {
            byte[] buf = buffer;
            int num = bufferPos;

            byte pR = prevR;
            byte pG = prevG;
            byte pB = prevB;
            byte pA = prevA;
            for (int index = 0; index < count; index++) {
                int color = pixels[offset++];
                // Alpha is cast without a mask, but the byte cast keeps the same low 8 bits that
                // masking would.
                byte a = (byte) ((color >> 24));
                byte r = (byte) ((color >> 16) & 0xff);
                byte g = (byte) ((color >> 8) & 0xff);
                byte b = (byte) ((color) & 0xff);

                buf[num++] = (byte) ((r & 0xff) - (pR & 0xff));
                buf[num++] = (byte) ((g & 0xff) - (pG & 0xff));
                buf[num++] = (byte) ((b & 0xff) - (pB & 0xff));
                buf[num++] = (byte) ((a & 0xff) - (pA & 0xff));
                num += channelCount - 4;

                pA = a;
                pR = r;
                pG = g;
                pB = b;
            }

            bufferPos = num;
            prevR = pR;
            prevG = pG;
            prevB = pB;
            prevA = pA;

            resetPredictor(count);
        }
    }

    /**
     * Writes R, G, B, A as one byte each and steps by channelCount bytes, so samples beyond the
     * fourth are not written.
     */
    private static class ChannelsWriter extends RowWriter {
        private final int channelCount;

        public ChannelsWriter(TiffOptions header, int bufferSize, int bitCount, int rowsPerStrip, int bitsPerSample,
                int bitsPerPixel) {
            super(header, bufferSize, bitCount, rowsPerStrip, bitsPerPixel);
            this.channelCount = bitsPerSample;
        }

        @Override
        protected void writeSamples(int[] pixels, int offset, int count) {
            byte[] buf = buffer;
            int num = bufferPos;

            for (int index = 0; index < count; index++) {
                int color = pixels[offset++];

                byte a = (byte) (color >> 24);
                byte r = (byte) ((color >> 16) & 0xff);
                byte g = (byte) ((color >> 8) & 0xff);
                byte b = (byte) ((color) & 0xff);

                buf[num] = r;
                buf[num + 1] = g;
                buf[num + 2] = b;
                buf[num + 3] = a;

                num += channelCount;
            }

            bufferPos = num;
        }
    }

    /**
     * 16-bit RGBA without differencing; alpha is multiplied into the colors only when the header's
     * extra-sample value is 1, and each channel is the value followed by 0.
     */
    private static class PremultipliedRgba64Writer extends RowWriter {
        private final int channelCount;
        private final boolean premultiplied;

        public PremultipliedRgba64Writer(TiffOptions header, int bufferSize, int bitCount, int rowsPerStrip,
                int bitsPerSample, int bitsPerPixel) {
            super(header, bufferSize, bitCount, rowsPerStrip, bitsPerPixel);
            this.channelCount = bitsPerSample;
            this.premultiplied = header.getExtraSample() == 1;
        }

        @Override
        protected void writeSamples(int[] pixels, int offset, int count) {
            byte[] buf = buffer;
            int num = bufferPos;

            int channelCount2 = channelCount * 2;

            for (int index = 0; index < count; index++) {
                int color = pixels[offset++];

                int a = (color >> 24) & 0xFF;

                int r = (color >> 16) & 0xFF;
                int g = (color >> 8) & 0xFF;
                int b = (color) & 0xFF;

                if (premultiplied) {
                    r = r * a / 255;
                    g = g * a / 255;
                    b = b * a / 255;
                }

                buf[num] = (byte) r;
                buf[num + 1] = 0;
                buf[num + 2] = (byte) g;
                buf[num + 3] = 0;
                buf[num + 4] = (byte) b;
                buf[num + 5] = 0;
                buf[num + 6] = (byte) a;
                buf[num + 7] = 0;

                num += channelCount2;
            }

            bufferPos = num;
        }
    }

    /**
     * 24-bit RGB that always folds alpha into the colors and then drops it, whatever the
     * extra-sample setting.
     */
    private static class PremultipliedRgb24Writer extends RowWriter {
        public PremultipliedRgb24Writer(TiffOptions header, int bufferSize, int bitCount, int rowsPerStrip) {
            super(header, bufferSize, bitCount, rowsPerStrip, 24);
        }

        @Override
        protected void writeSamples(int[] pixels, int offset, int count) {
            byte[] buf = buffer;
            int num = bufferPos;

            for (int index = 0; index < count; index++) {
                int color = pixels[offset++];
                // The float scale truncates: red 200 at alpha 128 gives 200 * 0.50196 = 100.39,
                // stored as 100, and alpha 0 gives black.
                float coef = (((color >> 24) & 0xFF)) / 255f;
                byte r = (byte) (int) ((((color >> 16) & 0xFF) * coef));
                byte g = (byte) (int) ((((color >> 8) & 0xFF) * coef));
                byte b = (byte) (int) ((((color) & 0xFF) * coef));

                buf[num++] = r;
                buf[num++] = g;
                buf[num++] = b;
            }

            bufferPos = num;
        }
    }

    /**
     * Writes RGB as three 16-bit samples, each holding the 8-bit value in the first byte and 0 in
     * the second; alpha is ignored.
     */
    public static class Rgb48Writer extends RowWriter {
        public Rgb48Writer(TiffOptions header, int bufferSize, int bitCount, int rowsPerStrip) {
            super(header, bufferSize, bitCount, rowsPerStrip, 48);
        }

        @Override
        protected void writeSamples(int[] pixels, int offset, int count) {
            byte[] buf = buffer;
            final int intSamples = 2;
            int num = bufferPos;
            for (int index = 0; index < count; index++) {
                int temp = pixels[offset++];
                int red = ((temp >> 16) & 0xFF);
                int green = ((temp >> 8) & 0xFF);
                int blue = ((temp) & 0xFF);

                buf[num + 0] = (byte) (red);
                buf[num + 1] = 0;
                buf[num + 2] = (byte) (green);
                buf[num + 3] = 0;
                buf[num + 4] = (byte) (blue);
                buf[num + 5] = 0;

                // intSamples * 3 is 6 bytes per pixel, matching the 48 bits passed to the base
                // class.
                num += intSamples * 3;
            }
            bufferPos = num;
        }
    }

    /**
     * 16-bit RGB with horizontal differencing; the int prev fields carry the last pixel across
     * calls and reset to 0 at each row end found by counting down pixelsRemaining.
     */
    private static class Delta48Writer extends RowWriter {
        private int prevR;
        private int prevG;
        private int prevB;

        public Delta48Writer(TiffOptions header, int bufferSize, int bitCount, int rowsPerStrip) {
            super(header, bufferSize, bitCount, rowsPerStrip, 48);
        }

        @Override
        protected void writeSamples(int[] pixels, int offset, int count) {
            final byte[] buf = buffer;
            final int intSamples = 2;
            int num = bufferPos;
            int pR = prevR;
            int pG = prevG;
            int pB = prevB;
            long rowPixelsRemaining = this.pixelsRemaining;

            for (int index = 0; index < count; index++) {
                int temp = pixels[offset++];
                int r = (temp >> 16) & 0xFF;
                int g = (temp >> 8) & 0xFF;
                int b = ((temp) & 0xFF);

                // The difference is cut to a byte, so 10 after 250 gives -240, stored as 0x10.
                buf[num + 0] = (byte) (r - pR);
                buf[num + 1] = 0;
                buf[num + 2] = (byte) (g - pG);
                buf[num + 3] = 0;
                buf[num + 4] = (byte) (b - pB);
                buf[num + 5] = 0;

                num += intSamples * 3;

                rowPixelsRemaining--;
                if ((rowPixelsRemaining % width) == 0) {
                    pR = 0;
                    pG = 0;
                    pB = 0;
                } else {
                    pR = r;
                    pG = g;
                    pB = b;
                }
            }

            bufferPos = num;
            this.prevR = pR;
            this.prevG = pG;
            this.prevB = pB;
        }
    }

    /**
     * Produces four bytes per pixel from a color converter: without an ICC profile in the header
     * it uses the direct RGB-to-CMYK conversion, otherwise it converts from the sRGB profile to
     * the header's profile.
     */
    private static class Float32Writer extends RowWriter {
        private final ColorProfile colorProfile;

        public Float32Writer(TiffOptions header, int bufferSize, int bitCount, int rowsPerStrip) {
            super(header, bufferSize, bitCount, rowsPerStrip, 32);
            this.colorProfile = header.getIccProfile();
        }

        @Override
        protected void writeSamples(int[] pixels, int offset, int count) {
            byte[] bytes;

            if (colorProfile == null)
                bytes = ColorConversion.rgbToCmykBytes(pixels, offset, count);
            else {
                bytes = ColorConversion.convertToBytes(pixels, offset, count,
                        ColorProfiles.getSrgbProfile().getProfileData(), colorProfile);
            }

            // The caller sized the block for 32 bits per pixel, so the converted bytes are taken
            // to be count * 4 long; bufferPos advances by whatever length is copied.
            SystemArray.copy(bytes, 0, buffer, bufferPos, bytes.length);
            bufferPos = bufferPos + bytes.length;
        }
    }
}
