package com.aspose.nodejs.barcode.internal.png4;

import com.aspose.nodejs.barcode.internal.imagetype.ImageTypeFactory;
import com.aspose.nodejs.barcode.internal.rasterwriter.AbgrRaster;
import com.aspose.nodejs.barcode.internal.rasterwriter.ArgbRaster;
import com.aspose.nodejs.barcode.internal.rasterwriter.BgrRaster;
import com.aspose.nodejs.barcode.internal.rasterwriter.BgrTransparencyRaster;
import com.aspose.nodejs.barcode.internal.rasterwriter.ByteCopyRaster;
import com.aspose.nodejs.barcode.internal.rasterwriter.GrayAlphaRaster;
import com.aspose.nodejs.barcode.internal.rasterwriter.GrayTransparencyRaster;
import com.aspose.nodejs.barcode.internal.rasterwriter.IndexedGrayRaster;
import com.aspose.nodejs.barcode.internal.rasterwriter.PaletteAlphaRaster;
import com.aspose.nodejs.barcode.internal.rasterwriter.RasterWriter;
import com.aspose.nodejs.barcode.internal.rasterwriter.RgbTransparentRaster;

import javax.imageio.IIOException;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;

/**
A ImageReader implementation for the PNG format.
*/
public class PngImageReader extends ImageReader
{
    /**
     * Colour type codes as stored in the PNG header. The PNG standard defines only 0, 2, 3, 4 and
     * 6.
     */
    private static final int COLOR_TYPE_GREYSCALE = 0;
    private static final int COLOR_TYPE_TRUECOLOUR = 2;
    private static final int COLOR_TYPE_INDEXED = 3;
    private static final int COLOR_TYPE_GREYSCALE_ALPHA = 4;
    private static final int COLOR_TYPE_TRUECOLOUR_ALPHA = 6;
    /**
    <summary>
    Instantiates a new PngImageReader object
    </summary>
    @param format the service provider
    */
    public PngImageReader(javax.imageio.spi.ImageReaderSpi format)
    {
        super(format);
    }
    /**
    <summary>
    Sets the input for the image reader
    </summary>
    @param input input
    */
    public void setInput(Object input)
    {
        // The input is stored without a type check. The first call that needs the header casts it
        // to ImageInputStream, so any other object fails there.
        this.input = input;
        this.initialized = false;
    }
    
    /**
     * These fields are filled once by ensureInitialized and reused by every later call.
     */
    private boolean initialized = false;
    private com.aspose.nodejs.barcode.internal.pngcodec.SegmentPair pngReader = null;
    private com.aspose.nodejs.barcode.internal.pngchunks.Palette pngMetadata = null;
    private boolean convertToRgb = false;
    /**
    <summary>
    Minimal initialization.
    </summary>
    */
    private void ensureInitialized()
    {
        // The header is read only once. The flag is set last, so if reading the header throws, the
        // next call tries again from the start.
        if (!(this.initialized))
        {
            // Must run before the cast below, so a missing input is reported as such rather than
            // as a failed read.
            this.checkInputSet();

            // The whole stream is copied into memory first. If the input is null, the reader gets
            // null; if the copy fails, an exception carrying the cause is thrown.
            this.pngReader = new com.aspose.nodejs.barcode.internal.pngcodec.SegmentPair(toInputStream((javax.imageio.stream.ImageInputStream)this.input), "pnginput");
            this.pngReader.readHeader();

            this.pngReader.setCloseStream(true);
            this.pngMetadata = this.pngReader.getMetadata();
            // getImageTypes, createRowDecoder and applyMetadata all depend on this flag, so it
            // must be set before initialized becomes true.
            this.convertToRgb = this.needsConversion();

            this.initialized = true;
        }
    }
    
