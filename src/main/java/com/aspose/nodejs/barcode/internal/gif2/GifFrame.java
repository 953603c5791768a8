package com.aspose.nodejs.barcode.internal.gif2;

import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.ByteConverter;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.deflate.BlockLzwEncoder;
import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.codecs.PixelRowProcessor;
import com.aspose.nodejs.barcode.internal.codecs.RowInitializer;
import com.aspose.nodejs.barcode.internal.codecs.RowSink;
import com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter;
import com.aspose.nodejs.barcode.internal.gif.BlockWriter;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorOptions;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.AreaSplitter;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterCache;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImage;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImageProxy;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorIndexCache;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;
import com.aspose.nodejs.barcode.internal.imaging2.AbstractOptions;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.MemoryUtils;

/** 
 <p>Defines single frame within GIF image or a single image in case then GIF
 contains only one frame.</p>
*/
public final class GifFrame extends RasterCache implements BlockWriter
{
    /** The frame separator block header. */
    public static final int IMAGE_SEPARATOR = 0x2c;

    /** The blocks length limit. */
    public static final int BLOCK_LIMIT = 10;

    /** The bits per pixel. */
    private byte bitsPerPixel;

    private OffsetStream sourceStream;

    /** The width. */
    private int width;

    /** The height. */
    private int height;

    /** The horizontal position the GIF frame is located. */
    private int left;

    /** The vertical position the GIF frame is located. */
    private int top;

    /** The flags. */
    private byte flags;

    /** 
     <p>Initializes a new instance of the {@link GifFrame} class.</p>
     
     @param width The frame width.
     @param height The frame height
    */
    public GifFrame(int width, int height)
    {
        this(0, 0, width, height);
    }

    /** 
     <p>Initializes a new instance of the {@link GifFrame} class.</p>
     
     @param left The horizontal position the GIF frame is located.
     @param top The vertical position the GIF frame is located.
     @param width The frame width.
     @param height The frame height.
    */
    public GifFrame(int left, int top, int width, int height)
    {
        this(left, top, width, height, null, false, false, (byte)8);
    }

    /** 
     <p>Initializes a new instance of the {@link GifFrame} class.</p>
     
     @param left The horizontal position the GIF frame is located.
     @param top The vertical position the GIF frame is located.
     @param width The frame width.
     @param height The frame height.
     @param palette The color palette of the frame.
     @param isSorted indicates whether frame pixels are sorted in color
     palette or not
     @param isInterlaced indicates whether frame pixels are located in
     interlaced way or not
     @param bitsPerPixel The bits per pixel.
    */
    public GifFrame(int left, int top, int width, int height, PaletteSource palette, boolean isSorted, boolean isInterlaced, byte bitsPerPixel)
    {
        this((com.aspose.nodejs.barcode.internal.gif.GifRasterLoader)null, left, top, width, height, palette, isSorted, isInterlaced, bitsPerPixel);
    }

    /** 
     <p>Initializes a new instance of the {@link GifFrame} class.</p>
     
     @param image The image.
    */
    public GifFrame(RasterImage image)
    {
        this(image, 0, 0, false, false, (byte)8);
    }

    /** 
     <p>Initializes a new instance of the {@link GifFrame} class.</p>
     
     @param image The image.
     @param left The horizontal position the GIF frame is located.
     @param top The vertical position the GIF frame is located.
    */
    public GifFrame(RasterImage image, int left, int top)
    {
        this(image, left, top, false, false, (byte)8);
    }

    /** 
     <p>Initializes a new instance of the {@link GifFrame} class.</p>
     
     @param image The image.
     @param left The horizontal position the GIF frame is located.
     @param top The vertical position the GIF frame is located.
     @param isSorted indicate whether the colors in local color
     table are sorted from most important ones to least
     important ones.
     @param isInterlaced indicates whether rows of an image
     should be interlaced.
     @param bitsPerPixel number of bits per pixel
    */
    public GifFrame(RasterImage image, int left, int top, boolean isSorted, boolean isInterlaced, byte bitsPerPixel)
    {
        if (image == null)
        {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("image");
        }
        this.initFromImage(new RasterImageProxy(image), left, top, isSorted, isInterlaced, bitsPerPixel);
    }

