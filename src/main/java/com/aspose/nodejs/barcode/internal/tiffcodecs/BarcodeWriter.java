/*
 * Decodes a TIFF image's compressed strips on demand from a ColorProfile stream, acting as a row
 * source that supports only drawRow. A template StripTiffReader, chosen by the options'
 * compression code, is built at construction and kept in step with later option and frame changes.
 * Each drawRow builds a fresh reader of the same kind, fills it from the template and decodes the
 * requested rectangle while holding the stream's shared lock. isReady is always false, and
 * getFormat and render always throw.
 */
package com.aspose.nodejs.barcode.internal.tiffcodecs;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.math.EnumFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.imaging2.GraphicsState;
import com.aspose.nodejs.barcode.internal.imaging2.RawDataSettings;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.imaging2.SharedStream;
import com.aspose.nodejs.barcode.internal.tiff4.TiffFrame;
import com.aspose.nodejs.barcode.internal.tiff4.StripTiffReader;
import com.aspose.nodejs.barcode.internal.tiff5.UncompressedImage;
import com.aspose.nodejs.barcode.internal.tiff5.CcittFaxDecoder;
import com.aspose.nodejs.barcode.internal.tiff5.CompressedStripImage;
import com.aspose.nodejs.barcode.internal.tiff5.FaxBitmapDecoder;
import com.aspose.nodejs.barcode.internal.tiff5.JpegTiffImage;
import com.aspose.nodejs.barcode.internal.tiff5.StripDecoder;
import com.aspose.nodejs.barcode.internal.tiff5.PackBitsDecoder;
import com.aspose.nodejs.barcode.internal.streams.RasterSource;
import com.aspose.nodejs.barcode.internal.streams.RasterSourceFactory;
import com.aspose.nodejs.barcode.internal.encoding4.RowRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.LineRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.BufferRenderer;
import com.aspose.nodejs.barcode.internal.tiffsupport.ProfileFiller;
import com.aspose.nodejs.barcode.internal.tiffenums.TiffCompressions;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;

public class BarcodeWriter implements RowRenderer {
    private final int width;
    private final int height;
    private com.aspose.nodejs.barcode.internal.tiff8.TiffOptions dataOptions;

    public final com.aspose.nodejs.barcode.internal.tiff8.TiffOptions getDataOptions() {
        return this.dataOptions;
    }

    /**
     * Replaces the options and pushes them into the template renderer. The template keeps its
     * decoder kind even if the new options name another compression, while later drawRow calls
     * build readers from the new options.
     */
    final void updateDataOptions(com.aspose.nodejs.barcode.internal.tiff8.TiffOptions value) {
        this.setDataOptions(value);
        renderer.setOptions(this.dataOptions);
    }

    /**
     * Always false; getFormat and render below are not implemented.
     */
    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final RawDataSettings getFormat() {
        throw new NotImplementedException();
    }

    private final ColorProfile dataStream;
    private final GraphicsState streamFactory;
    private final StripTiffReader renderer;
    private TiffFrame renderParams;

    public final TiffFrame getRenderParams() {
        return this.renderParams;
    }

    /**
     * The frame reaches the template renderer only when the reference changes; drawRow also
     * applies it to each fresh reader.
     */
    public final void setRenderParams(TiffFrame value) {
        if (this.renderParams != value) {
            this.renderParams = value;
            this.renderer.setFrame(value);
        }
    }

    public final StripTiffReader getRenderer() {
        return this.renderer;
    }

    /**
     * Both options and stream are required. Width and height must be assigned before
     * createRenderer runs, because it reads them along with dataOptions.
     */
    public BarcodeWriter(com.aspose.nodejs.barcode.internal.tiff8.TiffOptions dataOptions, int width, int height, ColorProfile dataStream,
                         GraphicsState streamFactory) {
        if (dataOptions == null) {
            throw new ArgumentNullException("dataOptions");
        }

        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        this.setDataOptions(dataOptions);
        this.dataStream = dataStream;
        this.width = width;
        this.height = height;
        this.streamFactory = streamFactory;
        this.renderer = this.createRenderer(streamFactory);
    }