    /**
     * Decides whether pixels are decoded into a 32-bit buffer with alpha instead of a type that
     * matches the native layout. For example, 16-bit truecolour has 48 bits per pixel and is
     * always converted. Greyscale other than 1 bit, 2-bit indexed and greyscale with alpha are
     * converted too. Truecolour with alpha of 32 bits or less is never converted. Any other image
     * is converted only when it has a transparency chunk.
     */
    private boolean needsConversion()
    {
        // always convert when native bit depth is greater then 32
        if (this.pngReader.imageInfo.bitsPerPixel > 32)
        {
            return true;
        }
        
        switch(this.pngMetadata.getHeader().getColorType())
        {
        case COLOR_TYPE_GREYSCALE: // needs depending on bit depth
            if (this.pngReader.imageInfo.bitsPerPixel != 1)
            {
                return true;
            }
            break;
        case COLOR_TYPE_INDEXED: // needs if bit depth is 2
            if (this.pngMetadata.getHeader().getBitDepth() == 2)
            {
                return true;
            }
            break;
        case COLOR_TYPE_TRUECOLOUR_ALPHA:
            // Returns before the transparency check, because this type already carries alpha.
            return false;
        case COLOR_TYPE_GREYSCALE_ALPHA:
            return true; // no support for gray data in Format32bppArgb
        default:
            break;
        }		
        // convert if a transparency chunk is defined
        if (this.pngMetadata.getTransparency() != null)
        {
            return true;
        }				
        return false;
    }
    /**
    <summary>
    Returns the number of images we can read, which is always 1
    </summary>
    @param allowSearch allowSearch
    @return the number of images
    */
    public int getNumImages(boolean allowSearch) throws java.io.IOException
    {
        // Only checks that input is set. The header is not read here.
        checkInputSet();
        return 1;
    }
    /**
    <summary>
    Returns the width of the image
    </summary>
    @param imageIndex imageIndex
    @return the width
    */
    public int getWidth(int imageIndex) throws java.io.IOException
    {
        checkImageIndex(imageIndex);
        ensureInitialized();
        return this.pngMetadata.getHeader().getWidth();
    }
    /**
    <summary>
    Returns the height of the image
    </summary>
    @param imageIndex imageIndex
    @return the height
    */
    public int getHeight(int imageIndex) throws java.io.IOException
    {
        checkImageIndex(imageIndex);
        ensureInitialized();

        return this.pngMetadata.getHeader().getHeight();
    }
    /**
    <summary>
    Returns the image types the PNG image can be decoded into.
    </summary>
    @param imageIndex imageIndex
    @return the image types
    */
    public java.util.Iterator<ImageTypeSpecifier> getImageTypes(int imageIndex) throws java.io.IOException
    {
        // ImageReader.getDestination picks the first listed type unless the param names one, so
        // the order added below sets the default buffer type.
        checkImageIndex(imageIndex);
        ensureInitialized();

        int bitDepth = this.pngMetadata.getHeader().getBitDepth();
        int colourType = this.pngMetadata.getHeader().getColorType();

        java.util.List<ImageTypeSpecifier> types = new java.util.ArrayList<ImageTypeSpecifier>(1);
        
        // Converted images always get the alpha types, whatever their colour type. This keeps
        // greyscale with alpha and multi-bit greyscale away from the branches below that throw.
        if(this.convertToRgb)
        {
        	addDefaultTypes(types);
        }
        else
        {
	        switch (colourType)
	        {
	            case COLOR_TYPE_GREYSCALE:
	                // Only 1-bit greyscale without a transparency chunk reaches this point, so the
	                // depth check passes.
	                addGreyscaleTypes(types, bitDepth);
	                break;
	            case COLOR_TYPE_TRUECOLOUR:
	                // 16-bit truecolour has 48 bits per pixel and is converted, so only 8-bit data
	                // arrives here.
	                addTruecolourTypes(types, bitDepth);
	                break;
	            case COLOR_TYPE_INDEXED:
	                // 2-bit indexed images are converted, so this branch sees 1, 4 or 8.
	                addIndexedTypes(types, bitDepth);
	                break;
	            case COLOR_TYPE_GREYSCALE_ALPHA:
	                // Never reached through the check above, because needsConversion always
	                // converts this type.
	                addGreyscaleAlphaTypes(types, bitDepth);
	                break;
	            case COLOR_TYPE_TRUECOLOUR_ALPHA:
	                // 16-bit data has 64 bits per pixel and is converted, so only 8-bit data
	                // arrives here.
	                addTruecolourAlphaTypes(types, bitDepth);
	                break;				
	            default:
	                throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException("PNG image type should be on of (" +
	                	COLOR_TYPE_GREYSCALE + " - Greyscale, " +
	                	COLOR_TYPE_TRUECOLOUR + " - Truecolour, " +
	                	COLOR_TYPE_INDEXED + " - Indexed-colour, " +
	                	COLOR_TYPE_GREYSCALE_ALPHA + " - Greyscale with alpha, " +
	                	COLOR_TYPE_TRUECOLOUR_ALPHA + " - Truecolour with alpha) but got " + colourType);
	        }
        }
        return types.iterator();
    }
    /**
    <summary>
    Adds the image type for a greyscale PNG image
    </summary>
    @param types types
    @param bitDepth bitDepth
    */
    private void addGreyscaleTypes(java.util.List<ImageTypeSpecifier> types, int bitDepth)
    {
        if (bitDepth != 1)
        {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException("BitDepth for Greyscale PNG image should be 1 but got " + bitDepth);
        }
        types.add(ImageTypeFactory.createGrayscaleType(bitDepth));
    }

