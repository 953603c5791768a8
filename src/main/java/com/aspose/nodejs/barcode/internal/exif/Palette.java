/*
 * Holds an array of Color2 entries with an integer kind and an ownership flag, alongside shared
 * static color tables. createGrayscale builds evenly spaced opaque gray ramps. of wraps a caller's
 * array as given, and createUnowned yields an empty palette marked as not owning its entries.
 * setEntry, visible within the package, stores value.copy() rather than value itself.
 */
package com.aspose.nodejs.barcode.internal.exif;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;

public final class Palette
{

	// region Static content

	public static final int BIT_1 = 1;
	public static final int BIT_2 = 2;
	public static final int BIT_4 = 4;

	public static final int NONE = 0;

	public static final int MODE_1 = 1;

	public static final int MASK_3 = 3;

	public static final int BIT_8 = 8;

	public static final int BIT_16 = 16;

	public static final int BIT_32 = 32;

	public static final int BIT_64 = 64;

	public static final int BIT_128 = 128;

	public static final int BIT_256 = 256;

	public static final int BIT_4096 = 4096;

	public static final int BIT_8192 = 8192;

	public static final int BIT_65536 = 65536;

	public static final int BIT_131072 = 131072;

	public static final int BIT_262144 = 262144;

	/**
	 * The 256 opaque grays as packed ARGB values, indexed by their intensity.
	 */
	public static final int[] grayLevels = new int[256];

	/**
	 * Puts the intensity into all three color bytes at full alpha: i = 0x80 gives 0xFF808080.
	 */
	static
	{
		for (int i = 0; i < 256; i++)
		{
			grayLevels[i] = 0xFF000000 | (i << 16) | (i << 8) | i;
		}
	}

	/**
	 * Создаёт палитру полутонов заданного размера
	 * @param entriesNumber размер палитры
	 * @return палитра
	 */
	public static Palette createGrayscale(int entriesNumber)
	{
		Palette p = new Palette();

		// Sizes below 0 or above 256 return null rather than throwing; 0 passes and yields an
		// empty entries array.
		if ((entriesNumber < 0) || (entriesNumber > 256))
			return null;

		p.entries = new Color2[entriesNumber];

		if (p.entries == null)
			return null;

		// Grayscale palettes always get kind 0.
		p.kind = 0;


		// With 256 entries each index is its own intensity, the same values the formula below
		// would give because 255 / 255 is 1.
		if (entriesNumber == 256)
		{
			for (int i = 0; i < 256; i++)
			{
				p.entries[i] = Color2.fromArgb(0xFF, i, i, i);
			}
		}
		else
		{
			for (int i = 0; i < entriesNumber; i++)
			{
				// Spreads intensities from 0 to 255 with integer division: for 4 entries, c is 0,
				// 85, 170 and 255.
				int c = (i * 255) / (entriesNumber - 1);

				p.entries[i] = Color2.fromArgb(0xFF, c, c, c);
			}
		}

		return p;
	}

	/**
	 * These 16 values equal the first 16 entries of PALETTE_EXTENDED, which holds 256 entries in
	 * all.
	 */
	public static final int[] PALETTE_16 = new int[]
	{
		0xFF000000,
		0xFF800000,
		0xFF008000,
		0xFF808000,
		0xFF000080,
		0xFF800080,
		0xFF008080,
		0xFF808080,
		0xFFC0C0C0,
		0xFFFF0000,
		0xFF00FF00,
		0xFFFFFF00,
		0xFF0000FF,
		0xFFFF00FF,
		0xFF00FFFF,
		0xFFFFFFFF,
	};

