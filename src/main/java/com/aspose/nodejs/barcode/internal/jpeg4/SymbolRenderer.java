/*
 * Decodes a region of a source image and hands its pixels, converted to the target layout, to a
 * BufferRenderer. init checks the region against a buffer limit, then rewinds and decodes the
 * region through the decoder. writeBlock then builds a PixelExtractor over the decoded rows and
 * passes the extracted bytes to the writer at the region's position. The constructor fixes the
 * target format and whether a mode conversion is needed, and createRenderer picks the converter
 * from that flag and the source mode. A tag from the optional graphics state is passed to every
 * converter.
 */
package com.aspose.nodejs.barcode.internal.jpeg4;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.BufferRenderer;
import com.aspose.nodejs.barcode.internal.imaging2.PixelFormat;
import com.aspose.nodejs.barcode.internal.imaging2.RawDataSettings;

    public class SymbolRenderer implements com.aspose.nodejs.barcode.internal.encoding4.Initializer
    {
        /**
         * Decoder that supplies the source frame format, the input stream and the decoded rows.
         */
        private final com.aspose.nodejs.barcode.internal.jpeg5.PngPixelDecoder context;
        private final BufferRenderer writer;
        private final com.aspose.nodejs.barcode.internal.imaging2.ColorSettings options;
        private final RawDataSettings format;
        /**
         * True only when an explicit target format has a different mode from the source frame; a
         * null target reuses the frame's settings with no conversion.
         */
        private final boolean needsConversion;
        /**
         * Stays null unless a graphics state was given; passed as the last argument to each
         * converter.
         */
        private Object extraData;


        public SymbolRenderer(com.aspose.nodejs.barcode.internal.jpeg5.PngPixelDecoder info, BufferRenderer writer,
            RawDataSettings format, com.aspose.nodejs.barcode.internal.imaging2.ColorSettings options,
            com.aspose.nodejs.barcode.internal.imaging2.GraphicsState state)
        {
            this.context = info;
            this.writer = writer;
            this.options = options;
            if (format == null)
            {
                this.format = this.context.getFrame();
                this.needsConversion = false;
            }
            else
            {
                this.format = format;
                this.needsConversion = this.context.getFrame().getFormat().getMode() != format.getFormat().getMode();
            }

            if (state != null)
            {
                applyOptions(state);
            }
        }

        @Override
        public final void init(Rect x)
        {
            // A limit of 0 or below turns the check off; otherwise the region's area times the
            // size from sizeOf(9) must not exceed it.
            if (com.aspose.nodejs.barcode.internal.imaging2.BufferUtils.getLimit() > 0 &&
                x.getWidth() * x.getHeight() * com.aspose.nodejs.barcode.internal.reflection.TypeUtil.sizeOf(9) >
                com.aspose.nodejs.barcode.internal.imaging2.BufferUtils.getLimit())
            {
                throw new com.aspose.nodejs.barcode.internal.exception.OutOfMemoryException();
            }

            // The stream is rewound before each decode, so every region is decoded from the start
            // of the stream. writeBlock reads the decoded rows afterwards.
            this.context.getOutput().getStream().restart();
            this.context.decode(this.context.getOutput().getStream(), x.copy());
            // The same rect is passed as target and source, so writeBlock offsets it to origin 0,0
            // within the decoded rows.
            writeBlock(this.context.getRows(), x.copy(), x.copy());
        }

        private void writeBlock(byte[][] buffer, com.aspose.nodejs.barcode.internal.drawing2.Rect x, com.aspose.nodejs.barcode.internal.drawing2.Rect source)
        {
            com.aspose.nodejs.barcode.internal.drawing2.Rect rect = x.copy();
            // Converts the absolute region into coordinates relative to source, the area the
            // buffer holds; x itself keeps the absolute position used for writeTo.
            rect.offset(-source.getX(), -source.getY());
            byte[] array = createRenderer(x.copy(), source.copy()).extractPixels(buffer, rect.copy());

            // Both the position and the extra point given to writeTo come from x's location.
            this.writer.writeTo(x.copy(), array, x.getLocation().getPosition(),
                new com.aspose.nodejs.barcode.internal.drawing2.Point2(x.getX(), x.getY()));
        }

        private PixelExtractor createRenderer(Rect x, Rect size)
        {
            com.aspose.nodejs.barcode.internal.drawing2.Rect rect = x.copy();
            rect.offset(-size.getX(), -size.getY());
            // format is the decoded frame's layout, pixelFormat the target layout the extracted
            // bytes use.
            PixelFormat format = this.context.getFrame().getFormat();
            com.aspose.nodejs.barcode.internal.imaging2.PixelFormat pixelFormat = this.format.getFormat();
            int[] bitDepths = new int[format.getChannelCount()];
            for (int i = 0; i < bitDepths.length; i++)
            {
                bitDepths[i] = 8;
            }

            // Decoded rows are treated as 8 bits per channel whatever the frame's own depths,
            // keeping its mode and name.
            PixelFormat sourceFormat = new PixelFormat(bitDepths, format.getMode(), format.getName());
            // Row length of the decoded buffer, taken from the source rect; the input stride is
            // this times the channel count.
            int width = size.getWidth();
            x.getWidth();
            byte[] buffer = new byte[x.getWidth() * x.getHeight() * pixelFormat.getChannelCount()];
            if (this.needsConversion)
            {
                // Mode 4 and mode 5 each use a dedicated converter class that also takes a proof
                // and an output profile stream; every other converting mode goes through
                // ConverterRegistry.
                if (sourceFormat.getMode() == 4)
                {
                    com.aspose.nodejs.barcode.internal.file.ColorProfile outputProfile;
                    // When no proof profile is set, or options report enabled, the profile from
                    // getSwopProfile is used; the output profile follows the same rule with
                    // getSrgbProfile.
                    com.aspose.nodejs.barcode.internal.file.ColorProfile proofProfile = ((options.getProofProfile() == null || this.options.isEnabled()) ? (com.aspose.nodejs.barcode.internal.imaging2.ColorProfiles.getSwopProfile()).getProfile() : options.getProofProfile().getProfile());
                    outputProfile = ((options.getOutputProfile() == null || this.options.isEnabled()) ? (com.aspose.nodejs.barcode.internal.imaging2.ColorProfiles.getSrgbProfile()).getProfile() : options.getOutputProfile().getProfile());
                    com.aspose.nodejs.barcode.internal.imaging2.StreamContainer proofStream = new com.aspose.nodejs.barcode.internal.imaging2.StreamContainer(proofProfile);
                    com.aspose.nodejs.barcode.internal.imaging2.StreamContainer outputStream = new com.aspose.nodejs.barcode.internal.imaging2.StreamContainer(outputProfile);
                    try
                    {
                        com.aspose.nodejs.barcode.internal.colorconvert2.CmykToRgbConverter2 converter = new com.aspose.nodejs.barcode.internal.colorconvert2.CmykToRgbConverter2();
                        // The source side spans the full decoded width and height; rect selects
                        // the region to read, and the output stride is its width times the target
                        // channel count.
                        converter.initialize(width, size.getHeight(), width * sourceFormat.getChannelCount(), null, sourceFormat,
                            rect.copy(), null, pixelFormat, rect.getWidth() * pixelFormat.getChannelCount(), 0, null, null, 0, this.extraData);
                        // The profile streams are used here, before the finally block releases
                        // them; the returned extractor is built from the converter alone.
                        converter.convertStreams(proofStream, outputStream, false, false);
                         return new PixelExtractor(converter, pixelFormat.getChannelCount(), width);
                    }
                    finally
                    {
                        // Runs on return or on exception, releasing both profile streams from the
                        // registry.
                        com.aspose.nodejs.barcode.internal.imaging2.StreamRegistry streamRegistry = (com.aspose.nodejs.barcode.internal.imaging2.StreamRegistry) com.aspose.nodejs.barcode.internal.imaging2.StreamRegistry.getInstance();
                        streamRegistry.releaseOwner(proofStream);
                        streamRegistry.releaseOwner(outputStream);
                    }
                }
                if (sourceFormat.getMode() == 5)
                {
                    com.aspose.nodejs.barcode.internal.file.ColorProfile proofProfile = ((options.getProofProfile() == null || this.options.isEnabled()) ? (com.aspose.nodejs.barcode.internal.imaging2.ColorProfiles.getSwopProfile()).getProfile() : options.getProofProfile().getProfile());
                    com.aspose.nodejs.barcode.internal.file.ColorProfile outputProfile = ((options.getOutputProfile() == null || this.options.isEnabled()) ? (com.aspose.nodejs.barcode.internal.imaging2.ColorProfiles.getSrgbProfile()).getProfile() : options.getOutputProfile().getProfile());
                    com.aspose.nodejs.barcode.internal.imaging2.StreamContainer proofStream = new com.aspose.nodejs.barcode.internal.imaging2.StreamContainer(proofProfile);
                    com.aspose.nodejs.barcode.internal.imaging2.StreamContainer outputStream = new com.aspose.nodejs.barcode.internal.imaging2.StreamContainer(outputProfile);
                    try
                    {
                        com.aspose.nodejs.barcode.internal.colorconvert2.CmykToRgbConverter converter = new com.aspose.nodejs.barcode.internal.colorconvert2.CmykToRgbConverter();
                        converter.initialize(width, size.getHeight(), width * sourceFormat.getChannelCount(), null, sourceFormat,
                            rect.copy(), null, pixelFormat, rect.getWidth() * pixelFormat.getChannelCount(), 0, null, null, 0, this.extraData);
                        converter.convertStreams(proofStream, outputStream, false, false);
                        return new PixelExtractor(converter, pixelFormat.getChannelCount(), width);
                    }
                    finally
                    {
                        com.aspose.nodejs.barcode.internal.imaging2.StreamRegistry streamRegistry = (com.aspose.nodejs.barcode.internal.imaging2.StreamRegistry) com.aspose.nodejs.barcode.internal.imaging2.StreamRegistry.getInstance();
                        streamRegistry.releaseOwner(proofStream);
                        streamRegistry.releaseOwner(outputStream);
                    }
                }

                // The only conversion path that passes the target palette.
                com.aspose.nodejs.barcode.internal.colorconvert2.ColorConverter converter = com.aspose.nodejs.barcode.internal.colorconvert2.ConverterRegistry.convert(width, size.getHeight(),
                    sourceFormat.getChannelCount() * width, null, sourceFormat, rect.copy(), this.format.getPalette(), pixelFormat,
                    rect.getWidth() * pixelFormat.getChannelCount(), 0, null, null, 0, this.extraData);
                return new PixelExtractor(converter, pixelFormat.getChannelCount(), width);
            }

            // No mode change: PlanarToPackedConverter is set up with the same arguments and no
            // palette.
            com.aspose.nodejs.barcode.internal.colorconvert2.ColorConverter converter = new com.aspose.nodejs.barcode.internal.colorconvert2.PlanarToPackedConverter();
            converter.initialize(width, size.getHeight(), width * sourceFormat.getChannelCount(), null, sourceFormat, rect.copy(),
                null, pixelFormat, rect.getWidth() * pixelFormat.getChannelCount(), 0, null, null, 0, this.extraData);
            return new PixelExtractor(converter, pixelFormat.getChannelCount(), width);
        }

        /**
         * Only the state's tag is kept.
         */
        private void applyOptions(com.aspose.nodejs.barcode.internal.imaging2.GraphicsState state)
        {
            this.extraData = state.getTag();
        }
    }
