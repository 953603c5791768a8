/*
 * Decodes a JPEG region in horizontal tiles of MCU rows and passes the pixels to a
 * PixelRowProcessor. initialize decodes the scan, clips the region to the frame and allocates one
 * plane per component. It then drives decodeRows while two listeners are attached: onTileData
 * copies each decoded MCU row into the planes and grows the tile rectangle, and onRowDone
 * post-processes and writes the tile once it is full or the region ends. writeTile interleaves the
 * planes into pixels and converts them first when a different target color space was requested. On
 * OutOfMemoryError it retries with fewer rows per decodeRows call, then with smaller tiles.
 */
package com.aspose.nodejs.barcode.internal.jpeg;

import com.aspose.nodejs.barcode.internal.codecs.RowInitializer;
import com.aspose.nodejs.barcode.internal.codecs.PixelRowProcessor;
import com.aspose.nodejs.barcode.internal.dispatch.JpegScanDecoder;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.codec2.BarcodeException;
import com.aspose.nodejs.barcode.internal.jpegutil.IntMath;
import com.aspose.nodejs.barcode.internal.jpegutil.Limits;
import com.aspose.nodejs.barcode.internal.math.AsyncAction2;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.pixelconvert.IccColorConverter;
import com.aspose.nodejs.barcode.internal.pixelconvert.PixelConverterFactory;
import com.aspose.nodejs.barcode.internal.pixelconvert.PixelLineConverter;
import com.aspose.nodejs.barcode.internal.pixelconvert.YCbCrToInvertedRgbConverter;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IccProfileHelper;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RawDataSettings;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;

class TileImageEncoder implements RowInitializer {
    /**
     * The 1-based MCU row within the region. Both listeners set it from the decoder's row number
     * minus firstRow.
     */
    private int currentRow = 0;
    /**
     * One sample plane per frame component, each blocksPerTile * aligned width * 8 * max vertical
     * sampling bytes long.
     */
    private byte[][] tileBuffers = new byte[Limits.MAX_COMPONENTS][];
    /**
     * The number of MCU rows a tile holds. It starts at the region's MCU row count and is halved
     * after a memory failure.
     */
    private int blocksPerTile = 1;
    /**
     * The number of MCU rows in the whole frame. lineCount - 1 is passed to decodeRows as the last
     * row.
     */
    private int lineCount = 0;
    private int regionRows = 0;
    /**
     * The MCU row at the top of the region. It is subtracted so that currentRow counts from 1.
     */
    private int firstRow = 0;
    /**
     * The rectangle covered by the tile being filled. onTileData builds it and onRowDone writes
     * it.
     */
    private ImageCodec pendingRect = new ImageCodec();
    /**
     * True only when a target color space was given and it differs from the source's color space.
     */
    private final boolean colorConvert;
    private final JpegScanDecoder codec;
    private final PixelRowProcessor sink;
    private final JpegImage image;

    private final RawDataSettings colorSpace;

    public TileImageEncoder(JpegScanDecoder codec, PixelRowProcessor sink, RawDataSettings colorSpace,
                            JpegImage image) {
        this.codec = codec;
        this.sink = sink;
        this.image = image;
        RawDataSettings settings = colorSpace;
        // A null target falls back to the decoder's own source settings, and colorConvert then
        // stays false.
        if (settings == null) {
            settings = this.codec.getImageSource();
        }

        this.colorSpace = settings;
        // detect if we need create a forced input color space.
        this.colorConvert = colorSpace != null
                && this.codec.getImageSource().getPixelFormat().getColorSpace() != colorSpace.getPixelFormat()
                .getColorSpace();
    }

