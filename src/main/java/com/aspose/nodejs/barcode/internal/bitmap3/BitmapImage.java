/*
 * Keeps a PNG image description in a PngOptions header and serializes raster images to PNG. The
 * header is the single store for size, color type, bit depth, resolution, transparency and
 * background, so the accessors read and write it, and setHeader also pushes the header's palette
 * to the base class. writeBitmap is the save path: it copies a source raster's transparency,
 * background and size into a fresh header, then writes the signature and chunks in PNG order. For
 * the pixel data, writePixels chooses between a raw-data route and a per-color-type writer.
 * saveData feeds this instance back into writeBitmap.
 */
package com.aspose.nodejs.barcode.internal.bitmap3;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.png3.PngChunk;
import com.aspose.nodejs.barcode.internal.png3.TransparencyChunk;
import com.aspose.nodejs.barcode.internal.png3.PaletteChunk;
import com.aspose.nodejs.barcode.internal.png.PngImageDecoder;
import com.aspose.nodejs.barcode.internal.png.PixelBufferAssembler;
import com.aspose.nodejs.barcode.internal.png.PngReader;
import com.aspose.nodejs.barcode.internal.codecs.BitmapWriter;
import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.pixelio.PixelWriterBase;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterCache;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImage;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RawDataSettings;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Padding;

/** 
 The PNG image class.
*/
public class BitmapImage extends RasterCache {
    /**
     * Every size, format and color accessor reads this header, so it must be set before any of
     * them is called; each constructor sets it.
     */
    private PngOptions header;

    /** 
     Initializes a new instance of the BitmapImage class.
    */
    public BitmapImage(int sizeX, int sizeY) {
        // Defaults to color type 2, which with the 8-bit depth set by initDimensions gives 24 bits
        // per pixel.
        this(sizeX, sizeY, 2);
    }

    /** 
     Initializes a new instance of the BitmapImage class.
    */
    public BitmapImage(int sizeX, int sizeY, int colorType) {
        // Width and height must be positive, or initDimensions throws UnsupportedException.
        initDimensions(sizeX, sizeY, colorType);
    }

    /** 
     Initializes a new instance of the BitmapImage class.
    */
    public BitmapImage(com.aspose.nodejs.barcode.internal.encoderoptions.PngImageOptions options, int sizeX, int sizeY) {
        // Width and height are set after the options are copied, so the arguments take precedence
        // over any size held in the options.
        setHeader(new com.aspose.nodejs.barcode.internal.bitmap3.PngOptions(options));

        header.setImageWidth(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toUnsignedInt(sizeX, 9));
        header.setImageHeight(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toUnsignedInt(sizeY, 9));

        applyHeader(header);
    }

    /** 
     Initializes a new instance of the BitmapImage class.
    */
    public BitmapImage(PngOptions header, BitmapWriter imageData) {
        setDelegate(imageData);

        applyHeader(header);
    }

    /** 
     Gets the number of bits per pixel.
     
     @return The number of bits per pixel.
    */
    @Override
    public int getPixelBitCount() {
        // Bits per pixel is bit depth times channel count: one for gray and indexed, two for gray
        // plus alpha, three for RGB and four for RGBA. An 8-bit type 6 image gives 32, and unknown
        // types fall back to one channel.
        switch (header.getColorType()) {
            case 0:
                return com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(header.getBitDepth(), 6);

            case 2:
                return com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(header.getBitDepth(), 6) * 3;

            case 3:
                return com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(header.getBitDepth(), 6);

            case 4:
                return com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(header.getBitDepth(), 6) * 2;

            case 6:
                return com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(header.getBitDepth(), 6) * 4;

            default:
                return com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(header.getBitDepth(), 6);
        }
    }

    /** 
     Gets the height of the image, in pixels.
     
     @return The height of the image, in pixels.
    */
    @Override
    public int getHeight() {
        return com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(header.getImageHeight(), 10);
    }

    /** 
     Gets the horizontal resolution of the image.
     
     @return The horizontal resolution of the image.
    */
    @Override
    public double getHorizontalResolution() {
        // Without a stored resolution the base class value is returned and the header's values are
        // ignored.
        if (header.hasResolution()) {
            return header.getHorizontalResolution();
        }

        return super.getHorizontalResolution();
    }