    public GifFrame(com.aspose.nodejs.barcode.internal.gif.GifRasterLoader loader, int left, int top, int width, int height, PaletteSource palette, boolean isSorted, boolean isInterlaced, byte bitsPerPixel)
    {
        super(palette);
        this.initialize(palette, left, top,
                com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(Integer.valueOf(width), 8),
                com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(Integer.valueOf(height), 8),
                isSorted, isInterlaced, bitsPerPixel);
        if (loader != null)
        {
            this.setDelegate(loader);
            loader.setGraphicControl(this);
        }
    }

    /** 
     <p>Gets the width of the image in pixels.</p>
     
     @return <p>The width of the image in pixels.</p>
    */
    @Override
    public int getWidth()
    {
        return this.width;
    }

    /** 
     <p>Gets the height of the image in pixels.</p>
     
     @return <p>The height of the image in pixels.</p>
    */
    @Override
    public int getHeight()
    {
        return this.height;
    }

    /** 
     <p>Gets the bits per pixel of the frame.</p>
     
     @return The bits per pixel.
    */
    @Override
    public int getPixelBitCount()
    {
        this.checkDisposed();

        // The stored byte is read unsigned.
        return this.bitsPerPixel & 0xFF;
    }

    /** 
     <p>Gets a value indicating whether this instance is interlaced.</p>
     <value>
     <c>true</c> if this instance is interlaced; otherwise, <c>false</c>.</value>
    */
    public boolean isInterlaced()
    {
        this.checkDisposed();

        // Bit 0x40 of the flags byte is the interlace flag and bit 0x20 the sorted flag.
        return ((int)this.flags & 0x40) != 0;
    }
    /** 
     <p>Sets a value indicating whether this instance is interlaced.</p>
     <value>
     <c>true</c> if this instance is interlaced; otherwise, <c>false</c>.</value>
    */
    public void setInterlaced(boolean value)
    {
        this.checkDisposed();

        this.flags = value ? (byte)((int)this.flags | 0x40) : (byte)((int)this.flags & ~0x40);
    }

    /** 
     <p>Identifies whether indexes in a palette are sorted or not.</p>
     
     @return <p>: <c>true</c> if palette indexes are
        sorted; otherwise, <c>false</c></p>
    */
    public boolean isSorted()
    {
        this.checkDisposed();

        return (this.flags & 0x20) != 0;
    }
    /** 
     <p>Identifies whether indexes in a palette are sorted or not.</p>
    */
    public void setSorted(boolean value)
    {
        this.checkDisposed();

        this.flags = value ? (byte)(this.flags | 0x20) : (byte)(this.flags & ~0x20);
    }

    /** 
     <p>Gets the color depth in bits per pixel.</p>
     
     @return <p>The color depth at the given bits per pixel.</p>
    */
    public byte getColorDepth()
    {
        this.checkDisposed();

        return this.bitsPerPixel;
    }

    /** 
     <p>Sets number of bits per pixel</p>
    */
    public void setBitsPerPixel(byte value)
    {
        this.checkDisposed();
        // Unlike the constructors, the setter rejects values outside 2..8. The byte is read
        // unsigned.
        if ((value & 0xFF) > 8)
        {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException("value", "Too big bits per pixel. The maximal allowed is 8 bits.");
        }
        if ((value & 0xFF) < 2)
        {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException("value", "Too small bits per pixel. The minimal allowed is 2 bits.");
        }
        this.bitsPerPixel = value;
    }

    /** 
     <p>Gets the horizontal position the GIF frame is located.</p>
     
     @return <p>The horizontal position the GIF frame is located.</p>
    */
    public int getLeft()
    {
        this.checkDisposed();

        return this.left;
    }
    /** 
     <p>Sets the horizontal position the GIF frame is located.</p>
    */
    public void setLeft(int value)
    {
        this.checkDisposed();
        this.left = value;
    }

    /** 
     <p>Gets the vertical position the GIF frame is located.</p>
     
     @return <p>The vertical position the GIF frame is located.</p>
    */
    public int getTop()
    {
        this.checkDisposed();

        return this.top;
    }
    /** 
     <p>Sets the vertical position the GIF frame is located.</p>
    */
    public void setTop(int value)
    {
        this.checkDisposed();
        this.top = value;
    }

