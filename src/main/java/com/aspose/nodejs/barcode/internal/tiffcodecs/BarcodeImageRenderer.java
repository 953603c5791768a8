/*
 * Writes one TIFF image frame (a directory plus its strip data) from a raster source into an
 * output stream, and also backs a frame whose raster comes from raw bytes. encodePipeline
 * snapshots the caller's TiffOptions and normalises the strip, JPEG and YCbCr tags. It then builds
 * a TiffDirectory to learn its size and hands pixel rows or raw CMYK/RGB buffers to a FrameLoader,
 * which writes strip data just past the space reserved for that directory. Once the data is out,
 * the loader's real strip offsets, byte counts and rows per strip are patched into the directory.
 * The directory is then written back at the starting position under the stream's lock.
 */
package com.aspose.nodejs.barcode.internal.tiffcodecs;

import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.imaging2.BackgroundBlender;
import com.aspose.nodejs.barcode.internal.imaging2.GraphicsState;
import com.aspose.nodejs.barcode.internal.imaging2.InterlacedRowProcessor;
import com.aspose.nodejs.barcode.internal.imaging2.PixelFormat;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage2;
import com.aspose.nodejs.barcode.internal.imaging2.RawDataSettings;
import com.aspose.nodejs.barcode.internal.imaging2.ValueRemapper;
import com.aspose.nodejs.barcode.internal.tiff4.TiffDataType;
import com.aspose.nodejs.barcode.internal.tiff4.TiffFrame;
import com.aspose.nodejs.barcode.internal.tiff4.TiffDirectory;
import com.aspose.nodejs.barcode.internal.tiff6.LongArrayValue;
import com.aspose.nodejs.barcode.internal.tiff6.ByteArrayValue2;
import com.aspose.nodejs.barcode.internal.encoding4.LineRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.BufferRenderer;
import com.aspose.nodejs.barcode.internal.xmp.XmpMetadata;
import com.aspose.nodejs.barcode.internal.streams.TargetStream;
import com.aspose.nodejs.barcode.internal.exif3.ExifTags;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;
import com.aspose.nodejs.barcode.internal.raster.RasterImage;
import com.aspose.nodejs.barcode.internal.filter3.KeyFilter;
import com.aspose.nodejs.barcode.internal.writer.FilterFactory;
import com.aspose.nodejs.barcode.internal.writer.WriterFactory;
import com.aspose.nodejs.barcode.internal.tifftags.TiffTagProcessor;
import com.aspose.nodejs.barcode.internal.options.OptionsApplier;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;

public class BarcodeImageRenderer extends TiffFrame {
    public BarcodeImageRenderer(com.aspose.nodejs.barcode.internal.tiff8.TiffOptions parms, int width, int height) {
        super(parms, width, height);
    }

    /**
     * Wraps the bytes in a raster built from this frame's raster info, and installs that raster,
     * with this frame's options applied, as the frame's raster.
     */
    public void renderBytes(byte[] bytes) {
        RasterImage raster = new RasterImage(getRasterInfo());
        raster.setRawData(bytes);

        setRaster(raster.withOptions(this));
    }

    /**
     * Photometric 5 (separated, in TIFF terms) reports CMYK pixels; every other interpretation
     * defers to TiffFrame.
     */
    @Override
    public PixelFormat getPixelFormat() {
        switch (getOptions().getPhotometric()) {
            case 5:
                return PixelFormat.getCmyk();
            default:
                return super.getPixelFormat();
        }
    }

