/*
 * Serves TIFF image rows through RowRenderer.drawRow, decoding from a shared ColorProfile stream
 * with a StripTiffReader chosen by the options' compression code. The constructor builds one codec
 * that is kept current with the palette and options. Each drawRow builds a fresh codec of the
 * current compression, gives it the palette, fills its profile from the kept codec and decodes the
 * requested rectangle. isReady always reports false, and getFormat and render throw
 * NotImplementedException, so drawRow is the only way pixels come out.
 */
package com.aspose.nodejs.barcode.internal.tiff4;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.BufferRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.LineRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.RowRenderer;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.imaging2.GraphicsState;
import com.aspose.nodejs.barcode.internal.imaging2.RawDataSettings;
import com.aspose.nodejs.barcode.internal.imaging2.SharedStream;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.math.EnumFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.tiffsupport.ProfileFiller;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;
import com.aspose.nodejs.barcode.internal.tiff5.CcittFaxDecoder;
import com.aspose.nodejs.barcode.internal.tiff5.CompressedStripImage;
import com.aspose.nodejs.barcode.internal.tiff5.FaxBitmapDecoder;
import com.aspose.nodejs.barcode.internal.tiff5.JpegTiffImage;
import com.aspose.nodejs.barcode.internal.tiff5.PackBitsDecoder;
import com.aspose.nodejs.barcode.internal.tiff5.StripDecoder;
import com.aspose.nodejs.barcode.internal.tiff5.UncompressedStripReader;
import com.aspose.nodejs.barcode.internal.tiffenums.TiffCompressions;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamFactory;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamReader;

public class TiffImageReader implements RowRenderer {
    private final int bitDepth;
    /**
     * Replaceable through updateOptions. createCodec reads its compression, predictor and sample
     * layout, so it must be set before any codec is built.
     */
    private TiffOptions dataOptions;
    /**
     * Used as a seekable stream: drawRow rewinds it to 0 and wraps it on every call.
     */
    private final ColorProfile dataStream;
    private final GraphicsState codecOptions;
    private final StripTiffReader codec;
    private TiffFrame palette;
    private final int samplesPerPixel;

    public TiffImageReader(TiffOptions tiffOptions, int samplesPerPixel, int bitDepth, ColorProfile colorProfile, GraphicsState graphicsState) {
        if (tiffOptions == null) {
            throw new ArgumentNullException("dataOptions");
        } else if (colorProfile == null) {
            throw new ArgumentNullException("dataStream");
        } else {
            setDataOptions(tiffOptions);
            this.dataStream = colorProfile;
            this.samplesPerPixel = samplesPerPixel;
            this.bitDepth = bitDepth;
            this.codecOptions = graphicsState;
            // createCodec reads dataOptions, samplesPerPixel, bitDepth and codecOptions, so all of
            // them are assigned first; before that, dataOptions would be null and the sizes zero.
            this.codec = createCodec(graphicsState);
        }
    }

    public final TiffOptions getDataOptions() {
        return this.dataOptions;
    }

