/*
 * Writes GIF data to a ColorProfile output through ImageIO. In write, metadata from a reader that
 * did not merge frames makes the writer copy the original bytes. Any other image is re-encoded: it
 * is converted to 8-bit indexed form if needed, its palette is padded to a power-of-two size, and
 * the header, color table, control extension, frame and trailer are written. Sequences need
 * prepareWriteSequence, then writeToSequence for each image, then endWriteSequence. These share
 * one OffsetStream, and only the first image writes the header, palette and extra blocks.
 */
package com.aspose.nodejs.barcode.internal.imageio;

import com.aspose.nodejs.barcode.internal.arrays.IntArrays;
import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.gif.BlockWriter;
import com.aspose.nodejs.barcode.internal.gif.GifHeader;
import com.aspose.nodejs.barcode.internal.gif.GifHelper;
import com.aspose.nodejs.barcode.internal.gif2.GifFrame;
import com.aspose.nodejs.barcode.internal.gif2.GraphicControlExtension;
import com.aspose.nodejs.barcode.internal.imaging3.PixelConverter;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.TileFactory;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IndexedPalette;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.RenderedImage;
import java.awt.image.SampleModel;
import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.imageio.IIOImage;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageWriterSpi;

public class BarcodeImageWriter extends ImageWriter {
    private static final byte ZERO = (byte) 0;
    private static final byte DEFAULT_FLAGS = (byte) 0;
    /**
     * Widened to int this is -1, matching IndexColorModel.getTransparentPixel for no transparent
     * entry.
     */
    private static final byte NO_TRANSPARENT_INDEX = -1;
    private static final boolean UNUSED_FLAG = false;
    /**
     * Changed only by a ColorProfile in setOutput or cleared by reset; other output types leave
     * the previous value.
     */
    private ColorProfile output = null;
    private boolean sequenceStarted = false;
    /**
     * True from prepareWriteSequence until the first writeToSequence, so header data is written
     * once.
     */
    private boolean firstFrame = false;
    /**
     * The stream shared by the sequence methods; writeExtraChunks also writes through it.
     */
    private OffsetStream writer;

    public BarcodeImageWriter(ImageWriterSpi originatingProvider) {
        super(originatingProvider);
    }

    @Override
    public void setOutput(Object output) {
        if (output instanceof ColorProfile) {
            this.output = (ColorProfile) output;
        }
    }

    @Override
    public void reset() {
        // The sequence writer is not closed here; dispose does that.
        this.sequenceStarted = false;
        this.firstFrame = false;
        output = null;
    }

    @Override
    public void dispose() {
        if (this.writer != null) {
            this.writer.close();
            this.writer = null;
        }
    }

    @Override
    public boolean canWriteSequence() {
        return true;
    }

    @Override
    public void prepareWriteSequence(IIOMetadata streamMetadata) throws IOException {
        this.sequenceStarted = true;
        this.firstFrame = true;
        this.writer = new OffsetStream(output);
    }

    @Override
    public void writeToSequence(IIOImage iioimage, ImageWriteParam param) throws IOException {
        if(output == null) throw new InvalidOperationException("output == null!");
        if (iioimage == null) throw new IllegalArgumentException("image == null!");
        if(iioimage.hasRaster()) throw new NotSupportedException("canWriteRasters() == false!");
        if(!this.sequenceStarted) throw new InvalidOperationException("prepareWriteSequence() was not invoked!");

        RenderedImage image = iioimage.getRenderedImage();
        BarcodeImageMetadata metadata = TypeUtil.safeCast(iioimage.getMetadata(), BarcodeImageMetadata.class);
        // Each sequence image writes its own control extension and frame; the trailer comes only
        // from endWriteSequence.
        this.writeImage(this.writer, image, metadata, this.firstFrame, false);
        this.firstFrame = false;
    }

    @Override
    public void endWriteSequence() throws IOException {
        // The trailer is written before the null check, so this needs a prior
        // prepareWriteSequence.
        this.writeTrailer(this.writer);

        if (this.writer != null) {
            this.writer.close();
        }

        this.sequenceStarted = false;
    }

