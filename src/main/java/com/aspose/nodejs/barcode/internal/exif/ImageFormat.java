/*
 * Holds the known image file formats as shared constants, each a GUID with a display name, and
 * sorts a format into vector, raster or unsupported. Equality and hashing use only the GUID. A
 * format built from a UUID with the public constructor therefore equals the matching constant and
 * works as the same map key, though its toString shows the GUID because it has no name.
 */
package com.aspose.nodejs.barcode.internal.exif;

import java.util.UUID;

/**
 * The file format of an image, told apart by its GUID (the GDI+ format identifiers).
 */
public final class ImageFormat
{
	/**
	 * getMemoryBmp and getDefault both return this constant.
	 */
	private static final ImageFormat MEMORY_BMP = new ImageFormat("b96b3caa-0728-11d3-9d7b-0000f81ef32e", "MemoryBMP");
	private static final ImageFormat BMP = new ImageFormat("b96b3cab-0728-11d3-9d7b-0000f81ef32e", "Bmp");
	private static final ImageFormat EMF = new ImageFormat("b96b3cac-0728-11d3-9d7b-0000f81ef32e", "Emf");
	private static final ImageFormat WMF = new ImageFormat("b96b3cad-0728-11d3-9d7b-0000f81ef32e", "Wmf");
	private static final ImageFormat JPEG = new ImageFormat("b96b3cae-0728-11d3-9d7b-0000f81ef32e", "Jpeg");
	private static final ImageFormat PNG = new ImageFormat("b96b3caf-0728-11d3-9d7b-0000f81ef32e", "Png");
	private static final ImageFormat GIF = new ImageFormat("b96b3cb0-0728-11d3-9d7b-0000f81ef32e", "Gif");
	private static final ImageFormat TIFF = new ImageFormat("b96b3cb1-0728-11d3-9d7b-0000f81ef32e", "Tiff");
	private static final ImageFormat EXIF = new ImageFormat("b96b3cb2-0728-11d3-9d7b-0000f81ef32e", "Exif");
	private static final ImageFormat ICON = new ImageFormat("b96b3cb5-0728-11d3-9d7b-0000f81ef32e", "Icon");

	private final UUID guid;
	private final String name;

	private ImageFormat(String guid, String name)
	{
		this.guid = UUID.fromString(guid);
		this.name = name;
	}

	/**
	 * The name stays null, so toString falls back to the GUID form.
	 */
	public ImageFormat(UUID guid)
	{
		this.guid = guid;
		this.name = null;
	}

	public static ImageFormat getMemoryBmp()
	{
		return MEMORY_BMP;
	}

	/**
	 * The format of an image made in memory rather than read from a file.
	 */
	public static ImageFormat getDefault()
	{
		return MEMORY_BMP;
	}

	public static ImageFormat getBmp()
	{
		return BMP;
	}

	public static ImageFormat getEmf()
	{
		return EMF;
	}

	public static ImageFormat getWmf()
	{
		return WMF;
	}

	public static ImageFormat getJpeg()
	{
		return JPEG;
	}

	public static ImageFormat getPng()
	{
		return PNG;
	}

	public static ImageFormat getGif()
	{
		return GIF;
	}

	public static ImageFormat getTiff()
	{
		return TIFF;
	}

	public static ImageFormat getExif()
	{
		return EXIF;
	}

	public static ImageFormat getIcon()
	{
		return ICON;
	}

	/**
	 * Whether no codec writes this format: metafiles, EXIF and icons.
	 */
	public boolean isUnsupported()
	{
		// EMF and WMF are both vector and unsupported, while EXIF and ICON are raster yet
		// unsupported. A GUID matching no constant is none of the three.
		return equals(EMF) || equals(WMF) || equals(EXIF) || equals(ICON);
	}

	/**
	 * Metafiles hold vector drawings; every other known format holds a bitmap.
	 */
	public boolean isVector()
	{
		return equals(EMF) || equals(WMF);
	}

	public boolean isRaster()
	{
		// This lists each constant except EMF and WMF, so every constant is either vector or
		// raster, never both.
		return equals(MEMORY_BMP) || equals(BMP) || equals(JPEG) || equals(PNG) || equals(GIF) || equals(TIFF)
				|| equals(EXIF) || equals(ICON);
	}

	public UUID getGuid()
	{
		return guid;
	}

	@Override
	public boolean equals(Object obj)
	{
		// The name is ignored, so a nameless format equals the named constant with the same GUID.
		return obj instanceof ImageFormat && guid.equals(((ImageFormat) obj).guid);
	}

	@Override
	public int hashCode()
	{
		return guid.hashCode();
	}

	@Override
	public String toString()
	{
		// A nameless format with the PNG GUID prints as "[ImageFormat:
		// b96b3caf-0728-11d3-9d7b-0000f81ef32e]", while the constant prints "Png".
		return name != null ? name : "[ImageFormat: " + guid + "]";
	}
}