    @Override
    public void setHorizontalResolution(double value) {
        // Setting the flag makes both getters and saveData use the header values from then on.
        header.setHorizontalResolution(value);
        header.setHasResolution(true);
    }

    /** 
     Gets format of the image pixels.
     
     @return The pixel format.
    */
    @Override
    public PixelFormat getPixelFormat() {
        // Only color types 0, 2, 3, 4 and 6 map to a pixel format, and bit depth plays no part in
        // the choice; any other type throws ArgumentOutOfRangeException.
        switch (header.getColorType()) {
            case 0:
                return PixelFormat.grayscale();
            case 2:
                return PixelFormat.rgb24();
            case 3:
                return PixelFormat.rgbIndexed8();
            case 4:
                return PixelFormat.grayscaleAlpha16();
            case 6:
                return PixelFormat.rgba32();
        }
        throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException();
    }

    /** 
     Gets the vertical resolution of the image.
     
     @return The vertical resolution of the image.
    */
    @Override
    public double getVerticalResolution() {
        return header.hasResolution() ? header.getVerticalResolution() : super.getVerticalResolution();
    }

    @Override
    public void setVerticalResolution(double value) {
        // Because the flag is shared, setting only one axis makes the other axis read the header's
        // value too, in place of the base class value.
        header.setVerticalResolution(value);
        header.setHasResolution(true);
    }

    /** 
     Gets the width of the image, in pixels.
     
     @return The width of the image, in pixels.
    */
    @Override
    public int getWidth() {
        return com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(header.getImageWidth(), 10);
    }

    /** 
     Gets or sets a value indicating whether the image have a 
     transparent color defined.
     
     true if the image have got
     a transparent color defined; otherwise, false.
    */
    @Override
    public boolean hasTransparentColor() {
        return header.hasTransparentColor();
    }

    @Override
    public void setHasTransparentColor(boolean value) {
        // Only the flag is stored here; the color itself is set separately.
        header.setHasTransparentColor(value);
    }

    /** 
     Gets or sets cromakey color (color that must be treated as fully transparent)
     
     @return Color value in argb format
    */
    @Override
    public int getTransparentColor() {
        // The value is ARGB; writeBitmap extracts its red, green and blue bytes.
        return header.getTransparentColor();
    }

    @Override
    public void setTransparentColor(int value) {
        header.setTransparentColor(value);
    }

    /** 
     Returns true if image has information about background.
    */
    @Override
    public boolean hasBackgroundColor() {
        return header.hasBackgroundColor();
    }

    /** 
     Sets whether image has information about background.
    */
    @Override
    public void setHasBackgroundColor(boolean value) {
        header.setHasBackgroundColor(value);
    }

    /** 
     Background color.
    */
    @Override
    public int getBackgroundArgb() {
        // The value is ARGB; how writeBitmap encodes it depends on the color type.
        return header.getBackgroundColor();
    }

    @Override
    public void setBackgroundArgb(int value) {
        header.setBackgroundColor(value);
    }

    PngOptions getHeader() {
        return header;
    }

    public void setHeader(PngOptions value) {
        header = value;
        // Replacing the header also replaces the base class palette with the header's palette,
        // keeping the two in step; value must be non-null.
        setPalette(header.getPalette());
    }