    /** 
     <p>Gets the flags byte.</p>
     
     @return <p>The flags byte.</p>
    */
    public byte getFlags()
    {
        this.checkDisposed();

        return this.flags;
    }
    /** 
     <p>Sets the flags byte.</p>
    */
    public void setFlags(byte value)
    {
        this.checkDisposed();
        // The checks run only when the byte really changes. Setting the same value again never
        // throws, even if it disagrees with the palette.
        if ((int)this.flags != (int)value)
        {
            // Bit 0x80 must match whether the frame has its own palette, in both directions.
            if (((int)value & 0x80) > 0 && this.getPalette() == null)
            {
                throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException("value", "The flags are incorrect since palette is not present but flags indicate it is.");
            }
            if (((int)value & 0x80) == 0 && this.getPalette() != null)
            {
                throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException("value", "The flags are incorrect since palette is present but flags indicate it is not.");
            }
            // The low three bits hold the palette size as 2 << n. Low bits 3 therefore require
            // exactly 16 entries.
            if (this.getPalette() != null && this.getPalette().getCount() != 2 << ((int)value & 7))
            {
                throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException("value", "The flags are incorrect since palette entries count do not correspond to flags entries count.");
            }
            this.flags = value;
        }
    }

    /** 
     <p>Gets graphic control extension that is located in parent image.</p>
     
     @return <p>Graphic control extension that correspond to
        frame or <c>null</c></p>
    */
    public GraphicControlExtension getGraphicControl()
    {
        GraphicControlExtension result = null;
        if (com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isInstance(this.getParent(), com.aspose.nodejs.barcode.internal.gif.GifImage.class))
        {
            BlockWriter[] blocks = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.cast(this.getParent(), com.aspose.nodejs.barcode.internal.gif.GifImage.class).getBlocks();
            for (int i = 0; i < blocks.length; i++)
            {
                if (blocks[i] == this)
                {
                    // Only the block directly before this frame counts as its graphic control
                    // extension. An extension further back, or the frame being the first block,
                    // yields null.
                    if (i > 0)
                    {
                        BlockWriter previous = blocks[i - 1];
                        if (com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isInstance(previous, GraphicControlExtension.class))
                        {
                            result = (GraphicControlExtension)previous;
                        }
                    }
                    break;
                }
            }
        }
        return result;
    }

    /** 
     <p>Gets a value indicating whether this {@link RasterCache} is transparent.</p>
     <value>
     <c>true</c> if transparent; otherwise, <c>false</c>.</value>
    */
    @Override
    public boolean isIndexed()
    {
        GraphicControlExtension gce = this.getGraphicControl();
        if (gce == null)
        {
            return false;
        }
        return gce.hasTransparency();
    }
    /** 
     <p>Sets a value indicating whether this {@link RasterCache} is transparent.</p>
     <value>
     <c>true</c> if transparent; otherwise, <c>false</c>.</value>
    */
    @Override
    public void setIndexed(boolean value)
    {
        if (this.getGraphicControl() != null)
        {
            this.getGraphicControl().setTransparency(value);
        }
        else if (com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isInstance(this.getParent(), com.aspose.nodejs.barcode.internal.gif.GifImage.class))
        {
            BlockWriter[] blocks = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.cast(this.getParent(), com.aspose.nodejs.barcode.internal.gif.GifImage.class).getBlocks();
            for (int i = 0; i < blocks.length; i++)
            {
                if (blocks[i] == this)
                {
                    com.aspose.nodejs.barcode.internal.gif.GifImage image = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.cast(this.getParent(), com.aspose.nodejs.barcode.internal.gif.GifImage.class);
                    GraphicControlExtension newGraphicControl = new GraphicControlExtension();
                    newGraphicControl.setTransparency(value);
                    // Inserting at the frame's own index puts the new extension just before the
                    // frame. That is where getGraphicControl looks for it.
                    image.insertBlock(i, newGraphicControl);
                }
            }
        }
        else
        {
            throw new com.aspose.nodejs.barcode.internal.codec2.BarcodeException("The block does not belong to any image and transparent color could not be set.");
        }
    }