    @Override
    public void initialize(ImageCodec region) {
        // Rewinds the reader so the scan is decoded from its start on every call.
        this.codec.getState().getReader().reset();
        try {
            ImageCodec scanRect = new ImageCodec(region.getX(), region.getY(), region.getWidth(), region.getHeight());
            this.codec.decodeScan(this.codec.getState().getReader(), scanRect.copy(), -1, -1, -1, false);

            this.codec.advanceScan();
            // Clips the region to the frame bounds and writes the result back into the caller's
            // region.
            scanRect = ImageCodec.intersect(new ImageCodec(0, 0,
                            TypeUtil.convert(Integer.valueOf(this.codec.getState().getFrameHeader().getWidth()), 8),
                            TypeUtil.convert(Integer.valueOf(this.codec.getState().getFrameHeader().getHeight()), 8)),
                    region.copy());
            scanRect.copyTo(region);

            // The region's first MCU row. One MCU row spans 8 * max vertical sampling pixel rows,
            // so y 40 with sampling 2 gives 40 / 16 = 2.
            int i = region.getLocation().getY() / (this.codec.getState().getFrameHeader().getMaxVerticalSampling() * 8);
            this.lineCount = IntMath.ceilDiv(TypeUtil.convert(this.codec.getState().getFrameHeader().getHeight(), 8),
                    this.codec.getState().getFrameHeader().getMaxVerticalSampling() * 8);
            // A region 40 rows high with vertical sampling 2 gives ceil(40 / 16) = 3 MCU rows.
            int j = IntMath.ceilDiv(region.getHeight(), this.codec.getState().getFrameHeader().getMaxVerticalSampling() * 8);
            this.blocksPerTile = j;
            this.regionRows = j;
            boolean tileDecoded = false;
            // The plane row stride is the frame width rounded up to whole MCU columns, so width
            // 100 with horizontal sampling 2 becomes 112.
            int k = IntMath.alignUp(TypeUtil.convert(this.codec.getState().getFrameHeader().getWidth(), 8),
                    8 * this.codec.getState().getFrameHeader().getMaxHorizontalSampling());
            int l = 8 * this.codec.getState().getFrameHeader().getMaxVerticalSampling();
            while (!tileDecoded) {
                // Erase Image Data buffer
                this.currentRow = 0;
                try {
                    for (int m = 0; m < this.codec.getState().getFrameHeader().getComponents().length; m++) {
                        this.tileBuffers[m] = new byte[this.blocksPerTile * k * l];
                    }

                    // Find a column count per mcu row
                    int remaining = j;
                    int n = remaining;
                    // Picks n, the MCU rows per decodeRows call, as the largest value not above
                    // the remaining row count that divides blocksPerTile, so each tile is filled
                    // by whole calls.
                    for (; this.blocksPerTile % n != 0; n--) {
                    }

                    this.firstRow = i;
                    int p = i;
                    // q is the last MCU row of the first call, cut short when fewer than n rows
                    // remain.
                    int q = (remaining > n) ? (p + n - 1) : (p + remaining - 1);
                    boolean aborted = false;
                    // The listeners are created once per attempt and added with addIfAbsent, so a
                    // retry never registers them twice.
                    AsyncAction2<JpegScanDecoder.ScanData> d = new AsyncAction2<JpegScanDecoder.ScanData>() {
                        @Override
                        public void execute(Object sender, JpegScanDecoder.ScanData e) {
                            onTileData(sender, e);
                        }
                    };
                    AsyncAction2<JpegScanDecoder.ScanStart> s = new AsyncAction2<JpegScanDecoder.ScanStart>() {

                        @Override
                        public void execute(Object sender, JpegScanDecoder.ScanStart e) {
                            onRowDone(sender, e);
                        }
                    };
                    while (!aborted) {
                        try {
                            this.codec.dataListeners.addIfAbsent(d);
                            this.codec.startListeners.addIfAbsent(s);
                            // With 5 rows and n 2, the calls cover rows i to i+1, then i+2 to i+3,
                            // then i+4 alone.
                            do {
                                this.codec.decodeRows(p, q, this.lineCount - 1, region.copy());
                                remaining -= (remaining > n) ? n : remaining;
                                p = q + 1;
                                q = (remaining > n) ? (p + n - 1) : (p + remaining - 1);
                            } while ((remaining != 0));
                            // Set only after every row range has been decoded, which ends the
                            // retry loop.
                            aborted = true;
                        } catch (java.lang.OutOfMemoryError ex) {
                            // At one row per call nothing smaller remains, so the error goes on to
                            // the outer handler, which shrinks the tile.
                            if (n == 1) {
                                throw ex;
                            }
                            // Restarts the whole region with the next smaller divisor of
                            // blocksPerTile. From n 5 with blocksPerTile 5 it steps down through
                            // 4, 3 and 2 to 1.
                            remaining = j;
                            n--;
                            n = MathHelper.max(1, n);
                            while (this.blocksPerTile % n != 0) {
                                n--;
                            }

                            p = i;
                            q = (remaining > n) ? (p + n - 1) : (p + remaining - 1);
                        } finally {
                            // Detaching in finally stops the decoder from calling these listeners
                            // after this attempt ends, whether it succeeded or failed.
                            this.codec.dataListeners.remove(d);
                            this.codec.startListeners.remove(s);
                        }


                    }

                    tileDecoded = true;
                } catch (java.lang.OutOfMemoryError ex) {
                    // Halving blocksPerTile shrinks every plane at the next allocation. With one
                    // MCU row per tile there is nothing left to halve, so the error is rethrown
                    // and wrapped below.
                    if (this.blocksPerTile == 1) {
                        throw ex;
                    }
                    this.blocksPerTile >>= 1;

                    // Free memory
                    for (int r = 0; r < this.codec.getState().getFrameHeader().getComponents().length; r++) {
                        this.tileBuffers[r] = null;
                    }
                }
            }
        } catch (OutOfMemoryError exx) {
            // Any OutOfMemoryError that escapes both retry levels is reported as a
            // BarcodeException.
            throw new BarcodeException("Cannot allocate image in memory. Image size exceeds memory size", exx);
        }
    }

