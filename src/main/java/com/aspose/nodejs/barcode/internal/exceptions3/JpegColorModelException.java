/*
 * Exception raised with one fixed message that stores six header-related objects, given at
 * construction, in final fields. Four of these objects are exposed through getters.
 */
package com.aspose.nodejs.barcode.internal.exceptions3;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.mx.XmpException;
import com.aspose.nodejs.barcode.internal.exif3.ExifTags;
import com.aspose.nodejs.barcode.internal.jpeg4.ImageHeader;
import com.aspose.nodejs.barcode.internal.jpeg4.JfifHeader;
import com.aspose.nodejs.barcode.internal.jpeg4.SymbolTable;
import com.aspose.nodejs.barcode.internal.xmp.XmpMetadata;

public class JpegColorModelException extends XmpException
{
	/**
	 * Every instance uses this message, because the constructor passes no other text to the
	 * superclass.
	 */
	final static String message = "Could extract information about color model from JPEG header";

	private final SymbolTable header;
	private final ColorProfile frame;
	private final ImageHeader colorSpace;
	private final JfifHeader sampling;
	private final ExifTags component;
	private final XmpMetadata marker;

	/**
	 *	Creates instance of the JpegColorModelException class
	 */
	public JpegColorModelException(SymbolTable header, ColorProfile frame, ImageHeader colorSpace, JfifHeader size, ExifTags component, XmpMetadata marker)
	{
		super(message);
		this.header = header;
		this.frame = frame;
		this.colorSpace = colorSpace;
		// The constructor parameter size is stored in the sampling field, which is what
		// getSampling returns.
		this.sampling = size;
		this.component = component;
		this.marker = marker;
	}

	/**
	 * Each getter returns the reference given to the constructor, which may be null because no
	 * argument is checked.
	 */
	public final ImageHeader getColorSpace()
	{
		return colorSpace;
	}

	public final JfifHeader getSampling()
	{
		return sampling;
	}

	public final ExifTags getComponent()
	{
		return component;
	}

	public final XmpMetadata getMarker()
	{
		return marker;
	}
}