    /** 
     <p>Gets the transparent color taken from the effective palette.</p>
     
     @return <p>The transparent color or 0 if there is none.</p>
    */
    @Override
    public int getActiveFrame()
    {
        GraphicControlExtension gce = this.getGraphicControl();
        if (gce == null)
        {
            return 0;
        }
        PaletteSource pal = this.getEffectivePalette();
        // The index byte is read unsigned. An index at or past the palette count, or no extension
        // at all, gives 0.
        if (pal != null && (gce.getTransparentIndex() & 0xFF) < pal.getCount())
        {
            return pal.getAlpha(gce.getTransparentIndex() & 0xFF);
        }
        return 0;
    }
    /** 
     <p>Sets the transparent color; its palette index is stored in the graphic control extension.</p>
    */
    @Override
    public void setActiveFrame(int value)
    {
        GraphicControlExtension gce = this.getGraphicControl();
        // The effective palette is resolved before anything else. If neither the frame nor the
        // parent has a palette, this throws and no extension is created.
        PaletteSource pal = this.getEffectivePalette();
        int newActiveFrame = value;
        // Without an extension, a new one is created and inserted before the frame. It carries the
        // palette index of the given color with transparency switched on. An existing extension
        // keeps its transparency flag and only gets the new index.
        if (gce == null)
        {
            if (com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isInstance(this.getParent(), com.aspose.nodejs.barcode.internal.gif.GifImage.class))
            {
                BlockWriter[] blocks = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.cast(this.getParent(), com.aspose.nodejs.barcode.internal.gif.GifImage.class).getBlocks();
                for (int i = 0; i < blocks.length; i++)
                {
                    if (blocks[i] == this)
                    {
                        com.aspose.nodejs.barcode.internal.gif.GifImage image = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.cast(this.getParent(), com.aspose.nodejs.barcode.internal.gif.GifImage.class);
                        GraphicControlExtension newGraphicControl = new GraphicControlExtension();
                        newGraphicControl.setTransparentIndex(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toByte(Integer.valueOf(pal.getIndex(newActiveFrame)), 9));
                        newGraphicControl.setTransparency(true);
                        image.insertBlock(i, newGraphicControl);
                        return;
                    }
                }
            }
            else
            {
                throw new com.aspose.nodejs.barcode.internal.codec2.BarcodeException("The block does not belong to any image and transparent color could not be set.");
            }
        }
        if (pal != null)
        {
            gce.setTransparentIndex(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toByte(Integer.valueOf(pal.getIndex(newActiveFrame)), 9));
        }
    }

    /** 
     <p>Gives priority to palette present in frame but if it is not present
     uses palette from parent image. If neither of them is present
     exception is thrown.</p>
     
     @param localPalette The palette present in frame or null.
     @param globalPalette The palette present in parent image or null.
     @return <p>Palette color palette that should be used.</p>
    */
    public static PaletteSource resolvePalette(PaletteSource localPalette, PaletteSource globalPalette)
    {
        // A local palette always wins. The parent's palette is used only when the frame has none,
        // and having neither throws.
        PaletteSource resultPalette = null;
        if (localPalette != null)
        {
            resultPalette = localPalette;
        }
        else if (globalPalette != null)
        {
            resultPalette = globalPalette;
        }
        if (resultPalette == null)
        {
            throw new com.aspose.nodejs.barcode.internal.scanning3.ImageException("Cannot work with GIF frame pixels since palette is not present neither in GIF image nor in GIF frame. Tip: setup color palette first.");
        }
        return resultPalette;
    }