    /**
    <summary>
    Greyscale with alpha PNG images are always converted, so this fails
    </summary>
    @param types types
    @param bitDepth bitDepth
    */
    private void addGreyscaleAlphaTypes(java.util.List<ImageTypeSpecifier> types, int bitDepth)
    {
    	throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException("Greyscale with alpha PNG image should be converted into PixelFormat.Format32bppArgb");
    }
    /**
    <summary>
    Adds the indexed image type built from the PNG palette
    </summary>
    @param types types
    @param bitDepth bitDepth
    */
    private void addIndexedTypes(java.util.List<ImageTypeSpecifier> types, int bitDepth)
    {
        if (bitDepth != 1 && bitDepth != 4 && bitDepth != 8)
        {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException("BitDepth for Indexed-colour PNG image should be one of (1, 4, 8) but got " + bitDepth);
        }
        types.add(ImageTypeFactory.createIndexedType(bitDepth,
        		pngMetadata.getPaletteData().getChannels()[0],
        		pngMetadata.getPaletteData().getChannels()[1],
        		pngMetadata.getPaletteData().getChannels()[2]));
    }
    /**
    <summary>
    Adds the image types for a truecolour PNG image
    </summary>
    @param types types
    @param bitDepth bitDepth
    */
    private void addTruecolourTypes(java.util.List<ImageTypeSpecifier> types, int bitDepth)
    {
        if (bitDepth != 8 && bitDepth != 16)
        {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException("BitDepth for Truecolour PNG image should be one of (8, 16) but got " + bitDepth);
        }
        // Listed first, so 3-byte BGR is the default buffer for unconverted truecolour images.
        types.add(ImageTypeSpecifier.createFromBufferedImageType(java.awt.image.BufferedImage.TYPE_3BYTE_BGR));
        types.add(ImageTypeSpecifier.createFromBufferedImageType(java.awt.image.BufferedImage.TYPE_INT_RGB));
        types.add(ImageTypeSpecifier.createFromBufferedImageType(java.awt.image.BufferedImage.TYPE_INT_BGR));	
    }
    /**
    <summary>
    Adds the image types for a truecolour with alpha PNG image
    </summary>
    @param types types
    @param bitDepth bitDepth
    */
    private void addTruecolourAlphaTypes(java.util.List<ImageTypeSpecifier> types, int bitDepth)
    {
        if (bitDepth != 8 && bitDepth != 16)
        {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException("BitDepth for Truecolour with alpha PNG image should be one of (8, 16) but got " + bitDepth);
        }
        addDefaultTypes(types);
    }
    /**
    <summary>
    Adds the image types with an alpha channel
    </summary>
    @param types types
    */
    private void addDefaultTypes(java.util.List<ImageTypeSpecifier> types)
    {
        // Listed first, so 4-byte ABGR is the default buffer for every converted image.
        types.add(ImageTypeSpecifier.createFromBufferedImageType(java.awt.image.BufferedImage.TYPE_4BYTE_ABGR));
        types.add(ImageTypeSpecifier.createFromBufferedImageType(java.awt.image.BufferedImage.TYPE_INT_ARGB));
    }

