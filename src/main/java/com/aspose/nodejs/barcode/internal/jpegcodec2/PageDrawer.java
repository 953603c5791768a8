/*
 * Writes a raster image as a JPEG-style stream: start marker, JFIF/EXIF/XMP/label segments, an
 * optional ICC profile and header chosen by the options' step, the pixel data, then the end
 * marker. The options' offset picks one of three private writers for the pixel data. Each writer
 * intersects the image bounds with the requested rectangle. When the image's raw format matches
 * the target format, raw pixels go straight to the channel. Otherwise rows pass through a color
 * converter wrapped by optional remap and background stages. drawRaster repeats rendering in
 * passes chained by a scan mode, carrying saved state and encoder results forward.
 */
package com.aspose.nodejs.barcode.internal.jpegcodec2;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.colorconversion2.ArgbPacker;
import com.aspose.nodejs.barcode.internal.colorconversion2.ColorConverter;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.BufferRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.LineRenderer;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exif3.ExifDirectory;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.imaging2.BackgroundBlender;
import com.aspose.nodejs.barcode.internal.imaging2.ColorProfiles;
import com.aspose.nodejs.barcode.internal.imaging2.InterlacedRowProcessor;
import com.aspose.nodejs.barcode.internal.imaging2.InterlacedTransform;
import com.aspose.nodejs.barcode.internal.imaging2.PixelFormat;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage2;
import com.aspose.nodejs.barcode.internal.imaging2.RawDataSettings;
import com.aspose.nodejs.barcode.internal.imaging2.SharedStream;
import com.aspose.nodejs.barcode.internal.imaging2.StreamRegistry;
import com.aspose.nodejs.barcode.internal.imaging2.ValueRemapper;
import com.aspose.nodejs.barcode.internal.jpeg4.IccProfileSegment;
import com.aspose.nodejs.barcode.internal.jpeg4.ImageHeader;
import com.aspose.nodejs.barcode.internal.jpeg4.JfifHeader;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegImage;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegWriter2;
import com.aspose.nodejs.barcode.internal.jpeg4.ScanDecoder;
import com.aspose.nodejs.barcode.internal.jpeg4.ScanlineWriter;
import com.aspose.nodejs.barcode.internal.jpeg4.SymbolParams;
import com.aspose.nodejs.barcode.internal.jpeg4.SymbolWriter;
import com.aspose.nodejs.barcode.internal.jpeg5.EntropyEncoder;
import com.aspose.nodejs.barcode.internal.jpeg5.PngScanlineDecoder;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;
import com.aspose.nodejs.barcode.internal.tiff4.LongRational;
import com.aspose.nodejs.barcode.internal.options.ImageOptions;
import com.aspose.nodejs.barcode.internal.jpeg.metrics.ComponentStatistics;
import com.aspose.nodejs.barcode.internal.imageutils.StreamDisposer;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.values.ObjectValue;
import com.aspose.nodejs.barcode.internal.xmp.XmpMetadata;