    private void onTileData(Object sender, JpegScanDecoder.ScanData e) {
        // Row numbers are 1-based and relative to the region, so decoder row firstRow gives 1.
        this.currentRow = e.getScanIndex() - this.firstRow + 1;

        if (e.getSamples() == null) {
            throw new ArgumentNullException("e.ImageData");
        }

        // An empty sample set carries no rows, so nothing is copied and the rectangle stays
        // unchanged.
        if (e.getSamples().length == 0) {
            return;
        }

        int cnt = 0;

        // Only non-null component arrays are counted, and the first cnt components are copied.
        for (byte[] component : e.getSamples()) {
            if (component != null) {
                cnt++;
            }
        }

        int slen = e.getSamples()[0].length;
        int pos = this.currentRow % this.blocksPerTile;

        for (int component = 0; component < cnt; component++) {
            ScanComponent scanInfo = this.codec.getState().getFrameHeader().getComponents()[component];

            // uk is the MCU row's slot inside the tile. With blocksPerTile 4, row 6 goes to slot
            // 1.
            int uk = (this.blocksPerTile == 1) ? 0 : (this.currentRow - 1) % this.blocksPerTile;

            // Each component's share is scaled by its getSamplingLow value over the max vertical
            // sampling. slen 1024 with value 1 and max 2 gives len 512, and slot 2 gives offset
            // 1024.
            int offset = uk * slen * (scanInfo.getSamplingLow() & 0xFF)
                    / this.codec.getState().getFrameHeader().getMaxVerticalSampling();
            int len = slen * (scanInfo.getSamplingLow() & 0xFF)
                    / this.codec.getState().getFrameHeader().getMaxVerticalSampling();
            ByteArrayUtil.copyBytes(e.getSamples()[component], 0, this.tileBuffers[component], offset, len);
        }

        // pos 1 marks the first MCU row of a tile, and with one row per tile every row starts a
        // tile, so the rectangle restarts from this row's frame. Later rows extend it downward
        // only when they reach lower.
        if (pos == 1 || this.blocksPerTile == 1) {

            this.pendingRect = new ImageCodec(e.getFrameInfo().getX()
                    , e.getFrameInfo().getY(), e.getFrameInfo().getWidth()
                    , e.getFrameInfo().getHeight());
        } else if (this.pendingRect.getBottom() < e.getFrameInfo().getBottom()) {
            this.pendingRect.setHeight(this.pendingRect.getHeight() + e.getFrameInfo().getHeight());
        }
    }