    /**
     * Order matters here: the directory must be sized before any pixel data is written, because
     * the loader starts writing at the start position plus the directory size. The directory
     * itself is written only after the loader reports where the strips really landed. tileBlock is
     * an in/out parameter: an empty one is filled with the source bounds.
     */
    public static void encodePipeline(RasterImage2 src, TargetStream outStream, boolean isSingleFrame,
                                      com.aspose.nodejs.barcode.internal.tiff8.TiffOptions parms, ExifTags exif, XmpMetadata xmp, Rect tileBlock) {
        TiffOptions dataOptions;
        // The copy is taken while holding the caller's options as a lock, so the snapshot is
        // consistent, and every later edit touches only dataOptions.
        synchronized (parms) {
            dataOptions = new TiffOptions(parms);
        }
        try {
            dataOptions.prepareForSave();

            // An empty tile means the whole source image; copyTo writes into the caller's Rect, so
            // the caller sees the resolved block afterwards.
            if (tileBlock.isEmpty()) {
                src.getBounds().copyTo(tileBlock);
            }

            // Masking with 0xFFFFFFFFL stores the int dimensions as unsigned 32-bit TIFF values.
            dataOptions.setImageWidth(tileBlock.getWidth() & 0xFFFFFFFFL);
            dataOptions.setImageLength(tileBlock.getHeight() & 0xFFFFFFFFL);

            // 0xFFFFFFFF is the all-rows sentinel and is replaced by the tile height, so a 300-row
            // tile gets RowsPerStrip 300.
            dataOptions.setRowsPerStrip((dataOptions.getRowsPerStrip() == 0xFFFFFFFFL) ? (tileBlock.getHeight() & 0xFFFFFFFFL) : dataOptions.getRowsPerStrip());

            // Compression 7 (JPEG) always gets a single strip covering the tile. A missing
            // YCbCrSubSampling (tag 530) defaults to 2x2 for YCbCr photometric and 1x1 otherwise.
            // A missing PlanarConfiguration (tag 284) defaults to chunky (1).
            if (dataOptions.getCompression() == 7) {
                dataOptions.setRowsPerStrip(tileBlock.getHeight() & 0xFFFFFFFFL);

                if (dataOptions.getPhotometric() == 6) {
                    if (!dataOptions.hasTag(530)) {
                        int[] y = new int[2];
                        y[0] = 2;
                        y[1] = 2;

                        dataOptions.setYCbCrSubsampling(y);
                    }
                } else if (!dataOptions.hasTag(530)) {
                    int[] y = new int[2];
                    y[0] = 1;
                    y[1] = 1;

                    dataOptions.setYCbCrSubsampling(y);
                }

                if (!dataOptions.hasTag(284)) {
                    dataOptions.setPlanarConfiguration(1);
                }
            }

            // Compression 6 (old-style JPEG) is also a single strip. Tags 513 and 514 get zero
            // placeholders so the directory reserves room for them before their real values are
            // known.
            if (dataOptions.getCompression() == 6) {
                dataOptions.setRowsPerStrip(tileBlock.getHeight() & 0xFFFFFFFFL);

                LongArrayValue field = new LongArrayValue(513);
                long[] value = new long[1];
                value[0] = 0;
                field.setValues(value);
                dataOptions.setTag(field);

                field = new LongArrayValue(514);
                value = new long[1];
                value[0] = 0;
                field.setValues(value);
                dataOptions.setTag(field);
            }

            // YCbCr output under any compression still gets 2x2 subsampling when none was given.
            if (dataOptions.getPhotometric() == 6 && !dataOptions.hasTag(530)) {
                int[] rects = new int[2];
                rects[0] = 2;
                rects[1] = 2;

                dataOptions.setYCbCrSubsampling(rects);
            }

            // Single zero placeholders keep StripOffsets and StripByteCounts in the directory;
            // their real values come from the loader after writing.
            long[] nulls = new long[1];
            nulls[0] = 0;
            dataOptions.setStripOffsets(nulls);

            nulls = new long[1];
            nulls[0] = 0;
            dataOptions.setStripByteCounts(nulls);

            // Without a RowsPerStrip tag (278), the all-rows sentinel is stored instead of a
            // concrete count.
            if (!dataOptions.hasTag(278)) {
                dataOptions.setRowsPerStrip(0xFFFFFFFFL);
            }

            KeyFilter filter;
            // The filter and the tag writer are built from the finished options. The applier then
            // pushes the options through them, and the collected tags replace the options' tag
            // set.
            filter = FilterFactory.createFilter(dataOptions);
            TiffTagProcessor predicate;
            predicate = WriterFactory.createWriter(dataOptions, src, tileBlock.copy());

            OptionsApplier applier = new OptionsApplier(predicate, filter, true);
            applier.applyOptions(dataOptions);
            TiffDataType[] tags;
            tags = predicate.collectTags(false).toArray(new TiffDataType[0]);
            dataOptions.setTags(tags);
            TiffDataType[] informationTags = null;
            TiffDataType[] innerInformationTags = null;

            // EXIF supplies two sub-field sets; both stay null when no EXIF is given, as the XMP
            // entry does when no XMP is given.
            if (exif != null) {
                informationTags = exif.getFirstSubFields();
                innerInformationTags = exif.getSecondSubFields();
            }

            TiffDataType[] xmpDataType = null;
            // XMP is stored in tag 700 as the UTF-8 bytes of its serialized string.
            if (xmp != null) {
                ByteArrayValue2 value = new ByteArrayValue2(700);
                String xmpContent = xmp.toXmpString();
                value.setData(TextEncoding.getUTF8().getBytes(xmpContent));
                xmpDataType = new TiffDataType[]{value};
            }

            TiffDirectory bay;
            bay = new TiffDirectory(dataOptions.getTagList(), informationTags, innerInformationTags, xmpDataType);

            // Pixel data begins right after the reserved directory, masked to 32 bits: with the
            // stream at 8 and a 200-byte directory, the strips start at offset 208.
            long position = outStream.getPosition();
            long size = bay.getSize();

            TiffFrame.FrameLoader loader = createLoader(dataOptions, position + size & 0xFFFFFFFFL, outStream,
                    tileBlock.getWidth(), tileBlock.getHeight());

            try {
                // Only the part of the tile that overlaps the source is drawn. If there is no
                // overlap, no rows are drawn, but pending rows are still flushed below.
                Rect block = Rect.intersect(tileBlock.copy(), src.getBounds().copy()).copy();
                com.aspose.nodejs.barcode.internal.imaging2.InterlacedRowProcessor cachedRows = new InterlacedRowProcessor(src, tileBlock.copy(), loader, src.getCacheOptions(), true);

                try {
                    if (block.getWidth() > 0 && block.getHeight() > 0) {
                        // A ready, enabled source with separated photometric and a CMYK palette is
                        // rendered as raw CMYK buffers. The line size is the bits per row rounded
                        // up to whole bytes: at 32 bits per pixel and width 3, that is (96 + 7) /
                        // 8 = 12.
                        if (src.isReady() && src.getEnabled() && ((dataOptions.getPhotometric() == 5) && (src.getPalette() != null)) &&
                                ((PixelFormat.isEqual(src.getPalette(), PixelFormat.getCmyk5())) || (PixelFormat.isEqual(src.getPalette(), PixelFormat.getCmyk())))) {
                            RawDataSettings format = new RawDataSettings();
                            format.setFormat(PixelFormat.getCmyk());
                            format.setLineSize((format.getFormat().getBitsPerPixel() * src.getWidth() + 7) / 8);

                            RawPixelLoader list = new RawPixelLoader(loader, format);
                            src.render(src.getBounds().copy(), format, list);
                        } else if (src.isReady() && src.getEnabled() && (dataOptions.getPhotometric() == 2)) {
                            RawDataSettings format = new RawDataSettings();
                            format.setFormat(PixelFormat.ofRgb(16));
                            format.setLineSize(format.getFormat().getBitsPerPixel() * src.getWidth());

                            RawPixelLoader list = new RawPixelLoader(loader, format);
                            src.render(src.getBounds().copy(), format, list);
                        } else {
                            // Every other case draws row by row into the row cache. Any decorators
                            // added below wrap it, so drawn rows pass through the blender first,
                            // then the remapper, then the cache.
                            LineRenderer target = cachedRows;

                            // The source's background color is remapped to its replacement color
                            // before rows reach the cache.
                            if (src.hasTransparentColor()) {
                                target = new ValueRemapper(src.getBackgroundColor().toArgb(), src.getReplacementColor().toArgb(), target);
                            }

                            // With alpha mode 0, transparent source pixels are blended against the
                            // options' background color.
                            if (src.hasTransparency() && (dataOptions.getAlphaMode() == 0)) {
                                target = new BackgroundBlender(dataOptions.getBackgroundColor().toArgb(), target);
                            }

                            src.drawRow(block.copy(), target);
                        }
                    }

                    // Flushes rows still held in the cache so the loader has all strip data before
                    // its offsets are read.
                    cachedRows.flushPending();
                } finally {
                    if (cachedRows != null) {
                        cachedRows.dispose();
                    }
                }

                // The placeholder strip values are replaced with where the loader actually wrote
                // each strip.
                dataOptions.setStripOffsets(loader.getStripOffsets());
                dataOptions.setStripByteCounts(loader.getStripByteCounts());
                dataOptions.setRowsPerStrip(loader.getStripLayout().getRowsPerStrip());

                // Only RowsPerStrip, StripByteCounts and StripOffsets (plus the JPEG pair below)
                // are handed back to the directory.
                ObjectList list = new ObjectList<>();
                list.add3(dataOptions.getTag(278));
                list.add3(dataOptions.getTag(279));
                list.add3(dataOptions.getTag(273));

                // For old-style JPEG, tag 513 becomes the start of the pixel data, and tag 514 the
                // span from there to the end of the first strip. For example, a start of 208 and a
                // first strip at 300 with 1000 bytes give 300 - 208 + 1000 = 1092.
                if (dataOptions.getCompression() == 6) {

                    long offset = position + size & 0xFFFFFFFFL;
                    LongArrayValue field = TypeUtil.tryCast(dataOptions.getTag(513), LongArrayValue.class);

                    if ((field != null) && (field.getValues() != null)) {
                        field.getValues()[0] = offset;
                    }

                    LongArrayValue byteCountField = TypeUtil.tryCast(dataOptions.getTag(514), LongArrayValue.class);

                    if ((byteCountField != null) && (byteCountField.getValues() != null)) {
                        byteCountField.getValues()[0] = ((dataOptions.getStripOffsets()[0] & 0xFFFFFFFFL) - (offset & 0xFFFFFFFFL) & 0xFFFFFFFFL)
                                + (dataOptions.getStripByteCounts()[0] & 0xFFFFFFFFL) & 0xFFFFFFFFL;
                    }

                    list.add3(field);
                    list.add3(byteCountField);
                }

                tags = (TiffDataType[]) list.toArray(new TiffDataType[0]);
                bay.setTags(tags);

                // endOfData is where the loader's strip data ends; the directory write receives it
                // along with isSingleFrame.
                long endOfData = loader.getStripLayout().getEndOffset();

                // Seeks back to where the frame began and writes the directory there, holding the
                // stream's sync root across the seek and the write.
                synchronized (outStream.getSyncRoot()) {
                    outStream.seek(position);
                    bay.write(outStream, endOfData & 0xFFFFFFFFL, isSingleFrame);
                }
            } finally {
                // The loader, and below it the options copy, are disposed even if rendering
                // throws; only the copy is disposed, never the caller's options.
                if (loader != null) {
                    loader.dispose();
                }
            }
        } finally {
            if (dataOptions != null) {
                dataOptions.dispose();
            }
        }
    }