public class PageDrawer {
    /**
     * Writes the markers and metadata, then the image data using the layout chosen by the options.
     */
    public static void draw(RasterImage2 image, ColorProfile rhInfoStream, JfifHeader sofInfo, ExifDirectory exifInfo, XmpMetadata xmpInfo, ImageOptions jpegOptions, Rect rectangle) {
        // Every marker and segment below goes through this writer over rhInfoStream. The finally
        // block disposes it even when a step throws.
        JpegWriter2 writer = new JpegWriter2(rhInfoStream);
        try {
            JpegImage.writeSoiMarker(writer);

            // A requested resolution goes into EXIF when EXIF data is present, with unit 2.
            // Otherwise it goes into a JFIF header, which is created if the caller passed none. So
            // supplying a resolution without EXIF always yields a JFIF segment.
            if (jpegOptions.getResolution() != null) {
                if (exifInfo != null) {
                    // Each axis value, e.g. 300.0, is converted by castToLong and stored as a
                    // rational over denominator 1.
                    exifInfo.setXResolution(new LongRational(TypeUtil.castToLong(Double.valueOf(jpegOptions.getResolution().getHorizontal()), 14), 1L));
                    exifInfo.setYResolution(new LongRational(TypeUtil.castToLong(Double.valueOf(jpegOptions.getResolution().getVertical()), 14), 1L));
                    exifInfo.setResolutionUnit(2);
                } else {
                    if (sofInfo == null) {
                        sofInfo = new JfifHeader();
                    }

                    sofInfo.setXDensity(TypeUtil.castToShort(Double.valueOf(jpegOptions.getResolution().getHorizontal()), 14));
                    sofInfo.setYDensity(TypeUtil.castToShort(Double.valueOf(jpegOptions.getResolution().getVertical()), 14));
                }
            }

            // Segments are written in a fixed order: JFIF, then EXIF, XMP and the label.
            if (sofInfo != null) {
                JfifHeader.writeJfif(sofInfo, writer);
            }

            JpegImage.writeExif(writer, exifInfo);
            JpegImage.writeXmp(writer, xmpInfo);

            if (jpegOptions != null && !StringUtil.isNullOrEmpty(jpegOptions.getLabel())) {
                JpegImage.writeLabel(writer, jpegOptions.getLabel());
            }

            if (jpegOptions.getStep() == 2) {
            }

            // Step 3 embeds an ICC profile and writes a header with mode 2; step 4 writes one with mode 0.
            ColorProfile value;
            if (jpegOptions.getStep() == 3) {
                if (jpegOptions.getSecondary() != null) {
                    value = jpegOptions.getSecondary().getProfile();
                } else {
                    value = ColorProfiles.getSwopProfile().getTarget();
                }

                // The stream is looked up by the secondary profile, or by the SWOP target when
                // there is none. The stream's value serves as a lock for the writes below. The
                // finally block hands the stream back to the registry even if writing fails.
                SharedStream stream = StreamRegistry.getInstance().loadDefault(value);

                try {
                    synchronized (stream.getValue()) {
                        ColorProfile iccProfile;
                        if (jpegOptions.getSecondary() != null) {
                            iccProfile = jpegOptions.getSecondary().getProfile();
                        } else {
                            // Without a secondary profile, a backup color profile from a source
                            // JpegImage is preferred over the default SWOP profile.
                            JpegImage sourceJpeg = TypeUtil.tryCast(image, JpegImage.class);
                            if (sourceJpeg != null && sourceJpeg.getBackupColorProfile() != null) {
                                iccProfile = sourceJpeg.getBackupColorProfile().getTarget();
                            } else {
                                iccProfile = ColorProfiles.getSwopProfile().getTarget();
                            }
                        }

                        // The ICC profile and the header are written directly to rhInfoStream
                        // rather than through writer, after the label segment and before any pixel
                        // data.
                        IccProfileSegment.writeIccProfile(iccProfile, rhInfoStream);

                        ImageHeader jpegSof = new ImageHeader();
                        jpegSof.setCount(100);
                        jpegSof.setRows(0);
                        jpegSof.setCols(0);
                        jpegSof.setMode((byte) 2);
                        ImageHeader.writeHeader(rhInfoStream, jpegSof);

                        // The caller's options are changed here. Afterwards they carry the chosen
                        // profile as secondary, and sRGB color mode if no primary was set.
                        jpegOptions.setSecondary(new ObjectValue(iccProfile));
                        if (jpegOptions.getPrimary() == null) {
                            jpegOptions.setColorMode(ColorProfiles.getSrgbProfile());
                        }
                    }
                } finally {
                    StreamRegistry.getInstance().store(stream);
                }
            } else if (jpegOptions.getStep() == 4) {
                ImageHeader jpegSof = new ImageHeader();
                jpegSof.setCount(100);
                jpegSof.setRows(0);
                jpegSof.setCols(0);
                jpegSof.setMode((byte) 0);
                ImageHeader.writeHeader(rhInfoStream, jpegSof);
            }

            // Offsets 0 and 1 share the raster path, 2 selects the indexed path and 3 the bitmap
            // path. Any other value throws after the start marker and metadata have already been
            // written.
            switch (jpegOptions.getOffset()) {
                case 0:
                case 1:
                    drawRaster(image, jpegOptions, writer, rectangle.copy());
                    break;
                case 2:
                    drawIndexed(image, jpegOptions, writer, rectangle.copy());
                    break;
                case 3:
                    drawBitmap(image, jpegOptions, writer, rectangle.copy());
                    break;
                default:
                    throw new ArgumentException();
            }

            // The end marker is only reached when the chosen writer returns normally.
            JpegImage.writeEoiMarker(writer);
        } finally {
            StreamDisposer.dispose(writer);
            
        }

    }

