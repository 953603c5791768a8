/*
 * Decodes one region of a JpegScanDecoder's source in bands of block rows and passes each band to
 * a writer chosen by color space and built around the target BufferedImage. initialize sizes one
 * band buffer per component, subscribes two listeners and calls decodeRows chunk by chunk. During
 * those calls, onImageData copies samples into the band and tracks its region, and onTileReady
 * flushes the block decoders and emits the band once it is full or the region ends. An
 * OutOfMemoryError first shrinks the chunk, then halves the band, and at last becomes a
 * BarcodeException.
 */
package com.aspose.nodejs.barcode.internal.flags;

import com.aspose.nodejs.barcode.internal.codecs.PixelRowProcessor;
import com.aspose.nodejs.barcode.internal.codecs.RowInitializer;
import com.aspose.nodejs.barcode.internal.colorconvert.BgrWriter;
import com.aspose.nodejs.barcode.internal.colorconvert.CmykToRgbWriter;
import com.aspose.nodejs.barcode.internal.colorconvert.GrayWriter;
import com.aspose.nodejs.barcode.internal.colorconvert.InvertedCmykWriter;
import com.aspose.nodejs.barcode.internal.colorconvert.LookupYccWriter;
import com.aspose.nodejs.barcode.internal.colorconvert.PlanarImageWriter;
import com.aspose.nodejs.barcode.internal.colorconvert.PlanarRgbWriter;
import com.aspose.nodejs.barcode.internal.colorconvert.YcckWriter;
import com.aspose.nodejs.barcode.internal.dispatch.JpegScanDecoder;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.codec2.BarcodeException;
import com.aspose.nodejs.barcode.internal.jpeg.ByteArrayUtil;
import com.aspose.nodejs.barcode.internal.jpeg.JpegImage;
import com.aspose.nodejs.barcode.internal.jpeg.ScanComponent;
import com.aspose.nodejs.barcode.internal.jpegutil.IntMath;
import com.aspose.nodejs.barcode.internal.jpegutil.Limits;
import com.aspose.nodejs.barcode.internal.math.AsyncAction2;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IccProfileHelper;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RawDataSettings;
import com.aspose.nodejs.barcode.internal.runtime.Conversions;

import java.awt.image.BufferedImage;

public class PageRenderer implements RowInitializer {
    private final JpegScanDecoder context;
    private final PixelRowProcessor output;
    private final JpegImage options;
    /**
     * True only when a profile was passed in and its color space differs from the source's. It
     * selects the profile-based writers in createConverter for two of the color spaces.
     */
    private final boolean needsConversion;
    private final RawDataSettings colorProfile;
    private final BufferedImage image;
    /**
     * One-based block row of the latest decoder callback, counted from the region's first block
     * row.
     */
    private int currentRow = 0;
    /**
     * One band buffer per component, sized in initialize for rowsPerPass block rows; flushTiles
     * may replace the array.
     */
    private byte[][] buffers = new byte[Limits.MAX_COMPONENTS][];
    /**
     * Block rows collected before a band is emitted. It starts at the region's full height and is
     * halved after each OutOfMemoryError that escapes the chunk loop.
     */
    private int rowsPerPass = 1;
    private int tileCount = 0;
    /**
     * Block rows in the region; onTileReady emits a short final band when currentRow reaches this
     * value.
     */
    private int regionRows = 0;
    /**
     * Block row at which the region starts, subtracted in both callbacks to make row numbers
     * region-relative.
     */
    private int firstRow = 0;
    /**
     * Region covered by the band being collected; onImageData starts or extends it, and
     * onTileReady passes it to emitPage.
     */
    private ImageCodec pending = new ImageCodec();

    public PageRenderer(
        final JpegScanDecoder context,
        final PixelRowProcessor output,
        final RawDataSettings colorProfile,
        final JpegImage options,
        final BufferedImage image) {
        this.context = context;
        this.output = output;
        this.options = options;
        this.colorProfile = colorProfile != null ? colorProfile : context.getImageSource();
        this.needsConversion = colorProfile != null &&
            context.getImageSource().getPixelFormat().getColorSpace() != colorProfile.getPixelFormat().getColorSpace();
        this.image = image;
    }

