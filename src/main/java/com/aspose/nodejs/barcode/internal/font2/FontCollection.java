/*
 * Exposes a FontCollection2 built from font sources through the FontProvider lookups, passing each
 * name, family, fallback and any-font query to it and letting more sources be added later.
 */
package com.aspose.nodejs.barcode.internal.font2;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;

import java.util.Iterator;

public class FontCollection extends FontProvider
{
	private final FontCollection2 fontMap;

	public FontCollection(FontSource[] sources)
	{
		fontMap = new FontCollection2(sources);
	}

	@Override
	public FontFace findTypeface(String name, int flags)
	{
		return fontMap.findTypeface(name, flags);
	}

	@Override
	public FontFamily findFamily(String name)
	{
		return fontMap.getFamily(name);
	}

	@Override
	public FontFace findFallback(int key)
	{
		return fontMap.getDefaultTypeface(key);
	}

	@Override
	public FontFace findAny()
	{
		return fontMap.getAnyTypeface();
	}

	public void addFont(FontSource source)
	{
		fontMap.addSource(source);
	}

	/**
	 * Equivalent means equal map sizes and, for every key of the second map, an entry in the first
	 * with equal key and family name; two empty collections return false because result starts
	 * false and the loop never runs.
	 */
	public static boolean isEquivalent(FontCollection first, FontCollection second)
	{
		boolean result = false;
		ActiveSet am = first.fontMap.getTypefaceMap();
		ActiveSet bm = second.fontMap.getTypefaceMap();
		if (am.size() != bm.size())
		{
			return false;
		}
		Iterator i = bm.getKeys().iterator();
		try
		{
			while (i.hasNext())
			{
				String key = (String)i.next();
				if (!am.hasKey(key))
				{
					return false;
				}
				FontInfo ai = (FontInfo)am.getItem(key);
				FontInfo bi = (FontInfo)bm.getItem(key);
				if (!ai.getKey().equals(bi.getKey()) || !ai.getFamilyName().equals(bi.getFamilyName()))
				{
					result = false;
					break;
				}
				result = true;
			}
			return result;
		}
		finally
		{
			if (i != null)
			{
				((ActiveSet.KeyCollection.KeyIterator)i).dispose();
			}
		}
	}
}