    /** 
     <p>Builds the flags byte from given parts.</p>
     
     @param palette The color palette of the frame.
     @param isSorted indicates whether frame pixels are sorted in color
     palette or not
     @param isInterlaced indicates whether frame pixels are located in
     interlaced way or not
     @return <p>The flag byte with all parts included.</p>
    */
    public static byte buildFlags(PaletteSource palette, boolean isSorted, boolean isInterlaced)
    {
        byte outFlags = 0;
        if (palette != null)
        {
            if (palette.getCount() == 1)
            {
                throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException("colorPalette", "The color palette must contain entries count equal to the power of 2. Minimal entries count are 2 and maximal 256.");
            }
            byte dimensionPower = 0;
            int palSize = palette.getCount();
            // Halves the entry count until it reaches 2, counting the halvings. An odd count on
            // the way fails, so 16 entries gives 16→8→4→2 and a power of 3, while 12 gives 12→6→3
            // and throws.
            while (palSize > 2)
            {
                if ((palSize & 1) == 1)
                {
                    throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException("colorPalette", "The color palette must contain entries count equal to the power of 2. Minimal entries count are 2 and maximal 256.");
                }
                palSize = palSize >> 1;
                ++dimensionPower;
            }
            // Stores the power in the low three bits and sets 0x80 to mark a local palette. For 16
            // entries the byte becomes 0x83.
            outFlags = (byte)((int)((byte)((int)outFlags | dimensionPower)) | 0x80);
        }
        if (isSorted)
        {
            outFlags = (byte)((int)outFlags | 0x20);
        }
        if (isInterlaced)
        {
            outFlags = (byte)((int)outFlags | 0x40);
        }
        return outFlags;
    }

    /** 
     <p>Writes the image descriptor: separator, position, size and flags.</p>
    */
    static void writeDescriptor(OffsetStream stream, ImageCodec dimensions, byte flags)
    {
        // The descriptor is the separator byte, then left, top, width and height as 16-bit values,
        // then the flags byte.
        stream.writeByte((byte)IMAGE_SEPARATOR);
        stream.writeBytes(ByteConverter.getBytes(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toUInt16(Integer.valueOf(dimensions.getLeft()), 9)));
        stream.writeBytes(ByteConverter.getBytes(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toUInt16(Integer.valueOf(dimensions.getTop()), 9)));
        stream.writeBytes(ByteConverter.getBytes(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toUInt16(Integer.valueOf(dimensions.getWidth()), 9)));
        stream.writeBytes(ByteConverter.getBytes(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toUInt16(Integer.valueOf(dimensions.getHeight()), 9)));
        stream.writeByte(flags);
    }

    /** 
     <p>Writes the bits per pixel byte followed by the encoded pixel data.</p>
     
     @param image The image.
     @param outStream The output stream.
     @param palette The color palette of the frame.
     @param bitsPerPixel The bits per pixel.
     @param isInterlaced indicates whether frame pixels are located in
     interlaced way or not
     @throws com.aspose.nodejs.barcode.internal.exception.ArgumentNullException palette is <c>null</c>.
    */
    static void writeImageData(RasterImage image, OffsetStream outStream, PaletteSource palette, byte bitsPerPixel, boolean isInterlaced)
    {
        if (palette == null)
        {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("palette");
        }
        // This byte is the LZW minimum code size that starts the image data. The same value is the
        // encoder's code size.
        outStream.writeByte(bitsPerPixel);
        encodePixels(image, outStream, palette, bitsPerPixel, isInterlaced);
    }

    /** 
     <p>Writes the specified outStream.</p>
     
     @param outStream The out stream.
    */
    @Override
    protected void saveData(ColorProfile outStream)
    {
        this.write(outStream);
    }

    @Override
    public void write(ColorProfile outStream)
    {
        this.checkDisposed();
        OffsetStream w = new OffsetStream(outStream);
        try
        {
            // Order follows the GIF layout: descriptor, then the optional local color table, then
            // the image data.
            writeDescriptor(w, new ImageCodec(
                    com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(Integer.valueOf(this.left), 8),
                    com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(Integer.valueOf(this.top), 8),
                    this.width, this.height), this.flags);
            // Only the frame's own palette is written here, which matches bit 0x80 in the flags. A
            // palette inherited from the parent is not repeated.
            PaletteSource palette = this.getPalette();
            if (palette != null)
            {
                com.aspose.nodejs.barcode.internal.gif.GifHelper.writePalette(w, palette);
            }
            // Pixels are mapped with the effective palette, so a frame without a local palette
            // encodes against the parent's palette.
            writeImageData((RasterImage)this, w, this.getEffectivePalette(), this.bitsPerPixel, this.isInterlaced());
        }
        finally
        {
            // The writer is closed even when writing fails.
            if (w != null)
            {
                w.close();
            }
        }
    }

    /** 
     <p>Sets the size of this image w/o changing actual image.</p>
     
     @param width The new width of the image.
     @param height The new height of the image.
    */
    @Override
    protected void setSize(int width, int height)
    {
        // Only the stored size changes, and pixel data is left untouched.
        this.width = width;
        this.height = height;
    }

