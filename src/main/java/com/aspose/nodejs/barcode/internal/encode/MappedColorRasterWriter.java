package com.aspose.nodejs.barcode.internal.encode;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.graphics.PixelFormatConverter;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

	/**
	 * Converts mapped colors.
	 */
	public class MappedColorRasterWriter extends ShortReadConverter
	{
	    /**
	     * Instantiates a new instance.
	     *
	     * @param image Target image.
	     * @param lockRegion Region for writing input pixels.
	     * @param region Region for reading output pixels.
	     */
	    public MappedColorRasterWriter(Bitmap image, LockRegion lockRegion, BitmapData region){
	    	 super( image, lockRegion, region);
	    	
	    	}

	    	    /**
	    	     * Converts an input pixel to output color.
	    	     *
	    	     * @param inputColor Input pixel.
	    	     * @return Converted pixel.
	    	     */
	    	  @Override
	    	  protected  int transform( int inputColor)
	    	    {
	    		   // The input is passed to PixelFormatConverter.fromArgb1555 unchanged. No
	    		   // masking or range check happens here, so every input bit reaches the converter
	    		   // as given.
	    		   return PixelFormatConverter.fromArgb1555(inputColor);
	    	    }
	}
