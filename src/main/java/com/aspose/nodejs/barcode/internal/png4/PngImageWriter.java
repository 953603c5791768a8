package com.aspose.nodejs.barcode.internal.png4;

/**
 * Writes PNG image in various channel bit depths.
 */
public class PngImageWriter extends javax.imageio.ImageWriter {

    /**
     * Kept as an ImageOutputStream so write does not need to cast on each call.
     */
    private javax.imageio.stream.ImageOutputStream output;
    /**
     * Creates new instance with given {@code ImageWriterSpi}.
     *
     * @param spi the {@code ImageWriterSpi} to use.
     */
    public PngImageWriter(javax.imageio.spi.ImageWriterSpi spi) {
        super(spi);
    }

    /**
     * Specify the {@code ImageOutputStream} to use for output. The
     * output is cast to an {@code ImageOutputStream}.
     *
     * @param output the {@code ImageOutputStream} to use.
     */
    public void setOutput(Object output) {
        // The superclass checks the object against the provider's output types before the cast
        // below. A null output is accepted here but rejected in write.
        super.setOutput(output);
        this.output = (javax.imageio.stream.ImageOutputStream) output;
    }

    /**
     * No metadata is supported. write ignores the stream metadata and the param.
     */
    public javax.imageio.metadata.IIOMetadata getDefaultStreamMetadata(
            javax.imageio.ImageWriteParam param) {
        return null;
    }

    public javax.imageio.metadata.IIOMetadata getDefaultImageMetadata(
            javax.imageio.ImageTypeSpecifier imageType,
            javax.imageio.ImageWriteParam param) {
        return null;
    }

    public javax.imageio.metadata.IIOMetadata convertStreamMetadata(
            javax.imageio.metadata.IIOMetadata inData,
            javax.imageio.ImageWriteParam param) {
        return null;
    }

    public javax.imageio.metadata.IIOMetadata convertImageMetadata(
            javax.imageio.metadata.IIOMetadata inData,
            javax.imageio.ImageTypeSpecifier imageType,
            javax.imageio.ImageWriteParam param) {
        return null;
    }