    @Override
    public void initialize(final ImageCodec region) {
        this.context.getState().getTracker().begin();
        try {
            final ImageCodec frame = new ImageCodec(region.getX(), region.getY(), region.getWidth(), region.getHeight());
            this.context.decodeScan(this.context.getState().getTracker(), frame.getRegion(), -1, -1, -1, false);
            this.context.advanceScan();
            final ImageCodec actualFrame = ImageCodec.createFrom(
                new ImageCodec(
                    0,
                    0,
                    Conversions.clampToBits(Integer.valueOf(this.context.getState().getFrame().getWidth()), 8),
                    Conversions.clampToBits(Integer.valueOf(this.context.getState().getFrame().getHeight()), 8)),
                region.getRegion());

            actualFrame.copyFrom(region);
            // First block row of the region: its top Y divided by 8 times bytesPerSample. For
            // example, Y 32 with one byte per sample gives 4.
            final int decoderInput = region.getFrame().getY() / (this.context.getState().getFrame().getBytesPerSample() * 8);
            // Block rows in the whole frame, rounded up; e.g. a height of 20 with one byte per
            // sample gives 3. The last of these is passed to decodeRows as the final tile.
            this.tileCount = IntMath.ceilDiv(
                Conversions.clampToBits(this.context.getState().getFrame().getHeight(), 8),
                this.context.getState().getFrame().getBytesPerSample() * 8);
            // Block rows the region spans, rounded up. This must be positive, since it seeds the
            // divisor search below and a zero would make the modulo divide by zero.
            final int rowsTotal = IntMath.ceilDiv(region.getHeight(), this.context.getState().getFrame().getBytesPerSample() * 8);
            this.regionRows = rowsTotal;
            boolean retry = false;
            this.rowsPerPass = rowsTotal;
            // Width rounded up to a multiple of 8 times sampleCount, matching the row stride
            // emitPage passes to the writer.
            final int maxWidth = IntMath.alignUp(
                Conversions.clampToBits(this.context.getState().getFrame().getWidth(), 8),
                8 * this.context.getState().getFrame().getSampleCount());

            final int padding = 8 * this.context.getState().getFrame().getBytesPerSample();
            // Each pass of this loop reallocates the band buffers for the current rowsPerPass. An
            // OutOfMemoryError that escapes the chunk loop halves rowsPerPass and tries again.
            while (!retry) {
                try {
                    this.currentRow = 0;
                    for (int i = 0; i < this.context.getState().getFrame().getComponents().length; i++) {
                        // Each buffer holds rowsPerPass times maxWidth times 8 times
                        // bytesPerSample bytes; for example, 2 rows, width 64 and one byte per
                        // sample give 1024 bytes.
                        this.buffers[i] = new byte[this.rowsPerPass * maxWidth * padding];
                    }

                    int rowIndex = rowsTotal;
                    int rowCount = rowIndex;
                    // rowCount becomes the largest divisor of rowsPerPass not above rowsTotal.
                    // Since rowsPerPass never exceeds rowsTotal, this is rowsPerPass itself, so
                    // chunks line up with bands.
                    while (this.rowsPerPass % rowCount != 0) {
                        rowCount--;
                    }

                    this.firstRow = decoderInput;
                    final int decode = decoderInput;
                    int rowsRead = decode;
                    int decodeCount = rowsRead + (rowIndex > rowCount ? rowCount - 1 : rowIndex - 1);
                    boolean readAll = false;
                    final AsyncAction2<JpegScanDecoder.ScanData> dataListener = new AsyncAction2<JpegScanDecoder.ScanData>()
                    {
                        @Override
                        public void execute(final Object sender, final JpegScanDecoder.ScanData args)
                        {
                            PageRenderer.this.onImageData(sender, args);
                        }
                    };

                    final AsyncAction2<JpegScanDecoder.ScanStart> startListener = new AsyncAction2<JpegScanDecoder.ScanStart>()
                    {
                        @Override
                        public void execute(final Object sender, final JpegScanDecoder.ScanStart args)
                        {
                            PageRenderer.this.onTileReady(sender, args);
                        }
                    };

                    // Decodes the region in chunks of rowCount block rows. After an
                    // OutOfMemoryError it restarts from the region's first row with a smaller
                    // rowCount, decoding earlier rows again.
                    RECOVER_LOOP:
                    while (!readAll)
                    {
                        try {
                            // The listeners are subscribed at the start of each attempt and
                            // unsubscribed in the finally block, whether the attempt succeeds,
                            // retries or rethrows.
                            this.context.dataListeners.subscribe(dataListener);
                            this.context.startListeners.subscribe(startListener);

                            do
                            {
                                // The decoder fires the listeners during this call, which fills
                                // the band buffers and emits full bands. Example with start row 4,
                                // five rows and rowCount 2: the chunks are 4 to 5, 6 to 7, then 8
                                // to 8.
                                this.context.decodeRows(rowsRead, decodeCount, this.tileCount - 1, region.getRegion());

                                rowIndex -= rowIndex > rowCount ? rowCount : rowIndex;
                                rowsRead = decodeCount + 1;
                                decodeCount = rowsRead + (rowIndex > rowCount ? rowCount - 1 : rowIndex - 1);
                            } while (rowIndex != 0);
                        }
                        catch (final OutOfMemoryError ex)
                        {
                            // Try to use less memory in the next run
                            if (rowCount == 1)
                            {
                                // When rowCount is already 1, the error goes to the outer catch,
                                // which halves rowsPerPass instead.
                                throw ex;
                            }

                            rowIndex = rowsTotal;
                            rowCount--;
                            // The search below stops at the next lower divisor of rowsPerPass; for
                            // example, with rowsPerPass 6, rowCount 6 drops to 3.
                            rowCount = MathHelper.max(1, rowCount);
                            while (this.rowsPerPass % rowCount != 0)
                            {
                                rowCount--; // We decrease the value to find the first number with no remainder.
                            }

                            rowsRead = decode;
                            decodeCount = rowsRead + (rowIndex > rowCount ? rowCount - 1 : rowIndex - 1);
                            continue RECOVER_LOOP;
                        }
                        finally
                        {
                            this.context.dataListeners.unsubscribe(dataListener);
                            this.context.startListeners.unsubscribe(startListener);
                        }

                        readAll = true;
                    }

                    retry = true;
                }
                catch (final OutOfMemoryError ex)
                {
                    // Use less memory in the next pass.
                    if (this.rowsPerPass == 1)
                    {
                        // At one row per pass there is nothing left to shrink, so the error
                        // reaches the outermost catch and becomes a BarcodeException.
                        throw ex;
                    }

                    this.rowsPerPass = this.rowsPerPass >> 1;
                    for (int i = 0; i < this.context.getState().getFrame().getComponents().length; i++)
                    {
                        this.buffers[i] = null;
                    }
                }
            }
        } catch (final OutOfMemoryError ex) {
            // Any OutOfMemoryError not absorbed by the retries is reported as a BarcodeException,
            // with the error as its cause.
            throw new BarcodeException("Cannot allocate image in memory. Image size exceeds memory size", ex);
        }
    }