    private static void drawRaster(RasterImage2 image, ImageOptions options, JpegWriter2 writer, Rect rectangle) {
        RawDataSettings rchFrame = new RawDataSettings();
        // The bit depth is masked with 255 so it is read as an unsigned byte value.
        PixelFormat imageFormat = JpegImage.getRasterPixelFormat(options.getStep(), options.getBitDepth() & 255);
        // The destination always starts at the origin with the rectangle's size, whatever the
        // rectangle's own position.
        Rect destRect = new Rect(0, 0, rectangle.getWidth(), rectangle.getHeight());
        ObjectList gifRaw = null;
        ComponentStatistics javaCodeState = null;
        // Scan mode starts at 2. State, encoder results and the converter declared here outlive
        // each pass so later passes can reuse them.
        int javaCodeModeId = 2;
        ColorConverter colorConverter = null;
        boolean isFirstRun = true;

        try {
            // Passes run in mode 2, then optionally in mode 0, and the loop ends after a pass in mode 1.
            while (isFirstRun) {
                // A fresh encoder is built for every pass. From the second pass on it receives the
                // results gathered by a mode-0 pass.
                EntropyEncoder oseRenderer = new EntropyEncoder(destRect.copy(), options, writer, imageFormat, javaCodeModeId, gifRaw);

                try {
                    ScanDecoder channel = new ScanDecoder(writer, options, destRect.copy(), imageFormat, oseRenderer, javaCodeModeId, javaCodeState);
                    rchFrame.setFormat(imageFormat);
                    // Only the part of the rectangle that overlaps the image is rendered. An empty
                    // overlap still runs writeBlocks and the mode transition below.
                    Rect effectArea = Rect.intersect(image.getBounds().copy(), rectangle.copy()).copy();

                    if (effectArea.getWidth() > 0 && effectArea.getHeight() > 0) {
                        // Raw pixels are handed straight to the channel only when the image is
                        // ready and its raw format id equals the target format's id. Otherwise
                        // rows are color-converted.
                        if (image.isReady() && rchFrame.getFormat().getFormatId() == image.getRawDataFormat().getFormatId()) {
                            rchFrame.setPalette(null);
                            rchFrame.setColorTable(image.getRawColorTable());
                            rchFrame.setOffset(image.getRawOffset());
                            rchFrame.setFormat(image.getRawPixelFormat());
                            // Line size is the full rectangle width times the channel count. For
                            // example, a width of 100 with 3 channels gives 300.
                            rchFrame.setLineSize(rectangle.getWidth() * rchFrame.getFormat().getChannelCount());
                            InterlacedTransform interlacedWrapper = new InterlacedTransform(image, rchFrame, rectangle.copy(), channel);

                            try {
                                image.writePixelsRegion(effectArea.copy(), effectArea.copy(), rchFrame, interlacedWrapper);
                            } finally {
                                if (interlacedWrapper != null) {
                                    interlacedWrapper.dispose();
                                }

                            }
                        } else {
                            // The converter is created once and only retargeted to each new
                            // channel, so any cache it holds survives across passes.
                            if (colorConverter == null) {
                                colorConverter = createFilter(channel, image, options);
                            } else {
                                colorConverter.setTarget(channel);
                            }

                            InterlacedRowProcessor linesArea = new InterlacedRowProcessor(image, rectangle.copy(), colorConverter, image.getRawLineMode());

                            try {
                                LineRenderer target = linesArea;
                                if (image.hasRemapColor()) {
                                    // Color remapping wraps the row target first. A background
                                    // blend is then layered outside it, so blending sees rows
                                    // before remapping.
                                    target = new ValueRemapper(image.getRemapSource().copy(), image.getRemapTarget().copy(), target);
                                }

                                if (image.needsBackground() && options.isEnabled()) {
                                    target = new BackgroundBlender(Color2.getDefaultBackground().copy(), target);
                                }

                                image.drawRow(effectArea.copy(), target);
                            } finally {
                                if (linesArea != null) {
                                    linesArea.dispose();
                                }

                            }
                        }
                    }

                    if (channel != null) {
                        // After flushing, the channel's scan mode replaces the local one and
                        // drives the transition below.
                        channel.writeBlocks(true);
                        javaCodeModeId = channel.getScanMode();
                    }

                    // If the scan mode comes back unchanged, requiresTablePass gives 2, 0, 1 and
                    // then stops after three passes. Otherwise it gives 2, 1 and stops after two.
                    if (javaCodeModeId == 2) {
                        javaCodeState = channel.getSavedState();
                        javaCodeModeId = EntropyEncoder.requiresTablePass(options) ? 0 : 1;
                    } else if (javaCodeModeId == 0) {
                        gifRaw = oseRenderer.getResults();
                        javaCodeModeId = 1;
                    } else if (javaCodeModeId == 1) {
                        isFirstRun = false;
                    }
                } finally {
                    if (oseRenderer != null) {
                        oseRenderer.dispose();
                    }

                }
            }
        } finally {
            // The converter's cache is cleared once after all passes, even if one fails.
            if (colorConverter != null) {
                colorConverter.clearCache();
            }

        }

    }