    @Override
    public IIOMetadata getDefaultStreamMetadata(final ImageWriteParam param) {
        return null;
    }

    @Override
    public IIOMetadata getDefaultImageMetadata(final ImageTypeSpecifier imageType, final ImageWriteParam param) {
        return new BarcodeImageMetadata();
    }
    @Override
    public IIOMetadata convertStreamMetadata(final IIOMetadata inData, final ImageWriteParam param) {
        return null;
    }

    @Override
    public IIOMetadata convertImageMetadata(final IIOMetadata inData, final ImageTypeSpecifier imageType, final ImageWriteParam param) {
        return null;
    }
    @Override
    public void write(IIOMetadata streamMetadata, IIOImage iioimage, ImageWriteParam param) throws IOException {

        if(output == null) throw new InvalidOperationException("output == null!");
        if (iioimage == null) throw new IllegalArgumentException("iioimage == null!");
        if(iioimage.hasRaster()) throw new NotSupportedException("canWriteRasters() == false!");

        RenderedImage image = iioimage.getRenderedImage();
        BarcodeImageMetadata metadata = TypeUtil.safeCast(iioimage.getMetadata(), BarcodeImageMetadata.class);

        // an image read as a single original frame is written back unchanged
        if (this.canCopyRaw(metadata)) {
            byte[] data = metadata.getRawData();
            output.write(data, 0, data.length);
            output.flush();
        } else {
            OffsetStream writer = new OffsetStream(this.output);
            try {
                // Null metadata makes the palette, header and frame come from the image alone, and
                // it also skips writeExtraChunks, which writes to this.writer and not to this
                // local stream.
                this.writeImage(writer, image, null, true, true);
            } finally {
                writer.close();
            }
        }
    }

    private boolean canCopyRaw(BarcodeImageMetadata metadata) {
        return metadata != null && !metadata.isMultiFrame();
    }

    /**
     * The order follows the GIF layout: header and global color table first, then extra blocks,
     * then control extension and image data, then the trailer.
     */
    private void writeImage(OffsetStream stream, RenderedImage image, BarcodeImageMetadata metadata, boolean writeHeaderData, boolean writeTrailer) throws IOException {

        // Images without an indexed color model, with several bands or with samples wider than 8
        // bits are first turned into an indexed image; that path requires a BufferedImage.
        if(needsConversion(image))
            image = toIndexedImage((BufferedImage)image);

        PaletteSource palette = this.buildPalette(image, metadata);

        if (writeHeaderData) {
            this.writeFrameHeader(image, metadata, palette, stream);
            this.writePalette(palette, stream);
            this.writeExtraChunks(metadata);
        }

        this.writeImageData(image, metadata, palette, stream);

        if (writeTrailer) {
            this.writeTrailer(stream);
        }
    }

    /**
     * Collects the distinct ARGB values in first-seen order. If there are at most 256, they become
     * palette entries in that order, alpha included, and each pixel is set to its exact match.
     * Example: an image with 3 colors yields an 8-bit IndexColorModel with 3 entries.
     */
    private  RenderedImage toIndexedImage(BufferedImage image)
    {
        int width = image.getWidth();
        int height = image.getHeight();

        Set colorSet = new LinkedHashSet();
        for(int y = 0; y < height; y++)
        {
            for(int x = 0; x < width; x++)
            {
                colorSet.add(image.getRGB(x, y));
            }
        }

        // too many colors for a palette: let the quantizer reduce them
        if(colorSet.size() > 256)
        {
            return ImageQuantizer.quantize(image);
        }

        byte[] a = new byte[colorSet.size()];
        byte[] r = new byte[colorSet.size()];
        byte[] g = new byte[colorSet.size()];
        byte[] b = new byte[colorSet.size()];
        int index = 0;

        for(Object intColor : colorSet)
        {
            a[index] = (byte)((((Integer)intColor).intValue() >> 24) & 0xff);
            r[index] = (byte)((((Integer)intColor).intValue() >> 16) & 0xff);
            g[index] = (byte)((((Integer)intColor).intValue() >>  8) & 0xff);
            b[index] = (byte)((((Integer)intColor).intValue() >>  0) & 0xff);
            index++;
        }

        IndexColorModel icm = new IndexColorModel(8,colorSet.size(),r,g,b,a);
        BufferedImage indexedImage = new BufferedImage(image.getWidth(),image.getHeight(), BufferedImage.TYPE_BYTE_INDEXED,icm);

        for(int y = 0; y < image.getHeight(); y++)
        {
            for(int x = 0; x < image.getWidth(); x++)
            {
                indexedImage.setRGB(x,y,image.getRGB(x,y));
            }
        }

        return indexedImage;
    }

