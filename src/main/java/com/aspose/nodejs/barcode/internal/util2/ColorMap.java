package com.aspose.nodejs.barcode.internal.util2;

import com.aspose.nodejs.barcode.internal.awtconvert.RenderingHintKey;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;

import java.awt.Color;
import java.awt.RenderingHints;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Maps colors to replacement colors.
 */
public final class ColorMap
{
	public static RenderingHints.Key HINT_KEY_ONE;
	public static RenderingHints.Key HINT_KEY_TWO;

	static
	{
		// Both keys refer to the same object.
		HINT_KEY_TWO = HINT_KEY_ONE = new RenderingHintKey(1, "");
	}

	private HashMap colorMap;
	// RGB-to-RGB lookup, built on first use
	private HashMap rgbCache = null;

	/**
	 * Initialize a ColorMap instance with the default
	 * initial capacity.
	 */
	public ColorMap(int initialCapacityWouldBeUsedIfNeeded)
	{
		colorMap = new HashMap ();
	}


	/**
	 * Construct a ColorMap instance with the specified
	 * keys and values.
	 *
	 *<P>All keys and values must be Color instances.
	  *@see HashMap
	  */
   public ColorMap(Map srcMap) throws RenderException
	{
	    this(16 );
		putAllColors(srcMap);
	}

	public void putAllColors(Map srcMap) throws RenderException
	{
		for ( Iterator iter = srcMap.entrySet().iterator(); iter.hasNext();
			)
		{
			Map.Entry entry = (Map.Entry) iter.next();
			Object key = entry.getKey();
			Object value = entry.getValue();
			// A null key or value also fails these instanceof tests and is rejected.
			if ( ! (key instanceof Color) ||
				 ! (value instanceof Color) )
				throw new RenderException(
					"colorMap must contain Color to Color entries only." );
			mapColor(
				(Color) key, (Color) value );
		}
	}

	/**
	 * Defines a mapping between one color and another.
	 *
	 *<P>Any color
	  *used in a drawing operation with a key in this color map
	  *instance will be transformed to the corresponding value
	  *color before the drawing happens.
	  *<P>
	  *@param key, any non-null color
	  *@param value, any non-null color.
	  *@throws RenderException if key is null or value is null
	  *@see Color
	  */
	public void mapColor(Color key, Color value) throws RenderException
	{
		if ( key == null )
			throw new RenderException(
				"key can't be null" );
		if ( value == null )
			throw new RenderException(
				"value can't be null" );
		// Mapping a color to itself removes its entry instead of storing a no-op. isEmpty then
		// reports true when no color would change.
		if ( key.equals(value) )
			colorMap.remove( key );
		else
			colorMap.put( key, value );
		rgbCache = null;
	}

	/**
	 * @return the mapped color, or the given color if it has no mapping
	 * @param inColor java.awt.Color
	 */
	public Color getMappedColor(Color inColor)
	{
		// The lookup uses Color.equals, which compares alpha as well, so a color with different
		// alpha finds no entry.
		Color lookup = (Color) colorMap.get( inColor );
		if ( lookup != null )
			return lookup;
		return inColor;
	}

	HashMap buildRgbMap()
	{
		// The cache is built on the first call and then returned as is until mapColor clears
		// it.
		if (rgbCache != null)
			return rgbCache;
		Iterator iter = colorMap.entrySet().iterator();

		rgbCache = new HashMap (256, .5f );
		while (iter.hasNext())
		{
			Map.Entry entry = (Map.Entry)iter.next();
			// Alpha is masked off, e.g. 0x80FF0000 becomes 0xFF0000. Colors that differ only in
			// alpha share a key, and the last entry iterated wins.
			int key = ((Color) entry.getKey()).getRGB() & 0xFFFFFF;
			int value = ((Color) entry.getValue()).getRGB() & 0xFFFFFF;
			rgbCache.put(new Integer(key), new Integer(value));
		}
		return rgbCache;
	}

	public boolean isEmpty()
	{
		return ( colorMap.size() == 0 );
	}
}