    private void onImageData(
        final Object sender,
        final JpegScanDecoder.ScanData args)
    {
        // The row is updated before the empty-samples check, so an empty event still moves
        // currentRow.
        this.currentRow = args.getScanIndex() - this.firstRow + 1;
        if (args.getSamples() == null)
        {
            throw new ArgumentNullException("e.ImageData");
        }

        if (args.getSamples().length == 0)
        {
            return;
        }

        // Counts the non-null sample arrays; the copy loop then handles that many components,
        // starting from index 0.
        int length = 0;
        for (final byte[] sample : args.getSamples())
        {
            if (sample != null)
            {
                length++;
            }
        }

        final int rowStride = args.getSamples()[0].length;
        // Position within the band; a value of 1 marks a band's first row. For example, with
        // rowsPerPass 4, this holds for rows 1, 5 and 9.
        final int rowSample = this.currentRow % this.rowsPerPass;
        for (int componentNumber = 0; componentNumber < length; componentNumber++)
        {
            final ScanComponent component = this.context.getState().getFrame().getComponents()[componentNumber];
            // Slot of this row in the band buffer, (currentRow - 1) mod rowsPerPass; for example,
            // row 6 with rowsPerPass 4 lands in slot 1.
            final int componentIndex = this.rowsPerPass == 1 ? 0 : (this.currentRow - 1) % this.rowsPerPass;
            // Bytes copied for this component: the row length times getSamplingLow, divided by
            // bytesPerSample. The same amount sets the slot spacing in the destination.
            final int imageDataOffset = rowStride * (component.getSamplingLow() & 0xFF) / this.context.getState().getFrame().getBytesPerSample();

            ByteArrayUtil.copyBytes(
                args.getSamples()[componentNumber], 0, this.buffers[componentNumber], componentIndex * imageDataOffset, imageDataOffset);
        }

        // Any number mod 1 is 0, so when rowsPerPass is 1 it is this test that starts a fresh
        // pending region for each row.
        if (rowSample == 1 || this.rowsPerPass == 1)
        {
            this.pending = new ImageCodec(
                args.getFrameInfo().getX(),
                args.getFrameInfo().getY(),
                args.getFrameInfo().getWidth(),
                args.getFrameInfo().getHeight());
        }
        else if (this.pending.getOffsetY() < args.getFrameInfo().getOffsetY())
        {
            // Correct region bounds
            this.pending.setHeight(this.pending.getHeight() + args.getFrameInfo().getHeight());
        }
    }