	/**
	 * 16 base colors, 24 empty entries, then the 6x6x6 color cube
	 * with channel steps 0x00,0x33,0x66,0x99,0xCC,0xFF
	 */
	public static final int[] PALETTE_EXTENDED = new int[]
	{
		0xFF000000,
		0xFF800000,
		0xFF008000,
		0xFF808000,
		0xFF000080,
		0xFF800080,
		0xFF008080,
		0xFF808080,

		0xFFC0C0C0,
		0xFFFF0000,
		0xFF00FF00,
		0xFFFFFF00,
		0xFF0000FF,
		0xFFFF00FF,
		0xFF00FFFF,
		0xFFFFFFFF,

		0x00000000,
		0x00000000,
		0x00000000,
		0x00000000,
		0x00000000,
		0x00000000,
		0x00000000,
		0x00000000,

		0x00000000,
		0x00000000,
		0x00000000,
		0x00000000,
		0x00000000,
		0x00000000,
		0x00000000,
		0x00000000,

		0x00000000,
		0x00000000,
		0x00000000,
		0x00000000,
		0x00000000,
		0x00000000,
		0x00000000,
		0x00000000,

		0xFF000000,
		0xFF000033,
		0xFF000066,
		0xFF000099,
		0xFF0000CC,
		0xFF0000FF,
		0xFF003300,
		0xFF003333,

		0xFF003366,
		0xFF003399,
		0xFF0033CC,
		0xFF0033FF,
		0xFF006600,
		0xFF006633,
		0xFF006666,
		0xFF006699,

		0xFF0066CC,
		0xFF0066FF,
		0xFF009900,
		0xFF009933,
		0xFF009966,
		0xFF009999,
		0xFF0099CC,
		0xFF0099FF,

		0xFF00CC00,
		0xFF00CC33,
		0xFF00CC66,
		0xFF00CC99,
		0xFF00CCCC,
		0xFF00CCFF,
		0xFF00FF00,
		0xFF00FF33,

		0xFF00FF66,
		0xFF00FF99,
		0xFF00FFCC,
		0xFF00FFFF,
		0xFF330000,
		0xFF330033,
		0xFF330066,
		0xFF330099,

		0xFF3300CC,
		0xFF3300FF,
		0xFF333300,
		0xFF333333,
		0xFF333366,
		0xFF333399,
		0xFF3333CC,
		0xFF3333FF,

		0xFF336600,
		0xFF336633,
		0xFF336666,
		0xFF336699,
		0xFF3366CC,
		0xFF3366FF,
		0xFF339900,
		0xFF339933,

		0xFF339966,
		0xFF339999,
		0xFF3399CC,
		0xFF3399FF,
		0xFF33CC00,
		0xFF33CC33,
		0xFF33CC66,
		0xFF33CC99,

		0xFF33CCCC,
		0xFF33CCFF,
		0xFF33FF00,
		0xFF33FF33,
		0xFF33FF66,
		0xFF33FF99,
		0xFF33FFCC,
		0xFF33FFFF,

		0xFF660000,
		0xFF660033,
		0xFF660066,
		0xFF660099,
		0xFF6600CC,
		0xFF6600FF,
		0xFF663300,
		0xFF663333,

		0xFF663366,
		0xFF663399,
		0xFF6633CC,
		0xFF6633FF,
		0xFF666600,
		0xFF666633,
		0xFF666666,
		0xFF666699,

		0xFF6666CC,
		0xFF6666FF,
		0xFF669900,
		0xFF669933,
		0xFF669966,
		0xFF669999,
		0xFF6699CC,
		0xFF6699FF,

		0xFF66CC00,
		0xFF66CC33,
		0xFF66CC66,
		0xFF66CC99,
		0xFF66CCCC,
		0xFF66CCFF,
		0xFF66FF00,
		0xFF66FF33,

		0xFF66FF66,
		0xFF66FF99,
		0xFF66FFCC,
		0xFF66FFFF,
		0xFF990000,
		0xFF990033,
		0xFF990066,
		0xFF990099,

		0xFF9900CC,
		0xFF9900FF,
		0xFF993300,
		0xFF993333,
		0xFF993366,
		0xFF993399,
		0xFF9933CC,
		0xFF9933FF,

		0xFF996600,
		0xFF996633,
		0xFF996666,
		0xFF996699,
		0xFF9966CC,
		0xFF9966FF,
		0xFF999900,
		0xFF999933,

		0xFF999966,
		0xFF999999,
		0xFF9999CC,
		0xFF9999FF,
		0xFF99CC00,
		0xFF99CC33,
		0xFF99CC66,
		0xFF99CC99,

		0xFF99CCCC,
		0xFF99CCFF,
		0xFF99FF00,
		0xFF99FF33,
		0xFF99FF66,
		0xFF99FF99,
		0xFF99FFCC,
		0xFF99FFFF,

		0xFFCC0000,
		0xFFCC0033,
		0xFFCC0066,
		0xFFCC0099,
		0xFFCC00CC,
		0xFFCC00FF,
		0xFFCC3300,
		0xFFCC3333,

		0xFFCC3366,
		0xFFCC3399,
		0xFFCC33CC,
		0xFFCC33FF,
		0xFFCC6600,
		0xFFCC6633,
		0xFFCC6666,
		0xFFCC6699,

		0xFFCC66CC,
		0xFFCC66FF,
		0xFFCC9900,
		0xFFCC9933,
		0xFFCC9966,
		0xFFCC9999,
		0xFFCC99CC,
		0xFFCC99FF,

		0xFFCCCC00,
		0xFFCCCC33,
		0xFFCCCC66,
		0xFFCCCC99,
		0xFFCCCCCC,
		0xFFCCCCFF,
		0xFFCCFF00,
		0xFFCCFF33,

		0xFFCCFF66,
		0xFFCCFF99,
		0xFFCCFFCC,
		0xFFCCFFFF,
		0xFFFF0000,
		0xFFFF0033,
		0xFFFF0066,
		0xFFFF0099,

		0xFFFF00CC,
		0xFFFF00FF,
		0xFFFF3300,
		0xFFFF3333,
		0xFFFF3366,
		0xFFFF3399,
		0xFFFF33CC,
		0xFFFF33FF,

		0xFFFF6600,
		0xFFFF6633,
		0xFFFF6666,
		0xFFFF6699,
		0xFFFF66CC,
		0xFFFF66FF,
		0xFFFF9900,
		0xFFFF9933,

		0xFFFF9966,
		0xFFFF9999,
		0xFFFF99CC,
		0xFFFF99FF,
		0xFFFFCC00,
		0xFFFFCC33,
		0xFFFFCC66,
		0xFFFFCC99,

		0xFFFFCCCC,
		0xFFFFCCFF,
		0xFFFFFF00,
		0xFFFFFF33,
		0xFFFFFF66,
		0xFFFFFF99,
		0xFFFFFFCC,
		0xFFFFFFFF,
	};

