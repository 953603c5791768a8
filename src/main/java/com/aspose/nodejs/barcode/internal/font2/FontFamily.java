/*
 * Groups a family's faces by table index in a sorted map and finds the best face for a set of
 * style flags, with the family flags collecting the union of all indices added.
 */
package com.aspose.nodejs.barcode.internal.font2;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class FontFamily
{
	private final String name;

	private int flags;

	private final Map<Integer, FontFace> faces;

	public FontFamily(String name)
	{
		this.name = name;
		this.faces = new TreeMap<>(new Comparator()
		{
			public int compareKeys(Integer x, Integer y)
			{
				Integer sx = normalizeKey(x);
				Integer sy = normalizeKey(y);
				return sy.compareTo(sx);
			}

			// Swaps the 1 and 2 bits when exactly one is set, so keys 0, 1, 2, 3 become 0, 2, 1,
			// 3; compareKeys sorts these in descending order, giving map order 3, 1, 2, 0.
			private Integer normalizeKey(Integer key)
			{
				if (key == 0)
				{
					return 0;
				}
				if ((3 & key) == 3)
				{
					return key;
				}
				if ((2 & key) == 2)
				{
					return key & ~2 | 1;
				}
				if ((1 & key) == 1)
				{
					return key & ~1 | 2;
				}
				return key;
			}

			public int compare(Object x, Object y)
			{
				return compareKeys((Integer)x, (Integer)y);
			}
		});
	}

	public final String getName()
	{
		return name;
	}

	public final int getFaceCount()
	{
		return faces.size();
	}

	public final void addFace(FontFace value)
	{
		// Faces are keyed by table index, so a face with an equal key replaces the earlier one.
		faces.put(value.getTableIndex(), value);
		flags |= value.getTableIndex();
	}

	public final FontFace findFace(int flags, boolean simple)
	{
		FontFace face = faces.get(flags);
		if (face != null)
		{
			return face;
		}
		// Without an exact match, returns the first face in map order whose key bits all lie
		// within flags; e.g. flags 3 with faces 0 and 1 returns face 1.
		if (!simple)
		{
			for (Map.Entry kv : faces.entrySet())
			{
				if ((flags | (Integer)kv.getKey()) == flags)
				{
					return (FontFace)kv.getValue();
				}
			}
		}
		return null;
	}

	public final int getFlags()
	{
		return flags;
	}

	public final void setFlags(int value)
	{
		flags = value;
	}
}