    /** 
     <p>Called before palette gets changed.</p>
     
     @param currentPalette The current palette.
     @param newPalette The palette which will be active after the change.
    */
    @Override
    protected void onPaletteChanging(PaletteSource currentPalette, PaletteSource newPalette)
    {
        boolean isSorted = ((int)this.flags & 0x20) > 0;
        boolean isInterlaced = ((int)this.flags & 0x40) > 0;
        // Flags are rebuilt from the incoming palette before the base class switches palettes. The
        // sorted and interlaced bits are carried over, and an invalid entry count throws before
        // any change.
        this.flags = buildFlags(newPalette, isSorted, isInterlaced);
        super.onPaletteChanging(currentPalette, newPalette);
    }

    private static void encodePixels(RasterImage image, OffsetStream outStream, PaletteSource palette, byte bitsPerPixel, boolean isInterlaced)
    {
        GifFrame.FrameEncoder encoder = new GifFrame.FrameEncoder(image, outStream, palette, bitsPerPixel & 0xFF, image.getWidth(), image.getHeight());
        try
        {
            // Interlaced frames go through the area splitter with the frame's width and height.
            // Others are processed as one whole region.
            if (isInterlaced)
            {
                AreaSplitter.processArea(image.getBitmapData(), image.getWidth(), image.getHeight(), encoder);
            }
            else
            {
                AreaSplitter.processWhole(image.getBitmapData(), encoder);
            }
        }
        finally
        {
            // The encoder is closed even if processing fails, which also closes its output
            // wrapper.
            if (encoder != null)
            {
                encoder.close();
            }
        }
    }

    /** 
     <p>Gets the effective palette. If local palette is not set uses the one from parent.</p>
     
     @return <p>The effective palette.</p>
    */
    /**
     * Keeps the stream that the frame's loader reads its data from.
     */
    public void attachStream(OffsetStream stream)
    {
        this.sourceStream = stream;
    }

    private PaletteSource getEffectivePalette()
    {
        PaletteSource globalPalette = null;
        if (this.getParent() != null)
        {
            globalPalette = this.getParent().getPalette();
        }
        return resolvePalette(this.getPalette(), globalPalette);
    }

    private void initialize(PaletteSource palette, int left, int top, int width, int height, boolean isSorted, boolean isInterlaced, byte bitsPerPixel)
    {
        this.flags = buildFlags(palette, isSorted, isInterlaced);
        this.left = left;
        this.top = top;
        // The constructors clamp bits per pixel into 2..8 instead of rejecting it. A value of 1
        // becomes 2, and anything above 8 becomes 8. The byte is read unsigned.
        if ((bitsPerPixel & 0xFF) > 8)
        {
            this.bitsPerPixel = 8;
        }
        else if ((bitsPerPixel & 0xFF) < 2)
        {
            this.bitsPerPixel = 2;
        }
        else
        {
            this.bitsPerPixel = bitsPerPixel;
        }
        this.width = width;
        this.height = height;
    }

    private void initFromImage(RasterImageProxy proxy, int left, int top, boolean isSorted, boolean isInterlaced, byte bitsPerPixel)
    {
        try
        {
            // Sizes and flags are taken from the source raster before its palette and image are
            // attached.
            this.initialize(proxy.getRaster().getPalette(), left, top, proxy.getRaster().getWidth(), proxy.getRaster().getHeight(), isSorted, isInterlaced, bitsPerPixel);
            this.setPalette(proxy.getRaster().getPalette());
            this.setDelegate(proxy);
        }
        catch (RuntimeException ex)
        {
            // On any failure the proxy is closed before the exception propagates, so it does not
            // stay open.
            proxy.close();
            throw ex;
        }
    }

    /** 
     <p>Maps the frame pixels to palette indexes and feeds them to the LZW encoder.</p>
    */
    private static class FrameEncoder extends AbstractOptions implements RowSink, ScanlineWriter, RowInitializer, PixelRowProcessor
    {
        private final OffsetStream writer;

        private final PaletteSource palette;

        private final ColorIndexCache pixelMapper;

        private final BlockLzwEncoder encoder;

        private final int bitDepth;

        private byte[] buffer = null;

        private final RasterImage image;