	// endregion Static content

	private Palette()
	{
	}

	/**
	 * Stores the array reference as given; used by of.
	 */
	private Palette(int kind, Color2[] entries)
	{
		this.kind = kind;
		this.entries = entries;
	}

	/**
	 * Set to 0 by createGrayscale; otherwise it is the value passed to of, or 0 by default.
	 */
	private int kind;

	/**
	 * Returns the internal array itself, so writes to its elements change this palette.
	 */
	public Color2[] getEntries()
	{
		return entries;
	}

	public int getKind()
	{
		return kind;
	}

	boolean isOwned()
	{
		return ownsEntries;
	}

	/**
	 * Stays true for palettes from of and createGrayscale; only createUnowned clears it.
	 */
	private boolean ownsEntries = true;
	/**
	 * Starts as an empty array, so a palette from createUnowned reports zero entries rather than
	 * null.
	 */
	private Color2[] entries = new Color2[0];

	public static Palette createUnowned()
	{
		Palette palette = new Palette();
		palette.ownsEntries = false;
		return palette;
	}

	/**
	 * Wraps array without copying it, so the caller and the palette share the same elements; a
	 * null array is stored as null.
	 */
	public static Palette of(int kind, Color2[] array)
	{
		return new Palette(kind, array);
	}

	/**
	 * Accepts only indexes from 0 to entries.length - 1 and throws ArrayIndexOutOfBoundsException
	 * otherwise; it stores value.copy(), not the caller's object.
	 */
	void setEntry(int index, Color2 value)
	{
		if (index >= 0 && index < entries.length)
		{
			entries[index] = value.copy();
		}
		else
		{
			throw new ArrayIndexOutOfBoundsException();
		}
	}
}
