/*
 * Holds one TIFF page as a pixel cache whose size comes from its fields and whose sample layout
 * comes from its TiffOptions. When built with a CodecSource, pixel reads go through a
 * SourceLoader, which asks the source to decode the requested area into a scanline writer; raw
 * data is refused. Saving writes a header, then writeFrame builds options for one uncompressed,
 * contiguous strip, packs the pixels with encode, and writes the directory, the values stored at
 * offsets, and the samples. All offsets are worked out before anything is written, because each
 * value's offset depends on the padded sizes of the entries before it.
 */
package com.aspose.nodejs.barcode.internal.tiff2;

import com.aspose.nodejs.barcode.internal.codecs.BitmapWriter;
import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.codecs.PixelRowProcessor;
import com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter;
import com.aspose.nodejs.barcode.internal.encoderoptions.TiffOptions;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterCache;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RawDataSettings;
import com.aspose.nodejs.barcode.internal.tagtypes.TiffUnknownValue;
import com.aspose.nodejs.barcode.internal.tiff.ImageTagSet;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamWriter;

import java.util.Arrays;

/**
 * One page of a TIFF image. Its pixels are decoded from the source when they are read; once
 * pixels are stored or transformed, the frame holds them in a pixel cache. A frame made without a
 * source reads as empty until pixels are stored.
 */
public class TiffFrame extends RasterCache {
    /**
     * Pixel format and bit count are read from these options on each call, so they must describe
     * the stored samples.
     */
    private final TiffOptions options;
    /**
     * Not final because setSize overwrites width and height.
     */
    private int width;
    private int height;
    /**
     * Null until setDirectory is called; writeFrame receives it as is.
     */
    private ImageTagSet directory;

    public TiffFrame(TiffOptions options, int width, int height) {
        this(options, width, height, null);
    }

    public TiffFrame(TiffOptions options, int width, int height, CodecSource source) {
        this.options = options;
        this.width = width;
        this.height = height;
        // Without a source no delegate is set, so nothing is decoded for this frame.
        if (source != null) {
            setDelegate(new SourceLoader(this, source));
        }
    }

    public static TiffFrame copy(TiffFrame frame) {
        TiffFrame result = new TiffFrame(new TiffOptions(frame.options), frame.width, frame.height);
        // Pixels are taken from the source frame and stored in the copy, which gets no
        // SourceLoader.
        result.setPixelRegion(frame.getBitmapData(), frame.getPixelRegion(frame.getBitmapData()));
        // The same tag set object is used by both frames.
        result.directory = frame.directory;
        return result;
    }

    public TiffOptions getOptions() {
        return this.options;
    }

    public ImageTagSet getDirectory() {
        return this.directory;
    }