    public javax.imageio.metadata.IIOMetadata getStreamMetadata() throws java.io.IOException
    {
        return null;
    }
    /**
    <summary>
    Returns the PNG metadata
    </summary>
    @param imageIndex imageIndex
    @return the metadata
    */
    public javax.imageio.metadata.IIOMetadata getImageMetadata(int imageIndex) throws IIOException
    {
        checkImageIndex(imageIndex);
        ensureInitialized();
        // PngImageWriter recognises this Palette instance and reuses its chunks as they are.
        return this.pngMetadata;
    }
    /**
    <summary>
    Creates a buffered image based on the read metadata
    </summary>
    @param imageIndex imageIndex
    @param param param
    @return the decoded image
    */
    public java.awt.image.BufferedImage read(int imageIndex, javax.imageio.ImageReadParam param) throws java.io.IOException
    {
        checkImageIndex(imageIndex);
        // The decoded image is rebuilt only to attach the properties that PngImageWriter reads
        // back.
        return this.applyMetadata(this.readDecoded(param), imageIndex);
    }
    /**
    <summary>
    Decodes the pixel rows into a destination image
    </summary>
    @param param param
    @return the decoded image
    */
    private java.awt.image.BufferedImage readDecoded(javax.imageio.ImageReadParam param) throws java.io.IOException
    {
        this.ensureInitialized();

        int width = this.pngReader.imageInfo.columns;
        int height = this.pngReader.imageInfo.rows;
        int pngType = this.pngMetadata.getHeader().getColorType();
        // Index 0 is the only image. The buffer type comes from the same list and order that
        // callers see.
        java.awt.image.BufferedImage buffer = this.getDestination(param, this.getImageTypes(0), width, height);
        try
        {
            // The row decoder is chosen by PNG colour type, not by the buffer type.
            this.createRowDecoder(pngType, buffer).writeRows();
        }
        catch (com.aspose.nodejs.barcode.internal.pngcodec.PngReadException ex)
        {
            // ignore read errors
        }
        // Also runs after partial decoding, because read errors are caught above. Rows that were
        // not decoded keep the buffer's prior contents, which is zero for a newly created image.
        this.pngReader.end();
        return buffer;
    }
    /**
    <summary>
    Selects the row decoder for the PNG colour type
    </summary>
    @param colorModel colorModel
    @param buffer buffer
    @return RasterWriter
    */
    private RasterWriter createRowDecoder(int colorModel, java.awt.image.BufferedImage buffer)
    {
        // The branches follow the rules in needsConversion: converted cases write into the ARGB or
        // ABGR buffer chosen in getImageTypes.
        switch (colorModel)
        {
            case COLOR_TYPE_GREYSCALE:
            	if (this.pngReader.imageInfo.bitsPerPixel == 1)
            	{
                    return new IndexedGrayRaster(this.pngReader, buffer);
            	}
                return new GrayTransparencyRaster(this.pngReader, buffer);
            case COLOR_TYPE_TRUECOLOUR:
            	// Checked first. Any image above 32 bits per pixel is always converted, so the
            	// convertToRgb branch below only sees 8-bit data.
            	if (this.pngReader.imageInfo.bitsPerPixel > 32)
            	{
                    return new RgbTransparentRaster(this.pngReader, buffer);
            	}
            	if(this.convertToRgb)
            	{
            		return new BgrTransparencyRaster(this.pngReader, buffer);
            	}
                return new BgrRaster(this.pngReader, buffer);
            case COLOR_TYPE_INDEXED:
            	// Indexed images are converted for a bit depth of 2 or when a transparency chunk
            	// is present.
            	if(this.convertToRgb)
            	{
            		return new PaletteAlphaRaster(this.pngReader, buffer);
            	}
            	return new ByteCopyRaster(this.pngReader, buffer);
            case COLOR_TYPE_GREYSCALE_ALPHA:
                return new GrayAlphaRaster(this.pngReader, buffer);
            case COLOR_TYPE_TRUECOLOUR_ALPHA:
            	if (this.pngReader.imageInfo.bitsPerPixel > 32)
            	{
                    return new ArgbRaster(this.pngReader, buffer);
            	}
                return new AbgrRaster(this.pngReader, buffer);
            default:
                throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException("colorModel",
                        "should be Gray(" +
                	COLOR_TYPE_GREYSCALE + "), GrayAlpha(" +
                	COLOR_TYPE_GREYSCALE_ALPHA + "), Palette(" +
                	COLOR_TYPE_INDEXED + "), Rgb(" +
                	COLOR_TYPE_TRUECOLOUR + "), Rgba(" +
                	COLOR_TYPE_TRUECOLOUR_ALPHA + ")");
        }
    }