        private int bufferPos;

        private int remaining;

        /**
         * The pixel count is width times height, and the buffer holds one index byte per pixel. A
         * 10x10 frame gets a 100-byte buffer.
         */
        public FrameEncoder(RasterImage image, OffsetStream outStream, PaletteSource palette, int codeSize, int width, int height)
        {
            this.image = image;
            this.palette = palette;
            this.pixelMapper = new ColorIndexCache(palette);
            // Output goes through a separate wrapper over the same base stream, and the encoder
            // writes its blocks through write(byte[], int).
            this.writer = new OffsetStream(outStream.getBaseStream());
            this.writer.rewind();
            this.encoder = new BlockLzwEncoder(this, codeSize);
            this.encoder.startEncoding();
            // bitDepth holds the frame height and is passed to finish once every pixel has been
            // seen.
            this.bitDepth = height;
            this.remaining = width * height;
            // When a GIF loader supplies palette indexes directly, no buffer is needed, since
            // pixels arrive through process.
            if (!this.usesPixelSource())
            {
                this.buffer = MemoryUtils.allocateBytes((long)this.remaining);
            }
        }

        /**
         * Receives color pixels, maps each to a palette index and buffers them. The buffer is
         * handed to the encoder whenever it fills.
         */
        @Override
        public void write(ImageCodec rect, int[] data, IntPoint spacing, IntPoint position)
        {
            int k;
            int i;
            // Copies no more than the free buffer space. The loop then continues with the rest of
            // the data after a flush.
            int count = MathHelper.min(buffer.length - bufferPos, data.length);
            i = 0;

            do
            {
                for (k = 0; k < count; ++k)
                {
                    buffer[bufferPos++] = (byte)pixelMapper.getIndex(data[i++]);
                }
                // A full buffer is encoded and reused from the start.
                if (buffer.length - bufferPos == 0)
                {
                    this.encoder.encode(buffer, bufferPos);
                    bufferPos = 0;
                }

                count = MathHelper.min(buffer.length - bufferPos, data.length - i);
            } while (count > 0);
            remaining -= data.length;
            // After the last pixel, the partly filled buffer is encoded and the stream finished.
            // If remaining never reaches exactly 0, finish is not called.
            if (remaining == 0)
            {
                this.encoder.encode(buffer, bufferPos);
                this.encoder.finish(bitDepth);
            }
        }

        /**
         * Receives bytes that are already palette indexes and passes them straight to the encoder.
         */
        @Override
        public void process(ImageCodec rect, byte[] data, IntPoint spacing, IntPoint position)
        {
            int count = data.length;
            this.encoder.encode(data, count);
            remaining -= count;
            if (remaining == 0)
            {
                this.encoder.finish(bitDepth);
            }
        }

        @Override
        public void processWithContext(ImageCodec rect, byte[] data, IntPoint position, IntPoint srcDim, ColorOptions opts)
        {
            throw new NotImplementedException();
        }

        /**
         * Sink for the encoder's output bytes.
         */
        @Override
        public void write(byte[] data, int length)
        {
            this.writer.writeRange(data, 0, length);
        }

        @Override
        public void flush()
        {
        }

        @Override
        public void startRow(int rowNumber)
        {
        }

        /**
         * Chooses the pixel source. A GIF loader decodes indexes into process, and any other image
         * delivers color rows into write.
         */
        @Override
        public void initialize(ImageCodec rect)
        {
            if (this.usesPixelSource())
            {
                ((com.aspose.nodejs.barcode.internal.gif.GifRasterLoader)((GifFrame)this.image).getDelegate()).decodeFrame(rect.copy(), (PixelRowProcessor)this);
            }
            else
            {
                this.image.write(rect.copy(), this);
            }
        }

        @Override
        protected void releaseResources()
        {
            // The writer is closed before the base class releases its own resources.
            this.writer.close();
            super.releaseResources();
        }

        /**
         * True only when the image is a GifFrame whose delegate is a GifRasterLoader.
         */
        private boolean usesPixelSource()
        {
            return com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isInstance(this.image, GifFrame.class) && com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isInstance(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.cast(this.image, GifFrame.class).getDelegate(), com.aspose.nodejs.barcode.internal.gif.GifRasterLoader.class);
        }
    }
}
