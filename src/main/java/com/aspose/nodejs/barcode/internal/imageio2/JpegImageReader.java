/*
 * Adapts a JPEG decoder to the javax.imageio ImageReader contract for a single image. setInput
 * takes a ColorProfile as is or copies an ImageInputStream into memory. It wraps the result in a
 * StreamContainer and marks the reader undecoded. getNumImages, getWidth, getHeight,
 * getImageTypes, getImageMetadata and read each call ensureDecoded, which decodes once per input
 * and fills in missing colour profiles for colour type 2. read picks a destination from
 * getImageTypes, hands it to the decoder's renderer and returns it through ImageDpiHelper, while
 * dispose releases the stream and the decoded image.
 */
package com.aspose.nodejs.barcode.internal.imageio2;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.imagetypes.ImageTypeFactory;
import com.aspose.nodejs.barcode.internal.imaging2.ColorProfiles;
import com.aspose.nodejs.barcode.internal.imaging2.PixelFormat;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegImage;
import com.aspose.nodejs.barcode.internal.imaging3.PixelConverter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;
import com.aspose.nodejs.barcode.internal.imageutils.StreamDisposer;
import com.aspose.nodejs.barcode.internal.ql.JpegDecoder;
import com.aspose.nodejs.barcode.internal.jpegcodec2.BarcodeRenderer;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.stream.ImageInputStream;

public class JpegImageReader extends ImageReader
{
	// source image stream
	private ColorProfile input = null;
	// codecs stream
	private StreamContainer stream = null;
	/**
	 * Stays null until ensureDecoded succeeds, and is null again after dispose.
	 */
	private JpegImage jpeg = null;
	/**
	 * Cleared by setInput so the next query decodes the new stream.
	 */
	private boolean initialized = false;

	public JpegImageReader(ImageReaderSpi originatingProvider) 
	{
		super(originatingProvider);
	}

	@Override
	public void setInput(Object input) 
	{
		if (input instanceof ColorProfile)
		{
			this.input = (ColorProfile) input;
		}
		else if (input instanceof ImageInputStream)
        {
			try
			{
				// An IOException while copying leaves input null, which the check below turns into
				// IllegalArgumentException.
				this.input = JavaImageHelper.imageInputStreamToMsMemoryStream((ImageInputStream)input);
			} catch (IOException e)
			{
				this.input = null;
			}            
        }
        if (this.input == null)
        {
            throw new IllegalArgumentException("Incorrect input type!");
        }
		// The container is rebuilt on every setInput call, so decoding always reads from the
		// latest input.
		stream = new StreamContainer(this.input);       
		this.initialized = false;
	}	
	
	@Override
	public void dispose() 
	{
		// Each resource is nulled after release so that a repeated dispose call skips it.
		if (this.stream != null)
		{
			StreamDisposer.dispose(this.stream);
			this.stream = null;
		}

		if (this.jpeg != null)
        {
            this.jpeg.dispose();
            this.jpeg = null;
        }
	}

	private void ensureDecoded() throws IOException
	{
		if (!this.initialized)
		{
			if (this.input == null)
			{
				throw new IllegalArgumentException("input object was not set");
			}
			// The decoder result is cast to JpegImage. A null result is turned into an IOException
			// just below.
			this.jpeg = (JpegImage) new JpegDecoder().convert(this.stream, null);

			if (this.jpeg == null)
			{
				throw new IOException("Unable to read jpeg Image");
			}
						
			// releaseCache() gives the image options that this reader consults for colour type and
			// metadata. Quality is set to 100 on them before any rendering.
			this.jpeg.releaseCache().setQuality(100);

			// For colour type 2, a missing backup profile is filled with the SWOP profile and a
			// missing colour profile with sRGB. getImageTypes later reads data from both profiles
			// for this type.
			if (this.jpeg.releaseCache().getColorType() == 2)
			{
				if (this.jpeg.getBackupColorProfile() == null)
				{
					this.jpeg.serializeExif(ColorProfiles.getSwopProfile());
				}
				if (this.jpeg.getColorProfile() == null)
				{
					this.jpeg.setSourceInfo(ColorProfiles.getSrgbProfile());
				}
			}

			if (this.jpeg.releaseCache().getColorType() == 3)
			{
				this.jpeg.setDirty2(true);
			}
            // Set only after every step above, so an exception leaves the reader undecoded and the
            // next call tries again.
            this.initialized = true;
        }
	}
		
	@Override
	public int getNumImages(boolean allowSearch) throws IOException 
	{
		this.ensureDecoded();		
		// Decoding happens even here, so a bad stream is reported by the first query that is made.
		return 1;
	}

	@Override
	public int getWidth(int imageIndex) throws IOException
	{
		this.checkImageIndex(imageIndex);
		this.ensureDecoded();
		
		return this.jpeg.getWidth();
	}

	@Override
	public int getHeight(int imageIndex) throws IOException 
	{
		this.checkImageIndex(imageIndex);
		this.ensureDecoded();
		
		return this.jpeg.getHeight();
	}

