package com.aspose.nodejs.barcode.internal.render;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
* Defines the color in CMYK color model.
*/
public class CmykColor extends AnnotatedBase
{
    /**
    * Additional state, set to zero by the constructors; copied and compared with the components.
    */
    private int flags;
    /**
    * Cyan color component value of CMYK color model.
    */
    private byte cyan;
    /**
     * Components are signed bytes, so values above 127 read back negative; mask with 0xff to get
     * 0..255.
     */
    public byte getCyan()
    {
        return cyan;
    }
    public void setCyan(byte value)
    {
        cyan = value;
    }
    /**
    * Magenta color component value of CMYK color model.
    */
    private byte magenta;
    public byte getMagenta()
    {
        return magenta;
    }
    public void setMagenta(byte value)
    {
        magenta = value;
    }
    /**
    * Yellow color component value of CMYK color model.
    */
    private byte yellow;
    public byte getYellow()
    {
        return yellow;
    }
    public void setYellow(byte value)
    {
        yellow = value;
    }
    /**
    * Black color component value of CMYK color model.
    */
    private byte black;
    public byte getBlack()
    {
        return black;
    }
    public void setBlack(byte value)
    {
        black = value;
    }
    
    /**
    * Initializes a new instance of the {@link CmykColor}.
    * Creates a new color with the specified color components values.
    *
    * @param cyan The Cyan color component value of CMYK color model.
    * @param magenta The Magenta color component value of CMYK color model.
    * @param yellow The Yellow color component value of CMYK color model.
    * @param black The Black color component value of CMYK color model.
    */
    public CmykColor(int cyan, int magenta, int yellow, int black)
    {
        // Every component must lie in 0..255; a single out-of-range value rejects the whole call.
        if (cyan < 0 || cyan > 255 || magenta < 0 || magenta > 255
            || yellow < 0 || yellow > 255 || black < 0 || black > 255)
        {
            throw new ArgumentException(StringUtil.format("All values should be greater than or equal to 0 and less than or equal to 255."));
        }
        
        this.flags = 0;
        // Casting 200 to byte stores -56; readers mask with 0xff to recover 200.
        this.cyan = (byte)cyan;
        this.magenta = (byte)magenta;
        this.yellow = (byte)yellow;
        this.black = (byte)black;
    }
    /**
    * Initializes a new instance of the {@link CmykColor}.
    * Creates a new color with the specified color components values.
    *
    * @param red The red color component value of RGB color model.
    * @param green The green color component value of RGB color model.
    * @param blue The blue color component value of RGB color model.
    */
    public CmykColor(int red, int green, int blue)
    {
        if (red < 0 || red > 255 || green < 0 || green > 255 || blue < 0 || blue > 255)
        {
            throw new ArgumentException(StringUtil.format("Value of '{0}' is not valid. The value should be greater than or equal to 0 and less than or equal to 255.", TypeUtil.box(red)));
        }
                
        this.flags = 0;
        // Black is 255 minus the largest channel; the other components are scaled by
        // 255/(255-black), then rounded and clamped to 0..255.
        this.black = clampToByte(255 - MathHelper.max(red, MathHelper.max(green, blue)));
        // For RGB (100, 60, 0): black is 155, cyan 0, magenta 255*40/100 = 102, yellow 255*100/100
        // = 255.
        this.cyan = clampToByte(255 * (255 - red - (this.black & 0xff)) / (255.0f - (this.black & 0xff)));
        this.magenta = clampToByte(255 * (255 - green - (this.black & 0xff)) / (255.0f - (this.black & 0xff)));
        this.yellow = clampToByte(255 * (255 - blue - (this.black & 0xff)) / (255.0f - (this.black & 0xff)));
    }
    /**
    * Initializes a new instance of the {@link CmykColor}.
    * Creates a color object from the native color value.
    *
    * @param color The RGB color value.
    */
    public CmykColor(Color2 color)
    {
        // Each channel is masked with 0xff so it arrives as 0..255.
        this(color.getRed() & 0xff, color.getGreen() & 0xff, color.getBlue() & 0xff);
    }
    