    public static void writeBitmap(ColorProfile signals, RasterImage imageData, com.aspose.nodejs.barcode.internal.encoderoptions.PngImageOptions encoderOptions) {
        // Bit depth is validated before anything is written, so a bad depth fails with the stream
        // untouched.
        encoderOptions.validateBitDepth();
        PngOptions header = new com.aspose.nodejs.barcode.internal.bitmap3.PngOptions(encoderOptions);

        // Transparency and background come from the source image, not from the encoder options,
        // and the color values are copied only when their flags are set.
        header.setHasTransparentColor(imageData.hasTransparentColor());
        if (header.hasTransparentColor()) {
            header.setTransparentColor(imageData.getTransparentColor());
        }

        header.setHasBackgroundColor(imageData.hasBackgroundColor());
        if (header.hasBackgroundColor()) {
            header.setBackgroundColor(imageData.getBackgroundArgb());
        }

        header.setImageWidth(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toUnsignedInt(imageData.getWidth(), 9));
        header.setImageHeight(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toUnsignedInt(imageData.getHeight(), 9));

        // All chunk and pixel output passes through this big-endian wrapper over the caller's
        // stream.
        com.aspose.nodejs.barcode.internal.bitmap3.BigEndianStream output = new com.aspose.nodejs.barcode.internal.bitmap3.BigEndianStream(signals);

        byte[] sign = com.aspose.nodejs.barcode.internal.jpeg3.PngDecoder.getPngSignature();
        // PNG requires the signature first, then the header chunk, then the palette ahead of
        // transparency, background and pixel data, and the end chunk last; the steps below keep
        // that order.
        output.writeRange(sign, 0, sign.length);

        new com.aspose.nodejs.barcode.internal.png3.HeaderChunk(header).writeChunk(output);

        // Indexed images must carry a palette; writePalette throws if none is set.
        if (header.getColorType() == 3) {
            writePalette(output, header);
        }

        if (header.hasResolution()) {
            com.aspose.nodejs.barcode.internal.png3.PhysicalDimensionsChunk physicalData = new com.aspose.nodejs.barcode.internal.png3.PhysicalDimensionsChunk();
            // inches per meter
            double inchesPerMeter = 39.3701;
            physicalData.setPixelsPerUnitX(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(header.getHorizontalResolution() * inchesPerMeter, 14));
            physicalData.setPixelsPerUnitY(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(header.getVerticalResolution() * inchesPerMeter, 14));
            physicalData.setUnitSpecifier(1);
            physicalData.writeChunk(output);
        }

        // Types 4 and 6 already store alpha per pixel, and PNG does not allow a transparency chunk
        // for them, so they are excluded here.
        if (header.hasTransparentColor() && (header.getColorType() == 0 || header.getColorType() == 2 || header.getColorType() == 3)) {
            TransparencyChunk transparency = new TransparencyChunk();
            byte[] trnsBuff = null;
            int transparentColor = header.getTransparentColor();
            byte r = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toByte((transparentColor >> 16) & 255, 9);
            byte g = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toByte((transparentColor >> 8) & 255, 9);
            byte b = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toByte(transparentColor & 255, 9);

            // A gray key is a two-byte sample whose low byte holds the average of red, green and
            // blue: 30, 60 and 90 give 60.
            if (header.getColorType() == 0) {
                trnsBuff = new byte[2];
                trnsBuff[0] = 0;
                trnsBuff[1] = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toByte(((com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(r,6)) + (com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(g,6)) + (com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(b,6))) / 3, 9);
            }

            // An RGB key is three two-byte samples. The high bytes stay zero from array creation,
            // and the low bytes take red, green and blue.
            if (header.getColorType() == 2) {
                trnsBuff = new byte[6];
                trnsBuff[1] = r;
                trnsBuff[3] = g;
                trnsBuff[5] = b;
            }

            // Without a palette, one alpha entry is written from the low byte of the transparent
            // color. With a palette, each entry's top ARGB byte becomes its alpha, so transparency
            // follows the palette rather than the transparent color.
            if (header.getColorType() == 3) {
                if (header.getPalette() == null) {
                    trnsBuff = new byte[1];
                    trnsBuff[0] = (byte)header.getTransparentColor();
                } else {
                    int[] entries = header.getPalette().getEntries();
                    trnsBuff = new byte[entries.length];
                    for (int i = 0; i < entries.length; i++) {
                        trnsBuff[i] = (byte)((entries[i] >> 24) & 255);
                    }
                }
            }

            transparency.setData(trnsBuff);
            transparency.writeChunk(output);
        }

        if (header.hasBackgroundColor()) {
            PngChunk backgroundChunk = null;
            // Each color type needs its own background encoding; any type outside the listed cases
            // throws ArgumentOutOfRangeException.
            switch (header.getColorType()) {
                case 0:
                case 4: {
                    com.aspose.nodejs.barcode.internal.png3.GrayBackgroundChunk grayChunk = new com.aspose.nodejs.barcode.internal.png3.GrayBackgroundChunk();
                    // Gray is the integer average of the three channels: red 48, green 96 and blue
                    // 192 give 336 / 3 = 112.
                    int color = header.getBackgroundColor();
                    int r = (color >> 16) & 255;
                    int g = (color >> 8) & 255;
                    int b = color & 255;
                    grayChunk.setGray(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toUnsignedShort((r+g+b)/3, 9));
                    backgroundChunk = grayChunk;
                    break;
                }
                case 3: {
                    com.aspose.nodejs.barcode.internal.png3.PaletteBackgroundChunk paletteChunk = new com.aspose.nodejs.barcode.internal.png3.PaletteBackgroundChunk();
                    PaletteSource source = header.getPalette();
                    if (source == null) {
                        throw new com.aspose.nodejs.barcode.internal.codec2.BarcodeException(com.aspose.nodejs.barcode.internal.math.StringUtil.EMPTY, new com.aspose.nodejs.barcode.internal.scanning3.UnsupportedException("You need to specify color palette."));
                    }

                    // The background color is stored as the palette index that the palette source
                    // returns for it.
                    paletteChunk.setPaletteIndex(source.getIndex(header.getBackgroundColor()));
                    backgroundChunk = paletteChunk;
                    break;
                }
                case 2:
                case 6:
                {
                    com.aspose.nodejs.barcode.internal.png3.RgbBackgroundChunk rgbChunk = new com.aspose.nodejs.barcode.internal.png3.RgbBackgroundChunk();
                    // RGB and RGBA images pass the whole ARGB value to the chunk.
                    rgbChunk.setRgb(header.getBackgroundColor());
                    backgroundChunk = rgbChunk;
                    break;
                }
                default:
                    throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException();
            }
            backgroundChunk.writeChunk(output);
        }

        // Pixel data is written after all ancillary chunks and before the end chunk.
        writePixels(output, imageData, header);

        new com.aspose.nodejs.barcode.internal.png3.EndChunk().writeChunk(output);
    }