    private void onRowDone(Object sender, JpegScanDecoder.ScanStart e) {
        this.currentRow = e.getEndLine() - this.firstRow + 1;
        // Flushes when the tile is full or the region's last MCU row has arrived, so a short final
        // tile is still written.
        if (this.currentRow % this.blocksPerTile == 0 || this.currentRow == this.regionRows) {
            // A one-element holder lets postProcessTiles and writeTile take the plane set as an
            // array argument, and the planes are read back after each step.
            byte[][][] tileBuffer = new byte[1][][];
            tileBuffer[0] = this.tileBuffers;
            this.postProcessTiles(tileBuffer);
            this.tileBuffers = tileBuffer[0];
            tileBuffer[0] = this.tileBuffers;

            this.writeTile(tileBuffer, this.pendingRect.copy());
            this.tileBuffers = tileBuffer[0];
        }
    }

    private void postProcessTiles(byte[][][] tileBuffers) {
        // Runs each component's processor from the block decoder over the full plane set before
        // the tile is written.
        for (ScanComponent scanComponent : this.codec.getState().getFrameHeader().getComponents()) {
            this.codec.getBlockDecoder().getProcessor(scanComponent).apply(tileBuffers);
        }
    }

    private void writeTile(byte[][][] tileBuffer, ImageCodec imageValues) {
        // The same MCU-aligned stride used when the planes were allocated, so samples are
        // addressed as y * swidth + column.
        int swidth = IntMath.alignUp(TypeUtil.convert(this.codec.getState().getFrameHeader().getWidth(), 8),
                8 * this.codec.getState().getFrameHeader().getMaxHorizontalSampling());

        int slen = this.codec.getState().getFrameHeader().getComponents().length;
        // Interleaves the planes by row, then column, then component, so 3 components over a 10 by
        // 2 rectangle give 60 bytes. y counts from the tile top, while columns run from the
        // rectangle's own left to its right.
        byte[] pixels = new byte[imageValues.getHeight() * imageValues.getWidth() * slen];
        int dest = 0;
        for (int y = 0, m = imageValues.getBottom() - imageValues.getTop(); y < m; y++) {
            for (int i = imageValues.getLeft(); i < imageValues.getRight(); i++) {
                for (int k = 0; k < slen; k++) {
                    pixels[dest++] = tileBuffer[0][k][y * swidth + i];
                }
            }
        }

        if (this.colorConvert) {

            PixelFormat format = this.codec.getImageSource().getPixelFormat();


            // For color space value 5 the inverted samples first go through
            // YCbCrToInvertedRgbConverter, with cmyk32 as its output format, into a same-size
            // buffer. ICC conversion to 3 channels follows.
            if (this.codec.getImageSource().getPixelFormat().getColorSpace() == 5) {
                // invert the samples before conversion
                for (int i = 0; i < pixels.length; i++) {
                    pixels[i] = (byte) (0xFF - (pixels[i] & 0xFF));
                }

                byte[] tmp = new byte[pixels.length];

                YCbCrToInvertedRgbConverter l1 = new YCbCrToInvertedRgbConverter(imageValues.getWidth(), imageValues.getHeight()
                        , imageValues.getWidth() * PixelFormat.ycck().getChannelCount(),
                        this.codec.getImageSource().getPixelFormat(),
                        imageValues.copy(), PixelFormat.cmyk32()
                        , imageValues.getWidth() * PixelFormat.cmyk32().getChannelCount());


                l1.convert(imageValues.copy(), pixels, 0, tmp, 0);

                // Three output bytes per four input bytes, so 400 bytes for 100 pixels become 300.
                byte[] colorBuffer = new byte[(pixels.length / 4) * 3];

                // The embedded and RGB profiles are used only when they exist and the image is not
                // marked updated. Otherwise the default CMYK and RGB profiles
                // are used.
                ColorProfile p1 =
                        this.image.getEmbeddedProfile() != null && !this.image.isUpdated()
                        ? this.image.getEmbeddedProfile().getSource() : IccProfileHelper.getDefaultCmykProfile().getSource();
                ColorProfile p2 = this.image.getRgbProfile() != null && !this.image.isUpdated()
                        ? this.image.getRgbProfile().getSource() :
                        IccProfileHelper.getDefaultRGBProfile().getSource();

                IccColorConverter l2 = new IccColorConverter(imageValues.getWidth(), imageValues.getHeight()
                        , imageValues.getWidth() * PixelFormat.cmyk32().getChannelCount(),
                        this.codec.getImageSource().getPixelFormat(),
                        imageValues.copy(), PixelFormat.bgr24()
                        , imageValues.getWidth() * PixelFormat.bgr24().getChannelCount(), new OffsetStream(p1), new OffsetStream(p2));
                l2.convert(imageValues.copy(), tmp, 0, colorBuffer, 0);
                pixels = colorBuffer;
                // format becomes rgb24, so the generic step below reads 3 channels per pixel.
                format = PixelFormat.rgb24();
            } else if (this.codec.getImageSource().getPixelFormat().getColorSpace() == 4) {
                // invert the samples before conversion
                for (int i = 0; i < pixels.length; i++) {
                    pixels[i] = (byte) (0xFF - (pixels[i] & 0xFF));
                }
                ColorProfile p1 = this.image.getEmbeddedProfile() != null && !this.image.isUpdated()
                        ? this.image.getEmbeddedProfile().getSource() : IccProfileHelper.getDefaultCmykProfile().getSource();
                ColorProfile p2 = this.image.getRgbProfile() != null && !this.image.isUpdated()
                        ? this.image.getRgbProfile().getSource() :
                        IccProfileHelper.getDefaultRGBProfile().getSource();
                byte[] colorBuffer = new byte[(pixels.length / 4) * 3];
                IccColorConverter l2 = new IccColorConverter(imageValues.getWidth(), imageValues.getHeight()
                        , imageValues.getWidth() * PixelFormat.cmyk32().getChannelCount(),
                        this.codec.getImageSource().getPixelFormat(),
                        imageValues.copy(), PixelFormat.bgr24()
                        , imageValues.getWidth() * PixelFormat.bgr24().getChannelCount(), new OffsetStream(p1), new OffsetStream(p2));
                l2.convert(imageValues.copy(), pixels, 0, colorBuffer, 0);
                pixels = colorBuffer;
                format = PixelFormat.rgb24();
            }


            // Converts from the current format to the requested one. The source stride assumes
            // precision / 8 bytes per channel, so 8-bit precision with 3 channels and width 10
            // gives 30.
            PixelLineConverter converter = PixelConverterFactory.createConverter(
                    imageValues.getWidth(), imageValues.getHeight(),
                    imageValues.getWidth() * (TypeUtil.convert(this.codec.getState().getFrameHeader().getPrecision(), 6) / 8 * format.getChannelCount()),
                    null,
                    format, imageValues.copy(),
                    this.colorSpace.getDataSource(),
                    this.colorSpace.getPixelFormat(),
                    imageValues.getWidth() * this.colorSpace.getPixelFormat().getChannelCount(), 0,
                    null, null, 0
            );
            // The output size scales by the channel ratio, so 300 bytes of 3-channel pixels become
            // 400 for a 4-channel target.
            byte[] converted = new byte[(pixels.length * this.colorSpace.getPixelFormat().getChannelCount()) /
                    format.getChannelCount()];


            converter.convert(imageValues.copy(), pixels, 0, converted, 0);
            // The start is the rectangle's top-left corner and the end is its right-bottom corner.
            this.sink.process(imageValues.copy(), converted, imageValues.getLocation().copy(),
                    new IntPoint(imageValues.getRight(), imageValues.getBottom()));
        } else {
            // Without conversion the interleaved samples go to the sink just as they were decoded
            // and post-processed.
            this.sink.process(imageValues.copy(), pixels, imageValues.getLocation().copy(),
                    new IntPoint(imageValues.getRight(), imageValues.getBottom()));
        }
    }
}