    /**
     * With metadata, the parsed image's own palette is reused. Otherwise the entries, including
     * alpha, come from the image's IndexColorModel. Either way the result is normalized and may be
     * a padded copy.
     */
    private PaletteSource buildPalette(RenderedImage image, BarcodeImageMetadata metadata) {
        Object palette = null;
        if (metadata != null) {
            palette = metadata.getBarcode().getPalette();
        } else {
            // The cast needs an indexed model, which the conversion step in writeImage is there to
            // provide.
            IndexColorModel icm = (IndexColorModel)image.getColorModel();
            int[] paletteArray = new int[icm.getMapSize()];

            for (int i = 0; i < paletteArray.length; i++) {
                int a = icm.getAlpha(i);
                int r = icm.getRed(i);
                int g = icm.getGreen(i);
                int b = icm.getBlue(i);
                paletteArray[i] = TileFactory.toArgb(new Color(r, g, b, a));
            }

            palette = new IndexedPalette(paletteArray);
        }

        return new PaletteInfo(DEFAULT_FLAGS, (PaletteSource) palette).normalize().getPalette();
    }

    private int getTransparentIndex(RenderedImage image) {
        // getTransparentPixel returns -1 when the model has no transparent entry, else 0 to 255.
        return ((IndexColorModel)image.getColorModel()).getTransparentPixel();
    }

    private byte getBitDepth(PaletteSource palette) {
        // Repeats the normalization to get the bit depth that matches the palette returned by
        // buildPalette.
        return new PaletteInfo(DEFAULT_FLAGS, palette).normalize().getBitDepth();
    }

    /**
     * A header from metadata is written as it is. Otherwise a header is built with the image size,
     * no transparent index and flags for a global table of palette.getCount() entries.
     */
    private void writeFrameHeader(RenderedImage image, BarcodeImageMetadata metadata, PaletteSource palette, OffsetStream writer) {
        GifHeader header = metadata != null ? metadata.getHeader() : null;

        if (header == null) {
            byte flags;
            if (palette == null) {
                flags = GifHeader.createFlags(0, false, false, ZERO);
            } else {
                flags = GifHeader.createFlags(palette.getCount(), true, false, ZERO);
            }
            header = new GifHeader(image.getWidth(), image.getHeight(), flags, NO_TRANSPARENT_INDEX, ZERO);
        }
        header.writeTo(writer);
    }

    private void writePalette(PaletteSource palette, OffsetStream writer) {
        if (palette != null) {
            GifHelper.writeColorTable(writer, palette);
        }
    }