    /**
     * Replaces the options and forwards them to the kept codec, whose class stays as first chosen.
     * Later drawRow calls build their codec from the new compression code.
     */
    final void updateOptions(TiffOptions tiffOptions) {
        setDataOptions(tiffOptions);
        this.codec.setOptions(this.dataOptions);
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final RawDataSettings getFormat() {
        throw new NotImplementedException();
    }

    public final TiffFrame getPalette() {
        return this.palette;
    }

    public final void setPalette(TiffFrame tiffFrame) {
        // Only a different frame object is forwarded to the kept codec; drawRow also hands the
        // current palette to each fresh codec.
        if (this.palette != tiffFrame) {
            this.palette = tiffFrame;
            this.codec.setFrame(tiffFrame);
        }
    }

    public final StripTiffReader getCodec() {
        return this.codec;
    }

    @Override
    public final void drawRow(Rect rect, LineRenderer lineRenderer) {
        // Holding the stream's sync root stops other code that locks the same root from moving the
        // position between the rewind and the decode.
        synchronized (SharedStream.syncRootOf(this.dataStream)) {
            boolean completed = false;
            this.dataStream.seek(0L, 0);
            StreamContainer streamContainer = new StreamContainer(this.dataStream);
            try {
                TiffStreamReader reader = TiffStreamFactory.create(streamContainer, this.dataOptions.getByteOrder());
                // Each call decodes with a newly built codec. The kept codec only supplies what
                // ProfileFiller.fillProfile copies, and receives option and palette updates.
                StripTiffReader createCodec = createCodec(this.codecOptions);
                createCodec.setFrame(this.palette);
                ProfileFiller.fillProfile(createCodec, getCodec(), null, null);
                createCodec.decodeStrip(reader, rect.copy(), lineRenderer);
                completed = true;
            } finally {
                if (streamContainer != null) {
                    // Only a failed decode marks the container as owning the stream before close;
                    // after a successful decode it is closed with its ownership unchanged.
                    if (!completed) {
                        streamContainer.setOwnsStream(true);
                    }
                    streamContainer.close();
                }
            }
        }
    }

    @Override
    public final void render(Rect rect, RawDataSettings rawDataSettings, BufferRenderer bufferRenderer) {
        throw new NotImplementedException();
    }

    private StripTiffReader createCodec(GraphicsState graphicsState) {
        StripTiffReader compressedStripImage;
        // Codes 6 and 7 get the graphicsState argument and the rest get codecOptions. Every call
        // in this class passes codecOptions, so the two match.
        switch (this.dataOptions.getCompression()) {
            case 1:
                compressedStripImage = new UncompressedStripReader(this.dataOptions, this.samplesPerPixel, this.bitDepth, this.codecOptions);
                break;
            case 2:
            case 3:
            case 4:
                compressedStripImage = new CcittFaxDecoder(this.dataOptions, this.samplesPerPixel, this.bitDepth, this.codecOptions);
                break;
            case 5: {
                CompressedStripImage stripImage = new CompressedStripImage(this.dataOptions, this.samplesPerPixel, this.bitDepth, this.codecOptions);
                stripImage.setPredictor(this.dataOptions.getPredictor());
                stripImage.setSamplesPerPixel(this.dataOptions.getSamplesPerPixel() & 65535);
                stripImage.setBitsPerSample(this.dataOptions.getBitsPerSample()[0] & 65535);
                // Row size is the samplesPerPixel given to the constructor times the options'
                // samples per pixel, masked as unsigned 16-bit; for 100 and 3 that is 300.
                stripImage.setRowSize(this.samplesPerPixel * (this.dataOptions.getSamplesPerPixel() & 65535));
                stripImage.setPosition(8);
                compressedStripImage = stripImage;
                break;
            }
            case 6:
                compressedStripImage = new JpegTiffImage(this.dataOptions, this.samplesPerPixel, this.bitDepth, graphicsState);
                break;
            case 7:
                compressedStripImage = new StripDecoder(this.dataOptions, this.samplesPerPixel, this.bitDepth, graphicsState);
                break;
            case 8:
            case 32946: {
                int mode = 1;
                FaxBitmapDecoder faxBitmapDecoder = new FaxBitmapDecoder(this.dataOptions, this.samplesPerPixel, this.bitDepth, this.codecOptions, true);
                // Same predictor, samples, bits and row-size setup as the code-5 codec, but
                // without the setPosition(8) step; the PackBits branch below repeats the same
                // setup.
                faxBitmapDecoder.setPredictor(this.dataOptions.getPredictor());
                faxBitmapDecoder.setSamplesPerPixel(this.dataOptions.getSamplesPerPixel() & 65535);
                faxBitmapDecoder.setBitsPerSample(this.dataOptions.getBitsPerSample()[0] & 65535);
                faxBitmapDecoder.setRowSize(this.samplesPerPixel * (this.dataOptions.getSamplesPerPixel() & 65535));
                compressedStripImage = faxBitmapDecoder;
                break;
            }
            case 32773: {
                PackBitsDecoder packBitsDecoder = new PackBitsDecoder(this.dataOptions, this.samplesPerPixel, this.bitDepth, this.codecOptions);
                packBitsDecoder.setPredictor(this.dataOptions.getPredictor());
                packBitsDecoder.setSamplesPerPixel(this.dataOptions.getSamplesPerPixel() & 65535);
                packBitsDecoder.setBitsPerSample(this.dataOptions.getBitsPerSample()[0] & 65535);
                packBitsDecoder.setRowSize(this.samplesPerPixel * (this.dataOptions.getSamplesPerPixel() & 65535));
                compressedStripImage = packBitsDecoder;
                break;
            }
            default:
                // Unknown codes fail here, both in the constructor and in every drawRow call.
                throw new ArgumentOutOfRangeException(StringUtil.concatAll(new String[]{"codec not supported - Codec #", EnumFormatter.toName(TiffCompressions.class, this.dataOptions.getCompression())}));
        }
        return compressedStripImage;
    }

    private void setDataOptions(TiffOptions tiffOptions) {
        this.dataOptions = tiffOptions;
    }
}