    public void write(javax.imageio.metadata.IIOMetadata streamMetadata,
            javax.imageio.IIOImage image,
            javax.imageio.ImageWriteParam param) throws java.io.IOException {

        if (this.output == null) {
            throw new com.aspose.nodejs.barcode.internal.exception.InvalidOperationException("output == null!");
        }
        if (image == null) {
            throw new IllegalArgumentException("image == null!");
        }

        java.awt.image.BufferedImage img = (java.awt.image.BufferedImage) image.getRenderedImage();

        // Get the target channel bit depth property, if defined.
        Object bitspPixelAttr = img.getProperty("bitspPixel");
        // The value comes from the property set by PngImageReader, or else from the colour model.
        // For example, TYPE_INT_RGB gives 24. If the property is present, it must be an Integer.
        int bitsPerPixel = (Integer) (bitspPixelAttr.equals(java.awt.image.BufferedImage.UndefinedProperty)
                ? img.getColorModel().getPixelSize()
                : bitspPixelAttr);

        Object pixelFormatAttr = img.getProperty("pixelFormat");
        // When the property is absent, 0 is used. getHighByte(0) is 0, so write16Bit then uses 3
        // samples per pixel with no alpha.
        int pixelFormat = (Integer) (pixelFormatAttr.equals(java.awt.image.BufferedImage.UndefinedProperty) ? 0 : pixelFormatAttr);

        // Prepare for writing - the method by default translates some types into
        // something simpler.
        img = prepareForWrite(img, bitsPerPixel);
        // Bits per channel is pixel size divided by component count, or the pixel size for an
        // indexed model. For example, 32 / 4 = 8 for TYPE_INT_ARGB and 24 / 3 = 8 for TYPE_INT_RGB.
        java.awt.image.ColorModel cm = img.getColorModel();

        // Initialize the PNG part
        com.aspose.nodejs.barcode.internal.pngcodec.ImageInfo PngImgInfo = new com.aspose.nodejs.barcode.internal.pngcodec.ImageInfo(
                img.getWidth(), img.getHeight(),
                cm instanceof java.awt.image.IndexColorModel
                        ? cm.getPixelSize()
                        : cm.getPixelSize() / cm.getNumComponents(),
                cm.hasAlpha(), false,
                cm instanceof java.awt.image.IndexColorModel);
        com.aspose.nodejs.barcode.internal.pngchunks.ChunkList PngImgMetaData = new com.aspose.nodejs.barcode.internal.pngchunks.ChunkList(PngImgInfo);

        // Get the PNG metadata, if defined. Otherwise, create one from scratch, and
        // (if required) copy the palette.
        javax.imageio.metadata.IIOMetadata metadata = image.getMetadata();
        // Metadata from PngImageReader replaces the new chunk list entirely, so no palette is
        // taken from the colour model in that case.
        if (metadata instanceof com.aspose.nodejs.barcode.internal.pngchunks.Palette) {
            PngImgMetaData = ((com.aspose.nodejs.barcode.internal.pngchunks.Palette) metadata).getChunks();
        } else if (cm instanceof java.awt.image.IndexColorModel) {
            writePalette(PngImgInfo, PngImgMetaData, (java.awt.image.IndexColorModel) cm);
        }

        // Above 32 bits per pixel the image is first written to a temporary stream,
        // which is then re-encoded as a 16-bit PNG into the output stream.
        javax.imageio.stream.ImageOutputStream ios = this.output;
        java.io.ByteArrayOutputStream baos = null;

        // Nothing reaches the real output until write16Bit runs. The first pass goes to memory
        // only.
        if (bitsPerPixel > 32) {
            baos = new java.io.ByteArrayOutputStream();
            ios = new javax.imageio.stream.MemoryCacheImageOutputStream(baos);
        }

        writePixels(ios, PngImgInfo, PngImgMetaData, img);

        if (bitsPerPixel > 32) {
            try {
                // Closing MemoryCacheImageOutputStream flushes all cached bytes to baos. Without
                // it, toByteArray could miss the end of the image.
                ios.flush();
                ios.close();

                java.io.ByteArrayInputStream is = new java.io.ByteArrayInputStream(baos.toByteArray());
                write16Bit(img, is, this.output, pixelFormat);
            } catch (java.io.IOException ex) {
                throw new javax.imageio.IIOException(ex.getMessage(), ex);
            }
        }
    }

    /**
     * Writes the palette information to the target PNG file.
     */
    private void writePalette(
            com.aspose.nodejs.barcode.internal.pngcodec.ImageInfo PngImgInfo,
            com.aspose.nodejs.barcode.internal.pngchunks.ChunkList PngImgMetaData,
            java.awt.image.IndexColorModel cm) {
        com.aspose.nodejs.barcode.internal.pngchunks.PaletteChunk PngPalette
                = new com.aspose.nodejs.barcode.internal.pngchunks.PaletteChunk(PngImgInfo);

        // The entry count and the ARGB array both use the map size, so every index in the colour
        // model gets a palette entry.
        PngPalette.setEntryCount(cm.getMapSize());
        int[] argb = new int[cm.getMapSize()];
        cm.getRGBs(argb);
        PngPalette.setEntries(argb);

        PngImgMetaData.queueChunk(PngPalette, 2);
    }

    /**
     * Writes the image information (including color channels).
     */
    private void writePixels(
            javax.imageio.stream.ImageOutputStream os,
            com.aspose.nodejs.barcode.internal.pngcodec.ImageInfo PngImgInfo,
            com.aspose.nodejs.barcode.internal.pngchunks.ChunkList PngImgMetaData,
            java.awt.image.BufferedImage img) throws java.io.IOException {
        com.aspose.nodejs.barcode.internal.pngcodec.PngWriter pngWriter
                = new com.aspose.nodejs.barcode.internal.pngcodec.PngWriter(os, PngImgInfo);

        // The writer must not close the stream. The caller owns the output, and in the 16-bit path
        // the temporary stream is closed in write.
        pngWriter.setCloseStream(false);

        // Set target metadata
        pngWriter.writeMetadata(PngImgMetaData, 8
        );

        // Write pixel data row by row
        int[] buffer = new int[img.getWidth() * img.getColorModel().getNumComponents()];
        java.awt.image.Raster raster = img.getRaster();
        for (int rowNum = 0; rowNum < img.getHeight(); rowNum++) {
            raster.getPixels(0, rowNum, img.getWidth(), 1, buffer);
            pngWriter.writeRow(buffer, rowNum);
        }

        // Finish writing
        pngWriter.end();
    }