    public void setDirectory(ImageTagSet value) {
        this.directory = value;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    protected void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int getPixelBitCount() {
        return this.options.getTotalBitsPerSample();
    }

    @Override
    public PixelFormat getPixelFormat() {
        // Example: photometric 3 with 4 total bits gives rgbIndexed4, with 1 bit rgbIndexed1, with
        // 8 bits rgbIndexed8; codes 0, 1 and any unlisted code fall to grayscale.
        switch (this.options.getPhotometric()) {
            case 2:
                return this.options.getSamplesPerPixel() > 3 ? PixelFormat.rgba32() : PixelFormat.rgb24();
            case 3:
                return this.options.getTotalBitsPerSample() == 1 ? PixelFormat.rgbIndexed1()
                        : this.options.getTotalBitsPerSample() <= 4 ? PixelFormat.rgbIndexed4() : PixelFormat.rgbIndexed8();
            case 5:
                return PixelFormat.cmyk32();
            case 6:
                return PixelFormat.yCbCr();
            default:
                return PixelFormat.grayscale();
        }
    }

    @Override
    protected void saveData(ColorProfile stream) {
        // 0x4D4D is the TIFF byte-order mark for big-endian ("MM") data.
        TiffStreamWriter writer = new TiffStreamWriter(stream, this.options.getByteOrder() == 0x4D4D);
        ExifIfd.writeHeader(writer);
        // Passed as the last frame, so its next-directory offset is 0.
        writeFrame(this, writer, true, this.options, this.directory);
    }

    /**
     * Writes the frame at the stream's position as one uncompressed strip: its directory, the
     * values that do not fit their entries, then the samples. The next-directory offset points
     * just past the samples, or is 0 for the last frame. The Exif and GPS entries of the tag set
     * are not written.
     */
    public static void writeFrame(TiffFrame frame, TiffStreamWriter stream, boolean last, TiffOptions options,
            ImageTagSet directory) {
        // Compression 1, one strip of all rows and planar configuration 1 are set on a new
        // TiffOptions built from the given one.
        TiffOptions written = new TiffOptions(options);
        written.setCompression(1);
        written.setImageWidth(frame.getWidth());
        written.setImageLength(frame.getHeight());
        written.setRowsPerStrip(frame.getHeight());
        written.setPlanarConfiguration(1);
        // Samples are packed first because their length becomes the strip byte count.
        byte[] samples = encode(frame, written);
        written.setStripByteCounts(new long[] { samples.length });
        written.setStripOffsets(new long[] { 0 });

        long start = stream.getPosition();
        TiffEntry[] entries = sorted(written.getTags());
        // The directory is a 2-byte count, 12 bytes per entry and a 4-byte next offset; e.g. 10
        // entries at start 8 put values at 8 + 2 + 120 + 4 = 134.
        long valueOffset = start + 2 + 12L * entries.length + 4;
        long dataOffset = valueOffset;
        // Samples start after every padded value, so each entry's getUnsignedValue is added.
        for (TiffEntry entry : entries) {
            dataOffset += entry.getUnsignedValue();
        }
        written.setStripOffsets(new long[] { dataOffset });
        // Entries are collected again so the written directory carries the final strip offset.
        entries = sorted(written.getTags());

        stream.writeUInt16(entries.length);
        long offset = valueOffset;
        for (TiffEntry entry : entries) {
            entry.write(stream, offset);
            offset += entry.getUnsignedValue();
        }
        // The next directory is kept on an even offset: 1001 becomes 1002, while 1002 stays.
        long next = dataOffset + samples.length;
        next += next & 1;
        stream.writeUInt32(last ? 0 : next);
        for (TiffEntry entry : entries) {
            if (entry.isValueOffset()) {
                // readValue writes the stored value and returns its byte count; zeros fill up to
                // the 4-byte padded size summed above.
                long count = entry.readValue(stream);
                stream.write(new byte[(int) (entry.getUnsignedValue() - count)]);
            }
        }
        stream.write(samples);
        // An odd sample count gets one zero byte, matching the rounding of next.
        if ((samples.length & 1) != 0) {
            stream.write(new byte[1]);
        }
    }

    /**
     * Packs the frame's pixels into rows of samples for the options' photometric interpretation
     * and bits per sample, each row starting on a byte.
     */
    private static byte[] encode(TiffFrame frame, TiffOptions options) {
        int[] argb = frame.getPixelRegion(frame.getBitmapData());
        int[] bits = options.getBitsPerSample();
        // Samples are shifted down from 8 bits, so a wider sample would need a negative shift and
        // is rejected.
        for (int b : bits) {
            if (b > 8) {
                throw new NotSupportedException("TiffImageException: Only samples of up to 8 bits can be written.");
            }
        }
        int photometric = options.getPhotometric();
        PaletteSource palette = photometric == 3 ? options.getBackground() : null;
        // Example: width 10 at 1 bit per pixel gives (10 + 7) / 8 = 2 bytes per row, so the last 6
        // bits of each row stay zero.
        int stride = (frame.getWidth() * options.getTotalBitsPerSample() + 7) / 8;
        byte[] data = new byte[stride * frame.getHeight()];
        int[] values = new int[bits.length];
        for (int y = 0; y < frame.getHeight(); y++) {
            // Bit cursor; each row starts at a multiple of 8.
            int bit = y * stride * 8;
            for (int x = 0; x < frame.getWidth(); x++) {
                int color = argb[y * frame.getWidth() + x];
                // Unsigned shift keeps alpha in 0..255.
                int a = color >>> 24;
                int r = (color >> 16) & 0xFF;
                int g = (color >> 8) & 0xFF;
                int b = color & 0xFF;
                switch (photometric) {
                    case 0:
                    case 1: {
                        // Weighted gray: pure red 255 gives 255 * 299 / 1000 = 76; white-is-zero
                        // (0) stores 255 - 76 = 179.
                        int gray = (r * 299 + g * 587 + b * 114) / 1000;
                        values[0] = photometric == 0 ? 255 - gray : gray;
                        if (values.length > 1) {
                            values[1] = a;
                        }
                        break;
                    }
                    case 2:
                        values[0] = r;
                        values[1] = g;
                        values[2] = b;
                        if (values.length > 3) {
                            values[3] = a;
                        }
                        break;
                    case 3:
                        values[0] = palette.getIndex(color);
                        break;
                    case 5: {
                        // Example: r 255, g 128, b 0 gives k 0, rest 255, C 0, M 127, Y 255; black
                        // gives rest 0, so C, M, Y are 0 and K 255.
                        int k = 255 - Math.max(r, Math.max(g, b));
                        int rest = 255 - k;
                        values[0] = rest == 0 ? 0 : (rest - r) * 255 / rest;
                        values[1] = rest == 0 ? 0 : (rest - g) * 255 / rest;
                        values[2] = rest == 0 ? 0 : (rest - b) * 255 / rest;
                        values[3] = k;
                        break;
                    }
                    default:
                        throw new NotSupportedException("TiffImageException: Unsupported photometric interpretation " + photometric);
                }
                for (int s = 0; s < values.length; s++) {
                    // Keeps the top bits of each 8-bit value, e.g. 200 at 4 bits is 200 >> 4 = 12;
                    // palette indices are stored unshifted.
                    int value = photometric == 3 ? values[s] : values[s] >> (8 - bits[s]);
                    for (int i = bits[s] - 1; i >= 0; i--, bit++) {
                        if (((value >> i) & 1) != 0) {
                            // Bits fill each byte from the high bit down.
                            data[bit / 8] |= (byte) (0x80 >> (bit % 8));
                        }
                    }
                }
            }
        }
        return data;
    }

    /**
     * Reads the frame's pixels from its strips; the strips give no raw data.
     */
    private static class SourceLoader implements BitmapWriter {
        private final TiffFrame frame;
        private final CodecSource source;

        SourceLoader(TiffFrame frame, CodecSource source) {
            this.frame = frame;
            this.source = source;
        }

        @Override
        public boolean isSupported() {
            // Returning false signals that this loader gives no raw strip data; process throws for
            // the same reason.
            return false;
        }

        @Override
        public RawDataSettings getDefaults() {
            RawDataSettings settings = new RawDataSettings();
            settings.setPixelFormat(PixelFormat.bgr32());
            // Four bytes per bgr32 pixel, e.g. width 100 gives rows of 400 bytes.
            settings.setRowSize(this.frame.getWidth() * 4);
            return settings;
        }

        @Override
        public void write(ImageCodec area, ScanlineWriter writer) {
            // The codec source decodes the area and feeds its rows to the writer.
            this.source.decode(area, writer);
        }

        @Override
        public void process(ImageCodec area, RawDataSettings settings, PixelRowProcessor processor) {
            throw new NotSupportedException("TiffImageException: The frame's strips give no raw data.");
        }
    }

    /**
     * The entries that hold values of a known type, in tag order.
     */
    private static TiffEntry[] sorted(TiffEntry[] entries) {
        TiffEntry[] result = new TiffEntry[TiffOptions.countTags(entries)];
        int count = 0;
        for (TiffEntry entry : entries) {
            // Drops null entries, TiffUnknownValue entries and entries with a count of 0; the rest
            // sort by unsigned tag through compareTo.
            if (entry != null && !(entry instanceof TiffUnknownValue) && entry.isValueOffset()) {
                result[count++] = entry;
            }
        }
        Arrays.sort(result);
        return result;
    }
}