    /**
    * Converts CMYK color to RGB.
    *
    * @return The RGB color.
    */
    public Color2 toRgb()
    {
    	// This reverses the RGB constructor: CMYK (0, 102, 255, 155) gives red 255*100/255 = 100,
    	// green 153*100/255 = 60, blue 0.
    	int r = clampToByte((255 - (this.cyan & 0xff)) * (255 - (this.black & 0xff)) / 255.0f) & 0xff;
    	int g = clampToByte((255 - (this.magenta & 0xff)) * (255 - (this.black & 0xff)) / 255.0f) & 0xff;
    	int b = clampToByte((255 - (this.yellow & 0xff)) * (255 - (this.black & 0xff)) / 255.0f) & 0xff;
        return Color2.fromRgb(r, g, b);
    }
	   
	private static byte clampToByte(float value) {
		// Rounds with roundToEven, then clamps to 0..255 before narrowing to byte.
		int tmp = (int) MathHelper.roundToEven(value);
		if (tmp < 0)
			return 0;
		if (tmp > 0xFF)
			return (byte)0xFF;
		return (byte)tmp;
	}
    
    /// <summary>
    /// Copies to.
    /// </summary>
    /// <param name="target">The color CMYK.</param>
    public void copyTo(CmykColor target)
    {
        // flags is copied along with the components, because equality compares it too.
        target.flags = this.flags;
        target.cyan = this.cyan;
        target.magenta = this.magenta;
        target.yellow = this.yellow;
        target.black = this.black;        
    }

    /**
    * Clones the coordinates.
    *
    * @return Returns the CMYK color.
    */
    public CmykColor duplicate()
    {
        // The no-argument constructor leaves every field zero until copyTo overwrites them.
        CmykColor ret = new CmykColor();
        this.copyTo(ret);
        return ret;
    }
    
	/**
	 * Creates a new object that is a copy of the current instance..
	 * 
	 * @return A new object that is a copy of this instance.
	 */
	@Override
	public Object clone()
	{
		return this.duplicate();
	}
    
    /**
    * Returns whether all values of the other color equal this color's values.
    *
    * @param other The other.
    * @return Whether all values are equal.
    */
    private boolean sameValues(CmykColor other)
    {
        // Comparing the raw bytes gives the same result as comparing the masked values.
        return other.flags == this.flags
            && !(other.cyan != this.cyan || other.magenta != this.magenta || other.yellow != this.yellow || other.black != this.black);
    }
    /**
    * Determines whether the specified CMYK color is equal to this instance.
    *
    * @param obj The CMYK color to compare with the current color.
    * @return <see langword="true" /> if the specified CMYK color is equal to this instance; otherwise, <see langword="false" />.
    */
    @Override
    public boolean equals(Object obj)
    {
        // Null is never equal; instanceof also lets a subclass instance match on values.
        if (TypeUtils.areSame(null, obj))
        {
            return false;
        }

        if (TypeUtils.areSame(this, obj))
        {
            return true;
        }

        if (!(obj instanceof CmykColor))
        {
            return false;
        }

        return this.sameValues((CmykColor)obj);
    }

    /**
    * Checks if c1 is equal to c2.
    *
    * @param c1 The cmyk color 1.
    * @param c2 The cmyk color 2.
    * @return True if the colors are equal.
    */
    public static boolean equal(CmykColor c1, CmykColor c2)
    {
        // c1 must not be null; c2 may be.
        return c1.equals(c2);
    }
    
    /**
     * Creates Color object instance copied from the object passed. 
     *  
     * @return Cloned instance.
     */
    @Override
    public Object Clone()
    {
        return this.duplicate();
    }

    /**
     * Copies Color object values to the other object passed. 
     *
     * @param other Target for copying.
     */
    @Override
    public void CloneTo(Object other)
    {
        // other must be a CmykColor, or the cast throws ClassCastException.
        this.copyTo((CmykColor)other);
    }
    
    /**
    * Initializes a new instance of the {@link CmykColor} class.
    */
    public CmykColor()
    {        
    }
}