    /**
     * With metadata, the stored frame and its own control extension are written, not the pixels of
     * the image. Without it, a new control extension is built from the model's transparent index
     * and the image pixels are encoded into a fresh frame.
     */
    private void writeImageData(RenderedImage image, BarcodeImageMetadata metadata, PaletteSource palette, OffsetStream writer) throws IOException {
        if (metadata != null) {
            GifFrame frame = metadata.getFrame();
            GraphicControlExtension control = frame.getControlExtension();
            if (control != null) {
                control.write(writer.getStream());
            }
            frame.write(writer.getStream());
        } else {
            int transparent = getTransparentIndex(image);
            // With no transparent entry, the index -1 is written as byte -1, the flag is false and
            // the last argument is 0; otherwise the last argument is 2.
            new GraphicControlExtension(ZERO, transparent != NO_TRANSPARENT_INDEX, (byte) transparent, UNUSED_FLAG, transparent >= 0 ? 2 : 0).write(writer.getStream());

            int[] pixels = PixelConverter.toPixels((BufferedImage)image);
            GifFrame frame = null;
            try {
                // The frame sits at the image's minX and minY and uses the normalized palette's
                // bit depth. It is disposed in finally even if encoding fails.
                frame = new GifFrame(image.getMinX(), image.getMinY(), image.getWidth(), image.getHeight(), palette, false, false, this.getBitDepth(palette));
                frame.savePixels(frame.getBounds(), pixels);
                frame.write(writer.getStream());
            } finally {
                if (frame != null) {
                    frame.dispose();
                }
            }
        }
    }

    /**
     * Re-emits the parsed image's blocks other than control extensions and frames, so frame data
     * is written only by writeImageData.
     */
    private void writeExtraChunks(BarcodeImageMetadata metadata) {
        if (metadata != null) {
            for (BlockWriter block : metadata.getBarcode().getBlocks()) {
                if (!(block instanceof GraphicControlExtension || block instanceof GifFrame)) {
                    block.write(this.writer.getStream());
                }
            }
        }
    }

    private void writeTrailer(OffsetStream writer) {
        // GIF trailer byte ';'
        writer.writeByte((byte) 59);
        // The length is set to the position just after the trailer byte.
        writer.setLength(writer.getPosition());
    }

    /**
     * Example: a TYPE_INT_RGB image has a non-indexed model and is converted; a TYPE_BYTE_INDEXED
     * image has one 8-bit band and is not.
     */
    private boolean needsConversion(RenderedImage image) {
        SampleModel sample = image.getSampleModel();
        ColorModel color = image.getColorModel();
        return !(color instanceof IndexColorModel)
             || sample.getNumBands() != 1
             || sample.getSampleSize()[0] > 8
             || color.getComponentSize()[0] > 8;
    }

    private static class PaletteInfo {
        /**
         * Starts from DEFAULT_FLAGS (0) and stays 0 when the palette is null, because normalize
         * then changes nothing.
         */
        private byte bitDepth;
        private PaletteSource palette;

        public PaletteInfo(byte bitDepth, PaletteSource palette) {
            this.bitDepth = bitDepth;
            this.palette = palette;
        }

        public byte getBitDepth() {
            return this.bitDepth;
        }

        public PaletteSource getPalette() {
            return this.palette;
        }

        // rounds the palette size up to a power of two between 4 and 256 entries
        public PaletteInfo normalize() {
            // Traces: 3 entries give i = 4 and depth 2, padded to 4. 5 entries give 8 and depth 3.
            // 1 entry gives 2 entries and depth 1, later raised to 2. 300 entries reach 512 and
            // depth 9, capped to 256 and 8.
            if (this.palette != null) {
                bitDepth = 1;
                int i = 2;
                while (i < this.palette.getCount()) {
                    i = i << 1;
                    bitDepth++;
                }

                if ((bitDepth & 0xFF) > 8) {
                    bitDepth = 8;
                    i = 256;
                }

                if (i != this.palette.getCount()) {
                    int[] current = this.palette.getEntries();
                    int[] newEntries = IntArrays.allocate(i);
                    // Padding keeps every old entry; a cap to 256 keeps only the first 256.
                    System.arraycopy(current, 0, newEntries, 0, Math.min(newEntries.length, current.length));

                    this.palette = new IndexedPalette(newEntries);
                }

                // The depth is never below 2, even for a 2-entry palette.
                if ((bitDepth & 0xFF) < 2) {
                    bitDepth = 2;
                }
            }
            return this;
        }
    }
}