    /** 
     Saves the image to the specified stream.
    */
    @Override
    protected void saveData(ColorProfile signals) {
        // Only color type, resolution and the palette flag are carried from the header into the
        // fresh options; everything else keeps the options' defaults when writeBitmap runs with
        // this image as the source.
        com.aspose.nodejs.barcode.internal.encoderoptions.PngImageOptions options = new com.aspose.nodejs.barcode.internal.encoderoptions.PngImageOptions();
        options.setColorType(getHeader().getColorType());
        if (getHeader().hasResolution()) {
            options.setPadding(new Padding(getHeader().getHorizontalResolution(), getHeader().getVerticalResolution()));
        }

        // The palette flag is set true only when the header's interlace method is 1.
        options.setUsePalette(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(getHeader().getInterlaceMethod(), 6) == 1);

        writeBitmap(signals, this, options);
    }

    /** 
     Sets image size.
    */
    @Override
    protected void setSize(int sizeX, int sizeY) {
        // Only the header's dimensions change here.
        getHeader().setImageHeight(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toUnsignedInt(sizeY, 9));
        getHeader().setImageWidth(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toUnsignedInt(sizeX, 9));
    }

    private static void writePalette(com.aspose.nodejs.barcode.internal.bitmap3.BigEndianStream output, PngOptions options) {
        PaletteSource source = options.getPalette();
        if (source == null) {
            throw new com.aspose.nodejs.barcode.internal.codec2.BarcodeException(com.aspose.nodejs.barcode.internal.math.StringUtil.EMPTY, new com.aspose.nodejs.barcode.internal.scanning3.UnsupportedException("You need to specify color palette."));
        }

        new PaletteChunk(source).writeChunk(output);
    }