    private static void drawIndexed(RasterImage2 image, ImageOptions options, JpegWriter2 writer, Rect rectangle) {
        RawDataSettings rchFrame = new RawDataSettings();
        // Single-pass variant: one scanline decoder and one ScanlineWriter, with no mode loop.
        PixelFormat imageFormat = JpegImage.getIndexedPixelFormat(options.getStep(), options.getBitDepth());
        Rect destRect = new Rect(0, 0, rectangle.getWidth(), rectangle.getHeight());
        PngScanlineDecoder scanlineRenderer = new PngScanlineDecoder(destRect.copy(), options, writer);

        try {
            ScanlineWriter channel = new ScanlineWriter(writer, imageFormat, scanlineRenderer);
            rchFrame.setFormat(imageFormat);
            Rect effectArea = Rect.intersect(image.getBounds().copy(), rectangle.copy()).copy();
            if (effectArea.getWidth() > 0 && effectArea.getHeight() > 0) {
                if (image.isReady() && rchFrame.getFormat().getFormatId() == image.getRawDataFormat().getFormatId()) {
                    rchFrame.setPalette(null);
                    rchFrame.setColorTable(image.getRawColorTable());
                    rchFrame.setOffset(image.getRawOffset());
                    rchFrame.setFormat(image.getRawPixelFormat());
                    rchFrame.setLineSize(rectangle.getWidth() * rchFrame.getFormat().getChannelCount());
                    InterlacedTransform interlacedWrapper = new InterlacedTransform(image, rchFrame, rectangle.copy(), channel);

                    try {
                        image.writePixelsRegion(effectArea.copy(), effectArea.copy(), rchFrame, interlacedWrapper);
                    } finally {
                        if (interlacedWrapper != null) {
                            interlacedWrapper.dispose();
                        }

                    }
                } else {
                    ColorConverter colorConverter = createFilter(channel, image, options);
                    InterlacedRowProcessor linesArea = new InterlacedRowProcessor(image, rectangle.copy(), colorConverter, image.getRawLineMode());

                    try {
                        LineRenderer target = linesArea;
                        // Unlike the raster path, remapping here also requires isRemapAllowed.
                        if (image.hasRemapColor() && image.isRemapAllowed()) {
                            target = new ValueRemapper(image.getRemapSource().copy(), image.getRemapTarget().copy(), target);
                        }

                        if (image.needsBackground() && options.isEnabled()) {
                            target = new BackgroundBlender(Color2.getDefaultBackground().copy(), target);
                        }

                        image.drawRow(effectArea.copy(), target);
                    } finally {
                        if (linesArea != null) {
                            linesArea.dispose();
                        }

                        // The converter is created per call, so its cache is cleared together with
                        // the row processor.
                        if (colorConverter != null) {
                            colorConverter.clearCache();
                        }

                    }
                }
            }
        } finally {
            if (scanlineRenderer != null) {
                scanlineRenderer.dispose();
            }

        }

    }