    private void onTileReady(final Object sender, final JpegScanDecoder.ScanStart args) {
        this.currentRow = args.getEndLine() - this.firstRow + 1;
        // Output happens when the pass buffer is full or the region's last block row has arrived,
        // so a short final pass is still written.
        if (this.currentRow % this.rowsPerPass == 0 || this.currentRow == this.regionRows) {
            // A one-element holder lets flushTiles replace the buffers array. The field is read
            // back after flushing and again after emitPage.
            final byte[][][] imageData = new byte[1][][];
            imageData[0] = this.buffers;
            flushTiles(imageData);
            this.buffers = imageData[0];
            imageData[0] = this.buffers;

            this.emitPage(imageData, this.pending.getRegion());
            this.buffers = imageData[0];
        }
    }

    private void flushTiles(final byte[][][] dest) {
        for (final ScanComponent component : this.context.getState().getFrame().getComponents())
        {
            this.context.getBlockDecoder()
                .forComponent(component)
                .flush(dest);
        }
    }

    private void emitPage(final byte[][][] imageData, final ImageCodec pendingRegion) {
        final int rowStride = IntMath.alignUp(
            Conversions.clampToBits(this.context.getState().getFrame().getWidth(), 8),
            8 * this.context.getState().getFrame().getSampleCount());

        // The format comes from the image source, not from the given profile; needsConversion then
        // decides between the two kinds of writer.
        final PixelFormat pixelFormat = this.context.getImageSource().getPixelFormat();
        this.createConverter(pendingRegion.getWidth(), pendingRegion.getHeight(), pixelFormat)
            .write(imageData[0], rowStride);

        // After the writer has run, the processor receives the band's region, an empty byte array,
        // the frame Y and the offset; no pixel bytes go through this call.
        this.output.process(
            pendingRegion.getRegion(),
            new byte[0],
            pendingRegion.getFrame().getY(),
            new IntPoint(pendingRegion.getOffsetX(), pendingRegion.getOffsetY()));
    }

    private PlanarImageWriter createConverter(
            final int width,
            final int height,
            final PixelFormat pixelFormat)
    {
        // Color spaces 5 and 4 pick a profile-based writer when needsConversion is true and
        // InvertedCmykWriter otherwise. Color spaces 0 to 3 each map to one writer regardless of
        // needsConversion, and any other value throws NotImplementedException.
        if (pixelFormat.getColorSpace() == 5)
        {
            if (this.needsConversion)
            {
                return new YcckWriter(
                    width, height,
                    new OffsetStream(this.cmykProfile()),
                    new OffsetStream(this.rgbProfile()),
                    this.image);
            }
            else
            {
                return new InvertedCmykWriter(width, height, this.image);
            }
        }
        else if (pixelFormat.getColorSpace() == 4)
        {
            if (this.needsConversion)
            {
                return new CmykToRgbWriter(
                    width, height,
                    new OffsetStream(this.cmykProfile()),
                    new OffsetStream(this.rgbProfile()),
                    this.image);
            }
            else
            {
                return new InvertedCmykWriter(width, height, this.image);
            }
        }
        else if (pixelFormat.getColorSpace() == 1)
        {
            return new PlanarRgbWriter(width, height, this.image);
        }
        else if (pixelFormat.getColorSpace() == 2)
        {
            return new BgrWriter(width, height, this.image);
        }
        else if (pixelFormat.getColorSpace() == 0)
        {
            return new GrayWriter(width, height, this.image);
        }
        else if (pixelFormat.getColorSpace() == 3)
        {
            return new LookupYccWriter(width, height, this.image);
        }
        else
        {
            throw new NotImplementedException(
                StringUtil.format("Cannot perform conversion for {0} format.", new Object[]{pixelFormat}));
        }
    }

    private ColorProfile cmykProfile() {
        // The embedded profile is used only when one exists and the options are not
        // updated. Otherwise the default CMYK profile is used.
        return options.getEmbeddedProfile() != null && !options.isUpdated()
                ? options.getEmbeddedProfile().getProfile()
                : IccProfileHelper.getDefaultCmykProfile().getProfile();
    }

    private ColorProfile rgbProfile() {
        // The RGB profile is used only when one exists and the options are not
        // updated. Otherwise the default RGB profile is used.
        return options.getRgbProfile() != null && !options.isUpdated()
                ? options.getRgbProfile().getProfile()
                : IccProfileHelper.getDefaultRGBProfile().getProfile();
    }
}