    /**
     * Prepare image for writing.
     *
     * 24-bit direct colour images flagged as 32 bits per pixel are given an
     * opaque alpha channel. Images in a CMYK colour space are converted to a
     * linear RGB colour space. Everything else is returned as is.
     */
    private java.awt.image.BufferedImage prepareForWrite(java.awt.image.BufferedImage image, int bitDepth) {
        java.awt.image.ColorModel cm = image.getColorModel();

        if (cm instanceof java.awt.image.DirectColorModel) {
            java.awt.image.DataBuffer buffer = image.getRaster().getDataBuffer();
            java.awt.image.DirectColorModel dcm = (java.awt.image.DirectColorModel) cm;
            int[] bitMasks = null;
            java.awt.image.SinglePixelPackedSampleModel sampleModel = null;
            java.awt.image.BufferedImage bufferedImage = null;

            // When the property is absent, 139273 is used, so an image without it can still
            // qualify for the alpha branch below.
            Object pixelFormatAttr = image.getProperty("pixelFormat");
            int pixelFormat = (Integer) (pixelFormatAttr.equals(java.awt.image.BufferedImage.UndefinedProperty)
                    ? 139273
                    : image.getProperty("pixelFormat"));

            // Give 24-bit RGB data an opaque alpha channel.
            if (dcm.getNumColorComponents() == 3
                    && !dcm.hasAlpha()
                    && bitDepth == 32
                    && pixelFormat == 139273) {
                // The alpha mask must not overlap the colour masks. Otherwise the
                // SinglePixelPackedSampleModel below would mix channels.
                dcm = new java.awt.image.DirectColorModel(32,
                        dcm.getRedMask(),
                        dcm.getGreenMask(),
                        dcm.getBlueMask(),
                        0xFF000000); // set alpha value to 255
                bitMasks = new int[]{
                    dcm.getRedMask(),
                    dcm.getGreenMask(),
                    dcm.getBlueMask(),
                    dcm.getAlphaMask()
                };
                sampleModel = new java.awt.image.SinglePixelPackedSampleModel(
                        java.awt.image.DataBuffer.TYPE_INT,
                        image.getWidth(), image.getHeight(),
                        bitMasks);
                // Shares the source's data buffer, so the alpha bits set below are also written
                // into the caller's image.
                bufferedImage = new java.awt.image.BufferedImage(dcm,
                        java.awt.image.Raster.createWritableRaster(sampleModel, buffer, null),
                        image.isAlphaPremultiplied(), null);
                for (int x = 0; x < image.getWidth(); x++) {
                    for (int y = 0; y < image.getHeight(); y++) {
                        int color = bufferedImage.getRGB(x, y);
                        // Forces every pixel fully opaque. For example, 0x00336699 becomes
                        // 0xFF336699.
                        color = color | 0xFF000000;
                        bufferedImage.setRGB(x, y, color);
                    }
                }
                image = bufferedImage;
            }
        }

        // The colour space is taken from the original model, not from a model built by the branch
        // above.
        java.awt.color.ColorSpace cs = cm.getColorSpace();
        if (cs instanceof com.aspose.nodejs.barcode.internal.colorspace.CmykColorSpace) {
            java.awt.color.ColorSpace rgbCs
                    = java.awt.color.ColorSpace
                    .getInstance(java.awt.color.ColorSpace.CS_LINEAR_RGB);
            java.awt.image.ColorConvertOp cco = new java.awt.image.ColorConvertOp(cs, rgbCs, null);
            image = cco.filter(image, null);
        }
        return image;
    }