    @Override
    public final void drawRow(Rect rect, LineRenderer target) {
        // The lock is the one shared by every user of this stream, since drawRow rewinds it to 0
        // and reads from there.
        synchronized (SharedStream.syncRootOf(this.dataStream)) {
            boolean isStreamRequested = false;
            this.dataStream.seek(0L, 0);
            StreamContainer streamContainer = new StreamContainer(this.dataStream);
            try {
                // Sample data is read with the options' byte order.
                RasterSource blockReader = RasterSourceFactory.create(streamContainer, this.dataOptions.getByteOrder());
                // A new reader is built per call, so no decoding state carries between calls;
                // ProfileFiller then fills it from the template renderer.
                StripTiffReader decoder = this.createRenderer(this.streamFactory);
                decoder.setFrame(this.renderParams);
                ProfileFiller.fillProfile(decoder, this.getRenderer(), null, null);
                decoder.decodeStrip(blockReader, rect.copy(), target);
                // The flag is set only after decoding finishes. If decoding throws, the container
                // is marked as owning the stream before it is disposed.
                isStreamRequested = true;
            } finally {
                if (streamContainer != null) {
                    if (!isStreamRequested) {
                        streamContainer.setOwnsStream(true);
                    }

                    streamContainer.dispose();
                }
            }
        }
    }

    @Override
    public final void render(Rect rect, RawDataSettings bufferFormat, BufferRenderer writer) {
        throw new NotImplementedException();
    }

    /**
     * Picks the decoder by compression code: 1 uncompressed, 2 to 4 CCITT, 8 and 32946 Deflate, 6
     * old-style JPEG, 7 JPEG, 32773 PackBits and 5 LZW. Any other code throws
     * ArgumentOutOfRangeException naming the code.
     */
    private StripTiffReader createRenderer(GraphicsState streamFactory) {
        switch (this.dataOptions.getCompression()) {
            case 1:
                return new UncompressedImage(dataOptions, width, height, streamFactory);
            case 4:
                // fall through
            case 3:
                // fall through
            case 2:
                return new CcittFaxDecoder(dataOptions, width, height, streamFactory);
            case 8:
                // fall through
            case 32946:
                // Sample counts are masked with 0xffff to read TIFF shorts as unsigned, and only
                // the first BitsPerSample entry is used. Samples per row is the width times the
                // samples per pixel, so 100 pixels at 3 samples give 300.
                TiffOptions parms = this.dataOptions;
                boolean isDeflate = true;
                FaxBitmapDecoder decoder = new FaxBitmapDecoder(parms, width, height, streamFactory, isDeflate);
                decoder.setPredictor(parms.getPredictor());
                decoder.setSamplesPerPixel(parms.getSamplesPerPixel() & 0xffff);
                decoder.setBitsPerSample(parms.getBitsPerSample()[0] & 0xffff);
                decoder.setSamplesPerRow(width * (parms.getSamplesPerPixel() & 0xffff));
                return decoder;
            case 6:
                return new JpegTiffImage(dataOptions, width, height, streamFactory);
            case 7:
                return new StripDecoder(dataOptions, width, height, streamFactory);
            case 32773:
                parms = this.dataOptions;
                PackBitsDecoder decoder2 = new PackBitsDecoder(parms, width, height, streamFactory);
                decoder2.setPredictor(parms.getPredictor());
                decoder2.setSamplesPerPixel(parms.getSamplesPerPixel() & 0xffff);
                decoder2.setBitsPerSample(parms.getBitsPerSample()[0] & 0xffff);
                decoder2.setSamplesPerRow(width * (parms.getSamplesPerPixel() & 0xffff));
                return decoder2;
            case 5:
                parms = this.dataOptions;
                CompressedStripImage decoder3 = new CompressedStripImage(parms, width, height, streamFactory);
                decoder3.setPredictor(parms.getPredictor());
                decoder3.setSamplesPerPixel(parms.getSamplesPerPixel() & 0xffff);
                decoder3.setBitsPerSample(parms.getBitsPerSample()[0] & 0xffff);
                decoder3.setSamplesPerRow(width * (parms.getSamplesPerPixel() & 0xffff));
                // Unlike the Deflate and PackBits decoders, the LZW decoder also gets an initial
                // code size, fixed at 8.
                decoder3.setInitialCodeSize(8);
                return decoder3;
            default:
                throw new ArgumentOutOfRangeException(StringUtil.concat(new String[]{"codec not supported - Codec #",
                        EnumFormatter.toName(TiffCompressions.class, this.dataOptions.getCompression())}));
        }
    }

    private void setDataOptions(com.aspose.nodejs.barcode.internal.tiff8.TiffOptions value) {
        this.dataOptions = value;
    }
}
