/*
 * Writes a raster image as a JPEG stream in a fixed marker order: SOI, an optional JFIF header,
 * the EXIF block, color-type-specific ICC and Adobe markers, the encoded pixel data, then EOI. A
 * resolution in the options is stored into the EXIF directory when there is one, and into a JFIF
 * header otherwise. The pixel path depends on the image. Supported images, except for color type
 * 3, send raw rows straight to the block encoder. Indexed images pass through a value-replace
 * filter into a color converter. All others go through the color converter alone.
 */
package com.aspose.nodejs.barcode.internal.jpegcodec;

import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.encoderoptions.JpegOptions;
import com.aspose.nodejs.barcode.internal.dispatch.JpegEncoder;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.jpeg.AdobeMarker;
import com.aspose.nodejs.barcode.internal.jpeg.ColorConverter;
import com.aspose.nodejs.barcode.internal.jpeg.ImageBlockDecoder;
import com.aspose.nodejs.barcode.internal.jpeg.IccProfile;
import com.aspose.nodejs.barcode.internal.jpeg.JfifHeader;
import com.aspose.nodejs.barcode.internal.jpeg.JpegImage;
import com.aspose.nodejs.barcode.internal.jpeg.JpegOutputStream;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IccProfileHelper;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImage;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RawDataSettings;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ValueReplaceFilter;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.stream.StreamSource;
import com.aspose.nodejs.barcode.internal.tiff.TiffDirectory;
import com.aspose.nodejs.barcode.internal.tiff2.LongRational;

@Deprecated
class LegacyImageWriter
{
    public static void writeImage(RasterImage image, ColorProfile stream, JfifHeader header, TiffDirectory metadata, JpegOptions options)
    {
        JpegOutputStream outStream = new JpegOutputStream(stream);
        JpegImage.writeSoi(outStream);

        // Resolution goes into only one place: the EXIF directory if present, otherwise the JFIF
        // header. That header is created when none was passed in, which makes the JFIF segment be
        // written below.
        if (options.getResolution() != null)
        {
            if (null != metadata)
            {
                // Stored as a rational with denominator 1 and unit 2, the per-inch unit that
                // ImageResolutionHelper reads back.
                metadata.setXResolution(new LongRational(TypeUtil.toFixedLong(Double.valueOf(options.getResolution().getHorizontalResolution()), 14), 1L));
                metadata.setYResolution(new LongRational(TypeUtil.toFixedLong(Double.valueOf(options.getResolution().getVerticalResolution()), 14), 1L));
                metadata.setResolutionUnit(2);
            }
            else
            {
                if (null == header) {
                    header = new JfifHeader();
                }
                header.setXDensity(TypeUtil.toFixedShort(Double.valueOf(options.getResolution().getHorizontalResolution()), 14));
                header.setYDensity(TypeUtil.toFixedShort(Double.valueOf(options.getResolution().getVerticalResolution()), 14));
            }
        }

        // The JFIF header must come before EXIF and the color markers, so this order of writes is
        // kept.
        if (header != null) {
            JfifHeader.writeHeader(header, outStream);
        }
        JpegImage.writeExif(outStream, metadata);

        // For value 3, an ICC profile and an Adobe marker with transform 2 are written. The
        // profile is the configured CMYK profile, or the default CMYK profile. The chosen
        // profile is stored back in options, and a default RGB profile is filled in if none
        // is set.
        if (options.getColorType() == 3)
        {
            ColorProfile profile = options.getCmykProfile() != null ? options.getCmykProfile().getSource() : IccProfileHelper.getDefaultCmykProfile().getSource();
            IccProfile.writeChunks(profile, stream);
            AdobeMarker adobe = new AdobeMarker();
            adobe.setVersion(100);
            adobe.setFlags0(0);
            adobe.setFlags1(0);
            adobe.setTransform((byte)2);
            AdobeMarker.write(stream, adobe);
            options.setCmykProfile(new StreamSource(profile));
            if (options.getRgbProfile() == null) {
                options.setRgbProfile(IccProfileHelper.getDefaultRGBProfile());
            }
        }

        // For color type 4, an Adobe marker with transform 0 is written and no ICC profile is
        // written.
        if (options.getColorType() == 4)
        {
            AdobeMarker adobe = new AdobeMarker();
            adobe.setVersion(100);
            adobe.setFlags0(0);
            adobe.setFlags1(0);
            adobe.setTransform((byte)0);

            AdobeMarker.write(stream, adobe);
        }

        RawDataSettings settings = new RawDataSettings();
        // This single pixel format drives the encoder, the block sink and the raw settings, so all
        // three agree on the channel layout.
        PixelFormat pixelFormat = JpegImage.toColorType(options.getColorType());

        JpegEncoder encoder = new JpegEncoder(image.getContext().getCodec(), options, outStream, pixelFormat);
        ImageBlockDecoder encoderSink = new ImageBlockDecoder(outStream, options, image, pixelFormat, encoder);

        settings.setPixelFormat(pixelFormat);
        ColorConverter colorConverter = null;
        // The image must be a JpegImage here, because it is cast before the pixel path is chosen.
        // CMYK and YCCK sources get an ArgbIntToByteWriter fixed to the matching format instead of
        // the converter built from the options.
        if (JpegStreamWriter.isCmykSource((JpegImage)image)) {
            colorConverter = new ArgbIntToByteWriter(encoderSink, PixelFormat.cmyk32());
        }
        else if (JpegStreamWriter.isYcckSource((JpegImage)image))
        {
            colorConverter = new ArgbIntToByteWriter(encoderSink, PixelFormat.ycck());
        }
        else {
            colorConverter = ColorConverter.create(encoderSink, options);
        }

        // This path sends rows directly to encoderSink and never uses colorConverter. Color type 3
        // is excluded, so CMYK output always goes through a converter.
        if ((image.isSupported()) && (options.getColorType() != 3))
        {
            settings.setPalette((PaletteSource) null);
            settings.setColorSpace(image.getColorSpace());
            settings.setPixelDepth(image.getPixelDepth());
            settings.setPalette(image.getPalette2());
            // Row size is width times channel count, so a 100-pixel-wide image with 3 channels
            // gives 300 bytes per row.
            settings.setRowSize(image.getWidth() * settings.getPixelFormat().getChannelCount());

            image.process(image.getContext().getCodec(), settings, encoderSink);
        }
        else if (image.isIndexed())
        {
            // Indexed images are wrapped in a filter that takes the active frame and the fill
            // value, and feeds its output into the chosen converter.
            ValueReplaceFilter filter = new ValueReplaceFilter(image.getActiveFrame(), image.getFillValue(), colorConverter);
            image.write(image.getContext().getCodec(), filter);
        }
        else
        {
            image.write(image.getContext().getCodec(), colorConverter);
        }

        // EOI is written last, only after every pixel path has finished writing into outStream.
        JpegImage.writeEoi(outStream);
    }
}