    /**
     * Writes the image as 16 bit PNG, using input as the PNG image containing the
     * metadata, and output is the ImageOutputSream to write to.
     *
     * @param image The image to write
     * @param input The PNG image with the metadata
     * @param output The target stream to write to
     * @param pixelFormat The pixel format of the image
     */
    public static void write16Bit(java.awt.image.BufferedImage image,
            java.io.InputStream input, javax.imageio.stream.ImageOutputStream output,
            int pixelFormat) {
        // This is bits 8 to 15 of pixelFormat. For example, 0x1234 gives 0x12. A value with those
        // bits clear gives 0.
        int revFormat = getHighByte(pixelFormat);
        com.aspose.nodejs.barcode.internal.pngcodec.SegmentPair pngReader = new com.aspose.nodejs.barcode.internal.pngcodec.SegmentPair(input, "png64input");

        com.aspose.nodejs.barcode.internal.pngcodec.ImageInfo pngImageInfo = new com.aspose.nodejs.barcode.internal.pngcodec.ImageInfo(
                image.getWidth(null),
                image.getHeight(null),
                16,
                // Note: Signal if we have an alpha channel or not.
                revFormat > 0x30 ? true : false);

        com.aspose.nodejs.barcode.internal.pngcodec.PngWriter writer = new com.aspose.nodejs.barcode.internal.pngcodec.PngWriter(output, pngImageInfo);

        writer.setCloseStream(false);
        // The reader closes the in-memory copy, and the caller's output stays open.
        pngReader.setCloseStream(true);
        // Runs before the first row is written, and copyChunksLast runs only after the last row.
        writer.copyChunksFirst(pngReader, 4);

        for (int rowNum = 0; rowNum < pngReader.imageInfo.rows; rowNum++) {
            com.aspose.nodejs.barcode.internal.pngcodec.ImageLine row = pngReader.readRow(rowNum);
            com.aspose.nodejs.barcode.internal.pngcodec.ImageLine newRow = new com.aspose.nodejs.barcode.internal.pngcodec.ImageLine(pngImageInfo);

            // Scale the 8-bit samples up to 16 bits. A high byte above 0x30
            // means there is an alpha channel to handle.
            int bytesPerPixel = revFormat > 0x30 ? 4 : 3;
            for (int sourcei = 0, targeti = 0; sourcei < row.getScanline().length; sourcei += 4, targeti += bytesPerPixel) {
                newRow.getScanline()[targeti + 0] = com.aspose.nodejs.barcode.internal.pngcodec.SampleConverter.convert((byte) row.getScanline()[sourcei + 0], pixelFormat, false); // red
                newRow.getScanline()[targeti + 1] = com.aspose.nodejs.barcode.internal.pngcodec.SampleConverter.convert((byte) row.getScanline()[sourcei + 1], pixelFormat, false); // green
                newRow.getScanline()[targeti + 2] = com.aspose.nodejs.barcode.internal.pngcodec.SampleConverter.convert((byte) row.getScanline()[sourcei + 2], pixelFormat, false); // blue
                if (revFormat > 0x30) // only write alpha if present
                {
                    newRow.getScanline()[targeti + 3] = com.aspose.nodejs.barcode.internal.pngcodec.SampleConverter.convert((byte) row.getScanline()[sourcei + 3], pixelFormat, true); // alpha
                }
                // Multiplying by 256 moves an 8-bit value into the high byte of a 16-bit sample.
                // For example, 255 becomes 65280.
                newRow.getScanline()[targeti + 0] *= 65536.0 / 256.0;
                newRow.getScanline()[targeti + 1] *= 65536.0 / 256.0;
                newRow.getScanline()[targeti + 2] *= 65536.0 / 256.0;
                if (revFormat > 0x30) // only write alpha if present
                {
                    newRow.getScanline()[targeti + 3] *= 65536.0 / 256.0;
                }
            }
            writer.writeLine(newRow, rowNum);
        }

        writer.copyChunksLast(pngReader, 4);
        pngReader.end();
        writer.end();
    }

    /**
     * Returns the second-lowest byte of the value.
     */
    public static int getHighByte(int value) {
        boolean hasAlpha = (value & 0xFF00) > 0;
        return hasAlpha ? (value >> 8) & 0x00FF : 0;
    }
}