    /**
    <summary>
    Copies the image and attaches resolution and pixel format properties
    </summary>
    @param image image
    @param imageIndex imageIndex
    @return BufferedImage
    */
    private java.awt.image.BufferedImage applyMetadata(java.awt.image.BufferedImage image, int imageIndex) throws IIOException
    {
        java.util.Hashtable properties = new java.util.Hashtable();
        // This is the native value, for example 48 for 16-bit truecolour. PngImageWriter takes its
        // 16-bit path only when this property is above 32.
        int bitDepth = this.pngReader.imageInfo.bitsPerPixel;
        double[] res = this.pngMetadata.getResolution();
        // Resolution is attached only when both axes are positive.
        if (res[0] > 0 && res[1] > 0)
        {
            properties.put("dpiX", (float)res[0]);
            properties.put("dpiY", (float)res[1]);
        }
        properties.put("bitspPixel", bitDepth);
        // Replaces the native value set above, so a converted 48-bit source is reported as 32.
        if (this.convertToRgb)
        {
            properties.put("pixelFormat", 2498570);
            properties.put("bitspPixel", 32);
        }
        // The BufferedImage constructor shares the raster and colour model. Only the properties
        // table is new.
        return new java.awt.image.BufferedImage(
        		image.getColorModel(),
        		image.getRaster(),
        		image.isAlphaPremultiplied(),
        		properties);
    }
    /**
    <summary>
    Fails when no input is set
    </summary>
    */
    private void checkInputSet()
    {
        if (this.input == null)
        {
            throw new com.aspose.nodejs.barcode.internal.exception.InvalidOperationException("No input source set!");
        }
    }
    /**
    <summary>
    Fails for any image index other than 0
    </summary>
    @param imageIndex imageIndex
    */
    private void checkImageIndex(int imageIndex) throws IndexOutOfBoundsException
    {
        if (imageIndex != 0)
        {
            throw new IndexOutOfBoundsException("imageIndex != 0!");
        }
    }

    /**
     * Reads everything from the current position to the end. It returns null when the stream is
     * null and throws when a read fails.
     */
    private static java.io.InputStream toInputStream(javax.imageio.stream.ImageInputStream iis)
    {
        try
        {
        	java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();
        	
        	if (iis == null)
        		return null;
        	
        	// The mark here and the reset below leave the caller's stream at its original position
        	// after the copy.
        	iis.mark();
        	
        	byte[] buf = new byte[1024];
        	int read;
        	while((read = iis.read(buf)) > -1)
        	{
        		bos.write(buf, 0, read);
        	}
        	bos.flush();

        	java.io.ByteArrayInputStream bis =
        		new java.io.ByteArrayInputStream(bos.toByteArray());
        		
        	iis.reset();
        	
        	return bis;
        }
        catch (java.io.IOException e)
        {
        	throw new IllegalStateException("Failed to read PNG input", e);
        }
    }
}