	@Override
	public Iterator<ImageTypeSpecifier> getImageTypes(int imageIndex) throws IOException 
	{
        this.checkImageIndex(imageIndex);
        this.ensureDecoded();
		
		ArrayList<ImageTypeSpecifier> imageTypes = new ArrayList<ImageTypeSpecifier>(1);		

        // The colour type selects the single destination type. Type 0 gives 8-bit grey, and types
        // 1 and 4 give 3-byte BGR. Types 2 and 3 give CMYK or YCCK when ImageDpiHelper accepts the
        // type and BGR otherwise. Any other value raises ArgumentException.
        switch (this.jpeg.releaseCache().getColorType())
        {
            case 0:
                imageTypes.add(ImageTypeFactory.createGrayscale(8));
				break;
			case 1:
				imageTypes.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_3BYTE_BGR));
                break;
			case 2:
                if (ImageDpiHelper.isCmykType(this.jpeg.releaseCache().getColorType()))
                {
                    imageTypes.add(ImageTypeFactory.createCmyk(jpeg.getBackupColorProfile().getData(), jpeg.getColorProfile().getData()));
                }
                else
                {
                    imageTypes.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_3BYTE_BGR));
                }
                break;
            case 3:
                if (ImageDpiHelper.isYcckType(jpeg.releaseCache().getColorType()))
                {
                    imageTypes.add(ImageTypeFactory.createYcck());
                }
                else
                {
                    imageTypes.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_3BYTE_BGR));
                }
                break;
            case 4:
                imageTypes.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_3BYTE_BGR));
                break;
            default:
                throw new ArgumentException(StringUtil.format("Jpeg Compression {0} is not supported", new Object[]{this.jpeg.releaseCache().getColorType()}));
		}
        

		// The iterator always yields exactly one type, which read passes to getDestination.
		return imageTypes.iterator();
	}

	@Override
	public IIOMetadata getStreamMetadata() throws IOException 
	{
		// No stream metadata is offered, and this is the only query that does not trigger
		// decoding.
		return null;
	}

	@Override
	public IIOMetadata getImageMetadata(int imageIndex) throws IOException
	{
		this.checkImageIndex(imageIndex);
		this.ensureDecoded();
		
		// A new JpegMetadata is built from the image options on every call.
		return new JpegMetadata(this.jpeg.releaseCache());
	}

	@Override
	public BufferedImage read(int imageIndex, ImageReadParam param) throws IOException 
	{
		this.checkImageIndex(imageIndex);
		this.ensureDecoded();
		
		// getDestination uses the param's destination settings, if any, or else the single image
		// type, sized to the decoded width and height.
		BufferedImage imageReadTo = this.getDestination(param, this.getImageTypes(imageIndex), this.getWidth(imageIndex), this.getHeight(imageIndex));	
		PixelFormat format = this.jpeg.getPalette();
				
		// Only CMYK and YCCK colour types keep the image's own pixel format. All others are
		// rendered as 24-bit RGB.
		if (!ImageDpiHelper.isCmykType(this.jpeg.releaseCache().getColorType()) && !ImageDpiHelper.isYcckType(this.jpeg.releaseCache().getColorType()))
		{
			format = PixelFormat.getRgb24Bpp();
		}
		
		BarcodeRenderer renderer = (BarcodeRenderer)this.jpeg.getDataLoader().getRenderer();
		// The chosen format, the decoded image and the destination are handed to the renderer
		// obtained from the image's data loader.
		renderer.configure(format, this.jpeg, imageReadTo);
		this.jpeg.setComment(this.jpeg.getComment());

		// The returned image is whatever ImageDpiHelper produces from the destination and the
		// decoded image.
		return ImageDpiHelper.withDpiProperties(imageReadTo, this.jpeg);
	}

	private void fillPixels(BufferedImage destination, int [] sourcePixels) 
	{
        int width = destination.getWidth();
        int height = destination.getHeight();
        if (ImageDpiHelper.isCmykType(this.jpeg.releaseCache().getColorType()))
        {
            byte []pixelData = ((DataBufferByte)destination.getRaster().getDataBuffer()).getData();
            int sourcePixelIndex = 0;
            int destByteIndex = 0;

            for (int y = 0; y < height; y++)
            {
                for (int x = 0; x < width; x++)
                {
                    int sourcePixel = sourcePixels[sourcePixelIndex++];
                    int c = 255 - ((sourcePixel >> 24) & 0xFF);
                    int m = 255 - ((sourcePixel >> 16) & 0xFF);
                    int yellow = 255 - ((sourcePixel >> 8) & 0xFF);
                    int k = 255 - ((sourcePixel >> 0) & 0xFF);

                    pixelData[destByteIndex++] = (byte)c;
                    pixelData[destByteIndex++] = (byte)m;
                    pixelData[destByteIndex++] = (byte)yellow;
                    pixelData[destByteIndex++] = (byte)k;
                }
            }
        }
        else if (ImageDpiHelper.isYcckType(this.jpeg.releaseCache().getColorType()))
        {
            byte []pixelData = ((DataBufferByte)destination.getRaster().getDataBuffer()).getData();
            int sourcePixelIndex = 0;
            int destByteIndex = 0;

            for (int y = 0; y < height; y++)
            {
                for (int x = 0; x < width; x++)
                {
                    int sourcePixel = sourcePixels[sourcePixelIndex++];
                    int c = 255 - ((sourcePixel >> 24) & 0xFF);
                    int m = 255 - ((sourcePixel >> 16) & 0xFF);
                    int yellow = 255 - ((sourcePixel >> 8) & 0xFF);
                    int k = 255 - ((sourcePixel >> 0) & 0xFF);

                    pixelData[destByteIndex++] = (byte)c;
                    pixelData[destByteIndex++] = (byte)m;
                    pixelData[destByteIndex++] = (byte)yellow;
                    pixelData[destByteIndex++] = (byte)k;
                }
            }
        }
        else
        {
            PixelConverter.copyPixels(sourcePixels, destination);
        }
	}    
	
	private void checkImageIndex(int imageIndex)
    {
        // Only index 0 is accepted, as the reader reports exactly one image.
        if (imageIndex != 0)
        {
            throw new IndexOutOfBoundsException("imageIndex != 0!");
        }
    }	
}