    private static void drawBitmap(RasterImage2 image, ImageOptions options, JpegWriter2 writer, Rect rectangle) {
        PixelFormat imageFormat = JpegImage.getBitmapPixelFormat(options.getStep(), options.getBitDepth());
        // The output size is the overlap of image and rectangle itself, not a zero-origin copy as
        // in the other paths.
        Rect desRect = Rect.intersect(image.getBounds().copy(), rectangle.copy()).copy();
        SymbolParams param = new SymbolParams();
        param.setSymbolWidth(desRect.getWidth());
        param.setSymbolHeight(desRect.getHeight());
        param.setBlockRows(options.getChunkSize());
        param.setMode(options.getTileCount());
        param.setHeader(options.getFormat());
        param.setBitDepth(options.getBitDepth() & 255);
        param.setChannelCount(imageFormat.getChannelCount());
        byte[] fileHeader = options.getHeaderBytes();
        byte[] fileFooter = options.getTrailerBytes();
        // One scale numerator and one denominator per channel. A header or trailer array, when
        // present, needs at least that many entries or the indexing throws.
        byte[] vals1 = new byte[param.getChannelCount()];
        byte[] vals2 = new byte[param.getChannelCount()];

        // Missing scale arrays default to 1 for every channel.
        for (int i = 0; i < param.getChannelCount(); ++i) {
            vals1[i] = fileHeader == null ? 1 : fileHeader[i];
            vals2[i] = fileFooter == null ? 1 : fileFooter[i];
        }

        param.setScaleNumerators(vals1);
        param.setScaleDenominators(vals2);
        // Scaling is computed only after both arrays are set, and before the SymbolWriter is built
        // from these parameters.
        param.computeScaling();
        SymbolWriter channel = new SymbolWriter(writer, param);
        RawDataSettings rchFrame = new RawDataSettings();
        rchFrame.setFormat(imageFormat);
        if (desRect.getWidth() > 0 && desRect.getHeight() > 0) {
            if (image.isReady() && rchFrame.getFormat().getFormatId() == image.getRawDataFormat().getFormatId()) {
                rchFrame.setPalette(null);
                rchFrame.setColorTable(image.getRawColorTable());
                rchFrame.setOffset(image.getRawOffset());
                rchFrame.setFormat(image.getRawPixelFormat());
                rchFrame.setLineSize(rectangle.getWidth() * rchFrame.getFormat().getChannelCount());
                InterlacedTransform interlacedWrapper = new InterlacedTransform(image, rchFrame, rectangle.copy(), channel);

                try {
                    image.writePixelsRegion(desRect.copy(), desRect.copy(), rchFrame, interlacedWrapper);
                } finally {
                    if (interlacedWrapper != null) {
                        interlacedWrapper.dispose();
                    }

                }
            } else {
                ColorConverter colorConverter = createFilter(channel, image, options);
                InterlacedRowProcessor linesArea = new InterlacedRowProcessor(image, rectangle.copy(), colorConverter, image.getRawLineMode());

                try {
                    LineRenderer target = linesArea;
                    if (image.hasRemapColor() && image.isRemapAllowed()) {
                        target = new ValueRemapper(image.getRemapSource().copy(), image.getRemapTarget().copy(), target);
                    }

                    if (image.needsBackground() && options.isEnabled()) {
                        target = new BackgroundBlender(Color2.getDefaultBackground().copy(), target);
                    }

                    image.drawRow(desRect.copy(), target);
                } finally {
                    if (linesArea != null) {
                        linesArea.dispose();
                    }

                    if (colorConverter != null) {
                        colorConverter.clearCache();
                    }

                }
            }
        }

    }

    /**
     * The packing choice follows the step of the given options.
     */
    private static ColorConverter createFilter(BufferRenderer sink, RasterImage2 rasterImage, ImageOptions options) {
        // In an environment with pure CMYK support, step 2 packs to CMYK and step 3 to YCCK. Any
        // other case uses the generic converter built from the options.
        if (usesCmykTypeTwo(options)) {
            return new ArgbPacker(sink, PixelFormat.getCmyk());
        } else {
            return usesCmykTypeThree(options) ? new ArgbPacker(sink, PixelFormat.getYcck()) : ColorConverter.create(sink, options);
        }
    }

    /**
     * True only when pure CMYK is supported and the step is 2. draw and createFilter both key
     * step-dependent output on this value.
     */
    public static boolean usesCmykTypeTwo(ImageOptions jpegOptions) {
        return JavaImageHelper.isEnvSupportPureCmyk() && jpegOptions.getStep() == 2;
    }

    public static boolean usesCmykTypeThree(ImageOptions jpegOptions) {
        return JavaImageHelper.isEnvSupportPureCmyk() && jpegOptions.getStep() == 3;
    }
}