    /**
     * Adapts the raw buffer callbacks of src.render to the frame loader, passing each block
     * through with the fixed format chosen in encodePipeline.
     */
    private static class RawPixelLoader implements BufferRenderer {
        private final TiffFrame.FrameLoader writer;
        private final RawDataSettings format;

        public RawPixelLoader(TiffFrame.FrameLoader writer, RawDataSettings format) {
            this.writer = writer;
            this.format = format;
        }

        @Override
        public final void writeTo(Rect blockInfo, byte[] block, Point2 coordinates, Point2 size) {
            this.writeWithStyle(blockInfo.copy(), block, coordinates.copy(), size.copy(), null);
        }

        @Override
        public final void writeWithStyle(Rect blockInfo, byte[] block, Point2 coordinates, Point2 size, GraphicsState gs) {
            // CMYK, Cmyk5 and 16-bit RGB blocks are forwarded unchanged, and the graphics state is
            // ignored.
            if (PixelFormat.isEqual(format.getFormat(), PixelFormat.getCmyk()) || PixelFormat.isEqual(format.getFormat(), PixelFormat.getCmyk5()))
            {
                this.writer.writeBlock(blockInfo.copy(), block, this.format, coordinates.copy(), size.copy());
            } else if ( PixelFormat.isEqual(format.getFormat(), PixelFormat.ofRgb(16))) {
                this.writer.writeBlock(blockInfo.copy(), block, this.format, coordinates.copy(), size.copy());
            }  else {
                // Any other format fails here; encodePipeline creates this loader only with CMYK
                // or 16-bit RGB.
                throw new NotSupportedException(StringUtil.format("PixelDataFormat {0} not supported the raw loader",
                        new Object[]{this.format.getFormat()}));
            }
        }
    }
}