    private static void writePixels(com.aspose.nodejs.barcode.internal.bitmap3.BigEndianStream signals, RasterImage imageData, PngOptions options) {
        // Both paths hand pixels to a PixelBufferAssembler bound to this decoder, and the decoder
        // is released once the pixels have been sent.
        PngImageDecoder decoder = new PngImageDecoder(signals, options);

        // A source that reports support processes its bitmap data with raw settings chosen by
        // color type. Otherwise, a writer for the color type receives the source's pixels.
        if (imageData.isSupported()) {
            RawDataSettings settings = new RawDataSettings();
            switch (options.getColorType()) {
                case 0:
                    settings.setPixelFormat(PixelFormat.grayscale());
                    break;
                case 2:
                    settings.setPixelFormat(PixelFormat.rgb24());
                    break;
                case 3:
                    settings.setPixelFormat(PixelFormat.rgbIndexed8());
                    // Only indexed output sets a data source, which is the header palette.
                    settings.setDataSource(options.getPalette());
                    break;
                case 4:
                    settings.setPixelFormat(PixelFormat.grayscaleAlpha16());
                    break;
                case 6:
                    settings.setPixelFormat(PixelFormat.rgba32());
                    break;
                default:
                    throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException();
            }
            // Palette, color space and pixel depth come from the source image's defaults, not from
            // the header.
            settings.setPalette(imageData.getDefaults().getPalette());
            settings.setColorSpace(imageData.getDefaults().getColorSpace());
            settings.setPixelDepth(imageData.getDefaults().getPixelDepth());
            // Row size in bytes is width times bits per pixel divided by 8 with integer division:
            // a 100-pixel row in a format reporting 24 bits gives 300.
            settings.setRowSize(imageData.getWidth() * settings.getPixelFormat().getBitsPerPixel() / 8);

            PixelBufferAssembler processor = new PixelBufferAssembler(options, decoder);
            imageData.process(imageData.getBitmapData(), settings, processor);
        } else {
            PixelWriterBase writer = null;

            PixelBufferAssembler processor = new PixelBufferAssembler(options, decoder);
            // Each color type gets a matching writer, and the indexed writer uses the header
            // palette; unknown types throw before any pixels are written.
            switch (options.getColorType()) {
                case 3:
                    writer = new com.aspose.nodejs.barcode.internal.pixelio.PaletteWriter(processor, options.getPalette());
                    break;
                case 0:
                    writer = new com.aspose.nodejs.barcode.internal.pixelio.GrayWriter(processor);
                    break;
                case 4:
                    writer = new com.aspose.nodejs.barcode.internal.pixelio.GrayAlphaWriter(processor);
                    break;
                case 2:
                    writer = new com.aspose.nodejs.barcode.internal.pixelio.RgbWriter(processor);
                    break;
                case 6:
                    writer = new com.aspose.nodejs.barcode.internal.pixelio.RgbaWriter(processor);
                    break;
                default:
                    throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException();
            }

            imageData.write(imageData.getBitmapData(), writer);
        }

        decoder.release();
    }

    private void initFromImage(BitmapWriter imageData, int width, int height, int format) {
        setDelegate(imageData);
        // A PngReader source supplies its own header, and the width, height and format arguments
        // are then ignored. A null source or any other type gets a fresh header built from those
        // arguments.
        if (imageData != null && com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isInstanceOf(imageData,  PngReader.class)) {
            setHeader(((PngReader)imageData).getHeader());
        } else {
            initDimensions(width, height, format);
        }
    }

    private void initDimensions(int sizeX, int sizeY, int colorType) {
        // Height is checked before width, so when both are invalid the height message is the one
        // thrown.
        if (sizeY <= 0) {
            throw new com.aspose.nodejs.barcode.internal.scanning3.UnsupportedException("The height should be positive.");
        }

        if (sizeX <= 0) {
            throw new com.aspose.nodejs.barcode.internal.scanning3.UnsupportedException("The width should be positive.");
        }

        setHeader(new PngOptions());

        getHeader().setColorType(colorType);
        getHeader().setImageHeight(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toUnsignedInt(sizeY, 9));
        getHeader().setImageWidth(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toUnsignedInt(sizeX, 9));
        // Bit depth is always 8 here, whatever the color type.
        getHeader().setBitDepth((byte) 8);

        applyHeader(getHeader());
    }

    private void applyHeader(PngOptions hdr) {
        // All header assignment goes through setHeader so that the base palette is refreshed;
        // constructors call this after filling in the header's fields.
        setHeader(hdr);
    }
}
