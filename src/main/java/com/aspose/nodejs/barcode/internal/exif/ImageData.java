package com.aspose.nodejs.barcode.internal.exif;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.Hashtable;

import javax.imageio.metadata.IIOMetadata;

/**
 * Raw image container
 */
public  class ImageData implements com.aspose.nodejs.barcode.internal.math.Disposable 
{
	/**
	 * Image Object
	 */
	private Image baseImage;

    /**
     * setImage goes through storeImage, and both accessors work on baseImage.
     */
    private Image getBaseImage()
    {
        return baseImage;
    }

    private void storeImage(Image value)
    {
        baseImage = value;
    }

    private Image[] frames;

    private DefaultHints colorSpace;
    private ImageFormat format;
    private float horizontalResolution;
    private float verticalResolution;

    /**
     * Supplemental metadata table
     */
    Hashtable properties = new Hashtable();


    /**
     * Image Metadata
     */
    private IIOMetadata metadata;

    /**
     * Image Constructor
     */
    public ImageData() 
    {

    }

    /**
     * Image Constructor
     * @param newImage frame image
     * @param images multi frame image
     * @param newFormat image format
     * @param newHorizontalResolution image horizontal physical resolution
     * @param newVerticalResolution image vertical physical resolution
     * @param newColorSpace color space for image raster data
     */
    public ImageData(Image newImage, Image[] images, ImageFormat newFormat, float newHorizontalResolution, float newVerticalResolution, DefaultHints newColorSpace) 
    {
        // Stores the given references without copying them. frames may be null.
        this.baseImage = newImage;
        this.frames = images;
        this.format = newFormat;
        this.horizontalResolution = newHorizontalResolution;
        this.verticalResolution = newVerticalResolution;
        this.colorSpace = newColorSpace;
    }

	/**
	 * Image Object getter
	 */
    public Image getImage()
    {
        return baseImage;
    }

	/**
	 * Image Object setter
	 * @param value new instance
	 */
    public void setImage(Image value)
    {
        this.storeImage(value);
    }

    public IIOMetadata getMetadata()
    {
        return metadata;
    }

    public void setMetadata(IIOMetadata value)
    {
    	metadata = value;
    }

	/**
	 * Format of image raster data
	 */
    public ImageFormat getFormat()
    {
        return format;
    }

	/**
	 * Color space for image raster data
     * @returns {DefaultHints} color space
	 */
    public DefaultHints getColorSpace()
    {
        return colorSpace;
    }

    public void setColorSpace(DefaultHints value)
    {
    	colorSpace = value;
    }

	/**
	 * Multi frame instance
	 */
    public Image[] getFrames()
    {
        return frames;
    }

    /**
	 * Horizontal resolution
	 */
    public float getHorizontalResolution()
    {
        return horizontalResolution;
    }

    public void setHorizontalResolution(float value)
    {
    	horizontalResolution = value;
    }

    /**
	 * Vertical resolution
	 */
    public float getVerticalResolution()
    {
        return verticalResolution;
    }

    public void setVerticalResolution(float value)
    {
    	verticalResolution = value;
    }

    /**
     * Gets/Sets additional image properties as a fields table
     * @param key Property key
     * @returns {Object} Property value
     */
    public Object getProperty(String key)
    {
        return properties.get(key);
    }

    public Object setProperty(String key, Object value)
    {
    	// Returns the previous value for the key, or null if there was none. Hashtable throws
    	// NullPointerException for a null key or value.
    	return properties.put(key, value);
    }

    /**
     * Gets additional image properties table
     * @returns {Hashtable} fields table
     */
    public Hashtable getProperties()
    {
        // Returns the live table, so changes made by the caller show up in getProperty.
        return properties;
    }

	/**
     * Clones image object
     * @returns {ImageData} ImageData clone
     */
    public Object deepClone()
    {
        return copy(true);
    }

	/**
		Creates a clone image data with possible deep copy of members

		@param deepCopy flag inducing deep copy
        @returns ImageData ImageData clone
	*/
    public ImageData copy(boolean deepCopy)
    {
        // A shallow copy shares the image and frames array. Format, resolutions and colorSpace are
        // shared in both modes. The clone starts with an empty properties table.
        Image image = this.getImage();
        Image[] frames = this.frames;

        if (deepCopy)
        {
            // A deep copy requires the base image and every frame to be a BufferedImage, or a
            // ClassCastException is thrown. Each copy gets its own raster, and a clone of this
            // object's properties becomes the image properties.
            image = new BufferedImage(((BufferedImage) this.getBaseImage()).getColorModel(), ((BufferedImage) getBaseImage()).copyData(null), ((BufferedImage) getBaseImage()).isAlphaPremultiplied(), (Hashtable)properties.clone());

            if (this.getFrames() != null)
            {
                frames = new Image[this.getFrames().length];
                for (int i = 0; i < this.getFrames().length; i++)
                {
                    frames[i] = new BufferedImage(((BufferedImage) this.getFrames()[i]).getColorModel(), ((BufferedImage) getFrames()[i]).copyData(null), ((BufferedImage) getFrames()[i]).isAlphaPremultiplied(), (Hashtable)properties.clone());
                }
            }
        }

        return new ImageData(image, frames, this.getFormat(), this.getHorizontalResolution(), this.getVerticalResolution(), this.getColorSpace());
    }
}
